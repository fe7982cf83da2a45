/*
 * Tests for PatientEcg, the record that reads demographic, hospital and meta values from the
 * DataMap it is built with and holds leads, annotations, measurement sets and diagnoses. The first
 * test fills a map, builds a record and checks each getter. It then adds synthetic leads, a pacer
 * list, a measurement and a diagnosis. The second test gives a record beats but no measurement set
 * and checks that MxUtil derives the rate from the beats. Several checks show that the record
 * answers from the very map and lists it was handed, so changes made after construction show up.
 */
package com.norrador.ecg;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.norrador.ecg.diagnosis.IDiagnosis;
import com.norrador.ecg.exceptions.ECGDataNotAvailableException;
import com.norrador.ecg.measurements.MxUtil;
import com.norrador.hospitals.IHospitalInfoConstants;
import com.norrador.measurements.QrstFeature;
import com.norrador.patients.IPatientDemographicsConstants;
import com.norrador.patients.IVitalSignConstants;
import com.norrador.util.DataElement;
import com.norrador.util.DataMap;

class PatientEcgTest {

	@Test
	void recordReadsItsDetailsLeadsAnnotationsAndSets() throws Exception {
		DataMap details = new DataMap();
		details.put(IPatientDemographicsConstants.DEM_NAME, "Smith, Ann");
		details.put(IPatientDemographicsConstants.DEM_FIRSTNAME, "Ann");
		details.put(IPatientDemographicsConstants.DEM_LASTNAME, "Smith");
		details.put(IVitalSignConstants.AGE, 61);
		details.put(IVitalSignConstants.GENDER, IVitalSignConstants.GENDER_FEMALE);
		details.put(IVitalSignConstants.WEIGHT, 70.0);
		details.put(IVitalSignConstants.HEIGHT, 182.88);
		details.put(IVitalSignConstants.RACE, IVitalSignConstants.RACE_ASIAN);
		details.put(IHospitalInfoConstants.HOSPITAL_MRN, "MRN-7");
		details.put(IHospitalInfoConstants.HOSPITAL_ECG_ID, "ECG-9");
		details.put(IHospitalInfoConstants.ECG_REQUEST_PHYSICIAN, "Dr Who");
		Date taken = new Date(1600000000000L);
		details.put(EcgMetaConstants.META_ECG_DATE, new DataElement(taken));
		PatientEcg ecg = new PatientEcg(details);

		assertEquals("Smith, Ann", ecg.getName());
		assertEquals("Ann", ecg.getFirstName());
		assertEquals("Smith", ecg.getLastName());
		assertEquals(61.0, ecg.getAge());
		assertTrue(ecg.isFemale());
		assertFalse(ecg.isMale() || ecg.isGenderUnknown());
		// A weight of 70 comes back as about 154.32 lb (70 × 2.2046). A height of 182.88 comes
		// back as 1.8288 m, 72 in and 6 ft.
		assertEquals(154.32, ecg.getWeightLbs(), 0.01);
		assertEquals(1.8288, ecg.getHeightMeter(), 1e-9);
		assertEquals(72.0, ecg.getHeightInch(), 1e-9);
		assertEquals(6.0, ecg.getHeightFeet(), 1e-9);
		assertEquals("ASIAN", ecg.getRace());
		assertEquals("MRN-7", ecg.getID());
		assertEquals("ECG-9", ecg.getECGID());
		assertEquals("Dr Who", ecg.getPhysician());
		assertEquals(taken, ecg.getDate());
		assertTrue(ecg.getSummaryIdInfo().contains("Smith, Ann"));
		assertTrue(ecg.getSummaryIdInfo().contains("ECG-9"));
		assertEquals("MRN-7", ecg.getHospitalInfo(IHospitalInfoConstants.HOSPITAL_MRN).toString());
		assertNull(ecg.getMedication("med.aspirin"));
		assertFalse(ecg.isEdited());
		// The editor id is put after construction, so isEdited must read the live map; a copy
		// taken in the constructor would still answer false.
		details.put(EcgMetaConstants.META_EDITOR_ID, "tech-3");
		assertTrue(ecg.isEdited());
		assertThrows(IllegalArgumentException.class, () -> ecg.getVitalSign(null));

		// An empty map gives unknown gender and -1 as the weight. With no leads the sample rate
		// cannot be found, so it throws.
		PatientEcg unknown = new PatientEcg(new DataMap());
		assertTrue(unknown.isGenderUnknown());
		assertEquals(-1.0, unknown.getWeightLbs());
		assertThrows(ECGDataNotAvailableException.class, unknown::getSampleRate);
		assertThrows(IllegalArgumentException.class, () -> new PatientEcg(null));

		// Leads keep their insertion order. The record's sample rate and resolution come from the
		// leads, and SyntheticEcg builds each one at 500 samples per second with resolution 5.
		ecg.addLead(SyntheticEcg.lead("V1"));
		ecg.addLead(SyntheticEcg.lead("I"));
		assertEquals(List.of("V1", "I"), ecg.getLeadIds());
		assertEquals(2, ecg.numberOfLeads());
		assertEquals(500, ecg.getSampleRate());
		assertEquals(5, ecg.getResolution());
		assertNull(ecg.getLead("aVF"));
		// No album has been set on lead I, so there is no dominant portrait to return.
		assertThrows(ECGDataNotAvailableException.class, () -> ecg.getDominantPortrait("I"));

		BeatAnnotationList pacers = new BeatAnnotationList();
		// The list is filled after it is set, so isPacerPresent looks at its current contents:
		// empty gives false and one annotation gives true.
		ecg.setPacerAnnotations(pacers);
		assertFalse(ecg.isPacerPresent());
		pacers.add(new BeatAnnotation(100, 26));
		assertTrue(ecg.isPacerPresent());

		// The default measurement set starts empty and addMeasurement fills it, while a named set
		// such as GE12SL stays empty.
		assertEquals(0, ecg.getMeasurements().size());
		ecg.addMeasurement(new QrstFeature("GLOBAL QT", 400));
		assertEquals(400, ecg.getMeasurements().get("GLOBAL QT").intValue());
		assertEquals(0, ecg.getMeasurements("GE12SL").size());
		IDiagnosis dx = new IDiagnosis() { };
		// A diagnosis stored under the default key is what the no-argument getter returns; an
		// unused key gives null.
		ecg.setDiagnosis(EcgMetaConstants.META_DX_DEFAULT, dx);
		assertSame(dx, ecg.getDiagnosis());
		assertNull(ecg.getDiagnosis("CONFIRMED"));
	}

	@Test
	void recordWithNoMeasurementSetTakesItsRateFromTheBeats() throws Exception {
		PatientEcg ecg = new PatientEcg(new DataMap());
		ecg.addLead(SyntheticEcg.lead("II"));
		BeatAnnotationList beats = new BeatAnnotationList();
		// Beats fall every 400 samples from sample 200. At 500 samples per second that is 0.8 s
		// per beat, so 60 / 0.8 = 75 beats per minute.
		for (int i = 0; i < 10; i++)
			beats.add(new BeatAnnotation(200 + i * 400, 1));
		ecg.setBeatAnnotations(beats);
		assertEquals(75, MxUtil.getGlobalHR(ecg));
		assertEquals(75, MxUtil.getGlobalMx(ecg).get("GLOBAL HEARTRATE").intValue());
		// Computing the global values does not store them on the record as an ALL LEADS set.
		assertEquals(0, ecg.getMeasurements("ALL LEADS").size());
	}
}
