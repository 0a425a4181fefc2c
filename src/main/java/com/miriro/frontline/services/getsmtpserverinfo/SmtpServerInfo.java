/*
 * Built by the given JSONUtils from the hub's JSON text. The class has no setters and no public
 * constructor arguments, so its fields are set only through that mapping.
 */
package com.miriro.frontline.services.getsmtpserverinfo;

import com.miriro.frontline.JSONUtils;

/**
 * SMTP server the hub hands out for mass mailings, read from the hub's JSON answer
 * {"server": host, "token": login token, "protocol": "SSL/TLS" or other}.
 */
public class SmtpServerInfo {

	private String server;
	private String token;
	private String protocol;

	public static SmtpServerInfo fromJSON(JSONUtils jsonutils, String jsonstr) {
		// jsonutils must not be null; the call is made on it directly.
		return jsonutils.fromJSON(jsonstr, SmtpServerInfo.class);
	}

	public String getServer() {
		return server;
	}

	public String getToken() {
		return token;
	}

	public String getProtocol() {
		return protocol;
	}
}
