// Stand-in for org.apache.webdav.lib.ResponseEntity of the Exchange WebDAV client library (the project's
// modified build of the Jakarta WebDAV client, which cannot be had here): one <response> of a
// multistatus answer (PROPFIND, SEARCH), the href of a resource and the properties found on it.
package org.apache.webdav.lib;

import java.util.Enumeration;
import java.util.Vector;

public class ResponseEntity {

	private final String href;
	private final Vector properties;

	ResponseEntity(String href, Vector properties) {
		this.href = href;
		this.properties = properties;
	}

	public String getHref() {
		return href;
	}

	/**
	 * @return the BaseProperty of each property the resource has among those asked for.
	 */
	public Enumeration getProperties() {
		return properties.elements();
	}
}
