package com.jaldara.lib.datainterface.databases;

import android.content.Context;

import java.util.List;

/**
 * <p>Title: DatabaseProvider.java</p>
 * <p>Description: 数据库提供者</p>
 */
public interface DatabaseProvider<T> {

    /**
     * Contract only; each implementation decides what name refers to and when storage opens.
     */
    void init(Context context, String name);

    void save(T value);

    void update(T value);

    /**
     * Lookup by a long id, while every other method takes the value itself.
     */
    T query(long id);

    List<T> queryAll();

    void delete(T value);

    void close();


}
