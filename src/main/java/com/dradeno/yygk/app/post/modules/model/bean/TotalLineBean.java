/*
 * A statistics row that can be passed between screens through Parcelable and filled from JSON
 * through the JSONField names.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Describe: 线路统计实体类（省份或中心局：直达数、直达率、是否直达）
 */
public class TotalLineBean implements Parcelable {
    /**
     * Every field starts as an empty string, so a freshly built bean returns no null; JSON or a
     * setter can still store null.
     */
    @JSONField(name = "id")
    private String id = "";

    @JSONField(name = "name")
    private String name = "";

    @JSONField(name = "xls")
    private String xls = "";

    @JSONField(name = "tdl")
    private String tdl = "";

    @JSONField(name = "have")
    private String have = "";

    public TotalLineBean() {
    }

    /**
     * Reads the five strings in the exact order writeToParcel writes them; changing one order
     * without the other swaps field values.
     */
    protected TotalLineBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        xls = in.readString();
        tdl = in.readString();
        have = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild beans from a parcel.
     */
    public static final Creator<TotalLineBean> CREATOR = new Creator<TotalLineBean>() {
        @Override
        public TotalLineBean createFromParcel(Parcel in) {
            return new TotalLineBean(in);
        }

        @Override
        public TotalLineBean[] newArray(int size) {
            return new TotalLineBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as null and read back as null, so the empty default is not
        // restored on the receiving side.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(xls);
        dest.writeString(tdl);
        dest.writeString(have);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXls() {
        return xls;
    }

    public void setXls(String xls) {
        this.xls = xls;
    }

    public String getTdl() {
        return tdl;
    }

    public void setTdl(String tdl) {
        this.tdl = tdl;
    }

    public String getHave() {
        return have;
    }

    public void setHave(String have) {
        this.have = have;
    }
}
