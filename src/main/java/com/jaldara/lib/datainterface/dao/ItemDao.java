/*
 * Declares the operations a paged list data source offers to a BaseAdapter: URL, page size and
 * start page settings, first and next loads with a reload flag, row and count lookup, clearing,
 * loading state, and image loading for a row.
 */
package com.jaldara.lib.datainterface.dao;

import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaldara.lib.common.utils.ScrollCallback;

public interface ItemDao<T> {
	public T getItem(int position);

	public boolean isLoadCount();

	public void clear();

	public int getCount();

	public int getTotalCount();

	public void setAdapter(BaseAdapter adapter);

	public void setUrl(String url);

	public void first();
	
	public void first(boolean reload);
	
	public void setPageSize(int pageSize) ;
	
	/**
	 * 设置起始页
	 * @param startIndex
	 */
	public void setCurrentPage(int startIndex);

	public void next();

	public boolean isLoading();

	public void next(boolean reload);

	void setRefresh(boolean reload);
	
	public void loadImageView(int position, String url, Object tag, ScrollCallback scrollCallback,ImageView iv) ;
	
}
