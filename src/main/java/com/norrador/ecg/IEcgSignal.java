/*
 * Defines the sampled-signal contract that IEcgLead and IFamilyPortrait both extend. A caller can
 * read the samples whole, as a count or duration, singly by index or as a window at an offset. A
 * caller can also set the data, resolution and sample rate. Every sample read declares
 * ECGDataNotAvailableException, while the resolution and rate getters declare none. Pacer spike
 * removal is handed to the IAlgorithmService the caller passes.
 */
package com.norrador.ecg;

import com.norrador.ecg.analysis.IAlgorithmService;
import com.norrador.ecg.exceptions.AlgorithmExecutionException;
import com.norrador.ecg.exceptions.ECGDataNotAvailableException;

/**
 * A sampled ECG signal with its resolution (uV/LSB) and sample rate (sps).
 */
public interface IEcgSignal {

	public int[] getSignalData() throws ECGDataNotAvailableException;

	public int[] getCopySignalData() throws ECGDataNotAvailableException;

	public int getNumberOfSamples() throws ECGDataNotAvailableException;

	public long getDurationInMS() throws ECGDataNotAvailableException;

	public int getFirstSample() throws ECGDataNotAvailableException;

	public int getLastSample() throws ECGDataNotAvailableException;

	public int getIndexedDataSample(int index) throws ECGDataNotAvailableException, IndexOutOfBoundsException;

	/**
	 * Both window reads take an offset and a sample count; only getBeatAt declares
	 * IndexOutOfBoundsException.
	 */
	public int[] getBeatAt(int offset, int number_of_samples)
		throws ECGDataNotAvailableException, IllegalArgumentException, IndexOutOfBoundsException;

	public int[] getAutoFillBeatAt(int offset, int number_of_samples)
		throws ECGDataNotAvailableException, IllegalArgumentException;

	public int getResolution();

	public int getSampleRate();

	/**
	 * Resolution can be set as a number or through a units string, and both setters declare
	 * IllegalArgumentException.
	 */
	public void setResolutionUnits(String u) throws IllegalArgumentException;

	public void setSignalData(int[] ecg_data) throws IllegalArgumentException;

	public void setSignalData(int[] ecg_data, int sample_rate) throws IllegalArgumentException;

	public void setResolution(int resolution) throws IllegalArgumentException;

	public void setSampleRate(int sample_rate) throws IllegalArgumentException;

	/**
	 * Hands this signal and one pacer spike to the caller's pacer handler, which removes it.
	 */
	public void removePacerSpike(int start, int peak, int stop, IAlgorithmService handler)
		throws ECGDataNotAvailableException, IndexOutOfBoundsException, IllegalArgumentException,
		AlgorithmExecutionException;

}
