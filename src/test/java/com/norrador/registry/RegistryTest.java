/*
 * Tests that Registry reads its handler entries from properties in two layouts, one single key or
 * numbered keys, from a Properties object or a file, and that a file-backed registry detects a
 * newer file and reloads it when refresh is called.
 */
package com.norrador.registry;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RegistryTest {

	@Test
	void readsBothLayoutsOfProperties() {
		Properties single = new Properties();
		// Single layout: one key, registry.property.<name>, holding semicolon-separated
		// id:classname tokens.
		single.setProperty("registry.property.ECG", "xml:XmlHandler;XML reader;scp:ScpHandler;SCP reader");
		Registry reg = new Registry("ECG", single);
		assertEquals("XmlHandler", reg.getHandlerClassname("xml"));
		// In this layout the descriptor is expected to be "None Available", while an unknown id
		// gives a null class name and "Handler Not Found".
		assertEquals("None Available", reg.getHandlerDescriptor("xml"));
		assertNull(reg.getHandlerClassname("pdf"));
		assertEquals("Handler Not Found", reg.getHandlerDescriptor("pdf"));

		Properties indexed = new Properties();
		// Indexed layout: numbered keys under the DEFAULT name. Index 2 is missing, so reading
		// stops there and entry 3 is never loaded, which leaves two entries.
		indexed.setProperty("registry.property.DEFAULT.0", "xml:XmlHandler;XML reader");
		indexed.setProperty("registry.property.DEFAULT.1", "scp:ScpHandler");
		indexed.setProperty("registry.property.DEFAULT.3", "pdf:PdfHandler");
		reg = new Registry(indexed);
		assertEquals("DEFAULT", reg.getName());
		assertEquals(2, reg.getList().size());
		assertEquals("XmlHandler", reg.getHandlerClassname("xml"));
		assertEquals("XML reader", reg.getHandlerDescriptor("xml"));
		assertEquals("ScpHandler", reg.getHandlerClassname("scp"));

		Properties renamed = new Properties();
		renamed.setProperty("registry.property.DEFAULT", "a:A;b:B;c:C");
		// New properties replace the old entries completely, so "xml" no longer resolves.
		reg.setProperties(renamed);
		assertEquals(3, reg.getEntries().size());
		assertNull(reg.getHandlerClassname("xml"));
		assertThrows(IllegalArgumentException.class, () -> new Registry("X", (Properties) null));
		Registry r = reg;
		assertThrows(IllegalArgumentException.class, () -> r.getHandlerClassname(null));
	}

	@Test
	void loadsFromAFileAndRefreshesWhenItChanges(@TempDir Path dir) throws Exception {
		File f = dir.resolve("reg.properties").toFile();
		Files.writeString(f.toPath(), "registry.property.ECG=xml:XmlHandler\n");
		// The file is backdated a minute so that the later rewrite gets a clearly newer timestamp.
		f.setLastModified(System.currentTimeMillis() - 60000);
		Registry reg = new Registry("ECG", f.getPath());
		assertFalse(reg.hasChanged());
		assertEquals("XmlHandler", reg.getHandlerClassname("xml"));

		Files.writeString(f.toPath(), "registry.property.ECG=xml:NewHandler\n");
		f.setLastModified(System.currentTimeMillis());
		// hasChanged compares the file's modification time, and refresh reloads the entries and
		// clears the flag.
		assertTrue(reg.hasChanged());
		reg.refresh();
		assertFalse(reg.hasChanged());
		assertEquals("NewHandler", reg.getHandlerClassname("xml"));

		assertThrows(java.io.IOException.class, () -> new Registry("ECG", dir.resolve("none").toString()));
		// A registry built from Properties alone reports that it has changed.
		assertTrue(new Registry(new Properties()).hasChanged());
	}
}
