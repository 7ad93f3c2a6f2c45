/*
 * Opens the product detail screen for a tapped product row. The adapter's TitleContent is passed
 * as the "titleContent" extra, and the activity comes from the ProductShowCateResponse that
 * installed this listener.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.common.data.TitleContent;

class ProductShowCateItemClickListener implements AdapterView.OnItemClickListener {
    final ProductShowCateResponse parent;

    ProductShowCateItemClickListener(ProductShowCateResponse parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
            long id) {
        TitleContent info = (TitleContent) arg0.getAdapter().getItem(position);
        Intent intent = new Intent(parent.activity, ProductShowDetailActivity.class);
        intent.putExtra("titleContent", info);
        parent.activity.startActivity(intent);
    }
}
