package com.norrador.ecg.measurements;

import com.norrador.ecg.IBeatAnnotationList;
import com.norrador.ecg.IEcgLead;
import com.norrador.ecg.IEcgQA;
import com.norrador.ecg.IFamilyAlbum;
import com.norrador.ecg.IFamilyPortrait;
import com.norrador.ecg.IPatientEcg;
import com.norrador.ecg.exceptions.ECGDataNotAvailableException;
import com.norrador.ecg.exceptions.InsufficientDataException;
import com.norrador.math.Conversions;
import com.norrador.math.MathFunctions;
import com.norrador.measurements.IQrstFeature;
import com.norrador.measurements.IQrstFeatureList;
import com.norrador.measurements.QrstFeature;
import com.norrador.measurements.QrstFeatureList;
import com.norrador.util.Algorithms;
import com.norrador.util.TextUtil;

import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Contains various and sundry static methods for interpretation of the ECG data: the measurement
 * algorithm utility functions.
 *
 * They map an algorithm's per-lead measurements onto one fixed set of feature names, and read
 * per-lead feature values (amplitudes, durations and ST-segment points) from a feature list,
 * falling back across alternative feature names and substituting an invalid marker when a value is
 * missing. They turn a feature list into per-lead arrays, with one entry per label in the given
 * label list.
 *
 * Every per-lead array is indexed in LEAD_LABELS order (12 leads) or LEAD6L_LABELS order (the six
 * limb leads), and the threshold tables depend on that order. The value 32767 marks an invalid
 * measurement throughout.
 *
 * It holds the lead label tables, helpers that build abnormal Q-wave and hyperacute T-wave
 * results, and helpers that combine per-lead ST tests over st_amplitude, indexed by lead, with
 * elevation thresholds into regional ST elevation and depression results. The plain variants
 * return a nonzero code when a region qualifies. The C variants return the largest qualifying
 * primary-lead amplitude.
 */
public final class MxUtil
{

  /** Short hand for invalid/not available measurement */
  public static final int INVALID_MEAS = 32767;
  /** Short hand for invalid/not available measurement */
  public static final int INVALID      = 32767;
  public static final int HALF_MM = 50;
  public static final int ONE_MM  = 100;

  public static final String[] LEAD_LABELS =
  {
    "I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6"
  };

  /**
   * These are the first six entries of LEAD_LABELS, in the same order.
   */
  public static final String[] LEAD6L_LABELS =
  {
    "I", "II", "III", "aVR", "aVL", "aVF"
  };

  public static final double STS_ANT_THRESHOLD = 20;
  public static final double STS_LAT_THRESHOLD = 30;
  public static final double STS_INF_THRESHOLD = 10;

  private MxUtil()
  {
    // Enforce static behavior
  }


  /**
   * get the algorithms to measure the ECG from configuration properties,
   * if no properties -- use the default list
   *
   * @param properties application properties
   *
   * @return algorithm names read from "ecg.mx.algorithms", or the default list
   */
  static public String[] getMxAlgorithmIDs(Properties properties)
  {
    return getMxAlgorithmIDs(null, properties);
  }


  /**
   * get the algorithms to measure the ECG from configuration properties,
   * if no properties -- use the default list
   *
   * @param domain domain whose "ecg.mxalgorithm." property is looked up first, may be null
   * @param properties application properties
   * 
   * @return algorithm names for the domain, else from "ecg.mx.algorithms", else the default list
   */
  static public String[] getMxAlgorithmIDs(String domain, Properties properties)
  {
    if (properties==null) return getDefaultMxAlgorithmIDs();
    
    List<String> alglist = null;
    
    if (domain==null) {
      if (properties.getProperty("ecg.mx.algorithms")!=null) {
        alglist = TextUtil.parseString(properties.getProperty("ecg.mx.algorithms"), ",");
      }        
    }
    else {
      // The domain-specific key is tried first, then the global "ecg.mx.algorithms", then the
      // built-in list.
      if (properties.getProperty("ecg.mxalgorithm."+domain)!=null) {
        alglist = TextUtil.parseString(properties.getProperty("ecg.mxalgorithm."+domain), ",");
      }        
      if ((alglist==null) && (properties.getProperty("ecg.mx.algorithms")!=null)) {
        alglist = TextUtil.parseString(properties.getProperty("ecg.mx.algorithms"), ",");
      }                
    }
    
    
    if (alglist==null) return getDefaultMxAlgorithmIDs();
            
    String[] alg = new String[alglist.size()];
    for (int i=0; i<alglist.size(); i++) {
      alg[i] = alglist.get(i);
    }
    return alg;
  }

  /**
   * A new array is built on every call, so callers may modify the result.
   */
  static public String[] getDefaultMxAlgorithmIDs() {
    return new String[] {"ALL LEADS","DEFAULT","HP Xli","HP TraceMaster HIS","PYRAMIS","GE12SL","LP15"} ;
  }

   /**
   * get measurements ID for the ECG from configuration properties,
   * if no properties -- use the default list
   *
   * @param properties application properties
   *
   * @return the measurement IDs to look for in the ECG; each entry may list
   * several alternative IDs separated by ';'
   */
  static public String[] getLeadMxIDs(Properties properties)
  {
    return getLeadMxIDs(null, properties);
  }

  static public String[] getLeadMxIDs(String domain, Properties properties)
  {
    if (properties==null) return getDefaultLeadMxIDs();
    
    List<String> mxlist = null;
    
    if (domain==null) {
      if (properties.getProperty("ecg.mx.lead.ids")!=null) {
        mxlist = TextUtil.parseString(properties.getProperty("ecg.mx.lead.ids"), ",");
      }        
    }
    else {
      // The domain-specific key is tried first, then the global "ecg.mx.lead.ids", then the
      // built-in list. Entries are split only on ',', so ';'-separated alternatives stay inside
      // one entry.
      if (properties.getProperty("ecg.mxalgorithm.lead."+domain)!=null) {
        mxlist = TextUtil.parseString(properties.getProperty("ecg.mxalgorithm.lead."+domain), ",");
      }        
      if ((mxlist==null) && (properties.getProperty("ecg.mx.lead.ids")!=null)) {
        mxlist = TextUtil.parseString(properties.getProperty("ecg.mx.lead.ids"), ",");
      }                
    }
    
    
    if (mxlist==null) return getDefaultLeadMxIDs();
            
    String[] mxids = new String[mxlist.size()];
    for (int i=0; i<mxlist.size(); i++) {
      mxids[i] = mxlist.get(i);
    }
    return mxids;
  }

  
  static public String[] getDefaultLeadMxIDs() {
    // Each entry lists alternative IDs separated by ';', in order of preference.
    return new String[]
    {
      // P amplitude and duration
      "P AMP;P POS AMP;PPOS AMP",
      "P DUR;P POS DUR;PPOS DUR",
      // P peak to peak
      "P PKPK",
      // P area
      "P AREA",
      // QRS morphology
      "QRS MORPHOLOGY",
      // QRS peak to peak
      "QRS PKPK",
      // QRS duration
      "QRS DUR",
      // QRS area
      "QRS AREA",
      // Q amplitude and duration
      "Q AMP",
      "Q DUR",
      // R amplitude and duration
      "R AMP",
      "R DUR",
      // R area and notch
      "R AREA",
      "R NOTCH",
      "R INTRINSICOID",
      // Rp amplitude
      "Rp AMP;R1 AMP",
      "Rp DUR;R1 DUR",
      // S duration and amplitude
      "S AMP",
      "S DUR",
      // S area and notch
      "S AREA",
      "S NOTCH",
      "S INTRINSICOID",
      // Sp amplitude
      "Sp AMP;S1 AMP",
      "Sp DUR;S1 DUR",
      // ST JPoint offsets
      "STJ;STONSET;ST ONSET",
      "STJ40",
      "STJ60;STMID;ST MID",
      "STJ80",
      "STEND;ST END",
     // T Amplitude and duration
      "T AMP;TPOS AMP",
      "T DUR;TPOS DUR",
      "Tp AMP;TNEG AMP",
      "Tp DUR;TNEG DUR",
      "T PKPK",
      // T area and notch
      "T AREA",
      "T NOTCH"
    };
  }

  /**
   * find a measurement from the list of user measurements
   * lookup a measurement using the following lists of measurement IDs to lookup
   * only within that ID, not cross matching measurements. Matches the first one encountered first then returns. 
   * @param mmx list of user measurements
   * @param mxids list of measurement IDs
   *
   * @return the first measurement found, or null
   */
  static public IQrstFeature lookupMx(IQrstFeatureList mmx, String[] mxids)
  {
    IQrstFeature mx = null;
    for (int i = 0; i < mxids.length; i++)
    {
      // The order of mxids sets priority. Unlike getMx, the first feature found is returned even
      // when its value is INVALID.
      mx = mmx.get(mxids[i]);
      if (mx != null) return mx;
    }
    return null;
  }


  
  /**
   * A negative reference index measures raw amplitudes against 0 and reports a duration of 0.
   */
  static public IQrstFeatureList measureSAECGAt(IPatientEcg ecg, int idx) {
    return measureSAECGAt(ecg, -1, idx);
  }
  
  
  static public IQrstFeatureList measureSAECGAt(IPatientEcg ecg, int refidx, int idx) {
    IQrstFeatureList mx = new QrstFeatureList();
    
    List<String> lead_ids = ecg.getLeadIds();
    
    int resolution = 5;
    int samplerate = 500; // sp/sec
      
    try {
      samplerate = ecg.getSampleRate();
      resolution = ecg.getResolution();
    } catch (Exception err) {
      return null;
    }

    // At 500 samples/s, offset is 5*500/1000 = 2, so the baseline is the mean of samples refidx-2
    // to refidx+2. The window is clipped to the signal bounds.
    int offset = 5*samplerate/1000; // the reference value is averaged over about 10 ms centered on the reference index
    int dur_ms = 0;

    System.out.println("...got leads "+lead_ids.toString());

    int s1,s2;
    
    for (int ld=0; ld<lead_ids.size(); ld++) {
      System.out.println("MxUtil::measureSAECGAt on lead "+lead_ids.get(ld));
      try {
        IEcgLead lead = ecg.getLead(lead_ids.get(ld));
        IFamilyAlbum album = lead.getAlbum();
        IFamilyPortrait family = album.firstPortrait();
        int[] signal = family.getSignalData();
        
        
        int refv;
        
        if (refidx>=0) {
          s1 = refidx-offset;
          if (s1<0) s1 = 0;
          s2 = refidx+offset;
          if (s2>=signal.length) s2 = signal.length-1;
          
          refv = MathFunctions.getMean(signal, s1,s2);
        }
        else {
          refv = 0;
        }
        
        // The amplitude is the sample minus the baseline, scaled by the resolution. For example, a
        // difference of 20 counts at resolution 5 gives 100 uV. With no reference index the
        // baseline is 0.
        mx.add(new QrstFeature(lead_ids.get(ld)+" MX", resolution*(signal[idx]-refv), "uV"));
      } catch (Exception err) {
        // A lead that fails, including one where idx is out of range, is reported and left out, so
        // the list can hold fewer leads than the ECG.
        System.out.println("Error measureing lead "+lead_ids.get(ld)+" refidx "+refidx+" idx "+idx);
      }
    }
    
    if (refidx>=0) {
      // Integer division truncates. For example, refidx 100 and idx 250 at 500 samples/s give
      // 1000*150/500 = 300 ms. Without a reference index the duration is 0.
      dur_ms = 1000*Math.abs(refidx-idx)/samplerate;
    }
           
    mx.add(new QrstFeature("MX DUR", dur_ms, "ms"));
    
    return mx;
  }  
  
  /**
   * lookup a measurement using the following list of measurement IDs to lookup, 
   * only within that ID, not cross matching measurements.
   * @param mxids String[]
   * @param mmx QrstFeatureList
   * @return QrstFeature
   */
  static public IQrstFeature getMx(String[] mxids, IQrstFeatureList mmx) {
    try {
      IQrstFeature mx = null;
      for (int i = 0; i < mxids.length; i++) {
        mx = mmx.get(mxids[i]);
        // A feature equal to INVALID is skipped and the next ID is tried. If every ID is missing
        // or INVALID, the last lookup result is returned, which may be null or INVALID, so callers
        // must check again.
        if ((mx != null) && (mx.intValue() != INVALID)) return mx;
      }
      return mx;    
    } catch (Exception err) {
      // Any exception during the lookup returns null whichever IDs were asked for, and the message
      // text is the same for every measurement.
      System.out.println("Error getting global HR");
      return null;
    }
  }
   

  /**
   * @param mxids String[]
   * @param mmx QrstFeatureList
   * @param id String
   * @param dataset Map
   */
  static public void loadIntegerMx(String[] mxids, IQrstFeatureList mmx, String id, Map<String, Integer> dataset) {
    IQrstFeature mx = getMx(mxids, mmx);
          
    // getMx can return an INVALID feature, so the value is checked again before it is stored. When
    // nothing is stored, the map is left unchanged.
    if ((mx != null) && (mx.intValue() != INVALID)) dataset.put(id, mx.intValue());            
  }

  /**
   * @param mxids String[]
   * @param mmx QrstFeatureList
   * @param id String
   * @param dataset Map
   */
  static public void loadDoubleMx(String[] mxids, IQrstFeatureList mmx, String id, Map<String, Double> dataset) {
    IQrstFeature mx = getMx(mxids, mmx);
          
    // Validity is tested on the integer value, but the value stored is the double value.
    if ((mx != null) && (mx.intValue() != INVALID)) dataset.put(id, Double.valueOf(mx.doubleValue()));            
  }

  
  
  
  /**
  * copy global measurements from default measurements into the global measurement list, return new list
  *
  * @param ecg patient ECG
  */
 static public IQrstFeatureList getGlobalMx(IPatientEcg ecg) throws ECGDataNotAvailableException, InsufficientDataException {
   // Uses the "ALL LEADS" measurements and does not update the ECG.
   return getGlobalMx("ALL LEADS", ecg, false);
 }

  /**
  * copy global measurements from default measurements into the global measurement list, return new list
  *
  * @param ecg patient ECG
  * @param updateecg flag requiring the update of patient ECG with global measurements
  */
 static public IQrstFeatureList getGlobalMx(IPatientEcg ecg, boolean updateecg) throws ECGDataNotAvailableException, InsufficientDataException {
   return getGlobalMx("ALL LEADS", ecg, updateecg);
 }

 /**
  * copy global measurements from default measurements into the global measurement list
  *
  * @param mxalg - measurement algorithm ID to look into for retriving the specific measurement
  * @param ecg - patient ECG to take measurements from
  * @return IQrstFeatureList - list of measurements
  */
 static public IQrstFeatureList getGlobalMx(String mxalg, IPatientEcg ecg) throws ECGDataNotAvailableException, InsufficientDataException {
   return getGlobalMx(mxalg, ecg, false);
 }

 /**
  * copy global measurements from default measurements into the global measurement list,
  * ALSO: Calculate composite measurements from the defaults -- such as MEAN fiducial point
  * positions, and their intervals
  *
  * @param mxalg - measurement algorithm ID to look into for retriving the specific measurement
  * @param ecg - patient ECG to take measurements from
  * @param updateecg - whether to update electrocardiogram with measurements
  * @return IQrstFeatureList - list of measurements
  */
 static public IQrstFeatureList getGlobalMx(String mxalg, IPatientEcg ecg, boolean updateecg) throws ECGDataNotAvailableException, InsufficientDataException {
   // get the sample rate of the ECG
   int samplerate = 0;
   try
   {
     samplerate = ecg.getSampleRate();
   }
   catch (Exception err)
   {
     // Without a sample rate no conversion to ms is possible, so the failure is reported as
     // missing data before anything is looked up.
     throw new ECGDataNotAvailableException("Error obtaining sample rate of the ECG");
   }

   IQrstFeatureList mmx = ecg.getMeasurements(mxalg);
   IQrstFeatureList dmmx = ecg.getMeasurements("DEFAULT");
   IQrstFeatureList gmmx = new QrstFeatureList();

   // The DEFAULT measurements are added to the algorithm's list, so every lookup below also sees
   // them.
   mmx.add(dmmx);

   // Calculate PR, QT, QTc, ...
   int gp_onset = -1;
   int gp_offset = -1;
   int gqrs_onset = -1;
   int gqrs_offset = -1;
   int gt_onset = -1;
   int gt_offset = -1;
   int gu_onset = -1;
   int gu_offset = -1;
   IQrstFeature feat = null;

   feat = mmx.get("GLOBAL PONSET");
   if (feat != null)
   {
      gp_onset = feat.intValue();
      // Each fiducial point found is added twice: the feature as stored, in samples, and a copy
      // converted to ms under the same name with " MS" appended.
      gmmx.add(feat);
      gmmx.add(new QrstFeature(mxalg, "GLOBAL PONSET MS",
                           (int) Math.round(Conversions.samplesToMs(feat.intValue(),
       samplerate)), "ms"));
   }

   feat = mmx.get("GLOBAL POFFSET");
   if (feat != null)
   {
      gp_offset = feat.intValue();
      gmmx.add(feat);
      gmmx.add(new QrstFeature(mxalg, "GLOBAL POFFSET MS",
                         (int) Math.round(Conversions.samplesToMs(feat.intValue(),
       samplerate)), "ms"));
   }

   feat = mmx.get("GLOBAL QRSONSET");
   if (feat != null)
   {
      gqrs_onset = feat.intValue();
      gmmx.add(feat);
      gmmx.add(new QrstFeature(mxalg, "GLOBAL QRSONSET MS",
                          (int) Math.round(Conversions.samplesToMs(feat.intValue(),
       samplerate)), "ms"));
   }
   feat = mmx.get("GLOBAL QRSOFFSET");
   if (feat != null)
   {
      gqrs_offset = feat.intValue();
      gmmx.add(feat);
      gmmx.add(new QrstFeature(mxalg, "GLOBAL QRSOFFSET MS", (int)Math.round(Conversions.samplesToMs(feat.intValue(), samplerate)),
                          "ms"));
   }
   feat = mmx.get("GLOBAL TONSET");
   if (feat != null)
   {
      gt_onset = feat.intValue();
      gmmx.add(feat);
      gmmx.add(new QrstFeature(mxalg, "GLOBAL TONSET MS",
                           (int) Math.round(Conversions.samplesToMs(feat.intValue(),
       samplerate)), "ms"));
   }
   feat = mmx.get("GLOBAL TOFFSET");
   if (feat != null)
   {
      gt_offset = feat.intValue();
      gmmx.add(feat);
      gmmx.add(new QrstFeature(mxalg, "GLOBAL TOFFSET MS",
                          (int) Math.round(Conversions.samplesToMs(feat.intValue(),
       samplerate)), "ms"));
   }
   feat = mmx.get("GLOBAL UONSET");
   if (feat != null)
   {
      gu_onset = feat.intValue();
      gmmx.add(feat);
      gmmx.add(new QrstFeature(mxalg, "GLOBAL UONSET MS",
                        (int) Math.round(Conversions.samplesToMs(feat.intValue(),
       samplerate)), "ms"));
   }
   feat = mmx.get("GLOBAL UOFFSET");
   if (feat != null)
   {
      gu_offset = feat.intValue();
      gmmx.add(feat);
      gmmx.add(new QrstFeature(mxalg, "GLOBAL UOFFSET MS",
                           (int) Math.round(Conversions.samplesToMs(feat.intValue(),
       samplerate)), "ms"));
   }
   feat = mmx.get("GLOBAL P DUR");
   if (feat==null) {
    feat = mmx.get("GLOBAL PDUR");    
   }
   // A duration is derived only when neither spelling of its name is stored. The derived feature
   // is written back to the ECG only when updateecg is set, and found features are never written
   // back.
   if (feat == null) {
     if (gp_onset >= 0 && gp_offset >= 0) {
      feat = new QrstFeature(mxalg, "GLOBAL P DUR",                           (int) Math.round(Conversions.samplesToMs(gp_offset - gp_onset, samplerate)),                           "ms");
      gmmx.add(feat);
      if (updateecg) {
        ecg.addMeasurement(feat);
      }
    }
   }
   else {
    gmmx.add(feat);
   }
   
   

   feat = mmx.get("GLOBAL QRS DUR");
   if (feat==null) {
    feat = mmx.get("GLOBAL QRSDUR");    
   }
   
   if (feat == null) {
    if (gqrs_onset >= 0 && gqrs_offset >= 0) {
      feat = new QrstFeature(mxalg, "GLOBAL QRS DUR",
                           (int) Math.round(Conversions.samplesToMs(gqrs_offset -
       gqrs_onset, samplerate)), "ms");
       gmmx.add(feat);
       if (updateecg) {
         ecg.addMeasurement(feat);
       }
     }
   }
   else {
    gmmx.add(feat);
   }


   feat = mmx.get("GLOBAL T DUR");
   if (feat==null) {
    feat = mmx.get("GLOBAL TDUR");    
   }
   if (feat == null) {  
   if (gt_onset >= 0 && gt_offset >= 0) {
      feat = new QrstFeature(mxalg, "GLOBAL T DUR",
                          (int) Math.round(Conversions.samplesToMs(gt_offset -
       gt_onset, samplerate)), "ms");
       gmmx.add(feat);
      if (updateecg) {
         ecg.addMeasurement(feat);
       }
     }
   }
   else {
    gmmx.add(feat);
   }


   feat = mmx.get("GLOBAL U DUR");
   if (feat==null) {
    feat = mmx.get("GLOBAL UDUR");    
   }
   if (feat == null) {
     if (gu_onset >= 0 && gu_offset >= 0) {
       feat = new QrstFeature(mxalg, "GLOBAL U DUR",                          (int) Math.round(Conversions.samplesToMs(gu_offset - gu_onset, samplerate)),                          "ms");
       gmmx.add(feat);
       if (updateecg) {
         ecg.addMeasurement(feat);
       }
     }
   }
   else {
    gmmx.add(feat);
   }



   feat = mmx.get("GLOBAL PR");
   if (feat==null) {
    feat = mmx.get("GLOBAL PR INT");
   }

   if (feat == null) {
     if (gp_onset >= 0 && gqrs_onset >= 0) {
       // PR runs from P onset to QRS onset. For example, a P onset at sample 100 and a QRS onset
       // at sample 180 give 80 samples before conversion to ms.
       feat = new QrstFeature(mxalg, "GLOBAL PR",                          (int) Math.round(Conversions.samplesToMs(gqrs_onset - gp_onset, samplerate)),                          "ms");
       gmmx.add(feat);
       if (updateecg) {
         ecg.addMeasurement(feat);
       }
     }
   }
   else {
    gmmx.add(feat);
   }


   // When GLOBAL QT comes from the lists, qt_int stays -1, so a stored QT without a stored QTC
   // yields no QTC below; only a QT derived here from QRS onset and T offset feeds the QTc.
   feat = mmx.get("GLOBAL QT");
   int qt_int = -1;

   if (feat == null) {
     if (gqrs_onset >= 0 && gt_offset >= 0) {
       qt_int = gt_offset - gqrs_onset;
       feat = new QrstFeature(mxalg, "GLOBAL QT",                        (int) Math.round(Conversions.samplesToMs(qt_int, samplerate)), "ms");
       gmmx.add(feat);
       if (updateecg) {
         ecg.addMeasurement(feat);
       }
     }
   }
   else {
    gmmx.add(feat);
   }


   // QTc calculation
   
   IBeatAnnotationList annotations = ecg.getBeatAnnotations();

   feat = mmx.get("GLOBAL QTC");
   // QTc is computed only when no stored QTC exists, beat annotations exist and the derived QT and
   // the mean normal RR are positive. QT and mean normal RR are passed to Algorithms.qtc in
   // seconds, and the result is scaled back by 1000 and rounded to whole ms.
   if (feat==null)  {
     if ((annotations!=null) && qt_int>0 && annotations.getMeanNormalRRInterval()>0) {
      double rr = Conversions.samplesToMs(annotations.getMeanNormalRRInterval(), samplerate);
      double qt = Conversions.samplesToMs(qt_int, samplerate);
      double qtc = Algorithms.qtc(qt / 1000, rr / 1000);
      feat = new QrstFeature(mxalg, "GLOBAL QTC",
                             (int) Math.round(1000 * qtc), "ms");
       gmmx.add(feat);
       if (updateecg) {
         ecg.addMeasurement(feat);
       }
     }
   }
   else {
    gmmx.add(feat);
   }



   feat = mmx.get("PVC");
   if (feat == null) {
     // PVC is added as "Y" only when at least one ectopic beat is annotated. With no ectopics, no
     // PVC feature is produced at all.
     if ((annotations != null) && (annotations.numberOfEctopics() > 0)) {
       feat = new QrstFeature(mxalg, "PVC", "Y", "-");
       gmmx.add(feat);
       if (updateecg) {
         ecg.addMeasurement(feat);
       }
     }
   }
   else {
    gmmx.add(feat);
   }


   feat = mmx.get("GLOBAL HEARTRATE");
   if (feat==null) {
    feat = mmx.get("GLOBAL HEART RATE");
   }
   
   if (feat == null) {  
   // Heart rate is derived from the mean normal RR interval in samples and the sample rate, and
   // only when that mean is positive.
   if (annotations != null && annotations.getMeanNormalRRInterval() > 0) {
      feat = new QrstFeature(mxalg, "GLOBAL HEARTRATE",
                          Algorithms.rr2HR(annotations.getMeanNormalRRInterval(),
       samplerate), "bpm");
      gmmx.add(feat);
      if (updateecg) {
        ecg.addMeasurement(feat);
      }
    }
   }
   else {
    gmmx.add(feat);
   }

   // Axes are never derived. The first of the three alternative names found is used, and nothing
   // is added when none is present.
   feat = mmx.get("P FP AXIS");
   if (feat==null) {
    feat = mmx.get("GLOBAL P FP AXIS");
   }
      
   if (feat==null) {
    feat = mmx.get("GLOBAL FP P AXIS");
   }
       
   if (feat != null) {
     gmmx.add(feat);
   }


   feat = mmx.get("QRS FP AXIS");
   if (feat==null) {
    feat = mmx.get("GLOBAL QRS FP AXIS");
  }  
     
   if (feat==null) {
    feat = mmx.get("GLOBAL FP QRS AXIS");    
   }
     
   if (feat != null) {
     gmmx.add(feat);
   }


   feat = mmx.get("T FP AXIS");
   if (feat==null) {
    feat = mmx.get("GLOBAL T FP AXIS");
   }
    
   if (feat==null) {
    feat = mmx.get("GLOBAL FP T AXIS");
   }
      
   if (feat != null) {
     gmmx.add(feat);
   }




   feat = mmx.get("P HP AXIS");
   if (feat==null) {
    feat = mmx.get("GLOBAL P HP AXIS");
   }
      
   if (feat==null) {
    feat = mmx.get("GLOBAL HP P AXIS");
   }
       
   if (feat != null) {
     gmmx.add(feat);
   }


   feat = mmx.get("QRS HP AXIS");
   if (feat==null) {
    feat = mmx.get("GLOBAL QRS HP AXIS");
  }  
     
   if (feat==null) {
    feat = mmx.get("GLOBAL HP QRS AXIS");    
   }
     
   if (feat != null) {
     gmmx.add(feat);
   }

   feat = mmx.get("T HP AXIS");
   if (feat==null) {
    feat = mmx.get("GLOBAL T HP AXIS");
   }
    
   if (feat==null) {
    feat = mmx.get("GLOBAL HP T AXIS");
   }
      
   if (feat != null) {
     gmmx.add(feat);
   }

   return gmmx;
 }


 /**
  * get the measurements of a lead using the "ALL LEADS" algorithm
  *
  * @param leadid - ID of the lead to get measurements of
  * @param ecg - patient ECG to take measurements from
  */
 static public IQrstFeatureList getLeadMx(String leadid, IPatientEcg ecg) throws ECGDataNotAvailableException, InsufficientDataException
 {
   return getLeadMx(leadid, "ALL LEADS", ecg);
 }


  /**
   * Builds the features of one lead from the measurements of algorithm mxalg. Each output name is
   * leadid plus a fixed suffix, while each lookup tries several spellings the algorithm may use.
   * Every output feature is tagged with mxalg, and a measurement that is not found is left out
   * rather than added empty.
   */
  public static IQrstFeatureList getLeadMx(String leadid, String mxalg, IPatientEcg ecg)
    throws ECGDataNotAvailableException, InsufficientDataException
  {
    int samplerate = 0;
    try
      {
        // Needed before any sample-to-millisecond conversion below. A failure of any type here is
        // reported as missing ECG data, and its cause is not kept.
        samplerate = ecg.getSampleRate();
      }
    catch(Exception err)
      {
        throw new ECGDataNotAvailableException("Error obtaining sample rate of the ECG");
      }

    IQrstFeatureList mmx = ecg.getMeasurements(mxalg);

    IQrstFeatureList lmmx = new QrstFeatureList();
    IQrstFeature mx, feat;
    // -1 marks a boundary that was not found; the derived durations below test for it.
    int p_onset = -1, p_offset = -1,
        qrs_onset = -1, qrs_offset = -1,
        t_onset = -1, t_offset = -1;
    // Each suffix starts with a space because it is appended straight to leadid.
    final String PDUR = " PDUR";
    final String QRSDUR = " QRSDUR";
    final String TDUR = " TDUR";
    final String PR = " PR";
    final String PONSET = " PONSET";
    final String POFFSET = " POFFSET";
    final String QRSONSET = " QRSONSET";
    final String QRSOFFSET = " QRSOFFSET";
    final String QDUR = " QDUR";
    final String RDUR = " RDUR";
    final String SDUR = " SDUR";
    final String TONSET = " TONSET";
    final String TOFFSET = " TOFFSET";

// P Amp
    mx = MxUtil.getMx(new String[]{leadid + " PPOS AMP", leadid + " P AMP", leadid + " PAMP"}, mmx);
    // The positive and the negative P amplitude look up the same names. The sign of the value
    // decides which one it becomes, and a zero amplitude is dropped.
    if (mx != null)
      {
        // Short.MAX_VALUE is rejected here and in the boundary checks below.
        if (mx.intValue() > 0 && mx.intValue() != Short.MAX_VALUE)
          {
            feat = new QrstFeature(mxalg, leadid + " PPOS AMP", mx.intValue(), mx.getUnits());
            lmmx.add(feat);
          }
      }

    mx = MxUtil.getMx(new String[]{leadid + " PNEG AMP", leadid + " P AMP", leadid + " PAMP"}, mmx);
    if (mx != null)
      {
        if (mx.intValue() < 0 && mx.intValue() != Short.MAX_VALUE)
          {
            feat = new QrstFeature(mxalg, leadid + " PNEG AMP", mx.intValue(), mx.getUnits());
            lmmx.add(feat);
          }
      }


// P Onset
    mx = MxUtil.getMx(new String[]{leadid + " P ONSET", leadid + PONSET}, mmx);
    if (mx != null)

      {
        // Only positive boundaries other than Short.MAX_VALUE are kept. Each is added twice, once
        // in the algorithm's units and once converted to ms.
        if (mx.intValue() > 0 &&
                mx.intValue() != Short.MAX_VALUE)
          {
            feat = new QrstFeature(mxalg, leadid + " P ONSET", mx.intValue(), mx.getUnits());
            lmmx.add(feat);
            feat = new QrstFeature(mxalg, leadid + " P ONSET MS", (int) Math.round(Conversions.samplesToMs(mx.intValue(), samplerate)), "ms");
            lmmx.add(feat);
            // This reads the ms feature just built, so p_onset is in ms. Moving it above the
            // reassignment of feat would store the unconverted value instead.
            p_onset = feat.intValue();
          }
      }

// P Offset
    mx = MxUtil.getMx(new String[]{leadid + " P OFFSET", leadid + POFFSET}, mmx);
    if (mx != null)

      {
        if (mx.intValue() > 0 &&
                mx.intValue() != Short.MAX_VALUE)
          {
            feat = new QrstFeature(mxalg, leadid + " P OFFSET", mx.intValue(), mx.getUnits());
            lmmx.add(feat);
            feat = new QrstFeature(mxalg, leadid + " P OFFSET MS", (int) Math.round(Conversions.samplesToMs(mx.intValue(), samplerate)), "ms");
            lmmx.add(feat);
            p_offset = feat.intValue();
          }
      }

// P Duration
    mx = MxUtil.getMx(new String[]{leadid + " P DUR", leadid + PDUR}, mmx);
    // A measured P duration is passed on unchanged, keeping its own name and units. Only when none
    // exists is one derived in ms from the two boundaries, e.g. onset 100 ms and offset 210 ms
    // give 110 ms.
    if (mx == null)
      {
        if (p_onset >= 0 && p_offset >= 0)
              {
                feat = new QrstFeature(mxalg, leadid + " P DUR", p_offset - p_onset, "ms");
                lmmx.add(feat);
              }

      }
    else
      {
        lmmx.add(mx);
      }

// QRS onset
    mx = MxUtil.getMx(new String[]{leadid + " QRS ONSET", leadid + QRSONSET,
                                   leadid + " Q ONSET", leadid + " R ONSET",
                                   leadid + " S ONSET"
                                  }, mmx);
    // If no QRS onset name is found, the lookup also accepts Q, R or S onset names.
    if (mx != null)

      {
        if (mx.intValue() > 0 &&
                mx.intValue() != Short.MAX_VALUE)
          {
            feat = new QrstFeature(mxalg, leadid + " QRS ONSET", mx.intValue(), mx.getUnits());
            lmmx.add(feat);
            feat = new QrstFeature(mxalg, leadid + " QRS ONSET MS", (int) Math.round(Conversions.samplesToMs(mx.intValue(), samplerate)), "ms");
            lmmx.add(feat);
            // As with p_onset, this holds the ms value, not the sample index.
            qrs_onset = feat.intValue();
          }
      }

// QRS Offset
    mx = MxUtil.getMx(new String[]{leadid + " QRS OFFSET", leadid + QRSOFFSET}, mmx);
    if (mx != null)

      {
        if (mx.intValue() > 0 &&
                mx.intValue() != Short.MAX_VALUE)
          {
            feat = new QrstFeature(mxalg, leadid + " QRS OFFSET", mx.intValue(), mx.getUnits());
            lmmx.add(feat);
            feat = new QrstFeature(mxalg, leadid + " QRS OFFSET MS", (int) Math.round(Conversions.samplesToMs(mx.intValue(), samplerate)), "ms");
            lmmx.add(feat);
            qrs_offset = feat.intValue();
          }
      }

// QRS Duration
    mx = MxUtil.getMx(new String[]{leadid + " QRS DUR", leadid + QRSDUR}, mmx);
    if (mx == null)
      {
        // Both boundaries must have been kept above. For example, 400 ms and 496 ms give a QRS DUR
        // of 96 ms.
        if (qrs_onset >= 0 && qrs_offset >= 0)
              {
                feat = new QrstFeature(mxalg, leadid + " QRS DUR", qrs_offset - qrs_onset, "ms");
                lmmx.add(feat);
              }
      }
    else
      {
        lmmx.add(mx);
      }


// T Onset
    mx = MxUtil.getMx(new String[]{leadid + " T ONSET", leadid + TONSET}, mmx);
    if (mx != null)

      {
        if (mx.intValue() > 0 &&
                mx.intValue() != Short.MAX_VALUE)
          {
            feat = new QrstFeature(mxalg, leadid + " T ONSET", mx.intValue(), mx.getUnits());
            lmmx.add(feat);
            feat = new QrstFeature(mxalg, leadid + " T ONSET MS", (int) Math.round(Conversions.samplesToMs(mx.intValue(), samplerate)), "ms");
            lmmx.add(feat);
            t_onset = feat.intValue();
          }
      }

// T Offset
    mx = MxUtil.getMx(new String[]{leadid + " T OFFSET", leadid + TOFFSET}, mmx);
    if (mx != null)

      {
        if (mx.intValue() > 0 &&
                mx.intValue() != Short.MAX_VALUE)
          {
            feat = new QrstFeature(mxalg, leadid + " T OFFSET", mx.intValue(), mx.getUnits());
            lmmx.add(feat);
            feat = new QrstFeature(mxalg, leadid + " T OFFSET MS", (int) Math.round(Conversions.samplesToMs(mx.intValue(), samplerate)), "ms");
            lmmx.add(feat);
            t_offset = feat.intValue();
          }
      }


// T Duration
    mx = MxUtil.getMx(new String[]{leadid + " T DUR", leadid + TDUR}, mmx);
    if (mx == null)
      {
        // Derived the same way as the P and QRS durations, from the ms boundaries.
        if (t_onset >= 0 && t_offset >= 0)
              {
                feat = new QrstFeature(mxalg, leadid + " T DUR", t_offset - t_onset, "ms");
                lmmx.add(feat);
              }
      }
    else
      {
        lmmx.add(mx);
      }

// Q Amp
    mx = MxUtil.getMx(new String[]{leadid + " Q AMP", leadid + " QAMP"}, mmx);
    if (mx != null)

      {
        // Unlike the boundaries, the wave amplitudes and durations from here on are copied without
        // sign or Short.MAX_VALUE checks; they are only renamed.
        feat = new QrstFeature(mxalg, leadid + " Q AMP", mx.intValue(), mx.getUnits());
       lmmx.add(feat);
      }


// Q Duration
    mx = MxUtil.getMx(new String[]{leadid + " Q DUR", leadid + QDUR}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " Q DUR", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// R Amp
    mx = MxUtil.getMx(new String[]{leadid + " R AMP", leadid + " RAMP"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " R AMP", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// R Duration
    mx = MxUtil.getMx(new String[]{leadid + " R DUR", leadid + RDUR}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " R DUR", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// S Amp
    mx = MxUtil.getMx(new String[]{leadid + " S AMP", leadid + " SAMP"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " S AMP", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// S Duration
    mx = MxUtil.getMx(new String[]{leadid + " S DUR", leadid + SDUR}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " S DUR", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// Rp Amp
    mx = MxUtil.getMx(new String[]{leadid + " Rp AMP", leadid + " RpAMP", leadid + " R1AMP", leadid + " R1 AMP"}, mmx);
    // The primed names also match the "1" spellings, with or without a space.
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " Rp AMP", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// Rp Duration
    mx = MxUtil.getMx(new String[]{leadid + " Rp DUR", leadid + " RpDUR",
                                   leadid + " R1 DUR", leadid + " R1DUR"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " Rp DUR", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }

// Sp Amp
    mx = MxUtil.getMx(new String[]{leadid + " Sp AMP", leadid + " SpAMP", leadid + " S1AMP", leadid + " S1 AMP"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " Sp AMP", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// Sp Duration
    mx = MxUtil.getMx(new String[]{leadid + " Sp DUR", leadid + " SpDUR",
                                   leadid + " S1 DUR", leadid + " S1DUR"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " Sp DUR", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// T Amp
    mx = MxUtil.getMx(new String[]{leadid + " T AMP", leadid + " TAMP", leadid + " TPOS AMP"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " T AMP", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// T Duration
    mx = MxUtil.getMx(new String[]{leadid + " T DUR", leadid + TDUR, leadid + " TPOS DUR"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " T DUR", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// Tp Amp
    mx = MxUtil.getMx(new String[]{leadid + " Tp AMP", leadid + " TpAMP", leadid + " TNEG AMP",
                                   leadid + " T1AMP", leadid + " T1 AMP"
                                  }, mmx);
    // A negative T amplitude is also reported under the Tp name.
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " Tp AMP", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// Tp Duration
    mx = MxUtil.getMx(new String[]{leadid + " Tp DUR", leadid + " TpDUR",
                                   leadid + " TNEG DUR", leadid + " T1DUR",
                                   leadid + " T1 DUR"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " Tp DUR", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// U Amp
    mx = MxUtil.getMx(new String[]{leadid + " U AMP", leadid + " UAMP"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " U AMP", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// U  Duration
    mx = MxUtil.getMx(new String[]{leadid + " U DUR", leadid + " UDUR"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " U DUR", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }

// QRS duration
    mx = MxUtil.getMx(new String[]{leadid + " QRS DUR", leadid + QRSDUR}, mmx);
    if (mx == null && qrs_onset > 0 && qrs_offset > 0 )
      {
        feat = new QrstFeature(mxalg, leadid + " QRS DUR", qrs_offset - qrs_onset, "ms");
        lmmx.add(feat);
      }

// PR Duration (Interval)
    mx = MxUtil.getMx(new String[]{leadid + PR, leadid + PR + " INT"}, mmx);
    // Only when no PR measurement is found is an interval derived from the ms onsets, e.g. P onset
    // 120 ms and QRS onset 280 ms give 160 ms. Both onsets must be positive.
    if (mx == null && p_onset > 0 && qrs_onset > 0)
      {
        feat = new QrstFeature(mxalg, leadid + PR, qrs_onset - p_onset, "ms");
        lmmx.add(feat);
      }


// ST J Point
    mx = MxUtil.getMx(new String[]{leadid + " STJ", leadid + " ST ONSET", leadid + " STONSET"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " STJ", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }

// ST 40 msec
    mx = MxUtil.getMx(new String[]{leadid + " STJ40", leadid + " ST 40", leadid + " ST 40 MS"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " STJ40", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }

// ST 60 msec
    mx = MxUtil.getMx(new String[]{leadid + " STJ60", leadid + " ST 60", leadid + " ST 60 MS", leadid + " STMID", leadid + " ST MID"}, mmx);
    // The mid-ST names are also accepted as the 60 ms point.
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " STJ60", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }

// ST 80 msec
    mx = MxUtil.getMx(new String[]{leadid + " STJ80", leadid + " ST 80", leadid + " ST 80 MS"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " STJ80", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


//  ST END
    mx = MxUtil.getMx(new String[]{leadid + " STEND", leadid + " ST END"}, mmx);
    if (mx != null)

      {
        feat = new QrstFeature(mxalg, leadid + " STEND", mx.intValue(), mx.getUnits());
        lmmx.add(feat);
      }


// Signal Strength
    IEcgLead lead = ecg.getLead(leadid);
    // Signal strength is added only when the ECG returns the lead. Its units are given as "-".
    if (lead != null)
      {
        IEcgQA qa = lead.getLeadQA();
        feat = new QrstFeature(mxalg, leadid + " SNR", qa.getSignalStrength(), "-");
        lmmx.add(feat);
      }

    // Features are in the order added above.
    return lmmx;
  }




    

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
        
        // An empty set simply yields no feature.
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
        return(feat.intValue());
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
        return(feat.intValue());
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
                    mx[i] = feat.intValue();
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
                    mx[i] = feat.intValue();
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
                    mx[i] = feat.intValue();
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
                    mx[i] = feat.intValue();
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
                    mx[i] = feat.intValue();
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
        return(getSTJ(mmx, INVALID_MEAS, LEAD_LABELS));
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
        return(getSTJ(mmx, INVALID_MEAS, LEAD6L_LABELS));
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
                mx[i] = feat.intValue();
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
        return(getSTJ60(mmx, INVALID_MEAS, LEAD_LABELS));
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
        return(getSTJ60(mmx, INVALID_MEAS, LEAD6L_LABELS));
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
                    mx[i] = feat.intValue();
                } catch(Exception err) {
                    mx[i] = invalidv;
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
        return(getSTJ80(mmx, INVALID_MEAS, LEAD_LABELS));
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
        return(getSTJ80(mmx, INVALID_MEAS, LEAD6L_LABELS));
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
                    mx[i] = feat.intValue();
                } catch(Exception err) {
                    mx[i] = invalidv;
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
        return(getQAmp(mmx, INVALID_MEAS, LEAD_LABELS));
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
        return(getQAmp(mmx, INVALID_MEAS, LEAD6L_LABELS));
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
                    mx[i] = feat.intValue();
                } catch(Exception err) {
                    mx[i] = invalidv;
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
        return(getQDur(mmx, INVALID_MEAS, LEAD_LABELS));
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
        return(getQDur(mmx, INVALID_MEAS, LEAD6L_LABELS));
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
                    mx[i] = feat.intValue();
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
        return(getRAmp(mmx, INVALID_MEAS, LEAD_LABELS));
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
        return(getRAmp(mmx, INVALID_MEAS, LEAD6L_LABELS));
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
                    mx[i] = feat.intValue();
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
        return(getRDur(mmx, INVALID_MEAS, LEAD_LABELS));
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
        return(getRDur(mmx, INVALID_MEAS, LEAD6L_LABELS));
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
                    mx[i] = feat.intValue();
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
        return(getSAmp(mmx, INVALID_MEAS, LEAD_LABELS));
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
        return(getSAmp(mmx, INVALID_MEAS, LEAD6L_LABELS));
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
                    mx[i] = feat.intValue();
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
        return(getSDur(mmx, INVALID_MEAS, LEAD_LABELS));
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
        return(getSDur(mmx, INVALID_MEAS, LEAD6L_LABELS));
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
                    mx[i] = feat.intValue();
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
        return(getTPosAmp(mmx, INVALID_MEAS, LEAD_LABELS));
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
        return(getTPosAmp(mmx, INVALID_MEAS, LEAD6L_LABELS));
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
            	if( feat.intValue()>=0 ) t_amp[i] = feat.intValue(); else tp_amp[i] = feat.intValue();
            }
            // keep the largest of the numbered TPOS amplitudes
            for(int k=1; k<5; k++) {
                feat = mmx.get(LEADIDS[i] + " TPOS" + k + " AMP");
                if( feat==null ) continue;
                if( t_amp[i]==invalidv || feat.intValue()>t_amp[i] ) t_amp[i] = feat.intValue();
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
            		if( t_amp[i]==invalidv || feat.intValue()>t_amp[i] ) t_amp[i] = feat.intValue();
            	} else {
            		if( tp_amp[i]==invalidv || feat.intValue()<tp_amp[i] ) tp_amp[i] = feat.intValue();
            	}
            }
            // numbered TNEG amplitudes
            for(int k=1; k<5; k++) {
                feat = mmx.get(LEADIDS[i] + " TNEG" + k + " AMP");
                if( feat==null ) continue;
                if( t_amp[i]==invalidv || feat.intValue()<tp_amp[i] ) {
                	tp_amp[i] = feat.intValue();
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
        return(getTNegAmp(mmx, INVALID_MEAS, LEAD_LABELS));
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
        return(getTNegAmp(mmx, INVALID_MEAS, LEAD6L_LABELS));
    }




	/**
	 * Splits each lead's T amplitude into a positive part (largest) and a negative part (most
	 * negative), and returns only the negative part. Entries start at invalidv, so a lead with no
	 * negative value keeps the sentinel. LEADIDS must have at least 4 entries for the aVR step.
	 */
	public static int[] getTNegAmp(IQrstFeatureList mmx, int invalidv, String LEADIDS[]) {
		IQrstFeature feat;
		int t_amp[] = new int[LEADIDS.length];
		int tp_amp[] = new int[LEADIDS.length];
		for (int i=0;i<LEADIDS.length;i++) {
			feat = mmx.get(LEADIDS[i] + " S DUR");
			t_amp[i] = invalidv;
			tp_amp[i] = invalidv;
			// The first key found among "TPOS AMP", "T AMP" and "TAMP" wins. Its sign decides
			// which part it seeds.
			feat = mmx.get(LEADIDS[i] + " TPOS AMP");
			if (feat == null)
				feat = mmx.get(LEADIDS[i] + " T AMP");
			if (feat == null)
				feat = mmx.get(LEADIDS[i] + " TAMP");
			if (feat == null) {
				System.out.println("getTNegAmp:: Cannot find " + LEADIDS[i] + " T AMP");
			}
			else {
				if (feat.intValue() >= 0)
					t_amp[i] = feat.intValue();
				else
					tp_amp[i] = feat.intValue();
			}
			// Numbered keys 1 to 4 can only widen the part already seeded, never narrow it.
			for (int k=1;k<5;k++) {
				feat = mmx.get(LEADIDS[i] + " TPOS" + k + " AMP");
				if (feat != null) {
					if (t_amp[i] == invalidv || feat.intValue() > t_amp[i])
						t_amp[i] = feat.intValue();
				}
			}
			feat = mmx.get(LEADIDS[i] + " TNEG AMP");
			if (feat == null) {
				feat = mmx.get(LEADIDS[i] + " Tp AMP");
			}
			if (feat == null) {
				feat = mmx.get(LEADIDS[i] + " TpAMP");
			}
			// A non-negative value here adds to the positive part even though it came from a
			// negative-wave key.
			if (feat != null) {
				if (feat.intValue() >= 0) {
					if (t_amp[i] == invalidv || feat.intValue() > t_amp[i])
						t_amp[i] = feat.intValue();
				}
				else {
					if (tp_amp[i] == invalidv || feat.intValue() < tp_amp[i])
						tp_amp[i] = feat.intValue();
				}
			}
			for (int k=1;k<5;k++) {
				feat = mmx.get(LEADIDS[i] + " TNEG" + k + " AMP");
				if (feat != null) {
					if (tp_amp[i] == invalidv || feat.intValue() < tp_amp[i])
						tp_amp[i] = feat.intValue();
				}
			}
		}
		// aVR is reported with inverted polarity
		if (isValid(tp_amp[3]))
			tp_amp[3] = -tp_amp[3];
		return tp_amp;
	}

	public static int[] getTAmp(IQrstFeatureList mmx) {
		return getTAmp(mmx, INVALID_MEAS, LEAD_LABELS);
	}

	public static int[] get6LTAmp(IQrstFeatureList mmx) {
		return getTAmp(mmx, INVALID_MEAS, LEAD6L_LABELS);
	}

	public static int[] getTAmp(IQrstFeatureList mmx, int invalidv, String LEADIDS[]) {
		IQrstFeature feat;
		System.out.println("getTAmp::----------------------------------------------------");
		// Writes a separator and the whole feature list to standard output on every call.
		mmx.list();
		int t_amp[] = new int[LEADIDS.length];
		int tp_amp[] = new int[LEADIDS.length];
		for (int i=0;i<LEADIDS.length;i++) {
			// Entries start at invalidv, so a lead with no positive T value keeps the sentinel.
			t_amp[i] = invalidv;
			tp_amp[i] = invalidv;
			feat = mmx.get(LEADIDS[i] + " TPOS AMP");
			if (feat == null)
				feat = mmx.get(LEADIDS[i] + " T AMP");
			if (feat == null)
				feat = mmx.get(LEADIDS[i] + " TAMP");
			if (feat == null) {
				System.out.println("getTAmp:: Cannot find " + LEADIDS[i] + " T AMP");
			}
			else {
				if (feat.intValue() >= 0)
					t_amp[i] = feat.intValue();
				else
					tp_amp[i] = feat.intValue();
			}
			for (int k=1;k<5;k++) {
				feat = mmx.get(LEADIDS[i] + " TPOS" + k + " AMP");
				if (feat != null) {
					if (t_amp[i] == invalidv || feat.intValue() > t_amp[i])
						t_amp[i] = feat.intValue();
				}
			}
			feat = mmx.get(LEADIDS[i] + " TNEG AMP");
			if (feat == null) {
				feat = mmx.get(LEADIDS[i] + " Tp AMP");
			}
			if (feat == null) {
				feat = mmx.get(LEADIDS[i] + " TpAMP");
			}
			if (feat != null) {
				if (feat.intValue() >= 0) {
					if (t_amp[i] == invalidv || feat.intValue() > t_amp[i])
						t_amp[i] = feat.intValue();
				}
				else {
					if (tp_amp[i] == invalidv || feat.intValue() < tp_amp[i])
						tp_amp[i] = feat.intValue();
				}
			}
			for (int k=1;k<5;k++) {
				feat = mmx.get(LEADIDS[i] + " TNEG" + k + " AMP");
				if (feat != null) {
					if (tp_amp[i] == invalidv || feat.intValue() < tp_amp[i])
						tp_amp[i] = feat.intValue();
				}
			}
		}
		return t_amp;
	}

	public static int[] getTpAmp(IQrstFeatureList mmx) {
		return getTpAmp(mmx, INVALID_MEAS, LEAD_LABELS);
	}

	public static int[] get6LTpAmp(IQrstFeatureList mmx) {
		return getTpAmp(mmx, INVALID_MEAS, LEAD6L_LABELS);
	}

	public static int[] getTpAmp(IQrstFeatureList mmx, int invalidv, String LEADIDS[]) {
		IQrstFeature feat;
		int t_amp[] = new int[LEADIDS.length];
		int tp_amp[] = new int[LEADIDS.length];
		for (int i=0;i<LEADIDS.length;i++) {
			// Same lookup as getTAmp, but this returns the negative part. A lead with no negative
			// T value returns invalidv.
			t_amp[i] = invalidv;
			tp_amp[i] = invalidv;
			feat = mmx.get(LEADIDS[i] + " TPOS AMP");
			if (feat == null)
				feat = mmx.get(LEADIDS[i] + " T AMP");
			if (feat == null)
				feat = mmx.get(LEADIDS[i] + " TAMP");
			if (feat == null) {
				System.out.println("getTpAmp:: Cannot find " + LEADIDS[i] + " T AMP");
			}
			else {
				if (feat.intValue() >= 0)
					t_amp[i] = feat.intValue();
				else
					tp_amp[i] = feat.intValue();
			}
			for (int k=1;k<5;k++) {
				feat = mmx.get(LEADIDS[i] + " TPOS" + k + " AMP");
				if (feat != null) {
					if (t_amp[i] == invalidv || feat.intValue() > t_amp[i])
						t_amp[i] = feat.intValue();
				}
			}
			feat = mmx.get(LEADIDS[i] + " TNEG AMP");
			if (feat == null) {
				feat = mmx.get(LEADIDS[i] + " Tp AMP");
			}
			if (feat == null) {
				feat = mmx.get(LEADIDS[i] + " TpAMP");
			}
			if (feat != null) {
				if (feat.intValue() >= 0) {
					if (t_amp[i] == invalidv || feat.intValue() > t_amp[i])
						t_amp[i] = feat.intValue();
				}
				else {
					if (tp_amp[i] == invalidv || feat.intValue() < tp_amp[i])
						tp_amp[i] = feat.intValue();
				}
			}
			for (int k=1;k<5;k++) {
				feat = mmx.get(LEADIDS[i] + " TNEG" + k + " AMP");
				if (feat != null) {
					if (tp_amp[i] == invalidv || feat.intValue() < tp_amp[i])
						tp_amp[i] = feat.intValue();
				}
			}
		}
		return tp_amp;
	}

	/**
	 * 32767 is the only invalid sentinel. The wrappers pass the same value as invalidv, so isValid
	 * agrees with their results.
	 */
	public static boolean isValid(int meas) {
		if (meas != INVALID_MEAS) return true;
		return false;
	}

	public static int[] getValidSTELevels(IQrstFeatureList mmx, int thresh, int backup) {
		int[] st_amp = getSTJ(mmx);
		int[] stmid_amp = getSTJ60(mmx);
		return getValidSTELevels(st_amp, stmid_amp, thresh, backup);
	}

	public static int[] get6LValidSTELevels(IQrstFeatureList mmx, int thresh, int backup) {
		int[] st_amp = get6LSTJ(mmx);
		int[] stmid_amp = get6LSTJ60(mmx);
		return getValidSTELevels(st_amp, stmid_amp, thresh, backup);
	}

	/**
	 * A lead keeps its level only if both measurements are valid and both reach their limits;
	 * otherwise it becomes 0. For example, with thresh 100 and backup 50, st 120 and stmid 40 give
	 * 0, while st 120 and stmid 60 give 120. stmid must be at least as long as st.
	 */
	public static int[] getValidSTELevels(int[] st, int[] stmid, int thresh, int backup) {
		int[] st_levels = new int[st.length];
		for (int i=0;i<st.length;i++) {
			if (isValid(st[i]) && isValid(stmid[i]) && st[i] >= thresh && stmid[i] >= backup) {
				st_levels[i] = st[i];
			}
			else {
				st_levels[i] = 0;
			}
		}
		return st_levels;
	}

	public static int[] getValidSTDLevels(IQrstFeatureList mmx, int thresh, int backup) {
		int[] st_amp = getSTJ(mmx);
		int[] stmid_amp = getSTJ60(mmx);
		return getValidSTDLevels(st_amp, stmid_amp, thresh, backup);
	}

	public static int[] get6LValidSTDLevels(IQrstFeatureList mmx, int thresh, int backup) {
		int[] st_amp = get6LSTJ(mmx);
		int[] stmid_amp = get6LSTJ60(mmx);
		return getValidSTDLevels(st_amp, stmid_amp, thresh, backup);
	}

	/**
	 * Mirror of the elevation test using <=. A passing lead keeps its negative level, and every
	 * failing lead becomes 0.
	 */
	public static int[] getValidSTDLevels(int[] st, int[] stmid, int thresh, int backup) {
		int[] st_levels = new int[st.length];
		for (int i=0;i<st.length;i++) {
			if (isValid(st[i]) && isValid(stmid[i]) && st[i] <= thresh && stmid[i] <= backup) {
				st_levels[i] = st[i];
			}
			else {
				st_levels[i] = 0;
			}
		}
		return st_levels;
	}

	public static int[] getContigSTEFlags(IQrstFeatureList mmx, int PRIMARY_ST, int SECONDARY_ST) {
		int[] st_amp = getSTJ(mmx);
		int[] stmid_amp = getSTJ60(mmx);
		return getContigSTEFlags(st_amp, stmid_amp, PRIMARY_ST, SECONDARY_ST);
	}

	public static int[] get6LContigSTEFlags(IQrstFeatureList mmx, int PRIMARY_ST, int SECONDARY_ST) {
		int[] st_amp = get6LSTJ(mmx);
		int[] stmid_amp = get6LSTJ60(mmx);
		return get6LContigSTEFlags(st_amp, stmid_amp, PRIMARY_ST, SECONDARY_ST);
	}

	/**
	 * A lead is flagged when its level reaches PRIMARY_ST and at least one listed neighbour
	 * reaches SECONDARY_ST, or the other way round. Levels are first filtered with SECONDARY_ST as
	 * both limits, so an invalid or low lead counts as 0. If SECONDARY_ST is 0 or less, those
	 * zeroed leads still pass the neighbour test. Index 3 is never assigned and stays 0. st and
	 * stmid need at least 12 entries.
	 */
	public static int[] getContigSTEFlags(int[] st, int[] stmid, int PRIMARY_ST, int SECONDARY_ST) {
		int valid_ste[] = getValidSTELevels(st,stmid,SECONDARY_ST,SECONDARY_ST);
		int flags[] = new int[st.length];
		// Neighbour lists are symmetric: if lead a lists b, then b lists a. Keep that when editing
		// one list.
		if ( 
			((valid_ste[0]>=PRIMARY_ST) && (valid_ste[1]>=SECONDARY_ST || valid_ste[4]>=SECONDARY_ST || valid_ste[10]>=SECONDARY_ST || valid_ste[11]>=SECONDARY_ST))
			||
			(valid_ste[0]>=SECONDARY_ST) && (valid_ste[1]>=PRIMARY_ST || valid_ste[4]>=PRIMARY_ST || valid_ste[10]>=PRIMARY_ST || valid_ste[11]>=PRIMARY_ST)
		)
			flags[0] = 1;
		else
			flags[0] = 0;
		if ( 
			((valid_ste[1]>=PRIMARY_ST) && (valid_ste[0]>=SECONDARY_ST || valid_ste[2]>=SECONDARY_ST || valid_ste[5]>=SECONDARY_ST  || valid_ste[10]>=SECONDARY_ST || valid_ste[11]>=SECONDARY_ST))
			||
			(valid_ste[1]>=SECONDARY_ST) && (valid_ste[0]>=PRIMARY_ST || valid_ste[2]>=PRIMARY_ST || valid_ste[5]>=PRIMARY_ST || valid_ste[10]>=PRIMARY_ST || valid_ste[11]>=PRIMARY_ST)
		)
			flags[1] = 1;
		else
			flags[1] = 0;
		if ( 
			((valid_ste[2]>=PRIMARY_ST) && (valid_ste[1]>=SECONDARY_ST || valid_ste[5]>=SECONDARY_ST))
			||
			(valid_ste[2]>=SECONDARY_ST) && (valid_ste[1]>=PRIMARY_ST || valid_ste[5]>=PRIMARY_ST)
		)
			flags[2] = 1;
		else
			flags[2] = 0;
		if ( 
			((valid_ste[4]>=PRIMARY_ST) && (valid_ste[0]>=SECONDARY_ST || valid_ste[11]>=SECONDARY_ST))
			||
			(valid_ste[4]>=SECONDARY_ST) && (valid_ste[0]>=PRIMARY_ST || valid_ste[11]>=PRIMARY_ST)
		)
			flags[4] = 1;
		else
			flags[4] = 0;
		if ( 
			((valid_ste[5]>=PRIMARY_ST) && (valid_ste[1]>=SECONDARY_ST || valid_ste[2]>=SECONDARY_ST))
			||
			(valid_ste[5]>=SECONDARY_ST) && (valid_ste[1]>=PRIMARY_ST || valid_ste[2]>=PRIMARY_ST)
		)
			flags[5] = 1;
		else
			flags[5] = 0;
		if ( 
			((valid_ste[6]>=PRIMARY_ST) && (valid_ste[7]>=SECONDARY_ST))
			||
			(valid_ste[6]>=SECONDARY_ST) && (valid_ste[7]>=PRIMARY_ST)
		)
			flags[6] = 1;
		else
			flags[6] = 0;
		if ( 
			((valid_ste[7]>=PRIMARY_ST) && (valid_ste[6]>=SECONDARY_ST || valid_ste[8]>=SECONDARY_ST))
			||
			(valid_ste[7]>=SECONDARY_ST) && (valid_ste[6]>=PRIMARY_ST || valid_ste[8]>=PRIMARY_ST)
		)
			flags[7] = 1;
		else
			flags[7] = 0;
		if ( 
			((valid_ste[8]>=PRIMARY_ST) && (valid_ste[7]>=SECONDARY_ST || valid_ste[9]>=SECONDARY_ST))
			||
			(valid_ste[8]>=SECONDARY_ST) && (valid_ste[7]>=PRIMARY_ST || valid_ste[9]>=PRIMARY_ST)
		)
			flags[8] = 1;
		else
			flags[8] = 0;
		if ( 
			((valid_ste[9]>=PRIMARY_ST) && (valid_ste[8]>=SECONDARY_ST || valid_ste[10]>=SECONDARY_ST))
			||
			(valid_ste[9]>=SECONDARY_ST) && (valid_ste[8]>=PRIMARY_ST || valid_ste[10]>=PRIMARY_ST)
		)
			flags[9] = 1;
		else
			flags[9] = 0;
		if ( 
			((valid_ste[10]>=PRIMARY_ST) && (valid_ste[0]>=SECONDARY_ST || valid_ste[1]>=SECONDARY_ST || valid_ste[9]>=SECONDARY_ST  || valid_ste[11]>=SECONDARY_ST))
			||
			(valid_ste[10]>=SECONDARY_ST) && (valid_ste[0]>=PRIMARY_ST || valid_ste[1]>=PRIMARY_ST || valid_ste[9]>=PRIMARY_ST || valid_ste[11]>=PRIMARY_ST)
		)
			flags[10] = 1;
		else
			flags[10] = 0;
		if ( 
			((valid_ste[11]>=PRIMARY_ST) && (valid_ste[0]>=SECONDARY_ST || valid_ste[1]>=SECONDARY_ST || valid_ste[4]>=SECONDARY_ST || valid_ste[10]>=SECONDARY_ST))
			||
			(valid_ste[11]>=SECONDARY_ST) && (valid_ste[0]>=PRIMARY_ST || valid_ste[1]>=PRIMARY_ST || valid_ste[4]>=PRIMARY_ST || valid_ste[10]>=PRIMARY_ST)
		)
			flags[11] = 1;
		else
			flags[11] = 0;
		return flags;
	}

	/**
	 * Six-lead form of the same rule, reading indices 0 to 5 only. Index 3 stays 0, so st needs at
	 * least 6 entries.
	 */
	public static int[] get6LContigSTEFlags(int[] st, int[] stmid, int PRIMARY_ST, int SECONDARY_ST) {
		int valid_ste[] = getValidSTELevels(st,stmid,SECONDARY_ST,SECONDARY_ST);
		int flags[] = new int[st.length];
		if ( 
			((valid_ste[0]>=PRIMARY_ST) && (valid_ste[1]>=SECONDARY_ST || valid_ste[4]>=SECONDARY_ST))
			||
			(valid_ste[0]>=SECONDARY_ST) && (valid_ste[1]>=PRIMARY_ST || valid_ste[4]>=PRIMARY_ST)
		)
			flags[0] = 1;
		else
			flags[0] = 0;
		if ( 
			((valid_ste[1]>=PRIMARY_ST) && (valid_ste[0]>=SECONDARY_ST || valid_ste[2]>=SECONDARY_ST || valid_ste[5]>=SECONDARY_ST))
			||
			(valid_ste[1]>=SECONDARY_ST) && (valid_ste[0]>=PRIMARY_ST || valid_ste[2]>=PRIMARY_ST || valid_ste[5]>=PRIMARY_ST)
		)
			flags[1] = 1;
		else
			flags[1] = 0;
		if ( 
			((valid_ste[2]>=PRIMARY_ST) && (valid_ste[1]>=SECONDARY_ST || valid_ste[5]>=SECONDARY_ST))
			||
			(valid_ste[2]>=SECONDARY_ST) && (valid_ste[1]>=PRIMARY_ST || valid_ste[5]>=PRIMARY_ST)
		)
			flags[2] = 1;
		else
			flags[2] = 0;
		if ( 
			((valid_ste[4]>=PRIMARY_ST) && (valid_ste[0]>=SECONDARY_ST))
			||
			(valid_ste[4]>=SECONDARY_ST) && (valid_ste[0]>=PRIMARY_ST)
		)
			flags[4] = 1;
		else
			flags[4] = 0;
		if ( 
			((valid_ste[5]>=PRIMARY_ST) && (valid_ste[1]>=SECONDARY_ST || valid_ste[2]>=SECONDARY_ST))
			||
			(valid_ste[5]>=SECONDARY_ST) && (valid_ste[1]>=PRIMARY_ST || valid_ste[2]>=PRIMARY_ST)
		)
			flags[5] = 1;
		else
			flags[5] = 0;
		return flags;
	}

	public static int[] getContigSTDFlags(IQrstFeatureList mmx, int PRIMARY_ST, int SECONDARY_ST) {
		int[] st_amp = getSTJ(mmx);
		int[] stmid_amp = getSTJ60(mmx);
		return getContigSTDFlags(st_amp, stmid_amp, PRIMARY_ST, SECONDARY_ST);
	}

	public static int[] get6LContigSTDFlags(IQrstFeatureList mmx, int PRIMARY_ST, int SECONDARY_ST) {
		int[] st_amp = get6LSTJ(mmx);
		int[] stmid_amp = get6LSTJ60(mmx);
		return get6LContigSTDFlags(st_amp, stmid_amp, PRIMARY_ST, SECONDARY_ST);
	}



	// flags each lead whose ST level passes the primary threshold while a neighbouring
	// lead passes the secondary one (or the other way round)
	public static int[] getContigSTDFlags(int[] st,int[] stmid,
			int PRIMARY_ST,int SECONDARY_ST)
  	{
		
		// The flags are decided from valid_ste, not from st. SECONDARY_ST goes in as both
		// threshold arguments. st.length sets the result size and must be at least 12, or the
		// write to flags[11] throws.
		int[] valid_ste = getValidSTDLevels(st,
			 stmid,SECONDARY_ST, SECONDARY_ST);

		// Lead 3 is never evaluated, so flags[3] always stays 0. A level passes a threshold when
		// it is at or below it.
		int[] flags = new int[st.length];
        if((valid_ste[0] <= PRIMARY_ST) && ((valid_ste[1] <= SECONDARY_ST)|| 
                                            (valid_ste[4] <= SECONDARY_ST) || 
                                            (valid_ste[10] <= SECONDARY_ST) || 
                                            (valid_ste[11] <= SECONDARY_ST))
          || ((valid_ste[0] <= SECONDARY_ST) && ((valid_ste[1] <= PRIMARY_ST)|| 
                                                 (valid_ste[4] <= PRIMARY_ST) || 
                                                 (valid_ste[10] <= PRIMARY_ST) || 
                                                 (valid_ste[11] <= PRIMARY_ST))))
			flags[0] = 1;
		else
			flags[0] = 0;
        if((valid_ste[1] <= PRIMARY_ST) && ((valid_ste[0] <= SECONDARY_ST)|| 
                                            (valid_ste[2] <= SECONDARY_ST) || 
                                            (valid_ste[5] <= SECONDARY_ST) || 
                                            (valid_ste[10] <= SECONDARY_ST) || 
                                            (valid_ste[11] <= SECONDARY_ST))
          || ((valid_ste[1] <= SECONDARY_ST) && ((valid_ste[0] <= PRIMARY_ST)|| 
                                                 (valid_ste[2] <= PRIMARY_ST) || 
                                                 (valid_ste[5] <= PRIMARY_ST) || 
                                                 (valid_ste[10] <= PRIMARY_ST) || 
                                                 (valid_ste[11] <= PRIMARY_ST))))
			flags[1] = 1;
		else
			flags[1] = 0;
		if((valid_ste[2] <= PRIMARY_ST) && ((valid_ste[1] <= SECONDARY_ST) || (valid_ste[5] <= SECONDARY_ST)) || 
		   ((valid_ste[2] <= SECONDARY_ST) && ((valid_ste[1] <= PRIMARY_ST) || (valid_ste[5] <= PRIMARY_ST))))
			flags[2] = 1;
		else
			flags[2] = 0;
		if((valid_ste[4] <= PRIMARY_ST) && ((valid_ste[0] <= SECONDARY_ST) || (valid_ste[11] <= SECONDARY_ST)) || 
		   ((valid_ste[4] <= SECONDARY_ST) && ((valid_ste[0] <= PRIMARY_ST) || (valid_ste[11] <= PRIMARY_ST))))
			flags[4] = 1;
		else
			flags[4] = 0;
		if((valid_ste[5] <= PRIMARY_ST) && ((valid_ste[1] <= SECONDARY_ST) || (valid_ste[2] <= SECONDARY_ST)) || 
		   ((valid_ste[5] <= SECONDARY_ST) && ((valid_ste[1] <= PRIMARY_ST) || (valid_ste[2] <= PRIMARY_ST))))
			flags[5] = 1;
		else
			flags[5] = 0;
		// Lead 6 has only lead 7 as a neighbour, so both must pass.
		if((valid_ste[6] <= PRIMARY_ST) && (valid_ste[7] <= SECONDARY_ST) || 
		   ((valid_ste[6] <= SECONDARY_ST) && (valid_ste[7] <= PRIMARY_ST)))
			flags[6] = 1;
		else
			flags[6] = 0;
		if((valid_ste[7] <= PRIMARY_ST) && ((valid_ste[6] <= SECONDARY_ST) || (valid_ste[8] <= SECONDARY_ST)) || 
		   ((valid_ste[7] <= SECONDARY_ST) && ((valid_ste[6] <= PRIMARY_ST) || (valid_ste[8] <= PRIMARY_ST))))
			flags[7] = 1;
		else
			flags[7] = 0;
		if((valid_ste[8] <= PRIMARY_ST) && ((valid_ste[7] <= SECONDARY_ST) || (valid_ste[9] <= SECONDARY_ST)) || 
		   ((valid_ste[8] <= SECONDARY_ST) && ((valid_ste[7] <= PRIMARY_ST) || (valid_ste[9] <= PRIMARY_ST))))
			flags[8] = 1;
		else
			flags[8] = 0;
		if((valid_ste[9] <= PRIMARY_ST) && ((valid_ste[8] <= SECONDARY_ST) || (valid_ste[10] <= SECONDARY_ST)) || 
		   ((valid_ste[9] <= SECONDARY_ST) && ((valid_ste[8] <= PRIMARY_ST) || (valid_ste[10] <= PRIMARY_ST))))
			flags[9] = 1;
		else
			flags[9] = 0;
		if((valid_ste[10] <= PRIMARY_ST) && ((valid_ste[0] <= SECONDARY_ST) || 
                                             (valid_ste[1] <= SECONDARY_ST) || 
                                             (valid_ste[9] <= SECONDARY_ST) || 
                                             (valid_ste[11] <= SECONDARY_ST)) || 
		   ((valid_ste[10] <= SECONDARY_ST) && ((valid_ste[0] <= PRIMARY_ST) || 
                                                (valid_ste[1] <= PRIMARY_ST) || 
                                                (valid_ste[9] <= PRIMARY_ST) || 
                                                (valid_ste[11] <= PRIMARY_ST))))
			flags[10] = 1;
		else
			flags[10] = 0;
		if((valid_ste[11] <= PRIMARY_ST) && ((valid_ste[0] <= SECONDARY_ST) || 
                                             (valid_ste[1] <= SECONDARY_ST) || 
                                             (valid_ste[4] <= SECONDARY_ST) || 
                                             (valid_ste[10] <= SECONDARY_ST)) || 
		   ((valid_ste[11] <= SECONDARY_ST) && ((valid_ste[0] <= PRIMARY_ST) || 
                                                (valid_ste[1] <= PRIMARY_ST) || 
                                                (valid_ste[4] <= PRIMARY_ST) || 
                                                (valid_ste[10] <= PRIMARY_ST))))
			flags[11] = 1;
		else
			flags[11] = 0;	
		
		return flags;
	}
	

	public static int[] get6LContigSTDFlags(int[] st,int[] stmid,
			int PRIMARY_ST,int SECONDARY_ST)
  	{
		// same check as getContigSTDFlags, limited to the six-lead neighbours

		int[] valid_ste = getValidSTDLevels(st,
			 stmid,SECONDARY_ST, SECONDARY_ST);	 
	  
		// Only leads 0, 1, 2, 4 and 5 are evaluated, and the rest stay 0. st needs at least 6
		// entries. Lead 4's only neighbour here is lead 0.
		int[] flags = new int[st.length];
        if(((valid_ste[0] <= PRIMARY_ST) && ((valid_ste[1] <= SECONDARY_ST)|| 
                                            (valid_ste[4] <= SECONDARY_ST)))
          || ((valid_ste[0] <= SECONDARY_ST) && ((valid_ste[1] <= PRIMARY_ST)|| 
                                                 (valid_ste[4] <= PRIMARY_ST))))
			flags[0] = 1;
		else
			flags[0] = 0;

        if(((valid_ste[1] <= PRIMARY_ST) && ((valid_ste[0] <= SECONDARY_ST)|| 
                                            (valid_ste[2] <= SECONDARY_ST) || 
                                            (valid_ste[5] <= SECONDARY_ST)))
          || ((valid_ste[1] <= SECONDARY_ST) && ((valid_ste[0] <= PRIMARY_ST)|| 
                                                 (valid_ste[2] <= PRIMARY_ST) || 
                                                 (valid_ste[5] <= PRIMARY_ST))))
			flags[1] = 1;
		else
			flags[1] = 0;


		if(((valid_ste[2] <= PRIMARY_ST) && ((valid_ste[1] <= SECONDARY_ST) || (valid_ste[5] <= SECONDARY_ST))) || 
		   ((valid_ste[2] <= SECONDARY_ST) && ((valid_ste[1] <= PRIMARY_ST) || (valid_ste[5] <= PRIMARY_ST))))
			flags[2] = 1;
		else
			flags[2] = 0;
		if(((valid_ste[4] <= PRIMARY_ST) && (valid_ste[0] <= SECONDARY_ST)) || 
		   ((valid_ste[4] <= SECONDARY_ST) && (valid_ste[0] <= PRIMARY_ST)))
			flags[4] = 1;
		else
			flags[4] = 0;
		if(((valid_ste[5] <= PRIMARY_ST) && ((valid_ste[1] <= SECONDARY_ST) || (valid_ste[2] <= SECONDARY_ST))) || 
		   ((valid_ste[5] <= SECONDARY_ST) && ((valid_ste[1] <= PRIMARY_ST) || (valid_ste[2] <= PRIMARY_ST))))
			flags[5] = 1;
		else
			flags[5] = 0;

		
		return flags;
	}
	
	// ST level of each lead flagged as contiguous, 0 for the others
    public static double[] getContigSTLevel(int[] contigst, int[] st)
    {
        // st must be at least as long as contigst. For example, contigst {1, 0} with st {-120,
        // -80} gives {-120.0, 0.0}. An unflagged lead cannot be told apart from a flagged lead
        // whose level is 0.
        double[] ste = new double[contigst.length];
		for (int i=0; i<contigst.length; i++) {
          if (contigst[i] == 1) {
            ste[i] = st[i];
          } else {
            ste[i] = 0;
          }
		}

		return ste;
	}

    /**
     * Builds T and T' amplitude arrays from mmx and applies the twelve-lead neighbour rules. Both
     * thresholds are inclusive.
     */
    public static int[] getInvertedTWaveFlags(IQrstFeatureList mmx, int primary_t_loamp, int primary_t_hiamp )
    {
	  
	  int[] t_amp = getTAmp(mmx);
	  int[] tp_amp = getTpAmp(mmx);
      
      return getInvertedTWaveFlags(t_amp, tp_amp, primary_t_loamp, primary_t_hiamp);
	  
	}

    public static int[] get6LInvertedTWaveFlags(IQrstFeatureList mmx, int primary_t_loamp, int primary_t_hiamp )
    {
	  
	  int[] t_amp = get6LTAmp(mmx);
	  int[] tp_amp = get6LTpAmp(mmx);
      
      return get6LInvertedTWaveFlags(t_amp, tp_amp, primary_t_loamp, primary_t_hiamp);
	  
	}

    // flags each lead whose T wave is in range together with at least one neighbouring lead
    public static int[] getInvertedTWaveFlags(int[] t_amp, int[] tp_amp, int primary_t_loamp, int primary_t_hiamp )
    {
	  // Lead 3 is never tested, so twd[3] always stays 0. A lead past the end of t_amp always
	  // reads as out of range, so no flag is written past the array.
	  int[] twd = new int[t_amp.length];
	  if(isTWaveInRange(5, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(2, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[5] = 1;

	  if(isTWaveInRange(2, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(5, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[2] = 1;

	  // Lead 1 is tested against two neighbour groups. The next check only sets the flag and never
	  // clears it, so either group is enough.
	  if(isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(5, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(2, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[1] = 1;

	  if(isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[1] = 1;

	  if(isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[0] = 1;

	  if(isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[4] = 1;

	  if(isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(9, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[10] = 1;

	  if(isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[11] = 1;

      // Lead 6 has a single neighbour, lead 7.
      if(isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp))
		twd[6] = 1;

      if(isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[7] = 1;

      if(isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(9, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[8] = 1;

      if(isTWaveInRange(9, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[9] = 1;

     return twd;
	  
	}

    public static int[] get6LInvertedTWaveFlags(int[] t_amp, int[] tp_amp, int primary_t_loamp, int primary_t_hiamp )
    {
	  // Only leads 0, 1, 2, 4 and 5 can be flagged. Compared with the twelve-lead rules, leads 0
	  // and 4 lose neighbours 10 and 11.
	  int[] twd = new int[t_amp.length];
	  if(isTWaveInRange(5, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(2, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[5] = 1;

	  if(isTWaveInRange(2, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(5, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[2] = 1;

	  if(isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(5, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(2, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[1] = 1;

	  if(isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp))
		twd[1] = 1;

	  if(isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && (isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) || isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp)))
		twd[0] = 1;

	  if(isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp) && isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_amp, tp_amp))
		twd[4] = 1;

	  
     return twd;
	  
	}

	  	public static boolean isTWaveInRange(int leadi, int lo_threshold, int hi_threshold, int[] t_wave_amplitude, int[] tp_wave_amplitude)
	    {
	  	  
		  // An out-of-range lead gives false instead of throwing. This lets the flag builders ask
		  // about leads 10 or 11 on shorter arrays without an index error. tp_wave_amplitude must
		  // be at least as long as t_wave_amplitude, because only the latter is checked.
		  if (leadi < 0 || leadi >= t_wave_amplitude.length) {
		  	return false;
		  }
	  
		  // 32767 marks a side with no amplitude yet. The isValid(t_pos) and isValid(t_neg) checks
		  // below depend on isValid rejecting that value, so changing the marker changes which
		  // branch runs.
		  int t_pos = INVALID_MEAS;
		  int t_neg = INVALID_MEAS;

		  
			// t_pos ends as the larger of the non-negative T and T' amplitudes, and t_neg as the
			// more negative of the negative ones. Zero counts as positive.
			if (isValid(t_wave_amplitude[leadi]) && t_wave_amplitude[leadi] >= 0 ) {
        		t_pos = t_wave_amplitude[leadi];
        }
        if (isValid(tp_wave_amplitude[leadi]) && tp_wave_amplitude[leadi] >= 0 ) {
        		if (isValid(t_pos) && tp_wave_amplitude[leadi] > t_pos ) {
                		t_pos = tp_wave_amplitude[leadi];
        		}else if ( !isValid(t_pos) ) {
                		t_pos = tp_wave_amplitude[leadi];
        		}
        }
		if (isValid(t_wave_amplitude[leadi]) && t_wave_amplitude[leadi] < 0 ) {
        		t_neg = t_wave_amplitude[leadi];
        }
        if (isValid(tp_wave_amplitude[leadi]) && tp_wave_amplitude[leadi] < 0 ) {
        		if (isValid(t_neg) && tp_wave_amplitude[leadi] < t_neg ) {
                		t_neg = tp_wave_amplitude[leadi];
        		}else if ( !isValid(t_neg) ) {
                		t_neg = tp_wave_amplitude[leadi];
        		}
        }

		// When both signs are present, a side more than twice the size of the other decides alone.
		// For example, t_pos 300 with t_neg -100 tests only 300, while t_pos 150 with t_neg -100
		// passes if either one is in range. Exactly twice, such as 200 and -100, falls through to
		// the either-side test.
		if(isValid(t_pos) && isValid(t_neg)) {
			if (t_pos > 2*Math.abs(t_neg)) {
				// take pos t as is
				if(t_pos >= lo_threshold && t_pos <= hi_threshold) {
					return true;
				} else {
					return false;
				}
			}
			if (Math.abs(t_neg) > 2*t_pos) {
				// take neg t as is
				if(t_neg >= lo_threshold && t_neg <= hi_threshold) {
					return true;
				} else {
					return false;
				}
			}
			if((t_pos >= lo_threshold && t_pos <= hi_threshold) || 
			  (t_neg >= lo_threshold && t_neg <= hi_threshold)) {
				return true;
			} else {
				return false;
			}
		}
        else if(isValid(t_pos)) {
            return t_pos >= lo_threshold && t_pos <= hi_threshold;
        }
		else if(isValid(t_neg)) {
            return t_neg >= lo_threshold && t_neg <= hi_threshold;
        }
		else {
			return false;
		}
          

    }
	
    public static int[] getTallTWaveFlags(IQrstFeatureList mmx)
    {
	  
	  int[] t_amp = getTAmp(mmx);
	  int[] tp_amp = getTpAmp(mmx);
	  // Age 55 and gender 0 stand in when no patient data is given. The four-array overload below
	  // uses the same pair.
	  int[] thresh = getTallTThresholds(55,0); //default age for missing data
	  
	  return getTallTWaveFlags(t_amp,tp_amp,thresh);
	  
    }
	
    public static int[] get6LTallTWaveFlags(IQrstFeatureList mmx)
    {
	  
	  int[] t_amp = get6LTAmp(mmx);
	  int[] tp_amp = get6LTpAmp(mmx);
	  // The six-lead thresholds go through the same comparison, so lead 3 is also checked inverted
	  // here.
	  int[] thresh = get6LTallTThresholds(55,0);
	  
	  return getTallTWaveFlags(t_amp,tp_amp,thresh);
	  
    }
	
    public static int[] getTallTWaveFlags(int[] t_amp, int[] tp_amp, int[] thresh)
    {
	  
	  // t_amp and tp_amp must be at least as long as thresh. Each of T and T' sets the flag only
	  // when it is valid itself.
	  int[] tall_t = new int[thresh.length];
	  for(int i = 0; i < thresh.length; i++) {
		if((isValid(t_amp[i]) && t_amp[i] > thresh[i]) || (isValid(tp_amp[i]) && tp_amp[i] > thresh[i])) {
	  		tall_t[i] = 1;
		}
	  }
	  // lead 3 is also checked with inverted amplitudes
	  if ((isValid(t_amp[3]) && -t_amp[3] > thresh[3]) || (isValid(tp_amp[3]) && -tp_amp[3] > thresh[3])) {
	  	// Lead 3 counts as tall when the negated T or T' exceeds its threshold. For example,
	  	// t_amp[3] = -400 against 300 gives 400 > 300. The upright check above can also flag it,
	  	// so either direction is enough, and index 3 must exist.
	  	tall_t[3] = 1;
	  }
	  
	  return tall_t;
	  
    }
	
    public static int[] getCCSITallTWaveFlags(IQrstFeatureList mmx)
    {
	  int[] r_amp = getRAmp(mmx);
	  int[] st_amp = getSTJ(mmx);
	  int[] t_amp = getTAmp(mmx);
	  int[] tp_amp = getTpAmp(mmx);
	  
	  return getTallTWaveFlags(r_amp, st_amp, t_amp, tp_amp);
    }	
	
	
    public static int[] getTallTWaveFlags(int[] r_amp, int[] st_amp, int[] t_amp, int[] tp_amp)
    {
      // TR 50 and ST-T 25 are fixed here, and age and gender default to 55 and 0.
      return getTallTWaveFlags(r_amp, st_amp, t_amp, tp_amp,
                               50, 25, 55, 0);
	}
    public static int[] getTallTWaveFlags(int[] r_amp, int[] st_amp, int[] t_amp, int[] tp_amp, int age, int gender)
    {
      return getTallTWaveFlags(r_amp, st_amp, t_amp, tp_amp,
                               50, 25, age, gender);
	}

    public static int[] getTallTWaveFlags(int[] r_amp, int[] st_amp, int[] t_amp, int[] tp_amp, int TR_THRESHOLD, int ST_T_THRESHOLD, int age, int gender)
    {
        // The final argument is always 32767 from this overload.
        return getTallTWaveFlags(r_amp, st_amp, t_amp, tp_amp,
                                 TR_THRESHOLD,ST_T_THRESHOLD, age, gender, INVALID_MEAS);
    
    }



    /**
     * Flags tall T waves for the 12-lead set. All four arrays need at least 12 entries, since
     * leads up to index 11 are read, and the result length follows st_amp. invalidv marks a
     * missing value and seeds tamp for each lead.
     */
    public static int[] getTallTWaveFlags(int[] r_amp, int[] st_amp, int[] t_amp, int[] tp_amp,int TR_THRESHOLD,int ST_T_THRESHOLD,int age, int gender,int invalidv) {
		boolean[] stt_ratio = new boolean[st_amp.length];
		boolean[] tr_ratio = new boolean[st_amp.length];
		boolean[] tall_tw = new boolean[st_amp.length];
		int[] tall_t = new int[st_amp.length];
		int tamp=invalidv;
		
		// Both ratios are integer percentages. T/R: T 300 and R 1000 give 30, which passes at
		// TR_THRESHOLD 50. T/ST needs ST above 100 and a positive T: ST 150 and T 800 give 18,
		// which passes at ST_T_THRESHOLD 25. The R > 0 and T > 0 guards also keep both divisions
		// off zero.
		for (int i = 0; i < tr_ratio.length; i++) {
		    tr_ratio[i] = false;
		    tamp = invalidv;
		    // tamp becomes the larger of the T and T' amplitudes, so either wave can drive the
		    // ratio tests.
		    if (isValid(t_amp[i]))
		    	tamp = t_amp[i];
		    if (isValid(tp_amp[i]) && tp_amp[i] > tamp)
		    	tamp = tp_amp[i];
		    // T/R test
		    if (isValid(tamp) && isValid(r_amp[i]) && r_amp[i] > 0)
		      if ((100 * tamp / r_amp[i]) <= TR_THRESHOLD)
		        tr_ratio[i] = true;
		
		    // T/ST test 
		    if (isValid(tamp) && tamp > 0 && isValid(st_amp[i]) && st_amp[i] > 100)
		      if ((100 * st_amp[i] / tamp) <= ST_T_THRESHOLD)
		        stt_ratio[i] = true;
		}
		
		
			// aVR (index 3) is normally negative. Its T, T', R and ST are negated and the ratio
			// tests rerun on the flipped values, which overwrites the loop's tr_ratio[3].
			if (isValid(t_amp[3])) tamp = -t_amp[3];
		 if (isValid(t_amp[3])) tamp = -t_amp[3];   // T-wave inverted
		    if (isValid(tp_amp[3]) && -tp_amp[3] > tamp)
		    	tamp = -tp_amp[3];   // p-T wave inverted

		    // T/R test
		    if (isValid(tamp) && isValid(r_amp[3]) && -r_amp[3] > 0
		        && (100 * (tamp) / -r_amp[3]) <= TR_THRESHOLD)
		        tr_ratio[3] = true;
		    else tr_ratio[3] = false;

		    // T/ST test (inverted so negative)
		    if (isValid(tamp) && tamp > 0 && isValid(st_amp[3]) && -st_amp[3] > 100)
		      if ((100 * -st_amp[3] / tamp) <= ST_T_THRESHOLD)
		        stt_ratio[3] = true;
		
		int[] thresh = getTallTThresholds(age,gender);
		
		// A lead is tall only when both ratio tests passed and T, or failing that T', exceeds that
		// lead's age and gender threshold. The loop covers thresh.length, which is 12 entries.
		for (int i = 0; i < thresh.length; i++) {
			tall_tw[i] = false;
			if (isValid(t_amp[i]) && tr_ratio[i] && stt_ratio[i] && t_amp[i] > thresh[i])
				tall_tw[i] = true;
			if (!tall_tw[i]
				&& isValid(tp_amp[i]) && tr_ratio[i] && stt_ratio[i] && tp_amp[i] > thresh[i])
				tall_tw[i] = true;
		}
		
			// For aVR the tall-T decision uses only the negated T or T' amplitude against
			// thresh[3]; tr_ratio[3] and stt_ratio[3] are not consulted. Example: T of -600 with
			// the male under-50 threshold 550 gives 600 > 550, so aVR is tall.
			tall_tw[3] = false; // special treatment to invert test (aVR)
			if (isValid(t_amp[3]) && -t_amp[3] > thresh[3])
	    		tall_tw[3] = true;
			if (!tall_tw[3]
	    		&& isValid(tp_amp[3]) && -tp_amp[3] > thresh[3])
				tall_tw[3] = true;
		
		
			// calculate tall T
			if (tall_tw[1]
			    && (tall_tw[10] || tall_tw[11] || tall_tw[0] || tall_tw[2] || tall_tw[5])) 
			   tall_t[1] = 1;
			if (tall_tw[2] && (tall_tw[1] || tall_tw[5]))
			    tall_t[2] = 1;
			if (tall_tw[5] && (tall_tw[1] || tall_tw[2]))
			    tall_t[5] = 1;
			if (tall_tw[6] && tall_tw[7])
			    tall_t[6] = 1;
			if (tall_tw[7] && (tall_tw[6] || tall_tw[8]))
			    tall_t[7] = 1;
			if (tall_tw[8] && (tall_tw[7] || tall_tw[9]))
			    tall_t[8] = 1;
			if (tall_tw[9] && (tall_tw[8] || tall_tw[10])) 
			   tall_t[9] = 1;
		
			if (tall_tw[0]
			    && (tall_tw[10] || tall_tw[11] || tall_tw[4] || tall_tw[1]))
			   tall_t[0] = 1;
			if (tall_tw[10]
			    && (tall_tw[9] || tall_tw[11] || tall_tw[0] || tall_tw[1]))
			    tall_t[10] = 1;
			if (tall_tw[11]
			    && (tall_tw[10] || tall_tw[0] || tall_tw[1] || tall_tw[4]))
			    tall_t[11] = 1;
			if (tall_tw[4] && (tall_tw[11] || tall_tw[0]))
			    tall_t[4] = 1;
	
		// A lead is reported only when at least one listed neighbour is also tall, so a single
		// isolated tall lead returns all zeros. V1 needs V2, each chest lead needs an adjacent
		// one, and aVR has no rule, so it always stays 0.
		return tall_t;
    }
    /**
     * Reads the limb-lead R, ST/J, T and T' amplitudes from mmx and applies the defaults: T/R 50%,
     * ST/T 25%, age 55, male.
     */
    public static int[] get6LCCSITallTWaveFlags(IQrstFeatureList mmx) {
    	int[] r_amp = get6LRAmp(mmx);
    	int[] st_amp = get6LSTJ(mmx);
    	int[] t_amp = get6LTAmp(mmx);
    	int[] tp_amp = get6LTpAmp(mmx);
    	
    	return get6LTallTWaveFlags(r_amp,st_amp,t_amp,tp_amp);
    }
	/**
	 * Calculate into an array of flags each lead that
	 * has a tall T wave.
	 * 
	 * @param r_amp Array of R amplitude
	 * @param st_amp Array of ST/J amplitude
	 * @param t_amp Array of T amplitude
	 * @param tp_amp Array of Tp amplitude
	 * @return Array with 1 for each lead that has a tall T wave, else 0
	 */
    public static int[] get6LTallTWaveFlags(int[] r_amp, int[] st_amp,
			int[] t_amp, int[] tp_amp) {

        // T/R threshold 50%, ST/T threshold 25%, age 55, male
        return get6LTallTWaveFlags(r_amp,st_amp,t_amp, tp_amp,50,25,55,0);

	}
    public static int[] get6LTallTWaveFlags(int[] r_amp, int[] st_amp,
			int[] t_amp, int[] tp_amp,int age, int gender) {
               // Uses a T/R limit of 50% and an ST/T limit of 25% with the caller's age and
               // gender.
               return get6LTallTWaveFlags(r_amp,st_amp,t_amp, tp_amp,50,25,age,gender);
    }
    public static int[] get6LTallTWaveFlags(int[] r_amp, int[] st_amp,
			int[] t_amp, int[] tp_amp,int TR_THRESHOLD,int ST_T_THRESHOLD,int age, int gender) {
    	// 32767 is passed as the invalid-value marker for every shorter overload.
    	return get6LTallTWaveFlags(r_amp,st_amp,t_amp, tp_amp,TR_THRESHOLD,ST_T_THRESHOLD,age,gender,INVALID_MEAS);
	}
	/**
	 * Calculate into an array of flags each lead that
	 * has a tall T wave.
	 * 
	 * @param r_amp Array of R amplitude
	 * @param st_amp Array of ST/J amplitude
	 * @param t_amp Array of T amplitude
	 * @param tp_amp Array of Tp amplitude
	 * @return Array with 1 for each lead that has a tall T wave, else 0
	 */
    public static int[] get6LTallTWaveFlags(int[] r_amp, int[] st_amp,
			int[] t_amp, int[] tp_amp,int TR_THRESHOLD,int ST_T_THRESHOLD, int age, int gender,int invalidv) {

		// All four arrays need at least six entries; the result length follows st_amp.
		boolean[] stt_ratio = new boolean[st_amp.length];
		boolean[] tr_ratio = new boolean[st_amp.length];
		boolean[] tall_tw = new boolean[st_amp.length];
		int[] tall_t = new int[st_amp.length];
		int tamp=invalidv;

		for (int i = 0; i < tr_ratio.length; i++) {
			tr_ratio[i] = false;
			tamp = invalidv;
			// tamp is the larger of T and T'. The ratios are integer percentages, e.g. T 300 over
			// R 1000 gives 30.
			if (isValid(t_amp[i]))
				tamp = t_amp[i];
			if (isValid(tp_amp[i]) && tp_amp[i] > tamp)
				tamp = tp_amp[i];

			// T/R test
			if (isValid(tamp) && isValid(r_amp[i]) && r_amp[i] > 0)
				if ((100 * tamp / r_amp[i]) <=  TR_THRESHOLD)
					tr_ratio[i] = true;

			// T/ST test
			if (isValid(tamp) && tamp > 0 && isValid(st_amp[i])
					&& st_amp[i] > 100)
				if ((100 * st_amp[i] / tamp) <=  ST_T_THRESHOLD)
					stt_ratio[i] = true;
		}

		//
		// aVR T-wave
		//

			// special treatment to invert test (aVR)
			if (isValid(t_amp[3]))
				tamp = -t_amp[3];
			if (isValid(t_amp[3]))
				tamp = -t_amp[3]; // T-wave inverted
			if (isValid(tp_amp[3]) && -tp_amp[3] > tamp)
				tamp = -tp_amp[3]; // p-T wave inverted

			// Test the inverted T size against the R-wave size.
			if (isValid(tamp) && isValid(r_amp[3]) && -r_amp[3] > 0
					&& (100 * (tamp) / -r_amp[3]) <=  TR_THRESHOLD)
				tr_ratio[3] = true;
			else
				tr_ratio[3] = false;

			// T/ST test (inverted so negative)
			if (isValid(tamp) && tamp > 0 && isValid(st_amp[3]) && -st_amp[3] > 100)
				if ((100 * -st_amp[3] / tamp) <=  ST_T_THRESHOLD)
					stt_ratio[3] = true;

		// Six thresholds, so only the limb leads are tested.
		int[] thresh =  get6LTallTThresholds(age,gender);

		for (int i = 0; i < thresh.length; i++) {
			tall_tw[i] = false;
			if (isValid(t_amp[i]) && tr_ratio[i] && stt_ratio[i] && t_amp[i] > thresh[i])
				tall_tw[i] = true;
			if (!tall_tw[i]
				&& isValid(tp_amp[i]) && tr_ratio[i] && stt_ratio[i] && tp_amp[i] > thresh[i])
				tall_tw[i] = true;
		}

			// For aVR only the negated T or T' amplitude is compared with thresh[3]; the ratio
			// results for index 3 are not consulted.
			tall_tw[3] = false; // special treatment to invert test (aVR)
			if (isValid(t_amp[3]) &&  -t_amp[3] > thresh[3])
	    		tall_tw[3] = true;
			if (!tall_tw[3]
	    		&& isValid(tp_amp[3]) && -tp_amp[3] > thresh[3])
				tall_tw[3] = true;

			
			// calculate tall T
			if (tall_tw[1] && (tall_tw[0] || tall_tw[2] || tall_tw[5]))
			    tall_t[1] = 1;
			if (tall_tw[2] && (tall_tw[1] || tall_tw[5]))
			    tall_t[2] = 1;
			if (tall_tw[5] && (tall_tw[1] || tall_tw[2]))
			    tall_t[5] = 1;

			if (tall_tw[0] && (tall_tw[4] || tall_tw[1]))
			    tall_t[0] = 1;
			if (tall_tw[4] && (tall_tw[0]))
			    tall_t[4] = 1;


		
		return tall_t;
    }	
	/**
	 * Get an array of thresholds for T-wave amplitude considering gender and age.
	 * The threshold is in micro volts. The constant for the lead labels must be
	 * the lead order. 
	 * 
	 * @param age Pt age
	 * @param gender Pt gender 0==male, any other value uses the female thresholds
	 * @return The thresholds in micro volt
	 */
    public static int[] getTallTThresholds(int age, int gender) {

		// lead order: I, II, III, aVR, aVL, aVF, V1, V2, V3, V4, V5, V6
		int[] thresh = new int[LEAD_LABELS.length];

		// Age 50 falls in the older table. Any gender other than 0 takes the female values.
		if (age < 50) {
			if (gender == 0) {
				// male
				thresh[0] = 550;
				thresh[1] = 650;
				thresh[2] = 350;
				thresh[3] = 550;
				thresh[4] = 350;
				thresh[5] = 500;

				thresh[6] = 650;
				thresh[7] = 1450;
				thresh[8] = 1350;
				thresh[9] = 1150;
				thresh[10] = 900;
				thresh[11] = 650;

			} else {
				// female
				thresh[0] = 450;
				thresh[1] = 550;
				thresh[2] = 300;
				thresh[3] = 450;
				thresh[4] = 300;
				thresh[5] = 400;

				thresh[6] = 200;
				thresh[7] = 850;
				thresh[8] = 850;
				thresh[9] = 850;
				thresh[10] = 700;
				thresh[11] = 550;

			}

		} else {
			// 50 and older
			if (gender == 0) {
				// male
				thresh[0] = 450;
				thresh[1] = 550;
				thresh[2] = 350;
				thresh[3] = 450;
				thresh[4] = 300;
				thresh[5] = 450;

				thresh[6] = 500;
				thresh[7] = 1400;
				thresh[8] = 1350;
				thresh[9] = 1100;
				thresh[10] = 950;
				thresh[11] = 650;

			} else {
				// female
				thresh[0] = 450;
				thresh[1] = 450;
				thresh[2] = 300;
				thresh[3] = 450;
				thresh[4] = 300;
				thresh[5] = 350;

				thresh[6] = 350;
				thresh[7] = 700;
				thresh[8] = 850;
				thresh[9] = 750;
				thresh[10] = 700;
				thresh[11] = 500;
			}
		}
		return thresh;
	}

	/**
	 * Get an array of thresholds for T-wave amplitude considering gender and age.
	 * The threshold is in micro volts. The constant for the lead labels must be
	 * the lead order. 
	 * 
	 * @param age Pt age
	 * @param gender Pt gender 0==male, any other value uses the female thresholds
	 * @return The thresholds in micro volt
	 */
	public static int[] get6LTallTThresholds(int age, int gender) {

		// lead order: I, II, III, aVR, aVL, aVF
		int[] thresh = new int[LEAD6L_LABELS.length];

		// Same split as the 12-lead table, and the values equal its first six entries for each age
		// and gender.
		if (age < 50) {
			if (gender == 0) {
				// male
				thresh[0] = 550;
				thresh[1] = 650;
				thresh[2] = 350;
				thresh[3] = 550;
				thresh[4] = 350;
				thresh[5] = 500;

			} else {
				// female
				thresh[0] = 450;
				thresh[1] = 550;
				thresh[2] = 300;
				thresh[3] = 450;
				thresh[4] = 300;
				thresh[5] = 400;

			}

		} else {
			// 50 and older
			if (gender == 0) {
				// male
				thresh[0] = 450;
				thresh[1] = 550;
				thresh[2] = 350;
				thresh[3] = 450;
				thresh[4] = 300;
				thresh[5] = 450;

			} else {
				// female
				thresh[0] = 450;
				thresh[1] = 450;
				thresh[2] = 300;
				thresh[3] = 450;
				thresh[4] = 300;
				thresh[5] = 350;
			}
		}
		return thresh;
	}

	/**
	 * Identify normal and abnormal Q-waves for TIPI
	 * 
	 * @param mmx
	 * 
	 * @return Array with 1 for each lead that has an abnormal Q-wave, else 0
	 */
	public static int[] getTIPIAbnormalQ(IQrstFeatureList mmx) {
		int[] q_dur = getQDur(mmx);
		int[] thresh = getTIPIAbnormalQThresh();

		return getAbnormalQ(q_dur, thresh);
	}

	/**
	 * Identify normal and abnormal Q-waves - only use the duration.
	 * 
	 * @param mmx
	 * 
	 * @return Array with 1 for each lead that has an abnormal Q-wave, else 0
	 */
	public static int[] getAbnormalQ(IQrstFeatureList mmx) {
		int[] q_dur = getQDur(mmx);
		int[] thresh = getAbnormalQThresh();

		return getAbnormalQ(q_dur, thresh);
	}

	/**
	 * Identify normal and abnormal Q-waves for TIPI
	 * 
	 * @param mmx
	 * 
	 * @return Array with 1 for each lead that has an abnormal Q-wave, else 0
	 */
	public static int[] get6LTIPIAbnormalQ(IQrstFeatureList mmx) {
		int[] q_dur = get6LQDur(mmx);
		int[] thresh = get6LTIPIAbnormalQThresh();

		return getAbnormalQ(q_dur, thresh);
	}

	/**
	 * Identify normal and abnormal Q-waves - only use the duration.
	 * 
	 * @param mmx
	 * 
	 * @return Array with 1 for each lead that has an abnormal Q-wave, else 0
	 */
	public static int[] get6LAbnormalQ(IQrstFeatureList mmx) {
		int[] q_dur = get6LQDur(mmx);
		int[] thresh = get6LAbnormalQThresh();

		return getAbnormalQ(q_dur, thresh);
	}

	/**
	 * Identify normal and abnormal Q-waves by comparing Q-wave durations with defined thresholds.
	 * 
	 * @param q_dur Q-wave durations
	 * @param thresh The thresholds
	 * 
	 * @return Array with 1 for each lead that has an abnormal Q-wave, else 0
	 */
	public static int[] getAbnormalQ(int[] q_dur, int[] thresh) {
		int[] abnmq = new int[q_dur.length];

		// A lead is abnormal when its valid duration reaches the threshold (>=), e.g. 30 against
		// 30 flags it. thresh must be at least as long as q_dur, and q_dur needs at least four
		// entries for the clears below.
		for (int i = 0; i < q_dur.length; i++)
			// look for duration too large
			if (isValid(q_dur[i]))
				if (q_dur[i] >= thresh[i])
					abnmq[i] = 1;

		// leads III and aVR are never flagged as abnormal
		abnmq[2] = 0;
		abnmq[3] = 0;
		return abnmq;
	}

	public static int[] getAbnormalQ(int[] q_dur, int[] q_amp, int[] thresh) {
		// Default Q amplitude threshold of 50, which must be strictly exceeded.
		return getAbnormalQ(q_dur, q_amp, 50, thresh);
	}

	public static int[] getAbnormalQ(int[] q_dur, int[] q_amp,
			int amp_thresh, int[] dur_thresh) {
		int[] abnmq = new int[q_dur.length];

		// Math.abs lets a negative Q amplitude count. The amplitude test is strict, so with 50 an
		// amplitude of exactly 50 or -50 is not enough.
		for (int i = 0; i < q_dur.length; i++)
			// look for amplitude and duration too large
			if (isValid(q_dur[i])
				&& isValid(q_amp[i])
				&& Math.abs(q_amp[i]) > amp_thresh
				&& q_dur[i] >= dur_thresh[i])
				abnmq[i] = 1;

		// leads III and aVR are never flagged as abnormal
		abnmq[2] = 0;
		abnmq[3] = 0;

		return abnmq;
	}

	public static int[] getContigAbnormalQFlags(int[] q_dur, int[] q_amp, int[] thresh) {
		return getContigAbnormalQFlags(q_dur, q_amp, 50, thresh);
	}

	public static int[] getContigAbnormalQFlags(int[] q_dur, int[] q_amp, int amp_thresh, int[] thresh) {
		// lead order is (0-11): i,ii,iii, avr, avl, avf, v1-v6
		int[] flags = new int[q_dur.length];
		// getAbnormalQ has already zeroed III and aVR, so abnq[2] is always 0 here. The lead III
		// rule and every neighbour check on index 2 never fire, and aVR has no rule, so flags[3]
		// stays 0.
		int[] abnq = getAbnormalQ(q_dur, q_amp, amp_thresh, thresh);

		if (abnq[0] == 1)
			if (abnq[1] == 1 || abnq[4] == 1 || abnq[10] == 1 || abnq[11] == 1)
				flags[0] = 1; // lead I
		if (abnq[1] == 1)
			if (abnq[0] == 1 || abnq[2] == 1 || abnq[5] == 1 || abnq[10] == 1 || abnq[11] == 1)
				flags[1] = 1; // lead II
		if (abnq[2] == 1)
			if (abnq[1] == 1 || abnq[5] == 1)
				flags[2] = 1; // lead III
		if (abnq[4] == 1)
			if (abnq[0] == 1 || abnq[11] == 1)
				flags[4] = 1; // aVL
		if (abnq[5] == 1)
			if (abnq[1] == 1 || abnq[2] == 1)
				flags[5] = 1; // aVF
		// V1 is the only lead with a single allowed neighbour, V2.
		if (abnq[6] == 1 && abnq[7] == 1)
			flags[6] = 1; // V1
		if (abnq[7] == 1)
			if (abnq[6] == 1 || abnq[8] == 1)
				flags[7] = 1; // V2
		if (abnq[8] == 1)
			if (abnq[7] == 1 || abnq[9] == 1)
				flags[8] = 1; // V3
		if (abnq[9] == 1)
			if (abnq[8] == 1 || abnq[10] == 1)
				flags[9] = 1; // V4
		if (abnq[10] == 1)
			if (abnq[0] == 1 || abnq[1] == 1 || abnq[9] == 1 || abnq[11] == 1)
				flags[10] = 1; // V5
		if (abnq[11] == 1)
			if (abnq[0] == 1 || abnq[1] == 1 || abnq[4] == 1 || abnq[10] == 1)
				flags[11] = 1; // v6

		return flags;
	}

	public static int[] get6LContigAbnormalQFlags(int[] q_dur, int[] q_amp, int[] thresh) {
		return get6LContigAbnormalQFlags(q_dur, q_amp, 50, thresh);
	}

	public static int[] get6LContigAbnormalQFlags(int[] q_dur, int[] q_amp, int amp_thresh, int[] thresh) {
		// lead order is (0-5): i,ii,iii, avr, avl, avf
		int[] flags = new int[q_dur.length];
		// abnq[2] and abnq[3] are always 0 after getAbnormalQ, so flags[2] and flags[3] stay 0.
		int[] abnq = getAbnormalQ(q_dur, q_amp, amp_thresh, thresh);

		if (abnq[0] == 1)
			if (abnq[1] == 1 || abnq[4] == 1)
				flags[0] = 1; // lead I
		if (abnq[1] == 1)
			if (abnq[0] == 1 || abnq[2] == 1 || abnq[5] == 1)
				flags[1] = 1; // lead II
		if (abnq[2] == 1)
			if (abnq[1] == 1 || abnq[5] == 1)
				flags[2] = 1; // lead III
		if (abnq[4] == 1)
			if (abnq[0] == 1)
				flags[4] = 1; // aVL
		if (abnq[5] == 1)
			if (abnq[1] == 1 || abnq[2] == 1)
				flags[5] = 1; // aVF

		return flags;
	}

	public static int[] getRAGTallTThresholds(int age, int gender) {

		// lead order: I, II, III, aVR, aVL, aVF, V1, V2, V3, V4, V5, V6
		int[] thresh = new int[LEAD_LABELS.length];

		if (age < 50) {
			if (gender == 0) {
				// male
				thresh[0] = 550;
				thresh[1] = 650;
				thresh[2] = 350;
				thresh[3] = 550;
				thresh[4] = 350;
				thresh[5] = 500;

				thresh[6] = 650;
				thresh[7] = 1450;
				thresh[8] = 1350;
				thresh[9] = 1150;
				thresh[10] = 900;
				thresh[11] = 650;
			} else {
				// female
				thresh[0] = 450;
				thresh[1] = 550;
				thresh[2] = 300;
				thresh[3] = 450;
				thresh[4] = 300;
				thresh[5] = 400;

				thresh[6] = 200;
				thresh[7] = 850;
				thresh[8] = 850;
				thresh[9] = 850;
				thresh[10] = 700;
				thresh[11] = 550;
				
			}

		} else {
			// 50 and older
			if (gender == 0) {
				// male
				thresh[0] = 450;
				thresh[1] = 550;
				thresh[2] = 350;
				thresh[3] = 450;
				thresh[4] = 300;
				thresh[5] = 450;

				thresh[6] = 500;
				thresh[7] = 1400;
				thresh[8] = 1350;
				thresh[9] = 1100;
				thresh[10] = 950;
				thresh[11] = 650;

			} else {
				// female
				thresh[0] = 450;
				thresh[1] = 450;
				thresh[2] = 300;
				thresh[3] = 450;
				thresh[4] = 300;
				thresh[5] = 350;

				thresh[6] = 350;
				thresh[7] = 700;
				thresh[8] = 850;
				thresh[9] = 750;
				thresh[10] = 700;
				thresh[11] = 500;
			}
		}
		return thresh;
	}

	public static int[] get6LRAGTallTThresholds(int age, int gender) {

		// lead order: I, II, III, aVR, aVL, aVF
		int[] thresh = new int[LEAD6L_LABELS.length];

		if (age < 50) {
			if (gender == 0) {
				// male
				thresh[0] = 550;
				thresh[1] = 650;
				thresh[2] = 350;
				thresh[3] = 550;
				thresh[4] = 350;
				thresh[5] = 500;

			} else {
				// female
				thresh[0] = 450;
				thresh[1] = 550;
				thresh[2] = 300;
				thresh[3] = 450;
				thresh[4] = 300;
				thresh[5] = 400;

			}

		} else {
			// 50 and older
			if (gender == 0) {
				// male
				thresh[0] = 450;
				thresh[1] = 550;
				thresh[2] = 350;
				thresh[3] = 450;
				thresh[4] = 300;
				thresh[5] = 450;

			} else {
				// female
				thresh[0] = 450;
				thresh[1] = 450;
				thresh[2] = 300;
				thresh[3] = 450;
				thresh[4] = 300;
				thresh[5] = 350;
			}
		}
		return thresh;
	}

	/**
	 * Fixed thresholds, with no age or gender dependence.
	 */
	public static int[] getTIPITallTThresholds() {

		// lead order: I, II, III, aVR, aVL, aVF, V1, V2, V3, V4, V5, V6
		int[] thresh = new int[LEAD_LABELS.length];

		thresh[0] = 250;
		thresh[1] = 500;
		thresh[2] = 500;

		// aVR stays 0
		thresh[4] = 250;
		thresh[5] = 500;

		thresh[6] = 350;
		thresh[7] = 1000;
		thresh[8] = 1000;
		thresh[9] = 1000;
		thresh[10] = 600;
		thresh[11] = 400;

		return thresh;
	}

	public static int[] get6LTIPITallTThresholds() {

		// lead order: I, II, III, aVR, aVL, aVF
		int[] thresh = new int[LEAD6L_LABELS.length];

		thresh[0] = 250;
		thresh[1] = 500;
		thresh[2] = 500;

		// aVR (index 3) is left at 0 by the array default.
		thresh[4] = 250;
		thresh[5] = 500;

		return thresh;
	}

	/**
	 * Get thresholds for abnormal Q-waves.
	 * 
	 * @return Array of thresholds for normal and abnormal Q-waves.
	 */
	public static int[] getAbnormalQThresh() {
		int[] thresh = new int[LEAD_LABELS.length];

		thresh[0] = 30; // i
		thresh[1] = 30; // ii
		thresh[2] = 30; // iii
		thresh[3] = 30; // avr
		thresh[4] = 30; // avl
		thresh[5] = 30; // avf
		// V1 to V3 use 1, so any valid Q duration of 1 or more is abnormal there.
		thresh[6] = 1;  // v1
		thresh[7] = 1;  // v2
		thresh[8] = 1;  // v3
		thresh[9] = 20;  // v4
		thresh[10] = 30; // v5
		thresh[11] = 30; // v6

		return thresh;
	}


    /** 6L mode: abnormal Q-wave duration thresholds for leads I, II, III, aVR, aVL, aVF. */
    public static int[] get6LAbnormalQThresh() {
        // The array is sized from LEAD6L_LABELS, so entry order follows that table. All six
        // entries are 30 here, while the TI PI 6L table below uses 40 for lead III.
        int[] thresh = new int[LEAD6L_LABELS.length];
        thresh[0] = 30; // I
        thresh[1] = 30; // II
        thresh[2] = 30; // III
        thresh[3] = 30; // AVR
        thresh[4] = 30; // AVL
        thresh[5] = 30; // AVF
        return thresh;
    }

    /**
     * TI PI-Series abnormal Q-wave duration thresholds, indexed like LEAD_LABELS.
     */
    public static int[] getTIPIAbnormalQThresh() {
        // The pattern functions below pass their own literal thresholds (III 40, V1 to V3 1, V4
        // 20, the rest 30). These match this table, but neither reads the other, so an edit to one
        // leaves the other unchanged.
        int[] thresh = new int[LEAD_LABELS.length];
        thresh[0] = 30; // I
        thresh[1] = 30; // II
        thresh[2] = 40; // III
        thresh[3] = 30; // aVR
        thresh[4] = 30; // aVL
        thresh[5] = 30; // aVF
        // A threshold of 1 passes any duration of at least 1 in V1 to V3. The amplitude test then
        // decides the result for these leads.
        thresh[6] = 1; // V1
        thresh[7] = 1; // V2
        thresh[8] = 1; // V3
        thresh[9] = 20; // V4
        thresh[10] = 30; // V5
        thresh[11] = 30; // V6
        return thresh;
    }
    /** TI PI-Series 6L abnormal Q-wave duration thresholds, indexed like LEAD6L_LABELS. */
    public static int[] get6LTIPIAbnormalQThresh() {
        int[] thresh = new int[LEAD6L_LABELS.length];
        thresh[0] = 30; // I
        thresh[1] = 30; // II
        thresh[2] = 40; // III
        thresh[3] = 30; // AVR
        thresh[4] = 30; // AVL
        thresh[5] = 30; // AVF
        return thresh;
    }

    /**
     * A lead is abnormal when both values are valid, duration is at least dur_thresh (inclusive)
     * and |amplitude| is above 100 (strict). Taking the absolute value lets negative deflections
     * count. An out-of-range index returns false instead of throwing, so the 12-lead patterns run
     * on 6-element arrays and their V-lead terms are just false. Only the duration length is
     * checked, so the amplitude array must be at least as long.
     */
    public static boolean isQWaveAbnormal(int leadi, int dur_thresh, int[] q_wave_amplitude, int[] q_wave_duration) {
        if (leadi < 0 || leadi >= q_wave_duration.length) return false;
        return isValid(q_wave_duration[leadi]) && isValid(q_wave_amplitude[leadi])
                && q_wave_duration[leadi] >= dur_thresh
                && Math.abs(q_wave_amplitude[leadi]) > 100;
    }
    /**
     * Each rule needs a primary lead plus at least one partner. Each rule that fires turns x into
     * 10*x+1, so the result has one digit 1 per fired rule. For example, rules 1, 3 and 4 firing
     * gives 111. The value does not show which rules fired, and the callers here only test it for
     * > 0. It is at most 1111.
     */
    public static int abnormalInfQWaves(int[] q_wave_amplitude, int[] q_wave_duration) {
        // Inferior
        int inferior_abn_q = 0;
        if (isQWaveAbnormal(2, 40, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(5, 30, q_wave_amplitude, q_wave_duration))) {
            inferior_abn_q = 1;
        }
        if (isQWaveAbnormal(5, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(2, 40, q_wave_amplitude, q_wave_duration))) {
            // If rule 1 did not fire, 10*0+1 gives 1, the same value as rule 1 alone.
            inferior_abn_q = 10 * inferior_abn_q + 1;
        }
        if (isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(5, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(2, 40, q_wave_amplitude, q_wave_duration))) {
            inferior_abn_q = 10 * inferior_abn_q + 1;
        }
        // This rule joins lead II to the lateral leads I, V5 and V6.
        if (isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(10, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(11, 30, q_wave_amplitude, q_wave_duration))) {
            inferior_abn_q = 10 * inferior_abn_q + 1;
        }
        return inferior_abn_q;
    }
    public static int abnormal6LInfQWaves(int[] q_wave_amplitude, int[] q_wave_duration) {
        // Inferior in 6-lead mode: limb leads only.
        int inferior_abn_q = 0;
        if (isQWaveAbnormal(2, 40, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(5, 30, q_wave_amplitude, q_wave_duration))) {
            inferior_abn_q = 1;
        }
        if (isQWaveAbnormal(5, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(2, 40, q_wave_amplitude, q_wave_duration))) {
            inferior_abn_q = 10 * inferior_abn_q + 1;
        }
        if (isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(5, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(2, 40, q_wave_amplitude, q_wave_duration))) {
            inferior_abn_q = 10 * inferior_abn_q + 1;
        }
        if (isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration)
                && isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration)) {
            inferior_abn_q = 10 * inferior_abn_q + 1;
        }
        return inferior_abn_q;
    }
    public static int abnormalLatQWaves(int[] q_wave_amplitude, int[] q_wave_duration) {
        // Lateral
        int lateral_abn_q = 0;
        if (isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(4, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(10, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(11, 30, q_wave_amplitude, q_wave_duration))) {
            lateral_abn_q = 1;
        }
        if (isQWaveAbnormal(4, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(11, 30, q_wave_amplitude, q_wave_duration))) {
            lateral_abn_q = 10 * lateral_abn_q + 1;
        }
        // V4 is tested at 20, matching its table entry.
        if (isQWaveAbnormal(10, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(9, 20, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(11, 30, q_wave_amplitude, q_wave_duration))) {
            lateral_abn_q = 10 * lateral_abn_q + 1;
        }
        if (isQWaveAbnormal(11, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(4, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(10, 30, q_wave_amplitude, q_wave_duration))) {
            lateral_abn_q = 10 * lateral_abn_q + 1;
        }
        return lateral_abn_q;
    }
    /**
     * Two rules at most, so the result is 0, 1 or 11.
     */
    public static int abnormal6LLatQWaves(int[] q_wave_amplitude, int[] q_wave_duration) {
        // Lateral in 6-lead mode: limb leads only (no V5/V6).
        int lateral_abn_q = 0;
        if (isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(1, 30, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(4, 30, q_wave_amplitude, q_wave_duration))) {
            lateral_abn_q = 1;
        }
        if (isQWaveAbnormal(4, 30, q_wave_amplitude, q_wave_duration)
                && isQWaveAbnormal(0, 30, q_wave_amplitude, q_wave_duration)) {
            lateral_abn_q = 10 * lateral_abn_q + 1;
        }
        return lateral_abn_q;
    }
    public static int abnormalAntQWaves(int[] q_wave_amplitude, int[] q_wave_duration) {
        // Anterior
        int anterior_abn_q = 0;
        // The first anterior rule needs both V1 and V2, each at the duration threshold of 1.
        if (isQWaveAbnormal(6, 1, q_wave_amplitude, q_wave_duration) && 
                isQWaveAbnormal(7, 1, q_wave_amplitude, q_wave_duration)) {
            anterior_abn_q = 1;
        }
        if (isQWaveAbnormal(7, 1, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(6, 1, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(8, 1, q_wave_amplitude, q_wave_duration))) {
            anterior_abn_q = 10 * anterior_abn_q + 1;
        }
        if (isQWaveAbnormal(8, 1, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(7, 1, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(9, 20, q_wave_amplitude, q_wave_duration))) {
            anterior_abn_q = 10 * anterior_abn_q + 1;
        }
        // V4 (20) pairs with V3 or with V5 at 30.
        if (isQWaveAbnormal(9, 20, q_wave_amplitude, q_wave_duration) && (
                isQWaveAbnormal(8, 1, q_wave_amplitude, q_wave_duration) ||
                isQWaveAbnormal(10, 30, q_wave_amplitude, q_wave_duration))) {
            anterior_abn_q = 10 * anterior_abn_q + 1;
        }
        return anterior_abn_q;
    }
    /**
     * Returns 1.0 if any region pattern fires, otherwise 0.0. LBBB or EP forces 0.0 before any
     * pattern is evaluated.
     */
    public static double abnormalQWaves(boolean lvh, boolean rbbb, boolean lbbb,
                                        boolean erepol, boolean ep, boolean pericard,
                                        int[] q_wave_amplitude, int[] q_wave_duration) {
        double flag = 0;

        if (!lbbb && !ep) {
            int inferior_abn_q = abnormalInfQWaves(q_wave_amplitude, q_wave_duration);
            int lateral_abn_q = abnormalLatQWaves(q_wave_amplitude, q_wave_duration);
            int anterior_abn_q = abnormalAntQWaves(q_wave_amplitude, q_wave_duration);

            // Each term is a nonnegative repunit of at most 1111, so the sum cannot overflow and
            // is > 0 when any rule fired.
            if (inferior_abn_q + lateral_abn_q + anterior_abn_q > 0) {
                flag= 1;
            }
        }

        return flag;
    }
    /** 6-lead mode abnormal-Q-wave detection:
     * - Inferior: abnormal6LInfQWaves
     * - Lateral: abnormal6LLatQWaves
     * - Anterior: V leads unavailable (0)
     * Returns 1.0 if the inferior or lateral pattern fires (and neither LBBB nor EP is set). */
    public static double abnormal6LQWaves(boolean lvh, boolean rbbb, boolean lbbb,
                                          boolean erepol, boolean ep, boolean pericard,
                                          int[] q_wave_amplitude, int[] q_wave_duration) {
        double flag = 0;

        // Same LBBB/EP gate as the 12-lead version.
        if (!lbbb && !ep) {
            int inferior_abn_q = abnormal6LInfQWaves(q_wave_amplitude, q_wave_duration);
            int lateral_abn_q = abnormal6LLatQWaves(q_wave_amplitude, q_wave_duration);
            // Anterior: V leads missing in 6L mode, no anterior-pattern detection possible.
            int anterior_abn_q = 0;

            if (inferior_abn_q + lateral_abn_q + anterior_abn_q > 0) {
                flag = 1;
            }
        }

        return flag;
    }
    // Tall T-wave thresholds (HT_* values / 100)
    // I 	II 	III	aVL	aVF	V1	V2	V3	V4	V5	V6
    // 2.5	5.0	5.0	2.5	5.0	3.5	10.0 10.0 10.0 6.0 4.0
    public static boolean isTWaveHyperAcute(int leadi, int tw_thresh, 
                                             int[] r_wave_amplitude, int[] st_amplitude, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
        // The index is checked against t_wave_amplitude only. The R, ST and TP arrays must be at
        // least as long.
        if (leadi < 0 || leadi >= t_wave_amplitude.length) return false;
        // tw becomes the larger of the T and TP amplitudes that are valid and positive, with a
        // floor of 0. If both are negative or invalid, tw stays 0, both ratios stay 0 and the
        // result is false.
        int tw = 0;
        if (isValid(t_wave_amplitude[leadi]) && t_wave_amplitude[leadi] > tw) {
            tw = t_wave_amplitude[leadi];
        }
        if (isValid(tp_wave_amplitude[leadi]) && tp_wave_amplitude[leadi] > tw) {
            tw = tp_wave_amplitude[leadi];
        }
        
        double tr_ratio = 0.0;
        if (tw > 0) {
            // R must be valid and positive. Otherwise tr_ratio stays 0, which fails the 0.5 test
            // and avoids dividing by zero.
            if (isValid(r_wave_amplitude[leadi]) && r_wave_amplitude[leadi] > 0) {
                tr_ratio = tw / (double) r_wave_amplitude[leadi];
            }
        }
        
        double stt_ratio = 0.0;
        // Chest leads (V1..V6) use a higher ST amplitude threshold.
        int st_threshold = 100;
        if (leadi >= 6 && leadi <= 11) {
            st_threshold = 200;
        }
        
        // ST must be strictly above the lead's threshold. ST equal to 100 on a limb lead, or 200
        // on a chest lead, leaves stt_ratio at 0 and the result is false.
        if (tw > 0 && isValid(st_amplitude[leadi]) && st_amplitude[leadi] > st_threshold) { 
            stt_ratio = st_amplitude[leadi] / (double) tw;
        }

        // The height test uses the raw T amplitude, not tw, so a tall TP raises tw (and lowers
        // ST/tw) but cannot meet tw_thresh alone. Example for V5 (threshold 600): T=600, TP=400,
        // R=1000, ST=250 gives tw 600, T/R 0.6 and ST/tw about 0.42, so the result is true. With
        // ST=200 the strict > 200 test fails and the result is false.
        if (isValid(t_wave_amplitude[leadi]) && t_wave_amplitude[leadi] >= tw_thresh && tr_ratio >= 0.5 && stt_ratio >= 0.25)
            return true;
        return false;
    }
    /**
     * Same repunit scheme as the Q-wave patterns: one digit 1 per fired rule, at most 1111. The
     * HT_ values are the header table times 100. aVR (index 3) is never tested.
     */
    public static int getInfHyperAcuteTWave(int[] r_wave_amplitude, int[] st_amplitude, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
        final int HT_I = 250;
        final int HT_II = 500;
        final int HT_III = 500;
        final int HT_aVL = 250;
        final int HT_aVF = 500;
        final int HT_V1 = 350;
        final int HT_V2 = 1000;
        final int HT_V3 = 1000;
        final int HT_V4 = 1000;
        final int HT_V5 = 600;
        final int HT_V6 = 400;
        int inferior_tall_t = 0;
        if (isTWaveHyperAcute(5, HT_aVF, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(2, HT_III, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 1;
        }
        if (isTWaveHyperAcute(2, HT_III, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(5, HT_aVF, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 10 * inferior_tall_t + 1;
        }
        if (isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(2, HT_III, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(5, HT_aVF, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 10 * inferior_tall_t + 1;
        }
        // This rule joins lead II to lead I, V5 or V6. On 6-element arrays the V5/V6 terms are
        // false.
        if (isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(0, HT_I, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(10, HT_V5, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(11, HT_V6, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 10 * inferior_tall_t + 1;
        }
        return inferior_tall_t;
    }
    /**
     * Indices used are 0, 1, 2 and 5 only, so 6-element arrays are in range.
     */
    public static int get6LInfHyperAcuteTWave(int[] r_wave_amplitude, int[] st_amplitude, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
        // Same checks as the 12-lead version, without the V leads; lead I is the third leg here.
        final int HT_I = 250;
        final int HT_II = 500;
        final int HT_III = 500;
        final int HT_aVL = 250;
        final int HT_aVF = 500;
        int inferior_tall_t = 0;
        if (isTWaveHyperAcute(5, HT_aVF, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(2, HT_III, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 1;
        }
        if (isTWaveHyperAcute(2, HT_III, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(5, HT_aVF, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 10 * inferior_tall_t + 1;
        }
        if (isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(2, HT_III, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(5, HT_aVF, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            inferior_tall_t = 10 * inferior_tall_t + 1;
        }
        if (isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude)
                && isTWaveHyperAcute(0, HT_I, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude)) {
            inferior_tall_t = 10 * inferior_tall_t + 1;
        }
        return inferior_tall_t;
    }
    
    /** Lateral hyperacute T-wave pattern. */
    public static int getLatHyperAcuteTWave(int[] r_wave_amplitude, int[] st_amplitude, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
        final int HT_I = 250;
        final int HT_II = 500;
        final int HT_III = 500;
        final int HT_aVL = 250;
        final int HT_aVF = 500;
        final int HT_V1 = 350;
        final int HT_V2 = 1000;
        final int HT_V3 = 1000;
        final int HT_V4 = 1000;
        final int HT_V5 = 600;
        final int HT_V6 = 400;
        int lateral_tall_t = 0;
        if (isTWaveHyperAcute(0, HT_I, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(4, HT_aVL, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(10, HT_V5, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(11, HT_V6, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            lateral_tall_t = 1;
        }
        if (isTWaveHyperAcute(4, HT_aVL, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(0, HT_I, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(11, HT_V6, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            lateral_tall_t = 10 * lateral_tall_t + 1;
        }
        // V4 is tested at its own threshold of 1000. The other partners use their listed values.
        if (isTWaveHyperAcute(10, HT_V5, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(0, HT_I, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(9, HT_V4, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(11, HT_V6, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            lateral_tall_t = 10 * lateral_tall_t + 1;
        }
        if (isTWaveHyperAcute(11, HT_V6, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) && (
                isTWaveHyperAcute(0, HT_I, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(1, HT_II, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(4, HT_aVL, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude) ||
                isTWaveHyperAcute(10, HT_V5, r_wave_amplitude, st_amplitude, t_wave_amplitude, tp_wave_amplitude))) {
            lateral_tall_t = 10 * lateral_tall_t + 1;
        }
        return lateral_tall_t;
    }

	/**
	 * Returns the signed T-wave peak of one lead: of its T and T' amplitudes, the valid one larger
	 * in magnitude (T on a tie). Returns 32767 when neither is valid.
	 */
	public static int getTWavePeak (int leadi, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
		int t = t_wave_amplitude[leadi];
		int tp = tp_wave_amplitude[leadi];
		if (!isValid(t)) {
			return tp;
		}
		if (isValid(tp) && Math.abs(tp) > Math.abs(t)) {
			return tp;
		}
		return t;
	}

	/**
	 * Digit code of the four lateral rules that getLatTWaveCRange pairs: index 0 with 4, 1, 11 or
	 * 10 adds 1, index 4 with 11 or 0 adds 10, index 10 with 11, 9, 0 or 1 adds 100, and index 11
	 * with 10, 4, 0 or 1 adds 1000.
	 */
	public static int getLatTWaveRange (int primary_t_loamp, int primary_t_hiamp, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
		int lateral_inv_t = 0;
		if (MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_wave_amplitude ,tp_wave_amplitude) && 
				(MxUtil.isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) || 
						MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			lateral_inv_t ++ ;
		}
		if (MxUtil.isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			lateral_inv_t += 10 ;
		}
		if (MxUtil.isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(9, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			lateral_inv_t += 100 ;
		}
		if (MxUtil.isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			lateral_inv_t += 1000 ;
		}

		return lateral_inv_t;
	}

	/**
	 * Digit code of the four inferior rules that getInfSTElevation pairs: index 5 with 1 or 2 adds
	 * 1, index 2 with 1 or 5 adds 10, index 1 with 2 or 5 adds 100, and index 1 with 0, 10 or 11
	 * adds 1000.
	 */
	public static int getInfTWaveRange (int primary_t_loamp, int primary_t_hiamp, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
		int inferior_inv_t = 0;
		if (MxUtil.isTWaveInRange(5, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(2, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			inferior_inv_t ++ ;
		}
		if (MxUtil.isTWaveInRange(2, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(5, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			inferior_inv_t += 10 ;
		}
		if (MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(2, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(5, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			inferior_inv_t += 100 ;
		}
		if (MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			inferior_inv_t += 1000 ;
		}

		return inferior_inv_t;
	}

	/**
	 * Six-lead form of getInfTWaveRange, as get6LInfSTElevation pairs the leads: the fourth rule
	 * is index 1 with 0 alone.
	 */
	public static int get6LInfTWaveRange (int primary_t_loamp, int primary_t_hiamp, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
		int inferior_inv_t = 0;
		if (MxUtil.isTWaveInRange(5, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(2, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			inferior_inv_t ++ ;
		}
		if (MxUtil.isTWaveInRange(2, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(5, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			inferior_inv_t += 10 ;
		}
		if (MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(2, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) ||
						MxUtil.isTWaveInRange(5, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			inferior_inv_t += 100 ;
		}
		if (MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude)) {
			inferior_inv_t += 1000 ;
		}

		return inferior_inv_t;
	}

	/**
	 * Peak form of getInfTWaveRange: the signed T-wave peak of largest magnitude among the primary
	 * indices 5, 2 and 1 whose rule holds, or 32767 when none does.
	 */
	public static int getInfTWaveCRange (int primary_t_loamp, int primary_t_hiamp, 
			int[] t_wave_amplitude, int[] tp_wave_amplitude) {
		return getInfTWavePeak(getInfTWaveRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude),
				t_wave_amplitude, tp_wave_amplitude);
	}

	/**
	 * Peak form of get6LInfTWaveRange, as getInfTWaveCRange is of getInfTWaveRange.
	 */
	public static int get6LInfTWaveCRange (int primary_t_loamp, int primary_t_hiamp, 
			int[] t_wave_amplitude, int[] tp_wave_amplitude) {
		return getInfTWavePeak(get6LInfTWaveRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude),
				t_wave_amplitude, tp_wave_amplitude);
	}

	/**
	 * The peak of largest magnitude among the primary leads of the inferior rules set in the digit
	 * code: 5 for the 1 digit, 2 for the 10 digit, and 1 for the 100 and 1000 digits. A 32767 peak
	 * never wins, and the earlier lead keeps a tie.
	 */
	private static int getInfTWavePeak (int inferior_inv_t, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
		int[] primary = {5, 2, 1, 1};
		int max_tw = INVALID_MEAS;
		for (int rule = 0; rule < primary.length; rule++, inferior_inv_t /= 10) {
			if (inferior_inv_t % 10 == 0) {
				continue;
			}
			int twd = MxUtil.getTWavePeak(primary[rule], t_wave_amplitude, tp_wave_amplitude);
			if (twd != INVALID_MEAS && (max_tw == INVALID_MEAS || Math.abs(twd) > Math.abs(max_tw))) {
				max_tw = twd;
			}
		}
		return max_tw;
	}



	/**
	 * Returns a digit code: 1 when index 0 is in range together with 4 or 1, plus 10 when 0 and 4
	 * both are. The second rule always satisfies the first, so the only results are 0, 1 and 11.
	 */
	public static int get6LLatTWaveRange (int primary_t_loamp, int primary_t_hiamp, int[] t_wave_amplitude, int[] tp_wave_amplitude) {
		int lateral_inv_t = 0;		
		if (MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_wave_amplitude ,tp_wave_amplitude) && 
				(MxUtil.isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) || 
						MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			lateral_inv_t ++ ;
		}
		if (MxUtil.isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			lateral_inv_t += 10 ;
		}

		return lateral_inv_t;
	}

	/**
	 * Returns the signed T-wave peak with the largest magnitude among indices 0, 4, 10 and 11
	 * whose pairing rule holds. Returns 32767 when no rule holds or every qualifying peak is
	 * 32767. The digit-coded count is only printed, never returned.
	 */
	public static int getLatTWaveCRange (int primary_t_loamp, int primary_t_hiamp, 
			int[] t_wave_amplitude, int[] tp_wave_amplitude) {
		// Each pairing rule adds to its own decimal place (1, 10, 100, 1000), so the printed value
		// shows which rules fired. For example, 1011 means the rules for indices 0, 4 and 11
		// fired.
		int lateral_inv_t = 0;
		// 32767 marks a missing T-wave peak
		int max_tw = INVALID_MEAS;
		int twd;

		if (MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, 
				t_wave_amplitude ,tp_wave_amplitude) && 
				(MxUtil.isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude,tp_wave_amplitude) || 
								MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, 
										t_wave_amplitude,tp_wave_amplitude) ||
										MxUtil.isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, 
												t_wave_amplitude,tp_wave_amplitude) ||
												MxUtil.isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, 
														t_wave_amplitude,tp_wave_amplitude))) {
			twd = MxUtil.getTWavePeak(0,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				// Seed from the first real peak instead of comparing, because a peak smaller in
				// magnitude than 32767 could never beat the sentinel's Math.abs(32767), and the
				// sentinel would stick.
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					// The strict comparison keeps the sign and the earlier index on a tie. Peaks
					// of -80 at index 0 and 80 at index 4 return -80; peaks of -120 and 80 return
					// -120.
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}				
			lateral_inv_t++;
		}

		if (MxUtil.isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, 
				t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude,tp_wave_amplitude) || 
								MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, 
										t_wave_amplitude,tp_wave_amplitude) )) {
			twd = MxUtil.getTWavePeak(4,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}
			lateral_inv_t += 10 ;
		}

		// Index 10 pairs with 11, 9, 0 or 1, and index 11 pairs with 10, 4, 0 or 1, so each can
		// qualify through an index from the other end of the set.
		if (MxUtil.isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, 
				t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude,tp_wave_amplitude) || 
								MxUtil.isTWaveInRange(9, primary_t_loamp, primary_t_hiamp, 
										t_wave_amplitude,tp_wave_amplitude)||
										MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, 
												t_wave_amplitude,tp_wave_amplitude) ||
												MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, 
														t_wave_amplitude,tp_wave_amplitude))) {
			twd = MxUtil.getTWavePeak(10,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}
			lateral_inv_t += 100 ;				
		}		

		if (MxUtil.isTWaveInRange(11, primary_t_loamp, primary_t_hiamp, 
				t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude,tp_wave_amplitude) || 
								MxUtil.isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, 
										t_wave_amplitude,tp_wave_amplitude)||
										MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, 
												t_wave_amplitude,tp_wave_amplitude) ||
												MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, 
														t_wave_amplitude,tp_wave_amplitude))) {
			twd = MxUtil.getTWavePeak(11,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}
			lateral_inv_t += 1000 ;				
		}		

		// Prints on every call; lateral_inv_t is used only in this line.
		System.out.println("Eval LAT T-wave - lo "+ primary_t_loamp + " hi " + primary_t_hiamp + " ==> " + lateral_inv_t);
		return max_tw;


	}

	/**
	 * Peak form of get6LLatTWaveRange over indices 0 and 4. Returns 32767 when neither rule yields
	 * a peak.
	 */
	public static int get6LLatTWaveCRange (int primary_t_loamp, int primary_t_hiamp, 
			int[] t_wave_amplitude, int[] tp_wave_amplitude) {

		int lateral_inv_t = 0;
		int max_tw = INVALID_MEAS;
		int twd;

		if (MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, 
				t_wave_amplitude ,tp_wave_amplitude) && 
				(MxUtil.isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude,tp_wave_amplitude) || 
								MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, 
										t_wave_amplitude,tp_wave_amplitude))) {
			twd = MxUtil.getTWavePeak(0,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}				
			lateral_inv_t++;  
		}

		if (MxUtil.isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, 
				t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude,tp_wave_amplitude) )) {
			twd = MxUtil.getTWavePeak(4,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}
			lateral_inv_t += 10 ;
		}

		System.out.println("Eval LAT T-wave - lo "+ primary_t_loamp + " hi " + primary_t_hiamp + " ==> " + lateral_inv_t);
		return max_tw;
	}

	/**
	 * Each index counts only when a neighbour also qualifies: 6 with 7, 7 with 6 or 8, 8 with 7 or
	 * 9, 9 with 8 or 10. The first rule implies the second, so the 1 digit is never set without
	 * the 10 digit.
	 */
	public static int getAntTWaveRange (int primary_t_loamp, int primary_t_hiamp, int[] t_wave_amplitude, int[] tp_wave_amplitude) {

		int anterior_inv_t = 0;

		if (MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude)) {
			anterior_inv_t++; 
		}

		if (MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) || MxUtil.isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			anterior_inv_t += 10;				
		}

		if (MxUtil.isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) || MxUtil.isTWaveInRange(9, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			anterior_inv_t += 100;
		}

		if (MxUtil.isTWaveInRange(9, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) || MxUtil.isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			anterior_inv_t += 1000;
		}


		return anterior_inv_t;

	}	

	/**
	 * Same pairing rules as getAntTWaveRange. Returns the signed peak of largest magnitude among
	 * indices 6 to 9 whose rule holds, or 32767 when none does.
	 */
	public static int getAntTWaveCRange (int primary_t_loamp, int primary_t_hiamp, 
			int[] t_wave_amplitude, int[] tp_wave_amplitude) {

		int max_tw = INVALID_MEAS;
		int twd;

		int anterior_inv_t = 0;

		if (MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, 
				t_wave_amplitude,tp_wave_amplitude) && 
				MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude,tp_wave_amplitude)) {
			twd = MxUtil.getTWavePeak(6,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}				
			anterior_inv_t++;
		}

		if (MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) || MxUtil.isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {		
			twd = MxUtil.getTWavePeak(7,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}				
			anterior_inv_t += 10;				
		}

		if (MxUtil.isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) || MxUtil.isTWaveInRange(9, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			twd = MxUtil.getTWavePeak(8,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}				
			anterior_inv_t += 100;
		}

		if (MxUtil.isTWaveInRange(9, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) || MxUtil.isTWaveInRange(10, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			twd = MxUtil.getTWavePeak(9,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}				
			anterior_inv_t += 1000;
		}

		System.out.println("Eval ANT T-wave - lo "+ 
				primary_t_loamp + " hi " + primary_t_hiamp 
				+ " ==> " + anterior_inv_t);
		return max_tw;

	}

	/**
	 * Only the first two anterior rules, so the result is 0, 10 or 11.
	 */
	public static int getRightAntTWaveRange (int primary_t_loamp, int primary_t_hiamp, 
			int[] t_wave_amplitude, int[] tp_wave_amplitude) {

		int anterior_inv_t = 0;

		if (MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp,
				t_wave_amplitude,tp_wave_amplitude) && 
				MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude)) {
			anterior_inv_t++; 
		}

		if (MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) || MxUtil.isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			anterior_inv_t += 10;				
		}


		return anterior_inv_t;

	}

	/**
	 * Peak form of getRightAntTWaveRange over indices 6 and 7. Returns 32767 when neither rule
	 * holds.
	 */
	public static int getRightAntTWaveCRange (int primary_t_loamp, int primary_t_hiamp, 
			int[] t_wave_amplitude, int[] tp_wave_amplitude) {

		int max_tw = INVALID_MEAS;
		int twd;

		int anterior_inv_t = 0;

		if (MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude)) {
			twd = MxUtil.getTWavePeak(6,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}				
			anterior_inv_t++; 
		}

		if (MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, 
				t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude,tp_wave_amplitude) || 
								MxUtil.isTWaveInRange(8, primary_t_loamp, 
										primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			twd = MxUtil.getTWavePeak(7,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}				
			anterior_inv_t += 10;				
		}

		System.out.println("Eval Right ANT T-wave - lo "+ primary_t_loamp + " hi " + primary_t_hiamp + " ==> " + anterior_inv_t);
		return max_tw;

	}

	/**
	 * The first three anterior rules (indices 6 to 8); index 9 is tested only as a neighbour of 8.
	 */
	public static int getRightMidAntTWaveRange (int primary_t_loamp, int primary_t_hiamp, 
			int[] t_wave_amplitude, int[] tp_wave_amplitude) {

		int anterior_inv_t = 0;

		if (MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, 
				t_wave_amplitude,tp_wave_amplitude) && 
				MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude)) {
			anterior_inv_t++; 
		}

		if (MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) || MxUtil.isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			anterior_inv_t += 10;				
		}


		if (MxUtil.isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) || MxUtil.isTWaveInRange(9, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			anterior_inv_t += 100;
		}

		return anterior_inv_t;

	}

	/**
	 * Peak form of getRightMidAntTWaveRange over indices 6, 7 and 8. Returns 32767 when no rule
	 * holds.
	 */
	public static int getRightMidAntTWaveCRange (int primary_t_loamp, int primary_t_hiamp, 
			int[] t_wave_amplitude, int[] tp_wave_amplitude) {

		int max_tw = INVALID_MEAS;
		int twd;

		int anterior_inv_t = 0;

		if (MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude)) {
			twd = MxUtil.getTWavePeak(6,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}				
			anterior_inv_t++; 
		}

		if (MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) || MxUtil.isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			twd = MxUtil.getTWavePeak(7,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}				
			anterior_inv_t += 10;				
		}


		if (MxUtil.isTWaveInRange(8, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				( MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) || MxUtil.isTWaveInRange(9, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude))) {
			twd = MxUtil.getTWavePeak(8,t_wave_amplitude,tp_wave_amplitude);
			if (twd != INVALID_MEAS) {
				if (max_tw == INVALID_MEAS) {
					max_tw = twd;
				} else {
					if (Math.abs(twd) > Math.abs(max_tw)) {
						max_tw = twd; 
					}
				}
			}				
			anterior_inv_t += 100;
		}

		System.out.println("Eval R-mid ANT T-wave - lo "+ primary_t_loamp + " hi " + primary_t_hiamp + " ==> " + anterior_inv_t);
		return max_tw;

	}

	/**
	 * Returns flag_value unchanged when any evaluated group has a qualifying pair, otherwise 0.
	 */
	public static double getTWaveRange(int primary_t_loamp, int primary_t_hiamp, 
			double flag_value, boolean lvh, boolean rbbb, boolean lbbb, 
			boolean erepol, boolean ep, boolean pericard
			,int[] t_wave_amplitude, int[] tp_wave_amplitude) {

		// When any of these three is set, nothing is evaluated and 0 is returned whatever the
		// amplitudes are.
		if (erepol || ep || pericard) {
			return 0;
		}

		double flag;

		int inferior_inv_t  = 0;
		int lateral_inv_t   = 0;
		int anterior_inv_t  = 0;
		int right_anterior_inv_t = 0;

		// rbbb is tested first, so it takes precedence over lbbb and lvh: only the lateral rules
		// run even when those flags are also set.
		if (rbbb) {
			//If right bundle branch block, 
			//only evaluate lateral for T-waves
			lateral_inv_t = getLatTWaveRange( primary_t_loamp, 
					primary_t_hiamp,t_wave_amplitude, tp_wave_amplitude);
		} else if (!lbbb && !lvh) {
			if (!lvh) {
				//Neither bundle branch block nor LVH:
				//Eval inferior, lateral and anterior leads

				inferior_inv_t = getInfTWaveRange( primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude, tp_wave_amplitude);
				lateral_inv_t = getLatTWaveRange( primary_t_loamp, 
						primary_t_hiamp,t_wave_amplitude, tp_wave_amplitude);

				anterior_inv_t = getAntTWaveRange(primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude, tp_wave_amplitude);
			}
		} else {

			// Reached only with lbbb or lvh and no rbbb. lvh takes precedence over lbbb and
			// selects the three-rule right mid anterior set.
			if (lvh) {
				//extract Right Mid Anterior T-waves and compute ranges
				anterior_inv_t = getRightMidAntTWaveRange(primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude, tp_wave_amplitude);
			} else {
				//extract Right Anterior T-waves and compute ranges
				right_anterior_inv_t = getRightAntTWaveRange(primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude, tp_wave_amplitude);
			}
		}

		// Callers of the range methods only test for a positive total, so which digits are set
		// never changes the result. Anterior and right anterior are kept apart but count the same.
		if (inferior_inv_t + 
				lateral_inv_t + 
				anterior_inv_t + 
				right_anterior_inv_t > 0) {
			flag = flag_value;
		} else {
			flag = 0;
		}

		return flag;
	}

	/**
	 * Six-lead variant using only indices 0, 1 and 4 through the 6L helpers. With lbbb or lvh and
	 * no rbbb, every count stays 0, so the result is always 0 in that case.
	 */
	public static double get6LTWaveRange(int primary_t_loamp, int primary_t_hiamp, 
			double flag_value, boolean lvh, boolean rbbb, boolean lbbb, 
			boolean erepol, boolean ep, boolean pericard
			,int[] t_wave_amplitude, int[] tp_wave_amplitude){

		if (erepol || ep || pericard) {
			return 0;
		}

		double flag;

		int inferior_inv_t  = 0;
		int lateral_inv_t   = 0;
		int anterior_inv_t  = 0;
		int right_anterior_inv_t = 0;

		if (rbbb) {
			//If right bundle branch block, 
			//only evaluate lateral for T-waves
			lateral_inv_t = get6LLatTWaveRange( primary_t_loamp, 
					primary_t_hiamp,t_wave_amplitude, tp_wave_amplitude);
		} else if (!lbbb && !lvh) {
			if (!lvh) {
				//Neither bundle branch block nor LVH:
				//Eval inferior and lateral leads

				inferior_inv_t = get6LInfTWaveRange( primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude, tp_wave_amplitude);
				lateral_inv_t = get6LLatTWaveRange( primary_t_loamp, 
						primary_t_hiamp,t_wave_amplitude, tp_wave_amplitude);

			}
		} else {
			//Anterior leads are not evaluated here

			if (lvh) {
				anterior_inv_t = 0;
			} else {
				right_anterior_inv_t = 0;
			}
		}

		if (inferior_inv_t + 
				lateral_inv_t + 
				anterior_inv_t + 
				right_anterior_inv_t > 0) {
			flag = flag_value;
		} else {
			flag = 0;
		}

		return flag;
	}


    /**
	* Get the 12Lead T Wave Measurement Scaled Confounder Flag.
	* A measurement value of 32767 marks an invalid measurement.
	* @param primary_t_loamp	the requested t low threshold limit percentage
	* @param primary_t_hiamp	the requested t hi threshold limit percentage
	* @param flag_value			the flag positive value
	* @param lvh				the LVH flag
	* @param rbbb				the RBBB flag
	* @param lbbb				the LBBB flag
	* @param erepol				the early repolarization flag
	* @param ep					the paced flag
	* @param pericard			the pericard flag
	* @param t_wave_amplitude	the mean t wave amplitude measurements for all leads
	* @param tp_wave_amplitude	the tp correction wave amplitude measurements for all leads
	* @return the T_WaveScaledMeas measurement
	*/
	public static double getTWaveRangeScaled(int primary_t_loamp, int primary_t_hiamp, double flag_value, boolean lvh, boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard,
	    int [] t_wave_amplitude, int [] tp_wave_amplitude) {
        // 32767 doubles as "no valid result yet". The first valid group value always replaces it,
        // and later values replace it only when their absolute value is larger. The sign of the
        // winning value is kept for the range test below.
        int max_tw = INVALID_MEAS;
        int inferior_inv_t = 0;
        int lateral_inv_t = 0;
        int anterior_inv_t = 0;
        int right_anterior_inv_t = 0;
        // Early repolarization, paced or pericard input returns 0 before any lead group is
        // evaluated.
        if ((erepol || ep || pericard)) {
            return 0;
        }
	    
        // The order of branches matters. rbbb is tested first, so rbbb together with lbbb or lvh
        // uses only the lateral group. Within the next branch lvh takes precedence over lbbb.
        if (rbbb) { 
            lateral_inv_t = getLatTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
            if (lateral_inv_t != INVALID_MEAS) {
		        if ((max_tw == INVALID_MEAS) || (Math.abs(lateral_inv_t) > Math.abs(max_tw))) {
			        max_tw = lateral_inv_t;
		        }
            }        
	    } else if ((lbbb) || (lvh)) {
	        if (lvh) { 
                anterior_inv_t = getRightMidAntTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (anterior_inv_t != INVALID_MEAS) {
		            if ((max_tw == INVALID_MEAS) || (Math.abs(anterior_inv_t) > Math.abs(max_tw))) {
			            max_tw = anterior_inv_t;
		            }
                }            
	        } else {
                right_anterior_inv_t = getRightAntTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (right_anterior_inv_t != INVALID_MEAS) {
		            if ((max_tw == INVALID_MEAS) || (Math.abs(right_anterior_inv_t) > Math.abs(max_tw))) {
			            max_tw = right_anterior_inv_t;
		            }
                }            
	        }
	    } else if (!lbbb && !lvh) {
	        if (!lvh) {
                inferior_inv_t = getInfTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (inferior_inv_t != INVALID_MEAS) {
		            if ((max_tw == INVALID_MEAS) || (Math.abs(inferior_inv_t) > Math.abs(max_tw))) {
			            max_tw = inferior_inv_t;
		            }
		        }		
                lateral_inv_t = getLatTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (lateral_inv_t != INVALID_MEAS) {
		            if ((max_tw == INVALID_MEAS) || (Math.abs(lateral_inv_t) > Math.abs(max_tw))) {
			            max_tw = lateral_inv_t;
		            }
                }
                anterior_inv_t = getAntTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (anterior_inv_t != INVALID_MEAS) {
		            if ((max_tw == INVALID_MEAS) || (Math.abs(anterior_inv_t) > Math.abs(max_tw))) {
			            max_tw = anterior_inv_t;
		            }
                }
            }
	    }
	    
        //
        // Calculate flag based on range. Need low and high threshold
        //
	    double scale_flag = 0;
	    // Scaling step. If no lead group gave a valid value, max_tw is still 32767 and the result
	    // is 0. A low limit of -32768 means there is no lower limit, so the full flag_value is
	    // returned. A value above the high limit returns 0. Otherwise the flag is scaled linearly
	    // by the distance below the high limit. Example: lo -200, hi -100, flag 1.0, max_tw -150
	    // gives 1.0*50/100 = 0.5. Values below lo are not capped, so -300 gives 2.0.
	    if (max_tw != INVALID_MEAS) {
		    if (primary_t_loamp == -32768) {
		        // only upper limit
		        scale_flag = flag_value;
		    } else if (max_tw > primary_t_hiamp) {
		        // outside range
		        scale_flag = 0;
		    } else {
		        // flag_value is multiplied first, which makes the expression a double, so the
		        // division keeps its fraction. If hi equals lo the divisor is zero, and double
		        // arithmetic yields infinity or NaN rather than throwing.
		        scale_flag = (flag_value * Math.abs(primary_t_hiamp-max_tw) / Math.abs(primary_t_hiamp-primary_t_loamp));		    
		    }
	    }
		    
        // Writes to standard output on every call.
        System.out.println("MxUtil::getTWaveRangeScaled - max_tw " + max_tw + " range " + primary_t_loamp + " - " + primary_t_hiamp + " >> " + scale_flag);		
        
        return scale_flag;
	}

    /**
	* Get the 6Lead T Wave Measurement Scaled Confounder Flag.
	* @param primary_t_loamp	the requested t low threshold limit percentage
	* @param primary_t_hiamp	the requested t hi threshold limit percentage
	* @param flag_value			the flag positive value
	* @param lvh				the LVH flag
	* @param rbbb				the RBBB flag
	* @param lbbb				the LBBB flag
	* @param erepol				the early repolarization flag
	* @param ep					the paced flag
	* @param pericard			the pericard flag
	* @param t_wave_amplitude	the mean t wave amplitude measurements for all leads
	* @param tp_wave_amplitude	the tp correction wave amplitude measurements for all leads
	* @return the T_WaveScaledMeas measurement
	*/
	public static double get6LTWaveRangeScaled(int primary_t_loamp, int primary_t_hiamp, double flag_value, boolean lvh, boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard,
	    int [] t_wave_amplitude, int [] tp_wave_amplitude) {
        int max_tw = INVALID_MEAS;
        int inferior_inv_t = 0;
        int lateral_inv_t = 0;
        int anterior_inv_t = 0;
        int right_anterior_inv_t = 0;
        if ((erepol || ep || pericard)) {
            return 0;
        }
	    
        // The branch order is the same as in the 12-lead form: rbbb first, then lvh ahead of lbbb.
        if (rbbb) { 
            lateral_inv_t = get6LLatTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
            if (lateral_inv_t != INVALID_MEAS) {
		        if ((max_tw == INVALID_MEAS) || (Math.abs(lateral_inv_t) > Math.abs(max_tw))) {
			        max_tw = lateral_inv_t;
		        }
            }        
	    } else if ((lbbb) || (lvh)) {
	        if (lvh) { 
                anterior_inv_t = INVALID_MEAS;
                if (anterior_inv_t != INVALID_MEAS) {
		            if ((max_tw == INVALID_MEAS) || (Math.abs(anterior_inv_t) > Math.abs(max_tw))) {
			            max_tw = anterior_inv_t;
		            }
                }            
	        } else {
                right_anterior_inv_t = INVALID_MEAS;
                if (right_anterior_inv_t != INVALID_MEAS) {
		            if ((max_tw == INVALID_MEAS) || (Math.abs(right_anterior_inv_t) > Math.abs(max_tw))) {
			            max_tw = right_anterior_inv_t;
		            }
                }            
	        }
	    } else if (!lbbb && !lvh) {
	        if (!lvh) {
                inferior_inv_t = get6LInfTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (inferior_inv_t != INVALID_MEAS) {
		            if ((max_tw == INVALID_MEAS) || (Math.abs(inferior_inv_t) > Math.abs(max_tw))) {
			            max_tw = inferior_inv_t;
		            }
		        }		
                lateral_inv_t = get6LLatTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (lateral_inv_t != INVALID_MEAS) {
		            if ((max_tw == INVALID_MEAS) || (Math.abs(lateral_inv_t) > Math.abs(max_tw))) {
			            max_tw = lateral_inv_t;
		            }
                }
                anterior_inv_t = INVALID_MEAS;
                if (anterior_inv_t != INVALID_MEAS) {
		            if ((max_tw == INVALID_MEAS) || (Math.abs(anterior_inv_t) > Math.abs(max_tw))) {
			            max_tw = anterior_inv_t;
		            }
                }
            }
	    }
	    
        //
        // Calculate flag based on range. Need low and high threshold
        //
	    double scale_flag = 0;
	    if (max_tw != INVALID_MEAS) {
		    if (primary_t_loamp == -32768) {
		        // only upper limit
		        scale_flag = flag_value;
		    } else if (max_tw > primary_t_hiamp) {
		        // outside range
		        scale_flag = 0;
		    } else {
		        scale_flag = (flag_value * Math.abs(primary_t_hiamp-max_tw) / Math.abs(primary_t_hiamp-primary_t_loamp));		    
		    }
	    }
		    
        System.out.println("MxUtil::getTWaveRangeScaled - max_tw " + max_tw + " range " + primary_t_loamp + " - " + primary_t_hiamp + " >> " + scale_flag);		
        
        return scale_flag;
	}

    /**
	* Get the 12Lead T Wave Measurement Confounder Flag.
	* @param primary_t_loamp	the requested t low threshold limit percentage
	* @param primary_t_hiamp	the requested t hi threshold limit percentage
	* @param flag_value			the flag positive value
	* @param lvh				the LVH flag
	* @param rbbb				the RBBB flag
	* @param lbbb				the LBBB flag
	* @param erepol				the early repolarization flag
	* @param ep					the paced flag
	* @param pericard			the pericard flag
	* @param t_wave_amplitude	the mean t wave amplitude measurements for all leads
	* @param tp_wave_amplitude	the tp correction wave amplitude measurements for all leads
	* @return true if a T wave finding is present together with a confounder
	*/
	public static boolean getTWaveWConfounders(int primary_t_loamp, int primary_t_hiamp, double flag_value, boolean lvh, boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard,
	    int [] t_wave_amplitude, int [] tp_wave_amplitude) {
        int lateral_inv_t = 0;
        int anterior_inv_t = 0;
        int right_anterior_inv_t = 0;
        boolean twd_w_conf = false;
        // Early repolarization, paced or pericard input always returns false.
        if ((erepol || ep || pericard)) {
            return false;
        }
	    
        // Returns true only when rbbb, lbbb or lvh is set and the lead group chosen for it returns
        // a positive value. With none of them set the result is false.
        if (rbbb) { 
            lateral_inv_t = getLatTWaveRange (primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);  
            if (lateral_inv_t > 0) {
                twd_w_conf = true;
            }
        } else if ((lbbb) || (lvh)) {
            if (lvh) { 
                anterior_inv_t = getRightMidAntTWaveRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (anterior_inv_t > 0) {
                    twd_w_conf = true;
                }
            } else {
                right_anterior_inv_t = getRightAntTWaveRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (right_anterior_inv_t > 0) {
                    twd_w_conf = true;
                }
            }
        }

        return twd_w_conf;
	}

    /**
	* Get the 6Lead T Wave Measurement Confounder Flag.
	* @param primary_t_loamp	the requested t low threshold limit percentage
	* @param primary_t_hiamp	the requested t hi threshold limit percentage
	* @param flag_value			the flag positive value
	* @param lvh				the LVH flag
	* @param rbbb				the RBBB flag
	* @param lbbb				the LBBB flag
	* @param erepol				the early repolarization flag
	* @param ep					the paced flag
	* @param pericard			the pericard flag
	* @param t_wave_amplitude	the mean t wave amplitude measurements for all leads
	* @param tp_wave_amplitude	the tp correction wave amplitude measurements for all leads
	* @return true if a T wave finding is present together with a confounder
	*/
	public static boolean get6LTWaveWConfounders(int primary_t_loamp, int primary_t_hiamp, double flag_value, boolean lvh, boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard,
	    int [] t_wave_amplitude, int [] tp_wave_amplitude) {
        int lateral_inv_t = 0;
        int anterior_inv_t = 0;
        int right_anterior_inv_t = 0;
        boolean twd_w_conf = false;
        if ((erepol || ep || pericard)) {
            return false;
        }
	    
        if (rbbb) { 
            lateral_inv_t = get6LLatTWaveRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);  
            if (lateral_inv_t > 0) {
                twd_w_conf = true;
            }
        } else if ((lbbb) || (lvh)) {
            if (lvh) { 
                anterior_inv_t = 0;
                if (anterior_inv_t > 0) {
                    twd_w_conf = true;
                }
            } else {
                right_anterior_inv_t = 0;
                if (right_anterior_inv_t > 0) {
                    twd_w_conf = true;
                }
            }
        }

        return twd_w_conf;
	}

    /**
	* Get the Terminal QRS-ST Concordance Measurement.
	* @param r_amp				the r amplitude measurements for all 12 leads
	* @param s_amp				the s amplitude measurements for all 12 leads
	* @param st_amp				the st amplitude measurements for all 12 leads
	* @return the Terminal_QRS_ST_Conc measurement
	*/
    public static int [] getTerminalQRSxSTConcordanceFlags (int [] r_amp, int [] s_amp, int [] st_amp) {
	    // S takes precedence over R. A valid S amplitude makes the terminal QRS negative even when
	    // R is also valid, and if neither is valid the lead is 0. The ST value must be valid with
	    // magnitude of at least 100. The result is 1 when ST and terminal QRS share a sign and -1
	    // when they differ. Example: a valid S with ST +150 gives -1. All three arrays must have
	    // at least 12 entries.
	    int [] qrs_st_concordance = new int[12];
		int qrs = 0;
		// The loop runs over a fixed 12 leads regardless of array length.
		for (int i= 0; i <= 11; i++ ) {
		    qrs = 0;
		    if (s_amp[i] != INVALID_MEAS) {
		        qrs = -1;
		    } else if (r_amp[i] != INVALID_MEAS) {
		        qrs = 1;
		    }
		    if ((st_amp[i] != INVALID_MEAS) && (Math.abs(st_amp[i]) >= 100) && (qrs != 0)) {
			    if (st_amp[i] > 0) {
			        if (qrs > 0) {
				        qrs_st_concordance[i] = 1;
			        } else {
				        qrs_st_concordance[i] = -1;
			        }
			    } else {
			        if (qrs > 0) {
				        qrs_st_concordance[i] = -1;
			        } else {
				        qrs_st_concordance[i] = 1;
			        }			    
			    }
		    } else {
			    qrs_st_concordance[i] = 0;
		    }
		}
		
        return qrs_st_concordance;
	}

    /**
	* Get the Terminal QRS-ST Concordance Measurement.
	* @param r_amp				the r amplitude measurements for all 6 leads
	* @param s_amp				the s amplitude measurements for all 6 leads
	* @param st_amp				the st amplitude measurements for all 6 leads
	* @return the Terminal_QRS_ST_Conc measurement
	*/
    public static int [] get6LTerminalQRSxSTConcordanceFlags (int [] r_amp, int [] s_amp, int [] st_amp) {
	    // The result length follows st_amp, but only indices 0 to 5 are computed. Entries beyond
	    // index 5 stay 0, and each input needs at least 6 entries.
	    int [] qrs_st_concordance = new int[st_amp.length];
		int qrs = 0;
		for (int i= 0; i <= 5; i++ ) {
		    qrs = 0;
		    if (s_amp[i] != INVALID_MEAS) {
		        qrs = -1;
		    } else if (r_amp[i] != INVALID_MEAS) {
		        qrs = 1;
		    }
		    if ((st_amp[i] != INVALID_MEAS) && (Math.abs(st_amp[i]) >= 100) && (qrs != 0)) {
			    if (st_amp[i] > 0) {
			        if (qrs > 0) {
				        qrs_st_concordance[i] = 1;
			        } else {
				        qrs_st_concordance[i] = -1;
			        }
			    } else {
			        if (qrs > 0) {
				        qrs_st_concordance[i] = -1;
			        } else {
				        qrs_st_concordance[i] = 1;
			        }			    
			    }
		    } else {
			    qrs_st_concordance[i] = 0;
		    }
		}
		
        return qrs_st_concordance;
	}

    /**
	* Get Contiguous Abnormal Q Duration Flags for 12 Leads.
	* <p>
	* @param q_dur				the q duration measurements for all 12 leads
	* @param q_amp				the q amplitude measurements for all 12 leads
	* @return the ContigAbnormalQDurations Flags
	*/
	public static int [] getContigAbnormalQFlags (int [] q_dur, int [] q_amp) {
	    // A lead is flagged when three things hold. Its own Q duration must be at or above its
	    // threshold. Its Q amplitude magnitude must be strictly above 100. At least one listed
	    // neighbouring lead must meet its own duration threshold; the neighbour's amplitude is not
	    // checked. Index 3 has no rule and stays 0. q_dur, q_amp and the threshold array are read
	    // up to index 11.
	    int [] thresh = MxUtil.getAbnormalQThresh();
	    int [] flags = new int[12];
	            
	    if ((q_dur[0] >= thresh[0]) && (Math.abs(q_amp[0]) > 100) &&
	        ((q_dur[1] >= thresh[1]) || (q_dur[4] >= thresh[4]) || (q_dur[10] >= thresh[10]) || (q_dur[11] >= thresh[11]))) {
	        flags[0] = 1;
		}

	    if ((q_dur[1] >= thresh[1]) && (Math.abs(q_amp[1]) > 100) &&
	        ((q_dur[0] >= thresh[0]) || (q_dur[2] >= thresh[2]) || (q_dur[5] >= thresh[5]) || (q_dur[10] >= thresh[10]) || (q_dur[11] >= thresh[11]))) {
	        flags[1] = 1;
		}

	    if ((q_dur[2] >= thresh[2]) && (Math.abs(q_amp[2]) > 100) &&
	        ((q_dur[1] >= thresh[1]) || (q_dur[5] >= thresh[5]))) {
	        flags[2] = 1;
		}
	    
	    if ((q_dur[4] >= thresh[4]) && (Math.abs(q_amp[4]) > 100) &&
	        ((q_dur[0] >= thresh[0]) || (q_dur[11] >= thresh[11]))) {
	        flags[4] = 1;
		}
	    
	    if ((q_dur[5] >= thresh[5]) && (Math.abs(q_amp[5]) > 100) &&
	        ((q_dur[1] >= thresh[1]) || (q_dur[2] >= thresh[2]))) {
	        flags[5] = 1;
		}

	    if ((q_dur[6] >= thresh[6]) && (Math.abs(q_amp[6]) > 100) &&
	        ((q_dur[7] >= thresh[7]))) {
	        flags[6] = 1;
		}

	    if ((q_dur[7] >= thresh[7]) && (Math.abs(q_amp[7]) > 100) &&
	        ((q_dur[6] >= thresh[6]) || (q_dur[8] >= thresh[8]))) {
	        flags[7] = 1;
		}

	    if ((q_dur[8] >= thresh[8]) && (Math.abs(q_amp[8]) > 100) &&
	        ((q_dur[7] >= thresh[7]) || (q_dur[9] >= thresh[9]))) {
	        flags[8] = 1;
		}

	    if ((q_dur[9] >= thresh[9]) && (Math.abs(q_amp[9]) > 100) &&
	        ((q_dur[8] >= thresh[8]) || (q_dur[10] >= thresh[10]))) {
	        flags[9] = 1;
		}

	    if ((q_dur[10] >= thresh[10]) && (Math.abs(q_amp[10]) > 100) &&
	        ((q_dur[0] >= thresh[0]) || (q_dur[1] >= thresh[1]) ||  (q_dur[9] >= thresh[9]) || (q_dur[11] >= thresh[11]))) {
	        flags[10] = 1;
		}

	    if ((q_dur[11] >= thresh[11]) && (Math.abs(q_amp[11]) > 100) &&
	        ((q_dur[0] >= thresh[0]) || (q_dur[1] >= thresh[1]) || (q_dur[4] >= thresh[4]) || (q_dur[10] >= thresh[10]))) {
	        flags[11] = 1;
		}
	        		    	    	        
		return flags;
	}

    /**
	* Get Contiguous Abnormal Q Duration Flags for 6 Leads.
	* <p>
	* @param q_dur				the q duration measurements for all 6 leads
	* @param q_amp				the q amplitude measurements for all 6 leads
	* @return the ContigAbnormalQDurations Flags
	*/
	public static int [] get6LContigAbnormalQFlags (int [] q_dur, int [] q_amp) {
	    int [] thresh = MxUtil.get6LAbnormalQThresh();
	    // The result is sized from q_dur, and indices up to 5 are read, so inputs need at least 6
	    // entries. Index 3 has no rule and stays 0, as does any index beyond 5.
	    int [] flags = new int[q_dur.length];
	    
	    if ((q_dur[0] >= thresh[0]) && (Math.abs(q_amp[0]) > 100) &&
	        ((q_dur[1] >= thresh[1]) || (q_dur[4] >= thresh[4]))) {
	        flags[0] = 1;
		}

	    if ((q_dur[1] >= thresh[1]) && (Math.abs(q_amp[1]) > 100) &&
	        ((q_dur[0] >= thresh[0]) || (q_dur[2] >= thresh[2]) || (q_dur[5] >= thresh[5]))) {
	        flags[1] = 1;
		}

	    if ((q_dur[2] >= thresh[2]) && (Math.abs(q_amp[2]) > 100) &&
	        ((q_dur[1] >= thresh[1]) || (q_dur[5] >= thresh[5]))) {
	        flags[2] = 1;
		}
	    
	    if ((q_dur[4] >= thresh[4]) && (Math.abs(q_amp[4]) > 100) &&
	        ((q_dur[0] >= thresh[0]))) {
	        flags[4] = 1;
		}
	    
	    if ((q_dur[5] >= thresh[5]) && (Math.abs(q_amp[5]) > 100) &&
	        ((q_dur[1] >= thresh[1]) || (q_dur[2] >= thresh[2]))) {
	        flags[5] = 1;
		}
		
		return flags;
	}

    /**
	* Get Elevated ST Segment Flag at a specified amplitude and lead index.  
	*
	* @param lead_i				the lead index
	* @param amp_thresh			the amplitude threshold
	* @param st_amplitude		the ST amplitude measurements
	* @return boolean the flag
	*/
    public static boolean isSTElevated(int lead_i, int amp_thresh, int [] st_amplitude) {
	    // An index outside the array returns false rather than throwing. A null array still throws
	    // on the length access.
	    if ((lead_i < 0) || (lead_i >= st_amplitude.length)) {
	        return false;
	    }            
                    
	    // The threshold comparison is evaluated first, and validity is then checked through
	    // isValid.
	    if ((st_amplitude[lead_i] >= amp_thresh) && isValid(st_amplitude[lead_i])) {
		    return true;
	    } else {
		    return false;
	    }
	}

    /**
	* Get Depressed ST Segment Flag at a specified amplitude and lead index.  
	*
	* @param lead_i				the lead index
	* @param amp_thresh			the amplitude threshold
	* @param st_amplitude		the ST amplitude measurements
	* @return boolean the flag
	*/
    public static boolean isSTDepressed(int lead_i, int amp_thresh, int [] st_amplitude) {
	    if ((lead_i < 0) || (lead_i >= st_amplitude.length)) {
	        return false;
	    }            
                    
	    // The lead counts as depressed when its amplitude is at or below amp_thresh, inclusive.
	    // Out-of-range indices return false.
	    if ((st_amplitude[lead_i] <= amp_thresh) && isValid(st_amplitude[lead_i])) {
		    return true;
	    } else {
		    return false;
	    }
	}

    /**
	* Get Inferior ST Segment Elevation Flag at a specified primary and backup amplitude thresholds using 12 leads.  
	*
	* @param primary_elevation			the primary elevation threshold
	* @param backup_elevation			the backup elevation threshold
	* @param st_amplitude		the ST amplitude measurements
	* @return the ST elevation flag
	*/
    public static int getInfSTElevation(int primary_elevation, int backup_elevation, int [] st_amplitude) {
        // Each satisfied rule appends a decimal digit 1, and a failed rule appends nothing. The
        // result is therefore 0, 1, 11, 111 or 1111, which counts the passing rules but not which
        // ones passed. Example: if only the first and third rules pass, the result is 11.
        int inferior_st_elev = 0;
        if (isSTElevated(5, primary_elevation, st_amplitude) && ((isSTElevated(1, backup_elevation, st_amplitude)) || (isSTElevated(2, backup_elevation, st_amplitude)))) {
            inferior_st_elev = 1;
        }
        if (isSTElevated(2, primary_elevation, st_amplitude) && ((isSTElevated(1, backup_elevation, st_amplitude)) || (isSTElevated(5, backup_elevation, st_amplitude)))) {
            inferior_st_elev = inferior_st_elev*10 + 1;
        }
        if (isSTElevated(1, primary_elevation, st_amplitude) && ((isSTElevated(2, backup_elevation, st_amplitude)) || (isSTElevated(5, backup_elevation, st_amplitude)))) {
            inferior_st_elev = inferior_st_elev*10 + 1;
        }
        // Lead 1 is tested a second time against backup leads 0, 10 and 11. For arrays shorter
        // than 12, isSTElevated returns false for the missing indices instead of throwing.
        if (isSTElevated(1, primary_elevation, st_amplitude) && ((isSTElevated(0, backup_elevation, st_amplitude)) || (isSTElevated(10, backup_elevation, st_amplitude)) || (isSTElevated(11, backup_elevation, st_amplitude)))) {
            inferior_st_elev = inferior_st_elev*10 + 1;
        }

        return inferior_st_elev;
    }

    /**
	* Get Inferior ST Segment Elevation Flag at a specified primary and backup amplitude thresholds using 6 leads.  
	*
	* @param primary_elevation			the primary elevation threshold
	* @param backup_elevation			the backup elevation threshold
	* @param st_amplitude		the ST amplitude measurements
	* @return the ST elevation flag
	*/
    public static int get6LInfSTElevation(int primary_elevation, int backup_elevation, int [] st_amplitude) {
        int inferior_st_elev = 0;
        // Same encoding as the 12-lead form: one digit 1 per passing rule.
        if (isSTElevated(5, primary_elevation, st_amplitude) && ((isSTElevated(1, backup_elevation, st_amplitude)) || (isSTElevated(2, backup_elevation, st_amplitude)))) {
            inferior_st_elev = 1;
        }
        if (isSTElevated(2, primary_elevation, st_amplitude) && ((isSTElevated(1, backup_elevation, st_amplitude)) || (isSTElevated(5, backup_elevation, st_amplitude)))) {
            inferior_st_elev = inferior_st_elev*10 + 1;
        }
        if (isSTElevated(1, primary_elevation, st_amplitude) && ((isSTElevated(2, backup_elevation, st_amplitude)) || (isSTElevated(5, backup_elevation, st_amplitude)))) {
            inferior_st_elev = inferior_st_elev*10 + 1;
        }
        // The 6-lead form of the fourth rule uses only backup lead 0.
        if (isSTElevated(1, primary_elevation, st_amplitude) && ((isSTElevated(0, backup_elevation, st_amplitude)))) {
            inferior_st_elev = inferior_st_elev*10 + 1;
        }

        return inferior_st_elev;
    }

    /**
	* Get the ST elevation of the most elevated lead for Inferior ST Segment Elevation Flag at a specified primary and backup amplitude thresholds using 12 leads.  
	*
	* @param primary_elevation			the primary elevation threshold
	* @param backup_elevation			the backup elevation threshold
	* @param st_amplitude		the ST amplitude measurements
	* @return the ST elevation of most elevated lead
	*/
    public static int getInfSTElevationC(int primary_elevation, int backup_elevation, int [] st_amplitude) {
        // Returns the largest ST amplitude among primary leads 5, 2 and 1 whose elevation rule
        // passes, or 0 when none pass. Because max_ste starts at 0, a non-positive amplitude is
        // never returned.
        int max_ste = 0;
        int inferior_st_elev = 0;
        if (isSTElevated(5, primary_elevation, st_amplitude) && ((isSTElevated(1, backup_elevation, st_amplitude)) || (isSTElevated(2, backup_elevation, st_amplitude)))) {
            if (st_amplitude[5] > max_ste) {
                max_ste = st_amplitude[5];
            }
        }
        inferior_st_elev = 1;
        
        if (isSTElevated(2, primary_elevation, st_amplitude) && ((isSTElevated(1, backup_elevation, st_amplitude)) || (isSTElevated(5, backup_elevation, st_amplitude)))) {
            if (st_amplitude[2] > max_ste) {
                max_ste = st_amplitude[2];
            }
        }
        inferior_st_elev = inferior_st_elev*10 + 1;
        
        if (isSTElevated(1, primary_elevation, st_amplitude) && ((isSTElevated(2, backup_elevation, st_amplitude)) || (isSTElevated(5, backup_elevation, st_amplitude)))) {
            if (st_amplitude[1] > max_ste) {
                max_ste = st_amplitude[1];
            }
        }
        inferior_st_elev = inferior_st_elev*10 + 1;
        
        if (isSTElevated(1, primary_elevation, st_amplitude) && ((isSTElevated(0, backup_elevation, st_amplitude)) || (isSTElevated(10, backup_elevation, st_amplitude)) || (isSTElevated(11, backup_elevation, st_amplitude)))) {
            if (st_amplitude[1] > max_ste) {
                max_ste = st_amplitude[1];
            }
        }
        inferior_st_elev = inferior_st_elev*10 + 1;

        return max_ste;
    }
    
    /**
	* Get the ST elevation of the most elevated lead for Inferior ST Segment Elevation Flag at a specified primary and backup amplitude thresholds using 6 leads.  
	*
	* @param primary_elevation			the primary elevation threshold
	* @param backup_elevation			the backup elevation threshold
	* @param st_amplitude		the ST amplitude measurements
	* @return the ST elevation of most elevated lead
	*/
    public static int get6LInfSTElevationC(int primary_elevation, int backup_elevation, int [] st_amplitude) {
        int max_ste = 0;
        int inferior_st_elev = 0;
        // Same selection as the 12-lead form, but the fourth rule has only lead 0 as backup.
        if (isSTElevated(5, primary_elevation, st_amplitude) && ((isSTElevated(1, backup_elevation, st_amplitude)) || (isSTElevated(2, backup_elevation, st_amplitude)))) {
            if (st_amplitude[5] > max_ste) {
                max_ste = st_amplitude[5];
            }
        }
        inferior_st_elev = 1;
        
        if (isSTElevated(2, primary_elevation, st_amplitude) && ((isSTElevated(1, backup_elevation, st_amplitude)) || (isSTElevated(5, backup_elevation, st_amplitude)))) {
            if (st_amplitude[2] > max_ste) {
                max_ste = st_amplitude[2];
            }
        }
        inferior_st_elev = inferior_st_elev*10 + 1;
        
        if (isSTElevated(1, primary_elevation, st_amplitude) && ((isSTElevated(2, backup_elevation, st_amplitude)) || (isSTElevated(5, backup_elevation, st_amplitude)))) {
            if (st_amplitude[1] > max_ste) {
                max_ste = st_amplitude[1];
            }
        }
        inferior_st_elev = inferior_st_elev*10 + 1;
        
        if (isSTElevated(1, primary_elevation, st_amplitude) && ((isSTElevated(0, backup_elevation, st_amplitude)))) {
            if (st_amplitude[1] > max_ste) {
                max_ste = st_amplitude[1];
            }
        }
        inferior_st_elev = inferior_st_elev*10 + 1;

        return max_ste;
    }



	/**
	 * Marks that no region has been evaluated yet in getSTElevationScaled, which keeps that case
	 * apart from a real contribution of 0. It equals 32767, so a contribution of exactly 32767
	 * would be read as no region evaluated.
	 */
	private static final int INVALID_SCORE = Short.MAX_VALUE;
	
	/*
	 *   Lateral: Primary lead 0, ST Elevation,
	 *              AND backup leads (1 or 4 or 10 or 11) ST Elevation
	 *            OR Primary lead 4, ST Elevation,
	 *              AND backup leads (0 or 11) ST Elevation
	 *            OR Primary lead 10, ST Elevation,
	 *              AND backup leads (0 or 1 or 9 or 11) ST Elevation
	 *            OR Primary lead 11, ST Elevation,
	 *              AND backup leads (0 or 1 or 4 or 10) ST Elevation
	 *   
	 *   Each satisfied condition appends a decimal digit 1 to the result.
	 */
	public static int getLatSTElevation( int primary_elevation, int backup_elevation, int[] st_amplitude ) 
	{
		// The result is built from decimal digits, all of them 1. If the conditions for leads 0
		// and 10 hold, the result is 11; if all four hold, it is 1111. Callers only test for a
		// value above 0, and four digits cannot overflow an int.
		int lateral_st_elev = 0;

		if ( isSTElevated( 0, primary_elevation, st_amplitude ) &&
				(isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 4, backup_elevation, st_amplitude ) ||
				isSTElevated( 10, backup_elevation, st_amplitude ) ||
				isSTElevated( 11, backup_elevation, st_amplitude )) ) {
			lateral_st_elev = 1;
		}
		if ( isSTElevated( 4, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude ) ||
				isSTElevated( 11, backup_elevation, st_amplitude )) )  {
			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		if ( isSTElevated( 10, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude ) ||
				isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 9, backup_elevation, st_amplitude ) ||
				isSTElevated( 11, backup_elevation, st_amplitude ))) {
			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		if ( isSTElevated( 11, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude ) ||
				isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 4, backup_elevation, st_amplitude ) ||
				isSTElevated( 10, backup_elevation, st_amplitude ))) {
			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		// Returns 0 when no primary lead qualifies. A primary lead qualifies only if at least one
		// of its backup leads is also elevated against backup_elevation.
		return lateral_st_elev;
	}

	/*
	 *   6-lead version of getLatSTElevation
	 *   
	 *   Lateral:   Primary lead 0, ST Elevation,
	 *                AND backup leads (1 or 4) ST Elevation
	 *              OR Primary lead 4, ST Elevation,
	 *                AND backup lead 0 ST Elevation
	 *    
	 */
	public static int get6LLatSTElevation( int primary_elevation, int backup_elevation, int[] st_amplitude ) 
	{
		// Uses the same digit encoding as getLatSTElevation, so the result is 0, 1 or 11.
		int lateral_st_elev = 0;
		
		if ( isSTElevated( 0, primary_elevation, st_amplitude ) &&
				(isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 4, backup_elevation, st_amplitude )) ) {
			lateral_st_elev = 1;
		}
		if ( isSTElevated( 4, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude )) ) 
		{
			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		return lateral_st_elev;
	}

	/*
	 *   Lateral ST Elevated
	 *   
	 *   Returns the lateral ST elevation Contribution.  Contribution equal to the maximal V or Limb lead ST
	 *     amplitude in the region (if it is denoted as elevated in the region; otherwise, 0)
	 *     
	 *   This is the continuous value equivalent of getLatSTElevation.
	 *     
	 */
	public static int getLatSTElevationC( int primary_elevation, int backup_elevation, int[] st_amplitude ) 
	{
		int lateral_st_elev = 0;
		// This starts at 0, so the result is never negative. Qualifying leads with an amplitude of
		// 0 or below give the same 0 as no qualifying lead.
		int max_ste = 0;

		if ( isSTElevated( 0, primary_elevation, st_amplitude ) &&
				(isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 4, backup_elevation, st_amplitude ) ||
				isSTElevated( 10, backup_elevation, st_amplitude ) ||
				isSTElevated( 11, backup_elevation, st_amplitude )) ) 
		{
			// Only the primary lead's amplitude counts. Elevated backup leads confirm the
			// condition but never set the maximum.
			if ( st_amplitude[0] > max_ste ) max_ste = st_amplitude[0]; 
			
			lateral_st_elev = 1;
		}
		if ( isSTElevated( 4, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude ) ||
				isSTElevated( 11, backup_elevation, st_amplitude )) )  
		{
			if ( st_amplitude[4] > max_ste ) max_ste = st_amplitude[4]; 

			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		if ( isSTElevated( 10, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude ) ||
				isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 9, backup_elevation, st_amplitude ) ||
				isSTElevated( 11, backup_elevation, st_amplitude ))) 
		{
			if ( st_amplitude[10] > max_ste ) max_ste = st_amplitude[10]; 

			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		if ( isSTElevated( 11, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude ) ||
				isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 4, backup_elevation, st_amplitude ) ||
				isSTElevated( 10, backup_elevation, st_amplitude ))) 
		{
			if ( st_amplitude[11] > max_ste ) max_ste = st_amplitude[11]; 

			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		// Returns the largest amplitude, not the digit code. If leads 0 and 11 qualify at 120 and
		// 180, the result is 180.
		return max_ste;
	}
	
	/**
	 * 6-lead version of getLatSTElevationC
	 */
	public static int get6LLatSTElevationC( int primary_elevation, int backup_elevation, int[] st_amplitude ) 
	{
		int lateral_st_elev = 0;
		// As in getLatSTElevationC, the maximum cannot fall below 0.
		int max_ste = 0;

		if ( isSTElevated( 0, primary_elevation, st_amplitude ) &&
				(isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 4, backup_elevation, st_amplitude )) ) 
		{
			if ( st_amplitude[0] > max_ste ) max_ste = st_amplitude[0]; 
			
			lateral_st_elev = 1;
		}
		if ( isSTElevated( 4, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude )) )  
		{
			if ( st_amplitude[4] > max_ste ) max_ste = st_amplitude[4]; 

			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		return max_ste;
	}
	
	/*
	 *   Anterior: V1 to V4 
	 *   
	 *   Anterior:  Primary Lead V1, ST Elevation, 
	 *                AND 2ndary Lead V2 ST Elevation 
	 *              OR Primary Lead V2, ST Elevation,
	 *                AND 2ndary Leads (V1 or V3) ST Elevation  
	 *              OR Primary Lead V3, ST Elevation,
	 *                AND 2ndary Leads (V2 or V4) ST Elevation 
	 *              OR Primary Lead V4, ST Elevation,
	 *                AND 2ndary Leads (V3 or V5) ST Elevation
	 *    
	 */
	public static int getAntSTElevation( int primary_elevation, int backup_elevation, int[] st_amplitude ) 
	{
		// Uses the same digit encoding as getLatSTElevation over the four anterior conditions, so
		// the result is 0, 1, 11, 111 or 1111.
		int anterior_st_elev = 0;

		if ( isSTElevated( 6, primary_elevation, st_amplitude ) &&
				isSTElevated( 7, backup_elevation, st_amplitude )) 
		{
			anterior_st_elev = 1;
		}
		if ( isSTElevated( 7, primary_elevation, st_amplitude ) &&
				(isSTElevated( 6, backup_elevation, st_amplitude ) ||
				isSTElevated( 8, backup_elevation, st_amplitude ))) {
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		if ( isSTElevated( 8, primary_elevation, st_amplitude ) &&
				(isSTElevated( 7, backup_elevation, st_amplitude ) ||
				 isSTElevated( 9, backup_elevation, st_amplitude )))  
		{
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		if ( isSTElevated( 9, primary_elevation, st_amplitude ) &&
				(isSTElevated( 8, backup_elevation, st_amplitude ) ||
						isSTElevated( 10, backup_elevation, st_amplitude ))) 
		{
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		return anterior_st_elev;
	}

	/*
	 *   Anterior ST Elevated
	 *   
	 *   Returns the anterior ST elevation Contribution.  Contribution equal to the maximal V or Limb lead ST
	 *     amplitude in the region (if it is denoted as elevated in the region; otherwise, 0)
	 *     
	 *   This is the continuous value equivalent of getAntSTElevation.
	 *     
	 */
	public static int getAntSTElevationC( int primary_elevation, int backup_elevation, int[] st_amplitude ) 
	{
		int anterior_st_elev = 0;
		// The maximum starts at 0, so amplitudes of 0 or below leave the result at 0.
		int max_ste = 0;
		
		if ( isSTElevated( 6, primary_elevation, st_amplitude ) &&
				isSTElevated( 7, backup_elevation, st_amplitude )) 
		{
			if ( st_amplitude[6] > max_ste ) max_ste = st_amplitude[6]; 
			anterior_st_elev = 1;
		}
		if ( isSTElevated( 7, primary_elevation, st_amplitude ) &&
				(isSTElevated( 6, backup_elevation, st_amplitude ) ||
				isSTElevated( 8, backup_elevation, st_amplitude ))) 
		{
			if ( st_amplitude[7] > max_ste ) max_ste = st_amplitude[7]; 
			
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		if ( isSTElevated( 8, primary_elevation, st_amplitude ) &&
				(isSTElevated( 7, backup_elevation, st_amplitude ) ||
				 isSTElevated( 9, backup_elevation, st_amplitude )))  
		{
			if ( st_amplitude[8] > max_ste ) max_ste = st_amplitude[8]; 
			
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		if ( isSTElevated( 9, primary_elevation, st_amplitude ) &&
				(isSTElevated( 8, backup_elevation, st_amplitude ) ||
						isSTElevated( 10, backup_elevation, st_amplitude ))) 
		{
			if ( st_amplitude[9] > max_ste ) max_ste = st_amplitude[9]; 
			
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		return max_ste;
	}
	
	/*
	 *   Right Anterior:  Primary Lead V1, ST Elevation, 
	 *                AND 2ndary Lead V2 ST Elevation 
	 *              OR Primary Lead V2, ST Elevation,
	 *                AND 2ndary Leads (V1 or V3) ST Elevation  
	 *    
	 */
	public static int getRightAntSTElevation( int primary_threshold, int backup_threshold, int[] st_amplitude ) 
	{
		// Covers only the first two conditions of getAntSTElevation, so the result is 0, 1 or 11.
		int anterior_st_elev = 0;

		if ( isSTElevated( 6, primary_threshold, st_amplitude ) &&
				isSTElevated( 7, backup_threshold, st_amplitude )) 
		{
			anterior_st_elev = 1;
		}
		if ( isSTElevated( 7, primary_threshold, st_amplitude ) &&
				(isSTElevated( 6, backup_threshold, st_amplitude ) ||
				isSTElevated( 8, backup_threshold, st_amplitude ))) {
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		return anterior_st_elev;
	}
	/**
	 * Continuous value version of getRightAntSTElevation
	 */
	public static int getRightAntSTElevationC( int primary_threshold, int backup_threshold, int[] st_amplitude ) 
	{
		// Reads st_amplitude[6] and [7] directly, and its result is never below 0.
		int anterior_st_elev = 0;
		int max_ste = 0;

		if ( isSTElevated( 6, primary_threshold, st_amplitude ) &&
				isSTElevated( 7, backup_threshold, st_amplitude )) 
		{
			if ( st_amplitude[6] > max_ste ) max_ste = st_amplitude[6]; 
			
			anterior_st_elev = 1;
		}
		if ( isSTElevated( 7, primary_threshold, st_amplitude ) &&
				(isSTElevated( 6, backup_threshold, st_amplitude ) ||
				isSTElevated( 8, backup_threshold, st_amplitude ))) {
			
			if ( st_amplitude[7] > max_ste ) max_ste = st_amplitude[7]; 
			
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		return max_ste;
	}

	
	/*   
	 * Returns one (1) if there is resultant ST Elevation in lead
	 *   aVR with either the V1 or the V2 lead having ST Depression
	 *   
	 */
	public static int getaVRSTElevation( int primary_threshold, int backup_threshold, int[] st_amplitude ) 
	{
		// This gets at most one digit, so the result is 0 or 1. Unlike the other regions, the
		// backup leads here must be depressed, not elevated.
		int avr_st_elev = 0;

		if ( isSTElevated( 3, primary_threshold, st_amplitude ) &&
				(isSTDepressed( 6, backup_threshold, st_amplitude ) ||
				 isSTDepressed( 7, backup_threshold, st_amplitude ))) {
			avr_st_elev = avr_st_elev * 10 + 1;
		}
		return avr_st_elev;
	}
	
	/*   
	 * Continuous value version of getaVRSTElevation
	 * 
	 * Returns contribution value for aVR if there is resultant ST Elevation in lead
	 *   aVR with either the V1 or the V2 lead having ST Depression
	 *   
	 */
	public static int getaVRSTElevationC( int primary_threshold, int backup_threshold, int[] st_amplitude ) 
	{
		// Returns st_amplitude[3] when the condition holds and that amplitude is above 0;
		// otherwise it returns 0.
		int avr_st_elev = 0;
		int max_ste = 0;

		if ( isSTElevated( 3, primary_threshold, st_amplitude ) &&
				(isSTDepressed( 6, backup_threshold, st_amplitude ) ||
				 isSTDepressed( 7, backup_threshold, st_amplitude ))) 
		{
			if ( st_amplitude[3] > max_ste ) max_ste = st_amplitude[3]; 

			avr_st_elev = avr_st_elev * 10 + 1;
		}
		return max_ste;
	}

	
	public static boolean isAntSTElevation( int primary_elevation, int backup_elevation, boolean lvh,
			boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
	{
		int anterior_st_elev = 0;

		System.out.println ( "MXUtil::isAntSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );
				
		// If any of erepol, ep or pericard is set, every region is suppressed and the method
		// returns false.
		if ( !erepol && !ep && !pericard ) { // no abs.
			
			// The order matters here. lbbb is tested before rbbb, so when both are set the
			// anterior region gives no result. lvh is only consulted when neither is set.
			if ( lbbb ) { // do not allow anterior region STE -- they may be the result of lbbb.
			}
			else if ( rbbb ) {
				// With rbbb, only the right anterior subset counts, which is the first two
				// anterior conditions.
				anterior_st_elev = getRightAntSTElevation( primary_elevation, backup_elevation, st_amplitude ); 
			}
			else if ( !lvh ) { // do not allow anterior region STE -- they may be the result of Voltage changes
				anterior_st_elev = getAntSTElevation( primary_elevation, backup_elevation, st_amplitude );
			}
			if ( anterior_st_elev > 0 ) { 
				return true;
			}
		}
		return false;
	}
	
	public static boolean isLatSTElevation( int primary_elevation, int backup_elevation, boolean lvh,
			boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
	{
		int lateral_st_elev = 0;

		System.out.println ( "MXUtil::isLatSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );

		if ( !erepol && !ep && !pericard ) { // no abs.
			// lbbb takes precedence over rbbb. With lbbb the lateral region is evaluated even when
			// lvh is set, while rbbb alone always gives false.
			if ( lbbb ) { // allow lateral leads to be the result of lbbb, return lat lead STE.
				lateral_st_elev = getLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
				System.out.println ( "Allow lateral STElev in LBBB => " + lateral_st_elev );
			}
			else if ( rbbb ) {
			}
			else if ( !lvh ) { // do not allow lateral region STE -- they may be the result of Voltage changes
				lateral_st_elev = getLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
			}
			if ( lateral_st_elev > 0 ) { 
				return true;
			}
		}
		return false;
	}

	
	/**
	 * This is the six-lead form of isLatSTElevation. It follows the same flag precedence but uses
	 * only the two lateral conditions of get6LLatSTElevation.
	 */
	public static boolean is6LLatSTElevation( int primary_elevation, int backup_elevation, boolean lvh,
			boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
	{
		int lateral_st_elev = 0;

		System.out.println ( "MXUtil::isLatSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );

		if ( !erepol && !ep && !pericard ) { // no abs.
			if ( lbbb ) { // allow lateral leads to be the result of lbbb, return lat lead STE.
				lateral_st_elev = get6LLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
				System.out.println ( "Allow lateral STElev in LBBB => " + lateral_st_elev );
			}
			else if ( rbbb ) {
			}
			else if ( !lvh ) { // do not allow lateral region STE -- they may be the result of Voltage changes
				lateral_st_elev = get6LLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
			}
			if ( lateral_st_elev > 0 ) { 
				return true;
			}
		}
		return false;
	}

	
	/*
	 * Possible reasons to suppress Inf ST findings:
	 * 
	 * (a) LVH (?)
	 * (b) RBBB
	 * (c) LBBB (?)
	 * (d) Early repolarization
	 * (e) Epicardial injury
	 * (f) Pericardititis
	 * 
	 */
    public static boolean isInfSTElevation( int primary_elevation, int backup_elevation, boolean lvh,
           		boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
    {
    	int inferior_st_elev = 0;
    	
		System.out.println ( "MXUtil::isInfSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );				

		if ( !erepol && !ep && !pericard ) { // no abs.
	    	// Any one of lbbb, rbbb or lvh makes the method return false, whatever the amplitudes
	    	// are.
	    	if ( !lbbb && !rbbb && !lvh ) { // do not allow Inf region STE if LBBB, RBBB, and/or LVH conds present
	    		inferior_st_elev = getInfSTElevation( primary_elevation, backup_elevation, st_amplitude );
	    	}
			if ( inferior_st_elev > 0 ) { 
	        	return true;
	        }
		}
    	return false;
    }
    
    /*
     * Same as isInfSTElevation, but for six-lead ECG.
     */
    public static boolean is6LInfSTElevation( int primary_elevation, int backup_elevation, boolean lvh,
       		boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
    {
    	int inferior_st_elev = 0;
    	
		System.out.println ( "MXUtil::isInfSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );				

		if ( !erepol && !ep && !pericard ) { // no abs.
	    	if ( !lbbb && !rbbb && !lvh ) { // do not allow Inf region STE if LBBB, RBBB, and/or LVH conds present
	    		inferior_st_elev = get6LInfSTElevation( primary_elevation, backup_elevation, st_amplitude );
	    	}
			if ( inferior_st_elev > 0 ) { 
	        	return true;
	        }
		}
    	return false;
    }
    
	/**
	 * Returns flag_value unchanged when any permitted region qualifies, and 0 otherwise. The
	 * permitted regions follow the precedence used above: with lbbb only lateral, otherwise with
	 * rbbb only right anterior, otherwise without lvh all three. lvh without lbbb or rbbb permits
	 * none.
	 */
	public static double getSTElevation( int primary_elevation, int backup_elevation, double flag_value, boolean lvh,
			boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
	{
		int lateral_st_elev = 0;
		int inferior_st_elev = 0;
		int anterior_st_elev = 0;

		System.out.println ( "MXUtil::getSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );
				
		if ( !erepol && !ep && !pericard ) { // no abs.
			
			if ( lbbb ) { // only the lateral region STE is allowed in lbbb.
				lateral_st_elev = getLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
				System.out.println ( "Allow lateral STElev in LBBB => " + lateral_st_elev );
			}
			else if ( rbbb ) {
				anterior_st_elev = getRightAntSTElevation( primary_elevation, backup_elevation, st_amplitude ); 
				System.out.println ( "Allow right anterior STElev in RBBB => " + anterior_st_elev );
			}
			else if ( !lvh ) { 
				inferior_st_elev = getInfSTElevation( primary_elevation, backup_elevation, st_amplitude );
				lateral_st_elev = getLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
				anterior_st_elev = getAntSTElevation( primary_elevation, backup_elevation, st_amplitude ); 
				System.out.println ( "All areas => Inf " + inferior_st_elev + ", Lat " + lateral_st_elev + " Ant " + anterior_st_elev );
			}
			System.out.println ( "ST elevation: p " + primary_elevation + " b " + backup_elevation + " inf " + inferior_st_elev + " lat " + lateral_st_elev + " ant " + anterior_st_elev );

			if ( ((inferior_st_elev + lateral_st_elev + anterior_st_elev) > 0) ) { 
				return flag_value;
			}
		}
		return 0;
	}
	
	/**
	 * This is the six-lead form of getSTElevation. The anterior region is never evaluated, so with
	 * rbbb set and lbbb not set the result is always 0.
	 */
	public static double get6LSTElevation( int primary_elevation, int backup_elevation, double flag_value, boolean lvh,
			boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
	{
		int lateral_st_elev = 0;
		int inferior_st_elev = 0;
		int anterior_st_elev = 0;

		System.out.println ( "MXUtil::get6LSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );
				
		if ( !erepol && !ep && !pericard ) { // no abs.
			
			if ( lbbb ) { // only the lateral region STE is allowed in lbbb.
				lateral_st_elev = get6LLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
				System.out.println ( "Allow lateral STElev in LBBB => " + lateral_st_elev );
			}
			else if ( rbbb ) {
				anterior_st_elev = 0; 
				System.out.println ( "Allow right anterior STElev in RBBB => " + anterior_st_elev );
			}
			else if ( !lvh ) { 
				inferior_st_elev = get6LInfSTElevation( primary_elevation, backup_elevation, st_amplitude );
				lateral_st_elev = get6LLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
				anterior_st_elev = 0; 
				System.out.println ( "All areas => Inf " + inferior_st_elev + ", Lat " + lateral_st_elev + " Ant " + anterior_st_elev );
			}
			System.out.println ( "ST elevation: p " + primary_elevation + " b " + backup_elevation + " inf " + inferior_st_elev + " lat " + lateral_st_elev + " ant " + anterior_st_elev );

			if ( ((inferior_st_elev + lateral_st_elev + anterior_st_elev) > 0) ) { 
				return flag_value;
			}
		}
		return 0;
	}
	

	/*
	 * Returns the largest regional ST elevation contribution divided by 100,
	 *   limited to twice flag_value; 0 if no region was evaluated.
	 */
// Algorithm using Continuous ST Elevation values
	
	
	public static double getSTElevationScaled( int primary_elevation, int backup_elevation, double flag_value, boolean lvh,
			boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
	{
		// Stays 0 when erepol, ep or pericard suppresses the check. It also stays 0 when lvh is
		// set without lbbb or rbbb, because then no region is evaluated.
		double flag = 0;
		int lateral_st_elev = 0;
		int inferior_st_elev = 0;
		int anterior_st_elev = 0;
		int max_ste = INVALID_SCORE;

		System.out.println ( "MXUtil::getSTElevationScaled - primary  " + primary_elevation + " secondary " + backup_elevation );				

		if ( !erepol && !ep && !pericard ) { 
			
			if ( lbbb ) {
				lateral_st_elev = getLatSTElevationC( primary_elevation, backup_elevation, st_amplitude );
				System.out.println ( "Allow lateral STElev in LBBB => " + lateral_st_elev );
				// The INVALID_SCORE test lets the first evaluated region set the maximum even when
				// its contribution is 0.
				if ( (max_ste == INVALID_SCORE) || (lateral_st_elev > max_ste) ) {
					max_ste = lateral_st_elev;
				}
			}
			else if ( rbbb ) {
				anterior_st_elev = getRightAntSTElevationC( primary_elevation, backup_elevation, st_amplitude ); 
				System.out.println ( "Allow right anterior STElev in RBBB => " + anterior_st_elev );
				if ( (max_ste == INVALID_SCORE) || (anterior_st_elev > max_ste) ) {
					max_ste = anterior_st_elev;
				}
			}
			else if ( !lvh ) { // allow all areas
				inferior_st_elev = getInfSTElevationC( primary_elevation, backup_elevation, st_amplitude );
				if ( (max_ste == INVALID_SCORE) || (inferior_st_elev > max_ste) ) {
					max_ste = inferior_st_elev;
				}
				lateral_st_elev = getLatSTElevationC( primary_elevation, backup_elevation, st_amplitude );
				if ( (max_ste == INVALID_SCORE) || (lateral_st_elev > max_ste) ) {
					max_ste = lateral_st_elev;
				}
				anterior_st_elev = getAntSTElevationC( primary_elevation, backup_elevation, st_amplitude ); 
				if ( (max_ste == INVALID_SCORE) || (anterior_st_elev > max_ste) ) {
					max_ste = anterior_st_elev;
				}
				System.out.println ( "All areas => Inf " + inferior_st_elev + ", Lat " + lateral_st_elev + " Ant " + anterior_st_elev );
			}

			// A region whose contribution is 0 still passes this test and yields a flag of 0.
			if ( max_ste != INVALID_SCORE ) { // at least one region was evaluated
				// Scales by 100, so a maximum of 150 gives 1.5. With flag_value 0.5, that is
				// limited to 1.0 below.
				flag = (double)max_ste / 100.0d;
				if ( flag > (flag_value * 2) ) {
					flag = (flag_value * 2);	// limit to 2x the scaling factor
				}
			}
			System.out.println ( "ST elevation: p " + primary_elevation + " b " + backup_elevation + " inf " + inferior_st_elev + " lat " + lateral_st_elev + " ant " + anterior_st_elev + " max_ste " + max_ste + " >>> " + flag );
		}

		// Unlike getSTElevation, the result tracks the amplitude instead of returning flag_value
		// unchanged, and it is never above flag_value * 2.
		return flag;
	}


	
	/**
	 * Returns the largest regional elevation divided by 100, capped at twice flag_value. The
	 * result is 0 when erepol, ep or pericard is set, and 0 in the lvh-only case.
	 */
	public static double get6LSTElevationScaled(int primary_elevation, int backup_elevation,
			double flag_value, boolean lvh, boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude) {
		System.out.println("MXUtil::get6LSTElevationScaled - primary  " + primary_elevation + " secondary " + backup_elevation);
		double ste = 0;
		// Any of these three flags forces a result of 0 whatever the other inputs are.
		if (erepol || ep || pericard)
			return ste;
		else {
			// Short.MAX_VALUE marks "no elevation measured yet"
			final int default_value = Short.MAX_VALUE;
			// max_ste starts at the sentinel, so the first area examined always replaces it. In
			// the lvh branch nothing assigns it, the sentinel survives and 0 is returned. A real
			// elevation equal to Short.MAX_VALUE cannot be told apart from none.
			int max_ste = default_value, inf_ste = 0, lat_ste = 0, ant_ste = 0;
			// The conduction flags are tested in the order lbbb, rbbb, lvh, so lbbb wins when
			// several are set.
			if(lbbb) {
				lat_ste = get6LLatSTElevationC(primary_elevation, backup_elevation, st_amplitude);
				System.out.println("Allow lateral STElev in LBBB => " + lat_ste);
				if(max_ste == default_value || lat_ste > max_ste) 
					max_ste = lat_ste;				
			}
			else if(rbbb) {
				ant_ste = 0;
				System.out.println("Allow right anterior STElev in RBBB => " + ant_ste);
				if(max_ste == default_value || ant_ste > max_ste) 
					max_ste = ant_ste;				
			}
			else if(lvh) {
				;
			}
			else {
				inf_ste = get6LInfSTElevationC(primary_elevation, backup_elevation, st_amplitude);
				if(max_ste == default_value || inf_ste > max_ste) 
					max_ste = inf_ste;
				lat_ste = get6LLatSTElevationC(primary_elevation, backup_elevation, st_amplitude);
				if(max_ste == default_value || lat_ste > max_ste) 
					max_ste = lat_ste;
				// With ant_ste at 0, max_ste ends as the larger of inf_ste, lat_ste and 0 in this
				// branch.
				ant_ste = 0;
				if(max_ste == default_value || ant_ste > max_ste) 
					max_ste = ant_ste;
				System.out.println("All areas => Inf " + inf_ste +", Lat " + lat_ste + " Ant " + ant_ste);
			}
			// Dividing by 100 turns max_ste 250 into 2.5, and with flag_value 1.0 the cap lowers
			// that to 2.0. The cap is upper-only, so a negative max_ste gives a negative result.
			if(max_ste != default_value) {
				ste = ((double)max_ste)/100.0;	 
				// Cap the result at twice the flag value
				if(ste > (flag_value*2.0)) 
					ste = (flag_value*2.0);
			}
			System.out.println("ST elevation: p " + primary_elevation + " b " + backup_elevation + " inf " + inf_ste + " lat " + lat_ste + " ant " + ant_ste + " max_ste " + max_ste + " >>> " + ste);
			return ste;
		}	
	}
	/**
	 * Returns true only for lbbb with lateral elevation above 0, or for rbbb without lbbb with
	 * right-anterior elevation above 0. Every other path returns false.
	 */
	public static boolean getSTEConfounder(int primary_elevation, int backup_elevation, double flag_value,	
										boolean lvh, boolean rbbb, boolean lbbb, 
										boolean erepol, boolean ep, boolean pericard, int[] st_amplitude) {
		boolean confounder = false;
		if (erepol || ep || pericard) {
			return confounder;
		}
		else {
			int inf_ste = 0, lat_ste = 0, ant_ste = 0;
			if(lbbb) {
				lat_ste = getLatSTElevation(primary_elevation, backup_elevation, st_amplitude);
				if (lat_ste > 0)
					return true;
			}
			else if(rbbb) { 
				ant_ste = getRightAntSTElevation(primary_elevation, backup_elevation, st_amplitude);
				if (ant_ste > 0)
					return true;
			}
			else if(lvh) {
				;
			}
			else {
				inf_ste = getInfSTElevation(primary_elevation, backup_elevation, st_amplitude);			
				lat_ste = getLatSTElevation(primary_elevation, backup_elevation, st_amplitude);
				ant_ste = getAntSTElevation(primary_elevation, backup_elevation, st_amplitude);
			}
			return false;			
		}
	}
	/**
	 * Same flag order as getSTEConfounder but with the 6-lead helpers. Only the lbbb path can
	 * return true.
	 */
	public static boolean get6LSTEConfounder(int primary_elevation, int backup_elevation, double flag_value,	
										boolean lvh, boolean rbbb, boolean lbbb, 
										boolean erepol, boolean ep, boolean pericard, int[] st_amplitude) {
		boolean confounder = false;
		if (erepol || ep || pericard) {
			return confounder;
		}
		else {
			int inf_ste = 0, lat_ste = 0, ant_ste = 0;
			if(lbbb) {
				lat_ste = get6LLatSTElevation(primary_elevation, backup_elevation, st_amplitude);
				if (lat_ste > 0)
					return true;
			}
			else if(rbbb) { 
				ant_ste = 0;
				if (ant_ste > 0)
					return true;
			}
			else if(lvh) {
				;
			}
			else {
				inf_ste = get6LInfSTElevation(primary_elevation, backup_elevation, st_amplitude);				
				lat_ste = get6LLatSTElevation(primary_elevation, backup_elevation, st_amplitude);
				ant_ste = 0;
			}
			return false;			
		}
	}
	public static int getInfSTDepression(int primary_threshold, int backup_threshold, int[] st_amplitude) {
		// Each matching lead group appends a decimal digit 1 to the result
		int inf_sted = 0x00;
		// The backup leads are tested only when the primary lead is depressed, because &&
		// short-circuits.
		if( isSTDepressed(5, primary_threshold, st_amplitude) &&
		   (isSTDepressed(1, backup_threshold, st_amplitude)  || 
			isSTDepressed(2, backup_threshold, st_amplitude)  )) {
			inf_sted = 1;
		}
		if( isSTDepressed(2, primary_threshold, st_amplitude) &&
		   (isSTDepressed(1, backup_threshold, st_amplitude)  || 
			isSTDepressed(5, backup_threshold, st_amplitude)  )) {
			// If only the first and third groups match, the value goes 1, stays 1, then becomes
			// 11. If only the last matches, it is 1, and if all four match it is 1111. The number
			// of 1 digits gives how many groups matched, not which ones. Callers here only test it
			// for being above 0.
			inf_sted = inf_sted*10 + 1;
		}
		if( isSTDepressed(1, primary_threshold, st_amplitude) &&
		   (isSTDepressed(2, backup_threshold, st_amplitude)  || 
			isSTDepressed(5, backup_threshold, st_amplitude)  )) {
			inf_sted = inf_sted*10 + 1;
		}
		if( isSTDepressed(1, primary_threshold, st_amplitude) &&
		   (isSTDepressed(0, backup_threshold, st_amplitude)  ||		
			isSTDepressed(10, backup_threshold, st_amplitude)  ||
			isSTDepressed(11, backup_threshold, st_amplitude)  )) {
			inf_sted = inf_sted*10 + 1;
		}
		return inf_sted;		
	}
	/**
	 * The first three groups match getInfSTDepression. The last group accepts only lead 0 as its
	 * backup.
	 */
	public static int get6LInfSTDepression(int primary_threshold, int backup_threshold, int[] st_amplitude) {
		int inf_sted = 0x00;
		if( isSTDepressed(5, primary_threshold, st_amplitude) &&
		   (isSTDepressed(1, backup_threshold, st_amplitude)  || 
			isSTDepressed(2, backup_threshold, st_amplitude)  )) {
			inf_sted = 1;
		}
		if( isSTDepressed(2, primary_threshold, st_amplitude) &&
		   (isSTDepressed(1, backup_threshold, st_amplitude)  || 
			isSTDepressed(5, backup_threshold, st_amplitude)  )) {
			inf_sted = inf_sted*10 + 1;
		}
		if( isSTDepressed(1, primary_threshold, st_amplitude) &&
		   (isSTDepressed(2, backup_threshold, st_amplitude)  || 
			isSTDepressed(5, backup_threshold, st_amplitude)  )) {
			inf_sted = inf_sted*10 + 1;
		}
		if( isSTDepressed(1, primary_threshold, st_amplitude) &&
		    isSTDepressed(0, backup_threshold, st_amplitude) ) {
			inf_sted = inf_sted*10 + 1;
		}
		return inf_sted;		
	}
	public static int getInfSTDepressionC(int primary_threshold, int backup_threshold,  int[] st_amplitude) {
		// Returns the most negative ST amplitude among the matching leads, or 0
		int max_sted = 0x00;
		int inf_sted = 0;
		// max_sted only moves down from 0. Qualifying amplitudes of -30 at lead 5 and -50 at lead
		// 2 give -50. If nothing qualifies, or no qualifying amplitude is below 0, the result is
		// 0. Indices 5, 2 and 1 are read directly, so st_amplitude needs at least 6 entries.
		if( isSTDepressed(5, primary_threshold, st_amplitude) &&
		   (isSTDepressed(1, backup_threshold, st_amplitude)  || 
			isSTDepressed(2, backup_threshold, st_amplitude)  ) &&
			st_amplitude[5] < max_sted) {
				max_sted = st_amplitude[5];
		}
		inf_sted = 1;
		if( isSTDepressed(2, primary_threshold, st_amplitude) &&
		   (isSTDepressed(1, backup_threshold, st_amplitude)  || 
			isSTDepressed(5, backup_threshold, st_amplitude)  ) &&
			st_amplitude[2] < max_sted) {
				max_sted = st_amplitude[2];
		}
		inf_sted = inf_sted*10 + 1;
		if( isSTDepressed(1, primary_threshold, st_amplitude) &&
		   (isSTDepressed(2, backup_threshold, st_amplitude)  || 
			isSTDepressed(5, backup_threshold, st_amplitude)  ) &&
			st_amplitude[1] < max_sted) {
				max_sted = st_amplitude[1];
		}
		inf_sted = inf_sted*10 + 1;
		if( isSTDepressed(1, primary_threshold, st_amplitude) &&
		   (isSTDepressed(0, backup_threshold, st_amplitude)  ||		
			isSTDepressed(10, backup_threshold, st_amplitude)  ||
			isSTDepressed(11, backup_threshold, st_amplitude)  ) &&
			st_amplitude[1] < max_sted) {
			max_sted = st_amplitude[1];
		}
		inf_sted = inf_sted*10 + 1;
		return max_sted;		
	}
	public static int get6LInfSTDepressionC(int primary_threshold, int backup_threshold,  int[] st_amplitude) {
		int max_sted = 0x00;
		int inf_sted = 0;
		if( isSTDepressed(5, primary_threshold, st_amplitude) &&
		   (isSTDepressed(1, backup_threshold, st_amplitude)  || 
			isSTDepressed(2, backup_threshold, st_amplitude)  ) &&
			st_amplitude[5] < max_sted) {
				max_sted = st_amplitude[5];
		}
		inf_sted = 1;
		if( isSTDepressed(2, primary_threshold, st_amplitude) &&
		   (isSTDepressed(1, backup_threshold, st_amplitude)  || 
			isSTDepressed(5, backup_threshold, st_amplitude)  ) &&
			st_amplitude[2] < max_sted) {
				max_sted = st_amplitude[2];
		}
		inf_sted = inf_sted*10 + 1;
		if( isSTDepressed(1, primary_threshold, st_amplitude) &&
		   (isSTDepressed(2, backup_threshold, st_amplitude)  || 
			isSTDepressed(5, backup_threshold, st_amplitude)  ) &&
			st_amplitude[1] < max_sted) {
				max_sted = st_amplitude[1];
		}
		inf_sted = inf_sted*10 + 1;
		if( isSTDepressed(1, primary_threshold, st_amplitude) &&
		    isSTDepressed(0, backup_threshold, st_amplitude) && 
			st_amplitude[1] < max_sted) {
			max_sted = st_amplitude[1];
		}
		inf_sted = inf_sted*10 + 1;
		return max_sted;		
	}
	/**
	 * Primary leads 0, 4, 10 and 11 each need at least one listed backup lead to be depressed.
	 */
	public static int getLatSTDepression(int primary_threshold, int backup_threshold, int[] st_amplitude) {
		int lat_sted = 0x00;
		if( isSTDepressed(0, primary_threshold, st_amplitude) &&
		   (isSTDepressed(1, backup_threshold, st_amplitude)  ||  
			isSTDepressed(4, backup_threshold, st_amplitude)  ||
			isSTDepressed(10, backup_threshold, st_amplitude) ||
			isSTDepressed(11, backup_threshold, st_amplitude) )) {
				lat_sted = 1;
		}
		if( isSTDepressed(4, primary_threshold, st_amplitude) &&
		   (isSTDepressed(0, backup_threshold, st_amplitude)  ||
		    isSTDepressed(11, backup_threshold, st_amplitude) )) {
			lat_sted = lat_sted*10 + 1;
		}
		if( isSTDepressed(10, primary_threshold, st_amplitude) &&
		   (isSTDepressed(0, backup_threshold, st_amplitude)   ||
			isSTDepressed(1, backup_threshold, st_amplitude)   ||
			isSTDepressed(9, backup_threshold, st_amplitude)   ||
		    isSTDepressed(11, backup_threshold, st_amplitude)  )) {
			lat_sted = lat_sted*10 + 1;
		} 
		if( isSTDepressed(11, primary_threshold, st_amplitude) &&
		   (isSTDepressed(0, backup_threshold, st_amplitude)   ||
			isSTDepressed(1, backup_threshold, st_amplitude)   ||
			isSTDepressed(4, backup_threshold, st_amplitude)   ||
		    isSTDepressed(10, backup_threshold, st_amplitude)  )) {
			lat_sted = lat_sted*10 + 1;
		}
		return lat_sted;		
	}
	/**
	 * Uses only primaries 0 and 4, with narrower backup sets than getLatSTDepression, so it can
	 * report fewer groups.
	 */
	public static int get6LLatSTDepression(int primary_threshold, int backup_threshold, int[] st_amplitude) {
		int lat_sted = 0x00;
		if( isSTDepressed(0, primary_threshold, st_amplitude) &&
		   (isSTDepressed(1, backup_threshold, st_amplitude)  ||  
			isSTDepressed(4, backup_threshold, st_amplitude) )) {
				lat_sted = 1;
		}
		if( isSTDepressed(4, primary_threshold, st_amplitude) &&
		   (isSTDepressed(0, backup_threshold, st_amplitude) )) {
			lat_sted = lat_sted*10 + 1;
		}
		return lat_sted;		
	}	
	/**
	 * Returns the most negative qualifying amplitude using the same groups as getLatSTDepression.
	 * Because st_amplitude[11] is read directly, the array needs at least 12 entries.
	 */
	public static int getLatSTDepressionC(int primary_threshold, int backup_threshold, int[] st_amplitude) {
		int max_sted = 0x00;
		int lat_sted = 0;
		if( isSTDepressed(0, primary_threshold, st_amplitude) &&
		   (isSTDepressed(1, backup_threshold, st_amplitude)  ||  
			isSTDepressed(4, backup_threshold, st_amplitude)  ||
			isSTDepressed(10, backup_threshold, st_amplitude) ||
			isSTDepressed(11, backup_threshold, st_amplitude) ) &&
			st_amplitude[0] < max_sted) {
				max_sted = st_amplitude[0];
		}
		lat_sted = 1;
		if( isSTDepressed(4, primary_threshold, st_amplitude) &&
		   (isSTDepressed(0, backup_threshold, st_amplitude)  ||
		    isSTDepressed(11, backup_threshold, st_amplitude) ) &&
		    st_amplitude[4] < max_sted) {
			max_sted = st_amplitude[4];
		}
		lat_sted = lat_sted*10 + 1;
		if( isSTDepressed(10, primary_threshold, st_amplitude) &&
		   (isSTDepressed(0, backup_threshold, st_amplitude)   ||
			isSTDepressed(1, backup_threshold, st_amplitude)   ||
			isSTDepressed(9, backup_threshold, st_amplitude)   ||
		    isSTDepressed(11, backup_threshold, st_amplitude)  ) &&
		    st_amplitude[10] < max_sted) {
			max_sted = st_amplitude[10];
		} 
		lat_sted = lat_sted*10 + 1;
		if( isSTDepressed(11, primary_threshold, st_amplitude) &&
		   (isSTDepressed(0, backup_threshold, st_amplitude)   ||
			isSTDepressed(1, backup_threshold, st_amplitude)   ||
			isSTDepressed(4, backup_threshold, st_amplitude)   ||
		    isSTDepressed(10, backup_threshold, st_amplitude)  ) &&
		    st_amplitude[11] < max_sted) {
			max_sted = st_amplitude[11];
		}
		lat_sted = lat_sted*10 + 1;	
		return max_sted;		
	}	
	/**
	 * Reads only indices 0 and 4 directly.
	 */
	public static int get6LLatSTDepressionC(int primary_threshold, int backup_threshold, int[] st_amplitude) {
		int max_sted = 0x00;
		int lat_sted = 0;
		if( isSTDepressed(0, primary_threshold, st_amplitude) &&
		   (isSTDepressed(1, backup_threshold, st_amplitude)  ||  
			isSTDepressed(4, backup_threshold, st_amplitude) ) &&
			st_amplitude[0] < max_sted) {
				max_sted = st_amplitude[0];
		}
		lat_sted = 1;
		if( isSTDepressed(4, primary_threshold, st_amplitude) &&
		   (isSTDepressed(0, backup_threshold, st_amplitude) ) &&
		    st_amplitude[4] < max_sted) {
			max_sted = st_amplitude[4];
		}
		lat_sted = lat_sted*10 + 1;
		return max_sted;		
	}	
	
	/**
	 * Anterior groups chain neighbouring leads 6 to 9, and each needs an adjacent lead depressed
	 * as its backup.
	 */
	public static int getAntSTDepression(int primary_threshold, int backup_threshold, int[] st_amplitude) {
		int ant_sted = 0x00;
		if( isSTDepressed(6, primary_threshold, st_amplitude) &&
			isSTDepressed(7, backup_threshold, st_amplitude)  ) {
			ant_sted = 1;
		}
		if( isSTDepressed(7, primary_threshold, st_amplitude) &&
		   (isSTDepressed(6, backup_threshold, st_amplitude)  || 			
			isSTDepressed(8, backup_threshold, st_amplitude)  )) {
			ant_sted = ant_sted*10 + 1;
		}
		if( isSTDepressed(8, primary_threshold, st_amplitude) &&
		   (isSTDepressed(7, backup_threshold, st_amplitude)  || 			
			isSTDepressed(9, backup_threshold, st_amplitude)  )) {
			ant_sted = ant_sted*10 + 1;
		}
		if( isSTDepressed(9, primary_threshold, st_amplitude) &&
		   (isSTDepressed(8, backup_threshold, st_amplitude)  || 			
			isSTDepressed(10, backup_threshold, st_amplitude)  )) {
			ant_sted = ant_sted*10 + 1;
		}
		return ant_sted;		
	}
	/**
	 * Reads indices 6 to 9 directly, so st_amplitude needs at least 10 entries.
	 */
	public static int getAntSTDepressionC(int primary_threshold, int backup_threshold, int[] st_amplitude) {
		int max_sted = 0x00;
		int ant_sted = 0;
		if( isSTDepressed(6, primary_threshold, st_amplitude) &&
			isSTDepressed(7, backup_threshold, st_amplitude)  &&
			st_amplitude[6] < max_sted) {
			max_sted = st_amplitude[6];
		}
		ant_sted = 1;
		if( isSTDepressed(7, primary_threshold, st_amplitude) &&
		   (isSTDepressed(6, backup_threshold, st_amplitude)  || 			
			isSTDepressed(8, backup_threshold, st_amplitude)  ) &&
		 	st_amplitude[7] < max_sted ) {
			max_sted = st_amplitude[7];
		}
		ant_sted = ant_sted*10 + 1;
		if( isSTDepressed(8, primary_threshold, st_amplitude) &&
		   (isSTDepressed(7, backup_threshold, st_amplitude)  || 			
			isSTDepressed(9, backup_threshold, st_amplitude)  )&&
		 	st_amplitude[8] < max_sted ) {
			max_sted = st_amplitude[8];
		}
		ant_sted = ant_sted*10 + 1;
		if( isSTDepressed(9, primary_threshold, st_amplitude) &&
		   (isSTDepressed(8, backup_threshold, st_amplitude)  || 			
			isSTDepressed(10, backup_threshold, st_amplitude)  )&&
		    st_amplitude[9] < max_sted ) {
			max_sted = st_amplitude[9];
		}
		ant_sted = ant_sted*10 + 1;
		return max_sted;		
	}
	
	/**
	 * These are the first two groups of getAntSTDepression, with primaries 6 and 7 only.
	 */
	public static int getRightAntSTDepression(int primary_threshold, int backup_threshold, int[] st_amplitude) {
		int ant_sted = 0x00;
		if( isSTDepressed(6, primary_threshold, st_amplitude) &&
			isSTDepressed(7, backup_threshold, st_amplitude)  ) {
			ant_sted = 1;
		}
		if( isSTDepressed(7, primary_threshold, st_amplitude) &&
		   (isSTDepressed(6, backup_threshold, st_amplitude)  || 			
			isSTDepressed(8, backup_threshold, st_amplitude)  )) {
			ant_sted = ant_sted*10 + 1;
		}
		return ant_sted;		
	}
	public static int getRightAntSTDepressionC(int primary_threshold, int backup_threshold, int[] st_amplitude) {
		int max_sted = 0x00;
		int ant_sted = 0;
		if( isSTDepressed(6, primary_threshold, st_amplitude) &&
			isSTDepressed(7, backup_threshold, st_amplitude)  &&
			st_amplitude[6] < max_sted) {
			max_sted = st_amplitude[6];
		}
		ant_sted = 1;
		if( isSTDepressed(7, primary_threshold, st_amplitude) &&
		   (isSTDepressed(6, backup_threshold, st_amplitude)  || 			
			isSTDepressed(8, backup_threshold, st_amplitude)  ) &&
		 	st_amplitude[7] < max_sted ) {
			max_sted = st_amplitude[7];
		}
		ant_sted = ant_sted*10 + 1;
		return max_sted;		
	}
	
	/**
	 * With rbbb set, the result is always false. If lvh is set, with or without lbbb, the full
	 * anterior groups are used. lbbb alone uses only the right-anterior groups, and with no
	 * conduction flags the full groups are used.
	 */
	public static boolean isAntSTDepression(int primary_threshold, int backup_threshold,
					boolean lvh, boolean rbbb, boolean lbbb, 
					boolean erepol, boolean ep, boolean pericard, int[] st_amplitude) {
		if (erepol || ep || pericard) {
			return false;
		}
		else {
			int ant_sted = 0x00;
			int right_ant_sted = 0x00;
			if(!rbbb) {
				if(!lbbb && !lvh) {
					if(!lvh)
						ant_sted = getAntSTDepression(primary_threshold, backup_threshold, st_amplitude);
				}
				else if(lvh) {
					ant_sted = getAntSTDepression(primary_threshold, backup_threshold, st_amplitude);
				}
				else 
					right_ant_sted = getRightAntSTDepression(primary_threshold, backup_threshold, st_amplitude);
			}
			// Both values are non-negative, so the sum is above 0 exactly when either check found
			// a group.
			if (ant_sted + right_ant_sted > 0) 
				return true;
			return false;
		}
	}
	
	/**
	 * Lateral depression is checked with rbbb or with no conduction flags. lbbb or lvh without
	 * rbbb always gives false.
	 */
	public static boolean isLatSTDepression(int primary_threshold, int backup_threshold,
					boolean lvh, boolean rbbb, boolean lbbb, 
					boolean erepol, boolean ep, boolean pericard, int[] st_amplitude) {
		if (erepol || ep || pericard) {
			return false;
		}
		else {
			int lat_sted = 0x00;
			if(rbbb) {
				lat_sted = getLatSTDepression(primary_threshold, backup_threshold, st_amplitude);
			}
			else if(lbbb || lvh) {
				;
			}
			else if(lvh) {
				;
			}
			else 
				lat_sted = getLatSTDepression(primary_threshold, backup_threshold, st_amplitude);
			if (lat_sted >0) 
				return true;
			return false;
		}
	}



	/**
	 * True only when the 6L lateral value is positive. erepol, ep or pericard gives false first.
	 * rbbb is checked before lbbb and lvh, so lateral depression still counts with rbbb even when
	 * lbbb or lvh is set.
	 */
	public static boolean is6LLatSTDepression(int primary_threshold,
			int backup_threshold, boolean lvh, boolean rbbb, boolean lbbb,
			boolean erepol, boolean ep, boolean pericard, int[] st_amplitude) {

		if (erepol || ep || pericard) {
			return false;
		}

		int lateral_st_dep = 0;

		if (rbbb) {
			lateral_st_dep = get6LLatSTDepression(primary_threshold,
					backup_threshold, st_amplitude);
		} else if (!(lbbb || lvh || lvh)) {

			lateral_st_dep = get6LLatSTDepression(primary_threshold,
					backup_threshold, st_amplitude);
		}

		if (lateral_st_dep > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Inferior depression counts only when none of rbbb, lbbb or lvh is set. erepol, ep or
	 * pericard gives false before any lead is read.
	 */
	public static boolean isInfSTDepression(int primary_threshold,
			int backup_threshold, boolean lvh, boolean rbbb, boolean lbbb,
			boolean erepol, boolean ep, boolean pericard, int[] st_amplitude) {

		if (erepol || ep || pericard) {
			return false;
		}

		int inferior_st_dep = 0;

		if (!(rbbb || lbbb || lvh || lvh)) {
			inferior_st_dep = getInfSTDepression(primary_threshold,
					backup_threshold, st_amplitude);
		}

		if (inferior_st_dep > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 6L form of isInfSTDepression, with the same conditions and get6LInfSTDepression as the
	 * reader.
	 */
	public static boolean is6LInfSTDepression(int primary_threshold,
			int backup_threshold, boolean lvh, boolean rbbb, boolean lbbb,
			boolean erepol, boolean ep, boolean pericard, int[] st_amplitude) {

		if (erepol || ep || pericard) {
			return false;
		}

		int inferior_st_dep = 0;

		if (!(rbbb || lbbb || lvh || lvh)) {
			inferior_st_dep = get6LInfSTDepression(primary_threshold,
					backup_threshold, st_amplitude);
		}

		if (inferior_st_dep > 0) {
			return true;
		} else {
			return false;
		}
	}

	/***
	 * This API is used to set "Abnormal STD" flag spoke
	 */
	public static double getSTDepression(int primary_threshold,
			int backup_threshold, double flag_value, boolean lvh, boolean rbbb,
			boolean lbbb, boolean erepol, boolean ep, boolean pericard,
			int[] st_amplitude) {
		if (erepol || ep || pericard) {
			return 0;
		}
		double flag;

		int inferior_st_dep = 0;
		int lateral_st_dep = 0;
		int anterior_st_dep = 0;
		int right_anterior_st_dep = 0;

		// rbbb is tested before lbbb and lvh and reads lateral only. With neither lbbb nor lvh,
		// inferior, lateral and anterior are read. lvh, with or without lbbb, reads anterior. lbbb
		// alone reads right anterior. The result is all or nothing: flag_value when the region
		// values add up to more than 0.
		if (rbbb) {
			lateral_st_dep = getLatSTDepression(primary_threshold,
					backup_threshold, st_amplitude);
		} else if (!(lbbb || lvh)) {
			if (!lvh) {
				inferior_st_dep = getInfSTDepression(primary_threshold,
						backup_threshold, st_amplitude);
				lateral_st_dep = getLatSTDepression(primary_threshold,
						backup_threshold, st_amplitude);
				anterior_st_dep = getAntSTDepression(primary_threshold,
						backup_threshold, st_amplitude);
			}
		} else if (lvh) {
			anterior_st_dep = getAntSTDepression(primary_threshold,
					backup_threshold, st_amplitude);
		} else {
			right_anterior_st_dep = getRightAntSTDepression(primary_threshold,
					backup_threshold, st_amplitude);
		}

		if (inferior_st_dep + lateral_st_dep + anterior_st_dep
				+ right_anterior_st_dep > 0) {
			flag = flag_value;
		} else {
			flag = 0;
		}

		return flag;
	}

	/**
	 * 6L form of getSTDepression. Only inferior and lateral are read, so with lvh or lbbb and no
	 * rbbb the result is always 0.
	 */
	public static double get6LSTDepression(int primary_threshold,
			int backup_threshold, double flag_value, boolean lvh, boolean rbbb,
			boolean lbbb, boolean erepol, boolean ep, boolean pericard,
			int[] st_amplitude) {
		if (erepol || ep || pericard) {
			return 0;
		}
		double flag;

		int inferior_st_dep = 0;
		int lateral_st_dep = 0;
		int anterior_st_dep = 0;
		int right_anterior_st_dep = 0;

		if (rbbb) {
			lateral_st_dep = get6LLatSTDepression(primary_threshold,
					backup_threshold, st_amplitude);
		} else if (!(lbbb || lvh)) {
			if (!lvh) {
				inferior_st_dep = get6LInfSTDepression(primary_threshold,
						backup_threshold, st_amplitude);
				lateral_st_dep = get6LLatSTDepression(primary_threshold,
						backup_threshold, st_amplitude);
				anterior_st_dep = 0;
			}
		} else if (lvh) {
			anterior_st_dep = 0;
		} else {
			right_anterior_st_dep = 0;
		}

		if (inferior_st_dep + lateral_st_dep + anterior_st_dep
				+ right_anterior_st_dep > 0) {
			flag = flag_value;
		} else {
			flag = 0;
		}

		return flag;
	}

	/**
	 * Computes the scaled "Abnormal STD" flag spoke: the strongest ST
	 * depression of the regions relevant to the conduction pattern, divided
	 * by 100 and capped at twice flag_value. Returns 0 when erepol, ep or
	 * pericard is set or no region gave a value.
	 */
	public static double getSTDepressionScaled(int primary_threshold,
			int backup_threshold, double flag_value, boolean lvh, boolean rbbb,
			boolean lbbb, boolean erepol, boolean ep, boolean pericard,
			int[] st_amplitude) {
		if (erepol || ep || pericard) {
			return 0;
		}
		double flag;

		// 32767 marks that no region has been read yet. Each region value replaces max_std when it
		// is the first one or smaller, so max_std ends as the minimum of the regions read.
		int max_std = INVALID_MEAS;
		/**
		 * Maximum ST Depression for different regions like inferior, lateral and
		 * anterior/right anterior
		 */
		int inferior_st_dep = 0;
		int lateral_st_dep = 0;
		int anterior_st_dep = 0;
		int right_anterior_st_dep = 0;

		// Regions are chosen as in getSTDepression: rbbb takes precedence over lbbb and lvh.
		if (rbbb) {

			lateral_st_dep = getLatSTDepressionC(primary_threshold,
					backup_threshold, st_amplitude);

			if (max_std == INVALID_MEAS || lateral_st_dep < max_std) {
				max_std = lateral_st_dep;
			}

		} else if (!(lbbb || lvh)) {
			if (!lvh) {

				inferior_st_dep = getInfSTDepressionC(primary_threshold,
						backup_threshold, st_amplitude);

				if (max_std == INVALID_MEAS || inferior_st_dep < max_std) {
					max_std = inferior_st_dep;
				}

				lateral_st_dep = getLatSTDepressionC(primary_threshold,
						backup_threshold, st_amplitude);

				if (max_std == INVALID_MEAS || lateral_st_dep < max_std) {
					max_std = lateral_st_dep;
				}

				anterior_st_dep = getAntSTDepressionC(primary_threshold,
						backup_threshold, st_amplitude);

				if (max_std == INVALID_MEAS || anterior_st_dep < max_std) {
					max_std = anterior_st_dep;
				}

			}
		} else if (lvh) {

			anterior_st_dep = getAntSTDepressionC(primary_threshold,
					backup_threshold, st_amplitude);

			if (max_std == INVALID_MEAS || anterior_st_dep < max_std) {
				max_std = anterior_st_dep;
			}
		} else {
			right_anterior_st_dep = getRightAntSTDepressionC(primary_threshold,
					backup_threshold, st_amplitude);
			if (max_std == INVALID_MEAS || right_anterior_st_dep < max_std) {
				max_std = right_anterior_st_dep;
			}
		}

		// max_std still at 32767 means no region was read, so the flag is 0. Otherwise the minimum
		// is scaled by 1/100 as a magnitude: max_std -150 gives 1.5, and with flag_value 0.5 that
		// is capped to 1.0.
		if (max_std != INVALID_MEAS) {
			// magnitude in hundredths, capped at twice the flag value
			flag = Math.abs(max_std / (10.0 * 10.0));
			if (flag > 2 * flag_value) {
				flag = 2 * flag_value;
			}
		} else {
			flag = 0;
		}

		System.out.println("ST Depression " + "inf " + inferior_st_dep
				+ " lat " + lateral_st_dep + " ant " + anterior_st_dep
				+ " R ant " + right_anterior_st_dep + " max_std " + max_std
				+ " >> " + flag);
		return flag;
	}

	/**
	 * 6L form of getSTDepressionScaled, using the 6L inferior and lateral readers. With lvh or
	 * lbbb and no rbbb, max_std becomes 0, so the flag is 0.
	 */
	public static double get6LSTDepressionScaled(int primary_threshold,
			int backup_threshold, double flag_value, boolean lvh, boolean rbbb,
			boolean lbbb, boolean erepol, boolean ep, boolean pericard,
			int[] st_amplitude) {
		if (erepol || ep || pericard) {
			return 0;
		}
		double flag;

		int max_std = INVALID_MEAS;
		/**
		 * Maximum ST Depression for different regions like inferior, lateral and
		 * anterior/right anterior
		 */
		int inferior_st_dep = 0;
		int lateral_st_dep = 0;
		int anterior_st_dep = 0;
		int right_anterior_st_dep = 0;

		if (rbbb) {

			lateral_st_dep = get6LLatSTDepressionC(primary_threshold,
					backup_threshold, st_amplitude);

			if (max_std == INVALID_MEAS || lateral_st_dep < max_std) {
				max_std = lateral_st_dep;
			}

		} else if (!(lbbb || lvh)) {
			if (!lvh) {

				inferior_st_dep = get6LInfSTDepressionC(primary_threshold,
						backup_threshold, st_amplitude);

				if (max_std == INVALID_MEAS || inferior_st_dep < max_std) {
					max_std = inferior_st_dep;
				}

				lateral_st_dep = get6LLatSTDepressionC(primary_threshold,
						backup_threshold, st_amplitude);

				if (max_std == INVALID_MEAS || lateral_st_dep < max_std) {
					max_std = lateral_st_dep;
				}

				// Anterior enters the minimum as 0, so positive inferior or lateral values leave
				// max_std at 0 here. Only negative values give a nonzero flag.
				anterior_st_dep = 0;

				if (max_std == INVALID_MEAS || anterior_st_dep < max_std) {
					max_std = anterior_st_dep;
				}

			}
		} else if (lvh) {

			anterior_st_dep = 0;

			if (max_std == INVALID_MEAS || anterior_st_dep < max_std) {
				max_std = anterior_st_dep;
			}
		} else {
			right_anterior_st_dep = 0;
			if (max_std == INVALID_MEAS || right_anterior_st_dep < max_std) {
				max_std = right_anterior_st_dep;
			}
		}

		if (max_std != INVALID_MEAS) {
			// magnitude in hundredths, capped at twice the flag value
			flag = Math.abs(max_std / (10.0 * 10.0));
			if (flag > 2 * flag_value) {
				flag = 2 * flag_value;
			}
		} else {
			flag = 0;
		}

		System.out.println("ST Depression " + "inf " + inferior_st_dep
				+ " lat " + lateral_st_dep + " ant " + anterior_st_dep
				+ " R ant " + right_anterior_st_dep + " max_std " + max_std
				+ " >> " + flag);

		return flag;
	}

	/***
	 * This method is used to set "ST Depression Confounder" flag.
	 * 
	 * Returns true when RBBB with lateral ST depression, LVH with anterior ST
	 * depression, or LBBB without LVH with right anterior ST depression is
	 * found; otherwise false.
	 */
	public static boolean getSTDConfounder(int primary_threshold,
			int backup_threshold, double flag_value, boolean lvh, boolean rbbb,
			boolean lbbb, boolean erepol, boolean ep, boolean pericard,
			int[] st_amplitude) {
		if (erepol || ep || pericard) {
			return false;
		}
		/**
		 * Maximum ST Depression for different regions like inferior, lateral and
		 * anterior/right anterior
		 */

		int inferior_st_dep = 0;
		int lateral_st_dep = 0;
		int anterior_st_dep = 0;
		int right_anterior_st_dep = 0;

		if (rbbb) {

			lateral_st_dep = getLatSTDepression(primary_threshold,
					backup_threshold, st_amplitude);

			if (lateral_st_dep > 0) {
				return true;
			}

		} else if (!(lbbb || lvh)) {
			if (!lvh) {

				inferior_st_dep = getInfSTDepression(primary_threshold,
						backup_threshold, st_amplitude);

				lateral_st_dep = getLatSTDepression(primary_threshold,
						backup_threshold, st_amplitude);

				anterior_st_dep = getAntSTDepression(primary_threshold,
						backup_threshold, st_amplitude);
			}
		} else if (lvh) {

			anterior_st_dep = getAntSTDepression(primary_threshold,
					backup_threshold, st_amplitude);

			if (anterior_st_dep > 0) {
				return true;
			}
		} else {
			right_anterior_st_dep = getRightAntSTDepression(primary_threshold,
					backup_threshold, st_amplitude);
			if (right_anterior_st_dep > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 6L form of getSTDConfounder. Anterior and right anterior are fixed at 0, so only the rbbb
	 * branch can return true.
	 */
	public static boolean get6LSTDConfounder(int primary_threshold,
			int backup_threshold, double flag_value, boolean lvh, boolean rbbb,
			boolean lbbb, boolean erepol, boolean ep, boolean pericard,
			int[] st_amplitude) {
		if (erepol || ep || pericard) {
			return false;
		}

		/**
		 * Maximum ST Depression for different regions like inferior, lateral and
		 * anterior/right anterior
		 */
		int inferior_st_dep = 0;
		int lateral_st_dep = 0;
		int anterior_st_dep = 0;
		int right_anterior_st_dep = 0;

		if (rbbb) {
			lateral_st_dep = get6LLatSTDepression(primary_threshold,
					backup_threshold, st_amplitude);
			if (lateral_st_dep > 0) {
				return true;
			}
		} else if (!(lbbb || lvh)) {
			if (!lvh) {
				inferior_st_dep = get6LInfSTDepression(primary_threshold,
						backup_threshold, st_amplitude);

				lateral_st_dep = get6LLatSTDepression(primary_threshold,
						backup_threshold, st_amplitude);

				anterior_st_dep = 0;
			}
		} else if (lvh) {
			anterior_st_dep = 0;
			if (anterior_st_dep > 0) {
				return true;
			}
		} else {
			right_anterior_st_dep = 0;
			if (right_anterior_st_dep > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Largest ST-to-S-wave percentage (integer) among leads 6 to 9 that
	 * reach 20% and are flagged contiguous, divided by 20; 0 if none
	 * qualifies.
	 */
	public static double stsAnterior(int[] stj, int[] samp, int[] contigf) {
		double sts = 0.0;
		int count = 0;
		// The percentage uses integer division and is truncated before the 20% test: stj 45 with
		// samp -200 gives 22, which passes and scores 22 / 20 = 1.1. The abs(samp) > 0 test runs
		// first, so a zero samp is skipped before any division. A negative stj gives a negative
		// percentage and never passes.
		if (isValid(stj[6]) && isValid(samp[6]) && Math.abs(samp[6]) > 0
				&& 100 * stj[6] / Math.abs(samp[6]) >= 20.0
				&& contigf[6] == 1) {
			if ((100 * stj[6] / Math.abs(samp[6])) > sts) {
				sts = (100 * stj[6] / Math.abs(samp[6]));
			}
			++count;
		}
		if (isValid(stj[7]) && isValid(samp[7]) && Math.abs(samp[7]) > 0
				&& 100 * stj[7] / Math.abs(samp[7]) >= 20.0
				&& contigf[7] == 1) {
			if ((100 * stj[7] / Math.abs(samp[7])) > sts) {
				sts = (100 * stj[7] / Math.abs(samp[7]));
			}
			++count;
		}
		if (isValid(stj[8]) && isValid(samp[8]) && Math.abs(samp[8]) > 0
				&& 100 * stj[8] / Math.abs(samp[8]) >= 20.0
				&& contigf[8] == 1) {
			if ((100 * stj[8] / Math.abs(samp[8])) > sts) {
				sts = (100 * stj[8] / Math.abs(samp[8]));
			}
			++count;
		}
		if (isValid(stj[9]) && isValid(samp[9]) && Math.abs(samp[9]) > 0
				&& 100 * stj[9] / Math.abs(samp[9]) >= 20.0
				&& contigf[9] == 1) {
			if ((100 * stj[9] / Math.abs(samp[9])) > sts) {
				sts = (100 * stj[9] / Math.abs(samp[9]));
			}
			++count;
		}

		// count only records whether any lead qualified. A qualifying lead is at least 20%, so a
		// nonzero result is always at least 1.0.
		if (count > 0) {
			return sts / 20.0;
		} else {
			return 0;
		}
	}

	/**
	 * Same as stsAnterior for leads 1, 2 and 5 with a 10% threshold.
	 */
	public static double stsInferior(int[] stj, int[] samp, int[] contigf) {
		double sts = 0.0;
		int count = 0;
		// Threshold 10%: stj 12 with samp 100 gives 12, which scores 12 / 10 = 1.2.
		if (isValid(stj[1]) && isValid(samp[1]) && Math.abs(samp[1]) > 0
				&& 100 * stj[1] / Math.abs(samp[1]) >= 10.0
				&& contigf[1] == 1) {
			if ((100 * stj[1] / Math.abs(samp[1])) > sts) {
				sts = (100 * stj[1] / Math.abs(samp[1]));
			}
			++count;
		}
		if (isValid(stj[2]) && isValid(samp[2]) && Math.abs(samp[2]) > 0
				&& 100 * stj[2] / Math.abs(samp[2]) >= 10.0
				&& contigf[2] == 1) {
			if ((100 * stj[2] / Math.abs(samp[2])) > sts) {
				sts = (100 * stj[2] / Math.abs(samp[2]));
			}
			++count;
		}
		if (isValid(stj[5]) && isValid(samp[5]) && Math.abs(samp[5]) > 0
				&& 100 * stj[5] / Math.abs(samp[5]) >= 10.0
				&& contigf[5] == 1) {
			if ((100 * stj[5] / Math.abs(samp[5])) > sts) {
				sts = (100 * stj[5] / Math.abs(samp[5]));
			}
			++count;
		}
		if (count > 0) {
			return sts / 10.0;
		} else {
			return 0;
		}
	}

	/**
	 * Same as stsAnterior for leads 10, 11, 0 and 4 with a 30% threshold.
	 */
	public static double stsLateral(int[] stj, int[] samp, int[] contigf) {
		double sts = 0.0;
		int count = 0;

		// Threshold 30%: stj 90 with samp 200 gives 45, which scores 45 / 30 = 1.5.
		if (isValid(stj[10]) && isValid(samp[10]) && Math.abs(samp[10]) > 0
				&& 100 * stj[10] / Math.abs(samp[10]) >= 30.0
				&& contigf[10] == 1) {
			if ((100 * stj[10] / Math.abs(samp[10])) > sts) {
				sts = (100 * stj[10] / Math.abs(samp[10]));
			}
			++count;
		}
		if (isValid(stj[11]) && isValid(samp[11]) && Math.abs(samp[11]) > 0
				&& 100 * stj[11] / Math.abs(samp[11]) >= 30.0
				&& contigf[11] == 1) {
			if ((100 * stj[11] / Math.abs(samp[11])) > sts) {
				sts = (100 * stj[11] / Math.abs(samp[11]));
			}
			++count;
		}
		if (isValid(stj[0]) && isValid(samp[0]) && Math.abs(samp[0]) > 0
				&& 100 * stj[0] / Math.abs(samp[0]) >= 30.0
				&& contigf[0] == 1) {
			if ((100 * stj[0] / Math.abs(samp[0])) > sts) {
				sts = (100 * stj[0] / Math.abs(samp[0]));
			}
			++count;
		}
		if (isValid(stj[4]) && isValid(samp[4]) && Math.abs(samp[4]) > 0
				&& 100 * stj[4] / Math.abs(samp[4]) >= 30.0
				&& contigf[4] == 1) {
			if ((100 * stj[4] / Math.abs(samp[4])) > sts) {
				sts = (100 * stj[4] / Math.abs(samp[4]));
			}
			++count;
		}
		if (count > 0) {
			return sts / 30.0;
		} else {
			return 0;
		}
	}

	/**
	 * Same as stsLateral, limited to leads 0 and 4.
	 */
	public static double sts6LLateral(int[] stj, int[] samp, int[] contigf) {

		double sts = 0.0;
		int count = 0;

		if (isValid(stj[0]) && isValid(samp[0]) && Math.abs(samp[0]) > 0
				&& 100 * stj[0] / Math.abs(samp[0]) >= 30.0
				&& contigf[0] == 1) {
			if ((100 * stj[0] / Math.abs(samp[0])) > sts) {
				sts = (100 * stj[0] / Math.abs(samp[0]));
			}
			++count;
		}
		if (isValid(stj[4]) && isValid(samp[4]) && Math.abs(samp[4]) > 0
				&& 100 * stj[4] / Math.abs(samp[4]) >= 30.0
				&& contigf[4] == 1) {
			if ((100 * stj[4] / Math.abs(samp[4])) > sts) {
				sts = (100 * stj[4] / Math.abs(samp[4]));
			}
			++count;
		}
		if (count > 0) {
			return sts / 30.0;
		} else {
			return 0;
		}
	}

	/**
	 * Largest of the anterior, inferior and lateral STS scores.
	 */
	public static double sts(int[] st, int[] stmid, int[] s_wave_amplitude,
			int PRIMARY_ST, int SECONDARY_ST) {
		// Compute contiguous flags
		int[] contig_st_flag = getContigSTEFlags(st, stmid, PRIMARY_ST,
				SECONDARY_ST);
		// Starting at 0 keeps the result non-negative. It is 0 when no region has a qualifying
		// lead.
		double max_sts = 0;
		double sts_ant = stsAnterior(st, s_wave_amplitude, contig_st_flag);
		if (sts_ant > max_sts) {
			max_sts = sts_ant;
		}
		double sts_inf = stsInferior(st, s_wave_amplitude, contig_st_flag);
		if (sts_inf > max_sts) {
			max_sts = sts_inf;
		}
		double sts_lat = stsLateral(st, s_wave_amplitude, contig_st_flag);
		if (sts_lat > max_sts) {
			max_sts = sts_lat;
		}
		return max_sts;
	}

	/**
	 * 6L form of sts. Anterior is fixed at 0, lateral uses only leads 0 and 4, and the contiguous
	 * flags come from get6LContigSTEFlags.
	 */
	public static double sts6L(int[] st, int[] stmid, int[] s_wave_amplitude,
			int PRIMARY_ST, int SECONDARY_ST) {

		int[] contig_st_flag = get6LContigSTEFlags(st, stmid, PRIMARY_ST,
				SECONDARY_ST);
		double max_sts = 0;
		double sts_ant = 0;
		if (sts_ant > max_sts) {
			max_sts = sts_ant;
		}
		double sts_inf = stsInferior(st, s_wave_amplitude, contig_st_flag);
		if (sts_inf > max_sts) {
			max_sts = sts_inf;
		}
		double sts_lat = sts6LLateral(st, s_wave_amplitude, contig_st_flag);
		if (sts_lat > max_sts) {
			max_sts = sts_lat;
		}
		return max_sts;
	}

	/**
	 * Largest of the anterior, inferior and lateral STS scores, using
	 * contiguous flags computed by the caller.
	 */
	public static double sts(int[] st, int[] s_wave_amplitude,
			int[] contig_st_flag) {

		double max_sts = 0;
		double sts_ant = stsAnterior(st, s_wave_amplitude, contig_st_flag);
		if (sts_ant > max_sts) {
			max_sts = sts_ant;
		}
		double sts_inf = stsInferior(st, s_wave_amplitude, contig_st_flag);
		if (sts_inf > max_sts) {
			max_sts = sts_inf;
		}
		double sts_lat = stsLateral(st, s_wave_amplitude, contig_st_flag);
		if (sts_lat > max_sts) {
			max_sts = sts_lat;
		}
		return max_sts;
	}

	/**
	 * Same as the other sts6L, with contiguous flags supplied by the caller.
	 */
	public static double sts6L(int[] st, int[] s_wave_amplitude,
			int[] contig_st_flag) {

		double max_sts = 0;
		double sts_ant = 0;
		if (sts_ant > max_sts) {
			max_sts = sts_ant;
		}
		double sts_inf = stsInferior(st, s_wave_amplitude, contig_st_flag);
		if (sts_inf > max_sts) {
			max_sts = sts_inf;
		}
		double sts_lat = sts6LLateral(st, s_wave_amplitude, contig_st_flag);
		if (sts_lat > max_sts) {
			max_sts = sts_lat;
		}
		return max_sts;
	}
}
