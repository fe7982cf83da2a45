/*
 * Covers beat annotations, built from a time plus either a name or a numeric code. It also covers
 * the annotation list, which orders beats by time and derives RR intervals, normal-beat
 * statistics, lookups and removals. rhythmWithOnePvc builds six beats given out of order: normals
 * 400 samples apart with a PVC at 1100. The later tests reuse it.
 */
package com.norrador.ecg;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.norrador.ecg.exceptions.InsufficientDataException;

class BeatAnnotationTest {

	@Test
	void annotationsByNameAndByCode() {
		BeatAnnotation pvc = new BeatAnnotation(1100, "PVC");
		assertEquals(5, pvc.getBeatCode());
		assertEquals('V', pvc.getBeatLabel());
		assertTrue(pvc.isMITPVC());
		BeatAnnotation pace = new BeatAnnotation(40, 12, "paced");
		assertEquals("PACE", pace.getBeatName());
		assertEquals("/", pace.getBeatLabelString());
		// An unknown name is expected to give a not-QRS annotation, and code 49, past the codes
		// looped over below, the label 'x'.
		assertTrue(new BeatAnnotation(0, "NOPE").isMITNotQrs());
		assertEquals('x', new BeatAnnotation(0, 49).getBeatLabel());
		assertThrows(IllegalArgumentException.class, () -> new BeatAnnotation(-1, 1));

		Set<String> names = new HashSet<>();
		Set<Character> labels = new HashSet<>();
		// Each of codes 0 to 48 must have a distinct name and label, and its name must map back to
		// the same code.
		for (int code = 0; code < 49; code++) {
			BeatAnnotation b = new BeatAnnotation(0, code);
			assertTrue(names.add(b.getBeatName()), b.getBeatName());
			assertTrue(labels.add(b.getBeatLabel()), "" + b.getBeatLabel());
			assertEquals(code, new BeatAnnotation(0, b.getBeatName()).getBeatCode());
		}
	}

	static BeatAnnotationList rhythmWithOnePvc() {
		BeatAnnotationList list = new BeatAnnotationList();
		for (long t : new long[] { 2000, 0, 400, 1600, 800 })
			list.add(new BeatAnnotation(t, 1));
		list.add(new BeatAnnotation(1100, 5));
		return list;
	}

	@Test
	void rrIntervalsAndTheirStatistics() throws Exception {
		BeatAnnotationList list = rhythmWithOnePvc();
		assertArrayEquals(new long[] { 0, 400, 800, 1100, 1600, 2000 }, list.getBeatTimes());
		// Sorted times 0, 400, 800, 1100, 1600, 2000 give intervals 400, 400, 300, 500, 400, whose
		// mean is 2000 / 5 = 400.
		assertArrayEquals(new int[] { 400, 400, 300, 500, 400 }, list.getRRIntervals());
		assertEquals(400, list.getMeanRRInterval());
		// Only intervals between two normal beats count, which drops the 300 and 500 on either
		// side of the PVC.
		assertArrayEquals(new int[] { 400, 400, 400 }, list.getNormalRRSeries());
		assertEquals(400, list.getMeanNormalRRInterval());
		// These match the intervals before each normal beat that has one, (400 + 400 + 500 + 400)
		// / 4 = 425, and after, (400 + 400 + 300 + 400) / 4 = 375.
		assertEquals(425, list.getNormalPreRRInterval());
		assertEquals(375, list.getNormalPostRRInterval());
		assertEquals(300, list.getPreRRInterval(1100));
		assertEquals(500, list.getPostRRInterval(1100));
		// -1 marks a missing neighbour: the first beat has no predecessor, and 999 is not a beat
		// time.
		assertEquals(-1, list.getPreRRInterval(0));
		assertEquals(-1, list.getPostRRInterval(999));
		assertEquals(5, list.getNumberOfNormals());
		assertEquals(1, list.numberOfEctopics());

		BeatAnnotationList one = new BeatAnnotationList();
		one.add(new BeatAnnotation(10, 1));
		assertThrows(InsufficientDataException.class, one::getRRIntervals);
		assertThrows(InsufficientDataException.class, one::getMeanNormalRRInterval);
		assertThrows(InsufficientDataException.class, () -> new BeatAnnotationList().getNumberOfNormals());
		list.add(new BeatAnnotation(2400, 5));
		list.add(new BeatAnnotation(2800, 1));
		assertEquals(400, list.getMeanNormalRRInterval());
	}

	@Test
	void lookupsAndRemovals() throws Exception {
		BeatAnnotationList list = rhythmWithOnePvc();
		// A second beat at 1100 with a normal code; getBeat and getClosestBeat are expected to
		// return it, while its index is 4 and the earlier beat at that time keeps index 3.
		BeatAnnotation twin = new BeatAnnotation(1100, 1);
		list.add(twin);
		assertSame(twin, list.getBeat(1100));
		assertEquals(3, list.getIndexOfBeatTime(1100));
		assertEquals(4, list.indexOf(twin));
		assertSame(twin, list.getClosestBeat(1500));
		// A time before the first beat resolves to the first beat.
		assertEquals(0, list.getClosestBeat(-5).getBeatTime());
		assertNull(list.getBeat(1500));
		assertArrayEquals(new long[] { 1100 }, list.getBeatTimesOf("V"));
		assertArrayEquals(new long[] { 1100 }, list.getBeatTimesOf(5));

		// The clone must be independent: removing from it leaves the original at seven beats.
		BeatAnnotationList copy = (BeatAnnotationList) list.clone();
		copy.removeAnnotations(5);
		assertEquals(6, copy.size());
		assertEquals(7, list.size());
		// Removing by the label "N" leaves only the PVC, while the name "PVC" passed to the same
		// string form is expected to be rejected.
		list.removeAnnotations("N");
		assertEquals(1, list.size());
		assertTrue(list.getFirstBeat().isMITPVC());
		assertThrows(IllegalArgumentException.class, () -> list.removeAnnotations("PVC"));
		copy.removeAnnotations('N');
		assertEquals(0, copy.size());
		// An empty list gives null from removeFirstBeat, and remove(5) on the one-beat list is
		// expected to return null rather than throw.
		assertNull(copy.removeFirstBeat());
		assertNull(list.remove(5));
		assertSame(twin, rhythmWithOnePvcPlus(twin).remove(twin));
	}

	static BeatAnnotationList rhythmWithOnePvcPlus(BeatAnnotation beat) {
		BeatAnnotationList list = rhythmWithOnePvc();
		list.add(beat);
		return list;
	}
}
