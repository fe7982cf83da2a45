package com.norrador.datamodels;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 *  Interface for a CCSI data model readers
 *
 *  This interface supports the work required of readers for ASCII data models.
 *
 *  In order to be as general as possible the readers should engage in the reading of
 *  generic Objects. For example, if the model includes modeling equations these should
 *  be stored as source code and loaded using a class loader. Emphasis here is thus not
 *  so much on creating discrete objects from the model's nodes so much as the accumulation
 *  of data in an undifferentiated Object, which can then be passed to a model builder/validator
 */
public interface IDataModelReader {

	/// Get the type of model the reader will generate
	public String getReaderType();

	/**
	 *  Read data from the default data conduit for the model (configurable or settable)
	 *  Typically it would default to a database connection or input stream. This follows the
	 *  general model that the program has already established and validated this connection.
	 *
	 * @throws IOException to signify parsing errors
	 */
	public Object read() throws IOException;

	/**
	 *  Read data from the default data conduit for the model with optional override
	 *  Typically it would default to a database connection or input stream. This follows the
	 *  general model that the program has already established and validated this connection.
	 *  The profile if needed provides hints to the reader regarding specialized modes of operation
	 *  and specialized options that may be model specific (though if so they should follow a standardized
	 *  property key format model)
	 * @param profile the contextual profile for the file
	 * @throws IOException to signify reader input parsing or IO errors
	 */
	public Object read(Properties profile) throws IOException;


    /**
     * Read data from a file identifiable by pathname
     *
     * @param name the pathname of the file
     * @throws IOException to signify reader input parsing or IO errors
     * @throws IllegalArgumentException to indicate invalid arguments
     */
	public Object read(String name) throws IOException, IllegalArgumentException;

	/**
	 *  Read data defined by a file with an optional profile of interpretative requirements
	 *
     * @param name   the pathname of the file
	 * @param profile the contextual profile for the file [optional]
	 */
	public Object read(String name, Properties profile) throws IOException, IllegalArgumentException;

	/**
	 *  Read data from a database connection
	 *
	 * @param con JDBC connection as containing a model
	 * @throws IllegalArgumentException to flag invalid/null argument
	 */
	public Object read(Connection con) throws SQLException, IllegalArgumentException;

	/**
	 *  Read data from a database connection with optional profile
	 *
	 * @param con JDBC connection as containing a model
	 * @param profile the contextual profile for the data [optional]
	 * @throws IllegalArgumentException to flag a null/invalid argument
	 */
	public Object read(Connection con, Properties profile) throws SQLException, IllegalArgumentException;

}
