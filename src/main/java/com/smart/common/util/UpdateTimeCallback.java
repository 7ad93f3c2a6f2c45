package com.smart.common.util;

import android.content.Context;
import android.os.Handler;

import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.Logger;
import com.smart.util.PrefsManager;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compares the server's "updatetime" with the cached value to decide whether the module
 * configuration is fetched again.
 */
final class UpdateTimeCallback implements HttpCallback {
    final Context context;
    final Handler handler;

    UpdateTimeCallback(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onSuccess(InputStream result) {

    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optString gives "" when the key is missing, so updateTime is never null; the cached
            // value is null on the first start, which then counts as a change.
            final String updateTime = jsonObject.optString("updatetime");
            Logger.debug("zsl", "updateTime:" + updateTime);
            final String cacheUpdateTime = PrefsManager.getInstance(context).getUpdateTimeConfig();
            if (!updateTime.equals(cacheUpdateTime)) {
                MenuDbHelper.updateConfig(context, handler);
                // The new time is cached as soon as the fetch starts, so a later check with the same
                // time sends 103 without fetching; ConfigCallback clears it if the fetch fails.
                PrefsManager.getInstance(context).setUpdateTimeConfig(updateTime);
            } else {
                // 103 means the configuration is current; 104 is sent on a parse or network
                // failure.
                handler.sendEmptyMessage(103);
            }
        } catch (JSONException e) {
            handler.sendEmptyMessage(104);
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String result) {
        handler.sendEmptyMessage(104);
    }
}
