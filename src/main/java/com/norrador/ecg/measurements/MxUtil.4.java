package com.norrador.ecg.measurements;

import com.norrador.ecg.ECGLeadIDConstants;
import com.norrador.measurements.IQrstFeature;
import com.norrador.measurements.IQrstFeatureList;

/**
 * Static helpers that turn a feature list into per-lead arrays, with one entry per label in the
 * given label list.
 */
public final class MxUtil {

	public static final String LEAD_LABELS[] = {"I","II","III","aVR","aVL","aVF","V1","V2","V3","V4","V5","V6"};
	public static final String LEAD6L_LABELS[] = {"I","II","III","aVR","aVL","aVF"};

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
				System.out.println("getTNegAmp:: Cannot find " + LEAD_LABELS[i] + " T AMP");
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
		return getTAmp(mmx, 32767, LEAD_LABELS);
	}

	public static int[] get6LTAmp(IQrstFeatureList mmx) {
		return getTAmp(mmx, 32767, LEAD6L_LABELS);
	}

	public static int[] getTAmp(IQrstFeatureList mmx, int invalidv, String LEADIDS[]) {
		IQrstFeature feat;
		System.out.println("getTAmp::----------------------------------------------------");
		// Writes a separator and the whole feature list to standard output on every call.
		mmx.list();
		int t_amp[] = new int[LEADIDS.length];
		int tp_amp[] = new int[LEADIDS.length];
		for (int i=0;i<LEADIDS.length;i++) {
			// Keys come from LEAD_STD12L_LABELS by position; LEADIDS only fixes the result length.
			// Entries start at 0, not invalidv, so a lead with no T feature returns 0, and a later
			// maximum only wins if it is above 0.
			feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " TPOS AMP");
			if (feat == null)
				feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " T AMP");
			if (feat == null)
				feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " TAMP");
			if (feat == null) {
				System.out.println("getTAmp:: Cannot find " + ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " T AMP");
			}
			else {
				if (feat.intValue() >= 0)
					t_amp[i] = feat.intValue();
				else
					tp_amp[i] = feat.intValue();
			}
			for (int k=1;k<5;k++) {
				feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " TPOS" + k + " AMP");
				if (feat != null) {
					if (t_amp[i] == invalidv || feat.intValue() > t_amp[i])
						t_amp[i] = feat.intValue();
				}
			}
			feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " TNEG AMP");
			if (feat == null) {
				feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " Tp AMP");
			}
			if (feat == null) {
				feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " TpAMP");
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
				feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " TNEG" + k + " AMP");
				if (feat != null) {
					if (tp_amp[i] == invalidv || feat.intValue() < tp_amp[i])
						tp_amp[i] = feat.intValue();
				}
			}
		}
		return t_amp;
	}

	public static int[] getTpAmp(IQrstFeatureList mmx) {
		return getTpAmp(mmx, 32767, LEAD_LABELS);
	}

	public static int[] get6LTpAmp(IQrstFeatureList mmx) {
		return getTpAmp(mmx, 32767, LEAD6L_LABELS);
	}

	public static int[] getTpAmp(IQrstFeatureList mmx, int invalidv, String LEADIDS[]) {
		IQrstFeature feat;
		int t_amp[] = new int[LEADIDS.length];
		int tp_amp[] = new int[LEADIDS.length];
		for (int i=0;i<LEADIDS.length;i++) {
			// Same lookup as getTAmp, but this returns the negative part. A lead with no negative
			// T value returns 0, not invalidv.
			feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " TPOS AMP");
			if (feat == null)
				feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " T AMP");
			if (feat == null)
				feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " TAMP");
			if (feat == null) {
				System.out.println("getTpAmp:: Cannot find " + ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " T AMP");
			}
			else {
				if (feat.intValue() >= 0)
					t_amp[i] = feat.intValue();
				else
					tp_amp[i] = feat.intValue();
			}
			for (int k=1;k<5;k++) {
				feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " TPOS" + k + " AMP");
				if (feat != null) {
					if (t_amp[i] == invalidv || feat.intValue() > t_amp[i])
						t_amp[i] = feat.intValue();
				}
			}
			feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " TNEG AMP");
			if (feat == null) {
				feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " Tp AMP");
			}
			if (feat == null) {
				feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " TpAMP");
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
				feat = mmx.get(ECGLeadIDConstants.LEAD_STD12L_LABELS[i] + " TNEG" + k + " AMP");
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
		if (meas != 32767) return true;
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

}
