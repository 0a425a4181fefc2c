/*
 * Holds a list of YellowPagesEntity objects in a Vector and gives typed access and a multi-line
 * text form.
 */
package com.miriro.frontline.services.yellowpages;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Contains collection of YellowPages entities.
 */
public class YellowPagesEntities extends Vector {

	private static final long serialVersionUID = -8302866740595601429L;

	private static final Log logger = LogFactory.getLog(YellowPagesEntities.class);

	public YellowPagesEntity getEntity(int i){
		// The cast throws ClassCastException if a non-entity element was added through the raw
		// Vector methods.
		return (YellowPagesEntity)get(i);
	}
	
	public String toString() {
		String entitiesStr = "";
		int idx = 0;
		// Prints one entity per line, each followed by "\n". An empty list gives "".
		for (Enumeration enAdd = elements(); enAdd.hasMoreElements(); ) {
	        YellowPagesEntity entity = 
	           (YellowPagesEntity)enAdd.nextElement();
	        entitiesStr += entity.toString() + "\n";
		}
		return entitiesStr;
	}
	
}
