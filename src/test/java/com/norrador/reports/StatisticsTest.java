/*
 * Checks that Statistics keeps named counters against a shared denominator, records references,
 * and ranks names by count. It also checks Statistic percentages and the comparator's order word.
 */
package com.norrador.reports;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class StatisticsTest {

	@Test
	void countsWithPercentagesAndRanking() {
		Statistics stats = new Statistics();
		stats.incStatistic("PVC", 3);
		stats.incStatistic("APC");
		stats.addStatistic("NOISE");
		stats.setDenominator(4);
		stats.addReference("PVC", "ecg-7");
		// The repeated reference is stored once, so only one "ecg-7" is printed.
		stats.addReference("PVC", "ecg-7");
		// NOISE is decremented past its count yet reads 0, so numerators do not go below zero.
		stats.decStatistic("NOISE", 2);

		// 3 of a denominator of 4 is 75%. Ranking is descending by default (3,1,0), and "ASCEN"
		// reverses it.
		assertEquals(75.0, stats.getStatistic("PVC").getPercent());
		assertEquals(0, stats.getStatistic("NOISE").getNumerator());
		assertEquals("ecg-7", stats.getStatistic("PVC").referecesToString());
		assertEquals(List.of("PVC", "APC", "NOISE"), stats.getNamesByNumerator());
		assertEquals(List.of("NOISE", "APC", "PVC"), stats.getNamesByNumerator("ASCEN"));
		assertTrue(stats.containsStatistic("APC"));
		assertFalse(stats.containsStatistic("VF"));

		Statistic late = new Statistic("late", 5, 4);
		// Percentages can exceed 100: 5/4 is 125%. A zero denominator gives 0.0 instead of
		// dividing.
		assertEquals(125.0, late.getPercent());
		late.setDenominator(0);
		assertEquals(0.0, late.getPercent());
		// In descending order the larger numerator sorts first, so the comparison is negative.
		assertTrue(new StatisticComparator("DESCEN").compare(new Statistic("a", 3, 0), new Statistic("b", 1, 0)) < 0);
		assertThrows(IllegalArgumentException.class, () -> new StatisticComparator("up"));
	}
}
