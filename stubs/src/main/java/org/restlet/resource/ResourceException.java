// Stand-in for org.restlet.resource.ResourceException (Restlet, not served by Maven Central): thrown
// by a ClientResource call whose status is an error (HTTP 4xx/5xx or server unreachable).
package org.restlet.resource;

import org.restlet.data.Status;

public class ResourceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final Status status;

	public ResourceException(Status status, Throwable cause) {
		super(status.toString(), cause);
		this.status = status;
	}

	public Status getStatus() {
		return status;
	}
}
