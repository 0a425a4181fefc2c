/*
 * Opens mail connections: getSmtpSession only builds a Session for sending, while the POP3 and
 * IMAP getters share connect, which opens a store on a fresh session and returns it already
 * connected; the IMAP getters then pass it through checkFolder. The caller owns every returned
 * store and must close it, except when checkFolder throws, in which case the store is already
 * closed.
 */
package com.miriro.frontline.helper;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Folder;
import javax.mail.FolderNotFoundException;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens the mail connections of the application: SMTP sessions for sending, and connected POP3 or
 * IMAP stores, plain or over SSL, for reading mailboxes.
 */
public class MailBoxHelper {
	private static final Log logger = LogFactory.getLog(MailBoxHelper.class);

	/**
	 * Smtp Server Type
	 * SSLTLS : Try to use Secure Transport Layer Security connection
	 * NONE : Don't try to apply Secure Transport Layer Security connection
	 */
	public enum SmtpServerType {
		SSLTLS,
		NONE
	}

	/**
	 * Builds a session on the given SMTP server. With a non-empty login the session authenticates
	 * with login and password; with type SSLTLS it asks the server for STARTTLS. A null type counts
	 * as NONE.
	 */
	public static Session getSmtpSession(String server, final String login, final String password, SmtpServerType type) {
		// A new Properties object is built on every call and handed to Session.getInstance, so
		// sessions for different servers or logins never share settings.
		Properties props = new Properties();
		props.put("mail.transport.protocol", "smtp");
		if (server != null)
			props.put("mail.smtp.host", server);
		if (type == SmtpServerType.SSLTLS)
			props.put("mail.smtp.starttls.enable", "true");
		Authenticator authenticator = null;
		// A null or empty login leaves the authenticator null and mail.smtp.auth unset, so the
		// session sends without authenticating.
		if (StringUtils.isNotEmpty(login)) {
			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.user", login);
			authenticator = new Authenticator() {
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(login, password == null ? "" : password);
				}
			};
		}
		logger.debug("SMTP session on " + server + " [" + type + "]");
		return Session.getInstance(props, authenticator);
	}

	public static Store getPop3Store(String server, String login, String password) throws MessagingException {
		return connect("pop3", server, login, password);
	}

	public static Store getPop3SecuredStore(String server, String login, String password) throws MessagingException {
		return connect("pop3s", server, login, password);
	}

	/**
	 * The store is returned connected, once the named folder is found in it.
	 */
	public static Store getImapStore(String server, String login, String password, String folder) throws MessagingException {
		return checkFolder(connect("imap", server, login, password), folder);
	}

	public static Store getImapSecuredStore(String server, String login, String password, String folder) throws MessagingException {
		return checkFolder(connect("imaps", server, login, password), folder);
	}

	private static Store connect(String protocol, String server, String login, String password) throws MessagingException {
		// Empty properties are enough because the server, login and password go straight to
		// store.connect; the protocol name alone selects plain or SSL, e.g. "pop3s" or "imaps".
		Session session = Session.getInstance(new Properties(), null);
		Store store = session.getStore(protocol);
		store.connect(server, login, password);
		return store;
	}

	/**
	 * A null folder name skips the check and the store comes back as connected. When the folder is
	 * missing the store is closed before throwing, so no open connection is left behind with the
	 * exception.
	 */
	private static Store checkFolder(Store store, String folderName) throws MessagingException {
		if (folderName != null) {
			Folder folder = store.getFolder(folderName);
			if (!folder.exists()) {
				store.close();
				throw new FolderNotFoundException(folder, "folder " + folderName + " not found");
			}
		}
		return store;
	}
}
