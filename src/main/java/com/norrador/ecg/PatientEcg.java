/*
 * Holds one recording as the caller assembles it. It keeps a detail map of patient, hospital and
 * ECG metadata, leads keyed by label, and beat and pacer annotation lists. It also keeps named
 * measurement sets and diagnoses. Every detail getter goes through detail(), so all details share
 * one key space and a null key throws IllegalArgumentException. Sample rate and resolution come
 * from the first lead added. Unnamed measurement and diagnosis calls use default keys from
 * EcgMetaConstants.
 */
package com.norrador.ecg;

import com.norrador.ecg.diagnosis.IDiagnosis;
import com.norrador.ecg.exceptions.ECGDataNotAvailableException;
import com.norrador.hospitals.IHospitalInfoConstants;
import com.norrador.measurements.IQrstFeature;
import com.norrador.measurements.IQrstFeatureList;
import com.norrador.measurements.QrstFeatureList;
import com.norrador.patients.IPatientDemographicsConstants;
import com.norrador.patients.IVitalSignConstants;
import com.norrador.util.IDataElement;
import com.norrador.util.IDataMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * PatientEcg
 * A whole recording as the caller fills it: patient, hospital and ECG details under the keys of
 * the patients, hospitals and EcgMetaConstants tables, the leads in the order added, beat and
 * pacer annotations, named measurement sets and diagnoses.
 * Numeric details that are absent read as -1.
 */
public class PatientEcg implements IPatientEcg
{
	/**
	 * The constructor keeps the caller's map itself, so later changes to it show through every
	 * getter.
	 */
	private IDataMap details_;
	private Map<String,IEcgLead> leads_ = new LinkedHashMap<String,IEcgLead>();
	/**
	 * Both annotation lists start null and are returned exactly as set, null included.
	 */
	private IBeatAnnotationList beats_ = null;
	private IBeatAnnotationList pacers_ = null;
	/**
	 * Set name to feature list; a stored null reads back as an empty list through getMeasurements.
	 */
	private Map<String,IQrstFeatureList> measurements_ = new HashMap<String,IQrstFeatureList>();
	private Map<String,IDiagnosis> diagnoses_ = new HashMap<String,IDiagnosis>();

	public PatientEcg(IDataMap details)
		throws IllegalArgumentException
	{
		if (details==null)
		{
			throw new IllegalArgumentException("PatientEcg::constructor - NULL details");
		}
		details_ = details;
	}

	/*
	 * details
	 */
	private IDataElement detail(String key)
		throws IllegalArgumentException
	{
		if (key==null)
		{
			throw new IllegalArgumentException("PatientEcg - NULL detail key");
		}
		return details_.get(key);
	}

	private String text(String key)
	{
		IDataElement e = detail(key);
		// Whatever the element's toString yields; an absent key gives null.
		return (e==null) ? null : e.toString();
	}

	private double number(String key, double scale)
	{
		IDataElement e = detail(key);
		// An absent detail gives -1 before any scaling, so every unit getter also returns plain -1
		// for it.
		return (e==null) ? -1 : e.doubleValue() * scale;
	}

	private Date date(String key)
	{
		IDataElement e = detail(key);
		return (e==null) ? null : e.dateValue();
	}

	/**
	 * These four lookups read the same map, so a hospital key passed to getVitalSign still returns
	 * its element.
	 */
	public IDataElement getVitalSign(String vitalSign) throws IllegalArgumentException
	{
		return detail(vitalSign);
	}

	public IDataElement getHospitalInfo(String info) throws IllegalArgumentException
	{
		return detail(info);
	}

	public IDataElement getHistory(String info) throws IllegalArgumentException
	{
		return detail(info);
	}

	public IDataElement getMedication(String medinfo) throws IllegalArgumentException
	{
		return detail(medinfo);
	}

	public String getFirstName()
	{
		return text(IPatientDemographicsConstants.DEM_FIRSTNAME);
	}

	public String getLastName()
	{
		return text(IPatientDemographicsConstants.DEM_LASTNAME);
	}

	public String getName()
	{
		return text(IPatientDemographicsConstants.DEM_NAME);
	}

	public String getID()
	{
		return text(IHospitalInfoConstants.HOSPITAL_MRN);
	}

	public String getECGID()
	{
		return text(IHospitalInfoConstants.HOSPITAL_ECG_ID);
	}

	public String getPhysician()
	{
		return text(IHospitalInfoConstants.ECG_REQUEST_PHYSICIAN);
	}

	public String getGender()
	{
		return text(IVitalSignConstants.GENDER);
	}

	public boolean isMale()
	{
		return IVitalSignConstants.GENDER_MALE.equals(getGender());
	}

	public boolean isFemale()
	{
		return IVitalSignConstants.GENDER_FEMALE.equals(getGender());
	}

	/**
	 * True for an absent gender as well as for any value other than the two constants.
	 */
	public boolean isGenderUnknown()
	{
		return !isMale() && !isFemale();
	}

	public String getRace()
	{
		return text(IVitalSignConstants.RACE);
	}

	public double getAge()
	{
		return number(IVitalSignConstants.AGE, 1.0);
	}

	public double getWeight()
	{
		return number(IVitalSignConstants.WEIGHT, 1.0);
	}

	public double getWeightLbs()
	{
		// With 0.45359237 kg per pound, a stored 70 reads as about 154.3.
		return number(IVitalSignConstants.WEIGHT, 1 / 0.45359237);
	}

	public double getHeight()
	{
		return number(IVitalSignConstants.HEIGHT, 1.0);
	}

	public double getHeightMeter()
	{
		// Height is scaled as centimetres: 175 gives 1.75 m, about 68.9 in and about 5.74 ft.
		return number(IVitalSignConstants.HEIGHT, 0.01);
	}

	public double getHeightInch()
	{
		return number(IVitalSignConstants.HEIGHT, 1 / 2.54);
	}

	public double getHeightFeet()
	{
		return number(IVitalSignConstants.HEIGHT, 1 / 30.48);
	}

	public Date getDate()
	{
		return date(EcgMetaConstants.META_ECG_DATE);
	}

	public String getEditorID()
	{
		return text(EcgMetaConstants.META_EDITOR_ID);
	}

	public Date getEditedDate()
	{
		return date(EcgMetaConstants.META_EDITOR_DATE);
	}

	public boolean isEdited()
	{
		// Only the editor ID is checked; an edited date alone does not count.
		return getEditorID() != null;
	}

	public String getSummaryIdInfo()
	{
		// Absent parts print as the word null through string concatenation.
		return getName() + " ID " + getID() + " ECG " + getECGID() + " " + getDate();
	}

	/*
	 * leads
	 */
	public void addLead(IEcgLead lead)
		throws IllegalArgumentException
	{
		if (lead==null)
		{
			throw new IllegalArgumentException("PatientEcg::addLead - NULL lead");
		}
		// Keyed by the lead's own label; a lead whose label is already present replaces the old
		// one and keeps its place in the order.
		leads_.put(lead.getLeadLabel(), lead);
	}

	public List<String> getLeadIds()
	{
		// A fresh list, so callers can change it without touching the map.
		return new ArrayList<String>(leads_.keySet());
	}

	public int numberOfLeads()
	{
		return leads_.size();
	}

	/**
	 * @return the lead, or null when the recording does not hold it
	 */
	public IEcgLead getLead(String leadId) throws IllegalArgumentException
	{
		if (leadId==null)
		{
			throw new IllegalArgumentException("PatientEcg::getLead - NULL lead id");
		}
		return leads_.get(leadId);
	}

	public IFamilyPortrait getDominantPortrait(String leadId) throws ECGDataNotAvailableException, IllegalArgumentException
	{
		IEcgLead lead = getLead(leadId);
		// A missing lead and a lead without an album both surface as ECGDataNotAvailableException
		// carrying the requested id.
		if ((lead==null) || (lead.getAlbum()==null))
		{
			throw new ECGDataNotAvailableException(leadId, "PatientEcg::getDominantPortrait - no family album");
		}
		return lead.getAlbum().firstPortrait();
	}

	private IEcgLead firstLead() throws ECGDataNotAvailableException
	{
		if (leads_.size()==0)
		{
			throw new ECGDataNotAvailableException("PatientEcg - no leads");
		}
		// The lead added first; its sample rate and resolution stand for the whole recording, and
		// other leads are not consulted.
		return leads_.values().iterator().next();
	}

	public int getSampleRate() throws ECGDataNotAvailableException
	{
		return firstLead().getSampleRate();
	}

	public int getResolution() throws ECGDataNotAvailableException
	{
		return firstLead().getResolution();
	}

	/*
	 * annotations
	 */
	public void setBeatAnnotations(IBeatAnnotationList beats)
	{
		beats_ = beats;
	}

	public IBeatAnnotationList getBeatAnnotations()
	{
		return beats_;
	}

	public void setPacerAnnotations(IBeatAnnotationList pacers)
	{
		pacers_ = pacers;
	}

	public IBeatAnnotationList getPacerAnnotations()
	{
		return pacers_;
	}

	public boolean isPacerPresent()
	{
		// False both when no pacer list was set and when the set list is empty.
		return (pacers_!=null) && (pacers_.size() > 0);
	}

	/*
	 * measurement sets and diagnoses
	 */
	public void setMeasurements(String set, IQrstFeatureList measurements)
		throws IllegalArgumentException
	{
		if (set==null)
		{
			throw new IllegalArgumentException("PatientEcg::setMeasurements - NULL set name");
		}
		// A null list may be stored here; getMeasurements then hands back an empty one.
		measurements_.put(set, measurements);
	}

	/**
	 * @return the named measurement set, or an empty one, not stored, when absent
	 */
	public IQrstFeatureList getMeasurements(String set) throws IllegalArgumentException
	{
		if (set==null)
		{
			throw new IllegalArgumentException("PatientEcg::getMeasurements - NULL set name");
		}
		IQrstFeatureList mmx = measurements_.get(set);
		// The empty fallback is not stored, so features added to it are lost; addMeasurement is
		// what stores a new default set.
		return (mmx==null) ? new QrstFeatureList() : mmx;
	}

	public IQrstFeatureList getMeasurements()
	{
		return getMeasurements(EcgMetaConstants.META_MMX_DEFAULT);
	}

	public void addMeasurement(IQrstFeature feature)
	{
		IQrstFeatureList mmx = measurements_.get(EcgMetaConstants.META_MMX_DEFAULT);
		if (mmx==null)
		{
			mmx = new QrstFeatureList();
			measurements_.put(EcgMetaConstants.META_MMX_DEFAULT, mmx);
		}
		mmx.add(feature);
	}

	public void setDiagnosis(String type, IDiagnosis diagnosis)
		throws IllegalArgumentException
	{
		if (type==null)
		{
			throw new IllegalArgumentException("PatientEcg::setDiagnosis - NULL diagnosis type");
		}
		diagnoses_.put(type, diagnosis);
	}

	public IDiagnosis getDiagnosis(String type) throws IllegalArgumentException
	{
		if (type==null)
		{
			throw new IllegalArgumentException("PatientEcg::getDiagnosis - NULL diagnosis type");
		}
		// Null when nothing is stored under that type.
		return diagnoses_.get(type);
	}

	public IDiagnosis getDiagnosis() throws IllegalArgumentException
	{
		return getDiagnosis(EcgMetaConstants.META_DX_DEFAULT);
	}
}
