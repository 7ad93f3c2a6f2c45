/*
 * Top-level frame that builds the app's tabs from the menu database. On destroy it releases the
 * map manager, tidies the banner cache against URL lists held in VSmartApplication and
 * preferences, clears user constants and ends the process. GroupHandler writes the package-private
 * ready flag through the handler created here.
 */
package com.smart.common.activity.tab;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.smart.common.activity.BannerActivity;
import com.smart.common.activity.VSmartApplication;
import com.smart.common.util.MenuDbHelper;
import com.smart.framework.tab.BaseFrameActivityGroup;
import com.smart.util.AppUtil;
import com.smart.util.Logger;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;

import java.io.File;
import java.util.List;

public final class MPlusFrameActivityGroup extends BaseFrameActivityGroup {
    private static final String TAG = MPlusFrameActivityGroup.class.getSimpleName();
    private final int switchMessageWhat = 200;
    boolean ready = true;
    private int timeout = 3000;

    /**
     * Created during construction, so Handler's implicit no-argument constructor binds it to the
     * looper of the thread that creates the activity.
     */
    private Handler handler = new GroupHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.error(TAG, "onCreate");
        setContentView(R.layout.framework);
        // The tabs shown follow whatever items MenuDbHelper returns for this context.
        setupTabs(MenuDbHelper.getTabItems(this));
    }

    @Override
    public void handleTabSwitch(View currentView) {

    }

    @Override
    protected void onDestroy() {
        Logger.error(TAG, "onDestroy");

        VSmartApplication app = (VSmartApplication) getApplication();

        // Nulling the field after destroy keeps any later pass from destroying the same map
        // manager again.
        if (app.mapManager != null) {
            app.mapManager.destroy();
            app.mapManager = null;
        }

        super.onDestroy();

        // Banner cleanup runs only when newBannerUrls is non-empty. Both branches skip a null
        // banner directory.
        if (VSmartApplication.newBannerUrls != null && VSmartApplication.newBannerUrls.size() != 0) {

            PrefsManager.getInstance(this).removeBannerDate();
            File dir = BannerActivity.getBannerCacheDir();
            if (dir != null)
                AppUtil.deleteUnlisted(dir, VSmartApplication.newBannerUrls);
        }

        // This pass runs only when no banner downloads are listed, and hands the cache directory
        // and the URLs saved in preferences to deleteUnlisted.
        if (VSmartApplication.downloadingBannerUrls.size() == 0) {
            File dir = BannerActivity.getBannerCacheDir();
            List urls = PrefsManager.getInstance(this).getBannerUrls();
            if (dir != null)
                AppUtil.deleteUnlisted(dir, urls);
        }

        // Preferences are cleared before the kill, since killing this process's own pid ends it
        // and later statements may not run.
        PrefsManager.getInstance(this).clearUserConstants();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        return super.dispatchKeyEvent(event);
    }

}
