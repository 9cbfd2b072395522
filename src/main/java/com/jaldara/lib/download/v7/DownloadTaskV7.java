/*
 * Downloads one URL to savePath in parallel byte-range blocks and can resume them later. start()
 * marks the task STARTING, posts code -1 and runs StartCommand on the shared pool. StartCommand
 * learns the length, prepares the ".mfg" breakpoint file and splits the range into blocks. If the
 * task is still STARTING, it then runs one BlockTask per unfinished block plus a BufferExec, all
 * sharing one TaskResource. TaskResource callbacks arrive in TaskDowloadListener, which sets
 * status and posts numeric codes to a static Handler, and that Handler calls the
 * FileDownloadListener. setListener, setUrl and setSavePath must be called before start().
 */
package com.jaldara.lib.download.v7;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jaldara.lib.download.FileDownloadListener;
import com.jaldara.lib.drive.DriveManager;
import com.jaldara.lib.drive.Driveable;
import com.jaldara.lib.network.HttpFactory;
import com.jaldara.lib.newdownload.Downloader;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class DownloadTaskV7<T extends Driveable> implements Downloader<T> {
	/**
	 * One cached pool shared by every instance runs the start and stop commands; it creates
	 * threads on demand.
	 */
	public static final ExecutorService EXECUTOR;
	private FileDownloadListener<T> listener;
	/**
	 * Drives isRunning(): only STARTING and STARTED count as running.
	 */
	private TaskStatus status;
	/**
	 * cancel() sets this to CANCELED so that the code which finishes the stop reports a cancel
	 * rather than a plain stop; clear() resets it to null.
	 */
	private TaskStatus prepareStatus;

	private String url;
	private String savePath;
	/**
	 * Absolute path of savePath plus ".mfg", set by initFiles; the file holds one long per block,
	 * giving that block's resume position.
	 */
	private String breakPointPath;
	private HttpClient client;
	private int responseCode;
	private String errorMsg;

	private long currentIndex;
	private long contentLength;
	private List<TaskBean> taskBeans;
	private BufferExec exec;
	private TaskResource resource;
	private List<BlockTask> tasks;

	/**
	 * Bytes already covered by saved breakpoints; clipTask computes it and passes it to
	 * TaskResource as the starting progress.
	 */
	private long currentLoadedLength;
	private int errorCode;
	private int downloadType;

	private T data;

	static {
		EXECUTOR = Executors.newCachedThreadPool();
	}

	public static void init() {

	}

	/**
	 * Maps codes to listener calls on the Handler's looper thread: -1 starting, -2 started, -3
	 * stopping, -4 stopped, -5 canceling, -6 canceled, -7 progress, -8 error, -9 complete. msg.obj
	 * is always the posting task.
	 */
	private static final class InternalHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			DownloadTaskV7<?> task = (DownloadTaskV7<?>) msg.obj;
			Driveable data = task.getData();
			FileDownloadListener listener = task.getListener();
			Bundle bundle = msg.getData();

			switch (msg.what) {
			case -5: {// onCanceling 准备取消
				listener.onCanceling(data);
			}
				break;
			case -6: {// onCanceled 已取消
				listener.onCanceled(data);
			}
				break;

			case -8: {// onError 出错
				Integer errorCode = task.getErrorCode();
				Integer responseCode = task.getResponseCode();
				String msg2 = task.getErrorMsg();
				// A null message becomes "" so onError never receives null.
				msg2 = (msg2 == null ? "" : msg2);
				listener.onError(errorCode, responseCode, msg2, data);
			}
				break;

			case -1:// onStarting 准备开始
				listener.onStarting(data);
				break;
			case -2: // onStarted 已开始
				listener.onStarted(data);
				break;
			case -3:// onStoping 准备停止
				listener.onStoping(data);
				break;
			case -4: // onStoped 已停止
				listener.onStoped(data);
				break;
			case -7: {// onProgress 进度
				// The keys match those written by publishProgress; a missing value reads as 0.
				long current = bundle.getLong("progress", 0);
				long all = bundle.getLong("len", 0);
				listener.onProgress(current, all, data);
			}
				break;
			case -9: {// onComplete 已完成
				listener.onComplete(data);
			}
				break;
			default:

				break;

			}

		}
	}

	/**
	 * Created without an explicit Looper, so it binds to the looper of the thread that initializes
	 * this class; Android's Handler constructor throws if that thread has no Looper.
	 */
	private static final InternalHandler sHandler = new InternalHandler();

	/**
	 * The task starts as STOPED, so isRunning() is false and the first start() proceeds.
	 */
	public DownloadTaskV7(T data) {
		this.status = TaskStatus.STOPED;
		this.data = data;
	}

	/**
	 * The -8 branch of the handler reads the code and message back through getters when the
	 * message is delivered, so the fields must be set before posting.
	 */
	private void reportError(int errorCode, String msg) {

		this.status = TaskStatus.ERROR;
		this.errorMsg = msg;
		this.errorCode = errorCode;
		publishStatus(-8);
	}

	private static class ClipException extends Throwable {

		private static final long serialVersionUID = 1L;

		public ClipException(Throwable throwable) {
			super(throwable);
		}
	}

	private static class InitFileException extends Throwable {

		private static final long serialVersionUID = 1L;

		public InitFileException(String string) {
			super(string);
		}

		public InitFileException(Throwable throwable) {
			super(throwable);
		}

	}

	private class StartCommand implements Runnable {

		@Override
		public void run() {
			// 读取文件大小
			if (contentLength <= 0) {
				contentLength = loadContentLength();
				if (contentLength == -1) {

					reportError(-3006, "no length");
					return;
				}

				// Called directly on the worker thread, not through the handler.
				listener.onLoadContentLength(contentLength,data);
			}

			try {

				initFiles();

				clipTask();

				// 当前状态还处于等待启动，现在才真实启动。
				if (status == TaskStatus.STARTING) {
					startAllTasks();
				}

			} catch (InitFileException e) {
				e.printStackTrace();
				reportError(-4004, e.getMessage());
			} catch (ClipException e) {
				e.printStackTrace();
				reportError(-3013, e.getMessage());
			} catch (Throwable e) {
				e.printStackTrace();
				reportError(-3013, e.getMessage());
			}
		}

		/**
		 * If no block has bytes left, taskBeans is empty and the task reports stopped (-4), not
		 * complete.
		 */
		private void startAllTasks() {
			if (taskBeans != null && taskBeans.size() > 0) {

				resource = new TaskResource(getClient(), breakPointPath,
						savePath, contentLength, currentLoadedLength,
						new TaskDowloadListener());
				tasks = new ArrayList<BlockTask>(taskBeans.size());

				for (TaskBean taskBean : taskBeans) {
					BlockTask blockTask = new BlockTask(resource);
					tasks.add(blockTask);
					blockTask.execute(taskBean);
				}

				exec = new BufferExec(resource);
				exec.execute();
				status = TaskStatus.STARTED;
				publishStatus(-2);

			} else {
				status = TaskStatus.STOPED;
				publishStatus(-4);
			}
		}

		/**
		 * Fails with InitFileException when the parent directory cannot be created or the
		 * breakpoint file cannot be created. A path with no parent throws inside the try and is
		 * wrapped the same way.
		 */
		private void initFiles() throws InitFileException {
			boolean success = true;
			try {
				File file = new File(savePath);
				File parentFile = file.getParentFile();

				success = parentFile.exists();
				if (!success) {// 目录不存在，创建目录
					success = parentFile.mkdirs();
				}
				if (success) {// 下载目录存在。

					File f = new File(savePath + ".mfg");// 断点记录文件
					breakPointPath = f.getAbsolutePath();
					success = f.exists();
					
					if (!success) {// 不存在
						success = f.createNewFile();// 直接创建

					} else if (!file.exists()) {// 下载的文件不存在，删除之前的文件记录
						success = f.delete();
						if (success) {
							success = f.createNewFile();// 再次创建
						}
					}
				}

			} catch (Throwable throwable) {
				throw new InitFileException(throwable);
			}

			if (!success) {
				throw new InitFileException("init files error");
			}

		}

		/**
		 * Sends a GET and uses only the status and the Content-Length header. The value is
		 * accepted only for 2xx and 3xx codes and only when positive. A missing header throws, and
		 * that is caught, so -1 comes back.
		 */
		private long loadContentLength() {
			long length = -1l;
			try {

				HttpClient client = getClient();
				HttpGet head = new HttpGet(url);
				HttpResponse resp = client.execute(head);
				StatusLine status = resp.getStatusLine();
				responseCode = status.getStatusCode();
				if (responseCode >= 200 && responseCode < 400) {
					Header clHeader = resp
							.getFirstHeader("content-length");
					String value = clHeader.getValue();
					if (!TextUtils.isEmpty(value)) {
						Long returns = Long.valueOf(value);
						if (returns > 0) {
							length = returns;
						}
					}
				}

			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}

			return length;
		}

		/**
		 * Reads the file as big-endian longs. It returns null when the file is missing, empty or
		 * unreadable, or when its length is not a multiple of 8; for example, 80 bytes give 10
		 * positions.
		 */
		private long[] loadBreakPoint(String breakPointPath) {
			DataInputStream dataInput = null;
			try {
				File file = new File(breakPointPath);
				if (file != null && file.exists()) {
					dataInput = new DataInputStream(new FileInputStream(file));
					long length = file.length();

					int blcoksize = (int) (length / 8l);
					if (length % 8l != 0l || blcoksize == 0) {
						return null;
					}

					long[] results = new long[blcoksize];

					for (int i = 0; i < blcoksize; i++) {
						results[i] = dataInput.readLong();
					}

					return results;
				}
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			} finally {
				if (dataInput != null) {
					try {
						dataInput.close();
					} catch (Throwable throwable) {
						throwable.printStackTrace();
					}
				}
			}

			return null;
		}

		/**
		 * Block count is the number of saved breakpoints, or 10 for a new task, and datalength =
		 * contentLength / blockSize. For example, 1005 bytes over 10 blocks gives datalength 100:
		 * block 0 spans 0..99, and block 9 spans 900..1005 because its end is set to
		 * contentLength, which absorbs the remainder.
		 */
		private void clipTask() throws ClipException {
			try {

				DriveManager manager = DriveManager.getInstance();
				manager.getDrive(1);

				String bdyUrl = null;

				long[] dataLengthPoint = loadBreakPoint(breakPointPath);
				int blockSize = 10;
				if (dataLengthPoint != null && dataLengthPoint.length != 0) {
					blockSize = dataLengthPoint.length;
				}
				long currentIndex;
				long endIndex;
				long startIndex;
				long datalength = contentLength / blockSize;
				// Writing every block's start position now means a stop before any progress still
				// leaves a valid breakpoint file with blockSize entries.
				if (dataLengthPoint == null) {// 新任务：先记下每块的起点，中途停止时每块都有断点
					DataOutputStream pointOut = new DataOutputStream(new FileOutputStream(breakPointPath));
					try {
						for (int i = 0; i < blockSize; i++) {
							pointOut.writeLong(i * datalength);
						}
					} finally {
						pointOut.close();
					}
				}
				taskBeans = new ArrayList<TaskBean>();
				// Reset so that a restart does not add to the previous total.
				currentLoadedLength = 0l;
				for (int i = 0; i < blockSize; i++) {
					startIndex = i * datalength;
					endIndex = (i + 1) * datalength - 1l;
					if (i == blockSize - 1) {
						endIndex = contentLength;
					}
					currentIndex = startIndex;

					if (dataLengthPoint != null && dataLengthPoint.length != 0) {
						currentIndex = dataLengthPoint[i];
					}

					// Bytes a block already has equal its saved position minus its start; for
					// example, block 3 starting at 300 with saved 350 adds 50.
					currentLoadedLength += (currentIndex - startIndex);
					Log.i("mzw_newdownload", "read length :"
							+ currentLoadedLength);
					// Blocks whose saved position has reached endIndex get no TaskBean and are not
					// downloaded again.
					if (currentIndex < endIndex) {
						TaskBean taskBean = new TaskBean();
						taskBean.setStartIndex(startIndex);
						taskBean.setEndIndex(endIndex);
						taskBean.setCurrentID(i);
						taskBean.setCurrentIndex(currentIndex);
						taskBean.setIndex(i);
						taskBean.setTaskLength(contentLength);
						taskBean.setUrl(url);
						taskBean.setBaiduUrl(bdyUrl);
						taskBean.setReferer(data.getDriveUrl());

						taskBean.setBaiduUrl(bdyUrl);
						taskBean.setReferer(data.getDriveUrl());

						taskBeans.add(taskBean);
					}

				}

			} catch (Throwable throwable) {
				throw new ClipException(throwable);
			}
		}

	}// ---------end start--------

	/**
	 * With a running BufferExec, only asks it to stop; the final status then arrives through
	 * TaskDowloadListener.onStop. Without one (stopped before the blocks started), it settles
	 * status here and calls the listener directly on the worker thread.
	 */
	private class StopCommand implements Runnable {

		@Override
		public void run() {

			Log.i("mzw_operation", "stop command run");

			if (exec != null) {
				Log.i("mzw_operation", "exec stop");
				exec.stop();

			} else {
				Log.i("mzw_operation", "no exec");

				if (prepareStatus == TaskStatus.CANCELED) {
					status = TaskStatus.CANCELED;
					prepareStatus = null;
					listener.onCancelPrepare(data);
					listener.onCanceled(data);
				} else {
					status = TaskStatus.STOPED;
					listener.onStopPrepare(data);
					listener.onStoped(data);
				}
			}
		}
	}

	/**
	 * Has no effect unless running; the CANCELED mark set here is what the stop path checks.
	 */
	@Override
	public synchronized void cancel() {

		if (isRunning()) {
			this.status = TaskStatus.STOPING;
			this.prepareStatus = TaskStatus.CANCELED;

			publishStatus(-5);

			EXECUTOR.execute(new StopCommand());
		}
	}

	/**
	 * The error flag set by onError makes the following onStop report an error instead of a stop;
	 * onStart resets it.
	 */
	private class TaskDowloadListener implements TaskResource.TaskListener {

		private boolean error;

		@Override
		public void onPrepare() {

			Log.i("mzw_operation", "onPrepare");
		}

		@Override
		public void onStart() {

			Log.i("mzw_operation", "onStart");
			error = false;// 每次开始任务时都清空错误状态
		}

		@Override
		public void onStop() {
			Log.i("mzw_operation", "on stop");

			// 如果是错误
			Log.i("mzw_newdownload", "onStop");

			// Precedence is error first, then cancel, then plain stop.
			if (error) {
				status = TaskStatus.ERROR;
				listener.onErrorPrepare(data);
				publishStatus(-8);
			} else if (prepareStatus == TaskStatus.CANCELED) {
				status = TaskStatus.CANCELED;
				listener.onCancelPrepare(data);
				publishStatus(-6);
			} else {
				status = TaskStatus.STOPED;
				listener.onStopPrepare(data);
				publishStatus(-4);
			}

			// Releases the block lists and the HTTP client so the next start builds fresh ones;
			// clear() also sets status to STOPED.
			clear();
		}

		@Override
		public void onProgress(long currentLength, long totalLength) {
			publishProgress(currentLength, totalLength);

		}

		/**
		 * clear() runs before -9 is posted, so the task is no longer running by the time the
		 * listener hears of completion.
		 */
		@Override
		public void onComplete() {
			listener.onCompletePrepare(data);
			Log.i("mzw_newdownload", "onComplete");
			clear();

			publishStatus(-9);

		}

		@Override
		public void onError(int type, int errorCode, String msg) {
			error = true;
			DownloadTaskV7.this.errorCode = errorCode;
			// The type argument is stored as responseCode, which onError later reports as the
			// response code.
			DownloadTaskV7.this.responseCode = type;
			errorMsg = msg;
			Log.i("mzw_newdownload", "onError:" + errorCode + ",msg:" + msg);
			// stop() acts only while running; its BufferExec stop then leads to onStop.
			stop();
		}

	}

	/**
	 * The task itself is the message object; delivery is asynchronous on the handler's thread.
	 */
	private void publishStatus(int stopStatus) {
		Message msg = sHandler.obtainMessage(stopStatus, this);
		msg.sendToTarget();
	}

	public void publishProgress(long curLength, long len) {
		// The Prepare callback runs synchronously on the calling thread, before the handler
		// message is posted.
		listener.onProgressPrepare(curLength, len, data);
		Message msg = sHandler.obtainMessage(-7, this);
		// This local Bundle named data shadows the field; the listener call above uses the field.
		Bundle data = msg.getData();
		if (data == null) {
			data = new Bundle();
			msg.setData(data);
		}

		data.putLong("progress", curLength);
		data.putLong("len", len);
		msg.sendToTarget();
	}

	/**
	 * Has no effect while STARTING or STARTED. A task that is STOPING is not running, so start()
	 * proceeds then.
	 */
	@Override
	public synchronized void start() {
		if (!isRunning()) {
			this.status = TaskStatus.STARTING;
			publishStatus(-1);
			EXECUTOR.execute(new StartCommand());
		}

	}

	@Override
	public synchronized void stop() {
		Log.i("mzw_operation", "stop commit");

		if (isRunning()) {
			Log.i("mzw_operation", "stop commit  success");
			status = TaskStatus.STOPING;
			publishStatus(-3);
			// 如果当前状态是正在进行时，才能停止
			EXECUTOR.execute(new StopCommand());
		}

	}

	@Override
	public boolean isRunning() {
		return status == TaskStatus.STARTING || status == TaskStatus.STARTED;
	}

	@Override
	public boolean isError() {
		return this.status == TaskStatus.ERROR;
	}

	@Override
	public void setListener(FileDownloadListener<T> listener) {
		this.listener = listener;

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
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public void setContentLength(long length) {
		this.contentLength = length;
	}

	@Override
	public long getContentLength() {
		return contentLength;
	}

	@Override
	public long getCurrrentLength() {
		return currentIndex;
	}

	@Override
	public int getDownloadType() {
		return downloadType;
	}

	/**
	 * Any failure partway, such as a null list, is logged, and the fields after it keep their
	 * values.
	 */
	private void clear() {
		try {
			status = TaskStatus.STOPED;
			prepareStatus = null;
			tasks.clear();
			taskBeans.clear();
			client.getConnectionManager().shutdown();
			taskBeans = null;
			tasks = null;
			exec = null;
			client = null;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	public Driveable getData() {
		return data;
	}

	public FileDownloadListener<T> getListener() {
		return listener;
	}
	
	public int getResponseCode() {
		return responseCode;
	}
	
	public String getErrorMsg() {
		return errorMsg;
	}

	@Override
	public String getUrl() {
		return url;
	}
	/**
	 * Creates the client lazily; synchronization makes concurrent callers share one instance until
	 * clear() shuts it down and drops it.
	 */
	private synchronized HttpClient getClient() {
		if (client == null) {
			client = HttpFactory.createHttpClient(1);
		}
		return client;
	}

}
