/*
 * Shows a title and optional message taken from the starting Intent and reports which button was
 * pressed to a ConfirmDialog.Callback kept in a static field. Callers call setListener, then start
 * the activity with extras named by titleExtra and messageExtra.
 */
package com.smart.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.smart.util.StringUtil;
import com.sunny.SMfdNmxSoKSc.R;

public class AskDialogActivity extends Activity {
	private static ConfirmDialog.Callback listener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_dialog);
		
		Intent intent = getIntent();
		String title = intent.getStringExtra(titleExtra);
		if(!StringUtil.isBlank(title)){
			TextView titleText = (TextView) findViewById(R.id.tv_title);
			titleText.setText(title);
		}
		String message = intent.getStringExtra(messageExtra);
		// The message view only becomes visible for a non-blank message.
		if(!StringUtil.isBlank(message)){
			TextView messageText = (TextView) findViewById(R.id.tv_message);
			messageText.setVisibility(View.VISIBLE);
			messageText.setText(message);
		}
	}
	
	public void onBtnClick(View view){
		switch(view.getId()){
			case R.id.btn_ok:
				if(listener != null)
					listener.onAskDialogConfirm();
				break;
			case R.id.btn_cancel:
				if(listener != null)
					listener.onAskDialogCancel();
				break;
		}
		
		// Cleared after every click, even one matching neither button, so each new dialog needs
		// setListener again.
		listener = null;
		
		finish();
	}
	
	public static String titleExtra = "title";
	public static String messageExtra = "message";

	public static void setListener(ConfirmDialog.Callback listener) {
		AskDialogActivity.listener = listener;
	}
}
