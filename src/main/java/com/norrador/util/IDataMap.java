/*
 * Map from String keys to IDataElement values, with put overloads that take primitives, strings
 * and string lists directly; each overload declares IllegalArgumentException for rejected input.
 */
package com.norrador.util;

import java.util.List;
import java.util.Map;

public interface IDataMap extends Map<String, IDataElement> {

	public void put(String key, int value) throws IllegalArgumentException ;
	
	public void put(String key, short value) throws IllegalArgumentException ;
	
	public void put(String key, float value) throws IllegalArgumentException ;
	
	public void put(String key, double value) throws IllegalArgumentException ;

	public void put(String key, long value) throws IllegalArgumentException ;
	
	public void put(String key, String value) throws IllegalArgumentException ;
	
	public void put(String key, List<String> value) throws IllegalArgumentException ;
}
