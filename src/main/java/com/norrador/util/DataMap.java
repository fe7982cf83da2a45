/*
 * Stores named values as IDataElement entries in a HashMap keyed by ID. Each typed put overload
 * rejects a null ID, wraps the value in a new DataElement and stores it through the map's own put,
 * so a repeated ID replaces the earlier entry. The String, List and Object overloads also reject a
 * null value; the numeric and boolean ones take primitives, which cannot be null.
 */
package com.norrador.util;

import java.util.HashMap;
import java.util.List;

/**
 * Application-wide data map
 *
 */
public class DataMap
	extends HashMap<String,IDataElement>
	implements IDataMap {

	private static final long serialVersionUID = 1L;

	@Override
    public void put(String id, int data)
		throws IllegalArgumentException {
		if (id == null) {
			throw new IllegalArgumentException(
				"DataList::add(String) - null ID value");
		}
		super.put(id,new DataElement(data));
	}
	@Override
    public void put(String id, long data)
		throws IllegalArgumentException {
		if (id == null) {
			throw new IllegalArgumentException(
				"DataList::add(String) - null ID value");
		}
		super.put(id,new DataElement(data));
	}
	@Override
    public void put(String id, float data)
		throws IllegalArgumentException {
		if (id == null) {
			throw new IllegalArgumentException(
				"DataList::add(String) - null ID value");
		}
		super.put(id,new DataElement(data));
	}
	@Override
    public void put(String id, double data)
		throws IllegalArgumentException {
		if (id == null) {
			throw new IllegalArgumentException(
				"DataList::add(String) - null ID value");
		}
		super.put(id,new DataElement(data));
	}
    public void put(String id, boolean data)
		throws IllegalArgumentException {
		if (id == null) {
			throw new IllegalArgumentException(
				"DataList::add(String) - null ID value");
		}
		super.put(id,new DataElement(data));
	}
	@Override
    public void put(String id, short data)
		throws IllegalArgumentException {
		if (id == null) {
			throw new IllegalArgumentException(
				"DataList::add(String) - null ID value");
		}
		super.put(id,new DataElement(data));
	}
	@Override
    public void put(String id, String data)
		throws IllegalArgumentException {
		if (id == null) {
			throw new IllegalArgumentException(
				"DataList::add(String) - null ID value");
		}
		if (data == null) {
			throw new IllegalArgumentException(
				"DataList::add(String) - null String value");
		}
		super.put(id,new DataElement(data));
	}
	@Override
    public void put(String id, List<String> data)
		throws IllegalArgumentException {
		if (id == null) {
			throw new IllegalArgumentException(
				"DataList::add(java.util.List<String>) - null ID value");
		}
		if (data == null) {
			throw new IllegalArgumentException(
				"DataList::add(java.util.List<String>) - null List value");
		}
		// The list is attached through setListString on an empty element rather than passed to a
		// constructor.
		IDataElement v = new DataElement();
		v.setListString(data);
		super.put(id,v);
	}
	/**
	 * Java picks the most specific overload, so an IDataElement argument goes to the inherited
	 * HashMap put and is stored unwrapped, while a String or List<String> goes to its own
	 * overload; only other object types reach this one.
	 */
	public void put(String id, Object data)
		throws IllegalArgumentException {
		if (id == null) {
			throw new IllegalArgumentException(
				"DataList::add(java.util.List<String>) - null ID value");
		}
		if (data == null) {
			throw new IllegalArgumentException(
				"DataList::add(java.util.List<String>) - null List value");
		}
		// The element is filled through setValue on an empty DataElement, not through a typed
		// constructor.
		IDataElement v = new DataElement();
		v.setValue(data);
		super.put(id,v);
	}
}
