/*
 * Describes the "v56.getVideo" call, which asks for the playback details of one video by its
 * string flvid and is bound to VideoResponse; the class also carries @RequestFlag.
 */
package com.meltavex.mobile.rmsdk.video;

import com.meltavex.mobile.rmsdk.core.annotation.RequestFlag;
import com.meltavex.mobile.rmsdk.core.annotation.RequestMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获得视频播放信息
 * */
@RequestFlag
@RequestMethod( value = "v56.getVideo")
public final class GetVideoRequest extends RequestBase<VideoResponse> {
	
	/**
	 * @param flvId
	 *            flv视频ID
	 * */
	private GetVideoRequest(String flvId){
		// The superclass constructor is called implicitly here, before flvId is stored.
		this.flvId = flvId ;
	}
	
	@RequiredParam (value = "flvid")
	private String flvId ;
	
	
	private void setFlvId(String flvId){
		this.flvId = flvId ;
	}
	
	private String getFlvId(){
		return this.flvId ;
	}
}
