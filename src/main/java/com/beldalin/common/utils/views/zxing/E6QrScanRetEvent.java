/*
 * Plain holder that pairs a scanned code's text with an int index; the fields default to null and
 * 0.
 */
package com.beldalin.common.utils.views.zxing;

public class E6QrScanRetEvent {
    private int index;
    private String qrCode;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
