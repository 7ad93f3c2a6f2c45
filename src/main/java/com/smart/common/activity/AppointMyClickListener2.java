package com.smart.common.activity;

import android.content.Intent;
import android.view.View;

class AppointMyClickListener2 implements View.OnClickListener
{

    final AppointMyActivity activity;

    AppointMyClickListener2(AppointMyActivity appointmyactivity)
    {
        activity = appointmyactivity;
    }

    public void onClick(View view)
    {
        // Hands the activity's homeItem to the appointment screen as "show_flag".
        Intent intent = new Intent(activity, AppointmentActivity.class);
        intent.putExtra("show_flag", activity.homeItem);
        activity.startActivity(intent);
    }
}
