/*
 * Shows a dialog with year, month and day wheels, plus hour and minute wheels when asked,
 * positioned from a Calendar, and turns the wheel positions back into a Calendar or a formatted
 * string. show() creates the wheels, so getCalendar() and getDateTime() work only after it. Each
 * wheel index maps to its value by a fixed offset. A listener on the year and month wheels keeps
 * the day wheel as long as the chosen month.
 */
package com.dradeno.yygk.app.post.modules.widget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dradeno.yygk.app.post.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日期（与时间）选择对话框：年、月、日滚轮，hasTime 时另有时、分滚轮。
 * show() 返回对话框的视图，调用方在其中找到确定、取消按钮（btn_datetime_sure、btn_datetime_cancel）自行处理。
 */
public class DatePickerDialog {
	/**
	 * Year wheel index i stands for START_YEAR + i.
	 */
	private static final int START_YEAR = 2000;
	private final Context context;
	private Dialog dialog;
	private boolean hasTime;
	private WheelView yearWv, monthWv, dayWv, hourWv, minsWv;

	public DatePickerDialog(Context context) {
		this.context = context;
	}

	/**
	 * 显示对话框，滚轮停在 calendar（为 null 时为当前时间）。
	 */
	public View show(Calendar calendar, Boolean hasTime, String title) {
		// A null Boolean counts as no time.
		this.hasTime = hasTime != null && hasTime;
		Calendar c = calendar == null ? Calendar.getInstance() : calendar;
		View view = LayoutInflater.from(context).inflate(R.layout.date_dialog, null);
		LinearLayout addLay = (LinearLayout) view.findViewById(R.id.addLayout);
		View timeView = LayoutInflater.from(context).inflate(R.layout.time_layout, addLay, false);
		addLay.addView(timeView);

		// The year wheel is not cyclic, so for a calendar year before START_YEAR or after next
		// year setCurrentItem ignores the index, and the wheel stays at index 0.
		yearWv = wheel(timeView, R.id.year, new NumericWheelAdapter(START_YEAR, Calendar.getInstance().get(Calendar.YEAR) + 1), "年");
		monthWv = wheel(timeView, R.id.month, new NumericWheelAdapter(1, 12, "%02d"), "月");
		dayWv = wheel(timeView, R.id.day, new NumericWheelAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"), "日");
		hourWv = wheel(timeView, R.id.hour, new NumericWheelAdapter(0, 23, "%02d"), "时");
		minsWv = wheel(timeView, R.id.mins, new NumericWheelAdapter(0, 59, "%02d"), "分");
		yearWv.setCurrentItem(c.get(Calendar.YEAR) - START_YEAR);
		// Calendar months count from 0, which matches the index on a wheel whose first item is 1.
		monthWv.setCurrentItem(c.get(Calendar.MONTH));
		dayWv.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
		// The hour and minute wheels start at 0, so index equals value; they are positioned even
		// when hidden.
		hourWv.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
		minsWv.setCurrentItem(c.get(Calendar.MINUTE));
		hourWv.setVisibility(this.hasTime ? View.VISIBLE : View.GONE);
		minsWv.setVisibility(this.hasTime ? View.VISIBLE : View.GONE);

		// 年、月变化时，日的个数随之变为该月的天数
		OnWheelChangedListener daysOfMonth = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int max = new GregorianCalendar(START_YEAR + yearWv.getCurrentItem(), monthWv.getCurrentItem(), 1)
						.getActualMaximum(Calendar.DAY_OF_MONTH);
				// Replacing the adapter keeps the day index. Day 31 (index 30) moved into a 30-day
				// month gives max 30, so the index becomes 29, which is day 30.
				dayWv.setAdapter(new NumericWheelAdapter(1, max, "%02d"));
				if (dayWv.getCurrentItem() >= max) {
					dayWv.setCurrentItem(max - 1);
				}
			}
		};
		// The listener is attached after the initial positions are set, so positioning does not
		// rebuild the day adapter already sized from c.
		yearWv.addChangingListener(daysOfMonth);
		monthWv.addChangingListener(daysOfMonth);

		dialog = new Dialog(context);
		dialog.setTitle(title);
		dialog.setContentView(view);
		dialog.show();
		return view;
	}

	private WheelView wheel(View parent, int id, WheelAdapter adapter, String label) {
		WheelView wv = (WheelView) parent.findViewById(id);
		wv.setAdapter(adapter);
		wv.setLabel(label);
		// Every wheel except the year wraps round.
		wv.setCyclic(id != R.id.year);
		return wv;
	}

	/**
	 * 滚轮当前所指的日期（与时间）。
	 */
	public Calendar getCalendar() {
		// Without time, hour and minute are 0 even though the hidden wheels still hold values.
		return new GregorianCalendar(START_YEAR + yearWv.getCurrentItem(), monthWv.getCurrentItem(), dayWv.getCurrentItem() + 1,
				hasTime ? hourWv.getCurrentItem() : 0, hasTime ? minsWv.getCurrentItem() : 0);
	}

	/**
	 * 所选日期，"yyyy-MM-dd"；hasTime 时为 "yyyy-MM-dd HH:mm"。
	 */
	public String getDateTime() {
		return new SimpleDateFormat(hasTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").format(getCalendar().getTime());
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
