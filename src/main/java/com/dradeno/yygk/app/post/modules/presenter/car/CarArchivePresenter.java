/*
 * Loads one vehicle's archive record and shows it in an ICarArchiveView. getCarArchiveData builds
 * a type 3002 request around the view's car code, shows a progress dialog, and posts the request
 * through MyHttpClient with the presenter itself as the callback. onSuccess or onFailure then
 * hides the dialog. onSuccess maps the reply's data.car object, and the optional data.ggw object,
 * onto a CarArchiveBean and passes it to the view through setBean.
 */
package com.dradeno.yygk.app.post.modules.presenter.car;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.CarArchiveBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.car.ICarArchiveView;
import com.dradeno.yygk.app.post.utils.E6Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *车辆档案presenter
 */

public class CarArchivePresenter implements IHttpResponse {

    /**
     * The view is used both when the request is built and when the reply arrives, so it must stay
     * usable until the callback runs.
     */
    private ICarArchiveView iView;
    public static final String TAG="CarArchivePresenter";
    public CarArchivePresenter(ICarArchiveView iView){
        this.iView=iView;
    }

    public void getCarArchiveData(){
        try {
            // The request is nested twice. data is turned into a string inside obj, and obj is
            // turned into a string again as the single form field paramData, giving
            // paramData={"type":"3002","data":"{\"c_cldm\":\"...\"}"}.
            JSONObject obj = PubBaseParams.getCommonParams(iView.getViewContext());
            JSONObject dataObj=new JSONObject();
            dataObj.put("c_cldm", iView.getCarCode());
            obj.put("type", "3002");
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
        E6Log.printd(TAG,"车辆档案数据返回:"+ret);
        // The dialog is hidden before parsing, so it closes even when the JSON below is malformed.
        iView.hideProgressDialog();
        try {
            //status	1	接口执行状态
            //msg	成功	接口返回消息
            //data{}	Object	接口返回数据
            JSONObject obj=new JSONObject(ret);

            CarArchiveBean bean=new CarArchiveBean();
            // getJSONObject throws when data or data.car is missing. Control then jumps to the
            // catch, and the view never receives a bean.
            JSONObject dataObj=obj.getJSONObject("data");
            //car{}	Object	车辆个人信息
            JSONObject carObj=dataObj.getJSONObject("car");
            //c_cpys	白色	车牌颜色
            bean.setCarColor(carObj.optString("c_cpys"));
            //c_cph	鄂AA0000	车牌号
            bean.setCarName( carObj.optString("c_cph"));
            //c_cldm	脱敏后的车辆长编码,非界面显示内容	c_cph + c_compnycode +n_dw
            bean.setCarId(iView.getCarCode());
            //c_clcx	牵引车	车辆类型
            bean.setCarType(carObj.optString("c_clcx"));
            //c_clxhmc	CA4180JFP66K 型轻型载货车	c_clxhmc
            bean.setClggxh(carObj.optString("c_clxhmc"));
            //c_dwmc	车辆所属单位	公司名称
            bean.setClssdw(carObj.optString("c_dwmc"));
            //n_edzzl	3000.0	额定总质量
            bean.setEdzzl(carObj.optString("n_edzzl")+"  KG");
            //n_zqyzzl	3000.0	总质量
            bean.setQyzzl(carObj.optString("n_zqyzzl")+"  KG");
            //n_cxc	5000.0	车厢长
            bean.setHxc(carObj.optString("n_cxc"));
            //n_cxk	3000.0	车厢宽
            bean.setHxk(carObj.optString("n_cxk"));
            //n_cxg	2000.0	车厢高
            bean.setHxg(carObj.optString("n_cxg"));
            //n_cwkc	2000.0	货舱长
            bean.setCwkc(carObj.optString("n_cwkc"));
            //n_cwkk	2000.0	货舱宽
            bean.setCwkk(carObj.optString("n_cwkk"));
            //n_cwkg	2000.0	货舱高
            bean.setCwkg(carObj.optString("n_cwkg"));

            // ggw is optional. optJSONObject returns null when it is absent, and the photo paths
            // below are then left unset.
            JSONObject ggwObj=dataObj.optJSONObject("ggw");
            // Several bean fields come from the same keys: in all, c_clcx feeds four setters,
            // c_dwmc feeds three and c_clzt feeds two.
            bean.setYzcx(carObj.optString("c_clcx"));
            bean.setClzt(carObj.optString("c_clzt"));
            bean.setClytdl(carObj.optString("c_clcx"));
            bean.setClytxl(carObj.optString("c_clcx"));
            bean.setDw(carObj.optString("n_dw"));
            bean.setRj(carObj.optString("n_rj"));
            bean.setSsdw(carObj.optString("c_dwmc"));
            bean.setSydw(carObj.optString("c_dwmc"));
            bean.setShzt(carObj.optString("c_clzt"));
            // Ljlc is always set to an empty string and is not read from the reply.
            bean.setLjlc("");

            // 行驶证正反面处理
            bean.setPicXszZPath(carObj.optString("c_xszzylj"));
            // optString without a default gives "" when a licence path is missing.
            bean.setPicXszFPath(carObj.optString("c_xszfylj"));
            // optBoolean gives false when havapic is missing.
            bean.setHasPic(dataObj.optBoolean("havapic"));

            //车头照片处理
            if (ggwObj!=null){
                // 车头照
                bean.setPicGgwPath(ggwObj.optString("c_tplj",""));
                // The "" default keeps each photo path a non-null string when its key is absent.
                bean.setPicGgwPath1(ggwObj.optString("c_zp1",""));
                bean.setPicGgwPath2(ggwObj.optString("c_zp2",""));
                bean.setPicGgwPath3(ggwObj.optString("c_zp3",""));
                bean.setPicGgwPath4(ggwObj.optString("c_zp4",""));
            }
            // The view receives the bean only after every field has been filled, so it never sees
            // a half-built record.
            iView.setBean(bean);
        } catch (JSONException e) {
            // A parse error is only printed. The dialog is already hidden, and the user gets no
            // message.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String strMsg) {
        // Reached from MyHttpClient for transport errors, non-OK status and unparseable bodies
        // alike.
        iView.hideProgressDialog();
        iView.showShortToast(strMsg);
    }
}
