/*
 * Lets a host activity pass activity results down to the activity currently shown inside it.
 */
package com.smart.framework.tab;

import android.content.Intent;

/**
 * 接收并分发 onActivityResult 的结果
 */
public interface ActivityResultListener {
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent intent);
}
