package com.norrador.io;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * convert between low and high order byte and bytestring structures in java. convert
 * the byte formats into properly formated signed and unsigned integer values.
 * 
 */

public class IOUtil {

    private IOUtil()         // cannot be instanced
    {}
	
    
    /**
     * Read in a 32 bit value from a Big Endian (Java) byte ordered file
     * or stream and convert it to a properly formatted 32 bit integer
     * value.
     * @param s A Data Input Stream being read from or a file stream you
     *          must already have opened.  This function will read the
     *          next four bytes and convert into a 32bit integer.
     * @return The converted integer value with correct byte order.
     */
    public static int readUnsignedInt(DataInputStream s) 
    			throws IOException {
    	int data = s.readInt();
    	// readInt assembles bytes high-first and this reverses them to the little-endian value:
    	// bytes 01 02 03 04 read as 0x01020304 and return 0x04030201. Values of 2^31 and above
    	// come back negative.
    	int data2 = (data << 24 & 0xFF000000) |
    				(data << 8 & 0x00FF0000) |
		            (data >> 8 & 0x0000FF00) |
		            (data >> 24 & 0x000000FF);
    	return data2;
    }
    
    /**
     * Read in a 16 bit value from a Big Endian (Java) byte ordered file
     * or stream and convert it to a properly formatted 32 bit unsigned
     * int value as a short.
     * @param s A Data Input Stream being read from or a file stream you
     *          must already have opened.  This function will read the
     *          next two bytes and convert into a 16bit short.
     * @return The converted short value with correct byte order.
     */
    public static short readUnsignedShort(DataInputStream s) 
    			throws IOException {
    	short data = s.readShort();
    	// The mask after >> 8 drops the sign extension from promoting data to int. Bytes 34 12
    	// give 0x1234; bytes FF 80 give 0x80FF, which as a short is -32513, so callers wanting 0
    	// to 65535 must mask with 0xFFFF.
    	return (short)((data << 8) & 0xFF00 | (data >> 8) & 0x00FF);
    }
    
    /**
     * Read in a 16 bit value from a Big Endian (Java) byte ordered file
     * or stream and convert it to a properly formatted 16 bit signed
     * int value.
     * @param s A Data Input Stream being read from or a file stream you
     *          must already have opened.  This function will read the
     *          next two bytes and convert into a 16bit short.
     * @return The converted short value with correct byte order.
     */
    public static short readSignedShort(DataInputStream s) 
    			throws IOException {
    	short data = s.readShort();
    	// Same bit operations as readUnsignedShort.
    	return (short)((data << 8) & 0xFF00 | (data >> 8) & 0x00FF);
    }
    
    /**
     * swap a byte sequence from LSB to MSB
     * @param data a 16 bit byte vector in LSB order
     * @return a byte sequence in MSB order
     */
    static public short swapBytes(short data) {
    	// 0x1234 becomes 0x3412.
    	return (short)((data << 8) & 0xFF00 | (data >> 8) & 0x00FF);
    }

    /**
     * swap a byte sequence from LSB to MSB
     * @param data a 32 bit byte vector in LSB order
     * @return a byte sequence in MSB order
     */
    static public int swapBytes(int data) {
	
		int part1 = (data << 24) & 0xFF000000;
		int part2 = (data << 8)  & 0x00FF0000;
		// >> copies the sign bit, so the mask keeps only the former top byte: 0x80000001 becomes
		// 0x01000080.
		int part3 = (data >> 24) & 0x000000FF;
		int part4 = (data >> 8)  & 0x0000FF00;
	
		return part1 | part2 | part3 | part4;
    }

    
    /**
     * Converts a 2-byte sequence into a properly formatted
     * 16 bit signed short. If the byte string is in INTEL
     * format then one should use the INTEL method variant
     * at the end of this class
     * 
     * @param bdata a formated byte string
     * @return a short synthesized from two adjacent bytes
     */
    static public short byteToShort(byte[] bdata) {
    	return byteToShort(bdata, 0);
    }
    
    /**
     * 
     * Converts the next 2 bytes from the offset index in the byte array into
     * a 16 short
     * 
     * 
     * @param bdata a formated byte string
     * @param boffset starting byte index in the byte string
     * @return a short synthesized from two adjacent bytes
     */
    static public short byteToShort(byte[] bdata, int boffset) {

    	// High byte first; needs boffset + 1 < bdata.length or the access throws. {0x12, 0x34}
    	// gives 0x1234 and {0xFF, 0xFE} gives -2.
    	short part1 = (short)((bdata[boffset] << 8) & 0xFF00);
    	// The mask drops sign extension: byte 0xFE is -2 as an int and becomes 0x00FE.
    	short part2 = (short)(bdata[boffset + 1] & 0x00FF);
    	
    	return (short)(part1 | part2);
    }


    /**
     * 
     * Converts an INTEL 2-byte sequence into a properly formatted
     * 16 bit signed short.
     * 
     * @param bdata a formated byte string
     * @return a short synthesized from two adjacent bytes
     */
    static public short intelByteToShort(byte[] bdata) {
    	return intelByteToShort(bdata, 0);
    }
    
    /**
     * 
     * Converts the next 2 bytes from the offset index in a byte array into
     * a 16 short. The array has been formatted in terms of Intel byte
     * sequencing. [LSB, MSB]
     * 
     * 
     * @param bdata a formated byte string
     * @param boffset starting byte index in the byte string
     * @return a short synthesized from two adjacent bytes
     */
    static public short intelByteToShort(byte[] bdata, int boffset) {

    	// Low byte first: {0x34, 0x12} gives 0x1234.
    	short part1 = (short)((bdata[boffset + 1] << 8) & 0xFF00);
    	short part2 = (short)(bdata[boffset] & 0x00FF);
    	
    	return (short)(part1 | part2);
    }

    /**
     * Converts a 4-byte sequence into a properly formatted
     * 32 bit signed int
     * 
     * @param bdata a formated byte string
     * @return a signed int synthesized from four adjacent bytes
     */
    static public int byteToInt(byte[] bdata) {
    	return byteToInt(bdata, 0);
    }
    
    /**
     * 
     * Converts the next 4 bytes from the offset index in the byte array into
     * a 32 bit int
     * 
     * 
     * @param bdata a formated byte string
     * @param boffset starting byte index in the byte string
     * @return an int synthesized from four adjacent bytes
     */
    static public int byteToInt(byte[] bdata, int boffset) {

    	// High byte first, four bytes from boffset: {0x00, 0x00, 0x01, 0x00} gives 256 and four
    	// 0xFF bytes give -1.
    	int part1 = bdata[boffset] << 24 & 0xFF000000;
    	int part2 = bdata[boffset + 1] << 16 & 0x00FF0000;
    	int part3 = bdata[boffset + 2] << 8 & 0x0000FF00;
    	int part4 = bdata[boffset + 3] & 0x000000FF;
    	
    	return part1 | part2 | part3 | part4;
    }


    /**
     * 
     * Converts an INTEL 4-byte sequence into a properly formatted
     * 32 bit signed int.
     * 
     * @param bdata a formated byte string
     * @return an int synthesized from four adjacent bytes
     */
    static public int intelByteToInt(byte[] bdata) {
    	return intelByteToInt(bdata, 0);
    }
    
    /**
     * 
     * Converts the next 4 bytes from the offset index in a byte array into
     * a 32 bit int. The array has been formatted in terms of Intel byte
     * sequencing. [LSB, bLSB, bMSB, MSB]
     * 
     * 
     * @param bdata a formated byte string
     * @param boffset starting byte index in the byte string
     * @return an int synthesized from four adjacent bytes
     */
    static public int intelByteToInt(byte[] bdata, int boffset) {

    	// Low byte first: {0x00, 0x01, 0x00, 0x00} gives 256.
    	int part1 = (bdata[boffset + 3] << 24) & 0xFF000000;
    	int part2 = bdata[boffset + 2] << 16 & 0x00FF0000;
    	int part3 = bdata[boffset + 1] << 8 & 0x0000FF00;
    	int part4 = bdata[boffset] & 0x000000FF;
    	
    	return part1 | part2 | part3 | part4;
    }
    
    
    /**
     * load a stream of characters from an input data stream and
     * convert to a integer number.
     * @param in_stream the DataInputStream to read
     * @param datalen number of characters to read
     * @return integer value extracted
     * @throws IOException on errors
     */
     public static int loadIntString(DataInputStream in_stream, int datalen)
        	 	throws IOException {
    	 // A default of -1 cannot be told apart from a field that really holds -1.
    	 return loadIntString(in_stream, datalen, -1);
     }
    	 
     /**
      * load a stream of characters from an input data stream and
      * convert to a integer number.
      * @param in_stream the DataInputStream to read
      * @param datalen number of characters to read
      * @param defaultv default if parse to int fails
      * @return integer value extracted
      * @throws IOException on errors
      */
     public static int loadIntString(DataInputStream in_stream, int datalen, int defaultv) 
     			throws IOException {

   	 	String sdata = loadString(in_stream, datalen);
   	 	if (sdata == null)
   	 		return defaultv;
   	 	sdata = sdata.trim();

   	 	// if the string is empty then assume junk 

   	 	if (sdata.length() == 0)
   	 		return defaultv;
		// Bad text is logged and yields defaultv; no parse exception leaves this method.
		try {
			return Integer.parseInt(sdata);
		} catch (Exception e) {
			System.out.println("ERROR parsing int from string "+sdata);
			e.printStackTrace(System.out);
		}
   	 	return defaultv;
     }

     /**
      * load a fixed length stream of characters from an input data stream
      * as a String, blanking control characters and everything after a
      * terminating zero byte.
      * @param in_stream the DataInputStream to read
      * @param datalen number of characters to read
      * @return the String value extracted
      * @throws IOException on errors
      */
     public static String loadString(DataInputStream in_stream, int datalen) 
    		 throws IOException {

    	 boolean eol_seen = false;
    	 // A negative datalen throws NegativeArraySizeException here.
    	 byte [] buffer = new byte[datalen];
    	 // readFully blocks until all datalen bytes arrive and throws EOFException if the stream
    	 // ends first, so the whole fixed-length field is always consumed.
    	 in_stream.readFully(buffer);
    	 
    	 // check for passed EOL as a '\x00' char or any junk '\xXX' char

    	 for (int i = 0; i < datalen; i++) {
    		// Once a zero byte is seen, it and every byte after it become spaces: "AB", 0, "CD"
    		// gives "AB   ".
    		if (buffer[i] == (byte) 0)
    			eol_seen = true;
    		// Bytes are signed, so 0x80 to 0xFF are negative and are blanked along with control
    		// characters.
    		if (buffer[i] < 0x20 || eol_seen)
    			buffer[i] = (byte) 0x20;
    	 }
    	 // Every byte is now 0x20 to 0x7F, so an ASCII-compatible default charset gives one
    	 // character per byte.
    	 return new String(buffer);
     }

}
