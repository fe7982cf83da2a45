/*
 * Holds string constants for Properties-style ECG configuration. These include sample rate and
 * resolution keys with their default values, prefixes for compression and analysis service class
 * names, and service identifiers. The last group are keys for global and trended signal-quality
 * results. Every member is static final and the class cannot be instantiated.
 */
package com.norrador.ecg;

public class ECGSignalConstants 
{
	//-----------------------------------------------------------------------
	// resolution and samplerate properties
	//-----------------------------------------------------------------------
	public static final String SIGNAL_SAMPLERATE_PROPERTY = "ecg.signal.samplerate";
	public static final String SIGNAL_SAMPLERATE_UNITS_PROPERTY = "ecg.signal.samplerate.units";
	public static final String SIGNAL_RESOLUTION_PROPERTY = "ecg.signal.resolution";
	public static final String SIGNAL_RESOLUTION_UNITS_PROPERTY = "ecg.signal.resolution.units";
	
	/**
	 * Defaults are strings, so they can be passed as the String default of
	 * Properties.getProperty(key, default); callers parse them, e.g.
	 * Integer.parseInt(DEFAULT_SAMPLERATE) gives 500.
	 */
	public static final String DEFAULT_SAMPLERATE = "500";
	public static final String DEFAULT_SAMPLERATE_UNITS = "sps";
	public static final String DEFAULT_RESOLUTION = "5";
	/**
	 * Matches the units string EcgData assigns when none is supplied.
	 */
	public static final String DEFAULT_RESOLUTION_UNITS = "uV/LSB";
	//-----------------------------------------------------------------------

	//-----------------------------------------------------------------------
	//ecg compression and analysis service class name properties
	//-----------------------------------------------------------------------
	public static final String COMPRESSOR_PROPERTY = "ecg.compression.service.classname.";
	/**
	 * Both keys end with a dot, so they are prefixes rather than whole keys: ANALYSIS_PROPERTY +
	 * QA_SERVICE gives "ecg.analysis.service.classname.qa.estimator".
	 */
	public static final String ANALYSIS_PROPERTY = "ecg.analysis.service.classname.";
	
	//-----------------------------------------------------------------------
	//ecg services defined list
	//-----------------------------------------------------------------------
	public static final String QA_SERVICE 			= "qa.estimator";
	public static final String PACE_MASK_SERVICE 	= "pace.mask";
	/**
	 * The multilead and singlelead names extend this base name with a suffix, so a prefix match on
	 * it also matches both variants; the classifier names follow the same pattern.
	 */
	public static final String QRS_DETECTOR_SERVICE 	= "qrs.detector";
	public static final String QRS_MDETECTOR_SERVICE 	= "qrs.detector.multilead";
	public static final String QRS_SDETECTOR_SERVICE	= "qrs.detector.singlelead";
	public static final String QRS_CLASSIFIER_SERVICE = "qrs.classifier";
	public static final String QRS_MCLASSIFIER_SERVICE = "qrs.classifier.multilead";
	public static final String QRS_SCLASSIFIER_SERVICE = "qrs.classifier.singlelead";
	//-----------------------------------------------------------------------
	
	
	//-----------------------------------------------------------------------
	//global ecg quality assurance (qa) property keys
	//-----------------------------------------------------------------------
	public static final String ECG_QA_PROPERTY 			= "ecg.signal.qa.global";
	public static final String ECG_STRENGTH_PROPERTY 	= "ecg.signal.qa.strength";
	public static final String ECG_HIFREQ_STRENGTH_PROPERTY = "ecg.signal.qa.strength.hifreq";
	public static final String ECG_HIFREQ_TREND_PROPERTY 	= "ecg.signal.qa.strength.hifreq.trend";
	
	public static final String ECG_STRENGTH_TREND_PROPERTY 	= "ecg.signal.qa.strength.trend";
	public static final String ECG_BLWANDER_TREND_PROPERTY 	= "ecg.signal.qa.blwander.trend";
	public static final String ECG_SNR_TREND_PROPERTY 	= "ecg.signal.qa.snr.trend";
	
	/**
	 * Trend length and its units are separate keys, so a length value is only meaningful read
	 * together with the units value.
	 */
	public static final String ECG_TREND_LEN_PROPERTY 	= "ecg.signal.qa.trend.length";
	public static final String ECG_TREND_UNITS_PROPERTY = "ecg.signal.qa.trend.units";
	//-----------------------------------------------------------------------

	private ECGSignalConstants()
	{
		// Only runs Object's constructor; being private, it blocks instantiation from outside the
		// class.
		super();
	}
}
