/*
 * Checked exception whose only text is a note. The no-argument constructor supplies a default
 * note.
 */
package com.norrador.ecg.exceptions;

public class InsufficientDataException extends Exception
{
	private static final long serialVersionUID = 1L;
	private String note_;

	public InsufficientDataException()
	{
		this("Insufficient data - no additional information provided");
	}
	
	public InsufficientDataException(String note)
	{
		super();
		note_ = note;
	}
	
	public String toString()
	{
		// Returns the note as stored, so this can be null if the exception was built with null.
		return note_;
	}
}
