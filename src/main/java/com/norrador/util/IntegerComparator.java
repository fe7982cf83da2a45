/*
 * Orders Integer keys for sorted collections such as TreeMap, ascending by default or in the
 * direction named by a word given to the constructor. The constructor turns that word into the
 * order_ flag, which compare reads on every call. The main method fills a TreeMap and prints its
 * entries in ascending order.
 */
package com.norrador.util;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
* This is an implementation of Comparator interface used
* in the TreeMap structure. This comparator is to sort a list 
* of integer inputs.
*/
public class IntegerComparator implements Comparator<Integer> {

	/**
	 * Zero is IComparatorConstants.ASCEND, so the no-argument constructor sorts ascending.
	 */
	private int order_ = 0;

	public IntegerComparator(){
	}

	/**
	* @param order The ascending or descending order indicator
	* @throws IllegalArgumentException
	*/
	public IntegerComparator( String order ) throws IllegalArgumentException {
		if ( order == null ) {
			throw new IllegalArgumentException( "IntegerComparator::constructor - null order indicator" );
		}
		// The word is upper-cased and matched by prefix, so "ascending" and "Descend" are accepted
		// but "asc" is rejected.
		if ( order.toUpperCase().startsWith(IComparatorConstants.ORDER_ASCEND) ) {
			order_ = IComparatorConstants.ASCEND;
		} else if ( order.toUpperCase().startsWith(IComparatorConstants.ORDER_DESCEND) ) {
			order_ = IComparatorConstants.DESCEND;
		} else {
			throw new IllegalArgumentException( "IntegerComparator::constructor - invalid order indicator "+order );
		}
	}


	@Override
	public int compare(Integer o1, Integer o2){

		// The arguments are swapped, giving reverse natural order, which the ascend branch negates
		// back after clamping to -1, 0 or 1. Null arguments throw when unboxed.
		int ldiff = Integer.compare(o2.intValue(), o1.intValue());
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
			TreeMap<Integer, String> beatlist = new TreeMap<Integer, String>( new IntegerComparator() );
			beatlist.put( 2, "b" );
			// Equal keys compare as 0, so this put replaces "b" and only "[2] x" is printed.
			beatlist.put( 2, "x" );
			beatlist.put( 3, "c" );
			beatlist.put( 4, "d" );
			beatlist.put( 1, "A" );
			beatlist.put( 6, "f" );
			beatlist.put( 5, "e" );
	
			Set<Map.Entry<Integer, String>> set = beatlist.entrySet();
	
			Iterator<Map.Entry<Integer, String>> it = set.iterator();
			while (it.hasNext()) {
	      	Map.Entry<Integer, String> entry = it.next();
	         System.out.println("["+entry.getKey()+"] "+entry.getValue() );
	      }
		}
		catch(Exception e){
			e.printStackTrace(System.out);
		}

	}

}
