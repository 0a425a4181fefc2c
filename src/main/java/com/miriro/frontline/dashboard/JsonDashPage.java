/*
 * Getters-only holder of one posted dashboard page; its place and size are ints that stay 0 when
 * never set.
 */
package com.miriro.frontline.dashboard;

/**
 * One page of a posted dashboard: the code of its "Dpa" reference value and its place and size
 * on the dashboard.
 */
public class JsonDashPage {

	private String code;
	private int x;
	private int y;
	private int width;
	private int height;

	public String getCode() {
		return code;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
