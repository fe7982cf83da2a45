/*
 * Defines string keys for ECG record metadata: editor, waveform format, calibration and filters,
 * sample rate and resolution, previous record, analysis criteria and severity, and device
 * identity. It also defines a few default pick-list values; all members are static final and the
 * class cannot be instantiated.
 */
package com.norrador.ecg;

public class EcgMetaConstants
{
	public static final String META_EDITOR_ID 		= "meta.ecg.editor.id";
	public static final String META_EDITOR_DATE 	= "meta.ecg.editor.date";

	public static final String META_ECGWFM_FORMAT 	= "meta.ecg.waveform.format";

	public static final String META_TMECGWFM_VERSION 	= "meta.ecg.tracemaster.waveform.version";
	public static final String META_TMECGWFM_FORMAT 	= "meta.ecg.tracemaster.waveform.format";
	public static final String META_TMECGWFM_CAL 	= "meta.ecg.tracemaster.waveform.calibration";
	public static final String META_TMECGWFM_FILTERS 	= "meta.ecg.tracemaster.waveform.filters";

	public static final String META_ECG_SAMPLERATE 		= "meta.ecg.samplerate";
	public static final String META_ECG_SAMPLERATE_UNITS = "meta.ecg.samplerate.units";
	public static final String META_ECG_RESOLUTION 		= "meta.ecg.resolution";
	public static final String META_ECG_RESOLUTION_UNITS = "meta.ecg.resolution.units";
	public static final String META_ECG_DATE 		= "meta.ecg.date";

	public static final String META_PREV_ECG 		= "meta.ecg.previous";
	public static final String META_VERSION 		= "meta.ecg.version";
	public static final String META_CRITERIA 		= "meta.ecg.analysis.criteria";
	public static final String META_SEVERITY 		= "meta.ecg.analysis.severity";
	
	// device data
	public static final String META_DEVICE_SN 		= "meta.device.sn";
	public static final String META_DEVICE_MODEL 	= "meta.device.model";
	public static final String META_DEVICE_VERSION 	= "meta.device.version";
	
	// DX pick list
	public static final String META_DX_DEFAULT 		= "DEFAULT";
	
	/**
	 * META_DX_DEFAULT and META_MMX_DEFAULT hold the same string "DEFAULT", so equals() cannot tell
	 * them apart; these and META_MMX_ALLLEADS are plain values, not dotted keys.
	 */
	public static final String META_MMX_DEFAULT 		= "DEFAULT";
	public static final String META_MMX_ALLLEADS 	= "ALL LEADS";

	private EcgMetaConstants()
	{
		// Private, so the constants are reached only statically.
		super();
	}

	
}
