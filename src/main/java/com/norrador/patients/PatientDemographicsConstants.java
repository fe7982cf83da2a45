/*
 * Exposes each IPatientDemographicsConstants key as a static field of a class that cannot be
 * instantiated, giving callers the same strings without implementing the interface.
 */
package com.norrador.patients;

public class PatientDemographicsConstants
{
  /**
   * These are compile-time constants copied from the interface, so Java inlines the strings into
   * callers, and a key changed there needs both this class and its callers recompiled.
   */
  public static final String DEM_NAME = IPatientDemographicsConstants.DEM_NAME;
  public static final String DEM_LASTNAME = IPatientDemographicsConstants.DEM_LASTNAME;
  public static final String DEM_FIRSTNAME = IPatientDemographicsConstants.DEM_FIRSTNAME;
  public static final String DEM_MINAME = IPatientDemographicsConstants.DEM_MINAME;

  public static final String DEM_ADDRESS = IPatientDemographicsConstants.DEM_ADDRESS;
  public static final String DEM_ADDRESS_L1 = IPatientDemographicsConstants.DEM_ADDRESS_L1;
  public static final String DEM_ADDRESS_L2 = IPatientDemographicsConstants.DEM_ADDRESS_L2;
  public static final String DEM_ADDRESS_CITY = IPatientDemographicsConstants.DEM_ADDRESS_CITY;
  public static final String DEM_ADDRESS_STATE = IPatientDemographicsConstants.DEM_ADDRESS_STATE;
  public static final String DEM_ADDRESS_COUNTRY = IPatientDemographicsConstants.DEM_ADDRESS_COUNTRY;
  public static final String DEM_ADDRESS_ZIPCODE = IPatientDemographicsConstants.DEM_ADDRESS_ZIPCODE;

    // Don't allow instantiation of this class
  private PatientDemographicsConstants()
  {
  }
}
