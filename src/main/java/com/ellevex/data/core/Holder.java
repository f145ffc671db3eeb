package com.ellevex.data.core;

/**
 * 数据实体包裹，用来处理一些特定数据
 */

public interface Holder<T> {
    /**
     * 取出数据
     */
    T get();

    /**
     * 放入数据
     */
    void put(T data);

    /**
     * 查看数据
     */
    T peek();

    /**
     * 清除数据
     */
    void clear();
}
