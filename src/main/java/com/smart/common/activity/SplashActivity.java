/*
 * Acts as the launch screen and first measures the screen. With no network and no stored home menu
 * items, it shows a toast and schedules message 200 on SplashHandler after one second. Otherwise
 * it starts the menu update check, push setup and device-info upload, and schedules message 256.
 * checkConfigChange opens BannerActivity and closes this screen, while onPause moves a user id
 * left in the "shared_user_id" preferences into PrefsManager as a saved User. The activity is also
 * the JPush alias callback and owns a receiver that toasts pushed messages while it is registered.
 */
package com.smart.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.smart.common.data.User;
import com.smart.common.util.ApiUrls;
import com.smart.common.util.MenuDbHelper;
import com.smart.framework.BaseActivity;
import com.smart.util.StringUtil;
import com.smart.util.AppUtil;
import com.smart.util.Logger;
import com.smart.util.NetworkUtil;
import com.smart.util.PrefsManager;
import com.smart.util.ScreenMetricsHelper;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SplashActivity extends BaseActivity implements TagAliasCallback {

	/**
	 * Static flag set in onResume and cleared in onPause, so it shows whether this screen is in
	 * front.
	 */
	public static boolean isForeground = false;
	private String logTag = SplashActivity.class.getSimpleName();
	private Handler handler =new SplashHandler(this);
	private MessageReceiver messageReceiver;//用于接受推送消息的监听器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.error(logTag, "onCreate");
		setContentView(R.layout.activity_index);
		ScreenMetricsHelper.initScreen(this);
		// 如果网络不可用 且 本地菜单表为空
		if (!AppUtil.isNetworkAvailable(this) && MenuDbHelper.getHomeItems(this).size()<1) {
			Toast.makeText(SplashActivity.this, "net is not available & local db is null", Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessageDelayed(200, 1000);
		}else{
			MenuDbHelper.checkUpdate(this,handler);// 获取在线的菜单信息
			sendAppIdBroadcast();
			registerMessageReceiver();// 注册推送消息接收器
			initJPush();// 初始化极光推送
			handler.sendEmptyMessageDelayed(256,1000);
			// 上传手机的基础信息
			if (PrefsManager.getInstance(this).isBaseInfoUploadPending()) {
					// The upload runs only while PrefsManager reports the base info as still
					// pending.
					uploadDeviceInfo();
			}
		}
	}

	/**
	 * 本地没有用户时,发送广播
	 */
	private void sendAppIdBroadcast(){
		// The broadcast goes out only when no user is stored, and it carries this app's package
		// name as share_packagename.
		if(PrefsManager.getInstance(this).getUser()==null){
			Intent intent = new Intent();
			intent.setAction("com.smart.common.appid");
			intent.putExtra("share_packagename", getPackageName());
			sendBroadcast(intent);
		}
	}

	/**
	 * Synchronized on the activity, so concurrent callers run this navigation one at a time.
	 */
	final synchronized void checkConfigChange(){
		Logger.error(logTag, "checkConfigChange");
		startActivity(new Intent(SplashActivity.this, BannerActivity.class));
		this.finish();
	}

	@Override
	protected void onDestroy() {
		// 接收器只在有网络或本地菜单时注册
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
		}
		Logger.error(logTag, "onDestroy");
		super.onDestroy();
		// Removing 256 keeps a pending delayed message from reaching the handler after destroy;
		// message 200 is not removed.
		handler.removeMessages(256);
	}

	@Override
	protected void onPause() {
		isForeground = false;
		SharedPreferences shared = getSharedPreferences("shared_user_id", Context.MODE_PRIVATE);
		String userId = shared.getString("user_id", null);
		// A stored id is turned into a User and saved, and the preference file is cleared so the
		// id is moved only once.
		if (null != userId) {
			User user=new User();
			user.setId(userId);
			PrefsManager.getInstance(this).saveUser(user);//存储免登陆用户
			shared.edit().clear().commit();//清空用户id
		}
		super.onPause();
		// Umeng analytics session calls are paired here and in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 注册极光推送
	 */
	private void initJPush() {
		JPushInterface.init(getApplicationContext());
		// Registers the alias "jpush" with no tags; the outcome is reported to gotResult.
		JPushInterface.setAliasAndTags(getApplicationContext(), "jpush", null, this);
	}
	
	/**
	 * 注册推送消息接收器
	 */
	public void registerMessageReceiver() {
		messageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority 1000 puts this receiver ahead of lower-priority receivers for ordered
		// broadcasts of the same action.
		filter.setPriority(1000);
		filter.addAction("com.smart.MESSAGE_RECEIVED_ACTION");
		registerReceiver(messageReceiver, filter);
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		// Code 0 means success and is logged at info level; any other code is logged as an error
		// together with the alias and tags.
		switch (code) {
		case 0:
			String logs = "Set tag and alias success, alias = " + alias + "; tags = " + tags;
			Logger.info(logTag, logs);
			break;
		default:
			logs = "Failed with errorCode = " + code + " " + alias + "; tags = " + tags;
			Logger.error(logTag, logs);
			break;
		}
	}

	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is checked again because onReceive gets whatever Intent is delivered to
			// it.
			if ("com.smart.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
				String message = intent.getStringExtra("message");
				String extras = intent.getStringExtra("extras");
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + message + "\n");
				// The extras line is added only when the extras are not blank.
				if (!StringUtil.isBlank(extras)) {
					showMsg.append("extras : " + extras + "\n");
				}
				Toast.makeText(getApplicationContext(),showMsg.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * 上传设备信息
	 */
	private void uploadDeviceInfo() {
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("deviceid", tm.getDeviceId()));// IMEI
		params.add(new BasicNameValuePair("software_version", Build.VERSION.RELEASE));// 手机系统号
		params.add(new BasicNameValuePair("build_model", Build.MODEL));// 手机型号
		int simState = tm.getSimState();
		// The operator name is read only when the SIM is ready; otherwise internet is sent as an
		// empty string.
		if (simState == TelephonyManager.SIM_STATE_READY) {
			params.add(new BasicNameValuePair("internet", tm.getSimOperatorName().toString()));// 网络服务商名称
		} else {
			params.add(new BasicNameValuePair("internet", ""));
		}
		// DeviceInfoCallback receives the server reply to this post.
		NetworkUtil.postData(ApiUrls.getDataCountUrl(), params, new DeviceInfoCallback(this));// 上传设备信息
		Logger.debug("dev", "tm.getDeviceId():" + tm.getDeviceId() + "--Build.VERSION.RELEASE:" + Build.VERSION.RELEASE );
		Logger.debug("dev", "--Build.MODEL:" + Build.MODEL + "--服务商名称：" + tm.getSimOperatorName());
	}
}
