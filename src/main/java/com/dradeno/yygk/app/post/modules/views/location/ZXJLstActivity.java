/*
 * Lets the user pick a centre bureau from a paged, searchable list and hands the choice back to
 * the calling screen. Three things restart the list at page one through initLstData: the first
 * start, any edit of et_search, and onRefresh. dividePage asks for the next page. ZXJLstPresenter
 * reads the page index, page size and search text back through the getters, then answers with
 * setTotalCount, setLstResult or setNodataResult. The lstAdapter field is null while the no-data
 * rows are shown, and both setLstResult and dividePage depend on that.
 */
package com.dradeno.yygk.app.post.modules.views.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.CommonBean;
import com.dradeno.yygk.app.post.modules.presenter.car.ZXJLstPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.ZXJLstAdapter;
import com.dradeno.yygk.app.post.modules.views.car.IZXJLstView;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.XListView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 中心局列表：按 et_search 输入的名称查询（1007），点选一项后带回 name、id、lat、lon
 */
public class ZXJLstActivity extends Activity implements IZXJLstView, XListView.XListViewListener {
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	@ViewInject(R.id.tv_title)
	private TextView titleTv;
	@ViewInject(R.id.et_search)
	private EditText et_search;
	@ViewInject(R.id.lst_result)
	private XListView lstview;
	@ViewInject(R.id.lay_loading)
	private LinearLayout loadingLay;

	private ZXJLstAdapter lstAdapter;
	private ZXJLstPresenter lstPresenter;
	/**
	 * Rows per page; dividePage also uses it to work out which page comes next.
	 */
	private int pageSize = 10;
	private int currentPage = 1;
	/**
	 * Total rows reported by the presenter through setTotalCount; dividePage stops requesting once
	 * the adapter holds this many.
	 */
	private int recordCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zxj_lst);
		x.view().inject(this);
		ActivityManager.getScreenManager().pushActivity(this);
		titleTv.setText(getResources().getString(R.string.str_zxjmc));
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lstview.setXListViewListener(this);
		lstPresenter = new ZXJLstPresenter(this);
		// 输入名称即重新查询
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit starts again from page one; getDwmc reads the new text when the
				// presenter runs.
				initLstData(false);
			}
		});
		// 选中的中心局返回给调用页面（无数据行不是 CommonBean，不返回）
		lstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				if (item instanceof CommonBean) {
					CommonBean b = (CommonBean) item;
					Intent data = new Intent();
					data.putExtra("name", b.getName());
					data.putExtra("id", b.getId());
					data.putExtra("lat", b.getLat());
					data.putExtra("lon", b.getLon());
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
		initLstData(false);
	}

	@Override
	public void setLstResult(boolean isInitData, List<CommonBean> resultLst) {
		// When isInitData is false, or no adapter exists because the no-data rows were showing, a
		// new adapter replaces the list. Otherwise the new rows are appended to those already
		// held.
		if (!isInitData || lstAdapter == null) {
			lstAdapter = new ZXJLstAdapter(this, resultLst);
			lstview.setAdapter(lstAdapter);
		} else {
			for (CommonBean b : resultLst) {
				lstAdapter.addNewItem(b);
			}
		}
		lstAdapter.notifyDataSetChanged();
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
	public String getDwmc() {
		return et_search.getText().toString().trim();
	}

	@Override
	public void setTotalCount(int totalCount) {
		recordCount = totalCount;
	}

	@Override
	public void initLstData(boolean isUpdate) {
		if (!isUpdate) {
			// Only a non-update load resets to the first page; an update keeps the page that
			// dividePage worked out.
			currentPage = 1;
		}
		showPageLoding();
		lstPresenter.doInitData(isUpdate, "");
	}

	@Override
	public void setNodataResult(List<String> nameLst) {
		// Clearing the adapter marks that no real rows are shown, so a later result is not
		// appended to these rows and dividePage requests nothing.
		lstAdapter = null;
		lstview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, nameLst));
	}

	@Override
	public void finishXlstRefresh() {
		lstview.onRefreshComplete();
	}

	@Override
	public void onRefresh() {
		initLstData(false);
	}

	@Override
	public void dividePage() {
		// Nothing is requested while the no-data list is shown or once every counted row is
		// loaded.
		if (lstAdapter != null && lstAdapter.getCount() < recordCount) {
			// The next page follows from the rows already loaded. With 20 rows and a page size of
			// 10, page 20 / 10 + 1 = 3 is requested.
			currentPage = lstAdapter.getCount() / pageSize + 1;
			initLstData(true);
		}
	}

	@Override
	public void showLongToast(String content) {
		ToastUtils.show(this, content, Toast.LENGTH_LONG);
	}

	@Override
	public void showShortToast(String content) {
		ToastUtils.show(this, content, Toast.LENGTH_SHORT);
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
}
