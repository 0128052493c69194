/*
 * Requests the current location record of one car and turns the reply into a
 * CarCurrentLocationInfoBean for the view. getCarCurrentLocationData starts from the shared base
 * parameters and nests the view's car code under data. It wraps the whole object in a single
 * paramData form field and posts it, and MyHttpClient then calls back onSuccess or onFailure on
 * this presenter. The view supplies the context and the car code. It receives the progress dialog
 * calls, then either the filled bean or a no-data hint, plus error toasts.
 */
package com.dradeno.yygk.app.post.modules.presenter.car;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.CarCurrentLocationInfoBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.car.ICarCurrentLocationInfoView;
import com.dradeno.yygk.app.post.utils.E6Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆详情
 */
public class CarCurrentLocationInfoPresenter implements IHttpResponse {
    public final static String TAG = "CarCurrentLocationInfoPresenter";

    /**
     * The view that this presenter both reads request input from and reports results to. It is set
     * once in the constructor and dereferenced by every method, so it must not be null.
     */
    private ICarCurrentLocationInfoView iView;

    public CarCurrentLocationInfoPresenter(ICarCurrentLocationInfoView iView) {
        this.iView = iView;
    }

    public void getCarCurrentLocationData() {
        try {
            // The common parameter object is the base, and the request-specific keys type and data
            // are added on top of it.
            JSONObject obj = PubBaseParams.getCommonParams(iView.getViewContext());
            JSONObject dataObj = new JSONObject();
            dataObj.put("c_cldm", iView.getCarCode());
            obj.put("type","3004");
            // data is stored as a JSON-encoded string rather than a nested object, so the car code
            // reaches the server double encoded, as "data":"{\"c_cldm\":...}".
            obj.put("data",dataObj.toString());
            Map<String ,Object> map = new HashMap<String ,Object>();
            // The whole request travels as one form field named paramData that holds the
            // serialized object.
            map.put("paramData", obj.toString());
            E6Log.printd(TAG, map.toString());
            // The dialog is shown just before the post, and onSuccess and onFailure each hide it.
            iView.showProgressDialog(iView.getViewContext().getString(R.string.str_init_data_ing));
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), map,
                    PubBaseParams.getHeaderMap(iView.getViewContext()), this, iView.getViewContext());

        } catch (JSONException e) {
            // Any exception while building or sending the request is only printed, and the view
            // gets no callback from this path.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String ret) {
        E6Log.printd(TAG, "车辆当前定位数据返回:" + ret);
        // The dialog is hidden first so it closes even when parsing below throws. A JSONException
        // here gets a parse-error toast, and the view neither a bean nor a hint.
        iView.hideProgressDialog();
        try {
            // getJSONObject throws JSONException when data is absent or not an object, and that
            // lands in the catch below.
            JSONObject obj = new JSONObject(ret);
            JSONObject dataObj = obj.getJSONObject("data");
            CarCurrentLocationInfoBean bean = new CarCurrentLocationInfoBean();
            // An empty data object, which serializes as exactly "{}", takes the no-data branch.
            // Any present key takes the bean branch.
            if(!"{}".equals(dataObj.toString())){
                // optString returns an empty string for absent keys, so missing fields leave empty
                // values in the bean instead of failing the parse.
                bean.setBcdh(dataObj.optString("n_bcdh"));
                bean.setCarId(dataObj.optString("c_cldm"));
                bean.setCarName(dataObj.optString("c_cph"));
                bean.setDwmc(dataObj.optString("c_dwmc"));
                bean.setFx(dataObj.optString("n_fx"));
                bean.setJryh(dataObj.optString("n_jryh"));
                bean.setLat(dataObj.optString("n_wd"));
                bean.setLon(dataObj.optString("n_jd"));
                bean.setLcs(dataObj.optString("n_lcs"));
                bean.setLdlsh(dataObj.optString("c_ldlsh"));
                bean.setPcdh(dataObj.optString("c_pcdh"));
                bean.setPcdwmc(dataObj.optString("c_pcdwmc"));
                bean.setPjsd(dataObj.optString("n_pjsd"));
                bean.setPjyh(dataObj.optString("n_pjyh"));
                bean.setPyjmc(dataObj.optString("c_pyjmc"));
                bean.setRwzt(dataObj.optString("c_rwzt"));
                bean.setSbxlh(dataObj.optString("c_sbxlh"));
                bean.setSbzxzt(dataObj.optString("c_sbzxzt"));
                bean.setSfjmc(dataObj.optString("c_sfjmc"));
                bean.setSpeed(dataObj.optString("n_sd"));
                bean.setSydwdm(dataObj.optString("c_sydwdm"));
                bean.setYldm(dataObj.optString("c_yldm"));
                bean.setYljb(dataObj.optString("c_yljb"));
                bean.setZdjmc(dataObj.optString("c_zdjmc"));
                bean.setZxyl(dataObj.optString("c_ylmc"));
                // The raw data object is also kept as a string, alongside the parsed fields.
                bean.setCarLocationStr(dataObj.toString());

                bean.setJhfbsj(dataObj.optString("d_jhfbsj"));
                bean.setSjfbsj(dataObj.optString("d_sjfbsj"));
                bean.setJhsbsj(dataObj.optString("d_jhsbsj"));
                //实际上报时间
                bean.setSjsbsj(dataObj.optString("d_sjsbsj"));
                bean.setSpxlh(dataObj.optString("c_sp_spxlh"));

                // Eight numbered c_tdNmc names and, below them, eight n_tdNsfqy values are copied
                // index for index, from 1 to 8.
                bean.setC_td1mc(dataObj.optString("c_td1mc"));
                bean.setC_td2mc(dataObj.optString("c_td2mc"));
                bean.setC_td3mc(dataObj.optString("c_td3mc"));
                bean.setC_td4mc(dataObj.optString("c_td4mc"));
                bean.setC_td5mc(dataObj.optString("c_td5mc"));
                bean.setC_td6mc(dataObj.optString("c_td6mc"));
                bean.setC_td7mc(dataObj.optString("c_td7mc"));
                bean.setC_td8mc(dataObj.optString("c_td8mc"));

                bean.setN_td1sfqy(dataObj.optString("n_td1sfqy"));
                bean.setN_td2sfqy(dataObj.optString("n_td2sfqy"));
                bean.setN_td3sfqy(dataObj.optString("n_td3sfqy"));
                bean.setN_td4sfqy(dataObj.optString("n_td4sfqy"));
                bean.setN_td5sfqy(dataObj.optString("n_td5sfqy"));
                bean.setN_td6sfqy(dataObj.optString("n_td6sfqy"));
                bean.setN_td7sfqy(dataObj.optString("n_td7sfqy"));
                bean.setN_td8sfqy(dataObj.optString("n_td8sfqy"));
                // The bean reaches the view only when data had at least one key.
                iView.setBean(bean);
            }else{
                // The hint text comes from string resources, so it follows the device locale.
                iView.noDataHintStr(iView.getViewContext().getResources().getString(R.string.str_no_car_location_data));
                iView.hideProgressDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures end with a short toast instead of a bean or a hint.
            iView.showShortToast("JSON解析错误");
        }
    }

    @Override
    public void onFailure(String strMsg) {
        // The dialog is hidden before the failure message is shown as a short toast.
        iView.hideProgressDialog();
        iView.showShortToast(strMsg);
    }
}
