/*
 * Loads Category items through the shared paging flow with encrypted parameters and disk caching,
 * and reports each stage to an optional ItemLoadListener. onCompleting also removes categories
 * with ids 12, 27 and 36 from each delivered page.
 */
package com.jaldara.lib.datainterface.dao;

import com.jaldara.lib.datainterface.domain.Category;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.view.common.DataView;

import java.util.ArrayList;
import java.util.List;

public class CategoryDao extends AbstractItemDao<Category> {

	public CategoryDao(DataView dataView, String url) {
		super(dataView, url);
	}

	@Override
	protected void prepare(ExecuteRequest request) {
		// Adds no query values of its own; only the item class is put on the request.
		request.putInExtends("class", Category.class);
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
	protected Class getItemClass() {
		return Category.class;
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
	 * onLoadStart is fired from onPrepare, onLoaded or onLoadEmpty from onComplete, and
	 * onLoadError, with the failure code, from onError.
	 */
	public interface ItemLoadListener {

		void onLoadStart();

		void onLoaded(List<Category> datas);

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
	public void onCompleting(Object data) {
		// The removal runs after super.onCompleting. It changes what onComplete appends and what
		// the listener receives, but not items that the base class already merged into itemDatas.
		super.onCompleting(data);
		List<Category> datas = (List<Category>) ((ExecuteRequest) data)
				.getOutExtends("datas");
		if (datas != null && datas.size() > 0) {
			List<Category> dellist = new ArrayList<Category>();
			for (Category category : datas) {
				// Items are matched by getCateId alone; any count of matches is collected first
				// and then removed, so the list is not changed while it is being iterated.
				if (category.getCateId() == 12 || category.getCateId() == 27
						|| category.getCateId() == 36) {
					dellist.add(category);
				}
			}
			datas.removeAll(dellist);
		}
	}

	@Override
	public void onComplete(Object data) {
		super.onComplete(data);
		if (loadListener != null) {
			// datas is the page just delivered, not the whole list, so onLoadEmpty fires for an
			// empty page even if earlier pages loaded.
			List<Category> datas = (List<Category>) ((ExecuteRequest) data)
					.getOutExtends("datas");
			if (datas != null && datas.size() > 0) {
				loadListener.onLoaded(datas);
			} else {
				loadListener.onLoadEmpty();
			}
		}
	}

}
