package com.norrador.ecg;

import java.io.Serializable;

/**
 * BeatAnnotation - a standardized implementation of
 * a beat annotation (type), using the MIT annotation
 * codes and labels.
 */
public class BeatAnnotation implements IMITAnnotationConstants, IBeatAnnotation, Serializable, Cloneable {
	/**
	 * Serialized instances whose stored value differs from this one cannot be deserialized.
	 */
	private static final long   serialVersionUID = 1;

	/// Time of beat occurrence
	private long time_mark_;

	/// Beat annotation code (designation)
	private int  annotation_code_;

	/// optional beat note
	private String note_;

	/** Create a BeatAnnotation. An unknown label yields code 0
	 * @param offset the time offset of the annotation
	 * @param beat_label the beat designation
	 * @exception IllegalArgumentException when parameter values
	 *    are input out of range
	 */
	public BeatAnnotation(long offset, String beat_label)
		throws IllegalArgumentException {

		// The time is set only in the constructors and is rejected below 0, so getBeatTime never
		// returns a negative value.
		if ( offset < 0 ) {
			throw new IllegalArgumentException(
				"BeatAnnotation:: "+
				"constructor - "+
				"beat offset must be >= 0 ["+
				offset+
				"]"
			);
		}

		if ( beat_label == null ) {
			throw new IllegalArgumentException(
				"BeatAnnotation:: "+
				"constructor - "+
				"null beat label"
			);
		}

		// set attributes
		time_mark_ = offset;
		setBeatCode(beat_label);
	}

	public BeatAnnotation(long offset, int code)
		throws IllegalArgumentException {

		if ( offset < 0 ) {
			throw new IllegalArgumentException(
				"BeatAnnotation:: "+
				"constructor - "+
				"beat offset must be >= 0 ["+
				offset+
				"]"
			);
		}

		// The code is checked here and again in setBeatCode(int), so both checks reject the same
		// values.
		if ( code < 0 ) {
			throw new IllegalArgumentException(
				"BeatAnnotation:: "+
				"constructor - "+
				"beat code must be >= 0 ["+
				code+
				"]"
			);
		}

		// set attributes
		time_mark_ = offset;
		setBeatCode(code);
	}

	/** Create a BeatAnnotation. 
	 * @param offset the time offset of the annotation
	 * @param beat_label the beat designation
	 * @param note optional beat information
	 * @exception IllegalArgumentException when parameter values
	 *    are input out of range
	 */
	public BeatAnnotation(long offset, 
												String beat_label, String note) 
		throws IllegalArgumentException {

		if ( offset < 0 ) {
			throw new IllegalArgumentException(
				"BeatAnnotation:: "+
				"constructor - "+
				"beat offset must be >= 0 ["+
				offset+
				"]"
			);
		}

		if ( beat_label == null ) {
			throw new IllegalArgumentException(
				"BeatAnnotation:: "+
				"constructor - "+
				"null beat label"
			);
		}

		// set attributes
		time_mark_ = offset;
		setBeatCode(beat_label);
		// The note may be null, and getBeatNote then returns null. The two-argument constructors
		// always leave it null.
		note_ = note;
	}

	public BeatAnnotation(long offset, 
												int code, String note) 
		throws IllegalArgumentException {

		if ( offset < 0 ) {
			throw new IllegalArgumentException(
				"BeatAnnotation:: "+
				"constructor - "+
				"beat offset must be >= 0 ["+
				offset+
				"]"
			);
		}

		if ( code < 0 ) {
			throw new IllegalArgumentException(
				"BeatAnnotation:: "+
				"constructor - "+
				"beat code must be >= 0 ["+
				code+
				"]"
			);
		}

		// set attributes
		time_mark_ = offset;
		setBeatCode(code);
		note_ = note;
	}

    /** Clone a BeatAnnotation. 
	 * This clone procedure uses a shallow copy and does not clone 
	 * reference attributes
	 * @return IBeatAnnotation the cloned beat annotation
     */
	public IBeatAnnotation clone() {
		// The class implements Cloneable, so the catch below is never reached. The copy shares the
		// same note_ reference as the original.
		try {
			// clone this
			return (IBeatAnnotation) super.clone();
		} catch ( CloneNotSupportedException e ) {
			throw new InternalError(e.toString());
		}
	}

	/** Set the beat code from its name
	 * @param beat_label the new beat designation
	 * @exception IllegalArgumentException when null input
	 */
	public void setBeatCode(String beat_label) throws IllegalArgumentException {

		if ( beat_label == null ) {
			throw new IllegalArgumentException(
				"BeatAnnotation:: setBeatCode - null beat code"
			);
		}

		// An unmatched label leaves code 0, which isMITNotQrs reports as true. Matching is exact
		// and case-sensitive, and the first matching index wins.
		annotation_code_ = 0;

		for ( int i=0; i<ANNOT_NAMES.length; i++ ) {

			if ( ANNOT_NAMES[i].equals(beat_label) ) {
				annotation_code_ = i;
				break;
			}
		}
	}

	/** Set the beat code
	 * @param code the new beat code
	 * @exception IllegalArgumentException when parameter values
	 *    are input out of range
	 */
	public void setBeatCode(int code) throws IllegalArgumentException {

		if ( code < 0 ) {
			throw new IllegalArgumentException(
				"BeatAnnotation:: "+
				"constructor - "+
				"beat code must be >= 0 ["+
				code+
				"]"
			);
		}

		annotation_code_ = code;
	}

	/** Get the beat code
	 * @return int the current beat code
	 */
	public int getBeatCode() {
		return annotation_code_;
	}

	/** Get the beat label translated from the beat code
	 * @return char the current beat symbolic label
	 */
	public char getBeatLabel() {
		// setBeatCode(int) accepts any code of 0 or more, but codes of 49 and above give 'x' here
		// and in the two methods below.
		if ( ( annotation_code_ >= 0 ) && ( annotation_code_ < 49 ) ) return ANNOT_LABELS[annotation_code_];
		else return 'x';
	}

	/** Get the beat label translated from the beat code
	 * @return String the current beat symbolic label
	 */
	public String getBeatLabelString() {

		if ( ( annotation_code_ >= 0 ) && ( annotation_code_ < 49 ) ) {
			char[] outstr = new char[1];
			outstr[0] = ANNOT_LABELS[annotation_code_];
			return new String(outstr);
		} else return "x";
	}

	/** Get the beat name translated from the beat code
	 * @return String the current beat full name
	 */
	public String getBeatName() {

		if ( ( annotation_code_ >= 0 ) && ( annotation_code_ < 49 ) ) 
			return ANNOT_NAMES[annotation_code_];
		else return "x";
	}

	/** Get the beat's time stamp (offset from start)
	 * @return long the current beat time
	 */
	public long getBeatTime() {
		return time_mark_;
	}

	/** Get the beat's time stamp as int [value will be corrupted if needs to be long]
	 * @return int the current beat time
	 */
	public int getIntBeatTime() {
		// The cast keeps only the low 32 bits, so an offset of 2147483648 comes back as
		// -2147483648.
		return (int) time_mark_;
	}

	/** Get the beat's additional note if any
	 * @return String the beat note
	 */
	public String getBeatNote() {
		return note_;
	}

	/**
	 * Indicate if annotation is normal beat
	 */
	public boolean isMITNormal() {
		// Only code 1 counts as normal, and only code 5 counts as a PVC below.
		if ( annotation_code_ == 1 ) return true;
		else return false;
	}

	/**
	 * Indicate if annotation is not QRS
	 */
	public boolean isMITNotQrs() {
		if ( annotation_code_ == 0 ) return true;
		else return false;
	}

	/**
	 * Indicate if annotation is a PVC
	 */
	public boolean isMITPVC() {
		if ( annotation_code_ == 5 ) return true;
		else return false;
	}

	/**
	 * Print the beat annotation
	 */
	public void print() {
		System.out.println("Beat: "+getBeatTime()+" "+getBeatName());
	}

}
