/*
 * Hosts the contact-us tab by pushing ContactUsTabActivity with the TabItem that the launching
 * intent carries under "tab_intent".
 */
package com.smart.common.activity.tab;

import android.os.Bundle;

import com.smart.common.activity.ContactUsTabActivity;
import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabActivityGroup;

public class ContactUsActivityGroup extends BaseTabActivityGroup
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The cast extra is passed straight through with no null check.
		pushTabActivity(ContactUsTabActivity.class, (TabItem) getIntent().getSerializableExtra(
				"tab_intent"));
	}

}
