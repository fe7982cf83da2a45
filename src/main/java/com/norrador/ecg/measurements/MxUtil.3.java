package com.norrador.ecg.measurements;

import com.norrador.ecg.IBeatAnnotationList;
import com.norrador.ecg.IPatientEcg;
import com.norrador.ecg.exceptions.ECGDataNotAvailableException;
import com.norrador.ecg.exceptions.InsufficientDataException;
import com.norrador.measurements.IQrstFeature;
import com.norrador.measurements.IQrstFeatureList;
import com.norrador.util.Algorithms;

/*
 * Static helpers that read per-lead feature values (amplitudes, durations and
 * ST-segment points) from a feature list, falling back across alternative
 * feature names and substituting an invalid marker when a value is missing.
 */
public final class MxUtil {
    /**
     * The order is fixed and shared by every 12-element result. Index 3 is aVR, which the
     * amplitude readers sign-flip, so reordering these labels moves that inversion to another
     * lead.
     */
    public static final String[] LEAD_LABELS = {"I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6"};

    /**
     * This is the first six entries of LEAD_LABELS in the same order. A 6-lead result therefore
     * lines up index-for-index with the first six slots of a 12-lead one, and aVR stays at index
     * 3.
     */
    public static final String[] LEAD6L_LABELS = {"I", "II", "III", "aVR", "aVL", "aVF"};

    

    /**
     * Retrieves the GLOBAL HEARTRATE from the "ALL LEADS" measurements of
     * the supplied {@link IPatientEcg}.
     * @param ecg the ecg
     * @return the HEARTRATE or <code>-1</code>
     * @throws ECGDataNotAvailableException
     * @throws InsufficientDataException 
     */
    public static int getGlobalHR(IPatientEcg ecg) throws ECGDataNotAvailableException,
    InsufficientDataException {
       return getGlobalHR("ALL LEADS", ecg);
    }
    
    /**
     * Retrieves the GLOBAL HEARTRATE from the <code>mxalg</code> measurements
     * (falling back to other measurement sets) of the supplied {@link IPatientEcg}.
     * If no GLOBAL HEARTRATE is available, the HEARTRATE is derived from the supplied
     * {@link IPatientEcg}'s {@link IBeatAnnotationList}.
     * @param mxalg the measurement algorithm to fetch from
     * @param ecg the ecg
     * @return the HEARTRATE, or -1
     * @throws ECGDataNotAvailableException
     * @throws InsufficientDataException 
     */
    public static int getGlobalHR(String mxalg, IPatientEcg ecg) throws ECGDataNotAvailableException,
    InsufficientDataException {
    	// The requested set is used only if it is non-null and non-empty. Otherwise "ALL LEADS",
    	// "HP Xli", "GE12SL" and "GE 12SL" are tried in that order, and the first non-empty set
    	// wins.
    	IQrstFeatureList mmx = ecg.getMeasurements(mxalg);
    	if( mmx==null || mmx.size()==0 ) mmx = ecg.getMeasurements("ALL LEADS");
        if( mmx==null || mmx.size()==0 ) mmx = ecg.getMeasurements("HP Xli");
        if( mmx==null || mmx.size()==0 ) mmx = ecg.getMeasurements("GE12SL");
        if( mmx==null || mmx.size()==0 ) mmx = ecg.getMeasurements("GE 12SL");
        
        // If every set came back null, mmx is still null here and this call throws
        // NullPointerException. An empty but non-null set simply yields no feature.
        IQrstFeature feat = mmx.get("GLOBAL HEARTRATE");
        // Both spellings of the feature name are accepted, with the single-word form checked
        // first.
        if( feat==null ) feat = mmx.get("GLOBAL HEART RATE");
        // The beat-annotation rate is used only when neither heart-rate feature exists in the
        // chosen set. A stored feature always takes precedence over the derived rate.
        if( feat==null ) {
        	IBeatAnnotationList annotations = ecg.getBeatAnnotations();
        	// Only a positive mean normal RR interval is converted. A zero or negative mean falls
        	// through to -1 rather than reaching rr2HR.
        	if( annotations!=null && annotations.getMeanNormalRRInterval()>0 ) {
        		// Any exception from getSampleRate or rr2HR is rethrown as
        		// ECGDataNotAvailableException with a sample-rate message. The original exception
        		// is not attached.
        		try {
        			return(Algorithms.rr2HR(annotations.getMeanNormalRRInterval(),ecg.getSampleRate()));
        		} catch( Exception err ) {
        			throw new ECGDataNotAvailableException("Error obtaining sample rate of the ECG");
        		}
        	}
        	// -1 means no stored heart rate and no usable RR interval. It is also returned when
        	// the ECG has no beat annotations.
        	return(-1);
        }
        // The cast narrows whatever intValue returns to int.
        return((int)feat.intValue());
    }
    
    /**
     * Retrieves the GLOBAL HEARTRATE from the supplied {@link IQrstFeatureList}.
     * @param mmx the measurements list
     * @return the HEARTRATE, or -1
     */
    public static int getGlobalHR(IQrstFeatureList mmx) {
        // Unlike the IPatientEcg overload, this one tries no fallback sets and no beat-annotation
        // derivation. Passing a null list throws NullPointerException.
        IQrstFeature feat = mmx.get("GLOBAL HEARTRATE");
        if( feat==null ) feat = mmx.get("GLOBAL HEART RATE");
        if( feat==null ) return(-1);
        return((int)feat.intValue());
    }

    /**
     * Retrieves the feature CONTIG ABN Q from the supplied {@link IQrstFeatureList}
     * for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getContigAbnQ(IQrstFeatureList mmx) {
        return(getContigAbnQ(mmx, LEAD_LABELS));
    }
    
    /**
     * Retrieves the feature CONTIG ABN Q from the supplied {@link IQrstFeatureList}
     * for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LContigAbnQ(IQrstFeatureList mmx) {
        return(getContigAbnQ(mmx, LEAD6L_LABELS));
    }
    
    /**
     * Retrieves the feature CONTIG ABN Q from the supplied {@link IQrstFeatureList}
     * for each of the supplied <code>leadids</code>.
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getContigAbnQ(IQrstFeatureList mmx, String[] LEADIDS) {
        // One slot per requested lead, in LEADIDS order. An empty LEADIDS yields an empty array.
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            // Keys are the lead label, a space, then the feature name, for example "V1 CONTIG ABN
            // Q".
            IQrstFeature feat = mmx.get(LEADIDS[i] + " CONTIG ABN Q");
            // A missing feature and a failing intValue both give 0, so a result of 0 cannot
            // distinguish absence from a stored zero.
            if( feat==null ) {
                mx[i] = 0;
            } else {
                try {
                    mx[i] = (int)feat.intValue();
                } catch (Exception err) {
                    mx[i] = 0;
                }
            }
        }
        return(mx);
    }
    
    /**
     * Retrieves the feature CONTIG ST ELEV from the supplied {@link IQrstFeatureList}
     * for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getContigSTE(IQrstFeatureList mmx) {
        return(getContigSTE(mmx, LEAD_LABELS));
    }

    /**
     * Retrieves the feature CONTIG ST ELEV from the supplied {@link IQrstFeatureList}
     * for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LContigSTE(IQrstFeatureList mmx) {
        return(getContigSTE(mmx, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature CONTIG ST ELEV from the supplied {@link IQrstFeatureList}
     * for each of the supplied <code>leadids</code>.
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getContigSTE(IQrstFeatureList mmx, String[] LEADIDS) {
        // Same pattern as getContigAbnQ with the "CONTIG ST ELEV" suffix. Missing or failing
        // readings give 0.
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            IQrstFeature feat = mmx.get(LEADIDS[i] + " CONTIG ST ELEV");
            if( feat==null ) {
                mx[i] = 0;
            } else {
                try {
                    mx[i] = (int)feat.intValue();
                } catch (Exception err) {
                    mx[i] = 0;
                }
            }    // if ;;
        }    // for i ;;
        return(mx);
    }
    
    /**
     * Retrieves the feature CONTIG ST DEP from the supplied {@link IQrstFeatureList}
     * for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getContigSTD(IQrstFeatureList mmx) {
        return(getContigSTD(mmx, LEAD_LABELS));
    }

    /**
     * Retrieves the feature CONTIG ST DEP from the supplied {@link IQrstFeatureList}
     * for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LContigSTD(IQrstFeatureList mmx) {
        return(getContigSTD(mmx, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature CONTIG ST DEP from the supplied {@link IQrstFeatureList}
     * for each of the supplied <code>leadids</code>.
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getContigSTD(IQrstFeatureList mmx, String[] LEADIDS) {
        // Same pattern as getContigAbnQ with the "CONTIG ST DEP" suffix. Missing or failing
        // readings give 0.
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            IQrstFeature feat = mmx.get(LEADIDS[i] + " CONTIG ST DEP");
            if( feat==null ) {
                mx[i] = 0;
            } else {
                try {
                    mx[i] = (int)feat.intValue();
                } catch (Exception err) {
                    mx[i] = 0;
                }
            }
        }
        return(mx);
    }

    /**
     * Retrieves the feature TALL T from the supplied {@link IQrstFeatureList}
     * for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getTallT(IQrstFeatureList mmx) {
        return(getTallT(mmx, LEAD_LABELS));
    }

    /**
     * Retrieves the feature TALL T from the supplied {@link IQrstFeatureList}
     * for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LTallT(IQrstFeatureList mmx) {
        return(getTallT(mmx, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature TALL T from the supplied {@link IQrstFeatureList}
     * for each of the supplied <code>leadids</code>.
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getTallT(IQrstFeatureList mmx, String[] LEADIDS) {
        // Same pattern as getContigAbnQ with the "TALL T" suffix. Missing or failing readings give
        // 0.
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            IQrstFeature feat = mmx.get(LEADIDS[i] + " TALL T");
            if( feat==null ) {
                mx[i] = 0;
            } else {
                try {
                    mx[i] = (int)feat.intValue();
                } catch (Exception err) {
                    mx[i] = 0;
                }
            }
        }
        return(mx);
    }

    /**
     * Retrieves the feature CONTIG TALL T from the supplied {@link IQrstFeatureList}
     * for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getContigTallT(IQrstFeatureList mmx) {
        return(getContigTallT(mmx, LEAD_LABELS));
    }

    /**
     * Retrieves the feature CONTIG TALL T from the supplied {@link IQrstFeatureList}
     * for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LContigTallT(IQrstFeatureList mmx) {
        return(getContigTallT(mmx, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature CONTIG TALL T from the supplied {@link IQrstFeatureList}
     * for each of the supplied <code>leadids</code>.
     * Invalid readings are replaced with zero.
     * @param mmx the measurements
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getContigTallT(IQrstFeatureList mmx, String[] LEADIDS) {
        // Same pattern as getContigAbnQ with the "CONTIG TALL T" suffix. Missing or failing
        // readings give 0.
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            IQrstFeature feat = mmx.get(LEADIDS[i] + " CONTIG TALL T");
            if( feat==null ) {
                mx[i] = 0;
            } else {
                try {
                    mx[i] = (int)feat.intValue();
                } catch (Exception err) {
                    mx[i] = 0;
                }
            }
        }
        return(mx);
    }

    /**
     * Retrieves the feature "STJ" from the supplied {@link IQrstFeatureList}
     * for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getSTJ(IQrstFeatureList mmx) {
        // 32767, the largest signed 16-bit value, is the invalid marker used by all fixed-lead
        // wrappers of the value readers. Callers should compare against it, not against 0, since 0
        // is a legitimate reading.
        return(getSTJ(mmx, 32767, LEAD_LABELS));
    }

    /**
     * Retrieves the feature "STJ" from the supplied {@link IQrstFeatureList}
     * for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LSTJ(IQrstFeatureList mmx) {
        return(getSTJ(mmx, 32767, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature "STJ" from the supplied {@link IQrstFeatureList}
     * for each of the supplied <code>leadids</code>.
     * @param mmx the measurements
     * @param invalidv the value to replace invalid readings
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     * <p>Invalid readings will be replaced by <code>invalidv</code></p>
     */
    public static int[] getSTJ(IQrstFeatureList mmx, int invalidv, String[] LEADIDS) {
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            // Names are tried in order "STJ", "STONSET", "ST ONSET", and the first one present
            // wins.
            IQrstFeature feat = mmx.get(LEADIDS[i] + " STJ");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " STONSET");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " ST ONSET");
            if( feat==null ) {
                mx[i] = invalidv;
            } else {
                // There is no try here, unlike the other readers. An exception from intValue
                // propagates to the caller instead of becoming invalidv.
                mx[i] = (int)feat.intValue();
            }
        }
        return(mx);
    }

    /**
     * Retrieves the feature "STJ60" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getSTJ60(IQrstFeatureList mmx) {
        return(getSTJ60(mmx, 32767, LEAD_LABELS));
    }

    /**
     * Retrieves the feature "STJ60" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LSTJ60(IQrstFeatureList mmx) {
        return(getSTJ60(mmx, 32767, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature "STJ60" from the supplied {@link IQrstFeatureList} for
     * each of the supplied <code>leadids</code>.
     * @param mmx the measurements
     * @param invalidv the value to replace invalid readings
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getSTJ60(IQrstFeatureList mmx, int invalidv, String[] LEADIDS) {
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            // falls back to the ST midpoint when no ST60 is present
            IQrstFeature feat = mmx.get(LEADIDS[i] + " STJ60");
            // After "STJ60", the names are tried in order "ST60", "STMID", "ST MID". The first one
            // present wins, and invalidv is used only if all four are absent.
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " ST60");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " STMID");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " ST MID");
            if( feat==null ) {
                mx[i] = invalidv;
            } else {
                try {
                    mx[i] = (int)feat.intValue();
                } catch(Exception err) {
                    mx[i] = (int)feat.intValue();
                }
            }
        }
        return(mx);
    }

    /**
     * Retrieves the feature "STJ80" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getSTJ80(IQrstFeatureList mmx) {
        return(getSTJ80(mmx, 32767, LEAD_LABELS));
    }

    /**
     * Retrieves the feature "STJ80" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LSTJ80(IQrstFeatureList mmx) {
        return(getSTJ80(mmx, 32767, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature "STJ80" from the supplied {@link IQrstFeatureList} for each of
     * the supplied <code>leadids</code>.
     * @param mmx the measurements
     * @param invalidv the value to replace invalid readings
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getSTJ80(IQrstFeatureList mmx, int invalidv, String[] LEADIDS) {
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            // falls back to the ST end when no ST80 is present
            IQrstFeature feat = mmx.get(LEADIDS[i] + " STJ80");
            // After "STJ80", the names are tried in order "ST80MS", "ST80", "ST 80MS", "STEND",
            // "ST END". Any 80 ms name is preferred over an ST end value.
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " ST80MS");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " ST80");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " ST 80MS");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " STEND");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " ST END");
            if( feat==null ) {
                mx[i] = invalidv;
            } else {
                try {
                    mx[i] = (int)feat.intValue();
                } catch(Exception err) {
                    mx[i] = (int)feat.intValue();
                }
            }
        }
        return(mx);
    }

    /**
     * Retrieves the feature "Q AMP" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getQAmp(IQrstFeatureList mmx) {
        return(getQAmp(mmx, 32767, LEAD_LABELS));
    }

    /**
     * Retrieves the feature "Q AMP" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LQAmp(IQrstFeatureList mmx) {
        return(getQAmp(mmx, 32767, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature "Q AMP" from the supplied {@link IQrstFeatureList} for each of
     * the supplied <code>leadids</code>.
     * @param mmx the measurements
     * @param invalidv the value to replace invalid readings
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getQAmp(IQrstFeatureList mmx, int invalidv, String[] LEADIDS) {
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            // "Q AMP" is tried before "QAMP". invalidv marks leads with neither name.
            IQrstFeature feat = mmx.get(LEADIDS[i] + " Q AMP");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " QAMP");
            if( feat==null ) {
                mx[i] = invalidv;
            } else {
                try {
                    mx[i] = (int)feat.intValue();
                } catch(Exception err) {
                    mx[i] = (int)feat.intValue();
                }
            }
        }    // for i ;;
        // Index 3 is aVR in both built-in label arrays, and its sign is flipped here. For example,
        // a stored -300 is returned as 300. The flip applies only when isValid accepts the value.
        // LEADIDS needs at least four entries, or this index throws.
        if( isValid(mx[3]) ) mx[3] = -mx[3];
        return(mx);
    }

    /**
     * Retrieves the feature "Q DUR" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getQDur(IQrstFeatureList mmx) {
        return(getQDur(mmx, 32767, LEAD_LABELS));
    }

    /**
     * Retrieves the feature "Q DUR" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LQDur(IQrstFeatureList mmx) {
        return(getQDur(mmx, 32767, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature "Q DUR" from the supplied {@link IQrstFeatureList} for each of
     * the supplied <code>leadids</code>.
     * @param mmx the measurements
     * @param invalidv the value to replace invalid readings
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getQDur(IQrstFeatureList mmx, int invalidv, String[] LEADIDS) {
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            // "Q DUR" is tried before "QDUR". A missing feature and a failing intValue both give
            // invalidv. Durations get no aVR sign flip.
            IQrstFeature feat = mmx.get(LEADIDS[i] + " Q DUR");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " QDUR");
            if( feat==null ) {
                mx[i] = invalidv;
            } else {
                try {
                    mx[i] = (int)feat.intValue();
                } catch(Exception err) {
                    mx[i] = invalidv;
                }
            }
        }
        return(mx);
    }

    /**
     * Retrieves the feature "R AMP" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getRAmp(IQrstFeatureList mmx) {
        return(getRAmp(mmx, 32767, LEAD_LABELS));
    }

    /**
     * Retrieves the feature "R AMP" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LRAmp(IQrstFeatureList mmx) {
        return(getRAmp(mmx, 32767, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature "R AMP" from the supplied {@link IQrstFeatureList} for each of
     * the supplied <code>leadids</code>.
     * @param mmx the measurements
     * @param invalidv the value to replace invalid readings
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getRAmp(IQrstFeatureList mmx, int invalidv, String[] LEADIDS) {
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            // "R AMP" is tried before "RAMP". A missing feature and a failing intValue both give
            // invalidv.
            IQrstFeature feat = mmx.get(LEADIDS[i] + " R AMP");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " RAMP");
            if( feat==null ) {
                mx[i] = invalidv;
            } else {
                try {
                    mx[i] = (int)feat.intValue();
                } catch(Exception err) {
                    mx[i] = invalidv;
                }
            }
        }    // for i ;;
        // Same aVR rule as the Q and S amplitudes: index 3 is sign-flipped only when isValid
        // accepts it. LEADIDS must hold at least four entries.
        if( isValid(mx[3]) ) mx[3] = -mx[3];
        return(mx);
    }

    /**
     * Retrieves the feature "R DUR" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getRDur(IQrstFeatureList mmx) {
        return(getRDur(mmx, 32767, LEAD_LABELS));
    }

    /**
     * Retrieves the feature "R DUR" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LRDur(IQrstFeatureList mmx) {
        return(getRDur(mmx, 32767, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature "R DUR" from the supplied {@link IQrstFeatureList} for each of
     * the supplied <code>leadids</code>.
     * @param mmx the measurements
     * @param invalidv the value to replace invalid readings
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getRDur(IQrstFeatureList mmx, int invalidv, String[] LEADIDS) {
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            // "R DUR" is tried before "RDUR". Missing or failing readings give invalidv, and there
            // is no sign flip.
            IQrstFeature feat = mmx.get(LEADIDS[i] + " R DUR");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " RDUR");
            if( feat==null ) {
                mx[i] = invalidv;
            } else {
                try {
                    mx[i] = (int)feat.intValue();
                } catch(Exception err) {
                    mx[i] = invalidv;
                }
            }
        }
        return(mx);
    }

    /**
     * Retrieves the feature "S AMP" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getSAmp(IQrstFeatureList mmx) {
        return(getSAmp(mmx, 32767, LEAD_LABELS));
    }

    /**
     * Retrieves the feature "S AMP" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LSAmp(IQrstFeatureList mmx) {
        return(getSAmp(mmx, 32767, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature "S AMP" from the supplied {@link IQrstFeatureList} for each of
     * the supplied <code>leadids</code>.
     * @param mmx the measurements
     * @param invalidv the value to replace invalid readings
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getSAmp(IQrstFeatureList mmx, int invalidv, String[] LEADIDS) {
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            // "S AMP" is tried before "SAMP". A missing feature and a failing intValue both give
            // invalidv.
            IQrstFeature feat = mmx.get(LEADIDS[i] + " S AMP");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " SAMP");
            if( feat==null ) {
                mx[i] = invalidv;
            } else {
                try {
                    mx[i] = (int)feat.intValue();
                } catch(Exception err) {
                    mx[i] = invalidv;
                }
            }
        }    // for i ;;
        // Same aVR rule as the Q and R amplitudes: index 3 is sign-flipped only when isValid
        // accepts it. LEADIDS must hold at least four entries.
        if( isValid(mx[3]) ) mx[3] = -mx[3];
        return(mx);
    }

    /**
     * Retrieves the feature "S DUR" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getSDur(IQrstFeatureList mmx) {
        return(getSDur(mmx, 32767, LEAD_LABELS));
    }

    /**
     * Retrieves the feature "S DUR" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LSDur(IQrstFeatureList mmx) {
        return(getSDur(mmx, 32767, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature "S DUR" from the supplied {@link IQrstFeatureList} for each of
     * the supplied <code>leadids</code>.
     * @param mmx the measurements
     * @param invalidv the value to replace invalid readings
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getSDur(IQrstFeatureList mmx, int invalidv, String[] LEADIDS) {
        int mx[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            // "S DUR" is tried before "SDUR". Missing or failing readings give invalidv, and there
            // is no sign flip.
            IQrstFeature feat = mmx.get(LEADIDS[i] + " S DUR");
            if( feat==null ) feat = mmx.get(LEADIDS[i] + " SDUR");
            if( feat==null ) {
                mx[i] = invalidv;
            } else {
                try {
                    mx[i] = (int)feat.intValue();
                } catch(Exception err) {
                    mx[i] = invalidv;
                }
            }
        }
        return(mx);
    }

    /**
     * Retrieves the feature "T AMP" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getTPosAmp(IQrstFeatureList mmx) {
        return(getTPosAmp(mmx, 32767, LEAD_LABELS));
    }

    /**
     * Retrieves the feature "T AMP" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LTPosAmp(IQrstFeatureList mmx) {
        return(getTPosAmp(mmx, 32767, LEAD6L_LABELS));
    }

    /**
     * Retrieves the feature "T AMP" from the supplied {@link IQrstFeatureList} for each of
     * the supplied <code>leadids</code>.
     * @param mmx the measurements
     * @param invalidv the value to replace invalid readings
     * @param LEADIDS the leadids to retrieve (e.g., {"I","II","V1"})
     * @return an array with the same length as <code>leadids</code>.
     */
    public static int[] getTPosAmp(IQrstFeatureList mmx, int invalidv, String[] LEADIDS) {
    	// Every call prints a banner and the full feature listing to standard output, so output
    	// grows with each lead set processed.
    	System.out.println("getTPosAmp:: -------------------------------------");
    	mmx.list();
        // t_amp collects the positive-going T amplitude and tp_amp the negative-going one for each
        // lead. Only t_amp is returned, so callers of this method get no value from the negative
        // side.
        int t_amp[]  = new int[LEADIDS.length];
        int tp_amp[] = new int[LEADIDS.length];
        for(int i=0; i<LEADIDS.length; i++) {
            IQrstFeature feat = mmx.get(LEADIDS[i] + " S DUR");
            // Both slots start at invalidv so the comparisons below can tell "nothing found yet"
            // from a real reading. Any slot still equal to invalidv after the loop means no
            // matching feature existed.
            t_amp[i] = invalidv;
            tp_amp[i] = invalidv;

            // 1. does this lead have a T AMP?
            feat = mmx.get(LEADIDS[i] + " TPOS AMP");
            if( feat==null ) {
                feat = mmx.get(LEADIDS[i] + " T AMP");
            }
            if( feat==null ) {
			  feat = mmx.get(LEADIDS[i] + " TAMP");
            }
            if( feat==null ) {
                System.out.println("getTPosAmp:: Cannot find " + LEADIDS[i] + " T AMP");
            } else {
            	// A reading of zero or more goes to t_amp and a negative one to tp_amp. For
            	// example, a "T AMP" of -150 leaves t_amp at invalidv and sets tp_amp to -150.
            	if( feat.intValue()>=0 ) t_amp[i] = (int)feat.intValue(); else tp_amp[i] = (int)feat.intValue();
            }
            // keep the largest of the numbered TPOS amplitudes
            for(int k=1; k<5; k++) {
                feat = mmx.get(LEADIDS[i] + " TPOS" + k + " AMP");
                if( feat==null ) continue;
                if( t_amp[i]==invalidv || feat.intValue()>t_amp[i] ) t_amp[i] = (int)feat.intValue();
            }
            
            // 2. does this lead have a TNEG AMP?
            feat = mmx.get(LEADIDS[i] + " TNEG AMP");
            if( feat==null ) {
                feat = mmx.get(LEADIDS[i] + " Tp AMP");
            }
            if( feat==null ) {
			  feat = mmx.get(LEADIDS[i] + " TpAMP");
            }
            if( feat!=null ) {
            	// A non-negative TNEG reading can still raise t_amp, and a negative one lowers
            	// tp_amp only if it is more negative. For example, with tp_amp at -80, a reading
            	// of -120 replaces it and a reading of -60 does not.
            	if( feat.intValue()>=0 ) {
            		if( t_amp[i]==invalidv || feat.intValue()>t_amp[i] ) t_amp[i] = (int)feat.intValue();
            	} else {
            		if( tp_amp[i]==invalidv || feat.intValue()<tp_amp[i] ) tp_amp[i] = (int)feat.intValue();
            	}
            }
            // numbered TNEG amplitudes
            for(int k=1; k<5; k++) {
                feat = mmx.get(LEADIDS[i] + " TNEG" + k + " AMP");
                if( feat==null ) continue;
                if( t_amp[i]==invalidv || feat.intValue()<tp_amp[i] ) {
                	tp_amp[i] = (int)feat.intValue();
                }
            }
        }    // for i ;;
        // Index 3 is negated whatever lead sits there. That is aVR in both LEAD_LABELS and
        // LEAD6L_LABELS, and the negation applies only when isValid accepts the value. A LEADIDS
        // array shorter than four entries makes this index throw ArrayIndexOutOfBoundsException.
        if( isValid(t_amp[3]) ) t_amp[3] = -t_amp[3];
        return(t_amp);
    }

    /**
     * Retrieves the feature "T AMP" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * <li>"V1"</li>
     * <li>"V2"</li>
     * <li>"V3"</li>
     * <li>"V4"</li>
     * <li>"V5"</li>
     * <li>"V6"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 12 elements
     */
    public static int[] getTNegAmp(IQrstFeatureList mmx) {
        return(getTNegAmp(mmx, 32767, LEAD_LABELS));
    }

    /**
     * Retrieves the feature "T AMP" from the supplied {@link IQrstFeatureList} for:
     * <ol>
     * <li>"I"</li>
     * <li>"II"</li>
     * <li>"III"</li>
     * <li>"aVR"</li>
     * <li>"aVL"</li>
     * <li>"aVF"</li>
     * </ol>
     * @param mmx the measurements
     * @return an array with 6 elements
     */
    public static int[] get6LTNegAmp(IQrstFeatureList mmx) {
        return(getTNegAmp(mmx, 32767, LEAD6L_LABELS));
    }

}
