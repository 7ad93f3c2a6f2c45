/*
 * Handles taps on the More screen's entries by view id. Three entries open an activity with
 * FLAG_ACTIVITY_CLEAR_TOP. The update entry calls UpdateMgr directly and starts nothing.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;

import com.smart.config.manager.UpdateMgr;
import com.sunny.app.R;

class MoreClickListener implements View.OnClickListener
{
    final MoreActivity activity;

    MoreClickListener(MoreActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // This stays null for the update entry and for any unlisted id, so those taps start no
        // activity.
        Intent intent = null;
        switch(view.getId())
        {
        case R.id.more_collection:
            // This one is built from the application context, while the other entries use the
            // activity.
            intent = new Intent(activity.getApplicationContext(), CollectionActicity.class);
            break;
        case R.id.more_check:
            UpdateMgr.getInstance(activity.getHostContext()).checkUpdateInfo(null, false);
            break;
        case R.id.more_support:
            intent = new Intent(activity, SupportActivity.class);
            break;
        case R.id.more_suggestion:
            intent = new Intent(activity, SuggestionActivity.class);
            break;
        }
        if(intent != null)
        {
            // An existing instance is reused and
            // activities above it are finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
