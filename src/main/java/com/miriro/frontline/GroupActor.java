/*
 * Pairs a WallTargetBean with the ActorBean built from its WtaObjID, loaded through either an
 * FlContext or an HttpSession. toString delegates to the actor.
 */
package com.miriro.frontline;

import javax.servlet.http.HttpSession;

public class GroupActor {
	
	public GroupActor(WallTargetBean bean, FlContext context) throws FieldNotInitializedException, FrontlineException, AccessDeniedException {
		target = bean;
		actor = new ActorBean(target.getWtaObjID(), context);
	}
	
	public GroupActor(WallTargetBean bean, HttpSession session) throws FieldNotInitializedException, FrontlineException, AccessDeniedException {
		target = bean;
		actor = new ActorBean(target.getWtaObjID(), session);
	}

	public String toString() {
		return actor.toString();
	}

	public WallTargetBean getTarget() {
		return target;
	}
	public void setTarget(WallTargetBean target) {
		this.target = target;
	}
	public ActorBean getActor() {
		return actor;
	}
	public void setActor(ActorBean actor) {
		this.actor = actor;
	}

	/**
	 * Package-visible. setTarget does not reload actor, so the two can diverge after construction.
	 */
	WallTargetBean target;

	ActorBean actor;

}
