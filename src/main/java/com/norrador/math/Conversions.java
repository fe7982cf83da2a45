package com.norrador.math;

public class Conversions {
	private Conversions() {
		// Make sure is not instantiated
	}
	
	public static int msToSamples(double ms, int sample_rate) {
		if(sample_rate <= 0) return 0;
		// Rounds to nearest: 1.0 ms at 44100 Hz is 44.1, giving 44.
		return (int)Math.round(ms*sample_rate/1000.0);
	}
	
	public static int msToSamples(int ms, int sample_rate) {
		if(sample_rate <= 0) return 0;
		// Integer division truncates: 3 ms at 22050 Hz gives 66. The product is taken as a long.
		return (int)((long)ms*sample_rate/1000);
	}
	
	public static double samplesToMs(int samples, int sample_rate) {
		if(sample_rate <= 0) return 0.0;
		return 1000.0*samples/sample_rate;
	}
}
