/*
 * Holds one question or topic list entry as six plain strings: id, title, author, two logo fields
 * and time. Each field starts null and only gets a value through its setter.
 */
package com.garnora.education.model;

/**
 * 问答/话题列表项
 */
public class Bbs {

	private String askid;
	private String title;
	private String from;
	private String logo;
	private String logo_from;
	private String time;

	public String getAskid() {
		return askid;
	}

	public void setAskid(String askid) {
		this.askid = askid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getLogo_from() {
		return logo_from;
	}

	public void setLogo_from(String logo_from) {
		this.logo_from = logo_from;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
