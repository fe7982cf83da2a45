/*
 * Keeps measurements in a linked hash map keyed by each measurement's name. Adding a second
 * measurement with a name already held replaces the first one but keeps that name's original place
 * in iteration. The bulk add and remove go through the single-name add and remove, and both
 * iterator and list() walk the map's values in insertion order.
 */
package com.norrador.measurements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Measurements by name, in the order the names were first added.
 */
public class QrstFeatureList implements IQrstFeatureList {

	private Map<String, IQrstFeature> features_ = new LinkedHashMap<String, IQrstFeature>();

	public IQrstFeature get(String name) {
		return features_.get(name);
	}

	public void add(IQrstFeature feature) throws IllegalArgumentException {
		// The check comes first because getName on a null feature would fail before reaching put.
		if (feature == null) {
			throw new IllegalArgumentException("QrstFeatureList::add - null feature");
		}
		features_.put(feature.getName(), feature);
	}

	/**
	 * A null list adds nothing.
	 */
	public void add(IQrstFeatureList features) {
		if (features == null) {
			return;
		}
		for (IQrstFeature feature : features) {
			add(feature);
		}
	}

	public void remove(String name) {
		features_.remove(name);
	}

	public void remove(IQrstFeature feature) {
		if (feature != null) {
			remove(feature.getName());
		}
	}

	public void remove(IQrstFeatureList features) {
		if (features == null) {
			return;
		}
		// Names are gathered first, so that removing a list from itself empties it.
		List<String> names = new ArrayList<String>();
		for (IQrstFeature feature : features) {
			names.add(feature.getName());
		}
		for (String name : names) {
			remove(name);
		}
	}

	public int size() {
		return features_.size();
	}

	public Iterator<IQrstFeature> iterator() {
		return features_.values().iterator();
	}

	public void list() {
		for (IQrstFeature feature : features_.values()) {
			// The value text comes from the measurement's toString.
			System.out.println(feature.getName() + " = " + feature + " " + feature.getUnits());
		}
	}
}
