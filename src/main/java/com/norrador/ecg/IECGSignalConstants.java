/*
 * Shared string keys for ECG signal configuration: sample rate and resolution properties with
 * their default values and units, class-name property prefixes for compression and analysis
 * services, short service names for quality, pacing, detection and classification, and keys for
 * signal-quality results and trends. All defaults are strings, so readers must parse them as
 * numbers.
 */
package com.norrador.ecg;

public interface IECGSignalConstants {
	
	String SIGNAL_SAMPLERATE_PROPERTY = "ecg.signal.samplerate";
	String SIGNAL_SAMPLERATE_UNITS_PROPERTY = "ecg.signal.samplerate.units";
	String SIGNAL_RESOLUTION_PROPERTY = "ecg.signal.resolution";
	String SIGNAL_RESOLUTION_UNITS_PROPERTY = "ecg.signal.resolution.units";
	// defaults
	String DEFAULT_SAMPLERATE = "500";
	String DEFAULT_SAMPLERATE_UNITS = "sps";
	String DEFAULT_RESOLUTION = "5";
	String DEFAULT_RESOLUTION_UNITS = "uV/LSB";

	//	algorithms
	String COMPRESSOR_PROPERTY = "ecg.compression.service.classname.";
	String ANALYSIS_PROPERTY = "ecg.analysis.service.classname.";
	
	// services
	String QA_SERVICE = "qa.estimator";
	String PACE_MASK_SERVICE = "pace.mask";
	
	/**
	 * The plain detector and classifier names sit beside separate multilead and singlelead
	 * variants.
	 */
	String QRS_DETECTOR_SERVICE = "qrs.detector";
	String QRS_MDETECTOR_SERVICE = "qrs.detector.multilead";
	String QRS_SDETECTOR_SERVICE = "qrs.detector.singlelead";
	String QRS_CLASSIFIER_SERVICE = "qrs.classifier";
	String QRS_MCLASSIFIER_SERVICE = "qrs.classifier.multilead";
	String QRS_SCLASSIFIER_SERVICE = "qrs.classifier.singlelead";
	
	/**
	 * Keys for the global quality result and the strength, high-frequency, baseline wander and SNR
	 * trends, whose length and units have their own keys.
	 */
	String ECG_QA_PROPERTY = "ecg.signal.qa.global";
	String ECG_STRENGTH_PROPERTY = "ecg.signal.qa.strength";
	String ECG_HIFREQ_STRENGTH_PROPERTY = "ecg.signal.qa.strength.hifreq";
	String ECG_HIFREQ_TREND_PROPERTY = "ecg.signal.qa.strength.hifreq.trend";
	String ECG_STRENGTH_TREND_PROPERTY = "ecg.signal.qa.strength.trend";
	String ECG_BLWANDER_TREND_PROPERTY = "ecg.signal.qa.blwander.trend";
	String ECG_SNR_TREND_PROPERTY = "ecg.signal.qa.snr.trend";
	String ECG_TREND_LEN_PROPERTY = "ecg.signal.qa.trend.length";
	String ECG_TREND_UNITS_PROPERTY = "ecg.signal.qa.trend.units";

}
