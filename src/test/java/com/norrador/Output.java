package com.norrador;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Captures what a piece of code prints to standard output, for the tests of demo mains.
 */
public final class Output {

	private Output() {
	}

	public static String of(Runnable r) {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			r.run();
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}
}
