/*
 * Loads search data in one request, sending brand and model only when both are set, and passes the
 * whole decoded list to an ItemLoadListener on completion. Unlike GameItemDao, ResultDao and
 * TopicDao, it does not flag the request for encryption. It never asks for cached data and does
 * not load a total count.
 */
package com.jaldara.lib.datainterface.dao;

import com.jaldara.lib.common.constants.DaoConstants;
import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.datainterface.domain.Search;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.view.common.DataView;

import java.util.List;

/**
 * <pre>
 *  搜索数据加载控制Dao
 * </pre>
 * 
 * 
 */
public class SearchDao extends AbstractItemDao<Search> {
	/**
	 * Optional; its callbacks run after the base handlers and are skipped while it is null.
	 */
	private ItemLoadListener loadListener;
	private String model;
	private String brand;
	public SearchDao(DataView dataView, String requestUrl) {
		super(dataView, requestUrl);
	}

	/**
	 * @return the brand
	 */
	public String getBrand() {
		return brand;
	}

	/**
	 * @param brand the brand to set
	 */
	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}

	/**
	 * @param model the model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}
	
	public ItemLoadListener getLoadListener() {
		return loadListener;
	}

	public void setLoadListener(ItemLoadListener loadListener) {
		this.loadListener = loadListener;
	}

	@Override
	public boolean isLoadCount() {
		return false;
	}

	@Override
	public void onError(int resultCode, Throwable ex, Object obj) {
		super.onError(resultCode, ex, obj);
		if(loadListener!=null){
			// Only the fact of failure is reported; the result code and exception are not passed
			// on.
			loadListener.onLoadError();
		}
	}

	@Override
	public void onPrepare() {
		super.onPrepare();
		if(loadListener!=null){
			loadListener.onLoadStart();
		}
	}

	@Override
	public void onComplete(Object objData) {
		super.onComplete(objData);
		if(loadListener!=null){
			ExecuteRequest request = (ExecuteRequest)objData;
			List<Search> searchs = (List<Search>)request.getOutExtends("datas");
			// A null or empty list produces no listener call, and the interface has no empty
			// callback.
			if(searchs!=null&&searchs.size()>0){
				loadListener.onLoaded(searchs);
			}
		}
	}


	@Override
	protected void prepare(ExecuteRequest request) {
		request.putInExtends("class",Search.class);
		request.putInExtends("decoderesponse", false);
		// Brand and model are sent only as a pair: with brand set and model empty, neither
		// parameter is sent.
		if(!GeneralUtils.isEmpty(brand)&&!GeneralUtils.isEmpty(model)){
			putParam(DaoConstants.PARAM_BRAND,brand);
			putParam(DaoConstants.PARAM_MODEL,model);
		}
	}

	/**
	 * 数据加载进度非数据加载线程通知控制类
	 * 
	 * 
	 * 
	 */
	public interface ItemLoadListener{
		/**
		 * onLoadStart comes from onPrepare, onLoadError from onError, and onLoaded from
		 * onComplete.
		 */
		public void onLoadStart();
		
		public void onLoadError();
		
		public void onLoaded(List<Search> searchs);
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
	protected Class getItemClass() {
		return Search.class;
	}

	@Override
	protected String getCountTag() {
		return null;
	}

	@Override
	protected String getIconPath(int position) {
		return null;
	}
}
