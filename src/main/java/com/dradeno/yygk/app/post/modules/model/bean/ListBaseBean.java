/*
 * Generic wrapper for list responses; JSONField pins the JSON keys, so renaming the Java fields
 * does not change the names read from the wire.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Describe: 列表接口(2010-2040)返回实体类，size为条数，beans为数据列表
 */
public class ListBaseBean<T> {
    /**
     * size is taken as sent and is never compared with beans.size().
     */
    @JSONField(name = "size")
    private int size;

    @JSONField(name = "beans")
    private List<T> beans;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<T> getBeans() {
        return beans;
    }

    public void setBeans(List<T> beans) {
        this.beans = beans;
    }
}
