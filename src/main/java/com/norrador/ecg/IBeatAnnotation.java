package com.norrador.ecg;

/**
 * The ECGBeatAnnotation interface represents a single annotated ECG beat. 
 * @see IBeatAnnotationList
 */
public interface IBeatAnnotation {

	/**
	 * Returns an IBeatAnnotation, so callers need no cast.
	 */
	public IBeatAnnotation clone();
	
	/**
	 * Sets the annotation code to the beat. The annotation code in this case is 
	 * the label (MIT or AHA) of the beat in String format.
	 * @param code annotation code for the beat as a String
	 * @throws IllegalArgumentException
	 */
	public void setBeatCode(String code) throws IllegalArgumentException;
	
	/**
	 * Sets the annotation code to the beat according to the <a href="http://www.physionet.org/physiobank/database/html/mitdbdir/tables.htm#tab_ParmAnnotations">MIT annotation definition</a>
	 * @param code annotation code for the beat
	 * @throws IllegalArgumentException
	 */
	public void setBeatCode(int code) throws IllegalArgumentException;
	
	/**
	 * Returns the integer annotation code of the beat as defined by the 
	 * <a href="http://www.physionet.org/physiobank/database/html/mitdbdir/tables.htm#tab_ParmAnnotations">MIT annotation definition</a>
	 * @return integer annotation code of the beat
	 */
	public int getBeatCode();
		
	/**
	 * Returns the annotation label for the beat. Note that this is using the MIT 
	 * label to define the beat.
	 * @return annotation label for the beat
	 */
	public char getBeatLabel();
	
	/**
	 * Returns the annotation label for the beat as a String. Note that this is
	 * using the MIT label to define the beat.
	 * @return annotation label for the beat as a String
	 */
	public String getBeatLabelString();
	
	/**
	 * Returns the annotation name for the beat. Note that this is using the MIT 
	 * annotation name to define the beat.
	 * @return annotation name for the beat
	 */
	public String getBeatName();
	
	/**
	 * Returns the beat time (R peak position) for the beat.
	 * @return beat time
	 */
	public long getBeatTime();
	
	/**
	 * Returns the beat time (R peak position) as an integer 
	 * @return beat time as integer
	 */
	public int getIntBeatTime();
	
	/**
	 * returns the annotation note for the beat.
	 * @return the annotation note "explanation" for the beat
	 */
	public String getBeatNote();
	
	/*
	 * ********************************************************************************************
	 * Helper methods to determine whether beat is normal or abnormal based on MIT annotation
	 * ********************************************************************************************
	 */
	
	/**
	 * Returns true if the beat is a normal (N) beat, otherwise it returns false
	 * @return true if normal
	 */
	public boolean isMITNormal();
	
	/**
	 * Returns true when the MIT annotation code marks something that is not a QRS complex.
	 */
	public boolean isMITNotQrs();
	/**
	 * Returns true when the MIT annotation classifies the beat as a PVC.
	 */
	public boolean isMITPVC();

}
