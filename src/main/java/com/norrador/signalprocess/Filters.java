/*
 * Filters a sample array twice with one set of recursive coefficients, first forward and then
 * backward, so that the delays of the two passes cancel. The int overloads convert the samples to
 * double and delegate to the double version. fwdBckFilterInt also rounds the result back to ints.
 */
package com.norrador.signalprocess;

/**
 *	Filters provides signal processing functions to filter the
 *	incoming raw data.
 */
public class Filters
{
	/**
	 * Each output is b[0]x[n] plus, for each j from 1, b[j]x[n-j] minus a[j]y[n-j]. a[0] is never
	 * read, so the coefficients must already be scaled by it.
	 */
	public static double[] fwdBckFilter(double[] a_coefficients, 
										double[] b_coefficients,
										double[] data) throws IllegalArgumentException {
		if(data == null || data.length == 0) {
			throw new IllegalArgumentException("Filters::fwdBckFilter null or empty data");
		}
		if (a_coefficients.length == 0 || b_coefficients.length == 0)
			throw new IllegalArgumentException("Filters::fwdBckFilter null or empty filter coefficients");

		if (a_coefficients.length != b_coefficients.length )
			throw new IllegalArgumentException("Filters::fwdBckFilter filter coefficients must be of same length");

		int ncoefficients = a_coefficients.length;
		int datalen = data.length;
		// Each buffer keeps ncoefficients slots before the data and ncoefficients slots after it,
		// so the indices n-j and n+j stay in range.
		double[] xbuffer = new double[datalen+2*ncoefficients];
		double[] ybuffer = new double[datalen+2*ncoefficients];
		int xindx;
		int j;
		// Earlier inputs are taken as equal to data[0], while earlier outputs stay zero. With 3
		// coefficients, for example, slots 0 to 2 of xbuffer hold data[0].
		for ( xindx=0; xindx < ncoefficients; xindx++) {
			xbuffer[xindx] = data[0];
		} 
		int yindx = ncoefficients;
		// Forward pass: scan list
		for (int i=0; i<datalen; i++) {
			xbuffer[xindx] = data[i];
			ybuffer[yindx] = xbuffer[xindx] * b_coefficients[0];
			for (j=1; j<ncoefficients; j++) {
				ybuffer[yindx] += xbuffer[xindx-j] * b_coefficients[j] - ybuffer[yindx-j] * a_coefficients[j];
			}
			xindx++;
			yindx++;
		}
		xindx--;
		yindx--;
		// The reverse pass reads ahead of each sample, so the last forward output is repeated past
		// the end.
		for ( j=0; j<ncoefficients; j++) ybuffer[yindx+j] = ybuffer[yindx];
		// Reverse pass: scan list backward
		for (int i=0; i<datalen; i++) {
			// The backward result overwrites xbuffer. Its slots past the data were never written,
			// so its history starts at zero.
			xbuffer[xindx] = ybuffer[yindx] * b_coefficients[0];
			for (j=1; j<ncoefficients; j++) {
				xbuffer[xindx] += ybuffer[yindx+j] * b_coefficients[j] - xbuffer[xindx+j] * a_coefficients[j];
			}
			xindx--;
			yindx--;
		}
		// The reverse loop leaves xindx at ncoefficients-1, one before the first sample.
		xindx++;
		double[] filtered_data = new double[datalen];
		for (int i=0; i<datalen; i++) {
			filtered_data[i] = xbuffer[xindx];
			xindx++;
		}
		xbuffer = null;
		ybuffer = null;
		return filtered_data;
	}
	
	public static double[] fwdBckFilter(double[] a_coefficients, 
									    double[] b_coefficients,
										int[] data) throws IllegalArgumentException {
		double[] rawdata = new double[data.length];
		for (int i=0; i<data.length; i++) {
			rawdata[i] = (double) data[i];
		}
		return fwdBckFilter(a_coefficients, b_coefficients, rawdata);
	}

	public static int[] fwdBckFilterInt(double[] a_coefficients, 
										double[] b_coefficients,
										int[] data) throws IllegalArgumentException  {
		double[] rawdata = new double[data.length];
		for (int i=0; i<data.length; i++) {
			rawdata[i] = (double) data[i];
		}
		double[] filtdata = fwdBckFilter(a_coefficients, b_coefficients, rawdata);
		if (filtdata == null) return null;
		
		int[] outdata = new int[filtdata.length];
		for (int j=0; j<filtdata.length; j++) {
			// Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
			outdata[j] = (int) Math.round(filtdata[j]);
		}
		rawdata = null;
		filtdata = null;
		return outdata;
	}

}
