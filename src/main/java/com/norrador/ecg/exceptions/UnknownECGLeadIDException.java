/*
 * Checked exception for a lead reference that cannot be resolved. It carries an optional lead
 * label and a note, which toString combines.
 */
package com.norrador.ecg.exceptions;

public class UnknownECGLeadIDException extends Exception
{
	private static final long serialVersionUID = 1L;
	private String lead_id_;
	private String note_;

	public UnknownECGLeadIDException()
	{
		this(null,"Unknown lead id reference - no additional information provided");
	}
	
	public UnknownECGLeadIDException(String note)
	{
		this(null,note);
	}

	public UnknownECGLeadIDException(String label, String note)
	{
		super();
		lead_id_ = label;
		note_ = note;
	}
	
	/**
	 * For example, label "aVR" and note "missing" give "Lead aVR; missing". A null label gives "No
	 * lead label; " instead.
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
