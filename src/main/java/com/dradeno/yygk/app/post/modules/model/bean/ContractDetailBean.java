/*
 * One contract quote row kept as text: a weight band from weightMin to weightMax and the price for
 * that band. ContractDetailAdapter shows the band as the two bounds joined by a hyphen.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * Describe: 合同报价 (4002)
 */
public class ContractDetailBean {

    private String weightMin;
    private String weightMax;
    /**
     * Price stays a string, so it is displayed exactly as received.
     */
    private String price;
    private String routeCode;

    public String getWeightMin() {
        return weightMin;
    }

    public void setWeightMin(String weightMin) {
        this.weightMin = weightMin;
    }

    public String getWeightMax() {
        return weightMax;
    }

    public void setWeightMax(String weightMax) {
        this.weightMax = weightMax;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }
}
