/*
 * Holds one record of 34 String fields that is filled from JSON and passed between Android
 * components as a Parcelable. fastjson's @JSONField annotations bind each Java field to a JSON key
 * such as c_pcdh or d_jhkcsj. Java names can therefore change without touching the wire format,
 * but editing a name attribute changes which key is read. For Parcel transport, writeToParcel
 * writes 28 of the fields in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Implementing Parcelable lets the record travel in Intents or Bundles; describeContents,
 * writeToParcel and the static CREATOR together meet that contract.
 */
public class LineBean implements Parcelable {

    /**
     * Each of the first 21 fields, through startingCode, starts as the empty string, so its getter
     * returns "" rather than null when neither JSON nor a setter has supplied a value.
     */
    @JSONField(name = "c_pcdh")
    private String sendSerialNumber = "";

    @JSONField(name = "c_ccjc")
    private String roadPostName = "";

    @JSONField(name = "c_ldlsh")
    private String roadSerialNumber = "";

    @JSONField(name = "c_fczmc")
    private String startingPlace = "";

    @JSONField(name = "c_cldm")
    private String vehicleCode = "";

    @JSONField(name = "c_cph")
    private String licensePlateNumber = "";

    @JSONField(name = "c_zjdm")
    private String mainDrivingCode = "";

    @JSONField(name = "c_zjxm")
    private String mainDrivingName = "";

    @JSONField(name = "c_fjdm")
    private String passengerCode = "";

    @JSONField(name = "c_fjxm")
    private String passengerName = "";

    @JSONField(name = "c_pcdwmc")
    private String sendUnitName = "";

    @JSONField(name = "c_pcdw")
    private String sendUnitCode = "";

    @JSONField(name = "c_fcylmc")
    private String returnPostRoadName = "";

    @JSONField(name = "c_yljb")
    private String roadPostLevel = "";

    @JSONField(name = "c_pbxz")
    private String jobNature = "";

    /**
     * Both times are kept as the raw text bound from d_jhkcsj and d_jhddsj; nothing here parses
     * them, so any date format comes from the JSON source.
     */
    @JSONField(name = "d_jhkcsj")
    private String departureTime = "";

    @JSONField(name = "d_jhddsj")
    private String arrivalTime = "";

    /**
     * n_sfqr is held as text, so code testing it must compare strings, not numbers.
     */
    @JSONField(name = "n_sfqr")
    private String isConfirm = "";

    @JSONField(name = "c_qrrxm")
    private String confirmName = "";

    @JSONField(name = "c_yldm")
    private String roadPostCode = "";

    @JSONField(name = "c_fczdm")
    private String startingCode = "";

    /**
     * tonne, carMark and carGpsStatus have no initializer and stay null until JSON or a setter
     * fills them.
     */
    @JSONField(name = "n_yqpcdw")
    private String tonne;

    @JSONField(name = "c_yllx")
    private String carMark;
    @JSONField(name = "c_gpszt")
    private String carGpsStatus;

    /**
     * unitName, tempCarMark and unitCode default to "". Like carMark, carGpsStatus and carCubage,
     * they are left out of writeToParcel. An instance rebuilt through CREATOR therefore holds ""
     * in these three and null in those three.
     */
    @JSONField(name = "c_sydwmc")
    private String unitName = "";
    @JSONField(name = "c_lsycbz")
    private String tempCarMark = "";
    @JSONField(name = "c_sydwdm")
    private String unitCode = "";

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getCarMark() {
        return carMark;
    }

    public void setCarMark(String carMark) {
        this.carMark = carMark;
    }

    public String getCarGpsStatus() {
        return carGpsStatus;
    }

    public void setCarGpsStatus(String carGpsStatus) {
        this.carGpsStatus = carGpsStatus;
    }

    public String getTempCarMark() {
        return tempCarMark;
    }

    public void setTempCarMark(String tempCarMark) {
        this.tempCarMark = tempCarMark;
    }

    /**
     * Reads carCubage, whose field is declared further down; Java lets a method use a field
     * declared later in the class body.
     */
    public String getCarCubage() {
        return carCubage;
    }

    public void setCarCubage(String carCubage) {
        this.carCubage = carCubage;
    }

    @JSONField(name = "c_rj")
    private String carCubage;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * isUpdate, sgcldm, sgclph and sjpcdw are parceled in this order, right after tonne, so their
     * relative order must match in writeToParcel and the Parcel constructor.
     */
    @JSONField(name = "n_sfyxxg")
    private String isUpdate;

    @JSONField(name = "c_sgcldm")
    private String sgcldm;

    @JSONField(name = "c_sgcph")
    private String sgclph;

    @JSONField(name = "n_sjpcdw")
    private String sjpcdw;

    public String getnPclx() {
        return nPclx;
    }

    public void setnPclx(String nPclx) {
        this.nPclx = nPclx;
    }

    public String getcPclx() {
        return cPclx;
    }

    public void setcPclx(String cPclx) {
        this.cPclx = cPclx;
    }

    /**
     * nPclx and cPclx are two separate values bound to n_pclx and c_pclx; they are the last two
     * entries written to and read from the Parcel.
     */
    @JSONField(name = "n_pclx")
    private String nPclx;
    @JSONField(name = "c_pclx")
    private String cPclx;

    public String getSgcldm() {
        return sgcldm;
    }

    public void setSgcldm(String sgcldm) {
        this.sgcldm = sgcldm;
    }

    public String getSgclph() {
        return sgclph;
    }

    public void setSgclph(String sgclph) {
        this.sgclph = sgclph;
    }

    public String getSjpcdw() {
        return sjpcdw;
    }

    public void setSjpcdw(String sjpcdw) {
        this.sjpcdw = sjpcdw;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getTonne() {
        return tonne;
    }

    public void setTonne(String tonne) {
        this.tonne = tonne;
    }

    /**
     * Public no-argument constructor. The Parcel constructor is protected, so outside code creates
     * instances here or through CREATOR, and here every field keeps its declared initial value.
     */
    public LineBean() {
        super();
    }

    public String getSendSerialNumber() {
        return sendSerialNumber;
    }

    public void setSendSerialNumber(String sendSerialNumber) {
        this.sendSerialNumber = sendSerialNumber;
    }

    public String getRoadPostName() {
        return roadPostName;
    }

    public void setRoadPostName(String roadPostName) {
        this.roadPostName = roadPostName;
    }

    public String getRoadSerialNumber() {
        return roadSerialNumber;
    }

    public void setRoadSerialNumber(String roadSerialNumber) {
        this.roadSerialNumber = roadSerialNumber;
    }

    public String getStartingPlace() {
        return startingPlace;
    }

    public void setStartingPlace(String startingPlace) {
        this.startingPlace = startingPlace;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public String getMainDrivingCode() {
        return mainDrivingCode;
    }

    public void setMainDrivingCode(String mainDrivingCode) {
        this.mainDrivingCode = mainDrivingCode;
    }

    public String getMainDrivingName() {
        return mainDrivingName;
    }

    public void setMainDrivingName(String mainDrivingName) {
        this.mainDrivingName = mainDrivingName;
    }

    public String getPassengerCode() {
        return passengerCode;
    }

    public void setPassengerCode(String passengerCode) {
        this.passengerCode = passengerCode;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getSendUnitName() {
        return sendUnitName;
    }

    public void setSendUnitName(String sendUnitName) {
        this.sendUnitName = sendUnitName;
    }

    public String getSendUnitCode() {
        return sendUnitCode;
    }

    public void setSendUnitCode(String sendUnitCode) {
        this.sendUnitCode = sendUnitCode;
    }

    public String getReturnPostRoadName() {
        return returnPostRoadName;
    }

    public void setReturnPostRoadName(String returnPostRoadName) {
        this.returnPostRoadName = returnPostRoadName;
    }

    public String getRoadPostLevel() {
        return roadPostLevel;
    }

    public void setRoadPostLevel(String roadPostLevel) {
        this.roadPostLevel = roadPostLevel;
    }

    public String getJobNature() {
        return jobNature;
    }

    public void setJobNature(String jobNature) {
        this.jobNature = jobNature;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getConfirmName() {
        return confirmName;
    }

    public void setConfirmName(String confirmName) {
        this.confirmName = confirmName;
    }

    public String getRoadPostCode() {
        return roadPostCode;
    }

    public void setRoadPostCode(String roadPostCode) {
        this.roadPostCode = roadPostCode;
    }

    public String getStartingCode() {
        return startingCode;
    }

    public void setStartingCode(String startingCode) {
        this.startingCode = startingCode;
    }

    /**
     * Prints only the first 21 fields, ending at startingCode; tonne and everything declared after
     * it are absent from the output, and a null value prints as the text null.
     */
    @Override
    public String toString() {
        return "LineBean [sendSerialNumber=" + sendSerialNumber + ", roadPostName=" + roadPostName + ", roadSerialNumber="
                + roadSerialNumber + ", startingPlace=" + startingPlace + ", vehicleCode=" + vehicleCode
                + ", licensePlateNumber=" + licensePlateNumber + ", mainDrivingCode=" + mainDrivingCode
                + ", mainDrivingName=" + mainDrivingName + ", passengerCode=" + passengerCode + ", passengerName="
                + passengerName + ", sendUnitName=" + sendUnitName + ", sendUnitCode=" + sendUnitCode
                + ", returnPostRoadName=" + returnPostRoadName + ", roadPostLevel=" + roadPostLevel + ", jobNature="
                + jobNature + ", departureTime=" + departureTime + ", arrivalTime=" + arrivalTime + ", isConfirm="
                + isConfirm + ", confirmName=" + confirmName + ", roadPostCode=" + roadPostCode + ", startingCode="
                + startingCode + "]";
    }

    /**
     * Returns 0 because the record holds only strings and no file descriptors, so the
     * CONTENTS_FILE_DESCRIPTOR bit is not set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 28 strings in a fixed sequence: the 21 fields through startingCode, then tonne,
     * isUpdate, sgcldm, sgclph, sjpcdw, nPclx and cPclx. The reader matches values by position
     * only. Adding, removing or reordering a write without the same change to the Parcel
     * constructor shifts every later value into the wrong field. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sendSerialNumber);
        dest.writeString(roadPostName);
        dest.writeString(roadSerialNumber);
        dest.writeString(startingPlace);
        dest.writeString(vehicleCode);
        dest.writeString(licensePlateNumber);
        dest.writeString(mainDrivingCode);
        dest.writeString(mainDrivingName);
        dest.writeString(passengerCode);
        dest.writeString(passengerName);
        dest.writeString(sendUnitName);
        dest.writeString(sendUnitCode);
        dest.writeString(returnPostRoadName);
        dest.writeString(roadPostLevel);
        dest.writeString(jobNature);
        dest.writeString(departureTime);
        dest.writeString(arrivalTime);
        dest.writeString(isConfirm);
        dest.writeString(confirmName);
        dest.writeString(roadPostCode);
        dest.writeString(startingCode);
        dest.writeString(tonne);
        dest.writeString(isUpdate);
        dest.writeString(sgcldm);
        dest.writeString(sgclph);
        dest.writeString(sjpcdw);
        dest.writeString(nPclx);
        dest.writeString(cPclx);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the object.
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns a typed
     * array of the requested size filled with null.
     */
    public static final Creator<LineBean> CREATOR = new Creator<LineBean>() {
        @Override
        public LineBean createFromParcel(Parcel in) {
            return new LineBean(in);
        }

        @Override
        public LineBean[] newArray(int size) {
            return new LineBean[size];
        }
    };

    // 通过流把内容恢复到我们的变量中
    protected LineBean(Parcel in) {
        // Reads in the same sequence that writeToParcel wrote. A null written by writeString comes
        // back as null and replaces the field's initializer. For example, if tonne was null when
        // written, the 22nd readString returns null and tonne stays null.
        sendSerialNumber = in.readString();
        roadPostName = in.readString();
        roadSerialNumber = in.readString();
        startingPlace = in.readString();
        vehicleCode = in.readString();
        licensePlateNumber = in.readString();
        mainDrivingCode = in.readString();
        mainDrivingName = in.readString();
        passengerCode = in.readString();
        passengerName = in.readString();
        sendUnitName = in.readString();
        sendUnitCode = in.readString();
        returnPostRoadName = in.readString();
        roadPostLevel = in.readString();
        jobNature = in.readString();
        departureTime = in.readString();
        arrivalTime = in.readString();
        isConfirm = in.readString();
        confirmName = in.readString();
        roadPostCode = in.readString();
        startingCode = in.readString();
        tonne = in.readString();
        isUpdate = in.readString();
        sgcldm = in.readString();
        sgclph = in.readString();
        sjpcdw = in.readString();
        nPclx = in.readString();
        cPclx = in.readString();
    }

}
