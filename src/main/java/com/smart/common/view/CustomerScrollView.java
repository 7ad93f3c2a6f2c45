/*
 * Adds a rubber-band effect to a ScrollView. When the scroll reaches its top or bottom, further
 * drags move the first child's own scroll offset at reduced speed, and on release ScrollHandler
 * steps that offset back to zero. This view and its handler share scrollDistance, scrollStep and
 * isScrollingBack. contentView stays null until inflation finishes, and while it is null touches
 * get plain ScrollView behaviour.
 */
package com.smart.common.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class CustomerScrollView extends ScrollView {
	private float lastTouchY;
	View contentView;
	Context context;
	int scrollDistance=0;
	boolean isScrollingBack=false;
	int scrollStep=0;
	/**
	 * Created with this view, so a back-scroll it runs only ever moves this instance's child.
	 */
	Handler scrollHandler=new ScrollHandler(this);

	public CustomerScrollView(Context context) {
		super(context);
		this.context = context;
	}

	public CustomerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CustomerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {

		this.setFillViewport(true);
		if (Build.VERSION.SDK_INT > 8)
			this.setOverScrollMode(OVER_SCROLL_NEVER);
		setVerticalScrollBarEnabled(false);
		if (this.getChildCount() > 0)
			this.contentView = this.getChildAt(0);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Recorded here because the down event passes through interception even when a child
			// later consumes it.
			lastTouchY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.onTouchEvent(ev);
		} else { // 执行内容区域高度差异化动画效果。
			handleScrollEvent(ev);
			return super.onTouchEvent(ev);
		}
	}

	/**
	 * 执行内容区域高度动态变化动画。
	 *
	 * @param ev
	 */
	private void handleScrollEvent(MotionEvent ev) {

		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				float currentY = ev.getY();
				// Positive when the finger moves up. A 50 px pull downward at the top gives -50,
				// so the child scrolls by -20.
				int deltaY = (int) (lastTouchY - currentY);
				lastTouchY = currentY;
				if (isAtScrollBoundary()) {
					int currentContentScrollY = contentView.getScrollY();
					// The offset is checked before each step and must lie in the open range -200
					// to 200, so a single step can pass that limit slightly.
					if (currentContentScrollY<200 && currentContentScrollY>-200){
						contentView.scrollBy(0, (int) (deltaY*0.4f));
						// Clearing the flag stops any back-scroll still running in ScrollHandler.
						isScrollingBack=false;
					}

				}

				break;
			case MotionEvent.ACTION_UP:
				if (contentView.getScrollY() != 0) {
					this.isScrollingBack = true;
					startScrollBack();
				}
				break;
		}
	}

	/**
	 * 滑动到内容区域边界显示回弹效果(逐渐恢复到原始位置)
	 */
	private void startScrollBack() {

		scrollDistance=contentView.getScrollY();
		// Each step is a tenth of the offset, so 73 gives 7; ScrollHandler clamps the final step.
		scrollStep=scrollDistance/10;
		// 偏移小于10时步长至少为1，保证能回到原位
		if (scrollStep == 0) {
			scrollStep = scrollDistance > 0 ? 1 : -1;
		}
		scrollHandler.sendEmptyMessage(0);

	}

	/**
	 * 判断滑动是否到达内容区域的顶部或者底部
	 */
	private boolean isAtScrollBoundary() {

		// The largest scroll position. When the child is shorter than this view the value is
		// negative, and only position 0 counts as a boundary.
		int offset = contentView.getMeasuredHeight() - getHeight();
		int currentScrollY = this.getScrollY();
		return (currentScrollY == 0 || currentScrollY == offset);
	}
}
