/*
 * A plain mutable row of report text, one getter and setter per String field, with no parsing or
 * checks.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * 及时率报表的一行：省份（或城市）、发班数、发车及时率、到达及时率，均为显示用文本。
 */
public class TransJslBean {
    /**
     * There is no separate city pair, so whatever level the row describes goes into these two
     * fields.
     */
    private String proviceCode;
    private String proviceName;
    /**
     * The count and both rates are strings, so sorting them directly orders by characters.
     */
    private String fbsCnt;
    private String fcjsl;
    private String ddjsl;

    public String getProviceCode() {
        return proviceCode;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public String getProviceName() {
        return proviceName;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }

    public String getFbsCnt() {
        return fbsCnt;
    }

    public void setFbsCnt(String fbsCnt) {
        this.fbsCnt = fbsCnt;
    }

    public String getFcjsl() {
        return fcjsl;
    }

    public void setFcjsl(String fcjsl) {
        this.fcjsl = fcjsl;
    }

    public String getDdjsl() {
        return ddjsl;
    }

    public void setDdjsl(String ddjsl) {
        this.ddjsl = ddjsl;
    }
}
