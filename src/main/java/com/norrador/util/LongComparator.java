/*
 * Orders Long keys in sorted collections, ascending by default or in the direction named by a
 * constructor word stored in order_ for compare to read. Its main method takes that word from the
 * first command-line argument and prints sample TreeMap entries in that order.
 */
package com.norrador.util;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class LongComparator implements Comparator<Long> {

	private int order_ = 0;
	
	public LongComparator(){
	}

	/**
	* 
	* @param order The ascending or descending order indicator
	* @throws IllegalArgumentException
	*/
	public LongComparator( String order ) throws IllegalArgumentException {
		if ( order == null ) {
			throw new IllegalArgumentException( "LongComparator::constructor - null order indicator" );
		}
		if ( order.toUpperCase().startsWith(IComparatorConstants.ORDER_ASCEND) ) {
			order_ = IComparatorConstants.ASCEND;
		} else if ( order.toUpperCase().startsWith(IComparatorConstants.ORDER_DESCEND) ) {
			order_ = IComparatorConstants.DESCEND;
		} else {
			throw new IllegalArgumentException( "LongComparator::constructor - invalid order indicator "+order );
		}
	}

	
	@Override
	public int compare(Long time1, Long time2){
		
		// Swapped arguments give reverse natural order; the ascend branch negates it back after
		// clamping to -1, 0 or 1.
		long ldiff = Long.compare(time2, time1);
		int diff = 0;
		if ( ldiff > 0 ) {
			diff = 1;
		} else if ( ldiff < 0) {
			diff = -1;
		}
		
		if( order_ == IComparatorConstants.ASCEND ){
			return -diff;
		} else {
			return diff;
		}
	}
	
	

	public static void main( String[] args ){

		try{
			// Without a first argument, args[0] throws and the catch prints the stack trace.
			TreeMap<Long, String> beatlist = new TreeMap<Long, String>( new LongComparator( args[0] ) );
	      beatlist.put( (long)2, "b" );
	      beatlist.put( (long)3, "c" );
	      beatlist.put( (long)4, "d" );
	      beatlist.put( (long)1, "A" );
	      beatlist.put( (long)6, "f" );
	      beatlist.put( (long)5, "e" );
	      // Each put on key 2 replaces the earlier value, so "xxx" is what gets printed.
	      beatlist.put( (long)2, "bb" );
	      beatlist.put( (long)2, "xxx" );
	
	      Set<Map.Entry<Long, String>> set = beatlist.entrySet();
	
			for ( Map.Entry<Long, String> me : set ) {
	         System.out.println("["+me.getKey()+"] "+me.getValue() );
	      }
		}
		catch(Exception e){
			e.printStackTrace(System.out);
		}	
	}
}
