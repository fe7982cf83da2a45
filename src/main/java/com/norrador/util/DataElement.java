package com.norrador.util;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implementation of a data element where there is insufficient type
 * information known at runtime.
 * 
 * This class uses Object as a base type, with hints as to data extraction 
 * needs later on. The internal representation of the data element is drawn
 * from the Java Wrapper classes for primitive types, java.util.Collection
 * derivatives for lists, and java.util.Map derivatives for maps (associative
 * arrays).
 * 
 * Incoming primitive data are converted to corresponding wrapper objects:
 * List primitives are converted to a java.util.List 
 * of primitive wrapper objects:
 * 			int 			--> 	Integer,
 * 			long 			--> 	Long,
 * 			float 			--> 	Float,
 * 			double 			--> 	Double,
 * 			boolean 		--> 	Boolean,
 * 			String			-->		String				 
 * 
 * 			any Object		-->		Object
 * 			Date			-->		Date
 */
public class DataElement implements IDataElement, Cloneable
{
		
	/**
	 * Hints are "INTEGER", "LONG", "FLOAT", "DOUBLE", "BOOLEAN", "STRING", "DATE", "OBJECT", or
	 * "LIST<" plus one of these plus ">". Every assignment sets the hint together with data_, and
	 * the list getters trust the hint alone.
	 */
	protected String content_hint_;
	protected Object data_;
	
	/**
	 * Constructor: null
	 */
	public DataElement() {
		// Until a value is set, every method that calls data_.getClass() or data_.toString()
		// throws NullPointerException, and the list getters do the same on the null hint.
		data_ = null;
		content_hint_ = null;
	}
	
	/**
	 * Constructor: Set data value from String[].
	 * The value in data is converted to a List<String>, then used.
	 */
	public DataElement(String[] data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::constructor - null data");

		// Array constructors copy the elements into a new ArrayList, so later writes to the array
		// do not reach this element; for Object[] the element objects themselves are shared.
		List<String> list = new ArrayList<String>();
		for (String s: data)
			list.add(s);
		setListString(list);
	}

	/**
	 * Constructor: Set data value from int[]
	 */
	public DataElement(int[] data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::constructor - null data");

		List<Integer> list = new ArrayList<Integer>();
		for (int value: data)
			list.add(value);
		setListInteger(list);
	}
	
	/**
	 * Constructor: Set data value from double[]
	 */
	public DataElement(double[] data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::constructor - null data");

		List<Double> list = new ArrayList<Double>();
		for (double value: data)
			list.add(value);
		setListDouble(list);
	}
	
	/**
	 * Constructor: Set data value from boolean[]
	 */
	public DataElement(boolean[] data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::constructor - null data");

		List<Boolean> list = new ArrayList<Boolean>();
		for (boolean value: data)
			list.add(value);
		setListBoolean(list);
	}
	
	/**
	 * Constructor: Set data value from any array of objects.
	 */
	public DataElement(Object[] data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::constructor - null data");

		List<Object> list = new ArrayList<Object>();
		for (Object o: data)
			list.add(o);
		setList(list);
	}

	/**
	 * Constructor: Set data value from any list of objects.
	 * Does NOT make a copy of the list, it's not completely defensive.
	 */
	public DataElement(List<Object> data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::constructor - null data");
		// The caller's list is stored as given; its hint comes from its first element only.
		setList(data);
	}

	/**
	 * Constructor: String data.
	 * Does not make a deep copy.
	 */
	public DataElement(String data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::constructor - null data");
		data_ = data;
		content_hint_ = "STRING";
	}
	
	/**
	 * Constructor: int data.
	 */
	public DataElement(int data) {
		data_ = Integer.valueOf(data);
		content_hint_ = "INTEGER";
	}
	
	/**
	 * Constructor: long data.
	 */
	public DataElement(long data) {
		data_ = Long.valueOf(data);
		content_hint_ = "LONG";
	}
	
	/**
	 * Constructor: float data.
	 */
	public DataElement(float data) {
		data_ = Float.valueOf(data);
		content_hint_ = "FLOAT";
	}
	
	/**
	 * Constructor: double data.
	 */
	public DataElement(double data) {
		data_ = Double.valueOf(data);
		content_hint_ = "DOUBLE";
	}
	
	/**
	 * Constructor: boolean data.
	 */
	public DataElement(boolean data) {
		data_ = Boolean.valueOf(data);
		content_hint_ = "BOOLEAN";
	}
	

	/**
	 * Constructor: Date data.
	 */
	public DataElement(Date data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::constructor - null data");
		// The Date is stored by reference, so changes made through the caller's reference show
		// here.
		data_ = (Object) data;
		content_hint_ = "DATE";
	}
	
	/**
	 * Constructor: Set data value from another IDataElement.
	 */
	public DataElement(IDataElement data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::constructor - null IDataElement");
		// Shares the other element's data object and copies its hint unchanged.
		data_ = data.getDataObject();
		content_hint_ = data.getHint();
	}

	/**
	 * Clone - currently shallow clone.
	 */
	public Object clone()
	{
		try {
			// Shallow: the copy refers to the same data_ object, so a list changed through one
			// element is seen through the other.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/////////////////////////////////////////////////////////////////
	// Get data from element ...
	/////////////////////////////////////////////////////////////////

	/**
	 * Get data as an object.
	 * Note that we could be holding any kind of object,
	 * it is up to the caller to know how to handle it.
	 */
	public Object getDataObject() {
		return data_;
	}
	
	/**
	 * Get class name of data object.
	 * @returns full class name of the data object stored in this DataElement.
	 */
	public String getClassName() {
		return data_.getClass().getName();
	}

	/**
	 * Get content hint for data object.
	 * @returns String noting the type of data in the data object stored in this DataElement.
	 */
	public String getHint()
	{
		return content_hint_;
	}
	
	/**
	 * Test if Object is NUMERIC.  This includes anything that could be interpreted as a number:
	 * Float, Integer, Long, Double.
	 * @return true if object test matches, false if not.
	 */
	public boolean isNumeric() {
		String class_type = data_.getClass().getName();
		
		// Exact class-name match; subclasses and other Number types such as Short or BigDecimal
		// report false.
		if ((class_type.equals("java.lang.Integer")) ||
		    (class_type.equals("java.lang.Float")) ||
		    (class_type.equals("java.lang.Long")) ||
			(class_type.equals("java.lang.Double")))
		    return true;
		
		return false;
	}

	/**
	 * Test if the data object holds a boolean.
	 * @return true if isBoolean, false if not.
	 */
	public boolean isBoolean() {
		String class_type = data_.getClass().getName();
		return class_type.equals("java.lang.Boolean");
	}
	
	/**
	 * Test if the data object holds a string.
	 * @return boolean, true if isString, false if not.
	 */
	public boolean isString() {
		String class_type = data_.getClass().getName();
		if (class_type.equals("java.lang.String")) 
			return true;
		
		return false;
	}
	
	/**
	 * Test if the data object holds an integer.
	 * @return boolean, true if isInteger, false if not.
	 */
	public boolean isInteger() {
		String class_type = data_.getClass().getName();
		if (class_type.equals("java.lang.Integer"))
			return true;
		
		return false;
	}
	
	/**
	 * Test if the data object holds a float value.
	 * @return boolean, true if isFloat, false if not.
	 */
	public boolean isFloat() {
		String class_type = data_.getClass().getName();
		if (class_type.equals("java.lang.Float"))
			return true;
		
		return false;
	}

	/**
	 * Test if the data object holds a long value.
	 * @return boolean, true if isLong, false if not.
	 */
	public boolean isLong() {
		String class_type = data_.getClass().getName();
		if (class_type.equals("java.lang.Long"))
			return true;
		
		return false;
	}

	/**
	 * Test if the data object holds a double value.
	 * @return boolean, true if isDouble, false if not.
	 */
	public boolean isDouble() {
		String class_type = data_.getClass().getName();
		if (class_type.equals("java.lang.Double"))
			return true;
		
		return false;
	}

	/**
	 * Test if the data object holds a date/time value.
	 * @return boolean, true if isDate, false if not.
	 */
	public boolean isDate() {
		String class_type = data_.getClass().getName();
		// A java.sql.Date is a subclass with another class name and reports false here and in
		// dateValue().
		if (class_type.equals("java.util.Date"))
			return true;
		
		return false;
	}

	/**
	 * Test if the data object is a list of items.
	 * @return boolean, true if isList, false if not.
	 */
	public boolean isList() {
		String class_type = data_.getClass().getName();
		
		// Only java.util.ArrayList matches, so lists such as LinkedList or the fixed-size list
		// from Arrays.asList report false.
		if ((class_type.equals("java.util.List")) ||
		    (class_type.equals("java.util.ArrayList")))
			return true;
		
		return false;
	}

	/**
	 * Test if the data object is a list of strings.
	 * @return boolean, true if isListString, false if not.
	 */
	public boolean isListString() {
		// Requires both an ArrayList and a matching hint; the getListX methods check the hint
		// only.
		if (isList()) 
		{
			if (content_hint_.equals("LIST<STRING>"))
				return true;
		}
		return false;
	}

	/**
	 * Test if the data object is a list of integers.
	 * @return boolean, true if isListInteger, false if not.
	 */
	public boolean isListInteger() {
		if (isList()) 
		{
			if (content_hint_.equals("LIST<INTEGER>"))
				return true;
		}
		return false;
	}

	/**
	 * Test if the data object is a list of floats.
	 * @return boolean, true if isListFloat, false if not.
	 */
	public boolean isListFloat() {
		if (isList()) 
		{
			if (content_hint_.equals("LIST<FLOAT>"))
				return true;
		}
		return false;
	}

	/**
	 * Test if the data object is a list of longs.
	 * @return boolean, true if isListLong, false if not.
	 */
	public boolean isListLong() {
		if (isList()) 
		{
			if (content_hint_.equals("LIST<LONG>"))
				return true;
		}
		return false;
	}

	/**
	 * Test if the data object is a list of doubles.
	 * @return boolean, true if isListDouble, false if not.
	 */
	public boolean isListDouble() {
		if (isList()) 
		{
			if (content_hint_.equals("LIST<DOUBLE>"))
				return true;
		}
		return false;
	}

	/**
	 * Test if the data object is a list of colors.
	 * @return boolean, true if isListColor, false if not.
	 */
	public boolean isListColor() {
		if (isList()) 
		{
			if (content_hint_.equals("LIST<COLOR>"))
				return true;
		}
		return false;
	}

	/**
	 * Test if the data object is a map (associative array).
	 * @return boolean, true if isMap, false if not.
	 */
	public boolean isMap() {
		String class_type = data_.getClass().getName();
		if ((class_type.equals("java.util.Map")) ||
		    (class_type.equals("java.util.HashMap")))
			return true;
		
		return false;
	}

	/**
	 * Strings such as TRUE, 1, YES, Y or POSITIVE are true; other values
	 * are parsed as numbers, and a value of 0.0 returns false.
	 * @return false if 0, else true.
	 * @throws NumberFormatException - if the IDataElement is not a boolean.
	 */
	public boolean booleanValue() throws NumberFormatException {

		String class_type = data_.getClass().getName();
		// Strings never go through number parsing: "1" is true, but "2", "1.0" or " 1" are false,
		// not errors. The words are upper-cased with the default locale before comparing.
		if (class_type.equals("java.lang.String")) 
		{
			if (((String) data_).toUpperCase().equals("TRUE")) return true;
			if (((String) data_).equals("1")) return true;
			if (((String) data_).toUpperCase().equals("YES")) return true;
			if (((String) data_).toUpperCase().equals("Y")) return true;
			if (((String) data_).toUpperCase().equals("POSITIVE")) return true;
			return false;
		}
		if (class_type.equals("java.lang.Boolean"))
		{
			return ((Boolean) data_).booleanValue();
		}
	
		try
		{
			// Other values are parsed from their toString() with a Locale.ROOT NumberFormat:
			// Integer 0 gives false, Integer 7 gives true. Text that does not start with a number,
			// such as a Date or a list, throws NumberFormatException.
			NumberFormat fmt = NumberFormat.getInstance(Locale.ROOT);
			Number num = fmt.parse(data_.toString());
			if (num.doubleValue() != 0.0) return true;
			else
				return false;
		} catch (Exception err) {
			throw new NumberFormatException("DataElement::booleanValue() - not a boolean object " + data_.getClass().getName());
		}
	}

	/**
	 * Return our content as an integer.
	 * Throws an exception if the content does not parse as a number.
	 */
	public int intValue() throws NumberFormatException {
		try {
			// The parse uses Locale.ROOT, as toString() does, and reads the leading number.
			// Number.intValue() truncates toward zero, so Double 3.9 gives 3 and -3.9 gives -3. A
			// parsed value beyond the int range keeps only its low 32 bits.
			NumberFormat fmt = NumberFormat.getInstance(Locale.ROOT);
			Number num = fmt.parse(data_.toString());
			return num.intValue();
		} catch (Exception err) {
			throw new NumberFormatException("DataElement::intValue() - not a numeric data object " + data_.getClass().getName());
		}
	}

	/**
	 * Return our content as an absolute integer.
	 * Throws an exception if the content does not parse as a number.
	 */
	public int absIntValue() throws NumberFormatException {
		// Math.abs(Integer.MIN_VALUE) is still Integer.MIN_VALUE, so the result can be negative.
		return Math.abs(intValue());
	}

	/**
	 * Return our content as a long value.
	 * Throws an exception if the content does not parse as a number.
	 */
	public long longValue() throws NumberFormatException {
		try {
			NumberFormat fmt = NumberFormat.getInstance(Locale.ROOT);
			Number num = fmt.parse(data_.toString());
			return num.longValue();
		} catch (Exception err) {
			throw new NumberFormatException("DataElement::longValue() - not a numeric data object " + data_.getClass().getName());
		}

	}
	
	/**
	 * Return our content as a long absolute value.
	 * Throws an exception if the content does not parse as a number.
	 */
	public long absLongValue() throws NumberFormatException {
		// Math.abs(Long.MIN_VALUE) is still Long.MIN_VALUE, so the result can be negative.
		return Math.abs(longValue());
	}

	/**
	 * Return our content as a float value.
	 * Throws an exception if the content does not parse as a number.
	 */
	public float floatValue() throws NumberFormatException {
		try {
			NumberFormat fmt = NumberFormat.getInstance(Locale.ROOT);
			Number num = fmt.parse(data_.toString());
			// Converting a parsed integer to float can round, e.g. 16777217 becomes 16777216.0f.
			return num.floatValue();
		} catch (Exception err) {
			throw new NumberFormatException("DataElement::floatValue() - not a numeric data object " + data_.getClass().getName());
		}
	}

	/**
	 * Return our content as an absolute float value.
	 * Throws an exception if the content does not parse as a number.
	 */
	public float absFloatValue() throws NumberFormatException {
		return Math.abs(floatValue());
	}

	/**
	 * Return our content as a double value.
	 * Throws an exception if the content does not parse as a number.
	 */
	public double doubleValue() throws NumberFormatException {
		try {
			NumberFormat fmt = NumberFormat.getInstance(Locale.ROOT);
			Number num = fmt.parse(data_.toString());
			return num.doubleValue();
		} catch (Exception err) {
			throw new NumberFormatException("DataElement::doubleValue() - not a numeric data object " + data_.getClass().getName());
		}
	}

	/**
	 * Return our content as an absolute double value.
	 * Throws an exception if the content does not parse as a number.
	 */
	public double absDoubleValue() throws NumberFormatException {
		return Math.abs(doubleValue());
	}

	/**
	 * Return date value without conversion.
	 * Returns null if the object is not a Date/Time object.
	 */
	public Date dateValue() {
		// Returns null for anything not exactly java.util.Date, including java.sql.Date.
		String class_type = data_.getClass().getName();
		if (class_type.equals("java.util.Date"))
			return (Date) this.getDataObject();
		return null;
	}
	
	/**
	 * Convert to string - converts IDataElement to string value;
	 * lists and maps use their own string form.
	 */
	public String toString() {
		// Every branch ends in the wrapped object's own string form; a String is returned as is.
		String class_type = data_.getClass().getName();
		if (class_type.equals("java.lang.Integer")) 
			return ((Integer) data_).toString();
		if (class_type.equals("java.lang.Float"))
			return ((Float) data_).toString();
		if (class_type.equals("java.lang.Double"))
			return ((Double) data_).toString();
		if (class_type.equals("java.lang.Long"))
			return ((Long) data_).toString();
		if (class_type.equals("java.lang.Boolean"))
			return ((Boolean) data_).toString();
		if (class_type.equals("java.lang.String"))
			return (String) data_;
		if (class_type.equals("java.util.Date"))
			return ((Date) data_).toString();
		if (class_type.equals("java.sql.Date"))
			return ((java.sql.Date) data_).toString();
		if ((class_type.equals("java.util.List")) ||
		    (class_type.equals("java.util.ArrayList")))
			return ((List<?>) data_).toString();
		if ((class_type.equals("java.util.Map")) ||
		    (class_type.equals("java.util.HashMap")))
			return data_.toString();
		return data_.toString();
	}
	
	/**
	 * Get the data as a list of strings.
	 * @return List<String> of data, or NULL if not an array of strings.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getListString() {
		
		// The cast below is unchecked: it fails only when data_ is not a List at all, and the
		// catch turns that into null. Element types are not checked, so a list hinted by its first
		// element can hold other types.
		if (!content_hint_.equals("LIST<STRING>")) return null;		
		try
		{
			return (List<String>) this.getDataObject();
		}
		catch (Exception err)
		{
			return null;
		}
	}

	/**
	 * Get the data as a list of booleans.
	 * @return List<Boolean> of data, or NULL if not an array of booleans.
	 */
	@SuppressWarnings("unchecked")
	public List<Boolean> getListBoolean() {
		if (!content_hint_.equals("LIST<BOOLEAN>")) return null;		
		try
		{
			return (List<Boolean>) this.getDataObject();
		}
		catch (Exception err)
		{
			return null;
		}
	}

	/**
	 * Get the data as a list of integers.
	 * @return List<Integer> of data, or NULL if not an array of integers.
	 */
	@SuppressWarnings("unchecked")
	public List<Integer> getListInteger() {
		if (!content_hint_.equals("LIST<INTEGER>")) return null;		
		try
		{
			return (List<Integer>) this.getDataObject();
		}
		catch (Exception err)
		{
			return null;
		}
	}

	/**
	 * Get the data as a list of floats.
	 * @return List<Float> of data, or NULL if not an array of floats.
	 */
	@SuppressWarnings("unchecked")
	public List<Float> getListFloat() {
		if (!content_hint_.equals("LIST<FLOAT>")) return null;		
		try
		{
			return (List<Float>) this.getDataObject();
		}
		catch (Exception err)
		{
			return null;
		}
	}

	/**
	 * Get the data as a list of longs.
	 * @return List<Long> of data, or NULL if not an array of longs.
	 */
	@SuppressWarnings("unchecked")
	public List<Long> getListLong() {
		if (!content_hint_.equals("LIST<LONG>")) return null;		
		try
		{
			return (List<Long>) this.getDataObject();
		}
		catch (Exception err)
		{
			return null;
		}
	}

	/**
	 * Get the data as a list of doubles.
	 * @return List<Double> of data, or NULL if not an array of doubles.
	 */
	@SuppressWarnings("unchecked")
	public List<Double> getListDouble() {
		if (!content_hint_.equals("LIST<DOUBLE>")) return null;		
		try
		{
			return (List<Double>) this.getDataObject();
		}
		catch (Exception err)
		{
			return null;
		}
	}

	/**
	 * Get the data as a list of Dates.
	 * @return List<Date> of data, or NULL if not an array of Dates.
	 */
	@SuppressWarnings("unchecked")
	public List<Date> getListDate() {
		if (!content_hint_.equals("LIST<DATE>")) return null;		
		try
		{
			return (List<Date>) this.getDataObject();
		}
		catch (Exception err)
		{
			return null;
		}
	}

	/////////////////////////////////////////////////////////////////
	// Set data into my element.
	/////////////////////////////////////////////////////////////////

	
	public void setValue(int data) {
		data_ = Integer.valueOf(data);
		content_hint_ = "INTEGER";
	}

	public void setValue(short data) {
		// A short is stored as an Integer with hint "INTEGER", so isInteger() reports true.
		data_ = Integer.valueOf(data);
		content_hint_ = "INTEGER";
	}
	
	/**
	 * A primitive long argument widens to this float overload, since there is no setValue(long);
	 * e.g. 16777217L is stored as 1.6777216E7.
	 */
	public void setValue(float data) {
		data_ = Float.valueOf(data);
		content_hint_ = "FLOAT";
	}
	
	public void setValue(double data) {
		data_ = Double.valueOf(data);
		content_hint_ = "DOUBLE";
	}

	public void setValue(Date data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::setValue - null data");
		data_ = data;
		content_hint_ = "DATE";
	}
	
	public void setValue(IDataElement data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::setValue - null IDataElement");
		data_ = data.getDataObject();
		content_hint_ = data.getHint();
	}

	/**
	 * Boxed values and Strings land here, since there is no setValue(String) or setValue(boolean);
	 * the hint is derived from the runtime class, and a list's from its first element.
	 */
	public void setValue(Object data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::setValue - null Object");
		data_ = data;
		content_hint_ = (data instanceof List) ? getListHint((List<Object>) data) : getHint(data);
	}

	public void setList(List<Object> data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::setList - null data");
		data_ = data;
		content_hint_ = getListHint(data);
	}

	/**
	 * Makes a reference copy of List<String>.
	 */
	public void setListString(List<String> data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::setListString - null data");
		data_ = data;
		content_hint_ = "LIST<STRING>";
	}
	
	/**
	 * Makes a reference copy of List<Integer>.
	 */
	public void setListInteger(List<Integer> data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::setListInteger - null data");
		data_ = data;
		content_hint_ = "LIST<INTEGER>";
	}

	/**
	 * Makes a reference copy of List<Double>.
	 */
	public void setListDouble(List<Double> data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::setListDouble - null data");
		data_ = data;
		content_hint_ = "LIST<DOUBLE>";
	}
	
	/**
	 * Makes a reference copy of List<Boolean>.
	 */
	public void setListBoolean(List<Boolean> data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::setListBoolean - null data");
		data_ = data;
		content_hint_ = "LIST<BOOLEAN>";
	}

	/**
	 * Makes a reference copy of List<Date>.
	 */
	public void setListDate(List<Date> data) throws IllegalArgumentException {
		if (data == null)
			throw new IllegalArgumentException("DataElement::setListDate - null data");
		data_ = data;
		content_hint_ = "LIST<DATE>";
	}

	/**
	 * Create a hint for a list, based on the type of the first object.
	 */
	protected String getListHint(List<Object> data) {
		String hint = "LIST<OBJECT>";
		if (data == null ) return hint;
		// An empty list gets "LIST<OBJECT>"; otherwise only element 0 decides, e.g. [1, "a"] gets
		// "LIST<INTEGER>".
		if (data.size() > 0) {
			Object obj = data.get(0);
			hint = "LIST<"+getHint(obj)+">";
		}
		return hint;
	}
	
	/**
	 * Create a hint for a list object, whatever it is.
	 */
	protected String getHint(Object data) {
		String hint = "OBJECT";
		if (data == null) return hint;

		// Exact class names only: a List, Map, Short or java.sql.Date gets "OBJECT". setValue(Object)
		// sends a list to getListHint instead.
		String class_type = data.getClass().getName();
		if (class_type.equals("java.lang.String")) 
			hint = "STRING";
		else
		if (class_type.equals("java.lang.Integer")) 
			hint = "INTEGER";
		else
		if (class_type.equals("java.lang.Float")) 
			hint = "FLOAT";
		else
		if (class_type.equals("java.lang.Long")) 
			hint = "LONG";
		else
		if (class_type.equals("java.lang.Double")) 
			hint = "DOUBLE";
		else
		if (class_type.equals("java.lang.Boolean")) 
			hint = "BOOLEAN";
		else
		if (class_type.equals("java.util.Date")) 
			hint = "DATE";
		
		return hint;
	}
	
	/**
	 * Prints the original and its clone, which share the same String.
	 */
	public static void main(String[] args)
	{
		try
		{
			DataElement d1 = new DataElement("data 1");
			DataElement d2 = (DataElement) d1.clone();
			System.out.println("D1 "+d1.toString()+" D2 "+d2.toString());
		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
		}
	}
}
