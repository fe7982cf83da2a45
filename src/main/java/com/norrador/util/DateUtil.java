/*
 * Computes local-time midnight boundaries at the start of next month or tomorrow, and moves them
 * back by months or days.
 */
package com.norrador.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class DateUtil {

	private DateUtil() {}
	
	public static Date nextMonth() {
		Calendar tocal = new GregorianCalendar();
		// The day is set to 1 before the month is added, so Jan 31 yields Feb 1 rather than a
		// clamped day.
		tocal.set(Calendar.DATE,1);
		tocal.set(Calendar.HOUR_OF_DAY,0);
		tocal.set(Calendar.MINUTE,0);
		tocal.set(Calendar.SECOND,0);
		tocal.set(Calendar.MILLISECOND,0);
		tocal.add(Calendar.MONTH,1);
		return tocal.getTime();
	}
	
	public static Date minus6Month() {
		return minusMonth(6);
	}
	
	public static Date minus12Month() {
		return minusMonth(12);
	}
	
	public static Date minusMonth(int n) {
		Calendar fromcal = new GregorianCalendar();
		fromcal.setTime(nextMonth());
		// For n=6 in March, April 1 minus six months gives October 1 of the prior year, spanning
		// the current month and the five before it.
		fromcal.add(Calendar.MONTH, -n);
		return fromcal.getTime();
	}
	
	public static Date nextDay() {
		Calendar tocal = new GregorianCalendar();
		tocal.set(Calendar.HOUR_OF_DAY,0);
		tocal.set(Calendar.MINUTE,0);
		tocal.set(Calendar.SECOND,0);
		tocal.set(Calendar.MILLISECOND,0);
		tocal.add(Calendar.DATE,1);
		return tocal.getTime();
	}
	
	public static Date minusDay(int n) {
		Calendar fromcal = new GregorianCalendar();
		fromcal.setTime(nextDay());
		fromcal.add(Calendar.DATE, -n);
		return fromcal.getTime();
	}
	
}
