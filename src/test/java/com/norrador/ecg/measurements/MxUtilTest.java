/*
 * Tests MxUtil's per-lead helpers: reading algorithm and lead-feature ids from Properties, turning
 * a feature list into twelve-lead arrays with MxUtil.INVALID for missing values, and the rules
 * that flag contiguous leads and score ST, T and Q findings. Arrays follow MxUtil.LEAD_LABELS
 * order, named by the constants below. The six-lead variants take the first six entries. The
 * scoring methods take six boolean flags, and the checks show which flags zero a score and which
 * move it from the inferior to the lateral leads.
 */
package com.norrador.ecg.measurements;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.norrador.measurements.QrstFeature;
import com.norrador.measurements.QrstFeatureList;

class MxUtilTest {

	static final int NA = MxUtil.INVALID;
	/**
	 * Indices into MxUtil.LEAD_LABELS; from the checks below, index 6 is V1 and 7 is V2.
	 */
	static final int II = 1, III = 2, AVF = 5, I = 0, AVL = 4, V5 = 10, V6 = 11;

	/** Twelve leads with the value 0, but the given ones; mmx leaves the 0 leads out. */
	static int[] leads(int... indexAndValue) {
		// The arguments come in pairs of index and value, so leads(II, 150, III, -80) sets v[1] =
		// 150 and v[2] = -80.
		int[] v = new int[12];
		for (int i = 0; i < indexAndValue.length; i += 2)
			v[indexAndValue[i]] = indexAndValue[i + 1];
		return v;
	}

	static QrstFeatureList mmx(String feature, int[] values) {
		QrstFeatureList list = new QrstFeatureList();
		for (int i = 0; i < values.length; i++)
			if (values[i] != 0)
				list.add(new QrstFeature("ALL LEADS", MxUtil.LEAD_LABELS[i] + " " + feature, values[i], "uV"));
		return list;
	}

	@Test
	void algorithmAndLeadMeasurementIdsFromProperties() {
		Properties p = new Properties();
		// Without the property the default ids are used, and a null Properties still yields ALL
		// LEADS first.
		assertArrayEquals(MxUtil.getDefaultMxAlgorithmIDs(), MxUtil.getMxAlgorithmIDs(p));
		assertEquals("ALL LEADS", MxUtil.getMxAlgorithmIDs(null)[0]);
		// The list is split on commas and trimmed. Once the key with the suffix 200 is set, it
		// takes over for id 200; until then id 200 gets the general list.
		p.setProperty("ecg.mx.algorithms", "GE12SL, LP15");
		assertArrayEquals(new String[] { "GE12SL", "LP15" }, MxUtil.getMxAlgorithmIDs(p));
		assertArrayEquals(new String[] { "GE12SL", "LP15" }, MxUtil.getMxAlgorithmIDs("200", p));
		p.setProperty("ecg.mxalgorithm.200", "PYRAMIS");
		assertArrayEquals(new String[] { "PYRAMIS" }, MxUtil.getMxAlgorithmIDs("200", p));

		assertArrayEquals(MxUtil.getDefaultLeadMxIDs(), MxUtil.getLeadMxIDs(p));
		// Lead ids split on commas only, so "STJ;STONSET" stays one entry. lookupMx takes such
		// alternatives as an array and returns the first name present: II STJ is absent, so II
		// STONSET's 120 comes back.
		p.setProperty("ecg.mxalgorithm.lead.200", "STJ;STONSET,QRS DUR");
		assertArrayEquals(new String[] { "STJ;STONSET", "QRS DUR" }, MxUtil.getLeadMxIDs("200", p));
		QrstFeatureList m = new QrstFeatureList();
		m.add(new QrstFeature("II STONSET", 120));
		assertEquals(120, MxUtil.lookupMx(m, new String[] { "II STJ", "II STONSET" }).intValue());
	}

	@Test
	void perLeadArraysReadTheirFeaturesWithMissingMarked() {
		QrstFeatureList m = mmx("STJ", leads(II, 150, III, -80));
		// getSTJ also reads an ST ONSET feature: V1's 40 lands at index 6.
		m.add(new QrstFeature("V1 ST ONSET", 40));
		m.add(mmx("Q AMP", leads(AVF, -300)));
		m.add(mmx("R AMP", leads(AVF, 1200)));
		m.add(new QrstFeature("V2 S AMP", -900));
		int[] stj = MxUtil.getSTJ(m);
		assertEquals(150, stj[II]);
		assertEquals(-80, stj[III]);
		assertEquals(40, stj[6]);
		assertEquals(6, MxUtil.get6LSTJ(m).length);
		// Only STJ was given, so the STJ60 array holds INVALID for lead II.
		assertEquals(NA, MxUtil.getSTJ60(m)[II]);
		assertEquals(-300, MxUtil.getQAmp(m)[AVF]);
		assertEquals(1200, MxUtil.getRAmp(m)[AVF]);
		assertEquals(-900, MxUtil.getSAmp(m)[7]);

		QrstFeatureList t = new QrstFeatureList();
		t.add(new QrstFeature("X7 T AMP", 300));
		t.add(new QrstFeature("X8 T AMP", -250));
		t.add(new QrstFeature("X8 TNEG AMP", -400));
		t.add(new QrstFeature("I T AMP", 999));
		String[] custom = { "X7", "X8" };
		// With custom labels only X7 and X8 are read, so I's 999 is ignored. X7's 300 fills the T
		// array. X8's T AMP of -250 gives INVALID there, while its TNEG AMP of -400 is what
		// getTpAmp returns.
		assertArrayEquals(new int[] { 300, NA }, MxUtil.getTAmp(t, NA, custom));
		assertArrayEquals(new int[] { NA, -400 }, MxUtil.getTpAmp(t, NA, custom));
	}

	@Test
	void unreadableOrMissingValuesAndNoAnteriorPeakCountAsAbsent() {
		QrstFeatureList m = new QrstFeatureList();
		// Features with empty values count as missing and read as INVALID.
		m.add(new QrstFeature("ALL LEADS", "II STJ60", "", "uV"));
		m.add(new QrstFeature("ALL LEADS", "II ST80", "", "uV"));
		m.add(new QrstFeature("ALL LEADS", "II Q AMP", "", "uV"));
		assertEquals(NA, MxUtil.getSTJ60(m)[II]);
		assertEquals(NA, MxUtil.getSTJ80(m)[II]);
		assertEquals(NA, MxUtil.getQAmp(m)[II]);

		// Label arrays may be longer than twelve; a thirteenth label, V7, fills index 12.
		String[] thirteen = Arrays.copyOf(MxUtil.LEAD_LABELS, 13);
		thirteen[12] = "V7";
		QrstFeatureList t = new QrstFeatureList();
		t.add(new QrstFeature("V7 TNEG AMP", -200));
		assertEquals(-200, MxUtil.getTNegAmp(t, NA, thirteen)[12]);

		int[] none = new int[6];
		Arrays.fill(none, NA);
		// With every T value INVALID there is nothing to score, so the result is 0.0 whether or
		// not the first flag is set.
		assertEquals(0.0, MxUtil.get6LTWaveRangeScaled(-32768, -100, 1.0, false, false, false, false, false, false, none, none));
		assertEquals(0.0, MxUtil.get6LTWaveRangeScaled(-32768, -100, 1.0, true, false, false, false, false, false, none, none));
	}

	@Test
	void contiguousFlagsForElevationDepressionTAndQ() {
		int[] st = leads(II, 200, III, 150, AVF, 180);
		int[] stmid = leads(II, 200, III, 150, AVF, 180);
		int[] expected = leads(II, 1, III, 1, AVF, 1);
		// II, III and aVF all exceed 100 and 50 at both ST points, so each is flagged. II alone
		// has no contiguous partner and gives no flags.
		assertArrayEquals(expected, MxUtil.getContigSTEFlags(st, stmid, 100, 50));
		assertArrayEquals(Arrays.copyOf(expected, 6), MxUtil.get6LContigSTEFlags(Arrays.copyOf(st, 6), Arrays.copyOf(stmid, 6), 100, 50));
		assertArrayEquals(new int[12], MxUtil.getContigSTEFlags(leads(II, 200), leads(II, 200), 100, 50));
		int[] missingMid = leads(II, 200, III, 150, AVF, NA);
		// aVF's mid value is missing, so aVF drops out while II and III still flag each other.
		assertArrayEquals(leads(II, 1, III, 1), MxUtil.getContigSTEFlags(st, missingMid, 100, 50));

		int[] std = leads(I, -150, AVL, -120);
		assertArrayEquals(leads(I, 1, AVL, 1), MxUtil.getContigSTDFlags(std, std, -100, -50));

		int[] t = leads(II, -300, III, -250, AVF, 100);
		int[] none = new int[12];
		Arrays.fill(none, NA);
		// With no prime values, II (-300) and III (-250) lie between -1000 and -100 and are
		// flagged; aVF's positive 100 is not.
		assertArrayEquals(leads(II, 1, III, 1), MxUtil.getInvertedTWaveFlags(t, none, -1000, -100));

		int[] r = leads(I, 1000, II, 2000, III, 2000, AVF, 2000);
		int[] stt = leads(II, 150, III, 150, AVF, 150);
		int[] tall = leads(II, 600, III, 600, AVF, 600);
		// With the arguments 40 and 0, III and aVF are flagged but II is not; with 60 and 1, all
		// three are.
		assertArrayEquals(leads(III, 1, AVF, 1), MxUtil.getTallTWaveFlags(r, stt, tall, none, 40, 0));
		assertArrayEquals(leads(II, 1, III, 1, AVF, 1), MxUtil.getTallTWaveFlags(r, stt, tall, none, 60, 1));
		QrstFeatureList lowT = mmx("T AMP", leads(II, 100, 3, -700));
		// Read from the feature list, only lead index 3 with -700 is flagged; II's 100 is not.
		assertArrayEquals(leads(3, 1), MxUtil.getTallTWaveFlags(lowT));
		assertArrayEquals(new int[12], MxUtil.getTallTWaveFlags(leads(II, 100), none, MxUtil.getTallTThresholds(55, 0)));

		int[] qdur = leads(I, 40, AVL, 35, V5, 10);
		int[] qamp = leads(I, -200, AVL, -80, V5, -300);
		assertArrayEquals(leads(I, 1, AVL, 1), MxUtil.getContigAbnormalQFlags(qdur, qamp, MxUtil.getAbnormalQThresh()));
		assertArrayEquals(new int[12], MxUtil.getContigAbnormalQFlags(qdur, leads(I, -200, AVL, -50), MxUtil.getAbnormalQThresh()));
	}

	@Test
	void stScoresFollowTheConfounders() {
		int[] inferior = leads(II, 200, III, 150, AVF, 180);
		// Contiguous inferior elevation returns the weight passed in, 1.0. The first, second or
		// fourth flag sets it to 0.
		assertEquals(1.0, MxUtil.getSTElevation(100, 50, 1.0, false, false, false, false, false, false, inferior));
		assertEquals(0.0, MxUtil.getSTElevation(100, 50, 1.0, true, false, false, false, false, false, inferior));
		assertEquals(0.0, MxUtil.getSTElevation(100, 50, 1.0, false, true, false, false, false, false, inferior));
		assertEquals(0.0, MxUtil.getSTElevation(100, 50, 1.0, false, false, false, true, false, false, inferior));
		int[] lateral = leads(I, 200, AVL, 150);
		assertEquals(1.0, MxUtil.getSTElevation(100, 50, 1.0, false, false, true, false, false, false, lateral));
		assertEquals(0.0, MxUtil.getSTElevation(100, 50, 1.0, false, false, true, false, false, false, inferior));
		assertEquals(1.0, MxUtil.get6LSTElevation(100, 50, 1.0, false, false, false, false, false, false, Arrays.copyOf(inferior, 6)));

		int[] depressed = leads(II, -150, III, -120, AVF, -130);
		assertEquals(2.0, MxUtil.getSTDepression(-100, -50, 2.0, false, false, false, false, false, false, depressed));
		assertEquals(0.0, MxUtil.getSTDepression(-100, -50, 2.0, false, true, false, false, false, false, depressed));
		assertEquals(0.0, MxUtil.getSTDepression(-100, -50, 2.0, true, false, false, false, false, false, depressed));
		assertEquals(2.0, MxUtil.getSTDepression(-100, -50, 2.0, false, true, false, false, false, false, leads(I, -150, AVL, -120)));
		assertEquals(0.0, MxUtil.getSTDepression(-100, -50, 2.0, false, false, false, false, true, false, depressed));
	}

	@Test
	void tWaveScoresRunThroughTheInferiorAndLateralRules() {
		int[] none = new int[12];
		Arrays.fill(none, NA);
		int[] inferior = none.clone();
		inferior[II] = -300;
		inferior[III] = -250;
		inferior[AVF] = -200;
		// II -300, III -250 and aVF -200 all lie within -400 to -100, giving 111 from the inferior
		// rule and the full weight 1.0. The second or sixth flag zeroes the score, and the C-range
		// gives -300.
		assertEquals(111, MxUtil.getInfTWaveRange(-400, -100, inferior, none));
		assertEquals(1.0, MxUtil.getTWaveRange(-400, -100, 1.0, false, false, false, false, false, false, inferior, none));
		assertEquals(0.0, MxUtil.getTWaveRange(-400, -100, 1.0, false, true, false, false, false, false, inferior, none));
		assertEquals(0.0, MxUtil.getTWaveRange(-400, -100, 1.0, false, false, false, false, false, true, inferior, none));
		assertEquals(-300, MxUtil.getInfTWaveCRange(-400, -100, inferior, none));
		// The scaled score matches (-100 − (-300)) / (-100 − (-400)) = 200 / 300.
		assertEquals(200.0 / 300, MxUtil.getTWaveRangeScaled(-400, -100, 1.0, false, false, false, false, false, false, inferior, none), 1e-9);
		assertEquals(1.0, MxUtil.get6LTWaveRange(-400, -100, 1.0, false, false, false, false, false, false,
			Arrays.copyOf(inferior, 6), Arrays.copyOf(none, 6)));
		assertEquals(200.0 / 300, MxUtil.get6LTWaveRangeScaled(-400, -100, 1.0, false, false, false, false, false, false,
			Arrays.copyOf(inferior, 6), Arrays.copyOf(none, 6)), 1e-9);

		int[] pair = none.clone();
		pair[II] = -150;
		pair[I] = -120;
		int[] primes = none.clone();
		primes[II] = -350;
		assertEquals(1000, MxUtil.getInfTWaveRange(-400, -100, pair, none));
		assertEquals(1000, MxUtil.get6LInfTWaveRange(-400, -100, Arrays.copyOf(pair, 6), Arrays.copyOf(none, 6)));
		assertEquals(-350, MxUtil.getTWavePeak(II, pair, primes));
		assertEquals(-350, MxUtil.getInfTWaveCRange(-400, -100, pair, primes));
		assertEquals(-350, MxUtil.get6LInfTWaveCRange(-400, -100, Arrays.copyOf(pair, 6), Arrays.copyOf(primes, 6)));
		assertEquals(NA, MxUtil.getInfTWaveCRange(-400, -100, none, none));
		assertEquals(NA, MxUtil.getTWavePeak(II, none, none));

		int[] lateral = none.clone();
		lateral[I] = -150;
		lateral[AVL] = -200;
		// I (-150) and aVL (-200) give 11 from the lateral rule. With the second flag set the
		// range score is 1.0, and the scaled score matches (-100 − (-200)) / 300 = 100 / 300.
		// Adding V5 and V6 gives 1111, but with the third flag set the scaled score is 0.0.
		assertEquals(11, MxUtil.getLatTWaveRange(-400, -100, lateral, none));
		assertEquals(1.0, MxUtil.getTWaveRange(-400, -100, 1.0, false, true, false, false, false, false, lateral, none));
		assertEquals(100.0 / 300, MxUtil.getTWaveRangeScaled(-400, -100, 1.0, false, true, false, false, false, false, lateral, none), 1e-9);
		lateral[V5] = -120;
		lateral[V6] = -110;
		assertEquals(1111, MxUtil.getLatTWaveRange(-400, -100, lateral, none));
		assertEquals(0.0, MxUtil.getTWaveRangeScaled(-400, -100, 1.0, false, false, true, false, false, false, lateral, none));
	}

	@Test
	void abnormalQWavesAndSts() {
		int[] qdur = leads(III, 45, AVF, 35);
		int[] qamp = leads(III, -200, AVF, -150);
		// III (duration 45, amplitude -200) and aVF (35, -150) score 1.0. The third flag, aVF at
		// -100 or III at 39 each drop the score to 0.
		assertEquals(1.0, MxUtil.abnormalQWaves(false, false, false, false, false, false, qamp, qdur));
		assertEquals(1.0, MxUtil.abnormal6LQWaves(false, false, false, false, false, false, Arrays.copyOf(qamp, 6), Arrays.copyOf(qdur, 6)));
		assertEquals(0.0, MxUtil.abnormalQWaves(false, false, true, false, false, false, qamp, qdur));
		assertEquals(0.0, MxUtil.abnormalQWaves(false, false, false, false, false, false, leads(III, -200, AVF, -100), qdur));
		assertEquals(0.0, MxUtil.abnormalQWaves(false, false, false, false, false, false, qamp, leads(III, 39, AVF, 35)));

		int[] st = leads(II, 200, III, 150, AVF, 180);
		int[] samp = leads(II, -1000, III, -500, AVF, -2000);
		// Three inferior leads with ST elevation and S amplitudes score 3.0. A threshold of 300,
		// above every ST value, gives 0, and an INVALID S amplitude in III lowers the score to
		// 2.0.
		assertEquals(3.0, MxUtil.sts(st, st, samp, 100, 50));
		assertEquals(3.0, MxUtil.sts6L(Arrays.copyOf(st, 6), Arrays.copyOf(st, 6), Arrays.copyOf(samp, 6), 100, 50));
		assertEquals(0.0, MxUtil.sts(st, st, samp, 300, 50));
		int[] missingS = samp.clone();
		missingS[III] = NA;
		assertEquals(2.0, MxUtil.sts(st, st, missingS, 100, 50));
	}
}
