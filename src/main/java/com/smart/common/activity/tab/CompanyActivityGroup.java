/*
 * Hosts the company tab by reading the TabItem from the launching intent and pushing
 * CompanyTabActivity onto this group's stack with it.
 */
package com.smart.common.activity.tab;

import android.os.Bundle;

import com.smart.common.activity.CompanyTabActivity;
import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabActivityGroup;
import com.smart.util.Logger;

public class CompanyActivityGroup extends BaseTabActivityGroup
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		TabItem tabItem = (TabItem) getIntent().getSerializableExtra(
				"tab_intent");
		// toString is called on the extra directly, so the launching intent must carry a TabItem
		// under "tab_intent".
		Logger.error("xll", tabItem.toString());
		pushTabActivity(CompanyTabActivity.class, tabItem);

	}

}
