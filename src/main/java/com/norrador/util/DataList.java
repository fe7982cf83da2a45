package com.norrador.util;

import java.util.ArrayList;

/**
 * Template list for incoming data.  
 * This unpacks native primitive types (int, float, double, etc) into IDataElements.
 */

public class DataList extends ArrayList<IDataElement> implements IDataList
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Add an int value to the DataList.
	 */
	public void add(int data)
	{
		// Each primitive is wrapped in its own DataElement; the list holds IDataElement.
		DataElement b = new DataElement(data);
		add(b);
	}

	/**
	 * Add a long value to the DataList.
	 */
	public void add(long data)
	{
		DataElement b = new DataElement(data);
		add(b);
	}
	

	/**
	 * Add a float value to the DataList.
	 */
	public void add(float data)
	{
		DataElement b = new DataElement(data);
		add(b);
	}
	
	/**
	 * Add a double value to the DataList.
	 */
	public void add(double data)
	{
		DataElement b = new DataElement(data);
		add(b);
	}
	
	/**
	 * Add a boolean value to the DataList.
	 */
	public void add(boolean data) {
		DataElement b = new DataElement(data);
		add(b);
	}
	
	/**
	 * Add a short value to the DataList.
	 */
	public void add(short data)
	{
		// There is no DataElement(short); the short widens to int, so the element holds an Integer
		// with hint "INTEGER". A byte or char argument is likewise stored as an Integer.
		DataElement b = new DataElement(data);
		add(b);
	}

	/**
	 * Add a string value to the DataList.
	 * @throws IllegalArgumentException - null data value.
	 */
	public void add(String data) throws IllegalArgumentException
	{
		// Checked here as well so the message names DataList.
		if (data == null)
			throw new IllegalArgumentException("DataList::add(String) - null String value");
		DataElement b = new DataElement(data);
		add(b);
	}
	
}
