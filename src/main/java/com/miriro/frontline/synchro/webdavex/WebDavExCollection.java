/*
 * Runs one WebDAV SEARCH over a user's contact, appointment or task folder and then hands out the
 * matching items one at a time as an enumeration. initialize reads the user's account and folder
 * settings and the source's optional day window, then builds the query and the URL prefix. It
 * fills urls with one URL per result. hasMoreElements and nextElement walk that list with
 * currentIndex and turn each URL into an item through ExternalItemFactory. initialize must run
 * before iterating, and close resets the cursor and drops the list so the collection can be
 * initialized again.
 */
package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ExternalCollection;
import com.miriro.frontline.synchro.ExternalItemFactory;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncSource;
import com.miriro.frontline.synchro.SyncUser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.webdav.lib.BaseProperty;
import org.apache.webdav.lib.ResponseEntity;
import org.apache.webdav.lib.WebdavResource;

public class WebDavExCollection extends ExternalCollection<WebDavExSession> {

	private static final Log logger = LogFactory.getLog(WebDavExCollection.class);


	/**
	 * Item URLs from the last search, in result order; null before initialize and after close.
	 */
	private Vector urls = null;
	/**
	 * Source matching objType, whose external query may hold "from" and "to" day offsets.
	 */
	private SyncSource source = null;
	/**
	 * Index of the next URL nextElement returns; reaching urls.size() ends the enumeration.
	 */
	private int currentIndex = 0;
	
	public void close() {
		currentIndex = 0;
		urls = null;
	}	
	
	public void initialize() throws FrontlineException {
		extSession.verbosePrint("Resource WebDAV r" + '\u00E9' + "cup" + '\u00E9' + "r" + '\u00E9' + "e");
		SyncUser user = extSession.getUser();
		extSession.verbosePrint("user = " + user);
		String mailbox = user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ExchangeAccount);
		extSession.verbosePrint("mailbox = " + mailbox);
		String folder = null;

		// Each branch reads the folder option for its type and swaps the literal "$default$" for
		// the built-in folder name; any other type leaves folder and source null.
		switch (objType) {
			case Contact:
				folder = user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ContactFolder);

				folder = ("$default$".equals(folder) ? WebDavExConstants.WEBDAV_DEFAULT_FOLDER_CONTACTS : folder);
				source = user.getContactSource();
				break;
			case RDV:
				folder = user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ApptFolder);

				folder = ("$default$".equals(folder) ? WebDavExConstants.WEBDAV_DEFAULT_FOLDER_CALENDAR : folder);
				source = user.getApptSource();
				break;
			case Task:
				folder = user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.TaskFolder);

				folder = ("$default$".equals(folder) ? WebDavExConstants.WEBDAV_DEFAULT_FOLDER_TASKS : folder);
				source = user.getTaskSource();
				break;
			default:
		}

		WebdavResource wdResource = extSession.wdResource;

		Date begDate = null;
		Date endDate = null;
		// Offsets are whole days counted from today: "from" gives midnight at the start of that
		// day, "to" gives 23:59:59 at its end. With from = -7 and to = 30, the window runs from
		// midnight seven days ago to 23:59:59 thirty days ahead. A non-numeric offset makes
		// parseInt throw NumberFormatException out of initialize.
		if (source != null) {
		    	Hashtable hashQuery = source.getExtQuery();
		    	if (hashQuery != null) {
				if (hashQuery.get("from") != null) {
					String nbDaysStr = (String)hashQuery.get("from");
					int nbDays = Integer.parseInt(nbDaysStr);
					Calendar cal = new GregorianCalendar();
					
					// Clearing the time of day puts the lower bound at the start of the day,
					// whatever the current time is.
					cal.set(Calendar.HOUR_OF_DAY,0);
					cal.set(Calendar.MINUTE,0);
					cal.set(Calendar.SECOND,0);
					cal.set(Calendar.MILLISECOND,0);
					
					cal.add(Calendar.DAY_OF_YEAR,nbDays);
					begDate = cal.getTime();
				}
				if (hashQuery.get("to") != null) {
					String nbDaysStr = (String)hashQuery.get("to");
					int nbDays = Integer.parseInt(nbDaysStr);
					Calendar cal = new GregorianCalendar();
					cal.set(Calendar.HOUR_OF_DAY,23);
					cal.set(Calendar.MINUTE,59);
					cal.set(Calendar.SECOND,59);
					cal.set(Calendar.MILLISECOND,0);
					cal.add(Calendar.DAY_OF_YEAR,nbDays);
					endDate = cal.getTime();
				}
			}
		}

		// Encoding for the folder name: UTF-8 in full-Unicode mode, otherwise the context's
		// DefaultRequestParamEncoding; a lookup failure or an empty or null value falls back to
		// UTF-8.
		String encoding;
		try {
		    if (extSession.getMiriroContext().isFullUnicode()) {
			encoding = "UTF-8";
		    }
		    else {
		        encoding = extSession.getMiriroContext().getContextParameter("DefaultRequestParamEncoding");
		    }
		}
		catch (FrontlineException e) {
		    encoding = null;
		}
		if (StringUtils.isEmpty(encoding)) {
		    encoding = "UTF-8";   
		}
		
		// The prefix is "/" + separator + "/" + mailbox + "/", so separator "dav" and mailbox
		// "user1" give "/dav/user1/"; it is both the search target and the start of the scope
		// path.
		StringBuffer urlPrefix = new StringBuffer();
		urlPrefix.append("/");
		urlPrefix.append(extSession.getExchangeSep());
		urlPrefix.append("/");
		urlPrefix.append(mailbox);
		urlPrefix.append("/");

		// The query selects the permanent URL and href of every non-hidden, non-folder item
		// directly inside the folder; shallow traversal leaves subfolders out.
		StringBuffer request = new StringBuffer("SELECT \"");
		request.append(WebDavExConstants.WEBDAV_PERMURL);
		request.append("\", ");
		request.append("\"");
		request.append(WebDavExConstants.WEBDAV_HREF_URL);
		request.append("\" ");
		request.append("FROM SCOPE('shallow traversal of \"");
		request.append(urlPrefix);
		try {
			// URLEncoder turns spaces into "+", which a URL path keeps literally, so they are
			// rewritten as "%20": "My Contacts" becomes "My%20Contacts".
			request.append(StringUtils.replace(URLEncoder.encode(folder, encoding), "+", "%20"));
		} catch (UnsupportedEncodingException e) {
			// folder is left out of the scope if the encoding is not supported
		}
		request.append("\"') ");
		request.append("WHERE \"DAV:ishidden\" = false AND \"DAV:isfolder\" = false ");

		// Comparison operators are pre-escaped as XML entities: &lt;&gt; is <>, &gt; is >, and
		// &lt; is <. When both bounds are set, appointments must both start and end inside the
		// open interval (begDate, endDate).
		if (objType == SyncConstants.ExternalObjectType.RDV) {
			// Appointments whose instance type is 1 are excluded whether or not a date window is
			// set.
			request.append("AND \"");
			request.append(WebDavExConstants.APPT_INSTANCE_TYPE);
			request.append("\" &lt;&gt; ");
			request.append("1");
			request.append(" ");			
			// Only a complete window filters dates; with just "from" or just "to" set, no date
			// condition is added.
			if (begDate != null && endDate != null) {
			request.append("AND ((\"");
			request.append(WebDavExConstants.APPT_STARTDATE);
			request.append("\" &gt; '");
			// Dates are written with the context's date format; a format the server rejects
			// surfaces as the HttpException below, hence its hint about the date format.
			request.append(extSession.getExtContext().getDateFormat().format(begDate));
			request.append("') AND (\"");
			request.append(WebDavExConstants.APPT_STARTDATE);
			request.append("\" &lt; '");
			request.append(extSession.getExtContext().getDateFormat().format(endDate));
			request.append("') AND (\"");
			request.append(WebDavExConstants.APPT_ENDDATE);
			request.append("\" &gt; '");
			request.append(extSession.getExtContext().getDateFormat().format(begDate));
			request.append("') AND (\"");
			request.append(WebDavExConstants.APPT_ENDDATE);
			request.append("\" &lt; '");
			request.append(extSession.getExtContext().getDateFormat().format(endDate));
			request.append("'))");
			}
		}
		else if (objType == SyncConstants.ExternalObjectType.Task && begDate != null && endDate != null) {
			request.append("AND ((\"");
			// The due-date property depends on the external system version: the string "2000"
			// selects TASK_DUEDATE, any other value TASK_DUEDATE_2003. Tasks are kept when the due
			// date lies strictly between both bounds, and only when both are set.
			request.append("2000".equals(extSession.getExtContext().getExternalSystemVersion())?WebDavExConstants.TASK_DUEDATE:WebDavExConstants.TASK_DUEDATE_2003);
			request.append("\" &gt; '");
			request.append(extSession.getExtContext().getDateFormat().format(begDate));
			request.append("') AND (\"");
			request.append("2000".equals(extSession.getExtContext().getExternalSystemVersion())?WebDavExConstants.TASK_DUEDATE:WebDavExConstants.TASK_DUEDATE_2003);
			request.append("\" &lt; '");
			request.append(extSession.getExtContext().getDateFormat().format(endDate));
			request.append("'))");
		}

		extSession.verbosePrint("Prefix = " + urlPrefix.toString());
		extSession.verbosePrint("Request = " + request);
		// The list is recreated before searching, so a failed search leaves it holding only the
		// URLs read before the failure.
		urls = new Vector();

		try {
			Enumeration enumeration = wdResource.searchMethod(urlPrefix.toString(), request.toString() );

			while (enumeration.hasMoreElements()) {
				extSession.verbosePrint("Found elements: ");
				ResponseEntity element = (ResponseEntity)enumeration.nextElement();
				Enumeration props = element.getProperties();
				String permUrl = null;
				String href = null;
				
				while (props.hasMoreElements()) {
					BaseProperty property = (BaseProperty)props.nextElement();
					// Property names are compared as namespace URI plus local name, which is how
					// the constants are written, e.g. "DAV:" + "href".
					String propName = property.getNamespaceURI() + property.getLocalName();
					if (WebDavExConstants.WEBDAV_PERMURL.equalsIgnoreCase(propName)) {
						permUrl = property.getPropertyAsString();
						extSession.verbosePrint("	PERM: "+permUrl);
					}
					else if (WebDavExConstants.WEBDAV_HREF_URL.equalsIgnoreCase(propName)) {
						href = property.getPropertyAsString();
						extSession.verbosePrint("	HREF: "+href);
					}
				}
				// The permanent URL is preferred and href is the fallback; an entity carrying
				// neither adds null.
				urls.addElement((permUrl!=null?permUrl:href));
			}
		} catch (HttpException e) {
			// HTTP and I/O errors are reported and logged but not rethrown, so initialize returns
			// normally with whatever URLs were gathered.
			extSession.writeToErr("HttpException : " + e.getReasonCode() + "/" + e.getReason() + "/" + e.getMessage());
			extSession.writeToErr("Is your date format correct? ");
			logger.error("Stack Trace : ", e);
		} catch (IOException e) {
			extSession.writeToErr("IOException : " + e.getMessage());
			logger.error("Stack Trace : ", e);
		}
	}	
	

	/**
	 * Reads urls.size() directly, so initialize must have run since the last close.
	 */
	public boolean hasMoreElements() {
		return (currentIndex < urls.size());
	}

	/**
	 * Returns null once the list is exhausted. The index moves past the URL before the item is
	 * built, so a URL whose item cannot be created makes this call return null and is skipped
	 * rather than retried.
	 */
	public Object nextElement() {
		if (urls == null || urls.size() == 0 || currentIndex >= urls.size())
			return null;

		String currentUrl = (String)(urls.elementAt(currentIndex));
		currentIndex++;
		
		try {
			return ExternalItemFactory.getInstance(extSession).getExternalObject(objType, currentUrl);
		} catch (FrontlineException e) {
			logger.error("STACK TRACE", e);
			return null;
		}
	}

	/**
	 * Has no effect; the collection uses the session it inherits as extSession.
	 */
	@Deprecated
	public void setWdSession(WebDavExSession session) {
	}
}
