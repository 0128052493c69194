package com.dradeno.yygk.app.post.modules.presenter.car;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.CommonBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.car.ICarLstView;
import com.dradeno.yygk.app.post.utils.E6Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆列表
 */
public class CarSearchLstPresenter implements IHttpResponse {
    public final static String TAG = "CarSearchLstPresenter";

    private ICarLstView iView;

    public CarSearchLstPresenter(ICarLstView iView) {
        this.iView = iView;
    }

    public void doInitData() {
        try {
            JSONObject obj = PubBaseParams.getCommonParams(iView.getViewContext());
            JSONObject dataObj = new JSONObject();
            // If one of these getters returns null, JSONObject.put removes the key, so it is left
            // out of the request instead of being sent as null.
            dataObj.put("c_cph", iView.getCarStr());
            dataObj.put("c_sfjdm", iView.getSfjCode());
            dataObj.put("c_zdjdm", iView.getZdjCode());
            obj.put("type","3001");
            obj.put("data",dataObj.toString());
            E6Log.printd(TAG, "车辆列表接口参数:" + obj.toString());
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("paramData", obj.toString());
            iView.showProgressDialog(iView.getViewContext().getString(R.string.str_init_data_ing));
            // The target address is logged along with the parameters for tracing requests.
            E6Log.printd(TAG, "车辆列表接口地址:" + HttpUrlHelper.getRequestUrl());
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
        E6Log.printd(TAG, "车辆列表接口返回:" + strMsg);
        iView.hideProgressDialog();
        try {
            JSONObject obj = new JSONObject(strMsg);
            // data.list must exist and be an array. Otherwise the JSONException is only printed,
            // and the view gets no result after its dialog has closed.
            JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
            List<CommonBean> list = new ArrayList<CommonBean>();
            int len = arr.length();
            // A non-empty result passes the raw reply with the list, and an empty one passes ""
            // with an empty list, so the first argument tells the cases apart. For example, 3 rows
            // give setListResult(strMsg, 3 beans), and 0 rows give setListResult("", []).
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    JSONObject arrObj = arr.getJSONObject(i);
                    CommonBean b = new CommonBean();
                    b.setName(arrObj.optString("c_cph"));
                    b.setId(arrObj.optString("c_cldm"));
                    b.setYlmc(arrObj.optString("c_ylmc"));
                    // Each bean keeps its own row as a JSON string, so later screens can read
                    // fields that were not copied.
                    b.setCarData(arrObj.toString());
                    list.add(b);
                }
                iView.setListResult(strMsg, list);
            } else {
                iView.setListResult("", list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String strMsg) {
        iView.hideProgressDialog();
        // Failures use a long toast, and the view receives no list call.
        iView.showLongToast(strMsg);
    }
}
