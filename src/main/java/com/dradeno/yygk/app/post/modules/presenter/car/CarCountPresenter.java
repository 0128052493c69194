/*
 * Requests vehicle data around a point for an ICarCountView and handles the reply according to the
 * scene code passed in. getCarCountData stores yycj and builds a type 3006 request with the scene
 * code, a required code, and an optional radius, longitude and latitude. It then posts the request
 * through MyHttpClient. onSuccess reads the stored yycj. A value of "1" shows a single count from
 * carNumbers, "2" turns the list array into CarMapLocBean markers, and any other value parses data
 * but updates nothing.
 */
package com.dradeno.yygk.app.post.modules.presenter.car;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.CarMapLocBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.car.ICarCountView;
import com.dradeno.yygk.app.post.utils.E6Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:Car计数presenter
 */
public class CarCountPresenter implements IHttpResponse {
    public static final String TAG="CarCountPresenter";
    private ICarCountView iView;
    /**
     * This field is set in getCarCountData and read in onSuccess, so the most recent call's value
     * decides how the next reply that arrives is handled.
     */
    private String yycj;
    public CarCountPresenter(ICarCountView iView){
        this.iView=iView;
    }

    public void getCarCountData(String yycj){
        try {
            this.yycj=yycj;
            JSONObject obj = PubBaseParams.getCommonParams(iView.getViewContext());
            JSONObject dataObj=new JSONObject();
            dataObj.put("n_yycj",yycj); //运营场景编码 必须填写
            dataObj.put("c_zxjdm",iView.getZXJCode()); //必须填写
            //可选参数
            dataObj.put("n_bj",iView.getBj()); //查询半径 可选的[单位：KM]
            dataObj.put("n_jd",iView.getJd()); //经度 可选的
            dataObj.put("n_wd",iView.getWd()); //纬度 可选的
            //装配传参
            obj.put("type", "3006");
            obj.put("data", dataObj.toString());
            Map<String, Object> map = new HashMap<>();
            map.put("paramData", obj.toString());
            E6Log.printd(TAG, map.toString());
            iView.showProgressDialog(iView.getViewContext().getString(R.string.str_init_data_ing));
            MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), map, PubBaseParams.getHeaderMap(iView.getViewContext()), this, iView.getViewContext());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String ret) {
        E6Log.printd(TAG, "范围车辆数返回:" + ret);
        // The dialog is hidden before parsing, so it closes even if the body below fails to parse.
        iView.hideProgressDialog();
        try {
            //status	1	接口执行状态
            //msg	成功	接口返回消息
            //data{}	Object	接口返回数据
            //id	0011e332e88d4433b119c38bbc2b8f56	车辆区域关联主键
            //c_cldm	FB797456	车辆代码
            //n_jd	114.397737	经度
            //n_wd	39.925922	纬度
            //c_cph	FB797456	车牌号码
            //c_yldm	1100011100518521	线路代码
            //c_ylmc	京沪高速	线路名称
            //n_sd	7	速度
            //n_hdfx	239	航向
            //n_bj	5	半径
            JSONObject obj=new JSONObject(ret);
            JSONObject dataObj=obj.getJSONObject("data");
            // The code is compared as a string, so a yycj of null or "01" matches neither branch.
            if ("1".equals(yycj)){
                // getString throws if carNumbers is missing, which leads to the catch and the JSON
                // error toast.
                iView.setCount(dataObj.getString("carNumbers"));
            }else if ("2".equals(yycj)){

                // getJSONArray throws if list is missing entirely. That case is different from an
                // empty list, which is handled below.
                JSONArray arr=dataObj.getJSONArray("list");
                // An empty list is handed on as such, so the view drops its previous markers.
                if (arr.length()>0){
                    List<CarMapLocBean> cmlbLst=new ArrayList<>();
                    // Markers keep the order of the server's list.
                    for (int i=0;i<arr.length();i++){
                        JSONObject o = arr.getJSONObject(i);
                        CarMapLocBean cmb = new CarMapLocBean();
                        cmb.setCarCode(o.optString("c_cldm"));
                        // optDouble gives NaN for a coordinate that is missing or not numeric, so
                        // such a marker carries a NaN latitude or longitude.
                        cmb.setLat(o.optDouble("n_wd"));
                        cmb.setLon(o.optDouble("n_jd"));
                        cmb.setRegName(o.optString("c_cph"));
                        cmb.setRouteCode(o.optString("c_yldm"));
                        cmb.setRouteName(o.optString("c_ylmc"));
                        cmb.setSpeed(o.optString("n_sd"));
                        cmlbLst.add(cmb);
                    }
                    iView.setCarsLocation(cmlbLst);
                } else {
                    iView.setCarsLocation(new ArrayList<CarMapLocBean>());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike CarArchivePresenter, a parse error here reaches the user as a toast.
            iView.showShortToast("JSON解析错误");
        }
    }

    @Override
    public void onFailure(String strMsg) {
        // Reached for transport errors, non-OK status and unparseable bodies alike. The dialog is
        // closed and the message shown.
        iView.hideProgressDialog();
        iView.showShortToast(strMsg);
    }
}
