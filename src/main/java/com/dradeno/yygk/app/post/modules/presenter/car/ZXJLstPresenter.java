package com.dradeno.yygk.app.post.modules.presenter.car;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.CommonBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.car.IZXJLstView;
import com.dradeno.yygk.app.post.utils.E6Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中心局列表
 */
public class ZXJLstPresenter implements IHttpResponse {
    public final static String TAG = "ZXJLstPresenter";

    private boolean isMore = false;
    private IZXJLstView iView;

    public ZXJLstPresenter(IZXJLstView iView) {
        this.iView = iView;
    }

    public void doInitData(boolean isMore, String type) {
        try {
            JSONObject obj = PubBaseParams.getCommonParams(iView.getViewContext());
            JSONObject dataObj = new JSONObject();
            // c_dwmc from the view is the only filter sent in data.
            dataObj.put("c_dwmc", iView.getDwmc());
            obj.put("type", "1007");
            obj.put("data", dataObj.toString());
            E6Log.printd(TAG, "中心局列表接口参数:" + obj.toString());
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
        E6Log.printd(TAG, "中心局列表接口返回:" + strMsg);
        // Loading and the refresh indicator are both stopped before parsing, so neither spins on
        // after a malformed reply.
        iView.hidePageLoading();
        iView.finishXlstRefresh();
        try {
            JSONObject obj = new JSONObject(strMsg);
            // The array key here is "List" with a capital L. JSONObject keys are case-sensitive,
            // so a reply that uses "list" throws here.
            JSONArray arr = obj.getJSONObject("data").getJSONArray("List");
            int len = arr.length();
            if (len > 0) {
                List<CommonBean> zxjLst = new ArrayList<CommonBean>();
                for (int i = 0; i < len; i++) {
                    JSONObject o = arr.getJSONObject(i);
                    CommonBean b = new CommonBean();
                    b.setName(o.optString("c_dwmc"));
                    b.setId(o.optString("c_dwdm"));
                    // Latitude comes from n_zdwd and longitude from n_zdjd.
                    b.setLat(o.optString("n_zdwd"));
                    b.setLon(o.optString("n_zdjd"));
                    zxjLst.add(b);
                }
                iView.setLstResult(isMore, zxjLst);
            } else {
                // With zero rows on page 1, the view gets a one-item list holding the 无数据 text. On
                // any other page nothing is called, so rows already shown stay as they are.
                if (iView.getPageIndex() == 1) {
                    List<String> list = new ArrayList<String>();
                    list.add("无数据");
                    iView.setNodataResult(list);
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed. Loading has already been stopped, and the list is
            // left unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String strMsg) {
        iView.hidePageLoading();
        iView.finishXlstRefresh();
        // The list and loading state are already closed, so only the long toast reports the
        // failure.
        iView.showLongToast(strMsg);
    }
}
