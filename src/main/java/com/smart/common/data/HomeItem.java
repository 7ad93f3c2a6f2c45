/*
 * One home menu item, Serializable so the whole object can go into an Intent extra. The int
 * constructor maps the server code through ItemMode.fromValue, so code 9 gives NEWS.
 */
package com.smart.common.data;

import java.io.Serializable;

/**
 * 首页菜单项, 以 "show_flag" 传给各模块页面
 */
public class HomeItem implements Serializable {

	/**
	 * Fixed at 1 so that serialized items stay readable while the fields keep the same shape.
	 */
	private static final long serialVersionUID = 1L;

	private ItemMode itemMode;
	private String itemName;
	/** 模块数据地址 (服务器的 modetag) */
	private String itemUrl;
	private String imgUrl;

	public HomeItem(ItemMode itemMode, String itemName, String itemUrl, String imgUrl) {
		this.itemMode = itemMode;
		this.itemName = itemName;
		this.itemUrl = itemUrl;
		this.imgUrl = imgUrl;
	}

	/**
	 * mode is the server's "mode" code; an unknown code leaves getItemMode() null.
	 */
	public HomeItem(int mode, String itemName, String itemUrl, String imgUrl) {
		this(ItemMode.fromValue(mode), itemName, itemUrl, imgUrl);
	}

	public ItemMode getItemMode() {
		return itemMode;
	}

	public String getItemName() {
		return itemName;
	}

	public String getItemUrl() {
		return itemUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
