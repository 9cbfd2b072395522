/*
 * Runs a tab-like page switch in which each page id is both the key of a ViewContent and the id of
 * a clickable view under rootView. A click or a changeView call dismisses the current page. The
 * target page is initialised on first use by adding its view to the container given by
 * viewChangable.getContentViewId(). The target is then shown, and the change is reported through
 * onChange.
 */
package com.jaldara.lib.view.common;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.jaldara.lib.view.ViewChangable;
import com.jaldara.lib.view.content.ViewContent;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * {@link ViewContent}的帮助类
 * 
 * @see ViewContent
 * 
 */
@SuppressLint("UseSparseArrays")
public class ViewContentChanger implements View.OnClickListener {
	private View rootView;
	private ViewChangable viewChangable;
	private HashMap<Integer, ViewContent> views = new HashMap<Integer, ViewContent>();
	/**
	 * Zero means no page has been shown yet, and getSelected returns null in that case.
	 */
	private int currentPageId;

	public ViewContentChanger(View rootView, ViewChangable viewChangable) {
		this.viewChangable = viewChangable;
		this.rootView = rootView;
	}

	public int getCurrentPageId() {
		return currentPageId;
	}

	public ViewContent getSelected() {
		return currentPageId != 0 ? views.get(currentPageId) : null;
	}

	public Collection<ViewContent> getContents() {
		return this.views.values();
	}

	public Set<Integer> getPageIds() {
		return this.views.keySet();
	}

	public boolean contains(int pageId) {
		return this.views.containsKey(pageId);
	}

	/**
	 * A call with the current id does nothing. On the first call currentPageId is 0, so no page is
	 * dismissed. pageId must have been registered through addView, because its content is used
	 * directly.
	 */
	public void changeView(int pageId) {
		if (pageId != currentPageId) {

			ViewContent currentView = views.get(currentPageId);

			if (currentView != null) {

				try {

					// A failed lookup is printed and the switch continues.
					this.rootView.findViewById(currentPageId).setSelected(false);

				} catch (Exception e) {
					e.printStackTrace();
				}

				currentView.dismiss();
			}

			ViewContent view = views.get(pageId);

			if (!view.isInited()) {
				view.init();

				ViewGroup viewGroup = (ViewGroup) rootView.findViewById(viewChangable.getContentViewId());

				viewGroup.addView(view.getView());
			}

			try {

				this.rootView.findViewById(pageId).setSelected(true);

			} catch (Exception e) {
				e.printStackTrace();
			}

			view.show();
			currentPageId = pageId;
			viewChangable.onChange(rootView, currentPageId);
		}
	}

	/**
	 * A repeated pageId replaces the earlier content. A view with that id must already exist under
	 * rootView to receive the click listener.
	 */
	public final void addView(int pageId, ViewContent content) {
		this.views.put(pageId, content);
		this.rootView.findViewById(pageId).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Marks only the clicked view as selected before changeView runs.
		for (Integer id : this.views.keySet()) {
			if (id.equals(v.getId())) {
				this.rootView.findViewById(id).setSelected(true);
			} else {
				this.rootView.findViewById(id).setSelected(false);
			}
		}
		this.changeView(v.getId());
	}

	/**
	 * Returns the live map, so changes made by callers affect later switches.
	 */
	public HashMap<Integer, ViewContent> getViews() {
		return views;
	}

}
