/*
 * Static entry points that forward to the shared E6CaptureCore, together with the scan request
 * code and the qrCode key.
 */
package com.beldalin.common.utils.views.zxing;

import android.content.Context;

public class E6CaptureInterface{
    public static final int ACTIVITY_RESULT_CAPTURE = 1632;
    public static final String KEY_QR_CODE = "qrCode";
    public static void init(Context context, boolean isMultiScan){
        E6CaptureCore.the().init(context, isMultiScan);
    }
    public static void setDebugMode(boolean isShowDebug){
        E6CaptureCore.the().setmIsShowLog(isShowDebug);
    }

}
