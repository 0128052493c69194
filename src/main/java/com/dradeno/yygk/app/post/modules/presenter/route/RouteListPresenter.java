/*
 * Queries routes filtered by way type, start, end, route level and route type read from an
 * IRouteListView, and returns them as RouteListBean objects. doRouteListData stores the paging
 * flag and posts a type 4001 request with this presenter as the callback. onSuccess and onFailure
 * both stop the view's loading and refresh indicators first. onSuccess then lets initRouteList map
 * each list entry to a bean, or report a no-data message for an empty list.
 */
package com.dradeno.yygk.app.post.modules.presenter.route;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.RouteListBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.route.IRouteListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteListPresenter implements IHttpResponse {

    private IRouteListView iRouteListView;
    /**
     * Paging flag from the latest doRouteListData call. It is read only when a reply is parsed, so
     * overlapping requests share the last value.
     */
    private boolean isMore = false;

    public RouteListPresenter(IRouteListView _iRouteListView) {
        this.iRouteListView = _iRouteListView;
    }

    /**
     * 线路列表
     */
    public void doRouteListData(boolean _isMore) {
        this.isMore = _isMore;
        try {
            JSONObject jsonObj = PubBaseParams.getCommonParams(iRouteListView.getViewContext());
            JSONObject param = new JSONObject();
            // The five filters are read from the view at call time; later changes in the view
            // affect only the next request.
            param.put("n_ylzl", iRouteListView.getWayType());
            param.put("c_sfjdm", iRouteListView.getStart());
            param.put("c_zdjdm", iRouteListView.getEnd());
            param.put("n_yljb", iRouteListView.getRouteLevel());
            param.put("n_ylxz", iRouteListView.getRouteType());
            jsonObj.put("type", 4001);
            // data holds the filters as a JSON string, and the whole outer object is sent as the
            // single form field paramData.
            jsonObj.put("data", param.toString());
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("paramData", jsonObj.toString());
            MyHttpClient.getInstance().doHttpPost(
                    HttpUrlHelper.getRequestUrl(),
                    paramsMap,
                    PubBaseParams.getHeaderMap(iRouteListView.getViewContext()),
                    this,
                    iRouteListView.getViewContext());
        } catch (JSONException e) {
            // Build errors are only logged. No callback runs, so the view's loading state is not
            // cleared here.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析线路列表数据
     *
     * @param strMsg
     */
    public void initRouteList(String strMsg) {
        try {
            JSONObject obj = new JSONObject(strMsg);
            List<RouteListBean> routeList = new ArrayList<>();
            JSONObject dataObj = obj.getJSONObject("data");
            JSONArray arr = dataObj.getJSONArray("list");
            int len = arr.length();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Fields are read with optString, so a missing field does not stop parsing,
                    // whereas a missing data object or list throws.
                    JSONObject o = arr.getJSONObject(i);
                    RouteListBean bean = new RouteListBean();
                    bean.setEnd(o.optString("c_zdz"));
                    bean.setRouteCode(o.optString("c_yldm"));
                    bean.setRouteName(o.optString("c_ylmc"));
                    bean.setStart(o.optString("c_sfz"));
                    bean.setDelegate(o.optString("c_zwbbz"));
                    bean.setPost(o.optString("c_yzhsd"));
                    bean.setRouteType(o.optString("c_ylxz"));
                    bean.setRouteLevel(o.optString("c_yljb"));
                    bean.setGoback(o.optString("n_sfwfyl"));
                    bean.setStartTime(o.optString("c_sfsj"));
                    bean.setEndTime(o.optString("c_zdsj"));
                    bean.setMileage(o.optString("n_bzlc"));
                    bean.setRunTime(o.optString("c_qcyxsj"));
                    routeList.add(bean);
                }
                // Only a non-empty list reaches setRouteListResult, together with the stored
                // isMore flag.
                iRouteListView.setRouteListResult(isMore, routeList);
            } else {
                List<String> noDataMsg = new ArrayList<>();
                // An empty list, even on a load-more request, yields a single no-data message
                // instead of an empty result.
                noDataMsg.add("暂无数据");
                iRouteListView.setNodataResult(noDataMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures drop any beans already built, and the view only gets this toast.
            iRouteListView.showShortToast("JSON解析错误");
        }
    }

    @Override
    public void onSuccess(String strMsg) {
        iRouteListView.hidePageLoading();
        // The indicators are cleared before parsing, so they stop even if initRouteList fails.
        iRouteListView.finishXlstRefresh();
        initRouteList(strMsg);
    }

    @Override
    public void onFailure(String strMsg) {
        iRouteListView.hidePageLoading();
        iRouteListView.finishXlstRefresh();
        iRouteListView.showShortToast(strMsg);
    }
}
