/*
 * Fetches the list of sent vehicles for one sjfw value and shows it in an ITotalSendCarView.
 * obtainData nests sjfw inside a data object under the outer request, which carries the sent-car
 * type code. It sends the serialized JSON as the paramData field, with this presenter registered
 * as the HTTP callback. Replies are parsed with the same TotalRunningCarBean item type used by the
 * running-car screen. Every handled outcome reaches endDispose, which hides loading and passes the
 * count and list to the view.
 */
package com.dradeno.yygk.app.post.modules.presenter.totalsendcar;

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
import com.dradeno.yygk.app.post.modules.views.totalsendcar.ITotalSendCarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalSendCarPresenter implements IHttpResponse {
    ITotalSendCarView iTotalSendCarView;

    public TotalSendCarPresenter(ITotalSendCarView iTotalSendCarView) {
        this.iTotalSendCarView = iTotalSendCarView;
    }

    /**
     * 获取已发车辆列表
     */
    public void obtainData(String sjfw) {
        try {
            JSONObject objParamData = PubBaseParams.getCommonParams(iTotalSendCarView.getViewContext());
            //总已发的接口  参数type要写成2030
            objParamData.put("type", PortType.TYPE_TOTAL_SEND_CAR);
            // The nested data object also begins from getCommonParams, so it repeats the common
            // fields before sjfw is added.
            JSONObject objData = PubBaseParams.getCommonParams(iTotalSendCarView.getViewContext());
            objData.put("type_sjfw", sjfw);
            objParamData.put("data", objData);
            Map<String, Object> params = new HashMap<>();
            params.put("paramData", objParamData.toString());
            // This presenter is passed as the IHttpResponse, so the client reports the outcome
            // through onSuccess or onFailure below.
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iTotalSendCarView.getViewContext()), this, iTotalSendCarView.getViewContext());
        } catch (JSONException e) {
            // JSONException is listed before Exception since it is a subclass; each handler first
            // clears loading, then shows its own error string.
            e.printStackTrace();
            this.endDispose(0, null);
            iTotalSendCarView.showToast(iTotalSendCarView.getViewContext().getString(R.string.error_parameter));
        } catch (Exception e) {
            e.printStackTrace();
            this.endDispose(0, null);
            iTotalSendCarView.showToast(iTotalSendCarView.getViewContext().getString(R.string.error_app));
        }
    }

    /**
     * 接口返回成功Response
     */
    @Override
    public void onSuccess(String strMsg) {
        // Sent-car items share the TotalRunningCarBean type, so both screens depend on the same
        // field mapping.
        ListBaseBean<TotalRunningCarBean> baseBean = JSON.parseObject(strMsg, new TypeReference<ListBaseBean<TotalRunningCarBean>>() {
        });
        this.endDispose(baseBean.getSize(), baseBean.getBeans());
    }

    /**
     * 接口返回的失败response
     */
    @Override
    public void onFailure(String strMsg) {
        // Failure sends count 0 and a null list to the view before showing the server-provided
        // message.
        this.endDispose(0, null);
        iTotalSendCarView.showToast(strMsg);
    }

    /**
     * 刷新updateView
     */
    private void endDispose(int size, List<TotalRunningCarBean> totalRunningCarBeans) {
        iTotalSendCarView.hideLoading();
        // The size comes from the parsed response as reported; it is not computed from the list
        // length.
        iTotalSendCarView.updateData(size, totalRunningCarBeans);
    }
}
