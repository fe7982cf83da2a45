/*
 * Extends a list of IDataElement with add overloads taking int, short, float, double, long and
 * String values.
 */
package com.norrador.util;

import java.util.List;

public interface IDataList extends List<IDataElement> {
	
	public void add(int data);
	
	public void add(short data);
	
	public void add(float data);
	
	public void add(double data);
	
	public void add(long data);
	
	public void add(String data) throws IllegalArgumentException;
	
}
