package com.norrador.ecg;

import com.norrador.measurements.IQrstFeature;

/**
 * A patient's whole recording that measurements can be written back to.
 */
public interface IPatientEcg extends IEcg {

	/**
	 * Adds the feature to the recording's default measurement set.
	 */
	public void addMeasurement(IQrstFeature feature);

}
