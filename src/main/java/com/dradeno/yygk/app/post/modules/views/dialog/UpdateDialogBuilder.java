/*
 * Builds and shows an update dialog: the remark text becomes one row per semicolon-separated item,
 * and pressing submit swaps the content for a progress bar and starts DownloadUtil with this
 * class's listener. The listener moves the bar and dismisses the dialog on success or failure;
 * cancel dismisses it too. setCancleAble must be called before show, which reads the flag when
 * creating the dialog, and hidden does nothing until show has built the dialog.
 */
package com.dradeno.yygk.app.post.modules.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.utils.DownloadUtil;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.DialogBuilder;

public class UpdateDialogBuilder {
    private Context context;
    private Dialog proDia;
    private TextView contentTv;
    private Boolean isCancle = false;
    private ProgressBar loadingPrg;
    private String remark;
    private String str_submit;
    private String str_cancle;
    private LayoutInflater inflater;
    private String apkUrl;
    private String newVersionName;

    /**
     * Keeps the texts and URL for show; calling getSystemService here requires a non-null context.
     */
    public UpdateDialogBuilder(Context context, String apkUrl, String remark, String newVersionName,
                               String str_submit, String str_cancle) {
        this.context = context;
        this.remark = remark;
        this.str_submit = str_submit;
        this.str_cancle = str_cancle;
        this.newVersionName = newVersionName;
        this.apkUrl = apkUrl;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCancleAble(Boolean isCancle) {
        this.isCancle = isCancle;
    }

    @SuppressWarnings("deprecation")
    public void show() {
        // With a null context nothing is built, so proDia stays null and hidden does nothing.
        if (context != null) {
            final View v = inflater.inflate(R.layout.update_dialog, null);
            proDia = DialogBuilder.createDialogByView(context, v, isCancle);
            proDia.show();
            // 获取屏幕宽高
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            // The dialog frame is four fifths of the screen width with integer division: 1080
            // pixels gives 864.
            int w = widthPixels * 4 / 5;

            FrameLayout framedialog = (FrameLayout) v.findViewById(R.id.framedialog);
            framedialog.setLayoutParams(new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT));

            final TextView tv_header = (TextView) v.findViewById(R.id.tv_header);
            tv_header.setText("新版本 " + newVersionName);

            // 更新内容列表
            final LinearLayout lay_content = (LinearLayout) v.findViewById(R.id.lay_content);

            final LinearLayout updateRemarkLay = (LinearLayout) v.findViewById(R.id.lay_update_remark);
            final LinearLayout layout = (LinearLayout) v.findViewById(R.id.lay_bottom);
            final Button bottomOK = (Button) v.findViewById(R.id.btn_submit);

            loadingPrg = (ProgressBar) v.findViewById(R.id.progressBar_dowload);
            // Max 100 with a determinate bar means a progress value of 50 fills half of it.
            loadingPrg.setMax(100);
            loadingPrg.setIndeterminate(false);

            // 初始化解析数据
            if (remark.contains(";")) {
                // remark must be non-null. String.split drops trailing empty pieces, so "a;b;"
                // gives two rows while "a;;b" gives three with an empty middle row; text without a
                // semicolon becomes a single row.
                String[] s = remark.split(";");
                for (int i = 0; i < s.length; i++) {
                    View view = inflater.inflate(R.layout.update_content_item, null);
                    TextView contentTv = (TextView) view.findViewById(R.id.tv_content);
                    contentTv.setText(s[i]);
                    lay_content.addView(view);
                }
            } else {
                View view = inflater.inflate(R.layout.update_content_item, null);
                TextView contentTv = (TextView) view.findViewById(R.id.tv_content);
                contentTv.setText(remark);
                lay_content.addView(view);
            }

            Button submitBtn = (Button) v.findViewById(R.id.btn_submit);
            submitBtn.setText(str_submit);
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateRemarkLay.setVisibility(View.GONE);
                    // bottomOK and submitBtn come from the same btn_submit id, so this hides the
                    // pressed button itself, which keeps a second download from being started.
                    bottomOK.setVisibility(View.GONE);
                    loadingPrg.setVisibility(View.VISIBLE);
                    tv_header.setText("正在下载新版本...");
                    //开始下载
                    DownloadUtil util = new DownloadUtil(context);
                    util.download(apkUrl, downloadListner);
                }
            });

            Button cancleBtn = (Button) v.findViewById(R.id.btn_cancle);
            cancleBtn.setText(str_cancle);
            cancleBtn
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UpdateDialogBuilder.this.hidden();
                        }
                    });
        }
    }

    /**
     * The field initializer runs at construction, so the listener exists before any download
     * starts; it uses this builder's loadingPrg and context.
     */
    private DownloadUtil.DownloadListner downloadListner = new DownloadUtil.DownloadListner() {
        @Override
        public void download_ok() {
            hidden();
        }

        @Override
        public void download_error() {
            hidden();
            ToastUtils.show(context, "apk下载失败", Toast.LENGTH_LONG);
        }

        @Override
        public void setDownloadProgress(int progress) {
            // loadingPrg is assigned only in show, so the check keeps an earlier progress callback
            // from failing.
            if (loadingPrg != null) {
                loadingPrg.setProgress(progress);
            }
        }
    };

    public void hidden() {
        if (proDia != null) {
            proDia.dismiss();
        }
    }

    public TextView getContentTv() {
        return contentTv;
    }

}
