package com.dradeno.yygk.app.post.modules.presenter.car;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.NodeTrackBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.car.ICarNodeTrackView;
import com.dradeno.yygk.app.post.utils.E6Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 节点跟踪
 */
public class CarNodeTrackPresenter implements IHttpResponse {
    public final static String TAG = "CarNodeTrackPresenter";

    private ICarNodeTrackView iView;

    public CarNodeTrackPresenter(ICarNodeTrackView iView) {
        this.iView = iView;
    }

    public void doInitData() {
        try {
            JSONObject obj = PubBaseParams.getCommonParams(iView.getViewContext());
            JSONObject dataObj = new JSONObject();
            // The only request-specific key is n_bcdh, taken from the view.
            dataObj.put("n_bcdh", iView.getBcdh());
            obj.put("type", "3003");
            obj.put("data", dataObj.toString());
            // The full parameter object is logged before it is wrapped into the form map.
            E6Log.printd(TAG, "节点跟踪接口参数:" + obj.toString());
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("paramData", obj.toString());
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), map
                    , PubBaseParams.getHeaderMap(iView.getViewContext()), this, iView.getViewContext());
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String strMsg) {
        E6Log.printd(TAG, "节点跟踪接口返回:" + strMsg);
        // Page loading is ended before parsing, so it stops even when the reply is malformed.
        iView.hidePageLoading();
        try {
            JSONObject obj = new JSONObject(strMsg);
            // A missing data object throws. The exception is only printed, and the view gets no
            // bean while staying open.
            JSONObject dataObj = obj.getJSONObject("data");
            NodeTrackBean b = new NodeTrackBean();
            b.setBcdh(dataObj.optString("n_bcdh"));
            b.setBzlc(dataObj.optString("n_bzlc"));
            b.setCph(dataObj.optString("c_cph"));
            // Key-to-setter mappings to note: c_fjxm feeds setFjsxm, c_zjxm feeds setZjsxm, and
            // d_sj_sjsbsj fills setSjsbsj1 beside d_sjsbsj.
            b.setFjsxm(dataObj.optString("c_fjxm"));
            b.setJhfbsj(dataObj.optString("d_jhfbsj"));
            b.setJl(dataObj.optString("n_jl"));
            b.setLdlsh(dataObj.optString("c_ldlsh"));
            b.setPbxz(dataObj.optString("c_pbxz"));
            b.setPcdh(dataObj.optString("c_pcdh"));
            b.setRjsmsj(dataObj.optString("d_rjsmsj"));
            b.setRwzt(dataObj.optString("n_rwzt"));
            b.setSfjmc(dataObj.optString("c_sfjmc"));
            b.setSjfbsj(dataObj.optString("d_sjfbsj"));
            b.setSjsbsj(dataObj.optString("d_sjsbsj"));
            b.setSjsbsj1(dataObj.optString("d_sj_sjsbsj"));
            b.setWcqk(dataObj.optString("n_wcqk"));
            b.setWcqkName(dataObj.optString("c_wcqk"));
            b.setXcjssj(dataObj.optString("d_xcjssj"));
            b.setYcph(dataObj.optString("c_ycph"));
            b.setYldm(dataObj.optString("c_yldm"));
            b.setYlmc(dataObj.optString("c_ylmc"));
            b.setZcjssj(dataObj.optString("d_zcjssj"));
            b.setZckssj(dataObj.optString("d_zckssj"));
            b.setZdjmc(dataObj.optString("c_zdjmc"));
            b.setZjsxm(dataObj.optString("c_zjxm"));
            b.setZwbbz(dataObj.optString("c_zwbbz"));
            // jd is the one integer field here. optInt yields 0 when the key is absent or its
            // value cannot be read as a number.
            b.setJd(dataObj.optInt("jd", 0));
            iView.setBean(b);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String strMsg) {
        iView.hidePageLoading();
        iView.showLongToast(strMsg);
        // The view is closed after the toast, so a failed lookup never leaves an empty detail
        // screen behind.
        iView.noDataFinishActivity();
    }
}
