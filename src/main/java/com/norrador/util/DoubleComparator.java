package com.norrador.util;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

//===============================================================================
//pkg.class DoubleComparator
//
/**
 * Comparator for double (java.lang.Double); allows Double objects to be sorted
 * ascending or descending
 * <p><i>The ordering imposed by a comparator c on a set of elements S is said to
 * be <b>consistent with equals</b> (ref. {@link Comparator})if and only if
 * c.compare(e1, e2)==0 has the same boolean value as e1.equals(e2) for every
 * e1 and e2 in S.</i>
 *
 * @see Comparator
 *
 */
//===============================================================================
public class DoubleComparator
	implements Comparator<Double> {

	/**
	 * 0 means ascending and 1 means descending, fixed at construction.
	 */
	private int order_	= 0;				// ascending

//===============================================================================
//pkg.class()
//
/**
 * Create an Double comparator with default ascending order; there is no specified
 * way to change order for an existing object
 */
//===============================================================================
	public DoubleComparator() {
	}
//===============================================================================
//pkg.class(String)
//
/**
 * Create a Double comparator with specified ascending/descending order; there is
 * no specified way to change order for an existing object
 *
 * @param order String: if it starts with the ascending indicator, order is ascending;
 * 	if it starts with the descending indicator, order is descending;  criteria is case insensitive
 * @throws IllegalArgumentException if argument does not contain a ascending/descending
 * 	ordering indicator
 */
//===============================================================================
	public DoubleComparator(String order)
		throws IllegalArgumentException {
		if (order == null) {
			throw new IllegalArgumentException(
				"DoubleComparator::constructor - null order indicator");
		}
		// Prefix match, case-insensitive. Any other word, including an empty one, throws.
		if (order.toUpperCase().startsWith("ASCEN")) {
			order_	= 0;
		} else {
			if (order.toUpperCase().startsWith("DESCEN")) {
				order_	= 1;
			} else {
				throw new IllegalArgumentException(
					"DoubleComparator::constructor - invalid order indicator " +
					order);
			}
		}
	}
//===============================================================================
//pkg.pub int    compare(Double,Double)
//
/**
 * Default comparison (java.util.Comparator)
 *
 * @param time1 Double
 * @param time2 Double
 * @return int
 *      < 0 if double1 < double2
 *        0 if double1 == double2
 *      > 0 if double1 > double2
 * @return see method description
 */
//===============================================================================
	@Override
    public int compare(Double time1, Double time2) {
		// Unboxing a null argument throws NullPointerException. If either value is NaN, ddiff is
		// NaN, both tests below fail, and the pair compares as 0.
		double ddiff= time2 - time1;
		int diff	= 0;
		if (ddiff > 0.0) {
			diff = 1;
		} else {
			if (ddiff < 0.0) {
				diff = -1;
			}
		}
		// Negating the sign of time2 - time1 gives ascending order: compare(1.0, 2.0) returns -1.
		if (order_ == 0) {
			return -diff;
		} else {
			return diff;
		}
	}
//===============================================================================
//pkg.main
//
/**
 * For testing
 *
 */
//===============================================================================
	public static void main(String[] args) {
		try {
			// args[0] must hold the order word. Without it, the index exception is caught and
			// printed below.
			TreeMap<Double,String> beatlist = new TreeMap<Double,String>(new DoubleComparator(args[0]));
			beatlist.put(2.0,"b");
			beatlist.put(3.0,"c");
			beatlist.put(4.0,"d");
			beatlist.put(1.0,"A");
			beatlist.put(6.0,"f");
			beatlist.put(5.0,"e");
			// Equal keys compare as 0, so the TreeMap keeps a single 2.0 entry and the last put
			// wins; it prints "xxx".
			beatlist.put(2.0,"bb");
			beatlist.put(2.0,"xxx");
			Set<Map.Entry<Double,String>> set = beatlist.entrySet();
			for (Map.Entry<Double,String> me : set) {
				System.out.println("["+me.getKey()+"] "+me.getValue());
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}
}
