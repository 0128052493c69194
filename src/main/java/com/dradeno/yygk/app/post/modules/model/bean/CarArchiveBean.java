/*
 * Holds one vehicle's archive record as plain String fields with getters and setters, plus one
 * boolean telling whether advertising-screen pictures exist. No method checks or converts a value.
 * Codes such as status, shift and usage stay in their raw text form, so callers apply the ranges
 * noted beside each field themselves. Field order has no effect on behaviour, and some fields are
 * declared after the accessors.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * Description:单车档案（车辆详细信息）
 */

public class CarArchiveBean {
    private String carId;
    private String carName;
    private String carColor;
    private String carType;

    /**
     * Stored as text and returned unchanged by getLjlc, so whoever reads it applies the limit:
     * parse it, and show 0.00 when it exceeds the limit, e.g. a value of 9993147 displays as 0.00.
     */
    private String ljlc;//累计里程 单位：km  > 9993146.81 则是错误数据，实际值为0.00
    private String shzt;//熄火状态 1表示熄火 0表示点火


    private String picGgwPath;//广告屏路径之一

    /**
     * Kept as a String, so compare codes with equals, e.g. "2".equals(bcdh) for an upward run; a
     * null value matches none of the codes.
     */
    private String bcdh;//班次代号  2为上行 3为下行 99为特殊(包车)
    private String yzcx;//运之车型
    private String clzt;//车辆状态  1运营  2维修  3事故 4事故停班
    private String clytdl;//车辆用途大类  0 营运 1 生产维修
    private String clytxl;//车辆用途小类 0 生产车 1 公务车 2 事故车 3 营运线路车
    /**
     * Code 0 means none, and codes 1 to 6 step in six-month units, so code n stands for n times 6
     * months, e.g. 4 gives 24.
     */
    private String dw;//低碳认证类型 0：无，1：6个月，2：12个月，3：18个月，4：24个月，5：30个月，6：36个月
    private String rj;//容积
    private String ssdw;//所属单位
    private String sydw;//使用单位 车队---分公司：---具体  车队到具体(后部分也有可能为null值)
    /**
     * Independent of the picture path fields: setting a path leaves this flag as it was, so
     * whoever fills the bean must keep the two in step.
     */
    private boolean hasPic;//广告屏是否有图片

    private String edzzl;      // 额定总质量
    private String qyzzl;      //牵引总质量
    private String hxc;      // 车辆轴距(cm)
    private String hxg;      // 车辆高度(cm)
    private String hxk;      // 车辆宽度(cm)
    private String cwkc;//车尾宽采(cm)
    private String cwkg;//车尾宽高(cm)
    private String cwkk;//车尾宽宽(cm)


    private String picXszZPath;//行驶证正本
    private String picXszFPath;//行驶证副本
    /**
     * Four more advertising-screen picture slots, numbered 1 to 4, separate from picGgwPath above;
     * each is private and reached only through its own accessor pair.
     */
    private String picGgwPath1;
    private String picGgwPath2;
    private String picGgwPath3;
    private String picGgwPath4;


    public String getPicXszZPath() {
        return picXszZPath;
    }

    public void setPicXszZPath(String picXszZPath) {
        this.picXszZPath = picXszZPath;
    }

    public String getPicXszFPath() {
        return picXszFPath;
    }

    public void setPicXszFPath(String picXszFPath) {
        this.picXszFPath = picXszFPath;
    }

    public String getPicGgwPath() {
        return picGgwPath;
    }

    public void setPicGgwPath(String picGgwPath) {
        this.picGgwPath = picGgwPath;
    }

    /**
     * Named isHasPic so JavaBeans-style tools see a boolean property called hasPic.
     */
    public boolean isHasPic() {
        return hasPic;
    }

    public void setHasPic(boolean hasPic) {
        this.hasPic = hasPic;
    }

    public String getPicGgwPath1() {
        return picGgwPath1;
    }

    public void setPicGgwPath1(String picGgwPath1) {
        this.picGgwPath1 = picGgwPath1;
    }

    public String getPicGgwPath2() {
        return picGgwPath2;
    }

    public void setPicGgwPath2(String picGgwPath2) {
        this.picGgwPath2 = picGgwPath2;
    }

    public String getPicGgwPath3() {
        return picGgwPath3;
    }

    public void setPicGgwPath3(String picGgwPath3) {
        this.picGgwPath3 = picGgwPath3;
    }

    public String getPicGgwPath4() {
        return picGgwPath4;
    }

    public void setPicGgwPath4(String picGgwPath4) {
        this.picGgwPath4 = picGgwPath4;
    }

    public String getBcdh() {
        return bcdh;
    }

    public void setBcdh(String bcdh) {
        this.bcdh = bcdh;
    }


    public String getYzcx() {
        return yzcx;

    }

    public void setYzcx(String yzcx) {
        this.yzcx = yzcx;
    }

    public String getClzt() {
        return clzt;
    }

    public void setClzt(String clzt) {
        this.clzt = clzt;
    }

    public String getClytdl() {
        return clytdl;
    }

    public void setClytdl(String clytdl) {
        this.clytdl = clytdl;
    }

    public String getClytxl() {
        return clytxl;
    }

    public void setClytxl(String clytxl) {
        this.clytxl = clytxl;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getRj() {
        return rj;
    }

    public void setRj(String rj) {
        this.rj = rj;
    }

    public String getSsdw() {
        return ssdw;
    }

    public void setSsdw(String ssdw) {
        this.ssdw = ssdw;
    }

    public String getSydw() {
        return sydw;
    }

    public void setSydw(String sydw) {
        this.sydw = sydw;
    }

    public String getShzt() {
        return shzt;
    }

    public void setShzt(String shzt) {
        this.shzt = shzt;
    }

    /**
     * Returns the raw mileage text, including out-of-range values described at the field.
     */
    public String getLjlc() {
        return ljlc;
    }

    public void setLjlc(String ljlc) {
        this.ljlc = ljlc;
    }


    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * Declared after the accessors above; Java allows field declarations anywhere in the class
     * body.
     */
    private String clggxh;      // 车辆图形尺寸编号
    /**
     * A separate field from ssdw even though both carry the same note; writing one leaves the
     * other untouched.
     */
    private String clssdw;      // 所属单位


    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getClggxh() {
        return clggxh;
    }

    public void setClggxh(String clggxh) {
        this.clggxh = clggxh;
    }

    public String getClssdw() {
        return clssdw;
    }

    public void setClssdw(String clssdw) {
        this.clssdw = clssdw;
    }

    public String getEdzzl() {
        return edzzl;
    }

    public void setEdzzl(String edzzl) {
        this.edzzl = edzzl;
    }

    public String getQyzzl() {
        return qyzzl;
    }

    public void setQyzzl(String qyzzl) {
        this.qyzzl = qyzzl;
    }

    public String getHxc() {
        return hxc;
    }

    public void setHxc(String hxc) {
        this.hxc = hxc;
    }

    public String getHxg() {
        return hxg;
    }

    public void setHxg(String hxg) {
        this.hxg = hxg;
    }

    public String getHxk() {
        return hxk;
    }

    public void setHxk(String hxk) {
        this.hxk = hxk;
    }

    public String getCwkc() {
        return cwkc;
    }

    public void setCwkc(String cwkc) {
        this.cwkc = cwkc;
    }

    public String getCwkg() {
        return cwkg;
    }

    public void setCwkg(String cwkg) {
        this.cwkg = cwkg;
    }

    public String getCwkk() {
        return cwkk;
    }

    public void setCwkk(String cwkk) {
        this.cwkk = cwkk;
    }
}
