/*
 * Fetches data for one vehicle, chosen by the view's getCarCode, and hands map-ready results to an
 * ICarMonitorView. Three request methods share one response handler: each stores a request kind in
 * type before posting, and onSuccess branches on that field to decide how to read the reply. Kinds
 * 2 and 3 both post type "3005" with the view's start and end times and differ only in n_yycj;
 * kind 1 posts an empty type and its reply is not used. Kind 2 yields points with speed, direction
 * and time, kind 3 only coordinates.
 */
package com.dradeno.yygk.app.post.modules.presenter.history;

import android.util.Log;

import com.amap.api.maps2d.model.LatLng;
import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.HisBean;
import com.dradeno.yygk.app.post.modules.model.http.MyHttpClient;
import com.dradeno.yygk.app.post.modules.presenter.PubBaseParams;
import com.dradeno.yygk.app.post.modules.views.IHttpResponse;
import com.dradeno.yygk.app.post.modules.views.history.ICarMonitorView;
import com.beldalin.common.utils.time.TimeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarMonitorPresenter implements IHttpResponse{
	
	private ICarMonitorView icarMonitorView;
	/**
	 * onSuccess reads each reply according to the value set by the latest request method; -1
	 * matches no branch, so a reply arriving before any call only hides the loading indicators.
	 */
	private int type=-1;
	
	public CarMonitorPresenter(ICarMonitorView icarMonitorView){
		this.icarMonitorView=icarMonitorView;
	}
	
	public void doGetCarPositionData(){
		// Set before posting; for this kind onSuccess still parses the reply as JSON but takes no
		// further action.
		type=1;
		try {
			JSONObject obj=PubBaseParams.getCommonParams(icarMonitorView.getViewContext());
			obj.put("type", "");
			JSONObject dataObj = new JSONObject();
			dataObj.put("c_cldm",icarMonitorView.getCarCode());
			obj.put("data", dataObj.toString());
			Map<String, Object> params=new HashMap<String, Object>();
			params.put("paramData", obj.toString());
			// In each request method a JSONException while building is only printed and no request
			// is sent, so the view gets no callback.
			MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params,
					PubBaseParams.getHeaderMap(icarMonitorView.getViewContext()), this, icarMonitorView.getViewContext());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	public void doGetCarHistoryData(){
		type=2;
		try {
			JSONObject obj=PubBaseParams.getCommonParams(icarMonitorView.getViewContext());
			obj.put("type", "3005");
			JSONObject dataObj = new JSONObject();
			dataObj.put("c_cldm",icarMonitorView.getCarCode());
			// n_yycj "1" is the only field that separates this request from doGetPlanRouteData,
			// which sends "2".
			dataObj.put("n_yycj", "1");
			// Start and end times are passed exactly as the view returns them, with no format
			// check here.
			dataObj.put("c_kssj", icarMonitorView.getStartTime());
			dataObj.put("c_jssj", icarMonitorView.getEndTime());
			obj.put("data", dataObj.toString());
			Map<String, Object> params=new HashMap<String, Object>();
			params.put("paramData", obj.toString());
			MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params,
					PubBaseParams.getHeaderMap(icarMonitorView.getViewContext()), this, icarMonitorView.getViewContext());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	public void doGetPlanRouteData(){
		type=3;
		try {
			JSONObject obj=PubBaseParams.getCommonParams(icarMonitorView.getViewContext());
			obj.put("type", "3005");
			JSONObject dataObj = new JSONObject();
			dataObj.put("c_cldm",icarMonitorView.getCarCode());
			dataObj.put("n_yycj", "2");
			dataObj.put("c_kssj", icarMonitorView.getStartTime());
			dataObj.put("c_jssj", icarMonitorView.getEndTime());
			obj.put("data", dataObj.toString());
			Map<String, Object> params=new HashMap<String, Object>();
			params.put("paramData", obj.toString());
			MyHttpClient.getInstance().doHttpPost(HttpUrlHelper.getRequestUrl(), params,
					PubBaseParams.getHeaderMap(icarMonitorView.getViewContext()), this, icarMonitorView.getViewContext());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(String strMsg) {
		// Both indicators are hidden before parsing so they close for every outcome, including a
		// JSON error, which is only printed.
		icarMonitorView.hidePageLoading();
		icarMonitorView.hideProgressDialog();
		try {
			Log.i("msg", strMsg);
			JSONObject obj=new JSONObject(strMsg);
			if(type==1){
				// 位置请求的结果不做处理
			}else if(type==2){
				// getJSONObject and getJSONArray throw when the key is missing, so a reply without
				// data.list for this kind ends in the catch with no message to the user.
				JSONObject dataObj=obj.getJSONObject("data");
				JSONArray dArr= dataObj.getJSONArray("list");
				if(dArr.length()>0){
					List<HisBean> hisDataLst=new ArrayList<HisBean>();
					List<LatLng> hisLinesLst=new ArrayList<LatLng>();
					for(int i=0;i<dArr.length();i++){
						JSONObject o=dArr.getJSONObject(i);
						// optDouble yields NaN for a missing or non-numeric coordinate, and that
						// value goes into both the bean and the LatLng.
						double lat=o.optDouble("n_wd");
						double lon=o.optDouble("n_jd");
						String time=o.optString("c_wzsj");
						String speed=o.optString("n_sd");
						String direct=o.optString("n_fx");
						HisBean hb=new HisBean();
						hb.setLat(lat);
						hb.setLon(lon);
						hb.setSpeed(speed);
						// converCalendar falls back to the current time when c_wzsj is not a date.
						hb.setGpsTime(TimeBean.converCalendar(time).getTime().getTime());
						hb.setTime(time);
						hb.setDirection(direct);
						hisDataLst.add(hb);
						// Both lists are filled in the same order, so the LatLng at index i
						// belongs to the HisBean at index i.
						hisLinesLst.add(new LatLng(lat, lon));
					}
					icarMonitorView.setCarHistoryRet(hisDataLst, hisLinesLst);
				}else{
					// An empty list shows a toast instead of calling setCarHistoryRet, so the view
					// receives no new history.
					icarMonitorView.showShortToast("\u6ca1\u6709\u8f66\u8f86\u8f68\u8ff9");
				}
			}else if(type==3){
				JSONObject dataObj=obj.getJSONObject("data");
				// Unlike kind 2, a missing list is checked with has() and reported with its own
				// toast instead of reaching the catch.
				if(dataObj.has("list")){
					JSONArray dArr= dataObj.getJSONArray("list");
					if (dArr.length() > 0) {
						List<LatLng> hisLinesLst = new ArrayList<LatLng>();
						for (int i = 0; i < dArr.length(); i++) {
							JSONObject o = dArr.getJSONObject(i);
							// Only coordinates are read for the route; any other fields of each
							// entry are ignored.
							hisLinesLst.add(new LatLng(o.optDouble("n_wd"), o.optDouble("n_jd")));
						}
						icarMonitorView.setPlanRouteRet(hisLinesLst);
					} else {
						icarMonitorView.showShortToast("\u6ca1\u6709\u83b7\u53d6\u5230\u7535\u5b50\u90ae\u8def");
					}
				}else{
					icarMonitorView.showShortToast("\u8be5\u8f66\u8f86\u6ca1\u6709\u7535\u5b50\u90ae\u8def\u6570\u636e");
				}
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String strMsg) {
		// Failure closes both indicators and shows the HTTP layer's message, whatever the request
		// kind.
		icarMonitorView.hidePageLoading();
		icarMonitorView.hideProgressDialog();
		icarMonitorView.showShortToast(strMsg);
	}

}
