/*
 * Reports the free space on the external storage root and whether that storage is mounted, as two
 * independent static checks.
 */
package com.smart.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {
	
	/**
	 * 手机剩余空间大小
	 */
	@SuppressWarnings("deprecation")
	public static long getAvailableStorageBytes() {
		File path = Environment.getExternalStorageDirectory();
		long available = 0L;
		StatFs stat;
		try {
			stat = new StatFs(path.getPath());
		} catch (Exception e) {
			// If StatFs cannot be built for the path, 0 bytes is reported instead of an exception.
			return available;
		}
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		available = blockSize * availableBlocks;
		return available;
	}
	
	public static boolean isExternalStorageMounted() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
}
