/*
 * Immutable event object carrying its source, a string identifier for that source, and an
 * arbitrary payload, all fixed at construction.
 */
package com.norrador.audit;

import java.util.EventObject;

public class MonitorEvent  extends EventObject {
    private static final long serialVersionUID = 1L;

    private String source_id_;
    private Object data_;
    
    public MonitorEvent(Object source, String src_id, Object data) {
    	super(source);
    	
    	source_id_ = src_id;
    	data_ = data;
    }
    
    public String getSourceID() {
		return source_id_;
	}
	/**
	 * @return the data
	 */
	public Object getMonitorData() {
		return data_;
	}
}
