package com.norrador.ecg.measurements;

import com.norrador.ecg.IEcgLead;
import com.norrador.ecg.IEcgQA;
import com.norrador.ecg.IPatientEcg;
import com.norrador.ecg.exceptions.ECGDataNotAvailableException;
import com.norrador.ecg.exceptions.InsufficientDataException;
import com.norrador.math.Conversions;
import com.norrador.measurements.IQrstFeature;
import com.norrador.measurements.IQrstFeatureList;
import com.norrador.measurements.QrstFeature;
import com.norrador.measurements.QrstFeatureList;

/**
 * Static helpers that map an algorithm's per-lead measurements onto one fixed set of feature
 * names.
 */
public final class MxUtil
{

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

}
