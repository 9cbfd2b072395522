/*
 * List adapter that reads its count and items from an ItemDao and leaves building and filling rows
 * to subclasses through newView and postView. getView reuses a recycled row when one is given, or
 * creates one with newView and records it in clearViews. It calls postView only when the row's tag
 * does not equal the item or needNotify is set, then stores the item as the tag. When attached to
 * a ListView it also listens to scrolling and asks the dao for the next batch when scrolling stops
 * near the end.
 */
package com.jaldara.lib.view.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.jaldara.lib.R;
import com.jaldara.lib.common.utils.ScrollCallback;
import com.jaldara.lib.datainterface.dao.ItemDao;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAdapter extends BaseAdapter implements ScrollCallback, AbsListView.OnScrollListener {

	protected ItemDao dao;

	protected int layoutId;

	protected LayoutInflater inflater;

	protected boolean needNotify;

	private boolean isLastItem = false;

	protected List<View> clearViews;

	protected boolean scrolling;

	/**
	 * A non-null AdapterView gets this adapter attached, and a ListView also gets this as its
	 * scroll listener; with null, attaching is left to the caller.
	 */
	public AbstractAdapter(ItemDao dao, int layoutId, LayoutInflater inflater,
			AdapterView adapterView) {
		this.dao = dao;
		this.layoutId = layoutId;
		this.inflater = inflater;
		if (adapterView != null) {
			if (adapterView instanceof ListView) {
				((ListView) adapterView).setOnScrollListener(this);
			}
			adapterView.setAdapter(this);
		}
		clearViews = new ArrayList<View>();
	}

	public List<View> getClearViews() {
		return clearViews;
	}

	public boolean isLastItem() {
		return isLastItem;
	}

	public void setLastItem(boolean isLastItem) {
		this.isLastItem = isLastItem;
	}

	public void setClearViews(List<View> clearViews) {
		this.clearViews = clearViews;
	}

	/**
	 * Nothing in this class clears the flag, so once it is set every later getView refills its
	 * row.
	 */
	public void needNotify() {
		needNotify = true;
	}

	@Override
	public int getCount() {
		return this.dao.getCount();
	}

	@Override
	public Object getItem(int location) {
		return this.dao.getItem(location);
	}

	public void destoryView() {
		this.clearViews.clear();
	}

	public void clearView() {
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * If dao.getItem fails, the error is logged and item stays null, so the row is still built;
	 * any other failure returns the error layout in place of the row.
	 */
	@Override
	public View getView(final int pos, View convertView, ViewGroup root) {
		Object item = null;
		View view = convertView;
		try {
			if (dao != null) {
				try {
					item = dao.getItem(pos);

				} catch (Throwable e) {
					e.printStackTrace();
				}
			}

			if (view == null) {
				view = newView(pos, item);
				clearViews.add(view);
			}
			boolean correct = isCorrect(item, view);
			if (!correct || needNotify) {
				postView(view, item, pos, correct);
			}
			view.setTag(item);
		} catch (Throwable e) {
			e.printStackTrace();
			view = inflater.inflate(R.layout.mzw_error, null);
		}
		return view;
	}

	protected abstract View newView(int pos, Object item);

	protected abstract void postView(View view, Object item, int pos,
			boolean correct);

	protected View inflate() {
		return this.inflater.inflate(this.layoutId, null);
	}

	@SuppressWarnings("unchecked")
	protected <T> T findView(View view, int id) {
		return (T) view.findViewById(id);
	}

	/**
	 * A row with no tag is never correct, so a freshly created row always goes through postView.
	 */
	protected boolean isCorrect(Object item, View view) {
		Object tag = view.getTag();
		return tag == null ? false : tag.equals(item);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		scrolling = false;
		Log.d("Scroll", "firstVisibleItem:" + firstVisibleItem
				+ "totalItemCount" + totalItemCount + "visibleItemCount"
				+ visibleItemCount);
	}

	public void loadImageView(String url, Object target, ScrollCallback callback, ImageView view) {
	}

	private boolean flag;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			scrolling = true;
			// Example: with 20 rows and a dao count of 20, a last visible position of 18 or more
			// calls dao.next(); lists of two or fewer rows never load more.
			if (view.getCount() > 2 && view.getLastVisiblePosition() >= dao.getCount() - 2) {
				dao.next();
				int allitemcount = dao.getTotalCount();
				if (!flag) {//第一次滑动
					if (view.getCount() > 2 && allitemcount <=view.getCount() - 2 && allitemcount > 14) {
						flag = true;
					}

				}
			}
		}
	}

	@Override
	public boolean isScrolling() {
		return scrolling;
	}

}
