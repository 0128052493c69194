/*
 * A pager page that shows one image named by the picUrl argument. onCreateView makes sure a
 * DynamicPic cache directory exists under FileUtils.getCachePath. It then loads a cached file
 * directly, or downloads the file first through FinalHttp. loadDynamicImg decodes the file and
 * hands the bitmap to the ImageViewTouch, fitted to the screen. Layouts, ids, strings and colors
 * are looked up by name with getIdentifier in the activity's package. onDestroy clears activity,
 * which the download callbacks check, and recycles the bitmap.
 */
package com.beldalin.common.utils.views.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalin.common.utils.file.FileUtils;
import com.beldalin.common.utils.image.ImageUtil;
import com.beldalin.common.utils.string.StringUtil;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class ImageViewFragment extends Fragment{
	private String picUrl="",picCachPath,picName="";
    private File localDir;
    private Activity activity;
    private Matrix imageMatrix = new Matrix();
    private ImageViewTouch dragImgView;
    private LinearLayout lay_loading;
    private ProgressBar progressBar;
    private TextView tv_loading;
    private Bitmap bitmap;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		activity = getActivity();
		// The view is inflated without a parent and returned as the fragment's view.
		View rootView = inflater.inflate(getResources().getIdentifier("pageritem", "layout", activity.getPackageName()),null);
		
		lay_loading = (LinearLayout)rootView.findViewById(getResources().getIdentifier("lay_loading", "id", activity.getPackageName()));
		
		dragImgView = (ImageViewTouch)rootView.findViewById(getResources().getIdentifier("dynamicImgView", "id", activity.getPackageName()));
		progressBar  = (ProgressBar)rootView.findViewById(getResources().getIdentifier("pb_loading", "id", activity.getPackageName()));
		tv_loading = (TextView)rootView.findViewById(getResources().getIdentifier("tv_loading", "id", activity.getPackageName()));
		
		// The loading panel stays hidden unless a download starts.
		lay_loading.setVisibility(View.GONE);
		
		picCachPath = FileUtils.getCachePath(getActivity())+File.separator+"DynamicPic";
        localDir = new File(picCachPath);
		if (!localDir.exists()) {
			localDir.mkdirs();
		}
		// This needs an arguments bundle like the one ViewPagerActivity supplies; without one,
		// getArguments() returns null.
		picUrl = getArguments().getString("picUrl");
		// An empty, null or "null" URL leaves the page blank and starts no download.
		if(!StringUtil.isNull(picUrl)){
			// The cache file is named by FileUtils.getFileName(picUrl), so URLs that yield the
			// same name share one cached image.
			picName = FileUtils.getFileName(picUrl);
			File picfile = new File(picCachPath, picName);
	        if (!picfile.exists()) {
	        	downLoadPic();
			}else{
				loadDynamicImg(picfile.getAbsolutePath());
			}
		}
		return rootView;
	}
	
	private void downLoadPic(){
		// Shows the panel with the loading text in white; a failure later swaps it for the fail
		// text in red.
		lay_loading.setVisibility(View.VISIBLE);
		tv_loading.setText(activity.getResources().getString(getResources().getIdentifier("str_photo_load", "string", activity.getPackageName())));
		tv_loading.setTextColor(activity.getResources().getColor(getResources().getIdentifier("white", "color", activity.getPackageName())));
		FinalHttp fh = new FinalHttp();
		// The download writes to a ".part" file that becomes the cache file only once complete, so a
		// download cut short is fetched again; the next view of the same URL loads from disk.
		final File picFile = new File(picCachPath, picName);
		fh.download(picUrl,picFile.getPath()+".part", new AjaxCallBack<File>() {

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				if(activity!=null){
					// Only the spinner is hidden on failure; the panel stays, so the fail message
					// remains on screen.
					progressBar.setVisibility(View.GONE);
					tv_loading.setText(activity.getResources().getString(getResources().getIdentifier("str_photo_load_fail", "string", activity.getPackageName())));
					tv_loading.setTextColor(activity.getResources().getColor(getResources().getIdentifier("red_text", "color", activity.getPackageName())));
				}
			}
			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				t.renameTo(picFile);
				if(activity!=null){
					lay_loading.setVisibility(View.GONE);
					loadDynamicImg(picFile.getAbsolutePath());
				}
			}
		});
		
	}
	
	
	/**
	 * 加载本地图片并显示
	 * 
	 * @param filePath
	 */
	private void loadDynamicImg(final String filePath) {
		// ImageUtil.getPathBitMap receives 800 and 600; a null result leaves the image view
		// unchanged.
		bitmap = ImageUtil.getPathBitMap(filePath, 800, 600);
		if (bitmap != null) {
			dragImgView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
			// imageMatrix is never changed in this class, so it stays the identity and null is
			// passed.
			dragImgView.setImageBitmap(bitmap, imageMatrix.isIdentity() ? null
					: imageMatrix, -1, -1);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared so that a download answering after the pager has let this page go touches no view.
		activity = null;
		// Skips a bitmap that was never decoded or is already recycled, and clears the field after
		// recycling.
		if(bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
			bitmap = null;
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

}
