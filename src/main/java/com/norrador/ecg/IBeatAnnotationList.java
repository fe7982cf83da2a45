package com.norrador.ecg;

import com.norrador.ecg.exceptions.InsufficientDataException;

import java.util.List;

/**
 * The IBeatAnnotationList interface represents a list of annotated ECG beats. 
 * @see IBeatAnnotation
 */
public interface IBeatAnnotationList {

	/**
	 * Add the ECGBeatAnnotation beat to the list of beats.
	 * @param beat to be added
	 * @throws IllegalArgumentException
	 */
	public void add(IBeatAnnotation beat) throws IllegalArgumentException;
	
	
	/**
	 * Adds the list of beats into the current list of beats.
	 * @param beats list of beats to be added 
	 * @throws IllegalArgumentException
	 */
	public void add(IBeatAnnotationList beats) throws IllegalArgumentException;
	
	/**
	 * Removes all the beats from the list. The list will be empty after this call
	 * returns.
	 */
	public void clear();
	
	/**
	 * Returns a copy of the beat list. The returned list will be the same as the current 
	 * beat list. 
	 * @return copy of the current beat list
	 */
	public Object clone();
	
	/**
	 * Returns true if this list contains the specified beat
	 * @param beat to be checked for existence
	 * @return true if beat exists in the list
	 * @throws IllegalArgumentException
	 */
	public boolean contains(IBeatAnnotation beat) throws IllegalArgumentException;	
		
	/**
	 * Returns first beat in the list
	 * @return first beat in the list
	 */
	public IBeatAnnotation getFirstBeat();

	/**
	 * Returns the last beat in the list
	 * @return last beat in the list
	 */
	public IBeatAnnotation getLastBeat();
	
	/**
	 * Returns a beat in the list that matches the specified beat time. If there are more 
	 * than one beat specified at the beat time, the method will return the beat with the highest
	 * index. Returns null if no matches are found
	 * @param beattime time when a specific beat occurs in the data  
	 * @return beat in the list that has the specified beat time, null if no matches are found
	 */
	public IBeatAnnotation getBeat(long beattime);
	
	/**
	 * Returns a beat in the list that closest to the specified beat time. This method finds 
	 * all the beats that are equal to or immediately smaller than the specified beat time. 
	 * If there are more than one beat with the specified beat time, it will return the beat 
	 * with the highest index. If no beats are found, returns the beat closest to the beat time. 
	 * Returns null if the beat list is empty
	 * @param beattime time when a specific beat occurs in the data
	 * @return beat in the list that closest has the specified beattime, null if beat list is empty
	 */
	public IBeatAnnotation getClosestBeat(long beattime);
	
	/**
	 * Finds the specified beat in the list and returns the index of its first occurrence in the 
	 * list. If the specified beat does not exist, the method return -1.  
	 * @param beat beat that will be searched for 
	 * @return index of the beat in the list, -1 if beat is not found
	 * @throws IllegalArgumentException
	 */
	public int indexOf(IBeatAnnotation beat) throws IllegalArgumentException;
	
	/**
	 * Removes the beat corresponding to the specified index in the list, and returns 
	 * the removed beat. The method will return null if the index is out of bounds. 
	 * @param index of the beat to be removed
	 * @return the removed beat, null if index is invalid
	 */
	public IBeatAnnotation remove(int index);
	
	/**
	 * Removes the specified beat from the beat list, and returns the removed beat. 
	 * Returns null if beat is not found in the list.
	 * @param beat to be removed from the list
	 * @return the removed beat from the list, return null if beat is not found in the list
	 * @throws IllegalArgumentException
	 */
	public IBeatAnnotation remove(IBeatAnnotation beat) throws IllegalArgumentException;
	
	/**
	 * Removes the first beat in the list and returns it. Returns null if the list 
	 * is empty.
	 * @return first beat in the list, null if list is empty
	 */
	public IBeatAnnotation removeFirstBeat();
	
	/**
	 * removes the last beat in the list and returns it. Returns null if list is empty
	 * @return last beat in the list, null if list is empty
	 */
	public IBeatAnnotation removeLastBeat();

	/**
	 * Removes all annotations with the specified annotationcode in the lists. 
	 * @param annotationCode to be removed from the list.
	 */
	public void removeAnnotations(int annotationCode);
	
	/**
	 * Removes all annotations with the given MIT label character.
	 */
	public void removeAnnotations(char annotationLabel);
	/**
	 * Removes all annotations whose label matches the given string; an invalid label throws
	 * IllegalArgumentException.
	 */
	public void removeAnnotations(String annotationLabel) throws IllegalArgumentException;
	
	/**
	 * Return the number of beats in the list
	 * @return number of beats in the list
	 */
	public int size();
	
	/**
	 * Set the time units of the list to samples
	 */
	public void setTimeUnitsInSamples();

	/**
	 * Set the time units of the list to milliseconds
	 */
	public void setTimeUnitsInMS();
	
	/**
	 * Returns true when beat times in this list are counted in samples.
	 */
	public boolean isTimeInSamples();
		
	/**
	 * Returns true when beat times in this list are counted in milliseconds.
	 */
	public boolean isTimeInMS();

	/**
	 * Beat times of all entries, in the list's current time units.
	 */
	public long[] getBeatTimes();
	
	/**
	 * Annotations as a List.
	 */
	public List<IBeatAnnotation> getAnnotationList();
	
	// helper methods to perform specialized analysis with critical dependencies on some of the above
	public long[] getBeatTimesOf(String annotLabel) throws IllegalArgumentException;
	/**
	 * Returns the beat times whose annotation code matches annotType.
	 */
	public long[] getBeatTimesOf(int annotType) throws IllegalArgumentException;
	/**
	 * Returns the list index of the beat at beatTime.
	 */
	public int getIndexOfBeatTime(long beatTime) throws IllegalArgumentException;
	/**
	 * The interval methods below throw InsufficientDataException when the list has too few beats
	 * to form intervals.
	 */
	public int getMeanRRInterval() throws InsufficientDataException;
	public int getMeanNormalRRInterval() throws InsufficientDataException;
	public int[] getNormalRRSeries() throws InsufficientDataException;
	public int[] getRRIntervals() throws InsufficientDataException;
	public int getNormalPreRRInterval() throws InsufficientDataException;
	public int getNormalPostRRInterval() throws InsufficientDataException;
	/**
	 * Returns the intervals before and after the beat at sampleTime, as long values.
	 */
	public long getPreRRInterval(long sampleTime);
	public long getPostRRInterval(long sampleTime);
	public int getNumberOfNormals() throws InsufficientDataException;
	public int numberOfEctopics() throws InsufficientDataException;
	
	/**
	 * Prints the list contents.
	 */
	public void print();
}
