/*
 * Holds one row of running-vehicle statistics as strings, filled from JSON by fastjson through the
 * JSONField name on each field and read back through plain getters and setters.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Describe: 运行车辆统计实体类
 */
public class TotalRunningCarBean {
    /**
     * Every field starts as an empty string, so a key missing from the parsed JSON leaves "" for
     * callers rather than null.
     */
    @JSONField(name = "id")
    private String id="";

    @JSONField(name = "name")
    private String name="";

    @JSONField(name = "zbcls")
    private String zbcls="";

    @JSONField(name = "wbcls")
    private String wbcls="";

    @JSONField(name = "zbrws")
    private String zbrws="";

    @JSONField(name = "wbrws")
    private String wbrws="";

    /**
     * Keys with an underscore are bound exactly as written, matching accessor names such as
     * getZb_zbsl and setZb_zbsl.
     */
    @JSONField(name = "zb_zbsl")
    private String zb_zbsl="";

    @JSONField(name = "wb_zbsl")
    private String wb_zbsl="";

    /**
     * Unlike its neighbours, total has no JSONField annotation, but fastjson still binds it
     * through getTotal and setTotal under the property name total.
     */
    private String total="";
    @JSONField(name = "zbbfb")
    private String zbbfb="";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZbcls() {
        return zbcls;
    }

    public void setZbcls(String zbcls) {
        this.zbcls = zbcls;
    }

    public String getWbcls() {
        return wbcls;
    }

    public void setWbcls(String wbcls) {
        this.wbcls = wbcls;
    }

    public String getZbbfb() {
        return zbbfb;
    }

    public void setZbbfb(String zbbfb) {
        this.zbbfb = zbbfb;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getZbrws() {
        return zbrws;
    }

    public void setZbrws(String zbrws) {
        this.zbrws = zbrws;
    }

    public String getWbrws() {
        return wbrws;
    }

    public void setWbrws(String wbrws) {
        this.wbrws = wbrws;
    }

    public String getZb_zbsl() {
        return zb_zbsl;
    }

    public void setZb_zbsl(String zb_zbsl) {
        this.zb_zbsl = zb_zbsl;
    }

    public String getWb_zbsl() {
        return wb_zbsl;
    }

    public void setWb_zbsl(String wb_zbsl) {
        this.wb_zbsl = wb_zbsl;
    }
}
