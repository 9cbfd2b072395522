/*
 * Concatenates the downloaded parts dir/section.0 through section.(sct-1), in order, into one
 * output file, deleting each part after copying it. The target is dir/joinedFile.zip when no entry
 * is given; otherwise it is the entry's folder and name under dir, with backslash separators
 * converted. Every exception is swallowed, so a failed join shows only as a missing or short file.
 */
package com.solsatra.android.GAND.GloftEPHP.installer.utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class JoinFiles implements Downloadable2
{
	/**
	 * Copy chunk of 512 KB.
	 */
	static final int BUFFER_SIZE = 0x80000;
	static long totalSize = 0;
	static int sectionCount = 0;
	
	public static void join(String dir ,long size,int sct)
	{
		JoinFiles.join(dir,null,size,sct);
	}

	private static boolean isInsideDirectory(String dir, File target) throws IOException
	{
		// Canonical paths resolve ".." and links; the trailing separator keeps a sibling such as
		// dir2 from matching dir.
		String base = new File(dir).getCanonicalPath();
		if(!base.endsWith(File.separator))
			base += File.separator;
		return target.getCanonicalPath().startsWith(base);
	}

	public static void join(String dir , FileEntry fe, long size,int sct)
	{
		String s = (fe==null)?dir+"/joinedFile.zip":(dir+"/"+ fe.getFolder().replace(".\\\\","").replace(".\\","").replace("\\","/")+"/"+fe.getName());
        byte buffer[][] = new byte[2][];
        buffer[0] = new byte[BUFFER_SIZE];
        try
        {
		totalSize = size;
		sectionCount = sct;
		FileOutputStream fop = null;
		File temp = new File(s);
		// An entry path that escapes dir ends the join with nothing written.
		if(fe!=null && !isInsideDirectory(dir,temp))
			return;
		temp.getParentFile().mkdirs();
    
		if(sct>0)
		{
			temp.createNewFile();           
			fop = new FileOutputStream(s);
		}
		for(int i=0;i<sct;i++)
		{
			File temp1 = new File(dir+"/section."+i);      
			// a single section is simply moved into place
			if(sct==1)
			{
				fop.close();
				temp1.renameTo(temp);
				return;
			}
			FileInputStream fi = new FileInputStream(temp1);
     	BufferedInputStream bif = new BufferedInputStream(fi);
      DataInputStream di = new DataInputStream(bif);
			long curReadSize = 0;
			long max = di.available();
			while(curReadSize < max)
      {
          int len = (int)(max - curReadSize);
          if(len > BUFFER_SIZE)
              len = BUFFER_SIZE;
          // Full chunks reuse the fixed buffer; the final partial chunk gets a buffer of exactly
          // its length, because readFully fills the whole array.
          if(len == BUFFER_SIZE)
          {
              di.readFully(buffer[0]);
              fop.write(buffer[0]);
          }
          else
          {
              buffer[1] = new byte[len];
              di.readFully(buffer[1]);
              fop.write(buffer[1]);
          }
          curReadSize += len;
      }
			fi.close();
      bif.close();
			di.close();
			temp1.delete();
	}
			fop.close();
			System.gc();
        }  catch (Exception ex)
		{
        } 
      
	}
}
