package com.norrador.ecg.measurements;
import com.norrador.measurements.IQrstFeatureList;

public final class MxUtil
{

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
		  int t_pos = 32767;
		  int t_neg = 32767;

		  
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
	  
	  // t_amp and tp_amp must be at least as long as thresh. A T' amplitude can set the flag only
	  // when the lead's T amplitude is valid.
	  int[] tall_t = new int[thresh.length];
	  for(int i = 0; i < thresh.length; i++) {
		if(isValid(t_amp[i]) && (t_amp[i] > thresh[i] || tp_amp[i] > thresh[i])) {
	  		tall_t[i] = 1;
		}
	  }
	  // lead 3 is also checked with inverted amplitudes
	  if (isValid(t_amp[3]) && (-t_amp[3] > thresh[3] || -tp_amp[3] > thresh[3])) {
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
                                 TR_THRESHOLD,ST_T_THRESHOLD, age, gender, 32767);
    
    }
	
}
