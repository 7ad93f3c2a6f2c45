/*
 * Closes the organization screen when its back control is tapped, by finishing the activity.
 */
package com.smart.common.activity;

import android.view.View;

class OrganizationBackListener
    implements View.OnClickListener
{

    final OrganizationActivity activity;

    OrganizationBackListener(OrganizationActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
