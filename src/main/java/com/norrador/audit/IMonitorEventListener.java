/*
 * Callback contract for receiving monitor events, either uncategorized or tagged with a category.
 */
package com.norrador.audit;

public interface IMonitorEventListener {
	public void notifyEvent(MonitorEvent evt);
	public void notifyEvent(String category, MonitorEvent evt);
}
