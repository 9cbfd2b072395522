/*
 * Builds a signed user request for the base item DAO and relays its callbacks to up to two
 * listeners, a DataListener and a SimpleHttpListener. prepare has two modes. With a User set, it
 * sends that user's filled-in fields plus avater, openId and fromId. Otherwise it sends the lookup
 * ids appid, fromId, openId and userId. Either way it adds a key that is an MD5 of some of those
 * values and a fixed salt. Results come back on the ExecuteRequest: "datas" holds the User list
 * and "xml" holds the raw response, which is parsed into Error beans.
 */
package com.jaldara.lib.datainterface.dao;

import com.jaldara.lib.common.constants.DaoConstants;
import com.jaldara.lib.common.security.SecurityUtils;
import com.jaldara.lib.common.utils.DataListener;
import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.datainterface.domain.Error;
import com.jaldara.lib.datainterface.domain.User;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.network.SimpleHttpListener;
import com.jaldara.lib.view.common.DataView;
import com.jaldara.lib.xml.XMLWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息dao
 */
public class UserDao extends AbstractItemDao<User> {
	
	/**
	 * 用户信息
	 */
	private User user;
	
	/**
	 * 头像
	 */
	private String avater;
	
	/**
	 * Gets onPrepare, onCancel and onError, and it is the only listener that gets onCompleting; it
	 * gets onComplete only when no SimpleHttpListener is set.
	 */
	private DataListener listener;
	
	private Long appid;
	/**
	 * 是否返回多条记录
	 */
	private boolean multi;
	
	private Long userId;
	
	private String fromId;
	
	private String openId;
	/**
	 * Used only when a User is set: 1 adds the sex to the hashed key text, and any other value
	 * hashes the username alone.
	 */
	private int type;
	/**
	 * Used only when no User is set: true hashes userId with one salt, and false hashes fromId and
	 * openId around another salt.
	 */
	private boolean checkUpdate;
	/**
	 * When set, onComplete passes it itemDatas instead of reading "datas".
	 */
	private SimpleHttpListener<User> mHttpListener;
	
	public SimpleHttpListener<User> getmListener() {
		return mHttpListener;
	}

	public void setmListener(SimpleHttpListener<User> mListener) {
		mHttpListener = mListener;
	}

	public boolean isCheckUpdate() {
		return checkUpdate;
	}

	public void setCheckUpdate(boolean checkUpdate) {
		this.checkUpdate = checkUpdate;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getAppid() {
		return appid;
	}

	public void setAppid(Long appid) {
		this.appid = appid;
	}

	public boolean isMulti() {
		return multi;
	}

	public void setMulti(boolean multi) {
		this.multi = multi;
	}

	public String getAvater() {
		return avater;
	}

	public void setAvater(String avater) {
		this.avater = avater;
	}

	public DataListener getListener() {
		return listener;
	}

	public void setListener(DataListener listener) {
		this.listener = listener;
	}

	public User getUser() {
		return user;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
	
	

	public void setUser(User user) {
		this.user = user;
	}

	public UserDao(DataView listener, String url) {
		super(listener, url);
		this.generalParam = false;
	}

	@Override
	protected boolean needEncypt() {
		return true;
	}

	@Override
	protected Class getItemClass() {
		return User.class;
	}

	@Override
	protected String getCountTag() {
		return null;
	}

	@Override
	protected String getIconPath(int pos) {
		return null;
	}

	
	@Override
	public boolean needLoadCache() {
		return false;
	}

	@Override
	public void onError(int orientation, Throwable e, Object obj) {
		super.onError(orientation, e, obj);
		Error error = null;
		// The first Error parsed from the response XML is forwarded. If the cast, the parse or
		// get(0) throws, error stays null and listeners still get -1 with the original throwable.
		if(listener != null || mHttpListener != null) {
			try {
				ExecuteRequest request = (ExecuteRequest) obj;
				String sb = (String) request.getOutExtends("xml");
				ArrayList<Error> list = XMLWorker.readBeanList(
						sb,
						Error.class);
				error = list.get(0);
			} catch (Throwable e2) {
				e2.printStackTrace();
			}
			// The listener calls have their own try, so a throwing listener cannot escape onError,
			// though a throw from the first skips the second.
			try {
				if(listener != null)
					listener.onError(-1,e,error);
				if(mHttpListener != null)
					mHttpListener.onError(-1,e,error);
			} catch (Throwable e2) {
				e2.printStackTrace();
			}
		}
	}

	@Override
	public void onPrepare() {
		super.onPrepare();
		if(listener != null || mHttpListener != null) {
			try {
				if(listener != null)
					listener.onPrepare();
				if(mHttpListener != null)
					mHttpListener.onPrepare();
			} catch (Throwable e2) {
				e2.printStackTrace();
			}
		}
	}
	
	@Override
	public void onCancel() {
		super.onCancel();
		if(listener != null || mHttpListener != null) {
			try {
				if(listener != null)
					listener.onCancel();
				if(mHttpListener != null)
					mHttpListener.onCancel();
			} catch (Throwable e2) {
				e2.printStackTrace();
			}
		}
	}
	
	@Override
	public void onCompleting(Object resultData) {
		super.onCompleting(resultData);
		try {
			ExecuteRequest request = (ExecuteRequest) resultData;
			// With multi set, the whole list goes out; otherwise only the first User does. An
			// empty or missing list sends nothing.
			List<User> list = (List<User>)request.getOutExtends("datas");
			if(list != null && list.size() > 0) {
				if(multi) {
					if(listener != null)
						listener.onCompleting(list);
				} else {
					User app = list.get(0);
					if(listener != null)
						listener.onCompleting(app);
				}
			}
		} catch (Throwable e2) {
			e2.printStackTrace();
		}
	}
	@Override
	public void onComplete(Object resultData) {
		super.onComplete(resultData);
		try {
			// The HTTP listener takes priority and gets itemDatas, which is cleared right after,
			// so the "datas" branch below is skipped.
			if(mHttpListener != null) {
				mHttpListener.onComplete(itemDatas);
				itemDatas.clear();
			} else {
				ExecuteRequest request = (ExecuteRequest) resultData;
				List<User> list = (List<User>)request.getOutExtends("datas");
				if(list != null && list.size() > 0) {
					if(multi) {
						if(listener != null)
							listener.onComplete(list);
					} else {
						User app = list.get(0);
						if(listener != null)
							listener.onComplete(app);
					}
				} else {
						// No users came back, so this counts as an error: the first parsed Error
						// supplies the code, or -1 with no Error when none parse.
						try {
							String sb = (String) request.getOutExtends("xml");
							ArrayList<Error> errors = XMLWorker.readBeanList(
									sb,
									Error.class);
							if(errors != null && errors.size() > 0) {
								listener.onError(errors.get(0).getErrorcode(),null,errors.get(0));
							} else {
								listener.onError(-1,null,null);
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
				}
			}
		} catch (Throwable e2) {
			e2.printStackTrace();
		}
	}
	
	/**
	 * 初始化请求参数
	 */
	@Override
	protected void prepare(ExecuteRequest request) {
		request.putInExtends("class",User.class);
		if(user != null) {
			if(!GeneralUtils.isEmpty(user.getUsername())) {
				putParam("username",user.getUsername());
			}
			if(!GeneralUtils.isEmpty(user.getPwd())) {
				putParam(DaoConstants.PARAM_USER_PWD, user.getPwd());
			}
			if(!GeneralUtils.isEmpty(user.getMail())) {
				putParam(DaoConstants.PARAM_USER_MAIL, user.getMail());
			}
			if(user.getSex() != null) {
				putParam(DaoConstants.PARAM_USER_SEX, user.getSex());
			}
			if(user.getBid() != null) {
				putParam(DaoConstants.PARAM_USER_BID, user.getBid());
			}
			if(user.getPid() != null) {
				putParam(DaoConstants.PARAM_USER_PID, user.getPid());
			}
			if(!GeneralUtils.isEmpty(avater)) {
				putParam(DaoConstants.PARAM_USER_AVATER, avater);
			}
			if(!GeneralUtils.isEmpty(openId)) {
				putParam(DaoConstants.PARAM_USER_OPENID, openId);
			}
			if(!GeneralUtils.isEmpty(fromId)) {
				putParam(DaoConstants.PARAM_USER_FROMID, fromId);
			}
			// Example: username amy with sex 2 hashes the text amy2 followed by the salt, and
			// other types hash amy followed by the salt. A null username becomes the text null.
			if(type == 1) {
				putParam(DaoConstants.PARAM_USER_KEY, SecurityUtils.getMd5(user.getUsername() + user.getSex() + "@YOUR_WEB_SALT","gbk")); 
			} else {
				putParam(DaoConstants.PARAM_USER_KEY, SecurityUtils.getMd5(user.getUsername()  + "@YOUR_WEB_SALT","gbk")); 
			}
		} else {
			// Lookup mode: fromId and openId are only null-checked here, so empty strings are
			// still sent.
			if(appid != null)
				putParam(DaoConstants.PARAM_USER_APPID, appid);
			if(fromId != null)
				putParam(DaoConstants.PARAM_USER_FROMID, fromId);
			if(openId != null)
				putParam(DaoConstants.PARAM_USER_OPENID, openId);
			if(userId != null)
				putParam(DaoConstants.PARAM_USER_USERID, userId);
			// Concatenation turns a null id into the text null, so a missing userId, fromId or
			// openId is still hashed. This branch calls getMd5 without the gbk argument.
			if(checkUpdate) {
				putParam(DaoConstants.PARAM_USER_KEY, SecurityUtils.getMd5(userId + "@YOUR_ANDROID_SALT")); 
			} else {
				putParam(DaoConstants.PARAM_USER_KEY, SecurityUtils.getMd5(fromId + "@YOUR_THIRD_PARTY_SALT" + openId)); 
			}
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
