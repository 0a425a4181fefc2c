/*
 * Turns one WallPostMessage into a stored wall post. It builds an actor from the message's actor
 * id, asks WallBusiness to assemble JSON post data from the event, actor, date, object type and
 * id, object text and field updates, then stores the post with the fob updates and that JSON as a
 * string. Business failures are logged here and never reach the caller. createMessage hands out a
 * new, empty WallPostMessage.
 */
package com.miriro.frontline.messaging.impl.wall;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.Subscriber;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * <p>
 * A Subscriber which create a {@link WallPost}.
 * </p>
 * 
 * @see Subscriber
 */
public class WallPostCreator implements Subscriber<WallPostMessage> {
	private final static Log LOGGER = LogFactory.getLog(WallPostCreator.class);

	/**
	 * Each creator builds its own WallBusinessImpl; nothing injects it.
	 */
	private final WallBusiness wb = new WallBusinessImpl();
	private final FlContext flContext;

	/**
	 * The same context is used to build the actor and is passed to both business calls.
	 */
	WallPostCreator(final FlContext flContext) {
		this.flContext = flContext;
	}

	@Override
	public void execute(final WallPostMessage mess)
			throws FrontlineMessagingException {
		JSONObject jsonData = null;
		LOGGER.debug("Begin object[Type|ID|Date] --> ["
				+ mess.getObjType() + "|" + mess.getObjId() + "|"
				+ mess.getDate() + "] wall post creation");
		try {
			ActorBean actor = new ActorBean(mess.getActorId(), flContext);
			jsonData = wb.createWallPostData(flContext, mess.getEvent(),
					actor, mess.getDate(), mess.getObjType(), mess.getObjId(),
					mess.getObject(), mess.getFields());
			// The post is only stored after createWallPostData succeeds, because its JSON result
			// is the stored payload; an exception there skips this call.
			wb.createWallPost(mess.getFobs(), mess.getActorId(),
					mess.getDate(), jsonData.toString(), mess.getObjType(), mess.getObjId(), flContext);
			LOGGER.info("Wall Post object[Type|ID|Date] --> ["
					+ mess.getObjType() + "|" + mess.getObjId() + "|"
					+ mess.getDate() + "] correctly created");
		} catch (FrontlineException e) {
			// Both business exception types are only logged, not rethrown, so a failed message
			// ends here without reaching the caller.
			LOGGER.error("Wall Post creating error occurs during processing message", e);
		} catch (AccessDeniedException e) {
			LOGGER.error("Wall Post creating error occurs during processing message", e);
		}
	}

	@Override
	public WallPostMessage createMessage() {
		return new WallPostMessage();
	}
}
