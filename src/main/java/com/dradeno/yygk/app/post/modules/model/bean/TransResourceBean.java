/*
 * Holds one province's transport-resource statistics: a code and a name, seven counts kept as
 * strings, and three pairs of int counters whose names end in _zy and _ls. There are no
 * annotations and no logic, so values go in and out only through the getters and setters.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * Describe: 运力资源资源统计
 */
public class TransResourceBean {

    /**
     * Unlike TotalRunningCarBean, these string fields have no initial value, so any field that is
     * never set reads back as null.
     */
    private String provCode;
    private String provName;

    /**
     * The counts are stored as text, so code that does arithmetic on them must parse them first,
     * and a null or non-numeric value will fail that parse.
     */
    private String ylsCnt;
    private String zyzb;
    private String ftxsc;
    private String ztxsc;
    private String qyct;
    private String bgcx;
    private String qt;

    //运力集合

    private int ftxsc_zy;
    /**
     * The int counters default to 0, so a counter that was never set cannot be told apart from a
     * real zero.
     */
    private int ftxsc_ls;

    private int bgcx_zy;
    private int bgcx_ls;

    private int qycl_zy;
    private int qycl_ls;

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getYlsCnt() {
        return ylsCnt;
    }

    public void setYlsCnt(String ylsCnt) {
        this.ylsCnt = ylsCnt;
    }

    public String getZyzb() {
        return zyzb;
    }

    public void setZyzb(String zyzb) {
        this.zyzb = zyzb;
    }

    public String getFtxsc() {
        return ftxsc;
    }

    public void setFtxsc(String ftxsc) {
        this.ftxsc = ftxsc;
    }

    public String getZtxsc() {
        return ztxsc;
    }

    public void setZtxsc(String ztxsc) {
        this.ztxsc = ztxsc;
    }

    public String getQyct() {
        return qyct;
    }

    public void setQyct(String qyct) {
        this.qyct = qyct;
    }

    public String getBgcx() {
        return bgcx;
    }

    public void setBgcx(String bgcx) {
        this.bgcx = bgcx;
    }

    public String getQt() {
        return qt;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }

    /**
     * The int accessors return primitives, so the result is never null, unlike the string getters
     * above.
     */
    public int getFtxsc_zy() {
        return ftxsc_zy;
    }

    public void setFtxsc_zy(int ftxsc_zy) {
        this.ftxsc_zy = ftxsc_zy;
    }

    public int getFtxsc_ls() {
        return ftxsc_ls;
    }

    public void setFtxsc_ls(int ftxsc_ls) {
        this.ftxsc_ls = ftxsc_ls;
    }

    public int getBgcx_zy() {
        return bgcx_zy;
    }

    public void setBgcx_zy(int bgcx_zy) {
        this.bgcx_zy = bgcx_zy;
    }

    public int getBgcx_ls() {
        return bgcx_ls;
    }

    public void setBgcx_ls(int bgcx_ls) {
        this.bgcx_ls = bgcx_ls;
    }

    public int getQycl_zy() {
        return qycl_zy;
    }

    public void setQycl_zy(int qycl_zy) {
        this.qycl_zy = qycl_zy;
    }

    public int getQycl_ls() {
        return qycl_ls;
    }

    public void setQycl_ls(int qycl_ls) {
        this.qycl_ls = qycl_ls;
    }
}
