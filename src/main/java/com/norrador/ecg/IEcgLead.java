package com.norrador.ecg;

import com.norrador.ecg.analysis.IAlgorithmService;
import com.norrador.ecg.exceptions.AlgorithmExecutionException;
import com.norrador.ecg.exceptions.InsufficientDataException;
import com.norrador.math.IPoint3D;

import java.util.Properties;

/**
 * One lead of a recording: its signal, label, electrode direction, signal quality and family album.
 */
public interface IEcgLead extends IEcgSignal {

	public IPoint3D getLeadPosition();

	/**
	 * May be null when no quality object could be made for the signal.
	 */
	public IEcgQA getLeadQA();

	public String getLeadLabel();

	public String getLeadDescription();

	public void buildFamilyAlbum(IAlgorithmService album_generator, IBeatAnnotationList annotations)
		throws IllegalArgumentException, AlgorithmExecutionException, InsufficientDataException;

	public void buildFamilyAlbum(IAlgorithmService album_generator, IBeatAnnotationList annotations, Properties prop)
		throws IllegalArgumentException, AlgorithmExecutionException, InsufficientDataException;

	public IFamilyAlbum getAlbum();

	public void setAlbum(IFamilyAlbum album);

}
