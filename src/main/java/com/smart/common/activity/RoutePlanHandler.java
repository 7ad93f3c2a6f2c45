/*
 * Handler tied to the route plan screen whose handleMessage drops every message it gets.
 */
package com.smart.common.activity;

import android.os.Handler;
import android.os.Message;

class RoutePlanHandler extends Handler {
    final RoutePlanActivity activity;

    RoutePlanHandler(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
