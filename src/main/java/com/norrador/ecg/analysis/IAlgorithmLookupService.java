package com.norrador.ecg.analysis;

/**
 * Finds the caller's algorithm services by type, such as "service.type.caliper.qrs.measurements".
 */
public interface IAlgorithmLookupService {

	/**
	 * @return the service of that type, or null when there is none
	 */
	public IAlgorithmService getService(String serviceType);

}
