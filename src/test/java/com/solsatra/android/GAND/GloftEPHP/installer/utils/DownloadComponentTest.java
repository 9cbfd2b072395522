package com.solsatra.android.GAND.GloftEPHP.installer.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DataHandler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadComponentTest
{
	private static final String BASE = StandInServer.BASE + "/data/";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@BeforeClass
	public static void startServer() throws Exception
	{
		StandInServer.start();
	}

	@AfterClass
	public static void stopServer()
	{
		StandInServer.stop();
	}

	/**
	 * Callable once per test, since TemporaryFolder refuses to make "root" twice. Seeding Random
	 * with the size gives the same bytes for the same size.
	 */
	private byte[] serve(String name, int size) throws Exception
	{
		File root = temp.newFolder("root");
		DataHandler.setRoot(root);
		byte[] data = new byte[size];
		new Random(size).nextBytes(data);
		new File(root, "pack").mkdirs();
		Files.write(new File(root, "pack/" + name).toPath(), data);
		return data;
	}

	/**
	 * One tab-separated line per piece: index, "pack", name, offset, length, md5. The last piece
	 * is shorter: 40 KiB in 16 KiB pieces gives offsets 0, 16384 and 32768 with lengths 16384,
	 * 16384 and 8192. A size of 0 gives empty text.
	 */
	private static String list(String name, int size, int piece, String md5)
	{
		StringBuilder text = new StringBuilder();
		for(int i=0, offset=0; offset<size; i++, offset+=piece)
			text.append(i).append("\tpack\t").append(name).append('\t').append(offset).append('\t')
				.append(Math.min(piece, size - offset)).append('\t').append(md5).append('\n');
		return text.toString();
	}

	private DownloadComponent download(String listText) throws Exception
	{
		// Every line of one file must make a single component.
		ArrayList<DownloadComponent> components = DownloadComponent.fromList(listText, BASE, temp.newFolder("out").getPath(), 1);
		assertEquals(1, components.size());
		components.get(0).execute();
		return components.get(0);
	}

	@Test
	public void listedFileArrivesInRangedPiecesJoinedAndValid() throws Exception
	{
		// 200 KiB in 16 KiB pieces makes 12 full pieces and a last one of 8 KiB.
		byte[] data = serve("data.bin", 200 * 1024);
		File source = new File(DataHandler.getRoot(), "pack/data.bin");

		DownloadComponent c = download(list("data.bin", data.length, 16 * 1024, MD5.getMD5Checksum(source.getPath())));

		assertFalse(c.isFailed());
		assertArrayEquals(data, Files.readAllBytes(new File(c.getFilePath()).toPath()));
		assertTrue(MD5.isValidChecksum(c.getFilePath(), c.getMd5()));
		assertEquals(c.getSize(), c.getDownloadedBytes());
	}

	@Test
	public void onePieceIsMovedIntoPlace() throws Exception
	{
		byte[] data = serve("small.bin", 5000);

		DownloadComponent c = download(list("small.bin", data.length, data.length, "-"));

		assertArrayEquals(data, Files.readAllBytes(new File(c.getFilePath()).toPath()));
	}

	@Test
	public void fileTheServerLacksFails() throws Exception
	{
		serve("data.bin", 1000);

		// The listed size is 40 KiB, but the server has no such file.
		DownloadComponent c = download(list("missing.bin", 40 * 1024, 16 * 1024, "-"));

		assertTrue(c.isFailed());
		// A failed download leaves no file at its target path.
		assertFalse(new File(c.getFilePath()).exists());
	}

	@Test(expected = IllegalArgumentException.class)
	public void lineWithFiveFieldsIsRefused()
	{
		// The md5 field is missing, so there are five fields where six are needed.
		FileEntry.parse("0\tpack\tdata.bin\t0\t100");
	}
}
