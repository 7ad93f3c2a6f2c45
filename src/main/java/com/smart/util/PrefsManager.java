/*
 * Persists app settings and the signed-in user in one private SharedPreferences file, reached
 * through a single shared instance. Each setter opens an Editor and calls commit(), which writes
 * synchronously, so the value is stored when the call returns; each getter reads the key back with
 * a default. Every instance method is synchronized and does nothing when prefs is null. Blank
 * strings read back as null, except the banner date, which reads as an empty string. Lists are
 * stored as JSON array strings and parsed back into new ArrayLists.
 */
package com.smart.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

import com.smart.common.data.User;
import com.smart.common.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PrefsManager {

	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static PrefsManager instance = null;
	private SharedPreferences prefs = null;
	private Context context = null;

	@SuppressWarnings("deprecation")
	private PrefsManager(final Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("vshinesp", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call's context is used, and it is reduced to the application context so the
	 * kept instance does not hold an Activity.
	 */
	public static PrefsManager getInstance(Context context) {
		if (instance == null)
			instance = new PrefsManager(context.getApplicationContext());
		return instance;
	}

	public synchronized void setHeaderBg(String bgUrl) {
		if (prefs != null && bgUrl != null) {
			final Editor editor = prefs.edit();
			editor.putString("header_bg", bgUrl);
			editor.commit();
		}
	}

	public synchronized String getHeaderBg() {
		if (prefs != null) {
			final String bg = prefs.getString("header_bg", null);
			// A stored empty or whitespace-only value counts as unset, so callers see null either
			// way.
			if (StringUtil.isBlank(bg))
				return null;
			return bg;
		}
		return null;
	}
	
	public synchronized void setHomeBg(String bgUrl) {
		if (prefs != null && bgUrl != null) {
			final Editor editor = prefs.edit();
			editor.putString("home_bg", bgUrl);
			editor.commit();
		}
	}

	public synchronized String getHomeBg() {
		if (prefs != null) {
			final String bg = prefs.getString("home_bg", null);
			if (StringUtil.isBlank(bg))
				return null;
			return bg;
		}
		return null;
	}
	
	public synchronized void setBannerDate(String date) {
		if (prefs != null && date != null) {
			final Editor editor = prefs.edit();
			editor.putString("banner_date", date);
			editor.commit();
		}
	}
	
	public synchronized String getUpdateTimeConfig() {
		if (prefs != null) {
			final String timeConfg = prefs.getString("update_time_config", null);
			if (StringUtil.isBlank(timeConfg))
				return null;
			return timeConfg;
		}
		return null;
	}
	
	public synchronized void setUpdateTimeConfig(String timeConfig) {
		if (prefs != null && timeConfig != null) {
			final Editor editor = prefs.edit();
			editor.putString("update_time_config", timeConfig);
			editor.commit();
		}
	}

	public synchronized String getBannerDate() {
		if (prefs != null) {
			final String date = prefs.getString("banner_date", null);
			// Unlike the other string getters, this returns an empty string rather than null when
			// nothing usable is stored.
			if (StringUtil.isBlank(date))
				return "";
			return date;
		}
		return "";
	}
	
	public synchronized void removeBannerDate() {
		if (prefs != null) {
			final Editor editor = prefs.edit();
			editor.remove("banner_date");
			editor.commit();
		}
	}
	
	public synchronized void markBaseInfoUploaded() {
		if (prefs != null) {
			// Stores false under the flag, so isBaseInfoUploadPending returns false from then on;
			// no method here sets it back to true.
			prefs.edit().putBoolean("isuploadbaseinfo", false).commit();
		}
	}

	/**
	 * Only markBaseInfoUploaded writes this key here, so an absent key reads as pending.
	 */
	public synchronized boolean isBaseInfoUploadPending() {
		if (prefs != null) {
			return prefs.getBoolean("isuploadbaseinfo", true);
		}
		return true;
	}

	public synchronized void saveUser(User user) {
		if (prefs != null && user != null) {
			final Editor editor = prefs.edit();
			editor.putString("user_id", user.getId());
			editor.putString("user_name", user.getName());
			editor.putString("username", user.getAccount());
			editor.commit();
		}
	}

	public synchronized void clearUser() {
		if (prefs != null) {
			final Editor editor = prefs.edit();
			editor.remove("user_id");
			editor.remove("user_name");
			editor.remove("username");
			editor.commit();
		}
	}

	/**
	 * Returns a User only when the stored id is non-blank; name and account are copied as found
	 * and may be null. Without an id the result is null, even if a name was saved.
	 */
	public synchronized User getUser() {
		if (prefs != null) {
			final String user_id = prefs.getString("user_id", null);
			final String user_name = prefs.getString("user_name", null);
			final String username = prefs.getString("username", null);
			User newuser = new User();
			if (!StringUtil.isBlank(user_id)) {
				newuser.setId(user_id);
				newuser.setName(user_name);
				newuser.setAccount(username);
				return newuser;
			}
		}
		return null;
	}
	
	/**
	 * Mirrors saveUser but uses the keys from Constant, so the two copies are independent:
	 * clearUser leaves these keys in place, and clearUserConstants leaves the others.
	 */
	public synchronized void saveUserConstants(User user) {
		if (prefs != null && user != null) {
			final Editor editor = prefs.edit();
			editor.putString(Constant.USER_ID_KEY, user.getId());
			editor.putString(Constant.USER_NAME_KEY, user.getName());
			editor.putString(Constant.USER_ACCOUNT_KEY, user.getAccount());
			editor.commit();
		}
	}

	public synchronized void clearUserConstants() {
		if (prefs != null) {
			final Editor editor = prefs.edit();
			editor.remove(Constant.USER_ID_KEY);
			editor.remove(Constant.USER_NAME_KEY);
			editor.remove(Constant.USER_ACCOUNT_KEY);
			editor.commit();
		}
	}

	public synchronized User getUserConstants() {
		if (prefs != null) {
			final String user_id = prefs.getString(Constant.USER_ID_KEY, null);
			final String user_name = prefs.getString(Constant.USER_NAME_KEY, null);
			final String username = prefs.getString(Constant.USER_ACCOUNT_KEY, null);
			User newuser = new User();
			if (!StringUtil.isBlank(user_id)) {
				newuser.setId(user_id);
				newuser.setName(user_name);
				newuser.setAccount(username);
				return newuser;
			}
		}
		return null;
	}
	
	public synchronized void saveBannerUrls(List<String> bannerUrls){
		if(prefs != null && bannerUrls != null){
			final Editor editor = prefs.edit();
			// Stored as one JSON array string, e.g. a list of a and b becomes ["a","b"].
			editor.putString("banner_url", new JSONArray(bannerUrls).toString());
			editor.commit();
		}
	}
	
	/**
	 * Returns null when prefs is null, on API level 8 or lower, when the key is absent or empty,
	 * when it holds an empty array, or when the string is not valid JSON (the JSONException is
	 * printed). Elements are read with optString, so non-string entries come back as their text
	 * form.
	 */
	public synchronized List<String> getBannerUrls(){
		List<String> list = null;
		try {
			if (prefs == null) {
				return null;
			} else {
				String bannerUrl = prefs.getString("banner_url", null);
				// The version check comes after the read, so on these old platforms stored data is
				// ignored but not deleted.
				if (Build.VERSION.SDK_INT <= 8) {
					return null;
				}
				JSONArray jArray = null;
				if (bannerUrl != null && !bannerUrl.isEmpty()) {
					jArray = new JSONArray(bannerUrl);
					// An empty array leaves list null, so callers never receive an empty list.
					if (jArray != null && jArray.length() > 0) {
						list = new ArrayList<String>();
						for (int i = 0; i < jArray.length(); i++) {
							list.add(jArray.optString(i));
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}
	
	public synchronized void clearBannerUrls(){
		if (prefs != null) {
			final Editor editor = prefs.edit();
			editor.remove("banner_url");
			editor.commit();
		}
	}
	
	public synchronized void saveUserNames(List<String> userNames){
		if(prefs != null && userNames != null){
			final Editor editor = prefs.edit();
			editor.putString("user_names", new JSONArray(userNames).toString());
			editor.commit();
		}
	}
	
	/**
	 * Parses the user_names key the same way getBannerUrls parses banner_url, with the same null
	 * cases.
	 */
	public synchronized List<String> getUserNames(){
		List<String> list = null;
		try {
			if (prefs == null) {
				return null;
			} else {
				String names = prefs.getString("user_names", null);
				if (Build.VERSION.SDK_INT <= 8) {
					return null;
				}
				JSONArray jArray = null;
				if (names != null && !names.isEmpty()) {
					jArray = new JSONArray(names);
					if (jArray != null && jArray.length() > 0) {
						list = new ArrayList<String>();
						for (int i = 0; i < jArray.length(); i++) {
							list.add(jArray.optString(i));
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

}
