/*
 * Tests Algorithms: the linear map from twelve leads to three vector components, finding the
 * corner at the foot of a wave's edge, and the activity envelopes built from a signal's range,
 * squares or differences. Each check feeds a small hand-made signal whose answer is known, such as
 * a single-lead impulse, a linear ramp or a short alternating burst.
 */
package com.norrador.ecg.signalprocess;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AlgorithmsTest {

	static int argmax(int[] a) {
		int best = 0;
		for (int i = 1; i < a.length; i++)
			if (a[i] > a[best])
				best = i;
		return best;
	}

	@Test
	void transformsTwelveLeadsToVcg() {
		int[] leads = new int[12];
		leads[0] = 1000;
		// Lead 0 at 1000 gives lead 0's coefficients times 1000. Adding lead 1 at 1000 and lead 6
		// at -500 sums their contributions, e.g. x = 156 − 10 + 86. The magnitude is the rounded
		// length of that vector, and an 11-lead input gives null.
		assertArrayEquals(new int[] { 156, -227, 22 }, Algorithms.transform12LeadEcgToVcg(leads));
		leads[1] = 1000;
		leads[6] = -500;
		double[] xyz = Algorithms.transform12LeadEcgToVcg(new double[] { 1000, 1000, 0, 0, 0, 0, -500, 0, 0, 0, 0, 0 });
		assertEquals(156 - 10 + 86, xyz[0], 1e-9);
		assertEquals(-227 + 887 - 28.5, xyz[1], 1e-9);
		assertEquals(22 + 102 + 114.5, xyz[2], 1e-9);
		assertEquals((int) Math.round(Math.sqrt(xyz[0] * xyz[0] + xyz[1] * xyz[1] + xyz[2] * xyz[2])),
			Algorithms.transform12LeadEcgToVcgMag(leads));
		double[][] signals = new double[12][2];
		signals[1][1] = 1000;
		assertEquals(887, Algorithms.transform12LeadEcgToVcg(signals)[1][1], 1e-9);
		assertNull(Algorithms.transform12LeadEcgToVcg(new int[11]));
	}

	@Test
	void findsTheWaveCornerAfterThePeak() {
		int[] signal = new int[200];
		for (int i = 50; i <= 70; i++)
			signal[i] = 1000 - 50 * (i - 50);
		// The ramp falls from 1000 at 50 to 0 at 70 and is flat after, so the corner is 70.
		// Mirroring puts it at 199 − 70 = 129 when searched from 147 back to 49 with RIGHT.
		assertEquals(70, Algorithms.findCornerMaxLine(signal, 500, 52, 150, "LEFT"));
		assertEquals(129, Algorithms.findCornerMaxLine(mirror(signal), 500, 147, 49, "RIGHT"));
		assertThrows(IllegalArgumentException.class, () -> Algorithms.findCornerMaxLine(signal, 500, 52, 150, (String) null));
		assertThrows(IllegalArgumentException.class, () -> Algorithms.findCornerMaxLine(null, 500, 52, 150, 1));
	}

	static int[] mirror(int[] s) {
		int[] m = new int[s.length];
		for (int i = 0; i < s.length; i++)
			m[i] = s[s.length - 1 - i];
		return m;
	}

	@Test
	void localCornerIsFarthestFromTheEndToEndLine() {
		int[] ramp = { 0, 10, 20, 30, 40 };
		// A straight ramp gives 0. The kink after index 2 gives 2, even with an end of 10 past the
		// array, and a start after the end gives -1.
		assertEquals(0, Algorithms.localCorner(ramp, 0, 4));
		int[] kink = { 0, 0, 0, 10, 20, 30 };
		assertEquals(2, Algorithms.localCorner(kink, 0, 10));
		assertEquals(-1, Algorithms.localCorner(kink, 4, 3));
	}

	@Test
	void activityEnvelopesPeakWhereTheSignalMoves() {
		int[] signal = new int[1000];
		for (int i = 500; i < 520; i++)
			signal[i] = (i % 2 == 0) ? 800 : -800;
		int[][] envelopes = { Algorithms.getRangeActivity(signal, 500, 5), Algorithms.getSquareActivity(signal, 500, 5),
			Algorithms.getDiffActivity(signal, 500, 5), Algorithms.get2DiffActivity(signal, 500, 5),
			Algorithms.get12DiffActivity(signal, 500, 5) };
		for (int[] act : envelopes) {
			assertEquals(signal.length, act.length);
			// The burst spans samples 500 to 519. Each envelope is as long as the input and must
			// peak within 15 samples of 510.
			assertTrue(Math.abs(argmax(act) - 510) <= 15, "peak at " + argmax(act));
		}
		assertEquals(5, Algorithms.getFilterA(500).length);
		// getFilterA gives five coefficients, the same for 333 as for 500 samples per second.
		assertArrayEquals(Algorithms.getFilterA(500), Algorithms.getFilterA(333));
	}

	@Test
	void steadySlopeGivesNoActivityFromItsFirstSample() {
		int[] ramp = new int[600];
		for (int i = 0; i < ramp.length; i++)
			ramp[i] = 3 * i;
		// A constant slope of 3 per sample gives zero activity everywhere, the first sample
		// included.
		assertArrayEquals(new int[ramp.length], Algorithms.get12DiffActivity(ramp, 500, 5));
	}

	@Test
	void squareActivityDividesEverySampleByTheLeadCount() {
		int[] signal = new int[400];
		for (int i = 0; i < 10; i++)
			signal[i] = 2000 * (i % 2);
		// The last argument divides the result: two leads give half of one, within 2 for rounding.
		int[] one = Algorithms.getSquareActivity(signal, 500, 5, 15, 1);
		int[] two = Algorithms.getSquareActivity(signal, 500, 5, 15, 2);
		for (int i = 0; i < signal.length; i++)
			assertEquals(one[i] / 2.0, two[i], 2.0, "sample " + i);
	}
}
