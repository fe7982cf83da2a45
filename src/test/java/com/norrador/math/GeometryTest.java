/*
 * Covers the millisecond/sample-rate conversions, 3D point distances and the growable Polygon with
 * its reversible translation.
 */
package com.norrador.math;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GeometryTest {

	@Test
	void convertsBetweenMillisecondsAndSamples() {
		// Sample counts are truncated: 3 ms at 22050 Hz is 66.15, which gives 66, and 1 ms at
		// 44100 Hz gives 44.
		assertEquals(66, Conversions.msToSamples(3, 22050));
		assertEquals(44, Conversions.msToSamples(1.0, 44100));
		assertEquals(200, Conversions.msToSamples(400, 500));
		// A zero or negative rate yields 0 instead of dividing by zero.
		assertEquals(0, Conversions.msToSamples(400, 0));
		// 60000 × 44100 = 2,646,000,000, which is beyond int range, so the expected 2646000 shows
		// that the product does not overflow.
		assertEquals(2646000, Conversions.msToSamples(60000, 44100));
		assertEquals(400.0, Conversions.samplesToMs(200, 500));
		assertEquals(0.0, Conversions.samplesToMs(200, -1));
	}

	@Test
	void pointsMeasureDistances() {
		IPoint3D p = new Point3D(3, 4, 0);
		assertEquals(5.0, p.getDistance());
		// The distance is measured from (3,0,0) to (3,4,0), which gives 4. The no-argument form
		// measures from the origin.
		assertEquals(4.0, p.getDistance(3, 0, 0));
		p.setCoordinates(1, 2, 2);
		assertEquals(3.0, p.getDistance());
		p.setZ(0);
		assertEquals(Math.sqrt(5), p.getDistance());
	}

	@Test
	void polygonGrowsAndUndoesItsTranslation() {
		Polygon poly = new Polygon();
		assertNull(poly.getXPoints());
		// Adding 6000 points forces the point storage to grow well beyond any small starting size.
		for (int i = 0; i < 6000; i++)
			poly.addPoint(i, -i);
		assertEquals(6000, poly.getNPoints());
		assertEquals(5999, poly.getXPoints()[5999]);
		poly.translate(3, -2);
		assertTrue(poly.isTranslated());
		// Translation moves the stored points: x[0] = 0+3 and y[10] = -10-2 = -12.
		// removeTranslation brings back -10.
		assertEquals(3, poly.getXPoints()[0]);
		assertEquals(-12, poly.getYPoints()[10]);
		poly.removeTranslation();
		assertFalse(poly.isTranslated());
		assertEquals(-10, poly.getYPoints()[10]);

		// The count argument limits the copy to the first two coordinates of each array.
		Polygon copy = new Polygon(new int[] { 1, 2, 3 }, new int[] { 4, 5, 6 }, 2);
		assertArrayEquals(new int[] { 1, 2 }, copy.getXPoints());
		copy.clearPoints();
		assertEquals(0, copy.getNPoints());
	}
}
