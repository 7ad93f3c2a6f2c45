/*
 * Opens the organization screen's filter dialog when the query control is tapped. All filtering is
 * left to the activity.
 */
package com.smart.common.activity;

import android.view.View;

class OrganizationQueryListener
    implements View.OnClickListener
{

    final OrganizationActivity activity;

    OrganizationQueryListener(OrganizationActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.showFilterDialog();
    }
}
