/*
 * Makes a GridView report the height of all its rows instead of the height it is offered.
 */
package com.smart.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HomeGridView extends GridView {
	
	public HomeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 自定义高度
	 * 按全部内容高度测量，gridview不再在内部滚动
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A size shifted right by two fits in the 30 bits MeasureSpec keeps for size, and AT_MOST
		// lets the grid take as much as its rows need.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
