package com.smart.common.activity;

import android.view.View;

class OrganizationBackListener
    implements View.OnClickListener
{

    final OrganizationActivity activity;

    OrganizationBackListener(OrganizationActivity organizationactivity)
    {
        activity = organizationactivity;
    }

    /**
     * Closes the organization screen.
     */
    public void onClick(View view)
    {
        activity.finish();
    }
}
