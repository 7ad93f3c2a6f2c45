/*
 * Hosts the order tab by pushing AppointMainTabActivity with the TabItem that the launching intent
 * carries under "tab_intent".
 */
package com.smart.common.activity.tab;

import android.os.Bundle;

import com.smart.common.activity.AppointMainTabActivity;
import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabActivityGroup;

public class OrderActivityGroup extends BaseTabActivityGroup {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The cast extra is passed straight through with no null check.
		pushTabActivity(AppointMainTabActivity.class, (TabItem) getIntent()
				.getSerializableExtra("tab_intent"));

	}

}
