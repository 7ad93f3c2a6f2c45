/*
 * Drives expand and collapse of ExpandListViewActivity's groupList by hand, with the activity's
 * selectedGroup field as the only record of which group is open and -1 meaning none.
 */
package com.smart.common.activity;

import android.view.View;
import android.widget.ExpandableListView;

	// Keeps at most one group expanded at a time
	class ExpandGroupClickListener implements ExpandableListView.OnGroupClickListener {
	    final ExpandListViewActivity activity;
	    
        ExpandGroupClickListener(ExpandListViewActivity activity) {
            this.activity = activity;
        }

        @Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			// Example: with group 2 open, tapping 2 collapses it and stores -1; tapping 5 instead
			// collapses 2, expands 5 and stores 5.
			if(activity.selectedGroup == -1) {
				activity.groupList.expandGroup(groupPosition);
				activity.groupList.setSelectedGroup(groupPosition);
				activity.selectedGroup = groupPosition;
			} else if(activity.selectedGroup == groupPosition) {
				activity.groupList.collapseGroup(activity.selectedGroup);
				activity.selectedGroup = -1;
			} else {
				activity.groupList.collapseGroup(activity.selectedGroup);
				activity.groupList.expandGroup(groupPosition);
				activity.groupList.setSelectedGroup(groupPosition);
				activity.selectedGroup = groupPosition;
			}
			// Returning true marks the click as handled, so the list's own expand toggle does not
			// run as well.
			return true;
		}
	}
