/*
 * Builds a two-button confirm dialog whose layout, ids and default button texts are looked up by
 * name through ResourceIdUtil. The constructors store the title, content and button texts, and
 * setCancleAble and the listener setters configure the dialog. show() inflates the layout, wraps
 * it with DialogBuilder and wires the buttons; hidden() dismisses it. isCancle is read when show()
 * runs, but listeners are read at click time and can be set after show().
 */
package com.beldalin.common.utils.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.common.utils.views.ResourceIdUtil;

public class CommonAlertDialog {
	private Activity activity;
	private Dialog dialog;
	private String str_submit, str_cancle, content, title;
	/**
	 * The back key can cancel the dialog unless setCancleAble(false) is called before show().
	 */
	private Boolean isCancle = true;
	private OnSubmitClickListener onSubmitClickListener;
	/**
	 * This stays null until show() has run with a non-null activity.
	 */
	private TextView contentTv;// 内容textview
	private OnCancleClickListener onCancleClickListener;

	public CommonAlertDialog(Activity activity, String title, String content) {
		this.activity = activity;
		this.content = content;
		// The default button texts come from the str_btn_confirm and str_btn_cancle string
		// resources.
		str_submit = activity.getResources().getString(
				ResourceIdUtil.getResourceIdByCode(activity, "string", "str_btn_confirm"));
		str_cancle = activity.getResources().getString(
				ResourceIdUtil.getResourceIdByCode(activity, "string", "str_btn_cancle"));
		this.title = title;
	}

	public CommonAlertDialog(Activity activity, String title, String content,
			String str_submit, String str_cancle) {
		this.activity = activity;
		this.content = content;
		this.str_submit = str_submit;
		this.str_cancle = str_cancle;
		this.title = title;
	}

	public void setCancleAble(Boolean isCancle) {
		this.isCancle = isCancle;
	}

	public void show() {
		// With a null activity, show() does nothing and dialog stays unset.
		if (activity != null) {
			View v = activity.getLayoutInflater().inflate(
					ResourceIdUtil.getResourceIdByCode(activity, "layout", "common_alert_dialog"), null);
			// Each call builds a new Dialog and replaces the field, so hidden() dismisses only the
			// latest one.
			dialog = DialogBuilder.createDialogByView(activity, v, isCancle);
			dialog.show();
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int widthPixels = dm.widthPixels;
			int heightPixels = dm.heightPixels;
			int dialogHeight = heightPixels / 4 + 10;
			int dialogMargin = heightPixels / 8;
			// The frame is four fifths of the screen width, so a 1080-pixel-wide screen gives 864;
			// its height fills the parent.
			int w = widthPixels * 4 / 5;
			FrameLayout framedialog = (FrameLayout) v.findViewById(ResourceIdUtil.getResourceIdByCode(
					activity, "id", "framedialog"));
			FrameLayout.LayoutParams frameparams = new FrameLayout.LayoutParams(
					w, FrameLayout.LayoutParams.MATCH_PARENT);
			framedialog.setLayoutParams(frameparams);
			TextView tv_header = (TextView) v.findViewById(ResourceIdUtil.getResourceIdByCode(
					activity, "id", "tv_header"));
			tv_header.setText(title);
			contentTv = (TextView) v.findViewById(ResourceIdUtil.getResourceIdByCode(
					activity, "id", "tv_content"));
			contentTv.setText(content);

			Button submitBtn = (Button) v.findViewById(ResourceIdUtil.getResourceIdByCode(
					activity, "id", "btn_submit"));
			submitBtn.setText(str_submit);
			submitBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the listener runs, and it is dismissed even
					// when no listener is set.
					hidden();
					if (onSubmitClickListener != null)
						onSubmitClickListener.onSubmitClick();
				}
			});

			Button cancleBtn = (Button) v.findViewById(ResourceIdUtil.getResourceIdByCode(
					activity, "id", "btn_cancle"));
			cancleBtn.setText(str_cancle);
			cancleBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					hidden();
					if (onCancleClickListener != null)

					onCancleClickListener.onCancleClick();
				}
			});

		}
	}

	/**
	 * This does nothing until show() has created a dialog.
	 */
	public void hidden() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Lets callers change the content text after show(); it returns null before then.
	 */
	public TextView getContentTv() {
		return contentTv;
	}

	public OnSubmitClickListener getOnSubmitClickListener() {
		return onSubmitClickListener;
	}

	public void setOnSubmitClickListener(
			OnSubmitClickListener onSubmitClickListener) {
		this.onSubmitClickListener = onSubmitClickListener;
	}

	public OnCancleClickListener getOnCancleClickListener() {
		return onCancleClickListener;
	}

	public void setOnCancleClickListener(
			OnCancleClickListener onCancleClickListener) {
		this.onCancleClickListener = onCancleClickListener;
	}

	public interface OnSubmitClickListener {
		public void onSubmitClick();
	}

	public interface OnCancleClickListener {
		public void onCancleClick();
	}
}
