// Stand-in for org.restlet.data.MediaType (Restlet, not served by Maven Central): the media type of
// a representation, as sent in and read from the HTTP Content-Type header.
package org.restlet.data;

public final class MediaType {

	public static final MediaType APPLICATION_JSON = new MediaType("application/json");
	public static final MediaType APPLICATION_OCTET_STREAM = new MediaType("application/octet-stream");
	public static final MediaType APPLICATION_WWW_FORM = new MediaType("application/x-www-form-urlencoded");
	public static final MediaType TEXT_PLAIN = new MediaType("text/plain");

	private final String name;

	public MediaType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
