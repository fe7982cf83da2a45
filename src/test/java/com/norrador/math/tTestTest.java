/*
 * Checks the two-sample t-test on fixed samples of 10 and 9 values: degrees of freedom, the t
 * statistic, one- and two-tailed decisions at 5%, the demo main's printed output, and the argument
 * checks.
 */
package com.norrador.math;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.norrador.Output;

class tTestTest {

	static final List<Double> X = Arrays.asList(1.0, 4.0, 3.0, 5.0, 2.0, 3.0, 5.0, 6.0, 2.0, 4.0);
	static final List<Double> Y = Arrays.asList(4.0, 5.0, 5.0, 6.0, 2.0, 7.0, 6.0, 9.0, 5.0);

	@Test
	void decidesSignificanceAtFivePercent() {
		tTest t = new tTest();
		// Degrees of freedom are 10 + 9 - 2 = 17.
		assertEquals(17, t.df(X, Y));
		assertEquals(-2.403, t.tvalue(X, Y), 0.001);
		assertTrue(t.ispValue052Tail(X, Y));
		assertTrue(t.ispValue05(X, Y));

		// Output.of captures what the demo main prints, so its text can be searched.
		String out = Output.of(() -> tTest.main(new String[0]));
		assertTrue(out.contains("DF = 17"), out);
		assertTrue(out.contains("p < 0.05 (2-tail) true"), out);
	}

	@Test
	void oneTailedThresholdIsLowerThanTwoTailed() {
		tTest t = new tTest();
		// At 17 degrees of freedom the one-tailed threshold lies between 1.7 and 2.0, and the
		// two-tailed threshold between 2.0 and 2.2. The -2.2 case shows the sign of t is ignored.
		assertTrue(t.ispValue05(17, 2.0));
		assertFalse(t.ispValue052Tail(17, 2.0));
		assertTrue(t.ispValue052Tail(17, -2.2));
		assertFalse(t.ispValue05(17, 1.7));
		// Degrees of freedom outside 1..200 are rejected, as are an empty sample and two
		// single-value samples.
		assertThrows(IllegalArgumentException.class, () -> t.ispValue05(0, 3.0));
		assertThrows(IllegalArgumentException.class, () -> t.ispValue05(201, 3.0));
		assertThrows(IllegalArgumentException.class, () -> t.tvalue(X, List.of()));
		assertThrows(IllegalArgumentException.class, () -> t.ispValue05(List.of(1.0), List.of(2.0)));
	}
}
