/*
 * Message carrying a wall config id and an object id. It travels as the text "objectId:wucId" and
 * is split back into fields on the colon.
 */
package com.miriro.frontline.messaging.impl.wall;

import com.miriro.frontline.messaging.api.MiriroEventMessage;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;

import java.util.StringTokenizer;

public class WallConfigObjTargetMessage implements MiriroEventMessage {
	private String wucId = "";
	private String objectId = "";

	public WallConfigObjTargetMessage(String idConfig, String objId) {
		this.wucId = idConfig;
		this.objectId = objId;
	}
	
	public WallConfigObjTargetMessage(){}

	/**
	 * For example, objectId "42" and wucId "7" become "42:7": the object id comes first, then the
	 * config id.
	 */
	public String serialize() throws FrontlineMessagingException {
		return objectId + ":" + wucId;
	}

	/**
	 * StringTokenizer drops empty tokens, so a buffer with fewer than two non-empty parts makes
	 * nextToken throw NoSuchElementException.
	 */
	public void deserialize(String buffer) throws FrontlineMessagingException {
		StringTokenizer st = new StringTokenizer(buffer, ":");
		objectId = st.nextToken();
		wucId = st.nextToken();
		}

	public String getWucId() {
		return wucId;
	}

	public void setWucId(String wucId) {
		this.wucId = wucId;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

}
