/*
 * Fetches the direct lines under one chosen total line, filtered by type_sjfw, and gives them to
 * an IDirectLineView. obtainData sends the line's id and type_sjfw in a nested data object. It
 * posts the request with this presenter as the callback. onSuccess parses the reply into
 * TotalLineBean items, and onFailure reports the server message. Both go through endDispose, which
 * hides loading and sets the list on the view.
 */
package com.dradeno.yygk.app.post.modules.presenter.totalline.drectline;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.constans.PortType;
import com.dradeno.yygk.app.post.modules.model.bean.ListBaseBean;
import com.dradeno.yygk.app.post.modules.model.bean.TotalLineBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.totalline.directline.IDirectLineView;
import com.beldalin.common.utils.views.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectLinePresenter implements IHttpResponse {
    IDirectLineView iDirectLineView;

    public DirectLinePresenter(IDirectLineView iDirectLineView) {
        this.iDirectLineView = iDirectLineView;
    }

    /**
     * 获取指定线路下的直达线路列表
     */
    public void obtainData(TotalLineBean lineBean, String type_sjfw) {
        try {
            JSONObject objParamData = PubBaseParams.getCommonParams(iDirectLineView.getViewContext());
            objParamData.put("type", PortType.TYPE_TOTAL_DIRECT_LINE_CAR);
            // Common params are merged into the nested data object as well as the outer one,
            // alongside type_sjfw and the line id.
            JSONObject objData = PubBaseParams.getCommonParams(iDirectLineView.getViewContext());
            objData.put("type_sjfw", type_sjfw);
            // A null lineBean throws a NullPointerException here; the generic Exception handler
            // catches it and shows the app-error toast instead of sending a request.
            objData.put("id", lineBean.getId());
            objParamData.put("data", objData);
            Map<String, Object> params = new HashMap<>();
            params.put("paramData", objParamData.toString());
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iDirectLineView.getViewContext()), this, iDirectLineView.getViewContext());
        } catch (JSONException e) {
            // The JSONException handler comes first because JSONException extends Exception; it
            // maps to the parameter-error string.
            e.printStackTrace();
            this.endDispose(0, null);
            iDirectLineView.showToast(iDirectLineView.getViewContext().getString(R.string.error_parameter));
        } catch (Exception e) {
            e.printStackTrace();
            this.endDispose(0, null);
            iDirectLineView.showToast(iDirectLineView.getViewContext().getString(R.string.error_app));
        }
    }

    /**
     * 接口返回成功Response
     */
    @Override
    public void onSuccess(String strMsg) {
        // The raw response is logged before parsing, so a reply that fails to parse can still be
        // seen in the log.
        LogUtil.printI(iDirectLineView.getViewContext(), strMsg);
        ListBaseBean<TotalLineBean> baseBean = JSON.parseObject(strMsg, new TypeReference<ListBaseBean<TotalLineBean>>() {
        });
        this.endDispose(baseBean.getSize(), baseBean.getBeans());
    }

    /**
     * 接口返回的失败response
     */
    @Override
    public void onFailure(String strMsg) {
        // A failed call still clears the loading state before the toast, leaving the view with a
        // null list.
        this.endDispose(0, null);
        iDirectLineView.showToast(strMsg);
    }

    /**
     * 刷新updateView
     */
    private void endDispose(int size, List<TotalLineBean> totalLineBeans) {
        iDirectLineView.hideLoading();
        // size is received but not passed on; the view gets only the list, which is null after any
        // failure.
        iDirectLineView.setData(totalLineBeans);
    }
}
