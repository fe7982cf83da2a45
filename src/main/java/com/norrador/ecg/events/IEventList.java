/*
 * Defines an ordered collection of events with at most one event per sample offset. Events can be
 * looked up by offset, by nearest earlier offset, or by position. getEventTimes and
 * getEventTimesOf return arrays of offsets.
 */
package com.norrador.ecg.events;

import java.util.List;

public interface IEventList
{
	public void add(IEvent event) throws IllegalArgumentException;
	public void add(IEventList eventlist) throws IllegalArgumentException;
	public void clear();
	
	/**
	 * Returns Object, so callers have to cast the result to IEventList.
	 */
	public Object clone();
	
	public boolean contains(IEvent event) throws IllegalArgumentException;
	
	public IEvent getFirstEvent();
	public IEvent getLastEvent();
	public IEvent getEvent(long btime);
	public IEvent getClosestEvent(long btime);

	public int indexOf(IEvent event) throws IllegalArgumentException;

	public IEvent remove(int idx);
	public IEvent remove(IEvent event) throws IllegalArgumentException;
	public IEvent removeFirstEvent();
	public IEvent removeLastEvent();

	public int size();

	public List<IEvent> getEventList();
	public long[] getEventTimes();
	public long[] getEventTimesOf(String type) throws IllegalArgumentException;

	public void print();
}
