/*
 * Checks that Counter steps by its delta and resets, and that DateUtil returns window boundaries
 * at local midnight, with each expected date built from a GregorianCalendar.
 */
package com.norrador.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class CounterDateUtilTest {

	@Test
	void counterStepsByItsDeltaAndResetsToItsStart() {
		// The counter starts at 10 with a delta of 5. Two inc calls give 20, dec gives 15, and
		// add(-20) gives -5.
		Counter c = new Counter(10, 5);
		c.inc();
		c.inc();
		assertEquals(20, c.getCount());
		c.dec();
		c.add(-20);
		assertTrue(c.isNegative());
		// dec subtracts its argument, so -5 - (-5) = 0. resetCounter(3) sets the count to 3, and
		// resetCounter() restores the start value 10.
		c.dec(-5);
		assertTrue(c.isZero());
		c.resetCounter(3);
		assertTrue(c.isPositive());
		c.resetCounter();
		assertEquals(10, c.getCount());
	}

	@Test
	void dateWindowsStartAtMidnight() {
		Calendar today = new GregorianCalendar();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		// minusDay counts back from tomorrow's midnight: minusDay(1) is today at 00:00, and
		// minusDay(7) is six days before today.
		assertEquals(today.getTime(), DateUtil.minusDay(1));
		Calendar tomorrow = (Calendar) today.clone();
		tomorrow.add(Calendar.DATE, 1);
		assertEquals(tomorrow.getTime(), DateUtil.nextDay());
		Calendar week = (Calendar) tomorrow.clone();
		week.add(Calendar.DATE, -7);
		assertEquals(week.getTime(), DateUtil.minusDay(7));

		// nextMonth is the first day of next month at midnight. The 6- and 12-month windows step
		// back from that date.
		Calendar next = (Calendar) today.clone();
		next.set(Calendar.DATE, 1);
		next.add(Calendar.MONTH, 1);
		assertEquals(next.getTime(), DateUtil.nextMonth());
		Calendar back = (Calendar) next.clone();
		back.add(Calendar.MONTH, -6);
		assertEquals(back.getTime(), DateUtil.minus6Month());
		back.add(Calendar.MONTH, -6);
		assertEquals(back.getTime(), DateUtil.minus12Month());
	}
}
