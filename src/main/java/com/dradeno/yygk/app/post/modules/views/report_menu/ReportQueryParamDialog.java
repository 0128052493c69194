/*
 * Activity used as a query-parameter dialog for the reports. It collects a start and end date,
 * either the last seven days or custom picks, plus route types unless the isMileage extra is true.
 * The query button returns sTime, eTime and routeType to the caller through setResult(RESULT_OK)
 * and finishes. Date picking goes through DatePickerDialog; the last confirmed Calendar is kept in
 * calendar so the next pick starts from it.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.widget.wheelview.DatePickerDialog;
import com.beldalin.common.utils.string.StringUtil;
import com.beldalin.common.utils.time.TimeBean;
import com.beldalin.common.utils.views.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ReportQueryParamDialog extends Activity {
	private Calendar calendar;
	private boolean isMileage = false;
	private Button queryBtn;
	private CheckBox firstChk, secondChk;
	private LinearLayout routeTypeLay;
	private String hasTimeStr;
	private Boolean hasTime;
	private LinearLayout dialogLay;
	private LinearLayout selTimeLay;
	private TextView startTimeTv;
	private TextView endTimeTv;
	private DatePickerDialog dDialog;
	private TextView timeTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_params);
		// A true isMileage hides the route-type row and leaves routeType empty in the result.
		isMileage = this.getIntent().getBooleanExtra("isMileage", false);
		hasTime = false;
		hasTimeStr = "日期与时间选择";
		initViews();
	}

	private void initViews() {
		dialogLay = (LinearLayout) findViewById(R.id.lay_dialog);
		timeTv = (TextView) findViewById(R.id.tv_time);
		selTimeLay = (LinearLayout) findViewById(R.id.lay_sel_time);
		startTimeTv = (TextView) findViewById(R.id.tv_start_time);
		endTimeTv = (TextView) findViewById(R.id.tv_end_time);
		queryBtn = (Button) findViewById(R.id.btn_query);
		routeTypeLay = (LinearLayout) findViewById(R.id.lay_routeType);
		firstChk = (CheckBox) findViewById(R.id.chk_first);
		secondChk = (CheckBox) findViewById(R.id.chk_second);
		if (isMileage) {
			routeTypeLay.setVisibility(View.GONE);
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;

		// The dialog box takes nine tenths of the screen width; on a 1080-pixel screen, 1080 * 9 /
		// 10 gives 972 pixels.
		int lw = screenWidth * 9 / 10;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(lw, FrameLayout.LayoutParams.WRAP_CONTENT);
		dialogLay.setLayoutParams(lp);

		// A plain tap opens the context menu registered below. onContextItemSelected handles its
		// two items by their ids, 1 and 2.
		timeTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				timeTv.showContextMenu();

			}
		});
		registerForContextMenu(timeTv);
		timeTv.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				menu.add(0, 1, 0, "七天内");
				menu.add(0, 2, 0, "自定义时间");
			}
		});

		startTimeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(startTimeTv);
			}
		});

		endTimeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(endTimeTv);
			}

		});

		queryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String sTime = startTimeTv.getText().toString();
				String eTime = endTimeTv.getText().toString();
				// Both dates are required; otherwise a toast asks for a time and the activity
				// stays open.
				if (StringUtil.isNull(sTime) || StringUtil.isNull(eTime)) {
					ToastUtils.show(ReportQueryParamDialog.this, "请选择时间", Toast.LENGTH_SHORT);
				} else {
					String routeType = "";
					// Joins the checked boxes as "1," and "2," and then drops the trailing comma.
					// Both checked gives "1,2", only the second gives "2", and none gives an empty
					// string.
					if (!isMileage) {
						if (firstChk.isChecked()) {
							routeType += "1,";
						}
						if (secondChk.isChecked()) {
							routeType += "2,";
						}
						if (routeType.length()>0) {
							routeType = routeType.substring(0, routeType.length()-1);
						}
						
					}
					Intent i = new Intent();
					i.putExtra("sTime", sTime);
					i.putExtra("eTime", eTime);
					i.putExtra("routeType", routeType);
					ReportQueryParamDialog.this.setResult(RESULT_OK, i);
					ReportQueryParamDialog.this.finish();
				}
			}
		});

	}

	public void showDialog(final TextView textView) {
		dDialog = new DatePickerDialog(this);
		// calendar starts null and afterwards holds the last confirmed pick, so each dialog opens
		// where the previous one ended, whichever label it was for.
		View v = dDialog.show(calendar, hasTime, hasTimeStr);
		final Button btn_sure = (Button) v.findViewById(R.id.btn_datetime_sure);
		final Button btn_cancel = (Button) v.findViewById(R.id.btn_datetime_cancel);
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				calendar = dDialog.getCalendar();
				textView.setText(dDialog.getDateTime());
				// Choosing a start date also sets the end to six days later, a seven-day span
				// counted inclusively. For example, a start of 2020-03-01 gives an end of
				// 2020-03-07. A later end pick can overwrite it.
				if (textView==startTimeTv) {
					endTimeTv.setText(addDayFormatDate(dDialog.getDateTime(), 6));
				}
				dDialog.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dDialog.dismiss();
			}
		});
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// Sets the range from seven days ago to yesterday, counted from the current date and time,
		// and hides the custom pickers. Item 2 shows the pickers instead and leaves both labels as
		// they were.
		case 1:
			selTimeLay.setVisibility(View.INVISIBLE);
			startTimeTv.setText(TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -7));
			endTimeTv.setText(TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -1));
			timeTv.setText(item.getTitle());
			break;
		case 2:
			selTimeLay.setVisibility(View.VISIBLE);
			timeTv.setText(item.getTitle());
			break;
		}

		// Every item, known id or not, is reported as consumed.
		return true;
	}

	/**
	 * Reads year, month and day from the fixed positions 0-4, 5-7 and 8-10 of d, so d must start
	 * as yyyy-MM-dd; a shorter string, or non-digits at those positions, makes it throw. Any time
	 * part is ignored, and the result is formatted as yyyy-MM-dd.
	 */
	public static String addDayFormatDate(String d, int day) {
		GregorianCalendar gc = new GregorianCalendar();
		int year = Integer.valueOf(d.substring(0, 4));
		int month = Integer.valueOf(d.substring(5, 7));
		int date = Integer.valueOf(d.substring(8, 10));
		gc.set(year, month - 1, date);
		// Adding to Calendar.DATE rolls over months and years. For example, 2020-01-28 plus 6
		// gives 2020-02-03.
		gc.add(Calendar.DATE, day);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(gc.getTime());
	}
}
