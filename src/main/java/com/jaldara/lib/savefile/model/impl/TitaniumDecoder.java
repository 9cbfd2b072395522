/*
 * Restores an app's data from a gzip-compressed tar archive and the properties file stored next to
 * it. decode checks storage and both files, builds a Configuration from the properties, then hands
 * off to untarTitanium, which opens the target app's data directory, gunzips the archive into a
 * temporary folder, and extracts the tar while reporting progress. Every outcome is reported to
 * the SaveFileDecodelistener as exactly one of onCancel, onError or onDecodeComplete, and each
 * error also sets the controller's error flag. The SaveFileController's cancel flag is polled
 * between steps, so a cancel stops the work at the next check, not at once.
 */
package com.jaldara.lib.savefile.model.impl;

import android.content.Context;
import android.os.Build;

import com.jaldara.lib.savefile.domain.Configuration;
import com.jaldara.lib.savefile.domain.SaveFile;
import com.jaldara.lib.savefile.domain.attrs.Author;
import com.jaldara.lib.savefile.domain.attrs.EnvAttribute;
import com.jaldara.lib.savefile.domain.attrs.FileAttribute;
import com.jaldara.lib.savefile.domain.attrs.GameAttribute;
import com.jaldara.lib.savefile.domain.attrs.GeneralAttribute;
import com.jaldara.lib.savefile.model.SaveFileController;
import com.jaldara.lib.savefile.model.SaveFileDecodelistener;
import com.jaldara.lib.savefile.model.SaveFileDecoder;
import com.jaldara.lib.savefile.options.ModelOptions;
import com.jaldara.lib.savefile.utils.ErrorConstants;
import com.jaldara.lib.savefile.utils.OS;
import com.jaldara.lib.savefile.utils.SaveFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Properties;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

public class TitaniumDecoder implements SaveFileDecoder {

	/**
	 * Checks run in a fixed order: storage mounted, archive present, properties present, not
	 * canceled, configuration parsed. Only then does extraction start. Any throwable, including a
	 * path without ".tar.gz", ends as ErrorConstants.OTHERS.
	 */
	@Override
	public void decode(ModelOptions modelOptions, SaveFile data,
			Context context, SaveFileDecodelistener dataListener,
			SaveFileController controller) {
		try {
			if (SaveFileUtils.isSDCardMouted()) {
				// 解析配置
				String dataPath = data.getLocalPath();
				// For example, "/sdcard/bk/com.foo.bar-x.tar.gz" gives
				// "/sdcard/bk/com.foo.bar-x.properties".
				String propertiesPath = getFileName(dataPath) + ".properties";
				// The package name comes from the properties file name, so
				// "com.foo.bar-x.properties" yields "com.foo.bar".
				String packageName = getPackageName(propertiesPath);
				File properties = new File(propertiesPath);
				File dataFile = new File(dataPath);
				if ((dataFile != null) && (dataFile.exists())) {
					if ((properties != null) && (properties.exists())) {
						// Cancel is checked before the properties are parsed and again after
						// onLoadConfig, so a listener that cancels from onLoadConfig stops
						// extraction.
						if (controller.isCanceled()) {
							dataListener.onCancel();
							return;
						}
						// 加载配置
						Configuration config = loadConfiguration(properties,
								packageName, context);
						if (config != null) {
							dataListener.onLoadConfig(config);
							if (controller.isCanceled()) {
								dataListener.onCancel();
							} else {
								// 开始解压
									untarTitanium(packageName,dataPath,modelOptions, context,
											controller, dataListener,data);
							}
						} else {
							controller.setError(true);
							dataListener
									.onError(ErrorConstants.CONFIGURATION_ERROR);
						}
					} else {
						// A missing properties file is reported with the same code as a missing
						// archive.
						controller.setError(true);
						dataListener
								.onError(ErrorConstants.DATAPATH_NOTFOUND);
					}
				} else {
					controller.setError(true);
					dataListener
							.onError(ErrorConstants.DATAPATH_NOTFOUND);
				}
			} else {
				controller.setError(true);
				dataListener.onError(ErrorConstants.SDCARD_UNMOUNTED);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			controller.setError(true);
			dataListener.onError(ErrorConstants.OTHERS);
		}
	}

	/**
	 * 解压gzip文件到临时文件
	 * 
	 * @param gZipFile
	 * @param tempFile
	 * @return
	 */
	private boolean ungzip(String gZipFile, String tempFile) {
		InputStream in = null;
		OutputStream out = null;
		// The output holds the fully decompressed tar, which untar and calcuteDataSize later read
		// as a plain stream. Any failure returns false, and untarTitanium turns that into an
		// OTHERS error.
		try {
			in = new GzipCompressorInputStream(new FileInputStream(gZipFile));
			out = new FileOutputStream(tempFile);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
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
	 * 解压tar包，取消时返回false
	 * 
	 * @param size
	 * @param srcFile
	 * @param outputPath
	 * @param controller
	 * @param dataListener
	 * @return
	 */
	private boolean untar(long size,
			String srcFile, String outputPath,
			SaveFileController controller,
			SaveFileDecodelistener dataListener) {
		TarArchiveInputStream tis = null;
		// Running count of bytes written across all entries. It is compared with the precomputed
		// size in each progress callback.
		long totalSize = 0;
		try {
			tis = new TarArchiveInputStream(new FileInputStream(srcFile));
			TarArchiveEntry tarArchiveEntry = null;
			byte[] buf = new byte[1024];
			int len;
			while (true) {
				// Cancel is seen only between entries, so a large file in progress is finished
				// first.
				if (controller.isCanceled()) {
					return false;
				}
				tarArchiveEntry = tis.getNextTarEntry();
				if (tarArchiveEntry == null) {
					return true;
				}
				FileOutputStream fos = null;
				try {
					// Titanium Backup 将外部存储的数据记为 data/data/.external.，映射到SD卡的 android/data 目录
					String fileName = tarArchiveEntry.getName(); 
					
					// For example, "data/data/.external.com.foo/files/a" becomes outputPath +
					// "/android/data/com.foo/files/a".
					if(fileName.contains(".external.")){
						fileName = fileName.replace("data/data/.external.", outputPath + "/android/data/");
					}
					
					File curFile = new File(fileName);
					// Entries whose canonical path falls under neither allowed root are skipped,
					// and the continue still runs the finally block.
					if (!isInside(curFile, "data/data")
							&& !isInside(curFile, outputPath + "/android/data")) {
						continue;
					}
					if (tarArchiveEntry.isFile()) {
						File p = curFile.getParentFile();
						if(!p.exists()){
							p.mkdirs();
						}
						fos = new FileOutputStream(curFile);
						// onUnpacking fires once per read chunk of up to 1024 bytes, with the
						// archive's total file size and the bytes written so far.
						while ((len = tis.read(buf)) != -1) {
							fos.write(buf, 0, len);
							totalSize += len;
							dataListener.onUnpacking(size, totalSize);
						}
					} else {
						if (!curFile.exists()) {
							curFile.mkdirs();
						}
					}
				} catch (Exception e) {
					// A failure on one entry is only logged, and the loop moves on to the next
					// entry. Only a failure while reading the archive itself returns false.
					e.printStackTrace();
				}finally{
					if(fos!=null){
						try {
							fos.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		} finally {
			if (tis != null) {
				try {
					tis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private boolean isInside(File file, String root) throws IOException {
		// The trailing separator makes a root such as "data/data" not match a sibling such as
		// "data/dataX".
		String rootPath = new File(root).getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(rootPath);
	}

	private void untarTitanium(String packageName,String dataPath,
			ModelOptions modelOptions, Context context,
			SaveFileController controller, SaveFileDecodelistener dataListener,SaveFile data) {
		boolean isSuccess = false;
		File cacheDir = null;
		try {
			// Another app's data directory is only touched after root is confirmed and the helper
			// from OS is installed. Its mode is set to 777, and the finally block sets it to 755
			// on every exit, including the early error returns here.
			if (!packageName.equals(context.getPackageName())) {
			    //不是恢复自身，则需要提权
				if (!OS.isRooted()) {
					controller.setError(true);
					dataListener
							.onError(ErrorConstants.NOROOT);
					return;
				}

				// 安装Busybox
				if (!OS.busyboxInstalled(context))
					isSuccess = OS.installBusybox(context);
				else
					isSuccess = true;

				if (!isSuccess) {
					controller.setError(true);
					dataListener
							.onError(ErrorConstants.BUSYBOX_INSTALLERROR);
					return;
				}

				// 提权
				isSuccess = OS.chmodDir("/data/data/" + packageName, "777",
						context);

				if (!isSuccess) {
					controller.setError(true);
					dataListener
							.onError(ErrorConstants.CHMOD_ERROR);
					return;
				}
			}

			// 创建缓存目录
			String cachePath = modelOptions.getTempDirPath() + "/" + System.currentTimeMillis()
					+ "/";
			// A timestamped folder keeps each restore's temporary tar apart from others in the
			// same temp directory.
			cacheDir = new File(cachePath);
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			// 缓存文件名称
			String gzFile = cachePath + "/" + System.currentTimeMillis() + ".temp";
			// A gunzip failure leaves isSuccess false, so untar is skipped and the method falls
			// through to OTHERS.
			isSuccess = ungzip(dataPath, gzFile);
			if (controller.isCanceled()) {
				dataListener.onCancel();
				return;
			}

			long size = 0;
			// 解析tar包
			if (isSuccess) {
				// The total size needs one extra full pass over the tar before extraction, so
				// progress can be shown against a known total.
				size = calcuteDataSize(modelOptions, gzFile);
				// Files are written under the folder returned by modelOptions.getSdcard(), which
				// also serves as the root for mapped external data.
				isSuccess = untar(size, gzFile, modelOptions.getSdcard(), controller,
						dataListener);
			}

			// A cancel during extraction is reported as a cancel even when untar returned true.
			if (controller.isCanceled()) {
				dataListener.onCancel();
				return;
			}

			if (isSuccess) {// 还原成功
				dataListener.onDecodeComplete(data);
				
				return;
			}

			controller.setError(true);
			dataListener.onError(ErrorConstants.OTHERS);
			return;
		} catch (Throwable e) {
			e.printStackTrace();
			controller.setError(true);
			dataListener.onError(ErrorConstants.OTHERS);
		} finally {
			try {
				// 删除临时缓存目录
				if ((cacheDir != null)) {
					// Only the folder's direct children are deleted before the folder itself,
					// which is enough for the single temp file placed there.
					File[] files = cacheDir.listFiles();
					if (files != null) {
						for (File f : files) {
							f.delete();
						}
					}
					cacheDir.delete();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			try {

				// 还原权限
				if (!packageName.equals(context.getPackageName())) {
					OS.chmodDir("/data/data/" + packageName, "755", context);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	private long calcuteDataSize(ModelOptions modelOptions, String gzFile) {
		long length = 0;
		TarArchiveInputStream tis = null;
		try {
			tis = new TarArchiveInputStream(new FileInputStream(gzFile));
			TarArchiveEntry entry = null;
			// Only file entries count toward the total. If reading fails part way, the partial sum
			// found so far is returned.
			while ((entry = tis.getNextTarEntry()) != null) {
				if (entry.isFile()) {
					length += entry.getSize();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (tis != null) {
				try {
					tis.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		return length;
	}

	public Configuration loadConfiguration(File properties,
			String packageName, Context context) throws Throwable {
		InputStream in = null;
		try {
			Properties prop = new Properties();
			in = new FileInputStream(properties);
			// Any parse failure, such as a missing or non-numeric "app_version_code" or
			// "generation", is caught below and yields null, which decode reports as
			// CONFIGURATION_ERROR.
			prop.load(in);
			Configuration configuration = new Configuration();

			// 游戏属性
			GameAttribute gameAttribute = new GameAttribute();
			gameAttribute.setName(prop.getProperty("app_label"));
			gameAttribute.setPackageName(packageName);
			gameAttribute.setVersionCode(Integer.valueOf(prop
					.getProperty("app_version_code")));
			gameAttribute.setVersionName(prop.getProperty("app_version_name"));

			// 文件属性
			long time = properties.lastModified();
			// The creation time comes from the properties file's modification time, not from any
			// value inside the file.
			FileAttribute fileAttribute = new FileAttribute();
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			fileAttribute.setCreateTime(time);
			fileAttribute.setCreateDate(SaveFileUtils.formatDate(calendar
					.getTime()));
			fileAttribute.setName(prop.getProperty("app_gui_label"));
			fileAttribute.setIcon(prop.getProperty("app_gui_icon"));

			// 通用属性
			GeneralAttribute generalAttribute = new GeneralAttribute();
			generalAttribute.setGsvVersion(Integer.valueOf(prop
					.getProperty("generation")));// gsv version

			EnvAttribute envAttribute = new EnvAttribute();
			// Brand is always empty. Model and build description come from the saved properties,
			// while CPU, SDK and density describe the current device.
			envAttribute.setBrand("");
			envAttribute.setModel(prop.getProperty("sys_ro.product.model"));
			envAttribute.setSystemCore(prop.getProperty("sys_ro.build.description"));
			envAttribute.setCpu(SaveFileUtils.getCpuType());
			envAttribute.setSdk(Build.VERSION.SDK_INT);
			// loadConfig passes a null context, so density stays unset there.
			if(context!=null){
				envAttribute.setDensity(context.getResources().getDisplayMetrics().densityDpi);
			}

			Author author = new Author();
			author.setName("TitaniumBackup");

			configuration.setGameAttribute(gameAttribute);
			configuration.setFileAttribute(fileAttribute);
			configuration.setGeneralAttribute(generalAttribute);
			configuration.setEnvAttribute(envAttribute);
			configuration.setAuthor(author);
			return configuration;
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public String getFileName(String path) {
		// A path without ".tar.gz" makes lastIndexOf return -1, and substring then throws.
		int last = path.lastIndexOf(".tar.gz");
		return path.substring(0, last);
	}

	private String getPackageName(String path) {
		// Only the text after the last '/' and before the first '-' is kept.
		String[] items = path.substring(path.lastIndexOf("/") + 1).split("-");
		String item = items[0];
		int i = item.lastIndexOf("/");
		return item.substring(i + 1);
	}

	@Override
	public Configuration loadConfig(ModelOptions modelOptions, String dataPath) {
		try {
			Configuration configuration = null;
			// Here dataPath is the properties file itself, and its name supplies the package name.
			File properties = new File(dataPath);
			if ((properties != null) && (properties.exists())) {
				String packageName = getPackageName(dataPath);
				configuration = loadConfiguration(properties, packageName,null);
			} 
			return configuration;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
}
