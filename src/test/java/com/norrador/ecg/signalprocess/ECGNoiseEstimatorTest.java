/*
 * Tests ECGNoiseEstimator, which takes a lead's samples and returns a map of quality figures:
 * overall and high-frequency strength, a global figure and per-second trends. Inputs are a
 * 400-amplitude 10 Hz sine with seeded Gaussian noise, so clean and noisy runs can be compared and
 * repeated exactly. The last check runs main on a temporary file and compares what it prints with
 * execute's result.
 */
package com.norrador.ecg.signalprocess;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.norrador.Output;
import com.norrador.util.IDataElement;

class ECGNoiseEstimatorTest {

	static final String[] TRENDS = { "ecg.signal.qa.strength.trend", "ecg.signal.qa.strength.hifreq.trend",
		"ecg.signal.qa.blwander.trend", "ecg.signal.qa.snr.trend" };

	static int[] sineWithNoise(int seconds, int rate, double noise) {
		Random r = new Random(7);
		int[] data = new int[seconds * rate];
		for (int i = 0; i < data.length; i++)
			data[i] = (int) Math.round(400 * Math.sin(2 * Math.PI * 10 * i / rate) + noise * r.nextGaussian());
		return data;
	}

	@Test
	void estimatesStrengthNoiseAndTheirTrendsPerSecond() {
		Map<String, IDataElement> clean = new ECGNoiseEstimator().execute(sineWithNoise(3, 500, 5));
		Map<String, IDataElement> noisy = new ECGNoiseEstimator().execute(sineWithNoise(3, 500, 100));
		assertTrue(clean.get("ecg.signal.qa.strength").doubleValue() > 100);
		// More noise raises the high-frequency strength and lowers the global figure.
		assertTrue(noisy.get("ecg.signal.qa.strength.hifreq").doubleValue() > clean.get("ecg.signal.qa.strength.hifreq").doubleValue());
		assertTrue(clean.get("ecg.signal.qa.global").doubleValue() > noisy.get("ecg.signal.qa.global").doubleValue());
		for (String key : TRENDS) {
			// Three seconds give three trend entries, one per second, matching the SECOND units
			// value.
			List<Double> trend = clean.get(key).getListDouble();
			assertEquals(3, trend.size(), key);
		}
		assertEquals("SECOND", clean.get("ecg.signal.qa.trend.units").toString());

		int[] microvolts = sineWithNoise(3, 500, 5);
		double[] millivolts = new double[microvolts.length];
		for (int i = 0; i < microvolts.length; i++)
			millivolts[i] = microvolts[i] / 1000.0;
		// Dividing each sample by 1000 and passing doubles gives the same global figure as the
		// integer input, so the double overload treats its values as millivolts.
		assertEquals(clean.get("ecg.signal.qa.global").doubleValue(),
			new ECGNoiseEstimator().execute(millivolts).get("ecg.signal.qa.global").doubleValue(), 1e-6);
	}

	@Test
	void readsTheRateSetAsADoubleAndHandlesShortInput() {
		ECGNoiseEstimator qa = new ECGNoiseEstimator();
		qa.setProperty("ecg.signal.samplerate", 250.0);
		// The rate is accepted as a Double. 1000 samples at 250 per second span four seconds, so
		// the trend has four entries.
		assertEquals(4, qa.execute(sineWithNoise(2, 500, 5)).get("ecg.signal.qa.snr.trend").getListDouble().size());

		// 400 samples fall short of one second at the default 500 per second, so strength is 0.0
		// and every trend is empty.
		Map<String, IDataElement> shortInput = new ECGNoiseEstimator().execute(new double[400]);
		assertEquals(0.0, shortInput.get("ecg.signal.qa.strength").doubleValue());
		for (String key : TRENDS)
			assertTrue(shortInput.get(key).getListDouble().isEmpty(), key);

		int[] data = sineWithNoise(2, 500, 5);
		// 700 samples from 0 cover one full second, giving one trend entry.
		assertEquals(1, new ECGNoiseEstimator().execute(data, 0, 700).get("ecg.signal.qa.snr.trend").getListDouble().size());
		// The bounds 10 and 10 throw, and a null array is rejected with IllegalArgumentException.
		assertThrows(IndexOutOfBoundsException.class, () -> new ECGNoiseEstimator().execute(data, 10, 10));
		assertThrows(IllegalArgumentException.class, () -> new ECGNoiseEstimator().execute((int[]) null));
	}

	@Test
	void mainAnalysesTheSamplesOfAFile(@TempDir Path dir) throws Exception {
		StringBuilder lines = new StringBuilder();
		for (int v : sineWithNoise(2, 500, 5))
			lines.append(v).append('\n');
		Path f = dir.resolve("lead.txt");
		Files.writeString(f, lines);
		// The file holds one sample per line. main prints the count read and the strength, which
		// must match the double that execute computes for the same samples.
		String out = Output.of(() -> ECGNoiseEstimator.main(new String[] { f.toString() }));
		assertTrue(out.contains("Read 1000"), out);
		double expected = new ECGNoiseEstimator().execute(sineWithNoise(2, 500, 5)).get("ecg.signal.qa.strength").doubleValue();
		assertTrue(out.contains("Strength " + expected), out);
	}
}
