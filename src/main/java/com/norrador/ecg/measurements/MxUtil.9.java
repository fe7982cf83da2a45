package com.norrador.ecg.measurements;

/**
 * Static helpers over per-lead measurement arrays indexed by lead position. The value 32767 marks
 * an invalid measurement throughout.
 */
public final class MxUtil {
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
        int max_tw = 32767;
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
            if (lateral_inv_t != 32767) {
		        if ((max_tw == 32767) || (Math.abs(lateral_inv_t) > Math.abs(max_tw))) {
			        max_tw = lateral_inv_t;
		        }
            }        
	    } else if ((lbbb) || (lvh)) {
	        if (lvh) { 
                anterior_inv_t = getRightMidAntTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (anterior_inv_t != 32767) {
		            if ((max_tw == 32767) || (Math.abs(anterior_inv_t) > Math.abs(max_tw))) {
			            max_tw = anterior_inv_t;
		            }
                }            
	        } else {
                right_anterior_inv_t = getRightAntTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (right_anterior_inv_t != 32767) {
		            if ((max_tw == 32767) || (Math.abs(right_anterior_inv_t) > Math.abs(max_tw))) {
			            max_tw = right_anterior_inv_t;
		            }
                }            
	        }
	    } else if (!lbbb && !lvh) {
	        if (!lvh) {
                inferior_inv_t = getInfTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (inferior_inv_t != 32767) {
		            if ((max_tw == 32767) || (Math.abs(inferior_inv_t) > Math.abs(max_tw))) {
			            max_tw = inferior_inv_t;
		            }
		        }		
                lateral_inv_t = getLatTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (lateral_inv_t != 32767) {
		            if ((max_tw == 32767) || (Math.abs(lateral_inv_t) > Math.abs(max_tw))) {
			            max_tw = lateral_inv_t;
		            }
                }
                anterior_inv_t = getAntTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (anterior_inv_t != 32767) {
		            if ((max_tw == 32767) || (Math.abs(anterior_inv_t) > Math.abs(max_tw))) {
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
	    if (max_tw != 32767) {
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
        int max_tw = 32767;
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
            if (lateral_inv_t != 32767) {
		        if ((max_tw == 32767) || (Math.abs(lateral_inv_t) > Math.abs(max_tw))) {
			        max_tw = lateral_inv_t;
		        }
            }        
	    } else if ((lbbb) || (lvh)) {
	        if (lvh) { 
                anterior_inv_t = 0;
                if (anterior_inv_t != 32767) {
		            if ((max_tw == 32767) || (Math.abs(anterior_inv_t) > Math.abs(max_tw))) {
			            max_tw = anterior_inv_t;
		            }
                }            
	        } else {
                right_anterior_inv_t = 0;
                if (right_anterior_inv_t != 32767) {
		            if ((max_tw == 32767) || (Math.abs(right_anterior_inv_t) > Math.abs(max_tw))) {
			            max_tw = right_anterior_inv_t;
		            }
                }            
	        }
	    } else if (!lbbb && !lvh) {
	        if (!lvh) {
                inferior_inv_t = get6LInfTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (inferior_inv_t != 32767) {
		            if ((max_tw == 32767) || (Math.abs(inferior_inv_t) > Math.abs(max_tw))) {
			            max_tw = inferior_inv_t;
		            }
		        }		
                lateral_inv_t = get6LLatTWaveCRange(primary_t_loamp, primary_t_hiamp, t_wave_amplitude, tp_wave_amplitude);
                if (lateral_inv_t != 32767) {
		            if ((max_tw == 32767) || (Math.abs(lateral_inv_t) > Math.abs(max_tw))) {
			            max_tw = lateral_inv_t;
		            }
                }
                anterior_inv_t = 0;
                if (anterior_inv_t != 32767) {
		            if ((max_tw == 32767) || (Math.abs(anterior_inv_t) > Math.abs(max_tw))) {
			            max_tw = anterior_inv_t;
		            }
                }
            }
	    }
	    
        //
        // Calculate flag based on range. Need low and high threshold
        //
	    double scale_flag = 0;
	    if (max_tw != 32767) {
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
		    if (s_amp[i] != 32767) {
		        qrs = -1;
		    } else if (r_amp[i] != 32767) {
		        qrs = 1;
		    }
		    if ((st_amp[i] != 32767) && (Math.abs(st_amp[i]) >= 100) && (qrs != 0)) {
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
		    if (s_amp[i] != 32767) {
		        qrs = -1;
		    } else if (r_amp[i] != 32767) {
		        qrs = 1;
		    }
		    if ((st_amp[i] != 32767) && (Math.abs(st_amp[i]) >= 100) && (qrs != 0)) {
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
}
