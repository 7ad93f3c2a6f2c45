/*
 * Positive-button handler for AppUtil.callPhone's dialog: it keeps the number and activity and,
 * when pressed, starts ACTION_CALL with a tel: uri, which places the call directly and needs the
 * CALL_PHONE permission.
 */
package com.smart.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DialClickListener implements DialogInterface.OnClickListener {
    final String phoneNumber;
    final Activity activity;

    DialClickListener(String phoneNumber, Activity activity) {
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + this.phoneNumber));
        this.activity.startActivity(intent);
    }
}
