/*
 * Message naming an object by id and type. It is sent as "objectId:objectType" and split back into
 * fields on the colon.
 */
package com.miriro.frontline.messaging.impl.wall;

import com.miriro.frontline.messaging.api.MiriroEventMessage;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;

import java.util.StringTokenizer;

public class WallObjTargetMessage implements MiriroEventMessage{
	private String objectId = "";
	private String objectType = "";

	public WallObjTargetMessage(String id, String type) {
		this.objectId = id;
		this.objectType = type;
	}
	
	public WallObjTargetMessage(){}

	/**
	 * For example, id "12" and type "orders" become "12:orders".
	 */
	public String serialize() throws FrontlineMessagingException {
		return objectId +":" + objectType ;
	}

	/**
	 * The parsing rule matches the config-and-object message: empty tokens are skipped, and fewer
	 * than two non-empty parts makes nextToken throw NoSuchElementException.
	 */
	public void deserialize(String buffer) throws FrontlineMessagingException {
		StringTokenizer st = new StringTokenizer(buffer, ":");
		objectId = st.nextToken();
		objectType = st.nextToken();
	}

	public String getObjectId() {
		return objectId;
	}

	/**
	 * Has the same effect as setObjectId below; both assign objectId.
	 */
	public void setobjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
}
