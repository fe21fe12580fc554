/*
 * Holds one advertisement's id, title and image path as strings. FlashView loads the image path
 * and adds a server prefix when the path is relative.
 */
package com.garnora.education.model;

/**
 * 广告（首页 advertisementArray 的一项，fastjson 按属性名填充）
 */
public class Advertisement {

	private String id;
	private String title;
	private String imagesaddr;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImagesaddr() {
		return imagesaddr;
	}

	public void setImagesaddr(String imagesaddr) {
		this.imagesaddr = imagesaddr;
	}
}
