/*
 * Registers a new account from four inputs: phone, nickname, password and repeated password.
 * submit checks them in order, disables the submit button and posts password, name and phone to
 * the register URL through loadDataWithView, with a RegisterResponseCallback holding this
 * activity. onRegisterResponse parses the JSON reply. Code 0 with an id saves a User to
 * PrefsManager, sets result 801 and finishes; any other code shows the reply's desc text.
 * MobclickAgent is told of each pause and resume.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.common.data.User;
import com.smart.common.util.ApiUrls;
import com.smart.common.util.Constant;
import com.smart.framework.BaseActivity;
import com.smart.util.Logger;
import com.smart.util.NetworkUtil;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Description : Account register. Extends BaseActivity.
 *
 */
public class RegisterActivity extends BaseActivity {
	private EditText passField, repassField, phoneField, nickField;
	Button submitButton;
	/**
	 * A single listener handles both the submit button and the header back icon. It is created
	 * during construction, before onCreate, so bindViews and loadHeaderBackground can attach it.
	 */
	private RegisterClickListener clickListener = new RegisterClickListener();
	private String phone;
	private String password;
	/**
	 * phone and account keep the submitted values for onRegisterResponse, which builds the saved
	 * User from them rather than from the reply.
	 */
	private String account;
	String TAG = "RegisterActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		loadHeaderBackground();
		// ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the form is laid out
		// in the space that remains.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		bindViews();
	}

	private void bindViews() {
		passField = (EditText) findViewById(R.id.register_pass);
		repassField = (EditText) findViewById(R.id.register_repass);
		nickField = (EditText) findViewById(R.id.register_nick);
		phoneField = (EditText) findViewById(R.id.register_phone);
		submitButton = (Button) findViewById(R.id.register_submit);
		submitButton.setOnClickListener(clickListener);
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		((TextView) findViewById(R.id.tv_header_title)).setText(R.string.register_title);
		ImageView left = (ImageView) findViewById(R.id.iv_header_left);
		left.setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
		left.setOnClickListener(clickListener);
	}

	private class RegisterClickListener implements View.OnClickListener,
			TextView.OnEditorActionListener {

		@Override
		public void onClick(View v) {
			// Any other view id is ignored.
			switch (v.getId()) {
			case R.id.register_submit:
				submit();
				break;
			case R.id.iv_header_left:
				finish();
				break;
			}
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Returning false leaves every editor action to the default handling.
			return false;
		}

	}

	private void submit() {
		phone = phoneField.getText().toString();
		account = nickField.getText().toString();
		password = passField.getText().toString();
		String repassword = repassField.getText().toString();
		// Checks run in this order and stop at the first failure: empty field, password mismatch,
		// length, phone format. Example: "abc" typed twice passes the match check but fails length
		// because 3 < 4, so the toast shows and both password fields are cleared. An empty-field
		// failure clears nothing.
		if (passField.length() == 0 || repassField.length() == 0
				|| phoneField.length() == 0 || nickField.length() == 0) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.suggestion_error), Toast.LENGTH_SHORT)
					.show();
			return;
		}else if(!password.equals(repassword)){
			Toast.makeText(getApplicationContext(),
					getString(R.string.find_pass1), Toast.LENGTH_SHORT)
					.show();
			clearInputs();
			return;
		}else if(password.length()<4  || password.length()> 10){
			Toast.makeText(getApplicationContext(),
					getString(R.string.pass_toast), Toast.LENGTH_SHORT)
					.show();
			clearInputs();
			return;
			
		} else if (!NetworkUtil.isValidPhone(phone)) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.illegal_phone), Toast.LENGTH_SHORT)
					.show();
			clearInputs();
			return;
		}
		// Blocks repeat taps while the request is pending.
		submitButton.setClickable(false);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		NameValuePair passwordParam = new BasicNameValuePair("password",
				password);
		NameValuePair nameParam = new BasicNameValuePair("name", account);
		NameValuePair phoneParam = new BasicNameValuePair("phone", phone);
		nameValuePairs.add(passwordParam);
		nameValuePairs.add(nameParam);
		nameValuePairs.add(phoneParam);

		String url = ApiUrls.getRegisterUrl();

		loadDataWithView(url, nameValuePairs, new RegisterResponseCallback(this),
				(ViewGroup) findViewById(R.id.register_layout));

	}
	/**
	 * Any JSONException, such as a body that is not JSON or a missing code, msg, id or desc key,
	 * is caught and only printed, and the screen stays as it was.
	 */
	final void onRegisterResponse(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getInt("code") == 0) {
				String msgString = jsonObject.getString("msg");
				String id = jsonObject.getString("id");
				if (id != null) {
					User userConstants = new User();
					userConstants.setId(id);
					// The saved User takes the phone number as its name and the nickname input as
					// its account.
					userConstants.setName(phone);
					userConstants.setAccount(account);

					Toast.makeText(getApplicationContext(), msgString,
							Toast.LENGTH_SHORT).show();
					PrefsManager.getInstance(this).saveUserConstants(userConstants);
					// 801 is the result code the calling screen receives after a successful
					// registration.
					setResult(801);
					finish();
				} else {
					Logger.error(TAG, Constant.ERROR_MSG);
				}
			} else {
				String desc = jsonObject.getString("desc");
				Toast.makeText(getApplicationContext(), desc, Toast.LENGTH_SHORT)
						.show();
				clearInputs();
				return;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears only the two password fields, so the phone and nickname stay filled for another try.
	 */
	private void clearInputs() {
		passField.setText("");
		repassField.setText("");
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
