/*
 * A themed dialog whose Builder collects an adapter, title and dismiss listener and then lays them
 * onto the dis_dialog layout. Callers chain the setters and call build() last; setters called
 * after build() do not affect a dialog already made.
 */
package com.smart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.util.StringUtil;
import com.sunny.SMfdNmxSoKSc.R;

public class ListDialog extends Dialog {
	
	public ListDialog(Context context, int theme) {
		super(context, theme);
	}

    static public class Builder {
        private Context context;
        private ListAdapter adapter;
        private String title;

        /**
         * No setter changes these two, so every dialog built here can be cancelled by back or by
         * touching outside.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog from the current builder state.
         */
        public ListDialog build(){
            ListDialog dialog = new ListDialog(context, R.style.Dialog);
            Window window = dialog.getWindow();
            // Content must be set before the findViewById calls below, or the list and title views
            // would not be found.
            window.setContentView(R.layout.dis_dialog);
            window.setGravity(Gravity.CENTER);
            // Replaces the theme's window background with an empty drawable.
            Drawable drawable = new BitmapDrawable();
            window.setBackgroundDrawable(drawable);

            ListView listView = (ListView)dialog.findViewById(R.id.dis_dialog_list);
            TextView titleView = (TextView) dialog.findViewById(R.id.dis_dialog_title);

            // A null adapter leaves the list empty, and a blank title keeps whatever text the
            // layout supplies.
            if (adapter != null) {
                listView.setAdapter(adapter);
            }

            if (!StringUtil.isBlank(title)) {
                titleView.setText(title);
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }

            return dialog;
        }


        public Builder setAdapter(ListAdapter adapter){
            this.adapter = adapter;
            return this;
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

    }
}
