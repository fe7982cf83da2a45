/*
 * Static helpers that convert between text, numbers and dates: they parse month-first or
 * pattern-based date strings, render dates by reordering space-separated pieces of Date.toString,
 * move values between java.util and java.sql date types, truncate or round numeric text, pad
 * strings, and box or unbox number lists. The convertStringToDate, stringToDate and sql2UtilDate
 * parsers swallow exceptions and return null, whereas parseDate, parseNumber and parseFloatNumber
 * let ParseException through. The class holds no state, and its private constructor keeps it from
 * being instantiated.
 */
package com.norrador.util;

import java.sql.Time;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Formatter {

	private Formatter() {
	}

	/**
	 * Truncates rather than rounds the Float.toString text: 2.71828f with precision 3 gives
	 * "2.718", and 2.5f with precision 0 gives "2." because the point is kept.
	 */
	public static String formatFloat(float data, int precision){
		String  data_str = Float.toString(data);
		int idx = data_str.indexOf(".");
		if ((data_str.length() - idx - 1) > precision){
			data_str = data_str.substring(0, idx+precision+1);
		}
		return data_str;
	}

	/**
	 * Reads month, day and year in that order, split on "/" or, when that gives a single part, on
	 * "-". A part count other than three, or a non-numeric part, returns null. The calendar month
	 * is zero-based, hence month - 1, and GregorianCalendar is lenient by default, so month 13
	 * rolls into the next year instead of failing.
	 */
	public static Date convertStringToDate(String date_str){
		if (date_str == null){
			return null;
		}
		List<String> parts = TextUtil.parseString( date_str, "/" );
		if (parts.size() == 1){
			parts = TextUtil.parseString( date_str, "-" );
		}
		if (parts.size() != 3){
			return null;
		}
		try{
			int month = Integer.parseInt( parts.get(0) );
			int day = Integer.parseInt( parts.get(1) );
			int year = Integer.parseInt( parts.get(2) );
			return (new GregorianCalendar(year, month - 1, day)).getTime();
		}
		catch(Exception e){

		}
		return null;
	}


	/**
	 * Same date handling as the one-argument form, plus hour, minute and second from time_str; a
	 * time without exactly three ":"-separated parts returns null.
	 */
	public static Date convertStringToDate(String date_str, String time_str){
		if (date_str == null){
			return null;
		}
		List<String> dparts = TextUtil.parseString( date_str, "/" );
		if (dparts.size() == 1){
			dparts = TextUtil.parseString( date_str, "-" );
		}
		if (dparts.size() != 3){
			return null;
		}
		List<String> tparts = TextUtil.parseString( time_str, ":" );
		if (tparts.size() != 3){
			return null;
		}
		try{
			int month = Integer.parseInt( dparts.get(0) );
			int day = Integer.parseInt( dparts.get(1) );
			int year = Integer.parseInt( dparts.get(2) );
			int hour = Integer.parseInt( tparts.get(0) );
			int min = Integer.parseInt( tparts.get(1) );
			int sec = Integer.parseInt( tparts.get(2) );
			return (new GregorianCalendar(year, month - 1, day, hour, min, sec)).getTime();
		}
		catch(Exception e){
		}
		return null;
	}


	/**
	 * Date.toString gives day-of-week, month, day, time, zone and year separated by spaces;
	 * indices 0, 1, 2, 5, 3 move the year before the time and drop the zone.
	 */
	public static String dateToString( Date date ){
		if (date == null){
			return null;
		}
		try{
			List<String>  date_parts = TextUtil.parseString( date.toString(), " " );
			return (date_parts.get(0)+" "+date_parts.get(1)+" "+date_parts.get(2)+" "+date_parts.get(5)+" "+date_parts.get(3));
		}
		catch(java.util.NoSuchElementException e){
			return null;
		}
	}

	/**
	 * Candidate patterns are chosen only by length, so a 14-character string can match only
	 * yyyyMMddHHmmss; for 8 characters yyyyMMdd is tried first and wins whenever it parses.
	 */
	public static Date stringToDate(String datestr){
		String[] formats = { "yyyyMMddHHmmss", "yyyyMMddHHmm", "yyyyMMddHH", "yyyyMMdd", "MMddyyyy", "MMddyy" };
		return stringToDate(datestr, formats);
	}
	
	/**
	 * datestr must not be null, because its length is read before any parsing; if no pattern of
	 * equal length parses, null is returned.
	 */
	public static Date stringToDate(String datestr, String[] formats){
		Date date = null;
		for ( int i=0; i<formats.length; i++ ) {
			if ( datestr.length() == formats[i].length() ) {
				if ( (date = stringToDate( formats[i], datestr)) != null ) {
					return date;
				}
			}
		}
		return date;
	}

	/**
	 * The pattern comes first here, unlike the array overload. Non-lenient parsing rejects
	 * out-of-range fields such as month 13. A null format falls back to the default-locale
	 * pattern, and any exception, including one from a null datestr, yields null.
	 */
	public static Date stringToDate(String format, String datestr){
		if (format == null && datestr == null ){
			return null;
		}
		try{
			SimpleDateFormat df;
			if ( format == null ) {
				df = new SimpleDateFormat();
			} else {
				df = new SimpleDateFormat(format);
			}
			df.setLenient(false);
			return df.parse(datestr);
		}
		catch( Exception e ){

		}
		return null;
	}
	
   /**
    * java.sql.Date.toString and Time.toString give dash- and colon-separated text that these
    * patterns parse back in the default time zone; a null date with a non-null time throws inside
    * the try and so returns null.
    */
   public static Date sql2UtilDate(java.sql.Date date, java.sql.Time time){
      if (date == null && time == null ){
         return null;
      }
      try{
      	if ( time == null ) {
      		SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d");
      		return df.parse(date.toString());
      	}

         SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d kk:mm:ss");
         return df.parse(date.toString()+" "+time.toString());
      }
      catch( Exception e ){

      }
      return null;
   }

	public static java.sql.Date util2SQLDate( Date date ){
		if (date == null){
			return null;
		}
		java.sql.Date sql_date = new java.sql.Date( date.getTime() );
		return sql_date;
	}

	public static Time util2SQLTime( Date date ){
		if (date == null){
			return null;
		}
		return new Time( date.getTime() );
	}

	public static String formatDate( String formatstr, Date date ) {
		if ( date == null ) {
			return null;
		}
		SimpleDateFormat formatter = new SimpleDateFormat ( formatstr );
		return formatter.format( date );
	}

	public static Date parseDate( String datestr ) throws java.text.ParseException {
		if ( datestr == null ) {
			return null;
		}
		SimpleDateFormat formatter = new SimpleDateFormat ();
		return formatter.parse(datestr);
	}

	/**
	 * Locale.US makes month and day names parse as English whatever the default locale is.
	 */
	public static Date parseDate( String pattern, String datestr ) throws java.text.ParseException {
		if ( datestr == null ) {
			return null;
		}
		SimpleDateFormat formatter = new SimpleDateFormat ( pattern, Locale.US );
		return formatter.parse(datestr);
	}

	/**
	 * Same Date.toString pieces as dateToString, but in their original order minus the zone:
	 * day-of-week, month, day, time, year.
	 */
	public static String formatDate( Date date ){
		if (date == null){
			return null;
		}
		try{
			List<String>  date_parts = TextUtil.parseString( date.toString(), " " );
			return (date_parts.get(0)+" "+date_parts.get(1)+" "+date_parts.get(2)+" "+date_parts.get(3)+" "+date_parts.get(5));
		}
		catch(java.util.NoSuchElementException e){
			return null;
		}
	}

	/**
	 * The month comes out as the three-letter name from Date.toString, so the result looks like
	 * "Jan/05/" followed by the year.
	 */
	public static String formatShortDate( Date date ){
		if (date == null){
			return null;
		}
		try{
			List<String>  date_parts = TextUtil.parseString( date.toString(), " " );
			return (date_parts.get(1)+"/"+date_parts.get(2)+"/"+date_parts.get(5));
		}
		catch(java.util.NoSuchElementException e){
			return null;
		}
	}

	public static String formatShortTime( Date date ){
		if (date == null){
			return null;
		}
		try{
			List<String>  date_parts = TextUtil.parseString( date.toString(), " " );
			if (date_parts.size() == 0 || date_parts.size() < 6 ){
				return null;
			}
			return date_parts.get(3);
		}
		catch(java.util.NoSuchElementException e){
			return null;
		}
	}

	/**
	 * Keeps decimals digits after the point: ("3.14159", 2) gives "3.14".
	 */
	public static String formatFloatString(String float_str, int decimals ){
		// Truncates rather than rounds: ("3.149", 2) gives "3.14".
		String formatted_str;
		int idx = float_str.indexOf(".");
		if ( float_str.length() > (idx+decimals+1) ){
			formatted_str = float_str.substring(0,idx+decimals+1);
		}
		else {
			formatted_str = float_str;
		}
		return formatted_str;
	}

	/**
	 * NumberFormat.getInstance follows the default locale, accepts grouping separators and stops
	 * at the first character it cannot use, so in a US locale "1,234.5x" gives 1234.5.
	 */
	public static double parseNumber( String numberstr ) throws java.text.ParseException {	
		NumberFormat fmt = NumberFormat.getInstance();
		Number num = fmt.parse( numberstr );
		return num.doubleValue();
	}
	
	public static float parseFloatNumber( String numberstr ) throws java.text.ParseException {	
		NumberFormat fmt = NumberFormat.getInstance();
		Number num = fmt.parse( numberstr );
		return num.floatValue();
	}

	/**
	 * The count of characters after the "." in formatstr fixes both minimum and maximum fraction
	 * digits, so "0.00" turns 3.14159 into "3.14" and 2.0 into "2.00". Without a ".", Math.round
	 * gives a whole number, so 2.5 becomes "3".
	 */
	public static String format( double data, String formatstr ) {
		int deci = formatstr.indexOf(".");
		if ( deci >= 0 ) {
			NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setMaximumFractionDigits( formatstr.length()-deci-1 );
			nf.setMinimumFractionDigits( formatstr.length()-deci-1 );
			return nf.format( data );
		}
		return new StringBuilder().append(Math.round(data)).toString();
	}
	
	public static String format( float data, String formatstr ) {
		return format( (double)data,formatstr );
	}
	
	/**
	* This method will replace each occurrence of the string "litchar"
	* in "datastr" with two "litchar" strings.
	* @param datastr        The string that literal characters are going to
	*                       be added.
	* @param litchar        The string that is going to be doubled in "datastr".
	*/
	public static String replaceWithLiteral(String datastr, String litchar){
		// Example: ("it's", "'") gives "it''s"; a null datastr or litchar leaves datastr
		// unchanged.
		if (litchar != null && datastr != null ){
			if (datastr.indexOf(litchar) < 0){
				return datastr;
			}
			return datastr.replace(litchar, litchar+litchar);
		}
		return datastr;
	}


	/**
	 * Repeats pad in front until the total reaches len, so ("42", "0", 5) gives "00042". A
	 * multi-character pad can overshoot len, and data already len long or longer is returned as
	 * is.
	 */
	public static String prePadString(String data, String pad, int len) throws IllegalArgumentException {
		if (data==null){
			throw new IllegalArgumentException("Formatter::prePadString NULL string data");
		}
		if (pad==null){
			throw new IllegalArgumentException("Formatter::prePadString NULL pad string");
		}
		if (len<=0){
			throw new IllegalArgumentException("Formatter::prePadString padded string len must be > 0");
		}
		StringBuffer sbuf = new StringBuffer(len);
		while ((sbuf.length()+data.length()) < len){
			sbuf.append(pad);
		}
		sbuf.append(data);
		return sbuf.toString();
	}

	/**
	 * Appends pad after data until the length reaches len: ("ab", "-", 4) gives "ab--".
	 */
	public static String postPadString(String data, String pad, int len) throws IllegalArgumentException {
		if (data==null){
			throw new IllegalArgumentException("Formatter::postPadString NULL string data");
		}
		if (pad==null){
			throw new IllegalArgumentException("Formatter::postPadString NULL pad string");
		}
		if (len<=0){
			throw new IllegalArgumentException("Formatter::postPadString padded string len must be > 0");
		}
		StringBuffer sbuf = new StringBuffer(len);
		sbuf.append(data);
		while (sbuf.length()<len){
			sbuf.append(pad);
		}
		return sbuf.toString();
	}

	/**
	 * Zero-pads to five characters, then replaces the last two with "00": "123" becomes "00123",
	 * then "00100".
	 */
	public static String formatDomain(String domain) throws IllegalArgumentException {
		if (domain==null){
			throw new IllegalArgumentException("Formatter::formatDomain - null domain to format");
		}
		String domain2 = prePadString(domain, "0", 5);
		domain2 = (domain2.substring(0,domain2.length()-2))+"00";
		return domain2;
	}
	
	public static Date getUTCDate(){
		return getUTCDate( new Date() );
	}
	
	public static Date getUTCDate(Date d){
		return getTimezoneDate(d, "Etc/UTC");
	}
	
	public static Date getGMTDate(){
		return getGMTDate( new Date() );
	}
	
	public static Date getGMTDate(Date d){
		return getTimezoneDate(d, "GMT");
	}
	
	public static Date getTimezoneDate(String timezone){
		return getTimezoneDate( new Date(), timezone );
	}
	
	/**
	 * Writes d as wall-clock text in the named zone and parses it back in the default zone, so the
	 * instant shifts by the zone difference. For example, with a default zone two hours ahead of
	 * UTC, local 14:00 returns a Date that reads 12:00 locally. Milliseconds are dropped, and an
	 * unknown ID falls back to GMT in TimeZone.getTimeZone.
	 */
	public static Date getTimezoneDate(Date d, String timezone){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone( TimeZone.getTimeZone(timezone) );
		return stringToDate( "yyyy-MM-dd HH:mm:ss", format.format( d ) );
	}

	/**
	 * Elements must be non-null, since each is unboxed.
	 */
	public static double[] toDoubleList(List<Double> list) throws IllegalArgumentException {
		if (list==null){
			throw new IllegalArgumentException("Formatter::toDoubleList - null data list");
		}
		double[] dlist = new double[list.size()];
		for ( int i=0; i<list.size(); i++ ) {
			dlist[i] = list.get(i).doubleValue();
		}
		return dlist;
	}

	public static List<Double> toDoubleList(double[] list) throws IllegalArgumentException {
		if (list==null){
			throw new IllegalArgumentException("Formatter::toDoubleList - null data list");
		}
		List<Double> dlist = new ArrayList<Double>();
		for ( int i=0; i<list.length; i++ ) {
			dlist.add( Double.valueOf(list[i]) );
		}
		return dlist;
	}

	public static int[] toIntList(List<Integer> list) throws IllegalArgumentException {
		if (list==null){
			throw new IllegalArgumentException("Formatter::toIntList - null data list");
		}
		int[] dlist = new int[list.size()];
		for ( int i=0; i<list.size(); i++ ) {
			dlist[i] = list.get(i).intValue();
		}
		return dlist;
	}

	public static List<Integer> toIntList(int[] list) throws IllegalArgumentException {
		if (list==null){
			throw new IllegalArgumentException("Formatter::toIntList - null data list");
		}
		List<Integer> dlist = new ArrayList<Integer>();
		for ( int i=0; i<list.length; i++ ) {
			dlist.add( Integer.valueOf(list[i]) );
		}
		return dlist;
	}
}
