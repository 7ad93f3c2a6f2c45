/*
 * Splash carousel of banner images. onCreate builds pages from the URLs stored in PrefsManager, or
 * goes straight to the main screen when there are none. It then posts the stored banner date to
 * the slideshow URL to ask for newer banners. parseBanners, given a reply body, records each new
 * URL in VSmartApplication's shared lists and starts a thread that saves the images into a cache
 * directory. cacheDir is static and is set through prepareCacheDir, so getBannerCacheDir returns
 * the directory chosen last, or null until one is chosen.
 */
package com.smart.common.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.smart.download.DownloadTask;
import com.smart.common.banner.BannerFragmentAdapter;
import com.smart.common.banner.BannerInfo;
import com.smart.common.util.ApiUrls;
import com.smart.common.viewpagerindicator.IconPageIndicator;
import com.smart.util.AppUtil;
import com.smart.util.Logger;
import com.smart.util.NetworkUtil;
import com.smart.util.PrefsManager;
import com.smart.util.ScreenInfo;
import com.smart.util.StringUtil;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerActivity extends FragmentActivity{
	
	String TAG					 = "BannerActivity";
	private GestureDetector gestureDetector;
	private ViewPager viewPager;
	PrefsManager userManager;
	private List imageUrls;
	private static String cacheSubDir = File.separator + "vshine";
	private BannerInfo bannerInfos[];
	private BannerFragmentAdapter pagerAdapter;
	private ImageView skipButton;
	int currentPosition=0;
	int downloadedSize = 0;
	private int bannerCount;
	
	private static File cacheDir;
	/**
	 * The threshold is 10 * 1024 * 1024 = 10485760 bytes, which must be exceeded before a cache
	 * directory is chosen.
	 */
	private long minFreeBytes = 10 * 1024 * 1024;
	
	DownloadTask progressTask;
	String bannerDate;
	DownloadTask downloadTask;
	ArrayList bannerUrls = new ArrayList();
	
	protected ArrayList bannerInfoList = new ArrayList();
	
	Handler 	handler 		 = new BannerImageHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner);
		gestureDetector = new GestureDetector(new FlingListener());
		userManager			= PrefsManager.getInstance(this);
		// bannerCount stays 0 when no URLs are stored, and setupBanners then leaves for the main
		// screen.
		imageUrls				= userManager.getBannerUrls();
		if(imageUrls != null)
			bannerCount			= imageUrls.size();
		this.setupBanners();
		//请求最新的Banner
		requestBanners();
		//缓存路径
		cacheDir					= prepareCacheDir();
	}
	
	private void setupBanners() {
		if(imageUrls != null)
			initViewPager();
		else
			AppUtil.goToMain(this);
	}
	
	private void requestBanners() {
		if(AppUtil.isNetworkAvailable(this)) {
			bannerDate = userManager.getBannerDate();
			// With no stored banner date, "0" is sent as bannerdate.
			if(StringUtil.isBlank(bannerDate))
				bannerDate = "0";
			List params = new ArrayList();
			params.add(new BasicNameValuePair("bannerdate", bannerDate));
			NetworkUtil.postData(ApiUrls.getSlideshowUrl(), params, new BannerDataCallback(this));
		}else
			Logger.error(TAG, "error: network not avaliable!");
	}
	
	
	/**
	 * The method is synchronized on the activity, so two replies cannot refill bannerUrls at the
	 * same time.
	 */
	final synchronized void parseBanners(String body) {
		 JSONObject postObj;
		try {
			postObj = new JSONObject(body);
			
			// A config of 0, or a missing config field, logs an error and adds no banners.
			// bannerDate is still taken from the reply in that case.
			int indexConfig = postObj.optInt("config");
			bannerDate = postObj.optString("bannerdate");
			
			if(indexConfig == 0)
				Logger.error(TAG, getString(R.string.Banner_toast1));
			else {
				JSONArray slideShow = postObj.optJSONArray("slideshow");
				if(slideShow != null && slideShow.length() > 0) {
					int size = slideShow.length();
					if(bannerUrls != null)
						bannerUrls.clear();
					else
						bannerUrls = new ArrayList();
					
					for(int i=0; i<size; i++) {
						String slideURL = slideShow.getString(i);
						bannerUrls.add(slideURL);	
						// Every URL also goes into both static lists in VSmartApplication, which
						// are appended to here and never cleared.
						VSmartApplication.downloadingBannerUrls.add(slideURL);
						VSmartApplication.newBannerUrls.add(slideURL);
					}
					//缓存banner图片
					this.startCaching(bannerUrls, BannerActivity.this.prepareCacheDir());
				}else
					Toast.makeText(this, "加载数据失败", Toast.LENGTH_SHORT).show();
			}	
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void initViewPager() {
		skipButton = (ImageView)findViewById(R.id.iv_skip);
		skipButton.setOnClickListener(new BannerClickListener(this));
		bannerInfos = new BannerInfo[bannerCount];
		if(bannerCount != 0) {
			for(int i=0; i<this.bannerCount; i++) {
				// Each page is named by the text after the last slash; for example,
				// "x/y/banner1.jpg" gives "banner1.jpg".
				bannerInfos[i] = new BannerInfo(((String)imageUrls.get(i)).substring(((String)imageUrls.get(i)).lastIndexOf("/") + 1), (String)imageUrls.get(i));
				bannerInfoList.add(bannerInfos[i]);
			}
			pagerAdapter = new BannerFragmentAdapter(getSupportFragmentManager(), bannerInfoList);
			viewPager = (ViewPager) findViewById(R.id.pager);
			viewPager.setAdapter(pagerAdapter);
			IconPageIndicator mIndicator = (IconPageIndicator) findViewById(R.id.indicator);
			mIndicator.setViewPager(viewPager);
			mIndicator.setOnPageChangeListener(new BannerPageChangeListener(this));
		}else
			AppUtil.goToMain(this);	
	}
	
	private class FlingListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// This acts only on the last page. A mostly horizontal fling whose start lies at least
			// a fifth of the screen width right of its end leaves for the main screen; on a
			// 1080-pixel screen that is 216 pixels.
			if(currentPosition==bannerCount-1){
				if(Math.abs(e1.getX()-e2.getX())>Math.abs(e1.getY()-e2.getY())){
					if(e1.getX()-e2.getX()<=-ScreenInfo.width/5||e1.getX()-e2.getX()>=ScreenInfo.width/5){
						if(e1.getX()-e2.getX()>=ScreenInfo.width/5){
							AppUtil.goToMain(BannerActivity.this);
							return true;
						}
					}
				}
			}
			return false;
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A fling consumed by the detector becomes ACTION_CANCEL before normal dispatch, so views
		// below receive a cancel instead of the original event.
		if(gestureDetector.onTouchEvent(ev))
			ev.setAction(MotionEvent.ACTION_CANCEL);
		
		return super.dispatchTouchEvent(ev);
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	

	
	public File prepareCacheDir() {
		
		if(Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdcard = Environment.getExternalStorageDirectory();
			android.os.StatFs sf = new android.os.StatFs(sdcard.getPath());
			long blockSize = sf.getBlockSize();
			long availCount = sf.getAvailableBlocks();
			// Free space is available blocks times block size; for example, 5000 blocks of 4096
			// bytes give 20480000 bytes, which is above the 10485760 threshold.
			long availSize = availCount * blockSize;
			
			if(availSize > minFreeBytes) {
				// On external storage the directory is <storage>/<package>/banner, and it is
				// returned without being created.
				String dir = sdcard.getPath() + "/" + getPackageName() + "/banner";
				cacheDir = new File(dir);
				return cacheDir;
			}
		}else {
			// 没有SD卡时使用应用内部存储目录
			ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(info);
			// Without mounted external storage, the check uses free memory reported by
			// ActivityManager, not disk space, before choosing the vshine folder under
			// getFilesDir.
			if(info.availMem > minFreeBytes) {
				File dir = getFilesDir();
				cacheDir = new File(dir + cacheSubDir);
				return cacheDir;
			}
		}
			
		// Returns null when the chosen storage has no more than 10485760 bytes free.
		return null;
	}

	
	private void startCaching(ArrayList listUrl, File directory) {
		new Thread(new BannerImageLoadTask(this, listUrl, directory)).start();
	}
	
	public static File getBannerCacheDir() {
		return cacheDir;
	}
}
