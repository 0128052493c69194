/*
 * Loads the total line list for one sjfw value from the server and hands it to an ITotalLineView.
 * obtainData builds a JSON request with a type code and a nested data object, posts it, and
 * registers this presenter as the HTTP callback. The reply comes back through onSuccess or
 * onFailure. Both replies, and any exception caught locally, end in endDispose, which hides the
 * loading state and pushes a count and list to the view.
 */
package com.dradeno.yygk.app.post.modules.presenter.totalline;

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
import com.dradeno.yygk.app.post.modules.views.totalline.ITotalLineView;
import com.beldalin.common.utils.views.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalLinePresenter implements IHttpResponse {
    /**
     * The view is the target for results, and it also supplies the Context used for params,
     * headers, string resources and logging.
     */
    ITotalLineView iTotalLineView;

    public TotalLinePresenter(ITotalLineView iTotalLineView) {
        this.iTotalLineView = iTotalLineView;
    }

    /**
     * 获取总线路列表
     */
    public void obtainData(String sjfw) {
        try {
            // Both the outer object and the nested data object start from getCommonParams, so the
            // common fields are sent at both levels.
            JSONObject objParamData = PubBaseParams.getCommonParams(iTotalLineView.getViewContext());
            objParamData.put("type", PortType.TYPE_TOTAL_LINE_CAR);
            JSONObject objData = PubBaseParams.getCommonParams(iTotalLineView.getViewContext());
            objData.put("type_sjfw", sjfw);
            objParamData.put("data", objData);
            Map<String, Object> params = new HashMap<>();
            // The whole request is serialized into one string under the key paramData instead of
            // being sent as separate form fields.
            params.put("paramData", objParamData.toString());
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params, PubBaseParams.getHeaderMap(iTotalLineView.getViewContext()), this, iTotalLineView.getViewContext());
        } catch (JSONException e) {
            // JSONException must be caught before Exception because it is a subclass; it gets the
            // parameter-error text.
            e.printStackTrace();
            this.endDispose(0, null);
            iTotalLineView.showToast(iTotalLineView.getViewContext().getString(R.string.error_parameter));
        } catch (Exception e) {
            e.printStackTrace();
            this.endDispose(0, null);
            iTotalLineView.showToast(iTotalLineView.getViewContext().getString(R.string.error_app));
        }
    }

    /**
     * 接口返回成功Response
     */
    @Override
    public void onSuccess(String strMsg) {
        LogUtil.printI(iTotalLineView.getViewContext(), strMsg);
        // The anonymous TypeReference subclass keeps the generic argument, so list items are built
        // as TotalLineBean rather than generic JSON maps.
        ListBaseBean<TotalLineBean> baseBean = JSON.parseObject(strMsg, new TypeReference<ListBaseBean<TotalLineBean>>() {
        });
        this.endDispose(baseBean.getSize(), baseBean.getBeans());
    }

    /**
     * 接口返回的失败response
     */
    @Override
    public void onFailure(String strMsg) {
        // On failure the view gets a zero count and a null list, not an empty one, so updateData
        // must tolerate null.
        this.endDispose(0, null);
        iTotalLineView.showToast(strMsg);
    }

    /**
     * 刷新updateView
     */
    private void endDispose(int size, List<TotalLineBean> totalLineBeans) {
        iTotalLineView.hideLoading();
        iTotalLineView.updateData(size, totalLineBeans);
    }
}
