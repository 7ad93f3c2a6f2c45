/*
 * Looks up a tab record by its activity class, scanning from the most recently pushed record down
 * and skipping null entries. Returns null when nothing matches or the stack is empty.
 */
package com.smart.framework.tab;

import com.smart.framework.ObjectStack;

import java.util.Iterator;

public class ActivityRecordStack extends ObjectStack {
	public ActivityRecord findByActivityClass(Class<?> activityClass) {
		if (items != null && !items.isEmpty()) {
			Iterator<?> iterator = items.iterator();
			while (iterator.hasNext()) {
				ActivityRecord record = (ActivityRecord) iterator.next();
				if (record == null) {
					continue;
				}
				if (record.getActivityClass().equals(activityClass)) {
					return record;
				}
			}
		}
		return null;
	}
}
