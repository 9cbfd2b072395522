/*
 * Sends appid, userid and the configured device id as an unencrypted GET without device values and
 * without caching, and passes the Result items to an optional SimpleHttpListener. prepare resets
 * the shared state on every call, so each load starts from an empty list and parameter map.
 */
package com.jaldara.lib.datainterface.dao;

import com.jaldara.lib.config.MzwConfig;
import com.jaldara.lib.datainterface.domain.Result;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.network.SimpleHttpListener;
import com.jaldara.lib.view.common.DataView;

public class DownloadAnalyticDao extends AbstractItemDao<Result> {

	private String appid = null;
	private String userid = null;
	private String tag = null;

	private SimpleHttpListener<Result> httpListener;

	public SimpleHttpListener<Result> getHttpListener() {
		return httpListener;
	}

	public void setHttpListener(SimpleHttpListener<Result> httpListener) {
		this.httpListener = httpListener;
	}

	public DownloadAnalyticDao(DataView dataView, String url) {
		super(dataView, url);
	}

	@Override
	public void onError(int cancelID, Throwable t, Object data) {
		super.onError(cancelID, t, data);
		try {
			if (httpListener != null) {
				httpListener.onError(cancelID, t, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPrepare() {
		super.onPrepare();
		try {
			if (httpListener != null) {
				httpListener.onPrepare();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onComplete(Object data) {
		super.onComplete(data);
		try {
			if (httpListener != null) {
				// itemDatas is passed and then emptied, so the listener must copy any results it
				// keeps.
				httpListener.onComplete(itemDatas);
				this.itemDatas.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	protected String getIconPath(int position) {
		return null;
	}

	@Override
	protected boolean needEncypt() {
		return false;
	}

	@Override
	public boolean needLoadCache() {
		return false;
	}

	@Override
	protected void prepare(ExecuteRequest request) {
		// clear() empties the pagenum, pagesize and en values changePage put in earlier. It also
		// empties itemDatas, drops the adapter and resets loading and toPage, so another first()
		// is accepted even while this request runs.
		this.clear();
		// Turns off device values for this and every later request from this object.
		this.generalParam = false;
		// A null appid is sent as the text "null", since putParam uses String.valueOf.
		putParam("appid", appid);
		if (this.userid == null) {
			// Without a userid the value -1 is sent.
			putParam("userid", String.valueOf(-1));
		} else {
			putParam("userid", this.userid);
		}
		// The tag parameter takes its value from the config's deviceid, not from the tag field.
		putParam("tag", getDeviceId());
		request.putInExtends("class", Result.class);
	}

	@Override
	protected Class<Result> getItemClass() {
		return Result.class;
	}

	@Override
	protected String getCountTag() {
		return null;
	}

	private String getDeviceId() {
		MzwConfig config = MzwConfig.getInstance();
		return (String) config.getValue("deviceid");
	}

}
