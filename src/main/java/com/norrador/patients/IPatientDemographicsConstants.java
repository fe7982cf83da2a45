/*
 * Defines dotted key strings for a patient's name and postal address, where each field key extends
 * its group key (DEM_NAME or DEM_ADDRESS) by one segment. PatientDemographicsConstants exposes
 * these same strings as class fields.
 */
package com.norrador.patients;

public interface IPatientDemographicsConstants
{
  /**
   * The last, first and mi keys all begin with DEM_NAME plus a dot, so a startsWith test on that
   * prefix selects every name field.
   */
  public static final String DEM_NAME = "demographics.patient.name";
  public static final String DEM_LASTNAME = "demographics.patient.name.last";
  public static final String DEM_FIRSTNAME = "demographics.patient.name.first";
  public static final String DEM_MINAME = "demographics.patient.name.mi";

  public static final String DEM_ADDRESS = "demographics.patient.address";
  public static final String DEM_ADDRESS_L1 = "demographics.patient.address.line1";
  public static final String DEM_ADDRESS_L2 = "demographics.patient.address.line2";
  public static final String DEM_ADDRESS_CITY = "demographics.patient.address.city";
  public static final String DEM_ADDRESS_STATE = "demographics.patient.address.state";
  public static final String DEM_ADDRESS_COUNTRY = "demographics.patient.address.country";
  public static final String DEM_ADDRESS_ZIPCODE = "demographics.patient.address.zipcode";
}
