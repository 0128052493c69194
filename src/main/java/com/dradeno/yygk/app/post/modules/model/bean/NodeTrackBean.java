/*
 * Holds one record of 27 String fields and one int, each exposed through a getter and setter that
 * store or return the value as given. There is no parsing, checking, annotation or Parcelable
 * support, so the record's shape is fixed only by these property names. Every value other than jd
 * is plain text whose format depends on whoever fills it.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

public class NodeTrackBean {
    private String pcdh;
    private String yldm;
    private String ylmc;
    private String jhfbsj;
    private String sjfbsj;
    private String xcjssj;
    /**
     * sjsbsj and sjsbsj1 are two independent fields; setting one never changes the other.
     */
    private String sjsbsj;
    private String sjsbsj1;
    private String zckssj;
    private String zcjssj;
    private String xckssj;
    private String rjsmsj;
    private String zdjmc;
    private String sfjmc;
    /**
     * cph and ycph are separate String fields, and no rule here ties one to the other.
     */
    private String cph;
    private String ldlsh;
    private String ycph;
    private String zwbbz;
    private String pbxz;
    /**
     * wcqk and wcqkName sit side by side but are not linked: setWcqk does not fill wcqkName, so a
     * caller that needs both must set both.
     */
    private String wcqk;
    private String wcqkName;
    private String zjsxm;
    private String fjsxm;
    private String rwzt;
    private String bzlc;
    private String bcdh;
    /**
     * jl is a String while jd is an int. An unset jd reads 0 and cannot be told apart from an
     * explicit zero, whereas jl and the other Strings read null.
     */
    private String jl;
    private int jd;

    /**
     * The accessors follow a different order from the field list; those for ylmc, pcdh, yldm,
     * bcdh, jl and jd sit near the end of the class.
     */
    public String getJhfbsj() {
        return jhfbsj;
    }

    public void setJhfbsj(String jhfbsj) {
        this.jhfbsj = jhfbsj;
    }

    public String getSjfbsj() {
        return sjfbsj;
    }

    public void setSjfbsj(String sjfbsj) {
        this.sjfbsj = sjfbsj;
    }

    public String getXcjssj() {
        return xcjssj;
    }

    public void setXcjssj(String xcjssj) {
        this.xcjssj = xcjssj;
    }

    public String getSjsbsj() {
        return sjsbsj;
    }

    public void setSjsbsj(String sjsbsj) {
        this.sjsbsj = sjsbsj;
    }

    public String getSjsbsj1() {
        return sjsbsj1;
    }

    public void setSjsbsj1(String sjsbsj1) {
        this.sjsbsj1 = sjsbsj1;
    }

    public String getZckssj() {
        return zckssj;
    }

    public void setZckssj(String zckssj) {
        this.zckssj = zckssj;
    }

    public String getZcjssj() {
        return zcjssj;
    }

    public void setZcjssj(String zcjssj) {
        this.zcjssj = zcjssj;
    }

    public String getXckssj() {
        return xckssj;
    }

    public void setXckssj(String xckssj) {
        this.xckssj = xckssj;
    }

    public String getRjsmsj() {
        return rjsmsj;
    }

    public void setRjsmsj(String rjsmsj) {
        this.rjsmsj = rjsmsj;
    }

    public String getZdjmc() {
        return zdjmc;
    }

    public void setZdjmc(String zdjmc) {
        this.zdjmc = zdjmc;
    }

    public String getSfjmc() {
        return sfjmc;
    }

    public void setSfjmc(String sfjmc) {
        this.sfjmc = sfjmc;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getLdlsh() {
        return ldlsh;
    }

    public void setLdlsh(String ldlsh) {
        this.ldlsh = ldlsh;
    }

    public String getYcph() {
        return ycph;
    }

    public void setYcph(String ycph) {
        this.ycph = ycph;
    }

    public String getZwbbz() {
        return zwbbz;
    }

    public void setZwbbz(String zwbbz) {
        this.zwbbz = zwbbz;
    }

    public String getPbxz() {
        return pbxz;
    }

    public void setPbxz(String pbxz) {
        this.pbxz = pbxz;
    }

    public String getWcqk() {
        return wcqk;
    }

    public void setWcqk(String wcqk) {
        this.wcqk = wcqk;
    }

    public String getZjsxm() {
        return zjsxm;
    }

    public void setZjsxm(String zjsxm) {
        this.zjsxm = zjsxm;
    }

    public String getFjsxm() {
        return fjsxm;
    }

    public void setFjsxm(String fjsxm) {
        this.fjsxm = fjsxm;
    }

    public String getRwzt() {
        return rwzt;
    }

    public void setRwzt(String rwzt) {
        this.rwzt = rwzt;
    }

    public String getBzlc() {
        return bzlc;
    }

    public void setBzlc(String bzlc) {
        this.bzlc = bzlc;
    }

    public String getWcqkName() {
        return wcqkName;
    }

    public void setWcqkName(String wcqkName) {
        this.wcqkName = wcqkName;
    }

    public String getYlmc() {
        return ylmc;
    }

    public void setYlmc(String ylmc) {
        this.ylmc = ylmc;
    }

    public String getPcdh() {
        return pcdh;
    }

    public void setPcdh(String pcdh) {
        this.pcdh = pcdh;
    }

    public String getYldm() {
        return yldm;
    }

    public void setYldm(String yldm) {
        this.yldm = yldm;
    }

    public String getBcdh() {
        return bcdh;
    }

    public void setBcdh(String bcdh) {
        this.bcdh = bcdh;
    }

    public String getJl() {
        return jl;
    }

    public void setJl(String jl) {
        this.jl = jl;
    }

    /**
     * Returns the int as stored; no range is enforced, so negative or very large values pass
     * through unchanged.
     */
    public int getJd() {
        return jd;
    }

    public void setJd(int jd) {
        this.jd = jd;
    }
}
