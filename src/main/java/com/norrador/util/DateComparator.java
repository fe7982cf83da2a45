package com.norrador.util;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

//===============================================================================
//pkg.class DateComparator
//
/**
 * Comparator for java.util.Date; allows dates to be sorted ascending or descending
 * <p><i>The ordering imposed by a comparator c on a set of elements S is said to
 * be <b>consistent with equals</b> (ref. {@link Comparator})if and only if
 * c.compare(e1, e2)==0 has the same boolean value as e1.equals(e2) for every
 * e1 and e2 in S.</i>
 * <p>This is true for this comparator since dates are compared by their
 * millisecond time values.
 *
 * @see Comparator
 *
 */
//===============================================================================
public class DateComparator
	implements Comparator<Date> {

	/**
	 * 0 means ascending and 1 means descending. The value is fixed once the comparator is
	 * constructed.
	 */
	private int order_	= 0;				// ascending
//===============================================================================
//pkg.class()
//
/**
 * Create a date comparator with default ascending order; there is no specified
 * way to change order for an existing object
 */
//===============================================================================
	public DateComparator() {
	}
//===============================================================================
//pkg.class(String)
//
/**
 * Create a date comparator with specified ascending/descending order; there is
 * no specified way to change order for an existing object
 *
 * @param order String: if it starts with the ascending indicator, order is ascending;
 * 	if it starts with the descending indicator, order is descending;  criteria is case insensitive
 * @throws IllegalArgumentException if argument does not contain a ascending/descending
 * 	ordering indicator
 */
//===============================================================================
	public DateComparator(String order)
		throws IllegalArgumentException {
		if (order == null) {
			throw new IllegalArgumentException(
				"LongComparator::constructor - null order indicator");
		}
		// Only the prefix is tested, case-insensitively: "ascending", "Ascend" and "ASCENDANT" all
		// give ascending. Any other word, including an empty one, throws.
		if (order.toUpperCase().startsWith("ASCEN")) {
			order_	= 0;
		} else {
			if (order.toUpperCase().startsWith("DESCEN")) {
				order_	= 1;
			} else {
				throw new IllegalArgumentException(
					"LongComparator::constructor - invalid order indicator " +
					order);
			}
		}
	}
//===============================================================================
//pkg.pub int    compare(Date,Date)
//
/**
 * Default comparison (java.util.Comparator)
 *
 * @param time1 Date
 * @param time2 Date
 * @return int
 *      < 0 if date1 < date2
 *        0 if date1 == date2
 *      > 0 if date1 > date2
 * @return see method description
 */
//===============================================================================
	@Override
    public int compare(Date time1, Date time2) {
		// Only the sign of ldiff is kept, as -1, 0 or 1. Equal millisecond values give 0, so a
		// TreeMap treats them as one key. A null argument throws NullPointerException.
		long ldiff= time2.getTime() - time1.getTime();
		int diff	= 0;
		if (ldiff > 0) {
			diff = 1;
		} else {
			if (ldiff < 0) {
				diff = -1;
			}
		}
		// diff is the sign of time2 - time1, so negating it gives ascending order. For example, a
		// 1990 date against a 1991 date yields -1.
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
			// The default constructor orders ascending, so entries print oldest first whatever the
			// insertion order.
			TreeMap<Date,String> beatlist = new TreeMap<Date,String>(new DateComparator());
			Calendar cal = new GregorianCalendar();
			// Only the year is set. Month, day and time come from the current moment, so the seven
			// dates are exactly one year apart.
			cal.set(Calendar.YEAR,1990);
			Date d1 = new Date(cal.getTime().getTime());
			cal.add(Calendar.YEAR,1);
			Date d2 = new Date(cal.getTime().getTime());
			cal.add(Calendar.YEAR,1);
			Date d3 = new Date(cal.getTime().getTime());
			cal.add(Calendar.YEAR,1);
			Date d4 = new Date(cal.getTime().getTime());
			cal.add(Calendar.YEAR,1);
			Date d5 = new Date(cal.getTime().getTime());
			cal.add(Calendar.YEAR,1);
			Date d6 = new Date(cal.getTime().getTime());
			cal.add(Calendar.YEAR,1);
			Date d7 = new Date(cal.getTime().getTime());
			beatlist.put(d2,"b");
			beatlist.put(d3,"c");
			beatlist.put(d4,"d");
			beatlist.put(d1,"A");
			beatlist.put(d6,"f");
			beatlist.put(d5,"e");
			beatlist.put(d7,"bb");
			System.out.println("List size "+beatlist.size());
			Set<Map.Entry<Date,String>> set = beatlist.entrySet();
			for (Map.Entry<Date,String> me : set) {
				System.out.println("["+me.getKey()+"] "+me.getValue());
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}
}
