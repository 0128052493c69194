/*
 * Shows a paged list of rows for one route, whose name and code arrive as intent extras. On
 * creation it shows the loading layout and asks a ContractPresenter, built with this activity as
 * its view, for page one. The getters hand out the page index, page size and route code. The
 * setters take the total count, the rows or a no-data list, so a request and its reply both pass
 * through this activity's paging state. Pull-to-refresh reloads page one, and dividePage appends
 * the next page while fewer rows are shown than the total.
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
import com.dradeno.yygk.app.post.modules.model.bean.ContractBean;
import com.dradeno.yygk.app.post.modules.presenter.route.ContractPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.ContractAdapter;
import com.dradeno.yygk.app.post.modules.views.adapter.NoDataAdapter;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.XListView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ContractActivity extends Activity implements XListView.XListViewListener,
		IContractView{

	@ViewInject(R.id.btn_back)
	private Button backBtn;
	
	@ViewInject(R.id.tv_title)
	private TextView titleTv;
	
	@ViewInject(R.id.lv_contract)
	private XListView contractLv;
	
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
	private ContractPresenter contractPresenter;
	private ContractAdapter contractAdapter;
	/**
	 * Total reported through setTotalCount; it stays 0 until that call, so it must be set before
	 * setContractListResult to judge the footer.
	 */
	private int recordCount;
	private int pageSize = 10;
	private int currentPage = 1;
	private Boolean hasFoot = false;
	private String routeCode;
	private String routeName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contract_list);
		x.view().inject(this);
		initViews();
	}
	
	private void initViews(){
		mContext = this;
		backBtn.setVisibility(View.VISIBLE);
		titleTv.setText(mContext.getResources().getString(R.string.str_contract));
		Intent intent = getIntent();
		routeName = intent.getStringExtra("routeName");
		routeCode = intent.getStringExtra("routeCode");
		routeTv.setText(routeName);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footView = inflater.inflate(R.layout.xlistview_footer, null);
		contractLv.setXListViewListener(this);
		contractPresenter = new ContractPresenter(this);
		// The loading layout is shown before the first request; hidePageLoading is the only place
		// that hides it again.
		showPageLoding();
		initContractData(false);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	public void addFoot() {
		if (!hasFoot) {
			contractLv.addFooterView(footView);
			hasFoot = true;
		}
	}
	
	public void removeFoot() {
		if (hasFoot) {
			contractLv.removeFooterView(footView);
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
	public void initContractData(boolean isMore){
		// A fresh load always restarts at page 1, while an append keeps the page index dividePage
		// has just set.
		if(!isMore){
			currentPage = 1;
		}
		contractPresenter.doContractData(isMore);
	}
	
	@Override
	public void setContractListResult(boolean isMore, List<ContractBean> contractList) {
		
		int l;
		// First page: the adapter is replaced and the footer kept only while fewer rows are shown
		// than recordCount, e.g. 10 of 35 adds it and 35 of 35 removes it.
		if(!isMore){
			contractAdapter = new ContractAdapter(this, contractList);
			contractLv.setAdapter(contractAdapter);
			
			if(contractAdapter.getCount()<recordCount){
				addFoot();
			}else{
				removeFoot();
			}
			contractAdapter.notifyDataSetChanged();
			
		}else{
			// Appended page: rows go into the existing adapter, and only when the count equals
			// recordCount exactly is the footer removed and the all-loaded toast shown.
			l = contractList.size();
			for (int i = 0; i < l; i++) {
				if(contractAdapter!=null){
					contractAdapter.addNewItem(contractList.get(i));
				}
				
			}
			contractAdapter.notifyDataSetChanged();
			int total = contractAdapter.getCount();
			if(total==recordCount){
				removeFoot();
				showShortToast(getString(R.string.str_all_data_loaded));
			}
		}
	}

	@Override
	public void setNodataResult(List<String> nodataList) {
		NoDataAdapter nodataAdapter = new NoDataAdapter(this, nodataList);
		contractLv.setAdapter(nodataAdapter);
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
		contractLv.onRefreshComplete();
	}
	
	@Override
	public void dividePage() {
		// Next page comes from the rows already loaded: with 20 rows and pageSize 10, 20/10+1
		// gives page 3. Nothing is requested before the first page has built the adapter or once
		// recordCount rows are shown.
		if(contractAdapter!= null && contractAdapter.getCount()<recordCount){
			currentPage = contractAdapter.getCount()/pageSize+1;
			initContractData(true);
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads from page 1 without showing the loading layout again.
		initContractData(false);
	}

	@Override
	public String getRouteCode() {
		return routeCode;
	}
}
