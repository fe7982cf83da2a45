package com.norrador.ecg.analysis;

import com.norrador.ecg.exceptions.AlgorithmExecutionException;
import com.norrador.ecg.exceptions.IncompleteServiceException;
import com.norrador.ecg.exceptions.InsufficientDataException;

import java.util.Properties;

/**
 * A plug-in service (album generator, QRS caliper, pacer handler, ...) handed in by the library's
 * caller. Data is set by key, the service runs, and its results are read back.
 */
public interface IAlgorithmService {

	public String getID();

	public void setData(String key, Object value) throws IllegalArgumentException;

	public Properties getProperties();

	public void setProperties(Properties properties) throws IllegalArgumentException;

	/**
	 * @return true when the results are available
	 */
	public boolean service() throws InsufficientDataException, AlgorithmExecutionException;

	/**
	 * Runs with the help of other services found through the lookup service.
	 * 
	 * @return true when the results are available
	 */
	public boolean service(IAlgorithmLookupService lookup)
		throws InsufficientDataException, IncompleteServiceException, AlgorithmExecutionException;

	public Object getResults();

}
