package com.smart.common.viewpagerindicator;

/**
 * Supplies the number of tabs and the icon of tab i.
 */
public interface IndicatorTabs
{

    int getCount();

    int getIconResId(int i);
}
