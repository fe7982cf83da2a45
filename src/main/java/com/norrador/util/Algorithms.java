package com.norrador.util;

import com.norrador.ecg.util.EcgMatchInfo;
import com.norrador.ecg.util.IEcgMatchInfo;

import java.util.Arrays;

/**
 * General algorithms on sample arrays: partial ordering, heart rate and QTc, column averages and
 * beat alignment. This class cannot be instantiated.
 */
public class Algorithms {

	private Algorithms() {
	}

	/**
	 * Orders a in place, ascending, so that a[k] is the k-th smallest value, and returns a. The
	 * whole array is sorted, so the positions from earlier calls still hold.
	 */
	public static double[] findKSort(double[] a, int k) {
		Arrays.sort(a);
		return a;
	}

	/**
	 * @return heart rate in beats per minute for an RR interval in samples, rounded
	 */
	public static int rr2HR(int rrSamples, int sampleRate) {
		return (int) Math.round(60.0 * sampleRate / rrSamples);
	}

	/**
	 * Bazett's correction: QT / sqrt(RR), all in seconds.
	 */
	public static double qtc(double qtSeconds, double rrSeconds) {
		return qtSeconds / Math.sqrt(rrSeconds);
	}

	/**
	 * One value per column of beats. "ATMnn" is the alpha-trimmed mean: each column is sorted, nn %
	 * of its values (rounded down) is dropped from each end, and the rest is averaged and rounded.
	 */
	public static int[] columnAverage(int[][] beats, String method) throws IllegalArgumentException {
		if (method == null || !method.startsWith("ATM")) {
			throw new IllegalArgumentException("Algorithms::columnAverage - unknown method " + method);
		}
		int trim = beats.length * Integer.parseInt(method.substring(3)) / 100;
		int[] average = new int[beats[0].length];
		int[] column = new int[beats.length];
		for (int j = 0; j < average.length; j++) {
			for (int i = 0; i < beats.length; i++) {
				column[i] = beats[i][j];
			}
			Arrays.sort(column);
			double sum = 0.0;
			for (int i = trim; i < beats.length - trim; i++) {
				sum += column[i];
			}
			average[j] = (int) Math.round(sum / (beats.length - 2 * trim));
		}
		return average;
	}

	/**
	 * Slides the template over the wider beat at every offset from 0 to the difference in length,
	 * and keeps the offset with the smallest area of difference (sum of |t[i] - b[i + offset]|).
	 *
	 * @return the best offset and its area, or null when the beat is shorter than the template
	 */
	public static IEcgMatchInfo AODAlignBeat(int[] template, int[] widerBeat) {
		if (widerBeat.length < template.length) return null;
		EcgMatchInfo best = null;
		for (int offset = 0; offset <= widerBeat.length - template.length; offset++) {
			long area = 0;
			for (int i = 0; i < template.length; i++) {
				area += Math.abs(template[i] - widerBeat[i + offset]);
			}
			if (best == null || area < best.getAreaOfDifference()) {
				best = new EcgMatchInfo(offset, area);
			}
		}
		return best;
	}
}
