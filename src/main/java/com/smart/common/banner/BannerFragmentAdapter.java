/*
 * getItem builds a BannerFragment from the BannerInfo at each position. When drawn, the fragment
 * prefers a cached file named after the banner in BannerActivity's cache directory and falls back
 * to the remote URL. The list is kept by reference, not copied, so getCount always follows its
 * current size.
 */
package com.smart.common.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.common.activity.BannerActivity;
import com.smart.util.ImageOptions;

import java.io.File;
import java.util.List;

/**
 * One page per BannerInfo. A page shows the banner's cached file when it is there, else loads
 * the banner's URL.
 */
public class BannerFragmentAdapter extends FragmentPagerAdapter {

	/**
	 * Raw List: every element must be a BannerInfo, or the cast in getItem throws.
	 */
	private List banners;

	/**
	 * @param banners BannerInfo entries, in page order
	 */
	public BannerFragmentAdapter(FragmentManager fm, List banners) {
		super(fm);
		this.banners = banners;
	}

	@Override
	public Fragment getItem(int position) {
		BannerInfo banner = (BannerInfo) banners.get(position);
		// FragmentPagerAdapter calls getItem only when it has no fragment for that position yet,
		// so an existing page keeps the banner it was built with.
		return BannerFragment.newInstance(banner.getName(), banner.getUrl());
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	/**
	 * A full-page banner image. Name and URL travel in the arguments, so a re-created page still
	 * knows them.
	 */
	public static class BannerFragment extends Fragment {

		/**
		 * Fragments need a no-argument constructor to be re-created, so the data goes through
		 * setArguments instead of constructor parameters.
		 */
		static BannerFragment newInstance(String name, String url) {
			BannerFragment fragment = new BannerFragment();
			Bundle args = new Bundle();
			args.putString("name", name);
			args.putString("url", url);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Built in code with no layout file. CENTER_CROP fills the whole page and trims any
			// overflow.
			ImageView image = new ImageView(getActivity());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			String uri = getArguments().getString("url");
			// The cache directory is null until BannerActivity has picked one.
			File dir = BannerActivity.getBannerCacheDir();
			if (dir != null) {
				File cached = new File(dir, getArguments().getString("name"));
				if (cached.exists())
					uri = "file://" + cached.getAbsolutePath();
			}
			// The same call serves both local and remote URIs, with the loader's default options.
			ImageLoader.getInstance().displayImage(uri, image, ImageOptions.defaultOptions);
			return image;
		}
	}
}
