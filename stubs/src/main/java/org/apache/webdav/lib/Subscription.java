// Stand-in for org.apache.webdav.lib.Subscription of the Exchange WebDAV client library (the project's
// modified build of the Jakarta WebDAV client, which cannot be had here): the answer to a SUBSCRIBE,
// carrying the id the server gave the subscription; the in-memory server keeps it until it expires.
package org.apache.webdav.lib;

public class Subscription {

	private final int id;
	private final String path;
	private final String type;
	private final String callback;
	private final int depth;
	private final int lifetime;
	private long expires;

	/**
	 * @param lifetime seconds the subscription lasts, 0 or less for no end.
	 */
	Subscription(int id, String path, String type, String callback, int depth, int lifetime) {
		this.id = id;
		this.path = path;
		this.type = type;
		this.callback = callback;
		this.depth = depth;
		this.lifetime = lifetime;
		renew();
	}

	public int getId() {
		return id;
	}

	String getPath() {
		return path;
	}

	long getExpires() {
		return expires;
	}

	/** Starts the lifetime again. */
	void renew() {
		expires = (lifetime <= 0) ? Long.MAX_VALUE : System.currentTimeMillis() + lifetime * 1000L;
	}

	public String toString() {
		return "Subscription " + id + " (" + type + ", depth " + depth + ") on " + path + " -> " + callback;
	}
}
