/*
 * Collects feedback text with a contact phone number and email address and posts them to the
 * suggestion URL. The header back icon finishes the activity, and the header right icon, shown as
 * a submit icon, runs submitFeedback. submitFeedback checks the fields in order and stops at the
 * first failure. loadDataWithView sends the request with a SuggestionResultCallback, and
 * handleResponse reads the JSON reply, toasts its desc and finishes on success. The email field
 * gets a StringListAdapter for drop-down suggestions and a SuggestionTextWatcher.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.adapter.StringListAdapter;
import com.smart.common.util.ApiUrls;
import com.smart.framework.BaseActivity;
import com.smart.util.NetworkUtil;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionActivity extends BaseActivity {

	private ActionHandler actionHandler = new ActionHandler();

	private EditText contentEdit, phoneEdit;
	AutoCompleteTextView emailEdit;
    String TAG = "SuggestionActivity";

    StringListAdapter adapter;
    
    /**
     * Holds the text of the last submission attempt, set at the start of submitFeedback.
     */
    private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_suggestion);

		loadHeaderBackground();

		// ADJUST_RESIZE shrinks the window when the keyboard opens, so the lower fields stay
		// reachable.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


		contentEdit = (EditText) findViewById(R.id.et_input);
		emailEdit = (AutoCompleteTextView) findViewById(R.id.et_input_email);
		phoneEdit = (EditText) findViewById(R.id.et_input_phone);

		emailEdit.setVisibility(View.VISIBLE);
		phoneEdit.setVisibility(View.VISIBLE);

		adapter = new StringListAdapter(this);

		emailEdit.setOnEditorActionListener(actionHandler);
		emailEdit.setAdapter(adapter);
		emailEdit.addTextChangedListener(new SuggestionTextWatcher(this));
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		TextView tvTitle = (TextView) findViewById(R.id.tv_header_title);
		ImageView back = (ImageView) findViewById(R.id.iv_header_left);

		tvTitle.setText(R.string.suggestion_title);

		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(actionHandler);

		ImageView action = (ImageView) findViewById(R.id.iv_header_right);

		action.setVisibility(View.VISIBLE);
		action.setImageResource(R.drawable.head_submit);
		action.setOnClickListener(actionHandler);
	}

	private class ActionHandler implements View.OnClickListener, TextView.OnEditorActionListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_header_left:
				SuggestionActivity.this.finish();
				break;
			case R.id.iv_header_right:
				submitFeedback();
				break;
			}
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Returning false leaves the editor action to the default handling.
			return false;
		}
	}

	private void submitFeedback() {
		content = contentEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
        String email = emailEdit.getText().toString();
		// Checks run in order: empty content, then the phone through NetworkUtil.isValidPhone,
		// then the email through isValidEmail. Only the field that fails is cleared.
		if (contentEdit.length() ==0) {
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
		} else if(!NetworkUtil.isValidPhone(phone)) {
			Toast.makeText(getApplicationContext(), getString(R.string.illegal_phone), Toast.LENGTH_SHORT).show();
            phoneEdit.setText("");
        } else if(!NetworkUtil.isValidEmail(email)) {
			Toast.makeText(getApplicationContext(), getString(R.string.illegal_email), Toast.LENGTH_SHORT).show();
            emailEdit.setText("");
		} else {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			BasicNameValuePair contentParam = new BasicNameValuePair("content", content);
			BasicNameValuePair mailParam = new BasicNameValuePair("mail", email==null?"":email);
            params.add(new BasicNameValuePair("phone", phone==null?"":phone));
			params.add(mailParam);
			params.add(contentParam);

            this.loadDataWithView(ApiUrls.getSuggestSubmitUrl(), params, new SuggestionResultCallback(this), (ViewGroup) findViewById(R.id.suggest_layout));
		}
	}
	
	final void handleResponse(String data) {
		try {
			JSONObject json = new JSONObject(data);
			// desc is required: without it, the JSONException skips both the toast and the finish.
			String desc = json.getString("desc");
			Toast.makeText(getApplicationContext(), desc, Toast.LENGTH_SHORT).show();

			// optInt yields 0 when code is missing or not a number, so such a reply counts as
			// success and closes the screen.
			int code = json.optInt("code");
			if (code == 0) {
				this.finish();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics session calls are paired here and in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
