/*
 * Tests MxUtil against whole PatientEcg records: global interval and rate values built from an ALL
 * LEADS measurement set plus beat annotations, per-lead values, and amplitudes read from averaged
 * beats. The record helper adds one synthetic lead II at 500 samples per second and stores the
 * given list as the ALL LEADS set. Features added to that list afterwards still reach MxUtil.
 */
package com.norrador.ecg.measurements;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.norrador.ecg.BeatAnnotation;
import com.norrador.ecg.BeatAnnotationList;
import com.norrador.ecg.EcgLead;
import com.norrador.ecg.FamilyPortrait;
import com.norrador.ecg.PatientEcg;
import com.norrador.ecg.SyntheticEcg;
import com.norrador.measurements.IQrstFeatureList;
import com.norrador.measurements.QrstFeature;
import com.norrador.measurements.QrstFeatureList;
import com.norrador.util.DataMap;

class MxUtilRecordTest {

	/**
	 * Beats of type 1 every rr samples from sample 200; an rr of 0 puts them all at one time.
	 */
	static BeatAnnotationList normalsEvery(int rr, int n) {
		BeatAnnotationList beats = new BeatAnnotationList();
		for (int i = 0; i < n; i++)
			beats.add(new BeatAnnotation(200 + i * rr, 1));
		return beats;
	}

	static PatientEcg record(QrstFeatureList allLeads) {
		PatientEcg ecg = new PatientEcg(new DataMap());
		ecg.addLead(SyntheticEcg.lead("II"));
		ecg.setMeasurements("ALL LEADS", allLeads);
		return ecg;
	}

	@Test
	void globalMeasurementsAndHeartRateOfARecording() throws Exception {
		QrstFeatureList all = new QrstFeatureList();
		for (String[] f : new String[][] { { "GLOBAL PONSET", "100" }, { "GLOBAL QRSONSET", "180" }, { "GLOBAL QRSOFFSET", "230" },
			{ "GLOBAL TONSET", "300" }, { "GLOBAL TOFFSET", "380" }, { "QRS FP AXIS", "60" } })
			all.add(new QrstFeature("ALL LEADS", f[0], Integer.parseInt(f[1]), "samples"));
		PatientEcg sameTime = record(all);
		sameTime.setBeatAnnotations(normalsEvery(0, 3));
		// With every beat at the same time there is no RR interval, so no QTc is produced.
		assertNull(MxUtil.getGlobalMx(sameTime).get("GLOBAL QTC"));
		PatientEcg ecg = record(all);
		BeatAnnotationList beats = normalsEvery(400, 10);
		// One type 5 beat among the others makes PVC read Y, while the rate stays 75.
		beats.add(new BeatAnnotation(1500, 5));
		ecg.setBeatAnnotations(beats);

		IQrstFeatureList g = MxUtil.getGlobalMx(ecg, true);
		// Sample indices become milliseconds at 2 ms per sample: QRS onset 180 → 360 ms, QRS
		// duration (230 − 180) × 2 = 100, PR (180 − 100) × 2 = 160 and QT (380 − 180) × 2 = 400.
		// With RR at 400 samples = 0.8 s, 400 / √0.8 ≈ 447.2 gives the QTc of 447.
		assertEquals(180, g.get("GLOBAL QRSONSET").intValue());
		assertEquals(360, g.get("GLOBAL QRSONSET MS").intValue());
		assertEquals(760, g.get("GLOBAL TOFFSET MS").intValue());
		assertEquals(100, g.get("GLOBAL QRS DUR").intValue());
		assertEquals(160, g.get("GLOBAL PR").intValue());
		assertEquals(400, g.get("GLOBAL QT").intValue());
		assertEquals(447, g.get("GLOBAL QTC").intValue());
		assertEquals(75, g.get("GLOBAL HEARTRATE").intValue());
		assertEquals("Y", g.get("PVC").toString());
		assertEquals(60, g.get("QRS FP AXIS").intValue());
		// After the call with true, the record's default measurement set holds the computed QTc.
		assertEquals(447, ecg.getMeasurements().get("GLOBAL QTC").intValue());
		assertNull(MxUtil.getGlobalMx(record(new QrstFeatureList())).get("GLOBAL QTC"));

		assertEquals(75, MxUtil.getGlobalHR(ecg));
		// A heart rate in the measurement set is preferred over the 75 derived from the beats.
		all.add(new QrstFeature("GLOBAL HEART RATE", 72));
		assertEquals(72, MxUtil.getGlobalHR(ecg));
		QrstFeatureList noRate = new QrstFeatureList();
		noRate.add(new QrstFeature("GLOBAL QT", 400));
		PatientEcg bare = record(noRate);
		// No rate feature and no beats gives -1. Once beats every 500 samples (1 s) are added,
		// asking by GE12SL finds 60 from them, although the record has no GE12SL set.
		assertEquals(-1, MxUtil.getGlobalHR(bare));
		bare.setBeatAnnotations(normalsEvery(500, 5));
		assertEquals(60, MxUtil.getGlobalHR("GE12SL", bare));
	}

	@Test
	void leadMeasurementsAndAveragedBeatAmplitudes() throws Exception {
		QrstFeatureList all = new QrstFeatureList();
		all.add(new QrstFeature("ALL LEADS", "II QRS ONSET", 180, "samples"));
		all.add(new QrstFeature("ALL LEADS", "II QRS OFFSET", 230, "samples"));
		all.add(new QrstFeature("ALL LEADS", "II STJ", 150, "uV"));
		all.add(new QrstFeature("ALL LEADS", "II R AMP", 1200, "uV"));
		PatientEcg ecg = record(all);
		IQrstFeatureList lead = MxUtil.getLeadMx("II", ecg);
		assertEquals(360, lead.get("II QRS ONSET MS").intValue());
		assertEquals(100, lead.get("II QRS DUR").intValue());
		assertEquals(150, lead.get("II STJ").intValue());
		assertEquals(1200, lead.get("II R AMP").intValue());
		// The SNR value equals the lead's own signal-strength estimate.
		assertEquals(ecg.getLead("II").getLeadQA().getSignalStrength(), lead.get("II SNR").intValue());
		assertTrue(lead.get("II SNR").intValue() > 0);

		int[] shape = SyntheticEcg.beatShape();
		for (String id : new String[] { "II", "V2" }) {
			// Lead II already exists and V2 is made fresh. Both get an album whose portrait is the
			// plain beat shape at resolution 5 and 500 samples per second, with 50, the index of
			// the shape's peak, as the last argument.
			EcgLead l = (EcgLead) (ecg.getLead(id) == null ? SyntheticEcg.lead(id) : ecg.getLead(id));
			FamilyPortrait portrait = new FamilyPortrait(shape, 5, 500, 50);
			l.setAlbum(() -> portrait);
			ecg.addLead(l);
		}
		// Samples 20 to 50 give 5000 in both leads, which is the shape's 1000 at index 50 times
		// resolution 5. The duration is 30 samples × 2 ms = 60 ms. The single sample 40 reads 5 ×
		// 500 = 2500, and a window reaching 500, past the 101-sample portrait, yields a single
		// entry.
		IQrstFeatureList at = MxUtil.measureSAECGAt(ecg, 20, 50);
		assertEquals(5000, at.get("II MX").intValue());
		assertEquals(5000, at.get("V2 MX").intValue());
		assertEquals(60, at.get("MX DUR").intValue());
		assertEquals(5 * shape[40], MxUtil.measureSAECGAt(ecg, 40).get("V2 MX").intValue());
		assertEquals(1, MxUtil.measureSAECGAt(ecg, 20, 500).size());
		assertSame(ecg.getLead("V2").getAlbum().firstPortrait(), ecg.getDominantPortrait("V2"));
	}
}
