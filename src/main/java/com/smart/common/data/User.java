/*
 * A mutable bean for the logged-in user, holding id, name and account as strings. All three start
 * null and are set and read through plain accessors.
 */
package com.smart.common.data;

/**
 * 登录用户
 */
public class User {
	private String id;
	/** 手机号 */
	private String name;
	/** 账号 (username) */
	private String account;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
