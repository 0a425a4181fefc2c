/*
 * Builds the wall messaging setup from the messaging server that the context reaches. The
 * constructor asks the server's publish/subscribe manager for five channels, each keyed by a fixed
 * address string and a message class. It gives each channel its own priority and subscribes the
 * matching subscriber to it, all sharing the same context. The getters later fetch channels again
 * with the same address and class pairs, so the constructor must have completed first. Any setup
 * failure is logged and turned into a FrontlineMessagingException that carries only a message
 * text.
 */
package com.miriro.frontline.messaging.impl.wall;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.messaging.api.Channel;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.PublisherSubscriberMessagingManager;
import com.miriro.frontline.messaging.impl.MessagingServerWrapper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WallMessagingImpl implements WallMessaging {
	/**
	 * Each address string is used twice, once to set up the channel in the constructor and once in
	 * its getter, so both uses must stay equal.
	 */
	private static String postAddress = "WallPostAddress";
	private static String objTargetAddress="WallObjTargetAddress";
	private static String configObjTargetAddress="WallConfigObjTargetAddress";
	private static String configTargetAddress="WallConfigTargetAddress";
	private static String mergeAddress="WallMergeAddress";
	
	

	private static final Log logger = LogFactory.getLog(WallMessagingImpl.class);

	/**
	 * Set only in the constructor; every getter depends on it.
	 */
	private PublisherSubscriberMessagingManager publisherSubscriberManager;
	final FlContext flContext;

	/**
	 * The messaging server must already be initialized for the context; otherwise construction
	 * fails.
	 */
	public WallMessagingImpl(FlContext flContext) throws FrontlineMessagingException {
		try {
			this.flContext = flContext;
		MessagingServerWrapper msw = MessagingServerWrapper.getInstance(flContext);
		if (msw == null) {
			// This throw is inside the try, so the catch below logs it and replaces it with a new
			// exception that has the same text.
			throw new FrontlineMessagingException("Unable to recover messaging server, initialize it before try to recover it");
		}
		;

		publisherSubscriberManager = msw.getMessagingManager();
		Channel<WallPostMessage> channelPost = publisherSubscriberManager.getChannel(
				postAddress, WallPostMessage.class);
		// Each channel gets a distinct byte priority: post 1, object target 2, config-plus-object
		// target 3, config target 4, merge 5. How the number is applied is up to the Channel
		// implementation.
		channelPost.setPriority((byte)1);
		Channel<WallConfigTargetMessage> channelConfigTarget =  publisherSubscriberManager.getChannel(
				configTargetAddress, WallConfigTargetMessage.class);
		channelConfigTarget.setPriority((byte)4);

		Channel<WallConfigObjTargetMessage> channelconfigObjTarget =  publisherSubscriberManager.getChannel(
				configObjTargetAddress, WallConfigObjTargetMessage.class);
		channelconfigObjTarget.setPriority((byte)3);
		Channel<WallObjTargetMessage> channelObjTarget =  publisherSubscriberManager.getChannel(
				objTargetAddress, WallObjTargetMessage.class);
		channelObjTarget.setPriority((byte)2);

		Channel<WallMergerMessage> channelMerger =  publisherSubscriberManager.getChannel(
				mergeAddress, WallMergerMessage.class);
		channelMerger.setPriority((byte)5);

		// initialize listeners...
		publisherSubscriberManager.subscribe(new WallPostCreator(flContext), channelPost);
		// Subscribers are attached only after all five channels exist and have priorities. Each
		// channel gets one subscriber of the matching message type, and all share the same
		// context.
		publisherSubscriberManager.subscribe(new WallConfigTargetUpdator(flContext), channelConfigTarget);
		publisherSubscriberManager.subscribe(new WallConfigObjTargetUpdator(flContext), channelconfigObjTarget);
		publisherSubscriberManager.subscribe(new WallObjTargetUpdator(flContext), channelObjTarget);
		publisherSubscriberManager.subscribe(new WallMerger(flContext),channelMerger);
		} catch (Exception e) {
			// Any exception from lookup, channel setup or subscription ends up here. The original
			// exception reaches only the log, because the rethrown one does not carry it as a
			// cause.
			logger.error("Unable to recover messaging server, initialize it before try to recover it", e);
			throw new FrontlineMessagingException("Unable to recover messaging server, initialize it before try to recover it");
		}
		
	}

	/**
	 * Looks the channel up again by the address and class used during construction, rather than
	 * keeping a reference from setup.
	 */
	public Channel<WallPostMessage> getPostChannel() throws FrontlineException {
		return publisherSubscriberManager.getChannel(postAddress,
		                                             WallPostMessage.class);

	}
	public Channel<WallObjTargetMessage> getObjTargetChannel() throws FrontlineException {
		return publisherSubscriberManager.getChannel(objTargetAddress,
		                                             WallObjTargetMessage.class);

	}
	public Channel<WallConfigTargetMessage> getConfigTargetChannel() throws FrontlineException {
		return publisherSubscriberManager.getChannel(configTargetAddress,
		                                             WallConfigTargetMessage.class);

	}
	public Channel<WallConfigObjTargetMessage> getConfigObjTargetChannel() throws FrontlineException {
		return publisherSubscriberManager.getChannel(configObjTargetAddress,
		                                             WallConfigObjTargetMessage.class);
	}
		public Channel<WallMergerMessage> getMergeChannel() throws FrontlineMessagingException {
		return publisherSubscriberManager.getChannel(mergeAddress,
		                                             WallMergerMessage.class);
	}
}
