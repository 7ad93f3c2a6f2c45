/*
 * Opens DynamicDetailActivity for a tapped row of DynamicListActivity, sending the row's
 * TitleContent under "titleContent", the same key the corporate detail listeners use.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.common.data.TitleContent;

	class DynamicListItemClickListener implements AdapterView.OnItemClickListener {
        final DynamicListActivity activity;
        
        DynamicListItemClickListener(DynamicListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The row comes from the adapter at the tapped position; a null row starts nothing.
            TitleContent data = (TitleContent) parent.getAdapter().getItem(position);
            if (data != null) {
                Intent intent = new Intent(activity, DynamicDetailActivity.class);
                intent.putExtra("titleContent", data);
                activity.startActivity(intent);
            }
        }
    }
