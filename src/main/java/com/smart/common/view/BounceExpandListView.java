/*
 * Lets an ExpandableListView be dragged past its top or bottom by a fixed, density-scaled
 * distance. initOverScrollDistance turns that distance into pixels once a Context is known, and
 * overScrollBy passes the result in place of the vertical maximum the framework supplies.
 */
package com.smart.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ExpandableListView;

public class BounceExpandListView extends ExpandableListView {

    private int overScrollDistance;
    private Context mContext;

    public BounceExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // mContext has to be set before initOverScrollDistance runs, because that method reads
        // resources through it.
        mContext = context;
        initOverScrollDistance();
    }

    public BounceExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initOverScrollDistance();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs before mContext is reassigned, so it relies on the value the constructor stored.
        initOverScrollDistance();
        mContext = getContext();
    }

    /**
     * 滑动内容区域到顶部或底部时，继续滑动，最远可滑动的距离。
     * 注意： 最大滑动范围不是该值，最大滑动范围是该值与内容区域高度的和。
     */
    private void initOverScrollDistance() {
        DisplayMetrics metric = mContext.getResources().getDisplayMetrics();
        // 200 dp in pixels: at density 2.0 the content can move 400 px past its edge.
        overScrollDistance = (int)(200 * metric.density);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                   int maxOverScrollY, boolean isTouchEvent) {
        // Only the vertical limit is replaced; the horizontal maximum and every other argument
        // pass through unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX,
                overScrollDistance, isTouchEvent);
    }

}
