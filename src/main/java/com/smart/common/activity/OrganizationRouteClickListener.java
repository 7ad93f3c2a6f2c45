package com.smart.common.activity;

import android.content.Intent;
import android.view.View;

class OrganizationRouteClickListener
    implements View.OnClickListener
{

    final OrganizationActivity.OrganAdapter adapter;
    final String info[];

    OrganizationRouteClickListener(OrganizationActivity.OrganAdapter organadapter, String as[])
    {
        adapter = organadapter;
        info = as;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.activity, RoutePlanActivity.class);
        // Indexes 3 and 4 hold the "x" and "y" strings. Both must be numeric text for parseDouble.
        intent.putExtra("jingdu", Double.parseDouble(info[3]));
        intent.putExtra("weidu", Double.parseDouble(info[4]));
        adapter.activity.startActivity(intent);
    }
}
