/*
 * Static helpers that are never instantiated. They provide a reversible nibble encoding, where
 * encrypt turns each byte into two and decrypt reverses it. They also provide a blank-string test,
 * a CPU platform lookup through getprop, a storage mount check, date formatting with two shared
 * formatters and an app version lookup.
 */
package com.jaldara.lib.savefile.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveFileUtils {
	private static final SimpleDateFormat df ;
	private static final SimpleDateFormat FORMAT_SAVEFILE;
	static{
		df=new SimpleDateFormat("yyyyMMddhhmmss");
		FORMAT_SAVEFILE=new SimpleDateFormat("yyyy-MM-dd");
	}
	
	
	private SaveFileUtils(){}
	
	/**
	 * 解密
	 * @param cSrc 数据
	 * @return 解密数据
	 */
	public static byte[] decrypt(byte[] cSrc) {
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		  //因为是两个字节代表一个原字节，所以每次前进2  
        for (int i = 0; i < cSrc.length; i+=2) {  
            //把一个字节的每一个位，前后进行变换  
            int h = cSrc[i] - 120 ;  
            // Reads bytes in pairs, so the input must have even length; an odd length makes cSrc[i
            // + 1] index past the end.
            int l =  cSrc[i + 1] - 122;  
            // Example: 0x3C was stored as 123 and (byte)134 = -122. That gives h = 3 and l = -244,
            // whose low nibble is 12, so 48 + 12 = 60 = 0x3C. bos.write keeps only the low 8 bits,
            // which also restores negative bytes.
            int m = h << 4;  
            int n = l & 0xF;  
            //重新组合成一个字节  
            bos.write( m + n );  
        }  
        return bos.toByteArray();  
	}
	
	/**
	 * 加密传入的二进制数组中的每个字节，将每个字节分为高位低位，取0x0F和0xF0分别得到高位（0～15）和低位（0~15）
	 * 再把高位和低位分别加上0x78=120,和0x7A=122转换成对应字节
	 * 每个字节转换的结果产生两个字节放到新建立的bytes数组中
	 * */
	public static byte[] encrypt(byte[] cSrc){
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		for (int i = 0; i < cSrc.length; i++) {
			byte c = cSrc[i]; 
			// The & 0x0F after the shift drops sign bits, so both nibbles are 0 to 15 even for
			// negative bytes. For example, 0x3C gives h = 3 and l = 12, which are written as 123
			// and 134.
			int h = ((c >> 4) & 0x0F);
			int l = (c & 0x0F);
			bos.write(h + 0x78);
			bos.write(l + 0x7A);
		}
		return bos.toByteArray();
	}
	
	
	public static boolean isEmpty(String str){
		return str==null || str.trim().equals("");
	}
	
	public static String getCpuType(){
		String pro="";
		try{
			Process p = Runtime.getRuntime().exec("getprop ro.board.platform");    
			InputStream is = p.getInputStream();
			BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(is)); 
			pro=bufferedReader.readLine();
			// If ro.board.platform prints an empty line or nothing, getMtkType tries
			// ro.mediatek.platform, which yields an empty string when it finds nothing.
			if(isEmpty(pro)){
				pro=getMtkType();
			}
		}catch(Exception e){
			e.printStackTrace();
			pro="";
		}
		return pro;
	}
	
	
	private static String getMtkType() {
		try{
			Process p = Runtime.getRuntime().exec("getprop ro.mediatek.platform");    
			InputStream is = p.getInputStream();
			BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(is)); 
			String pro=bufferedReader.readLine();
			if(!isEmpty(pro)){
				return pro;
			}
		}catch(Exception e ){
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * sdcard是否安装
	 * @return true/false
	 */
	public static boolean isSDCardMouted(){
		boolean mounted=false;
		try{
			mounted=Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		}catch(Exception e){
			e.printStackTrace();
		}
		return mounted;
	}
	
	
	/**
	 * 格式化成yyyyMMddhhmmss格式
	 * @param date 时间
	 * @return "yyyyMMddhhmmss"格式时间
	 */
	public static String formatDate(Date date){
		return df.format(date);
	}
	
	
	/**
	 * 格式化为"yyyy-MM-dd"
	 * @param date
	 * @return
	 */
	public static String formatSaveFileDate(Date date){
		String str="";
		try{
			str=FORMAT_SAVEFILE.format(date);
		}catch(Exception e){
			e.printStackTrace();
		}
		return str;
	}
	
	public static int getAppVersion(Context context,String pkg){
		int version=0;
		try {
			// Returns 0 when the package is not installed, because NameNotFoundException is
			// caught.
			version=context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	

}
