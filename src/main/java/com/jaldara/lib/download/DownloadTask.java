package com.jaldara.lib.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jaldara.lib.download.v7.LoadContentLengthTask;
import com.jaldara.lib.newdownload.Downloader;
import com.jaldara.lib.newdownload.DownloaderConstants;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 旧版多线程下载器: ten ranged blocks ({@link BlockTask}) written straight into the file, each with
 * its point file (<save path>.<i>.mfg, the block's resume offset). The listener hears on the main
 * looper, after the *Prepare calls on the worker.
 */
public class DownloadTask<T> implements Downloader<T> {

	/**
	 * Shared by every task; the cached pool adds a thread whenever all are busy, so the blocks of
	 * several downloads can run at once.
	 */
	public static ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	/** The answer of the content-length request. */
	public interface ContentLengthHandler {
		void onLoaded(int responseCode, long contentLength);

		void onError(int responseCode, Throwable t);
	}

	/**
	 * Only STARTING and STARTED count as running, so start() may begin a new run while a stop is
	 * still winding down.
	 */
	private static final int STOPED = 0, STARTING = 1, STARTED = 2, STOPING = 3, ERROR = 4;

	private final T data;
	private FileDownloadListener<T> listener;
	private String url;
	private String savePath;
	private volatile long contentLength;
	private volatile int status = STOPED;
	private int errorCode;
	private int statusCode;
	private String errorMsg;
	private boolean errorReported;
	/**
	 * Bumped by each start, stop and cancel. A callback holding an older value is dropped, so late
	 * block results cannot report into a newer run.
	 */
	private long operationTag;
	private List<TaskBean> beans;
	private CyclicBarrier completeBarrier;
	private final AtomicLong progress = new AtomicLong();
	private final Handler handler;

	public DownloadTask(T data) {
		this.data = data;
		// Every listener callback runs on the main thread through this handler, except the
		// *Prepare ones and onLoadContentLength.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				deliver(msg);
			}
		};
	}

	private void deliver(Message msg) {
		switch (msg.what) {
		case DownloaderConstants.PROCESS_STARTING:
			listener.onStarting(data);
			break;
		case DownloaderConstants.PROCESS_STARTED:
			listener.onStarted(data);
			break;
		case DownloaderConstants.PROCESS_STOPING:
			listener.onStoping(data);
			break;
		case DownloaderConstants.PROCESS_STOPED:
			listener.onStoped(data);
			break;
		case DownloaderConstants.PROCESS_CANCELING:
			listener.onCanceling(data);
			break;
		case DownloaderConstants.PROCESS_CANCELED:
			listener.onCanceled(data);
			break;
		case DownloaderConstants.PROCESS_PROGRESS:
			listener.onProgress(msg.getData().getLong(DownloaderConstants.DATA_KEY_PROGRESS),
					msg.getData().getLong(DownloaderConstants.DATA_KEY_LEN), data);
			break;
		case DownloaderConstants.PROCESS_ERROR:
			// A null message reaches the listener as "".
			listener.onError(errorCode, statusCode, errorMsg == null ? "" : errorMsg, data);
			break;
		case DownloaderConstants.PROCESS_COMPLETE:
			listener.onComplete(data);
			break;
		}
	}

	private void post(int what) {
		handler.sendEmptyMessage(what);
	}

	@Override
	public synchronized void start() {
		if (isRunning()) {
			return;
		}
		status = STARTING;
		errorReported = false;
		final long tag = ++operationTag;
		post(DownloaderConstants.PROCESS_STARTING);
		// A known length skips the length request and goes straight to the blocks on the pool.
		if (contentLength > 0) {
			EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					startBlocks(tag);
				}
			});
			return;
		}
		new LoadContentLengthTask(url, new ContentLengthHandler() {
			@Override
			public void onLoaded(int responseCode, long length) {
				// Only a 2xx answer with a positive length is used; anything else ends the run as
				// an error.
				if (responseCode < 200 || responseCode >= 300 || length <= 0) {
					error(DownloaderConstants.ERROR_CODE_NETWORK_NO_LENGTH, responseCode, "no length", tag);
					return;
				}
				contentLength = length;
				listener.onLoadContentLength(length, data);
				startBlocks(tag);
			}

			@Override
			public void onError(int responseCode, Throwable t) {
				error(DownloaderConstants.ERROR_CODE_NETWORK_NO_LENGTH, responseCode, "no length", tag);
			}
		}).execute();
	}

	// splits the file as DownloadTaskV7.clipTask does and runs the blocks that are not done
	private synchronized void startBlocks(final long tag) {
		// The run was stopped, restarted or failed while the length was loading.
		if (tag != operationTag || status != STARTING) {
			return;
		}
		try {
			new File(savePath).getParentFile().mkdirs();
			int count = DownloaderConstants.COUNT_THREAD;
			// With a count of 10 and a length of 1005, size is 100: block 0 covers 0..99 and block
			// 9 covers 900 up to the length. A length below the count gives size 0, so only the
			// last block has a range.
			long size = contentLength / count;
			long done = 0;
			beans = new ArrayList<TaskBean>();
			List<TaskBean> running = new ArrayList<TaskBean>();
			for (int i = 0; i < count; i++) {
				TaskBean bean = new TaskBean(progress);
				bean.setCurrentID(i);
				bean.setIndex(i);
				bean.setUrl(url);
				bean.setSavePath(savePath);
				bean.setPointFilePath(savePath + "." + i + ".mfg");
				bean.setTaskLength(contentLength);
				bean.setStartIndex(i * size);
				bean.setEndIndex(i == count - 1 ? contentLength : (i + 1) * size - 1);
				// Resumes from the point file, so bytes fetched earlier count toward the starting
				// progress.
				bean.setCurrentIndex(readPoint(bean.getPointFilePath(), bean.getStartIndex()));
				done += bean.getCurrentIndex() - bean.getStartIndex();
				beans.add(bean);
				if (bean.getCurrentIndex() < bean.getEndIndex()) {
					running.add(bean);
				}
			}
			progress.set(done);
			// Every block was already finished, so completion is reported without any request.
			if (running.isEmpty()) {
				complete(tag);
				return;
			}
			// One party per running block; the last block to arrive runs complete() on its own
			// thread.
			completeBarrier = new CyclicBarrier(running.size(), new Runnable() {
				@Override
				public void run() {
					complete(tag);
				}
			});
			for (TaskBean bean : running) {
				new BlockTask(bean, this).execute(completeBarrier, tag);
			}
			// error() waits for this lock, so a block that fails at once is handled only after
			// this point.
			status = STARTED;
			post(DownloaderConstants.PROCESS_STARTED);
		} catch (Throwable e) {
			e.printStackTrace();
			// Any failure here, not only mkdirs, is reported with this code.
			error(DownloaderConstants.ERROR_CODE_LOCAL_MKDIRS, -1, String.valueOf(e.getMessage()), tag);
		}
	}

	// a block's resume offset: the first long of its point file
	private static long readPoint(String path, long start) {
		File file = new File(path);
		// A missing or short point file means the block starts from scratch.
		if (file.length() < 8) {
			return start;
		}
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			return in.readLong();
		} catch (Throwable e) {
			return start;
		}
	}

	private void complete(long tag) {
		synchronized (this) {
			// A stop or restart since this run began, or an earlier error, suppresses completion.
			if (tag != operationTag || status == ERROR) {
				return;
			}
			status = STOPED;
		}
		listener.onCompletePrepare(data);
		post(DownloaderConstants.PROCESS_COMPLETE);
	}

	void error(int errorCode, int statusCode, String msg, long operationTag) {
		synchronized (this) {
			// Only the first error of the current run is reported.
			if (operationTag != this.operationTag || errorReported || !isRunning()) {
				return;
			}
			errorReported = true;
			this.errorCode = errorCode;
			this.statusCode = statusCode;
			this.errorMsg = msg;
			status = ERROR;
			if (beans != null) {
				for (TaskBean bean : beans) {
					bean.setStoped(true);
				}
			}
			if (completeBarrier != null) {
				// Breaks the barrier for blocks already waiting, so they do not wait for parties
				// that will never arrive.
				completeBarrier.reset();
			}
		}
		listener.onErrorPrepare(data);
		post(DownloaderConstants.PROCESS_ERROR);
	}

	void publishProgress(long current, long total) {
		// Runs on the caller's thread before the main-thread message is sent.
		listener.onProgressPrepare(current, total, data);
		Message msg = handler.obtainMessage(DownloaderConstants.PROCESS_PROGRESS);
		Bundle bundle = new Bundle();
		bundle.putLong(DownloaderConstants.DATA_KEY_PROGRESS, current);
		bundle.putLong(DownloaderConstants.DATA_KEY_LEN, total);
		msg.setData(bundle);
		msg.sendToTarget();
	}

	@Override
	public synchronized void stop() {
		halt(false);
	}

	@Override
	public synchronized void cancel() {
		halt(true);
	}

	// stops the blocks that are not done; when all have stopped, reports stopped or canceled
	private void halt(final boolean cancel) {
		if (!isRunning()) {
			return;
		}
		status = STOPING;
		// The new tag turns any pending complete or error of the stopped run into a no-op.
		final long tag = ++operationTag;
		post(cancel ? DownloaderConstants.PROCESS_CANCELING : DownloaderConstants.PROCESS_STOPING);
		// Runs once, when the last unfinished block has stopped; a newer start or stop in between
		// drops the report.
		Runnable action = new Runnable() {
			@Override
			public void run() {
				synchronized (DownloadTask.this) {
					if (tag != operationTag) {
						return;
					}
					status = STOPED;
				}
				if (cancel) {
					listener.onCancelPrepare(data);
					post(DownloaderConstants.PROCESS_CANCELED);
				} else {
					listener.onStopPrepare(data);
					post(DownloaderConstants.PROCESS_STOPED);
				}
			}
		};
		List<TaskBean> unfinished = new ArrayList<TaskBean>();
		for (TaskBean bean : beans == null ? new ArrayList<TaskBean>() : beans) {
			// Blocks never launched, or already at their end, have nothing to stop.
			if (bean.getTask() != null && bean.getCurrentIndex() < bean.getEndIndex()) {
				unfinished.add(bean);
			}
		}
		if (unfinished.isEmpty()) {
			action.run();
			return;
		}
		CyclicBarrier stopBarrier = new CyclicBarrier(unfinished.size(), action);
		for (TaskBean bean : unfinished) {
			bean.getTask().stop(stopBarrier);
		}
		// Marks every block, finished ones too, after the running tasks have been given the
		// barrier.
		for (TaskBean bean : beans) {
			bean.setStoped(true);
		}
	}

	@Override
	public boolean isRunning() {
		return status == STARTING || status == STARTED;
	}

	@Override
	public boolean isError() {
		return status == ERROR;
	}

	@Override
	public void setListener(FileDownloadListener<T> listener) {
		this.listener = listener;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	@Override
	public long getContentLength() {
		return contentLength;
	}

	@Override
	public void setContentLength(long contentLength) {
		this.contentLength = contentLength;
	}

	@Override
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public int getDownloadType() {
		return 0;
	}

	@Override
	public long getCurrrentLength() {
		return progress.get();
	}
}
