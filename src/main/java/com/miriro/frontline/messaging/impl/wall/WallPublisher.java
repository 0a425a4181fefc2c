/*
 * Turns a changed bean into two channel messages: first a target message holding the bean's id and
 * table name, then a wall post message. The post's field and fob updates are read from the bean
 * according to the configured field names and WallFob entries. The actor comes from the bean
 * session's "actorID" attribute when a session exists, else from the given id, else from
 * Utils.validateActor for "System". For a MODIFICATION event with no updated field or fob,
 * createPostMessage throws WallMessageException and the post is dropped silently, though the
 * target message was already published.
 */
package com.miriro.frontline.messaging.impl.wall;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.messaging.api.Channel;
import com.miriro.frontline.wall.UpdateField;
import com.miriro.frontline.wall.UpdateFob;
import com.miriro.frontline.wall.WallEvent;
import com.miriro.frontline.wall.WallFob;
import com.miriro.frontline.wall.manager.WallManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WallPublisher implements
		com.miriro.frontline.wall.manager.WallPublisher {
	private final static Log LOGGER = LogFactory.getLog(WallPublisher.class);

	/**
	 * Wall post messages go here, after the target message has gone to targetChannel.
	 */
	private final Channel<WallPostMessage> postChannel;
	private final Channel<WallObjTargetMessage> targetChannel;
	private final WallManager wall;
	private final WallEvent event;
	private final List<String> fields;
	private final List<WallFob> fobs;

	public WallPublisher(WallManager wall,
			Channel<WallPostMessage> postChannel,
			Channel<WallObjTargetMessage> targetChannel, WallEvent event,
			List<String> fields, List<WallFob> fobs) {
		this.event = event;
		this.fields = fields;
		this.fobs = fobs;
		this.wall = wall;
		this.postChannel = postChannel;
		this.targetChannel = targetChannel;
	}

	public void publish(BasicBean basicBean, String actorID)
			throws FrontlineException {
		try {
			targetChannel.publish(createTargetMessage(basicBean));
			// The target message is published before the post is built, so it is still sent when
			// the post is skipped or building fails.
			postChannel.publish(createPostMessage(basicBean, actorID));
		} catch (FrontlineException e) {
			// Errors from either publish or from building the post are logged with the bean and
			// actor, not rethrown.
			LOGGER.error("Error occurring during publishing " + ":channel : "
					+ postChannel + " event : " + event + "\n" + "bean - type :"
					+ basicBean + " - " + basicBean.getSqlTableName()
					+ " with provided actor id '" + actorID + "'", e);
		} catch (WallMessageException e) {
			// nothing changed on a modification: no post to publish
		}
	}

	/**
	 * Without an actor id, the actor comes from the bean's session or falls back to "System".
	 */
	public void publish(BasicBean basicBean) throws FrontlineException {
		try {
			targetChannel.publish(createTargetMessage(basicBean));
			postChannel.publish(createPostMessage(basicBean, null));
		} catch (FrontlineException e) {
			LOGGER.error("Error occurring during publishing " + ":channel : "
					+ postChannel + " event : " + event + "\n" + "bean - type :"
					+ basicBean + " - " + basicBean.getSqlTableName(), e);
		} catch (WallMessageException e) {
			// nothing changed on a modification: no post to publish
		}
	}

	private WallObjTargetMessage createTargetMessage(BasicBean basicBean)
			throws FieldNotInitializedException {
		return new WallObjTargetMessage(basicBean.getID(),
				basicBean.getSqlTableName());
	}

	/**
	 * Collect data from the wall configuration to create a {@link WallPost}.
	 * 
	 * @param basicBean
	 *            the bean that match to the wall configuration.
	 * @return a wall post fill with the bean data depending by the configuration
	 *         fields and fobs.
	 * @throws WallMessageException
	 * @throws FrontlineException
	 */
	protected WallPostMessage createPostMessage(final BasicBean basicBean, String actorID) throws WallMessageException, FrontlineException {
		// Becomes true once any field or fob update reports a change; only a MODIFICATION event
		// checks it.
		boolean publish = false;
		WallPostMessage message = new WallPostMessage();

		message.setDate(new Date());
		message.setEvent(event);
		try {
			message.setObjId(basicBean.getID());
			message.setObjType(basicBean.getSqlTableName());
			
			
			
			// A session takes precedence even when a non-empty actorID is supplied.
			if (basicBean.getSession() != null) {
				message.setActorId((String) basicBean.getSession().getAttribute("actorID"));
			} else if (actorID != null && !"".equals(actorID)) {
				message.setActorId(actorID);
			} else {
				message.setActorId(Utils.validateActor(wall.getContext(), "System", null));
			}
			
			List<UpdateField> fieldUpdates = new ArrayList<UpdateField>();
			// Only changed fields are kept. Example: fields [a, b] with only a changed gives
			// fieldUpdates [a] and sets publish.
			for (String f : fields) {
				UpdateField update = new UpdateField(f);
				update.setValuesFromBean(basicBean, wall.getContext());
				if (update.isUpdated()) {
					fieldUpdates.add(update);
					publish = true;
				}
			}
			List<UpdateFob> fobsUpdates = new ArrayList<UpdateFob>();
			for (WallFob f : fobs) {
				UpdateFob update = new UpdateFob(f.getField(), f.getFob());
				update.setValuesFromBean(basicBean, wall.getContext());
				// Every fob update is kept even when unchanged; only a changed fob sets publish.
				fobsUpdates.add(update);
				publish = update.isUpdated() ? true : publish;
			}
			message.setFields(fieldUpdates);
			message.setFobs(fobsUpdates);
			message.setObject(basicBean.toString());
		} catch (FieldNotInitializedException e) {
			e.printStackTrace();
			throw new FrontlineException(e.getMessage());
		} catch (FrontlineException e) {
			e.printStackTrace();
			throw new FrontlineException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new FrontlineException(e.getMessage());
		}
		// WallMessageException is thrown after the try block, so the catch-all above cannot wrap
		// it; other events publish even with no updates.
		if (WallEvent.MODIFICATION.equals(event) && !publish)
			throw new WallMessageException();

		return message;
	}

	public List<String> getFields() {
		return fields;
	}

	public List<WallFob> getFobs() {
		return fobs;
	}

	@Override
	public String toString() {
		return "\n" + "event : " + event + "\n" + "fields : " + fields + "\n"
				+ "fobs : " + fobs;
	}
}
