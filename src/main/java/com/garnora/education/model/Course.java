/*
 * Holds one course as twelve string fields, which cover names, codes, images, logos, detail, price
 * and two times. Because it is Serializable, a whole instance can be put into an Intent extra or a
 * Bundle. None of the values is parsed here.
 */
package com.garnora.education.model;

import java.io.Serializable;

/**
 * 课程（首页 courseArray 的一项，fastjson 按属性名填充）
 */
public class Course implements Serializable {

	/**
	 * A fixed version stops Java serialization from deriving one from the class shape. Streams
	 * written before a compatible change, such as an added field, can still be read, and the new
	 * field is left null.
	 */
	private static final long serialVersionUID = 1L;

	private String kcid;
	private String kcname;
	private String lsname;
	private String kccode;
	private String jgname;
	private String kcimages;
	private String ls_logo;
	private String jg_logo;
	private String detail;
	/**
	 * The price stays as the server's text, so nothing is rounded or formatted. Parse it before
	 * comparing or adding prices.
	 */
	private String money;
	private String beginTime;
	private String time;

	public String getKcid() {
		return kcid;
	}

	public void setKcid(String kcid) {
		this.kcid = kcid;
	}

	public String getKcname() {
		return kcname;
	}

	public void setKcname(String kcname) {
		this.kcname = kcname;
	}

	public String getLsname() {
		return lsname;
	}

	public void setLsname(String lsname) {
		this.lsname = lsname;
	}

	public String getKccode() {
		return kccode;
	}

	public void setKccode(String kccode) {
		this.kccode = kccode;
	}

	public String getJgname() {
		return jgname;
	}

	public void setJgname(String jgname) {
		this.jgname = jgname;
	}

	public String getKcimages() {
		return kcimages;
	}

	public void setKcimages(String kcimages) {
		this.kcimages = kcimages;
	}

	public String getLs_logo() {
		return ls_logo;
	}

	public void setLs_logo(String ls_logo) {
		this.ls_logo = ls_logo;
	}

	public String getJg_logo() {
		return jg_logo;
	}

	public void setJg_logo(String jg_logo) {
		this.jg_logo = jg_logo;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
