package com.norrador.ecg;

import com.norrador.ecg.signalprocess.ECGNoiseEstimator;
import com.norrador.util.IDataElement;

import java.util.Map;

/**
 * Signal quality of one lead, as measured by ECGNoiseEstimator at the lead's sample rate.
 */
public class EcgQA implements IEcgQA {

	private Map<String, IDataElement> results_;

	public EcgQA(int[] data, int sampleRate) throws IllegalArgumentException {
		ECGNoiseEstimator estimator = new ECGNoiseEstimator();
		estimator.setProperty("ecg.signal.samplerate", sampleRate);
		results_ = estimator.execute(data);
	}

	public int getSignalStrength() {
		return (int) Math.round(results_.get("ecg.signal.qa.strength").doubleValue());
	}

}
