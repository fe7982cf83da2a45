/*
 * Exercises the configuration loader and its singleton manager against files written to a
 * temporary directory. The tests cover loading and reloading when the file's modification time
 * moves, whether each load closes the file it read, and whether the manager reports changes.
 */
package com.norrador.configuration;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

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
		// The test expects no reload when the file's time moves backwards, and a reload once that
		// time is later than the one already loaded.
		f.setLastModified(f.lastModified() - 60000);
		assertEquals("north", cfg.getProperties().getProperty("site"));
		f.setLastModified(System.currentTimeMillis() + 60000);
		assertEquals("south", cfg.getProperties().getProperty("site"));

		assertThrows(IllegalArgumentException.class, () -> new Configuration(dir.resolve("none").toString()));
		assertThrows(IllegalArgumentException.class, () -> cfg.setConfigurationFilename(null));
	}

	@Test
	void eachLoadClosesTheFileItRead() throws Exception {
		// Open descriptors are counted through this directory listing; where it does not exist the
		// assumption skips the test.
		File fds = new File("/proc/self/fd");
		assumeTrue(fds.isDirectory());
		File f = dir.resolve("open.properties").toFile();
		Files.writeString(f.toPath(), "site=east\n");
		int before = fds.list().length;
		Configuration cfg = new Configuration(f.getPath());
		ConfigurationManager mgr = ConfigurationManager.getInstance(f.getPath());
		for (int i = 0; i < 40; i++) {
			cfg.setConfigurationFilename(f.getPath());
			mgr.getProperties();
			mgr.getProperties(f.getPath());
		}
		// Forty rounds of three loads would leave at least forty extra descriptors if loads kept
		// files open; the bound still allows a few unrelated descriptors.
		assertTrue(fds.list().length - before < 40);
	}

	@Test
	void managerReportsChangesToItsFile() throws Exception {
		File f = dir.resolve("rt.properties").toFile();
		Files.writeString(f.toPath(), "mode=test\n");
		// Back-dating the file before the manager loads it gives the later touch a strictly newer
		// time to report.
		f.setLastModified(System.currentTimeMillis() - 60000);
		ConfigurationManager mgr = ConfigurationManager.getInstance(f.getPath());
		assertSame(mgr, ConfigurationManager.getInstance());
		assertEquals("test", mgr.getProperties().getProperty("mode"));
		assertFalse(mgr.configurationChanged());
		f.setLastModified(System.currentTimeMillis());
		assertTrue(mgr.configurationChanged());

		assertThrows(IllegalArgumentException.class, () -> mgr.setConfigurationFilename(dir.resolve("none").toString()));
		// Once switching to a missing file has failed, the no-argument getInstance is expected to
		// throw and the manager's properties to be empty.
		assertThrows(java.io.IOException.class, ConfigurationManager::getInstance);
		assertTrue(mgr.getProperties().isEmpty());
	}
}
