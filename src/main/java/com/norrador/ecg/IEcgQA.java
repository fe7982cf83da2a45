package com.norrador.ecg;

/**
 * Signal quality of one lead.
 */
public interface IEcgQA {

	public int getSignalStrength();

}
