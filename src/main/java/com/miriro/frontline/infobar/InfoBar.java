/*
 * An info-bar item whose values are all set once in the constructor; the item is compared on all
 * its fields and turned into JSON for the page by JSONUtils. Because equals looks at every field,
 * an item whose subject or body changed under the same id counts as a different item.
 */
package com.miriro.frontline.infobar;

import com.miriro.frontline.JSONUtils;

import java.io.Serializable;

import org.apache.commons.lang.ObjectUtils;

/**
 * One item of the info bar, as an info bar provider (a class named in the "Ibi" reference list)
 * returns it, keyed by its id. It is sent to the page as the JSON object
 * {"body","dat","from","id","subject","type"}; the type is one of
 * GetInfoBarInformationAction.ALERTTYPE_SCROLL or ALERTTYPE_POPUP.
 */
public class InfoBar implements Serializable {

	private static final long serialVersionUID = 1L;

	private String body;
	private String dat;
	private String from;
	private String id;
	private String subject;
	private String type;

	public InfoBar(String id, String type, String subject, String body, String from, String dat) {
		this.id = id;
		this.type = type;
		this.subject = subject;
		this.body = body;
		this.from = from;
		this.dat = dat;
	}

	public String getId() {
		return id;
	}

	/**
	 * The item as the JSON object the info bar page reads.
	 */
	public String getJsonString() {
		return new JSONUtils().toJSON(this);
	}

	/**
	 * Two items are equal when all their fields are, so a changed item makes the list change.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof InfoBar))
			return false;
		InfoBar other = (InfoBar) obj;
		return ObjectUtils.equals(id, other.id) && ObjectUtils.equals(type, other.type)
				&& ObjectUtils.equals(subject, other.subject) && ObjectUtils.equals(body, other.body)
				&& ObjectUtils.equals(from, other.from) && ObjectUtils.equals(dat, other.dat);
	}

	/**
	 * Hashing only the id stays consistent with equals, since equal items always share their id;
	 * items with the same id but different fields share a bucket and are then told apart by
	 * equals.
	 */
	@Override
	public int hashCode() {
		return ObjectUtils.hashCode(id);
	}
}
