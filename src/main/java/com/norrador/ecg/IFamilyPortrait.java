/*
 * Describes one beat family's averaged signal, which reads like any other signal since it extends
 * IEcgSignal. On top of that it keeps its children's beat times, an annotation code with a name
 * and label, and a measurement list. It also has a template with a fiducial, on which compareTo
 * aligns a new beat. Measurements can be added directly or produced by applyAnalysis.
 */
package com.norrador.ecg;

import com.norrador.ecg.analysis.IAlgorithmLookupService;
import com.norrador.ecg.analysis.IAlgorithmObject;
import com.norrador.ecg.exceptions.AlgorithmExecutionException;
import com.norrador.ecg.exceptions.ECGDataNotAvailableException;
import com.norrador.ecg.exceptions.IncompleteServiceException;
import com.norrador.ecg.exceptions.InsufficientDataException;
import com.norrador.ecg.util.IEcgMatchInfo;
import com.norrador.measurements.IQrstFeature;
import com.norrador.measurements.IQrstFeatureList;

/**
 * Averaged beat of one family of matched beats, with its children (beat times), its annotation and
 * its measurements.
 */
public interface IFamilyPortrait extends IEcgSignal {

	public void setFamilyAnnotation(int annotation_code);

	public int getFamilyAnnotation();

	public String getFamilyAnnotationName();

	public char getFamilyAnnotationLabel();

	/**
	 * Moves the portrait to the isoelectric level before the "GLOBAL QRSONSET" measurement.
	 */
	public void adjustToGlobalIsoelectric();

	public IQrstFeatureList getMeasurements();

	/**
	 * Measurements arrive as a whole list or a single feature and leave by id, by list or by
	 * feature.
	 */
	public void addMeasurement(IQrstFeatureList measurements) throws IllegalArgumentException;

	public void addMeasurement(IQrstFeature feature) throws IllegalArgumentException;

	public void removeMeasurement(String id) throws IllegalArgumentException;

	public void removeMeasurement(IQrstFeatureList measurements) throws IllegalArgumentException;

	public void removeMeasurement(IQrstFeature feature) throws IllegalArgumentException;

	public void clearMeasurements();

	/**
	 * Analysis runs either through a lookup service, whose getService returns null for a type it
	 * does not offer, or on a caliper object given directly; both forms declare the same four
	 * exceptions.
	 */
	public void applyAnalysis(IAlgorithmLookupService serviceprovider)
		throws IllegalArgumentException, InsufficientDataException, IncompleteServiceException, AlgorithmExecutionException;

	public void applyAnalysis(IAlgorithmObject caliper)
		throws IllegalArgumentException, InsufficientDataException, IncompleteServiceException, AlgorithmExecutionException;

	/**
	 * Children can be added singly, with a boolean result, or as int or long arrays of times.
	 */
	public boolean addChild(long child_id);

	public long[] getChildrenList();

	public void addChildrenList(int[] children) throws IllegalArgumentException;

	public void addChildrenList(long[] children) throws IllegalArgumentException;

	public void removeChildren();

	public int numberOfChildren();

	public int getFiducial();

	public int[] getTemplate();

	public int getTestTemplateWidth();

	public int getTestTemplateWiggle();

	/**
	 * Aligns the beat on the template by area of difference; offset 0 means aligned on the
	 * fiducial.
	 */
	public IEcgMatchInfo compareTo(IEcgBeat beat) throws IllegalArgumentException, ECGDataNotAvailableException;

	public void updatePortrait(IEcgSignal lead) throws ECGDataNotAvailableException, IllegalArgumentException;

	public void setupParameters(int aod_window, int wiggle) throws ECGDataNotAvailableException;

}
