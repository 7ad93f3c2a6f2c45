/*
 * Finds the entry nearest the top whose registered activity is of the given class, skipping null
 * entries. Returns null when there is no match or the stack is empty.
 */
package com.smart.framework.tab;

import com.smart.framework.ObjectStack;

import java.util.Iterator;

public class TabEntryStack extends ObjectStack {
	public TabEntry findByActivityClass(Class<?> activityClass) {
		if (items != null && !items.isEmpty()) {
			Iterator<?> iterator = items.iterator();
			while (iterator.hasNext()) {
				TabEntry tabEntry = (TabEntry) iterator.next();
				if (tabEntry == null) {
					continue;
				}
				if (tabEntry.getActivity().getClass().equals(activityClass)) {
					return tabEntry;
				}
			}
		}
		return null;
	}
}
