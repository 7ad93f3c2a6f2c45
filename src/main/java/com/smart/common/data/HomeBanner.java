/*
 * A mutable banner bean with a title, an image address and a web address, each set and read
 * through a plain accessor. Every field stays null until it is set.
 */
package com.smart.common.data;

/**
 * 首页 Banner
 */
public class HomeBanner {
	private String title;
	private String imgUrl;
	/** 点击后打开的网页 */
	private String webUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
