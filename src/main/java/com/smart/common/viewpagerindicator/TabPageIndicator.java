/*
 * The pager and reselect listener fields are package-visible, so other code in this package can
 * reach them. Each TabView carries the index of the page it stands for.
 */
package com.smart.common.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager. Only what TabClickListener reads is here.
 */
public class TabPageIndicator extends HorizontalScrollView
{

    /**
     * Told when the tab already selected is tapped again.
     */
    public interface OnTabReselectedListener
    {
        void onTabReselected(int position);
    }

    ViewPager viewPager;
    OnTabReselectedListener tabReselectedListener;

    public TabPageIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * One tab, which knows its page index.
     */
    class TabView extends TextView
    {
        /**
         * Fixed at construction, so a tab keeps its page index even if its text changes.
         */
        private final int index;

        public TabView(Context context, int index)
        {
            super(context);
            this.index = index;
        }

        public int getIndex()
        {
            return index;
        }
    }
}
