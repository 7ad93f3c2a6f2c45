/*
 * Hosts the messages tab by pushing ReplyTabActivity with the TabItem that the launching intent
 * carries under "tab_intent".
 */
package com.smart.common.activity.tab;

import android.os.Bundle;

import com.smart.common.activity.ReplyTabActivity;
import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabActivityGroup;

/**
 * 我的消息
 */
public class MyMessageActivityGroup extends BaseTabActivityGroup
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		
		// The cast extra is passed straight through with no null check.
		pushTabActivity(ReplyTabActivity.class, (TabItem) getIntent().getSerializableExtra(
				"tab_intent"));
	}

}
