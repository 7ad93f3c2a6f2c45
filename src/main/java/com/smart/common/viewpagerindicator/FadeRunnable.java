/*
 * Fades the underline indicator's bar. Each run lowers the paint's alpha by fadeStep, stopping at
 * 0, then redraws and posts itself again 30 ms later while alpha is above 0. When fading is off it
 * does nothing.
 */
package com.smart.common.viewpagerindicator;

class FadeRunnable
    implements Runnable
{
	final UnderlinePageIndicator underlineIndicator;

    FadeRunnable(UnderlinePageIndicator indicator)
    {
        super();
        underlineIndicator = indicator;
    }

    public void run()
    {
        if(underlineIndicator.fades)
        {
            // Example: with fadeStep 25, alpha goes 255, 230 and so on down to 5, and then 0,
            // because the subtraction is capped at 0.
            int newAlpha = Math.max(underlineIndicator.paint.getAlpha() - underlineIndicator.fadeStep, 0);
            underlineIndicator.paint.setAlpha(newAlpha);
            underlineIndicator.invalidate();
            if(newAlpha > 0)
                underlineIndicator.postDelayed(this, 30L);
        }
    }

}
