/*
 * Holds one saved favourite as five strings: its own id, the saved object's id and type, a logo
 * and a creation time.
 */
package com.garnora.education.model;

/**
 * 收藏
 */
public class Favor {

	private String createTime;
	private String favorId;
	private String objId;
	private String logo;
	/**
	 * type is a string, so any check against it must compare string values such as "1", not
	 * numbers.
	 */
	private String type;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getFavorId() {
		return favorId;
	}

	public void setFavorId(String favorId) {
		this.favorId = favorId;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
