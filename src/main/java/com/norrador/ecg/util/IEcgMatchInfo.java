package com.norrador.ecg.util;

/**
 * The result of aligning a beat against a template: where it matched best and how well.
 */
public interface IEcgMatchInfo {
	
	/**
	 * @return the offset of the best match, in samples
	 */
	public int getMatchOffset();
	
	/**
	 * @return the area of difference at the best match (sum of absolute sample differences)
	 */
	public long getAreaOfDifference();
	
	/**
	 * Subtracts adjustment from the match offset, for example so that 0 means "aligned on the
	 * fiducial".
	 * 
	 * @param adjustment samples to subtract
	 */
	public void adjustMatchOffset(int adjustment);
	
}
