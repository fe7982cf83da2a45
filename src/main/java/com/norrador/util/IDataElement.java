package com.norrador.util;

import java.util.Date;
import java.util.List;

/**
 * A single typed value: the is* checks report which type it holds, and the *Value accessors read
 * it as a given type.
 */
public interface IDataElement {
	public boolean isNumeric();

	public boolean isInteger();

	public boolean isFloat();

	public boolean isLong();

	public boolean isDouble();

	public boolean isBoolean();
	
	public boolean isString();
	
	public boolean isDate();

	public boolean isList();

	public boolean isListString();

	public boolean isListInteger();

	public boolean isListFloat();
	
	public boolean isListLong();
	
	public boolean isListDouble();
	
	/**
	 * Numeric accessors declare NumberFormatException, so callers reading mixed data should catch
	 * it or check the is* methods first.
	 */
	public int intValue() throws NumberFormatException;
	
	public int absIntValue() throws NumberFormatException;

	public long longValue() throws NumberFormatException;
	
	public long absLongValue() throws NumberFormatException ;

	public float floatValue() throws NumberFormatException ;
	
	public float absFloatValue() throws NumberFormatException;
	
	public double doubleValue() throws NumberFormatException ;
	
	public double absDoubleValue() throws NumberFormatException ;

	/**
	 * booleanValue and dateValue declare no exception, unlike the numeric reads.
	 */
	public boolean booleanValue() ;

	public Date dateValue() ;

	@Override
	public String toString();

	/**
	* Return the value in the original object type without conversion.
	*/
	public Object getDataObject();

	/**
	* Return the list only when the value is a list of strings.
	* <p>
	*/
	public List<String> getListString();

	/**
	* Return the list only when the value is a list of boolean.
	* <p>
	*/
	public List<Boolean> getListBoolean();

	public List<Integer> getListInteger();

	/**
	* Return the list only when the value is a list of float.
	* <p>
	*/
	public List<Float> getListFloat();
	
	/**
	* Return the list only when the value is a list of long.
	* <p>
	*/
	public List<Long> getListLong();
	
	/**
	* Return the list only when the value is a list of doubles.
	* <p>
	*/
	public List<Double> getListDouble();
	
	/**
	* Return the list only when the value is a list of dates.
	* <p>
	*/
	public List<Date> getListDate();


	/**
	* This method will return full string of the data value, which
	* is similar to toString(), but this should contain extra information 
	* that well helps the user to see if the value is correct or not without
	* opening the object or doing a casting.
	* <p>
	* For example, if the value is a list of strings, a full string
	* could be the following:
	* <br><samp>a,b,c,d,e</samp>
	* <br>@return The hint string
	*/
	public String getHint();


	/**
	* This method will set the value of the data directly.  
	*/
	public void setValue(int value);
	
	/**
	* This method will set the value of the data directly.  
	*/
	public void setValue(short value);
	
	/**
	 * The primitive setters declare no exception. The Date, IDataElement and Object setters
	 * declare IllegalArgumentException.
	 */
	public void setValue(float value);
	
	public void setValue(double value) ;
	
	public void setValue(Date value) throws IllegalArgumentException;
	
	public void setValue(IDataElement value) throws IllegalArgumentException;

	public void setValue(Object value) throws IllegalArgumentException;


	/**
	 * Unlike the typed list setters, setList declares no IllegalArgumentException.
	 */
	public void setList(List<Object> list) ;

	public void setListString(List<String> list) throws IllegalArgumentException;

	public void setListInteger(List<Integer> list) throws IllegalArgumentException;

	public void setListDouble(List<Double> list) throws IllegalArgumentException;
	
	public void setListBoolean(List<Boolean> list) throws IllegalArgumentException;

	public void setListDate(List<Date> list) throws IllegalArgumentException;

	public String getClassName();
	
}
