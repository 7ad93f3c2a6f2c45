package com.smart.scale.resource;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import java.util.List;

/**
 * class for managing and displaying resources locally
 * @see BaseImageResource
 * @see ResourceType
 */
public class LocalImageResource extends BaseImageResource implements Parcelable {

	private static final long serialVersionUID = 6286157990024398956L;

	/**
     * Constructor
     * @param resources drawable resource ids
     */
    public LocalImageResource(List resources){
    	mResources = resources;
    }

	@Override
	public synchronized void displayImage(Context context, ImageView imgView, int idx) {
		if(idx >= size()){
			return;
		}
		// This runs synchronously on the caller's thread.
		imgView.setImageResource((Integer) this.get(idx));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
