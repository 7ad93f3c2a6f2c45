/*
 * Plain holder for comment data: user name, name, text and time, all kept as strings. The time is
 * stored as given and never parsed. Only name, content and time have setters.
 */
package com.smart.common.data;

/**
 * 评论
 */
public class Comment {
	private String userName;
	private String name;
	private String content;
	private String time;

	public String getUserName() {
		return userName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
