/*
 * Checks that a monitored object passes a categorised event only to the listeners registered under
 * that category. It also checks that a monitored object can itself be such a listener and hand the
 * event on with its category, and that a general listener added twice records each event once.
 */
package com.norrador.audit;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MonitoredObjectTest {

	static class Recorder implements IMonitorEventListener {
		final List<String> seen = new ArrayList<>();

		public void notifyEvent(MonitorEvent evt) {
			seen.add("GENERAL:" + evt.getMonitorData());
		}

		public void notifyEvent(String category, MonitorEvent evt) {
			seen.add(category + ":" + evt.getMonitorData());
		}
	}

	@Test
	void forwardsEventsToTheListenersOfTheirCategory() {
		MonitoredObject source = new MonitoredObject();
		MonitoredObject relay = new MonitoredObject();
		Recorder status = new Recorder(), general = new Recorder();
		source.addListener("STATUS", relay);
		relay.addListener("STATUS", status);
		source.addListener(general);
		source.addListener(general);

		source.notifyEvent("STATUS", new MonitorEvent(source, "S1", "up"));
		// ERROR has no listeners, so "lost" must appear nowhere.
		source.notifyEvent("ERROR", new MonitorEvent(source, "S1", "lost"));
		source.notifyEvent(new MonitorEvent(source, "S1", "tick"));
		// A null event is expected to reach no listener and to throw nothing.
		source.notifyEvent(null);
		assertEquals(List.of("STATUS:up"), status.seen);
		assertEquals(List.of("GENERAL:tick"), general.seen);

		source.removeListener(general);
		source.notifyEvent(new MonitorEvent(source, "S1", "tock"));
		// The "tock" event after removal must not be recorded, so the count stays at one.
		assertEquals(1, general.seen.size());
		assertThrows(IllegalArgumentException.class, () -> source.addListener("X", null));
	}
}
