/*
 * Supplies the pieces each request needs: a JSONObject that the presenters fill with type and
 * data, and a header map that carries the stored user token under authorization.
 */
package com.dradeno.yygk.app.post.modules.presenter;

import android.content.Context;

import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.beldalin.common.utils.views.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共参数设置
 */
public class PubBaseParams {

    public static JSONObject getCommonParams(Context context) throws JSONException {
        UserMsgSharedPreference ump = new UserMsgSharedPreference(context);
        ump.getUb().getToken();

        DeviceUtil.getVersionCode(context);
        // A new object is returned on each call, so callers can add keys without affecting other
        // requests.
        return new JSONObject();
    }

    public static Map<String, String> getHeaderMap(Context context) {
        Map<String, String> headMap = new HashMap<>();
        UserMsgSharedPreference ump = new UserMsgSharedPreference(context);
        // The token is read again from UserMsgSharedPreference on every call, so a token change
        // shows up on the next request.
        String token = ump.getUb().getToken();
        headMap.put("authorization", token);
        return headMap;
    }
}
