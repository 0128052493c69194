/*
 * Fetches the scheduled trips of one route, chosen by the view's route code, and hands them to an
 * ITaskView as TaskBean objects. doTaskData records the paging flag and posts a type 4003 request
 * with this presenter as the callback. Both callbacks first stop the view's loading and refresh
 * indicators. onSuccess then has initTask turn each list entry into a bean, or report a no-data
 * message when the list is empty.
 */
package com.dradeno.yygk.app.post.modules.presenter.route;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.TaskBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.route.ITaskView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：班次数据
 */
public class TaskPresenter implements IHttpResponse {

    private ITaskView iTaskView;
    /**
     * Paging flag of the latest doTaskData call. It is read only when a reply is parsed, so
     * overlapping requests report the last value.
     */
    private boolean isMore = false;

    public TaskPresenter(ITaskView _iTaskView) {
        this.iTaskView = _iTaskView;
    }

    /**
     * 班次列表
     */
    public void doTaskData(boolean _isMore) {
        this.isMore = _isMore;
        try {
            JSONObject jsonObj = PubBaseParams.getCommonParams(iTaskView.getViewContext());
            JSONObject param = new JSONObject();
            param.put("c_yldm", iTaskView.getRouteCode());
            jsonObj.put("type", 4003);
            // The route code filter is nested as a JSON string in data, and the outer object goes
            // out as the form field paramData.
            jsonObj.put("data", param.toString());
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("paramData", jsonObj.toString());
            MyHttpClient.getInstance().doHttpPost(
                    HttpUrlHelper.getRequestUrl(),
                    paramsMap,
                    PubBaseParams.getHeaderMap(iTaskView.getViewContext()),
                    this,
                    iTaskView.getViewContext());
        } catch (JSONException e) {
            // Build errors are only logged. No callback runs, so the view's loading state is not
            // cleared here.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String strMsg) {
        iTaskView.hidePageLoading();
        iTaskView.finishXlstRefresh();
        // Clearing the indicators before parsing stops them even when initTask ends in the error
        // toast.
        initTask(strMsg);
    }

    /**
     * 解析班次列表数据
     *
     * @param strMsg
     */
    public void initTask(String strMsg) {
        try {
            JSONObject obj = new JSONObject(strMsg);
            List<TaskBean> taskList = new ArrayList<>();
            JSONObject dataObj = obj.getJSONObject("data");
            JSONArray arr = dataObj.getJSONArray("list");
            int len = arr.length();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // All task fields are read with optString, so a missing field does not stop
                    // parsing, whereas a missing data object or list throws.
                    JSONObject o = arr.getJSONObject(i);
                    TaskBean bean = new TaskBean();
                    bean.setTaskStatus(o.optString("c_rwzt"));
                    bean.setVehicleNum(o.optString("c_cph"));
                    bean.setRouteNo(o.optString("c_ldlsh"));
                    bean.setPlanStartTime(o.optString("d_jhfbsj"));
                    bean.setPlanEndTime(o.optString("d_jhsbsj"));
                    bean.setActualStartTime(o.optString("d_sjfbsj"));
                    bean.setActualEndTime(o.optString("d_sjsbsj"));
                    bean.setVehicleTypeName(o.optString("c_cllxmc"));
                    bean.setTransportNum(o.optString("n_ysl"));
                    bean.setWeight(o.optString("n_edzzl"));
                    bean.setUseCorp(o.optString("c_dwmc"));
                    bean.setTaskInfo(o.optString("c_rwzdzt"));
                    bean.setCarriageNo(o.optString("c_cxcph"));
                    bean.setVehicleType(o.optString("n_clcx"));
                    taskList.add(bean);
                }
                // Only a non-empty list reaches setTaskListResult, together with the stored isMore
                // flag.
                iTaskView.setTaskListResult(isMore, taskList);
            } else {
                // An empty list, even on a load-more request, gives a single no-data message
                // instead of an empty result.
                List<String> noDataMsg = new ArrayList<>();
                noDataMsg.add("暂无数据");
                iTaskView.setNodataResult(noDataMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Beans parsed before the failure are dropped, and the view only sees this toast.
            iTaskView.showShortToast("JSON解析错误");
        }
    }

    @Override
    public void onFailure(String strMsg) {
        iTaskView.hidePageLoading();
        iTaskView.finishXlstRefresh();
        iTaskView.showShortToast(strMsg);
    }
}
