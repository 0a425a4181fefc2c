/*
 * Reads items from a folder in a WebDAV store and hands them out one row at a time, each row a
 * Vector of strings. Setters fill in connection, field and filter parameters. open() checks them,
 * parses the comma-separated field list and optional filter, connects with forms or HTTP
 * authentication, then runs a depth-1 PROPFIND on the source folder and keeps each child's
 * permanent URL in an iterator. Each next() walks that iterator, runs a depth-0 PROPFIND per item,
 * reformats dates and multi-valued strings, skips items failing the filters, and returns values in
 * field-list order, or null when nothing is left or the maxLines limit is passed. reset() closes,
 * clears the field list and opens again.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.FrontlineException;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.webdav.lib.BaseProperty;
import org.apache.webdav.lib.ResponseEntity;
import org.apache.webdav.lib.WebdavResource;
import org.apache.webdav.lib.WebdavSession;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExchangeStoreInSource implements InSource
{
	
	private static final Log logger = LogFactory.getLog(ExchangeStoreInSource.class);
	
	String user = null;
	String password = null;
	String server = null;
	String connType = null;
	String connPrefix = null;
	String publicFolderName = null;
	String domain = null;
	String sourceFolder = null;
	String fields = null;
	/**
	 * Upper bound on items taken from the iterator; setMaxLines falls back to Integer.MAX_VALUE on
	 * bad input.
	 */
	int maxLines = Integer.MAX_VALUE;
	/**
	 * Counts every item pulled in retrieveItemProperties, filtered ones included; only reset()
	 * sets it back to 0.
	 */
	int currentLinesProcs = 0;
	boolean isDebug = false;
	/**
	 * Joins the parts of a multi-valued property; open() sets it to "|" when unset or empty.
	 */
	String multiValueSeperator = null;
	/**
	 * Comma-separated clauses of the form "field operator value", parsed by parseFilters.
	 */
	String filter = null;
	
	private static String file = "ExchangeStoreInSource";
	public String getFileName() { return file; }
	
	/**
	 * Property key (namespace URI plus local name) mapped to a value the property must equal,
	 * ignoring case.
	 */
	Hashtable equalsFilter = new Hashtable();
	/**
	 * Property key mapped to text the property must contain, ignoring case.
	 */
	Hashtable likeFilter = new Hashtable();
	/**
	 * Set by parseFilters and never cleared, so reset() keeps filtering.
	 */
	boolean hasFilter = false;
	
	/**
	 * Created by connect(); getStoreListing and each item lookup move it with setPath, so it must
	 * exist before either runs.
	 */
	WebdavResource wdResource = null;
	
	/**
	 * Permanent URLs from getStoreListing; stays null until open() gets that far, which next()
	 * relies on.
	 */
	Iterator resultsIter = null;
	
	/**
	 * Ordered property names asked for in each PROPFIND; a name's position is its column in the
	 * returned row.
	 */
	Vector webdavFields = new Vector();
	
	private static DateFormat gmtDateFormat = null;
	private static DateFormat miriroFormat = null;
	
	static
	{
		// Parses timestamps such as "yyyy-MM-ddTHH:mm:ss.SSSZ", read as GMT.
		gmtDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		gmtDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		
		// this is the format we want for miriRo
		miriroFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		// Both formats use GMT, so the conversion changes only the layout and not the clock time.
		miriroFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

	}
	
	/**
	 * Errors are swallowed, so close() may run after a failed open(); a null wdResource gives a
	 * caught NullPointerException.
	 */
	public void close() throws FrontlineException
	{
		if( isDebug )
		{
			logger.info("[ExchangeStoreInSource.close()]");
		}
		
		try
		{
			wdResource.closeSession();
		}
		catch(Exception e){ }
		
		try
		{
			wdResource.close();
		}
		catch(Exception e){ }
	}

	/**
	 * Returns the next row that passes the filters, or null once the listing is used up or
	 * maxLines is passed.
	 */
	public Vector next() throws FrontlineException
	{
		
		if( isDebug )
		{
			logger.info("[ExchangeStoreInSource.next()] - Retrieving next object");
		}
		
		// resultsIter is only set as the last step of open(), so a missing or failed open() ends
		// up here.
		if( resultsIter == null )
		{
			throw new FrontlineException("[ExchangeStoreInSource.next()] - No results.... Was the open() method successful?");
		}
		
		return this.retrieveItemProperties();
		
	}

	/**
	 * Steps run in a fixed order: check parameters, apply defaults, parse fields and filters,
	 * connect, then list the folder. domain is checked later, in connect(), and only for forms
	 * login.
	 */
	public void open() throws FrontlineException 
	{
		
		if( server == null || "".equals(server) )
		{
			throw new FrontlineException("[ExchangeStoreInSource.open()] - server parameter cannot be null");
		}
		
		if( user == null || "".equals(user) )
		{
			throw new FrontlineException("[ExchangeStoreInSource.open()] - user parameter cannot be null");
		}
		
		if( password == null || "".equals(password) )
		{
			throw new FrontlineException("[ExchangeStoreInSource.open()] - password parameter cannot be null");
		}

		if( sourceFolder == null || "".equals(sourceFolder) )
		{
			throw new FrontlineException("[ExchangeStoreInSource.open()] - sourceFolder parameter cannot be null");
		}
		
		if( publicFolderName == null || "".equals(publicFolderName) )
		{
			if( isDebug )
			{
				logger.info("[ExchangeStoreInSource.open()] - publicFolderName parameter not specified, using \"public\"" );	
			}
			publicFolderName = "public";
		}
		
		if( fields == null || "".equals(fields) )
		{
			throw new FrontlineException("[ExchangeStoreInSource.open()] - fields parameter cannot be null");
		}
		
		// Empty separator falls back to "|".
		if( multiValueSeperator == null || "".equals(multiValueSeperator) )
		{
			multiValueSeperator = "|";
		}

		// parse the fields so we ready for retrieving
		this.parseFields();

		// Without a filter, parseFilters never runs and hasFilter stays false.
		if( filter != null && !"".equals(filter) )
		{
			this.parseFilters();
		}
		
		// get ready for retreival
		connect();

		// list the store
		getStoreListing();
		
	}
	
	/**
	 * Each comma clause is split on spaces into field, operator and value, with the rest of the
	 * tokens joined back by single spaces. For example `urn:x:subject like "big order"` becomes
	 * likeFilter "urn:x:subject" -> "big order". Commas always split clauses, so a value cannot
	 * hold one.
	 */
	private void parseFilters()
	{
		
		if( isDebug )
		{
			logger.info("ExchangeStoreInSource.parseFilters()");
		}
		
		hasFilter = true;
		
		StringTokenizer commaTokens = new StringTokenizer(filter, ",");
		while(commaTokens.hasMoreTokens())
		{
			
			String query = commaTokens.nextToken().trim();
			
			if("".equals(query))
			{
				continue;
			}
			
			if( isDebug )
			{
				logger.info("\tParsing query: " + query);
			}
			
			StringTokenizer spaceTokens = new StringTokenizer(query, " ");
			
			try
			{
				// A clause with fewer than three tokens throws NoSuchElementException here; the
				// catch below drops that clause.
				String field = spaceTokens.nextToken().trim();
				String oper = spaceTokens.nextToken().trim();
				StringBuffer value = new StringBuffer(spaceTokens.nextToken().trim());
				
				// the value could contain white space, get the rest of the tokens and retrieve them 
				while(spaceTokens.hasMoreTokens())
				{
					value.append(" ");
					value.append(spaceTokens.nextToken().trim());
				}
						
				// replace every double quote with a space; quotes are not
				// interpreted, so they are not needed in the filter value
				int index = value.indexOf("\"");
				// Each quote becomes a space, and the final trim removes only the outer ones; a"b
				// becomes "a b".
				while(index > -1)
				{
					value.setCharAt(index, ' ');
					index = value.indexOf("\"");
				}
						
				// Only "==" (exact) and "like" (any case) are used; other operators drop the
				// clause. A repeated field overwrites its earlier value.
				if( "==".equals(oper) )
				{
					if( isDebug )
					{
						logger.info("\t\tAdding equals filter : " + field + " - " + value.toString().trim());
					}
					
					// equals filter
					equalsFilter.put(field, value.toString().trim());
				}
				
				if( "like".equalsIgnoreCase(oper) )
				{
					if( isDebug )
					{
						logger.info("\t\tAdding like filter : " + field + " - " + value.toString().trim());
					}
					
					// like filter
					likeFilter.put(field, value.toString().trim());
				}
				
			}catch(Exception e)
			{
				if( isDebug )
				{
					logger.info("ExchangeStoreInSource.parseFilters() - Error parsing query: " + query + " - " + e.toString());
				}
			}
			
		}
		
	}
	
	/**
	 * Loops over the URL iterator until an item passes every filter, then returns that item's row.
	 * Returns null when the iterator runs out or the line limit is hit.
	 */
	private Vector retrieveItemProperties() throws FrontlineException
	{
		
		Vector rtrn = null;
		
		while( resultsIter.hasNext() )
		{
		
			// The check runs before the increment, so with maxLines 2 items are processed at
			// counts 0, 1 and 2, and the fourth pull returns null.
			if( currentLinesProcs > maxLines )
			{
				return null;
			}
			else
			{
				currentLinesProcs++;
			}
			
			boolean nextItem = false;
			
			// Permanent URLs are absolute, so setPath points the shared resource straight at the
			// item.
			String permURL = (String)resultsIter.next();
			
			if( isDebug )
			{
				logger.info("[ExchangeStoreInSource.retrieveItemProperties()] - RetrieveItemProps - Trying " + permURL);
			}
			
			try
			{
				wdResource.setPath(permURL);
			}
			catch(IOException e)
			{
				throw new FrontlineException("[ExchangeStoreInSource.retrieveItemProperties()] - Exception setting path: " + e.toString());
			}
			
			Enumeration propFindResults = null;
			
			try
			{
				// depth 0: properties of the item itself
				propFindResults = wdResource.propfindMethod(0, webdavFields);
			}
			catch(HttpException e)
			{
				throw new FrontlineException("[ExchangeStoreInSource.retrieveItemProperties()] - HttpException in propFind method: " + e.getReasonCode() + " - " + e.getReason());
			}
			catch(IOException e)
			{
				throw new FrontlineException("[ExchangeStoreInSource.retrieveItemProperties()] - IoException in propFind method: " + e.toString());
			}
			
			// A single item with no response throws and ends the whole read instead of being
			// skipped.
			if( propFindResults == null || !propFindResults.hasMoreElements() )
			{
				throw new FrontlineException("[ExchangeStoreInSource.retrieveItemProperties()] - No results returned for object: " + permURL);
			}
			
			// Only the first response entity is read.
			ResponseEntity respEnt = (ResponseEntity)propFindResults.nextElement();
			
			// Fields missing from the response stay "", so every row has exactly
			// webdavFields.size() entries.
			String[] strResults = new String[webdavFields.size()];
			
			for(int cnt = 0 ; cnt < strResults.length; cnt++)
			{
				strResults[cnt] = "";
			}
			
			Enumeration propEnum = respEnt.getProperties();
			BaseProperty bProp = null;
			while(propEnum.hasMoreElements())
			{

				bProp = (BaseProperty)propEnum.nextElement();
				// The namespace and local name are joined with no separator, e.g. "urn:a:" +
				// "subject" gives "urn:a:subject". Entries in fields and filter must be written
				// the same way.
				String key = bProp.getNamespaceURI() + bProp.getLocalName();
				String value = "";
				
				try
				{
										
					Element ourElement = bProp.getElement();
					
					// An empty element has no first child; the NullPointerException is caught
					// below and value stays "".
					value = ourElement.getFirstChild().getNodeValue();
					
					NamedNodeMap map = ourElement.getAttributes();
					if( map.getLength() > 0 )
					{
						// Only the first attribute is read as the data type marker.
						Node node = map.item(0);
						
						
						// Timestamps are reformatted to dd/MM/yyyy HH:mm:ss; one that fails to
						// parse becomes "".
						if( "dateTime.tz".equalsIgnoreCase(node.getNodeValue()) )
						{
							String msDate = convertMSToMiriro(value);
							value = ( msDate == null ? "" : msDate );
						}
						
						// convert Array to string with separator specified
						if( "mv.string".equalsIgnoreCase(node.getNodeValue()) )
						{
							// Child texts are joined with the separator, e.g. "a" and "b" give
							// "a|b". The separator goes in before a child's text, so a child with
							// no text still adds it: "a", empty, "b" gives "a||b".
							NodeList nodeList = ourElement.getChildNodes();
							StringBuffer buf = new StringBuffer();
							for(int cnt = 0 ; cnt < nodeList.getLength() ; cnt++)
							{
								try
								{
									Node childNode = nodeList.item(cnt);
									if( cnt > 0 )
									{
										buf.append(multiValueSeperator);
									}
									
									buf.append( childNode.getFirstChild().getNodeValue() );
								}
								catch(Exception e){}
							}
							
							value = buf.toString();
						}
					}
					
					if( isDebug )
					{
						logger.info("\t" + key + " - " + value);
					}
					
				}catch(NullPointerException e)
				{
					if( isDebug )
					{
						logger.info("\t" + key + " - null value");
					}
				}
				
				// Filters are tested per property as it arrives, so a filter on a property missing
				// from the response never rejects the item. break stops reading the rest of that
				// item's properties.
				if( hasFilter )
				{
					if( equalsFilter.containsKey(key) )
					{
						if( isDebug )
						{
							logger.info("\tRunning == filter on key: " + key + " - value: " + value);
						}
						
						String filterValue = (String)equalsFilter.get(key);
						
						if ( !value.equalsIgnoreCase( filterValue ) )
						{
							// the values represented by the filter parameter do not match, we skip this item
							if( isDebug )
							{
								logger.info("\t\tFilter doesn't match! This item will be skipped");
							}
							nextItem = true;
							break;
						}
					}
					
					if( likeFilter.containsKey(key) )
					{
						if( isDebug )
						{
							logger.info("\tRunning like filter on key: " + key + " - value: " + value);
						}
						
						String filterValue = (String)likeFilter.get(key);
						// Substring test, e.g. value "Big Order 12" passes filter "order".
						if ( value.toLowerCase().indexOf( filterValue.toLowerCase() ) == -1)
						{
							// the values represented by the filter parameter do not match, we skip this item
							if( isDebug )
							{
								logger.info("\t\tFilter doesn't match! This item will be skipped");
							}
							nextItem = true;
							break;
						}
					}
				}
				
				// Properties the server returns that are not in the field list are dropped here.
				int strArrayindex = webdavFields.indexOf(key);
				if(strArrayindex != -1 )
				{
					strResults[strArrayindex] = value;
				}
				
			} // end while loop
				
			// A rejected item just lets the outer loop fetch the next URL.
			if( nextItem )
			{
				if( isDebug )
				{
					logger.info("\tItem is filtered, going on to next one");
				}
				nextItem = false;
			}
			else
			{
				rtrn = new Vector();
				for(int cnt = 0 ; cnt < strResults.length ; cnt++)
				{
					rtrn.add(strResults[cnt]);
			
				}
				
				if( isDebug )
				{
					logger.info("\tFinished with this item");
				}
				return rtrn;
			}

		} // end of the outer while loop
		
		// Reached only when the iterator is exhausted, so this is null.
		return rtrn;
		
	}
	
	/**
	 * Splits fields on commas and keeps the text before each entry's first space; " a:b extra ,
	 * c:d" gives ["a:b", "c:d"]. It appends without clearing, which is why reset() clears
	 * webdavFields first.
	 */
	private void parseFields() throws FrontlineException
	{
		if( isDebug )
		{
			logger.info("[ExchangeStoreInSource.parseFields()]");
		}
		
		StringTokenizer tokenizer = new StringTokenizer(fields, ",");	
		while(tokenizer.hasMoreTokens())
		{
			String field = tokenizer.nextToken().trim();
			int index = field.indexOf(" "); // find the first occurrence of a space character
			
			if( index >= 0 )
			{
				field = field.substring(0, index);
			}
			
			field = field.trim();
			
			if("".equals(field))
			{
				continue;
			}

			if( isDebug )
			{
				logger.info("\tAdding: \"" + field + "\"");
			}
			
			webdavFields.add(field);
		}
		
		// A list of only blanks or commas leaves nothing to request, so open() fails here.
		if( webdavFields.size() == 0)
		{
			throw new FrontlineException("[ExchangeStoreInSource.parseFields()] - No fields specified");
		}
	}
	
	/**
	 * Builds wdResource for the public folder root and sets connPrefix, which getStoreListing
	 * later uses to build the folder URL.
	 */
	private void connect() throws FrontlineException
	{
		
		// connType "forms" (any case) selects forms based authentication. Any other value,
		// including null, sends the credentials by HTTP authentication.
		if( "forms".equalsIgnoreCase(connType) )
		{
			
			// forms based authentication
			
			// check the domain
			if( domain == null || "".equals(domain) )
			{
				throw new FrontlineException("[ExchangeStoreInSource.connect()] - domain parameter cannot be null");
			}
			
			// validate the prexix
			if( connPrefix == null || "".equals(connPrefix) )
			{
				if( isDebug )
				{
					logger.info("[ExchangeStoreInSource.connect()] - connPrefix parameter not specified, using \"https://\"");
				}
				connPrefix = "https://";
			}
			if( "http://".equals(connPrefix) )
			{
				if( isDebug )
				{
					logger.info("[ExchangeStoreInSource.connect()] - Using \"https://\". Value is forced when using form based authentication");
				}
				connPrefix = "https://";
			}

			// prepare the connection url
			String url = "https://" + server + "/" + publicFolderName;
			
			if( isDebug )
			{
				logger.info("[ExchangeStoreInSource.connect()] - Connecting to url (forms based): " + url);
			}
			
			// Forms login takes the destination URL, domain, host and credentials as a parameter
			// table rather than as credentials.
			Hashtable fbParams = new Hashtable();
			fbParams.put(WebdavSession.FB_DEST_URL, url);
			fbParams.put(WebdavSession.FB_DOMAIN, domain);
			fbParams.put(WebdavSession.FB_HOST, server);
			fbParams.put(WebdavSession.FB_USER, user);
			fbParams.put(WebdavSession.FB_PASSWORD, password);
			
			try
			{
				wdResource = new WebdavResource(url, fbParams);
			}
			catch(IOException ioe)
			{
				throw new FrontlineException("[ExchangeStoreInSource.connect()] - Error connecting to public folder: " + ioe.toString());
			}
			
		}
		else
		{
			// traditional way of connection
			
			// validate the prefix
			if( connPrefix == null || "".equals(connPrefix) )
			{
				if( isDebug )
				{
					logger.info("[ExchangeStoreInSource.connect()] - connPrefix parameter not specified, using \"http://\"");
				}
				// Without forms login the default scheme is plain http.
				connPrefix = "http://";
			}
			
			// prepare the connection url
			String url = connPrefix + server + "/" + publicFolderName;
			// The URL with the user and a masked password, for logging only.
			String dispUrl = connPrefix + user + ":" + "XXXXXX" + "@" + server + "/" + publicFolderName;
			
			if( isDebug )
			{
				logger.info("[ExchangeStoreInSource.connect()] - Connecting to url: " + dispUrl);
			}
			
			try
			{
				wdResource = new WebdavResource(url, new UsernamePasswordCredentials(user, password));
			}
			catch(IOException ioe)
			{
				throw new FrontlineException("[ExchangeStoreInSource.connect()] - Error connecting to public folder: " + ioe.toString());
			}
			
		}
		
		if( isDebug )
		{
			logger.info("[ExchangeStoreInSource.connect()] - Connection successfull");
		}
		
	}
	
	private void getStoreListing() throws FrontlineException
	{

		StringBuffer buf = new StringBuffer();
		buf.append(connPrefix);
		buf.append(server + "/");
		buf.append(publicFolderName);
		// A leading slash in sourceFolder is kept as is, so the URL never gets "//".
		if( sourceFolder.startsWith("/") )
		{
			buf.append(sourceFolder);
		}
		else
		{
			buf.append("/"+sourceFolder);
		}
		
		if( isDebug )
		{
			logger.info("[ExchangeStoreInSource.getStoreListing()] - Accessing URL: " + buf.toString());
		}
		
		try
		{
			wdResource.setPath(buf.toString());
		}
		catch(HttpException e)
		{
			throw new FrontlineException("[ExchangeStoreInSource.getStoreListing()] - setPath() returned HTTP Error Code: " + e.getReasonCode() + " - " + e.getReason());
		}
		catch(IOException e)
		{
			throw new FrontlineException("[ExchangeStoreInSource.getStoreListing()] - setPath() returned Exception: " + e.toString());
		}
		
		Vector props = new Vector();
		// Only the permanent URL is needed here; item properties are fetched one by one in next().
		props.addElement("http://schemas.microsoft.com/exchange/permanenturl");
		
		Enumeration results = null;
		
		try
		{
			// depth 1: the folder and its direct children
			results = wdResource.propfindMethod(1, props);
		}
		catch(HttpException e)
		{
			throw new FrontlineException("[ExchangeStoreInSource.getStoreListing()] - propfindMethod() returned HTTP Error Code: " + e.getReasonCode() + " - " + e.getReason());
		}
		catch(IOException e)
		{
			throw new FrontlineException("[ExchangeStoreInSource.getStoreListing()] - propfindMethod() returned Exception: " + e.toString());
		}
		
		Vector permURLs = new Vector();
		
		while( results.hasMoreElements() )
		{
			ResponseEntity response = (ResponseEntity)results.nextElement();
			if( isDebug )
			{
				logger.info("[ExchangeStoreInSource.next()] - Next item: " + response.getHref());
			}
			
			// Entries whose href ends in "/" are treated as folders and skipped.
			if( response.getHref().endsWith("/") )
			{
				continue;
			}
			
			Enumeration propEnum = response.getProperties();
			BaseProperty bProp = null;
			String permURL = null;
			// The last property whose text can be read sets permURL; a property with no text
			// leaves the earlier value.
			while(propEnum.hasMoreElements())
			{
					
				bProp = (BaseProperty)propEnum.nextElement();
						
				try
				{
					permURL = bProp.getElement().getFirstChild().getNodeValue();
						
				}catch(NullPointerException e)
				{
					
				}
			}
			
			if( permURL != null )
			{
				permURLs.add(permURL);
			}
			else
			{
				if( isDebug )
				{
					logger.info("[ExchangeStoreInSource.next()] - Could not retrieve permanent URL for item: " + response.getHref());
				}
			}
			
		}
		
		// Set last, so next() works only after the whole listing has succeeded.
		resultsIter = permURLs.iterator();
		
	}

	/**
	 * The equals and like maps are not cleared; reopening puts the same keys again.
	 */
	public void reset() throws FrontlineException
	{
		this.close();
		currentLinesProcs = 0;
		webdavFields.clear();
		this.open();
	}

	public void setConnPrefix(String connPrefix) {
		this.connPrefix = connPrefix == null ? null : connPrefix.trim();
	}

	public void setConnType(String connType) {
		this.connType = connType == null ? null : connType.trim();
	}

	public void setDomain(String domain) {
		this.domain = domain == null ? null : domain.trim();
	}

	public void setSourceFolder(String sourceFolder) {
		this.sourceFolder = sourceFolder == null ? null : sourceFolder.trim();
	}

	/**
	 * Like the other connection setters, the password is trimmed, so leading and trailing spaces
	 * are lost.
	 */
	public void setPassword(String password) {
		this.password = password == null ? null : password.trim();
	}

	public void setPublicFolderName(String publicFolderName) {
		this.publicFolderName = publicFolderName == null ? null : publicFolderName.trim();
	}

	public void setServer(String server) {
		this.server = server == null ? null : server.trim();
	}

	public void setUser(String user) {
		this.user = user == null ? null : user.trim();
	}

	public void setFields(String fields) {
		this.fields = fields == null ? null : fields.trim();
	}
	
	// unused methods
	public void setDelimiter(String pDelimiter) throws FrontlineException
	{
	}
	
	public void setEncoding(String newEncoding)
	{
		
	}
	public void setFile(String pFileName) throws FrontlineException
	{
		
	}
	public void setHeader(String pHeader)
	{
	}
	public void setSeparator(String pSeparator) throws FrontlineException
	{
		
	}
	
	public void setDebug(String debug)
	{
		if( debug == null )
		{
			return;
		}
		
		// Only "true", in any case, turns debug on; any other text turns it off.
		this.isDebug = Boolean.valueOf(debug).booleanValue();
	}

	/**
	 * null or non-numeric text leaves no limit.
	 */
	public void setMaxLines(String maxLines) {
		try
		{
			this.maxLines = Integer.valueOf(maxLines).intValue();
		}catch(Exception e)
		{
			this.maxLines =  Integer.MAX_VALUE;
		}
	}

	/**
	 * Stored untrimmed, so a separator made of spaces is kept; only null or "" fall back to "|" in
	 * open().
	 */
	public void setMultiValueSeperator(String multiValueSeperator) {
		this.multiValueSeperator = multiValueSeperator;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}
	
	/**
	 * Returns null for empty or unparseable input; the caller turns that into "".
	 */
	private String convertMSToMiriro(String toConv)
	{
		if( toConv == null || toConv.equals("") )
		{
			return null;
		}
		
		try
		{
			Date gmtFormat = gmtDateFormat.parse(toConv);
			return miriroFormat.format(gmtFormat);
		}
		catch(ParseException pe)
		{
			return null;
		}
	}

}
