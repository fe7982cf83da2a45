package com.norrador.configuration;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurationTest {

	@TempDir
	Path dir;

	@Test
	void loadsTheFileAndReloadsItWhenItsTimeChanges() throws Exception {
		File f = dir.resolve("app.properties").toFile();
		Files.writeString(f.toPath(), "site=north\n");
		Configuration cfg = new Configuration(f.getPath());
		assertEquals("north", cfg.getProperties().getProperty("site"));

		Files.writeString(f.toPath(), "site=south\n");
		f.setLastModified(f.lastModified() - 60000);
		assertEquals("north", cfg.getProperties().getProperty("site"));
		f.setLastModified(System.currentTimeMillis() + 60000);
		assertEquals("south", cfg.getProperties().getProperty("site"));

		assertThrows(IllegalArgumentException.class, () -> new Configuration(dir.resolve("none").toString()));
		assertThrows(IllegalArgumentException.class, () -> cfg.setConfigurationFilename(null));
	}

	@Test
	void managerReportsChangesToItsFile() throws Exception {
		File f = dir.resolve("rt.properties").toFile();
		Files.writeString(f.toPath(), "mode=test\n");
		f.setLastModified(System.currentTimeMillis() - 60000);
		ConfigurationManager mgr = ConfigurationManager.getInstance(f.getPath());
		assertSame(mgr, ConfigurationManager.getInstance());
		assertEquals("test", mgr.getProperties().getProperty("mode"));
		assertFalse(mgr.configurationChanged());
		f.setLastModified(System.currentTimeMillis());
		assertTrue(mgr.configurationChanged());

		assertThrows(IllegalArgumentException.class, () -> mgr.setConfigurationFilename(dir.resolve("none").toString()));
		assertThrows(java.io.IOException.class, ConfigurationManager::getInstance);
		assertTrue(mgr.getProperties().isEmpty());
	}
}
