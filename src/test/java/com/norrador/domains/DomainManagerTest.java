/*
 * Checks that the domain manager turns the "id:name|id:name" map property into lookups by id,
 * accepts added domains and stays empty without the property. It also checks that its main prints
 * a domain count and the entries read from a properties file.
 */
package com.norrador.domains;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.norrador.Output;

class DomainManagerTest {

	@Test
	void mapsDomainIdsToNamesFromTheProperty(@TempDir Path dir) throws Exception {
		Properties p = new Properties();
		p.setProperty("ccsi.site.domain.map", "100:North|200:South");
		DomainManager mgr = new DomainManager(p);
		assertEquals("North", mgr.getName("100"));
		assertTrue(mgr.containsDomain("200"));
		assertFalse(mgr.containsDomain("300"));
		assertEquals(2, mgr.getDomainIDs().size());
		mgr.addDomain("300", "East");
		assertTrue(mgr.getDomainNames().contains("East"));
		assertTrue(new DomainManager(new Properties()).getDomainIDs().isEmpty());

		Path f = dir.resolve("domains.properties");
		Files.writeString(f, "ccsi.site.domain.map=100:North|200:South\n");
		// Standard output is captured so that the printed summary can be searched.
		String out = Output.of(() -> DomainManager.main(new String[] { f.toString() }));
		assertTrue(out.contains("2 Domains"), out);
		assertTrue(out.contains("200:South"), out);
	}
}
