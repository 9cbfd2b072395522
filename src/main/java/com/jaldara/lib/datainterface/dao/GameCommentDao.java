/*
 * Sends the app id, user id and action taken from a GameComment as GET parameters with device
 * values, unencrypted and without caching. The Result items are passed to an optional
 * SimpleHttpListener. The response is marked not to be decoded through a request extend.
 */
package com.jaldara.lib.datainterface.dao;

import com.jaldara.lib.datainterface.domain.GameComment;
import com.jaldara.lib.datainterface.domain.Result;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.network.SimpleHttpListener;
import com.jaldara.lib.view.common.DataView;

public class GameCommentDao extends AbstractItemDao<Result> {

	private SimpleHttpListener<Result> httpListener;
	private GameComment gameComment;

	public GameCommentDao(DataView dataView, String url, GameComment gameComment) {
		super(dataView, url);
		this.gameComment = gameComment;
	}

	public GameComment getGameComment() {
		return gameComment;
	}

	public void setGameComment(GameComment gameComment) {
		this.gameComment = gameComment;
	}

	public SimpleHttpListener<Result> getHttpListener() {
		return httpListener;
	}

	public void setHttpListener(SimpleHttpListener<Result> httpListener) {
		this.httpListener = httpListener;
	}

	@Override
	public void onError(int cancelID, Throwable t, Object data) {
		super.onError(cancelID, t, data);
		try {
			// Listener exceptions are caught and printed, after the base class has already updated
			// its error views.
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

	@Override
	protected void prepare(ExecuteRequest request) {
		// gameComment must be non-null when a load starts, since prepare reads it without a check.
		putParam("appid", gameComment.getAppId());
		putParam("userid", gameComment.getUserId());
		putParam("action", String.valueOf(gameComment.getAction()));
		// decoderesponse and class are request extends, not query values; decoderesponse is set to
		// false.
		request.putInExtends("decoderesponse", false);
		request.putInExtends("class", Result.class);
	}

	@Override
	public boolean isLoadCount() {
		return true;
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
	protected Class getItemClass() {
		return Result.class;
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
