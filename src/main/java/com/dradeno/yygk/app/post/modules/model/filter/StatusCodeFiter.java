/*
 * Reacts to a non-OK status from a server reply. It logs the message, then shows it as a short
 * toast unless the status is -1 or StatusCode.NEW_VERSION.
 */
package com.dradeno.yygk.app.post.modules.model.filter;

import android.content.Context;
import android.widget.Toast;

import com.dradeno.yygk.app.post.constans.StatusCode;
import com.beldalin.common.utils.views.LogUtil;
import com.beldalin.common.utils.views.ToastUtils;

/**
 * 返回码过滤器
 */
public class StatusCodeFiter {

    public static void doCodeFiter(Context context, int status, String msg, String strRet) {
        LogUtil.printe("StatusCodeFiter", msg);
        switch (status) {
            case -1:

                break;
            case StatusCode.NEW_VERSION:

                break;
            default:
                // Every other status, including unknown ones, shows msg as a short toast.
                ToastUtils.show(context, msg, Toast.LENGTH_SHORT);
                break;
        }
    }
}
