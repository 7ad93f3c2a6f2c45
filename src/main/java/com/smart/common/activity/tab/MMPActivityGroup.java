/*
 * Hosts this tab by pushing MMPTabActivity with the TabItem that the launching intent carries
 * under "tab_intent".
 */
package com.smart.common.activity.tab;

import android.os.Bundle;

import com.smart.common.activity.MMPTabActivity;
import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabActivityGroup;

public class MMPActivityGroup extends BaseTabActivityGroup
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		
		// The cast extra is passed straight through with no null check.
		pushTabActivity(MMPTabActivity.class, (TabItem) getIntent().getSerializableExtra(
                "tab_intent"));
		
	}

}
