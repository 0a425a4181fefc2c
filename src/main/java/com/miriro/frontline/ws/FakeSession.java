/*
 * Backs the servlet HttpSession interface with an in-memory Hashtable, so session-based code can
 * run without a container session. The attribute methods and the older value methods share that
 * one table, while time, id and context queries return fixed or clock values.
 */
package com.miriro.frontline.ws;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class FakeSession implements javax.servlet.http.HttpSession, Serializable
{
	/**
	 * A Hashtable rejects null keys and values, so storing a null name or value throws
	 * NullPointerException.
	 */
	Hashtable hash;
	public FakeSession ()
	{
		hash = new Hashtable();
	}

	public Object getAttribute(String name) 
	{
		return hash.get(name);
	}
	public javax.servlet.ServletContext getServletContext()
	{
		return null;
	}
	public java.util.Enumeration getAttributeNames() 
	{
		return hash.keys();
	}
	public long getCreationTime()
	{
		// Read from the clock on each call, so the value is never stored.
		Date date = new Date();
		return date.getTime();
	}
	public String getId() 
	{
		return "FAKE-MIRIRO-SESSION";
	}
	public long getLastAccessedTime()
	{
		Date date = new Date();
		return date.getTime();
		
	}
	public int getMaxInactiveInterval() 
	{
		return 0;
	}
	public javax.servlet.http.HttpSessionContext getSessionContext()
	{
		return null;
	}
	public java.lang.Object getValue(java.lang.String name) 
	{
		String resultat;
		resultat = (String) getAttribute(name);
		return resultat;
	}
	public String[] getValueNames()
	{
		String[] resultat;
		int taille = hash.size();
		resultat = new String[taille];
		int i = 0;
		for ( java.util.Enumeration e = hash.keys();e.hasMoreElements();)
		{
			resultat[i] = (String) e.nextElement();
			i++;
		}
		return resultat;
	}
	public void invalidate() 
	{
		// Replaces the table with an empty one, so the session stays usable after invalidation.
		hash = new Hashtable();
	}
	public boolean isNew() 
	{
		return true;
	}
	public void putValue(java.lang.String name, java.lang.Object value) 
	{
		setAttribute(name, value);
	}
	public void removeAttribute(java.lang.String name) 
	{
		hash.remove(name);
	}
	public void removeValue(java.lang.String name) 
	{
		hash.remove(name);
	}
	public void setAttribute(java.lang.String name, java.lang.Object value) 
	{
		hash.put(name, value);
	}
	public void setMaxInactiveInterval(int interval) 
	{
		
	}
}
