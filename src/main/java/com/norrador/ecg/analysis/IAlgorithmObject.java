package com.norrador.ecg.analysis;

import com.norrador.ecg.exceptions.AlgorithmExecutionException;
import com.norrador.ecg.exceptions.IncompleteServiceException;
import com.norrador.ecg.exceptions.InsufficientDataException;
import com.norrador.measurements.IQrstFeatureList;

/**
 * An algorithm of the caller's, such as a QRS caliper, run directly on a dataset.
 */
public interface IAlgorithmObject {

	/**
	 * @param data the inputs, by key
	 * @param current the measurements known so far
	 * @return the measurements the algorithm made
	 */
	public IQrstFeatureList execute(IAlgorithmDataset data, IQrstFeatureList current)
		throws IllegalArgumentException, InsufficientDataException, IncompleteServiceException, AlgorithmExecutionException;

}
