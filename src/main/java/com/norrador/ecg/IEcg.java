/*
 * Read access to one recorded ECG: edit status, diagnoses, beat and pacer annotation lists, leads
 * addressed by id with their dominant family portrait and measurements, patient demographics and
 * clinical data elements, and the sample rate and resolution. Lead lookups throw
 * ECGDataNotAvailableException or IllegalArgumentException instead of returning data when they
 * cannot serve a lead id.
 */
package com.norrador.ecg;

import com.norrador.ecg.diagnosis.IDiagnosis;
import com.norrador.ecg.exceptions.ECGDataNotAvailableException;
import com.norrador.measurements.IQrstFeatureList;
import com.norrador.util.IDataElement;

import java.util.Date;
import java.util.List;

public interface IEcg {	
	
	public boolean isEdited();
	
	public Date getEditedDate();
	
	public String getEditorID();
	
	/**
	 * The no-argument form and the typed form both declare IllegalArgumentException.
	 */
	public IDiagnosis getDiagnosis() throws IllegalArgumentException;
	
	public IDiagnosis getDiagnosis(String type) throws IllegalArgumentException;
	
	public boolean isPacerPresent();
	
	public IBeatAnnotationList getPacerAnnotations();
	
	public IBeatAnnotationList getBeatAnnotations();
	
	public List<String> getLeadIds();
			
	public IEcgLead getLead(String leadId) throws ECGDataNotAvailableException, IllegalArgumentException;
	
	/**
	 * Gives the IFamilyPortrait for the named lead, the same type that holds a family's averaged
	 * beat, template and children.
	 */
	public IFamilyPortrait getDominantPortrait(String leadId) throws ECGDataNotAvailableException, IllegalArgumentException;
	
	/**
	 * Record-level features; the overload below gives features for a single lead id.
	 */
	public IQrstFeatureList getMeasurements();
	
	public IQrstFeatureList getMeasurements(String leadId) throws IllegalArgumentException;
	
	public String getSummaryIdInfo();
	
	public Date getDate();
	
	public String getFirstName();
	
	public String getLastName();
	
	public String getName();
	
	public String getID();
	
	public String getECGID();
	
	public String getGender();
	
	public boolean isMale();
	
	public boolean isFemale();
	
	public boolean isGenderUnknown();
	
	public double getAge();
	
	public double getWeight(); // in kgs
	
	public double getWeightLbs(); // in lbs
	
	/**
	 * Two height getters share this line; getHeightMeter, getHeightInch and getHeightFeet name
	 * their units.
	 */
	public double getHeight(); public double getHeightMeter();
	
	public double getHeightInch();
	
	public double getHeightFeet();
	
	public String getRace();
	
	public String getPhysician();
	
	/**
	 * Vital signs, hospital info, history and medications are looked up by a string key and
	 * returned as IDataElement values.
	 */
	public IDataElement getVitalSign(String vitalSign) throws IllegalArgumentException;
	
	public IDataElement getHospitalInfo(String info) throws IllegalArgumentException;
	
	public IDataElement getHistory(String info) throws IllegalArgumentException;
	
	public IDataElement getMedication(String medinfo) throws IllegalArgumentException;
	
	public int numberOfLeads();
	
	/**
	 * Sample rate and resolution throw ECGDataNotAvailableException when the signal data is not
	 * available.
	 */
	public int getSampleRate() throws ECGDataNotAvailableException;
	
	public int getResolution() throws ECGDataNotAvailableException;
	
}
