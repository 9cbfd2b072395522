/*
 * Shares web pages to the WeChat client through its SDK. A caller can check haveWeiXin and
 * friendsVersionIsOK, build a request with createReq, then pass it to share. One instance holds a
 * single IWXAPI, created and registered on first use and then reused, so the Context from that
 * first call is the one it keeps.
 */
package com.jaldara.lib.share.weixin;

import android.content.Context;
import android.text.TextUtils;

import com.jaldara.lib.common.utils.SystemApiUtil;
import com.jaldara.lib.share.ShareManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * 微信分享封装对象类
 * 
 */
public class WeiXinShare implements ShareManager<SendMessageToWX.Req> {

	/** 要连接至微信的分享服务APP ID 标识 */
	private static final String APP_ID = "YOUR_WEIXIN_APP_ID".intern();

	/**
	 * Package name checked by haveWeiXin to see whether the client is installed.
	 */
	private static final String weixinPackageName = "com.tencent.mm".intern();
	
	/** 微信分享类型属性 分享到微信好友 */
	public static final int weixin = 888;

	/** 微信分享类型属性 分享到微信朋友圈 */
	public static final int friend = 999;

	/**
	 * Lowest SDK API level reported by the client that friendsVersionIsOK accepts for posting to
	 * the timeline.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	private IWXAPI wxApi;

	private WeiXinShare() {
	}

	/**
	 * 得到一个WeiXinShare对象的实例
	 * @return 微信分享对象
	 */
	public static WeiXinShare getInstance() {
		return SingletonHolder.instance;
	}
	
	/**
	 * Synchronized so that concurrent first calls create and register only one API object.
	 */
	private synchronized IWXAPI getWxApi(Context context){
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
			wxApi.registerApp(APP_ID);
		}
		return wxApi;
	}
	
	/**
	 * 获得分享信息的具体对象
	 * @param msg
	 * @return 返回一个网页分享对象
	 */
	private WXMediaMessage.IMediaObject createWXMediaObject(String msg) {
		WXWebpageObject shareMsgData = new WXWebpageObject();
		// An empty or null url leaves webpageUrl unset; a url shorter than 24 characters makes
		// insert throw StringIndexOutOfBoundsException.
		if (!TextUtils.isEmpty(msg)){
			StringBuffer weburlSB = new StringBuffer(msg);
			// Puts "m/" at character offset 24, so a 30-character url keeps its first 24
			// characters, then "m/", then its last 6.
			weburlSB.insert(24, "m/");
			shareMsgData.webpageUrl = weburlSB.toString();
		}
		return shareMsgData;
	}

	private String buildTransaction(final String type) {
		// Appends the current time in milliseconds to the type, e.g. "data" becomes "data123" at
		// time 123, so each request gets a new transaction id.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	/**
	 * 是否有微信客户端
	 * @param cxt
	 * @return true:有，false:无
	 */
	public boolean haveWeiXin(Context cxt){
		return SystemApiUtil.isAppInstall(cxt.getPackageManager(), weixinPackageName);
	}

	/**
	 * 判度微信版本是否兼容
	 * @param cxt
	 * @return true:支持, false:不支持
	 */
	public boolean friendsVersionIsOK(Context cxt){
		return getWxApi(cxt).getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
	}

	/**
	 * 创建一个Req对象，即创建一个分享消息
	 * @param url
	 * @param title
	 * @param desciption
	 * @param thumbData
	 * @param flag
	 * @return WXAPI Req Req
	 */
	public SendMessageToWX.Req createReq(String url, String title, String desciption, byte[] thumbData, int flag) {
		// Null title, description or thumbnail leave those message fields as the SDK sets them.
		WXMediaMessage msg = new WXMediaMessage(createWXMediaObject(url));
		if (title != null) {
			msg.title = title;
		}
		if (desciption != null) {
			msg.description = desciption;
		}
		if (thumbData != null) {
			msg.thumbData = thumbData;
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("data");
		req.message = msg;
		// A flag other than weixin or friend leaves scene unset by this method.
		switch (flag) {
		case weixin:
			req.scene = SendMessageToWX.Req.WXSceneSession;// 设置发送到微信好友功能
			break;

		case friend:
			req.scene = SendMessageToWX.Req.WXSceneTimeline;// 设置发送到朋友圈功能
			break;
		}
		return req;
	}

	/**
	 * 触发分享
	 * @param context
	 * @param req 创建好的一个分享信息
	 */
	@Override
	public void share(Context context, SendMessageToWX.Req req) {
		wxApi = getWxApi(context);
		wxApi.sendReq(req);
	}
	
	private static class SingletonHolder {
		private static WeiXinShare instance = new WeiXinShare();
	}
}
