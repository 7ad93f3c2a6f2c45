/*
 * Opens the job detail screen for a tapped row of the tab job list. The tapped position indexes
 * the activity's jobs, and that job's four fields are passed on as a string array under
 * "helder_title".
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class JoinUsTabItemClickListener implements AdapterView.OnItemClickListener
{
    final JoinUsTabActivity activity;

    JoinUsTabItemClickListener(JoinUsTabActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, JoinUsDetailActivity.class);
        // The order is name, count, date, detail URL, the same as the non-tab listener. A missing
        // key gives a null slot.
        Map map = (Map)activity.jobs.get(position);
        intent.putExtra("helder_title", (new String[] {
            (String)map.get("jobname"), (String)map.get("jobnum"), (String)map.get("jobdata"), (String)map.get("jobDetail")
        }));
        activity.startActivity(intent);
    }
}
