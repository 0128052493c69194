package com.dradeno.yygk.app.post.modules.views.adapter;

import java.util.List;

/**
 * 描述: 通用Adapter数据操作接口，
 * 数据通过addItems()或addItem()添加
 */

public interface IBaseAdapter<T> {
    /**
     * 添加数据集合
     *
     * @param ts
     */
    void addItems(List<T> ts);

    /**
     * 添加单条数据
     *
     * @param t
     */
    void addItem(T t);

    /**
     * 删除单条数据
     *
     * @param t
     */
    void removeItem(T t);

    /**
     * 删除所有数据
     */
    void removeAllItem();
}
