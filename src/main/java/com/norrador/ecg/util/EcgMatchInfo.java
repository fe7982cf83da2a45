/*
 * Keeps the offset and area of difference of one beat alignment; the area is fixed once built,
 * while the offset can still be shifted.
 */
package com.norrador.ecg.util;

/**
 * Offset and area of difference of a beat alignment.
 */
public class EcgMatchInfo implements IEcgMatchInfo {
	
	private int offset_;
	private long area_;
	
	public EcgMatchInfo(int offset, long area) {
		offset_ = offset;
		area_ = area;
	}
	
	@Override
	public int getMatchOffset() {
		return offset_;
	}
	
	@Override
	public long getAreaOfDifference() {
		return area_;
	}
	
	@Override
	public void adjustMatchOffset(int adjustment) {
		// Subtracting moves the origin, so an offset of 12 adjusted by 10 reads 2.
		offset_ -= adjustment;
	}
	
}
