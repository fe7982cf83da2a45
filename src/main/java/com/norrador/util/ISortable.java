package com.norrador.util;

/**
*
* An object that exposes an integer value to sort by.
*
*/
public interface ISortable {
	/**
	* @return Return the value of this object
	*/
	public int getValue();
}
