/*
 * Loads a list result from a local cache file in the background and, when no fresh cache is
 * usable, hands the same request to HttpManager for a network fetch. The background step settles
 * on one of the result codes and stores the parsed count and list on the request. onPostExecute
 * then routes that code to the DataListener, so listener.onCompleting runs inside the background
 * step while onComplete, onError or the network call follow it.
 */
package com.jaldara.lib.datainterface.cache;

import com.jaldara.lib.common.utils.DataListener;
import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.common.utils.NetworkUtils;
import com.jaldara.lib.datainterface.dao.AbstractItemDao;
import com.jaldara.lib.network.AsyncTask;
import com.jaldara.lib.network.ExecuteRequest;
import com.jaldara.lib.network.HttpManager;
import com.jaldara.lib.network.PostExecuteRequest;
import com.jaldara.lib.xml.XMLWorker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

// Result codes: 1 = loaded from cache, 2 = cancelled, 3 = error, 4 = load from network
public class CacheLoadTask extends AsyncTask<Void, Integer, Integer> 
{

	private ExecuteRequest request;

	private Class<?> clazz;
	private Throwable ex;

	private ArrayList datas;
	private DataListener listener;
	private int count;

	private String path;

	private boolean pastdue;

	private String countTag;
	private AbstractItemDao dao;

	public CacheLoadTask(DataListener listener, String path, String countTag,
			Class<?> clazz, ExecuteRequest request,AbstractItemDao dao)
	{
		this.listener = listener;
		this.path = path;
		this.countTag = countTag;
		this.clazz = clazz;
		this.request = request;
		this.dao = dao;
	}

	/**
	 * Returns false if the dao says no cache should be used, if the file is absent, or if either
	 * check throws.
	 */
	private boolean haveCache(String path)
	{
		boolean need = false;
		try
		{
			need = dao.needLoadCache();
			if (need)
			{
				File file = new File(path);
				need = file != null && file.exists();
			} 
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
		return need;
	}

	@Override
	protected Integer doInBackground(Void... paramArrayOfParams)
	{
		Integer result;
		try
		{
			if (!haveCache(path))
				result = 4;
			else
			{
				// Worked example: a file written 59 minutes ago gives 3,540,000 ms, below
				// 3,600,000, so it is read; at exactly 60 minutes the >= makes it past due and the
				// network path is taken.
				File file = new File(path);
				// cache expires after one hour
				pastdue = (System.currentTimeMillis() - file.lastModified()) >= 3600000L;
				if (pastdue)
					result = 4;
				else
				{
					FileInputStream in = new FileInputStream(path);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					GeneralUtils.inToOut(in, out, true, false);
					byte[] responseData = out.toByteArray();
					String xml = new String(responseData, "UTF-8");
					// Decoding is on by default; only an explicit "decoderesponse" extra on the
					// request can turn it off.
					boolean needDecode = true;
					Boolean flag = (Boolean) request
							.getInExtends("decoderesponse");
					if (flag != null) {
						needDecode = flag;
					}
					if (needDecode) {
						xml = NetworkUtils.decodeResponse(xml);
					}
					// readBeanList returns a pair whose first slot is the Integer count and whose
					// second is the bean list; both are copied onto the request's out extras for
					// the listener.
					Object o[] = XMLWorker.readBeanList(xml, clazz, countTag);
					count = (Integer) o[0];
					datas = (ArrayList) o[1];
					request.putOutExtends("count", count);
					request.putOutExtends("datas", datas);
					listener.onCompleting(request);
					result = 1;
				}
			}
		} catch (Throwable e)
		{
			e.printStackTrace();
			ex = e;
			result = 3;
		}

		return result;
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		listener.onCancel();
	}

	@Override
	protected void onPostExecute(Integer result)
	{
		if (result == 2)
		{
			listener.onCancel();
		} else if (result == 1)
		{
			listener.onComplete(request);
		} else if (result == 3)
		{
			listener.onError(result, ex, null);
		} else if (result == 4)
		{
			// PostExecuteRequest instances are dispatched with -3 and all other requests with -1.
			HttpManager.execute(request instanceof PostExecuteRequest ? -3 : -1, request);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		listener.onPrepare();
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		super.onProgressUpdate(values);
	}
	
}
