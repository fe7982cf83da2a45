package com.norrador.ecg;

import com.norrador.ecg.exceptions.ECGDataNotAvailableException;

/*
 * EcgBeat
 * Subclass of EcgData representing a single beat
 * 
 */
public class EcgBeat extends EcgData implements IEcgBeat
{
	private int id_;
	private int fiducial_;

	/**
	 * EcgBeat
	 * Constructor with fiducial defaulted to the middle of the beat data
	 * @param id
	 * @param beat_data
	 * @param signal_resolution
	 * @param signal_sample_rate
	 * @throws IllegalArgumentException
	 */
	public EcgBeat(int id, int[] beat_data, int signal_resolution, int signal_sample_rate) throws IllegalArgumentException
	{
		super(beat_data,signal_resolution,signal_sample_rate);
		id_ = id;
		if (beat_data==null)
		{
			fiducial_ = 0;
		}
		else
		{
			// Fiducial defaults to the middle sample using integer division. For example, 251
			// samples give index 125, and 250 samples also give 125.
			fiducial_ = beat_data.length/2;
		}
	}

	/**
	 * EcgBeat
	 * Constructor class with fiducial index 
	 * @param id
	 * @param beat_data
	 * @param signal_resolution
	 * @param signal_sample_rate
	 * @param fiducial_index
	 * @throws IllegalArgumentException
	 */
	public EcgBeat(int id, int[] beat_data, int signal_resolution, int signal_sample_rate, int fiducial_index) throws IllegalArgumentException
	{
		super(beat_data,signal_resolution,signal_sample_rate);
		id_ = id;
		// The index is not range-checked here. One outside the data makes getTemplate zero-pad or
		// throw.
		fiducial_ = fiducial_index;
	}

	/**
	 * Waveform ID
	 * @return beat identifier
	 */
	public int getID()
	{
		return (id_);
	}

	/**
	 * Beat Waveform ID
	 * @param id beat identifier
	 */
	public void setID(int id)
	{
		id_=id;
	}

	public void setFiducial(int fiducial)
	{
		fiducial_ = fiducial;
	}
	
	/**
	 * QRS fiducial in waveform index
	 * @return qrs fiducial position in index from start of waveform
	 */
	public int getFiducial()
	{
		return (fiducial_);
	}
	
	/**
	 * Sync template of +/- span samples around fiducial
	 * @param span number of samples before and after fiducial
	 * @return template
	 * @throws ECGDataNotAvailableException
	 * @throws IllegalArgumentException
	 * @throws IndexOutOfBoundsException
	 */
	@Override
	public int[] getTemplate(int span)
		throws ECGDataNotAvailableException,
			IllegalArgumentException,
			IndexOutOfBoundsException
	{
		// zero-pad if span > signal length
		int starti = fiducial_ - span;
		// The window holds 2*span+1 samples, fiducial included. For example, fiducial 100 with
		// span 50 covers indices 50..150.
		int stopi = fiducial_ + span + 1;
		// Zero-padding happens only when the window is longer than the whole signal. A shorter
		// window that runs off either end goes through getBeatAt, which throws
		// IndexOutOfBoundsException.
		if ((stopi-starti)>this.signal_.length)
		{
			int[] data = new int[stopi - starti];
			for (int i=starti; i<stopi; i++)
			{
				if (i<0 || i>=this.signal_.length)
					data[i-starti] = 0;
				else
					data[i-starti] = this.signal_[i];
			}
			return data;
		}
		else
			return (this.getBeatAt(fiducial_ - span, 2*span + 1));
	}
	
}
