/*
 * Retrieves the total transport list for one sjfw value and passes it to an ITotalTransportView.
 * The outer request object holds the transport type code, and a nested data object holds sjfw. The
 * request is serialized into the single paramData field and posted with this presenter as the
 * response callback. Replies are parsed into TotalRunningCarBean items. Success and failure both
 * run through endDispose so the view's loading state is cleared before any new data or message
 * appears.
 */
package com.dradeno.yygk.app.post.modules.presenter.totaltransport;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.constans.PortType;
import com.dradeno.yygk.app.post.modules.model.bean.ListBaseBean;
import com.dradeno.yygk.app.post.modules.model.bean.TotalRunningCarBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.totaltransport.ITotalTransportView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalTransportPresenter implements IHttpResponse {
    ITotalTransportView iTotalTransportView;

    public TotalTransportPresenter(ITotalTransportView iTotalTransportView) {
        this.iTotalTransportView = iTotalTransportView;
    }

    /**
     * 获取总运输列表
     */
    public void obtainData(String sjfw) {
        try {
            JSONObject objParamData = PubBaseParams.getCommonParams(iTotalTransportView.getViewContext());
            //总运输的接口  参数type要写成2040
            objParamData.put("type", PortType.TYPE_TOTAL_TRANSPOT_CAR);
            // Common params are merged into the nested data object too, so the server sees them
            // both at the top level and inside data.
            JSONObject objData = PubBaseParams.getCommonParams(iTotalTransportView.getViewContext());
            objData.put("type_sjfw", sjfw);
            objParamData.put("data", objData);
            Map<String, Object> params = new HashMap<>();
            // Only the string form of the outer object is sent; later changes to objParamData
            // would not reach the server after this point.
            params.put("paramData", objParamData.toString());
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iTotalTransportView.getViewContext()), this, iTotalTransportView.getViewContext());
        } catch (JSONException e) {
            // The JSONException handler must come before the broader Exception handler; here the
            // view is told of a parameter error.
            e.printStackTrace();
            this.endDispose(0, null);
            iTotalTransportView.showToast(iTotalTransportView.getViewContext().getString(R.string.error_parameter));
        } catch (Exception e) {
            // Any other exception, such as one thrown while building headers or posting, ends with
            // the generic app-error message.
            e.printStackTrace();
            this.endDispose(0, null);
            iTotalTransportView.showToast(iTotalTransportView.getViewContext().getString(R.string.error_app));
        }
    }

    /**
     * 接口返回成功Response
     */
    @Override
    public void onSuccess(String strMsg) {
        // Items are parsed as TotalRunningCarBean; TypeReference keeps that generic type instead
        // of yielding untyped maps.
        ListBaseBean<TotalRunningCarBean> baseBean = JSON.parseObject(strMsg, new TypeReference<ListBaseBean<TotalRunningCarBean>>() {
        });
        this.endDispose(baseBean.getSize(), baseBean.getBeans());
    }

    /**
     * 接口返回的失败response
     */
    @Override
    public void onFailure(String strMsg) {
        // On failure the view still leaves its loading state and receives count 0 with a null
        // list, not an empty list.
        this.endDispose(0, null);
        iTotalTransportView.showToast(strMsg);
    }

    /**
     * 刷新updateView
     */
    private void endDispose(int size, List<TotalRunningCarBean> totalRunningCarBeans) {
        iTotalTransportView.hideLoading();
        iTotalTransportView.updateData(size, totalRunningCarBeans);
    }
}
