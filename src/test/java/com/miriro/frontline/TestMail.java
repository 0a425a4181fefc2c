/*
 * Starts a GreenMail server inside the JVM on a random loopback address and points the shared test
 * context's mail parameters at it. It records each parameter's first value so that stop() can put
 * them all back. mailbox() adds a user whose login is also its password and sets the incoming-mail
 * parameters under a prefix. message() builds a mail to deliver, and text() reads a received one
 * back as text.
 */
package com.miriro.frontline;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * GreenMail in the test's JVM, as the mail server the base's options name (README): SMTP on 25, POP3 on 110 and IMAP
 * on 143, the ports the code's connections take, of a loopback address of its own (127.x.y.z, so that a server
 * run from the README on 127.0.0.1 or another test run is left alone). The context parameters set here
 * (OutMailServer, OutMailServerForMassMailing, those of parameter()) are put back by stop().
 */
public final class TestMail {

	public final GreenMail server;
	public final String host;
	private final Map<String, String> former = new LinkedHashMap<String, String>();

	public TestMail() throws Exception {
		Random random = new Random();
		host = "127." + (1 + random.nextInt(250)) + "." + random.nextInt(250) + "." + (1 + random.nextInt(250));
		server = new GreenMail(new ServerSetup[] { new ServerSetup(25, host, ServerSetup.PROTOCOL_SMTP),
				new ServerSetup(110, host, ServerSetup.PROTOCOL_POP3), new ServerSetup(143, host, ServerSetup.PROTOCOL_IMAP) });
		server.start();
		parameter("OutMailServer", host);
		parameter("OutMailServerForMassMailing", host);
	}

	/** A context parameter, put back by stop(). */
	public void parameter(String name, String value) throws Exception {
		// Only the first value of a name is kept, so after several calls stop() still restores the
		// value from before the first.
		if (!former.containsKey(name)) former.put(name, TestContexts.get().getContextParameter(name));
		TestContexts.get().setContextParameter(name, value);
	}

	/** The mailbox settings <prefix>InMail* (e.g. "Interaction." or "") of a user of the server. */
	public GreenMailUser mailbox(String prefix, String protocol, String login) throws Exception {
		// The address is login@localhost whatever host is, and the password is the login.
		GreenMailUser user = server.setUser(login + "@localhost", login, login);
		// With prefix "Interaction." the names are Interaction.InMailProtocol,
		// Interaction.InMailServer and so on; with "" they are InMailProtocol and the rest.
		parameter(prefix + "InMailProtocol", protocol);
		parameter(prefix + "InMailServer", host);
		parameter(prefix + "InMailLogin", login);
		parameter(prefix + "InMailPassword", login);
		parameter(prefix + "InMailAddress", login + "@localhost");
		return user;
	}

	/** A mail as a mail client sends it (javax.mail 1.4's calls). */
	public static MimeMessage message(String from, String subject, String content, String type) throws Exception {
		// A session from empty properties is enough to build the message, which is not sent here;
		// saveChanges() then writes the headers derived from it, such as Content-Type and
		// Message-ID.
		MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
		message.setFrom(new InternetAddress(from));
		message.setSubject(subject);
		message.setSentDate(new Date());
		message.setContent(content, type);
		message.saveChanges();
		return message;
	}

	/** The text of a mail or of a part, its parts' texts one after the other, decoded. */
	public static String text(Part part) throws Exception {
		Object content = part.getContent();
		// A single part gives its content as text; a multipart recurses, each part followed by a
		// newline, so parts "a" and "b" give "a\nb\n".
		if (!(content instanceof Multipart)) return String.valueOf(content);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < ((Multipart)content).getCount(); i++) text.append(text(((Multipart)content).getBodyPart(i))).append('\n');
		return text.toString();
	}

	public void stop() throws Exception {
		server.stop();
		// Restored after the server stops, in the order the names were first set.
		for (Map.Entry<String, String> parameter : former.entrySet()) TestContexts.get().setContextParameter(parameter.getKey(), parameter.getValue());
	}
}
