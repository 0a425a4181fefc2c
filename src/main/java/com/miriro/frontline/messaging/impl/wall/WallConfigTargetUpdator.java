/*
 * Subscriber that hands the config id of each message to the single-id overload of
 * WallBusiness.updateTarget, using its stored context. The listed business exceptions are printed
 * to standard error and swallowed instead of failing the message.
 */
package com.miriro.frontline.messaging.impl.wall;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.Subscriber;

public class WallConfigTargetUpdator implements Subscriber<WallConfigTargetMessage>{
	private final  WallBusiness wb = new WallBusinessImpl();
	private FlContext flContext;

	/**
	 * The constructor is package-private, so it is created from inside this package, as
	 * WallMessagingImpl does.
	 */
	WallConfigTargetUpdator(FlContext flContext){
		this.flContext = flContext;
	}
	public void execute(WallConfigTargetMessage miriroEventMessage) throws FrontlineMessagingException {
		try {
			// This uses the overload that takes only the config id, with no object id or object
			// type.
			wb.updateTarget(flContext, miriroEventMessage.getWucId());
		} catch (SyntaxException e) {
			e.printStackTrace();
		} catch (FrontlineException e) {
			e.printStackTrace();
		} catch (AccessDeniedException e) {
			e.printStackTrace();
		}	
	}

	public WallConfigTargetMessage createMessage() {
		return new WallConfigTargetMessage();
	}

}
