/*
 * Holds one display type: key and code are fixed at construction, while name and icon start null
 * and are filled in later through the setters.
 */
package com.miriro.frontline.kpi;

/**
 * One way of drawing a snapshot display (a SdiSdtID reference): its reference ID (key) and code,
 * then the translated name and the icon set for the page that lists them.
 */
public class DisplayType {

	private String key;
	private String code;
	private String name;
	private String icon;

	public DisplayType(String key, String code) {
		this.key = key;
		this.code = code;
	}

	public String getKey() {
		return key;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
