/*
 * Keeps a list of installed games that have a newer version on offer, for display through an
 * adapter. postDatas starts a background thread. At most once a day it clears the saved items and
 * reports installed user apps to the server in batches of ten as encrypted XML; otherwise it
 * reloads the items saved on disk. Each result set goes through filte, which removes items that
 * are already current, not installed, or already downloading or downloaded, moving that last kind
 * into updatingItems. The remaining items become type-2 beans in datas. update, refresh and resume
 * move beans between datas and updatingItems, and all of them rely on the Activity stored by
 * postDatas.
 */
package com.jaldara.lib.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.util.Xml;
import android.widget.ImageView;

import com.jaldara.lib.common.security.Base;
import com.jaldara.lib.common.security.SecurityUtils;
import com.jaldara.lib.common.utils.DataListener;
import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.common.utils.ImageUtil;
import com.jaldara.lib.common.utils.ScrollCallback;
import com.jaldara.lib.config.MzwConfig;
import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.network.HttpManager;
import com.jaldara.lib.network.PostExecuteRequest;
import com.jaldara.lib.network.PostRequest;
import com.jaldara.lib.view.Notifyable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * 
 * 游戏助手游戏升级管理
 * 
 * 
 */
public class UpdateManager implements DataListener
{

	/**
	 * 升级数据
	 */
	private List<ManagerBean> datas;

	/**
	 * 服务器url
	 */
	private String url;

	/**
	 * Checked by filte and refresh to see whether a game is already downloading or in history;
	 * filte waits until it reports that it is initialised.
	 */
	private DownloadManager downloadManager;

	/**
	 * refresh, update and resume call this without a null check, so setAdapter must come before
	 * them.
	 */
	private Notifyable adapter;

	/**
	 * Set only by postDatas; resume, filte and onLoaded use it for PackageManager lookups and the
	 * UI thread.
	 */
	private Activity context;

	/**
	 * 升级中的应用
	 */
	private List<ManagerBean>		updatingItems;

	/**
	 * SharedPreferences 名称
	 */
	private String					presName	= "mzw_updates";
	
	
	/**
	 * Told after new beans join datas, either in onComplete or on the UI thread after a file load.
	 */
	private UpdateListener	listener;

	/**
	 * 创建
	 * 
	 * @param url
	 *            服务器url
	 * @param downloadManager
	 *            下载控制器
	 */
	public UpdateManager(String url, DownloadManager downloadManager,
			UpdateListener listener)
	{
		// context stays null until postDatas is called.
		this.url = url;
		this.datas = new ArrayList<ManagerBean>();
		updatingItems = new ArrayList<ManagerBean>();
		this.downloadManager = downloadManager;
		this.listener = listener;
	}

	/**
	 * 删除升级项
	 * 
	 * @param packageName
	 *            包名
	 */
	public void removeUpdate(String packageName)
	{
		// Matches on the package name of the GameItem inside each bean and removes only the first
		// match; any exception is logged and the list is left as it was.
		try
		{
			ManagerBean deleteBean = null;
			for (ManagerBean bean : datas)
			{
				GameItem item = (GameItem) bean.getItem();
				if (item.getPackagename().equals(packageName))
				{
					deleteBean = bean;
					break;
				}
			}
			if (deleteBean != null)
			{
				// 删除更新项
				datas.remove(deleteBean);
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 刷新界面
	 * 
	 * @param downloadManager
	 *            下载控制器
	 */
	public void refresh(DownloadManager downloadManager)
	{
		if (datas != null)
		{
			// Matches are collected first and removed afterwards, because removing from datas
			// while iterating over it would throw ConcurrentModificationException.
			List<ManagerBean> temps = new ArrayList<ManagerBean>();
			for (ManagerBean bean : datas)
			{
				if (downloadManager.isExists(bean.getItem()))
					temps.add(bean);
			}
			if (temps.size() > 0)
			{
				// Beans the download manager already holds move to updatingItems without
				// duplicates; the adapter is notified only when something moved.
				datas.removeAll(temps);
				for (ManagerBean bean : temps)
				{
					if (!updatingItems.contains(bean))
						updatingItems.add(bean);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 设置管理适配器
	 * 
	 * @param adapter
	 */
	public void setAdapter(Notifyable adapter)
	{
		this.adapter = adapter;
	}

	/**
	 * 更新应用
	 * 
	 * @param bean
	 *            管理数据实体
	 */
	public void update(ManagerBean bean)
	{
		if (datas != null)
		{
			// The bean joins updatingItems only if it was actually in datas, but the adapter is
			// notified either way.
			boolean success = datas.remove(bean);
			if (success)
			{
				if (!updatingItems.contains(bean))
					updatingItems.add(bean);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 重新获取更新
	 * 
	 * @param bean
	 *            游戏实体
	 */
	public void resume(ManagerBean bean)
	{
		// Acts only on a bean that an earlier update or refresh moved into updatingItems.
		if (datas != null && updatingItems.contains(bean))
		{
			if (!datas.contains(bean))
			{
				try
				{
					GameItem item = (GameItem) bean.getItem();
					PackageInfo info = context.getPackageManager()
							.getPackageInfo(item.getPackagename(), 0);
					// For example, installed 5 and offered 7 puts the bean back into datas as type
					// 2. If the update has reached 7, the bean stays in updatingItems; if the
					// package is missing, the lookup throws and the bean also stays.
					if (info.versionCode < item.getVersioncode())
					{
						updatingItems.remove(bean);
						datas.add(bean);
						bean.setType(2);
						adapter.notifyDataSetChanged();
					}
				} catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取更新数据
	 * 
	 * @param context
	 */
	public void postDatas(Activity context)
	{
		// The activity is stored before the thread starts, because filte and onLoaded read it from
		// that thread.
		this.context = context;
		new PostDataThread(context).start();
	}

	/**
	 * 从本地读取
	 */
	private void readFromFile() 
	{
		try
		{
			// Each file here holds one serialized GameItem written by writeFile; a file that fails
			// to read is skipped and the rest still load.
			String updatePath = (String) MzwConfig.getInstance().getValue(
					"path_updates");
			File dir = new File(updatePath);
			if (dir != null)
			{
				File[] files = dir.listFiles();
				if (files != null && files.length > 0)
				{
					ArrayList<GameItem> loadItems = new ArrayList<GameItem>();
					for (File file : files)
					{
						ObjectInputStream in = null;
						try
						{
							in = new ObjectInputStream(new FileInputStream(file));
							GameItem item = (GameItem) in.readObject();
							loadItems.add(item);
						} catch (Throwable e)
						{
							e.printStackTrace();
						}finally{
							try
							{
								if(in != null)
									in.close();
							} catch (Throwable e)
							{
								e.printStackTrace();
							}
						}
					}
					// Reached only when the directory has files; if every read failed, the list is
					// empty and onLoaded does nothing.
					onLoaded(loadItems);
				}
			}// if(dir != null)
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 删除缓存文件
	 */
	private void deleteTempFile()
	{
		try
		{
			// Called before a fresh server query, so the directory afterwards holds only items
			// from the new results.
			String updatePath = (String) MzwConfig.getInstance().getValue(
					"path_updates");
			File dir = new File(updatePath);
			if (dir != null)
			{
				File[] files = dir.listFiles();
				if (files != null && files.length > 0)
				{
					for (File f : files)
					{
						f.delete();
					}
				}
			}
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 向服务器发送数据
	 * 
	 * @param context
	 *            Context
	 * @param infos
	 *            数据
	 */
	private void sendDatas(Activity context, List<PackageInfo> infos)
	{
		// Without Wi-Fi nothing is sent. The query time has already been saved and the files
		// deleted, so until a day passes readFromFile finds nothing.
		if (GeneralUtils.isWifiEnable(context))
		{
			final String data = getPostData(infos, context);
			Map<String, String> postParameter = new HashMap<String, String>();
			postParameter.put("update", data);

			PostRequest postRequest = new PostRequest(url, postParameter, null);
			final PostExecuteRequest request = new PostExecuteRequest(
					postRequest);
			request.setListener(this);
			request.putInExtends("class", GameItem.class);
			request.putInExtends("key", url);
			request.setUrl(url);
			// This runs on PostDataThread, so the request is handed to the UI thread for
			// execution.
			context.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					HttpManager.execute(-3, request);
				}
			});
		}
	}

	/**
	 * Runs package listing, file I/O and XML building off the UI thread.
	 */
	private class PostDataThread extends Thread
	{

		private Activity	context;

		public PostDataThread(Activity context)
		{
			this.context = context;
		}

		@Override
		public void run()
		{
			try
			{
				SharedPreferences sp = context.getSharedPreferences(presName,
						Context.MODE_PRIVATE);
				// Defaults to 0 when no query has been stored, so the first run always queries the
				// server.
				long time = sp.getLong("querytime", 0);

				// 距上次查询超过一天才重新向服务器查询
				if (System.currentTimeMillis() - time > 86400000L)
				{
					SharedPreferences.Editor edit = sp.edit();
					// The timestamp is committed before any batch is sent, so a failed send still
					// counts as that day's query.
					edit.putLong("querytime",
							System.currentTimeMillis());
					edit.commit();
					deleteTempFile();

					List<PackageInfo> infos = context.getPackageManager()
							.getInstalledPackages(0);
					// Batches are sent ten at a time. For example, 23 user apps give sends of 10
					// and 10 here, then the remaining 3 at the check after the loop.
					ArrayList<PackageInfo> packs = null;
					for (PackageInfo info : infos)
					{
						// 跳过系统应用
						if ((info.applicationInfo.flags & 1) == 1)
							continue;
						// The app's own package is never reported.
						if (info.packageName.equals(context.getPackageName()))
							continue;

						if (packs == null)
						{
							packs = new ArrayList<PackageInfo>(10);
						}

						packs.add(info);
						if (packs.size() == 10)
						{
							sendDatas(context, packs);
							packs = null;
						}
					}// for (PackageInfo info : infos)
					if (packs != null && packs.size() > 0)
					{
						sendDatas(context, packs);
					}
					
				}
				else
				{
					// 从文件读取
					readFromFile();
				}
			} catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
	}

	// ====================数据列表================//

	public int getCount()
	{
		// Positions used by the adapter index straight into datas.
		return datas.size();
	}

	public void loadImageView(int position, String path, Object item,
			ScrollCallback callback, ImageView imageView)
	{
		// Only path and imageView are used.
		ImageUtil.getBitmap(path, imageView);
	}

	public ManagerBean getItem(int location)
	{
		return datas.get(location);
	}

	public void clear()
	{
		datas.clear();
	}

	// ===================数据回调======================//
	@Override
	public void onPrepare()
	{
	}

	@Override
	public void onError(int resultCode, Throwable ex, Object bean)
	{
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onCompleting(Object bean)
	{
		try
		{
			// Calls filte with write true, so every item whose package lookup succeeds is saved to
			// disk, including ones filte then removes. filte shrinks this same list object in
			// place.
			ExecuteRequest request = (ExecuteRequest) bean;
			List<GameItem> loadItems = (List<GameItem>) request
					.getOutExtends("datas");
			if (loadItems != null && loadItems.size() > 0)
				filte(loadItems, true);
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onProgress(long total, long current)
	{
	}



	@Override
	@SuppressWarnings("unchecked")
	public void onComplete(Object bean)
	{
		try
		{
			ExecuteRequest request = (ExecuteRequest) bean;
			List<GameItem> loadItems = (List<GameItem>) request
					.getOutExtends("datas");
			if (loadItems != null && loadItems.size() > 0)
			{
				for(GameItem item: loadItems)
				{
					// contains is given a fresh bean each time, so duplicates are avoided only as
					// far as ManagerBean's equals compares them.
					if(!datas.contains(new ManagerBean(2, null, item)))
					{
						datas.add(new ManagerBean(2,null,item));
					}
				}
				listener.onUpdate();
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}//if (loadItems != null && loadItems.size() > 0)
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
	
	private void onLoaded(final List<GameItem> loadItems)
	{
		try
		{
			if (loadItems != null && loadItems.size() > 0)
			{
				// filte runs on the calling thread, where it may sleep, and datas is changed only
				// on the UI thread. write is false because these items came from the saved files.
				filte(loadItems, false);
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for(GameItem item: loadItems)
						{
							if(!datas.contains(new ManagerBean(2, null, item)))
							{
								datas.add(new ManagerBean(2,null,item));
							}
						}
						listener.onUpdate();
						if (adapter != null)
							adapter.notifyDataSetChanged();
					}
				});
				
			}//if (loadItems != null && loadItems.size() > 0)
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
	
	private void filte(List<GameItem> loadItems,boolean write)
	{
		Log.i("mzw_update", "size:" + (loadItems != null ? loadItems.size() : 0));
		if (loadItems != null && loadItems.size() > 0)
		{
			try{
			// Polls every 1.5 seconds until the download manager is initialised; an interrupt
			// stops the wait early and filtering goes ahead.
			while(!downloadManager.isInited())
			{
				Thread.sleep(1500);
				
			}
			} catch (InterruptedException e1){
				e1.printStackTrace();
			}
			
			List<GameItem> deleteItems = new ArrayList<GameItem>();
			for (GameItem item : loadItems)
			{
				try
				{
					PackageInfo info = context.getPackageManager()
							.getPackageInfo(item.getPackagename(), 0);
					// Equal or higher installed versions drop the item; for example, installed 7
					// and offered 7 is dropped.
					if (info.versionCode >= item.getVersioncode())
					{
						deleteItems.add(item);
					} else
					{
						// A newer version that is already downloading or in history leaves the
						// list and is tracked in updatingItems instead.
						if (downloadManager.isHistoryItem(item)
								|| downloadManager.isDownloadItem(item))
						{
							deleteItems.add(item);
							if (!updatingItems.contains(new ManagerBean(2, null, item)))
								updatingItems.add(new ManagerBean(
										2, null, item));
						}
					}
					
					if(write)
						writeFile(item);
					
				} catch (PackageManager.NameNotFoundException e)
				{
					// A game that is not installed is dropped and never written to disk, because
					// writeFile comes after the lookup that throws.
					e.printStackTrace();
					deleteItems.add(item);
				} catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
			if(deleteItems.size() > 0)
			{
				// Removal is in place, so the caller's list holds only the items still needing an
				// update.
				loadItems.removeAll(deleteItems);
			}
		}
	}
	
	private void writeFile(GameItem item)
	{
		ObjectOutputStream out = null;
		try
		{
			String updatePath = (String) MzwConfig.getInstance().getValue(
					"path_updates");
			File dir = new File(updatePath);

			if (dir != null)
			{
				if (!dir.exists())
				{
					dir.mkdirs();
				}
				// The file is named by app id, so a later write for the same app overwrites it.
				File file = new File(dir, String.valueOf(item.getAppid()));
				// 写到文件
				out = new ObjectOutputStream(new FileOutputStream(file));
				out.writeObject(item);
				out.flush();
			}
		} catch (Throwable e)
		{
			e.printStackTrace();
		} finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 创建上报信息
	 * 
	 * @param packs
	 *            上报的数据
	 * @param context
	 *            Context
	 */
	private String getPostData(List<PackageInfo> packs, Context context)
	{
		try
		{
			PackageManager manager = context.getPackageManager();
			String cpu = (String) MzwConfig.getInstance().getValue(
					"cpu");
			String density = (String) MzwConfig.getInstance().getValue(
					"density");
			String mzwversion = (String) MzwConfig.getInstance().getValue(
					"mzwversion");
			String sensor = (String) MzwConfig.getInstance().getValue(
					"sensor");

			// Builds one update element carrying device attributes, with an item child per package
			// giving package name, label, version code and version name.
			ByteArrayOutputStream output = new ByteArrayOutputStream();

			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(output, "UTF-8");
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, "update");
			serializer
					.attribute(null, "imei", GeneralUtils.getImei(context));
			serializer.attribute(null, "model", Build.MODEL);
			serializer.attribute(null, "firmware", Build.VERSION.RELEASE);
			serializer.attribute(null, "sysversion",
					String.valueOf(Build.VERSION.SDK_INT));
			serializer.attribute(null, "cpu", cpu);
			serializer.attribute(null, "density", density);
			serializer.attribute(null, "sensor", sensor);
			// camera is always reported as 1.
			serializer.attribute(null, "camera", String.valueOf(1));
			serializer.attribute(null, "mzwversion", mzwversion);
			serializer.attribute(null, "brand", Build.MANUFACTURER);
			for (PackageInfo info : packs)
			{
				// A package that fails partway is logged and the loop moves on to the next one.
				try
				{
					String pn = info.packageName;
					serializer.startTag(null, "item");

					serializer.startTag(null, "packageName");
					serializer.text(pn);
					serializer.endTag(null, "packageName");
					serializer.startTag(null, "appName");
					serializer.text(info.applicationInfo.loadLabel(manager)
							.toString());
					serializer.endTag(null, "appName");
					serializer.startTag(null, "versionCode");
					serializer.text(String.valueOf(info.versionCode));
					serializer.endTag(null, "versionCode");
					serializer.startTag(null, "versionName");
					serializer.text(String.valueOf(info.versionName));
					serializer.endTag(null, "versionName");

					serializer.endTag(null, "item");
				} catch (Throwable e)
				{
					e.printStackTrace();
				}
			}

			serializer.endTag(null, "update");
			serializer.flush();

			byte[] data = output.toByteArray();
			output.reset();

			// The XML bytes are encrypted with SecurityUtils and then passed through Base.encode,
			// with newlines stripped so the form value is one line. Any failure returns null
			// instead.
			data = SecurityUtils.encrypt(data);
			return Base.encode(data).replace("\n", "");

		} catch (Throwable e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * onUpdate is the only callback.
	 */
	public interface UpdateListener
	{
		
		public void onUpdate();
		
	}

}
