package com.norrador.audit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class provides base behaviors for
 * monitored objects.  Monitored Object instances 
 * propagate event to a set of interested target
 * objects which implement the IMonitorEventListener
 * interface.  Events passed to the monitored object
 * are then forwarded to the interested targets.
 * 
 * Events may provide information either of a 'general'
 * nature, or specific events correlated with defined
 * categories.
 * 
 * This simple event model supports basic filtering by
 * allowing listeners to express an interest only in
 * events that match a defined category or in GENERAL.
 * 
 * GENERAL events are passed to the listeners registered
 * without a category.
 */
public class MonitoredObject implements IMonitorEventListener {
	/**
	 * Key for listeners added without a category; passing "GENERAL" explicitly lands in the same
	 * list.
	 */
	private final String DEFAULT_LISTENER_TYPE = "GENERAL";
	
	/** list of objects monitoring this instance */
    protected Map<String, List<IMonitorEventListener>> monitor_listeners_ = new HashMap<String, List<IMonitorEventListener>>();
    
    public synchronized void addListener(IMonitorEventListener l) throws IllegalArgumentException {
    	addListener(null, l);
    }
    
    public synchronized void addListener(String category, IMonitorEventListener l) throws IllegalArgumentException {
    	if (l == null) {
			throw new IllegalArgumentException("MonitoredObject::addListener - null listener");
		}
    	
    	List<IMonitorEventListener> listeners = null;
    	
    	if (category == null) {
    		listeners = monitor_listeners_.get(DEFAULT_LISTENER_TYPE);
    		if (listeners == null) {
    			System.out.println("Creating new category - " + DEFAULT_LISTENER_TYPE);
    			listeners = new ArrayList<IMonitorEventListener>();
    			
    			monitor_listeners_.put(DEFAULT_LISTENER_TYPE, listeners);
    		}
    	}
    	else {
    		listeners = monitor_listeners_.get(category);
    		if (listeners == null) {
    			System.out.println("Creating new category - " + category);
    			listeners = new ArrayList<IMonitorEventListener>();
    			
    			monitor_listeners_.put(category, listeners);
    		}
    	}
    	
    	// Duplicates by equals are ignored, so registering twice still yields one notification and
    	// one removal clears it.
    	if (listeners.contains(l) == false) {
	    	listeners.add(l);
    	}

    	System.out.println("mlisteners size "+monitor_listeners_.size()+" listener size "+listeners.size());
    }
    
    /**
     * Remove the specified listener from the list of monitoring listeners.
     * The listener must be previously added the list of monitoring objects
     * for the removal to succeed.
     * 
     * @param l listener to remove
     */
    public synchronized void removeListener(IMonitorEventListener l) {
    	removeListener(null, l);
    }
    
    /**
     * Remove the specified listener from the list of monitoring listeners.
     * The listener must be previously added the list of monitoring objects
     * for the removal to succeed.
	 *  
	 * @param category category type
	 * @param l listener to remove
	 */
	public synchronized void removeListener(String category, IMonitorEventListener l)  {
    	if (l == null) {
			return;
		}
    	
    	List<IMonitorEventListener> listeners = null;
    	String cat = category;
    	
    	if (cat == null) {
    		cat = DEFAULT_LISTENER_TYPE;
    	}
		
    	
    	listeners = monitor_listeners_.get(cat);
    	if (listeners == null) {
    		return;
    	}
    	
    	
    	if (listeners.contains(l)) {
    		// The list stays in the map even when emptied; an empty list simply delivers nothing.
    		listeners.remove(l);
    	}
    }
    
    /**
     * Notify the specified listeners with the monitoring
     * data. This event is not category specific.
     * 
	 * @param evt event data
	 */
	public void notifyEvent(MonitorEvent evt) {
		notifyEvent(null, evt);
	}
	
	/**
	 * Notify the specified listeners with the monitoring
	 * data.
	 * 
	 * If the specified category is null, then the GENERAL
	 * listeners are notified.
	 * 
	 * @param category category
	 * @param evt event data
	 */
	public void notifyEvent(String category, MonitorEvent evt) {
		if (evt == null) {
			return;
		}
		
		System.out.println("["+this.toString()+"]MonitoredObjecg::notifyEvent - ["+category+"] "+evt.getMonitorData());
		
    	List<IMonitorEventListener> listeners = null;
    	String cat = category;
    	
    	if (cat == null) {
    		cat = DEFAULT_LISTENER_TYPE;
    	}
    	
    	synchronized (this) {
    		listeners = monitor_listeners_.get(cat);
    	}
    	if (listeners == null) {
    		return;
    	}
    	
    	List<IMonitorEventListener> v;
    	// Dispatch iterates a copy taken under the lock, so listeners may add or remove during
    	// dispatch without ConcurrentModificationException; such changes apply from the next
    	// event.
    	synchronized (this) {
    		v = new ArrayList<IMonitorEventListener>(listeners);
    	}
    	
    	// An exception from one listener propagates and skips the remaining listeners.
    	for (int i = 0 ; i < v.size(); i++) {
    		// Branches on the original category, not cat: an explicit "GENERAL" arrives through
    		// the two-argument form, null through the one-argument form.
    		if (category == null) {
    			v.get(i).notifyEvent(evt);
    		}
    		else {
    			// The category is forwarded unchanged, so a chained MonitoredObject routes by the
    			// same category in its own map.
    			v.get(i).notifyEvent(category, evt);
    		}
    	}
	}
	
	/**
	 * Demo: STATUS reaches mo2 and mo4, ERROR reaches mo3; none of them has listeners, so
	 * forwarding stops there.
	 */
	public static void main (String[] args) {
		try {
			MonitoredObject mo1 = new MonitoredObject();
			MonitoredObject mo2 = new MonitoredObject();
			MonitoredObject mo3 = new MonitoredObject();
			MonitoredObject mo4 = new MonitoredObject();
			
			mo1.addListener("STATUS", mo2);
			mo1.addListener("ERROR", mo3);
			mo1.addListener("STATUS", mo4);
			
			mo1.notifyEvent("STATUS", new MonitorEvent(mo1, "MO1", "Test Data 1"));
			mo1.notifyEvent("ERROR", new MonitorEvent(mo1, "MO1", "Test Data 2"));
		}
		catch (Exception err) {
			err.printStackTrace(System.out);
		}
	}

}
