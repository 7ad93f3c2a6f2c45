/*
 * An AlertDialog with OK and optionally Cancel buttons that routes both clicks and cancellation to
 * one Callback. Positive clicks call onAskDialogConfirm; negative clicks and cancel(), which the
 * back key leads to, call onAskDialogCancel. The search key is consumed so it does nothing.
 */
package com.smart.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.sunny.SMfdNmxSoKSc.R;

/**
 * 带确认取消的对话框
 */
public class ConfirmDialog extends AlertDialog implements DialogInterface.OnClickListener {
	private Callback callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public ConfirmDialog(Context context, String title, String message) {
		super(context);
		setTitle(title);
		setMessage(message);
		
		setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), this);
		setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), this);
	}
	
	/**
	 * 带有确认/取消的弹框
	 * @param context
	 * @param title
	 * @param message
	 * @param onlyConfirm true为只有确定
	 */
	public ConfirmDialog(Context context, String title, String message, boolean onlyConfirm) {
		super(context);
		setTitle(title);
		setMessage(message);
		
		// With onlyConfirm true the negative button is never added, so only OK or cancel() can end
		// the dialog.
		if (!onlyConfirm) {
			setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), this);
		}
		setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), this);
		
	}

	@Override
	public void cancel() {
		// 重写cancel函数,实现点击返回键时调用Callback的cancel函数
		if (callback != null) {
			// Runs before super.cancel() dismisses the dialog.
			callback.onAskDialogCancel();
		}
		super.cancel();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both buttons share this listener, so which tells them apart; the dialog closes itself
		// after the click.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (callback != null) {
				callback.onAskDialogConfirm();
			}
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			if (callback != null) {
				callback.onAskDialogCancel();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public interface Callback {
		public void onAskDialogConfirm();
		public void onAskDialogCancel();
	}
}
