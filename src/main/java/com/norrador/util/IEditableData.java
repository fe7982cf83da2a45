package com.norrador.util;

import java.util.Date;

/**
* Each field may be edited by a user.  The user needs to know when
* the field was last edited.  This added data can be stored to make
* sure that changes made to the system are done in an orderly manner
* and to allow users to manage changes so they can be undone
*/

public interface IEditableData extends IDataElement {

	/**
	* Date associated with this update.
	*/
	public java.util.Date getDate() ;

	/**
	* The date this data object was last edited from user input.
	*/
	public java.util.Date getLastModified() ;

	/**
	* Copy the currently enclosed value in this object to store as a snapshot for
	* recovery at a later time.
	*/
	public void backupValue() ;

	/**
	* Get the value that was backed up before the last edit.
	*/
	public IEditableData getPreviousValue() ;
	
	/**
	* This restores the last value that was backed up.
	*/
	public void restoreToLastValue();


}
