package com.norrador.ecg;

/**
 * One pacer spike in a signal: its start, peak and stop sample indices and the peak amplitude.
 */
public class PacerSpike {

	private int start_;
	private int peak_;
	private int peak_amplitude_;
	private int stop_;

	public PacerSpike(int start, int peak, int peakAmplitude, int stop) {
		start_ = start;
		peak_ = peak;
		peak_amplitude_ = peakAmplitude;
		stop_ = stop;
	}

	public int getStart() {
		return start_;
	}

	public int getPeak() {
		return peak_;
	}

	public int getPeakAmplitude() {
		return peak_amplitude_;
	}

	public int getStop() {
		return stop_;
	}

}
