package com.jaldara.lib.newdownload;

import com.jaldara.lib.download.FileDownloadListener;

/**
 * 下载器。
 * 1.提供常见的控制方法
 * 2.提供监听器 报告下载状况
 * 
 *
 * @param <T>
 */
public interface Downloader<T> {

    /**
     * 开始下载任务。
     */
    public void start();

    /**
     * 停止下载任务。
     */
    public void stop();

    /**
     * 取消下载任务 是否需要删除文件？
     */
    public void cancel();

    /**
     * 当前人物是否开启
     * 
     * @return
     */
    public abstract boolean isRunning();

    /**
     * 当前任务是否出错
     * 
     * @return
     */
    public abstract boolean isError();

    /**
     * 设置监听器 报告下载进度
     * 
     * @param listener
     */
    public void setListener(FileDownloadListener<T> listener);

    /** 下载的url链接 */
    public String getUrl();

    public void setUrl(String url);

    /**
     * Set the url and save path before start(). MultiThreadDownloader fails with
     * ERROR_CODE_LOCAL_SAVEPATHNULL when the path is null.
     */
    public void setSavePath(String savePath);

    /** 文件的总长度 */
    public long getContentLength();

    /** 设置文件的总长度 未必每次都设置 需要设置的时候在去设置 */
    public void setContentLength(long contentLength);

    /** 错误码 */
    public int getErrorCode();

    /** 获取下载类型 断点，多线程，多线程，p2p...   */
    public int getDownloadType();

    /** 当前已经下载的长度 */
    public abstract long getCurrrentLength();
    
}
