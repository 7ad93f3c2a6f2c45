/*
 * Opens DynamicListActivity for a tapped row on CorporateDynamicTabActivity, reaching it through
 * the CorporateDynamicTabResponse that installed this listener in its non-zero fenlei_show branch.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.common.data.TitleContent;

	class CorporateTabListClickListener implements AdapterView.OnItemClickListener {
        final CorporateDynamicTabResponse response;
        
        CorporateTabListClickListener(CorporateDynamicTabResponse response) {
            this.response = response;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            TitleContent details = (TitleContent) parent.getAdapter().getItem(position);
            if (details != null) {
                Intent intent = new Intent(response.activity, DynamicListActivity.class);
                // The row's TitleContent travels under "details", unlike the "titleContent" key
                // the detail listeners use.
                intent.putExtra("details", details);
                response.activity.startActivity(intent);
            }
        }
    }
