/*
 * Connects one synchronising user to a calendar server over WebDAV and runs appointment searches
 * against that user's mailbox. The constructor copies connection settings from the external
 * context into fields. logon then builds the mailbox URL, creates a WebdavResource with one kind
 * of credentials and retries with the other kind on failure, and stores the result in wdResource,
 * which the search, delete and close calls all use. pauseSynchro and postContactCleanup close that
 * resource and call logon again. retrieveExternalRDV searches one folder for the items of one
 * series and returns the appointments keyed by start day.
 */
package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.Appointment;
import com.miriro.frontline.synchro.ExternalCollection;
import com.miriro.frontline.synchro.ExternalContext;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncManager;
import com.miriro.frontline.synchro.SyncSource;
import com.miriro.frontline.synchro.SyncUser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.webdav.lib.BaseProperty;
import org.apache.webdav.lib.ResponseEntity;
import org.apache.webdav.lib.WebdavResource;
import org.apache.webdav.lib.WebdavSession;

/**
 * Session executing web-dav operations on a Microsoft Exchange Server.
 */
public class WebDavExSession extends ExternalSession {
	private static final Log logger = LogFactory.getLog(WebDavExSession.class);
	/**
	 * Set to true only at the end of a logon that produced a resource. It is set to false by
	 * logoff or by a logon that ends with no resource.
	 */
	boolean isLogged = false;
	/**
	 * Null until the first logon. Each successful logon replaces it, and pauseSynchro sets it to
	 * null before reconnecting.
	 */
	WebdavResource wdResource = null;

	/**
	 * userName and password are filled by logon, not by the constructor. When encrypted_password
	 * is set, password holds its unscrambled value.
	 */
	String userName;
	String password;
	String exchangeServer;
	String exchangeSep;
	/**
	 * Read from the user's ExchangeAccount parameter in the constructor and again on each logon.
	 * It becomes the last path segment of the connection URL.
	 */
	String mailbox;
	/**
	 * connection_prefix and servername joined with nothing in between, so the prefix must carry
	 * the scheme separator itself.
	 */
	String serverName;
	String clientXMLParser;

	/**
	 * Whole hours read from the hour_offset parameter, or 0 when that parameter cannot be parsed.
	 */
	int hourOffset;

	Hashtable particTable;

	static {
		// preload with non exchange parameters that we need for this connector
		WebdavResource.addToNamespaceMapping("0x8218", "__eight_two_one_eight__");
		// Each call pairs a property key with a name in the library's namespace mapping, which is
		// static and shared. Running in the static initializer puts the pairs in place before any
		// instance creates a resource.
		WebdavResource.addToNamespaceMapping("0x8586", "__eight_five_eight_six__");
		WebdavResource.addToNamespaceMapping("0x8506", "__eight_five_zero_six__");
		WebdavResource.addToNamespaceMapping("0x8105", "__eight_one_zero_five__");
		WebdavResource.addToNamespaceMapping("0x8101", "__eight_one_zero_one__");
		WebdavResource.addToNamespaceMapping("0x8223", "__eight_two_two_three__");
		WebdavResource.addToNamespaceMapping("0x24",   "__two_four__");
	}

	/////////////////////////////////////////////////////////////////////////////////////
	public WebDavExSession(
			FlContext miriroContext,
			ExternalContext extContext,
			SyncUser user){
		// The inherited fields are assigned first because the rest of the constructor reads
		// extContext and user.
		this.miriroContext = miriroContext;
		this.extContext = extContext;
		this.user = user;
		this.externalSystemType = extContext.getExternalSystemType();

		// Sets client xml parser
		clientXMLParser = "";

		// Determines TZO to convert date in MS Exchange Format
		DataDictionary dico = miriroContext.getDataDictionary();
		ActorBean actor = user.getActor();

		// Looks up getActTzoID on the actor's runtime class by reflection, maps the result to a
		// ref code, then scans the Tze/Te1 rows for the same code. Element 0 of each row is the id
		// and element 1 is the code, and the first match wins because of the break. Any exception,
		// such as a missing method or a null actor, is swallowed so construction goes on.
		try {
			Class actClass = actor.getClass();
			Method actMethod = actClass.getMethod("getActTzoID", (Class[])null);
			String actTzoID = (String) actMethod.invoke(actor, (Object[])null);
			String tzoCode = dico.getRefCode("ActTzoID", actTzoID);
			// A null ref code becomes an empty string, so the equals call below cannot throw. In
			// that case it matches only rows whose code is empty.
			if(tzoCode == null){
				tzoCode = "";
			}

			String finalValue = null;

			Vector tzeRefCodeList = dico.getRefCodeList("Tze", "Te1");
			int vectSize = tzeRefCodeList.size();
			for(int cnt = 0;  cnt < vectSize; cnt++){
				Vector row = (Vector) tzeRefCodeList.elementAt(cnt);
				String tzeID = (String) row.elementAt(0);
				String tzeCode = (String) row.elementAt(1);

				if(tzoCode.equals(tzeCode)){
					finalValue = (String) dico.getRefDisp("Tze", "Te2", tzeID);
					break;
				}
			}
		} catch (Exception e) {
		}

		// Creates server name and exchange infos
		this.serverName = this.extContext.getParameterValue("connection_prefix") + this.extContext.getParameterValue("servername");
		this.exchangeSep = this.extContext.getParameterValue("exchange_seperator");
		// Same parameter that logon reads again; it ends the URL path.
		this.mailbox = this.user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ExchangeAccount);

		// If exists, Sets offset from UTC time to use in time conversion
		try {
			// A missing or non-numeric value makes parseInt throw, and the catch sets the offset
			// to 0. For example, "2" gives 2 and "abc" gives 0.
			String tmpInt = this.extContext.getParameterValue("hour_offset");
			this.hourOffset = Integer.parseInt(tmpInt);
		}catch (Exception e) {
			this.hourOffset = 0;
		}
	}

	/**
	 * Creates a webdav resource from the synchro model, or null if it cannot be created.
	 *
	 * @param syncBean
	 */
	public static final WebdavResource createWebdavResource(SyncModelBean syncBean) {
		// Builds a resource from a sync model alone, without a session. It returns null when the
		// SyncManager cannot be initialised, when the system type is not ExchangeWebdav, or when
		// every credential attempt fails. Unlike logon, the URL ends with the username and not a
		// mailbox, and the NT credentials use the server name as their host.
		SyncManager sm = new SyncManager();
		try {
			sm.initialize(syncBean);
		} catch (FrontlineException e) {
			return null;
		}
		if (sm.getExternalContext().getExternalSystemType() != SyncConstants.ExternalSystemType.ExchangeWebdav) {
			return null;
		}
		ExternalContext extContext = sm.getExternalContext();
		String connection = extContext.getParameterValue("connection_prefix");
		// The check ignores case. A null prefix counts as non-SSL and takes the
		// basic-credentials-first branch.
		boolean isSSL = (connection != null && connection.toLowerCase().startsWith("https"));
		String userName = extContext.getParameterValue("username");
		String password = extContext.getParameterValue("password");
		// Dont forget to unscramble password if needed !
		String encrypted_password = extContext.getParameterValue("encrypted_password");
		// A non-empty encrypted_password takes the place of the plain password parameter.
		if (!StringUtils.isEmpty(encrypted_password)) {
			password = Utils.unScramble(encrypted_password);
		}
		String exchangeServer = extContext.getParameterValue("servername");
		String domain = extContext.getParameterValue("domain");
		String exchangeSep = extContext.getParameterValue("exchange_seperator");
		// URL shape: connection_prefix + servername + "/" + exchange_seperator + "/" + username.
		StringBuffer url = new StringBuffer();
		url.append(connection);
		url.append(exchangeServer).append('/');
		url.append(exchangeSep).append("/").append(userName);
		WebdavResource wdResource = null;
		if (isSSL) {
			// Try to see if we have to create a webdavresource based on forms...
			String connType = extContext.getParameterValue("connection_type");
			// connection_type is read only under https. On plain http, form-based login is never
			// tried.
			if ("FORMS".equals(connType)) {
				logger.debug("Creating WebdavResource with Forms based authentification");
				Hashtable fbParams = new Hashtable();
				fbParams.put(WebdavSession.FB_DEST_URL, url.toString());
				fbParams.put(WebdavSession.FB_DOMAIN, domain);
				fbParams.put(WebdavSession.FB_HOST, exchangeServer);
				fbParams.put(WebdavSession.FB_USER, userName);
				fbParams.put(WebdavSession.FB_PASSWORD, password);
				try {
					wdResource = new WebdavResource(url.toString(), fbParams);
				} catch (IOException e) {
					logger.error("Error creating wdResource", e);
					wdResource = null;
				}
			} else {
				try {
					wdResource = new WebdavResource(url.toString(), new NTCredentials(userName, password, exchangeServer, domain));
				} catch (HttpException he) {
					try {
						wdResource = new WebdavResource(url.toString(), new UsernamePasswordCredentials(userName, password));
					} catch (Exception e1) {
						logger.error("Error creating wdResource", e1);
					}
				} catch (IOException ioe) {
					try {
						wdResource = new WebdavResource(url.toString(), new UsernamePasswordCredentials(userName, password));
					} catch (Exception e1) {
						logger.error("Error creating wdResource", e1);
					}
				}
			}
		} else {
			try {
				wdResource = new WebdavResource(url.toString(), new UsernamePasswordCredentials(userName, password));
			} catch (HttpException he) {
				try {
					wdResource = new WebdavResource(url.toString(), new NTCredentials(userName, password, exchangeServer, domain));
				} catch (Exception e1) {
					logger.error("Error creating wdResource", e1);
				}
			} catch (IOException ioe) {
				try {
					wdResource = new WebdavResource(url.toString(), new NTCredentials(userName, password, exchangeServer, domain));
				} catch (Exception e1) {
					logger.error("Error creating wdResource", e1);
				}
			}
		}
		// Null when every attempt failed; each failure has already been logged.
		return wdResource;
	}


	/**
	 * Method to acces exchange server name...
	 */
	protected String getServerName() {
		// Returns an empty string in place of null so callers can concatenate without checking.
		return serverName == null ? "" : serverName;
	}


	/**
	 * Method to acces hour offset...
	 */
	protected int getHourOffset() {
		return hourOffset;
	}


	/**
	 * Method to acces exchange separator
	 */
	protected String getExchangeSep() {
		return exchangeSep;
	}


	/**
	 * Method used to disconnect
	 */
	@Override
	public boolean logoff() {
		// Each close runs in its own try, so a failure in the first, including a null resource,
		// does not stop the second. It always returns true. wdResource is not cleared, so
		// getWebdavResource still returns the closed object.
		this.verbosePrint("WebDavExSession.logoff()");
		try {
			wdResource.closeSession();
		} catch (Exception e) {
		}
		try {
			wdResource.close();
		} catch (Exception e) {
		}
		isLogged = false;
		return true;
	}


	/**
	 * logs into web dav
	 */
	@Override
	public boolean logon() {
		this.verbosePrint("WebDavExSession.logon()");

		// Get external context (contains all informations related to url of exchange server)
		this.verbosePrint("\tgetting external context");
		// The cast requires the context to be a WebDavExContext, otherwise it throws
		// ClassCastException. Every parameter is read again on each call, so a context change
		// takes effect on the next logon.
		WebDavExContext wdeContext = (WebDavExContext)this.extContext;

		String connection = wdeContext.getParameterValue("connection_prefix");
		this.verbosePrint("\tconnection : " + connection);			// The connection string (WebDav Protocol: http, https ...)
		boolean isSSL = (connection != null && connection.toLowerCase().startsWith("https"));
		this.verbosePrint("\tisSSL : " + isSSL);
		this.mailbox = user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ExchangeAccount);
		this.verbosePrint("\tmailbox : " + this.mailbox);
		this.userName = wdeContext.getParameterValue("username");
		this.verbosePrint("\tuserName : " + this.userName);
		this.password = wdeContext.getParameterValue("password");
		// Dont forget to unscramble password if needed !
		String encrypted_password = extContext.getParameterValue("encrypted_password");
		// Same rule as in createWebdavResource: a non-empty encrypted_password replaces the plain
		// password.
		if (!StringUtils.isEmpty(encrypted_password)) {
			this.password = Utils.unScramble(encrypted_password);
		}
		this.exchangeServer = wdeContext.getParameterValue("servername");
		this.verbosePrint("\texchangeServer : " + this.exchangeServer);
		String domain = wdeContext.getParameterValue("domain");
		this.verbosePrint("\tdomain : " + domain);

		// Gets machine name
		String hostName = null;
		try{
			// The local machine name is the host argument of the NT credentials. If the lookup
			// fails, hostName stays null and is passed through as it is.
			hostName = InetAddress.getLocalHost().getHostName();
		}catch(UnknownHostException uhe){}
		this.verbosePrint("\thostName : " + hostName);

		// Set the url to connect
		StringBuffer url = new StringBuffer();
		url.append(connection);
		url.append(exchangeServer).append('/');
		url.append(getExchangeSep()).append("/").append(mailbox);

		this.verbosePrint("\tWebdav : Connecting to url: " + connection + this.exchangeServer + "/" + this.getExchangeSep() + "/" + this.mailbox);
		this.verbosePrint("\tUser: " + this.userName);

		// See if we are using SSL (HTTPS) or non-SSL (HTTP) by looking at prefix
		if(isSSL) {
			// Try to see if we have to create a webdavresource based on forms...
			String connType = wdeContext.getParameterValue("connection_type");
			// Form-based login has no second attempt. If it throws, wdResource is null and logon
			// returns false.
			if ("FORMS".equals(connType)) {
				this.verbosePrint("\tCreating WebdavResource with Forms based authentification");
				Hashtable fbParams = new Hashtable();
				fbParams.put(WebdavSession.FB_DEST_URL, url.toString());
				fbParams.put(WebdavSession.FB_DOMAIN, domain);
				fbParams.put(WebdavSession.FB_HOST, exchangeServer);
				fbParams.put(WebdavSession.FB_USER, this.userName);
				fbParams.put(WebdavSession.FB_PASSWORD, this.password);
				try {
					this.wdResource = new WebdavResource(url.toString(), fbParams);
				} catch (IOException e) {
					this.wdResource = null;
				}

			} else {
				// if SSL, we should initially try with NTCredentials
				try{
					this.verbosePrint("\tCreating WebdavResource with NTCredentials");
					// isExchange2007 chooses the constructor that takes an extra true argument.
					// This choice is repeated at every construction below.
					if (this.getExtContext().isExchange2007()) {
						this.wdResource = new WebdavResource(url.toString(), new NTCredentials(userName, password, hostName, domain), true);
					} else {
						this.wdResource = new WebdavResource(url.toString(), new NTCredentials(userName, password, hostName, domain));
					}
				}catch (HttpException he) {
					this.writeToErr("Cannot create connection with NTCredentials. Trying with UsernamePasswordCredentials.");
					this.writeToErr("HttpException : " + he.getReasonCode() + " / " + he.getReason() + " / " + he.getMessage());
					try{
						this.verbosePrint("\tCreating WebdavResource with UsernamePasswordCredentials");
						if (this.getExtContext().isExchange2007()) {
							this.wdResource = new WebdavResource(url.toString(), new UsernamePasswordCredentials(userName, password), true);
						} else {
							this.wdResource = new WebdavResource(url.toString(), new UsernamePasswordCredentials(userName, password));
						}
					}catch(Exception e){
						// If the retry also throws, the error is only logged and control goes on
						// to the null check below.
						logger.error("STACK TRACE", e);
					}
				} catch(IOException ioe){
					this.writeToErr("Cannot create connection with NTCredentials. Trying with UsernamePasswordCredentials.");
					this.writeToErr("IOException : " + ioe.getMessage());
					try{
						this.verbosePrint("\tCreating WebdavResource with UsernamePasswordCredentials");

						if (this.getExtContext().isExchange2007()) {
							this.wdResource = new WebdavResource(url.toString(), new UsernamePasswordCredentials(userName, password), true);
						} else {
							this.wdResource = new WebdavResource(url.toString(), new UsernamePasswordCredentials(userName, password));
						}

					}catch(Exception e){
						logger.error("Stack Trace : ", e);
					}
				}
			}
		} else {
			// if NON-SSL, we should initially try with UsernamePasswordCredentials....
			try{
				this.verbosePrint("\tCreating WebdavResource with UsernamePasswordCredentials");

				if (this.getExtContext().isExchange2007()) {
					this.wdResource = new WebdavResource(url.toString(), new UsernamePasswordCredentials(userName, password), true);
				} else {
					this.wdResource = new WebdavResource(url.toString(), new UsernamePasswordCredentials(userName, password));
				}
			} catch (HttpException he) {
				this.writeToErr("Cannot create connection with UsernamePasswordCredentials. Trying with NTCredentials.");
				this.writeToErr("HttpException : " + he.getReasonCode() + " / " + he.getReason() + " / " + he.getMessage());
				try{
					this.verbosePrint("creating WebdavResource with NTCredentials");
					if (this.getExtContext().isExchange2007()) {
						this.wdResource = new WebdavResource(url.toString(), new NTCredentials(userName, password, hostName, domain), true);
					} else {
						this.wdResource = new WebdavResource(url.toString(), new NTCredentials(userName, password, hostName, domain));
					}
				}catch(Exception e){
					logger.error("STACK TRACE", e);
				}
			} catch( IOException ioe){
				this.verbosePrint("\tCreating WebdavResource with NTCredentials");
				this.writeToErr("Cannot create connection with NTCredentials. Trying with UsernamePasswordCredentials.");
				this.writeToErr("IOException : " + ioe.getMessage());
				try{
					if (this.getExtContext().isExchange2007()) {
						this.wdResource = new WebdavResource(url.toString(), new NTCredentials(userName, password, hostName, domain), true);
					} else {
						this.wdResource = new WebdavResource(url.toString(), new NTCredentials(userName, password, hostName, domain));
					}
				}catch(Exception e){
					logger.error("Stack Trace : ", e);
				}
			}
		}

		// A null resource is the only failure signal that logon reports.
		if (this.wdResource == null) {
			this.isLogged = false;
			return false;
		}

		try{
			// getHost errors are only logged; they do not undo the login.
			this.verbosePrint("\tSuccessfully logged in (Webdav) to: " + this.wdResource.getHost());
		}catch(Exception e){
			this.writeToErr("Error in host url");
		}

		// On 2007, lets do an initial search to pickup any existing meetings
		if (this.getExtContext().isExchange2007() && StringUtils.isNotEmpty(user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ApptFolder))) {
			this.verbosePrint("System version is 2007, running initial search to update meeting information");
			try {
				WebDavExCollection col = (WebDavExCollection) ExternalCollection.getInstance(this, SyncConstants.ExternalObjectType.RDV);
				col.initialize();
				col.close();
			} catch (FrontlineException e) {
				// Ok to ignore here
			}
		}

		this.isLogged = true;
		return true;
	}


	/**
	 * Used to pause synchro if the MS Exchange Server starts to have problems
	 * with processing large amounts of data: closes the resource, waits and logs in again
	 * until the login succeeds.
	 *
	 * @param seconds
	 */
	@Override
	public void pauseSynchro(int seconds) {
		// The loop ends only when logon returns true; no retry limit applies.
		Random rand = new Random(System.currentTimeMillis());
		boolean haveLogin = false;
		while (!haveLogin) {
			try {
				wdResource.closeSession();
			} catch (Exception e) {
				// kill it
			}
			try {
				wdResource.close();
			} catch (Exception e) {
				// kill it again...
			}
			// Clearing the field means a failed logon leaves it null, so logon's null check
			// reports the failure instead of reusing the closed resource.
			wdResource = null;

			// A random 0 to 9999 ms is added to the requested seconds. For example, seconds 10 and
			// nextFloat 0.25 give 2500 + 10000 = 12500 ms.
			int toWait = ((int) (rand.nextFloat() * 10000)) + seconds * 1000;
			this.verbosePrintErr("\tPausing for " + (toWait) + " milliseconds");
			try {
				// An interrupt is logged and the loop still goes on to the next logon.
				Thread.sleep(toWait);
			}catch (InterruptedException e) {
				this.writeToErr("\tInterrupted execution! " + e.toString());
			}

			this.verbosePrintErr("\tTrying to login again....");
			haveLogin = logon();
		}
		if (!haveLogin) {
			this.verbosePrintErr("\tCould not log back in using wdResource method");
		} else {
			this.verbosePrintErr("\tOkay...continuing");
		}
	}


	/* (non-Javadoc)
	 * @see com.miriro.frontline.synchro.ExternalSession#saveExternalSeries(java.util.ArrayList, java.lang.Thread)
	 */
	@Override
	public SyncManager.SyncCount saveExternalSeries(ArrayList<SyncManager.SyncPair> toSave, Thread workerThread) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.synchro.ExternalSession#deleteExternalSeriesInstance(com.miriro.frontline.synchro.Appointment)
	 */
	@Override
	public void deleteExternalSeriesInstance(Appointment toDel) {
	}


	/**
	 * Searches the configured appointment folder for the items of one series, limited by the
	 * source's from/to day window. It then fetches each hit through the factory. The result is
	 * ordered by start day.
	 */
	@Override
	protected TreeMap<Date, Appointment> retrieveExternalRDV(String seriesID) throws FrontlineException {
		String folder = user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ApptFolder);
		// The "$default$" setting maps to the folder name "Calendrier".
		folder = ("$default$".equals(folder)) ? "Calendrier" : folder;

		// Compute start/end date based on source parameters
		SyncSource source = getUser().getApptSource();
		Date begDate = null;
		Date endDate = null;
		// from and to are day offsets from today, read with parseInt. A non-numeric value throws
		// NumberFormatException out of this method. Example: from "-7" gives midnight seven days
		// back, and to "30" gives 23:59:59 thirty days ahead.
		if (source != null) {
	        Hashtable hashQuery = source.getExtQuery();
	        if (hashQuery != null) {
		        if (hashQuery.get("from") != null) {
		        	String nbDaysStr = (String) hashQuery.get("from");
		        	int nbDays = Integer.parseInt(nbDaysStr);
		        	Calendar cal = new GregorianCalendar();
		        	cal.set(Calendar.HOUR_OF_DAY, 0);
		        	cal.set(Calendar.MINUTE, 0);
		        	cal.set(Calendar.SECOND, 0);
		        	cal.set(Calendar.MILLISECOND, 0);
		        	cal.add(Calendar.DAY_OF_YEAR, nbDays);
		        	begDate = cal.getTime();
		        }

		        if (hashQuery.get("to") != null) {
		        	String nbDaysStr = (String) hashQuery.get("to");
		        	int nbDays = Integer.parseInt(nbDaysStr);
		        	Calendar cal = new GregorianCalendar();
		        	cal.set(Calendar.HOUR_OF_DAY, 23);
		        	cal.set(Calendar.MINUTE, 59);
		        	cal.set(Calendar.SECOND, 59);
		        	cal.set(Calendar.MILLISECOND, 0);
		        	cal.add(Calendar.DAY_OF_YEAR, nbDays);
		        	endDate = cal.getTime();
		        }
	        }
		}

		// Determine encoding
		String encoding;
		// UTF-8 is used when the context is full Unicode, otherwise the
		// DefaultRequestParamEncoding parameter. An error or an empty value falls back to UTF-8.
		try {
			if (this.getMiriroContext().isFullUnicode()) {
				encoding = "UTF-8";
			} else {
				encoding = this.getMiriroContext().getContextParameter("DefaultRequestParamEncoding");
			}
		} catch (FrontlineException e) {
			encoding = null;
		}
		if (StringUtils.isEmpty(encoding)) {
			encoding = "UTF-8";
		}
		// Create query
		StringBuffer urlPrefix = new StringBuffer();
		// The scope prefix is "/" + separator + "/" + mailbox + "/". The same string is passed to
		// searchMethod as the path.
		urlPrefix.append("/");
		urlPrefix.append(this.getExchangeSep());
		urlPrefix.append("/");
		urlPrefix.append(this.mailbox);
		urlPrefix.append("/");
		StringBuffer request = new StringBuffer("SELECT ");
		// Only the permanent URL, href and start are selected, which is all that is needed to
		// identify and key each item.
		request.append("\"http://schemas.microsoft.com/exchange/permanenturl\"");
		request.append(", \"DAV:href\"");
		request.append(", \"urn:schemas:calendar:dtstart\"");
		request.append("FROM SCOPE('shallow traversal of \"");

		request.append(urlPrefix);
		try {
			// URLEncoder encodes spaces as "+", so they are rewritten to "%20" for the path; "My
			// Calendar" becomes "My%20Calendar". If the encoding is unsupported, the folder
			// segment is left out.
			request.append(StringUtils.replace(URLEncoder.encode(folder, encoding), "+", "%20"));
		} catch (UnsupportedEncodingException e) {
		}

		request.append("\"') ");
		// Comparison operators are written as &lt; and &gt; because the query text is embedded in
		// the XML search request body. The last condition keeps out items whose instancetype is 1.
		request.append("WHERE \"DAV:ishidden\" = false AND \"DAV:isfolder\" = false AND \"urn:schemas:calendar:instancetype\" &lt;&gt; 1 ");
		// Add filter on series
		request.append(" AND (\"urn:schemas:calendar:uid\" = '"+ toQueryLiteral(seriesID) + "')");
		// Add filters on dates
		if (begDate != null) {
			// Both start and end must fall strictly after begDate, and both strictly before
			// endDate. An item crossing either bound is therefore excluded. Dates are written with
			// the context's date format.
			request.append(" AND (" + "\""+"urn:schemas:calendar:dtstart"+"\"" + " &gt; '" + this.getExtContext().getDateFormat().format(begDate) + "')");
			request.append(" AND (" + "\""+"urn:schemas:calendar:dtend"+"\"" + " &gt; '" + this.getExtContext().getDateFormat().format(begDate) + "')");
		}
		if (endDate != null) {
			request.append(" AND (" + "\""+"urn:schemas:calendar:dtstart"+"\"" + " &lt; '" + this.getExtContext().getDateFormat().format(endDate) + "')");
			request.append(" AND (" + "\""+"urn:schemas:calendar:dtend"+"\"" + " &lt; '" + this.getExtContext().getDateFormat().format(endDate) + "')");
		}

		verbosePrint("Looking for all RDVs in series. Query: " + request.toString());
		// Keyed by start day, so a later item on the same day replaces an earlier one.
		TreeMap<Date, Appointment> rdvsToProcess = new TreeMap<Date, Appointment>();

		// Retrieves all element
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// Parallel lists: ids and dates at the same index describe one item. The search
		// enumeration is fully read before any item is fetched.
		ArrayList<String> ids = new ArrayList<String>();
		ArrayList<Date> dates = new ArrayList<Date>();
		try {
			Enumeration enumeration = this.wdResource.searchMethod(urlPrefix.toString(), request.toString());
			while (enumeration.hasMoreElements()) {
				verbosePrint("\tFound elements: ");
				ResponseEntity element = (ResponseEntity)enumeration.nextElement();
				Enumeration props = element.getProperties();
				// For each property, get the null namespace (not really...) url for exchange and then
				// fill in the value
				String permUrl = null;
				String href = null;
				Date extDate = null;
				while (props.hasMoreElements()) {
					BaseProperty property = (BaseProperty)props.nextElement();

					// So we know it is the correct appointment
					// and we have what we need to do deletes...
					String propName = property.getNamespaceURI() + property.getLocalName();
					if ("http://schemas.microsoft.com/exchange/permanenturl".equalsIgnoreCase(propName)) {
						permUrl = property.getPropertyAsString();
						verbosePrint("\t\tPERM: " + permUrl);
					} else if ("DAV:href".equalsIgnoreCase(propName)) {
						href = property.getPropertyAsString();
						verbosePrint("\t\tHREF: " + href);
					} else if ("urn:schemas:calendar:dtstart".equalsIgnoreCase(propName)) {
						// The start is truncated to midnight so the key is a calendar day.
						extDate = WebDavExItem.convertMSToDate(property.getPropertyAsString());
						extDate = DateUtils.truncate(extDate, Calendar.DATE);
						verbosePrint("\t\tDate: " + extDate);
					}
				}

				// The permanent URL is preferred, and href is used when it is absent. Items
				// without a start date are not collected.
				String extID = (permUrl != null) ? permUrl : href;
				if (extDate != null) {
					ids.add(extID);
					dates.add(extDate);
				}

			}
		} catch (Exception e) {
			// A search error is logged, and whatever was collected before it is still fetched
			// below.
			logger.error("Error retrieving series RDVs", e);
		} finally {
			try{rs.close();}catch(Exception e){}
			try{pstmt.close();}catch(Exception e){}
			try{conn.close();}catch(Exception e){}
		}

		// While we get all possible ids and have closed the connection, go out and fetch them all
		Iterator<String> idIter = ids.iterator();
		Iterator<Date> dateIter = dates.iterator();
		verbosePrint("Finished searching. Found " + ids.size() + " RDVs. Retrieving...");
		while (idIter.hasNext()) {
			String extID = idIter.next();
			Date extDate = dateIter.next();

			Appointment appt = null;
			try {
				// A failed fetch leaves appt null and the item is skipped.
				appt = (Appointment)this.getFactory().getAppointment(extID);
			} catch (Exception e) {
				// ignore here. If we get an exception, there could have been an exception retrieving
				// or the appt was deleted, just fall through and keep going
			}
			if ((extDate != null) && (appt != null)) {
				rdvsToProcess.put(extDate, appt);
			}
		}

		verbosePrint("External Retrieval. Found " + rdvsToProcess.size() + " RDVs");
		return rdvsToProcess;
	}


	/**
	 * Quotes a value for use inside a string literal of the search query,
	 * which is itself sent inside an XML request body.
	 */
	private static String toQueryLiteral(String value) {
		// Single quotes are doubled first and the result is then XML-escaped, with apostrophes
		// becoming &apos;. For example, a'b<c becomes a''b<c, then a&apos;&apos;b&lt;c. A null
		// value passes through both steps as null, so "null" is appended to the query.
		return StringEscapeUtils.escapeXml(StringUtils.replace(value, "'", "''"));
	}


	/**
	 * Method to accest the webdav resource
	 */
	public WebdavResource getWebdavResource() {
		return wdResource;
	}


	/**
	 * Method to acces the exchange server
	 */
	public String getExchangeServer() {
		return exchangeServer;
	}


	public boolean isLogged() {
		return isLogged;
	}

	public String getPassword() {
		return password;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isVerbosePrint() {
		// Delegates to the manager's verboseDebug flag.
		return getExtContext().getManager().verboseDebug();
	}


	/**
	 * postContactCleanup - cleans up those contacts
	 * without addresses created by the connector.
	 */
	public void postContactCleanup(Vector ghosts) {
		// A null or empty list returns at once, without pausing or reconnecting.
		if(ghosts == null || ghosts.size() == 0){
			return;
		}else{
			this.verbosePrint("Cleaning up any ghosts that might have been created");
		}

		// Reconnects on a fresh resource before deleting. pauseSynchro blocks at least ten seconds
		// and loops until logon succeeds.
		this.pauseSynchro(10);
		Iterator iter = ghosts.iterator();

		while( iter.hasNext() ){
			String id = null;
			try{
				// A null element throws on toString and is skipped.
				id = iter.next().toString();
			}catch(Exception e){
				continue;
			}
			try{
				this.verbosePrint("\tAttempting to delete: " + id);
				// Each element's string form is used as the path to delete. A failure is logged
				// and the loop moves on to the next id.
				wdResource.deleteMethod(id);
				this.verbosePrint("\tDeleted!");
			}catch(Exception e){
				this.verbosePrintErr("\tError deleting: " + id);
				this.verbosePrintErr("\t\t" + e.toString());
			}
			try {
				// Spaces deletes one second apart. For example, five ids take at least 10 s of
				// pause plus 5 s of sleeps.
				Thread.sleep(1000); // 1 second.
			} catch (InterruptedException e) {
				writeToErr("\tInterrupted execution! "+e.toString());
			}
		}
	}

	/**
	 * @param wdResource The wdResource to set.
	 */
	protected void setWdResource(WebdavResource wdResource) {
		// Replaces the resource without closing the one it held before.
		this.wdResource = wdResource;
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.synchro.ExternalSession#postContactCallback(java.lang.Object)
	 */
	@Override
	public void postContactCallback(Object param) {
		// Anything other than a Vector, null included, is logged with its class name and ignored.
		if (!(param instanceof Vector)) {
			logger.warn("Expected a vector, got a : " + ((param == null) ? "null" : param.getClass().getName()));
			return;
		}

		// Have us do some cleanup
		try {
			postContactCleanup((Vector)param);
		} catch (Exception e) {
			// Cleanup errors are logged and not rethrown, so the caller's post-contact step goes
			// on.
			logger.error("Exception cleaning up ghosts", e);
		}

	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.synchro.ExternalSession#postRDVCallback(java.lang.Object)
	 */
	@Override
	public void postRDVCallback(Object param) {
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.synchro.ExternalSession#postTaskCallback(java.lang.Object)
	 */
	@Override
	public void postTaskCallback(Object param) {
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.synchro.ExternalSession#getExtContext()
	 */
	@Override
	public WebDavExContext getExtContext() {
		// Narrows the inherited context; throws ClassCastException when the context is not a
		// WebDavExContext.
		return (WebDavExContext)super.getExtContext();
	}
}
