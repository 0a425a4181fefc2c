/*
 * Record of one actor's last info-bar delivery, built only through getInstance and never changed
 * afterwards; nothing here rejects null values.
 */
package com.miriro.frontline.infobar;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * What the info bar last did for one actor, kept in the session: the item last sent (null when
 * nothing was found), when, and the list of items it was taken from.
 */
public class ListActorInformations implements Serializable {

	private static final long serialVersionUID = 1L;

	private final InfoBar lastInfoSent;
	private final Date dateInfoSent;
	/**
	 * The map given to getInstance is stored, not copied, so any change later made to it through
	 * another reference shows here; its keys are item ids, and LinkedHashMap keeps the items in
	 * insertion order.
	 */
	private final LinkedHashMap<String, InfoBar> infoBarlHashMap;

	private ListActorInformations(InfoBar lastInfoSent, Date dateInfoSent, LinkedHashMap<String, InfoBar> infoBarlHashMap) {
		this.lastInfoSent = lastInfoSent;
		this.dateInfoSent = dateInfoSent;
		this.infoBarlHashMap = infoBarlHashMap;
	}

	public static ListActorInformations getInstance(InfoBar lastInfoSent, Date dateInfoSent, LinkedHashMap<String, InfoBar> infoBarlHashMap) {
		return new ListActorInformations(lastInfoSent, dateInfoSent, infoBarlHashMap);
	}

	public InfoBar getLastInfoSent() {
		return lastInfoSent;
	}

	public Date getDateInfoSent() {
		return dateInfoSent;
	}

	public LinkedHashMap<String, InfoBar> getInfoBarlHashMap() {
		return infoBarlHashMap;
	}
}
