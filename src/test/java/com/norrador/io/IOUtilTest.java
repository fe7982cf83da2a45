/*
 * Checks the binary helpers that turn little-endian (Intel) and big-endian bytes into shorts and
 * ints, and that read fixed-width text fields from a DataInputStream. The string and integer
 * readers consume exactly the width asked for, so calls made one after another on one stream take
 * consecutive fields.
 */
package com.norrador.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.jupiter.api.Test;

class IOUtilTest {

	static DataInputStream in(byte... b) {
		return new DataInputStream(new ByteArrayInputStream(b));
	}

	@Test
	void convertsByteOrderAndParsesFixedFields() throws Exception {
		// Little-endian read: the bytes 1,2,3,4 become 0x04030201.
		assertEquals(0x04030201, IOUtil.readUnsignedInt(in((byte) 1, (byte) 2, (byte) 3, (byte) 4)));
		assertEquals(0x1234, IOUtil.readUnsignedShort(in((byte) 0x34, (byte) 0x12)));
		// The bytes FE FF form 0xFFFE, which is -2 as a signed short.
		assertEquals(-2, IOUtil.readSignedShort(in((byte) 0xFE, (byte) 0xFF)));
		assertEquals(0x3412, IOUtil.swapBytes((short) 0x1234));
		// All four bytes reverse: 80 00 00 01 becomes 01 00 00 80.
		assertEquals(0x01000080, IOUtil.swapBytes(0x80000001));
		assertEquals(-2, IOUtil.byteToShort(new byte[] { (byte) 0xFF, (byte) 0xFE }));
		// The second argument is the start offset, so the leading 9 is skipped.
		assertEquals(0x1234, IOUtil.intelByteToShort(new byte[] { 9, 0x34, 0x12 }, 1));
		assertEquals(256, IOUtil.byteToInt(new byte[] { 0, 0, 1, 0 }));
		assertEquals(256, IOUtil.intelByteToInt(new byte[] { 0, 1, 0, 0 }));

		DataInputStream s = in("AB\0CD1234".getBytes());
		// The five-byte field "AB\0CD" keeps its width, and every character from the NUL onward
		// becomes a space. The stream is left at "1234".
		assertEquals("AB   ", IOUtil.loadString(s, 5));
		assertEquals(1234, IOUtil.loadIntString(s, 4));
		// Text that is not a number returns the given default instead of throwing.
		assertEquals(7, IOUtil.loadIntString(in("xy".getBytes()), 2, 7));
		assertThrows(java.io.EOFException.class, () -> IOUtil.loadString(in((byte) 'a'), 2));
	}

	@Test
	void paddedIntegerFieldsParse() throws Exception {
		// Surrounding blanks and trailing NULs are trimmed before parsing, and an all-blank field
		// gives the default.
		assertEquals(12, IOUtil.loadIntString(in("  12  ".getBytes()), 6));
		assertEquals(-3, IOUtil.loadIntString(in("-3\0\0".getBytes()), 4));
		assertEquals(9, IOUtil.loadIntString(in("    ".getBytes()), 4, 9));
	}
}
