/*
 * An immutable value pair, set once in the constructor and read through two getters.
 */
package com.smart.common.data;

/**
 * 列表对话框的一项: 名称与地址 (或 id)
 */
public class Distributor {
	private String name;
	private String url;

	public Distributor(String name, String url) {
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
