/*
 * Re-exports every IVitalSignConstants key and coded value as a static field and adds keys the
 * interface lacks: an Asian Indian race value, presenting symptoms, two ECG rhythm keys and a
 * pacemaker key. The constructor is protected rather than private, so subclasses may extend this
 * set.
 */
package com.norrador.patients;

public class VitalSignConstants
{
  /**
   * Fields copied from the interface are compile-time constants holding the same strings as there,
   * so values taken from either source compare equal.
   */
  public static final String AGE = IVitalSignConstants.AGE;

  public static final String DATE_OF_BIRTH = IVitalSignConstants.DATE_OF_BIRTH;

  public static final String YEAR_OF_BIRTH = IVitalSignConstants.YEAR_OF_BIRTH;

  public static final String GENDER = IVitalSignConstants.GENDER;

  public static final String GENDER_MALE = IVitalSignConstants.GENDER_MALE;
  public static final String GENDER_FEMALE = IVitalSignConstants.GENDER_FEMALE;
  public static final String GENDER_UNKNOWN = IVitalSignConstants.GENDER_UNKNOWN;

  public static final String RACE = IVitalSignConstants.RACE;

  public static final String RACE_CAUCASIAN = IVitalSignConstants.RACE_CAUCASIAN;
  public static final String RACE_WHITE = IVitalSignConstants.RACE_WHITE;
  public static final String RACE_AFRICAN_AMERICAN = IVitalSignConstants.RACE_AFRICAN_AMERICAN;
  public static final String RACE_BLACK = IVitalSignConstants.RACE_BLACK;
  public static final String RACE_HISPANIC = IVitalSignConstants.RACE_HISPANIC;
  public static final String RACE_ASIAN = IVitalSignConstants.RACE_ASIAN;
  public static final String RACE_PACIFIC_ISLANDER = IVitalSignConstants.RACE_PACIFIC_ISLANDER;
  public static final String RACE_HAWAIIAN = IVitalSignConstants.RACE_HAWAIIAN;
  public static final String RACE_AMERICAN_INDIAN = IVitalSignConstants.RACE_AMERICAN_INDIAN;
  /**
   * Declared only here, so code that reads race values through IVitalSignConstants does not see
   * it.
   */
  public static final String RACE_ASIAN_INDIAN = "ASIAN INDIAN";
  public static final String RACE_ALUETIAN = IVitalSignConstants.RACE_ALUETIAN;
  public static final String RACE_ESKIMO = IVitalSignConstants.RACE_ESKIMO;
  public static final String RACE_OTHER = IVitalSignConstants.RACE_OTHER;
  public static final String RACE_UNKNOWN = IVitalSignConstants.RACE_UNKNOWN;

  public static final String SYSTOLIC_BP = IVitalSignConstants.SYSTOLIC_BP;

  public static final String DIASTOLIC_BP = IVitalSignConstants.DIASTOLIC_BP;

  public static final String WEIGHT = IVitalSignConstants.WEIGHT;

  public static final String HEIGHT = IVitalSignConstants.HEIGHT;

  /**
   * Key without an interface counterpart; unlike the chest-pain key, no coded values are defined
   * for it.
   */
  public static final String PRESENTINGSX = "vital.presenting.sx";
  
  public static final String CHEST_PAIN_STATUS = IVitalSignConstants.CHEST_PAIN_STATUS;
  public static final String CHEST_PAIN_STATUS_PRIMARY = IVitalSignConstants.CHEST_PAIN_STATUS_PRIMARY;
  public static final String CHEST_PAIN_STATUS_SECONDARY = IVitalSignConstants.CHEST_PAIN_STATUS_SECONDARY;
  public static final String CHEST_PAIN_STATUS_NONE = IVitalSignConstants.CHEST_PAIN_STATUS_NONE;
  public static final String CHEST_PAIN_STATUS_UNKNOWN = IVitalSignConstants.CHEST_PAIN_STATUS_UNKNOWN;

  public static final String TIME_SINCE_CHEST_PAIN = IVitalSignConstants.TIME_SINCE_CHEST_PAIN;
  
  public static final String HEART_RATE = IVitalSignConstants.HEART_RATE;
  
  /**
   * The rhythm keys sit under vital.ecg beside HEART_RATE, while PACE_MAKER sits directly under
   * vital; none of the three appears in the interface.
   */
  public static final String RHYTHM_PVCS = "vital.ecg.rhythm.pvcs";
  public static final String RHYTHM_NSR = "vital.ecg.rhythm.nsr";
  public static final String PACE_MAKER = "vital.pace.maker";
  public static final String TIME_ECG_TO_REPERFUSION = IVitalSignConstants.TIME_ECG_TO_REPERFUSION;
  
  // Not meant to be instantiated directly; use the defined constants.
  protected VitalSignConstants()
  {
  }
}
