package com.norrador.ecg;

import com.norrador.ecg.analysis.IAlgorithmService;
import com.norrador.ecg.analysis.IAlgorithmServicesConstants;
import com.norrador.ecg.exceptions.AlgorithmExecutionException;
import com.norrador.ecg.exceptions.InsufficientDataException;
import com.norrador.ecg.util.LeadPositionLookup;
import com.norrador.math.IPoint3D;
import com.norrador.math.Point3D;

import java.util.Map;
import java.util.Properties;

/*
 * Ecg Lead
 * Represents a single lead of ecg waveform data.  Lead is a subclass of EcgData
 * and contains lead waveform data, position, signal qa and family album. 
 * 
 */
public class EcgLead extends EcgData implements IEcgLead, IECGSignalConstants,  IAlgorithmServicesConstants,	IMITAnnotationConstants
{
	private String label_;  			// lead name
	private IPoint3D position_;	// lead location
	private IEcgQA qa_;						// signal quality assurance object
	private IFamilyAlbum album_;					// family album
	private Map<String,String> service_providers_;
	
	/**
	 * This constructor leaves signal, qa_ and album_ null.
	 */
	public EcgLead()
	{
		label_	 	= "-";
		position_ 	= new Point3D();
	}

	/**
	 * Valid signal, validation is performed on input.
	 * Resolution and samplerate are left at zero; qa uses 500 sps.
	 * @param label lead name
	 * @param ecg_data signal
	 * @throws IllegalArgumentException
	 */
	public EcgLead(String label, int[] ecg_data)
		throws IllegalArgumentException
	{
		super(ecg_data);
		
		if (label==null)
		{
			throw new IllegalArgumentException("EcgLead::constructor - NULL lead label");
		}
		this.label_ = label;
		
		// The position is derived from the label; what an unknown label yields is up to
		// LeadPositionLookup.
		this.position_ = LeadPositionLookup.lookupLeadPosition(this.label_);
		
		try
		{
			// QA is built at 500 sps because this constructor leaves the sample rate at zero. Any
			// exception is swallowed and qa_ stays null.
			this.qa_ = new EcgQA(ecg_data,500);
		}
		catch (Exception e)
		{
			// qa not instantiated
		}
	}
	
	/**
	 * Valid signal, validation is performed on input.
	 * @param label lead name
	 * @param ecg_data signal
	 * @param resolution signal resolution in microvolts
	 * @param sample_rate sampling frequency in Hz
	 * @throws IllegalArgumentException
	 */
	public EcgLead(String label, int[] ecg_data, int resolution, int sample_rate)
		throws IllegalArgumentException
	{
		super(ecg_data,resolution,sample_rate);
		
		if (label==null)
		{
			throw new IllegalArgumentException("EcgLead::constructor - NULL lead label");
		}
		this.label_ = label;
		
		this.position_ = LeadPositionLookup.lookupLeadPosition(this.label_);
		
		try
		{
			// A QA failure does not fail the lead; qa_ simply stays null.
			this.qa_ = new EcgQA(ecg_data,sample_rate);
		}
		catch (Exception e)
		{
			// qa not instantiated
		}
	}

	// qa_ is null if the qa object could not be created for this signal

	public IPoint3D getLeadPosition()
	{
		return (position_);
	}

	/**
	 * May return null, after the no-arg constructor or when QA construction failed.
	 */
	public IEcgQA getLeadQA()
	{
		return (this.qa_);
	}


	public String getLeadLabel()
	{
		return (this.label_);
	}
	
	public String getLeadDescription()
	{
		return (this.label_ + " samplerate " + super.getSampleRate() + " resolution " + super.getResolution());
	}

	/**
	 * buildFamilyAlbum
	 * Builds the family album from the beat annotations, passed by client,
	 * using the given album generator service.
	 * @param album_generator album generating service
	 * @param annotations beat annotations
	 * @throws IllegalArgumentException null arguments or album not built
	 * @throws InsufficientDataException 
	 * @throws AlgorithmExecutionException s/w error
	 */
	public void buildFamilyAlbum(IAlgorithmService album_generator, IBeatAnnotationList annotations)
		throws
			IllegalArgumentException, 
			AlgorithmExecutionException, InsufficientDataException
	{
		if (album_generator==null)
		{
			throw new IllegalArgumentException("EcgLead::buildFamilyAlbum - null album generator");
		}
		if (annotations==null)
		{
			throw new IllegalArgumentException("EcgLead::buildFamilyAlbum - null annotations");
		}
			
		// These setData keys must match the ones the generator reads. This overload always
		// requests classified beats.
		album_generator.setData("service.data.type.lead",this);
		album_generator.setData("service.data.type.annotations.qrs", annotations);
		album_generator.setData("ccsi.analysis.services.saecg.classified","CLASSIFIED");
		
		// The properties are fetched, extended and set back. Existing generator settings are kept,
		// and beat code "1" is added or overwritten.
		Properties prop = album_generator.getProperties();
		if (prop==null) 	// some handlers may optionally use properties
			prop = new Properties();
		prop.put("ccsi.analysis.services.saecg.beat.code","1");
		album_generator.setProperties(prop);
		
		// A false result throws, and album_ keeps its previous value because it is assigned only
		// on success.
		if (album_generator.service())	// internal data changes processed and available in album
		{
			// Throws ClassCastException if the generator's result is not an IFamilyAlbum.
			this.album_ = (IFamilyAlbum) album_generator.getResults();
		}
		else
		{
			throw new IllegalArgumentException("EcgLead::buildFamilyAlbum - Error building Family Album");
		}
	}

	/**
	 * buildFamilyAlbum
	 * Builds the family album from the beat annotations, passed by client,
	 * using the given album generator service.  Classification and minimum
	 * peak-to-peak settings are taken from prop when present.
	 * 
	 * @param album_generator album generating service
	 * @param annotations beat annotations
	 * @param prop optional service properties
	 * @throws IllegalArgumentException null arguments or album not built
	 * @throws AlgorithmExecutionException s/w error
	 * @throws InsufficientDataException 
	 */
	public void buildFamilyAlbum(
			IAlgorithmService album_generator, 
			IBeatAnnotationList annotations, 
			Properties prop)
		throws
			IllegalArgumentException, 
			AlgorithmExecutionException,
			InsufficientDataException
	{
		if (album_generator==null)
		{
			throw new IllegalArgumentException("EcgLead::buildFamilyAlbum - null album generator");
		}
		if (annotations==null)
		{
			throw new IllegalArgumentException("EcgLead::buildFamilyAlbum - null annotations");
		}
			
		album_generator.setData("service.data.type.lead",this);
		album_generator.setData("service.data.type.annotations.qrs", annotations);
		// Each key falls back separately when prop is null or lacks it: "CLASSIFIED" here and
		// "250" for the minimum peak-to-peak.
		if ((prop!=null)&&
			(prop.getProperty("ccsi.analysis.services.saecg.classified")!=null))
			album_generator.setData("ccsi.analysis.services.saecg.classified", prop.getProperty("ccsi.analysis.services.saecg.classified"));
		else
			album_generator.setData("ccsi.analysis.services.saecg.classified","CLASSIFIED");
		if ((prop!=null)&&
			(prop.getProperty("ccsi.analysis.services.saecg.min.pkpk") != null))
			album_generator.setData("ccsi.analysis.services.saecg.min.pkpk", prop.getProperty("ccsi.analysis.services.saecg.min.pkpk"));
		else
			album_generator.setData("ccsi.analysis.services.saecg.min.pkpk","250");
		
		// Unlike the other overload, no beat code is added. A null prop leaves the generator's
		// properties untouched.
		if (prop!=null)
		  album_generator.setProperties(prop);
		if (album_generator.service())	// internal data changes processed and available in album
		{
			this.album_ = (IFamilyAlbum) album_generator.getResults();
		}
		else
		{
			throw new IllegalArgumentException("EcgLead::buildFamilyAlbum - Error building Family Album");
		}
	}
	
	public IFamilyAlbum getAlbum()
	{
		return (this.album_);
	}
	
	public void setAlbum(IFamilyAlbum album)
	{
		// Null is ignored, so this setter cannot clear an existing album.
		if (album==null)
			return;
		this.album_ = album;
	}
}
