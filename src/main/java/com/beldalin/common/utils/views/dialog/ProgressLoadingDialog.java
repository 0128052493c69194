/*
 * Builds a loading dialog from the loading_dialog layout. The image view runs the
 * progress_loading_animation and the text view shows msg. The dialog uses the style named dialog,
 * with back-key cancel set by isCancle, and it is returned unshown.
 */
package com.beldalin.common.utils.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.common.utils.views.ResourceIdUtil;

public class ProgressLoadingDialog {
	public static Dialog createLoadingDialog(Context context, String msg ,boolean isCancle) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(ResourceIdUtil.getResourceIdByCode(context, "layout", "loading_dialog"), null);// 得到加载view
		// The view with id dialog_view, not the inflated root, becomes the dialog content.
		LinearLayout layout = (LinearLayout) v.findViewById(ResourceIdUtil.getResourceIdByCode(context, "id", "dialog_view"));// 加载布局
		// 显示加载动画的ImageView
		ImageView spaceshipImage = (ImageView) v.findViewById(ResourceIdUtil.getResourceIdByCode(context, "id", "img_load"));
		TextView tipTextView = (TextView) v.findViewById(ResourceIdUtil.getResourceIdByCode(
				context, "id", "tipTextView"));// 提示文字
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, ResourceIdUtil.getResourceIdByCode(context, "anim", "progress_loading_animation"));
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息
		// The animation is started at build time, so the caller only has to call show() on the
		// returned dialog.
		Dialog loadingDialog = new Dialog(context,ResourceIdUtil.getResourceIdByCode(context, "style", "dialog"));// 创建自定义样式dialog
		loadingDialog.setCancelable(isCancle);// 是否可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		return loadingDialog;

	}

}
