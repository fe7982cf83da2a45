package com.norrador.ecg.measurements;

/**
 * Contains various and sundry static methods for interpretation of the ECG data.
 *
 */
public final class MxUtil {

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
		int max_tw = 32767;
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
			if (twd != 32767) {
				// Seed from the first real peak instead of comparing, because a peak smaller in
				// magnitude than 32767 could never beat the sentinel's Math.abs(32767), and the
				// sentinel would stick.
				if (max_tw == 32767) {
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
			if (twd != 32767) {
				if (max_tw == 32767) {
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
			if (twd != 32767) {
				if (max_tw == 32767) {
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
			if (twd != 32767) {
				if (max_tw == 32767) {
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
		int max_tw = 32767;
		int twd;

		if (MxUtil.isTWaveInRange(0, primary_t_loamp, primary_t_hiamp, 
				t_wave_amplitude ,tp_wave_amplitude) && 
				(MxUtil.isTWaveInRange(4, primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude,tp_wave_amplitude) || 
								MxUtil.isTWaveInRange(1, primary_t_loamp, primary_t_hiamp, 
										t_wave_amplitude,tp_wave_amplitude))) {
			twd = MxUtil.getTWavePeak(0,t_wave_amplitude,tp_wave_amplitude);
			if (twd != 32767) {
				if (max_tw == 32767) {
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
			if (twd != 32767) {
				if (max_tw == 32767) {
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

		int max_tw = 32767;
		int twd;

		int anterior_inv_t = 0;

		if (MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, 
				t_wave_amplitude,tp_wave_amplitude) && 
				MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, 
						t_wave_amplitude,tp_wave_amplitude)) {
			twd = MxUtil.getTWavePeak(6,t_wave_amplitude,tp_wave_amplitude);
			if (twd != 32767) {
				if (max_tw == 32767) {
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
			if (twd != 32767) {
				if (max_tw == 32767) {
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
			if (twd != 32767) {
				if (max_tw == 32767) {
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
			if (twd != 32767) {
				if (max_tw == 32767) {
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

		int max_tw = 32767;
		int twd;

		int anterior_inv_t = 0;

		if (MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude)) {
			twd = MxUtil.getTWavePeak(6,t_wave_amplitude,tp_wave_amplitude);
			if (twd != 32767) {
				if (max_tw == 32767) {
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
			if (twd != 32767) {
				if (max_tw == 32767) {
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

		int max_tw = 32767;
		int twd;

		int anterior_inv_t = 0;

		if (MxUtil.isTWaveInRange(6, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude) && 
				MxUtil.isTWaveInRange(7, primary_t_loamp, primary_t_hiamp, t_wave_amplitude,tp_wave_amplitude)) {
			twd = MxUtil.getTWavePeak(6,t_wave_amplitude,tp_wave_amplitude);
			if (twd != 32767) {
				if (max_tw == 32767) {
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
			if (twd != 32767) {
				if (max_tw == 32767) {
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
			if (twd != 32767) {
				if (max_tw == 32767) {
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

}
