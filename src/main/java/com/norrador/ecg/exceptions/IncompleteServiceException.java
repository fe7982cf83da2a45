/*
 * Checked exception naming a parent service and the service it requires, along with an optional
 * note. All three are available through getters and are combined in toString. The two-argument
 * constructor leaves the note null.
 */
package com.norrador.ecg.exceptions;

public class IncompleteServiceException extends Exception
{
	private static final long serialVersionUID = 1L;
	private String parent_service_id_;
	private String service_id_;
	private String note_;

	public IncompleteServiceException(String parent_service_id, String service_id)
	{
		this(parent_service_id,service_id,null);
	}

	public IncompleteServiceException(String parent_service_id, String service_id, String note)
	{
		super();
		parent_service_id_ = parent_service_id;
		service_id_ = service_id;
		note_ = note;

	}
	public String getParentServiceID()
	{
		return parent_service_id_;
	}
	
	public String getRequiredServiceID()
	{
		return service_id_;
	}
	
	public String getNote()
	{
		return note_;
	}
	
	/**
	 * For example, parent "report" and required "beats" with no note give "Parent service: report;
	 * Required service: beats; ". Each null id is replaced by its "No ... id; " text.
	 */
	public String toString()
	{
		StringBuffer strbuf = new StringBuffer();

		if (parent_service_id_ == null)
			strbuf.append("No parent service id; ");
		else
			strbuf.append("Parent service: " + parent_service_id_ + "; ");

		if (service_id_ == null)
			strbuf.append("No required service id; ");
		else
			strbuf.append("Required service: " + service_id_ + "; ");
		
		if (note_ != null)
			strbuf.append(note_);
		return strbuf.toString();
	}
}
