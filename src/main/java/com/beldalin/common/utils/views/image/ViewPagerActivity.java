/*
 * A full-screen image viewer. It reads a picUrls list and a start position from the launching
 * intent, builds one ImageViewFragment per URL, and pages through them with
 * MyFragmentStatePagerAdapter. When there are two or more pictures, a row of dot images marks the
 * current page, and the page-change listener moves the mark. The on-screen back button and the
 * back key both end the activity.
 */
package com.beldalin.common.utils.views.image;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

public class ViewPagerActivity extends FragmentActivity {
    private RadioButton back;
    private ViewPager viewpager;
    private Activity activity;
    /**
     * Holds one fragment per URL, in list order; the adapter and the dots both index into it.
     */
    private  ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
    private int position = 0;
	private ImageView[] imgViews;
	
	private LinearLayout lay_view_group;
	private ArrayList<String> picList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("viewpager", "layout", getPackageName()));
		activity = this;
		back = (RadioButton)findViewById(getResources().getIdentifier("back", "id", getPackageName()));
		viewpager = (ViewPager)findViewById(getResources().getIdentifier("viewpager", "id", getPackageName()));
		lay_view_group = (LinearLayout)findViewById(getResources().getIdentifier("lay_view_group", "id", getPackageName()));
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The on-screen back button behaves like pressing the system back key.
				activity.onBackPressed();
			}
		});
		init();
		
		
	}
	
	
	/**
	 * super is not called, so no instance state is saved; after recreation, init rebuilds the
	 * pages from the intent.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	public void init(){
		// Without a picUrls extra, the pager gets no adapter and the screen stays empty.
		picList = this.getIntent().getStringArrayListExtra("picUrls");
		// The start page defaults to 0 when the extra is absent.
		position = this.getIntent().getIntExtra("position", 0);
		if (picList!=null) {
			for(String url:picList){
				ImageViewFragment fragment = new ImageViewFragment();
				Bundle bundle = new Bundle();
		    	bundle.putString("picUrl", url);
		    	fragment.setArguments(bundle);
		    	fragmentsList.add(fragment);
			}
			/*生成小图点*/
			imgViews = new ImageView[fragmentsList.size()];
			LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			// One LayoutParams object with 5-pixel margins is shared by all dots.
			layParam.setMargins(5, 5, 5, 5);
			if (fragmentsList.size()>1) {
				for(int i=0;i<fragmentsList.size();i++){
					ImageView imv = new ImageView(this);
					imv.setLayoutParams(layParam);
					imgViews[i] = imv;
					// Dot 0 starts marked whatever the start position is; the listener moves the
					// mark when the pager changes page.
					if (i == 0) {
						imv.setImageResource(getResources().getIdentifier("ad_dot_now", "drawable", getPackageName()));
					} else {
						imv.setImageResource(getResources().getIdentifier("ad_dot", "drawable", getPackageName()));
					}
					
					lay_view_group.addView(imv);
				}
			}
			viewpager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager(),fragmentsList));
			/**
			 * 选择切换监听
			 */
			viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					if (imgViews.length>1) {
						 // Marks every dot current, then resets all but the selected one. With
						 // three pages and position 1, dots 0 and 2 become plain and dot 1 stays
						 // marked.
						 for (int i = 0; i < imgViews.length; i++) {
								imgViews[i].setImageResource(getResources().getIdentifier("ad_dot_now", "drawable", getPackageName()));
				                if (position != i) {
				                	imgViews[i].setImageResource(getResources().getIdentifier("ad_dot", "drawable", getPackageName()));
				                }
				            }
					
					}
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					
					
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {
					
					
				}
			});
			// Set after the adapter and listener are attached; ViewPager clamps a position outside
			// the page range.
			viewpager.setCurrentItem(position);
		}
		
		

	}
	@Override
	protected void onDestroy() {
	
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity finishes on back, and the event still goes on to super.onKeyDown.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			activity.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
