/*
 * Shows one vehicle's latest position on an AMap 2D map and refreshes it on its own. initViews
 * reads the intent extras and asks CarCurrentLocationInfoPresenter for data. The reply arrives in
 * setBean, which fills the text views, redraws the map, starts a reverse-geocode lookup for the
 * address and schedules a one-shot Timer. When that timer fires, TimerLocation posts message 1 to
 * the Handler, which asks the presenter again, so each reply schedules the next refresh. A
 * checkbox overlays a planned route that CarMonitorPresenter fetches once and planLinesLst caches;
 * onPause cancels the pending refresh and onResume requests a new one.
 */
package com.dradeno.yygk.app.post.modules.views.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.application.MyApplication;
import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.application.VideoCoreService;
import com.dradeno.yygk.app.post.modules.model.bean.CarCurrentLocationInfoBean;
import com.dradeno.yygk.app.post.modules.model.bean.HisBean;
import com.dradeno.yygk.app.post.modules.presenter.car.CarCurrentLocationInfoPresenter;
import com.dradeno.yygk.app.post.modules.presenter.history.CarMonitorPresenter;
import com.dradeno.yygk.app.post.modules.views.history.CarHistoryActivity;
import com.dradeno.yygk.app.post.modules.views.history.ICarMonitorView;
import com.dradeno.yygk.app.post.modules.views.video.video.VideoPlayActivity;
import com.dradeno.yygk.app.post.utils.E6Log;
import com.beldalin.common.utils.string.StringUtil;
import com.beldalin.common.utils.time.TimeBean;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.CommonAlertDialog;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 车辆先时位置页面
 *
 */
public class CarCurrentLocationActivity extends FinalActivity implements ICarCurrentLocationInfoView,ICarMonitorView, View.OnClickListener {
	private static final String TAG = "CarCurrentLocationActivity";

	/**
	 * Delay in milliseconds before the location is requested again: 60000 ms is one minute. It is
	 * used as a single delay with Timer.schedule, not as a repeat period, so each refresh depends
	 * on setBean scheduling the next one.
	 */
	private static final long MAX_TIME_LOCATION = 60000;

	
	@ViewInject(id = R.id.btn_back)private Button btn_back;
	@ViewInject(id = R.id.tv_title)private TextView titleTv;
	@ViewInject(id = R.id.tv_carId)private TextView tv_carId;
	@ViewInject(id = R.id.tv_rwzt)private TextView tv_rwzt;
	@ViewInject(id = R.id.tv_zxyl)private TextView tv_zxyl;
	@ViewInject(id = R.id.tv_cph)private TextView tv_cph;
	@ViewInject(id = R.id.tv_sd)private TextView tv_sd;
	@ViewInject(id = R.id.tv_address)private TextView tv_address;
	@ViewInject(id = R.id.tv_searchAddress)private TextView tv_searchAddress;
	@ViewInject(id = R.id.et_inputAddress)private EditText  et_inputAddress;
	@ViewInject(id = R.id.radio_clda)private Button radio_clda;
	@ViewInject(id = R.id.radio_dwzz)private Button radio_dwzz;
	@ViewInject(id = R.id.radio_jsgz)private Button radio_jsgz;
	@ViewInject(id = R.id.radio_gjhf)private Button radio_gjhf;
	@ViewInject(id = R.id.btn_video)private ImageButton videoBtn;
	@ViewInject(id = R.id.btn_road_status)private ImageButton roadStsBtn;
	
	@ViewInject(id = R.id.lay_car_detail)private LinearLayout lay_car_detail;
	
	/**
	 * Created lazily by showProgressDialog and reused afterwards, so the message passed on the
	 * first call is the text shown on every later call.
	 */
	private Dialog loadingDialog;
	
	private Dialog prodia;
	private String token = "";
	private CarCurrentLocationInfoPresenter cPresenter;
	private MyApplication application;
	private int widthPixels;//屏幕宽度像素值
	private int heightPixels;//屏幕高度像素值
	private long firstime = 0;
	private final int OCR_REGNAME = 0x1001;
	private UserMsgSharedPreference userMsg;	
	
	private MapView mMapView = null;	
	private AMap aMap;
	
	/**
	 * Set by setBean once a location has been drawn; onResume treats a non-null value as proof
	 * that there is a location worth refreshing.
	 */
	Marker carPositionMark = null;
	
	private CheckBox showPlanRouteChk;
	private String startTime;
	private String endTime;
	
	/**
	 * Fed by setBean and passed to CarNodeTrackActivity; it stays empty until the first reply.
	 */
	private String bcdh = "";
	private String carId = "";
	private String carName = "" ;
	private String carData = "";
	/**
	 * Copied from the bean in setBean and handed unchanged to CarLocationDetailActivity.
	 */
	private String carLocationStr = "";
	
	private String type = "1";
	private String spxlh  = "";
	
	private CarCurrentLocationInfoBean carInfoBean;
	/**
	 * Route line and its two markers are null whenever nothing is on the map; setBean nulls them
	 * after aMap.clear() so the checkbox handler knows to redraw.
	 */
	private Polyline planRouteLine = null;
	private Marker planStartMark = null;
	private Marker planEndMark = null;
	/**
	 * First point of the plan route, used to centre the map again when a hidden route is shown.
	 */
	private LatLng clatLng = null;
	private boolean isShowRoadSts = false;
	/**
	 * Cached route points that survive map clears, so the route is requested from the server at
	 * most once while it stays non-empty.
	 */
	private List<LatLng> planLinesLst = null;
	
	/**
	 * Non-null means a refresh is pending; setBean replaces it, and onPause and onDestroy cancel
	 * it.
	 */
	private Timer mTimer;
	private TimerLocation mTimerLocation;
	
	
	/**
	 * The back key closes the screen here directly; every other key goes to the default handling
	 * and returns its result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean exitFlag = true;
		// 点击的是返回键
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			exitFlag = false;
		} else {
			exitFlag = super.onKeyDown(keyCode, event);
		}
		return exitFlag;
	}


	/**
	 * The AMap MapView needs its lifecycle calls forwarded, so onCreate receives
	 * savedInstanceState here and onResume, onPause and onDestroy are forwarded below. The
	 * built-in zoom buttons are turned off.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        E6Log.printi(TAG, "onCreate");
        
        setContentView(R.layout.activity_car_current_location);
        ActivityManager.getScreenManager().pushActivity(CarCurrentLocationActivity.this);        
        
        initViews();
        
        mMapView = (MapView) findViewById(R.id.map_car_location);        
        mMapView.onCreate(savedInstanceState);
        if(aMap == null) {
        	aMap = mMapView.getMap();        	
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }


	/**
	 * Reads the token from the stored user data for getToken, wires the click listeners and sends
	 * the first location request.
	 */
	public void initViews() {
		titleTv.setText(getResources().getString(R.string.str_clxslj));
		btn_back.setVisibility(View.VISIBLE);
		userMsg = new UserMsgSharedPreference(this);
		token = userMsg.getUb().getToken();
		
		tv_searchAddress.setOnClickListener(this);
				
		radio_clda.setOnClickListener(this);
		radio_dwzz.setOnClickListener(this);
		radio_jsgz.setOnClickListener(this);
		radio_gjhf.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		lay_car_detail.setOnClickListener(this);
		
		cPresenter = new CarCurrentLocationInfoPresenter(this);
		
		type = getIntent().getStringExtra("type");
		carName = getIntent().getStringExtra("carName");
		carId = getIntent().getStringExtra("carId");
		carData = getIntent().getStringExtra("carData");
		cPresenter.getCarCurrentLocationData();
		
		showPlanRouteChk = (CheckBox) findViewById(R.id.chk_is_show_plan_route);
		showPlanRouteChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// When the route objects already exist they are only shown again. A null
				// planRouteLine means none is on the map (not yet drawn, or cleared by a refresh),
				// so getPlanRouteData draws it, fetching the points only the first time.
				if (isChecked) {
					if (planRouteLine != null) {
						planRouteLine.setVisible(true);
						if (planStartMark != null) {
							planStartMark.setVisible(true);
						}
						if (planEndMark != null) {
							planEndMark.setVisible(true);
						}
						if (clatLng != null) {
							setMapCenter(clatLng);
						}
					} else {
						showProgressDialog("正在获取数据...");
						getPlanRouteData();
					}
				} else { // hide plan route
					if (planRouteLine != null) {
						planRouteLine.setVisible(false);
						if (planStartMark != null) {
							planStartMark.setVisible(false);
						}
						if (planEndMark != null) {
							planEndMark.setVisible(false);
						}
					}
				}
			}
		});
		
		// Toggles the live traffic layer; isShowRoadSts mirrors the layer's state so the icon
		// matches it.
		roadStsBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isShowRoadSts) { 
					aMap.setTrafficEnabled(false);
					isShowRoadSts = false;
					roadStsBtn.setImageResource(R.drawable.icon_rainway);
				} else {
					aMap.setTrafficEnabled(true);
					isShowRoadSts = true;
					roadStsBtn.setImageResource(R.drawable.icon_rainway_selected);
				}				
			}
		});
		
	}

	
	/**
	 * The video button is not wired here; setBean adds its listener only when the device reports
	 * online.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_searchAddress://跳到高德地图app

				boolean installed = isPkgInstalled("com.autonavi.minimap", CarCurrentLocationActivity.this);
                if (installed) {
    				StringBuilder stringBuffer = new StringBuilder();
    				stringBuffer.append("androidamap://viewMap?");
    				try {
    					stringBuffer.append("sourceApplication=" + URLEncoder.encode("邮政车管家", "utf-8"));
    					stringBuffer.append("&poiname=" + URLEncoder.encode(et_inputAddress.getText().toString(), "utf-8"));
    					stringBuffer.append("&dev=1&style=2");
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    				Intent intent_location = new Intent();
    				intent_location.addCategory(Intent.CATEGORY_DEFAULT);
    				intent_location.setAction(Intent.ACTION_VIEW);
    				intent_location.setData(Uri.parse(stringBuffer.toString()));
    				startActivity(intent_location);
                } else {
                	// The screen metrics read here are stored in fields; density is read but not used.
                	DisplayMetrics dm = new DisplayMetrics();
            		getWindowManager().getDefaultDisplay().getMetrics(dm);
            		widthPixels = dm.widthPixels;
            		heightPixels = dm.heightPixels;
            		float density = dm.density;
                	final CommonAlertDialog builder = new CommonAlertDialog(this,"提示","您未安装高德地图,是否安装?");
                	builder.show();
                	builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

                		@Override
                		public void onSubmitClick() {
                			AMapUtils.getLatestAMapApp(getApplication());
                		}
                	});

            }

			break;
		// Requests the location again; the reply's setBean cancels the old timer and starts a new
		// one.
		case R.id.radio_dwzz://定位追踪 --重新定位
			cPresenter.getCarCurrentLocationData();
			break;
		case R.id.btn_video: // 视频监控
			Intent intent_video = new Intent(CarCurrentLocationActivity.this, VideoPlayActivity.class); 
			intent_video.putExtra("carInfoBean", carInfoBean);
			startActivity(intent_video);
			break;
		case R.id.lay_car_detail: // 详细信息
			Intent intent_detail = new Intent(CarCurrentLocationActivity.this, CarLocationDetailActivity.class); 
			intent_detail.putExtra("carLocationStr", carLocationStr);
			intent_detail.putExtra("address", tv_address.getText().toString());
			startActivity(intent_detail);
			break;
		// The car id is read from the text view, which setBean fills from the bean.
		case R.id.radio_clda:
			Intent intent = new Intent(CarCurrentLocationActivity.this, CarArchiveInfoActivity.class); 
			intent.putExtra("carId", tv_carId.getText().toString());
			startActivity(intent);
			break;
		case R.id.radio_jsgz:
			Intent intent_node = new Intent(CarCurrentLocationActivity.this, CarNodeTrackActivity.class); 
			intent_node.putExtra("bcdh", bcdh);
			startActivity(intent_node);
			break;
		// startTime and endTime come from setBean and are still null if no reply has arrived yet.
		case R.id.radio_gjhf:
			Intent intent_archive = new Intent(CarCurrentLocationActivity.this, CarHistoryActivity.class); 
			intent_archive.putExtra("carId", carId);
			intent_archive.putExtra("startTime", startTime);
			intent_archive.putExtra("endTime", endTime);
			startActivity(intent_archive);
			break;
		default:
			break;
		}
	}

    /**
     * getPackageInfo throws NameNotFoundException for a package that isn't installed, so the catch
     * is what yields false.
     */
    private static boolean isPkgInstalled(String packagename, Activity activity) {
        PackageManager pm = activity.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


	/**
	 * Creates the monitor presenter on first use. Cached points are drawn again without a request;
	 * otherwise the presenter fetches them and answers through setPlanRouteRet. The checkbox
	 * handler has already shown the same reused dialog.
	 */
	@Override
	public void getPlanRouteData() {
		showProgressDialog(this.getViewContext().getString(R.string.str_init_data_ing));
		if(carMonitorPresenter == null) {
			carMonitorPresenter = new CarMonitorPresenter(this);
		}
		if (planLinesLst != null && planLinesLst.size() > 0) {
			setPlanRouteRet(planLinesLst);
		} else {
			carMonitorPresenter.doGetPlanRouteData();
		}		
	}
	
	/**
	 * Caches the points and draws a 15-pixel blue polyline, a start marker at the first point and
	 * an end marker at the last. For three points the markers sit at indexes 0 and 2. The list
	 * must be non-empty, because get(0) throws on an empty list. The map is centred on the first
	 * point.
	 */
	@Override
	public void setPlanRouteRet(List<LatLng> hisLinesLst) {
		planLinesLst = hisLinesLst;
		planRouteLine = aMap.addPolyline((new PolylineOptions()).addAll(planLinesLst)
				.width(15).color(getResources().getColor(R.color.blue)));		
		planStartMark = aMap.addMarker(new MarkerOptions().position(hisLinesLst.get(0))
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mapstart))));
		planEndMark = aMap.addMarker(new MarkerOptions().position(hisLinesLst.get(hisLinesLst.size() - 1))
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mapend))));

		clatLng = hisLinesLst.get(0);
		setMapCenter(clatLng);
	}

	@Override
	public void showProgressDialog(String msg) {
		if(loadingDialog ==null)
			this.loadingDialog = ProgressLoadingDialog.createLoadingDialog(this,msg,true);
		this.loadingDialog.show();
	}

	/**
	 * hide() keeps the dialog object, so showProgressDialog can show it again without building a
	 * new one.
	 */
	@Override
	public void hideProgressDialog() {
		if(null !=loadingDialog && this.loadingDialog.isShowing()){
			this.loadingDialog.hide();
		}
	}

	@Override
	public void showLongToast(String msg) {
		ToastUtils.show(this, msg,Toast.LENGTH_LONG);
	}

	@Override
	public void showShortToast(String msg) {
		ToastUtils.show(this, msg,Toast.LENGTH_SHORT);
	}

	@Override
	public Context getViewContext() {
		return this;
	}

	/**
	 * Updates the fields and views from a fresh location reply. The start time is the first
	 * non-empty value of sjfbsj, then jhfbsj; if both are empty it is the current time minus one
	 * day. The end time is sjsbsj, then jhsbsj, then the current time to the minute. For example,
	 * an empty sjfbsj with a set jhfbsj picks jhfbsj.
	 */
	@Override
	public void setBean(CarCurrentLocationInfoBean bean) {
		carId = bean.getCarId();
		bcdh = bean.getBcdh();
		spxlh = bean.getSpxlh();
		carInfoBean = bean;

		if (!StringUtil.isNull(bean.getSjfbsj())) {
			startTime = bean.getSjfbsj();
		} else if (!StringUtil.isNull(bean.getJhfbsj())) {
			startTime = bean.getJhfbsj();
		} else {
			startTime = TimeBean.addDayFormat(TimeBean.getCurrentDateTime(), -1);
		}

		if (!StringUtil.isNull(bean.getSjsbsj())) {
			endTime = bean.getSjsbsj();
		} else if (!StringUtil.isNull(bean.getJhsbsj())) {
			endTime = bean.getJhsbsj();
		} else {
			endTime = TimeBean.getCurrentDateTimeToMinute();
		}

		carLocationStr = bean.getCarLocationStr();
		tv_rwzt.setText(bean.getRwzt());
		tv_cph.setText(bean.getCarName());
		tv_carId.setText(bean.getCarId());
		tv_zxyl.setText(bean.getZxyl());
		tv_sd.setText(bean.getSpeed() + "km/h");
		// Latitude and longitude arrive as strings; Double.valueOf throws if either is null or not
		// numeric.
		LatLng latLng = new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLon()));
		// Clearing the map also removes any plan route line and markers drawn earlier, so they
		// are drawn again while the box is checked; the map stays centred on the van.
		aMap.clear();
		planRouteLine = null;
		planStartMark = null;
		planEndMark = null;
		if (showPlanRouteChk.isChecked() && planLinesLst != null) {
			setPlanRouteRet(planLinesLst);
		}
		setMapCenter(latLng);
		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(latLng);
		markerOption.title(tv_zxyl.getText().toString());
		markerOption.snippet(tv_cph.getText().toString());
		markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.map_car_location)));
		carPositionMark = aMap.addMarker(markerOption);
		carPositionMark.setSnippet(carPositionMark.getSnippet());
		// The info window shows the title (the tv_zxyl text) and the snippet (the plate number).
		carPositionMark.showInfoWindow();
		getAddressByLatLon(latLng);
		
		// 取消上一次的定时刷新，避免多个定时器同时运行
		if (mTimer != null) {
			mTimer.cancel();
		}
		// A new Timer is needed each time because a cancelled java.util.Timer rejects further
		// schedule calls with IllegalStateException.
		mTimer = new Timer();
		mTimerLocation = new TimerLocation();
    	mTimer.schedule(mTimerLocation, MAX_TIME_LOCATION);

		// 监控?
		mVideoMonitorFlag = (spxlh != null && spxlh.length() > 0);
		// Online status comes from VideoCoreService's map keyed by spxlh, where 1 means online.
		// When the key is absent, mVideoMonitorOnline keeps whatever value it had before.
		if (VideoCoreService.getInstance().devVideoStatusMap.size() > 0
				&& VideoCoreService.getInstance().devVideoStatusMap.containsKey(spxlh)) {
			mVideoMonitorOnline = VideoCoreService.getInstance().devVideoStatusMap.get(spxlh) == 1 ? true : false;
		}
		if (mVideoMonitorFlag) {
			videoBtn.setVisibility(View.VISIBLE);
			// 在线?
			if (mVideoMonitorOnline) {
				videoBtn.setImageResource(R.drawable.main_icon_video_monitor_on_1);
				// Only the online state gets a click listener; the offline icon is shown with none
				// added here.
				videoBtn.setOnClickListener(this);
			} else {
				videoBtn.setImageResource(R.drawable.main_icon_video_monitor_off_1);
			}
		} else {
			videoBtn.setVisibility(View.GONE);
		}
	}


	// 将地图中心移动到指定位置并缩放
	private void setMapCenter(LatLng latLng) {
		// Pans first and then sets zoom level 12, without animation, whatever the current zoom.
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
		aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
	}


	@Override
	public String getToken() {
		return token;
	}

	@Override
	public void showPageLoding() {
	
	}


	@Override
	public void hidePageLoading() {
		
	}
	
	/**
	 * Reverse-geocodes the point within a 200 m radius in AMap coordinates. The lookup is
	 * asynchronous, and its callback writes the formatted address into tv_address. A null result
	 * leaves the previous address on screen. A new GeocodeSearch is built for each call.
	 */
	public void getAddressByLatLon(LatLng ll) {
		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

			@Override
			public void onGeocodeSearched(GeocodeResult result, int rCode) {
				
			}

			@Override
			public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
				if (result == null || result.getRegeocodeAddress() == null) {
					return;
				}
				tv_address.setText(result.getRegeocodeAddress().getFormatAddress());
			}
		});
		LatLonPoint lp = new LatLonPoint(ll.latitude, ll.longitude);
		RegeocodeQuery query = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}
	
    /**
     * Cancels both the timer and its task so no refresh is scheduled after the map is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {        	
        	mMapView.onDestroy();
        }
        if(mTimer != null) {
    		mTimer.cancel();
    		mTimer = null;
    		mTimerLocation.cancel();
    		mTimerLocation = null;
    	}
    }

	@Override
	public void onPause() {
		super.onPause();
		if (mMapView != null) {
			mMapView.onPause();
		}
        // Stops the pending refresh while paused. onResume asks again, and the reply's setBean
        // schedules the next refresh.
        if(mTimer != null) {
    		mTimer.cancel();
    		mTimer = null;
    		mTimerLocation.cancel();
    		mTimerLocation = null;
    	}
	}

	/**
	 * A refresh is requested only when no timer is pending and a marker has already been drawn. On
	 * the first resume after onCreate the marker is usually still null, so this avoids a second
	 * request next to the one sent in initViews.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mMapView != null) {
			mMapView.onResume();
		}
		if (mTimer == null && carPositionMark != null) {
			handler.sendEmptyMessage(1);
		}
	}

	
	/**
	 * Created lazily in getPlanRouteData; only the plan route part of ICarMonitorView is used on
	 * this screen.
	 */
	private CarMonitorPresenter carMonitorPresenter;
	boolean mVideoMonitorFlag = false;
	boolean mVideoMonitorOnline = false;

	/**
	 * ICarMonitorView accessors. The route code is always null, the car code is the current carId,
	 * and the times are the values that setBean derives.
	 */
	@Override
	public String getRouteCode() {
		return null;
	}

	@Override
	public String getCarCode() {
		return carId;
	}

	/**
	 * History callbacks are left empty because this screen only draws the plan route.
	 */
	@Override
	public void getCarHistoryData() {
	}

	@Override
	public String getStartTime() {
		return startTime;
	}

	@Override
	public String getEndTime() {
		return endTime;
	}

	@Override
	public void setCarHistoryRet(List<HisBean> hisDataLst,
			List<LatLng> hisLinesLst) {
	}
	
	/**
	 * Created during construction on the main thread, so it handles messages there. Message 1 is
	 * the only code it acts on.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				cPresenter.getCarCurrentLocationData();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Each instance is scheduled once by setBean; cancelling it in onPause or onDestroy keeps it
	 * from firing.
	 */
	private class TimerLocation extends TimerTask {

		@Override
		public void run() {
			// This runs on the Timer's background thread, not the main thread, so the Handler's
			// message 1 makes the presenter call (which shows the loading dialog) on the main thread.
			handler.sendEmptyMessage(1);
		}
	}

	
	/**
	 * Shows the presenter's no-data message as a long toast, just like showLongToast.
	 */
	@Override
	public void noDataHintStr(String msg) {
		ToastUtils.show(this, msg,Toast.LENGTH_LONG);
	}
}
