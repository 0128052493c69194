/*
 * Loads the agreements of one route, chosen by the view's route code, and delivers them to an
 * IContractView as ContractBean objects. doContractData stores the paging flag and posts a type
 * 4002 request with this presenter as the callback. Both onSuccess and onFailure first stop the
 * view's loading and refresh indicators. onSuccess passes the body to initContract, which builds
 * one bean per list entry with any quote details and an average quote price, or reports a no-data
 * message when the list is empty.
 */
package com.dradeno.yygk.app.post.modules.presenter.route;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.ContractBean;
import com.dradeno.yygk.app.post.modules.model.bean.ContractDetailBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.route.IContractView;
import com.dradeno.yygk.app.post.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：线路协议
 */
public class ContractPresenter implements IHttpResponse {

    private IContractView iContractView;
    /**
     * Paging flag of the latest doContractData call. initContract reads it only when a reply
     * arrives, so overlapping requests all report the flag that was set last.
     */
    private boolean isMore = false;

    public ContractPresenter(IContractView _iContractView) {
        this.iContractView = _iContractView;
    }

    /**
     * 协议列表
     */
    public void doContractData(boolean _isMore) {
        this.isMore = _isMore;
        try {
            JSONObject jsonObj = PubBaseParams.getCommonParams(iContractView.getViewContext());
            JSONObject param = new JSONObject();
            param.put("c_yldm", iContractView.getRouteCode());
            jsonObj.put("type", 4002);
            // The filter object is stored as a JSON string, so it travels double-encoded inside
            // the outer JSON that is sent as paramData.
            jsonObj.put("data", param.toString());
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("paramData", jsonObj.toString());
            // This presenter is the callback, so the reply lands in onSuccess or onFailure.
            MyHttpClient.getInstance().doHttpPost(
                    HttpUrlHelper.getRequestUrl(),
                    paramsMap,
                    PubBaseParams.getHeaderMap(iContractView.getViewContext()),
                    this,
                    iContractView.getViewContext());
        } catch (JSONException e) {
            // Errors while building the request are only logged. No callback runs, so nothing here
            // hides the view's loading state.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String strMsg) {
        // The indicators are cleared before parsing, so they stop even when initContract ends with
        // the error toast.
        iContractView.hidePageLoading();
        iContractView.finishXlstRefresh();
        initContract(strMsg);
    }

    /**
     * 解析协议数据
     *
     * @param strMsg
     */
    public void initContract(String strMsg) {
        try {
            JSONObject obj = new JSONObject(strMsg);
            List<ContractBean> taskList = new ArrayList<>();
            // A missing data or list key throws JSONException, so the view receives neither a
            // result nor the no-data message, only the parse-error toast.
            JSONObject dataObj = obj.getJSONObject("data");
            JSONArray arr = dataObj.getJSONArray("list");
            int len = arr.length();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Agreement fields sit in each entry's nested htxx object. getJSONObject
                    // throws if that object is absent, which abandons the whole list.
                    JSONObject o = arr.getJSONObject(i).getJSONObject("htxx");
                    ContractBean bean = new ContractBean();
                    bean.setSignType(o.optString("c_qylx"));
                    bean.setProvince(o.optString("c_sfmc"));
                    bean.setRouteLevel(o.optString("c_yljb"));
                    bean.setCompany(o.optString("c_qygsmc"));
                    bean.setContractStartTime(o.optString("d_htksrq"));
                    bean.setContractEndTime(o.optString("d_htjsrq"));
                    bean.setSignProperty(o.optString("c_yzhsd"));
                    bean.setContractorsType(o.optString("c_jtwbhswb"));
                    // Mileage is read from the outer entry, not from htxx.
                    bean.setMileage(arr.getJSONObject(i).optString("n_lc"));
                    bean.setSignOffice(o.optString("c_qdjmc"));
                    bean.setTel(o.optString("c_lxfs"));
                    // 解析该站点该协议的报价信息
                    JSONArray detailArr = arr.getJSONObject(i).getJSONArray("list");
                    int detailLen = detailArr.length();
                    float price = 0;
                    // 如果该站点存在一个或者多个报价
                    if (detailLen > 0) {
                        List<ContractDetailBean> detailList = new ArrayList<>();
                        for (int m = 0; m < detailLen; m++) {
                            ContractDetailBean detail = new ContractDetailBean();
                            JSONObject detailObj = detailArr.getJSONObject(m);
                            detail.setWeightMin(detailObj.optString("n_hdzzldw_min"));
                            detail.setWeightMax(detailObj.optString("n_hdzzldw_max"));
                            // The quote keeps the raw string for display, while the average uses
                            // the numeric value.
                            detail.setPrice(detailObj.optString("n_hdjg"));
                            detail.setRouteCode(detailObj.optString("c_yldm"));
                            // A quote without a price counts as 0.
                            price = price + (float) detailObj.optDouble("n_hdjg", 0);
                            detailList.add(detail);
                        }
                        // 计算该报价的平均价格
                        if (price != 0) {
                            bean.setAveragePrice(StringUtils.formatFloat(price / detailLen));
                        } else {
                            bean.setAveragePrice("0.0");
                        }
                        bean.setDetailList(detailList);
                    }
                    // Entries without quotes are still added, with neither a detail list nor an
                    // average price set.
                    taskList.add(bean);
                }
                iContractView.setContractListResult(isMore, taskList);
            } else {
                // An empty list, even on a load-more request, yields one no-data message rather
                // than an empty result.
                List<String> noDataMsg = new ArrayList<>();
                noDataMsg.add("暂无数据");
                iContractView.setNodataResult(noDataMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Beans built before the failure are dropped, and the view only sees this toast.
            iContractView.showShortToast("JSON解析错误");
        }
    }

    @Override
    public void onFailure(String strMsg) {
        iContractView.hidePageLoading();
        iContractView.finishXlstRefresh();
        iContractView.showShortToast(strMsg);
    }
}
