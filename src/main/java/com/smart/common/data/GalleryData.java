/*
 * An immutable pair fixed by the constructor; the getters keep the m prefix of the fields in their
 * names.
 */
package com.smart.common.data;

/**
 * 缩略图下方的标题与说明
 */
public class GalleryData {
	private String mTitle;
	private String mText;

	public GalleryData(String title, String text) {
		mTitle = title;
		mText = text;
	}

	public String getmTitle() {
		return mTitle;
	}

	public String getmText() {
		return mText;
	}
}
