/*
 * Getters-only holder of a posted dashboard; its page list starts empty.
 */
package com.miriro.frontline.dashboard;

import java.util.ArrayList;
import java.util.List;

/**
 * A dashboard as the customization page posts it in JSON: the ID of the dashboard being
 * customized, its title and its pages.
 */
public class JsonDash {

	private String id;
	private String title;
	private List<JsonDashPage> pages = new ArrayList<JsonDashPage>();

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Never null: a dashboard posted without pages has an empty list.
	 */
	public List<JsonDashPage> getPages() {
		// On null a new, unattached list is returned, so pages added to it are not kept.
		return pages == null ? new ArrayList<JsonDashPage>() : pages;
	}
}
