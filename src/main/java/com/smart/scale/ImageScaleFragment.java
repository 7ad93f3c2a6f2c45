/*
 * Shows one page of the pager: a PhotoView that the shared image resource fills for the fragment's
 * index and that is handed back to the resource when the view is torn down. The resource and index
 * travel in the arguments bundle and are read back in onCreate, before onCreateView uses them.
 * resetPhotoView lets the adapter undo zoom on a page that is off screen.
 */
package com.smart.scale;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.scale.resource.BaseImageResource;
import com.smart.util.Logger;
import com.sunny.app.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Fragment for full screen image
 * 
 */
public class ImageScaleFragment extends Fragment {

	private static String TAG = ImageScaleFragment.class.getSimpleName();
	
	public static ImageScaleFragment newInstance(BaseImageResource resource, PhotoViewAttacher.OnPhotoTapListener listener, int index) {
		ImageScaleFragment fragment = new ImageScaleFragment();
		Bundle args = new Bundle();
		args.putSerializable("resource", resource);
		args.putInt("position", index);
		// The listener is not part of the bundle, so only instances made here carry it.
		fragment.setPhotoTapListener(listener);
		fragment.setArguments(args);
		return fragment;
	}
	
	private BaseImageResource resource;

	private int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			resource = (BaseImageResource) args.getSerializable("resource");
			position = args.getInt("position");
		}
	}
	
	/**
	 * release image on view
	 */
	@Override
	public void onDestroyView() {
		View view = getView();
		if (view != null && view instanceof FrameLayout) {
			PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
			if (photoView != null) {
				// The same resource that displayed the image releases it, before the view goes
				// away.
				resource.releaseImage(photoView);
			}
		}
		super.onDestroyView();
	}
	
	/**
	 * init layout
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = (FrameLayout) inflater.inflate(R.layout.photo_scale, container, false);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
		// click listener
		photoView.setOnPhotoTapListener(photoTapListener);
		// Lets the parent pager take the swipe once the image is panned to its edge, so a zoomed
		// page can still be left.
		photoView.setAllowParentInterceptOnEdge(true);
		// load image
		resource.displayImage(getActivity(), photoView, position);
		Logger.error(TAG, "addView>>" + photoView.hashCode());
		return view;
	}

	private PhotoViewAttacher.OnPhotoTapListener photoTapListener;

	public void setPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener photoTapListener) {
		this.photoTapListener = photoTapListener;
	}
	
	public void resetPhotoView() {
		View view = getView();
		if (view != null && view instanceof FrameLayout) {
			PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
			// Turning zoom off and back on makes PhotoView recompute its matrix, dropping any zoom
			// left on this page.
			photoView.setZoomable(false);
			photoView.setZoomable(true);
		}
	}
}
