/*
 * Sends a request for a single Result, signed with an MD5 key built from the user id and the
 * optional baidu_uid, and hands the first decoded Result to a DataListener. Each callback runs the
 * AbstractItemDao handler first, then the listener inside a catch-all, so a listener exception is
 * printed instead of propagated. Requests are flagged for encryption and never ask for cached
 * data.
 */
package com.jaldara.lib.datainterface.dao;

import com.jaldara.lib.common.security.SecurityUtils;
import com.jaldara.lib.common.utils.DataListener;
import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.datainterface.domain.Result;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.view.common.DataView;

import java.util.List;

/**
 * <pre>
 * 有关请求结果的数据加载控制Dao
 * </pre>
 * 
 * 
 */
public class ResultDao extends AbstractItemDao<Result> {

	/**
	 * Optional; every callback checks it for null before calling it.
	 */
	private DataListener datalistener;

	public void setDatalistener(DataListener datalistener) {
		this.datalistener = datalistener;
	}

	public ResultDao(DataView dataView, String requestUrl) {
		super(dataView, requestUrl);
	}

	// ===START SETPARAM===
	private Long userId;
	/**
	 * Sent, and folded into the key, only when non-empty.
	 */
	private String baidu_uid;
	private String model;
	private String brand;
	private Integer pid;
	private Integer bid;

	// ====END SETPARAM====

	@Override
	protected String getIconPath(int position) {
		return null;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setBaidu_uid(String baidu_uid) {
		this.baidu_uid = baidu_uid;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public void setBid(Integer bid) {
		this.bid = bid;
	}

	@Override
	protected boolean needEncypt() {
		return true;
	}

	@Override
	public boolean needLoadCache() {
		// Returns false, so this dao never asks the base class for cached data.
		return false;
	}

	@Override
	public void onPrepare() {
		super.onPrepare();
		if (datalistener != null) {
			try {
				datalistener.onPrepare();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(int type, Throwable e, Object data) {
		super.onError(type, e, data);
		if (datalistener != null) {
			try {
				// The listener always gets code -1 and null data, whatever type and data arrived;
				// only the Throwable is passed on.
				datalistener.onError(-1, e, null);
			} catch (Throwable e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void onCancel() {
		super.onCancel();
		if (datalistener != null) {
			try {
				datalistener.onCancel();
			} catch (Throwable e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void onCompleting(Object data) {
		// onCompleting and onComplete each read "datas" and pass its first element, so the
		// listener gets one call in each phase; a missing or empty list produces no call.
		super.onCompleting(data);
		try {
			// The surrounding catch also covers a data argument that is not an ExecuteRequest,
			// which fails this cast.
			ExecuteRequest req = (ExecuteRequest) data;
			List<Result> results = (List<Result>) req
					.getOutExtends("datas");
			if (results != null && results.size() > 0) {
				Result result = results.get(0);
				if (datalistener != null) {
					datalistener.onCompleting(result);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onComplete(Object data) {
		super.onComplete(data);
		try {
			ExecuteRequest req = (ExecuteRequest) data;
			List<Result> results = (List<Result>) req
					.getOutExtends("datas");
			if (results != null && results.size() > 0) {
				Result result = results.get(0);
				if (datalistener != null) {
					datalistener.onComplete(result);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void prepare(ExecuteRequest request) {
		request.putInExtends("class", Result.class);
		// userid is put even when userId is null; how a null value is sent depends on putParam.
		putParam("userid", userId);
		request.putInExtends("decoderesponse", false);
		// The key is the MD5 of userId's text, then baidu_uid when non-empty, then a fixed suffix.
		// For example, userId 42 with baidu_uid abc hashes "42abc" followed by the suffix, and a
		// null userId contributes the text "null".
		StringBuilder builder = new StringBuilder();
		builder.append(userId);
		if (!GeneralUtils.isEmpty(baidu_uid)) {
			putParam("baidu_uid", baidu_uid);
			builder.append(baidu_uid);
		}
		builder.append("@YOUR_KEY_SALT");
		String orgin = builder.toString();
		String md5 = SecurityUtils.getMd5(orgin);
		// model, brand, pid and bid are added after the hash is taken, so they do not affect the
		// key.
		if (!GeneralUtils.isEmpty(model)) {
			putParam("model", model);
		}
		if (!GeneralUtils.isEmpty(brand)) {
			putParam("brand", brand);
		}
		if (pid != null) {
			putParam("pid", pid);
		}
		if (bid != null) {
			putParam("bid", bid);
		}
		putParam("key", md5);

	}

	@Override
	protected Class getItemClass() {
		return Result.class;
	}

	@Override
	protected String getCountTag() {
		return null;
	}

}
