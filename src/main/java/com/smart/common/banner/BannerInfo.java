/*
 * Both values are set only in the constructor and have no setters, so an instance never changes.
 */
package com.smart.common.banner;

/**
 * One banner: the file name it is cached under and the URL it comes from.
 */
public class BannerInfo {

	private String name;
	private String url;

	public BannerInfo(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
