package com.jaldara.lib.datainterface.databases;

/**
 * 定义下载使用的常量与一些接口
 */
public interface Downloads {

    /**
     * Categories and actions identify download broadcasts. The short strings below are keys for
     * values carried in them.
     */
    public static final String BROADCAST_CATEGORY_DOWNLOAD_CLIENT = "com.jaldara.category.download.client";
    public static final String BROADCAST_CATEGORY_DOWNLOAD_SERVICE = "com.jaldara.category.download.service";

    /**
     * Operation codes are compared by value and must stay distinct. INSTALLING is 20, out of
     * sequence, and UPDATE continues at 21.
     */
    public static final int BROADCAST_OPERATION_STARTING = 1;
    public static final int BROADCAST_OPERATION_START = 2;
    public static final int BROADCAST_OPERATION_STOPING = 3;
    public static final int BROADCAST_OPERATION_STOP = 4;
    public static final int BROADCAST_OPERATION_CANCELING = 5;
    public static final int BROADCAST_OPERATION_CANCEL = 6;
    public static final int BROADCAST_OPERATION_COMPLETING = 7;
    public static final int BROADCAST_OPERATION_COMPLETE = 8;
    public static final int BROADCAST_OPERATION_CHANGE = 9;
    public static final int BROADCAST_OPERATION_ERROR = 10;
    public static final int BROADCAST_OPERATION_INSTALL = 11;
    public static final int BROADCAST_OPERATION_INSTALLING = 20;
    public static final int BROADCAST_OPERATION_STOPALL = 12;
    public static final int BROADCAST_OPERATION_STOPALLED = 13;
    public static final int BROADCAST_OPERATION_STARTALL = 14;
    public static final int BROADCAST_OPERATION_RETRY = 15;
    public static final int BROADCAST_OPERATION_CLOSESERVICE = 16;
    public static final int BROADCAST_OPERATION_TASK_ADDED = 17;
    public static final int BROADCAST_OPERATION_TASK_EXISTS = 18;
    public static final int BROADCAST_OPERATION_LOADED = 19;
    public static final int BROADCAST_OPERATION_UPDATE = 21;
    public static final int BROADCAST_OPERATION_UPDATEALL = 22;

    public static final String BROADCAST_ACTION_DOWNLOAD_START = "com.jaldara.action_download_start";
    public static final String BROADCAST_ACTION_DOWNLOAD = "com.jaldara.action.download";
    public static final String BROADCAST_ACTION_DOWNLOAD_KILL = "kill";
    public static final String BROADCAST_ACTION_DOWNLOAD_OPERATOPN = "operation";
    public static final String BROADCAST_ACTION_DOWNLOAD_SPEED = "speed";
    public static final String BROADCAST_ACTION_DOWNLOAD_ITEM = "item";
    public static final String BROADCAST_ACTION_DOWNLOAD_PROGRESS = "progress";
    public static final String BROADCAST_ACTION_DOWNLOAD_ID = "id";
    public static final String BROADCAST_ACTION_DOWNLOAD_PERCENT = "percent";
    public static final String BROADCAST_ACTION_DOWNLOAD_CONTENTLEN = "length";
    public static final String BROADCAST_ACTION_DOWNLOAD_CHOOSER = "chooser";
    public static final String BROADCAST_ACTION_DOWNLOAD_VERIFY = "verify";

    public static final String PATH = "download";
    public static final String AUTH = "com.jaldara.market";
    public static final String CONTENT_URI = "content://" + AUTH + "/" + PATH;
    /**
     * Download commands use 6 to 9 and history commands use 1 to 5, so the two sets do not
     * overlap.
     */
    public static final int DOWNLOAD_START = 6;
    public static final int DOWNLOAD_STOP = 7;
    public static final int DOWNLOAD_CANCEL = 8;
    public static final int DOWNLOAD_VIEW = 9;
    public static final int HISTORY_INSTALL = 1;
    public static final int HISTORY_OPEN = 2;
    public static final int HISTORY_UNINSTALL = 3;
    public static final int HISTORY_DELETE = 4;
    public static final int HISTORY_CANCEL = 5;
    public static final int DOWNLOAD_TYPE_CHOOSER_LOCAL = 1;
    public static final int DOWNLOAD_TYPE_CHOOSER_XUNLEI = 2;

    /**
     * Stored in the type column. insert always writes DOWNLOADING.
     */
    public static interface TYPE {
        public final static int DOWNLOADING = -1;
        public final static int HISTORY = -2;
        public final static int ERROR = -3;
    }

    public static interface Columns {

        /**
         * Primary key column; DownloadProvider stores appid here as text.
         */
        public static final String _KEY = "_key";
        public static final String PACKAGENAME = "packagename";
        public static final String DOWNLOAD_TYPE = "type";
    }


}
