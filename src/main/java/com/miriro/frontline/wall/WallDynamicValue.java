/*
 * Serves the actor ID given at construction as the value of the $$ActID$$ keyword, and getIdActor
 * reads that same keyword back, so a selection is evaluated for that actor.
 */
package com.miriro.frontline.wall;

import com.miriro.frontline.DynamicValue;

/**
 * Dynamic values of a selection evaluated for a given actor rather than for the actor of a
 * session: $$ActID$$ is replaced by that actor's ID.
 */
public class WallDynamicValue extends DynamicValue {

	public WallDynamicValue(String actId) {
		addKeyWord("$$ActID$$", actId);
	}

	@Override
	public String getIdActor() {
		return (String) this.getValue("$$ActID$$");
	}
}
