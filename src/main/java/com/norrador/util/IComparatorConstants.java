package com.norrador.util;

/**
*
* Use to set order of a comparator
* @see com.norrador.util.IntegerComparator
* @see com.norrador.util.StringComparator
*
*/
public class IComparatorConstants {
	private IComparatorConstants(){
	}
	
	/**
	 * Matched as prefixes of the upper-cased order argument, so "ascending" and "descending" both
	 * match.
	 */
	public static final String ORDER_ASCEND = "ASCEN";
	public static final String ORDER_DESCEND = "DESCEN";
	
	public static final int ASCEND = 0;
	public static final int DESCEND = 1;
}
