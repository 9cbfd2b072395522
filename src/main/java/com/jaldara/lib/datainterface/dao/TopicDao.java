/*
 * Loads topics from a URL and marks the request as encrypted, cacheable and counted under the
 * "topics" tag. After the base class handles each callback, it forwards start, error and the full
 * decoded list to an optional ItemLoadListener.
 */
package com.jaldara.lib.datainterface.dao;

import com.jaldara.lib.datainterface.domain.Topic;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.view.common.DataView;

import java.util.List;

/**
 * <pre>
 * 有关专题的数据加载控制Dao
 * </pre>
 * 
 * 
 */
public class TopicDao extends AbstractItemDao<Topic> {

	private ItemLoadListener loadListener;

	public TopicDao(DataView dataView, String requestUrl) {
		super(dataView, requestUrl);
	}

	public ItemLoadListener getLoadListener() {
		return loadListener;
	}

	public void setLoadListener(ItemLoadListener loadListener) {
		this.loadListener = loadListener;
	}

	@Override
	public boolean isLoadCount() {
		return true;
	}

	@Override
	public void onError(int resultCode, Throwable ex, Object obj) {
		super.onError(resultCode, ex, obj);
		// Only the fact of failure is reported; the code and exception are not passed on.
		if (loadListener != null) {
			loadListener.onLoadError();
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
	public void onComplete(Object resultData) {
		super.onComplete(resultData);
		if (loadListener != null) {
			ExecuteRequest request = (ExecuteRequest) resultData;
			List<Topic> datas = (List<Topic>) request
					.getOutExtends("datas");
			// A null or empty list produces no listener call, and the interface has no empty
			// notification.
			if (datas != null && datas.size() > 0) {
				loadListener.onLoaded(datas);
			}
		}
	}

	@Override
	protected void prepare(ExecuteRequest request) {
		request.putInExtends("class", Topic.class);
		// The same tag that getCountTag returns.
		request.putInExtends("countTag", "topics");
	}

	@Override
	protected boolean needEncypt() {
		return true;
	}

	@Override
	public boolean needLoadCache() {
		return true;
	}

	/**
	 * 数据加载进度非数据加载线程通知控制类
	 * 
	 * 
	 * 
	 */
	public interface ItemLoadListener {
		public void onLoadStart();

		public void onLoadError();

		public void onLoaded(List<Topic> topics);
	}

	@Override
	protected Class getItemClass() {
		return Topic.class;
	}

	@Override
	protected String getCountTag() {
		return "topics";
	}

	@Override
	protected String getIconPath(int position) {
		// Uses the topic's getTopicPicIcon value as the image path for the row at position.
		Topic item = getItem(position);
		return item.getTopicPicIcon();
	}

}
