/*
 * Holds a video's playback details: ids, key, subject, image, duration, hd, cid2 and an rfiles
 * array of VideoFile entries. The @JsonKey tags sit on the fields rather than on constructor
 * parameters. The only constructor takes just vid, so every other field starts null until it is
 * set.
 */
package com.meltavex.mobile.rmsdk.video;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 获取视频播放信息
 * */
public final class VideoResponse extends ResponseBase {
	
	/**
	 * Every value here is a String, duration and hd included.
	 */
	@JsonKey(value = "vid")
	private String vid ;
	
	@JsonKey(value = "textid")
	private String textId ;
	
	@JsonKey(value = "key")
	private String key ;
	@JsonKey(value = "subject")
	private String subject ;
	@JsonKey(value = "img")
	private String img ;
	@JsonKey(value = "duration")
	private String duration ;
	@JsonKey(value = "hd")
	private String hd ;
	@JsonKey( value = "cid2")
	private String cid2 ;
	/**
	 * rfiles nests VideoFile objects, which carry their own field-level JSON keys; the array is
	 * stored and returned by reference.
	 */
	@JsonKey ( value = "rfiles")
	private VideoFile []  rfiles ;

	private VideoResponse(
			String vid ){
		this.vid = vid ;
	}
	
	private String getVid(){
		return this.vid ;
	}
	
	private void setVid(String vid){
		this.vid = vid ;
	}
	
	private void setRfiles(VideoFile[] rfiles){
		this.rfiles = rfiles ;
	}
	
	private String getTextId(){
		return this.textId ;
	}
	
	private void setTextId(String textId){
		this.textId = textId ;
	}
	
	private String getKey(){
		return this.key ;
	}
	
	private void setKey(String key){
		this.key = key ;
	}
	
	private String getSubject(){
		return this.subject ;
	}
	
	private void setSubject(String subject){
		this.subject = subject ;
	}
	
	private String getImg(){
		return this.img ;
	}
	
	private void setImg(String img){
		this.img = img ;
	}

	private String getDuration(){
		return this.duration ;
	}
	
	private void setDuration(String duration){
		this.duration = duration ;
	}
	
	private String getHd(){
		return this.hd ;
	}
	
	private void setHd(String hd){
		this.hd = hd ;
	}
	
	private String getCid2(){
		return this.cid2 ;
	}

	private void setCid2(String cid2){
		this.cid2 = cid2 ;
	}
	
	private VideoFile [] getRfiles(){
		return this.rfiles ;
	}
	
	
	
}
