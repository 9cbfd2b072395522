/*
 * Runs package installs for ManagerBeans one at a time, using a wait queue and a running list
 * guarded by a shared lock. install and stop hand commands to a six-thread pool. InstallCommand
 * queues the bean, and startNext moves queued beans into the running list up to LIMIT and launches
 * an InstallThread that executes a NewInstallTask. The task reports back through the inner
 * ManagerListener. That listener updates the bean's InstallStatus and wake lock, schedules
 * startNext for a finished bean, and posts each event to every registered listener on the
 * Handler's thread.
 */
package com.jaldara.lib.manager;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;
import android.text.format.Formatter;

import com.jaldara.lib.config.ConfigConstants;
import com.jaldara.lib.config.MzwConfig;
import com.jaldara.lib.gpk.domain.Mainifest;
import com.jaldara.lib.manager.command.ListenerCommand;
import com.jaldara.lib.newgpk.NewInstallListener;
import com.jaldara.lib.newgpk.NewInstallTask;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArrayList;

public class InstallManagerImpl implements InstallManager {

	/**
	 * startNext is the only place that adds to runningTasks and stops at LIMIT, so with 1 installs
	 * run serially even though the pool has six threads.
	 */
	private static final int LIMIT = 1;

	private static final String TAG = InstallManagerImpl.class.getSimpleName();

	private Queue<ManagerBean> waitTasks = null;

	private LinkedList<ManagerBean> runningTasks = null;// 多线程问题

	private static InstallManagerImpl INSTANCE = null;

	private Context context;

	private Handler handler;

	private ExecutorService executor;

	/**
	 * InstallCommand, StopCommand and startNext hold this lock while reading or changing waitTasks
	 * and runningTasks.
	 */
	private Object lock;

	private List<NewInstallListener<ManagerBean>> listeners;

	private PowerManager powerManager;

	private NewInstallListener<ManagerBean> installListener;

	/**
	 * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
	 * that thread needs a Looper, and listener callbacks later run on it.
	 */
	private InstallManagerImpl(Context context) {
		this.context = context;
		waitTasks = new LinkedList<ManagerBean>();
		runningTasks = new LinkedList<ManagerBean>();
		handler = new Handler();
		executor = Executors.newFixedThreadPool(6);
		lock = new Object();
		listeners = new CopyOnWriteArrayList<NewInstallListener<ManagerBean>>();
		installListener = new ManagerListener();
		powerManager = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);// 唤醒服务
	}

	/**
	 * The context from the first call is kept for the singleton's lifetime; later arguments are
	 * ignored.
	 */
	public static synchronized InstallManagerImpl getInstance(Context context) {
		return INSTANCE == null ? INSTANCE = new InstallManagerImpl(context)
				: INSTANCE;
	}

	@Override
	public void registerListener(NewInstallListener<ManagerBean> listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void unregisterListener(NewInstallListener<ManagerBean> listener) {
		listeners.remove(listener);
	}

	@Override
	public void install(ManagerBean bean) {
		// Returns at once; queuing happens on a pool thread, so the bean may not yet be WAIT when
		// this returns.
		runSubThreadCommand(new InstallCommand(bean));
	}

	@Override
	public void stop(ManagerBean bean) {
		runSubThreadCommand(new StopCommand(bean));
	}

	private void runMainThreadCommand(Runnable runnable) {
		handler.post(runnable);
	}

	private void runSubThreadCommand(Runnable runnable) {
		executor.execute(runnable);
	}

	/**
	 * Passing null only fills free slots, while passing a finished bean first frees its slot.
	 * Example: with A running and B and C waiting, startNext(A) removes A, polls B, adds it,
	 * submits its InstallThread, and stops because the list is full again.
	 */
	private void startNext(ManagerBean bean) {
		synchronized (lock) {
			if (bean != null) {
				runningTasks.remove(bean);
			}
			while (runningTasks.size() < LIMIT) {
				ManagerBean startBean = waitTasks.poll();
				if (startBean == null) {
					break;
				}
				// A polled bean already running (equality is by item) is dropped from the queue
				// rather than started twice.
				if (!runningTasks.contains(startBean)) {
					runningTasks.add(startBean);
					InstallThread installThread = new InstallThread(startBean);
					runSubThreadCommand(installThread);
				}
			}
		}
	}

	@Override
	public boolean isWait(ManagerBean bean) {
		return bean.getInstallStatus() == InstallStatus.WAIT;
	}

	@Override
	public boolean isRunning(ManagerBean bean) {
		InstallStatus status = bean.getInstallStatus();
		// Counts VERIFYING, UNPACKING and INSTALLINGAPK as running; only the bean's status is
		// read, not runningTasks.
		return status != InstallStatus.WAIT
				&& status != InstallStatus.ERROR
				&& status != InstallStatus.NULL;
	}

	@Override
	public void notifyData() {
		installListener.notifyData();
	}

	@Override
	public int getRunningCount() {
		return runningTasks.size();
	}

	private class InstallCommand implements Runnable {

		private ManagerBean bean;

		public InstallCommand(ManagerBean bean) {
			this.bean = bean;
		}

		@Override
		public void run() {
			synchronized (lock) {
				// A bean whose item equals one already queued or running is ignored, so repeated
				// install calls queue it once.
				if (runningTasks.contains(bean) || waitTasks.contains(bean)) {
					return;
				} else {
					bean.setInstallStatus(InstallStatus.WAIT);
					waitTasks.offer(bean);
				}
			}
			startNext(null);
		}
	}

	private class InstallThread implements Runnable {
		private ManagerBean bean;

		public InstallThread(ManagerBean bean) {
			this.bean = bean;
		}

		@Override
		public void run() {
			try {
				String packageName = bean.getItem().getTagName();
				String path = bean.getItem().getSavePath();
				boolean vd = (Boolean) MzwConfig.getInstance().getValue(
						ConfigConstants.SETTINGS_GPKVERIFY.getKey());
				// Example: verify is true only when the bean asks for it and the
				// SETTINGS_GPKVERIFY setting is on; a bean with verify false skips verification
				// whatever the setting.
				boolean verify = true;
				if (!bean.isVerify()) {
					verify = false;
				} else {
					verify = vd;
				}
				boolean silent = (Boolean) MzwConfig.getInstance().getValue(
						ConfigConstants.SETTINGS_SILENTINSTALL.getKey());
				NewInstallTask<ManagerBean> task = new NewInstallTask<ManagerBean>(
						context, bean, path, verify, packageName, silent);
				// Stored before execute so StopCommand can reach the task through the bean.
				bean.setInstallTask(task);
				task.execute(installListener);
			} catch (Exception e) {
				// Any exception while reading the settings or starting the task goes to onError,
				// which marks the bean ERROR and frees its slot.
				e.printStackTrace();
				installListener.onError(ManagerConstants.ERROR_INSTALL_ITEM, e,
						bean);
			}
		}
	}

	private class ManagerListener implements NewInstallListener<ManagerBean> {

		/**
		 * Each listener gets its own ListenerCommand posted to the handler, so callbacks arrive on
		 * that thread in posting order. CopyOnWriteArrayList iterates a snapshot, so concurrent
		 * registration doesn't disturb the loop.
		 */
		private void notifyListener(String method, Object... args) {
			for (NewInstallListener<ManagerBean> listener : listeners) {
				try {
					Runnable command = new ListenerCommand(listener, method,
							args);
					runMainThreadCommand(command);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onSuccess(ManagerBean bean, Boolean silent) {
			bean.setInstallStatus(InstallStatus.NULL);

			// The slot is freed on a pool thread, and this is submitted before listeners are
			// notified.
			runSubThreadCommand(new StartNextCommand(bean));

			notifyListener("onSuccess", bean, silent);

			// Releases the lock acquired in onPrepare; errors from release are printed and
			// ignored.
			try {
				PowerManager.WakeLock wakeLock = bean.getWakeLock();
				if (wakeLock != null) {
					wakeLock.release();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(Integer code, Throwable ex, ManagerBean bean) {
			bean.setInstallStatus(InstallStatus.ERROR);
			bean.setErrorCode(code);

			runSubThreadCommand(new StartNextCommand(bean));

			// Listeners never get null here: a missing code becomes 0, and the cause is wrapped in
			// a new Throwable or replaced by one saying "error".
			notifyListener("onError",
					code == null ? Integer.valueOf(0) : code,
					ex == null ? new Throwable("error") : new Throwable(ex),
					bean);

			try {
				PowerManager.WakeLock wakeLock = bean.getWakeLock();
				if (wakeLock != null) {
					wakeLock.release();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onProgress(Long progress, Long totalSize, Long currentItemSize,
				Long currentItemLoadedLength, ManagerBean bean) {
			bean.setInstallStatus(InstallStatus.UNPACKING);

			bean.setPreviousLen(totalSize);
			bean.setPreviousProgress(progress);
			String sizeText = new StringBuilder(Formatter.formatFileSize(
					context, progress)).append("/")
					.append(Formatter.formatFileSize(context, totalSize))
					.toString();

			// Example: 150 of 300 gives 50, shown as "50%"; any result above 100 is shown as
			// "100%".
			int percent = (int) ((double) progress / totalSize * 100.0);
			String text = percent > 100 ? "100%" : new StringBuilder(
					String.valueOf(percent)).append("%").toString();

			bean.setPreviousSizeText(sizeText);
			bean.setPreviousPercentText(text);

			notifyListener("onProgress", progress, totalSize,
					currentItemSize, currentItemLoadedLength, bean);
		}

		@Override
		public void verifyComplete(ManagerBean bean) {
			bean.setInstallStatus(InstallStatus.UNPACKING);

			notifyListener("verifyComplete", bean);
		}

		@Override
		public void onPrepare(Boolean silent, ManagerBean bean) {
			bean.setErrorCode(0);

			// A save path ending in ".apk" goes straight to INSTALLINGAPK; any other path starts
			// at VERIFYING.
			if (bean.getItem().getSavePath().endsWith(".apk")) {
				bean.setInstallStatus(InstallStatus.INSTALLINGAPK);
			} else {
				bean.setInstallStatus(InstallStatus.VERIFYING);
			}

			notifyListener("onPrepare", silent, bean);

			try {
				// The screen-dim lock keeps the screen on while installing. It is stored on the
				// bean so onSuccess, onError or onCancel can release it.
				PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
						PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);
				bean.setWakeLock(wakeLock);
				wakeLock.acquire();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onCancel(ManagerBean bean) {
			// Also called directly by StopCommand for a bean that was only waiting; its startNext
			// then finds nothing to remove and just fills free slots.
			bean.setInstallStatus(InstallStatus.NULL);

			runSubThreadCommand(new StartNextCommand(bean));

			notifyListener("onCancel", bean);

			try {
				PowerManager.WakeLock wakeLock = bean.getWakeLock();
				if (wakeLock != null) {
					wakeLock.release();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onLoadAttributes(ManagerBean bean, Mainifest mainifest,
				String err) {
			notifyListener("onLoadAttributes", bean, mainifest, err);
		}

		@Override
		public boolean continueProcess() {
			return true;
		}

		@Override
		public void onInstallApk(ManagerBean bean) {
			bean.setInstallStatus(InstallStatus.INSTALLINGAPK);

			notifyListener("onInstallApk", bean);
		}

		@Override
		public void onInstallingApk(ManagerBean bean) {
			notifyListener("onInstallingApk", bean);
		}

		@Override
		public void notifyData() {
			notifyListener("notifyData");
		}

	}

	private class StartNextCommand implements Runnable {

		private ManagerBean bean;

		public StartNextCommand(ManagerBean bean) {
			this.bean = bean;
		}

		@Override
		public void run() {
			startNext(bean);
		}

	}

	private class StopCommand implements Runnable {

		private ManagerBean bean;

		public StopCommand(ManagerBean bean) {
			this.bean = bean;
		}

		@Override
		public void run() {
			synchronized (lock) {
				// For a running bean only task.stop() is called here; status and slot are left
				// unchanged by this command.
				if (runningTasks.contains(bean)) {
					NewInstallTask<ManagerBean> task = bean.getInstallTask();
					if (task != null) {
						task.stop();
					}
				} else if (waitTasks.contains(bean)) {
					// A waiting bean never started a task, so it is removed and cancelled
					// directly.
					waitTasks.remove(bean);
					installListener.onCancel(bean);
				}
			}
		}

	}

}
