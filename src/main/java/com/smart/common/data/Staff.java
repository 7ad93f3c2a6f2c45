/*
 * An immutable team member record fixed by the constructor. The photo bitmap is stored but has no
 * getter, so only the image address can be read from outside.
 */
package com.smart.common.data;

import android.graphics.Bitmap;

/**
 * 团队成员
 */
public class Staff {
	private String name;
	/** 职位 */
	private String position;
	/** 介绍 */
	private String describ;
	private String imgUrl;
	/** 头像图片, 未加载时为 null */
	private Bitmap photo;

	public Staff(String name, String position, String describ, String imgUrl, Bitmap photo) {
		this.name = name;
		this.position = position;
		this.describ = describ;
		this.imgUrl = imgUrl;
		this.photo = photo;
	}

	public String getName() {
		return name;
	}

	public String getPosition() {
		return position;
	}

	public String getDescrib() {
		return describ;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
