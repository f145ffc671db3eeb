/*
 * Generic storage contract: look up one entry or all entries matching an example value, and
 * insert, delete or update entries.
 */
package com.ellevex.data.core;

import java.util.List;

public interface Repository<D> {
    /**
     * 查找数据
     */
    D find(D example);

    /**
     * 查找所有该数据
     */
    List<D> findAll(D example);

    /**
     * 插入数据
     */
    void insert(D data);

    /**
     * 删除数据
     */
    void delete(D data);


    /**
     * 更新数据
     */
    void update(D data);
}
