/*
 * ECG signal with a text label and a fiducial sample index.
 */
package com.norrador.ecg;

public interface IAveragedBeat extends IEcgSignal {

	public void setLabel(String label) throws IllegalArgumentException;
	public String getLabel();
	public void setFiducial(int fiducial);
	public int getFiducial();

}
