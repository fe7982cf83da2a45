/*
 * Tests the forward-backward filter: filtering once in each direction keeps the output the same
 * length as the input and leaves no phase shift, and invalid inputs are rejected.
 */
package com.norrador.signalprocess;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FiltersTest {

	@Test
	void zeroPhaseFilterKeepsLengthAndSmoothsWithoutShift() {
		// A one-pole low-pass filter with DC gain (0.25+0.25)/(1-0.5) = 1.
		double[] a = { 1.0, -0.5 };
		double[] b = { 0.25, 0.25 };
		int n = 200;
		int[] spike = new int[n];
		spike[100] = 1000;
		int[] out = Filters.fwdBckFilterInt(a, b, spike);
		assertEquals(n, out.length);
		int peak = 0;
		for (int i = 0; i < n; i++)
			if (out[i] > out[peak])
				peak = i;
		// Because the two passes cancel each other's delay, the smoothed impulse still peaks at
		// 100, is lower than 1000, and its neighbours match within 1.
		assertEquals(100, peak);
		assertTrue(out[100] < 1000);
		assertEquals(out[99], out[101], 1);

		// A pure gain of 2 is applied once per pass, so 2×2 = 4: 1, -2, 3 becomes 4, -8, 12.
		double[] gain = Filters.fwdBckFilter(new double[] { 1.0, 0.0 }, new double[] { 2.0, 0.0 }, new int[] { 1, -2, 3 });
		assertArrayEquals(new double[] { 4.0, -8.0, 12.0 }, gain, 1e-12);
	}

	@Test
	void rejectsEmptyDataAndMismatchedCoefficients() {
		double[] a = { 1.0, -0.5 };
		double[] b = { 0.5, 0.0 };
		// Null or empty data, coefficient arrays of different lengths, and empty coefficient
		// arrays each raise IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> Filters.fwdBckFilter(a, b, (double[]) null));
		assertThrows(IllegalArgumentException.class, () -> Filters.fwdBckFilter(a, b, new double[0]));
		assertThrows(IllegalArgumentException.class, () -> Filters.fwdBckFilter(a, new double[] { 1.0 }, new double[] { 1.0 }));
		assertThrows(IllegalArgumentException.class, () -> Filters.fwdBckFilter(new double[0], new double[0], new double[] { 1.0 }));
	}
}
