/*
 * Handles the module-resource reply that MenuDbHelper.updateConfig requests. It opens
 * "menuItem-db" and stores that session in MenuDbHelper's static fields. On a successful parse it
 * tells the handler 103. On failure, or when the JSON does not parse, it goes through onFail,
 * which clears the cached update time and sends 104. Menu icon URLs are passed to ImageLoader as
 * each row is read, so the images are fetched ahead of display.
 */
package com.smart.common.util;

import android.content.Context;
import android.os.Handler;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.config.DaoMaster;
import com.smart.config.DbItem;
import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.Logger;
import com.smart.util.PrefsManager;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces all stored menu rows with the server's "home_menu" and "tab_menu" lists and saves the
 * header and home background URLs. A reply that fails, does not parse or has no "data" keeps the
 * stored rows.
 */
final class ConfigCallback implements HttpCallback {
    final Context context;
    final Handler handler;

    ConfigCallback(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Only the string form of the reply is handled; this overload has an empty body.
     */
    @Override
    public void onSuccess(InputStream result) {

    }

    @Override
    public void onSuccess(String result) {
        // Uses the same database name that MenuDbHelper's readers open, so these inserts are what
        // getHomeItems and getTabItems later return.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "menuItem-db", null);
        MenuDbHelper.database = helper.getWritableDatabase();
        // daoMaster创建数据库表
        MenuDbHelper.daoMaster = new DaoMaster(MenuDbHelper.database);
        MenuDbHelper.daoSession = MenuDbHelper.daoMaster.newSession();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject obj = jsonObject.optJSONObject("data");
            if (obj != null) {
                // 更新数据库第一步清空原有的数据 (only once the reply has parsed and holds "data")
                MenuDbHelper.daoSession.getDbItemDao().deleteAll();
                // MenuDbHelper.config is assigned in updateConfig before this callback is created,
                // so the background setters below depend on that call order.
                Logger.error("xll", obj.optString("nav_img") + obj.optString("index_bg_img"));

                // 设置头部背景
                MenuDbHelper.config.setHeaderBg(obj.optString("nav_img"));
                // 设置首页背景
                MenuDbHelper.config.setHomeBg(obj.optString("index_bg_img"));
                // A missing "home_menu" or "tab_menu" array skips that section, leaving the table
                // with no rows of that type after deleteAll.
                JSONArray homeMenuList = obj.optJSONArray("home_menu");
                if (homeMenuList != null) {
                    for (int i = 0; i < homeMenuList.length(); i++) {
                        JSONObject item = homeMenuList.optJSONObject(i);
                        DbItem dbItem = new DbItem();
                        // 首页模块保存到表中
                        dbItem.setItemType(0);
                        // optInt and optString return 0 and "" when a key is absent, so incomplete
                        // items are still stored with those defaults.
                        dbItem.setModeId(item.optInt("mode"));
                        dbItem.setItemUrl(item.optString("modetag"));
                        dbItem.setItemName(item.optString("name"));
                        dbItem.setItemImgUrl(item.optString("imgurl"));
                        // Starts loading each home icon so it is fetched in advance; the listener
                        // only logs completion.
                        ImageLoader.getInstance().loadImage(item.optString("imgurl"), new NavImageListener(this));
                        MenuDbHelper.daoSession.getDbItemDao().insert(dbItem);
                    }
                }
                JSONArray tabMenuList = obj.optJSONArray("tab_menu");
                if (tabMenuList != null) {
                    for (int i = 0; i < tabMenuList.length(); i++) {
                        JSONObject item = tabMenuList.optJSONObject(i);
                        DbItem dbItem = new DbItem();
                        // 菜单模块保存到表中
                        dbItem.setItemType(1);
                        dbItem.setModeId(item.optInt("mode"));
                        dbItem.setItemUrl(item.optString("modetag"));
                        dbItem.setItemName(item.optString("name"));
                        // Tab rows pack both icon URLs into one field, joined by ";", e.g.
                        // "tab.png" and "tab_on.png" become "tab.png;tab_on.png".
                        dbItem.setItemImgUrl(item.optString("imgurl") + ";" + item.optString("imgurl_focus"));
                        MenuDbHelper.daoSession.getDbItemDao().insert(dbItem);
                        // The normal icon is loaded with no listener, and only the focused icon
                        // gets a TabImageListener.
                        ImageLoader.getInstance().loadImage(item.optString("imgurl"), null);
                        ImageLoader.getInstance().loadImage(item.optString("imgurl_focus"), new TabImageListener(this));

                    }
                }
            }
            // 103 is also sent when "data" is absent; in that case the stored rows are kept.
            handler.sendEmptyMessage(103);
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, because the opt calls do not, so a
            // parse failure happens before deleteAll and leaves the table unchanged.
            onFail(e.getMessage());
            e.printStackTrace();
        }
        // Reached on both paths, because the catch block does not rethrow.
        helper.close();
    }

    @Override
    public void onFail(String result) {
        // A blank cached update time reads as none, so the next check fetches the configuration again.
        PrefsManager.getInstance(context).setUpdateTimeConfig("");
        handler.sendEmptyMessage(104);
    }
}
