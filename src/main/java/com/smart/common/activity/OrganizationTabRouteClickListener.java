package com.smart.common.activity;

import android.content.Intent;
import android.view.View;

import com.smart.util.StringUtil;

class OrganizationTabRouteClickListener
    implements View.OnClickListener
{

    final OrganizationTabActivity.OrganTabAdapter adapter;
    final String info[];

    OrganizationTabRouteClickListener(OrganizationTabActivity.OrganTabAdapter adapter, String info[])
    {
        this.adapter = adapter;
        this.info = info;
    }

    public void onClick(View view)
    {
        // Indexes 3 and 4 hold the "x" and "y" strings. An organization without them has no route
        // to open; otherwise both must be numeric text for parseDouble.
        if(StringUtil.isBlank(info[3]) || StringUtil.isBlank(info[4]))
            return;
        Intent intent = new Intent(adapter.activity, RoutePlanActivity.class);
        intent.putExtra("jingdu", Double.parseDouble(info[3]));
        intent.putExtra("weidu", Double.parseDouble(info[4]));
        adapter.activity.startActivity(intent);
    }
}
