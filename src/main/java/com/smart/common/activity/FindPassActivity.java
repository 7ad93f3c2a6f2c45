/*
 * Drives the first step of password recovery: the user enters a phone number, asks for an SMS
 * code, types the code and, if it matches, moves on to SetNewPassActivity. One shared
 * ButtonClickListener routes taps from the send-code text, the submit button and the header back
 * arrow. Sending posts the phone number through NetworkUtil with a FindPassCodeResponse callback
 * and starts a countdown through FindPassCountdownHandler; both receive this activity. Submitting
 * compares the typed code with verifyCode and forwards the phone number stored during sending, so
 * a code must be requested before submit can succeed. Results from the next screen decide whether
 * this one closes.
 */
package com.smart.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.common.util.ApiUrls;
import com.smart.framework.BaseActivity;
import com.smart.util.AppUtil;
import com.smart.util.NetworkUtil;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FindPassActivity extends BaseActivity {
	static final String TAG = FindPassActivity.class.getSimpleName();

	TextView codeText;// 点击发送

	private String phone;

	EditText phoneEdit;// 电话号码录入框

	private Button submitButton;// 提交按钮

	private EditText codeEdit;// 验证码录入框

	String verifyCode;// 短信验证码

	static final int sendWhat = 500;// 发送验证码

	/**
	 * Reset to 60 just before each countdown message is posted, so every send restarts from the
	 * full value.
	 */
	int countdown = 60;// 验证码重发时间

	private ButtonClickListener clickListener = new ButtonClickListener();

	private Handler handler = new FindPassCountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registerfirst);
		// ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the input fields and
		// submit button stay reachable.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		phoneEdit = (EditText) findViewById(R.id.registerfirst_phone);
		codeEdit = (EditText) findViewById(R.id.registerfirst_code);
		codeText = (TextView) findViewById(R.id.code_txt);
		submitButton = (Button) findViewById(R.id.registerfirst_submit);
		codeText.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		loadHeaderBackground();
	}

	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		TextView mTextView = (TextView) findViewById(R.id.tv_header_title);
		mTextView.setText(R.string.find_title);
		ImageView mLeftImage = (ImageView) findViewById(R.id.iv_header_left);
		mLeftImage.setVisibility(View.VISIBLE);
		ImageView mRightImage = (ImageView) findViewById(R.id.iv_header_right);
		mRightImage.setVisibility(View.GONE);
		mLeftImage.setOnClickListener(clickListener);
	}

	private void sendVerifyCode() {
		// phone is captured before validation, so it holds the last typed text even when the
		// checks below reject it; submitCode later forwards this value to the next screen.
		phone = phoneEdit.getText().toString();
		/**
		 * 判断手机号码是否规范
		 */
		if (phoneEdit.length() == 0) {
			// An empty field shows the generic error toast, and a non-empty value that
			// NetworkUtil.isValidPhone rejects shows the phone-format toast instead; neither path
			// sends anything.
			Toast.makeText(getApplicationContext(),
					getString(R.string.suggestion_error), Toast.LENGTH_SHORT)
					.show();
		} else if (!NetworkUtil.isValidPhone(phone)) {

			Toast.makeText(getApplicationContext(),
					getString(R.string.judge_phone_error), Toast.LENGTH_SHORT)
					.show();

		} else {
			/** 发送请求验证码 */
			codeText.setEnabled(false);
			// The send text was disabled just above, so further taps do nothing until it is
			// enabled again; the phone number is the only form field posted.
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("phone", phone));
			NetworkUtil.postData(ApiUrls.getSendAuthCodeUrl(), postParams,
					new FindPassCodeResponse(this));
			// The toast is shown right after postData returns and does not depend on what
			// FindPassCodeResponse later receives.
			Toast.makeText(this, "短信已发送！", Toast.LENGTH_SHORT).show();
			Message msg = handler.obtainMessage();
			msg.what = sendWhat;
			// countdown is reset before the sendWhat message is posted, so a resend started
			// mid-countdown begins from 60 again.
			countdown = 60;
			handler.sendMessage(msg);
		}
	}

	private void submitCode() {
		// Submit is made unclickable while the entry is checked, and both branches below hand it
		// to AppUtil.makeClickable.
		submitButton.setClickable(false);
		String verify = codeEdit.getText().toString();
		if ((verify != null) && (verify.length() != 0)) {
			AppUtil.makeClickable(submitButton);
			// verifyCode is only read here; while it is still null, equals returns false and the
			// entry counts as wrong. A match opens SetNewPassActivity with the phone saved by
			// sendVerifyCode under request code 818, which onActivityResult checks.
			if (verify.equals(verifyCode)) {
				Intent intent = new Intent(FindPassActivity.this,
						SetNewPassActivity.class);
				intent.putExtra("phone", phone);
				startActivityForResult(intent, 818);
			} else {
				Toast.makeText(getApplicationContext(), "验证码有误！", Toast.LENGTH_SHORT).show();
				// A wrong code clears only the code field and keeps the phone number for another
				// try.
				codeEdit.setText("");
			}
		} else {
			Toast.makeText(getApplicationContext(),
					getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
			AppUtil.makeClickable(submitButton);
		}

	}

	private class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// View ids with no matching case fall through the switch with no effect.
			switch (v.getId()) {
			case R.id.registerfirst_submit:// 注册进入下一步
				submitCode();
				break;
			case R.id.code_txt:
				sendVerifyCode();
				break;
			case R.id.iv_header_left: {
				finish();
			}
			}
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelling SetNewPassActivity clears both fields, so the flow restarts from a fresh
		// phone number. Any other result, whatever its request code, goes to the switch: 817 sets
		// 809 as this activity's result and closes it, and any other code leaves the screen as it
		// is.
		if ((requestCode == 818) && (resultCode == Activity.RESULT_CANCELED)) {
			codeEdit.setText("");
			phoneEdit.setText("");
		} else {
			switch (resultCode) {

			case 817:
				setResult(809);
				finish();
				break;

			default:
				break;
			}
		}
	}

}
