package com.norrador.ecg.measurements;

/**
 * Static helpers that turn per-lead ST amplitudes and elevation thresholds into regional ST
 * elevation results. The plain variants return a nonzero code when a region qualifies. The C
 * variants return the largest qualifying primary-lead amplitude.
 */
public final class MxUtil
{

	/**
	 * Marks that no region has been evaluated yet in getSTElevationScaled, which keeps that case
	 * apart from a real contribution of 0. It equals 32767, so a contribution of exactly 32767
	 * would be read as no region evaluated.
	 */
	private static final int INVALID_SCORE = Short.MAX_VALUE;
	
	/*
	 *   Lateral: Primary lead 0, ST Elevation,
	 *              AND backup leads (1 or 4 or 10 or 11) ST Elevation
	 *            OR Primary lead 4, ST Elevation,
	 *              AND backup leads (0 or 11) ST Elevation
	 *            OR Primary lead 10, ST Elevation,
	 *              AND backup leads (0 or 1 or 9 or 11) ST Elevation
	 *            OR Primary lead 11, ST Elevation,
	 *              AND backup leads (0 or 1 or 4 or 10) ST Elevation
	 *   
	 *   Each satisfied condition appends a decimal digit 1 to the result.
	 */
	public static int getLatSTElevation( int primary_elevation, int backup_elevation, int[] st_amplitude ) 
	{
		// The result is built from decimal digits, all of them 1. If the conditions for leads 0
		// and 10 hold, the result is 11; if all four hold, it is 1111. Callers only test for a
		// value above 0, and four digits cannot overflow an int.
		int lateral_st_elev = 0;

		if ( isSTElevated( 0, primary_elevation, st_amplitude ) &&
				(isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 4, backup_elevation, st_amplitude ) ||
				isSTElevated( 10, backup_elevation, st_amplitude ) ||
				isSTElevated( 11, backup_elevation, st_amplitude )) ) {
			lateral_st_elev = 1;
		}
		if ( isSTElevated( 4, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude ) ||
				isSTElevated( 11, backup_elevation, st_amplitude )) )  {
			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		if ( isSTElevated( 10, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude ) ||
				isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 9, backup_elevation, st_amplitude ) ||
				isSTElevated( 11, backup_elevation, st_amplitude ))) {
			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		if ( isSTElevated( 11, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude ) ||
				isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 4, backup_elevation, st_amplitude ) ||
				isSTElevated( 10, backup_elevation, st_amplitude ))) {
			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		// Returns 0 when no primary lead qualifies. A primary lead qualifies only if at least one
		// of its backup leads is also elevated against backup_elevation.
		return lateral_st_elev;
	}

	/*
	 *   6-lead version of getLatSTElevation
	 *   
	 *   Lateral:   Primary lead 0, ST Elevation,
	 *                AND backup leads (1 or 4) ST Elevation
	 *              OR Primary lead 4, ST Elevation,
	 *                AND backup lead 0 ST Elevation
	 *    
	 */
	public static int get6LLatSTElevation( int primary_elevation, int backup_elevation, int[] st_amplitude ) 
	{
		// Uses the same digit encoding as getLatSTElevation, so the result is 0, 1 or 11.
		int lateral_st_elev = 0;
		
		if ( isSTElevated( 0, primary_elevation, st_amplitude ) &&
				(isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 4, backup_elevation, st_amplitude )) ) {
			lateral_st_elev = 1;
		}
		if ( isSTElevated( 4, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude )) ) 
		{
			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		return lateral_st_elev;
	}

	/*
	 *   Lateral ST Elevated
	 *   
	 *   Returns the lateral ST elevation Contribution.  Contribution equal to the maximal V or Limb lead ST
	 *     amplitude in the region (if it is denoted as elevated in the region; otherwise, 0)
	 *     
	 *   This is the continuous value equivalent of getLatSTElevation.
	 *     
	 */
	public static int getLatSTElevationC( int primary_elevation, int backup_elevation, int[] st_amplitude ) 
	{
		int lateral_st_elev = 0;
		// This starts at 0, so the result is never negative. Qualifying leads with an amplitude of
		// 0 or below give the same 0 as no qualifying lead.
		int max_ste = 0;

		if ( isSTElevated( 0, primary_elevation, st_amplitude ) &&
				(isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 4, backup_elevation, st_amplitude ) ||
				isSTElevated( 10, backup_elevation, st_amplitude ) ||
				isSTElevated( 11, backup_elevation, st_amplitude )) ) 
		{
			// Only the primary lead's amplitude counts. Elevated backup leads confirm the
			// condition but never set the maximum.
			if ( st_amplitude[0] > max_ste ) max_ste = st_amplitude[0]; 
			
			lateral_st_elev = 1;
		}
		if ( isSTElevated( 4, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude ) ||
				isSTElevated( 11, backup_elevation, st_amplitude )) )  
		{
			if ( st_amplitude[4] > max_ste ) max_ste = st_amplitude[4]; 

			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		if ( isSTElevated( 10, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude ) ||
				isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 9, backup_elevation, st_amplitude ) ||
				isSTElevated( 11, backup_elevation, st_amplitude ))) 
		{
			if ( st_amplitude[10] > max_ste ) max_ste = st_amplitude[10]; 

			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		if ( isSTElevated( 11, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude ) ||
				isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 4, backup_elevation, st_amplitude ) ||
				isSTElevated( 10, backup_elevation, st_amplitude ))) 
		{
			if ( st_amplitude[11] > max_ste ) max_ste = st_amplitude[11]; 

			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		// Returns the largest amplitude, not the digit code. If leads 0 and 11 qualify at 120 and
		// 180, the result is 180.
		return max_ste;
	}
	
	/**
	 * 6-lead version of getLatSTElevationC
	 */
	public static int get6LLatSTElevationC( int primary_elevation, int backup_elevation, int[] st_amplitude ) 
	{
		int lateral_st_elev = 0;
		// As in getLatSTElevationC, the maximum cannot fall below 0.
		int max_ste = 0;

		if ( isSTElevated( 0, primary_elevation, st_amplitude ) &&
				(isSTElevated( 1, backup_elevation, st_amplitude ) ||
				isSTElevated( 4, backup_elevation, st_amplitude )) ) 
		{
			if ( st_amplitude[0] > max_ste ) max_ste = st_amplitude[0]; 
			
			lateral_st_elev = 1;
		}
		if ( isSTElevated( 4, primary_elevation, st_amplitude ) &&
				(isSTElevated( 0, backup_elevation, st_amplitude )) )  
		{
			if ( st_amplitude[4] > max_ste ) max_ste = st_amplitude[4]; 

			lateral_st_elev = lateral_st_elev * 10 + 1;
		}
		return max_ste;
	}
	
	/*
	 *   Anterior: V1 to V4 
	 *   
	 *   Anterior:  Primary Lead V1, ST Elevation, 
	 *                AND 2ndary Lead V2 ST Elevation 
	 *              OR Primary Lead V2, ST Elevation,
	 *                AND 2ndary Leads (V1 or V3) ST Elevation  
	 *              OR Primary Lead V3, ST Elevation,
	 *                AND 2ndary Leads (V2 or V4) ST Elevation 
	 *              OR Primary Lead V4, ST Elevation,
	 *                AND 2ndary Leads (V3 or V5) ST Elevation
	 *    
	 */
	public static int getAntSTElevation( int primary_elevation, int backup_elevation, int[] st_amplitude ) 
	{
		// Uses the same digit encoding as getLatSTElevation over the four anterior conditions, so
		// the result is 0, 1, 11, 111 or 1111.
		int anterior_st_elev = 0;

		if ( isSTElevated( 6, primary_elevation, st_amplitude ) &&
				isSTElevated( 7, backup_elevation, st_amplitude )) 
		{
			anterior_st_elev = 1;
		}
		if ( isSTElevated( 7, primary_elevation, st_amplitude ) &&
				(isSTElevated( 6, backup_elevation, st_amplitude ) ||
				isSTElevated( 8, backup_elevation, st_amplitude ))) {
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		if ( isSTElevated( 8, primary_elevation, st_amplitude ) &&
				(isSTElevated( 7, backup_elevation, st_amplitude ) ||
				 isSTElevated( 9, backup_elevation, st_amplitude )))  
		{
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		if ( isSTElevated( 9, primary_elevation, st_amplitude ) &&
				(isSTElevated( 8, backup_elevation, st_amplitude ) ||
						isSTElevated( 10, backup_elevation, st_amplitude ))) 
		{
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		return anterior_st_elev;
	}

	/*
	 *   Anterior ST Elevated
	 *   
	 *   Returns the anterior ST elevation Contribution.  Contribution equal to the maximal V or Limb lead ST
	 *     amplitude in the region (if it is denoted as elevated in the region; otherwise, 0)
	 *     
	 *   This is the continuous value equivalent of getAntSTElevation.
	 *     
	 */
	public static int getAntSTElevationC( int primary_elevation, int backup_elevation, int[] st_amplitude ) 
	{
		int anterior_st_elev = 0;
		// The maximum starts at 0, so amplitudes of 0 or below leave the result at 0.
		int max_ste = 0;
		
		if ( isSTElevated( 6, primary_elevation, st_amplitude ) &&
				isSTElevated( 7, backup_elevation, st_amplitude )) 
		{
			if ( st_amplitude[6] > max_ste ) max_ste = st_amplitude[6]; 
			anterior_st_elev = 1;
		}
		if ( isSTElevated( 7, primary_elevation, st_amplitude ) &&
				(isSTElevated( 6, backup_elevation, st_amplitude ) ||
				isSTElevated( 8, backup_elevation, st_amplitude ))) 
		{
			if ( st_amplitude[7] > max_ste ) max_ste = st_amplitude[7]; 
			
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		if ( isSTElevated( 8, primary_elevation, st_amplitude ) &&
				(isSTElevated( 7, backup_elevation, st_amplitude ) ||
				 isSTElevated( 9, backup_elevation, st_amplitude )))  
		{
			if ( st_amplitude[8] > max_ste ) max_ste = st_amplitude[8]; 
			
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		if ( isSTElevated( 9, primary_elevation, st_amplitude ) &&
				(isSTElevated( 8, backup_elevation, st_amplitude ) ||
						isSTElevated( 10, backup_elevation, st_amplitude ))) 
		{
			if ( st_amplitude[9] > max_ste ) max_ste = st_amplitude[9]; 
			
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		return max_ste;
	}
	
	/*
	 *   Right Anterior:  Primary Lead V1, ST Elevation, 
	 *                AND 2ndary Lead V2 ST Elevation 
	 *              OR Primary Lead V2, ST Elevation,
	 *                AND 2ndary Leads (V1 or V3) ST Elevation  
	 *    
	 */
	public static int getRightAntSTElevation( int primary_threshold, int backup_threshold, int[] st_amplitude ) 
	{
		// Covers only the first two conditions of getAntSTElevation, so the result is 0, 1 or 11.
		int anterior_st_elev = 0;

		if ( isSTElevated( 6, primary_threshold, st_amplitude ) &&
				isSTElevated( 7, backup_threshold, st_amplitude )) 
		{
			anterior_st_elev = 1;
		}
		if ( isSTElevated( 7, primary_threshold, st_amplitude ) &&
				(isSTElevated( 6, backup_threshold, st_amplitude ) ||
				isSTElevated( 8, backup_threshold, st_amplitude ))) {
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		return anterior_st_elev;
	}
	/**
	 * Continuous value version of getRightAntSTElevation
	 */
	public static int getRightAntSTElevationC( int primary_threshold, int backup_threshold, int[] st_amplitude ) 
	{
		// Reads st_amplitude[6] and [7] directly, and its result is never below 0.
		int anterior_st_elev = 0;
		int max_ste = 0;

		if ( isSTElevated( 6, primary_threshold, st_amplitude ) &&
				isSTElevated( 7, backup_threshold, st_amplitude )) 
		{
			if ( st_amplitude[6] > max_ste ) max_ste = st_amplitude[6]; 
			
			anterior_st_elev = 1;
		}
		if ( isSTElevated( 7, primary_threshold, st_amplitude ) &&
				(isSTElevated( 6, backup_threshold, st_amplitude ) ||
				isSTElevated( 8, backup_threshold, st_amplitude ))) {
			
			if ( st_amplitude[7] > max_ste ) max_ste = st_amplitude[7]; 
			
			anterior_st_elev = anterior_st_elev * 10 + 1;
		}
		return max_ste;
	}

	
	/*   
	 * Returns one (1) if there is resultant ST Elevation in lead
	 *   aVR with either the V1 or the V2 lead having ST Depression
	 *   
	 */
	public static int getaVRSTElevation( int primary_threshold, int backup_threshold, int[] st_amplitude ) 
	{
		// This gets at most one digit, so the result is 0 or 1. Unlike the other regions, the
		// backup leads here must be depressed, not elevated.
		int avr_st_elev = 0;

		if ( isSTElevated( 3, primary_threshold, st_amplitude ) &&
				(isSTDepressed( 6, backup_threshold, st_amplitude ) ||
				 isSTDepressed( 7, backup_threshold, st_amplitude ))) {
			avr_st_elev = avr_st_elev * 10 + 1;
		}
		return avr_st_elev;
	}
	
	/*   
	 * Continuous value version of getaVRSTElevation
	 * 
	 * Returns contribution value for aVR if there is resultant ST Elevation in lead
	 *   aVR with either the V1 or the V2 lead having ST Depression
	 *   
	 */
	public static int getaVRSTElevationC( int primary_threshold, int backup_threshold, int[] st_amplitude ) 
	{
		// Returns st_amplitude[3] when the condition holds and that amplitude is above 0;
		// otherwise it returns 0.
		int avr_st_elev = 0;
		int max_ste = 0;

		if ( isSTElevated( 3, primary_threshold, st_amplitude ) &&
				(isSTDepressed( 6, backup_threshold, st_amplitude ) ||
				 isSTDepressed( 7, backup_threshold, st_amplitude ))) 
		{
			if ( st_amplitude[3] > max_ste ) max_ste = st_amplitude[3]; 

			avr_st_elev = avr_st_elev * 10 + 1;
		}
		return max_ste;
	}

	
	public static boolean isAntSTElevation( int primary_elevation, int backup_elevation, boolean lvh,
			boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
	{
		int anterior_st_elev = 0;

		System.out.println ( "MXUtil::isAntSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );
				
		// If any of erepol, ep or pericard is set, every region is suppressed and the method
		// returns false.
		if ( !erepol && !ep && !pericard ) { // no abs.
			
			// The order matters here. lbbb is tested before rbbb, so when both are set the
			// anterior region gives no result. lvh is only consulted when neither is set.
			if ( lbbb ) { // do not allow anterior region STE -- they may be the result of lbbb.
			}
			else if ( rbbb ) {
				// With rbbb, only the right anterior subset counts, which is the first two
				// anterior conditions.
				anterior_st_elev = getRightAntSTElevation( primary_elevation, backup_elevation, st_amplitude ); 
			}
			else if ( !lvh ) { // do not allow anterior region STE -- they may be the result of Voltage changes
				anterior_st_elev = getAntSTElevation( primary_elevation, backup_elevation, st_amplitude );
			}
			if ( anterior_st_elev > 0 ) { 
				return true;
			}
		}
		return false;
	}
	
	public static boolean isLatSTElevation( int primary_elevation, int backup_elevation, boolean lvh,
			boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
	{
		int lateral_st_elev = 0;

		System.out.println ( "MXUtil::isLatSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );

		if ( !erepol && !ep && !pericard ) { // no abs.
			// lbbb takes precedence over rbbb. With lbbb the lateral region is evaluated even when
			// lvh is set, while rbbb alone always gives false.
			if ( lbbb ) { // allow lateral leads to be the result of lbbb, return lat lead STE.
				lateral_st_elev = getLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
				System.out.println ( "Allow lateral STElev in LBBB => " + lateral_st_elev );
			}
			else if ( rbbb ) {
			}
			else if ( !lvh ) { // do not allow lateral region STE -- they may be the result of Voltage changes
				lateral_st_elev = getLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
			}
			if ( lateral_st_elev > 0 ) { 
				return true;
			}
		}
		return false;
	}

	
	/**
	 * This is the six-lead form of isLatSTElevation. It follows the same flag precedence but uses
	 * only the two lateral conditions of get6LLatSTElevation.
	 */
	public static boolean is6LLatSTElevation( int primary_elevation, int backup_elevation, boolean lvh,
			boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
	{
		int lateral_st_elev = 0;

		System.out.println ( "MXUtil::isLatSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );

		if ( !erepol && !ep && !pericard ) { // no abs.
			if ( lbbb ) { // allow lateral leads to be the result of lbbb, return lat lead STE.
				lateral_st_elev = get6LLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
				System.out.println ( "Allow lateral STElev in LBBB => " + lateral_st_elev );
			}
			else if ( rbbb ) {
			}
			else if ( !lvh ) { // do not allow lateral region STE -- they may be the result of Voltage changes
				lateral_st_elev = get6LLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
			}
			if ( lateral_st_elev > 0 ) { 
				return true;
			}
		}
		return false;
	}

	
	/*
	 * Possible reasons to suppress Inf ST findings:
	 * 
	 * (a) LVH (?)
	 * (b) RBBB
	 * (c) LBBB (?)
	 * (d) Early repolarization
	 * (e) Epicardial injury
	 * (f) Pericardititis
	 * 
	 */
    public static boolean isInfSTElevation( int primary_elevation, int backup_elevation, boolean lvh,
           		boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
    {
    	int inferior_st_elev = 0;
    	
		System.out.println ( "MXUtil::isInfSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );				

		if ( !erepol && !ep && !pericard ) { // no abs.
	    	// Any one of lbbb, rbbb or lvh makes the method return false, whatever the amplitudes
	    	// are.
	    	if ( !lbbb && !rbbb && !lvh ) { // do not allow Inf region STE if LBBB, RBBB, and/or LVH conds present
	    		inferior_st_elev = getInfSTElevation( primary_elevation, backup_elevation, st_amplitude );
	    	}
			if ( inferior_st_elev > 0 ) { 
	        	return true;
	        }
		}
    	return false;
    }
    
    /*
     * Same as isInfSTElevation, but for six-lead ECG.
     */
    public static boolean is6LInfSTElevation( int primary_elevation, int backup_elevation, boolean lvh,
       		boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
    {
    	int inferior_st_elev = 0;
    	
		System.out.println ( "MXUtil::isInfSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );				

		if ( !erepol && !ep && !pericard ) { // no abs.
	    	if ( !lbbb && !rbbb && !lvh ) { // do not allow Inf region STE if LBBB, RBBB, and/or LVH conds present
	    		inferior_st_elev = get6LInfSTElevation( primary_elevation, backup_elevation, st_amplitude );
	    	}
			if ( inferior_st_elev > 0 ) { 
	        	return true;
	        }
		}
    	return false;
    }
    
	/**
	 * Returns flag_value unchanged when any permitted region qualifies, and 0 otherwise. The
	 * permitted regions follow the precedence used above: with lbbb only lateral, otherwise with
	 * rbbb only right anterior, otherwise without lvh all three. lvh without lbbb or rbbb permits
	 * none.
	 */
	public static double getSTElevation( int primary_elevation, int backup_elevation, double flag_value, boolean lvh,
			boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
	{
		int lateral_st_elev = 0;
		int inferior_st_elev = 0;
		int anterior_st_elev = 0;

		System.out.println ( "MXUtil::getSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );
				
		if ( !erepol && !ep && !pericard ) { // no abs.
			
			if ( lbbb ) { // only the lateral region STE is allowed in lbbb.
				lateral_st_elev = getLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
				System.out.println ( "Allow lateral STElev in LBBB => " + lateral_st_elev );
			}
			else if ( rbbb ) {
				anterior_st_elev = getRightAntSTElevation( primary_elevation, backup_elevation, st_amplitude ); 
				System.out.println ( "Allow right anterior STElev in RBBB => " + anterior_st_elev );
			}
			else if ( !lvh ) { 
				inferior_st_elev = getInfSTElevation( primary_elevation, backup_elevation, st_amplitude );
				lateral_st_elev = getLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
				anterior_st_elev = getAntSTElevation( primary_elevation, backup_elevation, st_amplitude ); 
				System.out.println ( "All areas => Inf " + inferior_st_elev + ", Lat " + lateral_st_elev + " Ant " + anterior_st_elev );
			}
			System.out.println ( "ST elevation: p " + primary_elevation + " b " + backup_elevation + " inf " + inferior_st_elev + " lat " + lateral_st_elev + " ant " + anterior_st_elev );

			if ( ((inferior_st_elev + lateral_st_elev + anterior_st_elev) > 0) ) { 
				return flag_value;
			}
		}
		return 0;
	}
	
	/**
	 * This is the six-lead form of getSTElevation. The anterior region is never evaluated, so with
	 * rbbb set and lbbb not set the result is always 0.
	 */
	public static double get6LSTElevation( int primary_elevation, int backup_elevation, double flag_value, boolean lvh,
			boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
	{
		int lateral_st_elev = 0;
		int inferior_st_elev = 0;
		int anterior_st_elev = 0;

		System.out.println ( "MXUtil::get6LSTElevation - primary  " + primary_elevation + " secondary " + backup_elevation );
				
		if ( !erepol && !ep && !pericard ) { // no abs.
			
			if ( lbbb ) { // only the lateral region STE is allowed in lbbb.
				lateral_st_elev = get6LLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
				System.out.println ( "Allow lateral STElev in LBBB => " + lateral_st_elev );
			}
			else if ( rbbb ) {
				anterior_st_elev = 0; 
				System.out.println ( "Allow right anterior STElev in RBBB => " + anterior_st_elev );
			}
			else if ( !lvh ) { 
				inferior_st_elev = get6LInfSTElevation( primary_elevation, backup_elevation, st_amplitude );
				lateral_st_elev = get6LLatSTElevation( primary_elevation, backup_elevation, st_amplitude );
				anterior_st_elev = 0; 
				System.out.println ( "All areas => Inf " + inferior_st_elev + ", Lat " + lateral_st_elev + " Ant " + anterior_st_elev );
			}
			System.out.println ( "ST elevation: p " + primary_elevation + " b " + backup_elevation + " inf " + inferior_st_elev + " lat " + lateral_st_elev + " ant " + anterior_st_elev );

			if ( ((inferior_st_elev + lateral_st_elev + anterior_st_elev) > 0) ) { 
				return flag_value;
			}
		}
		return 0;
	}
	

	/*
	 * Returns the largest regional ST elevation contribution divided by 100,
	 *   limited to twice flag_value; 0 if no region was evaluated.
	 */
// Algorithm using Continuous ST Elevation values
	
	
	public static double getSTElevationScaled( int primary_elevation, int backup_elevation, double flag_value, boolean lvh,
			boolean rbbb, boolean lbbb, boolean erepol, boolean ep, boolean pericard, int[] st_amplitude )
	{
		// Stays 0 when erepol, ep or pericard suppresses the check. It also stays 0 when lvh is
		// set without lbbb or rbbb, because then no region is evaluated.
		double flag = 0;
		int lateral_st_elev = 0;
		int inferior_st_elev = 0;
		int anterior_st_elev = 0;
		int max_ste = INVALID_SCORE;

		System.out.println ( "MXUtil::getSTElevationScaled - primary  " + primary_elevation + " secondary " + backup_elevation );				

		if ( !erepol && !ep && !pericard ) { 
			
			if ( lbbb ) {
				lateral_st_elev = getLatSTElevationC( primary_elevation, backup_elevation, st_amplitude );
				System.out.println ( "Allow lateral STElev in LBBB => " + lateral_st_elev );
				// The INVALID_SCORE test lets the first evaluated region set the maximum even when
				// its contribution is 0.
				if ( (max_ste == INVALID_SCORE) || (lateral_st_elev > max_ste) ) {
					max_ste = lateral_st_elev;
				}
			}
			else if ( rbbb ) {
				anterior_st_elev = getRightAntSTElevationC( primary_elevation, backup_elevation, st_amplitude ); 
				System.out.println ( "Allow right anterior STElev in RBBB => " + anterior_st_elev );
				if ( (max_ste == INVALID_SCORE) || (anterior_st_elev > max_ste) ) {
					max_ste = anterior_st_elev;
				}
			}
			else if ( !lvh ) { // allow all areas
				inferior_st_elev = getInfSTElevationC( primary_elevation, backup_elevation, st_amplitude );
				if ( (max_ste == INVALID_SCORE) || (inferior_st_elev > max_ste) ) {
					max_ste = inferior_st_elev;
				}
				lateral_st_elev = getLatSTElevationC( primary_elevation, backup_elevation, st_amplitude );
				if ( (max_ste == INVALID_SCORE) || (lateral_st_elev > max_ste) ) {
					max_ste = lateral_st_elev;
				}
				anterior_st_elev = getAntSTElevationC( primary_elevation, backup_elevation, st_amplitude ); 
				if ( (max_ste == INVALID_SCORE) || (anterior_st_elev > max_ste) ) {
					max_ste = anterior_st_elev;
				}
				System.out.println ( "All areas => Inf " + inferior_st_elev + ", Lat " + lateral_st_elev + " Ant " + anterior_st_elev );
			}

			// A region whose contribution is 0 still passes this test and yields a flag of 0.
			if ( max_ste != INVALID_SCORE ) { // at least one region was evaluated
				// Scales by 100, so a maximum of 150 gives 1.5. With flag_value 0.5, that is
				// limited to 1.0 below.
				flag = (double)max_ste / 100.0d;
				if ( flag > (flag_value * 2) ) {
					flag = (flag_value * 2);	// limit to 2x the scaling factor
				}
			}
			System.out.println ( "ST elevation: p " + primary_elevation + " b " + backup_elevation + " inf " + inferior_st_elev + " lat " + lateral_st_elev + " ant " + anterior_st_elev + " max_ste " + max_ste + " >>> " + flag );
		}

		// Unlike getSTElevation, the result tracks the amplitude instead of returning flag_value
		// unchanged, and it is never above flag_value * 2.
		return flag;
	}

}
