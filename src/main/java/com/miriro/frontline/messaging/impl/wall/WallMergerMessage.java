/*
 * Merge request naming the type of object plus the ids of a master and a slave object. It is sent
 * as three space-separated words in the order master, slave, type.
 */
package com.miriro.frontline.messaging.impl.wall;

import com.miriro.frontline.messaging.api.MiriroEventMessage;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;

public class WallMergerMessage implements MiriroEventMessage {
	private String idMaster;
	private String idSlave;
	private String type;

	public WallMergerMessage(String idMaster, String idSlave, String type) {

		this.idMaster = idMaster;
		this.idSlave = idSlave;
		this.type = type;

	}

	public WallMergerMessage() {
	}

	/**
	 * For example, master "10", slave "11" and type "orders" give "10 11 orders". An unset field
	 * is written as "null".
	 */
	public String serialize() throws FrontlineMessagingException {
		return idMaster + " " + idSlave + " "+type ;
	}

	public void deserialize(String buffer) throws FrontlineMessagingException {
		// The buffer is split on single spaces. With fewer than three parts, reading tab[2] or
		// tab[1] throws ArrayIndexOutOfBoundsException, and any parts after the third are ignored.
		String[] tab = buffer.split(" ");
		idMaster = tab[0];
		idSlave = tab[1];	
		type = tab[2];
	}

	public String getIdMaster() {
		return idMaster;
	}

	public void setIdMaster(String idMaster) {
		this.idMaster = idMaster;
	}

	public String getIdSlave() {
		return idSlave;
	}

	public void setIdSlave(String idSlave) {
		this.idSlave = idSlave;
	}

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
