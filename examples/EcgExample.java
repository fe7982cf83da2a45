/*
 * Builds a synthetic multi-lead recording and reads it back. It sets patient details, annotates
 * beats every RR samples, and draws one signal per lead with signal(). It stores one "ALL LEADS"
 * set of global fiducials and per-lead STJ values, then prints results. The beat loop here and the
 * QRS loop in signal() use the same start and step, so each annotation sits on a QRS peak.
 */
import com.norrador.ecg.BeatAnnotation;
import com.norrador.ecg.BeatAnnotationList;
import com.norrador.ecg.EcgLead;
import com.norrador.ecg.PatientEcg;
import com.norrador.ecg.measurements.MxUtil;
import com.norrador.measurements.IQrstFeatureList;
import com.norrador.measurements.QrstFeature;
import com.norrador.measurements.QrstFeatureList;
import com.norrador.patients.IVitalSignConstants;
import com.norrador.util.DataMap;

import java.util.Arrays;
import java.util.Random;

/**
 * Builds a 12-lead recording from synthesised beats with an inferior ST elevation, then reads it
 * back through the library: signal strength, heart rate, global measurements and ST scores.
 */
public class EcgExample {

	/**
	 * An RR of 400 samples at 500 samples per second is 0.8 s, or 75 beats per minute, and 10
	 * seconds give 5000 samples per lead.
	 */
	static final int RATE = 500, RR = 400, SECONDS = 10;

	public static void main(String[] args) throws Exception {
		DataMap patient = new DataMap();
		patient.put(IVitalSignConstants.AGE, 58);
		patient.put(IVitalSignConstants.GENDER, IVitalSignConstants.GENDER_MALE);
		PatientEcg ecg = new PatientEcg(patient);

		BeatAnnotationList beats = new BeatAnnotationList();
		// Beats fall at 200, 600, ... 4600, twelve in all; the bound stops 100 samples short of
		// the end, as signal() does.
		for (int t = 200; t < SECONDS * RATE - 100; t += RR)
			beats.add(new BeatAnnotation(t, "NORMAL"));
		ecg.setBeatAnnotations(beats);

		QrstFeatureList allLeads = new QrstFeatureList();
		// Fiducials are in samples, 2 ms each at this rate: QRS onset 180 to offset 228 spans 48
		// samples (96 ms), P onset 100 to QRS onset 180 spans 80 (160 ms).
		allLeads.add(new QrstFeature("ALL LEADS", "GLOBAL PONSET", 100, "samples"));
		allLeads.add(new QrstFeature("ALL LEADS", "GLOBAL QRSONSET", 180, "samples"));
		allLeads.add(new QrstFeature("ALL LEADS", "GLOBAL QRSOFFSET", 228, "samples"));
		allLeads.add(new QrstFeature("ALL LEADS", "GLOBAL TOFFSET", 385, "samples"));
		Random noise = new Random(1);
		for (int i = 0; i < MxUtil.LEAD_LABELS.length; i++) {
			String lead = MxUtil.LEAD_LABELS[i];
			boolean inferior = lead.equals("II") || lead.equals("III") || lead.equals("aVF");
			int st = inferior ? 250 : 0;
			// QRS height grows 50 counts per lead from 800; inferior leads get st/5 = 50 counts of
			// ST raise, while their STJ features below carry 250 in uV.
			ecg.addLead(new EcgLead(lead, signal(800 + 50 * i, st / 5, noise), 5, RATE));
			allLeads.add(new QrstFeature("ALL LEADS", lead + " STJ", st, "uV"));
			allLeads.add(new QrstFeature("ALL LEADS", lead + " STJ60", st, "uV"));
		}
		ecg.setMeasurements("ALL LEADS", allLeads);

		for (String lead : ecg.getLeadIds())
			System.out.println(lead + " signal strength " + ecg.getLead(lead).getLeadQA().getSignalStrength());
		System.out.println("Heart rate " + MxUtil.getGlobalHR(ecg) + " bpm");
		IQrstFeatureList global = MxUtil.getGlobalMx(ecg);
		for (String mx : new String[] { "GLOBAL QRS DUR", "GLOBAL PR", "GLOBAL QT", "GLOBAL QTC" })
			System.out.println(mx + " " + global.get(mx).intValue() + " ms");
		System.out.println("Contiguous ST elevation " + Arrays.toString(MxUtil.getContigSTEFlags(allLeads, 100, 50)));
		int[] stj = MxUtil.getSTJ(allLeads);
		System.out.println("ST elevation score " + MxUtil.getSTElevation(100, 50, 1.0, false, false, false, false, false, false, stj));
	}

	/** A triangular QRS of the given height, an ST segment raised by st counts, every RR samples. */
	static int[] signal(int height, int st, Random noise) {
		int[] data = new int[SECONDS * RATE];
		for (int i = 0; i < data.length; i++)
			data[i] = (int) Math.round(2 * noise.nextGaussian());
		for (int t = 200; t < data.length - 100; t += RR) {
			// The triangle adds the full height at t and nothing at t±20; at i = 10 it adds
			// height/2.
			for (int i = -20; i <= 20; i++)
				data[t + i] += height * (20 - Math.abs(i)) / 20;
			// The ST raise covers t+21 to t+59; with the last beat at 4600 the highest index
			// touched is 4659, inside the 5000-sample array.
			for (int i = 21; i < 60; i++)
				data[t + i] += st;
		}
		return data;
	}
}
