package com.norrador.signalprocess;

import com.norrador.util.IDataElement;

import java.util.Map;

/**
 * Interface for Signal Processing algorithms.
 */
public interface ISignalProcessAlgorithm {

	public String getID();
	
	public String toString();
		
	/**
	 * Properties may be given as string, int or double; each overload may reject an unknown name
	 * or an unusable value with IllegalArgumentException.
	 */
	public void setProperty(String name, String value) 
			throws IllegalArgumentException;
	
	public void setProperty(String name, int value) 
			throws IllegalArgumentException;
	
	public void setProperty(String name, double value) 
			throws IllegalArgumentException;
		
	/**
	 * Execute the algorithm on a block of data (elements 0 to N-1).
	 * 
	 * The returned values are entered into a map of named data elements.
	 */
	public Map<String, IDataElement> execute(int[] data) throws IllegalArgumentException;

	/**
	 * Processes only data[offset] to data[offset+length-1]; a range outside the array is reported
	 * with IndexOutOfBoundsException.
	 */
	public Map<String, IDataElement> execute(int[] data, int offset, int length)
			throws IllegalArgumentException, IndexOutOfBoundsException;
	
	public Map<String, IDataElement> execute(double[] data)
			throws IllegalArgumentException;
	
	public Map<String, IDataElement> execute(double[] data, int offset, int length)
			throws IllegalArgumentException, IndexOutOfBoundsException;
}
