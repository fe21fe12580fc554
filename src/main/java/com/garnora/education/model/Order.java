/*
 * Holds one order's code, name, time and money as strings. It is Serializable, so an order can be
 * passed whole between screens.
 */
package com.garnora.education.model;

import java.io.Serializable;

/**
 * 订单
 */
public class Order implements Serializable {

	/**
	 * A fixed version keeps serialized orders readable across compatible class changes.
	 */
	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	private String time;
	private String money;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
