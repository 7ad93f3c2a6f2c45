package com.smart.scale.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.smart.util.PerfUtil;

import java.util.List;

/**
 * class for managing and displaying resources from network
 * @see BaseImageResource
 * @see ResourceType
 */
public class HttpImageResource extends BaseImageResource implements Parcelable {

	private static final long serialVersionUID = -4950696682058723337L;

	/**
	 * Universal Image Loader options. Not serializable, so transient: a copy read back from a
	 * bundle has none and UIL falls back to its default options.
	 */
	private transient DisplayImageOptions mScaleOptions;
	
    /**
     * Constructor
     * @param resources urls of the images
     */
    public HttpImageResource(List resources){
    	mResources = resources;
        Bitmap.Config config;
        // The same performance split as the asset resource: full ARGB_8888 on high-end devices,
        // half-size RGB_565 otherwise.
        if(PerfUtil.getInstance().getPerfLevel() == PerfUtil.PerfLevel.HIGH){
        	config = Bitmap.Config.ARGB_8888;
        }else{
        	config = Bitmap.Config.RGB_565;
        }
        // The options are built once per instance and reused for every index. ImageScaleType.NONE
        // keeps the bitmap unscaled (UIL 1.8.6 has no per-options size cap), and
        // SimpleBitmapDisplayer shows it with no animation.
        mScaleOptions = new DisplayImageOptions.Builder()
        											.imageScaleType(ImageScaleType.NONE)
                                                        .bitmapConfig(config)
                                                        .cacheOnDisc()
                                                        .displayer(new SimpleBitmapDisplayer())
                                                        .build();
    }

    @Override
    public synchronized void displayImage(Context context, ImageView imgView, int idx) {
    	// Out-of-range indexes are ignored.
    	if(idx >= size()){
    		return;
    	}
		// Loading runs asynchronously, and the ImageLoader singleton must be initialised before
		// this call. A new listener is attached on each call.
		ImageLoader.getInstance().displayImage((String) this.get(idx), imgView, mScaleOptions, new HttpImageLoadListener(this));
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
