package com.weiyouxi.android.sdk.util;

/** Stand-in for the Sina weiyouxi SDK (served by no registry): the answer callback of its API calls. */
public interface b_2 {
    void a(String result);
}
