/*
 * Dials one organization row's number. info is that row's array, whose index 1 holds the "tel"
 * string, and the call goes through the adapter's activity.
 */
package com.smart.common.activity;

import android.view.View;

import com.smart.util.AppUtil;

class OrganizationPhoneClickListener
    implements View.OnClickListener
{

    final OrganizationActivity.OrganAdapter adapter;
    final String info[];

    OrganizationPhoneClickListener(OrganizationActivity.OrganAdapter adapter, String info[])
    {
        this.adapter = adapter;
        this.info = info;
    }

    public void onClick(View view)
    {
        AppUtil.callPhone(adapter.activity, info[1]);
    }
}
