/*
 * Builds an ACTION_SEND chooser that shares either plain text or a screenshot of a view together
 * with text. For an image share, captureView copies the top rows of the view's drawing cache into
 * a bitmap. shareContent writes that bitmap as a PNG file on external storage, registers the file
 * with MediaStore, and attaches the returned content URI as the stream.
 */
package com.smart.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareHelper {
	
	private static ShareHelper instance;
	private ShareHelper(){
 	}
	
	public static ShareHelper getInstance() {
		synchronized(new Object()) {
			if(instance == null) {
				instance = new ShareHelper();
			}
		}
		return instance;
	}
	
	/**
	 * @param context
	 * @param title 分享窗口标题
	 * @param subject 邮件分享 标题
	 * @param shareContent 分享的文本内容
	 * @param isShareImg 是否截图分享
	 * @param view 进行截图的View
	 * @param maxHeight 最大的截图高度
	 */
	public void shareContent(Context context, String title, String subject, String shareContent, boolean isShareImg,
			View view, int maxHeight) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		if (!isShareImg) {
			shareIntent.setType("text/plain");
		} else {
			shareIntent.setType("image/*");
			// The file name is fixed, so each image share overwrites the previous screenshot.
			File shareBitmapFile = new File(Environment.getExternalStorageDirectory(), "sharePic.png");

			FileOutputStream fOut = null; 
			try {
				fOut = new FileOutputStream(shareBitmapFile);
				Bitmap bmpshare = captureView(view, maxHeight);
				if (bmpshare != null) {
					bmpshare.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				}
			} catch (FileNotFoundException e) {
				Logger.error("Fly", "FileNotFoundException==" + e.getMessage());
			} catch (Resources.NotFoundException e) {
				Logger.error("Fly", "NotFoundException==" + e.getMessage());
			} finally {
				try {
					if(fOut != null){
					fOut.flush();
					fOut.close();
					}
				} catch (IOException e) {
					Logger.error("Fly", "IOException==" + e.getMessage());
				}  
			}
			
			String shareBitmapPath = null;
			// A failed capture leaves the file empty or absent, so nothing is inserted, no stream
			// extra is attached, and the chooser shares the text alone.
			if (shareBitmapFile != null && shareBitmapFile.length() > 0) {
				try {
					shareBitmapPath = MediaStore.Images.Media.insertImage(context.getContentResolver(),
							shareBitmapFile.getAbsolutePath(), shareBitmapFile.getName(), shareBitmapFile.getName());
				} catch (FileNotFoundException e) {
					Logger.error("Fly", "FileNotFoundException==" + e.getMessage());
			    }
			}
			if (!TextUtils.isEmpty(shareBitmapPath)) {
				Uri imageUri = Uri.parse(shareBitmapPath);
				shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			}
		}
		// Subject and text are attached for both kinds of share, so an image share also carries
		// the text.
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
		// The flag lets startActivity work from a context that is not an Activity, such as the
		// application context.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(shareIntent, title));
	}
	
	/**
	 * 屏幕截图
	 * @param view 进行截图的View
	 * @param maxHeight 最大的截图高度
	 * @return 截图, view 为空时返回 null
	 */
	public Bitmap captureView(View view, int maxHeight) {  
		Bitmap bmp = null;
		if (view == null) {
			Logger.error("Fly","View is null!");
		} else {
			view.setDrawingCacheEnabled(true);
			int height = view.getHeight();
			// Clamps the capture to the view's height: a limit of 1200 on an 800-pixel view yields
			// 800 rows, while a limit of 500 yields the top 500.
			if (maxHeight > height) {
				maxHeight = height;
			}
			bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getWidth(), maxHeight);
			view.setDrawingCacheEnabled(false);
		}
		return bmp;
	} 
	
}
