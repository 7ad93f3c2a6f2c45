/*
 * Handler tied to one MPlusFrameActivityGroup that sets the group's package-private ready flag
 * when a message with what 200 arrives; it ignores every other message.
 */
package com.smart.common.activity.tab;

import android.os.Handler;
import android.os.Message;

class GroupHandler extends Handler {
    final MPlusFrameActivityGroup group;

    GroupHandler(MPlusFrameActivityGroup group) {
        this.group = group;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // 200 matches the switchMessageWhat value declared in MPlusFrameActivityGroup.
        case 200:
            group.ready = true;
            break;
        default:
            break;
        }
    }
}
