/*
 * Opens the product detail screen for a tapped row of ProductShowActivity's list. The adapter's
 * item at that position is passed as the "titleContent" extra.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.common.data.TitleContent;

class ProductShowItemClickListener implements AdapterView.OnItemClickListener {
    final ProductShowActivity activity;

    ProductShowItemClickListener(ProductShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
            long id) {
        TitleContent info = (TitleContent) arg0.getAdapter().getItem(position);
        Intent intent = new Intent(activity, ProductShowDetailActivity.class);
        intent.putExtra("titleContent", info);
        activity.startActivity(intent);
    }
}
