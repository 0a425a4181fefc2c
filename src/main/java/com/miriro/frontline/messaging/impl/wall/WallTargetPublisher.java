package com.miriro.frontline.messaging.impl.wall;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.messaging.api.Channel;
import com.miriro.frontline.wall.manager.WallManager;

/**
 * Publishes wall configuration targets, either a whole configuration or a configuration tied to
 * one object, each on its own channel.
 */
public class WallTargetPublisher {
	private final Channel<WallConfigTargetMessage> ConfigChannel;
	private final Channel<WallConfigObjTargetMessage> configObjChannel;
	private final WallManager wall;

	/**
	 * constructor
	 * 
	 * @param wall
	 *            The wall manager.
	 * @param channel
	 *            The channel to publish configurations to.
	 * @param objChannel
	 *            The channel to publish object configurations to.
	 */
	public WallTargetPublisher(WallManager wall,
			Channel<WallConfigTargetMessage> channel,
			Channel<WallConfigObjTargetMessage> objChannel) {
		this.wall = wall;
		ConfigChannel = channel;
		this.configObjChannel = objChannel;
	}

	/**
	 * Publish the messages to the wall
	 * 
	 * @param id
	 *            The configuration id.
	 * @throws FrontlineException
	 */
	public void publish(String id) throws FrontlineException {
		// createMessage is overridable. A WallMessageException from it means nothing is published
		// for this id, with no error.
		try {
			ConfigChannel.publish(createMessage(id));
		} catch (WallMessageException e) {
		}
	}

	/**
	 * Override point: throwing WallMessageException here suppresses the publish.
	 */
	protected WallConfigTargetMessage createMessage(String id)
			throws WallMessageException {
		WallConfigTargetMessage message = new WallConfigTargetMessage(id);
		return message;
	}

	/**
	 * Publish the object configuration to the wall
	 * 
	 * @param idConfig
	 * @param objId
	 * 
	 * @throws FrontlineException
	 */
	public void publish(String idConfig, String objId)
			throws FrontlineException {
		// As with the single-id publish, a WallMessageException from createMessage quietly skips
		// publishing.
		try {
			configObjChannel.publish(createMessage(idConfig, objId));
		} catch (WallMessageException e) {
		}
	}

	protected WallConfigObjTargetMessage createMessage(String idConfig,
			String objId) throws WallMessageException {
		WallConfigObjTargetMessage message = new WallConfigObjTargetMessage(
				idConfig, objId);
		return message;
	}

}
