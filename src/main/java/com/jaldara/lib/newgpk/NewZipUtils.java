/*
 * Zip helpers for the gpk installer: full extraction, single-entry extraction, summing data-entry
 * sizes, extracting data entries with progress, and reading an entry's CRC. Methods given a
 * NewInstallTask poll its isStoped flag while copying and report progress through its publish
 * method, so a stop leaves partial output. zipToFile and zipToDirectory rethrow failures as
 * RuntimeException, which installGpk turns into 1006; the others only print them.
 */
package com.jaldara.lib.newgpk;

import com.jaldara.lib.gpk.utils.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * 解压工具
 */

public class NewZipUtils {

	/**
	 * 解压到指定目录
	 * 
	 * @param zipPath
	 * @param descDir
	 */
	@SuppressWarnings("rawtypes")
	public static void zip(String zipPath, String descDir) {
		// Extracts every entry under descDir in 2 KB chunks, overwriting existing files and
		// skipping entries that ZipUtils.isInsideDest rejects.
		FileInputStream in = null;
		ZipInputStream zin = null;
		try {
			in = new FileInputStream(zipPath);
			zin = new ZipInputStream(in);
			ZipEntry entry = null;
			File file = null;
			while ((entry = zin.getNextEntry()) != null) {
				file = new File(descDir + "//" + entry.getName());
				if (!ZipUtils.isInsideDest(descDir, file))
					continue;
				File parentFile = new File(file.getParentFile().getPath());
				if (entry.isDirectory()) {
					if (!file.exists()) {
						file.mkdirs();
					}
					zin.closeEntry();
				} else {
					// 创建父目录
					if (!parentFile.exists()) {
						parentFile.mkdirs();
					}
					OutputStream out = new FileOutputStream(file, false); // 写入文件
					byte[] buffer = new byte[2048];
					int len = -1;
					while ((len = zin.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					zin.closeEntry();
					out.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (zin != null) {
				try {
					zin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * 提取zip中的某个文件到文件中
	 * 
	 * @param zipPath 应用程序zip包路径
	 * @param tempDirectory 目标目录
	 * @param entryName 要提取的条目名
	 * @param task 用于检查是否已停止
	 */
	@SuppressWarnings("resource")
	public static void zipToFile(String zipPath, String tempDirectory,String entryName,NewInstallTask task) {
		// Writes entryName to tempDirectory joined with the entry's own name; if the entry is
		// absent, the null entry fails before any file is written.
		InputStream in = null;
		OutputStream out = null;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(zipPath);
			ZipEntry zipEntry = zipFile.getEntry(entryName);
			in = zipFile.getInputStream(zipEntry);
			byte[] buffer = new byte[2048];
			int len = -1;
			File file = null;
			file = new File(tempDirectory + "//" + zipEntry.getName()); //存储文件
			File parentFile = new File(file.getParentFile().getAbsolutePath());
			if (!parentFile.exists()) { // 创建父目录
				parentFile.mkdirs();
			}
			out = new FileOutputStream(file, false);
			while ((len = in.read(buffer)) != -1) {
				// Stopping ends the copy between chunks; the truncated file is still closed.
				if (task.isStoped())
					break;
				out.write(buffer, 0, len);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			if (out != null) {
				try {
					out.close();  
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}

    
	/**
	 * 计算解压到目录里面的总大小
	 * @param zipPath  zip路径
	 * @param packageName  数据目录名
	 * @return
	 */
	public static long calcuteDataSize(String zipPath, String packageName) {
		// Sums the uncompressed sizes of non-directory entries other than application.apk,
		// icon.png and mainifest.dat, matching the names zipToDirectory skips; data entries of 300
		// and 700 bytes give 1000. On error the partial sum is returned.
		long totalSize = 0l;
		try {
			ZipFile zipFile = new ZipFile(zipPath);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				if(entry!=null){
					String catalogue = entry.getName().replace("\\", "/");
					if(catalogue.equals("application.apk")||catalogue.equals("icon.png")||
						catalogue.equals("mainifest.dat")||entry.isDirectory())continue;
					totalSize += (entry.getSize());
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return totalSize;
	}

	/**
	 *  提取客户端数据文件(如obb或者入SD卡目录下的文件)
	 * @param zipPath
	 * @param descDir
	 */
	@SuppressWarnings("rawtypes")
	public static void zipToDirectory(String zipPath, String descDir, String packageName,NewInstallListener installListener, final long totalSize, final NewInstallTask task) {
		// Streams the archive and writes every entry except the three fixed names under descDir,
		// which installGpk sets to the parent of the manifest's copy path. finished totals bytes
		// across all entries for comparison with totalSize.
		FileInputStream in = null;
		ZipInputStream zin = null;
		 long finished = 0l;
		 // lastTime starts at 0, so the first chunk always triggers a report; after that, reports
		 // are at least 1.5 seconds apart.
		 long lastTime = 0L;
		try {
			 in = new FileInputStream(zipPath);
			 zin = new ZipInputStream(in);
			ZipEntry entry = null;
			File file = null;
			while ((entry = zin.getNextEntry()) != null) {
				// A stop between entries returns at once; a stop inside an entry breaks its copy
				// loop, closes the partial file and returns here once the next entry is read.
				if(task.isStoped())return;
				// Names are normalised to forward slashes before the containment check and the
				// fixed-name filter.
				String catalogue = entry.getName().replace("\\", "/"); 
				file = new File((descDir + "//" + catalogue));
				if (!ZipUtils.isInsideDest(descDir, file))
					continue;
				if(catalogue.equals("application.apk")||catalogue.equals("icon.png")||
						catalogue.equals("mainifest.dat"))continue;
				File parentFile = new File(file.getParentFile().getPath());
				if (entry.isDirectory()) {
					if (!file.exists()) {
						file.mkdirs();
					}
					zin.closeEntry();
				} else {
					// 创建父目录
					if (!parentFile.exists()) {
						parentFile.mkdirs();
					}
					if(file.getParentFile()!=null && !file.getParentFile().exists()){
						file.getParentFile().mkdirs();
					}
					OutputStream out = null;
					out = new FileOutputStream(file, false);
					// 单个文件已经完成的大小(ZE)
					long ZEfinishde = 0l;
					// ZipInputStream gives -1 here when the entry's local header lacks its size,
					// and that -1 is then reported as the entry total.
					final long zeSize = entry.getSize();
					// 写入文件
					byte[] buffer = new byte[2048];
					int len = -1;
					while ((len = zin.read(buffer)) != -1) {
						if(task.isStoped())break;
						ZEfinishde += len;
						finished += len;
						out.write(buffer, 0, len);// 写入文件
						if (System.currentTimeMillis() - lastTime > 1500) {// 每隔1.5秒通知一次
							// The order is overall bytes, overall total, entry size, entry bytes;
							// onProgressUpdate forwards them to the listener in that order.
							task.publish(finished,totalSize, zeSize,ZEfinishde);
							lastTime = System.currentTimeMillis();
						}
					}
					zin.closeEntry();
					out.close();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally {
			if (zin != null) {
				try {
					zin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 获取crc值
	 * @param gpk  
	 * @param name 名称
	 * @return
	 */
	public static long getCrcValue(String gpk,String name){
		// Returns the CRC-32 recorded for the named entry, or 0 if opening the archive throws
		// IOException.
		long value = 0l;
		try {
			 ZipFile zipFile = new ZipFile(gpk);
			 ZipEntry entry  = zipFile.getEntry(name);
			 value = entry.getCrc();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return value;
	}
}
