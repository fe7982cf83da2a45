package com.norrador.math;

import java.util.Arrays;

/**
 * Basic statistics over arrays of samples. Ranges given as (a, from, to) include both ends.
 */
public class MathFunctions {
	private MathFunctions() {
		// Make sure is not instantiated
	}
	
	/**
	 * @return [0] the largest |a[i]| in from..to, [1] its index relative to from
	 */
	public static int[] getAbsMax(int[] a, int from, int to) {
		int[] result = {Math.abs(a[from]), 0};
		for (int i = from + 1; i <= to; i++) {
			if (Math.abs(a[i]) > result[0]) {
				result[0] = Math.abs(a[i]);
				result[1] = i - from;
			}
		}
		return result;
	}
	
	/**
	 * @return [0] the largest |a[i]|, [1] its index
	 */
	public static double[] getAbsMax(double[] a) {
		double[] result = {Math.abs(a[0]), 0};
		for (int i = 1; i < a.length; i++) {
			if (Math.abs(a[i]) > result[0]) {
				result[0] = Math.abs(a[i]);
				result[1] = i;
			}
		}
		return result;
	}
	
	/**
	 * @return [0] the largest a[i], [1] the index of its first occurrence
	 */
	public static double[] getMax(double[] a) {
		double[] result = {a[0], 0};
		for (int i = 1; i < a.length; i++) {
			if (a[i] > result[0]) {
				result[0] = a[i];
				result[1] = i;
			}
		}
		return result;
	}
	
	public static int getRange(int[] a, int from, int to) {
		int min = a[from];
		int max = a[from];
		for (int i = from + 1; i <= to; i++) {
			min = Math.min(min, a[i]);
			max = Math.max(max, a[i]);
		}
		return max - min;
	}
	
	public static double getRange(double[] a, int from, int to) {
		double min = a[from];
		double max = a[from];
		for (int i = from + 1; i <= to; i++) {
			min = Math.min(min, a[i]);
			max = Math.max(max, a[i]);
		}
		return max - min;
	}
	
	public static double getAbsMean(double[] a, int from, int to) {
		double sum = 0.0;
		for (int i = from; i <= to; i++) {
			sum += Math.abs(a[i]);
		}
		return sum / (to - from + 1);
	}
	
	public static double getMean(double[] a) {
		double sum = 0.0;
		for (double v : a) {
			sum += v;
		}
		return sum / a.length;
	}
	
	public static double getMean(int[] a) {
		double sum = 0.0;
		for (int v : a) {
			sum += v;
		}
		return sum / a.length;
	}
	
	/**
	 * @return the mean of a[from..to], rounded to the nearest integer
	 */
	public static int getMean(int[] a, int from, int to) {
		double sum = 0.0;
		for (int i = from; i <= to; i++) {
			sum += a[i];
		}
		return (int) Math.round(sum / (to - from + 1));
	}
	
	/**
	 * The input is left as it is: a sorted copy is used.
	 */
	public static double getMedian(double[] a) {
		double[] sorted = Arrays.copyOf(a, a.length);
		Arrays.sort(sorted);
		int mid = sorted.length / 2;
		if (sorted.length % 2 == 1) return sorted[mid];
		return (sorted[mid - 1] + sorted[mid]) / 2.0;
	}
	
	/**
	 * Mean of |x| over the entries whose magnitude is above v; 0 when there are none.
	 */
	public static double getAbsMeanAboveValue(double[] a, double v) {
		double[] above = getAbsAboveValue(a, v);
		return above.length == 0 ? 0.0 : getMean(above);
	}
	
	/**
	 * Median of |x| over the entries whose magnitude is above v; 0 when there are none.
	 */
	public static double getAbsMedianAboveValue(double[] a, double v) {
		double[] above = getAbsAboveValue(a, v);
		return above.length == 0 ? 0.0 : getMedian(above);
	}
	
	private static double[] getAbsAboveValue(double[] a, double v) {
		double[] above = new double[a.length];
		int n = 0;
		for (double x : a) {
			if (Math.abs(x) > v) above[n++] = Math.abs(x);
		}
		return Arrays.copyOf(above, n);
	}
	
	/**
	 * Sample standard deviation (n - 1 in the denominator); 0 for fewer than two values.
	 */
	public static double getStandardDeviation(int[] a) {
		if (a.length < 2) return 0.0;
		double mean = getMean(a);
		double sum = 0.0;
		for (int v : a) {
			sum += (v - mean) * (v - mean);
		}
		return Math.sqrt(sum / (a.length - 1));
	}
	
	/**
	 * Number of values needed to estimate the mean of values to within 5 % of its magnitude at 95 %
	 * confidence, n = ceil((1.96 sd / (0.05 |mean|))^2), never more than values.length - 1, so that
	 * a caller sampling every (length / (n + 1))th value takes fewer than all of them.
	 */
	public static int getNumberOfSamplesA95ci(int[] values) {
		double margin = 0.05 * Math.abs(getMean(values));
		double n = Math.ceil(Math.pow(1.96 * getStandardDeviation(values) / margin, 2));
		if (margin == 0.0 || n > values.length - 1) return values.length - 1;
		return (int) n;
	}
}
