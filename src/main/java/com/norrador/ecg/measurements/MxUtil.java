package com.norrador.ecg.measurements;

import com.norrador.ecg.IBeatAnnotationList;
import com.norrador.ecg.IEcgLead;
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
   // QTc is computed only when no stored QTC exists, beat annotations exist and the derived QT is
   // positive. QT and mean normal RR are passed to Algorithms.qtc in seconds, and the result is
   // scaled back by 1000 and rounded to whole ms.
   if (feat==null)  {
     if ((annotations!=null) && qt_int>0) {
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


}
