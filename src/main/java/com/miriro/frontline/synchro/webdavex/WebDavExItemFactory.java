/*
 * Creates new appointment, contact and task items on the WebDAV server and loads existing ones by
 * id. Each create method builds a folder path from the session separator, the user's account
 * parameter and a folder name, then appends a millisecond timestamp and ".EML" to name the item.
 * It puts the connection prefix and server name in front to form the full URL, and issues a
 * PROPPATCH that sets the content class and message class, which creates the item. The get methods
 * build an empty item bound to the session and call its initializeFromId, returning null on a 404.
 * The session and user fields are shared by every method and are set by the constructor or by
 * setSession.
 */
package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ExternalItem;
import com.miriro.frontline.synchro.ExternalItemFactory;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncUser;

import java.io.IOException;
import java.util.Hashtable;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.webdav.lib.PropertyName;
import org.apache.webdav.lib.WebdavResource;

public class WebDavExItemFactory extends ExternalItemFactory {

	private static final Log logger = LogFactory.getLog(WebDavExItemFactory.class);
	
	private WebDavExSession session = null;
	private SyncUser user = null;
	
	/**
	 * The cast throws ClassCastException for any session that is not a WebDavExSession. The user
	 * is captured once here, so a later change to the session's user is not seen until setSession
	 * is called.
	 */
	public WebDavExItemFactory(ExternalSession session) {
		this.session = (WebDavExSession)session;
		this.user = session.getUser();
	}
	
	public final ExternalItem createAppointment() throws FrontlineException {
	    this.session.verbosePrint("WebDavExItemFactory.createAppointment()");
	    // Reads the session's resource field directly. Unlike createTask, it does not log on when
	    // that field is null.
	    WebdavResource wdResource = session.wdResource;
	    StringBuffer url = new StringBuffer();
	    
	    String folderName = user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ApptFolder);
	    // The folder falls back to the default name both when the user parameter is unset and when
	    // it holds the "$default$" marker.
	    if(folderName == null || "$default$".equals(folderName)) folderName = "Calendrier";
	    
	    // With separator "exchange", account "user1" and the default folder, the path so far is
	    // "/exchange/user1/Calendrier/". The account is appended as returned, so a null parameter
	    // becomes the text "null".
	    url.append("/").append(session.getExchangeSep()).append("/");
	    url.append(user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ExchangeAccount));
	    url.append("/");
	    url.append(folderName);
	    url.append("/");
	    String apptPath = url.toString();
	    
	    // The timestamp is the only part of the name that differs between items, giving for
	    // example "/exchange/user1/Calendrier/1234567890123.EML". That server-relative form is
	    // kept as itemPath before the URL is extended.
	    url.append(System.currentTimeMillis());
	    url.append(".EML");
	    String itemPath = url.toString();
	    
	    // Both inserts go at index 0, so the server name goes in first and the connection prefix
	    // then lands ahead of it. The result is prefix + server name + item path. Swapping the two
	    // lines would put the server name first.
	    url.insert(0, session.getExtContext().getParameterValue("servername"));
	    url.insert(0, session.getExtContext().getParameterValue("connection_prefix"));
	    String apptURL = url.toString();
	    
	    try {
	      session.verbosePrint("\tChanging resource path to: "+apptPath);
	      // The resource is pointed at the folder, not the new item. The PROPPATCH below names the
	      // full item URL explicitly.
	      wdResource.setPath(apptPath);
	    } catch(java.io.IOException e) {
	      throw new FrontlineException(e.toString());
	    }
	    
	    // Set the content class and message class of the new item
	    Hashtable ht = new Hashtable();
	    PropertyName propName;
	    
	    propName = new PropertyName("DAV:","contentclass");
	    ht.put(propName, "urn:content-classes:appointment");

	    propName = new PropertyName("http://schemas.microsoft.com/exchange/","outlookmessageclass");
	    ht.put(propName, "IPM.Appointment");

	    session.verbosePrint("\tCreating new appointment at: "+apptURL);
	    session.verbosePrint("\tWith a path of: "+apptPath);

	    try {
	      // A false return is turned into an exception inside the try, so it and any library
	      // exception share one catch. That catch writes to the session's error output and
	      // rethrows as FrontlineException.
	      if(!wdResource.proppatchMethod(apptURL, ht, true))
	        throw new Exception("Could not create External Appointment. Please check config");
	    } catch(Exception e) {
	      session.writeToErr("Exception writing to external: " + e.toString());
	      throw new FrontlineException(e.toString());
	    }

	    // Returns a new appointment pointing at the created entry
	    WebDavExAppointment wdAppt = new WebDavExAppointment(session);
	    // The href holds the full URL with prefix and server. The item path is derived from the
	    // server-relative itemPath.
	    wdAppt.setHref(apptURL);
	    String permPath = wdAppt.getPermPath(itemPath);
	    
	    session.verbosePrint("\tSetting item path to: "+permPath);
	    wdAppt.setItemPath(permPath);
	    
	    return (ExternalItem)wdAppt;
	  }

	  public final ExternalItem createContact() throws FrontlineException {
	    this.session.verbosePrint("GoogleAppsItemFactory.createContact()");
	    WebdavResource wdResource = session.wdResource;
	    StringBuffer url = new StringBuffer();

	    String folderName = user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ContactFolder);
	    if(folderName == null || "$default$".equals(folderName)) folderName = "Contacts";

	    url.append("/").append(session.getExchangeSep()).append("/");
	    url.append(user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ExchangeAccount));
	    url.append("/");
	    url.append(folderName);
	    url.append("/");
	    String conPath = url.toString();
	    
	    url.append(System.currentTimeMillis());
	    url.append(".EML");
	    String itemPath = url.toString();

	    url.insert(0, session.getExtContext().getParameterValue("servername"));
	    url.insert(0, session.getExtContext().getParameterValue("connection_prefix"));
	    String conURL = url.toString();

	    try {
	      session.verbosePrint("\tChanging resource path to: "+conPath);
	      wdResource.setPath(conPath);
	    } catch(java.io.IOException e) {
	      throw new FrontlineException(e.toString());
	    }

	    // Set the content class and message class of the new item
	    Hashtable ht = new Hashtable();
	    PropertyName propName;

	    propName = new PropertyName("DAV:","contentclass");
	    ht.put(propName, "urn:content-classes:person");

	    propName = new PropertyName("http://schemas.microsoft.com/exchange/","outlookmessageclass");
	    ht.put(propName, "IPM.Contact");

	    session.verbosePrint("\tCreating new contact at: "+conURL);
	    
	    try {
	      // A failure here is wrapped without writing to the session's error output, unlike
	      // createAppointment.
	      if(!wdResource.proppatchMethod(conURL, ht, true))
	        throw new Exception("Could not create External Contact. Please check config");
	    } catch(Exception e) {
	      throw new FrontlineException(e.toString());
	    }

	    // Returns a new contact pointing at the created entry
	    WebDavExContact wdContact = new WebDavExContact(session);
	    
	    String permPath = wdContact.getPermPath(itemPath);
	    
	    session.verbosePrint("\tSetting item path to: "+permPath);
	    wdContact.setItemPath(permPath);
	    
	    return (ExternalItem)wdContact;
	  }

	  public final ExternalItem createTask() throws FrontlineException {
	    this.session.verbosePrint("GoogleAppsItemFactory.createTask()");
	    // This method logs on when the session has no resource yet and then re-reads it. The
	    // appointment and contact methods do not.
	    WebdavResource wdResource = session.getWebdavResource();
	    if(wdResource == null) {
	    	session.logon();
	    	wdResource = session.getWebdavResource();
	    }
  	    
	    StringBuffer url = new StringBuffer();
	    
  	    String folderName = user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.TaskFolder);
  	    // The default task folder name is written with a Unicode escape for its accented
  	    // character.
  	    if(folderName == null || "$default$".equals(folderName)) folderName = "T\u00e2ches";
  	    
	    url.append("/").append(session.getExchangeSep()).append("/");
	    url.append(user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ExchangeAccount));
	    url.append("/");
	    url.append(folderName);
	    url.append("/");
	    String taskPath = url.toString();
	    
	    url.append(System.currentTimeMillis());
	    url.append(".EML");
	    String itemPath = url.toString();
	    
	    url.insert(0, session.getExtContext().getParameterValue("servername"));
	    url.insert(0, session.getExtContext().getParameterValue("connection_prefix"));
	    String taskURL = url.toString();
	    
	    try {
	      session.verbosePrint("\tChanging resource path to: "+taskPath);
	      wdResource.setPath(taskPath);
	    } catch(java.io.IOException e) {
	      throw new FrontlineException(e.toString());
	    }
	    
	    // Set the content class and message class of the new item
	    Hashtable ht = new Hashtable();
	    PropertyName propName;
	    
	    propName = new PropertyName("DAV:","contentclass");
	    ht.put(propName, "urn:content-classes:task");

	    propName = new PropertyName("http://schemas.microsoft.com/exchange/","outlookmessageclass");
	    ht.put(propName, "IPM.Task");

	    session.verbosePrint("\tCreating new task at: "+taskURL);
	    session.verbosePrint("\tWith a path of: "+taskPath);

	    try {
	      if(!wdResource.proppatchMethod(taskURL, ht, true))
	        throw new Exception("Could not create External Task. Please check config");
	    } catch(Exception e) {
	      throw new FrontlineException(e.toString());
	    }

	    // Returns a new task pointing at the created entry
	    WebDavExTask wdTask = new WebDavExTask(session);

	    // permalink
	    String permPath = wdTask.getPermPath(itemPath);
	    
	    session.verbosePrint("\tSetting item path to: "+permPath);
	    wdTask.setItemPath(permPath);
	    // The task stores the full URL as its href so later calls can use it without another
	    // lookup.
	    wdTask.setItemHref(taskURL);
	    
	    return (ExternalItem)wdTask;
	  }


	  public final ExternalItem getAppointment(Object id) throws FrontlineException {
	    WebDavExAppointment extAppt = new WebDavExAppointment(session);
	    try {
	      // A null id throws NullPointerException here, inside the try. The last catch wraps it
	      // into a FrontlineException.
	      extAppt.initializeFromId(id.toString());
	    } catch(HttpException he) {
	    	// A 404, including the synthetic one that initializeFromId raises when the server
	    	// returns no response, means the item is absent, and the caller gets null. Any other
	    	// HTTP status is logged with its stack trace and wrapped.
	    	if(HttpStatus.SC_NOT_FOUND == he.getReasonCode())
	    		return null;
	    	
	    	logger.error("STACK TRACE", he);
	    	throw new FrontlineException(he.getMessage());
	    } catch(FrontlineException fe) {
	      // FrontlineException is rethrown as is, so it is not wrapped a second time by the
	      // generic catch below.
	      throw fe;
	    } catch(Exception e) {
	    	logger.error("STACK TRACE", e);
	    	throw new FrontlineException(e.getMessage());
	    }
	    return (ExternalItem)extAppt;
	  }

	  public final ExternalItem getContact(Object id) throws FrontlineException{
	    WebDavExContact extContact = new WebDavExContact(session);

	    try {
	      extContact.initializeFromId(id.toString());
	    } catch(HttpException he) {
	    	// Same 404-to-null rule as getAppointment, but errors here are wrapped without being
	    	// logged.
	    	if(HttpStatus.SC_NOT_FOUND == he.getReasonCode())
	    		return null;
	    	
	    	throw new FrontlineException(he.getMessage());
	    } catch(FrontlineException fe) {
	      throw fe;
	    } catch(Exception e) {
	      throw new FrontlineException(e.getMessage());
	    }
	    return (ExternalItem)extContact;
	  }

	  public final ExternalItem getExternalObject(SyncConstants.ExternalObjectType objectType, Object nativeObject) throws FrontlineException {
	    // Object types other than the three handled cases fall through and return null.
	    switch(objectType){
	      case RDV : return getAppointment(nativeObject);
	      case Task : return getTask(nativeObject);
	      case Contact : return getContact(nativeObject);
	    }

	    return null ;
	  }

	  public final ExternalItem getTask(Object id) throws FrontlineException {
	    WebDavExTask extTask = new WebDavExTask(session);

	    try {
	      extTask.initializeFromId(id.toString());
	    } catch(HttpException he) {
	    	if(HttpStatus.SC_NOT_FOUND == he.getReasonCode())
	    		return null;
	    	
	    	throw new FrontlineException(he.getMessage());
	    } catch(FrontlineException fe) {
	      throw fe;
	    } catch(Exception e) {
	      throw new FrontlineException(e.getMessage());
	    }
	    return (ExternalItem)extTask;
	  }

	@Override
	public void setSession(ExternalSession session) {
		// Replaces both the session and the user together, so the two stay consistent.
		this.session = (WebDavExSession)session;
		this.user = session.getUser();
	}
	
	@Override
	public ExternalItem getAppointmentWithSeriesIDAndSeriesOccurrenceIndex(
			Object seriesID, Object seriesOccurrenceIndex) throws FrontlineException {
		// Always throws; series lookups are not available for this backend.
		throw new FrontlineException("Get appointment from guid and series occurrence index not yet supported for Web Dav");
	}

}
