package com.norrador.util;

/**
* Each field may be edited by a user.  The user needs to know when
* the field was last edited.  This added data can be stored to make
* sure that changes made to the system are done in an orderly manner
* and to allow users to manage changes so they can be undone
*/

public interface IEditableDataElement extends IDataElement{

	
	/**
	* @return True if this data is a new created data that has not been saved to
	* database yet; otherwise false.
	*/
	public boolean isNew();

	/**
	* @return True if this data has been edited after last update from database; False
	* if no edit was made.
	*/
	public boolean isEdited() ;

	/**
	* @return True if this data is the same as originated from the database.
	*/
	public boolean isCurrent() ;

	/**
	* Once the data has been updated into database (either save, update or
	* retrieve), in order to know if any edit has been made for later, this 
	* method must be called.
	*/
	public void dataSaved() ;

}
