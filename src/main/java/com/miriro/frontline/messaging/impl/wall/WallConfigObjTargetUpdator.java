/*
 * Subscriber that takes the config id and object id from each message and passes them with its
 * context to WallBusiness.updateTarget. SyntaxException, FrontlineException and
 * AccessDeniedException are printed to standard error and not rethrown, so the message counts as
 * handled.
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

public class WallConfigObjTargetUpdator implements Subscriber<WallConfigObjTargetMessage>{
	/**
	 * One business object per subscriber, created when the subscriber is built and reused for
	 * every message.
	 */
	private final  WallBusiness wb = new WallBusinessImpl();
	private FlContext flContext;

	/**
	 * The constructor is package-private, so instances are built inside this package, as
	 * WallMessagingImpl does.
	 */
	WallConfigObjTargetUpdator(FlContext flContext){
		this.flContext = flContext;
	}
	public void execute(WallConfigObjTargetMessage miriroEventMessage) throws FrontlineMessagingException {
		try {
			// Arguments go in the order config id, then object id, which is the reverse of the
			// order the message serializes them in.
			wb.updateTarget(flContext, miriroEventMessage.getWucId(), miriroEventMessage.getObjectId());
		} catch (SyntaxException e) {
			e.printStackTrace();
		} catch (FrontlineException e) {
			e.printStackTrace();
		} catch (AccessDeniedException e) {
			e.printStackTrace();
		}	
	}

	public WallConfigObjTargetMessage createMessage() {
		return new WallConfigObjTargetMessage();
	}

}
