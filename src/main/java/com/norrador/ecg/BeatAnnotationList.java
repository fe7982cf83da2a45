package com.norrador.ecg;

import com.norrador.ecg.exceptions.InsufficientDataException;
import com.norrador.math.MathFunctions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Beat annotations kept in time order. Several beats may share a time; they stay in the order they
 * were added. RR intervals are the differences between successive beat times, in the list's time
 * units (samples unless set to milliseconds).
 */
public class BeatAnnotationList implements IBeatAnnotationList, Serializable
{
	private static final long serialVersionUID = 1L;

	private List<IBeatAnnotation> beats_ = new ArrayList<IBeatAnnotation>();
	private boolean time_in_samples_ = true;

	public BeatAnnotationList()
	{
	}

	public void add(IBeatAnnotation beat) throws IllegalArgumentException
	{
		if (beat == null)
			throw new IllegalArgumentException("BeatAnnotationList::add - null beat annotation");
		// Goes after every beat at or before its time.
		int idx = beats_.size();
		while (idx > 0 && beats_.get(idx-1).getBeatTime() > beat.getBeatTime())
			idx--;
		beats_.add(idx,beat);
	}

	public void add(IBeatAnnotationList beats) throws IllegalArgumentException
	{
		if (beats == null)
			throw new IllegalArgumentException("BeatAnnotationList::add - null beat annotation list");
		for (IBeatAnnotation beat : beats.getAnnotationList())
			add(beat);
	}

	public void clear()
	{
		beats_.clear();
	}

	/**
	 * Each beat is cloned into the new list, which keeps this list's time units.
	 */
	public Object clone()
	{
		BeatAnnotationList newlist = new BeatAnnotationList();
		newlist.time_in_samples_ = time_in_samples_;
		for (IBeatAnnotation beat : beats_)
			newlist.beats_.add(beat.clone());
		return newlist;
	}

	public boolean contains(IBeatAnnotation beat) throws IllegalArgumentException
	{
		if (beat == null)
			throw new IllegalArgumentException("BeatAnnotationList::contains - null beat annotation");
		return beats_.contains(beat);
	}

	public IBeatAnnotation getFirstBeat()
	{
		if (beats_.size() == 0)
			return null;
		return beats_.get(0);
	}

	public IBeatAnnotation getLastBeat()
	{
		if (beats_.size() == 0)
			return null;
		return beats_.get(beats_.size()-1);
	}

	public IBeatAnnotation getBeat(long beattime)
	{
		for (int i=beats_.size()-1; i>=0; i--)
		{
			if (beats_.get(i).getBeatTime() == beattime)
				return beats_.get(i);
		}
		return null;
	}

	/**
	 * The last beat at or before beattime; when every beat comes later, the first beat.
	 */
	public IBeatAnnotation getClosestBeat(long beattime)
	{
		for (int i=beats_.size()-1; i>=0; i--)
		{
			if (beats_.get(i).getBeatTime() <= beattime)
				return beats_.get(i);
		}
		return getFirstBeat();
	}

	public int indexOf(IBeatAnnotation beat) throws IllegalArgumentException
	{
		if (beat == null)
			throw new IllegalArgumentException("BeatAnnotationList::indexOf - null beat annotation");
		return beats_.indexOf(beat);
	}

	public IBeatAnnotation remove(int index)
	{
		if (index < 0 || index >= beats_.size())
			return null;
		return beats_.remove(index);
	}

	public IBeatAnnotation remove(IBeatAnnotation beat) throws IllegalArgumentException
	{
		return remove(indexOf(beat));
	}

	public IBeatAnnotation removeFirstBeat()
	{
		return remove(0);
	}

	public IBeatAnnotation removeLastBeat()
	{
		return remove(beats_.size()-1);
	}

	public void removeAnnotations(int annotationCode)
	{
		Iterator<IBeatAnnotation> it = beats_.iterator();
		while (it.hasNext())
		{
			if (it.next().getBeatCode() == annotationCode)
				it.remove();
		}
	}

	public void removeAnnotations(char annotationLabel)
	{
		Iterator<IBeatAnnotation> it = beats_.iterator();
		while (it.hasNext())
		{
			if (it.next().getBeatLabel() == annotationLabel)
				it.remove();
		}
	}

	/**
	 * The label must be one MIT label character, such as "V".
	 */
	public void removeAnnotations(String annotationLabel) throws IllegalArgumentException
	{
		removeAnnotations(toLabel(annotationLabel));
	}

	private static char toLabel(String annotationLabel) throws IllegalArgumentException
	{
		if (annotationLabel == null || annotationLabel.length() != 1
			|| new String(IMITAnnotationConstants.ANNOT_LABELS).indexOf(annotationLabel) < 0)
			throw new IllegalArgumentException("BeatAnnotationList - invalid annotation label " + annotationLabel);
		return annotationLabel.charAt(0);
	}

	public int size()
	{
		return beats_.size();
	}

	public void setTimeUnitsInSamples()
	{
		time_in_samples_ = true;
	}

	public void setTimeUnitsInMS()
	{
		time_in_samples_ = false;
	}

	public boolean isTimeInSamples()
	{
		return time_in_samples_;
	}

	public boolean isTimeInMS()
	{
		return !time_in_samples_;
	}

	public long[] getBeatTimes()
	{
		long[] times = new long[beats_.size()];
		for (int i=0; i<times.length; i++)
			times[i] = beats_.get(i).getBeatTime();
		return times;
	}

	/**
	 * A new list in time order; the beats themselves are shared.
	 */
	public List<IBeatAnnotation> getAnnotationList()
	{
		return new ArrayList<IBeatAnnotation>(beats_);
	}

	public long[] getBeatTimesOf(String annotLabel) throws IllegalArgumentException
	{
		char label = toLabel(annotLabel);
		long[] times = new long[beats_.size()];
		int n = 0;
		for (IBeatAnnotation beat : beats_)
		{
			if (beat.getBeatLabel() == label)
				times[n++] = beat.getBeatTime();
		}
		return Arrays.copyOf(times, n);
	}

	public long[] getBeatTimesOf(int annotType) throws IllegalArgumentException
	{
		if (annotType < 0)
			throw new IllegalArgumentException("BeatAnnotationList::getBeatTimesOf - annotation code must be >= 0 [" + annotType + "]");
		long[] times = new long[beats_.size()];
		int n = 0;
		for (IBeatAnnotation beat : beats_)
		{
			if (beat.getBeatCode() == annotType)
				times[n++] = beat.getBeatTime();
		}
		return Arrays.copyOf(times, n);
	}

	/**
	 * @return the index of the first beat at beatTime, or -1 when there is none
	 */
	public int getIndexOfBeatTime(long beatTime) throws IllegalArgumentException
	{
		if (beatTime < 0)
			throw new IllegalArgumentException("BeatAnnotationList::getIndexOfBeatTime - beat time must be >= 0 [" + beatTime + "]");
		for (int i=0; i<beats_.size(); i++)
		{
			if (beats_.get(i).getBeatTime() == beatTime)
				return i;
		}
		return -1;
	}

	public int getMeanRRInterval() throws InsufficientDataException
	{
		return mean(getRRIntervals());
	}

	/**
	 * Mean of the intervals that join two normal beats.
	 */
	public int getMeanNormalRRInterval() throws InsufficientDataException
	{
		return mean(getNormalRRSeries());
	}

	public int[] getNormalRRSeries() throws InsufficientDataException
	{
		return intervalsWhere(true, true, "getNormalRRSeries");
	}

	public int[] getRRIntervals() throws InsufficientDataException
	{
		if (beats_.size() < 2)
			throw new InsufficientDataException("BeatAnnotationList::getRRIntervals - fewer than two beats");
		int[] rr = new int[beats_.size()-1];
		for (int i=1; i<beats_.size(); i++)
			rr[i-1] = interval(i);
		return rr;
	}

	/**
	 * Mean of the intervals that end on a normal beat.
	 */
	public int getNormalPreRRInterval() throws InsufficientDataException
	{
		return mean(intervalsWhere(false, true, "getNormalPreRRInterval"));
	}

	/**
	 * Mean of the intervals that start on a normal beat.
	 */
	public int getNormalPostRRInterval() throws InsufficientDataException
	{
		return mean(intervalsWhere(true, false, "getNormalPostRRInterval"));
	}

	/**
	 * @return the interval from the previous beat to the beat at sampleTime, or -1 when there is
	 * no beat at that time or it is the first
	 */
	public long getPreRRInterval(long sampleTime)
	{
		int idx = (sampleTime < 0) ? -1 : getIndexOfBeatTime(sampleTime);
		if (idx < 1)
			return -1;
		return interval(idx);
	}

	/**
	 * @return the interval from the beat at sampleTime to the next beat, or -1 when there is no
	 * beat at that time or it is the last
	 */
	public long getPostRRInterval(long sampleTime)
	{
		int idx = (sampleTime < 0) ? -1 : getIndexOfBeatTime(sampleTime);
		if (idx < 0 || idx >= beats_.size()-1)
			return -1;
		return interval(idx+1);
	}

	public int getNumberOfNormals() throws InsufficientDataException
	{
		if (beats_.size() == 0)
			throw new InsufficientDataException("BeatAnnotationList::getNumberOfNormals - no beats");
		int count = 0;
		for (IBeatAnnotation beat : beats_)
		{
			if (beat.isMITNormal())
				count++;
		}
		return count;
	}

	/**
	 * Ectopics are the QRS beats that are not normal.
	 */
	public int numberOfEctopics() throws InsufficientDataException
	{
		if (beats_.size() == 0)
			throw new InsufficientDataException("BeatAnnotationList::numberOfEctopics - no beats");
		int count = 0;
		for (IBeatAnnotation beat : beats_)
		{
			if (!beat.isMITNormal() && !beat.isMITNotQrs())
				count++;
		}
		return count;
	}

	public void print()
	{
		if (beats_.size() == 0)
		{
			System.out.println("No beats");
			return;
		}
		for (int i=0; i<beats_.size(); i++)
		{
			IBeatAnnotation beat = beats_.get(i);
			System.out.println("Beat[" + i + "] " + beat.getBeatTime() + " " + beat.getBeatName() + " (" + beat.getBeatLabel() + ")");
		}
	}

	private boolean isNormal(int i)
	{
		return beats_.get(i).isMITNormal();
	}

	/**
	 * The intervals from beat i-1 to beat i, kept where beat i-1 is normal when normalStart is set
	 * and beat i is normal when normalEnd is set.
	 */
	private int[] intervalsWhere(boolean normalStart, boolean normalEnd, String caller) throws InsufficientDataException
	{
		int[] rr = new int[beats_.size()];
		int n = 0;
		for (int i=1; i<beats_.size(); i++)
		{
			if ((!normalStart || isNormal(i-1)) && (!normalEnd || isNormal(i)))
				rr[n++] = interval(i);
		}
		if (n == 0)
			throw new InsufficientDataException("BeatAnnotationList::" + caller + " - no such RR interval");
		return Arrays.copyOf(rr, n);
	}

	/**
	 * Interval from beat i-1 to beat i.
	 */
	private int interval(int i)
	{
		return (int) (beats_.get(i).getBeatTime() - beats_.get(i-1).getBeatTime());
	}

	/**
	 * Mean of all the intervals, rounded.
	 */
	private static int mean(int[] values)
	{
		return MathFunctions.getMean(values, 0, values.length-1);
	}
}
