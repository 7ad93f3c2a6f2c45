package com.smart.common.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * A view that shows which page of a ViewPager is current. It hears the pager's page events.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener
{

    /**
     * Moves the pager to item and shows it as current.
     */
    void setCurrentItem(int item);
}
