/*
 * A mutable bean filled through setters. id and imgUrl have setters but no getters, so nothing in
 * this class reads them back.
 */
package com.smart.common.data;

import java.util.ArrayList;

/**
 * 动态详情
 */
public class Dynamic {
	private String id;
	/** 评论数 */
	private String num;
	private String shareContent;
	/**
	 * A raw list whose element type is not declared here; the setter stores the reference it is
	 * given.
	 */
	private ArrayList imgUrl;
	/** 详情网页地址 */
	private String content;
	private String commentUrl;

	public void setId(String id) {
		this.id = id;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setImgUrl(ArrayList imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCommentUrl() {
		return commentUrl;
	}

	public void setCommentUrl(String commentUrl) {
		this.commentUrl = commentUrl;
	}
}
