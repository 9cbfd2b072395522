/*
 * Integer codes and tuning values for the download package. Error codes fall into two bands: local
 * storage and file errors from -4001 to -4008, and network errors from -3001 to -3014, so the band
 * alone shows which side failed. STATUS_* values describe a downloader's state and PROCESS_*
 * values describe phases and reports. The two sets overlap numerically, with -1 and -3 appearing
 * in both, so each set must be kept in its own field. Both timeouts are 1000 * 60 * 5 = 300000 ms,
 * five minutes, and SIZE_BUFFER is 2 * 1024 = 2048 bytes, a quarter of SIZE_GAP.
 */
package com.jaldara.lib.newdownload;

/**
 * 下载器 常量
 * 1.下载状况
 * 2.下载进度报告。
 * 3.错误码。
 * 
 */
public interface DownloaderConstants {

    /**
     * 创建任务失败
     */
    public static final int    ERROR_CODE_LOCAL_CREATE_TASKBEAN = -4006;
    /**
     * 本地文件找不到
     */
    public static final int    ERROR_CODE_LOCAL_FILENOTFOUND    = -4005;
    /**
     * 创建文件夹失败
     */
    public static final int    ERROR_CODE_LOCAL_MKDIRS          = -4004;
    /**
     * 下载路径为空
     */
    public static final int    ERROR_CODE_LOCAL_SAVEPATHNULL    = -4003;
    /**
     * 剩余空间不足
     */
    public static final int    ERROR_CODE_LOCAL_SDCARD_NOTSPACE = -4002;
    /**
     * 本地SD卡被移除
     */
    public static final int    ERROR_CODE_LOCAL_SDCARD_UNMOUNTED = -4001;

    /**
     * 本地IO异常
     */
    public static final int    ERROR_CODE_LOCAL_IO_EXCEPTION      = -4008;

    /**
     * seek到指定的位置的时候，出错
     */
    public static final int    ERROR_CODE_LOCAL_SEEK_INDEX        = -4007;

    /**
     * 网络连接被停止。
     */
    public static final int    ERROR_CODE_NETWORK_CONN_STOP      = -3014;

    /**
     * 未知错误
     */
    public static final int    ERROR_CODE_NETWORK_OTHER      = -3013;

    /**
     * 没有网络
     */
    public static final int    ERROR_CODE_NETWORK_DISABLE      = -3012;

    /**
     * 连接不到主机
     */
    public static final int    ERROR_CODE_NETWORK_NOT_HOST      = -3011;

    /**
     * 连接超时
     */
    public static final int    ERROR_CODE_NETWORK_TIMEOUT      = -3010;

    /**
     * 无法获得服务器完全响应
     */
    public static final int    ERROR_CODE_NETWORK_NOT_FULL      = -3009;

    /**
     * 网络IO错误
     */
    public static final int    ERROR_CODE_NETWORK_IO_ERROR      = -3008;

    /**
     * 网络连接失败
     */
    public static final int    ERROR_CODE_NETWORK_CONN_ERROR      = -3007;

    /**
     * 无法获得文件长度
     */
    public static final int    ERROR_CODE_NETWORK_NO_LENGTH      = -3006;

    /**
     * 服务器返回entity 为空
     */
    public static final int    ERROR_CODE_NETWORK_ENTITY_NULL      = -3005;
    
    /**
     * 其他网络错误
     */
    public static final int    ERROR_CODE_NETWORK_STATUS_OTHER     = -3004;

    /**
     * <300网络错误
     */
    public static final int    ERROR_CODE_NETWORK_STATUS_300       = -3003;
    /**
     * <500网络错误
     */
    public static final int    ERROR_CODE_NETWORK_STATUS_500       = -3002;
    
    /**
     * 服务器400请求错误
     */
    public static final int    ERROR_CODE_NETWORK_STATUS_400       = -3001;
    
    /**
     * These two keys are strings, unlike every other constant here, so they cannot collide with
     * the integer codes.
     */
    public static final String DATA_KEY_PROGRESS         = "progress";
    
    public static final String DATA_KEY_LEN              = "len";
    
    
    /*____________________________________________________________________________
     ┃                                                                           ┃
     ┃                下载状态        带增加状态                                           ┃
     ┃                                                                           ┃
     ┣━━━━━━━━━━━━━━━━━━━━┛
     ┃   Thanks for your viewing                                                                          ┃
    ┗━━━━━━━━━━━━━━━━━━━━┛*/
    public static final int    STATUS_NONE              = 0;
    /**
     * MultiThreadDownloader.isRunning compares its status with this value. It equals
     * PROCESS_STARTING, so a process code stored where a status is expected would read as running.
     */
    public static final int    STATUS_STARTED           = -1;
    /**
     * reportError in MultiThreadDownloader sets this status and isError tests for it. It shares
     * the value -3 with PROCESS_STOPING.
     */
    public static final int    STATUS_ERROR             = -3;
    
    /**
     * Lies outside the -1 to -9 range of the other process codes, so a waiting state never matches
     * any of them.
     */
    public static final int    PROCESS_WAIT             = -10;
    
    /**
     * 正在启动
     */
    public static final int    PROCESS_STARTING                = -1;
    
    /**
     * 已经启动
     */
    public static final int    PROCESS_STARTED                 = -2;
    
    
    /**
     * 正在停止
     */
    public static final int    PROCESS_STOPING                 = -3;
    
    /**
     * 已经停止
     */
    public static final int    PROCESS_STOPED                 = -4;
    
    /**
     * 正在取消
     */
    public static final int    PROCESS_CANCELING                = -5;
    
    /**
     * 取消完成
     */
    public static final int    PROCESS_CANCELED                 = -6;
    
    /**
     * 下载进度报告
     */
    public static final int    PROCESS_PROGRESS                 = -7;
    
    /**
     * 下载错误
     */
    public static final int    PROCESS_ERROR                 = -8;
    
    /**
     * 下载完成
     */
    public static final int    PROCESS_COMPLETE                 = -9;
    
    /*____________________________________________________________________________
     ┃                                                                           ┃
     ┃                下载参数                                                ┃
     ┃                                                                           ┃
     ┣━━━━━━━━━━━━━━━━━━━━┛
     ┃   Thanks for your viewing                                                                          ┃
    ┗━━━━━━━━━━━━━━━━━━━━┛*/
    /**
     * 分多少个任务去下载。
     * 默认十个
     */
    public static final int    COUNT_THREAD          = 10;
    
    
    /**
     * 最大临时容量
     */
    public static final int   SIZE_GAP          = 8192;
    
    /*____________________________________________________________________________
     ┃                                                                           ┃
     ┃                网络参数设置                                                ┃
     ┃                                                                           ┃
     ┣━━━━━━━━━━━━━━━━━━━━┛
     ┃   Thanks for your viewing                                                                          ┃
    ┗━━━━━━━━━━━━━━━━━━━━┛*/
    /**
     * http read 超时
     */
    public static final int    TIMEOUT_READ          = 1000 * 60 * 5;
    
    /**
     * http connect 超时
     */
    public static final int    TIMEOUT_CONNECT          = 1000 * 60 * 5;
    
    /**
     * http 网络超时重试次数
     */
    public static final int    COUNT_RETRY          = 5;
    
    /**
     * 分段读取的最大一段。
     */
    public static final int SIZE_BUFFER = 2* 1024;

}
