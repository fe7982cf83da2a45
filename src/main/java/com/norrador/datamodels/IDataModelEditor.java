package com.norrador.datamodels;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Properties;

/**
 *  Interface for a CCSI data model written in ASCII
 *
 *  This interface supports the work required of readers and writers for ASCII data models.
 *
 *  In order to be as general as possible and efficiently migrate to binary models the readers
 *  and writers should engage in the exchanging of generic Objects. For example, if the model
 *  includes modeling equations these should be stored in source code and loaded using
 *  a class loader. Emphasis here is thus not so much on dumping an object to file but writing
 *  data to file.
 *
 *  This IDataModelEditor interface supports the presumption of writing from a property list
 *  but this may be optional (though possible). This is because many developers
 *  may want to write they way they write, and APIs with delimited descriptions work fine too.
 *
 */
public interface IDataModelEditor {

	/// Get the type of model supported by the editor
	public String getDataType();

	/// Get the model object as an undifferentiated object
	public Object getDataObject();

	/// Inject the model object as an undifferentiated object
	public void   setDataObject(Object model_object) throws IllegalArgumentException;

	/** Get data keyed by string indicator
	 * @param indicator String label that represents data in the edit buffer - for example the tag in hierarchical text
	 * @throws IllegalArgumentException to indicate invalid arguments
  */
	public Object getData(String indicator) throws IllegalArgumentException, java.util.NoSuchElementException;

	/** Get data as an integer 
	 * @param indicator String label that represents data in the edit buffer - for example the tag in hierarchical text
	 * @throws IllegalArgumentException to indicate invalid arguments
	 * @throws NoSuchElementException   if data not found for indicator
  */
	public int     intValue(String indicator) throws IllegalArgumentException, java.util.NoSuchElementException;

	/** Get data as a double
	 * @param indicator String label that represents data in the edit buffer - for example the tag in hierarchical text
	 * @throws IllegalArgumentException to indicate invalid arguments
	 * @throws NoSuchElementException   if data not found for indicator
 */
	public double  doubleValue(String indicator) throws IllegalArgumentException, java.util.NoSuchElementException;

	/** Get data as a boolean
	 * @param indicator String label that represents data in the edit buffer - for example the tag in hierarchical text
	 * @throws IllegalArgumentException to indicate invalid arguments
	 * @throws NoSuchElementException   if data not found for indicator
  */
	public boolean booleanValue(String indicator) throws IllegalArgumentException, java.util.NoSuchElementException;

	/** Get data as a string
	 * @param indicator String label that represents data in the edit buffer - for example the tag in hierarchical text
	 * @throws IllegalArgumentException to indicate invalid arguments
	 * @throws NoSuchElementException   if data not found for indicator
  */
	public String  toString(String indicator) throws IllegalArgumentException, java.util.NoSuchElementException;

	/** Get data keyed by properties indicator
	 * @param  location Properties that point to the data
	 * @throws IllegalArgumentException to indicate invalid arguments
	 * @throws NoSuchElementException   if data not found for indicator
  */
	public Object  getData(Properties location) throws IllegalArgumentException, java.util.NoSuchElementException;

	/** Get data as an integer 
	 * @param  location Properties that point to the data
	 * @throws IllegalArgumentException to indicate invalid arguments
	 * @throws NoSuchElementException   if data not found for indicator
  */
	public int     intValue(Properties location) throws IllegalArgumentException, java.util.NoSuchElementException;

	/** Get data as a double
	 * @param  location Properties that point to the data
	 * @throws IllegalArgumentException to indicate invalid arguments
	 * @throws NoSuchElementException   if data not found for indicator
	 */
	public double  doubleValue(Properties location) throws IllegalArgumentException, java.util.NoSuchElementException;

	/** Get data as a boolean
	 * @param  location Properties that point to the data
	 * @throws IllegalArgumentException to indicate invalid arguments
	 * @throws NoSuchElementException   if data not found for indicator
	 */
	public boolean booleanValue(Properties location) throws IllegalArgumentException, java.util.NoSuchElementException;

	/** Get data as a string
	 * @param  location Properties that point to the data
	 * @throws IllegalArgumentException to indicate invalid arguments
	 * @throws NoSuchElementException   if data not found for indicator
	 */
	public String  toString(Properties location) throws IllegalArgumentException, java.util.NoSuchElementException;

	/** Set data keyed by string indicator
	 * @param indicator String label that represents data in the edit buffer - for example the tag in hierarchical text
	 * @throws IllegalArgumentException to indicate invalid arguments [null data]
	 */
	public void setData(String indicator, Object data) throws IllegalArgumentException;

	/// Set a leaf node by key as an int
	public void setData(String indicator, int data) throws IllegalArgumentException;

	/// Set a leaf node by key as a double
	public void setData(String indicator, double data) throws IllegalArgumentException;

	/// Set a leaf node by key as a boolean
	public void setData(String indicator, boolean data) throws IllegalArgumentException;

	/** Remove data keyed by indicator
	 * @param indicator String label that represents data in the edit buffer - for example the tag in hierarchical text
	 * @throws IllegalArgumentException to indicate invalid/null argument
	 */
	public void removeData(String indicator) throws IllegalArgumentException;

	/** Get a list of identifiers of data in buffer
	 */
	public List<String> getIDs();
}
