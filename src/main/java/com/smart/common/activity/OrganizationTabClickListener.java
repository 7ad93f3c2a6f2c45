/*
 * Opens the tab organization screen's filter dialog when its control is tapped. All filtering is
 * left to the activity.
 */
package com.smart.common.activity;

import android.view.View;

class OrganizationTabClickListener
    implements View.OnClickListener
{

    final OrganizationTabActivity activity;

    OrganizationTabClickListener(OrganizationTabActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.showFilterDialog();
    }
}
