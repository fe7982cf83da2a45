/*
 * Defines a single annotated event: its name and type, its position as a sample offset with a
 * sample rate, a date, and string values keyed by id. EventList orders and keys events by
 * getTimeSample.
 */
package com.norrador.ecg.events;

import java.util.Date;
import java.util.Map;

public interface IEvent
{
	public IEvent clone();
	
	public String getName();

	public void setType(String t) throws IllegalArgumentException;
	public String getType();

	public Date getTime();
	
	public long getTimeSample();

	public int getSampleRate();

	public double getSampleTime();

	public Map<String,String> getValues();
	
	public void setValue(String id, String v) throws IllegalArgumentException;
	public boolean hasValue(String id);
	public String getValue(String id);
	
	void print();
}
