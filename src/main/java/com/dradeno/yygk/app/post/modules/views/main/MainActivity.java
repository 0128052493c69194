/*
 * Hosts the bottom tab bar. The home and my tabs swap a fragment into fl_main_top, while the two
 * search tabs open their own activities and leave the current page in place. On creation it also
 * starts UpgradeService with the screen width and the "auto" state, starts VideoCoreService, and
 * selects the home tab.
 */
package com.dradeno.yygk.app.post.modules.views.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.application.VideoCoreService;
import com.dradeno.yygk.app.post.modules.views.car.SearchCarActivity;
import com.dradeno.yygk.app.post.modules.views.home.HomeFragment;
import com.dradeno.yygk.app.post.modules.views.my.PersonFragment;
import com.dradeno.yygk.app.post.modules.views.route.SearchRouteActivity;
import com.dradeno.yygk.app.post.modules.views.service.UpgradeService;
import com.dradeno.yygk.app.post.utils.Utils;
import com.beldalin.common.utils.views.ActivityManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Main screen after login: the bottom tabs switch the page shown in fl_main_top.
 */
public class MainActivity extends FragmentActivity {
	@ViewInject(R.id.radio_home)
	private RadioButton homeRadio;
	/**
	 * Kept so that going back to the home tab reuses the same fragment; the my tab builds a new
	 * PersonFragment on every click.
	 */
	private Fragment homeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		x.view().inject(this);
		ActivityManager.getScreenManager().pushActivity(this);
		// 登录后在后台检查新版本
		startService(new Intent(this, UpgradeService.class).putExtra("widthPixels", Utils.getWidthPixels(this)).putExtra("state", "auto"));
		// 登录视频平台
		VideoCoreService.getInstance().start(this);
		homeRadio.setChecked(true);
		// setChecked does not trigger the click handler, so the handler is called directly to put
		// the first page on screen.
		onTabClick(homeRadio);
	}

	@Event({R.id.radio_home, R.id.radio_my, R.id.radio_search_car, R.id.radio_search_route})
	private void onTabClick(View view) {
		switch (view.getId()) {
			case R.id.radio_home:
				if (homeFragment == null)
					homeFragment = new HomeFragment();
				showFragment(homeFragment);
				break;
			case R.id.radio_my:
				showFragment(new PersonFragment());
				break;
			case R.id.radio_search_car:
				startActivity(new Intent(this, SearchCarActivity.class));
				break;
			case R.id.radio_search_route:
				startActivity(new Intent(this, SearchRouteActivity.class));
				break;
			default:
				break;
		}
	}

	private void showFragment(Fragment fragment) {
		// replace removes whatever fragment the container held, so at most one tab page sits in
		// fl_main_top at a time.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_top, fragment).commit();
	}
}
