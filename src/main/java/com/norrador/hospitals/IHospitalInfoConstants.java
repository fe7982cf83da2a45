/*
 * Declares the hospital data keys as interface constants, which Java makes implicitly public,
 * static and final, so implementing types can use them unqualified. Every value matches the
 * same-named constant in HospitalInfoConstants. This interface has no disposition labels and no
 * year-to-date count key.
 */
package com.norrador.hospitals;

/**
 * Hospital Information Interface
 *
 */
public interface IHospitalInfoConstants {
    // ECG-unique patient data keys
    public static final String ECG_TECHNICIAN_NAME = "hospital.ecg.technician.name";
    public static final String ECG_REQUEST_PHYSICIAN = "hospital.ecg.requesting.physician.name";
    public static final String ECG_CONFIRMED_PHYSICIAN = "hospital.ecg.confirmed.physician.name";
    public static final String ECG_CONFIRMED_DATE = "hospital.ecg.confirmed.date";
    public static final String ECG_PROCEDURE_DATE = "hospital.ecg.procedure.date"; //Procedure date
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
     * The four admission keys reuse the room, bed, floor and station names above, with "admit"
     * placed after the "hospital." prefix.
     */
    public static final String HOSPITAL_ADMIT_ROOM = "hospital.admit.room";
    public static final String HOSPITAL_ADMIT_BED = "hospital.admit.ed";
    public static final String HOSPITAL_ADMIT_FLOOR = "hospital.admit.floor";
    public static final String HOSPITAL_ADMIT_STATION = "hospital.admit.station";
    public static final String HOSPITAL_ADMIT_DATE = "hospital.admit.date";
    public static final String HOSPITAL_DISCHARGE_DATE = "hospital.discharge.date";
    /**
     * Only the disposition key names appear here; the label strings such as "Home" exist only in
     * HospitalInfoConstants.
     */
    public static final String HOSPITAL_DISPOSITION = "hospital.patient.adt.disposition";
    public static final String HOSPITAL_TT_DISPOSITION = "hospital.patient.tt.disposition";
}
