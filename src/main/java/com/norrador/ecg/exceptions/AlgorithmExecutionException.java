/*
 * Checked exception that carries an algorithm id and a note. Nothing is passed to the superclass,
 * so getMessage returns null and the details appear only in toString.
 */
package com.norrador.ecg.exceptions;

public class AlgorithmExecutionException extends Exception
{
	private static final long serialVersionUID = 1L;
	private String algorithm_id_;
	private String note_;

	public AlgorithmExecutionException(String id, String note)
	{
		super();
		algorithm_id_ = id;
		note_ = note;
	}
	
	/**
	 * For example, id "qrs" and note "timeout" give "Algorithm: qrs; timeout". A null id gives "No
	 * Algorithm id; " followed by the note, if there is one.
	 */
	public String toString()
	{
		StringBuffer strbuf = new StringBuffer();
		
		if (algorithm_id_ == null)
			strbuf.append("No Algorithm id; ");
		else
			strbuf.append("Algorithm: " + algorithm_id_ + "; ");
		
		if (note_ != null)
			strbuf.append(note_);
		return strbuf.toString();
	}
}
