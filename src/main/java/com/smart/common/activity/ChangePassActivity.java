/*
 * Collects the old, new and confirmed passwords and checks them locally. It then posts user_id,
 * newpwd and oldpwd to the repassword URL via loadDataWithView, with a ChangePassCallback and the
 * change_pass container. The reply text goes to handleResponse. handleResponse toasts the "desc"
 * field. When "code" is 0 it sets result 805 and closes; otherwise it empties all three fields.
 * The user id is read from PrefsManager's user constants at submit time.
 */
package com.smart.common.activity;

import android.os.Bundle;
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
import com.smart.framework.BaseActivity;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassActivity extends BaseActivity {
	private ChangePassClickListener clickListener = new ChangePassClickListener();
	private EditText oldPassEdit;
	private EditText newPassEdit;
	private EditText confirmPassEdit;
	private String oldPass;
	private String newPass;
	Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepass);
		loadHeaderBackground();
		// ADJUST_RESIZE shrinks the window when the keyboard opens, so the lower fields and the
		// submit button are not hidden behind it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		initViews();
	}

	private void initViews() {
		oldPassEdit = (EditText) findViewById(R.id.changepass_ed);
		newPassEdit = (EditText) findViewById(R.id.changepass_ed1);
		confirmPassEdit = (EditText) findViewById(R.id.changepass_ed2);
		submitButton = (Button) findViewById(R.id.changepass_submit);
		submitButton.setOnClickListener(clickListener);
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(R.string.changepass_title);
		ImageView leftImage = (ImageView) findViewById(R.id.iv_header_left);
		leftImage.setVisibility(View.VISIBLE);
		ImageView rightImage = (ImageView) findViewById(R.id.iv_header_right);
		rightImage.setVisibility(View.GONE);
		leftImage.setOnClickListener(clickListener);
	}

	private void submit() {
		// Read before validation, so these fields hold whatever was typed even when the checks
		// below fail.
		oldPass = oldPassEdit.getText().toString();
		newPass = newPassEdit.getText().toString();
		// All three inputs must be non-empty. A blank in any one shows suggestion_error and sends
		// nothing.
		if ((newPassEdit.getText().length() != 0) && (confirmPassEdit.getText().length() != 0) && (oldPassEdit.getText().length() != 0)) {
			// E.g. new "abc" with confirm "abd" fails here. A toast shows and only the new and
			// confirm fields are emptied; the old one keeps its text.
			if (confirmPassEdit.getText().toString().equals(newPass)) {
				// Stops further taps from sending the request again.
				submitButton.setClickable(false);
				List params = new ArrayList();
				BasicNameValuePair uset_old_password = new BasicNameValuePair("oldpwd", oldPass);
				BasicNameValuePair uset_new_password = new BasicNameValuePair("newpwd", newPass);
				PrefsManager prefsManager = PrefsManager.getInstance(getApplicationContext());
				// getUserConstants must return a User here, because its id is sent as user_id.
				User user = prefsManager.getUserConstants();
				BasicNameValuePair user_id = new BasicNameValuePair("user_id", user.getId());
				params.add(user_id);
				params.add(uset_new_password);
				params.add(uset_old_password);

				loadDataWithView(ApiUrls.getRepasswordUrl(), params, new ChangePassCallback(this), (ViewGroup) findViewById(R.id.change_pass));
			} else {
				Toast.makeText(getApplicationContext(), getString(R.string.find_pass1), Toast.LENGTH_SHORT).show();
				newPassEdit.setText("");
				confirmPassEdit.setText("");
			}
		} else {
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
		}
	}

	final void handleResponse(String content) {
		try {
			JSONObject jsonObject = new JSONObject(content);
			// getInt and getString throw when "code" or "desc" is missing. Such a reply goes to
			// the catch with no toast, and the screen stays open.
			int code = jsonObject.getInt("code");
			String desc = jsonObject.getString("desc");
			Toast.makeText(getApplicationContext(), desc, Toast.LENGTH_SHORT).show();
			if (code == 0) {
				// The caller receives 805 in onActivityResult. CenterActivity starts this screen
				// with request 806 and rebinds its rows on return.
				setResult(805);
				finish();
			} else {
				// Any non-zero code empties all three fields so the user re-enters them.
				newPassEdit.setText("");
				confirmPassEdit.setText("");
				oldPassEdit.setText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private class ChangePassClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.changepass_submit:
					ChangePassActivity.this.submit();
					break;
				case R.id.iv_header_left:
					finish();
					break;
			}
		}
	}
}
