/*
 * Backs an expandable list where each group is a TitleContent from the given list and shows its
 * title, and each group has exactly one child that shows the same item's content rendered from
 * HTML. Group and child rows are inflated once and then reused through view holders kept in each
 * row's tag. Group ids are plain positions and are declared unstable. Every time a child row is
 * bound it gets a new ChildAnimation.
 */
package com.smart.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.common.data.TitleContent;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;

public class ExpandableTitleAdapter extends BaseExpandableListAdapter {

    private Context         context;

    /**
     * Raw list: each element is cast to TitleContent when a row is bound, so an element of any
     * other type fails at bind time rather than here.
     */
    private ArrayList       titles;

    public ExpandableTitleAdapter(ArrayList titles, Context context) {

        this.titles = titles;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The holder is built only when a fresh row is inflated; a recycled row already carries it
        // in its tag.
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.expandlist_child_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.txt_expandlist_child);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The single child of each group shows the group's HTML content
        holder.titleText.setText(Html.fromHtml(((TitleContent)titles.get(groupPosition)).getContent()));
         // A new animation object is attached on every bind, including when the row is a reused
         // one.
         convertView.setAnimation(new ChildAnimation(this));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always exactly one child per group, because the child row displays the group's own
        // content rather than a separate item.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position doubles as the id. Because hasStableIds returns false, the list does not
        // rely on ids surviving changes to the data.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.expandlist_parent_item, null);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.img_expandlist_parent_right);
            holder.titleText = (TextView) convertView.findViewById(R.id.txt_empandlist_parent);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.titleText.setText(((TitleContent)titles.get(groupPosition)).getTitle());

        // The arrow image is set here only for collapsed groups.
        if (!isExpanded) {
            holder.arrowImage.setImageResource(R.drawable.arrow_right);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class GroupViewHolder {
        TextView titleText;
        ImageView arrowImage;
    }

    class ChildViewHolder{
        TextView titleText;
    }
}
