/*
 * Opens the job detail screen for a tapped row. The tapped position is used as an index into the
 * activity's jobs list, and that job's fields are passed on as one string array under the
 * "helder_title" extra.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class JoinUsItemClickListener implements AdapterView.OnItemClickListener {
    final JoinUsActivity activity;
    JoinUsItemClickListener(JoinUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int postion,
    long id) {
        Intent intent=new Intent(activity, JoinUsDetailActivity.class);
        Map<String, String> jobTemp = (Map<String, String>) activity.jobs.get(postion);
        // The array order is name, count, date, detail URL. A key missing from the map puts null
        // in that slot.
        intent.putExtra("helder_title",
        new String[]{
        jobTemp.get("jobname"), jobTemp.get("jobnum"),
        jobTemp.get("jobdata"),jobTemp.get("jobDetail")});
        activity.startActivity(intent);
    }
}
