/*
 * Keeps one lazily created shared instance that starts the scan screen and stores the Context from
 * that launch. The resource lookups, toast and debug logging all use that stored Context, so init
 * or setmContext must run before them. clear drops the instance, and the next the() builds a fresh
 * one with logging off.
 */
package com.beldalin.common.utils.views.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class E6CaptureCore {
    private static final String TAG = "E6CaptureCore";
    private static E6CaptureCore mCore;
    private boolean            mIsShowLog;
    private Context            mContext;
    public static E6CaptureCore the(){
        if(mCore==null){
            mCore = new E6CaptureCore();
        }
        return mCore;
    }
    public E6CaptureCore(){
        initData();
    }
    /**
     * context must be an Activity because it is cast to start the scan screen; the result returns
     * under request code ACTIVITY_RESULT_CAPTURE.
     */
    public void init(Context context, boolean isMultiScan){
        mContext = context;
        Activity activity = (Activity)context;
        Intent it = new Intent(activity, E6CaptureActivity.class);
        it.putExtra("isMultiScan", isMultiScan);
        activity.startActivityForResult(it, E6CaptureInterface.ACTIVITY_RESULT_CAPTURE);
    }

    private void initData() {
        mIsShowLog = false;
    }

    public void clear(){
        mCore = null;
    }
    /**
     * Per getIdentifier, this returns 0 when the app package has no id of that name.
     */
    public int getIdInResources(String idName){
        return mContext.getResources().getIdentifier(idName, "id", mContext.getPackageName());
    }
    /**
     * Returns the color's resource id, not the color value itself.
     */
    public int getColorInResources(String colorName){
        return mContext.getResources().getIdentifier(colorName, "color", mContext.getPackageName());
    }
    public void showToast(String msg){
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Logs only after debug mode has been turned on.
     */
    public void printd(String msg){
        if(mIsShowLog){
            Log.d(TAG, msg);
        }
    }
    public boolean ismIsShowLog() {
        return mIsShowLog;
    }

    public void setmIsShowLog(boolean mIsShowLog) {
        this.mIsShowLog = mIsShowLog;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
}
