package com.norrador.factory;

import com.norrador.util.IDataElement;

import java.util.Map;
import java.util.Properties;

/**
 * Generic Handler interface that handles/transforms given data
 * 
 */
public interface IHandler 
{

	/**
     * Set properties of the handler
     * 
     * @param properties Optional Properties to be set
     * 
     * @throws IllegalArgumentException
     */
	public void setProperties(Properties properties) throws IllegalArgumentException;
	
	/**
	 * Execute handler
	 */
	public void execute();
	
	/**
	 * Execute handler
	 */
	public void execute(Properties properties) throws IllegalArgumentException;
	
	/**
	 * Execute handler and pass in optional properties
	 * 
	 * @param data Optional list of data to perform the operation on
	 * @param properties Optional Properties to be set
	 * 
	 * @throws IllegalArgumentException
	 */
	public void execute(Map<String, IDataElement> data, Properties properties) throws IllegalArgumentException;
	
}
