/*
 * Each click starts AppointmentActivity for AppointMyActivity. The activity's homeItem is read at
 * the moment of the click, so a later change to homeItem is what the next click sends.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;

class AppointMyOrderClickListener implements View.OnClickListener
{

    final AppointMyActivity activity;

    AppointMyOrderClickListener(AppointMyActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // Hands the activity's homeItem to the appointment screen as "show_flag".
        Intent intent = new Intent(activity, AppointmentActivity.class);
        intent.putExtra("show_flag", activity.homeItem);
        activity.startActivity(intent);
    }
}
