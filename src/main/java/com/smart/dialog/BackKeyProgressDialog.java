/*
 * A ProgressDialog that swallows the search key and tells an optional listener when back is
 * pressed, before the normal back handling runs.
 */
package com.smart.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

/**
 * 处理了按下back键会取消progressDialog的情况
 */
public class BackKeyProgressDialog extends ProgressDialog {
	private KeyBackListener keyBackListener;

	public BackKeyProgressDialog(Context context) {
		super(context);
	}

	public void setKeyBackListener(KeyBackListener listener) {
		this.keyBackListener = listener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyBackListener != null) {
				// The listener runs first; super then still handles back, so the dialog can still
				// be cancelled.
				keyBackListener.onKeyBack();
			}
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public interface KeyBackListener {
		public void onKeyBack();
	}
}
