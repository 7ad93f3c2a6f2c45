package com.smart.framework.tab;

import android.os.Handler;
import android.os.Message;

/**
 * Sets the exit prompt back on for the group whenever any message arrives.
 */
class ExitConfirmHandler extends Handler {
    final BaseTabActivityGroup group;

    ExitConfirmHandler(BaseTabActivityGroup activitygroup) {
        super();
        group = activitygroup;
    }

    @Override
    public void handleMessage(Message message) {
        group.exitArmed = true;
    }
}
