package com.dradeno.yygk.app.post.modules.presenter.car;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.CarLocationDetailBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.car.ICarLocationDetailView;
import com.dradeno.yygk.app.post.utils.E6Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CarLocationDetailPresenter implements IHttpResponse {
    public final static String TAG = "CarLocationDetailPresenter";

    private ICarLocationDetailView iView;

    public CarLocationDetailPresenter(ICarLocationDetailView iView) {
        this.iView = iView;
    }

    public void getCarLocationDetailData() {
        try {
            JSONObject obj = PubBaseParams.getCommonParams(iView.getViewContext());
            // No request-specific keys are added, so data goes out as the string "{}".
            JSONObject dataObj = new JSONObject();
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
           CarLocationDetailBean bean = new CarLocationDetailBean();
            // This reads data.qwxls.n_xlzs and falls back to "0" only when that key is absent. A
            // missing data or qwxls object throws instead.
            bean.setAddress(obj.getJSONObject("data").getJSONObject("qwxls").optString("n_xlzs","0"));
            iView.setBean(bean);
        } catch (JSONException e) {
            // Parse errors are only printed. The dialog is already hidden, and the view gets
            // neither a bean nor a message.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String strMsg) {
        iView.hideProgressDialog();
        iView.showShortToast(strMsg);
    }
}
