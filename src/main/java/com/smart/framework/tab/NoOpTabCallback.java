/*
 * Empty object attached to each tab record in setupTabs.
 */
package com.smart.framework.tab;

public class NoOpTabCallback {
}
