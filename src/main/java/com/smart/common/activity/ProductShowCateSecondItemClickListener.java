/*
 * Opens ProductShowActivity for a tapped category row, passing the adapter's TitleContent as
 * "titleContent". A null item opens nothing. ProductShowCateResponse installs this listener on its
 * category branch, and parent supplies the activity used to start the next screen.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.common.data.TitleContent;

class ProductShowCateSecondItemClickListener implements AdapterView.OnItemClickListener {
    final ProductShowCateResponse parent;

    ProductShowCateSecondItemClickListener(ProductShowCateResponse parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
            long id) {
        TitleContent info = (TitleContent) arg0.getAdapter().getItem(position);
        if (info != null) {
            Intent intent = new Intent(parent.activity, ProductShowActivity.class);
            intent.putExtra("titleContent",
                    (TitleContent) arg0.getAdapter().getItem(position));
            parent.activity.startActivity(intent);
        }
    }
}
