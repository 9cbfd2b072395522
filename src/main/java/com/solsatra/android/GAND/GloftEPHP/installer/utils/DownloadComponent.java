/*
 * Represents one remote file described by one or more list lines, downloads it with a Downloader
 * and joins the pieces into a single file whose path and MD5 come from the first entry. fromList
 * builds the components, execute blocks until the download ends, and meanwhile other threads read
 * getDownloadedBytes and isFailed or call stop.
 */
package com.solsatra.android.GAND.GloftEPHP.installer.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class DownloadComponent
{
	private final String url;
	private final String dir;
	private final Vector<FileEntry> files;
	private final int connections;
	private Downloader downloader;
	private long downloadedBytes;
	private boolean failed;

	public DownloadComponent(String url, String dir, Vector<FileEntry> files, int connections)
	{
		this.url = url;
		this.dir = dir;
		this.files = files;
		this.connections = connections;
	}

	// downloads the file's pieces and joins them; blocks until done
	public void execute()
	{
		new File(dir).mkdirs();
		downloader = new Downloader(url, dir, files, connections, getSize());
		downloader.startDownload();
		// The loop also exits when stop sets failed, including after an interrupt; progress is
		// copied every 100 ms.
		while(!downloader.complete && !downloader.failed && !failed)
		{
			downloader.checkProgress();
			downloadedBytes = downloader.getDownloadedBytes();
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException ex)
			{
				stop();
			}
		}
		downloadedBytes = downloader.getDownloadedBytes();
		// Pieces are joined only after a full download that was not stopped.
		if(downloader.failed)
			failed = true;
		else if(!failed)
			JoinFiles.join(dir, files.get(0), getSize(), downloader.getSectionCount());
	}

	public long getSize()
	{
		long size = 0;
		for(int i=0;i<files.size();i++)
			size += files.get(i).getSize();
		return size;
	}

	public long getDownloadedBytes()
	{
		return downloadedBytes;
	}

	public boolean isFailed()
	{
		return failed;
	}

	public String getFilePath()
	{
		FileEntry fe = files.get(0);
		// Folder separators are normalized: a folder written as .\data\pak gives
		// dir/data/pak/name.
		return dir+"/"+ fe.getFolder().replace(".\\\\","").replace(".\\","").replace("\\","/")+"/"+fe.getName();
	}

	public String getMd5()
	{
		return files.get(0).getMd5();
	}

	public void stop()
	{
		failed = true;
		if(downloader != null)
			downloader.stopSections();
	}

	// one component per remote file: consecutive lines with the same folder and name
	public static ArrayList<DownloadComponent> fromList(String listText, String baseUrl, String dir, int connections)
	{
		ArrayList<DownloadComponent> components = new ArrayList<DownloadComponent>();
		Vector<FileEntry> files = null;
		for(String line : listText.split("\r?\n"))
		{
			if(line.trim().length() == 0)
				continue;
			FileEntry fe = FileEntry.parse(line);
			// A new component starts whenever the folder or name differs from the current group's
			// first entry, so a line for a file seen earlier but not just before starts a second
			// component.
			if(files == null || !files.get(0).getFolder().equals(fe.getFolder()) || !files.get(0).getName().equals(fe.getName()))
			{
				files = new Vector<FileEntry>();
				// The URL uses the folder as written: folder "." gives baseUrl plus name, and
				// folder "data" gives baseUrl + "data/" + name.
				String path = fe.getFolder().equals(".") ? fe.getName() : fe.getFolder() + "/" + fe.getName();
				components.add(new DownloadComponent(baseUrl + path, dir, files, connections));
			}
			files.add(fe);
		}
		return components;
	}
}
