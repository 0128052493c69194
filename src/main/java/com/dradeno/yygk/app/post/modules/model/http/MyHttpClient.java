/*
 * Sends POST requests for the presenters and turns each reply into a call on the IHttpResponse
 * passed in. doHttpPost uses xUtils and doHttpPostAfinal uses AFinal. Both copy the header map
 * onto the request, send a successful body to dealRetData, and report a transport failure to
 * onFailure with a fixed message. dealRetData parses the body as JSON and reports success only
 * when the status field equals StatusCode.STATUS_OK. Otherwise it reports failure and passes the
 * code to StatusCodeFiter. One shared instance is reached through getInstance.
 */
package com.dradeno.yygk.app.post.modules.model.http;

import android.content.Context;

import com.dradeno.yygk.app.post.constans.StatusCode;
import com.dradeno.yygk.app.post.modules.model.filter.StatusCodeFiter;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.utils.E6Log;

import java.util.Iterator;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Describe:针对访问的请求返回编写的http访问对象
 */
public class MyHttpClient {

    private static MyHttpClient myHttpClient;

    /**
     * Creates the instance on the first call and returns that same one afterwards. The class keeps
     * no per-request state, so all callers share it.
     */
    public static MyHttpClient getInstance() {
        if (myHttpClient == null)
            myHttpClient = new MyHttpClient();
        return myHttpClient;
    }


    /**
     * 采用xtuil网络访问方式
     * @param url
     * @param paramMaps
     * @param headers
     * @param response
     * @param context
     */
    public void doHttpPost(String url, Map<String, Object> paramMaps, Map<String, String> headers, final IHttpResponse response, final Context context) {
        RequestParams params = new RequestParams(url);
        // Either map may be null. It is then skipped, and the request goes out without parameters
        // or without extra headers.
        if (paramMaps != null) {
            Iterator iterator = paramMaps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                params.addParameter(key, value);
            }
        }
        if (headers != null) {
            Iterator iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                params.addHeader(key, value);
            }
        }
        // 30000 ms, a 30 s connect timeout.
        params.setConnectTimeout(30000);
        // The context is used only as a log tag here. Its resource path tags the log and its
        // package name tags the reply log in dealRetData.
        E6Log.printi(context.getPackageResourcePath(), "params:" + params.toJSONString());
        // 只记录头名称，不记录令牌等头值
        E6Log.printi(context.getPackageResourcePath(), "params Headers:" + (headers != null ? headers.keySet().toString() : "[]"));

        // The callback runs asynchronously, so doHttpPost returns before response is called.
        // onCancelled is empty, so a cancelled request reports nothing to response.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dealRetData(result, response, context);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // The exception detail is only printed, and the caller always gets the same fixed
                // text.
                response.onFailure("网络异常，请稍后再试！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 采用AFinal访问网络方式
     * @param url
     * @param paramMaps
     * @param headers
     * @param response
     * @param context
     */
    public void doHttpPostAfinal(String url, AjaxParams paramMaps, Map<String, String> headers, final IHttpResponse response,
                                 final Context context) {
        FinalHttp fh = new FinalHttp();
        // 50 * 6000 = 300000, ten times the 30000 used by doHttpPost.
        fh.configTimeout(50 * 6000);
        if (headers != null) {  //设置头参数
            Iterator iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                fh.addHeader(key, value);
            }
        }

        // paramMaps is passed straight to AFinal as the body, with none of the map copying that
        // doHttpPost does.
        fh.post(url, paramMaps, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                dealRetData(t, response, context);
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                t.printStackTrace();
                response.onFailure("网络异常，请稍后再试！");
            }
        });
    }

    /**
     * A reply with STATUS_OK goes to onSuccess as the raw string, not the parsed object, so each
     * presenter parses the body again.
     */
    private void dealRetData(String t, final IHttpResponse response, Context context) {
        try {
            E6Log.printi(context.getPackageName(), t);
            JSONObject obj = new JSONObject(t);
            // optInt returns 0 when the status key is missing or not numeric, so such a body
            // counts as a failure unless STATUS_OK itself is 0.
            if (StatusCode.STATUS_OK == obj.optInt(StatusCode.STATUS_STR)) { // 正常返回
                response.onSuccess(t);
            } else { // 异常返回
                // onFailure is called first with a generic text, and then the filter may toast the
                // server's msg, so the user can see two messages for one reply.
                response.onFailure("调用失败");
                // If the body has no msg key, the same generic text is used.
                StatusCodeFiter.doCodeFiter(context, obj.optInt(StatusCode.STATUS_STR), obj.optString("msg", "调用失败"), t);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not JSON, such as an HTML error page, reaches the caller as the
            // parser's exception message.
            response.onFailure(e.getMessage());
        }
    }
}
