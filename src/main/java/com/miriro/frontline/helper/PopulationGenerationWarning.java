/*
 * Base for callbacks that a background generation calls once it ends. Subclasses implement
 * warnGenerationCompleted, which receives the filled population or null after a failure, and can
 * read the actor to warn.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.custom.PopulationHelper;

public abstract class PopulationGenerationWarning {

	private FlContext context = null;
	
	public abstract void warnGenerationCompleted(PopulationHelper popHelper);

	private String actorIDtoWarn = null;
	
	public PopulationGenerationWarning(FlContext context, String actorIDtoWarn) {
		super();
		this.context = context;
		this.actorIDtoWarn = actorIDtoWarn;
	}
	
	public String getActorToWarn() { return actorIDtoWarn; }
	
	
}
