package com.norrador.util;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Static helpers for parsing, formatting and escaping text.
 */

public final class TextUtil {

    /**
     * Constructor marked as private to prevent instantiation.
     */
    private TextUtil() {
    }

    /**
     * The <code>parseString</code> parses a String into a List of Strings
     * using the supplied delimiter. The parsed Strings are trimmed for
     * whitespace.
     *
     * @param data_str         String to parse
     * @param delimiter String of separating delimiter.
     *
     *
     * @return List of Strings (empty if none found).
     *
     * @exception IllegalArgumentException if data_str or delimiter are null.
     */

    public static List<String> parseString(String data_str, String delimiter)
        throws IllegalArgumentException {

        return parseString(data_str, delimiter, false);

    }

    /**
     * The <code>parseString</code> parses a String into a List of Strings
     * using the supplied delimiter. The parsed Strings are trimmed for
     * whitespace.
     *
     * @param data_str              String to parse
     * @param delimiter      String of separating delimiter.
     * @param include_delims Flag to indicate if the delimiter should be
     * added to the list of Strings [true] or not [false].
     *
     *
     * @return List of Strings (empty if none found).
     *
     * @exception IllegalArgumentException if data_str or delimiter are null.
     */

    public static List<String> parseString(String data_str,
                                      String delimiter,
                                      boolean include_delims)
        throws IllegalArgumentException {
        if (data_str == null || delimiter == null)
            throw new IllegalArgumentException("TextUtil::parseString() "+
                                               "Null parameter(s)");


        List<String> pieces = new ArrayList<String>();

        // StringTokenizer treats each character of delimiter as a separate delimiter and never
        // returns empty tokens, so ",a,,b," gives [a, b] and empty data gives an empty list. With
        // include_delims true the delimiters are trimmed too, so a space delimiter comes back as
        // "".
        StringTokenizer parser = new StringTokenizer(data_str,
                                                     delimiter,
                                                     include_delims);

        try {
            while (parser.hasMoreTokens())
                pieces.add(parser.nextToken().trim());

        } catch (NoSuchElementException e) {
            return null;
        }

        return pieces;
    }

    /**
     * The <code>parseStringNoTrim</code> parses a String into a List of Strings
     * using the supplied delimiter. The parsed Strings are NOT trimmed for
     * whitespace.
     *
     * <p>Note: zero-length tokens between delimiters are skipped.
     *
     * @param data_str              String to parse
     * @param delimiter      String of separating delimiter.
     *
     *
     * @return List of Strings (empty if none found).
     *
     * @exception IllegalArgumentException if data_str or delimiter are null.
     */

    public static List<String> parseStringNoTrim(String data_str,
                                              String delimiter)
        throws IllegalArgumentException {

        return parseStringNoTrim(data_str, delimiter, false);

    }

    /**
     * The <code>parseStringNoTrim</code> parses a String into a List of
     * Strings using the supplied delimiter. The parsed Strings are
     * NOT trimmed for whitespace.
     *
     * <p>Note: zero-length tokens between delimiters are skipped.
     *
     * @param data_str              String to parse
     * @param delimiter      String of separating delimiter.
     * @param include_delims Flag to indicate if the delimiter should be
     * added to the list of Strings [true] or not [false].
     *
     *
     * @return List of Strings (empty if none found).
     *
     * @exception IllegalArgumentException if data_str or delimiter are null.
     */

    public static List<String> parseStringNoTrim(String data_str,
                                              String delimiter,
                                              boolean include_delims)
        throws IllegalArgumentException {
        if (data_str == null || delimiter == null)
            throw new IllegalArgumentException("TextUtil::parseString() "+
                                               "Null parameter(s)");


        List<String> pieces = new ArrayList<String>();

        // Same splitting rules as parseString, but whitespace is kept: " a , b" gives [" a ", "
        // b"].
        StringTokenizer parser = new StringTokenizer(data_str,
                                                     delimiter,
                                                     include_delims);

        try {
            while (parser.hasMoreTokens())
                pieces.add(parser.nextToken());

        } catch (NoSuchElementException e) {
            return null;
        }

        return pieces;
    }

    /**
     * The <code>getFormattedString</code> method formats a List of Strings into
     * a single String using the default individual element
     * delimiter (,).
     *
     * [List: {TIVA,GABA,NMB} = "TIVA,GABA,NMB"]
     *
     * @param datalist List of Strings to format; [null or empty = null ]
     *
     *
     * @return formatted String
     */

    public static String getFormattedString(List<String> datalist) {

        return getFormattedString(datalist, ",", null);

    }

    /**
     * The <code>getFormattedString</code> method formats a List
     * of Strings into a single String using the specified individual element
     * delimiter.
     *
     * [List: {TIVA,GABA,NMB} = "TIVA|GABA|NMB"]
     *
     * @param datalist     List of Strings to format; [null or empty = null ]
     * @param delimiter    Delimiter token, [default = ","]
     *
     *
     * @return formatted String
     */

    public static String getFormattedString(List<String> datalist, String delimiter) {
        if (delimiter == null)
            return getFormattedString(datalist, ",", null);
        else
            return getFormattedString(datalist, delimiter, null);

    }

    /**
     * The <code>getFormattedString</code> method formats a List
     * of Strings into a single String using the specified individual element
     * delimiter and the specified empty String representation.
     *
     * [List: {TIVA,GABA,NMB} = "TIVA|GABA|NMB"]
     *
     * @param datalist     List of Strings to format; [null or empty = emptystr ]
     * @param delimiter    Delimiter token
     * @param emptystr    String to indicate a null list
     *
     *
     * @return formatted String as "string1|string2|string3" OR
     * <code>emptystr</code>
     */

    public static String getFormattedString(List<String> datalist,
                                            String delimiter,
                                            String emptystr) {

        // The two shorter overloads pass a null emptystr, so for them a null or empty list gives
        // null.
        if (datalist == null || datalist.size() == 0)
            return emptystr;
        StringBuffer datastr = new StringBuffer("");
        int cnt = 0;
        for (String d : datalist) {
            // The delimiter is written only between elements: [a, b] with "|" gives "a|b".
            if (cnt > 0)
                datastr.append(delimiter+d.toString());
            else
                datastr.append(d.toString());
            cnt++;
        }

        return datastr.toString();

    }

    /**
     * The <code>removeString</code> method removes all occurances of the
     * specified string to remove.
     *
     * @param data     Data String to analyze
     * @param removestr String to remove from the data
     *
     *
     * @return Data with all occurances removed
     *
     * @exception IllegalArgumentException if <code>data</code> or
     * <code>removestr</code> are null.
     */

    public static String removeString(String data,
                                      String removestr)
        throws IllegalArgumentException {

        if (data == null)
            throw new IllegalArgumentException("TextUtil::removeString() "+
                                               "Null data string");
        if (removestr == null)
            throw new IllegalArgumentException("TextUtil::removeString() "+
                                               "Null remove string");

        int starti = 0, idx;
        StringBuffer    sdata = new StringBuffer(data.length());

        // Matches do not overlap and are scanned left to right. "a--b--" without "--" gives "ab",
        // and "aaa" without "aa" gives "a".
        idx = data.indexOf(removestr, starti);

        while (idx >= 0) {
            // idx is 0 only for a match at the very start, where there is nothing before it to
            // copy.
            if (idx > 0)
                sdata.append(data.substring(starti, idx));
            // set for next search
            starti = idx + removestr.length();
            // The search stops once a match ends at the last character.
            if (starti >= data.length())
                idx = -1;
            else
                idx = data.indexOf(removestr, starti);
        }

        if (starti < data.length())
            sdata.append(data.substring(starti, data.length()));

        return sdata.toString();

    }

    /**
     * The <code>replaceString</code> method replaces all occurances of the
     * specified string with a replacement string.
     *
     * @param datastring     Data String to analyze
     * @param targetstr   String to replace from the data
     * @param replacestr  String to replace the target with
     *
     * @return  Data with the targets replaced with the replacements, or the
     * targets removed
     *
     * @exception IllegalArgumentException if data, targets, or replacement
     * strings are null.
     */

    public static String replaceString(String datastring,
                                      String targetstr,
                                      String replacestr)
        throws IllegalArgumentException {

        if (datastring == null)
            throw new IllegalArgumentException("TextUtil::replaceString - "+
                                               "null data string");
        if (targetstr == null)
            throw new IllegalArgumentException("TextUtil::replaceString - "+
                                               "null target string");
        if (replacestr == null)
            throw new IllegalArgumentException("TextUtil::replaceString - "+
                                               "null target string");

        int starti = 0, idx;
        StringBuffer    sbuf = new StringBuffer(datastring.length()+64);
        int     targetlen = targetstr.length();

        // Matches do not overlap and the output is never rescanned, so "a.b" with "." replaced by
        // ".." gives "a..b".
        idx = datastring.indexOf(targetstr, starti);

        while (idx >= 0) {
            if (idx > 0)
                sbuf.append(datastring.substring(starti, idx));
            sbuf.append(replacestr);
            // set for next search
            starti = idx + targetlen;
            idx = datastring.indexOf(targetstr, starti);
        }

        // append the rest of the string

        if (starti < datastring.length())
            sbuf.append(datastring.substring(starti, datastring.length()));

        return sbuf.toString();

    }

    /**
     * The <code>compressString</code> method compresses a data string by
     * removing multiple consecutive spaces (the space character being the
     * default compression character),
     * i.e. "this-sp--sp--sp-data-sp--sp--sp--sp--sp-stuff" becomes
     * "this-sp-data-sp-stuff" where "sp" indicates the space character.
     *
     * @param datastring     Data String to compress
     *
     * @return  Data stripped of multiple compression characters
     *
     * @exception IllegalArgumentException if no data string was supplied.
     */

    public static String compressString(String datastring)
        throws IllegalArgumentException {

        if (datastring == null)
            throw new IllegalArgumentException("TextUtil::compressString - "+
                                               "null data string");

        // getBytes returns a new array, so the in-place edits of the byte overload do not reach
        // the caller's String.
        return compressString(datastring.getBytes(), (byte)' ');
    }


    /**
     * The <code>compressString</code> method compresses a data string by
     * removing multiple adjacent compression
     * character characters, i.e. "this-c--c--c-data-c--c--c--c--c-stuff" becomes
     * "this-c-data-c-stuff" where "c" indicates the compression character.
     *
     * @param datastring  Data String to compress
     * @param compchar    Compression character
     *
     * @return  Data stripped of multiple compression characters
     *
     * @exception IllegalArgumentException if no data string or compression
     * char was supplied.
     */

    public static String compressString(String datastring, String compchar)
        throws IllegalArgumentException {

        if (datastring == null)
            throw new IllegalArgumentException("TextUtil::compressString - "+
                                               "null data string");
        if (compchar == null)
            throw new IllegalArgumentException("TextUtil::compressString - "+
                                               "null compression char");

        byte[] tmpbuf = compchar.getBytes();

        // Only the first byte of compchar is used.
        return compressString(datastring.getBytes(), tmpbuf[0]);
    }


    /**
     * The <code>compressString</code> method compresses a data string by
     * removing multiple adjacent compression
     * character characters, i.e. "this-c--c--c-data-c--c--c--c--c-stuff" becomes
     * "this-c-data-c-stuff" where "c" indicates the compression character.
     *
     * @param buffer  Data byte array
     * @param compbyte Compression byte
     *
     * @return  Data stripped of multiple compression characters
     *
     * @exception IllegalArgumentException if no data is provided
     */

    public static String compressString(byte[] buffer, byte compbyte)
        throws IllegalArgumentException {

        // The array is changed in place. Each repeated compbyte is removed by shifting the rest
        // left one byte, and the freed last byte is set to a space.
        if (buffer == null)
            throw new IllegalArgumentException("TextUtil::compressString - "+
                                               "null data buffer");

        if (buffer.length == 0)         // zero length already compressed
            return "";

        for (int i=0; i<buffer.length-1; i++) {
            // This stays on the same i after each shift, because the byte moved into i+1 may also
            // be compbyte. For example "a,,,b" with ',' is shifted twice at i=1 and ends as "a,b".
            while ((buffer[i] == compbyte) && (buffer[i+1] == compbyte)) {
                // found two adjacent compression bytes so "compress" bytes
                // by shifting
                for (int j=i+1; j<buffer.length-1; j++)
                    buffer[j] = buffer[j+1];
                // pad the buffer
                buffer[buffer.length-1] = (byte)' ';
                // now make sure there are still 2 items to hack
                if ((i >= buffer.length - 2))
                    break;
                // The shifts fill the tail with spaces, so when compbyte is itself a space the
                // padding would keep forming pairs forever. Counting the non-space bytes after i
                // and stopping at zero ends the loop once only padding is left.
                int c=0;
                // see if there's anything in the rest of the buffer
                for (int j=i+1; j<buffer.length; j++)
                    if (buffer[j] != ' ')
                        c++;
                if (c == 0)     // only padding left
                    break;
            }
        }

        String compstr = new String(buffer);
        // The trim removes the space padding. It also removes any leading or trailing whitespace
        // or control characters that were in the input, whatever compbyte is.
        return compstr.trim();
    }

    /**
     * The <code>getHREFParameters</code> method parses an HTML "href"
     * link for any parameters it might contain. The assumption is that
     * the parameters are dereferenced and stored in the Properties list.
     *
     * <p>For example:
     * <code>http://somesite.example/somepage.jsp?key1funk=value1&key2funk=value2</code>
     *
     * places the parameters "key1funk=value1" and "key2funk=value2" in the
     * Properties list with the dereferenced names "key1funk" and "key2funk".
     * The returned Properties list will be empty if no parameters are parsed.
     *
     * @param href     Href string
     *
     * @return Properties list of input parameters and values
     *
     * @exception IllegalArgumentException if href is NULL
     */
    public static Properties getHREFParameters(String href)
        throws IllegalArgumentException {

        if (href == null)
            throw new IllegalArgumentException("TextUtil::getHREFParameters - "+
                                               "null href");

        Properties href_params = new Properties();
        int idx = href.indexOf("?");
        // Only text after the first '?' is read, and a '?' at position 0 yields no parameters.
        // Later '?' characters stay in the values.
        if (idx > 0) {
            List<String> params = parseString(href.substring(idx+1, href.length()),
                                         "&");
            for (int i=0; i<params.size(); i++) {
                String tmpstr = params.get(i);
                idx = tmpstr.indexOf("=");
                // Pieces without '=' or with an empty key are dropped. The split is at the first
                // '=', and values are stored as written with no percent-decoding.
                if (idx > 0) {
                    String key = tmpstr.substring(0, idx).trim();
                    String value = tmpstr.substring(idx+1, tmpstr.length()).trim();
                    // A repeated key keeps the last value. For example "p.jsp?a=1&b= 2&c" gives
                    // a=1 and b=2.
                    href_params.put(key, value);
                }
            }
        }

        return href_params;

    }

    /**
     * The <code>trimPadding</code> method trims the defined pad String from the
     * start of a data String and leaves <code>keeper</code> characters of the
     * padding. For example, trimming "%%%%%%abc" with pad "%" and a keeper
     * of 2 returns "%%abc".
     *
     * @param datastr  Data String to compress
     * @param padstr Pad string to examin
     * @param keeper Number of padding characters to leave in data
     *
     * @return  String trimmed of padding
     *
     * @exception IllegalArgumentException if the data or pad string is null.
     */

    public static String trimPadding(String datastr, String padstr, int keeper)
        throws IllegalArgumentException {

        if (datastr == null)
            throw new IllegalArgumentException("TextUtil::trimPadding - "+
                                               "null data string to trim");
        if (padstr == null)
            throw new IllegalArgumentException("TextUtil::trimPadding - "+
                                               "null pad string to trim");

        int idx = 0;

        // Counts whole leading repeats of padstr. idx is in characters, not repeats.
        while (datastr.indexOf(padstr, idx) == idx) {
            idx += padstr.length();
        }

        // Data that is all padding is returned unchanged, for example "%%%" stays "%%%". So is
        // data whose padding is already no longer than keeper. keeper counts characters: "ababX"
        // with pad "ab" and keeper 1 gives "bX".
        if (idx > datastr.length()-1 || idx <= keeper)
            return datastr;
        else
            return datastr.substring(idx-keeper, datastr.length());

    }

    /**
     * The <code>truncateLongNames</code> checks whether an identifier exceeds a
     * maximum length. Names that exceed the maximum are prefixed with
     * <code>padstr</code> and keep only their trailing characters, i.e. the
     * name is cut from the left rather than from the right.
     *
     * @param name  Name to analyze
     * @param maxlen  Maximum permissible length for the name
     * @param padstr Pad string to prepend to the name if it is too long
     *
     * @return  Name truncated to fit maximum length parameter
     *
     * @exception IllegalArgumentException if the name or pad string is null.
     */

    public static String truncateLongNames(String name,
                                           int maxlen,
                                           String padstr)
        throws IllegalArgumentException {

        if (name == null)
            throw new IllegalArgumentException("TextUtil::truncateLongNames - "+
                                               "null name to check");
        if (padstr == null)
            throw new IllegalArgumentException("TextUtil::truncateLongNames - "+
                                               "null pad string");

        if (name.length() <= maxlen)
                return name;
        if (maxlen > padstr.length())
            return padstr+
                name.substring(name.length() - maxlen + padstr.length(),
                               name.length());
        else
            return padstr+
                name.substring(name.length() - maxlen, name.length());

    }

    /**
     * The <code>match</code> method checks whether a reference
     * string matches another string when the wildcard character
     * ("?") is accounted for.
     * For example, <code>Place?holder?ment</code> will match against
     * <code>PlaceXholderYment</code>
     * but not <code>PlaceholderXment</code>.
     *
     * <p>The comparison is case sensitive.
     *
     * @param ref  Reference string which may contain wildcards
     * @param value  Data string to analyze
     *
     * @return  boolean of whether the strings match
     *
     * @exception IllegalArgumentException if ref or data string are null.
     */
    public static boolean match(String ref, String value)
        throws IllegalArgumentException {

        if (ref == null)
            throw new IllegalArgumentException("TextUtil::match - "+
                                               "null reference string");
        if (value == null)
            throw new IllegalArgumentException("TextUtil::match - "+
                                               "null data string");

        int starti = 0, idx;
        StringBuffer v = new StringBuffer(value);
        // Every '?' position in ref is copied into the same position of value, and then the two
        // strings must be equal. For example "Pl?ce" against "Plxce" compares "Pl?ce" with
        // "Pl?ce". A '?' matches exactly one character, so the lengths must be the same.
        while (starti >= 0 && (idx = ref.indexOf("?", starti)) >= 0) {
            // A '?' beyond the end of value is skipped; the equals check then fails on length.
            if (idx >=0 && idx < v.length()) {
                v.setCharAt(idx, '?');
            }

            starti = idx+1;
        }
        return ref.equals(v.toString());
    }

    /**
     * The <code>match</code> method checks whether a reference
     * string matches another string when the wildcard character
     * (or any other string) is accounted for.
     * For example, <code>Place*holder*ment</code> will match against
     * <code>PlaceXXXXholderYYYYment</code>.
     *
     * <p>The comparison is case sensitive.
     *
     * @param ref  Reference string which may contain wildcards
     * @param value  Data string to analyze
     * @param wildcard The wildcard String, maybe "*" but rarely most anything
     *
     * @return whether all parts of the reference are found in order in the data
     *
     * @exception IllegalArgumentException if ref or data strings are null.
     */
    public static boolean match(String ref, String value, String wildcard)
        throws IllegalArgumentException {

        if (ref == null)
            throw new IllegalArgumentException("TextUtil::match - "+
                                               "null reference string");
        if (value == null)
            throw new IllegalArgumentException("TextUtil::match - "+
                                               "null data string");

        // The fallback runs only when the whole wildcard string is absent from ref; single '?'
        // wildcards still apply there.
        if (ref.indexOf(wildcard) < 0) {
            return match(ref, value);
        }

        // The tokenizer splits ref on each character of wildcard and drops empty parts, so "*a*"
        // gives only [a].
        List<String> parts = parseStringNoTrim(ref, wildcard);
        // look for parts within the data string
        int count=0, offseti=0;
        for (int i=0; i<parts.size(); i++) {
            // Each part is searched for at or after offseti. Parts need not touch the start or end
            // of value, so "b*d" matches "abcde". The loop stops at the first part that is not
            // found.
            if (value.indexOf(parts.get(i), offseti) >= 0) {
                offseti = value.indexOf(parts.get(i), offseti)+parts.get(i).length();
                count++;
            }
            else    // didn't find a part of the ref!
                i = parts.size();
        }

        // A ref made only of wildcard characters has no parts, so count and size are both 0 and
        // any value matches.
        if (parts.size() == count)
            return true;
        else
            return false;
    }

    /**
     * The <code>removeInvalidCharacters</code> method scans a String and replaces
     * all characters outside the printable ASCII range (space to ~) with a space.
     *
     * @param str     Input String to examine and fix
     *
     *
     * @return    Output String fixed up
     *
     * @exception IllegalArgumentException if no String has been provided
     */

    public static String removeInvalidCharacters(String str)
        throws IllegalArgumentException {

        return removeInvalidCharacters(str, (byte)' ', (byte)'~', (byte)' ');

    }

    /**
     * The <code>removeInvalidCharacters</code> method scans a String and removes
     * all characters which are less than <code>lov</code> or greater than
     * <code>hiv</code>.
     * The removed character is replaced with a defined
     * <code>defaultv</code> byte.
     *
     * @param str     Input String to examine and fix
     * @param lov     Low valid ASCII value
     * @param hiv     High valid ASCII value
     * @param defaultv     Replacement byte
     *
     *
     * @return    Output String fixed up
     *
     * @exception IllegalArgumentException if no String has been provided
     */

    public static String removeInvalidCharacters(String str,
                                                 byte lov,
                                                 byte hiv,
                                                 byte defaultv)
        throws IllegalArgumentException {

        if (str == null)
            throw new IllegalArgumentException("TextUtil::removeInvalidCharacters - "+
                                               "null string");

        byte[] bytes = str.getBytes();

        for (int i=0; i<bytes.length; i++) {
            // Bytes are signed, so any byte of 0x80 or above is negative and counts as below lov.
            // A character that encodes to several bytes is replaced once per byte.
            if (bytes[i] < lov || bytes[i] > hiv)
                bytes[i] = defaultv;
        }

        // The bytes are decoded with the platform default charset, the same one getBytes used.
        return new String(bytes);
    }

   /**
     * The <code>parseDelimitedLine</code> method parses a line of text
     * that is delimited by a vertical bar (i.e. |) and returns a list of
     * values parsed from the data.
     * This method ensures that null values (i.e. consecutive
     * delimiters, are defaulted to a specified empty-string value (default
     * is -). Double-quotations are stripped.
     *
     * @param linestr candidate String for parsing
     *
     * @return      List of parsed values
     *
     * @exception IllegalArgumentException if candidate String is null
     */

    public static List<String> parseDelimitedLine(String linestr)
        throws IllegalArgumentException {

        return parseDelimitedLine(linestr, "|", "-");

    }

   /**
     * The <code>parseDelimitedLine</code> method parses a line of text
     * that is delimited.
     * This method ensures that null values (i.e. consecutive
     * delimiters, are defaulted to a specified empty-string value (default
     * is -). Double-quotations are stripped.
     *
     * @param linestr               candidate String for parsing
     * @param delimiter     Delimiter for parsing (can be a symbol or a phrase)
     *
     * @return      List of parsed values
     *
     * @exception IllegalArgumentException if candidate String is null
     */

    public static List<String> parseDelimitedLine(String linestr,
                                              String delimiter)
        throws IllegalArgumentException {

        return parseDelimitedLine(linestr, delimiter, "-");

    }

   /**
     * The <code>parseDelimitedLine</code> method parses a line of text
     * that is delimited.
     * This method ensures that null values (i.e. consecutive
     * delimiters, are defaulted to a specified empty-string value.
     * Double-quotations are stripped.
     *
     * @param linestr        candidate String for parsing
     * @param delimiter String delimiter for parsing (can be a symbol or a phrase)
     * @param emptystr  String indicating an empty value
     *
     * @return      List of parsed values
     *
     * @exception IllegalArgumentException if candidate String is null,
     * delimiter is null, or emptystr is null.
     */

    public static List<String> parseDelimitedLine(String linestr,
                                              String delimiter,
                                              String emptystr)
        throws IllegalArgumentException {

        if (linestr == null)
            throw new IllegalArgumentException("TextUtil::parseDelimitedLine - "+
                                               "null line to parse");
        if (delimiter == null)
            throw new IllegalArgumentException("TextUtil::parseDelimitedLine - "+
                                               "null delimiter");

        if (emptystr == null)
            throw new IllegalArgumentException("TextUtil::parseDelimitedLine - "+
                                               "null default empty string");

        String tmpstr = linestr;
        // check for consecutive delimiters
        while (tmpstr.indexOf(delimiter+delimiter) >= 0) {
            // replaceString does not rescan its own output, so one pass over "a|||b" gives
            // "a|-||b". The loop repeats until no pair is left: "a|-|-|b", which parses to [a, -,
            // -, b].
            tmpstr = replaceString(tmpstr,
                                   delimiter+delimiter,
                                   delimiter+emptystr+delimiter);
        }
        // check for first- and last-token delimiters
        if (tmpstr.startsWith(delimiter))
            tmpstr = emptystr + tmpstr;
        if (tmpstr.endsWith(delimiter))
            tmpstr += emptystr;
        // parseString splits on every character of delimiter, trims each field and yields no empty
        // fields for runs of delimiters. That is why the placeholders are inserted first.
        List<String> parts = parseString(tmpstr, delimiter);
        // strip off any quotation marks
         List<String> fields = new ArrayList<String>(parts.size());
        for (int i=0; i<parts.size(); i++) {
            tmpstr = parts.get(i);
            // Quotes become spaces and only the ends are trimmed, so a quote inside a field leaves
            // a space behind: x"y gives "x y".
            fields.add(tmpstr.replace('"', ' ').trim());
        }

        return fields;
    }

    /**
     * The <code>parseName</code> method parses a line name
     * into its parts.
     * This method assumes the name is in a form of <code>last, first [m|m]</code>
     * or <code>first [m|m] last</code>.
     *
     * @param name        candidate String for parsing
     *
     * @return      List of parsed name parts from last to first
     */

    public static List<String> parseName(String name) {

        List<String> nameparts = new ArrayList<String>(3);

        // A comma at position 0 counts as no comma. "Lee, Ann Q" gives [Lee, Ann, Q]. Text after a
        // second comma is ignored.
        if (name.indexOf(",") > 0) {
            List<String> parts = parseString(name, ",");
            nameparts.add(parts.get(0).trim());              // last name part
            String tmpstr = parts.get(1);
            parts = parseString(tmpstr, " ");
            for (int i=0; i<parts.size(); i++)
                nameparts.add(parts.get(i));
        }
        else {
            List<String> parts = parseString(name, " ");
            if (parts.size() == 1)
                nameparts.add(parts.get(0));
            else if (parts.size() == 2) {
                // "Ann Lee" gives [Lee, Ann].
                nameparts.add(parts.get(1));
                nameparts.add(parts.get(0));
            }
            else {
               // look see if the middle name is length 1
                if (parts.get(1).length() == 1) {
                    // "Ann Q Lee" gives [Lee, Ann, Q]. Only the first three words are used.
                    nameparts.add(parts.get(2));
                    nameparts.add(parts.get(0));
                    nameparts.add(parts.get(1));
                }
                else {
                    nameparts.add(parts.get(1));
                    nameparts.add(parts.get(0));
                    nameparts.add(parts.get(2));
                }

            }
        }

        return nameparts;

    }

    /**
     * The <code>parseMap</code> method parses a String containing
     * key identifiers and associated value pairs into a Map.
     * The map key identifier is given in the String and is mapped to
     * the value found in the block. Key/Value pairs are parsed using
     * a map delimiter while keys and values assume a value delimiter
     * for parsing.
     *
     * @param mapstr        Candidate String for parsing
     *
     * @return      Map of <code>&lt;key,value&gt;</code> pair values parsed
     *
     * @exception IllegalArgumentException if candidate String is null
     */

    public static Map<String, String> parseMap(String mapstr)
        throws IllegalArgumentException {

        return parseMap(mapstr, ";", "=");

    }

    /**
     * The <code>parseMap</code> method parses a String containing
     * key identifiers and associated value pairs into a Map.
     * The map key identifier is given in the String and is mapped to
     * the value found in the block. Key/Value pairs are parsed using
     * the map delimiter while keys and values assume the value delimiter
     * for parsing.
     *
     * @param mapstr            Candidate String for parsing
     * @param map_delim         Delimiter for key/value pairs, i.e. ;
     * @param value_delim       Delimiter for key/value parsing, i.e. =
     *
     * @return      Map of <code>&lt;key,value&gt;</code> pair values parsed
     *
     * @exception IllegalArgumentException if candidate String, map delimiter
     * or value delimiter are null, or an entry cannot be parsed
     */

    public static Map<String, String> parseMap(String mapstr,
                                  String map_delim,
                                  String value_delim)
        throws IllegalArgumentException {

        // A null mapstr or map_delim throws IllegalArgumentException from parseString. Each
        // character of map_delim separates entries, and empty entries are skipped.
        List<String> parts = parseString(mapstr, map_delim);
        String tmpstr = null;
        Map<String, String> idmap = new HashMap<String, String>();
        try {
            for (int i=0; i<parts.size(); i++) {
                tmpstr = parts.get(i);
                // The split is at the first value_delim, and spaces around it are kept. "a =
                // b;c=d=e" gives "a " mapped to " b" and "c" mapped to "d=e". A repeated key keeps
                // the later value.
                int idx = tmpstr.indexOf(value_delim);
                // An entry without value_delim gives an index of -1, so substring throws. The
                // catch below then reports it as IllegalArgumentException naming the entry.
                String id = tmpstr.substring(0, idx);
                String v = tmpstr.substring(idx+1, tmpstr.length());
                idmap.put(id, v);
            }
        } catch (Exception perr) {
            // The stack trace goes to System.err before the exception is wrapped.
            perr.printStackTrace();
            throw new IllegalArgumentException("TextUtil::parseMap - error parsing "+
                                               "map entry "+tmpstr+":"+
                                               perr.toString());
        }

        return idmap;

    }

    /**
     * The <code>parseTxMap</code> method parses a special "transmap" String
     * in the <code>txname[@desc]:field1[@desc],field2[@desc]|...</code> format.
     * The parsed Map contains each <code>txname</code> mapped to its
     * comma-delimited list of field names, a <code>txname.DESC</code> value
     * containing the transaction's description, and for each described
     * <code>field</code>, the corresponding <code>txname.field.DESC</code>
     * value.
     *
     * @param mapstr        Candidate String for parsing
     *
     *
     * @return      Map of <code>&lt;key,value&gt;</code> pair values parsed
     *
     */

    public static Map<String, String> parseTxMap(String mapstr) {

        return parseTxMap(mapstr, "|", ":");

    }

    /**
     * The <code>parseTxMap</code> method parses a special "transmap" String
     * in the <code>txname[@desc]:field1[@desc],field2[@desc]|...</code> format
     * using the given delimiters.
     * The parsed Map contains each <code>txname</code> mapped to its
     * comma-delimited list of field names, a <code>txname.DESC</code> value
     * containing the transaction's description, and for each described
     * <code>field</code>, the corresponding <code>txname.field.DESC</code>
     * value.
     *
     * @param mapstr              Candidate String for parsing
     * @param map_delim                 Delimiter for key/value pairs, i.e. |
     * @param value_delim               Delimiter for key/value parsing, i.e. :
     *
     *
     * @return      Map of <code>&lt;key,value&gt;</code> pair values parsed
     *
     */

    public static Map<String, String> parseTxMap(String mapstr,
                                             String map_delim,
                                             String value_delim) {


        Map<String, String> parsedmap = new HashMap<String, String>();

        // Each entry is split at its first ':', so later ':' characters stay in the field list.
        Map<String, String> txmap = parseMap(mapstr, map_delim, value_delim);
        List<String> txparts;
        // Two keys that differ only in their description, such as "T@a" and "T@b", both end up
        // under T. The later one in HashMap order overwrites the field list.
        for (String txname : txmap.keySet()) {
            // check for description
            txparts = parseString(txname, "@");
            // "T@Desc:F1@D1,F2" gives T.DESC=Desc, T.F1.DESC=D1 and T="F1,F2". Only the text
            // between the first and second '@' is kept as a description.
            if (txparts.size() > 1)
                parsedmap.put(txparts.get(0)+".DESC", txparts.get(1));
            // look up the fields with the full key, before the description is stripped
            String txfields = txmap.get(txname);
            // Reassigning the loop variable does not affect the keySet iteration.
            txname = txparts.get(0);
            // parse the list of fields
            List<String> txcomp = parseString(txfields, ",");
            StringBuffer details = new StringBuffer();
            for (int i=0; i<txcomp.size(); i++) {
                // A ',' inside a field description splits it first, so descriptions cannot hold
                // commas.
                txparts = parseString(txcomp.get(i), "@");
                if (txparts.size() > 1)
                    parsedmap.put(txname+"."+txparts.get(0)+".DESC",
                                  txparts.get(1));
                if (details.length() > 0)
                    details.append(",");
                details.append(txparts.get(0));
            }
            parsedmap.put(txname, details.toString());
        }

        return parsedmap;
    }

    /**
     * The <code>getMapKeys</code> method retrieves the keys from a map String
     * using default values for the map delimiters.
     *
     * @param mapstr        Candidate String for parsing
     *
     * @return      List of keys to the map
     */

    public static List<String> getMapKeys(String mapstr) {

        // These defaults match parseTxMap, not the ";" and "=" of parseMap.
        return getMapKeys(mapstr, "|", ":");

    }

    /**
     * The <code>getMapKeys</code> method retrieves the keys from a map.
     *
     * @param mapstr        Candidate String for parsing
     * @param map_delim                 Delimiter for key/value pairs, i.e. |
     * @param value_delim               Delimiter for key/value parsing, i.e. :
     *
     * @return      List of keys to the map
     */

    public static List<String> getMapKeys(String mapstr,
                                      String map_delim,
                                      String value_delim) {
        List<String> keys = new ArrayList<String>();

        List<String> tmplist = parseString(mapstr, map_delim);
        for (int i=0; i<tmplist.size(); i++) {
            // The key is the text before the first character of value_delim, so "T@Desc:F1" gives
            // "T@Desc". An entry without the delimiter is its own key. Order and duplicates are
            // kept.
            List<String> idparts = parseString(tmplist.get(i), value_delim);
            keys.add(idparts.get(0));
        }

        return keys;
    }

    /**
     * The <code>printMap</code> method displays the contents of
     * <code>m</code> on <code>System.out</code>.
     *
     * @param m     Map to print
     */

    public static void printMap(Map<Object, Object> m) {

        printMap(null, m, System.out);

    }

    /**
     * The <code>printMap</code> method displays the contents of
     * <code>m</code> on <code>System.out</code>.
     *
     * @param id        Optional identifier String for the map
     * @param m         Map to print
     */

    public static void printMap(String id, Map<Object, Object> m) {

        printMap(id, m, System.out);

    }

    /**
     * The <code>printMap</code> method displays the contents of
     * <code>m</code> On the given PrintStream.
     *
     * @param id        Optional identifier String for the map
     * @param m         Map to print
     * @param pout      PrintStream destination
     */

    public static void printMap(String id, Map<Object, Object> m, PrintStream pout) {

        if ((m == null) || (m.size() == 0))
            pout.println(id+": Null or zero content map");
        int count = 0;

        if (id != null)
            pout.println("MapID: "+id);

        if (m == null)
            return;
        // The numbering follows the map's own iteration order.
        for (Object k : m.keySet()) {
            Object v = m.get(k);
            pout.print("["+count+"] "+k.toString());
            if (v == null)
                pout.println(" v **NULL**");
            else
                pout.println(" v "+v.toString());
            count++;
        }

    }

    /**
     * The <code>printSortedMap</code> method prints the values in
     * a Map based on the order of the keys. This is an "easy sort"
     * using a TreeMap as a Map copy sorting mechanism.
     *
     * @param m     Map to print
     */

    public static void printSortedMap(Map<Object, Object> m) {

        printSortedMap(null, m, System.out);

    }

    /**
     * The <code>printSortedMap</code> method prints the values in
     * a Map based on the order of the keys. This is an "easy sort"
     * using a TreeMap as a Map copy sorting mechanism.
     *
     * @param id        Optional identifier String for the map
     * @param m     Map to print
     */

    public static void printSortedMap(String id, Map<Object, Object> m) {

        printSortedMap(id, m, System.out);

    }

    /**
     * The <code>printSortedMap</code> method prints the values in
     * a Map based on the order of the keys. This is an "easy sort"
     * using a TreeMap as a Map copy sorting mechanism.
     *
     * @param id        Optional identifier String for the map
     * @param m         Map to print
     * @param pout      PrintStream destination
     */

    public static void printSortedMap(String id, Map<Object, Object> m, PrintStream pout) {

        if ((m == null) || (m.size() == 0))
            pout.println(id+": Null or zero content map");
        int count = 0;

        if (id != null)
            pout.println("MapID: "+id);

        if (m == null)
            return;
        // quickly sorted list here
        TreeMap<String, String> sortedlist = new TreeMap<String, String>(new StringComparator());

        // Keys are stored by their toString, so two keys with the same text give one line.
        for (Object k : m.keySet()) {
            Object v = m.get(k);
            if (v == null)
                sortedlist.put(k.toString(), " v **NULL**");
            else
                sortedlist.put(k.toString(), " v "+v.toString());

            count++;
        }
        // reset for printing
        count = 0;
        for (Object k : sortedlist.keySet()) {
            Object v = sortedlist.get(k);
            pout.println("["+count+"] "+k.toString()+v.toString());
            count++;
        }

    }

    /**
     * The <code>convert2Text</code> method converts a somewhat
     * cryptic identifier to a text String.
     *
     * @param v String to lookup
     * @param cmap Map containing the String relationships
     *
     * @return Text String for the input value, or if that is not found,
     * a default value is returned (first character plus lowercase subsequent
     * characters)
     */

    public static String convert2Text(String v, Map<String, String> cmap) {

        String t = cmap.get(v);
        // The fallback keeps the first character as it is and lowercases the rest, so "ABC" gives
        // "Abc" and "xYZ" gives "xyz".
        if (t == null) {
            // pick the default capitalized
            t = (v.substring(0,1))+(v.substring(1)).toLowerCase();
        }

        return t;
    }

    /**
     * The <code>convertList2DelimitedString</code> method converts a list of
     * objects to a delimited string where the
     * object's toString() method is used and the <code>|</code>
     * character is used as the delimiter.
     *
     * @param l List of objects to convert
     *
     * @return <code>|</code>-delimited string of the objects, or null if the
     * list is null or empty.
     */

    public static String convertList2DelimitedString(List<Object> l) {

        return convertList2DelimitedString(l, "|");

    }

    /**
     * The <code>convertList2DelimitedString</code> method converts a list of
     * objects to a delimited string where the
     * object's toString() method is used and the specified delimiter is used
     * to separate string tokens.
     *
     * @param l List of objects to convert
     * @param delim Delimiter
     *
     * @return delimited string of the objects, or null if the
     * list is null or empty.
     */

    public static String convertList2DelimitedString(List<Object> l, String delim) {

        // Null or empty input gives null, not "". [1, "x"] gives "1|x".
        if (l == null || l.size() == 0)
            return null;
        StringBuffer tmp = new StringBuffer();
        for (int i=0; i<l.size(); i++) {
            if (i > 0)
                tmp.append(delim);
            tmp.append(l.get(i).toString());
        }

        return tmp.toString();
    }

    /**
     * The <code>indexOf</code> method returns the index of
     * <code>(id)</code> in
     * <code>(idlist)</code>, or returns the length of the list if the
     * parameter is not found. A null or empty list returns 1.
     *
     * @param idlist List of identifiers to search through
     * @param id   Identifier to look up
     *
     * @return index of id in idlist
     */

    public static int indexOf(List<String> idlist, String id) {

        // Not found returns size, which is never a valid index, so a result >= idlist.size() means
        // absent. This also holds for an empty list, since 1 >= 0. For duplicates the first index
        // is returned.
        if (idlist == null || idlist.size() == 0)
            return 1;
        for (int i=0; i<idlist.size(); i++) {
            if (id.equals(idlist.get(i)))
                return i;
        }

        return idlist.size();

    }

    /**
     * The <code>addToList</code> method adds an item to the
     * list String and returns the updated list String.
     *
     * <p>Items are added using the default delimiter of comma (,) and
     * duplicates are not added.
     *
     * @param liststr List to update
     * @param item  Item to add
     *
     * @return updated list String with new item added or the original
     * list if the item is already in the list.
     */

    public static String addToList(String liststr, String item) {

System.out.println("addToList list "+liststr+" login "+item);

        return addToList(liststr, item, ",", true);

    }

    /**
     * The <code>addToList</code> method adds an item to the
     * list String and returns the updated list String.
     *
     * @param liststr List to update
     * @param item  Item to add
     * @param delimiter  String delimiter for parsing
     * @param unique Flag to indicate that duplicates are not allowed
     *
     * @return updated list String with new item added or the original
     * list if the item is already in the list and the <code>unique</code>
     * flag is set to <code>true</code>.
     */

    public static String addToList(String liststr, String item,
                                   String delimiter, boolean unique) {

        // A null list returns the item as given, with no uniqueness check.
        if (liststr == null)
            return item;

        List<String> listv = parseString(liststr, delimiter);
        // Only when the item is added is the string rebuilt from the trimmed, non-empty pieces. So
        // "a, b,,c" plus "d" gives "a,b,c,d", while adding "b" returns "a, b,,c" untouched.
        if (addToList(listv, item, unique)) {
            // need to refresh the string
            StringBuffer newliststr = new StringBuffer();
            for (int i=0; i<listv.size(); i++) {
                if (i > 0)
                    newliststr.append(delimiter);
                newliststr.append(listv.get(i));
            }
            return newliststr.toString();
        }

        return liststr;

    }

    /**
     * The <code>addToList</code> method adds an item to the
     * list and returns <code>true</code> if the list was
     * updated or <code>false</code>.
     *
     * @param listv List to update
     * @param item  Item to add
     * @param unique Flag to indicate that duplicates are not allowed
     *
     * @return <code>true</code> if the item was added, <code>false</code> if
     * the item is already in the list and the <code>unique</code>
     * flag is set to <code>true</code>.
     */

    public static boolean addToList(List<String> listv, String item,
                                    boolean unique) {

        // first see if the list was null
        if (listv == null) {
            listv = new ArrayList<String>();
            listv.add(item);
            return true;
        }
        else {
            // list is not null, so see if the item is unique
            if (unique && !listv.contains(item)) {
                // contains uses equals, so the match is exact and case-sensitive against the
                // trimmed entries.
                listv.add(item);
                return true;
            }
            else if (!unique) {
                // double-add
                listv.add(item);
                return true;
            }
        }
        // didn't have to add the value
        return false;

    }

    /**
     * The <code>formatName</code> method function adjusts a name to have an
     * initial uppercase and subsequent lowercase letters. This is typically
     * used when displaying a first or last name.
     *
     * <p>For example, <code>JOHNSON</code>, <code>Johnson</code> and
     * <code>johnson</code> all return a value of <code>Johnson</code>.
     *
     *
     * @param name String name to format
     *
     * @return "Formatted" (i.e. first upper, rest lowercase) name. If <code>name</code>
     * is <code>null</code>, returns a <code>null</code> value. If
     * <code>name</code> is empty, returns a zero-length string.
     */

    public static String formatName(String name) {

        if (name == null)
            return null;
        if (name.trim().length() == 0)
            return "";

        // The whole trimmed name is lowercased first. Then only an ASCII a-z first byte is raised,
        // since subtracting 0x20 maps a-z to A-Z. "  mcDONALD " gives "Mcdonald".
        byte[] buf = name.trim().toLowerCase().getBytes();
        if (buf[0] >= 'a' && buf[0] <= 'z')
            buf[0] -= 0x20;
        return new String(buf);
    }

    /**
     * The <code>formatName</code> method function returns the first and last
     * names in a properly capitalized format (first caps, remainder lowercase)
     * and if both names are <code>null</code> or empty, it returns
     * the default name field designator of <code>-na-</code>.
     *
     * @param fname First name to format
     * @param lname Last name to format
     *
     * @return First and last name as a single formatted String, "JOHNSON" --> "Johnson",
     * "johnson" --> "Johnson", "JAmEs" --> "James".
     */
    public static String formatName(String fname, String lname) {

        return formatName(fname, lname, "-na-");

    }

    /**
     * The <code>formatName</code> method function returns the first and last
     * names in a properly capitalized format (first caps, remainder lowercase)
     * and if both names are <code>null</code> or empty, returns the specified
     * <code>defaultfn</code>.
     *
     * @param fname First name to format
     * @param lname Last name to format
     * @param defaultfn Default name field string; "" for no default value to return
     *
     * @return First and last name as a single formatted String, "JOHNSON" --> "Johnson",
     * "johnson" --> "Johnson", "JAmEs" --> "James".
     */

    public static String formatName(String fname, String lname, String defaultfn) {

        StringBuffer fullname = new StringBuffer();

        if (fname != null && fname.trim().length() > 0)
            fullname.append(formatName(fname));
        // The space is added only between a first and a last name. (null, "SMITH") gives "Smith" and
        // ("ann", "LEE") gives "Ann Lee". Null and blank names count the same.
        if (fullname.length() > 0 && lname != null && lname.trim().length() > 0)
            fullname.append(" ");
        if (lname != null && lname.trim().length() > 0)
            fullname.append(formatName(lname));
        if (fullname.length() > 0)
            return fullname.toString();
        else
            return defaultfn;
    }

    /**
     * The <code>getGlyph2HTMLCode</code> method returns any HTML codes that
     * should be used to display the supplied <code>String</code>.
     *
     * @param glyphs String to analyze
     *
     * @return Analyzed String with any HTML glyphs replaced.
     */

    public static String getGlyph2HTMLCode(String glyphs) {
        if (glyphs == null)
            return null;

        // ASCII letters and digits are copied as they are, and every other byte is coded one at a
        // time. For example "a b/c" gives "a&#32;b&frasl;c".
        byte[] blist = glyphs.getBytes();
        StringBuffer resultstr = new StringBuffer();
        byte[] tmpb = new byte[1];
        for (int i=0; i<blist.length; i++) {
            byte bv = blist[i];
            if ((bv >= '0' && bv <= '9') ||
                (bv >= 'A' && bv <= 'Z') ||
                (bv >= 'a' && bv <= 'z')) {
                tmpb[0] = bv;
                resultstr.append(new String(tmpb));
            }
            else
                resultstr.append(getGlyph2HTMLCode(bv, false));
        }


        return resultstr.toString();
    }


    /**
     * The <code>getGlyph2HTMLCode</code> method returns any HTML codes that
     * should be used to display the <code>glyph</code>. If no named glyph
     * code exists, a numeric <code>&amp;#n;</code> code is returned. This
     * method returns codes for all values.
     *
     * @param glyph String to analyze
     *
     * @return Codified glyph for the String identifier.
     */

    public static String getGlyph2HTMLCode(byte glyph) {

        return getGlyph2HTMLCode(glyph, true);

    }

    /**
     * The <code>getGlyph2HTMLCode</code> method returns any HTML codes that
     * should be used to display the <code>glyph</code>. If no named glyph
     * code exists, a numeric <code>&amp;#n;</code> code is returned. If
     * <code>codeall</code> is <code>true</code>, then all values are codified.
     * If <code>codeall</code> is <code>false</code>, only values outside of
     * 0-9, A-Z and a-z are codified.
     *
     * @param glyph String to analyze
     * @param codeall Flag to indicate all or just "weird" glyphs are to be codified
     *
     * @return Codified glyph for the String identifier.
     */

    public static String getGlyph2HTMLCode(byte glyph, boolean codeall) {
        // Bytes are signed; the table below and the numeric codes use the unsigned value.
        int g = glyph & 0xFF;

        // The named entities are checked before codeall, so even with codeall true '&' gives
        // "&amp;" and not "&#38;".
        if (glyph == '"')
            return "&quot;";
        else if (glyph == '&')
            return "&amp;";
        else if (glyph == '/')
            return "&frasl;";
        else if (glyph == '<')
            return "&lt;";
        else if (glyph == '>')
            return "&gt;";
        else if (g == 0x96)
            return "&ndash;";
        else if (g == 0x97)
            return "&mdash;";
        else if (g == 0xa0)
            return "&nbsp;";
        else if (g == 0xa1)
            return "&iexcl;";
        else if (g == 0xa2)
            return "&cent;";
        else if (g == 0xa3)
            return "&pound;";
        else if (g == 0xa4)
            return "&curren;";
        else if (g == 0xa5)
            return "&yen;";
        else if (g == 0xa6)
            return "&brvbar;";
        else if (g == 0xa7)
            return "&sect;";
        else if (g == 0xa8)
            return "&uml;";
        else if (g == 0xa9)
            return "&copy;";
        else if (g == 0xaa)
            return "&ordf;";
        else if (g == 0xab)
            return "&laquo;";
        else if (g == 0xac)
            return "&not;";
        else if (g == 0xad)
            return "&shy;";
        else if (g == 0xae)
            return "&reg;";
        else if (g == 0xaf)
            return "&macr;";
        else if (g == 0xb0)
            return "&deg;";
        else if (g == 0xb1)
            return "&plusmn;";
        else if (g == 0xb2)
            return "&sup2;";
        else if (g == 0xb3)
            return "&sup3;";
        else if (g == 0xb4)
            return "&acute;";
        else if (g == 0xb5)
            return "&micro;";
        else if (g == 0xb6)
            return "&para;";
        else if (g == 0xb7)
            return "&middot;";
        else if (g == 0xb8)
            return "&cedil;";
        else if (g == 0xb9)
            return "&sup1;";
        else if (g == 0xba)
            return "&ordm;";
        else if (g == 0xbb)
            return "&raquo;";
        else if (g == 0xbc)
            return "&frac14;";
        else if (g == 0xbd)
            return "&frac12;";
        else if (g == 0xbe)
            return "&frac34;";
        else if (g == 0xbf)
            return "&iquest;";
        else if (g == 0xc0)
            return "&Agrave;";
        else if (g == 0xc1)
            return "&Aacute;";
        else if (g == 0xc2)
            return "&Acirc;";

        else if (codeall)                               // all codified otherwise
            return "&#"+g+";";
        else if ((glyph >= '0' && glyph <= '9') ||
             (glyph >= 'A' && glyph <= 'Z') ||
             (glyph >= 'a' && glyph <= 'z')) {
            // With codeall false, letters and digits come back as the character itself. With
            // codeall true, 'A' would give "&#65;", since the byte prints as a decimal number.
            byte[] tbuf = new byte[1];
            tbuf[0] = glyph;
            return new String(tbuf);
        }
        else
            return "&#"+g+";";


    }

    /**
     * The <code>replaceLiterals</code> method removes HTML- and URL-specific
     * values from a data string and replaces them with specific escape
     * sequences that can be restored later. This methods replaces the
     * following characters with the following sequences:
     * <ul>
     * <li><code>-0x38-</code> = &amp;</li>
     * <li><code>-0x34-</code> = "</li>
     * <li><code>-0x39-</code> = '</li>
     * <li><code>-0x60-</code> = &lt;</li>
     * <li><code>-0x62-</code> = &gt;</li>
     * <li><code>-0x37-</code> = %</li>
     * <li><code>-0x43-</code> = +</li>
     * <li><code>-0x36-</code> = $</li>
     * </ul>
     *
     * @param datastring     Data String to analyze
     *
     * @return  Data with the literals placed
     *
     * @exception IllegalArgumentException if <code>datastring</code> is null
     */

    public static String replaceLiterals(String datastring)
        throws IllegalArgumentException {

        if (datastring == null)
            throw new IllegalArgumentException("TextUtil::replaceLiterals - "+
                                               "null data string");

        // None of the escape sequences contains any of the escaped characters, so no later step
        // rewrites an earlier result and the order does not change the output. restoreLiterals is
        // the inverse. Text that already holds one of these sequences comes back as the character.
        String tmpstr = replaceLiterals(datastring, "&", "-0x38-");
        tmpstr = replaceLiterals(tmpstr, "\"", "-0x34-");
        tmpstr = replaceLiterals(tmpstr, "'", "-0x39-");
        tmpstr = replaceLiterals(tmpstr, "<", "-0x60-");
        tmpstr = replaceLiterals(tmpstr, ">", "-0x62-");
        tmpstr = replaceLiterals(tmpstr, "%", "-0x37-");
        tmpstr = replaceLiterals(tmpstr, "+", "-0x43-");
        tmpstr = replaceLiterals(tmpstr, "$", "-0x36-");

        return tmpstr;

    }

    /**
     * The <code>restoreLiterals</code> method replaces specific escape
     * sequences that were previously replaced with data string values.
     * This methods replaces the
     * following characters with the following sequences:
     * <ul>
     * <li><code>-0x38-</code> = &amp;</li>
     * <li><code>-0x34-</code> = "</li>
     * <li><code>-0x39-</code> = '</li>
     * <li><code>-0x60-</code> = &lt;</li>
     * <li><code>-0x62-</code> = &gt;</li>
     * <li><code>-0x37-</code> = %</li>
     * <li><code>-0x43-</code> = +</li>
     * <li><code>-0x44-</code> = ,</li>
     * <li><code>-0x36-</code> = $</li>
     * </ul>
     *
     * <p>Both upper and lower case literal sequences are replaced.
     *
     * @param datastring     Data String to analyze
     *
     * @return  Data with the literals removed
     *
     * @exception IllegalArgumentException if <code>datastring</code> is null
     */

    public static String restoreLiterals(String datastring)
        throws IllegalArgumentException {

        if (datastring == null)
            throw new IllegalArgumentException("TextUtil::restoreLiterals - "+
                                               "null data string");

        // Both "x" and "X" markers are accepted, but the digits and dashes must match exactly.
        // Restored characters never form part of a sequence, so the order does not matter.
        // "-0x44-" becomes a comma here even though replaceLiterals does not produce it.
        String tmpstr = replaceLiterals(datastring, "-0x37-", "%");
        tmpstr = replaceLiterals(tmpstr, "-0X37-", "%");
        tmpstr = replaceLiterals(tmpstr, "-0x34-", "\"");
        tmpstr = replaceLiterals(tmpstr, "-0X34-", "\"");
        tmpstr = replaceLiterals(tmpstr, "-0x36-", "$");
        tmpstr = replaceLiterals(tmpstr, "-0X36-", "$");
        tmpstr = replaceLiterals(tmpstr, "-0x38-", "&");
        tmpstr = replaceLiterals(tmpstr, "-0X38-", "&");
        tmpstr = replaceLiterals(tmpstr, "-0x39-", "'");
        tmpstr = replaceLiterals(tmpstr, "-0X39-", "'");
        tmpstr = replaceLiterals(tmpstr, "-0x43-", "+");
        tmpstr = replaceLiterals(tmpstr, "-0X43-", "+");
        tmpstr = replaceLiterals(tmpstr, "-0x44-", ",");
        tmpstr = replaceLiterals(tmpstr, "-0X44-", ",");
        tmpstr = replaceLiterals(tmpstr, "-0x60-", "<");
        tmpstr = replaceLiterals(tmpstr, "-0X60-", "<");
        tmpstr = replaceLiterals(tmpstr, "-0x62-", ">");
        tmpstr = replaceLiterals(tmpstr, "-0X62-", ">");

        return tmpstr;

    }

    /**
     * The <code>restoreHTMLLiterals</code> method replaces specific escape
     * sequences that were previously replaced with data string values as
     * HTML has the interpretted data values. This method is used to
     * recover escape literals and replace them for HTML displays. Otherwise,
     * those literals would be transparent.
     * This methods replaces the following characters with the following
     * sequences:
     * <ul>
     * <li><code>-0x38-</code> = &amp;amp;</li>
     * <li><code>-0x34-</code> = &amp;quot;</li>
     * <li><code>-0x39-</code> = &amp;#39;</li>
     * <li><code>-0x60-</code> = &amp;lt;</li>
     * <li><code>-0x62-</code> = &amp;gt;</li>
     * <li><code>-0x37-</code> = %</li>
     * <li><code>-0x43-</code> = &amp;#43;</li>
     * <li><code>-0x44-</code> = &amp;#44;</li>
     * <li><code>-0x66-</code> = &amp;#66;</li>
     * <li><code>-0x36-</code> = &amp;#36;</li>
     * </ul>
     *
     * <p>Both upper and lower case literal sequences are replaced.
     *
     * @param datastring     Data String to analyze
     *
     * @return  Data with the literals removed
     *
     * @exception IllegalArgumentException if <code>datastring</code> is null
     */

    public static String restoreHTMLLiterals(String datastring)
        throws IllegalArgumentException {

        if (datastring == null)
            throw new IllegalArgumentException("TextUtil::restoreHTMLLiterals - "+
                                               "null data string");

        // '%' is restored as a plain character and the rest as HTML entities. "-0x66-" is handled
        // only here.
        String tmpstr = replaceLiterals(datastring, "-0x37-", "%");
        tmpstr = replaceLiterals(tmpstr, "-0X37-", "%");
        tmpstr = replaceLiterals(tmpstr, "-0x34-", "&quot;");
        tmpstr = replaceLiterals(tmpstr, "-0X34-", "&quot;");
        // The bare upper-case forms run after the dashed ones. If they ran first, "-0X34-" would
        // become "-&quot;-". Any bare "0X34" elsewhere in the text, such as inside a longer hex
        // number, is also converted.
        tmpstr = replaceLiterals(tmpstr, "0X34", "&quot;");
        tmpstr = replaceLiterals(tmpstr, "-0x39-", "&#39;");
        tmpstr = replaceLiterals(tmpstr, "-0X39-", "&#39;");
        tmpstr = replaceLiterals(tmpstr, "-0x62-", "&gt;");
        tmpstr = replaceLiterals(tmpstr, "-0X62-", "&gt;");
        // Runs after the dashed "-0X62-" forms for the same reason as the bare "0X34" step.
        tmpstr = replaceLiterals(tmpstr, "0X62", "&gt;");
        tmpstr = replaceLiterals(tmpstr, "-0x60-", "&lt;");
        tmpstr = replaceLiterals(tmpstr, "-0X60-", "&lt;");
        // Runs after the dashed "-0X60-" forms for the same reason as the bare "0X34" step.
        tmpstr = replaceLiterals(tmpstr, "0X60", "&lt;");
        tmpstr = replaceLiterals(tmpstr, "-0x38-", "&amp;");
        tmpstr = replaceLiterals(tmpstr, "-0X38-", "&amp;");
        tmpstr = replaceLiterals(tmpstr, "-0x44-", "&#44;");
        tmpstr = replaceLiterals(tmpstr, "-0X44-", "&#44;");
        tmpstr = replaceLiterals(tmpstr, "-0x43-", "&#43;");
        tmpstr = replaceLiterals(tmpstr, "-0X43-", "&#43;");
        tmpstr = replaceLiterals(tmpstr, "-0x66-", "&#66;");
        tmpstr = replaceLiterals(tmpstr, "-0X66-", "&#66;");
        tmpstr = replaceLiterals(tmpstr, "-0x36-", "&#36;");
        tmpstr = replaceLiterals(tmpstr, "-0X36-", "&#36;");

        return tmpstr;

    }


    /**
     * The <code>replaceLiterals</code> method replaces all occurances of the
     * specified string with a replacement string.
     *
     * @param datastring     Data String to analyze
     * @param targetstr   String to replace from the data
     * @param replacestr  String to replace the target with
     *
     * @return  Data with the targets replaced with the replacements.
     *
     * @exception IllegalArgumentException if data, targets, or replacement
     * strings are null.
     */

    public static String replaceLiterals(String datastring,
                                      String targetstr,
                                      String replacestr)
        throws IllegalArgumentException {

        if (datastring == null)
            throw new IllegalArgumentException("TextUtil::replaceLiterals - "+
                                               "null data string");
        if (targetstr == null)
            throw new IllegalArgumentException("TextUtil::replaceLiterals - "+
                                               "null target string");
        if (replacestr == null)
            throw new IllegalArgumentException("TextUtil::replaceLiterals - "+
                                               "null target string");

        int starti = 0, idx;
        StringBuffer    sbuf = new StringBuffer(datastring.length()+64);
        int     targetlen = targetstr.length();

        idx = datastring.indexOf(targetstr, starti);

        // Matches do not overlap and the replacement is never rescanned, so this ends even when
        // replacestr contains targetstr.
        while (idx >= 0) {
            if (idx > 0)
                sbuf.append(datastring.substring(starti, idx));
            sbuf.append(replacestr);
            // set for next search
            starti = idx + targetlen;
            idx = datastring.indexOf(targetstr, starti);
        }

        // append the rest of the string

        if (starti < datastring.length())
            sbuf.append(datastring.substring(starti, datastring.length()));

        return sbuf.toString();

    }

    /**
     * The <code>getSearchTerms</code> parses a search term list into
     * default, positive and negative search terms and returns a list of these
     * terms in a Map based on the <code>TERMS</code>, <code>POS</code>,
     * and <code>NEG</code> keys.
     *
     * The search string has the following format,
     * <code>term1,term2; positive term1,positive term2;negative term1, negative term2</code>
     *
     * <p>The <code>TERMS</code> list holds the first group of terms,
     * <code>POS</code> returns any positive terms, and <code>NEG</code>
     * returns any negative terms.
     *
     * @param mapstr A fully parsable search string
     *
     * @return Map containing 'TERMS', 'POS', and 'NEG' values
     */
    public static Map<String, List<String>> getSearchTerms(String mapstr) {

        // split into the three term groups
        List<String> tmpl = parseString(mapstr, ";");
        // "a,b;c;d" gives TERMS [a,b], POS [c] and NEG [d], with each term trimmed. Runs of ';'
        // collapse in the tokenizer, so "a;;d" has only two groups and gives POS [d]; a missing
        // group gives an empty list. Groups after the third are ignored.
        Map<String, List<String>> terms = new HashMap<String, List<String>>();
        // make the default terms
        List<String> tmpl2 = parseString(tmpl.get(0), ",");
        terms.put("TERMS", tmpl2);
        //parse the positive terms
        tmpl2 = (tmpl.size() > 1) ? parseString(tmpl.get(1), ",") : new ArrayList<String>();
        terms.put("POS", tmpl2);
        // parse the negative terms
        tmpl2 = (tmpl.size() > 2) ? parseString(tmpl.get(2), ",") : new ArrayList<String>();
        terms.put("NEG", tmpl2);

        return terms;

    }
    /**
     * The <code>countChar</code> method counts the number of occurances
     * of a character in the given text.
     *
     * @param tmpstr String to search
     * @param target Target character to count
     *
     * @return Count of target in the tmpstr
     */
    public static int countChar(String tmpstr, char target){

        char[] buf = tmpstr.toCharArray();
        int count=0;
        for (int i=0; i<buf.length; i++)
            if (buf[i] == target)
                count++;

        return count;
    }

    /**
     * The <code>getKeyWords</code> takes no minimum word length and
     * defaults to a "descending" sort order.
     *
     * @param str String to parse for keywords
     *
     * @return List holding the unique upper-cased keywords in sorted order
     */

    public static List<String> getKeyWords(String str) {

         return getKeyWords(str, 0, "DESCEN");

     }

    /**
     * The <code>getKeyWords</code> takes default "descending" sort order.
     *
     * @param str String to parse for keywords
     * @param min_word_len Keywords must be longer than this length
     *
     * @return List holding the unique upper-cased keywords in sorted order
     */

    public static List<String> getKeyWords(String str, int min_word_len) {

         return getKeyWords(str, min_word_len, "DESCEN");

     }

    /**
     * The <code>getKeyWords</code> takes a string and parses the tokens
     * for words containing letters and numbers and ignores all else.
     *
     * @param str String to parse for keywords
     * @param min_word_len Keywords must be longer than this length
     * @param sort_order "ASCEN" for ascending, or "DESCEN" for descending
     *
     * @return List holding the unique upper-cased keywords in sorted order
     */

     public static List<String> getKeyWords(String str, int min_word_len, String sort_order) {

        // Any byte outside ASCII letters and digits becomes a space. Bytes are signed, so every
        // byte of a non-ASCII character is negative and splits the word there. For example
        // "Foo-bar, foo!" gives the words FOO, BAR, FOO.
        byte[] blist = str.getBytes();
        StringBuffer resultstr = new StringBuffer();
        byte[] tmpb = new byte[1];
        for (int i=0; i<blist.length; i++) {
            byte bv = blist[i];
            if ((bv >= '0' && bv <= '9') ||
                (bv >= 'A' && bv <= 'Z') ||
                (bv >= 'a' && bv <= 'z')) {
                tmpb[0] = bv;
                resultstr.append(new String(tmpb));
            }
            else
                resultstr.append(" ");
        }

        List<String> tmpl = parseString(resultstr.toString(), " ");
        // The order of the returned list is whatever StringComparator gives for sort_order.
        TreeMap<String, String> keywords = new TreeMap<String, String>(new StringComparator(sort_order));
        for (String s : tmpl) {
            String tstr = s.trim().toUpperCase();
            // A word must be strictly longer than min_word_len. Repeats are kept once, so the
            // example above keeps FOO and BAR.
            if (tstr.length() > min_word_len && keywords.get(tstr) == null)
                keywords.put(tstr, tstr);
        }

        List<String> kws = new ArrayList<String>();
        for (String v : keywords.values()) {
            kws.add(v);
        }

        return kws;
    }

    /**
     * The <code>formSQLSet</code> returns a formatted version of a Set
     * of values to use in a SQL "in clause".
     *
     *
     * @param data String array of data to "SQL-ize"
     *
     * @return Formatted String of data in the following format:
     * <code>'data1','data2','data3',...</code>
     */
    public static String formSQLSet(String[] data) {

        List<String> l = new ArrayList<String>();

        // Elements are copied in array order.
        for (String c : data)
            l.add(c);

        return formSQLSet(l);

    }

    /**
     * The <code>formSQLSet</code> returns a formatted version of a Set
     * of values to use in a SQL "in clause". Single quotes inside the
     * values are doubled.
     *
     *
     * @param data List of data to "SQL-ize"
     *
     * @return Formatted String of data in the following format:
     * <code>'data1','data2','data3',...</code>
     */
    public static String formSQLSet(List<String> data) {

        StringBuffer sqlbuf = new StringBuffer();
        for (String c : data) {
            if (sqlbuf.length() > 0)
                sqlbuf.append(",");
            // String.valueOf turns a null element into the text 'null'. Doubling quotes turns
            // "it's" into 'it''s'. Empty input gives an empty string.
            sqlbuf.append("'"+String.valueOf(c).replace("'", "''")+"'");
        }

        return sqlbuf.toString();

    }

    /**
     * The <code>formSQLNumberSet</code> returns a formatted version of a Set
     * of Integer values to use in a SQL "in clause". Numerical IDs
     * are not enclosed within single quotation marks.
     *
     *
     * @param data List of data to "SQL-ize"
     *
     * @return Formatted String of data in the following format:
     * <code>typ1,typ2,typ3,...</code>
     */
    public static String formSQLNumberSet(List<Integer> data) {

        StringBuffer sqlbuf = new StringBuffer();
        for (Integer d : data) {
            if (sqlbuf.length() > 0)
                sqlbuf.append(",");
            // [3, 14] gives "3,14"; empty input gives an empty string.
            sqlbuf.append(""+d.intValue());
        }

        return sqlbuf.toString();

    }

    static public void main(String[] args) {

        try {

            // Prints the map parsed from a sample transmap that has one entry without descriptions
            // and one with a transaction description and field descriptions.
            System.out.println("parsed txmap "+parseTxMap("Zofran:PTA,ICD9Code,OrderBy,"+
                                                          "MedicationAuthorization,DOSE,"+
                                                          "INDICATION,InfusionPump,"+
                                                          "DOSE_AMT,ROUTE,ResultAfter|"+
                                                          "Procedure User@Stroke Study:"+
                                                          "Field1@Time Since Lask Known Well,"+
                                                          "Field2@Time Sx Discovery,"+
                                                          "Field3@Stroke Alert Hospital "+
                                                          "Notification"));

        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }

}
