/*
 * Holds one set of figures as a plain mutable bean with no logic of its own: fourteen String
 * fields and four float fields. Each field has a getter and setter that store or return the value
 * as given. The strings fall into groups that share a stem. qwxls has a _tdl partner, and ztcls,
 * ddcls, qwfbl and qwysl each have a plain, a _zr and a _jqr form. Those four stems also have a
 * float _cz field. Nothing is parsed, checked or derived between fields, so whatever fills the
 * bean decides both the text and the numbers.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

public class CountBean {
    /**
     * Unlike the other four stems, qwxls has only a _tdl partner and no _zr, _jqr or _cz field.
     */
    private String qwxls;
    private String qwxls_tdl;
    private String ztcls;
    private String ztcls_zr;
    private String ztcls_jqr;
    private String ddcls;
    private String ddcls_zr;
    private String ddcls_jqr;
    private String qwfbl;
    private String qwfbl_zr;
    private String qwfbl_jqr;
    private String qwysl;
    private String qwysl_zr;
    private String qwysl_jqr;

    /**
     * The float fields default to 0.0f while the String fields default to null, so an unset _cz
     * field reads the same as one set to zero.
     */
    private float ztcls_cz;
    private float ddcls_cz;
    private float qwfbl_cz;
    private float qwysl_cz;

    public String getQwxls() {
        return qwxls;
    }

    public void setQwxls(String qwxls) {
        this.qwxls = qwxls;
    }

    public String getQwxls_tdl() {
        return qwxls_tdl;
    }

    public void setQwxls_tdl(String qwxls_tdl) {
        this.qwxls_tdl = qwxls_tdl;
    }

    public String getZtcls() {
        return ztcls;
    }

    public void setZtcls(String ztcls) {
        this.ztcls = ztcls;
    }

    public String getZtcls_zr() {
        return ztcls_zr;
    }

    public void setZtcls_zr(String ztcls_zr) {
        this.ztcls_zr = ztcls_zr;
    }

    public String getZtcls_jqr() {
        return ztcls_jqr;
    }

    public void setZtcls_jqr(String ztcls_jqr) {
        this.ztcls_jqr = ztcls_jqr;
    }

    public String getDdcls() {
        return ddcls;
    }

    public void setDdcls(String ddcls) {
        this.ddcls = ddcls;
    }

    public String getDdcls_zr() {
        return ddcls_zr;
    }

    public void setDdcls_zr(String ddcls_zr) {
        this.ddcls_zr = ddcls_zr;
    }

    public String getDdcls_jqr() {
        return ddcls_jqr;
    }

    public void setDdcls_jqr(String ddcls_jqr) {
        this.ddcls_jqr = ddcls_jqr;
    }

    public String getQwfbl() {
        return qwfbl;
    }

    public void setQwfbl(String qwfbl) {
        this.qwfbl = qwfbl;
    }

    public String getQwfbl_zr() {
        return qwfbl_zr;
    }

    public void setQwfbl_zr(String qwfbl_zr) {
        this.qwfbl_zr = qwfbl_zr;
    }

    public String getQwfbl_jqr() {
        return qwfbl_jqr;
    }

    public void setQwfbl_jqr(String qwfbl_jqr) {
        this.qwfbl_jqr = qwfbl_jqr;
    }

    public String getQwysl() {
        return qwysl;
    }

    public void setQwysl(String qwysl) {
        this.qwysl = qwysl;
    }

    public String getQwysl_zr() {
        return qwysl_zr;
    }

    public void setQwysl_zr(String qwysl_zr) {
        this.qwysl_zr = qwysl_zr;
    }

    public String getQwysl_jqr() {
        return qwysl_jqr;
    }

    public void setQwysl_jqr(String qwysl_jqr) {
        this.qwysl_jqr = qwysl_jqr;
    }

    /**
     * Returns the stored float exactly as set; it is never computed from ztcls, ztcls_zr or
     * ztcls_jqr.
     */
    public float getZtcls_cz() {
        return ztcls_cz;
    }

    public void setZtcls_cz(float ztcls_cz) {
        this.ztcls_cz = ztcls_cz;
    }

    public float getDdcls_cz() {
        return ddcls_cz;
    }

    public void setDdcls_cz(float ddcls_cz) {
        this.ddcls_cz = ddcls_cz;
    }

    public float getQwfbl_cz() {
        return qwfbl_cz;
    }

    public void setQwfbl_cz(float qwfbl_cz) {
        this.qwfbl_cz = qwfbl_cz;
    }

    public float getQwysl_cz() {
        return qwysl_cz;
    }

    public void setQwysl_cz(float qwysl_cz) {
        this.qwysl_cz = qwysl_cz;
    }
}
