package com.smart.common.viewpagerindicator;

/**
 * Supplies the number of tabs and the width of tab i.
 */
public interface IndicatorTabs
{

    int getCount();

    int getTabWidth(int i);
}
