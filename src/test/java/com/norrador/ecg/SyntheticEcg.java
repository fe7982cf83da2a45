package com.norrador.ecg;

import java.util.Random;

/**
 * Test signals: a beat shape repeated every 800 ms at 500 sps, with a little noise.
 */
public class SyntheticEcg {

	public static final int RATE = 500;
	public static final int RESOLUTION = 5;
	public static final int RR = 400;
	public static final int FIRST_BEAT = 200;

	/**
	 * 101 samples with the R peak (1000) at index 50 and a T wave after it.
	 */
	public static int[] beatShape() {
		int[] shape = new int[101];
		for (int i = 30; i <= 70; i++)
			shape[i] = 1000 - 50 * Math.abs(i - 50);
		for (int i = 75; i < 101; i++)
			shape[i] = (int) Math.round(200 * Math.sin(Math.PI * (i - 75) / 26.0));
		return shape;
	}

	public static int[] beatTimes(int samples) {
		int n = (samples - FIRST_BEAT - 60) / RR + 1;
		int[] times = new int[n];
		for (int i = 0; i < n; i++)
			times[i] = FIRST_BEAT + i * RR;
		return times;
	}

	/**
	 * @param scale amplitude of the beats, 1.0 for the shape as it is
	 */
	public static int[] signal(int seconds, double scale, long seed) {
		int[] data = new int[seconds * RATE];
		Random r = new Random(seed);
		for (int i = 0; i < data.length; i++)
			data[i] = (int) Math.round(3 * r.nextGaussian());
		int[] shape = beatShape();
		for (int t : beatTimes(data.length))
			for (int i = 0; i < shape.length; i++)
				data[t - 50 + i] += (int) Math.round(scale * shape[i]);
		return data;
	}

	public static EcgLead lead(String label) {
		return new EcgLead(label, signal(10, 1.0, label.hashCode()), RESOLUTION, RATE);
	}
}
