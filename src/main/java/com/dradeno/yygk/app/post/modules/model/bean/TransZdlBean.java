/*
 * Same shape as TransJslBean but with a single rate field; all four values are Strings with plain
 * accessors and no checks.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * 准点率报表的一行：省份（或城市）、发班数、准点率，均为显示用文本。
 */
public class TransZdlBean {
    private String proviceCode;
    private String proviceName;
    private String fbsCnt;
    /**
     * zdl is text, so compared directly "9.5" sorts after "10.0".
     */
    private String zdl;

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

    public String getZdl() {
        return zdl;
    }

    public void setZdl(String zdl) {
        this.zdl = zdl;
    }
}
