/*
 * Holds string keys for prehospital data items, each a dotted name under the "prehospital."
 * prefix; the class exposes only static constants.
 */
package com.norrador.hospitals;

public class EMSInfoConstants {
	
	/**
	 * The private constructor prevents instantiation, so the keys are read only through static
	 * references.
	 */
	private EMSInfoConstants() { }
    
    public static final String EMS_PREHOSPITAL_12ECG = "prehospital.ecg.12lead";
    /**
     * Differs from EMS_PREHOSPITAL_12ECG only by the trailing ".number" segment.
     */
    public static final String EMS_PREHOSPITAL_N12ECG = "prehospital.ecg.12lead.number";
    public static final String EMS_PATIENTID = "prehospital.patient.id";
    public static final String EMS_INCIDENTID = "prehospital.incident.id";
    public static final String EMS_INCIDENT_RUNNUM = "prehospital.incident.runnumber";
    public static final String EMS_INCIDENT_CADNUM = "prehospital.incident.cadnumber";
    public static final String EMS_INCIDENT_DATE = "prehospital.incident.date";
    public static final String EMS_DEVICE_ID = "prehospital.device.id";
    public static final String EMS_DEVICE_SN = "prehospital.device.sn";
    public static final String EMS_DEVICE_RECORD_ID = "prehospital.device.record.id";
    public static final String EMS_EVENTS = "prehospital.events.general";  

}
