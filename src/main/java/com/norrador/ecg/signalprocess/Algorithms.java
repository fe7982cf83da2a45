package com.norrador.ecg.signalprocess;

import com.norrador.math.Conversions;
import com.norrador.math.MathFunctions;
import com.norrador.signalprocess.Filters;

/**
 * This class has the static methods for different algorithms related to ECG. 
 * This class cannot be instantiated.
 *
 */

public class Algorithms {

	/**
	 * Scale factors for the activity functions: the first difference is multiplied by 8, the
	 * second by 64, and squared values are divided by 512.
	 */
	public static final int ACT_DIFF1_SCALE = 8;
	public static final int ACT_DIFF2_SCALE = 64;
	public static final int ACT_RANGE_SCALE = 512;

	private Algorithms() {

	}

	/**
	 * Transforms one sample of 12 leads to VCG. <br> 
	 * Input array order is I,II,III,aVR,aVL,aVF,V1,V2,V3,V4,V5,V6. <br> 
	 * Output array contains X, Y, Z values respectively.
	 *
	 * @param data	array of integer lead values I,II,III,aVR,aVL,aVF,V1,V2,V3,V4,V5,V6.
	 * @return		array of rounded VCG values X, Y, Z, or null if fewer than 12 leads are given.
	 */

	public static int [] transform12LeadEcgToVcg(int [] data) {
		// Length is not checked here; the double overload returns null for fewer than 12 leads,
		// and that null is passed on.
		double [] dv = new double [data.length];
		for (int i = 0; i < data.length; i++) {
			dv[i] = data[i];
		}
		
		double [] dr = transform12LeadEcgToVcg(dv);
		if (dr == null) return null;
		
		int [] ir = new int [ dr.length ];
		for (int i=0; i<dr.length; i++) {
			// Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
			ir[i] = (int) Math.round(dr[i]);
		}
		return ir;
	}
	
	public static double [] transform12LeadEcgToVcg(double [] data) {
		// Only I, II and V1 to V6 (indices 0, 1, 6 to 11) are used; III, aVR, aVL, aVF and any
		// extra entries are ignored.
		if (data.length < 12) return null;
		
		// Create vcg
		double [] vcgdata = new double[3];
		
		vcgdata[0] = (-0.172 * data[6]);
		vcgdata[0] += (-0.074 * data[7]);
		vcgdata[0] += (0.122 * data[8]);
		vcgdata[0] += (0.231 * data[9]);
		vcgdata[0] += (0.239 * data[10]);
		vcgdata[0] += (0.194 * data[11]);
		vcgdata[0] += (0.156 * data[0 ]);
		vcgdata[0] += (-0.010 * data[1 ]);
		
		vcgdata[1] = (0.057 * data[6]);
		vcgdata[1] += (-0.019 * data[7]);
		vcgdata[1] += (-0.106 * data[8]);
		vcgdata[1] += (-0.022 * data[9]);
		vcgdata[1] += (0.041 * data[10]);
		vcgdata[1] += (0.048 * data[11]);
		vcgdata[1] += (-0.227 * data[0 ]);
		vcgdata[1] += (0.887 * data[1 ]);
		
		vcgdata[2] = (-0.229 * data[6]);
		vcgdata[2] += (-0.310 * data[7]);
		vcgdata[2] += (-0.246 * data[8]);
		vcgdata[2] += (-0.063 * data[9]);
		vcgdata[2] += (0.055 * data[10]);
		vcgdata[2] += (0.108 * data[11]);
		vcgdata[2] += (0.022 * data[0 ]);
		vcgdata[2] += (0.102 * data[1 ]);

		return vcgdata;
	}

	/**
	 * Transforms 12 lead, 12 array of signals to VCG. <br> 
	 * Returns a 3 array of signals for X,Y,Z VCG channels. <br>
	 * Input signal array order is I,II,III,aVR,aVL,aVF,V1,V2,V3,V4,V5,V6. <br> 
	 * Output signal array contains X, Y, Z signals respectively.
	 *
	 * @param data	2D array of lead signals I,II,III,aVR,aVL,aVF,V1,V2,V3,V4,V5,V6.
	 * @return		Two dimensional array of VCG signal containing X, Y, Z signals respectively.
	 */

	public static double [][] transform12LeadEcgToVcg(double [][] data) {
		// The sample count comes from lead I, so every lead used must have at least that many
		// samples.
		if (data.length < 12) return null;
		
		// Create vcg
		double [][] vcgdata = new double[3][data[0].length];

		for (int i=0; i<data[0].length; i++) {
			vcgdata[0][i] = (-0.172 * data[6][i]);
			vcgdata[0][i] += (-0.074 * data[7][i]);
			vcgdata[0][i] += (0.122 * data[8][i]);
			vcgdata[0][i] += (0.231 * data[9][i]);
			vcgdata[0][i] += (0.239 * data[10][i]);
			vcgdata[0][i] += (0.194 * data[11][i]);
			vcgdata[0][i] += (0.156 * data[0 ][i]);
			vcgdata[0][i] += (-0.010 * data[1 ][i]);
			
			vcgdata[1][i] = (0.057 * data[6][i]);
			vcgdata[1][i] += (-0.019 * data[7][i]);
			vcgdata[1][i] += (-0.106 * data[8][i]);
			vcgdata[1][i] += (-0.022 * data[9][i]);
			vcgdata[1][i] += (0.041 * data[10][i]);
			vcgdata[1][i] += (0.048 * data[11][i]);
			vcgdata[1][i] += (-0.227 * data[0 ][i]);
			vcgdata[1][i] += (0.887 * data[1 ][i]);
			
			vcgdata[2][i] = (-0.229 * data[6][i]);
			vcgdata[2][i] += (-0.310 * data[7][i]);
			vcgdata[2][i] += (-0.246 * data[8][i]);
			vcgdata[2][i] += (-0.063 * data[9][i]);
			vcgdata[2][i] += (0.055 * data[10][i]);
			vcgdata[2][i] += (0.108 * data[11][i]);
			vcgdata[2][i] += (0.022 * data[0 ][i]);
			vcgdata[2][i] += (0.102 * data[1 ][i]);
		}

		return vcgdata;
	}

	/**
	 * Transforms one sample of 12 leads to the VCG magnitude. <br> 
	 * Input array order is I,II,III,aVR,aVL,aVF,V1,V2,V3,V4,V5,V6. <br> 
	 *
	 * @param data	array of lead values I,II,III,aVR,aVL,aVF,V1,V2,V3,V4,V5,V6.
	 * @return		magnitude of the X, Y, Z vector, or 0 if fewer than 12 leads are given.
	 */

	public static double transform12LeadEcgToVcgMag(double [] data) {
		double [] dv = new double [data.length];
		for (int i=0; i<data.length; i++) {
			dv[i] = data[i];
		}
		double dr[] = transform12LeadEcgToVcg(dv);
		// A short input gives 0, which cannot be told apart from a zero-magnitude sample.
		if (dr == null) return 0;
		
		return Math.sqrt(dr[0]*dr[0] + dr[1]*dr[1] + dr[2]*dr[2]);
	}

	/**
	 * Transforms one sample of 12 leads to the VCG magnitude. <br> 
	 * Input array order is I,II,III,aVR,aVL,aVF,V1,V2,V3,V4,V5,V6. <br> 
	 *
	 * @param data	array of integer lead values I,II,III,aVR,aVL,aVF,V1,V2,V3,V4,V5,V6.
	 * @return		rounded magnitude of the X, Y, Z vector.
	 */

	public static int transform12LeadEcgToVcgMag(int [] data) {
		double [] dv = new double [data.length];
		for (int i=0; i<data.length; i++) {
			dv[i] = data[i];
		}
		
		return (int) Math.round(transform12LeadEcgToVcgMag(dv));
	}

	/**
	 * Find the Corner of a signal using Max Difference Algorithm.
	 *
	 * @param signal	 signal to perform Corner detection on
	 * @param samplerate sample rate of signal
	 * @param fiducial	 location of signal peak
	 * @param endpoint	 end location of signal region to perform corner detection
	 * @param direction  "LEFT" for a forward search, anything else for a reverse search
	 *
	 * @return		     location of corner in samples
	 */

	public static int findCornerMaxLine(int [] signal, int samplerate, 
			int fiducial, int endpoint, String direction) 
	throws IllegalArgumentException {
		if (direction == null) {
			throw (new IllegalArgumentException("Algorithms(ECGs)::findCornerMaxLine - null direction"));
		}
		// Only the exact, case-sensitive string "LEFT" searches forward; any other string searches
		// in reverse.
		if (direction.equals("LEFT")) return findCornerMaxLine(signal, samplerate, fiducial, endpoint, 1);
		else return findCornerMaxLine(signal, samplerate, fiducial, endpoint, -1);
	}

	/**
	 * Find the Corner of a signal using Max Difference Algorithm.
	 *
	 * @param signal	 signal to perform Corner detection on
	 * @param samplerate sample rate of signal
	 * @param fiducial	 location of signal peak
	 * @param endpoint	 end location of signal region to perform corner detection
	 * @param incv		 step direction of the search (1 forward, -1 reverse)
	 *
	 * @return		     location of corner in samples
	 */

	public static int findCornerMaxLine(int [] signal, int samplerate, 
			int fiducial, int endpoint, int incv) 
	throws IllegalArgumentException {
		if (signal == null) {
			throw (new IllegalArgumentException("Algorithms(ECGs)::findCornerMaxLine - null signal"));
		}
		// A sample rate of 0 passes this check.
		if (samplerate < 0) {
			throw (new IllegalArgumentException("Algorithms(ECGs)::findCornerMaxLine - invalid sample rate"));
		}
		if (fiducial < 0) {
			throw (new IllegalArgumentException("Algorithms(ECGs)::findCornerMaxLine - invalid fiducial"));
		}
		if (endpoint < 0) {
			throw (new IllegalArgumentException("Algorithms(ECGs)::findCornerMaxLine - invalid endpoint"));
		}

		// The peak is searched within 50 ms either side of the fiducial, clipped to the signal
		// bounds.
		int starti = fiducial - Conversions.msToSamples(50, samplerate);
		if (starti < 0) starti = 0;
		int stopi = fiducial + Conversions.msToSamples(50, samplerate);
		if (stopi >= signal.length) stopi = signal.length - 1;
		int [] maxloc = MathFunctions.getAbsMax(signal, starti, stopi);
		// maxloc[1] is an offset from starti, so adding starti gives the absolute peak index.
		int peakloc = starti + maxloc[1];

		int i;
		// The segment runs from the peak to the endpoint, both included.
		int len = Math.abs(endpoint - peakloc) + 1;
		double [] segment = new double[len];
		int count = 0;
		// endpoint must be reachable from the peak in steps of incv (after the peak for 1, before
		// it for -1), and incv must be 1 or -1, or the loop will not fill exactly len entries.
		for (i=peakloc; i!=endpoint; i+=incv) {
			segment[count++] = signal[i];
		}
		segment[count] = signal[endpoint];
		
		double [] diff = new double[len];
		// Slope of the chord from the peak to the endpoint; for example, values 100 and 40 with
		// len 4 give delta 20 and a line of 100, 80, 60, 40. When the endpoint is the peak, len -
		// 1 is 0 and delta is NaN, so every diff becomes 0.
		double delta = (segment[0] - segment[len-1]) / (len - 1);
		System.out.println("Line Delta - "+ delta);

		double idelta;
		double base = segment[0];
		for (i=0; i<len; i++) {
			idelta = base - i*delta - segment[i];
			// Only points below the chord count; points on or above it get 0.
			if (idelta > 0) diff[i] = idelta;
			else diff[i] = 0;
			// signal[peakloc + i*incv] is the same sample as segment[i].
			System.out.println("corner alg: base "+ base + " sig[" +i+ "] " + signal[peakloc + i*incv] + 
					" seg " + segment[i] + " l " + (base-i*delta) + " d " + idelta);
		}
		
		// corner[1] is an offset from the peak in the search direction and is mapped back to an
		// absolute index using the sign of incv.
		double [] corner = MathFunctions.getMax(diff);
		if (incv > 0) {
			System.out.println("Corner at "+ (peakloc + (int) corner[1]) + " (" + corner[1] + ")");
			return peakloc + (int) corner[1];
		}
		else {
			System.out.println("Corner at "+ (peakloc - (int) corner[1]) + " (" + corner[1] + ")");
			return peakloc - (int) corner[1];
		}
	}

	/**
	 * Get the A (denominator) coefficients of the activity filter. <br> 
	 * Unknown sample rates get the 500 Hz coefficients. <br>
	 *
	 * @param samplerate	 sample rate of signal
	 * 
	 * @return		Array of A filter coefficients.
	 */

	public static double [] getFilterA(int samplerate) {
		// Each call returns a new array, so a caller may change it freely. The fallback branch
		// repeats the 500 Hz values, so both must be kept in step.
		if ( samplerate == 1000 ) {
			// Every B set in this class has the form b*(1 - z^-2)^2, which gives zero gain at DC
			// and at half the sample rate.
			double [] coeff =  {1, -3.67637552924929, 5.08764827323339, -3.14394505183171, 0.73272603037182};
			return coeff;
		}
		else if ( samplerate == 500 ) {
			double [] coeff =  {1, -3.33661174245609, 4.22598625487766, -2.42581873872091, 0.5371946248011};
			return coeff;
		}
		else if ( samplerate == 250 ) {
			double [] coeff =  {1, -2.63632988044226, 2.67109833182804, -1.31992786579547, 0.29463652758792};
			return coeff;
		}
		else if ( samplerate == 128 ) {
			double [] coeff =  {1, -1.25783544173917, 0.30312124866284, -0.12460391108599, 0.17684896734006};
			return coeff;
		}
		else if ( samplerate == 125 ) {
			double [] coeff =  {1, -1.188213875466, 0.20677039900138, -0.09305519792409, 0.18023207389835};
			return coeff;
		}
		else {
			double [] coeff =  {1, -3.33661174245609, 4.22598625487766, -2.42581873872091, 0.5371946248011};
			return coeff;
		}
	}

	/**
	 * Get the A (denominator) coefficients of the narrow band-pass filter. <br> 
	 * Unknown sample rates get the 500 Hz coefficients. <br>
	 *
	 * @param samplerate	 sample rate of signal
	 * 
	 * @return		Array of narrow band-pass A coefficients.
	 */

	public static double [] getNarrowFilterA(int samplerate) {
		// There is no 128 Hz set here or in the wide filter, so 128 Hz gets the 500 Hz
		// coefficients, unlike the activity filter.
		if ( samplerate == 1000 ) {
			double [] a_coef = {1, -3.653250198743431, 5.014116728581302, -3.068013908442426, 0.70714949595306};
			return a_coef;
		}
		else if ( samplerate == 500 ) {
			double [] a_coef = {1, -3.31322122798217, 4.13024703696518, -2.31755402116205, 0.50055752198258};
			return a_coef;
		}
		else if ( samplerate == 250 ) {
			double [] a_coef = {1, -2.66458097257398, 2.609826827273773, -1.204861839911136, 0.259985389926764};
			return a_coef;
		}
		else if ( samplerate == 125 ) {
			double [] a_coef = {1, -1.423394865458949, 0.180780373977576, 0.037873217218508, 0.20909600549757};
			return a_coef;
		}
		else {
			double [] a_coef = {1, -3.31322122798217, 4.13024703696518, -2.31755402116205, 0.50055752198258};
			return a_coef;
		}
	}

	/**
	 * Get the A (denominator) coefficients of the wide band-pass filter. <br> 
	 * Unknown sample rates get the 500 Hz coefficients. <br>
	 *
	 * @param samplerate	 sample rate of signal
	 * 
	 * @return		Array of wide band-pass A coefficients.
	 */

	public static double [] getWideFilterA(int samplerate) {
		if ( samplerate == 1000 ) {
			double [] a_coef = {1, -3.143830822419274, 3.703458339855895, -1.97422437527694, 0.414599524254558};
			return a_coef;
		}
		else if ( samplerate == 500 ) {
			double [] a_coef = {1, -2.36615204099158, 1.93646084683436, -0.76708380311154, 0.19680764477615};
			return a_coef;
		}
		else if ( samplerate == 250 ) {
			double [] a_coef = {1, -0.840107866117973, -0.86858836486349, 0.303401722251768, 0.405696066551028};
			return a_coef;
		}
		else if ( samplerate == 125 ) {
			double [] a_coef = {1, -0.141786288793388, -1.778304211170733, 0.114415783432393, 0.807949591420912};
			return a_coef;
		}
		else {
			double [] a_coef = {1, -2.36615204099158, 1.93646084683436, -0.76708380311154, 0.19680764477615};
			return a_coef;
		}
	}

	/**
	 * Get the B (numerator) coefficients of the activity filter. <br> 
	 * Unknown sample rates get the 500 Hz coefficients. <br>
	 *
	 * @param samplerate	 sample rate of signal
	 * 
	 * @return		Array of B filter coefficients.
	 */

	public static double [] getFilterB(int samplerate) {
		if ( samplerate == 1000 ) {		
			double [] coeff = {0.01043241337109, 0, -0.02086482674219, 0, 0.01043241337109};
			return coeff;
		}
		else if ( samplerate == 500 ) {
			double [] coeff = {0.03657483584393, 0, -0.07314967168786, 0, 0.03657483584393};
			return coeff;
		}
		else if ( samplerate == 250 ) {
			double [] coeff = {0.11735103672461, 0, -0.23470207344922, 0, 0.11735103672461};
			return coeff;
		}
		else if ( samplerate == 128 ) {
			double [] coeff = {0.33738214367004, 0, -0.67476428734009, 0, 0.33738214367004};
			return coeff;
		}
		else if ( samplerate == 125 ) {
			double [] coeff = {0.35034637785541, 0, -0.70069275571083, 0, 0.35034637785541};
			return coeff;
		}
		else {
			double [] coeff = {0.03657483584393, 0, -0.07314967168786, 0, 0.03657483584393};			
			return coeff;
		}
	}

	/**
	 * Get the B (numerator) coefficients of the narrow band-pass filter. <br> 
	 * Unknown sample rates get the 500 Hz coefficients. <br>
	 *
	 * @param samplerate	 sample rate of signal
	 * 
	 * @return		Array of narrow band-pass B coefficients.
	 */

	public static double [] getNarrowFilterB(int samplerate) {
		if ( samplerate == 1000 ) {
			double [] b_coef = {0.0127495914361, 0, -0.0254991828722, 0, 0.0127495914361};
			return b_coef;
		}
		else if ( samplerate == 500 ) {
			double [] b_coef = {0.04415719639409, 0, -0.08831439278819, 0, 0.04415719639409};
			return b_coef;
		}
		else if ( samplerate == 250 ) {
			double [] b_coef = {0.139582562286294, 0, -0.279165124572588, 0, 0.139582562286294};
			return b_coef;
		}
		else if ( samplerate == 125 ) {
			double [] b_coef = {0.417071348216115, 0, -0.834142696432229, 0, 0.417071348216115};
			return b_coef;
		}
		else {
			double [] b_coef = {0.04415719639409, 0, -0.08831439278819, 0, 0.04415719639409};
			return b_coef;
		}
	}

	/**
	 * Get the B (numerator) coefficients of the wide band-pass filter. <br> 
	 * Unknown sample rates get the 500 Hz coefficients. <br>
	 *
	 * @param samplerate	 sample rate of signal
	 * 
	 * @return		Array of wide band-pass B coefficients.
	 */

	public static double [] getWideFilterB(int samplerate) {
		if ( samplerate == 1000 ) {
			double [] b_coef = {0.066889486742925, 0, -0.133778973485849, 0, 0.066889486742925};	
			return b_coef;
		}
		else if ( samplerate == 500 ) {
			double [] b_coef = {0.20495734251281, 0, -0.40991468502563, 0, 0.20495734251281};	
			return b_coef;
		}
		else if ( samplerate == 250 ) {
			double [] b_coef = {0.633113906065297, 0, -1.266227812130593, 0, 0.633113906065297};	
			return b_coef;
		}
		else if ( samplerate == 125 ) {
			double [] b_coef = {0.898845527344349, 0, -1.797691054688697, 0, 0.898845527344349};	
			return b_coef;
		}
		else {
			double [] b_coef = {0.20495734251281, 0, -0.40991468502563, 0, 0.20495734251281};	
			return b_coef;
		}
	}

	/**
	 * Get Activity of signal. <br> 
	 *
	 * @param signal	 signal to perform Activity on
	 * @param sample_rate sample rate of signal
	 * @param resolution resolution of signal 
	 *
	 * @return		Array signal of activity
	 */

	public static int [] getActivity(int [] signal, int sample_rate, int resolution) {
		return getActivity(signal, sample_rate, resolution, 5);
	}

	/**
	 * Get Activity of signal. <br> 
	 *
	 * @param signal	 signal to perform Activity on
	 * @param sample_rate sample rate of signal
	 * @param resolution resolution of signal 
	 * @param WINDOW	 sample window for algorithm
	 *
	 * @return		Array signal of activity
	 */

	public static int [] getActivity(int [] signal, int sample_rate, int resolution, int WINDOW) {
		double [] a_coef = getFilterA(sample_rate);
		double [] b_coef = getFilterB(sample_rate);
		// The signal is band-pass filtered before summing.
		int [] flead = Filters.fwdBckFilterInt(a_coef, b_coef, signal);

		int [] activity = new int [ flead.length ];
		// The window covers the samples from i-WINDOW to i+WINDOW, which is 2*WINDOW+1 samples;
		// for activity[0] only 0..WINDOW is inside the array. flead must be longer than WINDOW.
		int starti = -WINDOW;
		int stopi = WINDOW;
		int i;
		activity[0] = 0;
		for (i=starti; i<=stopi; i++) {
			if (i>=0) activity[0] += Math.abs(flead[i]);
		}
		// This is a running sum: the sample leaving the window is subtracted and the new one is
		// added. The loop stops when stopi reaches the last index, so the final WINDOW entries
		// stay 0.
		for (i=1; i<(flead.length-WINDOW); i++) {
			activity[i] = activity[i-1];
			if (starti >= 0) activity[i] -= Math.abs(flead[starti]);
			starti++;
			stopi++;
			activity[i] += Math.abs(flead[stopi]);
		}
		for (i=0; i<activity.length; i++) {
			// Squared and truncated: a sum of 1024 gives 1024*1024/512 = 2048. Sums above 46340
			// overflow int.
			activity[i] = activity[i]*activity[i] / ACT_RANGE_SCALE;
		}
		return activity;
	}

	/**
	 * Get Range Activity of signal. <br> 
	 *
	 * @param signal	 signal to perform Activity on
	 * @param sample_rate sample rate of signal
	 * @param resolution resolution of signal 
	 *
	 * @return		Array signal of Range activity
	 */
	
	public static int [] getRangeActivity(int [] signal, int sample_rate, int resolution) {

		// Half of the 60 ms sample count, so the whole window spans about 60 ms.
		int DELTA60 = Conversions.msToSamples(60, sample_rate);
		return getRangeActivity(signal, sample_rate, resolution, DELTA60/2, ACT_RANGE_SCALE);
	}

	/**
	 * Get Range Activity of signal. <br> 
	 *
	 * @param signal	 signal to perform Activity on
	 * @param sample_rate sample rate of signal
	 * @param resolution resolution of signal
	 * @param WINDOW	 sample window for algorithm
	 *  
	 * @return		Array signal of Range activity
	 */

	public static int [] getRangeActivity(int [] signal, int sample_rate, int resolution, int WINDOW) {
		return getRangeActivity(signal, sample_rate, resolution, WINDOW, ACT_RANGE_SCALE);
	}

	/**
	 * Get Range Activity of signal. <br> 
	 *
	 * @param signal	 signal to perform Activity on
	 * @param sample_rate sample rate of signal
	 * @param resolution resolution of signal
	 * @param WINDOW	 sample window for algorithm
	 * @param RANGE_SCALE range scale for signal
	 * 
	 * @return		Array signal of Range activity
	 */

	public static int [] getRangeActivity(int [] signal, int sample_rate, int resolution, int WINDOW, int RANGE_SCALE) {

		double [] a_coef = getFilterA(sample_rate);
		double [] b_coef = getFilterB(sample_rate);
		int [] flead = Filters.fwdBckFilterInt(a_coef, b_coef, signal);

		int [] activity = new int [ flead.length ];
		int rangev;
		for (int i=0; i<flead.length; i++) {
			// Near either end the window is clipped to the array instead of shifted, so it holds
			// fewer samples there.
			if (i - WINDOW < 0) {
				rangev = MathFunctions.getRange(flead, 0, i+WINDOW);
			}
			else if (i + WINDOW > (flead.length - 1)) {
				rangev = MathFunctions.getRange(flead, i-WINDOW, (flead.length - 1));
			}
			else {
				rangev = MathFunctions.getRange(flead, i-WINDOW, i+WINDOW);
			}			
			// Squared range over scale with integer division: a range of 64 gives 64*64/512 = 8.
			activity[i] = rangev * rangev / RANGE_SCALE;
		}

		return activity;
	}

	/**
	 * Get First Derivative (Diff) Activity of signal. <br> 
	 *
	 * @param signal	 signal to perform Activity on
	 * @param sample_rate sample rate of signal
	 * @param resolution resolution of signal 
	 *
	 * @return		Array signal of Diff activity of signal
	 */

	public static int [] getDiffActivity(int [] signal, int sample_rate, int resolution) {

		int [] actv = new int [ signal.length ];
		for (int i=1; i<signal.length; i++) {
			// Multiplied by 8 before the integer filter, so the output is in eighths of a sample
			// step.
			actv[i] = ACT_DIFF1_SCALE * Math.abs(signal[i] - signal[i-1]);
		}
		// Sample 0 has no predecessor and copies sample 1, so the signal needs at least two
		// samples.
		actv[0] = actv[1];

		int [] factv = Filters.fwdBckFilterInt(getNarrowFilterA(sample_rate), 
				getNarrowFilterB(sample_rate), actv);

		return factv;
	}

	/**
	 * Get 2nd Derivative (Diff) Activity of signal. <br> 
	 *
	 * @param signal	 signal to perform Activity on
	 * @param sample_rate sample rate of signal
	 * @param resolution resolution of signal 
	 *
	 * @return		Array signal of 2nd Derivative Diff activity of signal
	 */

	public static int [] get2DiffActivity(int [] signal, int sample_rate, int resolution) {

		int [] actv = new int [ signal.length ];
		for (int i=1; i<signal.length; i++) {
			actv[i] = Math.abs(signal[i] - signal[i-1]);
		}
		actv[0] = actv[1];

		int [] activity = new int [signal.length];
		for (int i=1; i<signal.length; i++) {
			// activity[0] stays 0; the rest is the change in absolute first difference, times 64.
			activity[i] = ACT_DIFF2_SCALE * Math.abs(actv[i] - actv[i-1]);
		}

		int [] factv = Filters.fwdBckFilterInt(getNarrowFilterA(sample_rate), 
				getNarrowFilterB(sample_rate), activity);

		return factv;
	}
	/**
	 * Get 1 and 2nd Derivative Diff Activity of signal. <br> 
	 *
	 * @param signal	 signal to perform Activity on
	 * @param sample_rate sample rate of signal
	 * @param resolution resolution of signal 
	 *
	 * @return		Array signal of   1 and 2nd Derivative Diff activity of signal
	 */

	public static int [] get12DiffActivity(int [] signal, int sample_rate, int resolution) {

		int [] actv = new int [ signal.length ];
		for (int i=1; i<signal.length; i++) {
			actv[i] = Math.abs(signal[i] - signal[i-1]);
		}
		actv[0] = actv[1];

		int [] activity = new int [signal.length];
		// Sample 0 has no second difference, so it takes the first-difference term alone.
		activity[0] = ACT_DIFF1_SCALE * actv[0];
		for (int i=1; i<signal.length; i++) {
			// This is the sum of the first-difference and second-difference terms used separately
			// in getDiffActivity and get2DiffActivity.
			activity[i] = ACT_DIFF1_SCALE * actv[i] + 
			ACT_DIFF2_SCALE * Math.abs(actv[i] - actv[i-1]);
		}

		int [] factv = Filters.fwdBckFilterInt(getNarrowFilterA(sample_rate), 
				getNarrowFilterB(sample_rate), activity);

		return factv;
	}

	/**
	 * Get Diff -Qt Activity of signal. <br> 
	 *
	 * @param signal	 signal to perform Activity on
	 * @param sample_rate sample rate of signal
	 * @param resolution resolution of signal 
	 *
	 * @return		Array signal of Diff -Qt activity of signal
	 */

	public static int [] getSquareActivity(int [] signal, int sample_rate, int resolution) {

		int DELTA60 = Conversions.msToSamples(60, sample_rate);
		return getSquareActivity(signal, sample_rate, resolution, DELTA60/2);
	}

	/**
	 * Get Diff -Qt Activity of signal. <br> 
	 *
	 * @param signal	 signal to perform Activity on
	 * @param sample_rate sample rate of signal
	 * @param resolution resolution of signal
	 * @param WINDOW	 sample window for algorithm
	 *  
	 * @return		Array signal of Diff -Qt activity of signal
	 */

	public static int [] getSquareActivity(int [] signal, int sample_rate, int resolution, int WINDOW) {
		return getSquareActivity(signal, sample_rate, resolution, WINDOW, 1, 
				ACT_DIFF1_SCALE, ACT_DIFF2_SCALE, ACT_RANGE_SCALE);
	}

	/**
	 * Get Diff -Qt Activity of signal. <br> 
	 *
	 * @param signal	 signal to perform Activity on
	 * @param sample_rate sample rate of signal
	 * @param resolution resolution of signal
	 * @param WINDOW	 sample window for algorithm
	 * @param n_leads	 number of data channels for algorithm
	 * 
	 * @return		Array signal of Diff -Qt activity of signal
	 */

	public static int [] getSquareActivity(int [] signal, int sample_rate, int resolution, 
			int WINDOW, int n_leads) {
		return getSquareActivity(signal, sample_rate, resolution, WINDOW, n_leads,
				ACT_DIFF1_SCALE, ACT_DIFF2_SCALE, ACT_RANGE_SCALE);
	}

	/**
	 * Get Diff - Qt Activity of signal. <br> 
	 *
	 * @param signal	 signal to perform Activity on
	 * @param sample_rate sample rate of signal
	 * @param resolution resolution of signal
	 * @param WINDOW	 sample window for algorithm
	 * @param n_leads	 number of data channels for algorithm
	 * @param DIFF1_SCALE  Scale of 1st derivative
	 * @param DIFF2_SCALE  Scale of 2nd derivative
	 * @param RANGE_SCALE  Scale of range signal
	 * 
	 * @return		Array signal of Diff -Qt activity of signal
	 */

	public static int [] getSquareActivity(int [] signal, int sample_rate, int resolution, 
			int WINDOW, int n_leads, int DIFF1_SCALE, int DIFF2_SCALE, int RANGE_SCALE) {

		int [] actv = new int [ signal.length ];
		for (int i=1; i<signal.length; i++) {
			actv[i] = Math.abs(signal[i] - signal[i-1]);
		}
		actv[0] = actv[1];

		int [] activity = new int [signal.length];
		int starti, stopi;
		starti = 0;
		stopi = starti + WINDOW;
		int rangev = MathFunctions.getRange(signal, starti, stopi);
		// The first sample uses only a forward window from 0 to WINDOW.
		activity[0] = DIFF1_SCALE * actv[0] + 
		DIFF2_SCALE * Math.abs(actv[1]-actv[0]) + rangev*rangev/RANGE_SCALE;
		activity[0] = activity[0] / n_leads;

		for (int i=1; i<signal.length; i++) {
			// Elsewhere the window is i-WINDOW to i+WINDOW, clipped to the array bounds.
			starti = i - WINDOW;
			if (starti < 0) starti = 0;
			stopi = i + WINDOW;
			if (stopi > (actv.length-1)) stopi = actv.length-1;
			rangev = MathFunctions.getRange(signal, starti, stopi);			
			// For example, with scales 8, 64 and 512, differences of 3 then 5 and a range of 64
			// give 24 + 128 + 8 = 160.
			activity[i] = DIFF1_SCALE * actv[i] + 
			DIFF2_SCALE * Math.abs(actv[i]-actv[i-1]) + 
			rangev*rangev/RANGE_SCALE;
			// Integer division by the lead count truncates toward zero.
			activity[i] = activity[i] / n_leads;
		}

		int [] factv = Filters.fwdBckFilterInt(getNarrowFilterA(sample_rate), 
				getNarrowFilterB(sample_rate), activity);

		return factv;
	}

	/**
	 * Get the point of a signal region farthest from the straight line
	 * between its start and end values. <br> 
	 *
	 * @param signal	 signal to perform locate hook on
	 * @param starti 	 index of signal start
	 * @param stopi  	 index of signal end
	 *
	 * @return		sample location of corner, or -1 if starti is past stopi
	 */

	public static int localCorner (int [] signal, int starti, int stopi) {
		// Only stopi is clipped; starti must not be negative.
		if (stopi > (signal.length -1)) stopi = signal.length - 1;
		if (starti > stopi) return -1;
		double maxerr=0;
		int corner = starti;
		double linev = signal[starti];
		double deltav = signal[stopi] - signal[starti];

		// The line runs from the start value to the end value: from 0 to 10 over 5 samples it runs
		// 0, 2.5, 5, 7.5, 10.
		double delta = deltav / (double) (stopi - starti);
		double diff;
		int i;
		for (i=starti; i<=stopi; i++) {
			// Distance is absolute, so points on either side of the line count. Ties keep the
			// first point, and a flat match returns starti.
			diff = Math.abs(linev - signal[i]);
			if (diff > maxerr) {
				maxerr = diff;
				corner = i;
			}
			linev += delta;
		}

		return corner;
	}	

}
