/*
 * Checks that SecureID digests a list of strings with a chosen MessageDigest algorithm, returning
 * hex and signed-integer forms, and that it handles unknown or null algorithm names. Also checks
 * the output of the demo main.
 */
package com.norrador.security;

import static org.junit.jupiter.api.Assertions.*;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.norrador.Output;

class SecureIDTest {

	@Test
	void digestsListsOfStrings() throws Exception {
		SecureID id = new SecureID();
		assertEquals("SHA-1", id.getAlgorithmType());
		// The strings are joined before hashing, so {"ab","c"}, {"abc"} and ["a","bc"] all give
		// the same digest.
		assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", id.getHexID(new String[] { "ab", "c" }));
		assertEquals(id.getHexID(new String[] { "abc" }), id.getHexID(Arrays.asList("a", "bc")));
		// The integer form reads the 160-bit digest as signed two's complement. Its top bit is set
		// (it starts with A), so the value is the unsigned number minus 2^160.
		assertEquals(new java.math.BigInteger("A9993E364706816ABA3E25717850C26C9CD0D89D", 16).subtract(
			java.math.BigInteger.ONE.shiftLeft(160)).toString(), id.getIntegerID(new String[] { "abc" }));

		id.setAlgorithmType("MD5");
		assertEquals("900150983CD24FB0D6963F7D28E17F72", id.getHexID(Arrays.asList("abc")));
		// A rejected algorithm leaves the previous one in place.
		assertThrows(NoSuchAlgorithmException.class, () -> id.setAlgorithmType("NOPE"));
		assertEquals("MD5", id.getAlgorithmType());
		// The constructor accepts an unknown name, and the error appears only when a digest is
		// first requested. A null name is rejected at once.
		assertThrows(NoSuchAlgorithmException.class, () -> new SecureID("NOPE").getHexID(new String[] { "a" }));
		assertThrows(IllegalArgumentException.class, () -> new SecureID(null));
	}

	@Test
	void mainPrintsBothIds() {
		// The demo's first argument names the algorithm and the rest are the strings to hash.
		String out = Output.of(() -> SecureID.main(new String[] { "SHA-256", "patient", "42" }));
		assertTrue(out.contains("ID SHA-256 [SHA-256]"), out);
		assertTrue(out.contains("ID2 SHA-256"), out);
	}
}
