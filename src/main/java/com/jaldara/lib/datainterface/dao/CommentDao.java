/*
 * Loads Comment items through the shared paging flow with encrypted parameters and forwards each
 * request stage to two optional listeners. The DataListener receives the raw callbacks. The
 * SimpleHttpListener receives the item list on completion, after which that list is emptied.
 * Responses are never saved to disk, although unforced loads still go through CacheLoadTask.
 */
package com.jaldara.lib.datainterface.dao;

import com.jaldara.lib.common.utils.DataListener;
import com.jaldara.lib.datainterface.domain.Comment;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.network.SimpleHttpListener;
import com.jaldara.lib.view.common.DataView;

public class CommentDao extends AbstractItemDao<Comment> {

	private DataListener listener;// 页面数据监听
	private SimpleHttpListener<Comment> httpListener;// Http监听

	public SimpleHttpListener<Comment> getHttpListener() {
		return httpListener;
	}

	public void setHttpListener(SimpleHttpListener<Comment> httpListener) {
		this.httpListener = httpListener;
	}

	@Override
	public void onError(int cancelID, Throwable t, Object data) {
		super.onError(cancelID, t, data);
		// Listener exceptions are caught and printed; the base class has already updated its state
		// and views by this point.
		try {
			if (listener != null) {
				listener.onError(cancelID, t, data);
			}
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
			if (listener != null) {
				listener.onPrepare();
			}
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
			if (listener != null) {
				listener.onComplete(data);
			}
			if (httpListener != null) {
				// The argument is itemDatas itself, emptied right after the call. The listener
				// must copy what it keeps, and each page is handed off rather than accumulated.
				httpListener.onComplete(this.itemDatas);
				this.itemDatas.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setListener(DataListener listener) {
		this.listener = listener;
	}

	private String commenttype;
	private int fromid;
	private long appid;

	public String getCommenttype() {
		return commenttype;
	}

	public void setCommenttype(String commenttype) {
		this.commenttype = commenttype;
	}

	public CommentDao(DataView dataView, String url, long appid, int fromid) {
		super(dataView, url);
		this.fromid = fromid;
		this.appid = appid;
	}

	public int getFromid() {
		return fromid;
	}

	public void setFromid(int fromid) {
		this.fromid = fromid;
	}

	public long getAppid() {
		return appid;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	@Override
	protected void prepare(ExecuteRequest request) {
		// Each filter is sent only when set: fromid and appid only when positive, and commenttype
		// only when non-null.
		if (fromid > 0) {
			putParam("fromid", fromid);
		}
		if (appid > 0) {
			putParam("appid", appid);
		}
		if (commenttype != null) {
			putParam("commenttype", commenttype);
		}
		request.putInExtends("class", Comment.class);
		// countTag "datas" is placed on the request, matching getCountTag.
		request.putInExtends("countTag", "datas");
	}

	@Override
	public boolean isLoadCount() {
		return true;
	}

	@Override
	protected boolean needEncypt() {
		return true;
	}

	@Override
	public boolean needLoadCache() {
		return false;
	}

	@Override
	protected Class getItemClass() {
		return Comment.class;
	}

	@Override
	protected String getCountTag() {
		return "datas";
	}

	@Override
	protected String getIconPath(int position) {
		return null;
	}
}
