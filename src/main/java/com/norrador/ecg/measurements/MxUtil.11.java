package com.norrador.ecg.measurements;

/**
 * Static helpers that combine per-lead ST tests over st_amplitude, indexed by lead, into regional
 * elevation and depression results.
 */
public final class MxUtil {
	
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

}
