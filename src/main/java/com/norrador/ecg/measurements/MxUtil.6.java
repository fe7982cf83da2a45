package com.norrador.ecg.measurements;

import com.norrador.measurements.IQrstFeatureList;

/**
 * Static ECG measurement helpers. Every per-lead array is indexed in LEAD_LABELS order (12 leads)
 * or LEAD6L_LABELS order (the six limb leads), and the threshold tables depend on that order.
 */
public final class MxUtil {
    public static final String[] LEAD_LABELS = {
		"I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6"
	};
    public static final String[] LEAD6L_LABELS = {
		"I", "II", "III", "aVR", "aVL", "aVF"
	};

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
    	return get6LTallTWaveFlags(r_amp,st_amp,t_amp, tp_amp,TR_THRESHOLD,ST_T_THRESHOLD,age,gender,32767);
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
}
