/*
 * Signs a user in with a phone number and password, then registers them with JPush. login checks
 * the fields and posts both values to the login URL with a LoginResponse callback.
 * handleLoginResponse parses the JSON reply, saves the user and the phone history through
 * PrefsManager, sends the phone and the server tag to JPush, and finishes with result 803.
 * Register and password recovery run as child screens, and a child result of 801 also ends here
 * with 803. gotResult receives the JPush outcome and resends the same tag set on failure.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.smart.common.data.User;
import com.smart.framework.BaseActivity;
import com.smart.util.AppUtil;
import com.smart.util.NetworkUtil;
import com.smart.util.PrefsManager;
import com.smart.common.util.ApiUrls;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements TagAliasCallback{
	
	private AutoCompleteTextView nameInput;
	private EditText passwordInput;
	private LinearLayout rememberLayout;
	private CheckBox rememberCheckBox;
	
	/**
	 * Created in the constructor so it exists before onCreate, where initViews and
	 * loadHeaderBackground attach it.
	 */
	private LoginListener listener;
	
	/**
	 * A LinkedHashSet keeps insertion order and folds a tag equal to the phone into one entry;
	 * gotResult retries resend this same set.
	 */
	private Set<String> aliasTags;
	/**
	 * Never reset, so at most three retries happen over the life of this activity.
	 */
	private int tagRetries = 0;// 设置标签失败后的重试次数
	
	String TAG = "LoginActivity";
	
	Button loginButton;
	
	private Button registerButton;
	
	private TextView linkView;
	
	private String phone = null;
	private String password  = null;
	
	/**
	 * Saved phone numbers shown as autocomplete suggestions. If null, no suggestions are shown and
	 * a new list is started on the next successful login.
	 */
	private List nameHistory;
	
	private User user = null;
	
	private Intent intent;
	
	private List params;
	
	public LoginActivity(){
		listener = new LoginListener();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		aliasTags = new LinkedHashSet<String>();
		
		initViews();
		nameHistory = PrefsManager.getInstance(this).getUserNames();
		if(nameHistory != null){
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.namelist_item, R.id.namelist_item_txt, nameHistory);
			
			nameInput.setAdapter(adapter);
			nameInput.setThreshold(1);
		}
		loadHeaderBackground();
	}
	
	private void initViews(){
		nameInput = (AutoCompleteTextView)findViewById(R.id.login_name);
		passwordInput = (EditText)findViewById(R.id.login_pass);
		loginButton = (Button)findViewById(R.id.login_login);
		registerButton = (Button)findViewById(R.id.login_register);
		linkView = (TextView)findViewById(R.id.login_link);
		linkView.setText(Html.fromHtml(getString(R.string.login_forget1)));
		rememberLayout = (LinearLayout)findViewById(R.id.login_remember_lin);
		rememberCheckBox = (CheckBox)findViewById(R.id.login_remember);
		
		passwordInput.setOnEditorActionListener(listener);
		
		linkView.setOnClickListener(listener);
		loginButton.setOnClickListener(listener);
		registerButton.setOnClickListener(listener);
		rememberLayout.setOnClickListener(listener);
		nameInput.setOnEditorActionListener(listener);
	}
	
	private void login(){
		phone = nameInput.getText().toString();
		password = passwordInput.getText().toString();
		// Empty fields, or a phone rejected by NetworkUtil.isValidPhone, only show a toast and
		// make the button clickable again; nothing is sent.
		if(nameInput.length() == 0 || passwordInput.length() == 0)
		{
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
			AppUtil.makeClickable(loginButton);
		}else if(!NetworkUtil.isValidPhone(phone)){
			Toast.makeText(getApplicationContext(), getString(R.string.illegal_phone), Toast.LENGTH_SHORT).show();
			AppUtil.makeClickable(loginButton);
		}else{
			// Disabled so another tap cannot send a second request while this one runs.
			loginButton.setClickable(false);
			Toast.makeText(getApplicationContext(), "正在登录请稍后……", Toast.LENGTH_SHORT).show();
			params = new ArrayList();
			// 初始化参数列表
			BasicNameValuePair phoneValueParam = new BasicNameValuePair("phone",
					phone);
			BasicNameValuePair passwordValueParam = new BasicNameValuePair(
					"password", password);
			
			params.add(phoneValueParam);
			params.add(passwordValueParam);
			
			loadDataWithView(ApiUrls.getLoginUrl(), params,
					new LoginResponse(this), (ViewGroup) findViewById(R.id.login_layout));
		}
	}
	
	/**
	 * A "code" of 0 means success. Any other value shows "desc", clears the password and leaves
	 * the screen open. A malformed reply or a missing required key only prints the JSONException.
	 */
	final void handleLoginResponse(String response){
		try {
			JSONObject jsonObject = new JSONObject(response);
			int resultCode = jsonObject.getInt("code");
			
			if(resultCode == 0){
				String resultDetail = jsonObject.optString("msg");
				Toast.makeText(getApplicationContext(), resultDetail, Toast.LENGTH_SHORT).show();
				
				// The numeric id is stored as its decimal string; the typed phone becomes the user
				// name and "username" the account.
				String id = String.valueOf(jsonObject.getInt("id"));
				String account = jsonObject.optString("username");
				String tag = jsonObject.optString("tag");
				if(id == null){
					return;
				}
				
				user = new User();
				user.setId(id);
				user.setName(phone);
				user.setAccount(account);
				// The full user is saved only when the remember box is ticked, but the user
				// constants are saved on every successful login; onActivityResult reads them back.
				if(rememberCheckBox.isChecked())
				{
					PrefsManager.getInstance(this).saveUser(user);
				}
				PrefsManager.getInstance(this).saveUserConstants(user);
				
				// Moves this phone to the end of the history by removing its last match and then
				// appending it. Example: [a, b, c] with phone b becomes [a, c, b]; with phone d it
				// becomes [a, b, c, d].
				if(nameHistory != null)
				{
					int origIndex = 0;
					int size = nameHistory.size();
					for(int i =0;i<size;i++)
					{
						if(((String)nameHistory.get(i)).equals(phone))
						{
							origIndex = i;
						}
					}
					if(((String)nameHistory.get(origIndex)).equals(phone)){
						nameHistory.remove(origIndex);
					}
					nameHistory.add(phone);
					
				}else{
					nameHistory = new ArrayList();
					nameHistory.add(phone);
				}
					
				PrefsManager.getInstance(this).saveUserNames(nameHistory);
				
				aliasTags.add(phone);
				aliasTags.add(tag);
				JPushInterface.setAliasAndTags(getApplicationContext(), null,
						aliasTags, this);
				setResult(803);
				
				finish();
			}else{
				String resultText = jsonObject.getString("desc");
				Toast.makeText(getApplicationContext(), resultText, Toast.LENGTH_SHORT).show();
				passwordInput.setText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		
		TextView titleView = (TextView) findViewById(R.id.tv_header_title);
		titleView.setText(R.string.login_title);
		
		ImageView leftView = (ImageView) findViewById(R.id.iv_header_left);
		leftView.setVisibility(View.VISIBLE);
		
		ImageView rightView =(ImageView) findViewById(R.id.iv_header_right);
		rightView.setVisibility(View.GONE);
		
		leftView.setOnClickListener(listener);
	}
	
	/**
	 * Dispatches on view id; ids without a case are ignored.
	 */
	private class LoginListener implements View.OnClickListener, TextView.OnEditorActionListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.login_login:
				login();
				break;
			
			case R.id.login_remember_lin:
				if(rememberLayout.isClickable())
				{
					if(rememberCheckBox.isChecked())
					{
						rememberCheckBox.setChecked(false);
					}else{
						rememberCheckBox.setChecked(true);
					}
				}
				break;
				
			case R.id.login_register:
				intent = new Intent(LoginActivity.this, RegisterActivity.class);
				// Both child screens are started for a result. onActivityResult checks only the
				// result code, not the request codes 802 and 810.
				startActivityForResult(intent, 802);
				break;
			
			case R.id.login_link:
				intent = new Intent(LoginActivity.this, FindPassActivity.class);
				startActivityForResult(intent, 810);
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
			switch (actionId) {
			case EditorInfo.IME_ACTION_GO:
				// Only the Go action from the password field logs in; returning false keeps the
				// editor's default handling.
				if(v ==passwordInput) {
					login();
				}
				break;

			default:
				break;
			}
			return false;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any child that returns 801 counts, whichever request started it. The tag set is rebuilt
		// from scratch with just the stored user name.
		switch(resultCode){
		case 801:
			setResult(803);
			
			aliasTags.clear();
			user = PrefsManager.getInstance(getApplicationContext()).getUserConstants();
			aliasTags.add(user.getName());
			JPushInterface.setAliasAndTags(getApplicationContext(), null,
					aliasTags, this);
			finish();
			break;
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
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 0:
			String succesInfo = "Set tag and alias success" + ", alias = "
					+ alias + "; tags = " + tags;
			Log.i(TAG, succesInfo);
			break;

		default:
			String logs = "Failed with errorCode = " + code
					+ " " + alias + "; tags = " + tags;
			Log.e(TAG, logs);
			if (tagRetries++ < 3) {
				JPushInterface.setAliasAndTags(getApplicationContext(), null,
						aliasTags, this);
			}
		}
	}
}
