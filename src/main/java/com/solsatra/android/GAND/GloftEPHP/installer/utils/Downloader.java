/*
 * Splits a list of indexed file entries into download sections and runs them as a batch. The
 * constructor or setFiles calls prepare, which resolves the URL once so every section uses the
 * final address, then groups runs of consecutive indices up to a size cap. startDownload launches
 * the first five sections. The caller must then poll checkProgress repeatedly: it retries failed
 * sections, launches one queued section per call, and sets complete or failed. Any error is
 * reported to the installer by number and sets failed, which blocks startDownload and makes
 * checkProgress stop every section.
 */
package com.solsatra.android.GAND.GloftEPHP.installer.utils;

import java.util.ArrayList;
import java.util.Vector;

public final class Downloader implements Downloadable2
{
	private final int maxBlockSize = 1 * 1024 * 1024;
	public String url = "";
	public String directory = "";
	public long size = 0; //in bytes
	public int connections = 0;
	public boolean complete;
	public boolean failed;
	/**
	 * Entries in download order; grouping relies on their indices, so a gap in the indices always
	 * starts a new section.
	 */
	Vector<FileEntry> files;
	ArrayList<Section> sections;
	private int sectionCount = 0;
	/**
	 * Number of sections launched so far, which is also the index of the next section to start;
	 * retried sections are not counted again.
	 */
	private int startedCount = 0;
	/**
	 * Static, so it is shared by every instance; prepare clears it.
	 */
	public static boolean paused = false;	

	/**
	 * Construction already plans the sections and opens a network connection to resolve url; a
	 * null or empty list sets failed instead of throwing.
	 */
	public Downloader(String url,String directory, Vector<FileEntry> files, int connections, long size)
	{
		this.connections = connections;
		this.files = files;
		this.url = url;
		this.directory = directory;
		this.size = size;
		try
		{
			prepare();
		}
		catch (Exception ex)
		{
			com.solsatra.android.GAND.GloftEPHP.installer.GameInstaller.addErrorNumber(551);
			failed=true;
		}			
	}

	private void setConnections(int n)
	{
		this.connections = n;
	}

	private void splitSections(long max_block_size)
	{
		sections = new ArrayList<Section>();
		sectionCount = 0;
		if(files.size() == 0) return;
		int key = files.get(0).getIndex();
		int start = start = files.get(0).getSize();
		Vector<FileEntry> sct = new Vector<FileEntry>();
		sct.add(files.get(0));
		HttpClient fc = new HttpClient();
		url = fc.resolveUrl(url);
		fc.close();
		// group consecutive entries into sections until the block size is reached
		for(int i=1;i<files.size();i++)
		{
			if(key+1 == files.get(i).getIndex() && start < max_block_size)
			{
				sct.add(files.get(i));
				start += files.get(i).getSize();
			}
			else
			{
				Section section = new Section(url,directory,sct,connections,sections.size());
				sections.add(section);
				sectionCount++;
				sct = new Vector<FileEntry>();
				sct.add(files.get(i));
				start = files.get(i).getSize();
			}
			key = files.get(i).getIndex();
		}
		Section section = new Section(url,directory,sct,connections,sections.size());
		sections.add(section);
		sectionCount++;        

		for(int i=0;i<sectionCount;i++)
		{
			for(int j=0;j<sections.get(i).getFiles().size();j++)
			{
			}
		}        
	}

	private void planSections()
	{
		startedCount = 0;
		// a fifth of the total size, capped at 20 MB
		long max_block_size = size / 5;
		// Cap example: a size of 50 MB gives 10 MB, while 200 MB gives 40 MB, which is cut to 20
		// MB.
		max_block_size = (long)(1 * 1024 * 1024)*20 < max_block_size ? (long)(1 * 1024 * 1024)*20 : max_block_size;
		sections = new ArrayList<Section>();
		sectionCount = 0;
		if(files.size() == 0) return;
		int key = files.get(0).getIndex();
		int start = start = files.get(0).getSize();
		Vector<FileEntry> sct = new Vector<FileEntry>();
		sct.add(files.get(0));
		HttpClient fc = new HttpClient();
		url = fc.resolveUrl(url);
		fc.close();
		for(int i=1;i<files.size();i++)
		{
			// A section closes when the index breaks the run or the running total has reached the
			// cap. The check runs before the file is added, so a section can pass the cap by one
			// file: with a 10 MB cap and consecutive files of 6, 6 and 3 MB, the sections are [6,
			// 6] and [3].
			if(key+1 == files.get(i).getIndex() && start < max_block_size)
			{
				sct.add(files.get(i));
				start += files.get(i).getSize();
			}
			else
			{
				// Section ids follow list position: 0, 1, 2 and so on.
				Section section = new Section(url,directory,sct,connections,sections.size());
				sections.add(section);
				sectionCount++;
				sct = new Vector<FileEntry>();
				sct.add(files.get(i));
				start = files.get(i).getSize();
			}
			key = files.get(i).getIndex();
		}
		Section section = new Section(url,directory,sct,connections,sections.size());
		sections.add(section);
		sectionCount++;        

		for(int i=0;i<sectionCount;i++)
		{
			for(int j=0;j<sections.get(i).getFiles().size();j++)
			{
			}
		}
	}

	private String getJoinedFilePath()
	{
		return directory+"/joinedFile.zip";
	}

	private int getTotalSize()
	{
		int ret = 0;
		for(int i=0;i<sectionCount;i++)
			ret+=sections.get(i).getSize();
		return ret;
	}

	private static void pause()
	{
		paused = true;
	}

	private static void resume()
	{
		paused = false;
	}    
    
	public final void prepare() throws Exception
	{
		if(files==null || files.size()<=0)
			throw new Exception();
		planSections();
		complete = false;
		paused = false;
        
	}

	public final void setFiles(Vector<FileEntry> f)
	{
		this.files = f;
		failed = false;
		try
		{
			prepare();
		}
		catch (Exception ex)
		{
			com.solsatra.android.GAND.GloftEPHP.installer.GameInstaller.addErrorNumber(552);
			failed = true;
		}				
	}

	public final void startDownload()
	{
		if(!failed)
		{
			try
			{
				// At most five sections start here; the rest wait for checkProgress.
				int startCount = sectionCount<5?sectionCount:5;
				for(int i=0;i<startCount;i++)
				{
					sections.get(i).start();
					startedCount++;
				}
			}
			catch (Exception ex)
			{
                com.solsatra.android.GAND.GloftEPHP.installer.GameInstaller.addErrorNumber(553);
				failed = true;
			}
		}
	}

	public final void checkProgress()
	{
		int failedCount = 0;
		int completeCount = 0;
		
		if(failed)
			stopSections();
		else
		{
			for(int i=0;i<sectionCount;i++)
			{
				if(sections.get(i).isFailed())
				{
					// restart a failed section while retries are allowed
					if(sections.get(i).canRetry())
					{
						sections.get(i).stopDownload();
						// The failed section is replaced in place by a new Section built from the
						// old one and started at once; it still counts in startedCount.
						sections.set(i,new Section(sections.get(i)));
						sections.get(i).start();
					}
					else
					{
						failedCount++;
					}
				}
				else if(sections.get(i).isCompleted())
									completeCount++;
			} 
			// The batch fails only once every section has finished and at least one has run out of
			// retries; until then, exhausted failures just wait.
			if(failedCount>0 && failedCount+completeCount == sectionCount )
			{
				failed = true;
				stopSections();
			}
			else
			{
				// keep at most five sections running at once
				if(startedCount-(failedCount+completeCount)<5 && startedCount < sectionCount)
				{
					// startedCount minus finished sections approximates how many are running. Only
					// one new section starts per call, so the polling rate sets how fast the queue
					// drains.
					sections.get(startedCount).start();
					startedCount++;
				}
            
				// Reached only when no section has exhausted its retries, so complete means every
				// section completed.
				if(failedCount+completeCount >= sectionCount)
					complete = true;
			}
		}
	}

	/**
	 * Stops every created section, including those never started; an exception marks the whole
	 * batch failed.
	 */
	public final void stopSections()
	{
    try
    {
		for(int i=0;i<sections.size();i++)
			if(sections.get(i)!=null)
				sections.get(i).stopDownload();
    }  catch (Exception ex)
		{
			com.solsatra.android.GAND.GloftEPHP.installer.GameInstaller.addErrorNumber(554);
			failed = true;
		}
	}

	public final int getSectionCount()
	{
		return sectionCount;
	}

	public final long getDownloadedBytes()
	{
		long ret = 0;
		for(int i=0;i<sectionCount;i++)
			ret += sections.get(i).getDownloadedSize();
		return ret;
	}
}
