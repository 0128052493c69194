package com.dradeno.yygk.app.post.modules.presenter.car;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.CountBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.home.ICountView;
import com.dradeno.yygk.app.post.utils.E6Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页统计数据
 */
public class CountPresenter implements IHttpResponse {
    public final static String TAG = "CountPresenter";

    private ICountView iView;

    public CountPresenter(ICountView iView) {
        this.iView = iView;
    }

    public void getCountData() {
        try {
            JSONObject obj = PubBaseParams.getCommonParams(iView.getViewContext());
            JSONObject dataObj = new JSONObject();
            // Same type and empty data as CarLocationDetailPresenter's request.
            obj.put("type","1004");
            obj.put("data",dataObj.toString());
            Map<String ,Object> map = new HashMap<String ,Object>();
            map.put("paramData", obj.toString());
            E6Log.printd(TAG, map.toString());
            iView.showProgressDialog(iView.getViewContext().getString(R.string.str_init_data_ing));
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), map,
                    PubBaseParams.getHeaderMap(iView.getViewContext()), this, iView.getViewContext());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String ret) {
        iView.hideProgressDialog();
        try {
            JSONObject obj = new JSONObject(ret);
            CountBean countBean = new CountBean();
            JSONObject uobj = obj.getJSONObject("data");
            // Each value falls back to "0" when its key is missing. Each sub-object, however, is
            // fetched with getJSONObject, so a missing qwxls, qwysl or qwfbl throws and no bean
            // reaches the view.
            countBean.setQwxls(uobj.getJSONObject("qwxls").optString("n_xlzs","0"));
            countBean.setQwxls_tdl(uobj.getJSONObject("qwxls").optString("n_tdl","0"));
            countBean.setQwysl(uobj.getJSONObject("qwysl").optString("n_fbzs","0"));
            // qwysl_zr and qwysl_jqr are both read from the key n_zzl, so they always hold the
            // same value. The qwfbl pair below reads its values the same way.
            countBean.setQwysl_zr(uobj.getJSONObject("qwysl").optString("n_zzl","0"));
            countBean.setQwysl_jqr(uobj.getJSONObject("qwysl").optString("n_zzl","0"));
            countBean.setQwfbl(uobj.getJSONObject("qwfbl").optString("n_fbzs","0"));
            countBean.setQwfbl_zr(uobj.getJSONObject("qwfbl").optString("n_zzl","0"));
            countBean.setQwfbl_jqr(uobj.getJSONObject("qwfbl").optString("n_zzl","0"));
            iView.setCountBean(countBean);
        } catch (JSONException e) {
            // Parse errors are only printed. The dialog is already hidden, and the view keeps
            // whatever totals it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String strMsg) {
        iView.hideProgressDialog();
        iView.showShortToast(strMsg);
    }
}
