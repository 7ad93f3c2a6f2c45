/*
 * On a tap in PushListActivity's list, takes the adapter item at the tapped position, casts it to
 * TitleContent and starts PushDetailActivity with it under "titleContent".
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.common.data.TitleContent;

/**
 * Opens the push detail screen for the tapped row. The adapter must hold TitleContent items, or
 * the cast throws ClassCastException.
 */
class PushListItemClickListener implements AdapterView.OnItemClickListener {
    final PushListActivity activity;

    PushListItemClickListener(PushListActivity activity) {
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
