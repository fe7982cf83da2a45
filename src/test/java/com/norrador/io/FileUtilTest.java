/*
 * Exercises the file helpers inside a JUnit temporary directory: copying, moving and gzip round
 * trips, directory listing, search and counting, object serialization, classpath resources and the
 * overwrite flag. Each case writes its own files and then checks the results through both the
 * helpers and java.nio, so each assertion compares the helper against an independent read.
 */
package com.norrador.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilTest {

	@TempDir
	Path dir;

	/**
	 * Builds an absolute path string inside the temporary directory, because the helpers take
	 * string paths.
	 */
	String path(String name) {
		return dir.resolve(name).toString();
	}

	@Test
	void copiesMovesAndCompressesFiles() throws Exception {
		// The values i % 17 repeat 0 to 16 across 1000 bytes, so any dropped, reordered or
		// truncated byte shows up in the array comparisons.
		byte[] data = new byte[1000];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i % 17);
		Files.write(dir.resolve("a.dat"), data);

		assertTrue(FileUtil.copyFile(path("a.dat"), path("b.dat")));
		assertArrayEquals(data, Files.readAllBytes(dir.resolve("b.dat")));
		// After a move, the source must be gone and the destination must hold the same bytes.
		assertTrue(FileUtil.moveFile(path("b.dat"), path("c.dat")));
		assertFalse(new File(path("b.dat")).exists());
		assertArrayEquals(data, Files.readAllBytes(dir.resolve("c.dat")));

		// The final true allows overwriting an existing file. The written file holds compressed
		// bytes that unGZipBytes restores exactly.
		assertTrue(FileUtil.copyToGZipFile(path("a.dat"), path("a.gz"), true));
		assertArrayEquals(data, FileUtil.unGZipBytes(Files.readAllBytes(dir.resolve("a.gz"))));
		byte[] gz = FileUtil.gzipFile2Bytes(path("a.dat"));
		assertArrayEquals(data, FileUtil.unGZipBytes(FileUtil.gzipBytes(data)));
		assertTrue(FileUtil.gzipBytes2File(gz, path("d.dat"), true));
		assertArrayEquals(data, Files.readAllBytes(dir.resolve("d.dat")));

		// A missing source raises IllegalArgumentException rather than returning false, an empty
		// array cannot be gzipped, and plain bytes fed to unGZipBytes fail with IOException.
		assertThrows(IllegalArgumentException.class, () -> FileUtil.copyFile(path("none"), path("x")));
		assertThrows(IllegalArgumentException.class, () -> FileUtil.gzipBytes(new byte[0]));
		assertThrows(java.io.IOException.class, () -> FileUtil.unGZipBytes(data));
	}

	@Test
	void listsAndSearchesADirectory() throws Exception {
		for (String n : new String[] { "r1.XML", "r2.xml", "note.txt" })
			Files.writeString(dir.resolve(n), n);
		// Directory arguments carry a trailing separator because returned paths are expected to be
		// that string with the file name appended.
		String d = dir.toString() + File.separator;
		assertTrue(FileUtil.directoryExists(d));
		assertEquals(3, FileUtil.getFileList(d).length);
		// Suffix and prefix matching ignore case: ".xml" matches both r1.XML and r2.xml, and "R"
		// matches both r-files.
		assertEquals(2, FileUtil.getFileListEndsWith(d, ".xml").length);
		assertEquals(2, FileUtil.getFileListStartsWith(d, "R").length);
		assertArrayEquals(new String[] { "note.txt" }, FileUtil.getFileListContains(d, "note"));
		// Substring matching is case-sensitive, and a search with no hits returns null instead of
		// an empty array.
		assertNull(FileUtil.getFileListContains(d, "NOTE"));
		assertEquals(3, FileUtil.countFiles(d, false));
		assertEquals(2, FileUtil.countFilesEndsWith(d, ".XML", false));
		// The suffix needs no leading dot, and results are full paths.
		ArrayList<String> found = new ArrayList<>(FileUtil.findFilesEndsWith(d, "txt", false));
		assertEquals(Arrays.asList(d + "note.txt"), found);
		assertEquals(3, FileUtil.findFiles(d, false).size());
		// A directory that does not exist gives null.
		assertNull(FileUtil.getFileList(d + "none"));
	}

	@Test
	void savesAndLoadsGzippedObjectsAndClasspathResources() throws Exception {
		ArrayList<Integer> beats = new ArrayList<>(Arrays.asList(400, 820, 1230));
		assertTrue(FileUtil.serializeGZIPObject(path("beats.gz"), beats));
		assertEquals(beats, FileUtil.deserializeGZIPObject(path("beats.gz")));
		// Reading a missing object file returns null rather than throwing.
		assertNull(FileUtil.deserializeGZIPObject(path("none.gz")));

		try (InputStream in = FileUtil.getJarInputStream(this, "com/norrador/io/FileUtil.class")) {
			// A class file starts with the magic byte 0xCA, so reading it shows the resource was
			// found on the classpath.
			assertEquals(0xCA, in.read());
		}
	}

	@Test
	void keepsAnExistingDestinationUnlessToldToOverwrite() throws Exception {
		Files.writeString(dir.resolve("src.txt"), "new");
		Files.writeString(dir.resolve("dst.txt"), "old");
		byte[] gz = FileUtil.gzipBytes("new".getBytes());
		// With overwrite set to false, each writer returns false and leaves the old destination
		// content in place.
		assertFalse(FileUtil.copyFile(path("src.txt"), path("dst.txt"), false));
		assertFalse(FileUtil.copyToGZipFile(path("src.txt"), path("dst.txt"), false));
		assertFalse(FileUtil.gzipBytes2File(gz, path("dst.txt"), false));
		assertEquals("old", Files.readString(dir.resolve("dst.txt")));
		assertTrue(FileUtil.gzipBytes2File(gz, path("dst.txt"), true));
		assertEquals("new", Files.readString(dir.resolve("dst.txt")));
	}

	@Test
	void recursesIntoSubdirectories() throws Exception {
		Files.createDirectories(dir.resolve("a/b"));
		Files.createDirectories(dir.resolve("empty"));
		Files.writeString(dir.resolve("top.xml"), "1");
		Files.writeString(dir.resolve("a/one.xml"), "2");
		Files.writeString(dir.resolve("a/b/two.txt"), "3");
		String d = dir.toString() + File.separator;
		// getDirectoryList returns bare names and includes empty directories. The order is not
		// fixed, so the array is sorted before comparing.
		String[] dirs = FileUtil.getDirectoryList(d);
		Arrays.sort(dirs);
		assertArrayEquals(new String[] { "a", "empty" }, dirs);
		// Recursion counts only regular files (top.xml, a/one.xml and a/b/two.txt), never the
		// directories themselves.
		assertEquals(3, FileUtil.findFiles(d, true).size());
		assertTrue(FileUtil.findFiles(d, true).contains(d + "a" + File.separator + "b" + File.separator + "two.txt"));
		assertEquals(3, FileUtil.countFiles(d, true));
		assertEquals(2, FileUtil.findFilesEndsWith(d, ".xml", true).size());
		assertEquals(2, FileUtil.countFilesEndsWith(d, ".XML", true));
	}
}
