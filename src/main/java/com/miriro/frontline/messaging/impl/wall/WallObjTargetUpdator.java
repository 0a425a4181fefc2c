/*
 * Subscriber that turns the message's object type into an ObjectsBean through the context's data
 * dictionary, then asks WallBusiness to update the wall targets for that bean and the message's
 * object id. FrontlineException and AccessDeniedException are logged as errors and not rethrown,
 * so a failed lookup or update still ends the message normally.
 */
package com.miriro.frontline.messaging.impl.wall;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.Subscriber;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Updates the wall targets of an object.
 *
 */
public class WallObjTargetUpdator implements Subscriber<WallObjTargetMessage>{
    private static final  Log LOGGER = LogFactory.getLog(WallObjTargetUpdator.class);
	/**
	 * One business object is created per subscriber and shared across all messages it handles.
	 */
	private final  WallBusiness wb = new WallBusinessImpl();
	private final FlContext flContext;

	/**
	 * The constructor is package-private; WallMessagingImpl builds it in this package.
	 */
	WallObjTargetUpdator(FlContext flContext){
		this.flContext = flContext;
	}

	public WallObjTargetMessage createMessage() {
		return new WallObjTargetMessage();
	}

	public void execute(WallObjTargetMessage miriroEventMessage) throws FrontlineMessagingException {
        LOGGER.debug("Begin wall target update for  and object ID: "+miriroEventMessage.getObjectId());
        try {
        // The message's object type is passed as the table argument of getTable, together with the
        // fixed first argument "sql". That lookup must succeed before updateTarget can run.
        ObjectsBean objectsBean =
			flContext.getDataDictionary().getTable("sql",
						miriroEventMessage.getObjectType());

			String objID= miriroEventMessage.getObjectId();
			wb.updateTarget(flContext, objectsBean, objID);
		// Logged only when updateTarget returns without throwing; either caught exception skips
		// this line.
		LOGGER.info("Wall target update forobject ID: "+miriroEventMessage.getObjectId()+" correctly created" );
		} catch (FrontlineException e) {
		LOGGER.error("Error occurs during wall target creation processing message", e);
		} catch (AccessDeniedException e) {
		LOGGER.error("Error occurs during wall target creation processing message", e);
		}
	}



}
