package com.miriro.frontline.wall.manager;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FrontlineException;

/**
 * Publishes the changes of a bean to the wall for one configured event of its object type. The
 * messaging implementation is com.miriro.frontline.messaging.impl.wall.WallPublisher.
 */
public interface WallPublisher {

	/**
	 * Publishes with the given actor as the author of the change.
	 */
	public void publish(BasicBean basicBean, String actorID) throws FrontlineException;

	/**
	 * Publishes with the actor of the bean's session, or the System actor.
	 */
	public void publish(BasicBean basicBean) throws FrontlineException;
}
