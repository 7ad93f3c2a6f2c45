/*
 * Dials one organization row's number on the tab screen. info is that row's array, whose index 1
 * holds the "tel" string, and the call goes through the adapter's activity.
 */
package com.smart.common.activity;

import android.view.View;

import com.smart.util.AppUtil;

class OrganizationTabPhoneClickListener
    implements View.OnClickListener
{

    final OrganizationTabActivity.OrganTabAdapter adapter;
    final String info[];

    OrganizationTabPhoneClickListener(OrganizationTabActivity.OrganTabAdapter adapter, String info[])
    {
        this.adapter = adapter;
        this.info = info;
    }

    public void onClick(View view)
    {
        AppUtil.callPhone(adapter.activity, info[1]);
    }
}
