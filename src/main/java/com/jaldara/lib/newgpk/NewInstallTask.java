/*
 * Installs a package file in the background. A path ending in .apk is installed directly. Any
 * other file is opened as a zip: its mainifest.dat and application.apk go to a timestamped temp
 * folder, the manifest is decrypted, parsed and optionally verified, and the data entries are
 * extracted to its copy path before the APK is installed. installGpk returns a status code that
 * onPostExecute maps to listener callbacks. stop() sets a flag that is polled here and inside
 * NewZipUtils, so cancellation takes effect between steps and between chunks.
 */
package com.jaldara.lib.newgpk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.jaldara.lib.common.security.Base;
import com.jaldara.lib.common.security.SecurityUtils;
import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.gpk.domain.Mainifest;
import com.jaldara.lib.gpk.utils.FileUtils;
import com.jaldara.lib.gpk.utils.ParseUtils;
import com.jaldara.lib.gpk.utils.ShellUtils;
import com.jaldara.lib.network.AsyncTask;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 * Gpk 安装类
 */
public class NewInstallTask<T>  extends AsyncTask<NewInstallListener<T>, Long, Integer>{
	
	private String gpkPath;
	
	private String packageName;
	
	private T bean;

	private boolean verify;
	
	/**
	 * Requests a shell install; install and installApk clear it when they fall back to the system
	 * installer, and its final value is what onSuccess receives.
	 */
	private boolean silent;

    private NewInstallListener<T> installListener;
    
    /**
     * Set only in the catch block of installGpk and handed to onError.
     */
    private Throwable ex;
    
    private Context context;
    
    private AtomicBoolean stoped ;
    
    public NewInstallTask(Context context, T bean, String gpkPath, boolean verify, String packageName, boolean silent) {
		this.context = context;
    	this.bean = bean;
		this.gpkPath = gpkPath;
		this.verify = verify;
		this.packageName = packageName;
		this.silent   = silent;
		this.stoped = new AtomicBoolean(false);
	}

    
	@Override
	protected void onCancelled() {
	}



	@Override
	protected Integer doInBackground(NewInstallListener<T>... params) {
		installListener = params[0];
		return installGpk(installListener);
	}
	
	public boolean isStoped() {
		return stoped.get();
	}

	@Override
	protected void onPostExecute(Integer result) {
		try {
			// 0 means continueProcess declined, so no callback is made; 1000 is success and 2000
			// is cancel. Any other code goes to onError, such as 1001 missing file, 1007 storage
			// not mounted, 1009 too little space, 1006 exception, or a checkGpk result.
			if(result !=0){
				if (result == 1000) { // 如果安装完毕
					this.installListener.onSuccess(this.bean,  this.silent);
				} else {
					if (result == 2000) { // 如果是中途取消
						this.installListener.onCancel(this.bean);
					} else {
						this.installListener.onError(result, this.ex, this.bean);
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	
	
    public  int installGpk(NewInstallListener<T> installListener){
		try {//准备安装
			installListener.onPrepare(this.silent, this.bean);
			if (!"mounted".equals(Environment.getExternalStorageState())) return  1007; 
			File temp = new File(Environment.getExternalStorageDirectory() + "/gpk");
			if (!temp.exists()) temp.mkdirs();
			// The timestamp names the temp folder gpk/gpktemp/<id>; install() rebuilds that path
			// from id to find application.apk.
			final long id = System.currentTimeMillis();//用作临时目录名
			File gpkFile = new File(gpkPath); // 定位 gpkFile 对象
			if (!gpkFile.exists()) return  1001; // 如果不存在，则返回
			if(this.gpkPath.endsWith(".apk")){//如果是原始安装包，则安装
				return installApk(gpkFile, installListener);
			}else{
				File tempFile = new File(Environment.getExternalStorageDirectory() + "/gpk/gpktemp/" + id);//定义一个临时目录， 将包名等信息存放于此目录， 目的是进行 verify(校验),校验之后再删除
				if (tempFile.exists())  FileUtils.deleteFile(tempFile);
				//将mainifest 解压出来
				NewZipUtils.zipToFile(gpkFile.getAbsolutePath(),tempFile.getAbsolutePath(),
						("mainifest.dat"),this);
				// A stopped extraction leaves a truncated file, so the flag is checked before
				// anything reads it.
				if(isStoped()){
					return 2000;
				}
                //将application 解压出来
				NewZipUtils.zipToFile(gpkFile.getAbsolutePath(), tempFile.getAbsolutePath(), ("application.apk"),this);
				if (this.isStoped()) {
					return 2000;
				}
				// The manifest bytes go through Base.decode and SecurityUtils.decrypt and are then
				// parsed as GBK-encoded JSON.
				byte[] mainifestByte = SecurityUtils.decrypt(Base.decode(FileUtils.readFile(Environment.getExternalStorageDirectory() + "/gpk/gpktemp/" + id + "/mainifest.dat")));//解压之后读取并解密 mainifest 的字节
				Mainifest mainifest = ParseUtils.jsonTransMainifest(new String(mainifestByte, "gbk"));
				String apkObject = tempFile.getAbsolutePath() + "//application.apk";// apk路径
				installListener.onLoadAttributes(this.bean, mainifest, apkObject);
				if (!installListener.continueProcess()) return 0;// 如果返回false 则不再继续
				//校验
				if (verify) {
					// checkGpk must return 1000 to pass; any other value becomes the task result
					// and reaches onError with a null throwable.
					int checkResult = ParseUtils.checkGpk(this.context,mainifest, gpkFile);
					if (checkResult != 1000) return checkResult;
				}
				if (this.isStoped()) {
					return 2000;
				}
				installListener.verifyComplete(this.bean);
				if (this.isStoped()) {
					return 2000;
				}
				// 释放到路径中去
				String tPath = mainifest.getCopyPath().replace("\\", "/");
				File copyPathFile = new File(tPath);
				if (!copyPathFile.exists()) {
					copyPathFile.mkdirs();
				}
				String newPath = copyPathFile.getAbsolutePath();
				newPath = newPath.substring(0, newPath.lastIndexOf("/"));
				String name = copyPathFile.getAbsolutePath();
				name = name.substring(name.lastIndexOf("/") + 1,name.length());
				//先计算数据大小，检查存储空间是否足够
				long size = NewZipUtils.calcuteDataSize(gpkFile.getAbsolutePath(),name);
				long available = GeneralUtils.getAvailableExternalMemorySize();
				// An equal size also counts as too little space, so this returns 1009 before
				// extraction starts.
				if (size >= available) {
					return 1009;
				}
				NewZipUtils.zipToDirectory(gpkFile.getAbsolutePath(), newPath, name,installListener,size,this);
				if (this.isStoped()) {
					return 2000;
				}
		    	// 安装apk
				try {
					installListener.onInstallApk(this.bean);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// install() reads application.apk from the temp folder, so cleanup waits until it
				// returns; 1000 follows whichever installer was used.
				this.install(id, installListener,this.context);
				if (tempFile.exists()) {
					FileUtils.deleteFileNotApk(tempFile);
				}
				return 1000;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			this.ex = e;
			return 1006;
		}
	}
    
    
    public void stop(){
    	 this.stoped.set(true);
    }
    
    /**
     * A root install result of 1 counts as success only if packageName then reports as installed,
     * and in that case the extracted APK is deleted. Any other outcome clears silent and opens the
     * system installer on the same file.
     */
    private void install(final long id, final NewInstallListener<T> installListener,final Context context){
		File apkFile = new File(Environment.getExternalStorageDirectory() + "/gpk/gpktemp/"+id+"/application.apk");
		if(this.silent){
			int rootValue = ShellUtils.installByRoot(apkFile.getAbsolutePath());
			if (rootValue != 1) {  // 反正根据安装结果来判断是否需要重置silent模式
				this.silent= false;
				this.defaultInstall(apkFile,context);
			}else{
				if(GeneralUtils.isInstalled(context, this.packageName)){
					this.silent= true;
					apkFile.delete();
				}else{
					this.silent= false;
					this.defaultInstall(apkFile,context);
				}
			}
		}else{
			this.defaultInstall(apkFile,context);
		}
	}
    
    
	/**
	 * 安装下载的是apk的情况
	 * 
	 * @param apkFile
	 * @param installListener
	 */
	private int installApk(final File apkFile, final NewInstallListener<T> installListener) {
		// result is 1000 whether the shell install worked or the system installer was opened; only
		// a throwable gives 1006.
		int result = 1000;
		try {
			if (this.silent) {
				installListener.onInstallApk(this.bean);
				int r = ShellUtils.installSilent(this.context, apkFile.getAbsolutePath(), this.packageName);
				if (r != 1000) {
					this.silent= false;
					this.defaultInstall(apkFile,context);
				}
			}else{
				this.defaultInstall(apkFile,context);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			result = 1006;
		}
		return result;
	}
	
	private void defaultInstall(File apkFile,Context context){
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK lets the installer start from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	public void  publish(long finished,long totalSize,long ZeSize,long contentLen){
		this.publishProgress(finished,totalSize,ZeSize,contentLen);
	}
	
	@Override
	protected void onProgressUpdate(Long... values) {
		// Positions fill onProgress as overall bytes written into contentLength, overall total
		// into totalSize, entry size into ZeSize and entry bytes written into finished.
		this.installListener.onProgress(values[0], values[1], values[2], values[3], this.bean);
	}
}
