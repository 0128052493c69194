/*
 * Shows one card per contract bean, with its text fields, a nested list of contract detail rows
 * and a button that dials the contract phone. getView binds text through a ViewHolder, builds a
 * ContractDetailAdapter for the nested list, and sizes that list to its full content height with
 * setListViewHeightBasedOnChildren. Pressing the button either shows a toast that the phone is
 * empty or opens phoneDialog, which starts a call on confirm.
 */
package com.dradeno.yygk.app.post.modules.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.ContractBean;
import com.dradeno.yygk.app.post.modules.model.bean.ContractDetailBean;
import com.dradeno.yygk.app.post.utils.StringUtils;
import com.beldalin.common.utils.views.XListView;
import com.beldalin.common.utils.views.dialog.CommonAlertDialog;

import java.util.List;

/**
 * 描述: 合同信息adapter
 */
@SuppressWarnings("ALL")
public class ContractAdapter extends BaseAdapter {
    private List<ContractBean> list;
    private LayoutInflater inflater;
    private Activity activity;

    public ContractAdapter(Activity activity, List<ContractBean> list) {
        this.list = list;
        this.activity = activity;
        // The inflater is fetched once here and reused for every row.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
	/**
	 * Appends to the list passed to the constructor. The new card shows once the caller notifies
	 * the adapter of the change.
	 */
	public void addNewItem(ContractBean contract) {
	    list.add(contract);
	}
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view carries its ViewHolder as its tag, so the findViewById calls below run
        // only once per inflated view.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating against the parent without attaching it keeps the item layout's own layout
            // parameters.
            convertView = inflater.inflate(R.layout.contract_item, parent, false);
            holder = new ViewHolder();
            holder.tvProvince = (TextView) convertView.findViewById(R.id.tv_province);
            holder.tvRouteLevel = (TextView) convertView.findViewById(R.id.tv_routeLevel);
            holder.tvCompany = (TextView) convertView.findViewById(R.id.tv_company);
            holder.tvStartTime = (TextView) convertView.findViewById(R.id.tv_contractStartTime);
            holder.tvEndTime = (TextView) convertView.findViewById(R.id.tv_contractEndTime);
            holder.tvSignType = (TextView) convertView.findViewById(R.id.tv_signType);
            holder.tvSignProperty = (TextView) convertView.findViewById(R.id.tv_signProperty);
            holder.lvDetail = (XListView) convertView.findViewById(R.id.lv_detail);
            holder.tvContractorsType = (TextView) convertView.findViewById(R.id.tv_contractorsType);
            holder.tvMileage = (TextView) convertView.findViewById(R.id.tv_mileage);
            holder.tvSignOffice = (TextView) convertView.findViewById(R.id.tv_signOffice);
            holder.tvAveragePrice = (TextView) convertView.findViewById(R.id.tv_averagePrice);
            holder.btnTel =(Button) convertView.findViewById(R.id.btn_tel);
            convertView.setTag(holder);
        }
        final ContractBean contract = list.get(position);
        	holder.tvProvince.setText(contract.getProvince());
        	holder.tvRouteLevel.setText(contract.getRouteLevel());
        	holder.tvCompany.setText(contract.getCompany());
        	holder.tvSignType.setText(contract.getSignType());
        	holder.tvSignProperty.setText(contract.getSignProperty());
        	holder.tvContractorsType.setText(contract.getContractorsType());
        	holder.tvMileage.setText(contract.getMileage());
		holder.tvStartTime.setText(contract.getContractStartTime());
		holder.tvEndTime.setText(contract.getContractEndTime());
		holder.tvAveragePrice.setText(contract.getAveragePrice());
		holder.tvSignOffice.setText(contract.getSignOffice());
        // The detail list must be non-null, since its size is read directly. An empty list hides
        // the nested view.
        List<ContractDetailBean> list_detail = list.get(position).getDetailList();
        int size_detail = list_detail.size();
        if(size_detail>0){
        	holder.lvDetail.setVisibility(View.VISIBLE);
        	// 合同明细列表Adapter
        	ContractDetailAdapter detailAdapter = new ContractDetailAdapter(activity, list_detail);
        	holder.lvDetail.setAdapter(detailAdapter);
    	    // The nested list sits inside a scrolling card, so it gets a fixed height covering all
    	    // its rows instead of scrolling on its own.
    	    setListViewHeightBasedOnChildren(holder.lvDetail);
        }else{
        	holder.lvDetail.setVisibility(View.GONE);
        }
        // The listener is set again on each bind so that it captures the contract at this
        // position, not the one the recycled view showed before.
        holder.btnTel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty phone value shows a long toast and opens no dialog.
				if(StringUtils.isNull(contract.getTel())){
					Toast.makeText(activity, "联系方式为空，无法进行拨打！！！", Toast.LENGTH_LONG).show();
				}else{
					phoneDialog(contract.getTel());
				}
			}
		});
        return convertView;
    }

    static class ViewHolder {
        TextView tvProvince;//省
        TextView tvRouteLevel;//线路级别
        TextView tvCompany;//经营单位
        TextView tvStartTime;//合同开始日期
		TextView tvEndTime;//合同结束日期
		TextView tvSignType;//合同签订类型
		TextView tvSignProperty;//签订性质
        XListView lvDetail;//明细
        TextView tvContractorsType;//承发包方式
        TextView tvMileage;//合同里程
        TextView tvSignOffice;//签订单位
        TextView tvAveragePrice;//综合里程成本单价（元/公里）
        Button btnTel;//合同联系人电话
        
    }

	
	/**
	 * Opens a two-button dialog that shows the phone number. Submit hides the dialog and starts
	 * ACTION_CALL with a tel: URI, which Android allows only with the CALL_PHONE permission.
	 * Cancel only hides the dialog.
	 */
	private void phoneDialog(final String phone) {
		final CommonAlertDialog builder = new CommonAlertDialog(activity, "联系电话", phone, "免费拨打", "取消");
        builder.show();
        builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

            @Override
            public void onSubmitClick() {
                builder.hidden();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            }
        });
        builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {

            @Override
            public void onCancleClick() {
                builder.hidden();
            }
        });
	}
	
	/**
	 * ListView嵌套在ScrollerView内 高度固定方法
	 * @param listView
	 */
    public static void setListViewHeightBasedOnChildren(ListView listView) {        
		// Without an adapter there are no rows to measure, so the height is left unchanged.
		ListAdapter listAdapter = listView.getAdapter();
		     if (listAdapter == null) {
		         return;
		     }
		    int totalHeight = 0;
		     int len=listAdapter.getCount();
		     for (int i = 0; i < len; i++) {
		         View listItem = listAdapter.getView(i, null, listView);
		         // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its
		         // natural height.
		         listItem.measure(0, 0);  
		         totalHeight += listItem.getMeasuredHeight();
		     }
		     ViewGroup.LayoutParams params = listView.getLayoutParams();
		     // Adds one divider between each pair of rows. For example, 3 rows of 40 px with a 1
		     // px divider give 120 + 1 × 2 = 122 px. With no rows the divider term goes negative,
		     // but getView calls this only when the detail list has rows.
		     params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		     listView.setLayoutParams(params);
	}
}
