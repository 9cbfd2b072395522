/*
 * Loads Developer items through the shared paging flow with encrypted parameters and disk caching.
 * prepare adds only the item class to the request. An optional ItemLoadListener is notified from
 * onPrepare, onComplete and onError.
 */
package com.jaldara.lib.datainterface.dao;

import com.jaldara.lib.datainterface.domain.Developer;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.view.common.DataView;

import java.util.List;

public class DeveloperDao extends AbstractItemDao<Developer> {

	public DeveloperDao(DataView dataView, String url) {
		super(dataView, url);
	}

	@Override
	protected boolean needEncypt() {
		return true;
	}

	@Override
	public boolean needLoadCache() {
		return true;
	}

	@Override
	protected void prepare(ExecuteRequest request) {
		request.putInExtends("class", Developer.class);
	}

	@Override
	protected Class getItemClass() {
		return Developer.class;
	}

	@Override
	protected String getCountTag() {
		return null;
	}

	@Override
	protected String getIconPath(int position) {
		return null;
	}

	private ItemLoadListener loadListener;

	public void setLoadListener(ItemLoadListener loadListener) {
		this.loadListener = loadListener;
	}

	/**
	 * onLoaded receives only the page just completed, and onLoadEmpty fires for an empty page even
	 * if earlier pages loaded.
	 */
	public interface ItemLoadListener {

		void onLoadStart();

		void onLoaded(List<Developer> datas);

		void onLoadEmpty();

		void onLoadError(int code);

	}

	@Override
	public boolean isLoadCount() {
		return true;
	}

	@Override
	public void onError(int cancelID, Throwable t, Object data) {
		super.onError(cancelID, t, data);
		// The listener is told after the base class has already set up the retry or item error
		// view.
		if (loadListener != null) {
			loadListener.onLoadError(cancelID);
		}
	}

	@Override
	public void onPrepare() {
		super.onPrepare();
		if (loadListener != null) {
			loadListener.onLoadStart();
		}
	}

	@Override
	public void onCancel() {
		super.onCancel();
	}

	@Override
	public void onComplete(Object data) {
		super.onComplete(data);
		if (loadListener != null) {
			// datas is read from the finished request, so it reflects any distinct filtering done
			// in onCompleting.
			List<Developer> datas = (List<Developer>) ((ExecuteRequest) data)
					.getOutExtends("datas");
			if (datas != null && datas.size() > 0) {
				loadListener.onLoaded(datas);
			} else {
				loadListener.onLoadEmpty();
			}
		}
	}

}
