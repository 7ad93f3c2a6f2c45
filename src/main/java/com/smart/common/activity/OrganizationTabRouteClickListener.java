package com.smart.common.activity;

import android.content.Intent;
import android.view.View;

class OrganizationTabRouteClickListener
    implements View.OnClickListener
{

    final OrganizationTabActivity.OrganTabAdapter adapter;
    final String info[];

    OrganizationTabRouteClickListener(OrganizationTabActivity.OrganTabAdapter organtabadapter, String as[])
    {
        adapter = organtabadapter;
        info = as;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.activity, RoutePlanActivity.class);
        // Indexes 3 and 4 hold the "x" and "y" strings. They must be numeric text, or parseDouble
        // throws.
        intent.putExtra("jingdu", Double.parseDouble(info[3]));
        intent.putExtra("weidu", Double.parseDouble(info[4]));
        adapter.activity.startActivity(intent);
    }
}
