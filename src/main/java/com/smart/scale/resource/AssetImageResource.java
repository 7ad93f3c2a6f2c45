/*
 * Shows one image from a list of app asset paths, chosen by index, by opening the asset stream and
 * decoding it at full size. The pixel format is chosen once in the constructor from the device's
 * performance level.
 */
package com.smart.scale.resource;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.smart.util.BitmapDecoder;
import com.smart.util.PerfUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AssetImageResource extends BaseImageResource implements Parcelable {

	private static final long serialVersionUID = -6755216333447798684L;
	
	/**
	 * bitmap decoding configuration
	 */
	private Bitmap.Config mConfig;

    /**
     * constructor
     * @param resources asset paths of the images
     */
    public AssetImageResource(List resources){
    	mResources = resources;
        // ARGB_8888 takes 4 bytes per pixel and RGB_565 takes 2, so a 1000x1000 image costs 4 MB
        // on high-level devices and 2 MB elsewhere.
        if(PerfUtil.getInstance().getPerfLevel() == PerfUtil.PerfLevel.HIGH){
        	mConfig = Bitmap.Config.ARGB_8888;
        }else{
        	mConfig = Bitmap.Config.RGB_565;
        }
    }

	@Override
	public synchronized void displayImage(Context context, ImageView imgView, int idx) {
		if(idx >= size()){
			return;
		}
		AssetManager mgr = context.getAssets();
		try {
			InputStream is = mgr.open((String)this.get(idx));
			// Sample size 1 decodes at full resolution; on out of memory BitmapDecoder resets the
			// stream and retries at 2, 4 and so on.
			Bitmap bmp = BitmapDecoder.decodeSampled(is, 1, mConfig);
			imgView.setImageBitmap(bmp);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
