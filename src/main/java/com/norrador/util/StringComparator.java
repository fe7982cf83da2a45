/*
 * Orders String keys for sorted collections, ascending or descending by a constructor word, and
 * lets null keys take part by comparing them as the text "null". The main method builds a TreeMap
 * whose order comes from the first command-line argument, inserts a null key among the sample
 * entries, and prints them.
 */
package com.norrador.util;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
*
* This is an implementation of Comparator interface used
* in the TreeMap structure. This comparator is to sort a list 
* of string inputs.
*/
public class StringComparator implements Comparator<String> {

	/**
	 * Zero is IComparatorConstants.ASCEND, the order used when no word is given.
	 */
	private int order_ = 0;
	
	public StringComparator(){
	}

	/**
	* @param order The ascending or descending order indicator
	* @throws IllegalArgumentException
	*/
	public StringComparator( String order ) throws IllegalArgumentException {
		if ( order == null ) {
			throw new IllegalArgumentException( "StringComparator::constructor - null order indicator" );
		}
		if ( order.toUpperCase().startsWith(IComparatorConstants.ORDER_ASCEND) ) {
			order_ = IComparatorConstants.ASCEND;
		} else if ( order.toUpperCase().startsWith(IComparatorConstants.ORDER_DESCEND) ) {
			order_ = IComparatorConstants.DESCEND;
		} else {
			throw new IllegalArgumentException( "StringComparator::constructor - invalid order indicator "+order );
		} 
	}


	public static final long serialVersionUID(){
		return (long)0;
	}
	
	@Override
	public int compare(String o1, String o2){

		// Because null becomes the text "null", a null key and the string "null" are the same
		// TreeMap key.
		String s1 = (o1==null)?"null":(o1.toString());
		String s2 = (o2==null)?"null":(o2.toString());

		if( order_ == IComparatorConstants.ASCEND ){
			// String.compareTo is case-sensitive by character code, so "A" sorts before "b".
			return s1.compareTo(s2);
		} else {
			return -s1.compareTo(s2);
		}
	}
	
	

	public static void main( String[] args ){

		try{
			TreeMap<String, String> beatlist = new TreeMap<String, String>( new StringComparator( args[0] ) );
	      beatlist.put( "b", "b" );
	      beatlist.put( "c", "c" );
	      beatlist.put( "d", "d" );
	      beatlist.put( "A", "A" );
	      beatlist.put( "f", "f" );
	      // Ascending output runs A, b, c, d, f and then the null key, printed as "[null] e".
	      beatlist.put( null, "e" );
	
	      Set<Map.Entry<String, String>> set = beatlist.entrySet();
	
			for ( Map.Entry<String,String> me : set ) {
	         System.out.println("["+me.getKey()+"] "+me.getValue() );
	      }
		}
		catch(Exception e){
			e.printStackTrace(System.out);
		}	
	}
}
