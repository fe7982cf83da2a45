package com.norrador.datamodels;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 *  Interface for a CCSI data model writers
 *
 *  This interface supports the work required of writers for ASCII data models.
 *
 *  In order to be as general as possible the writers should engage in the exchanging of
 *  generic Objects. For example, if the model includes modeling equations these should
 *  be stored in source code and loaded using a class loader. Emphasis here is thus not
 *  so much on dumping an object to file but writing data to file.
 */
public interface IDataModelWriter {
 
 	/// Get the type of model the writer supports
    public String getWriterType();
	
	/** 
	 *  Write using the default data conduit for the model. This will typically be a database connection
	 * or output stream. This follows the general model the program has already established a connection.
     *
     * @param data the data to be written
	 * @throws IOException to indicate input/output errors
	 */
	public boolean write(Object data) throws IOException, IllegalArgumentException;

	/** 
	 *  Write using the default data conduit for the model. This will typically be a database connection
	 * or output stream. This follows the general model the program has already established a connection.
	 * The profile provides hints to the writer regarding specialized modes of operation and specialized options that may be model specific
	 * @param data the data to be written
	 * @param profile the contextual profile for the file
	 * @throws IOException to indicate input/output errors
	 */
	public boolean write(Object data, Properties profile) throws IOException, IllegalArgumentException;

	/**
	 *  Write data defined by a file.
     *
     * @param data the data to be written
	 * @param name the pathname of the file
	 * @throws IOException              to indicate input/output errors
     * @throws IllegalArgumentException to indicate invalid argument
	 */
	public boolean write(Object data, String name) throws IOException,IllegalArgumentException;

	/**
	 *  Write data defined by a file with an optional profile
     *
     * @param data the data to be written
	 * @param name the pathname of the file
	 * @param profile the contextual profile for the file [optional]
	 */
	public boolean write(Object data, String name, Properties profile) throws IOException,IllegalArgumentException;

	/**
	 *  Write data to a database connection
	 *
     * @param data the data to be written
	 * @param con JDBC connection to a database
	 * @throws IllegalArgumentException to flag invalid/null argument
	 */
	public boolean write(Object data, Connection con) throws SQLException, IllegalArgumentException;

	/**
	 *  Write data to a database connection with optional profile
	 *
     * @param data the data to be written
	 * @param con JDBC connection to a database
	 * @param profile the contextual profile for the data [optional]
	 * @throws IllegalArgumentException to flag a null/invalid argument
	 */
	public boolean write(Object data, Connection con, Properties profile) throws SQLException, IllegalArgumentException;

}
