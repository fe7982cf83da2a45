package com.norrador.security;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * SecureID - provide unique id for data by using one of its crypographic hash
 * methods, it returns decimal integer or hex strings
 * 
 * NOTE: currently does not support Integers, my need to do a char[] to byte[]
 * translation...
 * 
 * 
 */
public class SecureID
{

    final String DEFAULT_CRYPT = "SHA-1";

    private String  cryp_algo_;

    /**
     * SecureID
     */
    public SecureID()
    {

        cryp_algo_ = DEFAULT_CRYPT;
    }

    /**
     * SecureID
     */
    public SecureID(String algo) throws IllegalArgumentException
    {

        if (algo == null)
        { throw new IllegalArgumentException("SecureID()::constructor - null algorithm spec"); }

        // The name is not checked here; an unknown algorithm only fails with
        // NoSuchAlgorithmException once an ID is computed.
        cryp_algo_ = algo;
    }

    /**
     * getAlgorithmType
     */
    public String getAlgorithmType()
    {

        return cryp_algo_;
    }

    /**
     * setAlgorithmType
     */
    public void setAlgorithmType(String algo) throws IllegalArgumentException, NoSuchAlgorithmException
    {

        if (algo == null)
        { throw new IllegalArgumentException("SecureID()::setAlgorithmType - null algorithm spec"); }

        // getInstance throws for an unknown name; cryp_algo_ is assigned only after it succeeds,
        // so the current algorithm stays unchanged on failure.
        try
        {
            // check to see if it is valid, let the caller know if it is not
            MessageDigest digest = MessageDigest.getInstance(algo);
            digest = null;
        }
        catch (NoSuchAlgorithmException e)
        { throw new NoSuchAlgorithmException("SecureID::setAlgorithmType - Specified algorithm " + algo + " not available"); }

        cryp_algo_ = algo;
    }

    /**
     * getHexID - get and return ID for data as a String of Hex values
     */
    public String getHexID(String[] data) throws IllegalArgumentException, NoSuchAlgorithmException
    {

        return getHex(getByteID(data));
    }

    /**
     * getHexID - get and return ID for data as a String of Hex values
     */
    public String getHexID(List<String> data) throws IllegalArgumentException, NoSuchAlgorithmException
    {

        return getHex(getByteID(data));
    }

    /**
     * getIntegerID - get and return ID for data as a decimal number string
     */
    public String getIntegerID(String[] data) throws IllegalArgumentException, NoSuchAlgorithmException
    {

        // BigInteger(byte[]) reads the digest as big-endian two's complement, so a first byte of
        // 0x80 or above gives a negative decimal string.
        BigInteger bign = new BigInteger(getByteID(data));
        return bign.toString();

    }

    /**
     * getIntegerID - get and return ID for data as a decimal number string
     */
    public String getIntegerID(List<String> data) throws IllegalArgumentException, NoSuchAlgorithmException
    {

        BigInteger bign = new BigInteger(getByteID(data));
        return bign.toString();

    }

    /**
     * getHex - return byte array as string of Hex digits
     */
    private String getHex(byte[] data)
    {

        byte tmpb = 0;
        char[] clist = new char[data.length * 2];
        // Each byte becomes two uppercase hex digits, leading zeros kept (0x0F gives "0F"), so the
        // result is twice the digest length. A negative byte sign-extends on >> 4 and the 0xF mask
        // keeps the nibble, e.g. 0xA7 (-89) >> 4 is -6, and & 0xF gives 10, so 'A'.
        for (int i = 0; i < data.length; ++i)
        {
            // shift to convert hex value to 0..F
            tmpb = (byte) ((data[i] >> 4) & 0xF);
            // hex value?
            if (tmpb >= 10)
            {
                // convert hex value to A, B, ..., F
                clist[2 * i] = (char) (tmpb - 10 + 'A');
            }
            else
            {
                // convert value to 0, 1, ... 9
                clist[2 * i] = (char) (tmpb + '0');
            }

            // get bottom four bits 0..F
            tmpb = (byte) (data[i] & 0xF);
            // hex value?
            if (tmpb >= 10)
            {
                // convert hex value to A, B, ..., F
                clist[2 * i + 1] = (char) (tmpb - 10 + 'A');
            }
            else
            {
                // convert value to 0, 1, ... 9
                clist[2 * i + 1] = (char) (tmpb + '0');
            }
        }

        return new String(clist);
    }

    /**
     * getByteID - get and return ID for data as a byte array of the selected
     * crypotographic hash
     */
    public byte[] getByteID(List<String> data) throws IllegalArgumentException, NoSuchAlgorithmException
    {

        if (data == null)
        { throw new IllegalArgumentException("SecureID()::setData - null data"); }

        String[] strlist = new String[data.size()];
        for (int i = 0; i < data.size(); ++i)
        {
            // A null element throws NullPointerException here.
            strlist[i] = data.get(i).toString();
        }

        return getByteID(strlist);
    }

    /**
     * getByteID - get and return ID for data as a byte array of the selected
     * crypotographic hash
     */
    public byte[] getByteID(String[] data) throws IllegalArgumentException, NoSuchAlgorithmException
    {

        if (data == null)
        { throw new IllegalArgumentException("SecureID()::getByteID - null data"); }

        MessageDigest digest = MessageDigest.getInstance(getAlgorithmType());
        for (int i = 0; i < data.length; ++i)
        {
            // Strings are fed in sequence with no separator, so ["ab", "c"] and ["a", "bc"] give
            // the same digest. getBytes() uses the platform default charset, so non-ASCII text can
            // hash differently across platforms. A null element throws NullPointerException, and
            // an empty array yields the digest of empty input.
            digest.update(data[i].getBytes());
        }

        return digest.digest();
    }

    /**
     * getByteID - get and return ID for data as a byte array of the selected
     * crypotographic hash
     */
    public byte[] getByteID(String data) throws IllegalArgumentException, NoSuchAlgorithmException
    {

        if (data == null)
        { throw new IllegalArgumentException("SecureID()::getByteID - null data"); }

        MessageDigest digest = MessageDigest.getInstance(getAlgorithmType());
        // Gives the same result as the array form with this single string.
        digest.update(data.getBytes());

        return digest.digest();
    }

    /**
     * main
     */
    public static void main(String[] args)
    {

        try
        {
            // Needs at least one argument, the algorithm name; without it the exception is caught
            // and printed.
            String algtype = args[0];
            List<String> data = new ArrayList<>();
            for (int i = 1; i < args.length; ++i)
            {
                data.add(args[i]);
            }

            // The fixed values go only into the list, so ID and ID2 always hash different input.
            data.add("100");
            data.add("100");

            data.add("100.0");
            data.add("100.0");

            SecureID secure = new SecureID(algtype);

            // data as a list of strings
            String hexid1 = secure.getHexID(data);
            String intid1 = secure.getIntegerID(data);
            System.out.println("ID " + algtype + " [" + secure.getAlgorithmType() + "] int [" + intid1 + "] hex [" + hexid1 + "]");

            // data as an array of strings
            String[] data2 = new String[args.length - 1];
            for (int i = 1; i < args.length; ++i)
            {
                data2[i - 1] = args[i];
            }
            String hexid2 = secure.getHexID(data2);
            String intid2 = secure.getIntegerID(data2);
            System.out.println("ID2 " + algtype + " [" + secure.getAlgorithmType() + "] int [" + intid2 + "] hex [" + hexid2 + "]");

        }
        catch (Exception e)
        {
            e.printStackTrace(System.out);
        }
    }

}
