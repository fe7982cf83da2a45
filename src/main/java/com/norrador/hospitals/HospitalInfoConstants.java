/*
 * Holds string constants for hospital data: dotted keys under "hospital." for ECG, patient,
 * location, admission and disposition items, plus plain disposition labels. The dotted keys from
 * ECG_TECHNICIAN_NAME through HOSPITAL_TT_DISPOSITION carry the same names and values as those in
 * IHospitalInfoConstants, so a renamed key must change in both places to keep them matching.
 */
package com.norrador.hospitals;

public class HospitalInfoConstants {
	
	/**
	 * The private constructor means the class is never instantiated; only its static fields are
	 * read.
	 */
	private HospitalInfoConstants() { }
	
    public static final String ECG_TECHNICIAN_NAME = "hospital.ecg.technician.name";
    public static final String ECG_REQUEST_PHYSICIAN = "hospital.ecg.requesting.physician.name";
    public static final String ECG_CONFIRMED_PHYSICIAN = "hospital.ecg.confirmed.physician.name";
    public static final String ECG_CONFIRMED_DATE = "hospital.ecg.confirmed.date";
    public static final String ECG_PROCEDURE_DATE = "hospital.ecg.procedure.date";
    public static final String HOSPITAL_MRN = "hospital.patient.mrn";
    public static final String HOSPITAL_ENCOUNTER_NO = "hospital.patient.encounter.number";
    public static final String HOSPITAL_ECG_ID = "hospital.ecg.id";
    public static final String HOSPITAL_ECG_FORMAT = "hospital.ecg.format";
    public static final String HOSPITAL_LOCATION_CODE = "hospital.location.code";
    public static final String HOSPITAL_LOCATION_NAME = "hospital.location.name";
    public static final String HOSPITAL_DEPT_NAME = "hospital.department.name";
    public static final String HOSPITAL_ROOM = "hospital.room";
    public static final String HOSPITAL_BED = "hospital.ed";
    public static final String HOSPITAL_FLOOR = "hospital.floor";
    public static final String HOSPITAL_STATION = "hospital.station";
    
    /**
     * The admission location keys repeat the current-location keys above with an "admit" segment
     * inserted, so "hospital.room" becomes "hospital.admit.room".
     */
    public static final String HOSPITAL_ADMIT_ROOM = "hospital.admit.room";
    public static final String HOSPITAL_ADMIT_BED = "hospital.admit.ed";
    public static final String HOSPITAL_ADMIT_FLOOR = "hospital.admit.floor";
    public static final String HOSPITAL_ADMIT_STATION = "hospital.admit.station";
    
    public static final String HOSPITAL_ADMIT_DATE = "hospital.admit.date";
    public static final String HOSPITAL_DISCHARGE_DATE = "hospital.discharge.date";
    /**
     * Two disposition keys sit side by side and differ only in the "adt" versus "tt" segment.
     */
    public static final String HOSPITAL_DISPOSITION = "hospital.patient.adt.disposition";
    public static final String HOSPITAL_TT_DISPOSITION = "hospital.patient.tt.disposition";
    /**
     * From here to HOSPITAL_DISPOSITION_UNKNOWN the values are readable labels with capitals and
     * spaces, not dotted keys like the rest of the class.
     */
    public static final String HOSPITAL_DISPOSITION_HOME = "Home";
    public static final String HOSPITAL_DISPOSITION_HOMEAMA = "Home AMA";
    public static final String HOSPITAL_DISPOSITION_UWARD = "Unmonitored Ward";
    public static final String HOSPITAL_DISPOSITION_TWARD = "Telemetry Ward";
    public static final String HOSPITAL_DISPOSITION_ED = "ED";
    public static final String HOSPITAL_DISPOSITION_CCU = "CCU";
    public static final String HOSPITAL_DISPOSITION_TRANS = "Transferred";
    public static final String HOSPITAL_DISPOSITION_DEAD = "Died";
    public static final String HOSPITAL_DISPOSITION_EDDEAD = "Died in ED";
    public static final String HOSPITAL_DISPOSITION_UNKNOWN = "Unknown";
    /**
     * Unlike the labels just above, this is again a dotted key, ending in the "ytd.count"
     * segments.
     */
    public static final String HOSPITAL_PATIENTS_YTD = "hospital.patient.ytd.count";
   
}
