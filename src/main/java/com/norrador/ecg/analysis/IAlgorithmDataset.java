package com.norrador.ecg.analysis;

/**
 * Inputs handed to an algorithm, by key.
 */
public interface IAlgorithmDataset {

	public void add(String key, Object value) throws IllegalArgumentException;

	/**
	 * @return the value added under key, or null
	 */
	public Object get(String key);

}
