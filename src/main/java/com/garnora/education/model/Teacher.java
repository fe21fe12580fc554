/*
 * Holds one teacher's code, logo and name as strings. It has the same shape as Institution but is
 * a separate type.
 */
package com.garnora.education.model;

/**
 * 老师
 */
public class Teacher {

	private String code;
	private String logo;
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
