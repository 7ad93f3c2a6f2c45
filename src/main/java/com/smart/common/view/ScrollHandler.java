/*
 * Runs the back-scroll for a CustomerScrollView, reading and updating that view's scrollDistance,
 * scrollStep and isScrollingBack fields.
 */
package com.smart.common.view;

import android.os.Handler;
import android.os.Message;

/**
 * 逐步将CustomerScrollView的内容区域滚回原位
 */
class ScrollHandler extends Handler {
    final CustomerScrollView scrollView;

    ScrollHandler(CustomerScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Stops once the distance reaches zero or a new drag clears isScrollingBack. One last
        // message after reaching zero ends the loop.
        if(scrollView.scrollDistance!=0&&scrollView.isScrollingBack){
            scrollView.scrollDistance=scrollView.scrollDistance-scrollView.scrollStep;
            // Clamps an overshoot: 73 with step 7 goes on to 3, then -4, and -4 becomes 0.
            if((scrollView.scrollStep<0&&scrollView.scrollDistance>0)||
                    (scrollView.scrollStep>0&&scrollView.scrollDistance<0)){
                scrollView.scrollDistance=0;
            }
            scrollView.contentView.scrollTo(0, scrollView.scrollDistance);
            // One step about every 5 ms, so an offset of 73 returns in 11 steps.
            sendEmptyMessageDelayed(0, 5);
        }
    }
}
