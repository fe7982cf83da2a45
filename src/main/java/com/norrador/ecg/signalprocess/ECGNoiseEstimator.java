package com.norrador.ecg.signalprocess;

import com.norrador.math.MathFunctions;
import com.norrador.signalprocess.Filters;
import com.norrador.signalprocess.ISignalProcessAlgorithm;
import com.norrador.util.Algorithms;
import com.norrador.util.DataElement;
import com.norrador.util.Formatter;
import com.norrador.util.IDataElement;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Computes per-second signal strength, high-frequency noise strength, SNR and baseline wander for
 * one ECG lead, together with global summaries. The sample rate is taken from the properties.
 */
public class ECGNoiseEstimator implements ISignalProcessAlgorithm
{
	private final String REV = "VERSION: $Revision: 2 $";

	private Properties properties_;

	public ECGNoiseEstimator()
	{
		setDefaultProperties();
	}

	private void setDefaultProperties()
	{
		properties_ = new Properties();
		properties_.put("ecg.signal.samplerate",       "500");
		properties_.put("ecg.signal.samplerate.units", "sps");
		properties_.put("ecg.signal.resolution",       "5");
		properties_.put("ecg.signal.resolution.units", "uV/LSB");
	}

	/*
	 * ISignalProcessAlgorithm methods
	 */
	public String getID()
	{
		return "ECGQA";
	}

	public String toString()
	{
		return "ECGNoiseEstimator::" + super.toString() + " " + REV;
	}

	public void setProperty(String name, String value) throws IllegalArgumentException
	{
		if(name == null)
		{
			throw new IllegalArgumentException("ECGNoiseEstimator::setProperty - null property name");
		}
		if(value == null)
		{
			throw new IllegalArgumentException("ECGNoiseEstimator::setProperty - null property value");
		}
		properties_.put(name, value);
	}

	public void setProperty(String name, int value) throws IllegalArgumentException
	{
		if(name == null)
		{
			throw new IllegalArgumentException("ECGNoiseEstimator::setProperty - null property name");
		}
		// Numbers are stored as their decimal string, and execute reads them back with
		// Double.parseDouble.
		properties_.put(name, "" + value);
	}

	public void setProperty(String name, double value) throws IllegalArgumentException
	{
		if(name == null)
		{
			throw new IllegalArgumentException("ECGNoiseEstimator::setProperty - null property name");
		}
		properties_.put(name, "" + value);
	}

	public Map<String, IDataElement> execute(int[] data) throws IllegalArgumentException
	{
		if(data == null)
		{
			throw new IllegalArgumentException("ECGNoiseEstimator::execute - null data");
		}

		double[] ddata = new double[data.length];

		for(int i = 0;i < data.length;i++)
		{
			ddata[i] = (double)data[i];
		}

		return execute(ddata);
	}

	public Map<String, IDataElement> execute(int[] data, int starti, int stopi) throws IllegalArgumentException, IndexOutOfBoundsException
	{
		if(data == null)
		{
			throw new IllegalArgumentException("ECGNoiseEstimator::execute - null data");
		}

		if(starti < 0)
		{
			throw new IndexOutOfBoundsException("ECGNoiseEstimator::execute - starti must be >= 0");
		}

		if(stopi >= data.length)
		{
			throw new IndexOutOfBoundsException("ECGNoiseEstimator::execute - stopi must be < " + data.length);
		}

		if(starti >= stopi)
		{
			throw new IndexOutOfBoundsException("ECGNoiseEstimator::execute - starti must be < stopi");
		}

		// stopi is inclusive, so 0..499 copies 500 samples. Because starti < stopi, at least 2
		// samples are passed on.
		double[] ddata = new double[(stopi - starti) + 1];

		for(int i = starti;i <= stopi;i++)
		{
			ddata[i - starti] = (double)data[i];
		}

		return execute(ddata);
	}

	public Map<String, IDataElement> execute(double[] data, int starti, int stopi) throws IllegalArgumentException, IndexOutOfBoundsException
	{
		if(data == null)
		{
			throw new IllegalArgumentException("ECGNoiseEstimator::execute - null data");
		}

		if(starti < 0)
		{
			throw new IndexOutOfBoundsException("ECGNoiseEstimator::execute - starti must be >= 0");
		}

		if(stopi >= data.length)
		{
			throw new IndexOutOfBoundsException("ECGNoiseEstimator::execute - stopi must be < " + data.length);
		}

		if(starti >= stopi)
		{
			throw new IndexOutOfBoundsException("ECGNoiseEstimator::execute - starti must be < stopi");
		}

		// stopi is inclusive, so the copy holds stopi - starti + 1 samples.
		double[] ddata = new double[(stopi - starti) + 1];

		for(int i = starti;i <= stopi;i++)
		{
			ddata[i - starti] = data[i];
		}

		return execute(ddata);
	}

	public Map<String, IDataElement> execute(double[] data) throws IllegalArgumentException
	{
		if(data == null)
		{
			throw new IllegalArgumentException("ECGNoiseEstimator::execute - null data");
		}

		return getEcgQA(data);
	}

	/*
	 * EcgQA methods
	 */
	private Map<String, IDataElement> getEcgQA(double[] signal_data) throws IllegalArgumentException
	{
		// The public execute methods already reject null. This check also rejects an empty array.
		if((signal_data == null) || (signal_data.length == 0))
		{
			throw new IllegalArgumentException("ECGNoiseEstimator::getEcgQA - null signal data");
		}

		int sample_rate = 500;

		try
		{
			// Read as a double, so "500" and the "500.0" that setProperty(String, double) stores
			// are both taken; a non-numeric value falls back to 500 after printing the trace.
			sample_rate = (int) Double.parseDouble(properties_.getProperty("ecg.signal.samplerate"));
		}
		catch(Exception e)
		{
			e.printStackTrace(System.out);
			sample_rate = 500;
		}

		int DATA_LEN = signal_data.length;
		// Integer division drops any trailing partial second. For example, 1250 samples at 500 sps
		// gives 2 windows and the last 250 samples are ignored. Fewer than sample_rate samples gives
		// 0 windows and the all-zero result branch.
		int NUM_SEC  = DATA_LEN / sample_rate;
		int LISTLEN  = NUM_SEC + 1;

		/*
		 * Filter the noise and signal data.
		 */
		double[] noise  = Filters.fwdBckFilter(getNoiseFilterA(sample_rate), getNoiseFilterB(sample_rate), signal_data);
		double[] signal = Filters.fwdBckFilter(getECGFilterA(sample_rate),   getECGFilterB(sample_rate),   signal_data);

		double[] blw = new double[signal_data.length];

		//baseline wander is the raw signal minus the filtered signal
		for(int i = 0;i < signal_data.length;i++)
		{
			// Baseline wander must be taken from the filtered signal before the noise is
			// subtracted from it below. Moving this loop after the next one would put the noise
			// band into blw as well.
			blw[i] = signal_data[i] - signal[i];
		}

		//subtract the filtered noise from the filtered signal
		for(int i = 0;i < signal_data.length;i++)
		{
			signal[i] = signal[i] - noise[i];
		}

		//subtract the baseline wander from the filtered noise
		for(int i = 0;i < signal_data.length;i++)
		{
			// This uses blw as computed above, from the signal before noise removal, so these
			// three loops must keep their order.
			noise[i] = noise[i] - blw[i];
		}

		/*
		 * Compute some global measures of noise.
		 */
		double[] tmpdata = new double[sample_rate];
		Double global_qa = null,
				 signal_strength = null,
				 hifreq_strength = null;
		List<Double> high_frequency_qa = new ArrayList<Double>(LISTLEN),
					 signal_energy = new ArrayList<Double>(LISTLEN),
					 baseline_wander_qa = new ArrayList<Double>(LISTLEN),
					 snr_qa = new ArrayList<Double>(LISTLEN);

		for(int i = 0;i < NUM_SEC;i++)
		{
			int starti = sample_rate * i;
			int j;
			// This is the trim width at each end of a one-second window, for example 50 of 500
			// samples. The range is read between sorted positions 50 and 449. Rates below 10 sps
			// would give 0, so it is clamped to 1.
			int bounds = sample_rate / 10;

			if(bounds == 0)
			{
				bounds = 1;
			}

			/*
			 * This block computes the signal strength in each second.  It takes
			 * the signal, computes the absolute value, finds the 1/10-th of a
			 * second-th value within that sort and the 9/10-th of a second-th
			 * value.  It then takes the range between those two, sort of like
			 * finding the difference between the 10th percentile and the 90th
			 * percentile.
			 */
			for(j = 0;j < sample_rate;j++)
			{
				tmpdata[j] = Math.abs(signal[starti + j]);
			}

			tmpdata = Algorithms.findKSort(tmpdata, bounds);
			tmpdata = Algorithms.findKSort(tmpdata, (sample_rate - 1) - bounds);

			// Both indices must match the two passed to findKSort just above.
			Double energy = MathFunctions.getRange(tmpdata, bounds, (sample_rate - 1) - bounds);
			signal_energy.add(energy);

			/*
			 * Same as above but apply to the high-freq noise signal.
			 */
			for(j = 0;j < sample_rate;j++)
			{
				tmpdata[j] = Math.abs(noise[starti + j]);
			}

			tmpdata = Algorithms.findKSort(tmpdata, bounds);
			tmpdata = Algorithms.findKSort(tmpdata, (sample_rate - 1) - bounds);

			Double hifreq = MathFunctions.getRange(tmpdata, bounds, (sample_rate - 1) - bounds);
			high_frequency_qa.add(hifreq);

			/*
			 * This snippet computes the SNR by just dividing the
			 * signal energy by the HF-filtered energy.
			 */
			if(energy.doubleValue() == 0)
			{
				/*
				 * This is a catastrophic condition - the signal
				 * strength is zero.
				 */
				snr_qa.add(Double.valueOf(0d));
			}
			else if(hifreq.doubleValue() == 0)
			{
				/*
				 * This is an odd condition - the signal strength is
				 * non-zero but the HF energy is zero.
				 */
				snr_qa.add(Double.valueOf(100d));
			}
			else
			{
				snr_qa.add(Double.valueOf(energy / hifreq));
			}

			/*
			 * Compute the average DC amplitude of the baseline wander (low-freq) signal.
			 */
			Double wander = MathFunctions.getAbsMean(blw, starti, (starti + sample_rate) - 1);
			baseline_wander_qa.add(wander);
		}

		// This branch is taken when NUM_SEC is 0. It returns zero global measures and empty trend
		// lists, but keeps the same keys as the normal result.
		if((snr_qa == null) || (snr_qa.size() == 0))
		{
			Map<String, IDataElement> results = new HashMap<String, IDataElement>();
			results.put("ecg.signal.qa.global", new DataElement(0.0));
			results.put("ecg.signal.qa.strength", new DataElement(0.0));
			results.put("ecg.signal.qa.strength.hifreq", new DataElement(0.0));

			IDataElement v = new DataElement();

			v.setListDouble(signal_energy);
			results.put("ecg.signal.qa.strength.trend", v);

			v = new DataElement();
			v.setListDouble(high_frequency_qa);
			results.put("ecg.signal.qa.strength.hifreq.trend", v);

			v = new DataElement();
			v.setListDouble(baseline_wander_qa);
			results.put("ecg.signal.qa.blwander.trend", v);

			v = new DataElement();
			v.setListDouble(snr_qa);
			results.put("ecg.signal.qa.snr.trend", v);

			// Each trend list holds one entry per whole second of input, in window order.
			results.put("ecg.signal.qa.trend.length", new DataElement(1d));
			results.put("ecg.signal.qa.trend.units", new DataElement("SECOND"));

			return results;
		}
		else
		{
			double meanv = MathFunctions.getMean(Formatter.toDoubleList(snr_qa));
			double medianv = MathFunctions.getMedian(Formatter.toDoubleList(snr_qa));
			double[] maxv = MathFunctions.getAbsMax(Formatter.toDoubleList(snr_qa));

			//this is so we don't trend towards zero if many are very low
			if((meanv == 0d) && (medianv == 0d) && (maxv[0] > 0d))
			{
				meanv = MathFunctions.getAbsMeanAboveValue(Formatter.toDoubleList(snr_qa), 0d);
				medianv = MathFunctions.getAbsMedianAboveValue(Formatter.toDoubleList(snr_qa), 0d);
			}

			// Each global measure is mean plus median, so it is roughly twice a typical per-second
			// value.
			global_qa = meanv + medianv;

			meanv = MathFunctions.getMean(Formatter.toDoubleList(signal_energy));
			medianv = MathFunctions.getMedian(Formatter.toDoubleList(signal_energy));
			maxv = MathFunctions.getAbsMax(Formatter.toDoubleList(signal_energy));

			//this is so we don't trend towards zero if many are very low
			if((meanv == 0d) && (medianv == 0d) && (maxv[0] > 0d))
			{
				meanv = MathFunctions.getAbsMeanAboveValue(Formatter.toDoubleList(signal_energy), 0d);
				medianv = MathFunctions.getAbsMedianAboveValue(Formatter.toDoubleList(signal_energy), 0d);
			}

			signal_strength = meanv + medianv;

			meanv = MathFunctions.getMean(Formatter.toDoubleList(high_frequency_qa));
			medianv = MathFunctions.getMedian(Formatter.toDoubleList(high_frequency_qa));
			maxv = MathFunctions.getAbsMax(Formatter.toDoubleList(high_frequency_qa));

			//this is so we don't trend towards zero if many are very low
			if((meanv == 0d) && (medianv == 0d) && (maxv[0] > 0d))
			{
				meanv = MathFunctions.getAbsMeanAboveValue(Formatter.toDoubleList(high_frequency_qa), 0d);
				medianv = MathFunctions.getAbsMedianAboveValue(Formatter.toDoubleList(high_frequency_qa), 0d);
			}

			hifreq_strength = meanv + medianv;

			Map<String, IDataElement> results = new HashMap<String, IDataElement>();
			results.put("ecg.signal.qa.global", new DataElement(global_qa.doubleValue()));
			results.put("ecg.signal.qa.strength", new DataElement(signal_strength.doubleValue()));
			results.put("ecg.signal.qa.strength.hifreq", new DataElement(hifreq_strength.doubleValue()));

			IDataElement v = new DataElement();

			v.setListDouble(signal_energy);
			results.put("ecg.signal.qa.strength.trend", v);

			v = new DataElement();
			v.setListDouble(high_frequency_qa);
			results.put("ecg.signal.qa.strength.hifreq.trend", v);

			v = new DataElement();
			v.setListDouble(baseline_wander_qa);
			results.put("ecg.signal.qa.blwander.trend", v);

			v = new DataElement();
			v.setListDouble(snr_qa);
			results.put("ecg.signal.qa.snr.trend", v);

			results.put("ecg.signal.qa.trend.length", new DataElement(1d));
			results.put("ecg.signal.qa.trend.units", new DataElement("SECOND"));

			return results;
		}
	}

	/*
	 * Specify the ECG baseline and LP filter parameters.
	 */
	private double[] getECGFilterA(int samplerate)
	{
		// Each rate has its own second-order coefficient set. A always starts with 1.0, and the A
		// and B arrays for the same rate belong together.
		if(samplerate == 1000)
		{
			double[] coeff = {1.0d, -1.99111429220165d, 0.99115359586894d};
			return coeff;
		}
		else if(samplerate == 500)
		{
			double[] coeff = {1.0d, -1.98222892979253d, 0.98238545061413d};
			return coeff;
		}
		else if(samplerate == 250)
		{
			double[] coeff = {1.0d, -1.96446058020523d, 0.96508117389914d};
			return coeff;
		}
		else if(samplerate == 128)
		{
			double[] coeff = {1.0d, -1.93060642721967d, 0.93293473175661d};
			return coeff;
		}
		else if(samplerate == 125)
		{
			double[] coeff = {1.0d, -1.92894226325203d, 0.93138168212690d};
			return coeff;
		}
		else
		{
			//unknown sample rate: use the 500 sps coefficients
			double[] coeff = {1.0d, -1.98222892979253d, 0.98238545061413d};
			return coeff;
		}
	}

	private double[] getECGFilterB(int samplerate)
	{
		if(samplerate == 1000)
		{
			double[] coeff = {0.99556697201765d, -1.99113394403529d, 0.99556697201765d};
			return coeff;
		}
		else if(samplerate == 500)
		{
			double[] coeff = {0.99115359510166d, -1.98230719020333d, 0.99115359510166d};
			return coeff;
		}
		else if(samplerate == 250)
		{
			double[] coeff = {0.98238543852609d, -1.96477087705218d, 0.98238543852609d};
			return coeff;
		}
		else if(samplerate == 128)
		{
			double[] coeff = {0.96588528974407d, -1.93177057948814d, 0.96588528974407d};
			return coeff;
		}
		else if(samplerate == 125)
		{
			double[] coeff = {0.96508098634473d, -1.93016197268947d, 0.96508098634473d};
			return coeff;
		}
		else
		{
			//unknown sample rate: use the 500 sps coefficients
			double[] coeff = {0.99115359510166d, -1.98230719020333d, 0.99115359510166d};
			return coeff;
		}
	}

	/*
	 * Specify the ECG noise filter parameters.
	 */
	private double[] getNoiseFilterA(int samplerate)
	{
		if(samplerate == 1000)
		{
			double[] coeff = {1.0d, -1.56101807580072d, 0.64135153805756d};
			return coeff;
		}
		else if(samplerate == 500)
		{
			double[] coeff = {1.0d, -1.14298050253990d, 0.41280159809619d};
			return coeff;
		}
		else if(samplerate == 250)
		{
			double[] coeff = {1.0d, -0.36952737735124d, 0.19581571265583d};
			return coeff;
		}
		else if(samplerate == 128)
		{
			double[] coeff = {1.0d, 1.06726370542973d, 0.38065882652290d};
			return coeff;
		}
		else if(samplerate == 125)
		{
			double[] coeff = {1.0d, 1.14298050253990d, 0.41280159809619d};
			return coeff;
		}
		else
		{
			//unknown sample rate: use the 500 sps coefficients
			double[] coeff = {1.0d, -1.14298050253990d, 0.41280159809619d};
			return coeff;
		}
	}

	private double[] getNoiseFilterB(int samplerate)
	{
		if(samplerate == 1000)
		{
			double[] coeff = {0.80059240346457d, -1.60118480692914d, 0.80059240346457d};
			return coeff;
		}
		else if(samplerate == 500)
		{
			double[] coeff = {0.63894552515902d, -1.27789105031804d, 0.63894552515902d};
			return coeff;
		}
		else if(samplerate == 250)
		{
			double[] coeff = {0.39133577250177d, -0.78267154500354d, 0.39133577250177d};
			return coeff;
		}
		else if(samplerate == 128)
		{
			double[] coeff = {0.07834878027329d, -0.15669756054658d, 0.07834878027329d};
			return coeff;
		}
		else if(samplerate == 125)
		{
			double[] coeff = {0.06745527388907d, -0.13491054777814d, 0.06745527388907d};
			return coeff;
		}
		else
		{
			//unknown sample rate: use the 500 sps coefficients
			double[] coeff = {0.63894552515902d, -1.27789105031804d, 0.63894552515902d};
			return coeff;
		}
	}

	public static void main(String[] args)
	{
		try
		{
			System.out.println("Reading data from " + args[0]);
			BufferedReader datafile = new BufferedReader(new FileReader(args[0]));
			// Input lines beyond 5500 are read but dropped. At 500 sps a full file gives 11
			// one-second windows.
			int[] datalist = new int[5500];
			int n = 0;
			String new_line;

			while((new_line = datafile.readLine()) != null)
			{
				if(n < datalist.length)
				{
					datalist[n++] = Integer.parseInt(new_line);
				}
			}

			datafile.close();

			System.out.println("Read " + n);

			ECGNoiseEstimator prog = new ECGNoiseEstimator();

			System.out.println("created prog");

			Map<String, IDataElement> results = prog.execute(Arrays.copyOf(datalist, n));

			System.out.println("got results");

			double qadata = results.get("ecg.signal.qa.global").doubleValue();
			System.out.println("Global QA " + qadata);

			qadata = results.get("ecg.signal.qa.strength").doubleValue();
			System.out.println("Strength " + qadata);

			qadata = results.get("ecg.signal.qa.strength.hifreq").doubleValue();
			System.out.println("HiFreq Strength " + qadata);

			return;
		}
		catch(Exception e)
		{
			e.printStackTrace(System.out);
		}
	}
}
