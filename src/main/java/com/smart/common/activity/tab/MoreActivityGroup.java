/*
 * Hosts the "more" tab by pushing MoreActivity onto this group's stack, with no TabItem.
 */
package com.smart.common.activity.tab;

import android.os.Bundle;

import com.smart.common.activity.MoreActivity;
import com.smart.framework.tab.BaseTabActivityGroup;

/**
 * 更多activity group
 */
public class MoreActivityGroup extends BaseTabActivityGroup {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A null extra is passed here, unlike the groups that forward a TabItem.
        pushActivity(MoreActivity.class, null);

    }
}
