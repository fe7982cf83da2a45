/*
 * Tests for EventList, which keeps events sorted by sample time whatever order they are added in.
 * It looks events up by time or category, clones, merges, and finds the event closest to a time.
 */
package com.norrador.ecg.events;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EventListTest {

	@Test
	void eventsAreKeptInSampleTimeOrder() {
		EventList list = new EventList();
		list.add(new Event("VT", 3000, 500, "Arrhythmia"));
		list.add(new Event("Noise", 1000, 500, "Artifact"));
		list.add(new Event("Pause", 2000, 500, "Arrhythmia"));
		assertArrayEquals(new long[] { 1000, 2000, 3000 }, list.getEventTimes());
		assertEquals("Noise", list.getFirstEvent().getName());
		assertEquals("VT", list.getLastEvent().getName());
		// Only the two Arrhythmia events match; a category with no events gives null, not an empty
		// array.
		assertArrayEquals(new long[] { 2000, 3000 }, list.getEventTimesOf("Arrhythmia"));
		assertNull(list.getEventTimesOf("Pacing"));
		IEvent pause = list.getEvent(2000);
		assertEquals(1, list.indexOf(pause));

		// The clone is separate: removing two events from the original leaves the copy at three.
		EventList copy = (EventList) list.clone();
		assertEquals("Noise", list.removeFirstEvent().getName());
		assertSame(pause, list.remove(pause));
		assertEquals(1, list.size());
		assertEquals(3, copy.size());

		// The duplicate 10 collapses, so two events remain, and merging them into the three-event
		// copy gives five.
		EventList fromTimes = new EventList(new long[] { 50, 10, 10 }, 250);
		assertArrayEquals(new long[] { 10, 50 }, fromTimes.getEventTimes());
		copy.add(fromTimes);
		assertEquals(5, copy.size());
		assertNull(new EventList().getEventTimes());
		assertNull(new EventList().getClosestEvent(10));
	}

	@Test
	void closestEventIsTheLastAtOrBeforeTheTimeElseTheFirst() {
		EventList list = new EventList(new long[] { 100, 200, 300 }, 500);
		// A time between events picks the earlier one (120 → 100) and a time past the end picks
		// the last. A time before the first falls back to the first (20 → 100).
		assertEquals(100, list.getClosestEvent(120).getTimeSample());
		assertEquals(200, list.getClosestEvent(200).getTimeSample());
		assertEquals(300, list.getClosestEvent(900).getTimeSample());
		assertEquals(100, list.getClosestEvent(20).getTimeSample());
		assertThrows(IllegalArgumentException.class, () -> new EventList(null, 500));
	}
}
