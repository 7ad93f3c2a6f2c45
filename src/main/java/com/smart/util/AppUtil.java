/*
 * Static helpers for screens: a connectivity check, a confirm-then-dial dialog built on
 * DialClickListener and DismissClickListener, the SMS composer, login gating, and recursive
 * cleanup of cached files by matching file names against the last path segment of urls.
 * requestSmsContent and openHomeItem start asynchronous GETs through NetworkUtil and leave the
 * reply to SmsCallback or HomeItemCallback.
 */
package com.smart.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.smart.common.activity.LoginActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.common.data.HomeItem;
import com.smart.common.data.User;
import com.smart.common.util.ApiUrls;
import com.sunny.SMfdNmxSoKSc.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AppUtil {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    // Method to check if internet connection is available
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // There is no active network when this is null; a network that is still connecting also
        // counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Asks for confirmation and calls the given phone number
     * 
     * @param activity
     * @param phone
     */
    public static void callPhone(Activity activity, String phone) {
        // A blank number shows a toast instead of the dialog; otherwise the call starts only when
        // the user confirms.
        if (StringUtil.isBlank(phone)) {
            Toast.makeText(activity, R.string.illegal_phone, Toast.LENGTH_SHORT)
                    .show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("确认拨打电话  " + phone + "  ？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialClickListener(phone,
                    activity));
            builder.setNegativeButton("取消", new DismissClickListener());
            builder.create().show();
        }
    }

    public static void sendSms(Context activity, String smsContent) {
        // The empty smsto: uri leaves the recipient to the user; the text goes in the sms_body
        // extra.
        Uri uri = Uri.parse("smsto:");
        Intent msgIntent = new Intent(Intent.ACTION_SENDTO, uri);
        msgIntent.putExtra("sms_body", smsContent);
        activity.startActivity(msgIntent);
    }

    /**
     * Go to main MplusFrameActivitygroup
     * 
     * @param activity
     *            the passing activity
     */
    public static void goToMain(Activity activity) {
        activity.startActivity(new Intent(activity, MPlusFrameActivityGroup.class));
        activity.finish();
    }

    /**
     * Check the user is vip or not, if not, go to <code>LoginActivity</code>
     * 
     * @param activity
     */
    public static void checkVip(Activity activity) {
        User user = PrefsManager.getInstance(activity).getUser();
        // Login is required only when neither saved user constants nor a saved user exist, and its
        // result returns with request code 804; with constants but no user nothing happens, and a
        // saved user is copied into the constants.
        if (PrefsManager.getInstance(activity).getUserConstants() == null
                && user == null) {
            Toast.makeText(activity, activity.getString(R.string.vip_error),
                    Toast.LENGTH_SHORT).show();
            activity.startActivityForResult(new Intent(activity,
                    LoginActivity.class), 804);
        } else if (user != null) {
            PrefsManager.getInstance(activity).saveUserConstants(user);
        }
    }

    /**
     * Delete the files whose name matches the file name of every listed url
     * 
     * @param directory
     *            The file in directory
     * @param listUrl
     *            listurl
     */
    public static void deleteIfAllListed(File directory,
            ArrayList listUrl) {

        if (directory.exists()) {
            String fileName;
            if (directory.isFile()) {
                // A file is kept if any listed name differs from its own, so it is deleted only
                // when every url ends in its name; an empty list skips the loop and deletes it.
                // Example: a.png with urls ending in /x/a.png and /y/a.png is deleted; add one
                // ending in b.png and it is kept.
                int length_listUrl = listUrl.size();
                for (int i = 0; i < length_listUrl; i++) {
                    fileName = ((String) listUrl.get(i)).substring(
                            ((String) listUrl.get(i)).lastIndexOf("/") + 1);
                    if (!fileName.equals(directory.getName())) {
                        return;
                    }
                }
                directory.delete();
            } else if (directory.isDirectory()) {
                File[] files = directory.listFiles();
                // Directories are only walked, never deleted themselves.
                for (File file : files) {
                    AppUtil.deleteIfAllListed(file, listUrl);
                }
            }
        }
    }

    /**
     * Delete all the files except the listed
     * 
     * @param directory
     *            The file in directory
     * @param listUrl
     *            listurl
     */

    public static void deleteUnlisted(File directory, List listUrl) {
        if (directory.exists()) {
            String fileName;
            // A null list deletes nothing, since a file then matches neither branch; an empty list
            // deletes every file in the tree.
            if (directory.isFile() && listUrl != null) {
                int length_listUrl = listUrl.size();
                for (int i = 0; i < length_listUrl; i++) {
                    // The name is the part after the last slash, e.g. a.png for a url ending in
                    // /img/a.png, or the whole string when there is no slash.
                    fileName = ((String) listUrl.get(i)).substring(
                            ((String) listUrl.get(i)).lastIndexOf("/") + 1);
                    if (fileName.equals(directory.getName())) {
                        return;
                    }
                }

                directory.delete();

            } else if (directory.isDirectory()) {
                File[] files = directory.listFiles();
                for (File file : files) {
                    AppUtil.deleteUnlisted(file, listUrl);
                }
            }
        }
    }

    /**
     * Setting item clickable
     * 
     * @param v
     *            the clickable view
     */
    public static void makeClickable(View v) {
        Logger.debug("clickable", "is in");
        if (!v.isClickable()) {
            v.setClickable(true);
        }
    }

    public static void requestSmsContent(Activity activity) {
        NetworkUtil.getData(ApiUrls.getSmsUrl(), new SmsCallback(activity));
    }

    public static void openHomeItem(com.smart.common.data.HomeItem item,
            final Context context) {
        // A null item is ignored; otherwise HomeItemCallback picks the screen once the item's url
        // replies.
        if (item != null) {
            NetworkUtil.getData(item.getItemUrl(),
                    new HomeItemCallback(context, item));
        }
    }

}
