/*
 * Pages a list of T items from a URL into itemDatas and drives a DataView's loading, content,
 * empty and error states from request callbacks. first and next call changePage, which builds the
 * request and lets the subclass add parameters in prepare. changePage then hands the request to
 * CacheLoadTask, or to HttpManager when forced, with this object as listener. For a GET,
 * onCompleting saves the raw response to a cache file, works out the totals, can drop duplicates
 * and re-merges pages already shown. onComplete appends anything onCompleting did not merge,
 * advances currentPage and updates the view and adapter. loading, toPage, currentPage and
 * totalPage together decide which page requests are accepted.
 */
package com.jaldara.lib.datainterface.dao;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaldara.lib.common.security.SecurityUtils;
import com.jaldara.lib.common.utils.DataListener;
import com.jaldara.lib.common.utils.ImageUtil;
import com.jaldara.lib.common.utils.NetworkUtils;
import com.jaldara.lib.common.utils.ScrollCallback;
import com.jaldara.lib.config.MzwConfig;
import com.jaldara.lib.datainterface.cache.CacheLoadTask;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.network.GetExecuteRequest;
import com.jaldara.lib.network.HttpAsyncTask;
import com.jaldara.lib.network.HttpError;
import com.jaldara.lib.network.HttpManager;
import com.jaldara.lib.network.PostExecuteRequest;
import com.jaldara.lib.network.PostRequest;
import com.jaldara.lib.view.common.DataView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class AbstractItemDao<T> implements ItemDao<T>, DataListener {
	/**
	 * All items loaded so far, in page order; getItem and getCount read it, and the adapter is
	 * notified after GET results change it.
	 */
	protected ArrayList<T> itemDatas;
	/**
	 * Query parameters for the next request only; changePage clears the map before refilling it.
	 */
	protected HashMap<String, Object> params;

	protected BaseAdapter adapter;

	protected String url;
	/**
	 * Set only by the PostRequest constructor. When it is non-null every method takes its POST
	 * branch, which skips the page gate, cache saving and view updates.
	 */
	private PostRequest postRequest;
	protected HttpAsyncTask task;

	protected DataView dataView;

	/**
	 * totalCount comes from the response's count value, totalPage is derived from it, and
	 * currentPage counts pages appended so far (0 before the first).
	 */
	protected int totalCount;
	protected int totalPage;
	protected int currentPage;
	/**
	 * Sent as pagesize, and also used for totalPage and for the offset where a re-delivered page
	 * is merged.
	 */
	protected int pageSize = 30;
	/**
	 * When true, onCompleting drops duplicate items using T's equals.
	 */
	private boolean distinct;
	/**
	 * Set in changePage and cleared in onCompleting or onError; while it is true, GET page
	 * requests are refused.
	 */
	protected boolean loading;
	/**
	 * Used as the force flag by first() and next(). It also hides loading views in onPrepare and
	 * makes the first page replace the old list rather than add to it.
	 */
	protected boolean refresh;
	/**
	 * Highest page requested so far; a GET is accepted only for a page above it.
	 */
	protected int toPage;

	/**
	 * When true, GET requests also carry the device values from initGeneralParams.
	 */
	protected boolean generalParam = true;

	public AbstractItemDao(DataView dataView, String url) {
		this.dataView = dataView;
		this.url = url;
		this.params = new HashMap<String, Object>();
		this.itemDatas = new ArrayList<T>();
	}

	@Override
	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
		this.currentPage = 0;
		this.totalPage = 0;
		this.params.clear();
		this.loading = false;
		this.toPage = 0;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setDistinct(boolean distinct) {
		this.distinct = distinct;
	}

	/**
	 * Takes url from the PostRequest's base URL and keeps the PostRequest, which routes all later
	 * loads down the POST branches.
	 */
	public AbstractItemDao(DataView dataView, PostRequest postRequest) {
		this(dataView, postRequest.getBaseUrl());
		this.postRequest = postRequest;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Runs after changePage has cleared params and added pagenum, pagesize and possibly en.
	 * Subclasses add their own query values and request extends here.
	 */
	protected abstract void prepare(ExecuteRequest request);

	/**
	 * When true, GET parameters go out as one value encoded by NetworkUtils.encodeParams under
	 * "query" rather than as a plain query string.
	 */
	protected abstract boolean needEncypt();

	/**
	 * When false, saveCache returns at once, so no response is written to disk.
	 */
	public abstract boolean needLoadCache();

	protected abstract Class getItemClass();

	protected abstract String getCountTag();

	protected abstract String getIconPath(int position);

	@Override
	public void first() {
		this.first(this.refresh);
	}

	@Override
	public void first(boolean force) {
		changePage(1, force);
	}

	@Override
	public int getCount() {
		return itemDatas.size();
	}

	@Override
	public void next() {
		this.next(this.refresh);
	}

	@Override
	public void next(boolean force) {
		changePage(currentPage + 1, force);
	}

	/**
	 * Stores String.valueOf(value), so a null value becomes the text "null" rather than a missing
	 * key.
	 */
	protected void putParam(String key, Object value) {
		params.put(key, String.valueOf(value));
	}

	@Override
	public void onError(int cancelID, Throwable t, Object data) {
		if (dataView != null) {
			// A failure before any page has completed replaces the screen with a retry view; a
			// failure on a later page only marks the item row.
			if (this.currentPage == 0) {
				dataView.setShowRetry(true);
				dataView.setRetryOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// clear() drops the adapter, so it is saved and put back around the call;
						// the retry then forces page 1 from the network.
						BaseAdapter kept = adapter;
						clear();
						adapter = kept;
						first(true);
					}
				});
				// Codes found in HttpError.httpServerErrorDict show the server error view if the
				// DataView has one; every other case shows the network error view.
				if (HttpError.httpServerErrorDict.containsKey(cancelID)) {
					View view = dataView.getServerErrorView();
					if (view != null) {
						dataView.showServerErrorView();
					} else {
						dataView.showNetErrorView(View.GONE);
					}
				} else {
					dataView.showNetErrorView(View.GONE);
				}
			} else {
				dataView.showItemErrorView();
			}
		}
		this.loading = false;
		// Undoes changePage's toPage advance, so the same page passes the page > toPage check on
		// the next try.
		this.toPage--;
	}

	@Override
	public void onProgress(long len, long total) {

	}

	@Override
	public void onPrepare() {
		if (dataView != null) {
			// In refresh mode no loading view is shown, so the current list stays visible.
			// Otherwise the full loading view appears before the first page and a row indicator
			// appears after it.
			if (!this.refresh) {
				if (this.currentPage == 0) {
					dataView.showLoadingView();
				} else if (this.currentPage > 0) {
					dataView.showItemLoadingView();
				}
			}
		}
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(Object data) {
		ExecuteRequest request = (ExecuteRequest) data;
		// POST results are appended unchanged; currentPage, the views and the adapter are left
		// alone.
		boolean isPost = postRequest != null;
		if (isPost) {
			itemDatas.addAll((List<T>) request.getOutExtends("datas"));
		} else {
			Boolean processed = (Boolean) request.getInExtends("processed");
			// onCompleting sets processed when it has already merged this page. Only when it has
			// not are the items appended and currentPage advanced.
			if (!(processed != null && processed)) {
				if (this.refresh && this.currentPage == 0) {
					this.itemDatas.clear();
				}
				itemDatas.addAll((List<T>) request.getOutExtends("datas"));
				this.currentPage++;
			}
			if (dataView != null) {
				if (itemDatas.size() == 0) {
					dataView.showEmptyView();
				} else {
					// currentPage 1 means the first page has just been added, so the whole content
					// view is shown; later pages only reveal the item area.
					if (this.currentPage == 1) {
						dataView.showContentView();
					} else {
						dataView.showItemView();
					}
				}
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public int getTotalCount() {
		return totalCount;
	}

	@Override
	public void onCompleting(Object data) {
		boolean isPost = postRequest != null;
		if (isPost) {
			loading = false;
		} else {
			ExecuteRequest request = (ExecuteRequest) data;
			String result = (String) request.getOutExtends("result");
			String key = (String) request.getInExtends("key");
			saveCache(key, result);
			// A missing count gives totalCount 0 and so totalPage 0, which lifts the page limit in
			// changePage.
			Object obj = request.getOutExtends("count");
			this.totalCount = obj == null ? 0 : (Integer) obj;
			// Ceiling division: 61 items with pageSize 30 gives 2, then 3 pages; 60 items gives
			// exactly 2. pageSize must be non-zero here.
			int tp = totalCount / pageSize;
			tp = totalCount % pageSize == 0 ? tp : tp + 1;
			this.totalPage = tp;
			this.loading = false;
			int page = (Integer) request.getInExtends("page");
			List<T> loadItems = (List<T>) request.getOutExtends("datas");
			// First keeps one copy of each item within the page, then removes items already held
			// in itemDatas. The reduced list is written back to the request so onComplete and
			// subclasses read it. Any exception is only printed.
			if (distinct) {
				try {
					List<T> tempTs = loadItems;
					loadItems = new ArrayList<T>();
					for (T t : tempTs) {
						if (!loadItems.contains(t)) {
							loadItems.add(t);
						}
					}
					List<T> sames = new ArrayList<T>();
					for (T t : loadItems) {
						if (this.itemDatas.contains(t)) {
							sames.add(t);
						}
					}
					loadItems.removeAll(sames);
					request.putOutExtends("datas", loadItems);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			// page is at most currentPage only when onComplete has already appended this page
			// once, so the items are overwritten in place rather than added twice.
			if (page <= currentPage) {// 异步Cache处理
				if (this.refresh && this.currentPage == 0) {
					this.itemDatas.clear();
				}
				// replace the already shown items of this page, starting at the page's offset, and append the rest
				int start = (page - 1) * pageSize;
				for (int i = 0; i < loadItems.size(); i++) {
					if (start + i < this.itemDatas.size()) {
						itemDatas.set(start + i, loadItems.get(i));
					} else {
						itemDatas.add(loadItems.get(i));
					}
				}
				// Read by onComplete on the same request so that it does not append this page
				// again or advance currentPage.
				request.putInExtends("processed", true);
			}
		}
	}

	/**
	 * Writes the response text in the platform default charset to the file for key. It does
	 * nothing when caching is off or either value is null, and any failure is only printed.
	 */
	private void saveCache(String key, String response) {
		try {
			if (!this.needLoadCache() || key == null || response == null) {
				return;
			}
			String savePath = getSavePath(key);
			FileOutputStream os = new FileOutputStream(savePath);
			os.write(response.getBytes());
			os.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private String getSavePath(String key) {
		// Files go in the configured path_xml directory, named by SecurityUtils.getMd5 of the full
		// key, so each URL and parameter set gets its own file.
		String savePath = MzwConfig.getInstance().getValue("path_xml") + "/"
				+ SecurityUtils.getMd5(key);
		return savePath;
	}

	@Override
	public void loadImageView(int position, String url, Object imageViewTag,
			ScrollCallback callback, ImageView view) {
		try {
			// Only url and view are used; position, tag and callback have no effect here.
			ImageUtil.getBitmap(url, view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized, so two calls on one object cannot both pass the gate before loading is set. A
	 * GET passes only when nothing is loading, the page is above toPage, and totalPage is 0 or at
	 * least the page. A POST always passes.
	 */
	private synchronized void changePage(int page, boolean force) {
		boolean isPost = this.postRequest != null;
		if ((!loading && (totalPage == 0 || page <= totalPage || isPost)
				&& page > toPage)
				|| isPost) {
			// Parameters are rebuilt for every request, so anything a subclass needs must be put
			// in prepare.
			params.clear();
			toPage = page;
			this.loading = true;
			ExecuteRequest request;
			if (!isPost) {
				request = new GetExecuteRequest(url);
				putParam("pagenum", page);
				putParam("pagesize", pageSize);
			} else {
				request = new PostExecuteRequest(postRequest);
			}
			request.setListener(this);
			try {
				String language = Locale.getDefault().getLanguage();
				// Any default language whose code does not contain "zh" adds en=1.
				if (!language.toLowerCase().contains("zh")) {
					putParam("en", 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			prepare(request);
			if (!isPost) {
				// onCompleting reads page back to decide whether to merge in place.
				request.putInExtends("page", page);
			}
			String n;
			String param = initParams(params, isPost);
			if (TextUtils.isEmpty(param)) {
				n = url;
			} else {
				n = url + "?" + param;
			}
			// 获取缓存
			String key = isPost ? n + ((PostExecuteRequest) request).toString()
					: n;
			String savePath = getSavePath(key);
			Log.i("mzw_http_fuck", "url:" + url + "?"
					+ NetworkUtils.convertParams(params));
			Log.i("mzw_http_fuck", "newUrl:" + n + ",path:" + savePath);
			// onCompleting reads key back to save the response under that same file.
			request.putInExtends("key", key);
			request.setUrl(n);
			// Unforced loads go through CacheLoadTask with the cache path, count tag and item
			// class. Forced loads go to HttpManager, and the returned task is kept for stopHTTP.
			if (!force) {
				new CacheLoadTask(this, savePath, this.getCountTag(),
						this.getItemClass(), request, this).execute();
			} else {
				if (!isPost) {
					task = HttpManager.execute(-1, request);
					ImageLoader.getInstance().stop();
				} else {
					task = HttpManager.execute(-3, request);
				}
			}
		}
	}

	@Override
	public boolean isLoading() {
		return loading;
	}

	/**
	 * Returns null if params is null. For a GET it first adds device values when generalParam is
	 * set, then encodes the whole map when needEncypt is true. POST always uses the plain
	 * conversion.
	 */
	private String initParams(HashMap<String, Object> params, boolean isPost) {
		String s = null;
		if (params != null) {
			Log.i("mzw_params", "url:" + url + ",params:" + params);
			if (generalParam && !isPost) {
				this.initGeneralParams(params);
			}
			if (this.needEncypt() && !isPost) {
				s = NetworkUtils.encodeParams("query", params);
			} else {
				s = NetworkUtils.convertParams(params);
			}
		}
		return s;
	}

	/**
	 * brand and model are URL-encoded as UTF-8 before going into the map; the other values are
	 * stored as the config returns them. A null brand or model makes URLEncoder.encode throw,
	 * which skips the remaining keys and is only printed.
	 */
	private void initGeneralParams(HashMap<String, Object> params) {
		try {
			MzwConfig config = MzwConfig.getInstance();
			params.put("brand", URLEncoder.encode(
					(String) config.getValue("brand"), "UTF-8"));
			params.put("model", URLEncoder.encode(
					(String) config.getValue("model"), "UTF-8"));
			params.put("sysversion", config.getValue("sysversion"));
			params.put("cpu", config.getValue("cpu"));
			params.put("density", config.getValue("density"));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public T getItem(int position) {
		return position >= itemDatas.size() ? null : itemDatas.get(position);
	}

	@Override
	public boolean isLoadCount() {
		return false;
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void clear() {
		this.itemDatas.clear();
		this.currentPage = 0;
		this.totalPage = 0;
		this.params.clear();
		this.loading = false;
		this.toPage = 0;
		this.adapter = null;
	}

	public void stopHTTP() {
		// task is set only when a load goes directly to HttpManager, so this aborts the latest
		// such request, if there is one.
		if (task != null) {
			task.abortHttpClient();
		}
	}
}
