/*
 * Shared Universal Image Loader display settings and a fade-in listener. Each option set shows one
 * drawable while loading, for an empty uri and on failure, decodes as RGB_565, and caches in
 * memory and on disc. The sets differ in the drawable, and normalOptions also rounds corners.
 * FadeInListener records the uris it has faded in so that later displays of the same uri appear at
 * once.
 */
package com.smart.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageOptions {

    public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.icon)
            .showImageForEmptyUri(R.drawable.icon).bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnFail(R.drawable.icon).cacheInMemory()
            .cacheOnDisc()
            .displayer(new SimpleBitmapDisplayer()).build();
    public static DisplayImageOptions companyProfileOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.home_company_profile)
            .showImageForEmptyUri(R.drawable.home_company_profile)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnFail(R.drawable.home_company_profile).cacheInMemory()
            .cacheOnDisc().displayer(new SimpleBitmapDisplayer()).build();
    /**
     * Corners are rounded with a radius of 10 pixels.
     */
    public static DisplayImageOptions normalOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.normal_bg)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.drawable.normal_bg)
            .showImageOnFail(R.drawable.normal_bg).cacheInMemory()
            .cacheOnDisc()
            .displayer(new RoundedBitmapDisplayer(10)).build();

    /**
     * Same settings as defaultOptions but with the caller's drawable as the placeholder; each call
     * builds a new object.
     */
    public static DisplayImageOptions createOptions(int resId) {
        return new DisplayImageOptions.Builder()
                .showStubImage(resId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId).cacheInMemory()
                .cacheOnDisc()
                .displayer(new SimpleBitmapDisplayer()).build();
    }

    public static FadeInListener fadeInListener = new FadeInListener();

    /**
     * Fades an image in the first time its uri is displayed
     */
    public static class FadeInListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so every listener and thread shares one record; entries are
         * never removed, and contains scans the list linearly.
         */
        static final List<String> loadedUris = Collections
                .synchronizedList(new LinkedList<String>());

        private FadeInListener() {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                // The view must be an ImageView, or the cast throws.
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUris.contains(imageUri);
                if (firstDisplay) {
                    // Fades the image in over 500 ms.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUris.add(imageUri);
                }
            }
        }
    }
}
