/*
 * Checks that DataList and DataMap wrap each added value in a DataElement with the matching hint,
 * and that they refuse nulls.
 */
package com.norrador.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DataListMapTest {

	@Test
	void listAndMapWrapEachValueInAnElement() {
		DataList list = new DataList();
		list.add(3);
		list.add(2.5);
		list.add("x");
		// Each primitive or String passed to add becomes its own element, so the four adds give
		// four typed entries.
		list.add(true);
		assertEquals(4, list.size());
		assertEquals("INTEGER", list.get(0).getHint());
		assertEquals(2.5, list.get(1).doubleValue());
		assertEquals("x", list.get(2).toString());
		assertTrue(list.get(3).booleanValue());
		assertThrows(IllegalArgumentException.class, () -> list.add((String) null));

		DataMap map = new DataMap();
		map.put("age", 61);
		map.put("name", "Smith");
		// Putting an existing key replaces its element: the size stays 2 and age reads 62.
		map.put("age", 62);
		assertEquals(2, map.size());
		assertEquals(62, map.get("age").intValue());
		assertEquals("Smith", map.get("name").toString());
		// A null key or a null value is refused.
		assertThrows(IllegalArgumentException.class, () -> map.put(null, 1));
		assertThrows(IllegalArgumentException.class, () -> map.put("k", (String) null));
	}

	@Test
	void mapStoresAListOfStringsAsAList() {
		DataMap map = new DataMap();
		// A List of strings is stored with the list hint, not as a plain object.
		map.put("leads", Arrays.asList("I", "II"));
		assertEquals("LIST<STRING>", map.get("leads").getHint());
		assertEquals(Arrays.asList("I", "II"), map.get("leads").getListString());
	}
}
