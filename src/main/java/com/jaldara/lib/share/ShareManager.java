package com.jaldara.lib.share;

import android.content.Context;

/**
 * 分享接口<br>
 * 抽象所有分享方式的接口，或是对外的分享接口
 */
public interface ShareManager<T> {

    /**
     * 执行分享操作，对系统调用
     */
    public void share(Context context, T msg);

}
