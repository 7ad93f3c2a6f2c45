/*
 * Base for image lists shown one per page in a full-screen pager. Subclasses supply the list and
 * the display logic. The base answers size and element lookups straight from that list and
 * releases a view's image by clearing its drawable. Because the list is a serialized field, its
 * elements must be serializable for the object to be passed in arguments.
 */
package com.smart.scale.resource;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.List;

/**
 * A list of images the full-screen pager shows, one per index. Subclasses fill mResources in
 * their (List) constructor, which ResourceFactory calls by reflection, and know how to show an
 * entry. Serializable, so it can travel in fragment arguments.
 * @see ResourceFactory
 * @see ResourceType
 */
public abstract class BaseImageResource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * the entries: urls, asset paths or drawable ids, depending on the subclass
	 */
	protected List mResources;

	/**
	 * @return the number of images
	 */
	public int size() {
		// Delegates to mResources, so it throws NullPointerException if the subclass has not
		// filled the list.
		return mResources.size();
	}

	/**
	 * @param idx index of the image
	 * @return the entry at idx
	 */
	public Object get(int idx) {
		// An idx outside 0..size()-1 throws IndexOutOfBoundsException from the list.
		return mResources.get(idx);
	}

	/**
	 * Shows image idx in imgView.
	 */
	public abstract void displayImage(Context context, ImageView imgView, int idx);

	/**
	 * Drops the image the view shows, so its bitmap can be freed.
	 */
	public void releaseImage(ImageView imgView) {
		imgView.setImageDrawable(null);
	}
}
