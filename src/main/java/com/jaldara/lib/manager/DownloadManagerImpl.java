/*
 * Tracks downloads in two in-memory maps loaded from a database provider: unfinished items in
 * downloadRecords and finished ones in historyRecords. Start requests go into a wait queue, and
 * waiting tasks move to the running list up to a configured limit. Most public calls hand Runnable
 * commands to a six-thread pool, while UI-facing callbacks are posted to a Handler. The inner
 * DownloadListener gets every task's callbacks; it updates the bean's status and progress text,
 * fans events out to registered wrap listeners, and refills the running list after a stop, cancel,
 * error or completion. The wait and running queues are guarded by lock; the record maps are not.
 */
package com.jaldara.lib.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;
import android.text.format.Formatter;

import com.jaldara.lib.R;
import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.config.ConfigConstants;
import com.jaldara.lib.config.MzwConfig;
import com.jaldara.lib.datainterface.databases.DatabaseProvider;
import com.jaldara.lib.datainterface.domain.Downloadable;
import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.download.FileDownloadListener;
import com.jaldara.lib.manager.checker.CheckErrorStatus;
import com.jaldara.lib.manager.checker.DownloadChecker;
import com.jaldara.lib.manager.checker.DownloadCheckerImpl;
import com.jaldara.lib.manager.command.InitDataBaseCommand;
import com.jaldara.lib.manager.command.ListenerCommand;
import com.jaldara.lib.manager.command.ToastCommand;
import com.jaldara.lib.manager.creator.SavePathCreator;
import com.jaldara.lib.manager.creator.SavePathCreatorImpl;
import com.jaldara.lib.manager.db.DatabaseLoadListener;
import com.jaldara.lib.manager.listener.DownloadManagerListener;
import com.jaldara.lib.manager.listener.DownloadWraperListener;
import com.jaldara.lib.newdownload.Downloader;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 下载引擎实现
 */
public class DownloadManagerImpl implements DownloadManager {

	/**
	 * Returned unchanged by getVersion.
	 */
	private static final int VERSION = 1;

	private static final String TAG = DownloadManagerImpl.class.getSimpleName();

	/**
	 * Set while the database load is in progress; isInited already reports true in this state.
	 */
	private static final int INITING = -1;

	/**
	 * Also passed as the broadcast operation when a download begins, where it makes sendBroadcast
	 * acquire a wake lock; -3 is the matching end operation.
	 */
	private static final int INITED = -2;

	private static final int UNINIT = 0;

	/**
	 * The pattern "0" prints the speed value with no decimals, e.g. 12.6 becomes "13".
	 */
	private static final DecimalFormat df_speed = new DecimalFormat("0");

	private static DownloadManagerImpl INSTANCE = null;

	/**
	 * Only the first call creates the instance, so the context and provider passed on any later
	 * call are ignored.
	 */
	public static DownloadManagerImpl getInstance(Context context, DatabaseProvider provider) {
		synchronized (DownloadManagerImpl.class) {
			if (INSTANCE == null) {
				INSTANCE = new DownloadManagerImpl(context, provider);
			}
		}
		return INSTANCE;
	}

	// 上下文
	private Context context;

	// 下载任务运行的状态锁
	private Object lock;

	// 下载主线程
	private Handler handler;

	// 下载的数据提供者
	private DatabaseProvider<Downloadable> provider;

	// 下载的工厂
	private DownloaderFactory factory;

	// 等待下载的任务
	private Queue<ManagerBean> waitTasks;

	// 正在下载的任务
	private LinkedList<ManagerBean> runningTasks;

	// 用一个线程池来控制执行command
	private ExecutorService executor;

	// 检查错误
	private DownloadChecker checker;

	// 计算存放路径
	private SavePathCreator pathCreator;

	// 下载的记录
	private HashMap<Downloadable, ManagerBean> downloadRecords;

	// 历史记录
	private HashMap<Downloadable, ManagerBean> historyRecords;

	// 监听
	private Set<DownloadWraperListener> wrapListeners;

	// 下载监听
	private DownloadListener downloadListener;

	// 当前初始化的状态
	private AtomicInteger initStatus = new AtomicInteger(UNINIT);

	/**
	 * Source of the per-download wake locks created in sendBroadcast.
	 */
	private PowerManager powerManager;

	/**
	 * new Handler() binds to the looper of the calling thread, so the first getInstance call
	 * decides which thread runs runMainThreadCommand work and must have a Looper.
	 */
	@SuppressWarnings("unchecked")
	private DownloadManagerImpl(Context context, DatabaseProvider provider) {
		this.context = context;
		this.provider = provider;
		lock = new Object();
		wrapListeners = new HashSet<DownloadWraperListener>();
		factory = DownloaderFactory.getInstance();
		handler = new Handler();
		downloadRecords = new HashMap<Downloadable, ManagerBean>();
		historyRecords = new HashMap<Downloadable, ManagerBean>();
		waitTasks = new LinkedList<ManagerBean>();
		runningTasks = new LinkedList<ManagerBean>();
		// Up to six commands can run at once, which is why queue changes are made under lock.
		executor = Executors.newFixedThreadPool(6);
		checker = new DownloadCheckerImpl();
		pathCreator = new SavePathCreatorImpl();
		downloadListener = new DownloadListener();
		powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldara.lib.manager.DownloadManager#registerWrapListener(com.
	 * jaldara.lib.manager.listener.DownloadWraperListener)
	 */
	@Override
	public void registerWrapListener(DownloadWraperListener listener) {
		// The set keeps one entry per listener, so registering the same listener twice still gives
		// one callback per event.
		wrapListeners.add(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldara.lib.manager.DownloadManager#unregisterWrapListener(com.
	 * jaldara.lib.manager.listener.DownloadWraperListener)
	 */
	@Override
	public void unregisterWrapListener(DownloadWraperListener listener) {
		wrapListeners.remove(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jaldara.lib.manager.DownloadManager#start(com.jaldara.lib.datainterface
	 * .domain.Downloadable)
	 */
	@Override
	public void start(Downloadable item) {
		// The default start runs the environment checks first.
		start(item, true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jaldara.lib.manager.DownloadManager#start(com.jaldara.lib.datainterface
	 * .domain.Downloadable, boolean)
	 */
	@Override
	public void start(Downloadable item, boolean check) {
		// All start work, including a possible database load, runs on a pool thread.
		runSubThreadCommand(new StartCommand(item, check));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldara.lib.manager.DownloadManager#stop(com.jaldara.lib.datainterface
	 * .domain.Downloadable)
	 */
	@Override
	public void stop(Downloadable item) {
		// A running task is stopped directly and its own callbacks report the stop. Otherwise
		// removal from the wait queue is queued, and that does nothing if the item has no bean.
		ManagerBean bean = downloadRecords.get(item);
		Downloader<ManagerBean> task = bean == null ? null : bean.getTask();
		if (task != null && task.isRunning()) {
			task.stop();
		} else {
			runSubThreadCommand(new RemoveWaitItemCommand(item));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jaldara.lib.manager.DownloadManager#cancel(com.jaldara.lib.datainterface
	 * .domain.Downloadable)
	 */
	@Override
	public void cancel(Downloadable item) {
		// An unfinished item leaves downloadRecords at once. A running task is cancelled through
		// the downloader, and any other task goes straight to onCanceling, which deletes its row
		// and files.
		if (downloadRecords.containsKey(item)) {
			ManagerBean bean = downloadRecords.remove(item);
			downloadListener.onDataChanged();
			Downloader<ManagerBean> task = bean == null ? null : bean.getTask();
			// 如果下载正在进行中,先停止,然后取消.
			if (task != null && task.isRunning()) {
				task.cancel();
			} else {
				downloadListener.onCanceling(bean);
			}
		} else {
			// A finished item is removed from history here, and its row and directory are deleted
			// on the pool.
			ManagerBean bean = historyRecords.remove(item);
			downloadListener.onDataChanged();
			runSubThreadCommand(new CancelCommand(bean, true));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jaldara.lib.manager.DownloadManager#getStatus(com.jaldara.lib.datainterface
	 * .domain.Downloadable)
	 */
	@Override
	public DownloadStatus getStatus(Downloadable item) {
		// Unfinished records are checked before history; an item in neither map reports
		// DownloadStatus.NULL.
		ManagerBean bean = downloadRecords.get(item);
		if (bean == null) {
			bean = historyRecords.get(item);
		}
		return bean != null ? bean.getStatus() : DownloadStatus.NULL;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldara.lib.manager.DownloadManager#runWaitItems()
	 */
	@Override
	public void runWaitItems() {
		// A null bean means no finished task is removed before waiting tasks are promoted.
		runSubThreadCommand(new RunWaitItemsCommand(null));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldara.lib.manager.DownloadManager#stopAll()
	 */
	@Override
	public void stopAll() {
		runSubThreadCommand(new StopAllCommand());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldara.lib.manager.DownloadManager#changeLimit(int)
	 */
	@Override
	public void changeLimit(int limit) {
		// The argument only chooses the command; both commands read the current limit from
		// MzwConfig. At equality StopLimitCommand stops nothing, because it only acts while the
		// running count is above the limit.
		if (runningTasks.size() >= limit) {
			runSubThreadCommand(new StopLimitCommand());
		} else {
			runSubThreadCommand(new RunWaitItemsCommand(null));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldara.lib.manager.DownloadManager#release()
	 */
	@Override
	public void release() {
		// Only the provider is closed; the pool, handler and maps stay as they are.
		if (provider != null) {
			try {
				provider.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldara.lib.manager.DownloadManager#getRunningCount()
	 */
	@Override
	public int getRunningCount() {
		return runningTasks.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldara.lib.manager.DownloadManager#getHistoryCount()
	 */
	@Override
	public int getHistoryCount() {
		return historyRecords.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldara.lib.manager.DownloadManager#getDownloadCount()
	 */
	@Override
	public int getDownloadCount() {
		return downloadRecords.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jaldara.lib.manager.DownloadManager#isDownloadItem(com.jaldara.
	 * lib.datainterface.domain.Downloadable)
	 */
	@Override
	public boolean isDownloadItem(Downloadable item) {
		return downloadRecords.containsKey(item);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jaldara.lib.manager.DownloadManager#isHistoryItem(com.jaldara.lib
	 * .datainterface.domain.Downloadable)
	 */
	@Override
	public boolean isHistoryItem(Downloadable item) {
		return historyRecords.containsKey(item);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jaldara.lib.manager.DownloadManager#isExists(com.jaldara.lib.datainterface
	 * .domain.Downloadable)
	 */
	@Override
	public boolean isExists(Downloadable item) {
		return isDownloadItem(item) || isHistoryItem(item);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jaldara.lib.manager.DownloadManager#getVersion()
	 */
	@Override
	public int getVersion() {
		return VERSION;
	}

	/**
	 * 在handler里运行command命令
	 * 
	 * @param runnable
	 */
	private void runMainThreadCommand(Runnable runnable) {
		// Runs on the thread whose looper the handler was built with.
		handler.post(runnable);
	}

	/**
	 * 在线程池里运行command命令
	 * 
	 * @param runnable
	 */
	private void runSubThreadCommand(Runnable runnable) {
		executor.execute(runnable);
	}

	/**
	 * 初始化数据库
	 * 
	 * @param listener
	 */
	@Override
	public void initDataBase(DownloadManagerListener listener) {
		// INITING is set before the load is queued, so a second call during the load does not
		// queue another. onError resets the state to UNINIT, so a later call can retry.
		if (!isInited()) {
			initStatus.set(INITING);
			runSubThreadCommand(new InitDataBaseCommand(provider, context, new InitDBListener(listener), "mzw_new_downloads.db"));
		}
	}

	/**
	 * 获取基本路径
	 * 
	 * @return
	 */
	private String getDownloadBasePath() {
		// The value is cast to String, so the config entry must hold a String.
		String path = (String) MzwConfig.getInstance().getValue(ConfigConstants.SETTINGS_PATH_DOWNLOAD.getKey());
		return path;
	}

	/**
	 * 是否完成初始化
	 * 
	 * @return
	 */
	@Override
	public boolean isInited() {
		// This is true while the load is still INITING, which is why StartCommand polls until the
		// state changes.
		return initStatus.get() != UNINIT;
	}

	/**
	 * 把一个任务加到等待队列里
	 * 
	 * @param bean
	 */
	private void addWaitTask(ManagerBean bean) {
		// A bean that is already waiting or running is ignored, so repeated starts do not queue it
		// twice. onPrepare is posted to the handler thread.
		synchronized (lock) {
			if (!waitTasks.contains(bean) && !runningTasks.contains(bean)) {
				bean.setStatus(DownloadStatus.WAIT);
				waitTasks.offer(bean);
				runMainThreadCommand(new ListenerCommand(downloadListener, "onPrepare", bean));
			}
		}
	}

	/**
	 * 移除等待项
	 * 
	 * @param bean
	 */
	private void removeWaitItems(ManagerBean bean) {
		// The bean is marked STOPED even if it was not in the wait queue.
		synchronized (lock) {
			waitTasks.remove(bean);
			bean.setStatus(DownloadStatus.STOPED);
		}
	}

	/**
	 * 通知服务启动下载
	 */
	private void notifyDownload() {
		// Starts the service by an implicit action built as the package name plus "_start".
		Intent intent = new Intent(new StringBuilder(context.getPackageName()).append("_start").toString());
		context.startService(intent);
	}

	/**
	 * 删除文件
	 * 
	 * @param item
	 */
	private void deleteFiles(Downloadable item) {
		// Deletes the whole parent directory of the save path, not just the file. Failures are
		// only logged.
		try {
			String path = item.getSavePath();
			String dirPath = GeneralUtils.getPathDir(path);
			GeneralUtils.delete(new File(dirPath));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送下载开始或结束的广播
	 * 
	 * @param operation
	 */
	private void sendBroadcast(int operation, ManagerBean data) {
		// With a bean and INITED, a dim wake lock is created, stored on the bean and acquired.
		// With a bean and any other operation, the stored lock is released. With null data only
		// the broadcast is sent.
		if (data != null) {
			try {
				if (operation == INITED) {
					PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);
					data.setWakeLock(wakeLock);
					wakeLock.acquire();
				} else {
					PowerManager.WakeLock wakeLock = data.getWakeLock();
					if (wakeLock != null) {
						wakeLock.release();
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		try {
			// Receivers read the "operation" extra to tell INITED (start) from -3 (end).
			Intent intent = new Intent(new StringBuilder(context.getPackageName()).append(".download.action.broadcast").toString());
			intent.putExtra("operation", operation);
			context.sendBroadcast(intent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化数据库的回调
	 * 
	 */
	private class InitDBListener implements DatabaseLoadListener {

		private DownloadManagerListener managerListener;

		public InitDBListener(DownloadManagerListener managerListener) {
			this.managerListener = managerListener;
		}

		@Override
		public void onLoaded(List<Downloadable> datas) {
			// The loaded list is applied on the handler thread, so the maps are filled there.
			runMainThreadCommand(new InitSuccessCommand(datas, managerListener));
		}

		@Override
		public void onError() {
			// Resetting to UNINIT lets the next start or initDataBase trigger a fresh load.
			initStatus.set(UNINIT);
			managerListener.onDatabaseInitedError();
		}

	}

	/**
	 * 初始化数据库成功命令
	 * 
	 */
	private class InitSuccessCommand implements Runnable {

		private List<Downloadable> datas;

		private DownloadManagerListener managerListener;

		public InitSuccessCommand(List<Downloadable> datas, DownloadManagerListener managerListener) {
			this.datas = datas;
			this.managerListener = managerListener;
		}

		@Override
		public void run() {
			// Type -1 means unfinished: such items become STOPED beans of type 0. Any other type,
			// such as the -2 written at completion, goes to history as a DOWNLOADED bean of type
			// 1. A null list skips the loop but still finishes init.
			for (int i = 0; datas != null && i < datas.size(); i++) {
				Downloadable item = datas.get(i);
				if (item.getType() == -1) {
					downloadRecords.put(item, new ManagerBean(0, DownloadStatus.STOPED, item));
					downloadListener.onDataChanged();

				} else {
					historyRecords.put(item, new ManagerBean(1, DownloadStatus.DOWNLOADED, item));
					downloadListener.onDataChanged();
				}
			}
			// INITED is set only after both maps are filled, so a StartCommand waiting on the
			// state finds its existing bean.
			initStatus.set(INITED);
			managerListener.onDatabaseInited();
		}
	}

	/**
	 * 监听下载的主线程
	 * 
	 * TODO 暂不进行参数校验哦^_^
	 * 
	 * 
	 */
	private class DownloadListener implements FileDownloadListener<ManagerBean> {

		/**
		 * The int tells listeners which event happened: -10 prepare, -1 starting, -2 started, -3
		 * stopping, -4 stopped, -5 cancelling, -6 cancelled, -9 complete.
		 */
		private void changeStatus(int id, ManagerBean bean) {
			for (DownloadWraperListener listener : wrapListeners) {
				listener.onChangeStatus(id, bean);
			}
		}

		public void onDataChanged() {
			for (DownloadWraperListener listener : wrapListeners) {
				listener.onDataChanged();
			}
		}

		/**
		 * 上报下载使用的时间给数据库
		 * 
		 * @param data
		 */
		public void reportDownloadEnd(ManagerBean data) {
			// Adds the milliseconds since the recorded start time to the total kept in the
			// database row found by appid, then copies the new total to the in-memory item. The
			// item must be a GameItem, and any failure is only logged.
			try {
				long time = System.currentTimeMillis() - data.getDownloadStartTime();
				data.setDownloadStartTime(0);
				if (time > 0) {
					GameItem memItem = (GameItem) data.getItem();
					GameItem item = (GameItem) provider.query(memItem.getAppid());
					if (item != null) {
						item.setDownloadUseTime(item.getDownloadUseTime() + time);
						memItem.setDownloadUseTime(item.getDownloadUseTime());
						provider.update(item);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPrepare(ManagerBean data) {
			// Clears error and URL data from any earlier attempt before the bean waits again.
			data.setErrorCode(0);
			data.setErrorMsg(null);
			data.setRealUrl(null);
			data.setStatus(DownloadStatus.WAIT);
			data.setDownloadStartTime(0);
			changeStatus(-10, data);
		}

		@Override
		public void onStarting(ManagerBean data) {
			// Clearing the previous time makes the next calculateProgress call record a fresh
			// baseline instead of comparing against an old run.
			data.setPreviousLen(0);
			data.setPreviousTime(0);
			data.setPreviousLen(0);
			data.setPreviousProgress(0);
			data.setPreviousPercentText("".intern());
			data.setPreviousSizeText("".intern());
			data.setStatus(DownloadStatus.STARTING);
			changeStatus(-1, data);
			// INITED here acquires this bean's wake lock.
			sendBroadcast(INITED, data);
		}

		@Override
		public void onStarted(ManagerBean data) {
			try {
				data.setRealUrl(data.getTask().getUrl());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Baseline read later by reportDownloadEnd.
			data.setDownloadStartTime(System.currentTimeMillis());
			data.setStatus(DownloadStatus.STARTED);
			changeStatus(-2, data);
		}

		@Override
		public void onLoadContentLength(long contentLength, ManagerBean data) {
			// The length is saved to the database so that createTask can hand it to a new task
			// when the download is resumed.
			try {
				Downloadable item = data.getItem();
				item.setContentlength(contentLength);
				provider.update(item);
				data.setRealUrl(data.getTask().getUrl());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onStoping(ManagerBean data) {
			// Queues a refill, which drops this bean from the running list, and releases its wake
			// lock through the -3 broadcast.
			data.setStatus(DownloadStatus.STOPED);
			changeStatus(-3, data);
			runSubThreadCommand(new RunWaitItemsCommand(data));
			sendBroadcast(-3, data);
		}

		@Override
		public void onStopPrepare(ManagerBean data) {
			reportDownloadEnd(data);
			removeWaitItems(data);
		}

		@Override
		public void onStoped(ManagerBean data) {
			// A second refill is harmless, because removing a bean that is not in the running list
			// changes nothing.
			changeStatus(-4, data);
			runSubThreadCommand(new RunWaitItemsCommand(data));
		}

		@Override
		public void onErrorPrepare(ManagerBean data) {
			reportDownloadEnd(data);
		}

		@Override
		public void onProgressPrepare(long progress, long len, ManagerBean data) {
			// The text is computed here and cached on the bean; onProgress only publishes the
			// cached values.
			calculateProgress(data, progress, len);
		}

		/**
		 * 计算实时的大小和进度
		 * 
		 * @param data
		 * @param progress
		 * @param len
		 */
		private void calculateProgress(ManagerBean data, long progress, long len) {
			// The first call only records a baseline. Later calls update the text only after more
			// than 1500 ms. Example: progress 5,242,880 of len 10,485,760 gives (int)(0.5*100) =
			// 50, so "50%". Any percent above 100 is shown as "100%". Any exception keeps the
			// previous text.
			try {
				if (data.getPreviousTime() == 0) {
					data.setPreviousTime(System.currentTimeMillis());
					data.setPreviousProgress(progress);
					data.setPreviousLen(len);
				} else {
					long time = System.currentTimeMillis();
					if (time - data.getPreviousTime() > 1500L) {
						int percent = (int) (progress / (double) len * 100);
						String percentText;
						if (percent > 100) {
							percentText = "100%";
						} else {
							percentText = new StringBuilder(String.valueOf(percent)).append("%").toString();
						}
						String progressText = Formatter.formatFileSize(context, progress);
						String currentLoaded = new StringBuilder(String.valueOf(progressText)).append("/").append(Formatter.formatFileSize(context, len)).toString();
						// Bytes received since the last recorded sample, which is at least 1.5 s
						// earlier.
						long nowSpeed = progress - data.getPreviousProgress();
						// For an input like "1.5 MB/s": lowercasing and dropping "b" give "1.5
						// m/s", and the replace calls give "1.5 M/s". The index then points at
						// "M", so the suffix is "M/s" and the value is "1.5 ". That value is
						// parsed and formatted as "2", giving "2M/s".
						String speed = new StringBuilder(String.valueOf(Formatter.formatFileSize(context, nowSpeed))).append("/s").toString().toLowerCase().replace("b", "");
						speed = speed.replace("k", "K");
						speed = speed.replace("m", "M");
						int index = speed.lastIndexOf("/") - 1;
						String suffix = speed.substring(index);
						String speedValue = speed.substring(0, index);
						speed = new StringBuilder(String.valueOf(df_speed.format(Double.valueOf(speedValue)))).append(suffix).toString();
						// Starts the next 1500 ms window from now.
						data.setPreviousTime(System.currentTimeMillis());
						data.setPreviousProgress(progress);
						data.setPreviousPercentText(percentText);
						data.setPreviousSpeedText(speed);
						data.setPreviousSpeed(nowSpeed);
						data.setPreviousLen(len);
						data.setPreviousSizeText(currentLoaded);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onProgress(long progress, long len, ManagerBean data) {
			// Each listener has its own try block, so one that throws does not keep the others
			// from receiving progress.
			for (DownloadWraperListener listener : wrapListeners) {
				try {
					listener.onProgress(data, progress, len, data.getPreviousSizeText(), data.getPreviousPercentText());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onCanceling(ManagerBean data) {
			// Releases the wake lock, then deletes the row and files and refills the queue on the
			// pool. These two commands may run at the same time.
			sendBroadcast(-3, data);
			changeStatus(-5, data);
			runSubThreadCommand(new CancelCommand(data, true));
			runSubThreadCommand(new RunWaitItemsCommand(data));
		}

		@Override
		public void onCancelPrepare(ManagerBean data) {
			reportDownloadEnd(data);
		}

		@Override
		public void onCanceled(ManagerBean data) {
			changeStatus(-6, data);
		}

		@Override
		public void onError(Integer errorCode, Integer status, String ex, ManagerBean data) {
			sendBroadcast(-3, data);
			// Codes of -7000 or lower, including the -7000, -7004 and -7005 raised in this class,
			// only get the end broadcast. They are not shown to listeners and do not refill the
			// queue. The -6000 used for failed checks passes this test.
			if (errorCode > -7000) {
				data.setErrorMsg(ex == null ? "" : ex);
				data.setStatus(DownloadStatus.ERROR);
				data.setErrorCode(errorCode);
				for (DownloadWraperListener listener : wrapListeners) {
					try {
						listener.onError(data.getItem().getDownloaderVersion(), errorCode, status, data);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				runSubThreadCommand(new RunWaitItemsCommand(data));
			}
		}

		@Override
		public void onCompletePrepare(ManagerBean data) {
			// Type -2 makes the next database load put this item into history.
			reportDownloadEnd(data);
			try {
				Downloadable item = data.getItem();
				item.setType(-2);
				provider.update(item);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onComplete(ManagerBean data) {
			// Moves the bean from unfinished records to history as type 1 and clears its task and
			// progress fields. It then refills the queue so that a waiting download can take the
			// free slot.
			sendBroadcast(-3, data);
			data.setTask(null);
			data.setErrorCode(0);
			Downloadable item = data.getItem();
			downloadRecords.remove(item);
			if (!historyRecords.containsKey(data)) {
				data.setType(1);
				historyRecords.put(data.getItem(), data);
			}
			downloadListener.onDataChanged();
			data.setStatus(DownloadStatus.DOWNLOADED);
			data.setPreviousLen(0);
			data.setPreviousPercentText("");
			data.setPreviousProgress(0);
			data.setPreviousSizeText("");
			data.setPreviousTime(0);
			changeStatus(-9, data);
			runSubThreadCommand(new RunWaitItemsCommand(data));
		}
	}

	/**
	 * 启动下载
	 * 
	 * 
	 */
	private class StartCommand implements Runnable, DownloadManagerListener {

		/**
		 * The item the user asked to start.
		 */
		private Downloadable item;

		/**
		 * When true, the environment checks run before the task is queued.
		 */
		private boolean check;

		public StartCommand(Downloadable item, boolean check) {
			this.item = item;
			this.check = check;
		}

		/**
		 * If the state is UNINIT, a load is started with this command as its listener, and
		 * onDatabaseInited re-enters run. While the state is INITING, this pool thread sleeps in 2
		 * s steps.
		 */
		@Override
		public void run() {
			// 判断是否已初始化化
			if (initStatus.get() != UNINIT) {
				// 如果不为-1,表示初始化结束(除了可能发生异常外)
				// 没结束,就停留2秒等一下
				while (initStatus.get() == INITING) {
					try {
						Thread.sleep(2000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// 判断错误
				if (check) {
					// A non-null status ends the start; showErrorMessage may report it as error
					// -6000.
					CheckErrorStatus status = checker.check(context, item);
					if (status != null) {
						showErrorMessage(status);
						return;
					}
				}
				// 加入任务
				initTask();
			} else {
				// When the load succeeds, onDatabaseInited calls run again, and the state is no
				// longer UNINIT.
				initDataBase(this);
			}
		}

		/**
		 * 加载任务并加入到等待队列里
		 */
		private void initTask() {
			// Locking on the class serialises concurrent starts, so one item gets one bean and one
			// task. A new item is saved and recorded here, and is also added again on the handler
			// thread. An existing bean is flagged as a restart and reuses its task or gets a new
			// one. Any exception is reported as -7004, which onError only broadcasts.
			ManagerBean bean = null;
			try {
				synchronized (StartCommand.class) {
				bean = downloadRecords.get(item);
				Downloader<ManagerBean> task = bean == null ? null : bean.getTask();
				if (task == null) {
					// 如果bean对象为null,需要创建一个
					if (bean == null) {
						bean = createBean();
						downloadRecords.put(bean.getItem(), bean);
						runMainThreadCommand(new AddDownloadItemCommand(bean));
					} else {
						// 如果是恢复下载
						bean.setRestart(true);
					}
					task = createTask(bean);
					bean.setTask(task);
				} else {
					// 如果是恢复下载
					bean.setRestart(true);
				}
				}
				// 把任务加到等待队列
				addWaitTask(bean);
				// 启动任务调度程序
				notifyDownload();
			} catch (Throwable ex) {
				ex.printStackTrace();
				if (bean == null) {
					bean = new ManagerBean(0, DownloadStatus.ERROR, item);
				}
				downloadListener.onError(-7004, -1, ex.getMessage(), bean);
			}
		}

		/**
		 * 创建下载任务
		 * 
		 * @param bean
		 * @return
		 */
		private Downloader<ManagerBean> createTask(ManagerBean bean) {
			// The version stored on the item, set to 6 by createBean, selects the downloader from
			// the factory.
			int version = (int) bean.getItem().getDownloaderVersion();
			Downloader<ManagerBean> task = factory.getDownloader(version, bean);
			task.setUrl(bean.getItem().getDownloadPath());
			task.setSavePath(bean.getItem().getSavePath());
			task.setListener(downloadListener);
			long contentLength = bean.getItem().getContentlength();
			// The length is passed on only when known, that is after onLoadContentLength has saved
			// a positive value.
			if (contentLength > 0L) {
				task.setContentLength(contentLength);
			}
			return task;
		}

		/**
		 * 创建任务状态对象
		 * 
		 * @throws Exception
		 * 
		 */
		private ManagerBean createBean() throws Exception {
			// A new item gets its save path under the configured base path, downloader version 6,
			// type -1 (unfinished, matching InitSuccessCommand) and a random session id. It is
			// saved before any task exists, and a save failure goes to initTask's catch.
			ManagerBean bean = new ManagerBean(0, DownloadStatus.STOPED, item);
			String basePath = getDownloadBasePath();
			String path =pathCreator.getSavePath(basePath, item);
			item.setSavePath(path);
			item.setDownloaderVersion(6L);
			item.setType(-1);
			item.setSession(UUID.randomUUID().toString());
			provider.save(item);
			return bean;
		}

		/**
		 * 显示错误信息
		 */
		private void showErrorMessage(CheckErrorStatus status) {
			// Each listed status is posted as error -6000 with its ordinal. Any other status shows
			// nothing, but run has still returned, so the start is dropped.
			switch (status) {
			case NETWORK_DISABLE:
			case NETWORK_GPRS:
			case SDCARD_UNMOUNTED:
			case SDCARD_UNENOUGH:
			case REQUIRED_GOOGLEPLAY:
			case REQUIRED_ACCOUNT_GOOGLE:
			case REQUIRED_BACKGROUNDDATA:
				runMainThreadCommand(new ListenerCommand(downloadListener, "onError", -6000, status.ordinal(), new String(), new ManagerBean(0, DownloadStatus.ERROR, item)));
				break;
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.jaldara.lib.manager.listener.DownloadManagerListener#onDatabaseInited()
		 */
		@Override
		public void onDatabaseInited() {
			// Called after a successful load, so this run passes the init check and goes on to the
			// checks and queueing.
			run();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.jaldara.lib.manager.listener.DownloadManagerListener#onDatabaseInitedError
		 * ()
		 */
		@Override
		public void onDatabaseInitedError() {
			// A failed load shows a toast on the handler thread.
			runMainThreadCommand(new ToastCommand(context, R.string.mzw_download_engine_init_error));
		}
	}

	/**
	 * 删除下载
	 * 
	 * 
	 */
	private class CancelCommand implements Runnable {

		/**
		 * Bean whose row and files are deleted.
		 */
		private ManagerBean bean;

		/**
		 * When false, only the database row is deleted.
		 */
		private boolean runListenerMethod;

		public CancelCommand(ManagerBean bean, boolean runListenerMethod) {
			this.bean = bean;
			this.runListenerMethod = runListenerMethod;
		}

		@Override
		public void run() {
			// With the flag set, the bean also leaves the wait queue, onCanceled is posted and the
			// save directory is deleted. A failure is reported as -7005, which onError only
			// broadcasts.
			Downloadable deleteItem = bean.getItem();
			try {
				provider.delete(deleteItem);
				if (runListenerMethod) {
					removeWaitItems(bean);
					ListenerCommand command = !runListenerMethod ? null : new ListenerCommand(downloadListener, "onCanceled", bean);
					runMainThreadCommand(command);
					deleteFiles(deleteItem);
				}
			} catch (Throwable e) {
				e.printStackTrace();
				downloadListener.onError(-7005, -1, e.getMessage(), new ManagerBean(0, DownloadStatus.ERROR, deleteItem));
			}
		}
	}

	/**
	 * 运行等待项
	 * 
	 * 
	 */
	private class RunWaitItemsCommand implements Runnable {

		/**
		 * Bean that just ended, or null when nothing needs removing from the running list.
		 */
		private ManagerBean bean;

		public RunWaitItemsCommand(ManagerBean bean) {
			this.bean = bean;
		}

		@Override
		public void run() {
			// Under lock, the ended bean is removed first, then waiting beans are started in FIFO
			// order until the limit is reached. Example: limit 2, one running, waiting [A, B]: A
			// starts, the count reaches 2, and B keeps waiting. The limit is read again on each
			// pass.
			try {
				synchronized (lock) {
					if (bean != null) {
						runningTasks.remove(bean);
						sendBroadcast(-3, null);
					}
					while (true) {
						int limit = (Integer) MzwConfig.getInstance().getValue(ConfigConstants.SETTINGS_DOWNLOAD_LIMIT.getKey());
						if (runningTasks.size() >= limit) {
							break;
						}
						ManagerBean bean = waitTasks.poll();
						if (bean != null) {
							if (!runningTasks.contains(bean)) {
								bean.setStatus(DownloadStatus.STARTED);
								runningTasks.add(bean);
								// With null data no wake lock is touched; onStarting acquires it
								// later.
								sendBroadcast(INITED, null);
								// start is called while lock is held, so other queue commands wait
								// until it returns.
								bean.getTask().start();
							}
						} else {
							break;
						}
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除等待项
	 * 
	 * 
	 */
	private class RemoveWaitItemCommand implements Runnable {

		private Downloadable item;

		public RemoveWaitItemCommand(Downloadable item) {
			this.item = item;
		}

		@Override
		public void run() {
			// An item with no bean is ignored. Otherwise onStoping and onStoped are posted to the
			// handler thread around the queue removal.
			ManagerBean bean = downloadRecords.get(item);
			if (bean != null) {
				runMainThreadCommand(new ListenerCommand(downloadListener, "onStoping", bean));
				removeWaitItems(bean);
				runMainThreadCommand(new ListenerCommand(downloadListener, "onStoped", bean));
			}
		}
	}

	/**
	 * 添加下载实体
	 * 
	 * 
	 */
	private class AddDownloadItemCommand implements Runnable {

		private ManagerBean bean;

		public AddDownloadItemCommand(ManagerBean bean) {
			this.bean = bean;
		}

		@Override
		public void run() {
			try {
				// initTask has already put this bean, so this put replaces it with the same value.
				// It runs on the handler thread, and listeners are then told the data changed.
				downloadRecords.put(bean.getItem(), bean);
				downloadListener.onDataChanged();
			} catch (Exception e) {
				e.printStackTrace();
				// -7000 is at or below the cutoff in onError, so this failure only sends the end
				// broadcast.
				downloadListener.onError(-7000, -1, e.getMessage(), bean);
			}
		}
	}

	/**
	 * 停止所有任务
	 * 
	 * 
	 */
	private class StopAllCommand implements Runnable {

		@Override
		public void run() {
			try {
				// Each record key is passed to stop, which stops a running task or queues removal
				// from the wait queue.
				synchronized (StopAllCommand.class) {
					Iterator<Downloadable> iterator = downloadRecords.keySet().iterator();
					while (iterator.hasNext()) {
						Downloadable item = iterator.next();
						stop(item);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 停止下载的限制,职能暂停
	 * 
	 * 
	 */
	private class StopLimitCommand implements Runnable {

		@Override
		public void run() {
			try {
				// While more tasks run than the limit allows, the oldest started task at the head
				// of the list is stopped and put back in the wait queue. Example: limit 1, running
				// [A, B]: A is stopped and waits again, B keeps running. Calling addWaitTask
				// re-enters lock, which Java monitors allow.
				synchronized (lock) {
					while (true) {
						int limit = (Integer) MzwConfig.getInstance().getValue(ConfigConstants.SETTINGS_DOWNLOAD_LIMIT.getKey());
						if (runningTasks.size() <= limit) {
							break;
						}
						ManagerBean bean = runningTasks.poll();
						if (bean != null) {
							bean.getTask().stop();
							addWaitTask(bean);
						} else {
							break;
						}
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除历史
	 * 
	 * 
	 */
	private class DeleteHistoryCommand implements Runnable {

		private ManagerBean bean;

		public DeleteHistoryCommand(ManagerBean bean) {
			this.bean = bean;
		}

		@Override
		public void run() {
			try {
				// Deletes the history row and then the item's save directory. Failures are only
				// logged.
				provider.delete(bean.getItem());
				deleteFiles(bean.getItem());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getCount() {
		// Counts unfinished and finished records together.
		return getDownloadCount() + getHistoryCount();
	}

	@Override
	public ManagerBean getDownloadBean(Downloadable item) {
		return downloadRecords.get(item);
	}

	@Override
	public ManagerBean getDownloadBeanByIndex(int pos) {
		// Walks the HashMap values, whose order is not insertion order and can change after a put
		// or remove. Returns null for a negative or too-large pos.
		int index = 0;
		ManagerBean bean = null;
		Iterator<ManagerBean> iterator = downloadRecords.values().iterator();
		while (iterator.hasNext()) {
			bean = iterator.next();
			if (index++ == pos) {
				break;
			} else {
				bean = null;
			}
		}
		return bean;
	}

	@Override
	public ManagerBean getHistoryBeanByIndex(int pos) {
		// Same walk over history, with the same ordering and null rules.
		int index = 0;
		ManagerBean bean = null;
		Iterator<ManagerBean> iterator = historyRecords.values().iterator();
		while (iterator.hasNext()) {
			bean = iterator.next();
			if (index++ == pos) {
				break;
			} else {
				bean = null;
			}
		}
		return bean;
	}

	@Override
	public void deleteHistory(ManagerBean bean) {
		// The map entry and data-changed event happen on the caller's thread; the row and files
		// are deleted on the pool.
		try {
			historyRecords.remove(bean.getItem());
			downloadListener.onDataChanged();
			runSubThreadCommand(new DeleteHistoryCommand(bean));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ManagerBean getHistoryBean(Downloadable item) {
		return historyRecords.get(item);
	}

	@Override
	public InstallStatus getInstallStatus(GameItem item) {
		// Only finished items are looked up, so an unfinished or unknown item reports
		// InstallStatus.NULL.
		ManagerBean bean = historyRecords.get(item);
		return bean == null ? InstallStatus.NULL : bean.getInstallStatus();
	}

	@Override
	public ManagerBean getRunningItem(int index) {
		// Returns null when nothing is running. Otherwise an index outside the list throws
		// IndexOutOfBoundsException.
		synchronized (lock) {
			return runningTasks.size() > 0 ? runningTasks.get(index) : null;
		}
	}

}
