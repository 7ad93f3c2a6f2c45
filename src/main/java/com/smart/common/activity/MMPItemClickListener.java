/*
 * Starts VideoActivity for a tapped row and passes the row item's content as the "videourl" extra.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.common.data.TitleContent;

class MMPItemClickListener
    implements AdapterView.OnItemClickListener
{

    final MMPActivity activity;

    MMPItemClickListener(MMPActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The adapter's item at the tapped position is cast to TitleContent. A null item opens
        // nothing.
        TitleContent titlecontent = (TitleContent)parent.getAdapter().getItem(position);
        if(titlecontent != null)
        {
            Intent intent = new Intent(activity, VideoActivity.class);
            intent.putExtra("videourl", titlecontent.getContent());
            activity.startActivity(intent);
        }
    }
}
