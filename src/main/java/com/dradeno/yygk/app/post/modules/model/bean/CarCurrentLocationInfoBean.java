/*
 * Carries one vehicle's current position and run details as text. Every field is a String,
 * including coordinates, speed, times and codes, so any arithmetic or comparison needs parsing by
 * the caller. The class implements Serializable and holds only String fields, so default Java
 * serialization can write the whole bean. Eight numbered light-board slots are kept as parallel
 * pairs: an enable flag n_tdNsfqy and a display name c_tdNmc share the same N.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

import java.io.Serializable;

/**
 * Description:车辆详细信息
 */

public class CarCurrentLocationInfoBean implements Serializable{
    private String carId; //车辆ID
    /**
     * Kept as text; Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on an empty string, so check the value before converting.
     */
    private String lon;//经度
    private String lat;//纬度
    private String carLocationStr;  //车辆当前位置
    private String carName;//车名
    private String bcdh;//班次代号
    private String dwmc;//单位名称

    /**
     * Text in kilometres per hour; a value such as "45.5" must be parsed before comparing, since
     * string order puts "9" after "45.5".
     */
    private String speed;//速度 公里/时
    /**
     * Owner unit (ssdwdm) and using unit (sydwdm) are kept apart; each has its own accessors and
     * neither is derived from dwmc.
     */
    private String ssdwdm;//所属单位名称
    private String pcdh;//派车单号

    private String address;//地址

    private String ldlsh;//联动流水号
    private String sbxlh;//设备型号
    private String zdjmc;//主电机名称
    private String rwzt;//任务状态

    /**
     * Compare as strings: "0" means offline and "00" unknown, yet both parse to the integer 0, so
     * Integer.parseInt would merge the two states.
     */
    private String sbzxzt;//设备在线情况 1为在线 0为掉线 00为未知
    private String yldm;//营运代码
    private String yljb;//营运级别
    private String pyjmc;//培训教练
    private String jryh;//教育号
    private String pcdwmc;//派出单位名称
    private String jhfbsj;//预计发班时间
    private String sjfbsj;//实际发班时间
    private String jhsbsj;//预计到站时间
    private String sjsbsj;//实际到站时间
    private String spxlh;//视频线路号
    private String pjsd;//品均速度 小时/公里
    private String lcs;//里程数 公里
    private String sydwdm;//使用单位名称
    /**
     * The four codes step clockwise, so turning right from code n gives n % 4 + 1, e.g. 4 (north)
     * gives 1 (east).
     */
    private String fx;//方向 1为东，2为南，3为西，4为北

    /**
     * Enable flag for slot 1; its display name is c_td1mc, and the same index links each later
     * n_td and c_td pair.
     */
    private String n_td1sfqy;//首站到发牌   是否启用 0:不启用  1:启用
    private String n_td2sfqy;//首站到达牌   是否启用 0:不启用  1:启用
    private String n_td3sfqy;//头灯       是否启用 0:不启用  1:启用
    private String n_td4sfqy;//末站到发牌   是否启用 0:不启用  1:启用
    private String n_td5sfqy;//末站到达牌   是否启用 0:不启用  1:启用
    private String n_td6sfqy;//尾灯       是否启用 0:不启用  1:启用
    /**
     * Slots 7 and 8 are marked reserved, but their fields and accessors work like the others.
     */
    private String n_td7sfqy;//调试牌1   是否启用 0:不启用  1:启用(保留)
    private String n_td8sfqy;//调试牌2   是否启用 0:不启用  1:启用(保留)
    /**
     * Holds the name for slot 1; the enable flag for the same slot is read separately, so a name
     * may be present while the slot is disabled.
     */
    private String c_td1mc;//首站到发牌
    private String c_td2mc;//首站到达牌
    private String c_td3mc;//头灯
    private String c_td4mc;//末站到发牌
    private String c_td5mc;//末站到达牌
    private String c_td6mc;//尾灯
    private String c_td7mc;//调试牌1（保留）
    private String c_td8mc;//调试牌2（保留）

    /**
     * Returns the raw flag text "0" or "1" as received; nothing maps it to a boolean.
     */
    public String getN_td1sfqy() {
        return n_td1sfqy;
    }

    public void setN_td1sfqy(String n_td1sfqy) {
        this.n_td1sfqy = n_td1sfqy;
    }

    public String getN_td2sfqy() {
        return n_td2sfqy;
    }

    public void setN_td2sfqy(String n_td2sfqy) {
        this.n_td2sfqy = n_td2sfqy;
    }

    public String getN_td3sfqy() {
        return n_td3sfqy;
    }

    public void setN_td3sfqy(String n_td3sfqy) {
        this.n_td3sfqy = n_td3sfqy;
    }

    public String getN_td4sfqy() {
        return n_td4sfqy;
    }

    public void setN_td4sfqy(String n_td4sfqy) {
        this.n_td4sfqy = n_td4sfqy;
    }

    public String getN_td5sfqy() {
        return n_td5sfqy;
    }

    public void setN_td5sfqy(String n_td5sfqy) {
        this.n_td5sfqy = n_td5sfqy;
    }

    public String getN_td6sfqy() {
        return n_td6sfqy;
    }

    public void setN_td6sfqy(String n_td6sfqy) {
        this.n_td6sfqy = n_td6sfqy;
    }

    public String getN_td7sfqy() {
        return n_td7sfqy;
    }

    public void setN_td7sfqy(String n_td7sfqy) {
        this.n_td7sfqy = n_td7sfqy;
    }

    public String getN_td8sfqy() {
        return n_td8sfqy;
    }

    public void setN_td8sfqy(String n_td8sfqy) {
        this.n_td8sfqy = n_td8sfqy;
    }

    public String getC_td1mc() {
        return c_td1mc;
    }

    public void setC_td1mc(String c_td1mc) {
        this.c_td1mc = c_td1mc;
    }

    public String getC_td2mc() {
        return c_td2mc;
    }

    public void setC_td2mc(String c_td2mc) {
        this.c_td2mc = c_td2mc;
    }

    public String getC_td3mc() {
        return c_td3mc;
    }

    public void setC_td3mc(String c_td3mc) {
        this.c_td3mc = c_td3mc;
    }

    public String getC_td4mc() {
        return c_td4mc;
    }

    public void setC_td4mc(String c_td4mc) {
        this.c_td4mc = c_td4mc;
    }

    public String getC_td5mc() {
        return c_td5mc;
    }

    public void setC_td5mc(String c_td5mc) {
        this.c_td5mc = c_td5mc;
    }

    public String getC_td6mc() {
        return c_td6mc;
    }

    public void setC_td6mc(String c_td6mc) {
        this.c_td6mc = c_td6mc;
    }

    public String getC_td7mc() {
        return c_td7mc;
    }

    public void setC_td7mc(String c_td7mc) {
        this.c_td7mc = c_td7mc;
    }

    public String getC_td8mc() {
        return c_td8mc;
    }

    public void setC_td8mc(String c_td8mc) {
        this.c_td8mc = c_td8mc;
    }

    public String getSpxlh() {
        return spxlh;
    }

    public void setSpxlh(String spxlh) {
        this.spxlh = spxlh;
    }

    /**
     * Planned and actual departure and arrival times are four independent text fields with no
     * format check, so working out a delay means parsing both values in the same layout.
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

    public String getJhsbsj() {
        return jhsbsj;
    }

    public void setJhsbsj(String jhsbsj) {
        this.jhsbsj = jhsbsj;
    }

    public String getSjsbsj() {
        return sjsbsj;
    }

    public void setSjsbsj(String sjsbsj) {
        this.sjsbsj = sjsbsj;
    }


    public String getCarLocationStr() {
        return carLocationStr;
    }

    public void setCarLocationStr(String carLocationStr) {
        this.carLocationStr = carLocationStr;
    }

    public String getYldm() {
        return yldm;
    }

    public void setYldm(String yldm) {
        this.yldm = yldm;
    }

    public String getPjsd() {
        return pjsd;
    }

    public void setPjsd(String pjsd) {
        this.pjsd = pjsd;
    }

    public String getLcs() {
        return lcs;
    }

    public void setLcs(String lcs) {
        this.lcs = lcs;
    }

    public String getSydwdm() {
        return sydwdm;
    }

    public void setSydwdm(String sydwdm) {
        this.sydwdm = sydwdm;
    }

    public String getFx() {
        return fx;
    }

    public void setFx(String fx) {
        this.fx = fx;
    }

    /**
     * The accessor pair comes before its field; Java resolves members whatever their declaration
     * order.
     */
    public String getSfjmc() {
        return sfjmc;
    }

    public void setSfjmc(String sfjmc) {
        this.sfjmc = sfjmc;
    }

    private String sfjmc;//随车机名称

    public String getZdjmc() {
        return zdjmc;
    }

    public void setZdjmc(String zdjmc) {
        this.zdjmc = zdjmc;
    }

    public String getSbxlh() {
        return sbxlh;
    }

    public void setSbxlh(String sbxlh) {
        this.sbxlh = sbxlh;
    }

    public String getSbzxzt() {
        return sbzxzt;
    }

    public void setSbzxzt(String sbzxzt) {
        this.sbzxzt = sbzxzt;
    }

    public String getYljb() {
        return yljb;
    }

    public void setYljb(String yljb) {
        this.yljb = yljb;
    }

    public String getJryh() {
        return jryh;
    }

    public void setJryh(String jryh) {
        this.jryh = jryh;
    }

    /**
     * Same pattern as sfjmc: the field follows its accessors.
     */
    public String getPjyh() {
        return pjyh;
    }

    public void setPjyh(String pjyh) {
        this.pjyh = pjyh;
    }


    private String pjyh;//品均油耗 升/公里

    public String getPyjmc() {
        return pyjmc;
    }

    public void setPyjmc(String pyjmc) {
        this.pyjmc = pyjmc;
    }

    public String getPcdwmc() {
        return pcdwmc;
    }

    public void setPcdwmc(String pcdwmc) {
        this.pcdwmc = pcdwmc;
    }

    public String getRwzt() {
        return rwzt;
    }

    public void setRwzt(String rwzt) {
        this.rwzt = rwzt;
    }

    public String getSsdwdm() {
        return ssdwdm;
    }

    public void setSsdwdm(String ssdwdm) {
        this.ssdwdm = ssdwdm;
    }

    public String getPcdh() {
        return pcdh;
    }

    public void setPcdh(String pcdh) {
        this.pcdh = pcdh;
    }


    public String getLdlsh() {
        return ldlsh;
    }

    public void setLdlsh(String ldlsh) {
        this.ldlsh = ldlsh;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getBcdh() {
        return bcdh;
    }

    public void setBcdh(String bcdh) {
        this.bcdh = bcdh;
    }

    /**
     * Returns latitude text; pair it with getLon and parse both before placing a point.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    private String zxyl;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getZxyl() {
        return zxyl;
    }

    public void setZxyl(String zxyl) {
        this.zxyl = zxyl;
    }

    /**
     * Separate from carLocationStr; setting one leaves the other unchanged, so a screen reading
     * either must know which one the source fills.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored speed text unchanged, or null if setSpeed was never called.
     */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
