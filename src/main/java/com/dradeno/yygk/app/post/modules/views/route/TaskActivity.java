/*
 * Shows a paged list of tasks for one route, whose name and code arrive as intent extras. The
 * activity serves as the view for TaskPresenter: it requests data through doTaskData, answers the
 * presenter's queries for page index, page size and route code, and receives results through
 * setTotalCount, setTaskListResult and setNodataResult. The total must be set before a first-page
 * result arrives, because the footer decision compares against it. Pull-to-refresh reloads from
 * page 1, while dividePage derives the next page from how many items are already shown.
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
import com.dradeno.yygk.app.post.modules.model.bean.TaskBean;
import com.dradeno.yygk.app.post.modules.presenter.route.TaskPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.NoDataAdapter;
import com.dradeno.yygk.app.post.modules.views.adapter.TaskAdapter;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.XListView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TaskActivity extends Activity implements XListView.XListViewListener, ITaskView{

    @ViewInject(R.id.tv_route)
    private TextView routeTv;
    @ViewInject(R.id.lv_task)
    private XListView taskLv;
    @ViewInject(R.id.btn_back)
    private Button backBtn;
    @ViewInject(R.id.lay_loading)
    private LinearLayout loadingLay;
    @ViewInject(R.id.tv_title)
    private TextView titleTv;
 
    
    private View footView;
    private TaskAdapter taskAdapter;
    /**
     * Total number of records reported by the presenter; it stays 0 until setTotalCount runs and
     * decides both the footer and whether more pages exist.
     */
    private int recordCount;
    private int pageSize=10; // 分页大小
    private int currentPage=1; // 当前页码
    private Activity mContext;
    private Dialog loadingDialog;
    /**
     * Tracks whether footView is attached, so repeated add or remove calls do nothing.
     */
    private Boolean hasFoot = false;
    private TaskPresenter taskPresenter;
    private String routeName;
    private String routeCode;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_list);
	   	// Injection must run before initViews, because the annotated view fields are null until
	   	// xUtils fills them.
	   	x.view().inject(this);
    	initViews();
	}
	
	private void initViews(){
		mContext = this;
		backBtn.setVisibility(View.VISIBLE);
		titleTv.setText(mContext.getResources().getString(R.string.str_taskInfo));
		
		Intent intent = getIntent();
		routeName = intent.getStringExtra("routeName");
		routeCode = intent.getStringExtra("routeCode");
		
		routeTv.setText(routeName);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated once and reused, so the same view is added and removed.
		footView = inflater.inflate(R.layout.xlistview_footer,null);
		taskLv.setXListViewListener(this);
		// The presenter must exist before initTaskData, which calls it.
		taskPresenter = new TaskPresenter(this);
		showPageLoding();
		initTaskData(false);
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TaskActivity.this.finish();
			}
		});
	}
	
	public void addFoot() {
		if(!hasFoot) {
			taskLv.addFooterView(footView);
			hasFoot =true;
		}
	}

	public void removeFoot() {
		if(hasFoot) {
			taskLv.removeFooterView(footView);
			hasFoot =false;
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
	public void initTaskData(boolean isMore) {
 
		// A fresh load restarts at page 1, while a load for more keeps the page already set by
		// dividePage.
		if (!isMore) {
			this.currentPage = 1;
		}
		taskPresenter.doTaskData(isMore);
	}
	
	@Override
	public void setTaskListResult(boolean isMore, List<TaskBean> taskList) {
  
		if(!isMore){
			// A first-page result replaces the adapter, dropping any items loaded earlier.
			taskAdapter = new TaskAdapter(this, taskList);
			taskLv.setAdapter(taskAdapter);
			// For example, with 10 items shown and a total of 23, the footer is added to signal
			// that more can be loaded.
			if(taskAdapter.getCount()<this.recordCount){
				addFoot();
			}else {
				removeFoot();
			}
			taskAdapter.notifyDataSetChanged();
		}else {
			// A result for more is appended to the existing adapter one item at a time.
			int l = taskList.size();
			for (int i = 0; i < l; i++) {
				if (taskAdapter != null) {
					taskAdapter.addNewItem(taskList.get(i));
				}
			}
			taskAdapter.notifyDataSetChanged();
			int total = taskAdapter.getCount();  
			// The footer is removed only when the shown count exactly equals the total.
			if (total == this.recordCount) {  
				removeFoot();
				showShortToast(getString(R.string.str_all_data_loaded));
			}
		}
	}

	@Override
	public void setNodataResult(List<String> noDataList) {
		NoDataAdapter noDataAdapter = new NoDataAdapter(this, noDataList);
		taskLv.setAdapter(noDataAdapter);
		noDataAdapter.notifyDataSetChanged();
	}

	@Override
	public void setTotalCount(int totalCount) {
		this.recordCount = totalCount;
	}

	@Override
	public int getPageIndex() {
		return this.currentPage;
	}

	@Override
	public int getPageSize() {
		return this.pageSize;
	}

	@Override
	public void finishXlstRefresh() {
		taskLv.onRefreshComplete();
	}
	
	@Override
	public void dividePage() {
		if(taskAdapter != null && taskAdapter.getCount()<this.recordCount){ 
			// Integer division gives the next page, e.g. 20 shown with pageSize 10 gives 20 / 10 +
			// 1 = 3.
			currentPage = taskAdapter.getCount() / pageSize + 1;
			initTaskData(true); 
		}
		
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh starts over from page 1.
		initTaskData(false);
	}

	@Override
	public String getRouteCode() {
		return this.routeCode;
	}
   
}
