/*
 * Shows a set of images full screen in a swipeable pager, with an optional thumbnail strip and a
 * save button. The list either comes in the intent, or the intent carries a TitleContent whose
 * content is fetched as a URL, and ImageListCallback fills imageUrls and galleryItems. Both paths
 * end in initViews, which builds the resource, the footer gallery and the pager. currentIndex is
 * shared state: it is set from the intent, updated by PagerSyncListener on each page change and
 * read by the download button to pick the page to save.
 */
package com.smart.scale;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.adapter.GalleryAdapter;
import com.smart.common.data.TitleContent;
import com.smart.common.view.LoadingProgress;
import com.smart.scale.resource.BaseImageResource;
import com.smart.scale.resource.ResourceFactory;
import com.smart.scale.resource.ResourceType;
import com.smart.util.Logger;
import com.smart.util.NetworkUtil;
import com.smart.util.ScreenInfo;
import com.smart.http.HttpExecutor.HttpCallback;
import com.sunny.app.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Activity for display full screen image
 * 
 */
public class ImageScaleActivity extends FragmentActivity 
		implements View.OnClickListener, PhotoViewAttacher.OnPhotoTapListener {

	/**
	 * Images shown by the pager
	 */
	private BaseImageResource resource;
	
	/** resource that from server */
	ArrayList imageUrls;
	
	/** data for gallery */
	ArrayList galleryItems;
	
	/** true when the image list came with the intent */
	private boolean localData;
	
	/** kind of the images: the intent's resource_type for a list it carries, else remote */
	private ResourceType resourceType = ResourceType.RES_HTTP;
	
	/** content of this gallery */
	TitleContent titleContent;
	
	DragViewPager pager;
	
	Gallery gallery;

	private RelativeLayout footerLayout;
	
	/** effective when click image */
	private View maskLayer;

	/** closes the activity */
	private ImageView backButton;
	
	ImageView downloadButton;

	/** index for image need to show */
	int currentIndex;
	
	private LoadingProgress loadingView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fullscreen);
		loadIntentData();
	}

	private void loadIntentData() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		}
		// resource_type is an ordinal into ResourceType.values(); a missing extra falls back to
		// RES_UNKNOWN, and a number outside the enum's range throws.
		ResourceType type = ResourceType.values()[intent.getIntExtra("resource_type", ResourceType.RES_UNKNOWN.ordinal())];
		List resourceData = (List) intent.getSerializableExtra("resource_data");
		currentIndex = intent.getIntExtra("display_index", 0);
		// show picks how ImageListCallback reads the reply; the default 0 matches neither style it
		// reads, so imageUrls is then not filled from the reply.
		int showStyle = intent.getIntExtra("show", 0);
		if (resourceData != null) { // data from local
			localData = true;
			// Only a list from the intent uses the intent's type; remote images keep the RES_HTTP
			// default.
			resourceType = type;
			initViews(resourceData);
		} else { // data from http
			localData = false;
			titleContent = (TitleContent) intent.getSerializableExtra("titleContent");
			// The content of TitleContent is used as the list URL; initViews runs later from the
			// callback.
			loadImageList(titleContent.getContent(), new ImageListCallback(this, showStyle));
		}
	}

	/**
	 * Runs once the list is known: at once for intent data, after the reply for remote data, where
	 * the list passed in is imageUrls.
	 */
	void initViews(List list) {
		resource = ResourceFactory.getInstance(this).createResource(resourceType, list);
		gallery = (Gallery) findViewById(R.id.gallery_bottom);
		maskLayer = findViewById(R.id.pager_mask_layer);
		backButton = (ImageView) findViewById(R.id.iv_pager_header_left);
		footerLayout = (RelativeLayout) findViewById(R.id.pager_footer);
		downloadButton = (ImageView) findViewById(R.id.img_download);
		downloadButton.setOnClickListener(this);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
		// The footer takes a sixth of the screen height by integer division, e.g. 1920 gives 320.
		lp.height = ScreenInfo.height / 6;
		Logger.debug("height", lp.height + "");
		footerLayout.setLayoutParams(lp);
		backButton.setOnClickListener(this);
		// The thumbnail gallery appears only for server data that produced gallery items; intent
		// data never shows it.
		if (!localData && galleryItems != null) {
			footerLayout.setVisibility(View.VISIBLE);
			gallery.getLayoutParams().height = ScreenInfo.height / 6;
			gallery.setAdapter(new GalleryAdapter(this, galleryItems));
			gallery.setSelection(currentIndex);
			gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
		} else {
			footerLayout.setVisibility(View.GONE);
		}
		/**
		 * only when gallery data loaded initial view
		 */
		if (imageUrls == null && !localData) {
			// For remote data whose reply filled no URLs, the pager is left unbuilt and the mask
			// stays up.
			maskLayer.setVisibility(View.VISIBLE);
		} else {
			pager = (DragViewPager) findViewById(R.id.pager);
			PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), resource);
			/** image click listener */
			pagerAdapter.setPhotoTapListener(this);
			pager.setAdapter(pagerAdapter);
			// A limit of 1 keeps at most the current page and one neighbour on each side built,
			// which are the pages PhotoPagerAdapter resets on selection.
			pager.setOffscreenPageLimit(1);
			pager.setCurrentItem(currentIndex);
			// Set after setCurrentItem, so the starting page does not reach PagerSyncListener;
			// currentIndex and the gallery selection already hold it. DragViewPager wraps this
			// listener so the adapter also gets each event.
			pager.setOnPageChangeListener(new PagerSyncListener(this));
		}
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		// A tap on the photo toggles the mask between visible and invisible with a fade.
		if (maskLayer.isShown()) {
			maskLayer.setVisibility(View.INVISIBLE);
			maskLayer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
		} else {
			maskLayer.setVisibility(View.VISIBLE);
			maskLayer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_pager_header_left:
			finish();
			break;
			
		case R.id.img_download:
			// currentIndex follows the pager through PagerSyncListener, so the page on screen is
			// the one saved. ImageDownloadListener stores it in the album. A drawable id or asset
			// path is no URL the loader reads, so saving such a page fails and changes nothing.
			ImageLoader.getInstance().loadImage(String.valueOf(resource.get(currentIndex)), new ImageDownloadListener(this));
			
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	protected void showLoading(LoadingProgress.RetryListener retryListener,  ViewGroup viewGroup) {
		// Only one loading view exists at a time; a call while one is shown does nothing, so a
		// retry reuses the view already up.
		if(loadingView==null ){
			loadingView = (LoadingProgress) LayoutInflater.from(this).inflate(R.layout.loading_progress, null);
			loadingView.setRetryListener(retryListener);
			loadingView.show(viewGroup);
		}
	}
	
	protected void hideLoading(){
		if(loadingView!=null){
			loadingView.dismiss();
			// Clearing the field lets the next showLoading inflate a fresh view.
			loadingView = null;
		}
	}
	
	protected void loadImageList(String urlString, HttpCallback callback) {
		// The retry handler repeats this same URL and callback.
		showLoading(new ReloadListener(this, urlString, callback), null);
		NetworkUtil.getData(urlString, callback);
	}
	
	/** Save pictures to album */
	void saveToAlbum(Bitmap bitmap) {
		// insertImage adds the bitmap to the media store and returns its content URI as a string,
		// or null when it fails.
		String url = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "", "");
		Logger.debug("dev", "download bitmap alburm path = " + url);
		if(url == null) {
			Logger.error("dev", "album error = " + url);
			return;
		}
		// The URI is turned into a file path; only a found path counts as success and shows the
		// toast.
		String filePath = getFilePath(this, Uri.parse(url));
		
		// insertImage has already added the picture to the gallery, so no broadcast is needed
		Logger.debug("dev", "begin to add to album, picture path = " + filePath);
		if(filePath != null) {
			Logger.debug("dev", "save pic sucessful");
			Toast.makeText(this, "图片保存成功！", Toast.LENGTH_SHORT).show();
			return;
		}
		Logger.error("dev", "album error = " + url);
	}
	
	/** Gets the local path of the picture */
	private String getFilePath(Context context, Uri url) { 
		String filePath = null; 
		if (url != null) {
			ContentResolver contentResolver = context.getContentResolver();
			// A null cursor throws here, and the exception leaves saveToAlbum as well.
			Cursor cursor = contentResolver.query(url, null, null, null, null);
			if (cursor == null) {
				throw new IllegalArgumentException("Query on " + url + " returns null result.");
			}
			try {
				// Only a query with exactly one row yields a path; no row or several rows return
				// null.
				if ((cursor.getCount() != 1) || !cursor.moveToFirst()) {
				} else {
					filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				}
			} finally {
				cursor.close();
			} 
		} 
		return filePath; 
	}
}
