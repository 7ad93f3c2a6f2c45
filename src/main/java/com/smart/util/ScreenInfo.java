/*
 * App-wide screen metrics, with defaults until ScreenMetricsHelper.initScreen runs.
 */
package com.smart.util;

public class ScreenInfo {
    public static int width = 480;
    public static int height = 800;
    public static float density = 1;
}
