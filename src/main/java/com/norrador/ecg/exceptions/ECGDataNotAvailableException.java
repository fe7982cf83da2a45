/*
 * Checked exception that carries an optional lead label and a note. The shorter constructors pass
 * null as the label.
 */
package com.norrador.ecg.exceptions;

public class ECGDataNotAvailableException extends Exception
{
	private static final long serialVersionUID = 1L;
	private String lead_id_;
	private String note_;

	public ECGDataNotAvailableException()
	{
		this(null,"ECG data empty or invalid - no additional information provided");
	}
	
	public ECGDataNotAvailableException(String note)
	{
		this(null,note);
	}

	/**
	 * The label is stored as the lead id that toString reports.
	 */
	public ECGDataNotAvailableException(String label, String note)
	{
		super();
		lead_id_ = label;
		note_ = note;
	}
	
	/**
	 * For example, label "V1" and note "empty" give "Lead V1; empty". A null label gives "No lead
	 * label; " followed by the note, if there is one.
	 */
	public String toString()
	{
		StringBuffer strbuf = new StringBuffer();
		
		if (lead_id_ == null)
			strbuf.append("No lead label; ");
		else
			strbuf.append("Lead " + lead_id_ + "; ");
		
		if (note_ != null)
			strbuf.append(note_);
		return strbuf.toString();
	}
}
