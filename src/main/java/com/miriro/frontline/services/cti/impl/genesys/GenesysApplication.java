/*
 * Mutable settings holder for a Genesys application connection: host, port, application name,
 * application manager user and password, heartbeat period and timeout. The fields are plain
 * get/set pairs with no checks, so each value holds whatever was last set (null or 0 until then),
 * and toString prints them all with the password masked.
 */
package com.miriro.frontline.services.cti.impl.genesys;

public class GenesysApplication {
		
	private String hostName;

	private int portNumber;
	
	private String applicationName;
	
	private String amUser;
	
	private String amPwd;
	
	private int heartbeatPeriod;
	
	private int timeout;
	


	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public int getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(int portNumber) {
		this.portNumber = portNumber;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getAmUser() {
		return amUser;
	}

	public void setAmUser(String amUser) {
		this.amUser = amUser;
	}

	public String getAmPwd() {
		return amPwd;
	}

	public void setAmPwd(String amPwd) {
		this.amPwd = amPwd;
	}

	public int getHeartbeatPeriod() {
		return heartbeatPeriod;
	}

	public void setHeartbeatPeriod(int heartbeatPeriod) {
		this.heartbeatPeriod = heartbeatPeriod;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Builds one "label : value" line per field, each ending in a newline, with the fields in
	 * declaration order.
	 */
	@Override
	public String toString() {
		
		// String writing
		StringBuffer toDisplay = new StringBuffer();
		toDisplay.append("host name : ").append(this.getHostName()).append("\n");
		toDisplay.append("port number : ").append(this.getPortNumber()).append("\n");
		toDisplay.append("application name : ").append(this.getApplicationName()).append("\n");
		toDisplay.append("application manager use name : ").append(this.getAmUser()).append("\n");
		// A password that is set prints as "********" whatever its length; an unset one goes
		// through append(String) as null and prints as "null".
		toDisplay.append("application manager password : ").append(this.getAmPwd() == null ? null : "********").append("\n");
		toDisplay.append("heart beat : ").append(this.getHeartbeatPeriod()).append("\n");
		toDisplay.append("timeout : ").append(this.getTimeout()).append("\n");
		
		return toDisplay.toString();
		
	}

}
