/*
 * Holds one task on the WebDAV server as a map of properties, inherited as fields and keyed by
 * namespace URI plus local name. initializeFromId fills that map with a depth-0 PROPFIND. The
 * getters and setters read and write its keys, choosing one of two key sets based on
 * isExchange2003or2007. save sends every field, plus a fixed content class and message class, in
 * one PROPPATCH to the item path, and delete issues a DELETE on that path. Each of these three
 * network methods logs the session on first when it has no resource. isNew starts true and is
 * cleared only by a successful save.
 */
package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.Task;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.webdav.lib.BaseProperty;
import org.apache.webdav.lib.EDealPropertyName;
import org.apache.webdav.lib.ResponseEntity;
import org.apache.webdav.lib.WebdavResource;

public class WebDavExTask extends WebDavExItem implements Task {
	private static final Log logger = LogFactory.getLog(WebDavExTask.class);
	/**
	 * Cleared only after the PROPPATCH in save reports success.
	 */
	private boolean isNew = true;
	
	public WebDavExTask() {
		
	}
	
	public WebDavExTask(ExternalSession session) {
		super.setSession(session);
	}
	
	public void save() throws FrontlineException {
		session.verbosePrint("WebDavExTask.save()");
	    WebdavResource wdResource = session.getWebdavResource();
	    if(wdResource == null) {
	    	session.logon();
	    	wdResource = session.getWebdavResource();
	    }

	    // Removes the last-modified value that initializeFromId stored, so it is not sent back.
	    // Getters cannot read it after save.
	    fields.remove("DAV:getlastmodified");

	    Hashtable ht = new Hashtable();
	    Enumeration enumeration = fields.keys();
	    EDealPropertyName propName;

	    // The content class and message class are added before the field loop, so every save sends
	    // them even when fields is empty.
	    propName = new EDealPropertyName("DAV:","contentclass",null);
	    ht.put(propName, "urn:content-classes:task");

	    propName = new EDealPropertyName("http://schemas.microsoft.com/exchange/","outlookmessageclass",null);
	    ht.put(propName, "IPM.Task");

	    session.verbosePrint("\tSending the following fields: ");
	    
	    while(enumeration.hasMoreElements()) {
	      String key = (String)enumeration.nextElement();
	      // Each value is cast to String and trimmed. A non-String value throws ClassCastException
	      // and aborts the save before any request.
	      String value = ((String)fields.get(key)).trim();
	      
	      propName = getPropNameFromKey(key, null);

	      session.verbosePrint("\t"+propName.getNamespaceURI()+propName.getLocalName()+" - "+formatToWML(value));	      
	      
	      ht.put(propName,formatToWML(value));
	      
	    }

	    try {
	      String tmpItemPath = getItemPath();
	      // A path without the separator is treated as relative to the mailbox. For example,
	      // "/Tasks/1.EML" with separator "exchange" and mailbox "user1" becomes
	      // "/exchange/user1/Tasks/1.EML".
	      if(tmpItemPath.indexOf(session.exchangeSep) < 0 ){
	    	  
	    	  String prefix = ("/"+session.exchangeSep+"/"+session.mailbox);
	    	  tmpItemPath = prefix  + tmpItemPath;
	    	  
	      }
	      
	      wdResource.setPath(tmpItemPath);
	      // The resource path set just above is the target here, so the two calls must stay in
	      // this order.
	      if(!wdResource.miriroProppatchMethod(ht, true))
	        throw new FrontlineException("Error saving Task. Please check config");
	    } catch(HttpException e) {
	      throw new FrontlineException(e.toString());
	    } catch(IOException e) {
	      throw new FrontlineException(e.toString());
	    }
	    
	    isNew = false;
	    session.verbosePrint("\tSave succeeded");

	}


	public void delete() throws FrontlineException {
	    try {
	      WebdavResource wdResource = session.getWebdavResource();
	      if(wdResource == null) {
	    	  session.logon();
	    	  wdResource = session.getWebdavResource();
	      }
	      
	      String tmpItemPath = getItemPath();
	      // Same mailbox prefixing as in save, so both methods resolve an item path the same way.
	      if(tmpItemPath.indexOf(session.exchangeSep) < 0 ){
	    	  
	    	  String prefix = ("/"+session.exchangeSep+"/"+session.mailbox);
	    	  tmpItemPath = prefix  + tmpItemPath;
	    	  
	      }
	      
	      wdResource.setPath(tmpItemPath);
	      // A false return is raised as an exception inside the try. It is then logged to the
	      // session's error output with the id and wrapped, like any other failure.
	      if(!wdResource.deleteMethod())
	        throw new Exception("Failed to delete WebDavItem: "
	                        + getID());
	    } catch(Exception e) {
	      session.writeToErr("\tFailed to delete id: " + getID());
	      throw new FrontlineException(e.toString());
	    }
	    session.verbosePrint("\t\tSuccess");

	}

	/**
	 * id should be the path to the object
	 * initializes all fields
	 * */
	public void initializeFromId(String id) 
	    throws FrontlineException, HttpException, IOException {
		  session.verbosePrint("WebDavExTask.initializeFromId() - "+id);
		    WebdavResource wdResource = session.getWebdavResource();
		    
		    if(wdResource == null){
		    	session.logon();
		    	wdResource   = session.getWebdavResource();

		    }
		    
		    // The id is converted before use. The converted form is what gets stored as the item
		    // path at the end.
		    id = this.getPermPath(id);
		    Vector getProps = new Vector();
		    getProps.add("DAV:getlastmodified");
		    getProps.add("urn:schemas:httpmail:textdescription");
		    getProps.add("urn:schemas:httpmail:subject");
		    // The completion, privacy and end date properties are requested under one of two name
		    // sets. The getters and setters below must use the same set.
		    if(isExchange2003or2007()){
		    	getProps.add("http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8101"); // completion status
		    	getProps.add("http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8506"); // private
		    	getProps.add("http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8105"); // end date
		    }else{
		    	getProps.add("http://schemas.microsoft.com/mapi/proptag/x824C0003"); // completion status
		    	getProps.add("http://schemas.microsoft.com/mapi/proptag/x00360003"); // private
		    	getProps.add("http://schemas.microsoft.com/mapi/proptag/x824A0040"); // end date
		    }

		    wdResource.setPath(id);

		    // Depth 0 asks only for the resource itself, so at most one response entity is
		    // expected.
		    Enumeration results = wdResource.propfindMethod(0,getProps);

		    if(!results.hasMoreElements()) {
		      HttpException err = new HttpException("WebDavTask not found at: "+id);
		      // An empty result is reported as a 404 HttpException, which the factory's getTask
		      // turns into a null return.
		      err.setReasonCode(HttpStatus.SC_NOT_FOUND);
		      throw err;
		    }
		    
		    ResponseEntity respEntity = (ResponseEntity)results.nextElement();
		    if(respEntity == null) {
		      HttpException err = new HttpException("WebDavTask not found at: "+id);
		      err.setReasonCode(HttpStatus.SC_NOT_FOUND);
		      throw err;
		    }

		    verbosePrint("Setting href to: "+respEntity.getHref());
		    this.setItemHref(respEntity.getHref());
		    
		    results = respEntity.getProperties();

		    while(results.hasMoreElements()){
		      try {
		        BaseProperty bProp = (BaseProperty)results.nextElement();
		        String key = bProp.getNamespaceURI()+bProp.getLocalName();
		        String value;
		        try {
		          // Takes the text of the first child node. A property with no child throws
		          // NullPointerException and is stored as an empty string.
		          value = bProp.getElement().getFirstChild().getNodeValue();
		        } catch(NullPointerException e) {
		          value = "";
		        }

		        session.verbosePrint("\t"+key+" - "+value);
		        
		        // A failure on one property is swallowed, so that key is simply missing from
		        // fields and its getter returns the default.
		        fields.put(key, value);
		      } catch(Exception e) {
		        // do nothing
		      }
		    }

		    // The item path is set only after the fetch succeeded. A failed lookup leaves it
		    // unchanged.
		    this.setItemPath(id);	
		
	}

	public Date getEndDate() { 
		// A missing end date yields new Date(0), the epoch, rather than null.
		String result = (String)fields.get(isExchange2003or2007()?"http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8105":"http://schemas.microsoft.com/mapi/proptag/x824A0040");
		return result == null ? new Date(0) : convertMSToDate(result); }
	public String getHref() { return this.getItemHref(); }
	public String getExchangeType() { return "IPM.Task"; }
	public String getNotes() { 
		String result = (String)fields.get("urn:schemas:httpmail:textdescription");
		return result == null ? "" : result; }
	public String getSubject() {		
		String result = (String)fields.get("urn:schemas:httpmail:subject");
		return result == null ? "" : result;	}
	public boolean isComplete() { 
		// Only the value "2" counts as complete; a missing value reads as not complete.
		String result = (String)fields.get(isExchange2003or2007()?"http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8101":"http://schemas.microsoft.com/mapi/proptag/x824C0003");
		return result == null ? false : result.equals("2"); }
	public boolean isPrivate() { 
		String result = (String)fields.get(isExchange2003or2007()?"http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8506":"http://schemas.microsoft.com/mapi/proptag/x00360003");
		// The value that means private depends on the version: "1" under the 2003/2007 names, "2"
		// otherwise. A missing or empty value reads as not private.
		if(result == null || result.equals(""))
			return false;
		else if(isExchange2003or2007()) //2003 http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8506
			return result.equals("1");
		else return result.equals("2");
	}
	/**
	 * Writes "0" for not private under either name set. This matches isPrivate, which treats
	 * anything but the version's flag value as false.
	 */
	public void setPrivate(boolean isPrivate) 
	{ if(isPrivate)
		fields.put(isExchange2003or2007()?"http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8506":"http://schemas.microsoft.com/mapi/proptag/x00360003", isExchange2003or2007()?"1":"2");
	  else
		  fields.put(isExchange2003or2007()?"http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8506":"http://schemas.microsoft.com/mapi/proptag/x00360003", "0");
	}
	
	public void setComplete(boolean status) { 
		// Writes "2" for complete and "1" otherwise, so isComplete reads back what was set.
		fields.put(isExchange2003or2007()?"http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8101":"http://schemas.microsoft.com/mapi/proptag/x824C0003", (status?"2":"1")); }
	public void setEndDate(Date endDate) {
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTime(endDate);
		// Only the hour is forced, in the default time zone. A date at 10:15:30 is stored as
		// 23:15:30 on the same day.
		cal.set(Calendar.HOUR_OF_DAY, 23);
		String finalDate = convertDateToMS(cal.getTime());
		fields.put(isExchange2003or2007()?"http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8105":"http://schemas.microsoft.com/mapi/proptag/x824A0040", finalDate);
		// Under the 2003/2007 names, the same end value is also written as the reply-by and next
		// reminder time.
		if(isExchange2003or2007()){
			fields.put("urn:schemas:httpmail:reply-by", finalDate);
			fields.put("urn:schemas:calendar:remindernexttime", finalDate);
		}
	}
	
	public void setNotes(String notes) {
		fields.put("urn:schemas:httpmail:textdescription", notes == null ? "" : notes); }
	public void setSubject(String subject) {
		fields.put("urn:schemas:httpmail:subject", subject == null ? "" : subject); }

	public String toString() {
	    StringBuffer buf = new StringBuffer( "Task - ID: " + getID());
	    // A task with no subject field prints "null" here, unlike getSubject, which returns "".
	    buf.append("\n\t-" + (String)fields.get("urn:schemas:httpmail:subject"));
	    return buf.toString();		
	}
	
	public Object getFieldValue(Object idField) throws FrontlineException { 
		// Returns the raw stored value, or null for an absent key, without the defaults the typed
		// getters apply.
		return fields.get(idField); 
	}
	
	public boolean isNew() {
		return isNew;
	}
	@Override
	public void setMiriRoID(String id) {
		// Not used for WebDavEx
	}

}
