package com.miriro.frontline.services.cti.impl.algoria;

/**
 * This class represents an Algoria application configuration
 *
 */
public class AlgoriaApplication {

	/**
	 * Until set, port and pollInterval are 0 and uri and superUserName are null.
	 */
	private int port;

	private String uri;

	private int pollInterval;

	private String superUserName;
	
	/**
	 * Returns the port.
	 * @return int
	 */
	public int getPort() {
		return port;
	}
	
	/**
	 * Sets the port.
	 * @param port The port to set
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * Returns the uri of the Algoria CTI Web Service
	 * @return String
	 */
	public String getUri() {
		return uri;
	}
	
	/**
	 * Sets the uri of the Algoria CTI Web Service.
	 * @param uri The uri to set
	 */
	public void setUri(String uri) {
		this.uri = uri;
	}

	/**
	 * Returns the poll interval.
	 * @return int
	 */
	public int getPollInterval() {
		return pollInterval;
	}
	
	/**
	 * Sets the poll interval.
	 * @param pollInterval The interval to set
	 */
	public void setPollInterval(int pollInterval) {
		this.pollInterval = pollInterval;
	}
	
	/**
	 * Returns the superuser name.
	 * @return String
	 */
	public String getSuperuserName() {
		return superUserName;
	}

	/**
	 * Sets the superuser name.
	 * @param superUserName The superuser name
	 */
	public void setSuperuserName(String superUserName) {
		this.superUserName = superUserName;
	}
	
    /**
     * Unset fields appear as "null" or 0 in this output; no field is validated.
     */
    @Override
    public String toString(){
		StringBuffer toDisplay = new StringBuffer();
		toDisplay.append("TCP port number : ").append(this.getPort()).append("\n");
		toDisplay.append("URI of the Algoria CTI Web Service : ").append(this.getUri()).append("\n");
		toDisplay.append("poll interval : ").append(this.getPollInterval()).append("\n");
		toDisplay.append("super user name : ").append(this.getSuperuserName()).append("\n");
		return toDisplay.toString();
	}
	
}
