/*
 * Downloads one byte range of a remote file into dir/section.<index> on its own thread, starting
 * at done so a retry copy keeps what already arrived. The range starts at the first entry's offset
 * and spans the sizes of all its entries; the owner polls isFailed, isCompleted and
 * getDownloadedSize, and builds a retry with the copy constructor while canRetry holds.
 */
package com.solsatra.android.GAND.GloftEPHP.installer.utils;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Vector;

public class Section extends Thread
{
	private static final int MAX_RETRIES = 3;

	private final String url;
	private final String dir;
	private final Vector<FileEntry> files;
	private final int connections;
	private final int index;
	private final long start;
	private final long length;
	private final int retries;
	private volatile long done;
	private volatile boolean failed;
	private volatile boolean stopped;
	private HttpClient client;

	public Section(String url, String dir, Vector<FileEntry> files, int connections, int index)
	{
		this(url, dir, files, connections, index, 0, 0);
	}

	// the copy started after a failure: it resumes where the failed one stopped
	public Section(Section s)
	{
		this(s.url, s.dir, s.files, s.connections, s.index, s.done, s.retries + 1);
		// Each retry also raises HttpClient's shared connection timeout.
		HttpClient.incrementConnectionTimeout();
	}

	private Section(String url, String dir, Vector<FileEntry> files, int connections, int index, long done, int retries)
	{
		this.url = url;
		this.dir = dir;
		this.files = files;
		this.connections = connections;
		this.index = index;
		this.done = done;
		this.retries = retries;
		this.start = files.get(0).getOffset();
		long total = 0;
		for(int i=0;i<files.size();i++)
			total += files.get(i).getSize();
		this.length = total;
	}

	@Override
	public void run()
	{
		try
		{
			client = new HttpClient();
			// Requests only what is missing: with length 1000 and done 400, the last argument is
			// 599.
			InputStream in = client.openRangeStream(url, done, start, length - done - 1);
			RandomAccessFile out = new RandomAccessFile(dir + "/section." + index, "rw");
			try
			{
				// Truncating to done drops any bytes past the counted position, so writing resumes
				// right after the counted ones.
				out.setLength(done);
				out.seek(done);
				byte[] buffer = new byte[8192];
				while(!stopped && done < length)
				{
					while(Downloader.paused && !stopped)
						Thread.sleep(100);
					// Reads never go past length, so the section file ends exactly at its size.
					int read = in.read(buffer, 0, (int)Math.min(buffer.length, length - done));
					if(read < 0)
						break;
					out.write(buffer, 0, read);
					done += read;
				}
			}
			finally
			{
				out.close();
				in.close();
			}
			// A stream that ends early counts as a failure, which makes the section eligible for a
			// retry.
			if(done < length)
				failed = true;
		}
		catch (Exception ex)
		{
			failed = true;
		}
	}

	public boolean canRetry()
	{
		return retries < MAX_RETRIES;
	}

	public void stopDownload()
	{
		stopped = true;
		// The local copy avoids a second read of the field between the null test and close.
		HttpClient c = client;
		if(c != null)
			c.close();
	}

	public Vector<FileEntry> getFiles()
	{
		return files;
	}

	public long getSize()
	{
		return length;
	}

	public boolean isFailed()
	{
		return failed;
	}

	public boolean isCompleted()
	{
		return done == length;
	}

	public long getDownloadedSize()
	{
		return done;
	}
}
