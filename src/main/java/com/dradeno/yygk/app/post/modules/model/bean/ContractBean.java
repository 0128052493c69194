/*
 * Carries one route contract: its parties, term, mileage and contact, plus its price rows in
 * detailList. It is filled through setters and read back through getters, with no other logic.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

import java.util.List;

/**
 * Describe: 邮路合同及其报价 (4002)
 */
public class ContractBean {

    /**
     * Every scalar field is a String, including the dates, mileage and averagePrice, so callers
     * parse them before comparing or doing arithmetic.
     */
    private String signType;
    private String province;
    private String routeLevel;
    private String company;
    /**
     * The start and end times are stored exactly as received; nothing here checks their format or
     * that the start comes first.
     */
    private String contractStartTime;
    private String contractEndTime;
    private String signProperty;
    private String contractorsType;
    private String mileage;
    private String signOffice;
    private String tel;
    /**
     * The average is stored as given and is not worked out from detailList.
     */
    private String averagePrice;
    /**
     * This is null until setDetailList is called.
     */
    private List<ContractDetailBean> detailList;

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRouteLevel() {
        return routeLevel;
    }

    public void setRouteLevel(String routeLevel) {
        this.routeLevel = routeLevel;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getContractStartTime() {
        return contractStartTime;
    }

    public void setContractStartTime(String contractStartTime) {
        this.contractStartTime = contractStartTime;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public String getSignProperty() {
        return signProperty;
    }

    public void setSignProperty(String signProperty) {
        this.signProperty = signProperty;
    }

    public String getContractorsType() {
        return contractorsType;
    }

    public void setContractorsType(String contractorsType) {
        this.contractorsType = contractorsType;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getSignOffice() {
        return signOffice;
    }

    public void setSignOffice(String signOffice) {
        this.signOffice = signOffice;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public List<ContractDetailBean> getDetailList() {
        return detailList;
    }

    /**
     * Keeps the caller's list rather than a copy.
     */
    public void setDetailList(List<ContractDetailBean> detailList) {
        this.detailList = detailList;
    }
}
