/*
 * Message carrying only a wall config id. The serialized text is the id itself, so serialize and
 * deserialize pass the string through unchanged.
 */
package com.miriro.frontline.messaging.impl.wall;

import com.miriro.frontline.messaging.api.MiriroEventMessage;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;

public class WallConfigTargetMessage implements MiriroEventMessage {
	private String wucId = "";
	public WallConfigTargetMessage(String id) {
		this.wucId = id;
	}
	
	public WallConfigTargetMessage(){}

	public String serialize() throws FrontlineMessagingException {
		return wucId ;
	}

	/**
	 * Nothing is parsed: any buffer, including an empty one, becomes the id.
	 */
	public void deserialize(String buffer) throws FrontlineMessagingException {
		wucId = buffer;
	}

	public String getWucId() {
		return wucId;
	}

	public void setWucId(String wucId) {
		this.wucId = wucId;
	}
}
