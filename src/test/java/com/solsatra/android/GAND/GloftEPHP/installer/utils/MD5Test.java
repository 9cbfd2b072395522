package com.solsatra.android.GAND.GloftEPHP.installer.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class MD5Test
{
	@Test
	public void checksumMatchesOnlyTheFilesOwnDigest() throws Exception
	{
		File file = File.createTempFile("md5", ".bin");
		file.deleteOnExit();
		Files.write(file.toPath(), "abc".getBytes(StandardCharsets.US_ASCII));

		// This is the lowercase hex MD5 of the three bytes "abc".
		assertTrue(MD5.isValidChecksum(file.getPath(), "900150983cd24fb0d6963f7d28e17f72"));
		assertFalse(MD5.isValidChecksum(file.getPath(), "d41d8cd98f00b204e9800998ecf8427e"));
		// A missing file gives false rather than an exception.
		assertFalse(MD5.isValidChecksum(file.getPath() + ".missing", "900150983cd24fb0d6963f7d28e17f72"));
	}
}
