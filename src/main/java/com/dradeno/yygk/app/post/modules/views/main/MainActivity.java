package com.dradeno.yygk.app.post.modules.views.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.views.home.HomeFragment;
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
	private Fragment homeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		x.view().inject(this);
		ActivityManager.getScreenManager().pushActivity(this);
		homeRadio.setChecked(true);
		onTabClick(homeRadio);
	}

	@Event({R.id.radio_home})
	private void onTabClick(View view) {
		switch (view.getId()) {
			case R.id.radio_home:
				if (homeFragment == null)
					homeFragment = new HomeFragment();
				showFragment(homeFragment);
				break;
			default:
				break;
		}
	}

	private void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_top, fragment).commit();
	}
}
