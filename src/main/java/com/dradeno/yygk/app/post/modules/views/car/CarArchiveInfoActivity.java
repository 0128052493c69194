/*
 * Shows one vehicle's archive record in two tabs, driving licence details and basic information,
 * each with photos that open a full-screen pager when tapped. onCreate inflates the layout,
 * registers the activity with ActivityManager, and then initViews reads carId from the intent and
 * the token from UserMsgSharedPreference before asking CarArchivePresenter to fetch. The view
 * interface exposes both values through getCarCode and getToken. When a CarArchiveBean arrives,
 * setBean fills the text fields, loads images through xUtils, attaches viewer click handlers and
 * returns the screen to the licence tab. The radio group switches tabs by comparing the checked
 * button's label with the licence tab string.
 */
package com.dradeno.yygk.app.post.modules.views.car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.modules.model.bean.CarArchiveBean;
import com.dradeno.yygk.app.post.modules.presenter.car.CarArchivePresenter;
import com.dradeno.yygk.app.post.utils.E6Log;
import com.beldalin.common.utils.string.StringUtil;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;
import com.beldalin.common.utils.views.image.ViewPagerActivity;

import java.util.ArrayList;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Acts as the ICarArchiveView for CarArchivePresenter: the presenter gets its context, token and
 * car code from here and reports back through the dialog, toast and setBean callbacks.
 */
public class CarArchiveInfoActivity extends FinalActivity implements
		ICarArchiveView, View.OnClickListener {

	private static final String TAG = "CarArchiveInfoActivity";

	private UserMsgSharedPreference userMsg;
	private String token = "";
	/**
	 * loadingDialog is created on the first showProgressDialog call and then reused, so a
	 * different message passed on a later call is not shown.
	 */
	private Dialog prodia, loadingDialog;
	private long firstime = 0;
	private CarArchivePresenter cPresenter;
	/**
	 * Holds the "carId" intent extra; getStringExtra returns null when the extra is absent, which
	 * replaces this "" default.
	 */
	private String carId = "";

	private String bcdh = "";
	@ViewInject(id = R.id.tv_title)
	private TextView titleTv;
	@ViewInject(id = R.id.btn_back)
	private Button btn_back;
	@ViewInject(id = R.id.rg_main)
	private RadioGroup rg_main;// 主导航
	@ViewInject(id = R.id.lay_xsz_image)
	private LinearLayout lay_xsz_image;// 行驶证图片展示区域
	@ViewInject(id = R.id.lay_jcxx_image)
	private LinearLayout lay_jcxx_image;// 基础信息图片展示区域

	@ViewInject(id = R.id.lay_xszxx)
	private LinearLayout lay_xszxx;// 行驶证详情

	@ViewInject(id = R.id.lay_jcxx)
	private LinearLayout lay_jcxx;// 基础信息详情

	@ViewInject(id = R.id.tv_cph)
	private TextView tv_cph;// 车牌号
	@ViewInject(id = R.id.tv_carId)
	private TextView tv_carId;// 车辆ID
	@ViewInject(id = R.id.tv_cllx)
	private TextView tv_cllx;// 车辆类型
	@ViewInject(id = R.id.tv_clys)
	private TextView tv_clys;// 车辆颜色
	@ViewInject(id = R.id.tv_ljlc)
	private TextView tv_ljlc;
	@ViewInject(id = R.id.tv_clggxh)
	private TextView tv_clggxh;
	@ViewInject(id = R.id.tv_clssdw)
	private TextView tv_clssdw;// 车辆所属单位
	@ViewInject(id = R.id.tv_edzzl)
	private TextView tv_edzzl;// 额定载人/载重量（t）
	@ViewInject(id = R.id.tv_qyzzl)
	private TextView tv_qyzzl;// 牵引总质量/准牵引总质量
	@ViewInject(id = R.id.tv_hxc)
	private TextView tv_hxc;// 车厢轮廓尺寸-长
	@ViewInject(id = R.id.tv_hxk)
	private TextView tv_hxk;// 车厢轮廓尺寸-宽
	@ViewInject(id = R.id.tv_hxg)
	private TextView tv_hxg;// 车厢轮廓尺寸-高
	@ViewInject(id = R.id.tv_wkc)
	private TextView tv_wkc;// 外廓尺寸-长
	@ViewInject(id = R.id.tv_wkk)
	private TextView tv_wkk;// 外廓尺寸-宽
	@ViewInject(id = R.id.tv_wkg)
	private TextView tv_wkg;// 外廓尺寸-高
	@ViewInject(id = R.id.tv_yzcx)
	private TextView tv_yzcx;
	@ViewInject(id = R.id.tv_clzt)
	private TextView tv_clzt;// 车辆状态
	@ViewInject(id = R.id.tv_clytdl)
	private TextView tv_clytdl;
	@ViewInject(id = R.id.tv_clytxl)
	private TextView tv_clytxl;
	@ViewInject(id = R.id.tv_dw)
	private TextView tv_dw;
	@ViewInject(id = R.id.tv_rj)
	private TextView tv_rj;
	@ViewInject(id = R.id.tv_ssdw)
	private TextView tv_ssdw;
	@ViewInject(id = R.id.tv_shzt)
	private TextView tv_shzt;
	@ViewInject(id = R.id.tv_sydw)
	private TextView tv_sydw;
	@ViewInject(id = R.id.tv_jbxxLine)
	private TextView tv_jbxxLine;
	@ViewInject(id = R.id.tv_xszLine)
	private TextView tv_xszLine;
	@ViewInject(id = R.id.imageView1)
	private ImageView imageView1;// 基础信息照片1
	@ViewInject(id = R.id.imageView2)
	private ImageView imageView2;// 基础信息照片2
	@ViewInject(id = R.id.imageView3)
	private ImageView imageView3;// 基础信息照片3
	@ViewInject(id = R.id.imageView4)
	private ImageView imageView4;// 基础信息照片4
	@ViewInject(id = R.id.imageView01)
	private ImageView imageView01;// 行驶证照片正面
	@ViewInject(id = R.id.imageView02)
	private ImageView imageView02;// 行驶证照片反面

	/**
	 * Hold the two tab labels read from resources, so the tab listener can tell which radio button
	 * was checked by its text alone.
	 */
	private String xszStr = "";
	private String jcxxStr = "";

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly and reports the key as not consumed; every other key
		// goes to the default handling.
		boolean click_flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 返回键
			finish();
			click_flag = false;
			break;
		default:
			click_flag = super.onKeyDown(keyCode, event);
			break;
		}
		return click_flag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		E6Log.printi(TAG, "onCreate");
		setContentView(R.layout.activity_car_archive);
		ActivityManager.getScreenManager().pushActivity(this);
		// Must follow setContentView: FinalActivity binds the @ViewInject fields there, so they
		// would still be null before it.
		initViews();
	}

	public void initViews() {
		titleTv.setText(getResources().getString(R.string.str_clda));
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(this);
		carId = getIntent().getStringExtra("carId");
		userMsg = new UserMsgSharedPreference(this);
		// The token is read once here; getToken keeps returning this value for the life of the
		// activity.
		token = userMsg.getUb().getToken();
		cPresenter = new CarArchivePresenter(this);
		// Runs only after carId and token are assigned, since getCarCode and getToken simply
		// return those fields.
		cPresenter.getCarArchiveData();

		xszStr = getResources().getString(R.string.str_xszxx);
		jcxxStr = getResources().getString(R.string.str_jcxx);

		// 切换行驶证与基础信息
		rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				RadioButton radioButton = (RadioButton) findViewById(checkedId);
				String radioTextStr = radioButton.getText().toString();
				// Any label other than the licence string, such as the basic information one,
				// takes the else branch and shows lay_jcxx.
				if (radioTextStr.equals(xszStr)) {// 选中行驶证信息
					lay_xszxx.setVisibility(View.VISIBLE);
					lay_jcxx.setVisibility(View.GONE);
				} else {
					lay_jcxx.setVisibility(View.VISIBLE);
					lay_xszxx.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener; the image views get their own
		// handlers from displayBigPhoto.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}

	}

	@Override
	public void showProgressDialog(String msg) {
		// Builds the dialog with the first message given and keeps it for later calls.
		if (loadingDialog == null) {
			loadingDialog = ProgressLoadingDialog.createLoadingDialog(this,
					msg, true);
		}
		loadingDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		// dismiss lets the window go; showProgressDialog shows the same dialog again.
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	@Override
	public void showLongToast(String msg) {
		ToastUtils.show(this, msg, Toast.LENGTH_LONG);
	}

	@Override
	public void showShortToast(String msg) {
		ToastUtils.show(this, msg, Toast.LENGTH_SHORT);
	}

	@Override
	public Context getViewContext() {

		return this;
	}

	@Override
	public void setBean(CarArchiveBean bean) {
		// Copies each getter straight into its TextView with no formatting or unit conversion.
		tv_cph.setText(bean.getCarName());
		tv_carId.setText(bean.getCarId());
		tv_clys.setText(bean.getCarColor());
		tv_clggxh.setText(bean.getClggxh());
		tv_cllx.setText(bean.getCarType());
		tv_clssdw.setText(bean.getClssdw());
		tv_edzzl.setText(bean.getEdzzl());
		tv_qyzzl.setText(bean.getQyzzl());
		tv_hxc.setText(bean.getHxc());
		tv_hxk.setText(bean.getHxk());
		tv_hxg.setText(bean.getHxg());
		tv_wkc.setText(bean.getCwkc());
		tv_wkk.setText(bean.getCwkk());
		tv_wkg.setText(bean.getCwkg());
		tv_yzcx.setText(bean.getYzcx());
		tv_clzt.setText(bean.getClzt());
		tv_clytdl.setText(bean.getClytdl());
		tv_clytxl.setText(bean.getClytxl());
		tv_dw.setText(bean.getDw());
		tv_rj.setText(bean.getRj());
		tv_ssdw.setText(bean.getSsdw());
		tv_sydw.setText(bean.getSydw());
		tv_shzt.setText(bean.getShzt());
		tv_ljlc.setText(bean.getLjlc());
		// Collects licence photo paths in front-then-back order, so the front photo is at index 0
		// whenever it is present.
		ArrayList<String> picUrls = new ArrayList<String>();
		// 行驶证照片
		if (StringUtil.isNull(bean.getPicXszZPath())
				&& StringUtil.isNull(bean.getPicXszFPath())) {
			// 两个地址都为空则隐藏图片区域
			lay_xsz_image.setVisibility(View.GONE);
		}
		if (!"".equals(bean.getPicXszZPath())) {
			display(imageView01, bean.getPicXszZPath());
			picUrls.add(bean.getPicXszZPath());
		}
		if (!"".equals(bean.getPicXszFPath())) {
			display(imageView02, bean.getPicXszFPath());
			picUrls.add(bean.getPicXszFPath());
		}
		// Both licence images get a viewer click handler even when a path was skipped. The front
		// opens at 0 and the back at the last place of picUrls, 0 when it is the only one.
		displayBigPhoto(imageView01, 0, picUrls);
		displayBigPhoto(imageView02, picUrls.size() - 1, picUrls);
		// 基础信息照片
		String picUrlsStr = "";
		// Joins every non-empty photo path, in slot order, with ",". When isHasPic is false,
		// picUrlsStr stays "".
		if (bean.isHasPic() == false) {
			lay_jcxx_image.setVisibility(View.GONE);
		} else {
			lay_jcxx_image.setVisibility(View.VISIBLE);
			// The array fixes slot order 1 to 4 for the join below.
			for (String path : new String[] { bean.getPicGgwPath1(), bean.getPicGgwPath2(),
					bean.getPicGgwPath3(), bean.getPicGgwPath4() }) {
				if (!"".equals(path)) {
					// For example, paths "a", "", "c", "d" produce "a,c,d", which displayPhoto
					// splits into three entries and shows in imageView1 to imageView3.
					picUrlsStr = "".equals(picUrlsStr) ? path : picUrlsStr + "," + path;
				}
			}
		}
		displayPhoto(picUrlsStr);
		// Resets the view and its radio button to the licence tab after data arrives.
		rg_main.check(R.id.rd_xszxx);
		// Set directly as well, because RadioGroup.check does not notify the listener when
		// rd_xszxx is already the checked button.
		lay_xszxx.setVisibility(View.VISIBLE);
		lay_jcxx.setVisibility(View.GONE);
	}

	@Override
	public String getToken() {
		return token;
	}

	private void displayPhoto(String picUrls) {
		// Splitting "" yields one empty element, so an empty picUrls takes case 1 with an empty
		// path.
		String[] picStrs = picUrls.split(",");
		final int len = picStrs.length;
		// The entry count decides how many of the four slots are bound, filled from imageView1
		// onward. Slots past the count are left as they are and get no viewer handler. A count
		// above four matches no case, so nothing is bound.
		switch (len) {
		case 1:
			display(imageView1, picStrs[0]);
			ArrayList<String> picLists1 = new ArrayList<String>();
			picLists1.add(picStrs[0]);
			displayBigPhoto(imageView1, 0, picLists1);
			break;
		case 2:
			display(imageView1, picStrs[0]);
			display(imageView2, picStrs[1]);
			ArrayList<String> picLists2 = new ArrayList<String>();
			picLists2.add(picStrs[0]);
			picLists2.add(picStrs[1]);
			displayBigPhoto(imageView1, 0, picLists2);
			displayBigPhoto(imageView2, 1, picLists2);
			break;
		case 3:
			display(imageView1, picStrs[0]);
			display(imageView2, picStrs[1]);
			display(imageView3, picStrs[2]);
			ArrayList<String> picLists3 = new ArrayList<String>();
			picLists3.add(picStrs[0]);
			picLists3.add(picStrs[1]);
			picLists3.add(picStrs[2]);
			displayBigPhoto(imageView1, 0, picLists3);
			displayBigPhoto(imageView2, 1, picLists3);
			displayBigPhoto(imageView3, 2, picLists3);
			break;
		case 4:
			display(imageView1, picStrs[0]);
			display(imageView2, picStrs[1]);
			display(imageView3, picStrs[2]);
			display(imageView4, picStrs[3]);
			ArrayList<String> picLists4 = new ArrayList<String>();
			picLists4.add(picStrs[0]);
			picLists4.add(picStrs[1]);
			picLists4.add(picStrs[2]);
			picLists4.add(picStrs[3]);
			displayBigPhoto(imageView1, 0, picLists4);
			displayBigPhoto(imageView2, 1, picLists4);
			displayBigPhoto(imageView3, 2, picLists4);
			displayBigPhoto(imageView4, 3, picLists4);
			break;

		default:
			break;
		}
	}

	/**
	 * 图片加载的封装
	 * 
	 * @param imageView
	 * @param iconUrl
	 */
	public void display(ImageView imageView, String iconUrl) {
		// GIFs are kept animated, images are center-cropped, and img_default is shown both while
		// loading and when loading fails.
		org.xutils.image.ImageOptions imageOptions = new org.xutils.image.ImageOptions.Builder()
				.setIgnoreGif(false)
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setFailureDrawableId(R.drawable.img_default)
				.setLoadingDrawableId(R.drawable.img_default).build();

		// xUtils loads the image for this URL and binds it to imageView using the options above.
		x.image().bind(imageView, iconUrl, imageOptions);
	}

	/**
	 * Opens ViewPagerActivity with the whole list and the starting index. The list and index are
	 * captured now, so a later call on the same view replaces the handler.
	 */
	public void displayBigPhoto(ImageView imageView, final int position,
			final ArrayList<String> picUrls) {
		// Each click builds a new Intent from the captured list and index.
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CarArchiveInfoActivity.this,
						ViewPagerActivity.class);
				// The full list and the start index go under the keys "picUrls" and "position", so
				// the pager can swipe through every photo in the group.
				intent.putStringArrayListExtra("picUrls", picUrls);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});

	}

	/**
	 * These lifecycle overrides only delegate to the superclass.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public String getCarCode() {
		return carId;
	}

}
