/*
 * Checks that Name assembles full, formal and short forms from its parts, and that missing parts
 * leave no stray separators.
 */
package com.norrador.patients;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NameTest {

	@Test
	void printsTheNameInFourFormats() {
		Name n = new Name();
		// setName splits a "Last, First" string into surname and given name.
		n.setName("Smith, John");
		n.setPrefix("Dr");
		n.setMI("Q");
		n.setSuffix("Jr");
		assertEquals("Dr John Q Smith Jr", n.getFullname());
		assertEquals("Dr Smith, John Q Jr", n.getFormalFullname());
		assertEquals("John Smith", n.getShortFullname());
		assertEquals("Smith, John", n.getShortFormalFullname());

		Name only = new Name();
		only.setFirst("John");
		// With only a first name, the short formal form has no dangling comma, and an empty Name
		// prints as an empty string.
		assertEquals("John", only.getShortFormalFullname());
		assertEquals("", new Name().getFullname());
	}
}
