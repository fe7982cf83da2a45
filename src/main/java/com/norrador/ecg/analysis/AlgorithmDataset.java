package com.norrador.ecg.analysis;

import java.util.HashMap;
import java.util.Map;

/**
 * Inputs handed to an algorithm, by key. A later value replaces an earlier one under the same key.
 */
public class AlgorithmDataset implements IAlgorithmDataset {

	private Map<String, Object> data_ = new HashMap<String, Object>();

	public void add(String key, Object value) throws IllegalArgumentException {
		if (key == null) {
			throw new IllegalArgumentException("AlgorithmDataset::add - null key");
		}
		data_.put(key, value);
	}

	public Object get(String key) {
		return data_.get(key);
	}

}
