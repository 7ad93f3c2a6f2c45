/*
 * setViewPager makes this view the pager's page change listener, rebuilds one ImageView per
 * adapter page and selects the current one. After that, onPageSelected moves the selection. All
 * three page events are passed on to the listener given to setOnPageChangeListener. Callers must
 * register there rather than on the pager, because this view replaces the pager's listener. The
 * dots are built only once, so a change in the adapter's page count needs another setViewPager
 * call.
 */
package com.smart.common.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sunny.SMfdNmxSoKSc.R;

/**
 * A row of dots, one per page of a ViewPager; the dot of the current page is in the selected
 * state, so a state-list icon (like home_banner_point) marks it. Page i's icon is the adapter's
 * IndicatorTabs.getIconResId(i), or home_banner_point when the
 * adapter has no icons.
 */
public class IconPageIndicator extends LinearLayout implements PageIndicator
{
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    public IconPageIndicator(Context context)
    {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Binds to pager, whose adapter must already be set, and builds one dot per page. The pager
     * then reports its page events here; the caller's own listener goes through
     * setOnPageChangeListener.
     */
    public void setViewPager(ViewPager pager)
    {
        viewPager = pager;
        pager.setOnPageChangeListener(this);
        // Clears the dots from an earlier binding, so a second setViewPager call does not add a
        // second row.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        // 4 dp on each side of a dot.
        int padding = (int)(4 * getResources().getDisplayMetrics().density);
        for(int i = 0; i < count; i++)
        {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            if(adapter instanceof IndicatorTabs)
                dot.setImageResource(((IndicatorTabs)adapter).getIconResId(i));
            else
                dot.setImageResource(R.drawable.home_banner_point);
            addView(dot);
        }
        // Marks the page already shown; the pager sends no onPageSelected for the page it starts
        // on.
        selectDot(pager.getCurrentItem());
    }

    /**
     * The listener hears every page event after the dots are updated.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        pageListener = listener;
    }

    public void setCurrentItem(int item)
    {
        // Throws until a pager has been set.
        if(viewPager == null)
            throw new IllegalStateException("ViewPager has not been bound.");
        viewPager.setCurrentItem(item);
        // Selected here as well, because the pager sends no onPageSelected when item is already
        // the current page.
        selectDot(item);
    }

    private void selectDot(int item)
    {
        // Exactly the dot at item ends up selected. An item outside 0 to count - 1 leaves every
        // dot unselected.
        for(int i = 0; i < getChildCount(); i++)
            getChildAt(i).setSelected(i == item);
    }

    @Override
    public void onPageSelected(int position)
    {
        selectDot(position);
        if(pageListener != null)
            pageListener.onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        if(pageListener != null)
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        if(pageListener != null)
            pageListener.onPageScrollStateChanged(state);
    }
}
