/*
 * Keeps the menu configuration in the "menuItem-db" table and reads it back. checkUpdate asks the
 * server for its update time. UpdateTimeCallback compares that time with the cached one and calls
 * updateConfig when it differs. updateConfig then fetches module resources through ConfigCallback,
 * which rewrites the table. Results reach the caller only as handler messages 103 or 104.
 * getHomeItems returns rows of item type 0, and getTabItems returns every other row.
 */
package com.smart.common.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.smart.common.data.HomeItem;
import com.smart.common.data.TabItem;
import com.smart.config.DaoMaster;
import com.smart.config.DaoSession;
import com.smart.config.DbItem;
import com.smart.util.Logger;
import com.smart.util.NetworkUtil;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;
import java.util.Iterator;

public class MenuDbHelper {
    /**
     * These fields are reassigned by getHomeItems, getTabItems and ConfigCallback, so they hold
     * whichever session was opened last; each call closes its helper when it is done.
     */
    static SQLiteDatabase database;
    static DaoMaster daoMaster;
    static DaoSession daoSession;
    /**
     * Set in updateConfig and read by ConfigCallback to save the header and home backgrounds.
     */
    static PrefsManager config;
    /** 图片资源 */
    public static int[] menuIcons = { R.drawable.selector_bottom_tab1, R.drawable.selector_bottom_tab2,
            R.drawable.selector_bottom_tab3, R.drawable.selector_bottom_tab4, R.drawable.selector_bottom_tab5 };

    /**
     * 检测配置更新
     * 
     * @param context
     */
    public static void checkUpdate(Context context, Handler handler) {
        // Returns at once; the outcome arrives later as a message on the given handler.
        NetworkUtil.getData(ApiUrls.getUpdateTimeUrl(), new UpdateTimeCallback(context, handler));

    }

    /**
     * 更新配置信息
     * 
     * @param context
     */
    static void updateConfig(final Context context, final Handler handler) {
        Logger.debug("zsl", "updateConfig:");
        // Must be assigned before the request starts, because ConfigCallback writes through this
        // field when the reply arrives.
        config = PrefsManager.getInstance(context);
        NetworkUtil.getData(ApiUrls.getModuleResourceUrl(), new ConfigCallback(context, handler));
    }

    /**
     * 初始化数据库
     * 
     * @param context
     * @return
     */
    public static ArrayList getHomeItems(Context context) {
        // DaoMaster.DevOpenHelper("menuItem-db",
        // null)创建的数据库名称为：menuItem-db
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "menuItem-db", null);
        database = helper.getWritableDatabase();
        // daoMaster创建数据库表
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        // 获取表数据返回 .queryBuilder().listIterator()方法
        Iterator iterator = daoSession.getDbItemDao().queryBuilder().listIterator();
        ArrayList<HomeItem> items = new ArrayList<HomeItem>();
        DbItem dbItem = null;
        items.clear();
        while (iterator.hasNext()) {
            dbItem = (DbItem) iterator.next();
            // Type 0 marks home rows, as written by ConfigCallback for the "home_menu" list.
            if (dbItem.getItemType() == 0) {
                // The image URL is passed as stored, a single address for home rows.
                HomeItem homeItem = new HomeItem(dbItem.getModeId(), dbItem.getItemName(), dbItem.getItemUrl(),
                        dbItem.getItemImgUrl());
                items.add(homeItem);
            }
        }
        // The helper is closed only after the loop has read every row from the iterator.
        helper.close();
        return items;
    }

    /**
     * 读取数据库中保存的数据 初始化菜单界面的数据信息
     * 
     * @param context
     * @return
     */
    public static ArrayList getTabItems(Context context) {
        // Each call builds a new list, so callers do not share results between calls.
        ArrayList<TabItem> tabItems = new ArrayList<TabItem>();
        // DaoMaster.DevOpenHelper("menuItem-db",
        // null)创建的数据库名称为：menuItem-db
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "menuItem-db", null);
        database = helper.getWritableDatabase();
        // daoMaster创建数据库表
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        // 获取表数据返回 .queryBuilder().listIterator()方法
        Iterator iterator = daoSession.getDbItemDao().queryBuilder().listIterator();
        DbItem dbItem = null;
        while (iterator.hasNext()) {
            dbItem = (DbItem) iterator.next();
            // Any type other than 0 counts as a tab row, so the image field holds the
            // "normal;focus" pair built by ConfigCallback.
            if (dbItem.getItemType() != 0) {
                TabItem tabItem = new TabItem(dbItem.getModeId(), dbItem.getItemName(), dbItem.getItemUrl(),
                        dbItem.getItemImgUrl());
                tabItems.add(tabItem);
            }
        }
        // Closed after all rows are read; the static database fields still point at this closed
        // session until the next open.
        helper.close();
        return tabItems;
    }

}
