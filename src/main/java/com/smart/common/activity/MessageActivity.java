/*
 * Sends a guestbook message for the stored user. The right header icon triggers submitMessage,
 * which checks the text and posts it, with the user's name as "phone", to the guestbook URL using
 * a MessageResponse callback. handleSubmitResponse shows the reply's "desc" and, on code 0,
 * finishes with result 807.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.common.data.User;
import com.smart.framework.BaseActivity;
import com.smart.util.AppUtil;
import com.smart.util.PrefsManager;
import com.smart.common.util.ApiUrls;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {

	String TAG = "MessageActivity";
	
	/**
	 * Assigned in loadHeaderBackground, which onCreate runs first, so submitMessage can disable it
	 * and make it clickable again.
	 */
	ImageView submitView;
	
	private EditText input;
	
	private User user = null;
	
	private MessageListener listener;
	
	private String message;
	
	public MessageActivity(){
		listener = new MessageListener();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_suggestion);
		
		loadHeaderBackground();
		
		input = (EditText) findViewById(R.id.et_input);
		input.setHint(getString(R.string.message_hint));
		
		// May be null when no user constants are stored; submitMessage then sends nothing.
		user = PrefsManager.getInstance(this).getUserConstants();
	}
	
	private void submitMessage(){
		message = input.getText().toString();
		// Empty text only shows a toast and makes the submit icon clickable again.
		if(input.length() == 0){
			AppUtil.makeClickable(submitView);
			Toast.makeText(getApplicationContext(),
					getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
		}else{
			if(user != null){
				// Disabled while the request runs so another tap cannot post the message twice.
				submitView.setClickable(false);
				List params = new ArrayList();
				BasicNameValuePair messageValueParam = new BasicNameValuePair(
						"message", message);
				BasicNameValuePair phoneValueParam = new BasicNameValuePair(
						"phone", user.getName());
				params.add(messageValueParam);
				params.add(phoneValueParam);
				loadDataWithView(ApiUrls.getInsertGuestbookUrl(), params,
						new MessageResponse(this),
						(ViewGroup) findViewById(R.id.suggest_layout));
			}
		}
	}
	

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		TextView titleView = (TextView) findViewById(R.id.tv_header_title);
		ImageView leftView = (ImageView) findViewById(R.id.iv_header_left);
		
		titleView.setText(R.string.setting_text6);
		leftView.setVisibility(View.VISIBLE);
		leftView.setOnClickListener(listener);
		
		submitView =(ImageView) findViewById(R.id.iv_header_right);
		submitView.setImageResource(R.drawable.head_submit);
		submitView.setVisibility(View.VISIBLE);
		submitView.setOnClickListener(listener);
	}
	
	final void handleSubmitResponse(String response){
		try {
			JSONObject jsonObject = new JSONObject(response);
			// Both "desc" and "code" must be present. If either is missing, the exception is
			// printed and the screen stays open. A nonzero code only shows the text.
			String resultText = jsonObject.getString("desc");
			int code = jsonObject.getInt("code");
			Toast.makeText(getApplicationContext(), resultText, Toast.LENGTH_SHORT).show();
			
			if(code == 0){
				setResult(807);
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Routes header clicks by view id; only the submit and back icons have cases.
	 */
	private class MessageListener implements View.OnClickListener, TextView.OnEditorActionListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			
			case R.id.iv_header_right:
				submitMessage();
				break;
				
			case R.id.iv_header_left:
				finish();
				break;
				
			default:
				break;
			}
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			return false;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 803 keeps this screen open; any other result code from a child screen closes it.
		switch(resultCode){
		case 803:
			
			break;
			
		default:
			finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
