/*
 * Supplies one ImageScaleFragment per image of the resource to the pager and keeps the live
 * fragments in a map by page index. It also hears page selections through DragPageChangeListener.
 * It uses the map to reset zoom on the pages either side of the new one, so a swipe back does not
 * land on a page still zoomed.
 */
package com.smart.scale;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.smart.scale.resource.BaseImageResource;
import com.smart.util.Logger;

import java.util.HashMap;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * pager adapter for images
 *
 */
public class PhotoPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

	private static final String TAG = PhotoPagerAdapter.class.getSimpleName();
	private BaseImageResource resource;
	private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
	public void setPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener photoTapListener) {
		this.photoTapListener = photoTapListener;
	}
	
	/**
	 * Maps each page index to the last fragment getItem made for it. A page that is built again
	 * overwrites its entry; a destroyed page drops it.
	 */
	private HashMap fragments;

	public PhotoPagerAdapter(FragmentManager fm, BaseImageResource resource) {
		super(fm);
		this.resource = resource;
		fragments = new HashMap();
	}

	@Override
	public int getCount() {
		return resource.size();
	}

	@Override
	public Fragment getItem(int position) {
		// A new fragment is built on every call, and the map entry for the index is replaced.
		ImageScaleFragment imageScaleFragment = ImageScaleFragment.newInstance(resource, photoTapListener, position);
		fragments.put(position, imageScaleFragment);
		return imageScaleFragment;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Dropping the entry keeps the map to pages that still exist, so onPageSelected does not
		// reset a destroyed fragment.
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}
	
	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}
	
	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}
	
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		Logger.info(TAG, "setPrimaryItem>>" + position);
	}
	
	@Override
	public void onPageSelected(int childPosition) {
		// reset the neighbouring pages
		if (childPosition > 0) {
			// Bounds checks skip the side that has no page: with 5 pages, selecting 0 resets only
			// page 1, selecting 4 only page 3, selecting 2 pages 1 and 3.
			ImageScaleFragment previousFragment = (ImageScaleFragment) fragments.get(childPosition - 1);
			if (previousFragment != null) {
				previousFragment.resetPhotoView();
			}
		}
		if (childPosition < resource.size() - 1) {
			ImageScaleFragment nextFragment = (ImageScaleFragment) fragments.get(childPosition + 1);
			if (nextFragment != null) {
				nextFragment.resetPhotoView();
			}
		}
	}
	

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
