/*
 * Keeps the message-type codes both as comma-separated strings and as one int constant per code.
 * BASIC_TYPE_CODES holds 23 codes, and ALL_TYPE_CODES holds 45. FULL_TYPE_CODES holds the same 45
 * codes as ALL_TYPE_CODES, character for character. The lists are Strings, so they fit the String
 * subTypes of NewsCountRequest, NewsListRequest and NewsPushRequest as they are. BASIC is a subset
 * of ALL: 100005 appears in both, while 142 appears only in ALL.
 */
package com.meltavex.mobile.rmsdk.news;

/**
 * 与新鲜事、通知相关的常量
 */
public final class NewsConstants {
    /**
     *  基本消息类型的编号。
     */
    public static final String BASIC_TYPE_CODES = "14,15,16,17,18,19,24,25,26,27,28,36,129,100001,100002,100003,100004,100005,100006,100007,100008,100009,100010";

    /**
     *  所有类型消息的编号。
     */
    public static final String ALL_TYPE_CODES = "14,15,16,17,18,19,24,25,26,27,28,36,129,142,166,170,171,172,173,175,196,197,216,217,220,100001,100002,100003,100004,100005,100006,100007,100008,100009,100010,100011,100012,100013,100014,100015,100016,100017,100018,100019,100020";

    /**
     *  所有类型消息的编号。
     */
    public static final String FULL_TYPE_CODES = "14,15,16,17,18,19,24,25,26,27,28,36,129,142,166,170,171,172,173,175,196,197,216,217,220,100001,100002,100003,100004,100005,100006,100007,100008,100009,100010,100011,100012,100013,100014,100015,100016,100017,100018,100019,100020";

    /**
     * Each TYPE_ constant is named by its own value and gives one code of ALL_TYPE_CODES as an
     * int. There are 45 constants for the 45 codes, and the first thirteen, TYPE_14 through
     * TYPE_129, are the three-digit-or-less codes that BASIC also lists.
     */
    public static final int TYPE_14 = 14;

    public static final int TYPE_15 = 15;

    public static final int TYPE_16 = 16;

    public static final int TYPE_17 = 17;

    public static final int TYPE_18 = 18;

    public static final int TYPE_19 = 19;

    public static final int TYPE_24 = 24;

    public static final int TYPE_25 = 25;

    public static final int TYPE_26 = 26;

    public static final int TYPE_27 = 27;

    public static final int TYPE_28 = 28;

    public static final int TYPE_36 = 36;

    public static final int TYPE_129 = 129;

    /**
     * TYPE_142 through TYPE_220 are the twelve codes that ALL_TYPE_CODES lists and
     * BASIC_TYPE_CODES leaves out.
     */
    public static final int TYPE_142 = 142;

    public static final int TYPE_166 = 166;

    public static final int TYPE_170 = 170;

    public static final int TYPE_171 = 171;

    public static final int TYPE_172 = 172;

    public static final int TYPE_173 = 173;

    public static final int TYPE_175 = 175;

    public static final int TYPE_196 = 196;

    public static final int TYPE_197 = 197;

    public static final int TYPE_216 = 216;

    public static final int TYPE_217 = 217;

    public static final int TYPE_220 = 220;

    public static final int TYPE_100001 = 100001;

    public static final int TYPE_100002 = 100002;

    public static final int TYPE_100003 = 100003;

    public static final int TYPE_100004 = 100004;

    public static final int TYPE_100005 = 100005;

    public static final int TYPE_100006 = 100006;

    public static final int TYPE_100007 = 100007;

    public static final int TYPE_100008 = 100008;

    public static final int TYPE_100009 = 100009;

    public static final int TYPE_100010 = 100010;

    /**
     * TYPE_100011 through TYPE_100020 also appear only in the ALL and FULL strings. BASIC stops at
     * 100010.
     */
    public static final int TYPE_100011 = 100011;

    public static final int TYPE_100012 = 100012;

    public static final int TYPE_100013 = 100013;

    public static final int TYPE_100014 = 100014;

    public static final int TYPE_100015 = 100015;

    public static final int TYPE_100016 = 100016;

    public static final int TYPE_100017 = 100017;

    public static final int TYPE_100018 = 100018;

    public static final int TYPE_100019 = 100019;

    public static final int TYPE_100020 = 100020;
}
