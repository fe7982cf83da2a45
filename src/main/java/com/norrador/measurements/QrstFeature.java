package com.norrador.measurements;

import com.norrador.util.DataElement;

/**
 * One named measurement made by an algorithm. The value is held as a data element, so a text value
 * such as "Y" is kept as it is and only a number reads back as int or double.
 */
public class QrstFeature extends DataElement implements IQrstFeature {

	/** the algorithm that made the measurement, null when not given */
	private String algorithm_;
	private String name_;
	private String units_;

	public QrstFeature(String name, int value) {
		this(null, name, value, "-");
	}

	public QrstFeature(String name, int value, String units) {
		this(null, name, value, units);
	}

	public QrstFeature(String algorithm, String name, int value, String units) {
		super(value);
		algorithm_ = algorithm;
		name_ = name;
		units_ = units;
	}

	public QrstFeature(String algorithm, String name, String value, String units) throws IllegalArgumentException {
		super(value);
		algorithm_ = algorithm;
		name_ = name;
		units_ = units;
	}

	public String getName() {
		return name_;
	}

	public String getUnits() {
		return units_;
	}
}
