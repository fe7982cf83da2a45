/*
 * Defines key strings under the "vital." prefix for patient vitals and ECG timing, plus the fixed
 * coded values that the gender, race and chest-pain-status keys take. VitalSignConstants copies
 * every field here into class fields and adds further keys of its own.
 */
package com.norrador.patients;

public interface IVitalSignConstants
{
  public static final String AGE = "vital.age";

  public static final String DATE_OF_BIRTH = "vital.date_of_birth";

  public static final String YEAR_OF_BIRTH = "vital.year_of_birth";

  public static final String GENDER = "vital.gender";
  /**
   * Gender codes are single upper-case letters, with X for unknown rather than an empty or null
   * value.
   */
  public static final String GENDER_MALE = "M";
  public static final String GENDER_FEMALE = "F";
  public static final String GENDER_UNKNOWN = "X";

  public static final String RACE = "vital.race";
  /**
   * Race values are upper-case words with spaces; pairs such as CAUCASIAN and WHITE or AFRICAN
   * AMERICAN and BLACK are distinct strings, so an equality test against one never matches the
   * other.
   */
  public static final String RACE_CAUCASIAN = "CAUCASIAN";
  public static final String RACE_WHITE = "WHITE";
  public static final String RACE_AFRICAN_AMERICAN = "AFRICAN AMERICAN";
  public static final String RACE_BLACK = "BLACK";
  public static final String RACE_HISPANIC = "HISPANIC";
  public static final String RACE_ASIAN = "ASIAN";
  public static final String RACE_PACIFIC_ISLANDER = "PACIFIC ISLANDER";
  public static final String RACE_HAWAIIAN = "HAWAIIAN";
  public static final String RACE_AMERICAN_INDIAN = "AMERICAN INDIAN";
  public static final String RACE_ALUETIAN = "ALUETIAN";
  public static final String RACE_ESKIMO = "ESKIMO";
  public static final String RACE_OTHER = "OTHER";
  public static final String RACE_UNKNOWN = "UNKNOWN";

    // Systolic blood pressure 
  public static final String SYSTOLIC_BP = "vital.bloodpressure.systolic";

    // Diastolic blood pressure 
  public static final String DIASTOLIC_BP = "vital.bloodpressure.diastolic";

  public static final String WEIGHT = "vital.weight";

  public static final String HEIGHT = "vital.height";

    // Chest pain status -- (Primary, Secondary, None, Unknown)
  public static final String CHEST_PAIN_STATUS = "vital.chestpain.status";
  /**
   * RACE_UNKNOWN and CHEST_PAIN_STATUS_UNKNOWN are the same string, so a coded value only has
   * meaning next to the key it was stored under.
   */
  public static final String CHEST_PAIN_STATUS_PRIMARY = "PRIMARY";
  public static final String CHEST_PAIN_STATUS_SECONDARY = "SECONDARY";
  public static final String CHEST_PAIN_STATUS_NONE = "NONE";
  public static final String CHEST_PAIN_STATUS_UNKNOWN = "UNKNOWN";

    // Time since chest symptom onset
  public static final String TIME_SINCE_CHEST_PAIN = "vital.chestpain.symptoms.onset.time";
  
    // Heart Rate
  public static final String HEART_RATE = "vital.ecg.heartrate";
  
  // Interval between ECG and reperfusion
  public static final String TIME_ECG_TO_REPERFUSION = "vital.ecg.to.reperfusion.time";
}
