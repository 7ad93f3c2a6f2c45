/*
 * Negative-button handler that just closes its dialog.
 */
package com.smart.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
