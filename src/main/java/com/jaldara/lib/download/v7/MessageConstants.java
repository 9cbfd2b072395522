package com.jaldara.lib.download.v7;

/**
 * 消息类型的样例
 *
 */
public interface MessageConstants {
    /** 进度改变 */
    int MSG_PROGRESS = -5555;
    /** 完成任务 */
    int MSG_COMPLETE = -5556;
    /** 发生错误 */
    int MSG_ERROR = -5557;
    /** 服务器不支持多线程 */
    int MSG_HTTP_ERROR = -5558;
    /** 暂停任务(用户自主) */
    int MSG_HTTP_STOP = -5559;
    /** 暂停任务(任务自主) */
    int MSG_STOP = -5560;

    /** 用户自定义setArg1 */
    int ARGS_OutOfMemoryError = -9996;
    /**
     * 序列化基本数据类型到文件中，发生异常
     */
    int ARGS_IOException = -9997;
    /** 创建线程，发生异常 */
    int ARGS_InterruptedException = -9999;
    /** 文件找不到异常 */
    int ARGS_FileNotFoundException = -9998;
    /** 下载进度 */
    String BUNDLE_PROGRESS = "BUNDLE_PROGRESS";
    /** 总长度 */
    String BUNDLE_LEN = "BUNDLE_LEN";
}
