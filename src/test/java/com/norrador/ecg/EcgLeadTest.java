/*
 * Checks an ECG lead built from a synthetic signal: sample windows and their fill, duration, lead
 * direction and signal quality. It also covers the two places where the lead hands work to a
 * service written by the caller, pacer-spike removal and family-album building. The test services
 * record every setData pair and the properties they are given, so the keys the lead chose to send
 * can be asserted afterwards.
 */
package com.norrador.ecg;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;

import org.junit.jupiter.api.Test;

import com.norrador.ecg.analysis.IAlgorithmLookupService;
import com.norrador.ecg.analysis.IAlgorithmService;
import com.norrador.ecg.exceptions.InsufficientDataException;
import com.norrador.ecg.exceptions.AlgorithmExecutionException;
import com.norrador.math.IPoint3D;

class EcgLeadTest {

	/**
	 * A plug-in service as the library's caller writes one: it keeps what it is given and runs
	 * the work it is handed.
	 */
	static abstract class TestService implements IAlgorithmService {
		final java.util.Map<String, Object> data = new java.util.HashMap<>();
		Properties properties;
		Object results;

		public String getID() {
			return "test";
		}

		public void setData(String key, Object value) {
			data.put(key, value);
		}

		public Properties getProperties() {
			return properties;
		}

		public void setProperties(Properties properties) {
			this.properties = properties;
		}

		/**
		 * The lookup form just runs the plain service, so both paths reach the same test body.
		 */
		public boolean service(IAlgorithmLookupService lookup) throws InsufficientDataException, AlgorithmExecutionException {
			return service();
		}

		public Object getResults() {
			return results;
		}
	}

	@Test
	void leadGivesWindowsDurationDirectionAndQuality() throws Exception {
		EcgLead lead = SyntheticEcg.lead("V1");
		assertEquals(5000, lead.getNumberOfSamples());
		// 5000 samples at 500 per second give 10000 ms.
		assertEquals(10000, lead.getDurationInMS());
		assertEquals("V1 samplerate 500 resolution 5", lead.getLeadDescription());
		// A 101-sample window starting at 150 puts sample 200 at its index 50.
		int[] window = lead.getBeatAt(150, 101);
		assertEquals(lead.getIndexedDataSample(200), window[50]);
		assertTrue(window[50] > 950);
		// Starting one sample before the signal, the autofill window repeats the first sample for
		// the missing position, then continues with samples 0 and 1.
		assertArrayEquals(new int[] { lead.getFirstSample(), lead.getFirstSample(), lead.getSignalData()[1] }, lead.getAutoFillBeatAt(-1, 3));
		// Without fill, a window of 20 starting at 4990 would run past the last index 4999.
		assertThrows(IndexOutOfBoundsException.class, () -> lead.getBeatAt(4990, 20));

		IPoint3D v1 = lead.getLeadPosition();
		// V1 lies at 120 degrees in the horizontal plane, so x = cos 120° = -0.5 and z = sin 120°
		// = √3/2.
		assertEquals(-0.5, v1.getX(), 1e-9);
		assertEquals(Math.sqrt(3) / 2, v1.getZ(), 1e-9);
		assertEquals(1.0, v1.getDistance(), 1e-9);
		// II lies at 60 degrees, which gives x = 0.5; an unknown label gives the origin, at
		// distance 0.
		assertEquals(0.5, SyntheticEcg.lead("II").getLeadPosition().getX(), 1e-9);
		assertEquals(0.0, SyntheticEcg.lead("X9").getLeadPosition().getDistance());

		int strength = lead.getLeadQA().getSignalStrength();
		assertTrue(strength > 0);
		// A V1 lead built from another synthetic signal is expected to score lower than the
		// standard one.
		EcgLead weak = new EcgLead("V1", SyntheticEcg.signal(10, 0.2, 1), 5, 500);
		assertTrue(weak.getLeadQA().getSignalStrength() < strength);
	}

	@Test
	void pacerHandlerReceivesTheSpikeAndFlattensIt() throws Exception {
		EcgLead lead = SyntheticEcg.lead("II");
		// A one-sample spike of 3000 at 1002, between the start 1000 and stop 1004 passed below.
		lead.getSignalData()[1002] = 3000;
		TestService pacer = new TestService() {
			public boolean service() {
				EcgData ecg = (EcgData) data.get("ecg.data");
				PacerSpike spike = (PacerSpike) data.get("spikes.single");
				assertEquals(3000, spike.getPeakAmplitude());
				assertEquals(1002, spike.getPeak());
				// The service edits the lead's samples in place through the data it receives,
				// copying sample 999 over 1000 to 1004; the check after the call relies on that
				// edit reaching the lead.
				int[] s = ecg.signal_;
				for (int i = spike.getStart(); i <= spike.getStop(); i++)
					s[i] = s[spike.getStart() - 1];
				return true;
			}
		};
		lead.removePacerSpike(1000, 1002, 1004, pacer);
		assertEquals(lead.getIndexedDataSample(999), lead.getIndexedDataSample(1002));
		// A start after the stop is rejected, and a stop of 5000 is past the last index 4999.
		assertThrows(IllegalArgumentException.class, () -> lead.removePacerSpike(1004, 1002, 1000, pacer));
		assertThrows(IndexOutOfBoundsException.class, () -> lead.removePacerSpike(1000, 1002, 5000, pacer));

		TestService failing = new TestService() {
			public boolean service() throws InsufficientDataException {
				throw new InsufficientDataException("too short");
			}
		};
		// An InsufficientDataException thrown by the service is expected to surface as
		// AlgorithmExecutionException.
		assertThrows(AlgorithmExecutionException.class, () -> lead.removePacerSpike(1000, 1002, 1004, failing));
	}

	@Test
	void albumComesFromTheCallersGenerator() throws Exception {
		EcgLead lead = SyntheticEcg.lead("II");
		IFamilyAlbum album = () -> null;
		TestService generator = new TestService() {
			public boolean service() {
				results = album;
				// It succeeds only when the lead set the lead key, so a passing build also shows
				// that the key was sent.
				return data.get("service.data.type.lead") != null;
			}
		};
		lead.buildFamilyAlbum(generator, new BeatAnnotationList());
		assertSame(album, lead.getAlbum());
		// Without caller properties, the lead is expected to give the generator beat code 1 and to
		// mark the data as classified.
		assertEquals("1", generator.getProperties().getProperty("ccsi.analysis.services.saecg.beat.code"));
		assertEquals("CLASSIFIED", generator.data.get("ccsi.analysis.services.saecg.classified"));

		Properties prop = new Properties();
		prop.setProperty("ccsi.analysis.services.saecg.min.pkpk", "100");
		// Caller properties are expected to arrive as data entries under the same keys.
		lead.buildFamilyAlbum(generator, new BeatAnnotationList(), prop);
		assertEquals("100", generator.data.get("ccsi.analysis.services.saecg.min.pkpk"));

		TestService refusing = new TestService() {
			public boolean service() {
				return false;
			}
		};
		// A service that returns false, or a null annotation list, must throw and leave the
		// earlier album in place.
		assertThrows(IllegalArgumentException.class, () -> lead.buildFamilyAlbum(refusing, new BeatAnnotationList()));
		assertThrows(IllegalArgumentException.class, () -> lead.buildFamilyAlbum(generator, null));
		assertSame(album, lead.getAlbum());
	}
}
