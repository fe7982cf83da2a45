package com.norrador.ecg.io.exceptions;

/**
 * This class implements an Exception, which is thrown, when no measurements 
 * exist in the ECG file.
 */
public class NoMeasurementsException extends java.lang.Exception {

	private static final long serialVersionUID = 1L;
	private String note_;

    /**
     * The note is passed as given, so toString returns null after this constructor.
     */
    public NoMeasurementsException() {
    	this(null);
	}

    public NoMeasurementsException(String note) {
        note_ = note;
	}

    /**
     * Returns only the note, with no class name; getMessage is always null.
     */
    @Override
    public String toString() {
		return note_;
	}

}
