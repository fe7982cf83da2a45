package com.norrador.measurements;

/**
 * One named ECG measurement, such as "II STJ" or "GLOBAL QRS DUR", with its units.
 */
public interface IQrstFeature {

	public String getName();

	public int intValue() throws NumberFormatException;

	public double doubleValue() throws NumberFormatException;

	public String getUnits();

}
