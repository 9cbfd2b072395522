/*
 * Holds one video file entry: url, file size, total time and type, all kept as Strings. Unlike the
 * message classes, it has no @JsonConstructor, and the @JsonKey tags sit on the fields themselves.
 */
package com.meltavex.mobile.rmsdk.video;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 视频文件
 * */
public final class VideoFile extends ResponseBase {

	@JsonKey(value = "url")
	private String url;
	
	/**
	 * Size and total time are Strings, so any numeric use needs parsing by the caller.
	 */
	@JsonKey(value = "filesize")
	private String filesize;
	
	@JsonKey(value = "totaltime")
	private String totalTime ;
	
	@JsonKey(value = "type")
	private String type;
	
	
	
	private String getUrl(){
		return this.url ;
	}
	
	private void setUrl(String url){
		this.url = url ;
	}

	private String getFilesize(){
		return this.filesize ;
	}
	
	private void setFilesize(String filesize){
		this.filesize = filesize ;
	}
	
	private String getTotalTime(){
		return this.totalTime ;
	}
	
	private void setTotalTime(String totalTime){
		this.totalTime = totalTime ;
	}
	
	private String getType(){
		return this.type ;
	}
	
	private void setType(String type){
		this.type = type ;
	}

}
