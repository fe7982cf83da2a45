/*
 * Holds shared measurement constants: amplitude thresholds, an invalid-measurement value,
 * millimetre steps, the lead count, and property key prefixes and names for algorithm settings.
 */
package com.norrador.ecg.measurements;

/**
 * This Class contains various measurement parameter constants.
 *
 */

public class MxConstants {
	public static final int PRIMARY_ST = 100;
	public static final int BACKUP_ST = 50;
	public static final int SECONDARY_ST = 50;
	public static final int TR_THRESHOLD = 50;
	public static final int ST_T_THRESHOLD = 25;
	public static final int INVALID_MEAS = 32767;
	public static final int HALF_MM = 50;
	/**
	 * Both derive from HALF_MM (2*50 = 100, 4*50 = 200), so changing HALF_MM rescales them.
	 */
	public static final int ONE_MM = (2*HALF_MM);
	public static final int TWO_MM = (4*HALF_MM);
	public static final int NUM_LEADS = 12;	
	public static final String MX_DEF_PROPERTY = "ecg.mxalgorithm.";
	public static final String LEADMX_DEF_PROPERTY = "ecg.mxalgorithm.lead.";
	public static final String ALGOMX_IDS_PROPERTY = "ecg.mx.algorithms";
	public static final String LEADMX_IDS_PROPERTY = "ecg.mx.lead.ids";
	
	/**
	 * A private constructor stops code outside this class from creating instances.
	 */
	private MxConstants() {
	}
}
