// Stand-in for org.apache.webdav.lib.WebdavSession of the Exchange WebDAV client library (the project's
// modified build of the Jakarta WebDAV client, which cannot be had here): the session part of a
// resource, with the keys of the forms-based authentication parameters that build took.
package org.apache.webdav.lib;

import java.util.Hashtable;

import org.apache.commons.httpclient.Credentials;

public abstract class WebdavSession {

	/** Forms-based authentication: the URL to reach once logged on. */
	public static final String FB_DEST_URL = "fb.destUrl";
	/** Forms-based authentication: the Windows domain of the user. */
	public static final String FB_DOMAIN = "fb.domain";
	/** Forms-based authentication: the host serving the logon form. */
	public static final String FB_HOST = "fb.host";
	/** Forms-based authentication: the user name. */
	public static final String FB_USER = "fb.user";
	/** Forms-based authentication: the password. */
	public static final String FB_PASSWORD = "fb.password";

	protected Credentials credentials;
	protected Hashtable formsParams;
	protected boolean sessionOpen;

	/**
	 * Ends the session with the server; the next request opens a new one.
	 */
	public void closeSession() {
		sessionOpen = false;
	}
}
