/*
 * Stands in for a servlet session outside any web request, keeping attributes in a private map.
 * setAttribute and putValue store into the map, and getAttribute and getValue read from it; the
 * other members return null, zero or false, or only log their call.
 */
package com.miriro.frontline.kpi;

import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FakeSession implements HttpSession
{
	private static final Log logger = LogFactory.getLog(FakeSession.class);

	/**
	 * Attribute store shared by the get and set methods; being a HashMap, it accepts a null name,
	 * and a repeated name replaces the earlier value.
	 */
	private HashMap<String, Object> vals;

	public FakeSession()
	{
		vals = new HashMap<String, Object>();
	}

	public Object getAttribute(String a)
	{
		return getValue(a);
	}

	public Enumeration getAttributeNames()
	{
		return null;
	}

	public long getCreationTime()
	{
		return 0;
	}

	public String getId()
	{
		return null;
	}

	public long getLastAccessedTime()
	{
		return 0;
	}

	public int getMaxInactiveInterval()
	{
		return 0;
	}

	public ServletContext getServletContext()
	{
		logger.info("getServletContext");
		return null;
	}

	public HttpSessionContext getSessionContext()
	{
		logger.info("getSeCont");
		return null;
	}

	public Object getValue(String att)
	{
		logger.info("getValue(" + att + ")");
		return vals.get(att);
	}

	public String[] getValueNames()
	{
		logger.info("getValueNames");
		return null;
	}

	public void invalidate()
	{
		logger.info("invalidate");
	}

	public boolean isNew()
	{
		logger.info("isNew");
		return false;
	}

	public void putValue(String name, Object value)
	{
		setAttribute(name, value);
	}

	public void removeAttribute(String name)
	{
		logger.info("rmAtt");
	}

	public void removeValue(String name)
	{
		logger.info("rmVal");
	}

	public void setAttribute(String name, Object value)
	{
		// Guarded so the message string is only built when debug logging is on.
		if (logger.isDebugEnabled())
			logger.debug("set(" + name + ")");
		vals.put(name, value);
	}

	public void setMaxInactiveInterval(int i)
	{
		logger.info("setMaxIna");
	}
}
