// Stand-in for org.restlet.data.Status (Restlet, not served by Maven Central): the status of a call,
// an HTTP status code or, from 1000 on, a connector error (the server could not be reached).
package org.restlet.data;

public final class Status {

	public static final Status SERVER_ERROR_SERVICE_UNAVAILABLE = new Status(503, "Service Unavailable");
	public static final Status CONNECTOR_ERROR_CONNECTION = new Status(1000, "Connection error");

	private final int code;
	private final String description;

	public Status(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public boolean isSuccess() {
		return code >= 200 && code < 300;
	}

	public boolean isClientError() {
		return code >= 400 && code < 500;
	}

	public boolean isServerError() {
		return code >= 500 && code < 600;
	}

	public boolean isConnectorError() {
		return code >= 1000 && code < 1100;
	}

	public boolean isError() {
		return isClientError() || isServerError() || isConnectorError();
	}

	public boolean equals(Object o) {
		return o instanceof Status && ((Status) o).code == code;
	}

	public int hashCode() {
		return code;
	}

	public String toString() {
		return code + (description == null ? "" : " (" + description + ")");
	}
}
