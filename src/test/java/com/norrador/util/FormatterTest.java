/*
 * Checks Formatter's static helpers by calling each with fixed inputs and comparing against
 * expected outputs. It covers number formatting, date parsing and formatting across several digit
 * layouts, quote doubling, padding, and converting between arrays and lists. The tests share no
 * state. Dates are built with GregorianCalendar, whose month argument counts from zero.
 */
package com.norrador.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class FormatterTest {

	@Test
	void formatsAndParsesDatesNumbersLiteralsAndLists() throws Exception {
		assertEquals("3.14", Formatter.formatFloat(3.14159f, 2));
		// No trailing zeros are added: asking for three places on 2.5 still gives "2.5".
		assertEquals("2.5", Formatter.formatFloat(2.5f, 3));
		// Under pattern "0", 2.5 must come out as "3", so the half rounds up rather than to the
		// even 2.
		assertEquals("3", Formatter.format(2.5, "0"));

		// Month 11 is December because Calendar months count from zero; each parsing form below
		// must produce this same instant.
		Date d = new GregorianCalendar(2020, 11, 25, 13, 45, 30).getTime();
		assertEquals(d, Formatter.stringToDate("20201225134530"));
		assertEquals("2020-12-25 13:45", Formatter.formatDate("yyyy-MM-dd HH:mm", d));
		assertEquals(d, Formatter.parseDate("yyyyMMdd HHmmss", "20201225 134530"));
		assertNull(Formatter.stringToDate("2020"));
		assertEquals(new java.sql.Date(d.getTime()), Formatter.util2SQLDate(d));

		assertEquals("it''s", Formatter.replaceWithLiteral("it's", "'"));
		assertEquals("00042", Formatter.prePadString("42", "0", 5));
		// The pad string is prepended whole while the result is shorter than the target, so "x"
		// becomes "abx" (3) and then "ababx" (5), overshooting the length of 4.
		assertEquals("ababx", Formatter.prePadString("x", "ab", 4));
		assertEquals("7  ", Formatter.postPadString("7", " ", 3));
		// Short input is left-padded with zeros to five characters and the last two characters are
		// zeroed: "123" gives "00100", and "1234567" gives "1234500".
		assertEquals("00100", Formatter.formatDomain("123"));
		assertEquals("1234500", Formatter.formatDomain("1234567"));

		assertArrayEquals(new int[] { 1, 2 }, Formatter.toIntList(Arrays.asList(1, 2)));
		assertEquals(Arrays.asList(1.5, 2.0), Formatter.toDoubleList(new double[] { 1.5, 2.0 }));
	}

	@Test
	void rejectsMissingInput() {
		assertThrows(IllegalArgumentException.class, () -> Formatter.prePadString(null, "0", 5));
		assertThrows(IllegalArgumentException.class, () -> Formatter.postPadString("1", "0", 0));
		assertThrows(IllegalArgumentException.class, () -> Formatter.formatDomain(null));
		assertThrows(IllegalArgumentException.class, () -> Formatter.toIntList((int[]) null));
		assertThrows(java.text.ParseException.class, () -> Formatter.parseDate("yyyyMMdd", "x"));
		assertNull(Formatter.convertStringToDate("1/2"));
	}

	@Test
	void parsesMonthsFromOneStrictlyAndKeepsEveryDecimal() throws Exception {
		// Month text counts from one, so "03" maps to Calendar month 2.
		assertEquals(new GregorianCalendar(2020, 2, 15).getTime(), Formatter.convertStringToDate("03/15/2020"));
		assertEquals(new GregorianCalendar(2020, 2, 15, 8, 30, 0).getTime(), Formatter.convertStringToDate("03-15-2020", "08:30:00"));
		assertEquals(new GregorianCalendar(2020, 11, 25).getTime(), Formatter.stringToDate("12252020"));
		// Month 13 gives null, so parsing is strict rather than rolling the date into the next
		// year.
		assertNull(Formatter.stringToDate("yyyyMMdd", "20201345"));
		assertEquals(new GregorianCalendar(2020, 11, 25, 0, 30, 0).getTime(), Formatter.stringToDate("20201225003000"));
		// A ten-digit string ending in hour 00 yields midnight, the same as the date alone.
		assertEquals(new GregorianCalendar(2020, 11, 25).getTime(), Formatter.stringToDate("2020122500"));

		Date d = new GregorianCalendar(2021, 5, 7, 14, 5).getTime();
		// The default SimpleDateFormat pattern drops seconds, so the expected date is built
		// without them to survive the round trip.
		assertEquals(d, Formatter.parseDate(new java.text.SimpleDateFormat().format(d)));

		assertEquals("3.14", Formatter.formatFloatString("3.14159", 2));
		assertEquals("3.1", Formatter.formatFloatString("3.1", 2));

		assertEquals("a '' b", Formatter.replaceWithLiteral("a ' b", "'"));
		// Quotes that are already doubled get doubled again, so repeated calls keep growing the
		// text.
		assertEquals("a''''b", Formatter.replaceWithLiteral("a''b", "'"));
		assertEquals("''", Formatter.replaceWithLiteral("'", "'"));
	}
}
