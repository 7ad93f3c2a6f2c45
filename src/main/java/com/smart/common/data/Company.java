/*
 * Plain mutable holder for company details, all strings that start null. The contact callbacks
 * create a fresh instance for each reply and fill only name, address and tel.
 */
package com.smart.common.data;

/**
 * 企业信息与联系方式
 */
public class Company {
	private String name;
	/** 简介 (纯文本) */
	private String introduce;
	private String imgUrl;
	private String address;
	private String tel;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
