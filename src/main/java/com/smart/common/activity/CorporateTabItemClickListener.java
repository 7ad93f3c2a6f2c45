/*
 * Opens DynamicDetailActivity for a tapped row on CorporateDynamicTabActivity, reaching that
 * activity through the CorporateDynamicTabResponse that installed this listener in its zero
 * fenlei_show branch.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.common.data.TitleContent;

	class CorporateTabItemClickListener implements AdapterView.OnItemClickListener {
        final CorporateDynamicTabResponse response;
        
        CorporateTabItemClickListener(CorporateDynamicTabResponse response) {
            this.response = response;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The TitleContent comes from the adapter at the tapped position; when it is null
            // nothing is launched.
            TitleContent details = (TitleContent) parent.getAdapter().getItem(position);
            if(details != null) {
                Intent intent = new Intent(response.activity, DynamicDetailActivity.class);
                intent.putExtra("titleContent", details);
                response.activity.startActivity(intent);
            }
        }
    }
