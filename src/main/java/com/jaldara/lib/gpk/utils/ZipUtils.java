/*
 * Extracts zip archives into a destination directory, skipping any entry whose canonical path
 * leaves that directory as judged by isInsideDest. zip writes every entry, and zipToFile writes
 * one named entry. zipToDirectory writes a game data package without its apk, icon and manifest
 * entries, reporting progress through NewInstallTask.publish. calcuteDataSize skips the same three
 * names and directories, so its sum can serve as zipToDirectory's totalSize. Both extraction
 * methods that take a GameItem check its stop flag between chunks, so a stop leaves partially
 * written files in place.
 */
package com.jaldara.lib.gpk.utils;

import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.datainterface.domain.InstallBean;
import com.jaldara.lib.newgpk.NewInstallListener;
import com.jaldara.lib.newgpk.NewInstallTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    
    /**
     * 将 zip 文件解压到目标目录
     */
    public static void zip(String sZipPathFile, String sDestPath) {
        FileInputStream fins = null;
        ZipInputStream zins = null;
        try {
            fins = new FileInputStream(sZipPathFile);
            zins = new ZipInputStream(fins);
            ZipEntry ze = null;
            byte[] ch = new byte[2048];
            while ((ze = zins.getNextEntry()) != null) {

                // File collapses the doubled separator; entries such as ../x that resolve outside
                // sDestPath are skipped rather than failing the whole archive.
                File zfile = new File(sDestPath + "//" + ze.getName());
                if (!isInsideDest(sDestPath, zfile)) {
                    zins.closeEntry();
                    continue;
                }
                File fpath = new File(zfile.getParentFile().getPath());

                if (ze.isDirectory()) {
                    if (!zfile.exists())
                        zfile.mkdirs();
                    zins.closeEntry();

                } else {

                    if (!fpath.exists())
                        fpath.mkdirs();

                    // false truncates any existing file instead of appending to it.
                    FileOutputStream fouts = new FileOutputStream(zfile, false);
                    int i;
                    // Copies in 2048-byte chunks until read returns -1 at the end of the current
                    // entry.
                    while ((i = zins.read(ch)) != -1) {
                        fouts.write(ch, 0, i);
                    }
                    zins.closeEntry();
                    fouts.close();

                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (zins != null)
                    zins.close();
                if (fins != null)
                    fins.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 从 zip 文件中解压单个条目到目标目录
     */
    public static void zipToFile(String sZipPathFile, String sDestPath, String fileName, final GameItem item) {
        ZipFile zf = null;
        InputStream ins = null;
        FileOutputStream out = null;
       
        try {
            byte[] buff = null;
           

            zf = new ZipFile(sZipPathFile);
            // The entry is looked up by its exact stored name.
            ZipEntry ze = zf.getEntry(fileName);
            ins = zf.getInputStream(ze);
            buff = new byte[2048];
            File zfile = new File(sDestPath + "//" + ze.getName());
            // Unlike zip, an escaping entry aborts with an exception that the catch below
            // swallows, so nothing is written.
            if (!isInsideDest(sDestPath, zfile)) {
                throw new IOException("Entry is outside of the target dir: " + ze.getName());
            }
            File fpath = new File(zfile.getParentFile().getAbsolutePath());
            if (!fpath.exists())
                fpath.mkdirs();
            out = new FileOutputStream(zfile, false);
            int len = 0;
            while ((len = ins.read(buff)) != -1) {
                // The stop flag is checked before each chunk; breaking leaves the file truncated
                // at the bytes copied so far.
                if(item.isStoped())
                {
                    break;
                }
                out.write(buff, 0, len);
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {

            if (out != null) {
                try {
                    out.close();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }

            if (ins != null) {
                try {
                    ins.close();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
            if (zf != null) {
                try {
                    zf.close();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static long calcuteDataSize(String sZipPathFile, String fileName) {
        long totalSize = 0 ;
        try {
            ZipFile zf = new ZipFile(sZipPathFile);
            Enumeration<?> entries = zf.entries();
            while (entries.hasMoreElements()) {

                ZipEntry ze = ((ZipEntry) entries.nextElement());
                if (ze == null) {
                    continue;
                }
                // Backslashes become slashes so names stored with Windows separators still match
                // the skipped names.
                String catalogue = ze.getName().replace("\\", "/");
                if (catalogue.equals("application.apk") || catalogue.equals("icon.png") || catalogue.equals("mainifest.dat")) {
                  
                    continue;
                }
               
                if(ze.isDirectory())
                {
                    continue;
                }
                // getSize is the uncompressed size from the central directory, matching the bytes
                // zipToDirectory writes for the entry.
                totalSize += ze.getSize();
            }
            return totalSize;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        // After a failure, the sum gathered before the error is returned.
        return totalSize;
    }

    /**
     * 解压数据包到目标目录（跳过 apk、图标和清单文件），并定时发布进度
     */
    public static void zipToDirectory(String sZipPathFile, String sDestPath, String fileName,  NewInstallListener installListener,long totalSize,InstallBean bean,NewInstallTask task) {
        FileInputStream fins = null;
        ZipInputStream zins = null;
        // Starting at 0 makes the first chunk publish immediately, since the elapsed time is far
        // above 1500.
        long previousTime = 0;
        try {
            
            // progress counts bytes across all entries for the overall total; stupidPoint below
            // counts bytes of the current entry only.
            long progress = 0;
            GameItem item = bean.getItem();
            fins = new FileInputStream(sZipPathFile);
            zins = new ZipInputStream(fins);
            ZipEntry ze = null;
            byte[] ch = new byte[2048];
            while ((ze = zins.getNextEntry()) != null) {
                // The stop flag is checked before each entry as well as each chunk, so a stop
                // during a chunk ends the loop at the next entry.
                if(item.isStoped()){
                    break;
                }
                String catalogue = ze.getName().replace("\\", "/");
                
                File zfile = new File(sDestPath + "//" + catalogue);
                // These three names are skipped before the containment check and are not counted
                // in progress, matching calcuteDataSize.
                if (catalogue.equals("application.apk") || catalogue.equals("icon.png")
                        || catalogue.equals("mainifest.dat")) {
                    continue;
                }
                if (!isInsideDest(sDestPath, zfile)) {
                    zins.closeEntry();
                    continue;
                }
                File fpath = new File(zfile.getParentFile().getPath());

                if (ze.isDirectory()) {
                    if (!zfile.exists())
                        zfile.mkdirs();
                    zins.closeEntry();

                } else {
                    if (!fpath.exists())
                        fpath.mkdirs();
                     
                    if (zfile.getParentFile() !=null && !zfile.getParentFile().exists()) { 
                     	   zfile.getParentFile().mkdirs();  
                     } 

                    FileOutputStream fouts = new FileOutputStream(zfile, false);
                    int i;
                    long stupidPoint = 0;
                    // From a ZipInputStream this can be -1 when the size is stored after the data,
                    // and it is passed on unchanged.
                    long zeSize = ze.getSize();
                    while ((i = zins.read(ch)) != -1) {
                        if(item.isStoped()){
                            break;
                        }
                        stupidPoint += i;
                        progress += i;
                        fouts.write(ch, 0, i);
                        // Publishes at most once per 1.5 s: if one chunk publishes at t and the
                        // next ends at t+1000, it is skipped, and one at t+1600 publishes.
                        if (System.currentTimeMillis() - previousTime > 1500) {
                            task.publish(progress, totalSize, zeSize, stupidPoint);
                            previousTime  = System.currentTimeMillis();
                        }
                    }
                    zins.closeEntry();
                    // After a stop break the partial file is still closed and kept.
                    fouts.close();

                }

            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (zins != null)
                    zins.close();
                if (fins != null)
                    fins.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

	/**
	 * Canonical paths resolve .. and symbolic links before comparing, and getCanonicalPath can
	 * throw IOException, which ends extraction in the callers' catch blocks.
	 */
	public static boolean isInsideDest(String sDestPath, File file) throws IOException {
		String base = new File(sDestPath + "//").getCanonicalPath();
		String target = file.getCanonicalPath();
		// The trailing separator stops sibling directories from matching: with base /sd/game,
		// /sd/game2/x fails because it lacks the /sd/game/ prefix.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		// The destination directory itself counts as inside.
		return target.equals(base) || target.startsWith(prefix);
	}

	/**
	 * Returns the CRC-32 stored for entryName in the archive, or 0 when the archive cannot be
	 * opened.
	 */
	public static long getCrcValue(String filePath,String entryName){
		long crc = 0l;
 
	        ZipEntry z;
        	try {
 
				ZipFile zf = new ZipFile(filePath);
				z=zf.getEntry(entryName);
				crc=z.getCrc();
 
			} catch (IOException e) {
				e.printStackTrace();
			}
 
		return crc;
	}

}
