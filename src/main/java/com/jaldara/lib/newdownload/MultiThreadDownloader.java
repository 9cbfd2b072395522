/*
 * Holds the settings of one download (url, save path, expected length, listener and custom data)
 * together with an int status taken from DownloaderConstants. start runs checkFileSystem, which
 * records an error code and sets the status to STATUS_ERROR at the first check that fails.
 * isRunning, isError and isStoped only compare that status. A new instance has status 0, which is
 * STATUS_NONE, so it reports stopped, not running and not in error.
 */
package com.jaldara.lib.newdownload;

import com.jaldara.lib.common.utils.GeneralUtils;
import com.jaldara.lib.download.FileDownloadListener;

public class MultiThreadDownloader<T> implements Downloader<T> {

    // 自定义数据
    private T data;
    // 文件存在的地址
    private String savePath;
    // 文件下载的地址
    private String url;
    // 文件长度
    private long contentLength;
    // 监听器
    private FileDownloadListener<T> listener;
    // 重试次数。
    private int retryCount;
    // 错误码
    private int errorCode;

    // 下载状态 STATUS_NONE STATUS_STARTED STATUS_ERROR
    private int downloadStatus;
    // 描述下载状态。
    private String remark;
    // 网络状况
    private int network_status;

    // 设置错误码
    private void reportError(int errorCode) {
        this.errorCode = errorCode;
        // Overwrites the status whatever its previous value, so isRunning turns false once an
        // error is reported.
        this.downloadStatus = DownloaderConstants.STATUS_ERROR;
    }

    // 检测文件系统 文件路径
    private boolean checkFileSystem() {
        // The checks run in order and stop at the first failure, so with the card unmounted and
        // savePath null only -4001 is reported.
        boolean result = false;
        // SD卡未挂载
        if (!GeneralUtils.isSDCardMouted()) {
            reportError(DownloaderConstants.ERROR_CODE_LOCAL_SDCARD_UNMOUNTED);
        }
        // 空间是否够用
        else if (GeneralUtils.getAvailableExternalMemorySize() < 10) {
            reportError(DownloaderConstants.ERROR_CODE_LOCAL_SDCARD_NOTSPACE);
        } else if (savePath == null) {
            reportError(DownloaderConstants.ERROR_CODE_LOCAL_SAVEPATHNULL);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void start() {
        // 检测文件系统
        if (!checkFileSystem()) {
            // On false, errorCode and downloadStatus have already been set by reportError, so
            // callers can read them through getErrorCode and isError.
            return;
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isRunning() {
        return downloadStatus == DownloaderConstants.STATUS_STARTED;
    }

    @Override
    public boolean isError() {
        return downloadStatus == DownloaderConstants.STATUS_ERROR;
    }

    public boolean isStoped() {
        return downloadStatus == DownloaderConstants.STATUS_NONE;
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
    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public long getCurrrentLength() {
        return 0;
    }

    @Override
    public int getDownloadType() {
        return 0;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
