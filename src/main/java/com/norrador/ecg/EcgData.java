package com.norrador.ecg;

import com.norrador.ecg.analysis.IAlgorithmService;
import com.norrador.ecg.exceptions.AlgorithmExecutionException;
import com.norrador.ecg.exceptions.ECGDataNotAvailableException;
import com.norrador.ecg.exceptions.InsufficientDataException;
import com.norrador.math.Conversions;

/*
 * EcgData
 * The base class representing raw EcgData; implements the
 * IEcgSignal interface and is the base class for EcgBeat and EcgLead.
 *  
 * 
 */
public class EcgData implements IEcgSignal 
{
	/**
	 * The caller's array is stored by reference, and getSignalData hands the same array back.
	 * Changes made on either side are therefore shared.
	 */
	protected int signal_[] = null;				// raw ecg data samples
	protected int resolution_ = 0;				// signal resolution
	protected String resolution_units_="uV/LSB";	// units
	/**
	 * Zero means not set. The setters and the validating constructors reject values <= 0, so zero
	 * is reachable only through the first two constructors.
	 */
	protected int sample_rate_ = 0;				// samplerate in samples per second

	/**
	 * EcgData
	 * Empty signal and zero resolution and samplerate.
	 */
	public EcgData()
	{
		signal_ 	= null;
		resolution_ = 0;
		sample_rate_ = 0;
	}

	/**
	 * EcgData
	 * Valid signal, but zero resolution and samplerate.
	 * @param ecg_data signal
	 * @throws IllegalArgumentException
	 */
	public EcgData(int[] ecg_data)
		throws IllegalArgumentException
	{
		// Resolution and sample rate are not validated here; they stay zero until set.
		if (ecg_data==null)
		{
			throw new IllegalArgumentException("EcgData::constructor - NULL ecg data");
		}
		
		this.signal_ = ecg_data;
		this.resolution_ = 0;
		this.resolution_units_="uV/LSB";
		this.sample_rate_ = 0;
	}
	
	/**
	 * EcgData
	 * Valid signal, validation is performed on input.
	 * @param ecg_data signal
	 * @param resolution signal resolution in microvolts
	 * @param sample_rate sampling frequency in Hz
	 * @throws IllegalArgumentException
	 */
	public EcgData(int[] ecg_data, int resolution, int sample_rate)
		throws IllegalArgumentException
	{
		this(ecg_data, resolution, "uV/LSB", sample_rate);
	}
	
	/**
	 * EcgData
	 * Valid signal, validation is performed on input.
	 * @param ecg_data signal
	 * @param resolution signal resolution in microvolts
	 * @param resolution_units resolution units (default uV/LSB)
	 * @param sample_rate sampling frequency in Hz
	 * @throws IllegalArgumentException
	 */
	public EcgData(int[] ecg_data, int resolution, String resolution_units, int sample_rate)
		throws IllegalArgumentException
	{
		if (ecg_data==null)
		{
			throw new IllegalArgumentException("EcgData::constructor - NULL ecg data");
		}
		
		if (resolution <= 0)
		{
			throw new IllegalArgumentException("EcgData::constructor - invalid signal resolution [" + resolution + "]");
		}
		if (sample_rate <= 0)
		{
			throw new IllegalArgumentException("EcgData::constructor - invalid signal samplerate [" + sample_rate + "]");
		}
		
		this.signal_ 	= ecg_data;
		this.resolution_ = resolution;
		this.sample_rate_ = sample_rate;

		// A null units argument keeps the "uV/LSB" default instead of failing.
		if (resolution_units!=null)
		{
			this.resolution_units_ = resolution_units;
		}
	}

	public void setResolutionUnits(String u)
		throws IllegalArgumentException
	{
		if (u==null)
		{
			throw new IllegalArgumentException("EcgData::setResolutionUnits - NULL resolution units");
		}
		this.resolution_units_ = u;
	}

	/**
	 * Signal resolution in microvolts per least-significant-bit (uV/LSB)
	 * @return int
	 */
	public int getResolution()
	{
		return (resolution_);
	}
	
	/**
	 * Signal sample_rate in samples per second (sps)
	 * @return int 
	 */
	public int getSampleRate()
	{
		return (sample_rate_);
	}
	
	/**
	 * length of ecg data array
	 * @return number of ecg data points in signal array
	 */
	public int getNumberOfSamples()
		throws ECGDataNotAvailableException
	{
		// An empty array is accepted here and gives 0, while the sample accessors below reject it.
		if (signal_ == null)
		{
			throw new ECGDataNotAvailableException("EcgData::getNumberOfSamples - NULL ecg signal");
		}
		
		return (signal_.length);
	}
	
	/**
	 * getDurationInMS
	 * @return long number of milliseconds of ecg data in signal array
	 * @throws ECGDataNotAvailableException
	 */
	public long getDurationInMS()
		throws ECGDataNotAvailableException
	{
		if (signal_ == null)
		{
			throw new ECGDataNotAvailableException("EcgData::getNumberOfSamples - NULL ecg signal");
		}
		
		// The converted value is rounded to the nearest whole millisecond with Math.round.
		return Math.round(Conversions.samplesToMs(signal_.length, this.getSampleRate()));
	}

	/**
	 * first sample in signal array
	 * @return int
	 * @throws ECGDataNotAvailableException
	 */
	public int getFirstSample()
		throws ECGDataNotAvailableException
	{
		if ((signal_ == null) || (signal_.length == 0))
		 {
			throw new ECGDataNotAvailableException("EcgData::firstSample - NULL ecg signal");
		}

		return (signal_[0]);
	}

	/**
	 * last point of signal array
	 * @return int
	 * @throws ECGDataNotAvailableException
	 */
	public int getLastSample()
		throws ECGDataNotAvailableException
	{
		if ((signal_ == null) || (signal_.length == 0))
		 {
			throw new ECGDataNotAvailableException("EcgData::lastSample - NULL ecg signal");
		}

		return (signal_[signal_.length - 1]);
	}
	
	/**
	 * getIndexedDataSample
	 * @param index
	 * @return int single sample point at index
	 * @throws ECGDataNotAvailableException
	 * @throws IndexOutOfBoundsException
	 */
	public int getIndexedDataSample(int index)
		throws ECGDataNotAvailableException, IndexOutOfBoundsException
	{
		if ((signal_ == null) || (signal_.length == 0))
		 {
			throw new ECGDataNotAvailableException("EcgData::getIndexedDataSample - NULL ecg signal");
		}

		int retval = 0;
		// Any indexing failure, including a negative index, is rethrown as
		// IndexOutOfBoundsException carrying the index.
		try
		{
			retval = signal_[index];
		}
		catch (Exception e)
		{
			throw new IndexOutOfBoundsException("EcgData::getIndexedDataSample - index error [" + index + "]");
		}

		return (retval);
	}

	/**
	 * getBeatAt
	 * @param offset index in signal array
	 * @param number_of_samples number of samples to return
	 * @return int[] beat data starting at offset
	 * @throws ECGDataNotAvailableException
	 * @throws IndexOutOfBoundsException
	 */
	public int[] getBeatAt(int offset, int number_of_samples)
		throws ECGDataNotAvailableException, IllegalArgumentException, IndexOutOfBoundsException
	{
		if ((this.signal_ == null) ||
			(this.signal_.length == 0))
		{
			throw new ECGDataNotAvailableException("EcgData::getBeatAt - NULL ecg signal");
		}
		
		// The offset is not checked up front. A range running past either end fails at the first
		// bad sample, and no partial array is returned.
		if (number_of_samples<=0)
		{
			throw new IllegalArgumentException("EcgData::getBeatAt - number of samples must be > 0");
		}

		int retval[] = null;
		try
		{
			retval = new int[number_of_samples];
			for (int i = 0; i < number_of_samples; i++)
			{
				retval[i] = this.signal_[offset + i];
			}
		}
		catch (Exception e)
		{
			throw new IndexOutOfBoundsException("EcgData::getBeatAt - error in index [" + offset + " to " + (offset + number_of_samples - 1) + "]");
		}
		return retval;
	}

	/**
	 * getAutoFillBeatAt
	 * Samples outside the signal are filled with the first or last sample.
	 * @param offset index in signal array
	 * @param number_of_samples  number of samples to return
	 * @return int[] 
	 * @throws ECGDataNotAvailableException
	 */
	public int[] getAutoFillBeatAt(int offset, int number_of_samples)
		throws ECGDataNotAvailableException, IllegalArgumentException
	{
		if ((this.signal_ == null) ||(this.signal_.length == 0))
		{
			throw new ECGDataNotAvailableException("EcgData::getAutoFillBeatAt - NULL ecg signal");
		}

		if (number_of_samples<=0)
		{
			throw new IllegalArgumentException("EcgData::getBeatAt - number of samples must be > 0");
		}

		// Out-of-range positions repeat the edge sample. For example, offset -2 with count 4 gives
		// [s0, s0, s0, s1].
		int retval[] = new int[number_of_samples];
		for (int i = 0; i < number_of_samples; i++)
		{
			if ((offset + i)<0)
			{
				retval[i] = this.signal_[0];
			}
			else if ((offset + i)>= this.signal_.length)
			{
				retval[i] = this.signal_[this.signal_.length-1];
			}
			else
			{
				retval[i] = this.signal_[offset + i];
			}
		}

		return retval;
	}

	/**
	 * getSignalData
	 * @return int[] entire ecg signal
	 * @throws ECGDataNotAvailableException
	 */
	public int[] getSignalData()
		throws ECGDataNotAvailableException
	{
		if ((signal_ == null) || (signal_.length == 0))
		 {
			throw new ECGDataNotAvailableException("EcgData::getSignalData - NULL ecg signal");
		}

		// This returns the internal array, not a copy. Use getCopySignalData when the result will
		// be modified.
		return (signal_);
	}

	public int[] getCopySignalData()
		throws ECGDataNotAvailableException
	{
		if ((signal_ == null) || (signal_.length == 0))
		 {
			throw new ECGDataNotAvailableException("EcgData::getCopySignalData - NULL ecg signal");
		}

		// Element-by-element copy, so the caller may change the result without affecting this
		// signal.
		int[] signal = new int[signal_.length];
		for (int i=0; i<signal_.length; i++)
			signal[i] = signal_[i];
		
		return (signal);
	}
	
	/**
	 * setSignalData
	 * 
	 * @param ecg_data
	 * @throws IllegalArgumentException
	 */
	public void setSignalData(int[] ecg_data)
		throws IllegalArgumentException
	{
		if (ecg_data==null)
		{
			throw new IllegalArgumentException("EcgData::setSignalData - NULL ecg signal");
		}

		// Sample rate and resolution are left unchanged, so the new data is assumed to match them.
		this.signal_ = ecg_data;
	}
	
	/**
	 * setSignalData
	 * - exception checking on ecg_data and sample_rate
	 * 
	 * @param ecg_data
	 * @param sample_rate
	 * @throws IllegalArgumentException
	 */
	public void setSignalData(int[] ecg_data, int sample_rate)
		throws IllegalArgumentException
	{
		if (ecg_data==null)
		{
			throw new IllegalArgumentException("EcgData::setSignalData - NULL ecg signal");
		}

		if (sample_rate <= 0)
		{
			throw new IllegalArgumentException("EcgData::setSignalData - samplerate must be > 0 [" + sample_rate + "]");
		}

		this.signal_ = ecg_data;
		this.sample_rate_ = sample_rate;
	}
	
	public void setResolution(int resolution)
		throws IllegalArgumentException
	{
		if (resolution <= 0)
		{
			throw new IllegalArgumentException("EcgData::setResolution - signal resolution must be > 0 [" + resolution + "]");
		}
		
		this.resolution_ = resolution;
	}

	public void setSampleRate(int sample_rate)
		throws IllegalArgumentException
	{
		if (sample_rate <= 0)
		{
			throw new IllegalArgumentException("EcgData::setSampleRate - samplerate must be > 0 [" + sample_rate + "]");
		}
		
		this.sample_rate_ = sample_rate;
	}

	/**
	 * Passes this signal and a single pacer spike (start, peak, peak amplitude, stop) to the
	 * handler. The removal itself is left to handler.service().
	 */
	public void removePacerSpike(int start, int peak, int stop, IAlgorithmService handler)
		throws 
		ECGDataNotAvailableException, IndexOutOfBoundsException, IllegalArgumentException,
		AlgorithmExecutionException
	{
		if ((this.signal_ == null) || (this.signal_.length == 0))
		{
			throw new ECGDataNotAvailableException("EcgData::removePacerSpike - NULL ecg signal");
		}
		
		// Only start, stop and their order are checked. If peak lies outside the array,
		// signal_[peak] throws ArrayIndexOutOfBoundsException.
		if (start < 0)
		{
			throw new IndexOutOfBoundsException("EcgData::removePacerSpike - negative start index " + start);
		}
		if (stop >= this.signal_.length)
		{
			throw new IndexOutOfBoundsException("EcgData::removePacerSpike - stop index exceeds data length " + stop);
		}
		if (stop < start)
		{
			throw new IllegalArgumentException("EcgData::removePacerSpike - start index must be less than or equal to stop index");
		}

		// The handler receives this object itself, so any change it makes lands in this signal.
		// The keys "ecg.data" and "spikes.single" must match what the handler reads.
		handler.setData("ecg.data",this);
		handler.setData("spikes.single", new PacerSpike(start,peak,this.signal_[peak],stop));
		
		try
		{
			// Only InsufficientDataException is converted, into AlgorithmExecutionException
			// carrying the handler's ID. The boolean result of service() is not examined.
			handler.service();
		}
		catch (InsufficientDataException ide)
		{
			throw new AlgorithmExecutionException(handler.getID(), ide.toString());
		}
	}
	
}
