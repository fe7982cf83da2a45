package com.norrador.measurements;

/**
 * Measurements looked up by name. Adding a measurement under a name already held replaces it. It
 * can be walked in the order the names were first added.
 */
public interface IQrstFeatureList extends Iterable<IQrstFeature> {

	/**
	 * @return the measurement of that name, or null when absent
	 */
	public IQrstFeature get(String name);

	public void add(IQrstFeature feature) throws IllegalArgumentException;

	/**
	 * A null list adds nothing.
	 */
	public void add(IQrstFeatureList features);

	public void remove(String name);

	public void remove(IQrstFeature feature);

	public void remove(IQrstFeatureList features);

	public int size();

	/**
	 * Prints the measurements.
	 */
	public void list();

}
