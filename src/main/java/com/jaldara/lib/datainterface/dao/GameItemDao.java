/*
 * Loads game items from a server URL through the AbstractItemDao base class. In prepare it turns
 * each filter field that has been set into a request parameter. It also marks the request as
 * encrypted, cacheable and counted under the "apps" tag. Results reach callers by one of two
 * paths. When a SimpleHttpListener is set, it receives every callback and the whole item list, and
 * the list is then cleared. Otherwise an ItemLoadListener gets start, error, and either the first
 * item or an empty notice. Setters only affect requests prepared after they are called.
 */
package com.jaldara.lib.datainterface.dao;

import android.util.Log;

import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.network.SimpleHttpListener;
import com.jaldara.lib.view.common.DataView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 有关游戏的数据加载控制Dao
 * </pre>
 * 
 * 
 */
public class GameItemDao extends AbstractItemDao<GameItem> {
	/**
	 * Optional filters: prepare sends each one that is non-null, and skips dev and game when they
	 * are empty too.
	 */
	private Integer category;
	private Integer pid;
	private Integer bid;
	private Integer topic;
	private Integer type;
	private Integer level;
	private String dev;
	private String actionType;
	private Integer week;
	private String game;
	private Integer order;
	private Long userid;
	// 是否加载全数据的标志位
	private boolean loadFull;
	/**
	 * Receives callbacks only while mSimpleHttpListener is null.
	 */
	private ItemLoadListener loadListener;
	/**
	 * When set, prepare sends this item's appid and fromid, plus either its id or its topicid.
	 */
	private GameItem item;
	private SimpleHttpListener<GameItem> mSimpleHttpListener;
	/**
	 * When non-null, onComplete calls notifyAll on it after the ItemLoadListener path has run.
	 */
	private Object LOCK;

	/**
	 * @return the type
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(Integer type) {
		this.type = type;
	}
	
	

	public SimpleHttpListener<GameItem> getmSimpleHttpListener() {
		return mSimpleHttpListener;
	}

	public void setmSimpleHttpListener(
			SimpleHttpListener<GameItem> mSimpleHttpListener) {
		this.mSimpleHttpListener = mSimpleHttpListener;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public void setBid(Integer bid) {
		this.bid = bid;
	}

	public void setDev(String dev) {
		this.dev = dev;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public void setWeek(Integer week) {
		this.week = week;
	}

	/**
	 * Returns the base class's list object itself, so it is empty again after a SimpleHttpListener
	 * completion clears it.
	 */
	public ArrayList<GameItem> getDatas() {
		return itemDatas;
	}

	/**
	 * @param item the item to set
	 */
	public void setItem(GameItem item) {
		this.item = item;
	}

	/**
	 * @return the loadFull
	 */
	public boolean isLoadFull() {
		return loadFull;
	}

	/**
	 * @param loadFull
	 *            the loadFull to set
	 */
	public void setLoadFull(boolean loadFull) {
		this.loadFull = loadFull;
	}

	public GameItemDao(DataView dataView, String requestUrl) {
		super(dataView, requestUrl);
	}

	public void setCategory(Integer category) {
		this.category = category;
	}

	public void setTopic(Integer topic) {
		this.topic = topic;
	}

	public void setGame(String game) {
		this.game = game;
	}

	@Override
	protected void prepare(ExecuteRequest request) {
		Log.i("mzw_params", "category:" + this);
		if (category != null) {
			putParam("category", category);
		}
		if (pid != null) {
			putParam("pid", pid);
		}
		if (bid != null) {
			putParam("bid", bid);
		}
		if (topic != null) {
			putParam("topic", topic);
		}
		if (order != null) {
			putParam("order", order);
		}
		if (userid != null) {
			putParam("userid", userid);
		}
		if (type != null){
			putParam("type", type);
		}
		// dev and game are skipped when empty; the numeric filters are skipped only when null.
		if (!GeneralUtils.isEmpty(dev)) {
			putParam("dev", dev);
		}
		// Both this and the type filter above use the key "type", so which value is sent when both
		// are set depends on how putParam treats a repeated key.
		if (actionType != null) {
			putParam("type", actionType);
		}
		if (level != null) {
			putParam("level", level);
		}
		if (week != null) {
			putParam("week", week);
		}
		if (!GeneralUtils.isEmpty(game)) {
			putParam("game", game);
		}
		if(item!=null){
			putParam("appid", item.getAppid());
			putParam("fromid", item.getFromid());
			// A non-zero id is sent as "id"; for example, id 57 sends id=57, while id 0 sends the
			// item's topicid instead.
			if (item.getId() != 0){
				putParam("id", item.getId());
			}else {
				putParam("topicid", item.getTopicid());
			}
		}
		// These values are put in the request's extends map and match what getItemClass and
		// getCountTag return.
		request.putInExtends("class", GameItem.class);
		
		request.putInExtends("countTag", "apps");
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
		// The base handler runs first, then exactly one listener: the SimpleHttpListener gets the
		// full error, and the ItemLoadListener gets only the code.
		super.onError(resultCode, ex, obj);
		if(mSimpleHttpListener!=null){
			mSimpleHttpListener.onError(resultCode, ex, obj);
		}else{
			if (loadListener != null) {
				loadListener.onLoadError(resultCode);
			}
		}
	}

	@Override
	public void onPrepare() {
		super.onPrepare();
		if(mSimpleHttpListener!=null){
			mSimpleHttpListener.onPrepare();
		}else{
			if (loadListener != null) {
				loadListener.onLoadStart();
			}
		}		
	}

	@Override
	public void onCancel() {
		super.onCancel();
		if(mSimpleHttpListener!=null){
			mSimpleHttpListener.onCancel();
		}
	}

	@Override
	public void onComplete(Object objData) {
		super.onComplete(objData);		
		if(mSimpleHttpListener!=null){
			// The listener receives itemDatas itself, and the list is cleared as soon as it
			// returns, so a listener that keeps the rows must copy them.
			mSimpleHttpListener.onComplete(itemDatas);
			itemDatas.clear();
		}else{
			if (loadListener != null) {
				// Reads the decoded list from the request's "datas" extra and reports only its
				// first element, or calls onLoadEmpty when the list is null or empty.
				ExecuteRequest request = (ExecuteRequest) objData;
				List<GameItem> datas = (List<GameItem>) request.getOutExtends("datas");
				if (datas != null && datas.size() > 0) {
					loadListener.onLoaded(datas.get(0));
				} else {
					loadListener.onLoadEmpty();
				}
			}
			if(LOCK!=null){
				LOCK.notifyAll();
			}
		}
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
		/**
		 * onLoadStart comes from onPrepare, onLoadError from onError, and onLoaded or onLoadEmpty
		 * from onComplete, but only while no SimpleHttpListener is set.
		 */
		public void onLoadStart();

		public void onLoadError(int resultCode);

		public void onLoaded(GameItem item);

		public void onLoadEmpty();
	}

	@Override
	protected Class getItemClass() {
		return GameItem.class;
	}

	@Override
	protected String getCountTag() {
		return "apps";
	}

	@Override
	protected String getIconPath(int position) {
		GameItem item = getItem(position);
		return item.getIconpath();
	}

}
