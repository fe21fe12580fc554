/*
 * Holds one comment as four strings: nickname, logo, text and time. Nothing is checked or
 * converted, so the time stays in the server's text form.
 */
package com.garnora.education.model;

/**
 * 评论
 */
public class Comment {

	private String nickName;
	private String logo;
	private String content;
	private String time;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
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
