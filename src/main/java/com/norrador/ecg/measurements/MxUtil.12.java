package com.norrador.ecg.measurements;

/***
 * This class includes Measurement algorithm utility functions
 */
public final class MxUtil {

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
		int max_std = 32767;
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

			if (max_std == 32767 || lateral_st_dep < max_std) {
				max_std = lateral_st_dep;
			}

		} else if (!(lbbb || lvh)) {
			if (!lvh) {

				inferior_st_dep = getInfSTDepressionC(primary_threshold,
						backup_threshold, st_amplitude);

				if (max_std == 32767 || inferior_st_dep < max_std) {
					max_std = inferior_st_dep;
				}

				lateral_st_dep = getLatSTDepressionC(primary_threshold,
						backup_threshold, st_amplitude);

				if (max_std == 32767 || lateral_st_dep < max_std) {
					max_std = lateral_st_dep;
				}

				anterior_st_dep = getAntSTDepressionC(primary_threshold,
						backup_threshold, st_amplitude);

				if (max_std == 32767 || anterior_st_dep < max_std) {
					max_std = anterior_st_dep;
				}

			}
		} else if (lvh) {

			anterior_st_dep = getAntSTDepressionC(primary_threshold,
					backup_threshold, st_amplitude);

			if (max_std == 32767 || anterior_st_dep < max_std) {
				max_std = anterior_st_dep;
			}
		} else {
			right_anterior_st_dep = getRightAntSTDepressionC(primary_threshold,
					backup_threshold, st_amplitude);
			if (max_std == 32767 || right_anterior_st_dep < max_std) {
				max_std = right_anterior_st_dep;
			}
		}

		// max_std still at 32767 means no region was read, so the flag is 0. Otherwise the minimum
		// is scaled by 1/100 as a magnitude: max_std -150 gives 1.5, and with flag_value 0.5 that
		// is capped to 1.0.
		if (max_std != 32767) {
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

		int max_std = 32767;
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

			if (max_std == 32767 || lateral_st_dep < max_std) {
				max_std = lateral_st_dep;
			}

		} else if (!(lbbb || lvh)) {
			if (!lvh) {

				inferior_st_dep = get6LInfSTDepressionC(primary_threshold,
						backup_threshold, st_amplitude);

				if (max_std == 32767 || inferior_st_dep < max_std) {
					max_std = inferior_st_dep;
				}

				lateral_st_dep = get6LLatSTDepressionC(primary_threshold,
						backup_threshold, st_amplitude);

				if (max_std == 32767 || lateral_st_dep < max_std) {
					max_std = lateral_st_dep;
				}

				// Anterior enters the minimum as 0, so positive inferior or lateral values leave
				// max_std at 0 here. Only negative values give a nonzero flag.
				anterior_st_dep = 0;

				if (max_std == 32767 || anterior_st_dep < max_std) {
					max_std = anterior_st_dep;
				}

			}
		} else if (lvh) {

			anterior_st_dep = 0;

			if (max_std == 32767 || anterior_st_dep < max_std) {
				max_std = anterior_st_dep;
			}
		} else {
			right_anterior_st_dep = 0;
			if (max_std == 32767 || right_anterior_st_dep < max_std) {
				max_std = right_anterior_st_dep;
			}
		}

		if (max_std != 32767) {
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
