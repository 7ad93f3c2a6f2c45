package com.smart.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * helper class for decoding bitmap from a stream
 */
public class BitmapDecoder {
	
	/**
	 * decodes a bitmap, retrying with twice the sample size on out of memory from the stream
	 * reset to its mark (an asset stream's start); a stream that can't be reset gives null
	 * @param in
	 * @param sampleSize
	 * @param config
	 * @return the decoded bitmap
	 */
	public static Bitmap decodeSampled(InputStream in, int sampleSize, Bitmap.Config config){
		Bitmap ret = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Purgeable decoding lets the system reclaim the pixel memory. Input-shareable lets it
        // keep a reference to the input data rather than a copy.
        options.inInputShareable = true;
        options.inPurgeable = true;
        options.inSampleSize = sampleSize;	// subsample from original
        options.inPreferredConfig = config;
        try{
        	ret = BitmapFactory.decodeStream(in, null, options);
        }catch(OutOfMemoryError e){
        	if(ret != null){
        		ret.recycle();
        		ret = null;
        	}
        	try {
        		in.reset();
        	} catch (IOException ioe) {
        		return null;
        	}
        	return decodeSampled(in,  Math.max(sampleSize, 1) * 2, config);
        }
        return ret;
	}
}
