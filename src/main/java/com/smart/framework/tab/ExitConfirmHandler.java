/*
 * Re-arms its group's root-screen exit hint on any message, whatever its code. The group sends the
 * message three seconds after showing the hint.
 */
package com.smart.framework.tab;

import android.os.Handler;
import android.os.Message;

class ExitConfirmHandler extends Handler {
    final BaseTabActivityGroup group;

    ExitConfirmHandler(BaseTabActivityGroup group) {
        super();
        this.group = group;
    }

    @Override
    public void handleMessage(Message message) {
        group.exitArmed = true;
    }
}
