/*
 * Holds one annotated point on a recording: a name, a type, a sample offset, the sample rate, a
 * date, and an optional map of string values. Both constructors check their arguments and then
 * hand everything to init. The four-argument constructor works out the date from the offset and
 * the rate. The values map is created only on the first setValue, so getValues returns null until
 * then. clone copies the fields one by one, so the copy and the original share the same values
 * map.
 */
package com.norrador.ecg.events;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class Event implements IEvent, Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;
	
	private final static String NULL_NAME_MSG = "Event:: constructor - null name";
	private final static String NULL_VALUE_ID_MSG = "Event:: setValue - null event value id";
	private final static String NULL_EVENT_TYPE_MSG = "Event:: setType - null event type";
	private final static String NULL_TYPE_MSG = "Event:: constructor - null type";
	private final static String INVALID_SR_MSG = "Event:: constructor - event samplerate must be > 0";
	private final static String INVALID_OFFSET_MSG = "Event:: constructor - event offset must be >= 0";
	
	private long time_mark_ = 0;
	private int samplerate_ = 0;
	private String name_;
	private String type_;
	private Date edate_;
	
	private Map<String,String> values_;

	public Event(String name, long offset, int sr, String t) throws IllegalArgumentException
	{
		if (name ==  null)
			throw new IllegalArgumentException(NULL_NAME_MSG);
		if (offset < 0)
			throw new IllegalArgumentException(INVALID_OFFSET_MSG + " [" + offset + "]");
		if (sr <= 0)
			throw new IllegalArgumentException(INVALID_SR_MSG + " [" + sr + "]");
		if (t == null)
			throw new IllegalArgumentException(NULL_TYPE_MSG);
		
		// The date counts from midnight on 1 January 1900 in the default time zone. Each field is
		// set explicitly so nothing is left over from the current time.
		Calendar cal = new GregorianCalendar();
		cal.set(Calendar.MONTH,0);
		cal.set(Calendar.DAY_OF_MONTH,1); 
		cal.set(Calendar.YEAR,1900);
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);
		cal.set(Calendar.MILLISECOND,0);		
		// The offset becomes milliseconds in long arithmetic, and integer division then truncates
		// it. For example, offset 250 at rate 125 gives 1000*250/125 = 2000 ms, which is 00:00:02.
		// Offset 1 at rate 3 gives 333 ms.
		cal.add(Calendar.MILLISECOND,(int)(1000*offset/(long)sr));
		init(name,offset,sr,t,cal.getTime());
	}
	
	/**
	 * The date is stored as given rather than worked out from the offset and the rate.
	 */
	public Event(String name, long offset, int sr, String t, Date d) throws IllegalArgumentException
	{
		if (offset < 0)
			throw new IllegalArgumentException(INVALID_OFFSET_MSG + " [" + offset + "]");
		if (sr <= 0)
			throw new IllegalArgumentException(INVALID_SR_MSG + " [" + sr + "]");
		if (t == null)
			throw new IllegalArgumentException(NULL_TYPE_MSG);	
		init(name,offset,sr,t,d);
	}
	
	/**
	 * The only check here comes through setType, which throws on a null type before the date is
	 * assigned.
	 */
	protected void init(String name, long offset, int sr, String t, Date d)
	{
		name_ = name;
		time_mark_ = offset;
		samplerate_ = sr;
		setType(t);
		edate_ = d;
	}
	
	/**
	 * Object.clone can only throw here if Cloneable were missing, which is why that case becomes
	 * an InternalError.
	 */
	public IEvent clone()
	{
		try
		{
			return (IEvent)super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError(e.toString());
		}
	}
	
	public String getName()
	{
		return name_;
	}
	
	public void setType(String t) throws IllegalArgumentException
	{
		if (t == null)
			throw new IllegalArgumentException(NULL_EVENT_TYPE_MSG);
		type_ = t;
	}
	
	public String getType()
	{
		return type_;
	}
	
	// 
	// Returns the time at which the event occurred on the ECG.
	//
	public Date getTime()
	{
		return edate_;
	}
	

	public long getTimeSample()
	{
		return time_mark_;
	}
	
	public int getSampleRate()
	{
		return samplerate_;
	}

	/**
	 * The offset converted to seconds, for example 250/125 = 2.0. The constructors require a rate
	 * above zero, so this never divides by zero.
	 */
	public double getSampleTime()
	{
		return (double)getTimeSample()/(double)getSampleRate();
	}
	
	//
	//	Event specific values
	//
	public Map<String,String> getValues()
	{
		return values_;
	}

	/**
	 * A null value is allowed and is stored. hasValue then reports false for that id.
	 */
	public void setValue(String id, String v) throws IllegalArgumentException
	{
		if (id == null)
			throw new IllegalArgumentException(NULL_VALUE_ID_MSG);
		if (values_ == null)
			values_ = new HashMap<String,String>();
		values_.put(id,v);
	}	

	/**
	 * Reports false for a null id, when no map exists yet, and when the id maps to null.
	 */
	public boolean hasValue(String id)
	{
		if ((id == null)||(values_ == null)||(values_.get(id) == null))
			return false;
		return true;
	}
	
	public String getValue(String id)
	{
		if ((id == null)||(values_ == null))
			return null;
		return values_.get(id);
	}

	public void print()
	{
		System.out.println("Event: [" + getTime() + "] " + getName() + " " + getType() + " " + getValues());
	}
}
