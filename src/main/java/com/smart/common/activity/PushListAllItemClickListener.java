/*
 * On a tap in PushListActivity's "all" list, takes the adapter item at the tapped position, casts
 * it to TitleContent and starts PushDetailActivity with it under "titleContent".
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.common.data.TitleContent;

/**
 * Opens the push detail screen for a row of the "all" list. The adapter items must be TitleContent
 * for the cast to succeed.
 */
class PushListAllItemClickListener implements AdapterView.OnItemClickListener {
    final PushListActivity activity;

    PushListAllItemClickListener(PushListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, PushDetailActivity.class);
        // position indexes the adapter that parent reports, so the item comes from the same
        // adapter that drew the row.
        intent.putExtra("titleContent",
                (TitleContent) parent.getAdapter().getItem(position));
        activity.startActivity(intent);
    }
}
