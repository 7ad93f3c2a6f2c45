/*
 * One tab menu item, Serializable so it can travel whole in an Intent extra. tabMode holds a raw
 * int rather than an enum.
 */
package com.smart.common.data;

import java.io.Serializable;

/**
 * 选项卡菜单项, 以 "tab_intent" 传给选项卡页面
 */
public class TabItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/** TabMode 常量 */
	private int tabMode;
	private String itemName;
	/** 模块数据地址 (服务器的 modetag) */
	private String itemUrl;
	/** "imgurl;imgurl_focus" */
	private String imgUrl;

	public TabItem(int tabMode, String itemName, String itemUrl, String imgUrl) {
		this.tabMode = tabMode;
		this.itemName = itemName;
		this.itemUrl = itemUrl;
		this.imgUrl = imgUrl;
	}

	public int getTabMode() {
		return tabMode;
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

	@Override
	public String toString() {
		// Lists all four fields; for example tabMode 9 prints as "TabItem [tabMode=9,
		// itemName=..., itemUrl=..., imgUrl=...]".
		return "TabItem [tabMode=" + tabMode + ", itemName=" + itemName + ", itemUrl=" + itemUrl
				+ ", imgUrl=" + imgUrl + "]";
	}
}
