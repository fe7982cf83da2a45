package com.norrador.ecg.util;

import com.norrador.math.IPoint3D;
import com.norrador.math.Point3D;

/**
 * Unit direction of each standard lead. Limb leads lie in the frontal plane (x to the patient's
 * left, y downward) at their hexaxial angles; chest leads lie in the horizontal plane (x to the
 * left, z to the front) at their angles from V6.
 */
public class LeadPositionLookup {

	private static final String[] FRONTAL_LEADS = {"I", "II", "III", "aVR", "aVL", "aVF"};
	private static final int[] FRONTAL_ANGLES = {0, 60, 120, -150, -30, 90};
	private static final String[] HORIZONTAL_LEADS = {"V1", "V2", "V3", "V4", "V5", "V6"};
	private static final int[] HORIZONTAL_ANGLES = {120, 90, 75, 60, 30, 0};

	private LeadPositionLookup() {
	}

	/**
	 * @return the lead's unit direction, or the origin for a label that is not a standard lead
	 */
	public static IPoint3D lookupLeadPosition(String label) {
		for (int i = 0; i < FRONTAL_LEADS.length; i++) {
			if (FRONTAL_LEADS[i].equals(label)) {
				double a = Math.toRadians(FRONTAL_ANGLES[i]);
				return new Point3D(Math.cos(a), Math.sin(a), 0.0);
			}
			if (HORIZONTAL_LEADS[i].equals(label)) {
				double a = Math.toRadians(HORIZONTAL_ANGLES[i]);
				return new Point3D(Math.cos(a), 0.0, Math.sin(a));
			}
		}
		return new Point3D();
	}
}
