/*
 * Lets the user set a new password for the phone number passed in the intent extra "phone".
 * submitNewPassword checks that both fields are filled and equal, then posts phone and newpwd
 * through loadDataWithView with a NewPassResultCallback. handleResult reads the JSON reply,
 * finishing with result 817 on code 0 and clearing both fields otherwise. ClickHandler serves both
 * the submit button and the header back icon.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.common.util.ApiUrls;
import com.smart.framework.BaseActivity;
import com.smart.util.StringUtil;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SetNewPassActivity extends BaseActivity {

	private EditText passwordEdit, confirmEdit;
	private String phone;//手机号码
	private ClickHandler clickHandler = new ClickHandler();
	Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpass);
		loadHeaderBackground();
		phone= getIntent().getStringExtra("phone");
		submitButton = (Button)findViewById(R.id.find_submit);
		submitButton.setOnClickListener(clickHandler);
		passwordEdit=(EditText)findViewById(R.id.find_ed);
		confirmEdit=(EditText)findViewById(R.id.find_ed1);
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		ImageView back = (ImageView) findViewById(R.id.iv_header_left);
		back.setVisibility(View.VISIBLE);
		ImageView action = (ImageView) findViewById(R.id.iv_header_right);
		action.setVisibility(View.GONE);
		TextView tvTitle = (TextView) findViewById(R.id.tv_header_title);
		tvTitle.setText("新密码");
		// The back icon uses the same ClickHandler as the submit button, and the two are told
		// apart by view id.
		back.setOnClickListener(clickHandler);
	}

	private class ClickHandler implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.find_submit:
				submitNewPassword();
				break;
			case R.id.iv_header_left:
				finish();
				break;
			}
		}
	}

	private void submitNewPassword() {
		String pass1 = passwordEdit.getText().toString();
		String pass2 = confirmEdit.getText().toString();
		// The blank check comes first, so an empty field shows suggestion_error instead of the
		// mismatch message.
		if (!StringUtil.isBlank(pass1) && !StringUtil.isBlank(pass2)) {
			if (!pass1.equals(pass2)) {
				Toast.makeText(getApplicationContext(), getString(R.string.find_pass1), Toast.LENGTH_SHORT).show();
				// Both fields are cleared on a mismatch so the user retypes the pair.
				passwordEdit.setText("");
				confirmEdit.setText("");
			} else {
				// Made unclickable before the request so a second tap cannot send it twice.
				submitButton.setClickable(false);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				NameValuePair passwordParam = new BasicNameValuePair("newpwd", pass1);
				params.add(new BasicNameValuePair("phone", phone));
				params.add(passwordParam);
				this.loadDataWithView(ApiUrls.getForgetPwdUrl(), params, new	NewPassResultCallback(this), (ViewGroup) findViewById(R.id.find_pass));
			}
		} else {
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
		}
	}
	
	final void handleResult(String data) {
		try {
			// The reply must hold an integer code and a string desc; if either is missing, the
			// JSONException is printed and there is no toast and no finish.
			JSONObject json = new JSONObject(data);
			int code = json.getInt("code");
			String desc = json.getString("desc");
			Toast.makeText(getApplicationContext(), desc, Toast.LENGTH_SHORT).show();
			if (code == 0) {
				// On success, 817 is handed back to the calling activity through setResult before
				// this one finishes.
				setResult(817);
				this.finish();
			} else {
				passwordEdit.setText("");
				confirmEdit.setText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
