// Stand-in for org.restlet.Response (Restlet, not served by Maven Central): the answer to a call made
// by a ClientResource, its status and its content (held in memory).
package org.restlet;

import java.io.IOException;

import org.restlet.data.Status;
import org.restlet.representation.Representation;

public class Response {

	private final Status status;
	private final Representation entity;
	private String entityText;
	private boolean entityTextRead;

	/**
	 * Restlet builds a Response from its Request; this stub takes the status and entity directly
	 * instead.
	 */
	public Response(Status status, Representation entity) {
		this.status = status;
		this.entity = entity;
	}

	public Status getStatus() {
		return status;
	}

	public Representation getEntity() {
		return entity;
	}

	/**
	 * The content as text; read once and kept, so later calls give the same text. Null when there
	 * is no content or it cannot be read.
	 */
	public String getEntityAsText() {
		if (!entityTextRead) {
			entityTextRead = true;
			try {
				entityText = entity == null ? null : entity.getText();
			} catch (IOException e) {
				entityText = null;
			}
		}
		return entityText;
	}

	public String toString() {
		return "Response " + status;
	}
}
