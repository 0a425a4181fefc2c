/*
 * Result holder for a yellow-pages lookup. It keeps the matched entities and a flag telling
 * whether they are individuals rather than companies.
 */
package com.miriro.frontline.services.yellowpages;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents the response of the service and contains
 * a collection of entities. 
 */
public class YellowPagesServiceResponse {
	
	private static final Log logger = LogFactory.getLog(YellowPagesServiceResponse.class);
	
	private YellowPagesEntities entities = new YellowPagesEntities();
	private boolean fIndividual = false;
	
	

	/**
	 * Counts whichever collection is currently held, including one installed through setEntities.
	 */
	public int getNbOfResponse(){
		return entities.size();
	}
	
	public void addEntity(YellowPagesEntity entity){
		entities.add(entity);
	}
	
	public YellowPagesEntities getEntities() {
		return entities;
	}

	public void setEntities(YellowPagesEntities entities) {
		// Replaces the collection instead of copying it, so later addEntity calls go into the
		// passed list.
		this.entities = entities;
	}
	
	public boolean isIndividual(){
		return fIndividual;
	}
	
	/**
	 * Defaults to false, meaning company results.
	 */
	public void setIsIndividual(boolean individual){
		this.fIndividual = individual;
	}

}
