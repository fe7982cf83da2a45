package com.norrador.ecg.io.exceptions;

/**
 * This class implements an Exception, which is thrown, when the ECG data read 
 * does not conform to the ECG data file format.
 */
public class InvalidECGFormatException extends java.lang.Exception {

	private static final long serialVersionUID = 1L;
	private String note_;

    public InvalidECGFormatException() {
    	// The note is passed as given, so toString returns null after this constructor; getMessage
    	// stays null either way.
    	this(null);
	}

    public InvalidECGFormatException(String note) {
        note_ = note;
	}


    /**
     * Returns only the note, with no class name, and null when no note was given.
     */
    @Override
    public String toString() {
		return note_;
	}

}
