package com.norrador.ecg;

import com.norrador.ecg.exceptions.ECGDataNotAvailableException;

/**
 * A single beat cut from a lead. Its id is the beat time, and FamilyPortrait stores that time as a
 * child.
 */
public interface IEcgBeat extends IEcgSignal {
	
	/**
	 * get the unique id of this beat
	 * 
	 * @return The real ECG time of this beat (relative to data start)
	 */
	public int getID();
	
	/**
	 * set the unique id of this beat
	 * 
	 * @param id The real ECG time of this beat (relative to data start)
	 */
	public void setID(int id);
	
	/**
	 * sets the beat fiducial point
	 * 
	 * @param fiducial the beat fiducial point
	 */
	public void setFiducial(int fiducial);
	
	/**
	 * gets the beat fiducial point (relative to beat data start)
	 * 
	 * @return the beat fiducial point
	 */
	public int getFiducial();
	
	/**
	 * Get a beat template - if window > beat then template is padded
	 * by repeating the edge samples (signal flat edges).
	 *  
	 * @param window: overall template size.
	 * 
	 * @return integer array containing template - null if window < 1
	 * @throws ECGDataNotAvailableException 
	 * @throws IndexOutOfBoundsException 
	 * @throws IllegalArgumentException 
	 */
	public int[] getTemplate(int window)  throws ECGDataNotAvailableException, IllegalArgumentException, IndexOutOfBoundsException ;
	

}
