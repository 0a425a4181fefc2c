package com.miriro.frontline.ws;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;

public class FakeSession implements javax.servlet.http.HttpSession, Serializable
{
	Hashtable hash;
	public FakeSession ()
	{
		hash = new Hashtable();
	}

	public Object getAttribute(String name) 
	{
		Object resultat;
		resultat = hash.get(name);
		return resultat;
	}
	public javax.servlet.ServletContext getServletContext()
	{
		ServletContext monServletContext = null;
		return monServletContext ; 
	}
	public java.util.Enumeration getAttributeNames() 
	{
		Enumeration resultat;
		resultat = hash.keys();
		return resultat;
	}
	public long getCreationTime()
	{
		long resultat;
		Date date = new Date();
		resultat = date.getTime();
		return resultat;
	}
	public String getId() 
	{
		return "FAKE-MIRIRO-SESSION";
	}
	public long getLastAccessedTime()
	{
		long resultat;
		Date date = new Date();
		resultat = date.getTime();
		return resultat;
		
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
