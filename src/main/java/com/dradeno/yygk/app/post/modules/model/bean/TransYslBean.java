/*
 * Holds one province's transport-volume figures as strings: a code and a name plus the fbs, ysl_j,
 * ysl_d and ysl_hj values, set and read through getters and setters.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * Describe: 运输量
 */
public class TransYslBean {

    /**
     * This class uses the proviceCode/proviceName spelling, while TransResourceBean uses provCode,
     * so code that copies between the two must map the fields by hand.
     */
    private String proviceCode;
    private String proviceName;

    /**
     * All fields stay null until they are set.
     */
    private String fbs;
    private String ysl_j;
    private String ysl_d;
    private String ysl_hj;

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

    public String getFbs() {
        return fbs;
    }

    public void setFbs(String fbs) {
        this.fbs = fbs;
    }

    public String getYsl_j() {
        return ysl_j;
    }

    public void setYsl_j(String ysl_j) {
        this.ysl_j = ysl_j;
    }

    public String getYsl_d() {
        return ysl_d;
    }

    public void setYsl_d(String ysl_d) {
        this.ysl_d = ysl_d;
    }

    public String getYsl_hj() {
        return ysl_hj;
    }

    public void setYsl_hj(String ysl_hj) {
        this.ysl_hj = ysl_hj;
    }
}
