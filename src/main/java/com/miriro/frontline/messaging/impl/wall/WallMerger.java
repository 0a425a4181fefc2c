/*
 * Subscriber that logs each merge request and passes its type, master id and slave id to
 * WallBusiness.mergeObject with the stored context. It catches nothing, so any exception from the
 * merge propagates out of execute to the messaging layer.
 */
package com.miriro.frontline.messaging.impl.wall;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.Subscriber;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WallMerger implements Subscriber<WallMergerMessage>{
	
	private final WallBusiness wb = new WallBusinessImpl();
	private FlContext flContext;
	private static final Log logger = LogFactory.getLog(WallMerger.class);
	/**
	 * Unlike the other wall subscribers, this constructor is public.
	 */
	public WallMerger(FlContext flContext){
		this.flContext = flContext;
	}

	public void execute(WallMergerMessage miriroEventMessage) throws FrontlineMessagingException {
		logger.info("merge "+miriroEventMessage.getType() + " object :" + miriroEventMessage.getIdMaster() + " / "+ miriroEventMessage.getIdSlave()) ;
		// The argument order here (type, master, slave, context) differs from the message's
		// serialized order (master, slave, type).
		wb.mergeObject(miriroEventMessage.getType(), miriroEventMessage.getIdMaster(), miriroEventMessage.getIdSlave(), flContext);
	}

	public WallMergerMessage createMessage() {
		return new WallMergerMessage();
	}

}
