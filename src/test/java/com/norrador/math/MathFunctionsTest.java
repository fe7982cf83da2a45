/*
 * Checks statistics and ECG helper routines against small hand-computed inputs: median, extremes,
 * range and mean over index ranges, trimmed column averages, heart rate, QTc and beat alignment by
 * area of difference.
 */
package com.norrador.math;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.norrador.ecg.util.IEcgMatchInfo;
import com.norrador.util.Algorithms;

class MathFunctionsTest {

	@Test
	void statisticsOverRangesAndUnsortedInput() {
		double[] unsorted = { 9, -1, 4, 7, 2 };
		// The median sorts internally: -1,2,4,7,9 gives 4, and the caller's array keeps its order.
		// An even count averages the middle pair, (4+7)/2 = 5.5.
		assertEquals(4.0, MathFunctions.getMedian(unsorted));
		assertEquals(9.0, unsorted[0]);
		assertEquals(5.5, MathFunctions.getMedian(new double[] { 9, 4, 7, 2 }));
		// The result is {absolute value, index relative to the range start}: -8 sits at absolute
		// index 3 and range start 1, which gives 2.
		assertArrayEquals(new int[] { 8, 2 }, MathFunctions.getAbsMax(new int[] { 9, 1, 3, -8, 2 }, 1, 4));
		// Ties report the first occurrence: the maximum 9 is first found at index 3.
		assertArrayEquals(new double[] { 9, 3 }, MathFunctions.getMax(new double[] { 1, 2, 2, 9, 9 }));
		// Range bounds are inclusive: indices 1..3 hold 3,-1,10, so 10-(-1) = 11. The integer mean
		// of 1,2,4 is 7/3, truncated to 2.
		assertEquals(11, MathFunctions.getRange(new int[] { 5, 3, -1, 10, 100 }, 1, 3));
		assertEquals(2, MathFunctions.getMean(new int[] { 9, 1, 2, 4, 9 }, 1, 3));
		// With no values above the threshold the mean is 0.0, not NaN. Absolute values above 0 are
		// 3,2,5, whose median is 3.
		assertEquals(0.0, MathFunctions.getAbsMeanAboveValue(new double[] { 0, 0 }, 0));
		assertEquals(3.0, MathFunctions.getAbsMedianAboveValue(new double[] { 0, -3, 0, 2, 5 }, 0));
		// The sample standard deviation divides by n-1: squared deviations sum to 10, and 10/4 =
		// 2.5.
		assertEquals(Math.sqrt(2.5), MathFunctions.getStandardDeviation(new int[] { 1, 2, 3, 4, 5 }), 1e-12);
	}

	@Test
	void beatsNeededForTheMeanAtNinetyFivePercent() {
		// Tightly clustered data needs one beat, the alternating 90/110 series needs 17, and
		// widely spread data is expected to need length-1.
		assertEquals(1, MathFunctions.getNumberOfSamplesA95ci(new int[] { 100, 102, 98, 101, 99, 100, 100, 100 }));
		int[] alternating = new int[20];
		for (int i = 0; i < alternating.length; i++)
			alternating[i] = (i % 2 == 0) ? 90 : 110;
		assertEquals(17, MathFunctions.getNumberOfSamplesA95ci(alternating));
		int[] spread = { 10, 200, 50, 300, 5, 90 };
		assertEquals(spread.length - 1, MathFunctions.getNumberOfSamplesA95ci(spread));
		assertEquals(2, MathFunctions.getNumberOfSamplesA95ci(new int[] { -1, 1, 0 }));
	}

	@Test
	void partialSortKeepsBothTrimPositions() {
		double[] a = { 5, 9, 1, 7, 3, 8, 2, 6, 4, 0 };
		// Each call puts the k-th smallest value at index k, and the second call keeps position 1
		// intact, so index 8 minus index 1 gives 8-1 = 7.
		a = Algorithms.findKSort(a, 1);
		a = Algorithms.findKSort(a, 8);
		assertEquals(1.0, a[1]);
		assertEquals(8.0, a[8]);
		assertEquals(7.0, MathFunctions.getRange(a, 1, 8));
	}

	@Test
	void heartRateQtcTrimmedMeanAndBeatAlignment() {
		// An interval of 400 samples at 500 Hz lasts 0.8 s, which is 60/0.8 = 75 beats per minute.
		// QTc divides QT by the square root of RR: 0.4/0.8 = 0.5.
		assertEquals(75, Algorithms.rr2HR(400, 500));
		assertEquals(0.4, Algorithms.qtc(0.4, 1.0), 1e-12);
		assertEquals(0.5, Algorithms.qtc(0.4, 0.64), 1e-12);

		int[][] beats = { { 1, 10 }, { 2, 20 }, { 3, 30 }, { 100, 40 }, { 4, -500 } };
		// ATM30 trims each sorted column at both ends before averaging: 2,3,4 gives 3 and 10,20,30
		// gives 20. ATM0 is the plain mean: 110/5 = 22 and -400/5 = -80.
		assertArrayEquals(new int[] { 3, 20 }, Algorithms.columnAverage(beats, "ATM30"));
		assertArrayEquals(new int[] { 22, -80 }, Algorithms.columnAverage(beats, "ATM0"));

		int[] template = { 0, 5, 10, 5, 0 };
		int[] wider = { 0, 0, 0, 0, 5, 10, 5, 1, 0 };
		// The template fits best at offset 3, where the only difference is 1 against 0 at the last
		// position. adjustMatchOffset subtracts its argument, so 3-2 = 1. A template longer than
		// the signal gives null.
		IEcgMatchInfo match = Algorithms.AODAlignBeat(template, wider);
		assertEquals(3, match.getMatchOffset());
		assertEquals(1, match.getAreaOfDifference());
		match.adjustMatchOffset(2);
		assertEquals(1, match.getMatchOffset());
		assertNull(Algorithms.AODAlignBeat(wider, template));
	}
}
