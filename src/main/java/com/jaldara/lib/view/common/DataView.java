/*
 * Switches this layout between mutually exclusive panes (loading, error, content, empty and server
 * error) by setting the visibility of its children. It also drives separate item-level loading and
 * error panes, and a network-error layout with a retry button. Child views are looked up by id on
 * the first call of each toggle routine, so any id field must be set before the first show call.
 * Every public show method goes through the two private toggleView overloads or toggleItemView.
 * showRetry and retryOnClickListener are shared state that the error methods read when they
 * display a retry button.
 */
package com.jaldara.lib.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jaldara.lib.R;

public class DataView extends RelativeLayout {

	/**
	 * 错误页的id,默认值为 R.id.mzw_error_layout<br>
	 */
	protected int errorLayout = R.id.mzw_error_layout;

	/**
	 * 错误页的id,默认值为 R.id.mzw_data_error
	 */
	protected int errorId = R.id.mzw_data_error;

	/**
	 * 数据页的id,默认值为 R.id.mzw_data_content
	 */
	protected int dataId = R.id.mzw_data_content;

	/**
	 * data显示的loading页面id,默认值为 R.id.mzw_data_loading
	 */
	protected int loadingid = R.id.mzw_data_loading;
	/**
	 * data空页面id,默认值为R.id.mzw_data_empty
	 */
	protected int emptyid = R.id.mzw_data_empty;

	/**
	 * data item的出错页面id,默认值为 R.id.mzw_data_item_error
	 */
	protected int errorItemId = R.id.mzw_data_item_error;

	/**
	 * data item的loading页面id，默认值为 R.id.mzw_data_item_loading
	 */
	protected int loadingItemId = R.id.mzw_data_item_loading;

	/**
	 * server errorpage view id,默认为 R.id.mzw_data_server_error
	 */
	protected int serverErrorId = R.id.mzw_data_server_error;

	/**
	 * net error pageview id
	 * 
	 */
	protected int netErrorId = R.id.mzw_net_error_layout;

	/**
	 * Id of the retry button, looked up only by initDataView to fill retryButton.
	 */
	protected int retryBtnId = R.id.mzw_error_retrybtn;

	protected View loadingView;
	protected View errorView;
	protected View contentView;
	protected View item_loadingView;
	protected View item_errorView;

	/**
	 * Read by showErrorView, showItemErrorView and showNetErrorView to decide whether a retry
	 * button is shown and given retryOnClickListener.
	 */
	private boolean showRetry;
	private android.view.View.OnClickListener retryOnClickListener;

	protected View serverErrorView;
	protected View emptyView;

	/**------net error variate--------**/
	protected View errorLayoutView;
	/**
	 * Assigned by both init and initDataView, whichever runs first; both look it up with the same
	 * netErrorId.
	 */
	protected View netErrorLayoutView;
	protected Button retryButton;

	public DataView(Context context) {
		super(context);
	}

	public DataView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DataView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public android.view.View.OnClickListener getRetryOnClickListener() {
		return retryOnClickListener;
	}

	/**
	 * 
	 * @param emptyid
	 *            空view的内容id,主要给没有数据的时候用
	 */
	public void setEmptyid(int emptyid) {
		// Takes effect only if set before the first toggle, because init reads the id fields once.
		this.emptyid = emptyid;
	}

	public View getServerErrorView() {
		return serverErrorView;
	}

	public void setServerErrorView(View serverErrorView) {
		this.serverErrorView = serverErrorView;
	}

	public int getServerErrorId() {
		return serverErrorId;
	}

	public void setServerErrorId(int serverErrorId) {
		this.serverErrorId = serverErrorId;
	}

	/**
	 * 显示服务器出错
	 * 
	 */
	public void showServerErrorView() {
		// Hides the loading, error, content and empty panes; the server error pane is shown only
		// if its view was found.
		toggleView(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
	}

	/**
	 * 设置重试的按钮的点击
	 * 
	 * @param retryOnClickListener
	 */
	public void setRetryOnClickListener(android.view.View.OnClickListener retryOnClickListener) {
		this.retryOnClickListener = retryOnClickListener;
	}

	public boolean isShowRetry() {
		return showRetry;
	}

	/**
	 * 是否显示重试的按钮,在{@link #showItemErrorView()}和{@link #showErrorView()}
	 * 有动作时会显示
	 * 
	 * @param showRetry
	 */
	public void setShowRetry(boolean showRetry) {
		this.showRetry = showRetry;
	}

	public View getLoadingView() {
		return loadingView;
	}

	public void setLoadingView(View loadingView) {
		this.loadingView = loadingView;
	}

	public View getErrorView() {
		return errorView;
	}

	public void setErrorView(View errorView) {
		this.errorView = errorView;
	}

	public View getContentView() {
		return contentView;
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
	}

	public int getErrorId() {
		return errorId;
	}

	public void setErrorId(int errorId) {
		this.errorId = errorId;
	}

	public int getDataId() {
		return dataId;
	}

	public void setDataId(int dataId) {
		this.dataId = dataId;
	}

	public int getLoadingid() {
		return loadingid;
	}

	public void setLoadingid(int loadingid) {
		this.loadingid = loadingid;
	}

	public int getLoadingItemId() {
		return loadingItemId;
	}

	public void setLoadingItemId(int loadingItemId) {
		this.loadingItemId = loadingItemId;
	}

	public int getErrorItemId() {
		return errorItemId;
	}

	public void setErrorItemId(int errorItemId) {
		this.errorItemId = errorItemId;
	}

	/**
	 * 初始化View
	 * 
	 */
	private void init() {
		// Each lookup searches this layout's descendants, so the ids must belong to children
		// inflated inside this view.
		loadingView = findViewById(loadingid);
		errorView = findViewById(errorId);
		contentView = findViewById(dataId);
		serverErrorView = findViewById(serverErrorId);
		try {
			emptyView = findViewById(emptyid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		item_loadingView = findViewById(loadingItemId);
		item_errorView = findViewById(errorItemId);
		
		netErrorLayoutView = findViewById(netErrorId);

		// Loading, error and content are used directly, while the item and net-error panes are
		// optional and are hidden only when present.
		loadingView.setVisibility(android.view.View.GONE);
		errorView.setVisibility(android.view.View.GONE);
		contentView.setVisibility(android.view.View.GONE);
		if (item_loadingView != null) {
			item_loadingView.setVisibility(android.view.View.GONE);
		}
		if (item_errorView != null) {
			item_errorView.setVisibility(android.view.View.GONE);
		}
		if (netErrorLayoutView != null) {
			netErrorLayoutView.setVisibility(android.view.View.GONE);
		}
	}

	/**
	 * 显示加载页面
	 */
	public void showLoadingView() {
		toggleView(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
	}

	public void showErrorView() {
		// The button is looked up inside errorView on every call and gets the current listener, so
		// a listener set later still applies on the next show; with showRetry false the button's
		// visibility is left unchanged.
		if (showRetry && errorView != null) {
			View btnView = errorView.findViewById(R.id.mzw_error_retrybtn);
			if (btnView != null) {
				btnView.setVisibility(android.view.View.VISIBLE);
				btnView.setOnClickListener(retryOnClickListener);
			}
		}
		toggleView(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
	}

	public void showEmptyView() {
		toggleView(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
	}

	/**
	 * 显示数据列表页面
	 */
	public void showContentView() {
		toggleView(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
	}

	/**
	 * Arguments are visibilities in the order loading, error, content, empty, server error. A null
	 * loadingView means init has not run, so the first call resolves all panes. If setLoadingView
	 * was given a view beforehand, init is skipped and errorView and contentView must also be
	 * supplied through their setters.
	 */
	private void toggleView(int loadValue, int errorValue, int contentValue, int emptyValue, int serverErrorValue) {
		if (loadingView == null) {
			init();
		}
		loadingView.setVisibility(loadValue);
		errorView.setVisibility(errorValue);
		contentView.setVisibility(contentValue);
		if (serverErrorView != null) {
			serverErrorView.setVisibility(serverErrorValue);
		}
		// An exception while changing the empty pane is printed and ignored, so the other panes
		// keep their new state.
		try {
			if (emptyView != null) {
				emptyView.setVisibility(emptyValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves the network-error views once; all three must exist in the layout because each is
	 * used directly.
	 */
	private void initDataView() {
		errorLayoutView = findViewById(errorLayout);
		
		netErrorLayoutView = findViewById(netErrorId);

		retryButton = (Button) findViewById(retryBtnId);
		
		errorLayoutView.setVisibility(View.GONE);
		netErrorLayoutView.setVisibility(View.GONE);

		retryButton.setVisibility(View.GONE);
	}

	/**
	 * Arguments are visibilities for the general error layout, the net-error layout and the retry
	 * button; a null errorLayoutView triggers the one-time lookup.
	 */
	private void toggleView(int errorValue, int netErrorValue, int retryValue) {
		if (errorLayoutView == null) {

			initDataView();
		}
		
		this.errorLayoutView.setVisibility(errorValue);
		this.netErrorLayoutView.setVisibility(netErrorValue);
		
		this.retryButton.setVisibility(retryValue);
	}

	/**
	 * Does not call init, so before the first five-argument toggle both item views are null and
	 * this call changes nothing.
	 */
	private void toggleItemView(int loadValue, int errorValue) {
		if (item_loadingView != null) {
			item_loadingView.setVisibility(loadValue);
		}
		if (item_errorView != null) {
			item_errorView.setVisibility(errorValue);
		}
	}

	public void showItemErrorView() {
		if (showRetry && item_errorView != null) {

			View btnView = item_errorView.findViewById(R.id.mzw_item_error_retrybtn);

			if (btnView != null) {
				btnView.setVisibility(android.view.View.VISIBLE);
				btnView.setOnClickListener(retryOnClickListener);
			}
		}

		toggleItemView(View.GONE, View.VISIBLE);
	}

	public void showItemLoadingView() {
		toggleItemView(View.VISIBLE, View.GONE);
	}

	/**
	 * showContentView runs first so that init has resolved the item views before they are hidden.
	 */
	public void showItemView() {
		showContentView();
		toggleItemView(android.view.View.GONE, android.view.View.GONE);
	}

	/**
	 * contentViewVisible can keep the content on screen under the error: the no-argument overload
	 * passes View.VISIBLE, and View.GONE hides it.
	 */
	public void showNetErrorView(int contentViewVisible) {
		toggleView(View.GONE, View.VISIBLE, contentViewVisible, View.GONE, View.GONE);

		// The first toggle shows errorView. This second toggle hides the general error layout and
		// shows the net-error layout, with the retry button only when showRetry is true.
		if (showRetry) {
			toggleView(View.GONE, View.VISIBLE, View.VISIBLE);

			// Label and listener are reapplied on every call made with retry enabled.
			retryButton.setText(R.string.mzw_error_net_refresh);

			retryButton.setOnClickListener(retryOnClickListener);
		} else {
			toggleView(View.GONE, View.VISIBLE, View.GONE);
		}

	}

	public void showNetErrorView() {
		this.showNetErrorView(View.VISIBLE);
	}

}
