/*
 * Pins down the behavior of TextUtil's static string helpers using fixed inputs. It covers
 * splitting and joining, name and key-value parsing, delimited-line parsing, replacement and
 * compression, wildcard matching, HTML and SQL escaping, and keyword extraction. The tests share
 * no state. The map printer writes to an in-memory PrintStream so its output can be inspected as a
 * string.
 */
package com.norrador.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TextUtilTest {

	@Test
	void splitsJoinsAndParses() {
		// Tokens are trimmed, and empty tokens between or after delimiters are dropped.
		assertEquals(Arrays.asList("a", "b"), TextUtil.parseString(" a ,,b,", ","));
		assertEquals("a|b", TextUtil.getFormattedString(Arrays.asList("a", "b"), "|"));
		assertNull(TextUtil.getFormattedString(null));
		// Both "Last, First Middle" and "First Middle Last" yield a list ordered last, first,
		// middle; two words give last, then first.
		assertEquals(Arrays.asList("Lee", "Ann", "Q"), TextUtil.parseName("Lee, Ann Q"));
		assertEquals(Arrays.asList("Lee", "Ann", "Q"), TextUtil.parseName("Ann Q Lee"));
		assertEquals(Arrays.asList("Lee", "Ann"), TextUtil.parseName("Ann Lee"));
		// Each pair splits at its first '=' only, so "b=2=3" keeps "2=3" as the value; a pair with
		// no '=' throws, as tested below.
		Map<String, String> m = TextUtil.parseMap("a=1;b=2=3");
		assertEquals("1", m.get("a"));
		assertEquals("2=3", m.get("b"));
		// The default delimiter is '|': each empty field becomes "-", quotes are stripped, and the
		// trailing delimiter adds a fifth, empty field.
		assertEquals(Arrays.asList("a", "-", "-", "b", "-"), TextUtil.parseDelimitedLine("a|||\"b\"|"));
		assertEquals(Arrays.asList("-", "a", "b"), TextUtil.parseDelimitedLine(",a,b", ","));
		Map<String, java.util.List<String>> terms = TextUtil.getSearchTerms("a, b;c");
		assertEquals(Arrays.asList("c"), terms.get("POS"));
		assertTrue(terms.get("NEG").isEmpty());
		assertEquals("1", TextUtil.getHREFParameters("p.jsp?a=1&b= 2&c").getProperty("a"));
		// Items are trimmed, empty items are dropped and the rest are rejoined with bare commas
		// before appending; when the item is already present, the input comes back untouched,
		// spacing included.
		assertEquals("a,b,c,d", TextUtil.addToList("a, b,,c", "d"));
		assertEquals("a, b", TextUtil.addToList("a, b", "b"));
	}

	@Test
	void replacesCompressesTrimsAndMatches() {
		assertEquals("a..b..c", TextUtil.replaceString("a.b.c", ".", ".."));
		assertEquals("ab", TextUtil.removeString("a--b--", "--"));
		assertEquals("this data stuff", TextUtil.compressString("this   data     stuff"));
		assertEquals("a,b", TextUtil.compressString("a,,,b", ","));
		// Only the leading run of the pad is cut down, leaving the given count of two.
		assertEquals("%%abc", TextUtil.trimPadding("%%%%%%abc", "%", 2));
		assertEquals("short", TextUtil.truncateLongNames("short", 6, ".."));
		// Without a wildcard argument, '?' stands for exactly one character, so the next case
		// fails because nothing stands between "Place" and "holder".
		assertTrue(TextUtil.match("Place?holder?ment", "PlaceXholderYment"));
		assertFalse(TextUtil.match("Place?holder?ment", "PlaceholderXment"));
		assertTrue(TextUtil.match("Place*holder*ment", "PlaceXXXXholderYYYYment", "*"));
		assertFalse(TextUtil.match("Place*holder*ment", "PlaceXXXXment", "*"));
		assertEquals("a b", TextUtil.removeInvalidCharacters("a\tb"));
	}

	@Test
	void escapesCodesAndKeyWords() {
		String raw = "<a href='x'>&100% + $5</a>";
		String coded = TextUtil.replaceLiterals(raw);
		assertFalse(coded.contains("<") || coded.contains("&") || coded.contains("'"));
		// Encoding must be reversible: restoring the coded form gives back the raw text exactly.
		assertEquals(raw, TextUtil.restoreLiterals(coded));
		assertEquals("&lt;b&gt;", TextUtil.restoreHTMLLiterals(TextUtil.replaceLiterals("<b>")));
		assertEquals("a&#32;b&frasl;c", TextUtil.getGlyph2HTMLCode("a b/c"));
		assertEquals("&amp;", TextUtil.getGlyph2HTMLCode((byte) '&'));
		assertEquals("&#65;", TextUtil.getGlyph2HTMLCode((byte) 'A'));
		// Words are upper-cased, split on punctuation and deduplicated; the single-letter "a" is
		// left out with argument 1, and comparing sets makes order irrelevant.
		assertEquals(new HashSet<>(Arrays.asList("FOO", "BAR")),
			new HashSet<>(TextUtil.getKeyWords("Foo-bar, foo! a", 1)));
		assertEquals("'a','it''s'", TextUtil.formSQLSet(new String[] { "a", "it's" }));
		assertEquals("3,14", TextUtil.formSQLNumberSet(Arrays.asList(3, 14)));
		assertEquals("Abc", TextUtil.convert2Text("ABC", new java.util.HashMap<>()));
		assertEquals(2, TextUtil.countChar("a.b.", '.'));
	}

	@Test
	void rejectsNullAndMalformedInput() {
		assertThrows(IllegalArgumentException.class, () -> TextUtil.parseString(null, ","));
		assertThrows(IllegalArgumentException.class, () -> TextUtil.parseMap("a=1;b"));
		assertThrows(IllegalArgumentException.class, () -> TextUtil.replaceString("a", null, "b"));
		assertThrows(IllegalArgumentException.class, () -> TextUtil.match(null, "a"));
	}

	@Test
	void truncatesMatchesPrintsAndCodesHighBytes() {
		// The marker plus the last characters fill exactly the limit: 6 minus 2 leaves the four
		// characters "ghij".
		assertEquals("..ghij", TextUtil.truncateLongNames("abcdefghij", 6, ".."));
		assertEquals("..defg", TextUtil.truncateLongNames("abcdefg", 6, ".."));
		// Text matched by the prefix cannot be reused by the suffix, so "abcd" alone does not
		// match "abcd*bcd".
		assertFalse(TextUtil.match("abcd*bcd", "abcd", "*"));
		assertTrue(TextUtil.match("abcd*bcd", "abcdxbcd", "*"));

		java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
		Map<Object, Object> m = new java.util.HashMap<>();
		m.put("k", "val");
		TextUtil.printSortedMap("id", m, new java.io.PrintStream(buf, true));
		// Each entry prints as index, key, "v", value; the second check guards against the
		// separator appearing twice.
		assertTrue(buf.toString().contains("[0] k v val"), buf.toString());
		assertFalse(buf.toString().contains(" v  v "), buf.toString());

		// Bytes are read as unsigned, so 0xA9 gets its named entity and (byte) 0xE9, negative in
		// Java, still becomes &#233;.
		assertEquals("&copy;", TextUtil.getGlyph2HTMLCode((byte) 0xA9));
		assertEquals("&ndash;", TextUtil.getGlyph2HTMLCode((byte) 0x96, false));
		assertEquals("&#233;", TextUtil.getGlyph2HTMLCode((byte) 0xE9));
	}
}
