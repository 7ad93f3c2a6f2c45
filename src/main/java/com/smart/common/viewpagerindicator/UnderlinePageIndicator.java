/*
 * Draws a bar one page wide whose position follows a ViewPager's current page and scroll offset.
 * The page callbacks update currentPage, positionOffset and scrollState, which onDraw turns into a
 * rectangle, and they forward every event to an optional pageListener. When fading is on, a scroll
 * puts the bar back at full alpha, and settling schedules FadeRunnable. FadeRunnable shares paint,
 * fades and fadeStep with this view and lowers the alpha in steps. Touches on the view either drag
 * the pager through fake drags or, as taps near either side, move it by one page.
 */
package com.smart.common.viewpagerindicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.sunny.SMfdNmxSoKSc.R;

public class UnderlinePageIndicator extends View implements PageIndicator 
{
    /**
     * Package-private so FadeRunnable can lower its alpha. Its colour is the selected colour, and
     * its alpha is the fade level, 255 when fully shown.
     */
    final Paint paint;
    boolean fades;
    /**
     * Alpha removed on each 30 ms fade tick. Only setFadeLength sets it.
     */
    int fadeStep;
    private ViewPager viewPager;
    private android.support.v4.view.ViewPager.OnPageChangeListener pageListener;
    private int currentPage;
    private int scrollState;
    /**
     * How far the pager has scrolled from currentPage toward the next page, as a fraction. It is 0
     * when the pager has settled.
     */
    private float positionOffset;
    /**
     * Milliseconds to wait after a scroll settles before the fade starts.
     */
    private int fadeDelay;
    private int fadeLength;
    private boolean isDragging;
    /**
     * A value of -1 here and in activePointerId means no gesture is being tracked.
     */
    private float lastMotionX;
    private int activePointerId;
    private int touchSlop;
    private final Runnable fadeRunnable;

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lastMotionX = -1F;
        activePointerId = -1;
        fadeRunnable = new FadeRunnable(this);
        // In the layout editor, resources and attributes are skipped, so fading stays off and
        // touchSlop stays 0.
        if(isInEditMode())
            return;
        Resources res = getResources();
        boolean defaultFades = res.getBoolean(R.bool.underline_indicator_fades);
        int defaultFadeDelay = res.getInteger(R.integer.underline_indicator_fade_delay);
        int defaultFadeLength = res.getInteger(R.integer.underline_indicator_fade_length);
        int defaultSelectedColor = res.getColor(R.color.underline_indicator_selected_color);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlinePageIndicator, defStyleAttr, 0);
        // setFades(true) only posts the runnable, and it runs after setFadeLength below has set
        // fadeStep.
        setFades(a.getBoolean(R.styleable.UnderlinePageIndicator_fades, defaultFades));
        setSelectedColor(a.getColor(R.styleable.UnderlinePageIndicator_selectedColor, defaultSelectedColor));
        setFadeDelay(a.getInteger(R.styleable.UnderlinePageIndicator_fadeDelay, defaultFadeDelay));
        setFadeLength(a.getInteger(R.styleable.UnderlinePageIndicator_fadeLength, defaultFadeLength));
        Drawable background = a.getDrawable(R.styleable.UnderlinePageIndicator_android_background);
        if(background != null)
            setBackgroundDrawable(background);
        a.recycle();
        android.view.ViewConfiguration configuration = ViewConfiguration.get(context);
        // A drag starts only after the finger has moved more than this paging slop, so small
        // jitter during a tap is not taken as a drag.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs)
    {
        // The theme attribute supplies the default style when the layout sets none.
        this(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);
    }

    public void setFades(boolean fades)
    {
        // Acting only on a change keeps a second fade chain from being posted when fading is
        // already on.
        if(fades != this.fades)
        {
            this.fades = fades;
            if(fades)
                post(fadeRunnable);
            else
            {
                // Turning fading off cancels any pending tick and makes the bar fully opaque
                // again.
                removeCallbacks(fadeRunnable);
                paint.setAlpha(255);
                invalidate();
            }
        }
    }

    public void setFadeDelay(int fadeDelay)
    {
        this.fadeDelay = fadeDelay;
    }

    public void setFadeLength(int fadeLength)
    {
        this.fadeLength = fadeLength;
        // fadeLength / 30 is the number of 30 ms ticks. For 300 that gives 10 ticks and fadeStep
        // 255 / 10 = 25, so the bar reaches 0 after 11 ticks. A fadeLength below 30 makes the
        // divisor 0 and throws ArithmeticException.
        fadeStep = 255 / (this.fadeLength / 30);
    }

    public void setSelectedColor(int selectedColor)
    {
        paint.setColor(selectedColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if(viewPager == null)
            return;
        // Nothing is drawn without a bound pager or when the adapter has no pages.
        int count = viewPager.getAdapter().getCount();
        if(count == 0)
            return;
        if(currentPage >= count)
        {
            // A page past the end is clamped to the last page. setCurrentItem invalidates the
            // view, so the bar is drawn on the next pass.
            setCurrentItem(count - 1);
            return;
        }
        int paddingLeft = getPaddingLeft();
        // Each page gets an equal share of the width inside the padding. Example: width 300, no
        // padding and 3 pages give 100 per page, so page 1 at offset 0.5 draws from 150 to 250.
        float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (float)count;
        float left = paddingLeft + pageWidth * (currentPage + positionOffset);
        float right = left + pageWidth;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if(super.onTouchEvent(ev))
            return true;
        // Without a bound pager or any pages, touches are not consumed.
        if(viewPager == null || viewPager.getAdapter().getCount() == 0)
            return false;
        // The mask drops the pointer index bits and leaves the action code.
        int action = ev.getAction() & MotionEventCompat.ACTION_MASK;
        switch(action)
        {
        case MotionEvent.ACTION_DOWN:
            activePointerId = MotionEventCompat.getPointerId(ev, 0);
            lastMotionX = ev.getX();
            break;

        case MotionEvent.ACTION_MOVE:
            // lastMotionX does not move until a drag starts, so deltaX measures the total travel
            // from the down point when it is compared with touchSlop.
            float x = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
            float deltaX = x - lastMotionX;
            if(!isDragging && Math.abs(deltaX) > touchSlop)
                isDragging = true;
            if(isDragging)
            {
                lastMotionX = x;
                // fakeDragBy needs the pager to be in a fake drag. One is started on the first
                // dragging move and reused after that.
                if(viewPager.isFakeDragging() || viewPager.beginFakeDrag())
                    viewPager.fakeDragBy(deltaX);
            }
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Example: width 600 gives thresholds 200 and 400. A tap at x 150 on page 2 goes to
            // page 1, and a tap between 200 and 400 changes nothing. A cancel consumes the tap
            // without moving the pager.
            if(!isDragging)
            {
                // A tap in the left or right third moves to the neighbouring page
                int count = viewPager.getAdapter().getCount();
                int width = getWidth();
                float halfWidth = width / 2.0F;
                float sixthWidth = width / 6F;
                if(currentPage > 0 && ev.getX() < halfWidth - sixthWidth)
                {
                    if(action != MotionEvent.ACTION_CANCEL)
                        viewPager.setCurrentItem(currentPage - 1);
                    return true;
                }
                if(currentPage < count - 1 && ev.getX() > halfWidth + sixthWidth)
                {
                    if(action != MotionEvent.ACTION_CANCEL)
                        viewPager.setCurrentItem(currentPage + 1);
                    return true;
                }
            }
            // Ending the gesture resets tracking and finishes any fake drag, so the pager can
            // settle on a page.
            isDragging = false;
            activePointerId = -1;
            if(viewPager.isFakeDragging())
                viewPager.endFakeDrag();
            break;

        case MotionEventCompat.ACTION_POINTER_DOWN:
            int index = MotionEventCompat.getActionIndex(ev);
            // A new finger becomes the tracked one, so later moves follow it.
            lastMotionX = MotionEventCompat.getX(ev, index);
            activePointerId = MotionEventCompat.getPointerId(ev, index);
            break;

        case MotionEventCompat.ACTION_POINTER_UP:
            int pointerIndex = MotionEventCompat.getActionIndex(ev);
            int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
            if(pointerId == activePointerId)
            {
                // When the tracked finger lifts, tracking moves to the other of the first two
                // pointers: index 0, or index 1 if index 0 was the one lifted.
                int newPointerIndex = pointerIndex != 0 ? 0 : 1;
                activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            }
            lastMotionX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
            break;
        }
        return true;
    }

    public void setCurrentItem(int item)
    {
        if(viewPager == null)
            throw new IllegalStateException("ViewPager has not been bound.");
        viewPager.setCurrentItem(item);
        // Setting currentPage here moves the bar at once, without waiting for a page callback.
        currentPage = item;
        invalidate();
    }

    @Override
    public void onPageSelected(int position)
    {
        // The bar moves and fading starts only while the pager is idle. During a scroll,
        // onPageScrolled keeps the bar in step instead.
        if(scrollState == ViewPager.SCROLL_STATE_IDLE)
        {
            currentPage = position;
            positionOffset = 0.0F;
            invalidate();
            // Called directly, run applies one fade tick at once and posts itself again while
            // alpha stays above 0.
            fadeRunnable.run();
        }
        if(pageListener != null)
            pageListener.onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        currentPage = position;
        this.positionOffset = positionOffset;
        // While the page is offset, any pending fade is cancelled and the bar is fully opaque.
        // Once the offset is 0 pixels and no finger is dragging, the fade is scheduled after
        // fadeDelay.
        if(fades)
            if(positionOffsetPixels > 0)
            {
                removeCallbacks(fadeRunnable);
                paint.setAlpha(255);
            } else
            if(scrollState != ViewPager.SCROLL_STATE_DRAGGING)
                postDelayed(fadeRunnable, fadeDelay);
        invalidate();
        if(pageListener != null)
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // onPageSelected and onPageScrolled read scrollState to decide whether to move the bar or
        // to start fading.
        scrollState = state;
        if(pageListener != null)
            pageListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        SavedState savedState = (SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Only the current page is restored; the fade state is not saved.
        currentPage = savedState.scrollPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.scrollPosition = currentPage;
        return savedState;
    }

    /**
     * Carries currentPage across a save and restore of view state, written after the superclass
     * state in the parcel.
     */
    static class SavedState extends android.view.View.BaseSavedState
    {

         int scrollPosition;

         public SavedState(Parcelable superState)
        {
            super(superState);
        }

        private SavedState(Parcel in)
        {
            super(in);
            // The read order must match writeToParcel: superclass state first, then the page int.
            scrollPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeInt(scrollPosition);
        }

        /**
         * Android looks up this CREATOR field to rebuild the state from a parcel.
         */
        public static final android.os.Parcelable.Creator CREATOR = new SavedStateCreator();
    }

    /**
     * Rebuilds a SavedState from a parcel. Nested here so it can reach SavedState's private
     * Parcel constructor.
     */
    static class SavedStateCreator implements android.os.Parcelable.Creator
    {

        public Object createFromParcel(Parcel in)
        {
            return new SavedState(in);
        }

        public Object[] newArray(int size)
        {
            return new SavedState[size];
        }
    }

}
