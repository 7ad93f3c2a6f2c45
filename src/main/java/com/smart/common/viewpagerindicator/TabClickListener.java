/*
 * Click handler for tab views. It reads the clicked tab's index and makes that the pager's current
 * page. It also calls the reselect listener when that page was already current. The cast expects
 * every clicked view to be a TabView.
 */
package com.smart.common.viewpagerindicator;

import android.view.View;

class TabClickListener implements android.view.View.OnClickListener
{

    final TabPageIndicator indicator;

    TabClickListener(TabPageIndicator indicator)
    {
        super();
     	this.indicator = indicator;
    }

    public void onClick(View v)
    {
        TabPageIndicator.TabView tabView = (TabPageIndicator.TabView)v;
        // The old page must be read before setCurrentItem changes it, or a reselect could not be
        // told apart from a switch.
        int oldSelected = indicator.viewPager.getCurrentItem();
        int newSelected = tabView.getIndex();
        indicator.viewPager.setCurrentItem(newSelected);
        if(oldSelected == newSelected && indicator.tabReselectedListener != null)
            indicator.tabReselectedListener.onTabReselected(newSelected);
    }
}
