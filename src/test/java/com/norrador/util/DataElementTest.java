/*
 * Checks that DataElement tags its value with a type hint, converts it to each primitive, Date and
 * list form, and returns null or throws when the hint does not match the getter.
 */
package com.norrador.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class DataElementTest {

	@Test
	void holdsValueWithHintAndReadsItBackAsEachType() {
		DataElement e = new DataElement(42);
		assertEquals("INTEGER", e.getHint());
		assertTrue(e.isNumeric());
		assertEquals(42, e.intValue());
		assertEquals(42L, e.longValue());
		assertEquals(42.0f, e.floatValue());
		assertEquals(42.0, e.doubleValue());
		// A nonzero number reads as true.
		assertTrue(e.booleanValue());
		assertEquals("42", e.toString());
		java.util.Locale saved = java.util.Locale.getDefault();
		// A German default locale writes decimals with a comma. The test expects the double to
		// parse the same way under it, and the finally block restores the old locale so later
		// tests are not affected.
		java.util.Locale.setDefault(java.util.Locale.GERMANY);
		try {
			assertEquals(3.5, new DataElement(3.5).doubleValue());
		} finally {
			java.util.Locale.setDefault(saved);
		}

		assertEquals("STRING", new DataElement("text").getHint());
		// Boolean text is matched without regard to case, so "YES" is true and "no" is false.
		assertTrue(new DataElement("YES").booleanValue());
		assertFalse(new DataElement("no").booleanValue());

		Date d = new Date(1000L);
		DataElement de = new DataElement(d);
		assertTrue(de.isDate());
		// The Date is returned as the same object.
		assertSame(d, de.dateValue());

		// A String array is stored as a list of strings.
		DataElement le = new DataElement(new String[] { "a", "b" });
		assertTrue(le.isListString());
		assertEquals(Arrays.asList("a", "b"), le.getListString());
	}

	@Test
	void listGettersFollowTheHintAndNumbersRejectText() {
		DataElement e = new DataElement();
		e.setListDouble(Arrays.asList(1.0, 2.5));
		List<Double> got = e.getListDouble();
		assertEquals(Arrays.asList(1.0, 2.5), got);
		// A list getter returns null when the hint names a different type, as with the string list
		// here and the double list after the value becomes a Date.
		assertNull(e.getListString());

		e.setValue(new Date(0L));
		assertEquals("DATE", e.getHint());
		assertNull(e.getListDouble());

		// Text read as an int throws NumberFormatException, and a null string is refused when the
		// element is built.
		assertThrows(NumberFormatException.class, () -> new DataElement("abc").intValue());
		assertThrows(IllegalArgumentException.class, () -> new DataElement((String) null));
	}
}
