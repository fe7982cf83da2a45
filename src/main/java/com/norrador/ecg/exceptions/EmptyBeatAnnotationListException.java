/*
 * Checked exception whose only text is a note, which toString returns.
 */
package com.norrador.ecg.exceptions;

public class EmptyBeatAnnotationListException extends Exception
{
	private static final long serialVersionUID = 1L;
	private String note_;

	public EmptyBeatAnnotationListException()
	{
		this("Empty beat annotation list - no additional information provided");
	}
	
	public EmptyBeatAnnotationListException(String note)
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
