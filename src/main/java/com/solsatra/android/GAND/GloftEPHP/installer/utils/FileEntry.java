package com.solsatra.android.GAND.GloftEPHP.installer.utils;

public class FileEntry
{
	private final int index;
	private final String folder;
	private final String name;
	private final long offset;
	private final int size;
	private final String md5;

	public FileEntry(int index, String folder, String name, long offset, int size, String md5)
	{
		this.index = index;
		this.folder = folder;
		this.name = name;
		this.offset = offset;
		this.size = size;
		this.md5 = md5;
	}

	// one line of files.txt: index, folder, name, offset, size and md5, separated by tabs
	public static FileEntry parse(String line)
	{
		// Limit -1 keeps trailing empty fields, so a line ending in a tab still gives six fields
		// rather than five and passes the count check.
		String[] fields = line.split("\t", -1);
		if(fields.length != 6)
			throw new IllegalArgumentException("expected 6 fields: " + line);
		// Only the numeric fields and md5 are trimmed; folder and name keep any spaces. A bad
		// number throws NumberFormatException.
		return new FileEntry(Integer.parseInt(fields[0].trim()), fields[1], fields[2],
				Long.parseLong(fields[3].trim()), Integer.parseInt(fields[4].trim()), fields[5].trim());
	}

	public int getIndex()
	{
		return index;
	}

	public String getFolder()
	{
		return folder;
	}

	public String getName()
	{
		return name;
	}

	public long getOffset()
	{
		return offset;
	}

	public int getSize()
	{
		return size;
	}

	public String getMd5()
	{
		return md5;
	}
}
