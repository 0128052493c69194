/*
 * Requests a vehicle list filtered by both rwzt and sjfw and delivers it to an
 * ITotalArriveCarView. obtainData puts both filters in a nested data object under the outer
 * request, which carries the running-car type code. It serializes the request into the paramData
 * field and posts it with this presenter as the callback. The reply is parsed into
 * TotalRunningCarBean items. Success, server failure and locally caught exceptions all finish in
 * endDispose, which hides loading and updates the view with a count and list.
 */
package com.dradeno.yygk.app.post.modules.presenter.totalrunningcar;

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
import com.dradeno.yygk.app.post.modules.views.totalarrivecar.ITotalArriveCarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalRunningCarPresenter implements IHttpResponse {
    /**
     * The field is typed as the arrive-car view interface, so this presenter can drive any screen
     * implementing it.
     */
    ITotalArriveCarView iTotalArriveCarView;

    public TotalRunningCarPresenter(ITotalArriveCarView iTotalArriveCarView) {
        this.iTotalArriveCarView = iTotalArriveCarView;
    }

    /**
     * 按任务状态获取车辆列表
     */
    public void obtainData(String rwzt, String sjfw) {
        try {
            JSONObject objParamData = PubBaseParams.getCommonParams(iTotalArriveCarView.getViewContext());
            //总在途车辆的请求接口  参数type要写成2020
            objParamData.put("type",PortType.TYPE_TOTAL_RUNNING_CAR);
            JSONObject objData = PubBaseParams.getCommonParams(iTotalArriveCarView.getViewContext());
            // rwzt and sjfw are placed in the nested data object, not in the outer one, next to
            // the common params.
            objData.put("type_rwzt", rwzt);
            objData.put("type_sjfw", sjfw);
            objParamData.put("data", objData);
            Map<String, Object> params = new HashMap<>();
            // The request goes out as a single string parameter, so the server receives the whole
            // JSON tree in one field.
            params.put("paramData", objParamData.toString());
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iTotalArriveCarView.getViewContext()), this, iTotalArriveCarView.getViewContext());
        } catch (JSONException e) {
            // The narrower JSONException must be caught first; it yields the parameter-error
            // toast, while the following handler yields the generic app error.
            e.printStackTrace();
            this.endDispose(0, null);
            iTotalArriveCarView.showToast(iTotalArriveCarView.getViewContext().getString(R.string.error_parameter));
        } catch (Exception e) {
            e.printStackTrace();
            this.endDispose(0, null);
            iTotalArriveCarView.showToast(iTotalArriveCarView.getViewContext().getString(R.string.error_app));
        }
    }

    /**
     * 接口返回成功Response
     */
    @Override
    public void onSuccess(String strMsg) {
        // The response is not logged before parsing. TypeReference preserves the generic type, so
        // items become TotalRunningCarBean objects.
        ListBaseBean<TotalRunningCarBean> baseBean = JSON.parseObject(strMsg, new TypeReference<ListBaseBean<TotalRunningCarBean>>() {
        });
        this.endDispose(baseBean.getSize(), baseBean.getBeans());
    }

    /**
     * 接口返回的失败response
     */
    @Override
    public void onFailure(String strMsg) {
        // The loading state is cleared before the server message is toasted, and the view receives
        // count 0 with a null list.
        this.endDispose(0, null);
        iTotalArriveCarView.showToast(strMsg);
    }

    /**
     * 刷新updateView
     */
    private void endDispose(int size, List<TotalRunningCarBean> totalRunningCarBean) {
        iTotalArriveCarView.hideLoading();
        iTotalArriveCarView.updateData(size, totalRunningCarBean);
    }
}
