/*
 * Associates a user name with a map of source strings keyed by name. Setting an existing key
 * replaces its value, and getSource returns null for a key that was never set.
 */
package com.miriro.frontline;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SalesPocketUserDef {
	private static final Log logger = LogFactory.getLog(SalesPocketUserDef.class);
	
//Fields
	private String user;
	private HashMap userSources;

//Constructeur
	public SalesPocketUserDef() {
		userSources = new HashMap();
	}
	public String getSource(String key) {
		return (String)userSources.get(key);
	}
	/**
	 * @return Returns the user.
	 */
	public String getUser() {
		return user;
	}
	public void setSource(String key, String newSource) {
		userSources.put(key, newSource);
	}
	public void setUser(String newUser) {
		user = newUser;
	}
	public String toString() {
	    StringBuffer sb = new StringBuffer();
	    
		sb.append("User:"+user);
		// Pairs come out in HashMap iteration order, which is not the order they were added.
		Iterator iter = userSources.keySet().iterator();
		while ( iter.hasNext() ) {
			String key = (String)iter.next();
			sb.append(" "+key+":"+(String)userSources.get(key));
		}	
		return sb.toString();
	}
	/**
	 * Iterates over the values only; callers who need the keys must use getSource with a known
	 * key.
	 */
	public Iterator userSourcesIterator() {
		return userSources.values().iterator();
	}
}
