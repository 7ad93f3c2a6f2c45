package com.smart.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class JoinUsTabItemClickListener implements AdapterView.OnItemClickListener
{
    final JoinUsTabActivity activity;

    JoinUsTabItemClickListener(JoinUsTabActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity, JoinUsDetailActivity.class);
        // The position indexes activity.jobs directly, so rows must match the order of jobs.
        java.util.Map map = (java.util.Map)activity.jobs.get(i);
        // Name, count, date and detail URL are passed in this order.
        intent.putExtra("helder_title", (new String[] {
            (String)map.get("jobname"), (String)map.get("jobnum"), (String)map.get("jobdata"), (String)map.get("jobDetail")
        }));
        activity.startActivity(intent);
    }
}
