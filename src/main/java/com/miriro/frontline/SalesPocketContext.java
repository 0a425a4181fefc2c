/*
 * A mutable holder of per-synchronisation state: login, actor ID, timestamp, a full-sync flag, and
 * tables and a vector that callers read and fill directly through the public fields.
 */
package com.miriro.frontline;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SalesPocketContext {
	
	private static final Log logger = LogFactory.getLog(SalesPocketContext.class);
	
	public String login;
	public String actorID;
	public long timeStamp;
	public boolean fullSynchro;
	
	public Hashtable idFields = new Hashtable();
	public Hashtable resultSets = new Hashtable();
	/**
	 * Null until a caller assigns it, unlike the two tables, which always start empty.
	 */
	public Vector currentSyncArray = null;
	
//Constructeur	
	public SalesPocketContext() {
	}
}
