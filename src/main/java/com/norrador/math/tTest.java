/*
 * Decides whether two samples differ at the 0.05 level using a pooled-variance two-sample Student
 * t statistic checked against fixed critical-value tables. The constructor fills two maps, keyed
 * by degrees of freedom 1 to 200 as decimal strings, and the instance only reads them afterwards.
 * For list input, df computes the degrees of freedom and tvalue computes the statistic, and both
 * feed isPValue with the table that matches the public method called. Every public method rejects
 * null or empty samples, and degrees of freedom outside 1 to 200 raise IllegalArgumentException
 * before any table lookup.
 */
package com.norrador.math;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state except the two lookup tables, so one instance can serve any number of tests; the
 * list-based methods recompute their sums on each call.
 */
public class tTest {
	/**
	 * Critical values read by the ispValue05 overloads, keyed by String.valueOf(df) rather than an
	 * Integer, so every lookup must go through that same conversion.
	 */
	private Map<String,Double> t_test_05 	 = null;
	/**
	 * Critical values read by the ispValue052Tail overloads; for a given df each entry is larger
	 * than the matching entry in t_test_05, so this table needs a bigger |t| to return true.
	 */
	private Map<String, Double> t_test_05_2tail = null;
	
	/**
	 * Fills both tables with exactly the keys "1" to "200"; isPValue relies on that full range,
	 * because a missing key would give a null that fails when unboxed in the comparison.
	 */
	public tTest(){
		t_test_05 		= new HashMap<String,Double>();
		t_test_05_2tail = new HashMap<String,Double>();
		// Values fall as df grows, from 6.3138 at df 1 down to 1.6525 at df 200, and some adjacent
		// degrees of freedom share the same four-decimal value.
		t_test_05.put("1", 6.3138d);
		t_test_05.put("2", 2.92d);
		t_test_05.put("3", 2.3534d);
		t_test_05.put("4", 2.1319d);
		t_test_05.put("5", 2.0150d);
		t_test_05.put("6", 1.9432d);
		t_test_05.put("7", 1.8946d);
		t_test_05.put("8", 1.8595d);
		t_test_05.put("9", 1.8331d);
		t_test_05.put("10", 1.8124d);
		t_test_05.put("11", 1.7959d);
		t_test_05.put("12", 1.7823d);
		t_test_05.put("13", 1.7709d);
		t_test_05.put("14", 1.7613d);
		t_test_05.put("15", 1.7530d);
		t_test_05.put("16", 1.7459d);
		t_test_05.put("17", 1.7396d);
		t_test_05.put("18", 1.7341d);
		t_test_05.put("19", 1.7291d);
		t_test_05.put("20", 1.7247d);
		t_test_05.put("21", 1.7207d);
		t_test_05.put("22", 1.7172d);
		t_test_05.put("23", 1.7139d);
		t_test_05.put("24", 1.7109d);
		t_test_05.put("25", 1.7081d);
		t_test_05.put("26", 1.7056d);
		t_test_05.put("27", 1.7033d);
		t_test_05.put("28", 1.7011d);
		t_test_05.put("29", 1.6991d);
		t_test_05.put("30", 1.6973d);
		t_test_05.put("31", 1.6955d);
		t_test_05.put("32", 1.6939d);
		t_test_05.put("33", 1.6924d);
		t_test_05.put("34", 1.6909d);
		t_test_05.put("35", 1.6896d);
		t_test_05.put("36", 1.6883d);
		t_test_05.put("37", 1.6871d);
		t_test_05.put("38", 1.6859d);
		t_test_05.put("39", 1.6849d);
		t_test_05.put("40", 1.6839d);
		t_test_05.put("41", 1.6829d);
		t_test_05.put("42", 1.6820d);
		t_test_05.put("43", 1.6811d);
		t_test_05.put("44", 1.6802d);
		t_test_05.put("45", 1.6794d);
		t_test_05.put("46", 1.6787d);
		t_test_05.put("47", 1.6779d);
		t_test_05.put("48", 1.6772d);
		t_test_05.put("49", 1.6766d);
		t_test_05.put("50", 1.6759d);
		t_test_05.put("51", 1.6753d);
		t_test_05.put("52", 1.6747d);
		t_test_05.put("53", 1.6741d);
		t_test_05.put("54", 1.6736d);
		t_test_05.put("55", 1.6730d);
		t_test_05.put("56", 1.6725d);
		t_test_05.put("57", 1.6720d);
		t_test_05.put("58", 1.6715d);
		t_test_05.put("59", 1.6711d);
		t_test_05.put("60", 1.6706d);
		t_test_05.put("61", 1.6702d);
		t_test_05.put("62", 1.6698d);
		t_test_05.put("63", 1.6694d);
		t_test_05.put("64", 1.6690d);
		t_test_05.put("65", 1.6686d);
		t_test_05.put("66", 1.6683d);
		t_test_05.put("67", 1.6679d);
		t_test_05.put("68", 1.6676d);
		t_test_05.put("69", 1.6673d);
		t_test_05.put("70", 1.6669d);
		t_test_05.put("71", 1.6666d);
		t_test_05.put("72", 1.6663d);
		t_test_05.put("73", 1.6660d);
		t_test_05.put("74", 1.6657d);
		t_test_05.put("75", 1.6654d);
		t_test_05.put("76", 1.6652d);
		t_test_05.put("77", 1.6649d);
		t_test_05.put("78", 1.6646d);
		t_test_05.put("79", 1.6644d);
		t_test_05.put("80", 1.6641d);
		t_test_05.put("81", 1.6639d);
		t_test_05.put("82", 1.6636d);
		t_test_05.put("83", 1.6634d);
		t_test_05.put("84", 1.6632d);
		t_test_05.put("85", 1.6630d);
		t_test_05.put("86", 1.6628d);
		t_test_05.put("87", 1.6626d);
		t_test_05.put("88", 1.6623d);
		t_test_05.put("89", 1.6622d);
		t_test_05.put("90", 1.6620d);
		t_test_05.put("91", 1.6618d);
		t_test_05.put("92", 1.6616d);
		t_test_05.put("93", 1.6614d);
		t_test_05.put("94", 1.6612d);
		t_test_05.put("95", 1.6610d);
		t_test_05.put("96", 1.6609d);
		t_test_05.put("97", 1.6607d);
		t_test_05.put("98", 1.6606d);
		t_test_05.put("99", 1.6604d);
		t_test_05.put("100", 1.6602d);
		t_test_05.put("101", 1.6601d);
		t_test_05.put("102", 1.6599d);
		t_test_05.put("103", 1.6598d);
		t_test_05.put("104", 1.6596d);
		t_test_05.put("105", 1.6595d);
		t_test_05.put("106", 1.6593d);
		t_test_05.put("107", 1.6592d);
		t_test_05.put("108", 1.6591d);
		t_test_05.put("109", 1.6589d);
		t_test_05.put("110", 1.6588d);
		t_test_05.put("111", 1.6587d);
		t_test_05.put("112", 1.6586d);
		t_test_05.put("113", 1.6585d);
		t_test_05.put("114", 1.6583d);
		t_test_05.put("115", 1.6582d);
		t_test_05.put("116", 1.6581d);
		t_test_05.put("117", 1.6580d);
		t_test_05.put("118", 1.6579d);
		t_test_05.put("119", 1.6578d);
		t_test_05.put("120", 1.6577d);
		t_test_05.put("121", 1.6575d);
		t_test_05.put("122", 1.6574d);
		t_test_05.put("123", 1.6573d);
		t_test_05.put("124", 1.6572d);
		t_test_05.put("125", 1.6571d);
		t_test_05.put("126", 1.6570d);
		t_test_05.put("127", 1.6570d);
		t_test_05.put("128", 1.6568d);
		t_test_05.put("129", 1.6568d);
		t_test_05.put("130", 1.6567d);
		t_test_05.put("131", 1.6566d);
		t_test_05.put("132", 1.6565d);
		t_test_05.put("133", 1.6564d);
		t_test_05.put("134", 1.6563d);
		t_test_05.put("135", 1.6562d);
		t_test_05.put("136", 1.6561d);
		t_test_05.put("137", 1.6561d);
		t_test_05.put("138", 1.6560d);
		t_test_05.put("139", 1.6559d);
		t_test_05.put("140", 1.6558d);
		t_test_05.put("141", 1.6557d);
		t_test_05.put("142", 1.6557d);
		t_test_05.put("143", 1.6556d);
		t_test_05.put("144", 1.6555d);
		t_test_05.put("145", 1.6554d);
		t_test_05.put("146", 1.6554d);
		t_test_05.put("147", 1.6553d);
		t_test_05.put("148", 1.6552d);
		t_test_05.put("149", 1.6551d);
		t_test_05.put("150", 1.6551d);
		t_test_05.put("151", 1.6550d);
		t_test_05.put("152", 1.6549d);
		t_test_05.put("153", 1.6549d);
		t_test_05.put("154", 1.6548d);
		t_test_05.put("155", 1.6547d);
		t_test_05.put("156", 1.6547d);
		t_test_05.put("157", 1.6546d);
		t_test_05.put("158", 1.6546d);
		t_test_05.put("159", 1.6545d);
		t_test_05.put("160", 1.6544d);
		t_test_05.put("161", 1.6544d);
		t_test_05.put("162", 1.6543d);
		t_test_05.put("163", 1.6543d);
		t_test_05.put("164", 1.6542d); 
		t_test_05.put("165", 1.6542d); 
		t_test_05.put("166", 1.6541d); 
		t_test_05.put("167", 1.6540d); 
		t_test_05.put("168", 1.6540d); 
		t_test_05.put("169", 1.6539d); 
		t_test_05.put("170", 1.6539d); 
		t_test_05.put("171", 1.6538d); 
		t_test_05.put("172", 1.6537d); 
		t_test_05.put("173", 1.6537d); 
		t_test_05.put("174", 1.6537d); 
		t_test_05.put("175", 1.6536d); 
		t_test_05.put("176", 1.6536d); 
		t_test_05.put("177", 1.6535d); 
		t_test_05.put("178", 1.6535d); 
		t_test_05.put("179", 1.6534d); 
		t_test_05.put("180", 1.6534d); 
		t_test_05.put("181", 1.6533d); 
		t_test_05.put("182", 1.6533d); 
		t_test_05.put("183", 1.6532d); 
		t_test_05.put("184", 1.6532d); 
		t_test_05.put("185", 1.6531d); 
		t_test_05.put("186", 1.6531d); 
		t_test_05.put("187", 1.6531d); 
		t_test_05.put("188", 1.6530d); 
		t_test_05.put("189", 1.6529d); 
		t_test_05.put("190", 1.6529d); 
		t_test_05.put("191", 1.6529d); 
		t_test_05.put("192", 1.6528d); 
		t_test_05.put("193", 1.6528d); 
		t_test_05.put("194", 1.6528d); 
		t_test_05.put("195", 1.6527d); 
		t_test_05.put("196", 1.6527d); 
		t_test_05.put("197", 1.6526d); 
		t_test_05.put("198", 1.6526d); 
		t_test_05.put("199", 1.6525d); 
		t_test_05.put("200", 1.6525d); 
		
		// Same key range as the table above, starting at 12.7065 for df 1 and falling to 1.9719 at
		// df 200.
		t_test_05_2tail.put("1", 12.7065d); 
		t_test_05_2tail.put("2", 4.3026d); 
		t_test_05_2tail.put("3", 3.1824d); 
		t_test_05_2tail.put("4", 2.7764d); 
		t_test_05_2tail.put("5", 2.5706d); 
		t_test_05_2tail.put("6", 2.4469d); 
		t_test_05_2tail.put("7", 2.3646d); 
		t_test_05_2tail.put("8", 2.3060d); 
		t_test_05_2tail.put("9", 2.2621d); 
		t_test_05_2tail.put("10", 2.2282d); 
		t_test_05_2tail.put("11", 2.2010d); 
		t_test_05_2tail.put("12", 2.1788d); 
		t_test_05_2tail.put("13", 2.1604d); 
		t_test_05_2tail.put("14", 2.1448d); 
		t_test_05_2tail.put("15", 2.1314d); 
		t_test_05_2tail.put("16", 2.1199d); 
		t_test_05_2tail.put("17", 2.1098d); 
		t_test_05_2tail.put("18", 2.1009d); 
		t_test_05_2tail.put("19", 2.0930d); 
		t_test_05_2tail.put("20", 2.0860d); 
		t_test_05_2tail.put("21", 2.0796d); 
		t_test_05_2tail.put("22", 2.0739d); 
		t_test_05_2tail.put("23", 2.0686d); 
		t_test_05_2tail.put("24", 2.0639d); 
		t_test_05_2tail.put("25", 2.0596d); 
		t_test_05_2tail.put("26", 2.0555d); 
		t_test_05_2tail.put("27", 2.0518d); 
		t_test_05_2tail.put("28", 2.0484d); 
		t_test_05_2tail.put("29", 2.0452d); 
		t_test_05_2tail.put("30", 2.0423d); 
		t_test_05_2tail.put("31", 2.0395d); 
		t_test_05_2tail.put("32", 2.0369d); 
		t_test_05_2tail.put("33", 2.0345d); 
		t_test_05_2tail.put("34", 2.0322d); 
		t_test_05_2tail.put("35", 2.0301d); 
		t_test_05_2tail.put("36", 2.0281d); 
		t_test_05_2tail.put("37", 2.0262d); 
		t_test_05_2tail.put("38", 2.0244d); 
		t_test_05_2tail.put("39", 2.0227d); 
		t_test_05_2tail.put("40", 2.0211d); 
		t_test_05_2tail.put("41", 2.0196d); 
		t_test_05_2tail.put("42", 2.0181d); 
		t_test_05_2tail.put("43", 2.0167d); 
		t_test_05_2tail.put("44", 2.0154d); 
		t_test_05_2tail.put("45", 2.0141d); 
		t_test_05_2tail.put("46", 2.0129d); 
		t_test_05_2tail.put("47", 2.0117d); 
		t_test_05_2tail.put("48", 2.0106d); 
		t_test_05_2tail.put("49", 2.0096d); 
		t_test_05_2tail.put("50", 2.0086d); 
		t_test_05_2tail.put("51", 2.0076d); 
		t_test_05_2tail.put("52", 2.0066d); 
		t_test_05_2tail.put("53", 2.0057d); 
		t_test_05_2tail.put("54", 2.0049d); 
		t_test_05_2tail.put("55", 2.0041d); 
		t_test_05_2tail.put("56", 2.0032d); 
		t_test_05_2tail.put("57", 2.0025d); 
		t_test_05_2tail.put("58", 2.0017d); 
		t_test_05_2tail.put("59", 2.0010d); 
		t_test_05_2tail.put("60", 2.0003d); 
		t_test_05_2tail.put("61", 1.9996d); 
		t_test_05_2tail.put("62", 1.9990d); 
		t_test_05_2tail.put("63", 1.9983d); 
		t_test_05_2tail.put("64", 1.9977d); 
		t_test_05_2tail.put("65", 1.9971d); 
		t_test_05_2tail.put("66", 1.9966d); 
		t_test_05_2tail.put("67", 1.9960d); 
		t_test_05_2tail.put("68", 1.9955d); 
		t_test_05_2tail.put("69", 1.9950d); 
		t_test_05_2tail.put("70", 1.9944d); 
		t_test_05_2tail.put("71", 1.9939d); 
		t_test_05_2tail.put("72", 1.9935d); 
		t_test_05_2tail.put("73", 1.9930d); 
		t_test_05_2tail.put("74", 1.9925d); 
		t_test_05_2tail.put("75", 1.9921d); 
		t_test_05_2tail.put("76", 1.9917d); 
		t_test_05_2tail.put("77", 1.9913d); 
		t_test_05_2tail.put("78", 1.9909d); 
		t_test_05_2tail.put("79", 1.9904d); 
		t_test_05_2tail.put("80", 1.9901d); 
		t_test_05_2tail.put("81", 1.9897d); 
		t_test_05_2tail.put("82", 1.9893d); 
		t_test_05_2tail.put("83", 1.9889d); 
		t_test_05_2tail.put("84", 1.9886d); 
		t_test_05_2tail.put("85", 1.9883d); 
		t_test_05_2tail.put("86", 1.9879d); 
		t_test_05_2tail.put("87", 1.9876d); 
		t_test_05_2tail.put("88", 1.9873d); 
		t_test_05_2tail.put("89", 1.9870d); 
		t_test_05_2tail.put("90", 1.9867d); 
		t_test_05_2tail.put("91", 1.9864d); 
		t_test_05_2tail.put("92", 1.9861d); 
		t_test_05_2tail.put("93", 1.9858d); 
		t_test_05_2tail.put("94", 1.9855d); 
		t_test_05_2tail.put("95", 1.9852d); 
		t_test_05_2tail.put("96", 1.9850d); 
		t_test_05_2tail.put("97", 1.9847d); 
		t_test_05_2tail.put("98", 1.9845d); 
		t_test_05_2tail.put("99", 1.9842d); 
		t_test_05_2tail.put("100", 1.9840d); 
		t_test_05_2tail.put("101", 1.9837d); 
		t_test_05_2tail.put("102", 1.9835d); 
		t_test_05_2tail.put("103", 1.9833d); 
		t_test_05_2tail.put("104", 1.9830d); 
		t_test_05_2tail.put("105", 1.9828d); 
		t_test_05_2tail.put("106", 1.9826d); 
		t_test_05_2tail.put("107", 1.9824d); 
		t_test_05_2tail.put("108", 1.9822d); 
		t_test_05_2tail.put("109", 1.9820d); 
		t_test_05_2tail.put("110", 1.9818d); 
		t_test_05_2tail.put("111", 1.9816d); 
		t_test_05_2tail.put("112", 1.9814d); 
		t_test_05_2tail.put("113", 1.9812d); 
		t_test_05_2tail.put("114", 1.9810d); 
		t_test_05_2tail.put("115", 1.9808d); 
		t_test_05_2tail.put("116", 1.9806d); 
		t_test_05_2tail.put("117", 1.9805d); 
		t_test_05_2tail.put("118", 1.9803d); 
		t_test_05_2tail.put("119", 1.9801d); 
		t_test_05_2tail.put("120", 1.9799d); 
		t_test_05_2tail.put("121", 1.9798d); 
		t_test_05_2tail.put("122", 1.9796d); 
		t_test_05_2tail.put("123", 1.9794d); 
		t_test_05_2tail.put("124", 1.9793d); 
		t_test_05_2tail.put("125", 1.9791d); 
		t_test_05_2tail.put("126", 1.9790d); 
		t_test_05_2tail.put("127", 1.9788d); 
		t_test_05_2tail.put("128", 1.9787d); 
		t_test_05_2tail.put("129", 1.9785d); 
		t_test_05_2tail.put("130", 1.9784d); 
		t_test_05_2tail.put("131", 1.9782d); 
		t_test_05_2tail.put("132", 1.9781d); 
		t_test_05_2tail.put("133", 1.9779d); 
		t_test_05_2tail.put("134", 1.9778d); 
		t_test_05_2tail.put("135", 1.9777d); 
		t_test_05_2tail.put("136", 1.9776d); 
		t_test_05_2tail.put("137", 1.9774d); 
		t_test_05_2tail.put("138", 1.9773d); 
		t_test_05_2tail.put("139", 1.9772d); 
		t_test_05_2tail.put("140", 1.9771d); 
		t_test_05_2tail.put("141", 1.9769d); 
		t_test_05_2tail.put("142", 1.9768d); 
		t_test_05_2tail.put("143", 1.9767d); 
		t_test_05_2tail.put("144", 1.9766d); 
		t_test_05_2tail.put("145", 1.9765d); 
		t_test_05_2tail.put("146", 1.9764d); 
		t_test_05_2tail.put("147", 1.9762d); 
		t_test_05_2tail.put("148", 1.9761d); 
		t_test_05_2tail.put("149", 1.9760d); 
		t_test_05_2tail.put("150", 1.9759d); 
		t_test_05_2tail.put("151", 1.9758d); 
		t_test_05_2tail.put("152", 1.9757d); 
		t_test_05_2tail.put("153", 1.9756d); 
		t_test_05_2tail.put("154", 1.9755d); 
		t_test_05_2tail.put("155", 1.9754d); 
		t_test_05_2tail.put("156", 1.9753d); 
		t_test_05_2tail.put("157", 1.9752d); 
		t_test_05_2tail.put("158", 1.9751d); 
		t_test_05_2tail.put("159", 1.9750d); 
		t_test_05_2tail.put("160", 1.9749d); 
		t_test_05_2tail.put("161", 1.9748d); 
		t_test_05_2tail.put("162", 1.9747d); 
		t_test_05_2tail.put("163", 1.9746d); 
		t_test_05_2tail.put("164", 1.9745d); 
		t_test_05_2tail.put("165", 1.9744d); 
		t_test_05_2tail.put("166", 1.9744d); 
		t_test_05_2tail.put("167", 1.9743d); 
		t_test_05_2tail.put("168", 1.9742d); 
		t_test_05_2tail.put("169", 1.9741d); 
		t_test_05_2tail.put("170", 1.9740d); 
		t_test_05_2tail.put("171", 1.9739d); 
		t_test_05_2tail.put("172", 1.9739d);
		t_test_05_2tail.put("173", 1.9738d);
		t_test_05_2tail.put("174", 1.9737d); 
		t_test_05_2tail.put("175", 1.9736d); 
		t_test_05_2tail.put("176", 1.9735d); 
		t_test_05_2tail.put("177", 1.9735d); 
		t_test_05_2tail.put("178", 1.9734d); 
		t_test_05_2tail.put("179", 1.9733d); 
		t_test_05_2tail.put("180", 1.9732d); 
		t_test_05_2tail.put("181", 1.9731d); 
		t_test_05_2tail.put("182", 1.9731d);
		t_test_05_2tail.put("183", 1.9730d);
		t_test_05_2tail.put("184", 1.9729d); 
		t_test_05_2tail.put("185", 1.9729d); 
		t_test_05_2tail.put("186", 1.9728d); 
		t_test_05_2tail.put("187", 1.9727d); 
		t_test_05_2tail.put("188", 1.9727d); 
		t_test_05_2tail.put("189", 1.9726d); 
		t_test_05_2tail.put("190", 1.9725d); 
		t_test_05_2tail.put("191", 1.9725d); 
		t_test_05_2tail.put("192", 1.9724d); 
		t_test_05_2tail.put("193", 1.9723d); 
		t_test_05_2tail.put("194", 1.9723d); 
		t_test_05_2tail.put("195", 1.9722d); 
		t_test_05_2tail.put("196", 1.9721d); 
		t_test_05_2tail.put("197", 1.9721d); 
		t_test_05_2tail.put("198", 1.9720d); 
		t_test_05_2tail.put("199", 1.9720d); 
		t_test_05_2tail.put("200", 1.9719d); 
	}

	/**
	 * Returns true only when the absolute statistic is strictly greater than the table entry for
	 * df, so the sign of the t value is ignored and a value exactly equal to the critical value
	 * gives false.
	 */
	protected boolean isPValue(Map<String,Double> ttable,int df, double cvalue) throws IllegalArgumentException{
		// This range check keeps every lookup on a key that the constructor stored, so the get
		// below never returns null for either table; for example df 0 from two one-element
		// samples, or df 201 from samples of 101 and 102, is rejected here.
		if(df<1 || df >200){
			throw new IllegalArgumentException("tTest::isPValue - invalid degree of freedom "+df);
		}
		
		// With 17 degrees of freedom the key is "17", which gives 2.1098 from the two-tail table
		// and 1.7396 from the other.
		Double cv = ttable.get(String.valueOf(df));
		
		// If cvalue is NaN, as tvalue returns when every value in both samples is equal, Math.abs
		// gives NaN, the comparison is false, and the method reports no difference.
		if(Math.abs(cvalue)>cv){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Computes the pooled two-sample t statistic from running sums in a single pass over each
	 * list, without storing means or deviations; the sign is positive when the mean of x is larger
	 * than the mean of y.
	 */
	public double tvalue(List<Double> x, List<Double> y) throws IllegalArgumentException{
		// The messages name a different method, but the checks are the same as in df, so either
		// one reports empty input before any arithmetic runs.
		if(x==null || x.size()==0){
			throw new IllegalArgumentException("tTest::is2Tail - empty x-data");
		}
		
		if(y==null || y.size()==0){
			throw new IllegalArgumentException("tTest::is2Tail - empty y-data");
		}
		
		// Sizes are held as doubles so that 1/Nx, 1/Ny and the divisions below use floating-point
		// arithmetic instead of integer division.
		double Nx = x.size();
		double Ny = y.size();
		double sumx = 0.0;
		double sumy = 0.0;
		double sumx2 = 0.0;
		double sumy2 = 0.0;
		
		// Each element is unboxed while it is added, so a null element in either list throws
		// NullPointerException here instead of IllegalArgumentException.
		for(Double d: x){
			sumx += d;
			sumx2 += d*d;
		}
		for(Double d:y){
			sumy += d;
			sumy2 += d*d;
		}
		// Each term is the sum of squared deviations from the sample mean, obtained as sum of
		// squares minus squared sum over n; for x in main this is 145 minus 1225/10, which gives
		// 22.5, and for y it is 297 minus 2401/9, about 30.222.
		double termx = (sumx2 - (sumx*sumx)/Nx);
		double termy = (sumy2 - (sumy*sumy)/Ny);
		// Pools the two deviation sums over Nx+Ny-2 and scales by 1/Nx+1/Ny to get the standard
		// error of the mean difference; in main this is sqrt(52.722/17 times 0.21111), about
		// 0.80915. When both samples have one element the divisor is zero, so the result is not
		// finite.
		double denomterm = Math.sqrt((termx + termy)/(Nx+Ny-2)*(1/Nx+1/Ny));
		
		// In main the means are 3.5 and about 5.4444, so the statistic is about -1.9444/0.80915,
		// which is -2.4031; the negative sign only shows that y has the larger mean.
		return (sumx/Nx - sumy/Ny)/denomterm;
	}
	
	/**
	 * Gives the degrees of freedom for the pooled test, which isPValue then uses as the table key.
	 */
	public int df(List<Double> x, List<Double> y) throws IllegalArgumentException{
		if(x==null || x.size()==0){
			throw new IllegalArgumentException("tTest::is2Tail - empty x-data");
		}
		
		if(y==null || y.size()==0){
			throw new IllegalArgumentException("tTest::is2Tail - empty y-data");
		}
		
		// For samples of 10 and 9 values this is 9+8, which gives 17; for two single-value samples
		// it is 0, which isPValue rejects.
		return (x.size()-1)+ (y.size()-1);
	}
		
	/**
	 * Looks up t_test_05 for a df and statistic that the caller has already computed, so the same
	 * statistic can be checked against both tables without summing the lists again.
	 */
	public boolean ispValue05(int df, double cvalue) throws IllegalArgumentException{
		return isPValue(this.t_test_05,df,cvalue);
	}
	
	/**
	 * Calls df before tvalue, so invalid input is reported by df's checks, and then checks the
	 * computed statistic against t_test_05.
	 */
	public boolean ispValue05(List<Double> x, List<Double> y) throws IllegalArgumentException{

		return ispValue05(df(x,y),tvalue(x,y));
	}

	/**
	 * Same check as ispValue05 but reads t_test_05_2tail, so for df 17 the threshold is 2.1098
	 * instead of 1.7396.
	 */
	public boolean ispValue052Tail(int df, double cvalue) throws IllegalArgumentException{
		return isPValue(this.t_test_05_2tail, df, cvalue);
	}
	
	/**
	 * In main, df 17 and t of about -2.4031 give an absolute value above 2.1098, so this returns
	 * true.
	 */
	public boolean ispValue052Tail(List<Double> x, List<Double> y) throws IllegalArgumentException{
		return ispValue052Tail(df(x,y),tvalue(x,y));
	}

	/**
	 * Runs the full path once on fixed data and prints the degrees of freedom, the statistic and
	 * the two-tail result; any exception is printed to standard output instead of ending the
	 * program with an error.
	 */
	public static void main(String[] args){
		try{
			// The two samples have different sizes, 10 and 9, which the pooled formula and the df
			// sum both allow.
			List<Double> x = new ArrayList<Double>();
			List<Double> y = new ArrayList<Double>();
			x.add(1.0);
			x.add(4.0d);
			x.add(3.0d);
			x.add(5.0d);
			x.add(2.0d);
			x.add(3.0d);
			x.add(5.0d);
			x.add(6.0d);
			x.add(2.0d);
			x.add(4.0d);
			y.add(4.0d);
			y.add(5.0d);
			y.add(5.0d);
			y.add(6.0d);
			y.add(2.0d);
			y.add(7.0d);
			y.add(6.0d);
			y.add(9.0d);
			y.add(5.0d);
			
			// The constructor builds both 200-entry maps each time, so creating a new instance for
			// every test repeats that work.
			tTest ttest = new tTest();
			System.out.println("DF = "+ttest.df(x, y));
			System.out.println("t-value = "+ttest.tvalue(x, y));
			// The list overload calls df and tvalue again, so the sums are computed a second time
			// after the two print lines above.
			System.out.println("p < 0.05 (2-tail) "+ttest.ispValue052Tail(x, y));
			
		}catch(Exception e){
			// Printing the stack trace to System.out puts error output in the same stream as the
			// results printed above.
			e.printStackTrace(System.out);
		}
	}
}
