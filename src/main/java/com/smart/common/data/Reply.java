/*
 * A mutable bean pairing a question with its reply and a time, all kept as strings exactly as set;
 * the time is not parsed.
 */
package com.smart.common.data;

/**
 * 留言与回复
 */
public class Reply {
	private String question;
	private String reply;
	private String time;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
