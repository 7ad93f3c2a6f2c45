/*
 * Untyped last-in-first-out stack over a LinkedList whose head is the top. push adds at the head,
 * and peek and pop return null on an empty stack instead of throwing. Subclasses search items
 * directly.
 */
package com.smart.framework;

import java.util.Iterator;
import java.util.LinkedList;

public class ObjectStack {
	protected LinkedList items;

	public ObjectStack() {
		items = new LinkedList();
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public Object peek() {
		if (!isEmpty()) {
			return items.getFirst();
		} else {
			return null;
		}
	}

	public Object pop() {
		if (!items.isEmpty()) {
			return items.removeFirst();
		} else {
			return null;
		}
	}

	public void push(Object item) {
		items.addFirst(item);
	}

	public int size() {
		return items.size();
	}

	@Override
	public String toString() {
		StringBuilder strBuilder = new StringBuilder();
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			strBuilder.append(iterator.next());
			// The separator follows every element, including the last one; an empty stack gives an
			// empty string.
			strBuilder.append(",\t");
		}
		return strBuilder.toString();
	}

	public void clear() {
		items.clear();
	}
}
