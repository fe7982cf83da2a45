/*
 * Keeps events in a TreeMap keyed by their sample offset, so iteration always runs in ascending
 * offset order. Adding an event at an offset that is already present replaces the earlier event.
 * Operations that use an index walk the entries from the start, which makes them linear in the
 * list size. getEventTimes and getEventTimesOf return null rather than an empty array when there
 * is nothing to report. add(IEventList) depends on that null. clone builds a new list of cloned
 * events.
 */
package com.norrador.ecg.events;

import com.norrador.util.LongComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Events keyed by sample offset and ordered by LongComparator (ascending), with at most one event per
 * offset.
 */
public class EventList extends TreeMap<Long,IEvent> implements IEventList, Serializable
{
	private static final long serialVersionUID = 1L;

	public EventList()
	{
		super(new LongComparator());
	}
	
	//
	//	NOTE - generic event annotation objects are created here using default parameters
	//
	public EventList(long[] times) throws IllegalArgumentException
	{
		this(times,125);
	}
	
	/**
	 * Each time becomes an Event named "Event" with type "General". Repeated times collapse to one
	 * entry, with the later one kept. A negative time makes Event throw partway through the loop,
	 * after the earlier times have been added.
	 */
	public EventList(long[] times, int sr) throws IllegalArgumentException
	{
		super(new LongComparator());
		
		if (times == null)
			throw new IllegalArgumentException("EventList:: constructor - NULL beat times array");
		if (sr <= 0)
			throw new IllegalArgumentException("EventList:: constructor - NULL sample rate must be > 0");
		
		for(int i=0;i<times.length;i++)
			add(new Event("Event",times[i],sr,"General"));
	}
	
	/**
	 * put overwrites any event already stored at the same offset.
	 */
	public void add(IEvent event) throws IllegalArgumentException
	{
		if (event == null)
			throw new IllegalArgumentException("EventList::add - NULL event annotation");
		put(event.getTimeSample(),event);
	}

	public void add(IEventList eventlist) throws IllegalArgumentException
	{
		if (eventlist == null)
			throw new IllegalArgumentException("EventList::add - null event list");
		// an empty list reports no event times
		long[] times = eventlist.getEventTimes();
		if (times == null)
			return;
		for(long l : times)
		{
			// getEvent(l) cannot miss here because l comes from the other list's own keys.
			add(eventlist.getEvent(l));
		}
	}

	public void clear()
	{
		super.clear();
	}

	/**
	 * Each event is copied with IEvent.clone. The copies are independent in this list, but under
	 * Event.clone they still share their values maps with the originals.
	 */
	public Object clone()
	{
		IEventList newlist = new EventList();
		Set<Map.Entry<Long,IEvent>> eventset = entrySet();
		Iterator<Map.Entry<Long,IEvent>> it = eventset.iterator();
		while (it.hasNext())
		{
			Map.Entry<Long, IEvent> m = it.next();
			IEvent event = m.getValue();
			newlist.add(event.clone());
		}
		return newlist;
	}

	public boolean contains(IEvent event) throws IllegalArgumentException
	{
		if (event == null)
			throw new IllegalArgumentException("EventList::contains - null event");
		// containsValue compares with equals. Event does not override equals, so for Event this is
		// a test of identity.
		return super.containsValue(event);
	}

	/**
	 * firstKey throws NoSuchElementException on an empty list, and lastKey below does the same.
	 */
	public IEvent getFirstEvent()
	{
		Long btime = firstKey();
		return get(btime);
	}

	public IEvent getLastEvent()
	{
		Long btime = lastKey();
		return get(btime);
	}

	public IEvent getEvent(long btime)
	{
		return get(btime);
	}

	/**
	 * The last event at or before btime; when every event comes later, the first event. Null only
	 * for an empty list.
	 */
	public IEvent getClosestEvent(long btime)
	{
		if (size() == 0)
			return null;
		// With events at 100 and 200, btime 150 gives the event at 100. btime 50 has no floor
		// entry, so the method falls back to the event at 100.
		Map.Entry<Long,IEvent> m = floorEntry(btime);
		return (m == null) ? getFirstEvent() : m.getValue();
	}

	/**
	 * Returns the event's position in ascending offset order, or -1 when this exact event is not
	 * stored. The position is found by matching offsets.
	 */
	public int indexOf(IEvent event) throws IllegalArgumentException
	{
		if (event == null)
			throw new IllegalArgumentException("EventList::add - null event");
		
		if (!contains(event))
			return -1;

		Set<Map.Entry<Long,IEvent>> eventset = entrySet();
		Iterator<Map.Entry<Long,IEvent>> it = eventset.iterator();
		int idx = 0;
		while (it.hasNext())
		{
			Map.Entry<Long, IEvent> m = it.next();
			IEvent levent = m.getValue();
			if (levent.getTimeSample() == event.getTimeSample())
				return idx;
			idx++;
		}
		
		return -1;
	}

	/**
	 * Walks to position idx and removes that entry through the map. The loop returns at once, so
	 * the iterator is never advanced after the removal. A negative or too-large idx returns null.
	 */
	public IEvent remove(int idx)
	{
		Set<Map.Entry<Long,IEvent>> eventset = entrySet();
		Iterator<Map.Entry<Long,IEvent>> it = eventset.iterator();
		int btidx = 0;
		while (it.hasNext())
		{
			Map.Entry<Long, IEvent> m = it.next();
			IEvent levent = m.getValue();
			if (btidx == idx)
			{
				super.remove(levent.getTimeSample());
				return levent;
			}
			btidx++;
		}
		return null;
	}

	public IEvent remove(IEvent event) throws IllegalArgumentException
	{
		if (event == null)
			throw new IllegalArgumentException("EventList::add - null event");
		// An event that is not in the list gives -1, and remove(-1) returns null.
		int idx = indexOf(event);
		return remove(idx);
	}

	public IEvent removeFirstEvent()
	{
		return remove(0);
	}

	public IEvent removeLastEvent()
	{
		// On an empty list this becomes remove(-1), which returns null, and removeFirstEvent
		// likewise gets null.
		return remove(size()-1);
	}

	public int size()
	{
		return super.size();
	}

	/**
	 * Offsets come out in ascending order. An empty list yields null.
	 */
	public long[] getEventTimes()
	{
		if (size() == 0)
			return null;

		long[] evtlist = new long[size()];
		Set<Map.Entry<Long,IEvent>> eventset = entrySet();
		Iterator<Map.Entry<Long,IEvent>> it = eventset.iterator();
		int count = 0;
		while (it.hasNext())
		{
			Map.Entry<Long, IEvent> m = it.next();
			IEvent evt = m.getValue();
			evtlist[count] = evt.getTimeSample();
			count++;
		}
		return evtlist;
	}

	public long[] getEventTimesOf(String type) throws IllegalArgumentException
	{
		if (type == null)
			throw new IllegalArgumentException("EventList::getTimeSamplesOf - NULL event type");
		if (size() == 0)
			return null;
			
		// This temporary map uses the same comparator, so the matching offsets stay in ascending
		// order.
		TreeMap<Long,String> evtlist = new TreeMap<Long,String>(super.comparator());
		
		Set<Map.Entry<Long,IEvent>> eventset = entrySet();
		Iterator<Map.Entry<Long,IEvent>> it = eventset.iterator();
		while (it.hasNext())
		{
			Map.Entry<Long, IEvent> m = it.next();
			IEvent evt = m.getValue();
			// Matches with equals, so "General" does not match "general".
			if (evt.getType().equals(type))
				evtlist.put(evt.getTimeSample(),evt.getType());
		}

		// No events of the type gives null, just as an empty list does.
		if (evtlist.size() == 0)
			return null;

		long[] times = new long[evtlist.size()];
		Set<Map.Entry<Long,String>> tset = evtlist.entrySet();
		Iterator<Map.Entry<Long,String>> tit = tset.iterator();
		int idx = 0;
		while (tit.hasNext())
		{
			Map.Entry<Long, String> m = tit.next();
			Long key = m.getKey();
			times[idx] = key.longValue();
			idx++;
		}
		evtlist = null;
		
		return times;
	}
	
	/**
	 * Returns a new ArrayList in ascending order. The events in it are the stored objects, not
	 * copies.
	 */
	public List<IEvent> getEventList()
	{
		List<IEvent> events = new ArrayList<IEvent>();
		Set<Map.Entry<Long,IEvent>> eventset = entrySet();
		Iterator<Map.Entry<Long,IEvent>> it = eventset.iterator();
		while (it.hasNext())
		{
			Map.Entry<Long, IEvent> m = it.next();
			events.add(m.getValue());
		}
		return events;
	}
	
	public void print()
	{
		if (size() == 0)
		{
			System.out.println("No events");
			return;
		}

		Set<Map.Entry<Long,IEvent>> eventset = entrySet();
		Iterator<Map.Entry<Long,IEvent>> it = eventset.iterator();
		int count = 0;
		while (it.hasNext())
		{
			Map.Entry<Long, IEvent> m = it.next();
			IEvent evt = m.getValue();
			System.out.println("Event[" + count + "]\n   [" + evt.getTime() + "] " + evt.getName() + " (" + evt.getType() + ") values " + evt.getValues());
			count++;
		}
	}

	/**
	 * Builds an empty list and prints it, which outputs "No events".
	 */
	public static void main(String[] args)
	{
		try
		{
			EventList events = new EventList();
			events.print();
		}
		catch(Exception e)
		{
			e.printStackTrace(System.out);
		}
	}
}
