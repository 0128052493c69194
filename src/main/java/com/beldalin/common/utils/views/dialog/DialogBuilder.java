/*
 * Wraps a given view in a Dialog styled with the resource named dialog1, sets whether the back key
 * cancels it, and makes the view fill the dialog. Showing the dialog is left to the caller.
 */
package com.beldalin.common.utils.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.beldalin.common.utils.views.ResourceIdUtil;

public class DialogBuilder {
	/**
	 * 通过view创建一个dialog
	 * @param context
	 * @param v
	 * @param isCancle		是否可以取消
	 * @return
	 */
	public static Dialog createDialogByView(Context context ,View v,boolean isCancle){
		Dialog loadingDialog = new Dialog(context,ResourceIdUtil.getResourceIdByCode(context, "style", "dialog1"));// 创建自定义样式dialog
		loadingDialog.setCancelable(isCancle);// 是否可以用“返回键”取消
		loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		return loadingDialog;
	}
	
	
	
}
