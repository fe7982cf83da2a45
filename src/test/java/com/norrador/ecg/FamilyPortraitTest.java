/*
 * Tests beats cut around a fiducial point and the family portrait that averages a family's beats.
 * The cases cover template extraction with zero padding, averaging of children at given times,
 * alignment of shifted beats, caliper measurements and moving the baseline to the isoelectric
 * level. shift moves a signal right for a positive count and left for a negative one, filling the
 * vacated samples with zero.
 */
package com.norrador.ecg;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.norrador.ecg.analysis.IAlgorithmObject;
import com.norrador.ecg.util.IEcgMatchInfo;
import com.norrador.measurements.QrstFeature;
import com.norrador.measurements.QrstFeatureList;

class FamilyPortraitTest {

	static int[] shift(int[] s, int by) {
		int[] out = new int[s.length];
		for (int i = 0; i < s.length; i++)
			out[i] = (i - by >= 0 && i - by < s.length) ? s[i - by] : 0;
		return out;
	}

	@Test
	void beatTemplatesAroundTheFiducial() throws Exception {
		int[] shape = SyntheticEcg.beatShape();
		// The fiducial is index 50 of the shape; getTemplate(10) takes 10 samples either side, 21
		// in all, with shape[40] first.
		EcgBeat beat = new EcgBeat(200, shape, 5, 500, 50);
		int[] template = beat.getTemplate(10);
		assertEquals(21, template.length);
		assertEquals(1000, template[10]);
		assertEquals(shape[40], template[0]);
		// Sixty samples either side of fiducial 50 start 10 before the beat, and those positions
		// are expected to read 0.
		int[] padded = beat.getTemplate(60);
		assertEquals(121, padded.length);
		assertEquals(0, padded[0]);
		assertEquals(1000, padded[60]);
		assertThrows(IndexOutOfBoundsException.class, () -> new EcgBeat(200, shape, 5, 500, 40).getTemplate(45));
	}

	@Test
	void portraitAveragesItsChildrenAndMatchesShiftedBeats() throws Exception {
		EcgLead lead = SyntheticEcg.lead("II");
		// A 201-sample window starting at 100, with the portrait's fiducial at window index 100.
		int[] first = lead.getBeatAt(100, 201);
		FamilyPortrait portrait = new FamilyPortrait(first, 5, 500, 100);
		portrait.addChildrenList(SyntheticEcg.beatTimes(lead.getNumberOfSamples()));
		assertEquals(12, portrait.numberOfChildren());
		portrait.updatePortrait(lead);

		int[] shape = SyntheticEcg.beatShape();
		// The expected average is the shape minus the mean of its samples 10 to 90, within 4
		// units, placed so that shape index 50 lands on fiducial 100.
		double base = Arrays.stream(shape, 10, 91).average().getAsDouble();
		int[] averaged = portrait.getSignalData();
		for (int i = 0; i < shape.length; i++)
			assertEquals(shape[i] - base, averaged[50 + i], 4.0, "sample " + i);
		// Index 40 of the default template is expected to be the fiducial sample 100.
		assertEquals(portrait.getTemplate()[40], averaged[100]);

		// A copy shifted right by 3 must match at offset 3 with no difference, and one shifted
		// left by 2 at -2, so offsets count from the aligned position.
		IEcgMatchInfo match = portrait.compareTo(new EcgBeat(1, shift(averaged, 3), 5, 500, 100));
		assertEquals(3, match.getMatchOffset());
		assertEquals(0, match.getAreaOfDifference());
		assertEquals(-2, portrait.compareTo(new EcgBeat(1, shift(averaged, -2), 5, 500, 100)).getMatchOffset());
		assertThrows(IllegalArgumentException.class, () -> portrait.compareTo(null));
	}

	@Test
	void sampledPortraitOfManyWidelyVaryingChildrenIsNotTheFirstBeat() throws Exception {
		// Twenty-five spikes 400 samples apart alternate between 2000 and -400.
		int[] signal = new int[10400];
		int[] times = new int[25];
		for (int i = 0; i < times.length; i++) {
			times[i] = 200 + i * 400;
			signal[times[i]] = (i % 2 == 0) ? 2000 : -400;
		}
		FamilyPortrait portrait = new FamilyPortrait(new int[201], 5, 500, 100);
		portrait.setMaxNumberBeats4Portrait(20);
		portrait.addChildrenList(times);
		portrait.updatePortrait(new EcgLead("II", signal, 5, 500));
		int peak = portrait.getSignalData()[100];
		// With at most 20 beats used, a peak between 0 and 1500 can only come from mixing positive
		// and negative beats, not from the first beat's 2000 alone.
		assertTrue(peak > 0 && peak < 1500, "peak " + peak);
	}

	@Test
	void caliperMeasurementsAndIsoelectricLevel() throws Exception {
		int[] signal = new int[201];
		Arrays.fill(signal, 50);
		signal[100] = 1050;
		FamilyPortrait portrait = new FamilyPortrait(signal, 5, 500, 100);
		// The caliper reads the fiducial reported as GLOBAL FIDUCIAL, 100 here, and returns an
		// onset 30 samples earlier, so the stored onset is 70.
		IAlgorithmObject caliper = (data, current) -> {
			assertSame(portrait, data.get("service.data.type.signal"));
			QrstFeatureList mx = new QrstFeatureList();
			mx.add(new QrstFeature("cal", "GLOBAL QRSONSET", current.get("GLOBAL FIDUCIAL").intValue() - 30, "samples"));
			mx.add(new QrstFeature("cal", "II QRS DUR", 96, "ms"));
			return mx;
		};
		portrait.applyAnalysis(caliper);
		assertEquals(96, portrait.getMeasurements().get("II QRS DUR").intValue());
		assertEquals(70, portrait.getMeasurements().get("GLOBAL QRSONSET").intValue());

		// The level is expected to be taken at onset 70, where the signal is 50, so sample 70
		// reads 0 and the 1050 peak reads 1000, and the template follows.
		portrait.adjustToGlobalIsoelectric();
		assertEquals(0, portrait.getIndexedDataSample(70));
		assertEquals(1000, portrait.getIndexedDataSample(100));
		assertEquals(1000, portrait.getTemplate()[portrait.getTemplate().length / 2]);

		// Code 5 gives the name PVC and the label V, as in the beat annotations.
		portrait.setFamilyAnnotation(5);
		assertEquals("PVC", portrait.getFamilyAnnotationName());
		assertEquals('V', portrait.getFamilyAnnotationLabel());
		portrait.clearMeasurements();
		assertNull(portrait.getMeasurements().get("II QRS DUR"));
		assertThrows(IllegalArgumentException.class, () -> portrait.applyAnalysis((IAlgorithmObject) null));
	}
}
