package com.smart.common.activity;

import android.view.View;

import com.smart.util.AppUtil;

class OrganizationTabPhoneClickListener
    implements View.OnClickListener
{

    final OrganizationTabActivity.OrganTabAdapter adapter;
    final String info[];

    OrganizationTabPhoneClickListener(OrganizationTabActivity.OrganTabAdapter organtabadapter, String as[])
    {
        adapter = organtabadapter;
        info = as;
    }

    public void onClick(View view)
    {
        // Index 1 is the "tel" value stored for this row by OrganizationTabResponse.
        AppUtil.callPhone(adapter.activity, info[1]);
    }
}
