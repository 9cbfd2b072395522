/*
 * Posts a comment on one game from one user. prepare refills the shared PostRequest's parameter
 * map with the user, game, device, a fixed rating and the content from setContent. The request,
 * listener, game and user come in through the constructor, and content must be set before the
 * request is prepared. Results go to a SimpleHttpListener, and clear() runs after every error, and
 * after completion when a listener is set.
 */
package com.jaldara.lib.datainterface.dao;

import android.os.Build;

import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.datainterface.domain.Result;
import com.jaldara.lib.datainterface.domain.User;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.network.PostRequest;
import com.jaldara.lib.network.SimpleHttpListener;
import com.jaldara.lib.view.common.DataView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 发送评论
 *
 */
public class SendCommentDao extends AbstractItemDao<Result>{//评价
	/**
	 * May be null; the error, prepare and complete callbacks check it before use.
	 */
	private SimpleHttpListener<Result> httpListener;	
	/**
	 * Kept so prepare can rewrite the same request's POST parameters on each send.
	 */
	private PostRequest postRequest;
	private GameItem gameitem;
	private User user;
	private String content;
	public SendCommentDao(DataView dataView, PostRequest postRequest,SimpleHttpListener<Result> mListener,GameItem gameitem,User user) {
		// The PostRequest goes to the base class as the request to execute, and is also kept here
		// for its parameter map.
		super(dataView, postRequest);
	
		httpListener = mListener;
		this.postRequest = postRequest;
		this.gameitem = gameitem;
		this.user = user;
	}

	public User getUser() {
		return user;
	}


	public void setUser(User user) {
		this.user = user;
	}


	public SimpleHttpListener<Result> getmListener() {
		return httpListener;
	}


	public void setmListener(SimpleHttpListener<Result> mListener) {
		this.httpListener = mListener;
	}
	

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	
	@Override
	public void onError(int resultCode, Throwable ex, Object obj) {
		super.onError(resultCode, ex, obj);
		try {
			if (httpListener!= null){
				httpListener.onError(resultCode, ex, obj);
			}
			// clear runs even without a listener, inside the try, so a failure in either call is
			// only printed.
			clear();
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	

	@Override
	public void onPrepare() {
		super.onPrepare();
		try {
			if (httpListener!= null){
				httpListener.onPrepare();
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onComplete(Object objData) {
		super.onComplete(objData);
		try {
			if (httpListener!= null){
				// The listener receives itemDatas itself and clear() is called right after it
				// returns, so a listener needing the rows later should copy them.
				httpListener.onComplete(itemDatas);
				clear();
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onCancel() {
		// Cancellation is not forwarded to httpListener.
		super.onCancel();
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
		Map<String, String> postParameter = postRequest.getPostParameter();
		if (postParameter != null) {
			// The same map is reused for every send, so clearing it first drops the previous
			// send's values.
			postParameter.clear();
		}
		postParameter.put("uid", String.valueOf(user.getUserid()));
		postParameter.put("username", user.getUsername());
		postParameter.put("fromid", String.valueOf(gameitem.getFromid()));
		String device;
		try {
			// device is the manufacturer and model in lower case, joined by a space and
			// URL-encoded; for example, Foo and Bar X become foo+bar+x. If encoding throws, no
			// device entry is added.
			device = URLEncoder.encode(new StringBuilder(Build.MANUFACTURER.toLowerCase()).append(" ").append(Build.MODEL.toLowerCase()).toString(),"UTF-8");
			postParameter.put("device", device);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		postParameter.put("appid", String.valueOf(gameitem.getAppid()));
		// The rating is always sent as 3.
		postParameter.put("rating", String.valueOf(3));
		// comment is null until setContent has been called.
		postParameter.put("comment", content);
		request.putInExtends("decoderesponse", false);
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

	
}
