/*
 * Stores polygon vertices in two parallel int arrays that are filled up to a point count and grow
 * by a fixed step when full. Every stored value can be shifted by an offset, and the running total
 * is kept so the shift can be reversed. The point accessors return copies trimmed to the count, or
 * null when the polygon is empty.
 */
package com.norrador.math;

import java.io.Serializable;

// Polygon with growable point storage and support for translation
public class Polygon implements Serializable  {
	private static final long serialVersionUID = 1L;
	
	private final int DEFAULT_LEN = 5500;
	private final int DEFAULT_INC = 500;
	
	private int [] xdata_;
	private int [] ydata_;
	private int npoints_ = 0;
	
	private int translate_x_ = 0;
	private int translate_y_ = 0;
		
	public Polygon() {
		xdata_ = new int[DEFAULT_LEN];
		ydata_ = new int[DEFAULT_LEN];
		
		npoints_ = 0;
	}
	
	/**
	 * Copies the first npoints entries of each array, so both arrays must hold at least npoints
	 * values.
	 */
	public Polygon(int [] xpoints, int [] ypoints, int npoints) {
		// Have to adjust lengths to ensure that we have enough 
		// room
		int ilen = DEFAULT_LEN;
		while(ilen < npoints) ilen += DEFAULT_INC;
		
		xdata_ = new int[ilen];
		ydata_ = new int[ilen];
		
		for(int i = 0; i < npoints; i++) {
			xdata_[i] = xpoints[i];
			ydata_[i] = ypoints[i];
		}
		
		npoints_ = npoints;
	}
	
	/**
	 * Capacity starts at 5500 and rises in steps of 500 until it covers len, so len 6200 gives
	 * 6500; no points are stored yet.
	 */
	public Polygon(int len) {
		int ilen = DEFAULT_LEN;
		while(ilen < len) ilen += DEFAULT_INC;
		
		xdata_ = new int[ilen];
		ydata_ = new int[ilen];
		
		npoints_ = 0;
	}
		
	public int [] getXPoints() {
		// Returns null rather than an empty array when there are no points, and otherwise a new
		// array of length npoints_.
		if(npoints_ == 0) return null;
		
		if(xdata_ == null) {
			System.out.println("Polygon::getXPoints - null xdata_");
		}
		
		System.out.println("Polygon::getXPoints - npoints_ = " + npoints_ + 
				" xdata_.length " + xdata_.length);
		
		int [] xpoints = new int[npoints_]; 
		for(int i = 0; i < npoints_; i++) {
			if(i < xdata_.length) {
				xpoints[i] = xdata_[i];
			} else {
				xpoints[i] = 0;
			}
		}
		
		return xpoints;
	}
	
	public int [] getYPoints() {
		if(npoints_ == 0) return null; // Zero points in a polygon is very strange
		
		int [] ypoints = new int[npoints_]; 
		for(int i = 0; i < npoints_; i++) {
			if(i < ydata_.length) {
				ypoints[i] = ydata_[i];
			} else {
				ypoints[i] = 0;
			}
		}
		
		return ypoints;
	}
	
	public int getNPoints() {
		return npoints_;
	}
	
	public void addPoint(int x, int y) {
		// Growth starts once the count reaches capacity minus one, so one slot always stays free;
		// with 5500 slots, the point stored at index 5499 first grows both arrays to 6000.
		if(npoints_ >= xdata_.length - 1) {
			int [] new_xdata = new int[xdata_.length + DEFAULT_INC];
			int [] new_ydata = new int[xdata_.length + DEFAULT_INC];
			
			// Copy the old data
			for(int i = 0; i < npoints_; i++) {
				if(i < xdata_.length) {
					new_xdata[i] = xdata_[i];
				} else {
					new_xdata[i] = 0;
				}
				
				if(i < ydata_.length) {
					new_ydata[i] = ydata_[i];
				} else {
					new_ydata[i] = 0;
				}
			}
			
			// Assign the new arrays
			xdata_ = null;
			ydata_ = null;
			
			System.gc();
			
			xdata_ = new_xdata;
			ydata_ = new_ydata;
		}
		
		xdata_[npoints_] = x;
		ydata_[npoints_] = y;
		
		npoints_ += 1;
	}
	
	// Removes all the points in the polygon
	public void clearPoints() {
		// The translation totals are left unchanged here, so a later removeTranslation still
		// shifts the zeroed arrays.
		for(int i = 0; i < xdata_.length; i++) {
			xdata_[i] = 0;
		}
		
		for(int i = 0; i < ydata_.length; i++) {
			ydata_[i] = 0;
		}
		
		npoints_ = 0;
	}
	
	public boolean isTranslated() {
		if(translate_x_ != 0 || translate_y_ != 0) return true;
		return false;
	}
	
	public void translate(int x, int y) {
		// Every slot is shifted, including unused ones past npoints_; points added afterwards are
		// stored as given, yet removeTranslation shifts them back along with the rest.
		for(int i = 0; i < xdata_.length; i++) {
			xdata_[i] += x;
		}
		
		for(int i = 0; i < ydata_.length; i++) {
			ydata_[i] += y;
		}
		
		// Memorize the total translation in order to eventually be able to undo it
		translate_x_ += x;
		translate_y_ += y;
	}
	
	public void removeTranslation() {
		if(!isTranslated()) return;
		
		// Reverse the translation 
		translate(-translate_x_, -translate_y_);
	}
}
