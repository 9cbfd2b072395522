/*
 * Shared constants for the HTTP layer: negative request-type codes, the default charset, connect
 * and read timeouts, and string keys for passing values into a request (HTTP_IN_*) and reading
 * results back out of it (HTTP_OUT_*). PostHttpResponseHandler reads the class, charset, decode
 * and count-tag inputs and writes the raw result, the decoded XML, the total count and the data
 * list. PostHttpHandler stores a caught exception under HTTP_OUT_EXCEPTION.
 */
package com.jaldara.lib.network;

public interface NetworkConstants {

    public static final String KEY_GET_REQUEST  = "query";
    /**
     * The five type codes are distinct negative values from -1 to -5.
     */
    public static final int HTTP_TYPE_XML = -1;
    public static final int HTTP_TYPE_IMAGE = -2;
    public static final int HTTP_TYPE_POST = -3;
    public static final int HTTP_TYPE_UPDATE = -4;
    public static final int HTTP_TYPE_DOWNLOAD = -5;
    /**
     * Used for multipart text parts and url-encoded forms, and as the fallback when a request
     * gives no HTTP_IN_CHARSET.
     */
    public static final String CHARSET = "UTF-8";
    /**
     * 1000 * 60 * 3 = 180000 ms, three minutes; the connect timeout below has the same value.
     */
    public static final int HTTP_TIMEOUT_READ = 1000 * 60 * 3;
    public static final int HTTP_TIMEOUT_CONNECT = 1000 * 60 * 3;

    /**
     * 输出传递绑定好的数据对象列表
     */
    public static final String HTTP_OUT_DATAS = "datas";
    /**
     * 输出传递绑定好的对象对象
     */
    public static final String HTTP_OUT_ITEM = "item";
    /**
     * 输出传递解密后的XML数据
     */
    public static final String HTTP_OUT_XML = "xml";
    /**
     * 输出传递原始的返回数据
     */
    public static final String HTTP_OUT_RESULT = "result";

    /**
     * 参数传递图片需要保存的路劲
     */
    public static final String HTTP_OUT_PATH_SAVE = "save_path";
    /**
     * 传递网络请求的编码
     */
    public static final String HTTP_IN_CHARSET = "charset";
    /**
     * 异常需要传递
     */
    public static final String HTTP_OUT_EXCEPTION = "exception";
    
    /**
     * 是否需要预处理
     */
    public static final String HTTP_IN_PROCESSED = "processed";

    /**
     * 输入参数传递bean对象，以便解析。
     */
    public static final String HTTP_IN_CLASS = "class";

    /**
     * 输入参数传递是否解密网络返回的数据，默认解密
     */
    public static final String HTTP_IN_DECODERESPONSE = "decoderesponse";

    /**
     * 输入参数传递网络请求的page。
     */
    public static final String HTTP_IN_PAGE = "page";

    /**
     * 输入参数传递网络请求的天痕加密key
     */
    public static final String HTTP_IN_KEY = "key";

    public static final String HTTP_IN_ENCYPT = "encypt";
    
    public static final String HTTP_OUT_TOTAL_COUNT = "count";
    /**
     * 输入参数传递计算总数的标签。
     */
    public static final String HTTP_IN_COUNT_TAG = "countTag";

    public static final String PARAM_PAGENUM = "pagenum";

    public static final String PARAM_PAGESIZE = "pagesize";

    public static final String PARAM_EN = "en";
    
    public static final String COUNT_TAG_TOPIC = "topics";
    public static final String COUNT_TAG_GAMEITEM = "apps";
    public static final String COUNT_TAG_COMMENTS = "datas";
}
