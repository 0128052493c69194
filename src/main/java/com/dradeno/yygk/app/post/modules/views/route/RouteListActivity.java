/*
 * Shows paged route search results for criteria passed as intent extras: way type, start and end
 * names and ids, route type and route level. On creation it sets the header to the two names
 * joined by "  <>  ", shows the loading layout and asks a RouteListPresenter, built with this
 * activity as its view, for page one. The getters hand out the criteria and paging state, and the
 * setters take the total, the rows or a no-data list. Pull-to-refresh reloads page one, and
 * dividePage appends the next page while fewer rows are shown than the total.
 */
package com.dradeno.yygk.app.post.modules.views.route;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.RouteListBean;
import com.dradeno.yygk.app.post.modules.presenter.route.RouteListPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.NoDataAdapter;
import com.dradeno.yygk.app.post.modules.views.adapter.RouteListAdapter;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.XListView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RouteListActivity extends Activity implements XListView.XListViewListener,
		IRouteListView{

	@ViewInject(R.id.btn_back)
	private Button backBtn;
	
	@ViewInject(R.id.tv_title)
	private TextView titleTv;
	
	@ViewInject(R.id.lv_route)
	private XListView routeLv;
	
	@ViewInject(R.id.tv_route)
	private TextView routeTv;
	
	@ViewInject(R.id.lay_loading)
	private LinearLayout loadingLay;
	
	/**
	 * Footer inflated once in initViews; hasFoot records whether it is attached, so addFoot and
	 * removeFoot never add it twice or remove it when absent.
	 */
	private View footView;
	private Activity mContext;
	private Dialog loadingDialog;
	private RouteListPresenter routeListPresenter;
	private RouteListAdapter routeListAdapter;
	/**
	 * Total reported through setTotalCount; it stays 0 until that call, so it must be set before
	 * setRouteListResult to judge the footer.
	 */
	private int recordCount;
	private int pageSize = 10;
	private int currentPage = 1;
	private Boolean hasFoot = false;
	private String wayType;
	private String start;
	private String end;
	/**
	 * Point ids; these, not the names, are what getStart and getEnd return.
	 */
	private String startId;
	private String endId;
	private String routeType;
	private String routeLevel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_list);
		x.view().inject(this);
		initViews();
	}
	
	private void initViews(){
		mContext = this;
		backBtn.setVisibility(View.VISIBLE);
		titleTv.setText(mContext.getResources().getString(R.string.str_routeResult));
		Intent intent = getIntent();
		wayType = intent.getStringExtra("wayType");
		end = intent.getStringExtra("end");
		start = intent.getStringExtra("start");
		endId = intent.getStringExtra("endId");
		startId = intent.getStringExtra("startId");
		routeType = intent.getStringExtra("routeType");
		routeLevel = intent.getStringExtra("routeLevel");
		// A missing name extra is null and appears as the text "null" through string
		// concatenation.
		routeTv.setText(start + "  <>  " + end);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footView = inflater.inflate(R.layout.xlistview_footer, null);
		routeLv.setXListViewListener(this);
		routeListPresenter = new RouteListPresenter(this);
		showPageLoding();
		initRouteListData(false);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	public void addFoot() {
		if (!hasFoot) {
			routeLv.addFooterView(footView);
			hasFoot = true;
		}
	}
	
	public void removeFoot() {
		if (hasFoot) {
			routeLv.removeFooterView(footView);
			hasFoot = false;
		}
	}
	
	@Override
	public Context getViewContext() {
		return this;
	}

	@Override
	public void showPageLoding() {
		loadingLay.setVisibility(View.VISIBLE);
	}

	@Override
	public void hidePageLoading() {
		loadingLay.setVisibility(View.GONE);
	}

	@Override
	public void showLongToast(String msg) {
		ToastUtils.show(mContext, msg, Toast.LENGTH_LONG);
	}

	@Override
	public void showShortToast(String msg) {
		ToastUtils.show(this, msg, Toast.LENGTH_SHORT);
	}

	@Override
	public void initRouteListData(boolean isMore){
		// A fresh load always restarts at page 1, while an append keeps the page index dividePage
		// has just set.
		if(!isMore){
			currentPage = 1;
		}
		routeListPresenter.doRouteListData(isMore);
	}
	
	@Override
	public void setRouteListResult(boolean isMore, List<RouteListBean> routeList) {
		
		int l;
		// First page: the adapter is replaced and the footer kept only while fewer rows are shown
		// than recordCount, e.g. 10 of 35 adds it and 35 of 35 removes it.
		if(!isMore){
			routeListAdapter = new RouteListAdapter(this, routeList);
			routeLv.setAdapter(routeListAdapter);
			
			if(routeListAdapter.getCount()<recordCount){
				addFoot();
			}else{
				removeFoot();
			}
			routeListAdapter.notifyDataSetChanged();
			
		}else{
			// Appended page: rows go into the existing adapter, and only when the count equals
			// recordCount exactly is the footer removed and the all-loaded toast shown.
			l = routeList.size();
			for (int i = 0; i < l; i++) {
				if(routeListAdapter!=null){
					routeListAdapter.addNewItem(routeList.get(i));
				}
				
			}
			routeListAdapter.notifyDataSetChanged();
			int total = routeListAdapter.getCount();
			if(total==recordCount){
				removeFoot();
				showShortToast(getString(R.string.str_all_data_loaded));
			}
		}
	}

	@Override
	public void setNodataResult(List<String> nodataList) {
		NoDataAdapter nodataAdapter = new NoDataAdapter(this, nodataList);
		routeLv.setAdapter(nodataAdapter);
		nodataAdapter.notifyDataSetChanged();
	}

	@Override
	public void setTotalCount(int recordCount) {
		this.recordCount = recordCount;
	}

	@Override
	public int getPageIndex() {
		return currentPage;
	}

	@Override
	public int getPageSize() {
		return pageSize;
	}

	@Override
	public void finishXlstRefresh() {
		routeLv.onRefreshComplete();
	}
	
	@Override
	public void dividePage() {
		// Next page comes from the rows already loaded: with 30 rows and pageSize 10, 30/10+1
		// gives page 4. Nothing is requested before the first page has built the adapter or once
		// recordCount rows are shown.
		if(routeListAdapter!= null && routeListAdapter.getCount()<recordCount){
			currentPage = routeListAdapter.getCount()/pageSize+1;
			initRouteListData(true);
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads from page 1 without showing the loading layout again.
		initRouteListData(false);
	}

	@Override
	public String getWayType() {
		return wayType;
	}

	@Override
	public String getEnd() {
		return endId;
	}

	@Override
	public String getStart() {
		return startId;
	}

	@Override
	public String getRouteType() {
		return routeType;
	}

	@Override
	public String getRouteLevel() {
		return routeLevel;
	}
}
