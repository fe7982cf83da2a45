/*
 * Checks the Long, Integer, Double, Date and String comparators in both orders, the order word
 * that picks the direction, and the demo mains that print sorted "[key] value" lines.
 */
package com.norrador.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import com.norrador.Output;

class ComparatorsTest {

	@Test
	void ascendingAndDescendingOrderForEachKeyType() {
		List<Long> longs = new ArrayList<>(Arrays.asList(3L, 1L, 2L));
		// With no argument the comparator sorts ascending.
		longs.sort(new LongComparator());
		assertEquals(Arrays.asList(1L, 2L, 3L), longs);
		longs.sort(new LongComparator("descending"));
		assertEquals(Arrays.asList(3L, 2L, 1L), longs);

		List<Integer> ints = new ArrayList<>(Arrays.asList(3, 1, 2));
		// The order word is case-insensitive: "Ascending" and "DESCEN" are both accepted.
		ints.sort(new IntegerComparator("Ascending"));
		assertEquals(Arrays.asList(1, 2, 3), ints);
		ints.sort(new IntegerComparator("DESCEN"));
		assertEquals(Arrays.asList(3, 2, 1), ints);

		List<Double> doubles = new ArrayList<>(Arrays.asList(0.5, -1.0, 2.0));
		doubles.sort(new DoubleComparator());
		assertEquals(Arrays.asList(-1.0, 0.5, 2.0), doubles);
		doubles.sort(new DoubleComparator("DESCEN"));
		assertEquals(Arrays.asList(2.0, 0.5, -1.0), doubles);

		Date a = new Date(1000L), b = new Date(2000L);
		// A descending comparator makes the TreeMap keep the later date first.
		TreeMap<Date, String> dates = new TreeMap<>(new DateComparator("DESCEN"));
		dates.put(a, "a");
		dates.put(b, "b");
		assertEquals(b, dates.firstKey());
		// Two dates with equal times compare as 0, even when they are different objects.
		assertEquals(0, new DateComparator().compare(a, new Date(1000L)));
	}

	@Test
	void orderWordMustStartWithAscenOrDescen() {
		// A word must start with ASCEN or DESCEN, so "ASC", null, the empty string, "up" and
		// "down" are all refused.
		assertThrows(IllegalArgumentException.class, () -> new LongComparator("ASC"));
		assertThrows(IllegalArgumentException.class, () -> new IntegerComparator(null));
		assertThrows(IllegalArgumentException.class, () -> new DoubleComparator("up"));
		assertThrows(IllegalArgumentException.class, () -> new DateComparator(""));
		assertThrows(IllegalArgumentException.class, () -> new StringComparator("down"));
	}

	@Test
	void demoMainsPrintTheirSortedEntries() {
		// Each demo takes an optional order argument. Checking the index order of two printed
		// lines confirms the sort direction.
		String out = Output.of(() -> LongComparator.main(new String[] { "DESCEN" }));
		assertTrue(out.indexOf("[6] f") < out.indexOf("[1] A"), out);
		assertTrue(out.contains("[2] xxx"), out);
		out = Output.of(() -> IntegerComparator.main(new String[0]));
		assertTrue(out.indexOf("[1] A") < out.indexOf("[6] f"), out);
		assertTrue(out.contains("[2] x"), out);
		out = Output.of(() -> DoubleComparator.main(new String[] { "ASCEN" }));
		assertTrue(out.indexOf("[1.0] A") < out.indexOf("[6.0] f"), out);
		out = Output.of(() -> DateComparator.main(new String[0]));
		// The date demo's output is expected to include dates in 1990.
		assertTrue(out.contains("1990"), out);
	}


	@Test
	void stringOrderMatchesTheOtherComparators() {
		List<String> words = new ArrayList<>(Arrays.asList("b", "c", "a"));
		words.sort(new StringComparator("ASCEN"));
		assertEquals(Arrays.asList("a", "b", "c"), words);
		words.sort(new StringComparator("DESCEN"));
		assertEquals(Arrays.asList("c", "b", "a"), words);
		// With no order argument the comparator again sorts ascending.
		words.sort(new StringComparator());
		assertEquals(Arrays.asList("a", "b", "c"), words);
	}
}
