/*
 * Hosts the team tab by reading the TabItem from the launching intent and pushing
 * TeamManagerTabActivity onto this group's stack with it, after logging the item.
 */
package com.smart.common.activity.tab;

import android.os.Bundle;

import com.smart.common.activity.TeamManagerTabActivity;
import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabActivityGroup;
import com.smart.util.Logger;

/**
 * 企业Activity—ActivityGroup
 * 
 */
public class TeamActivityGroup extends BaseTabActivityGroup {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        TabItem tabItem = (TabItem) getIntent().getSerializableExtra(
                "tab_intent");
        // toString is called on the extra directly, so the launching intent must carry a TabItem
        // under "tab_intent".
        Logger.error("xll", tabItem.toString());
        pushTabActivity(TeamManagerTabActivity.class, tabItem);

    }

}
