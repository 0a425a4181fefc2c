// Stand-in for org.restlet.ext.json.JsonRepresentation (Restlet JSON extension, not served by Maven
// Central): JSON text as a representation, read back with org.json.
package org.restlet.ext.json;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.restlet.data.MediaType;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;

public class JsonRepresentation extends StringRepresentation {

	public JsonRepresentation(String jsonText) {
		super(jsonText, MediaType.APPLICATION_JSON);
	}

	/**
	 * Reads the whole of the given representation (typically a response entity).
	 */
	public JsonRepresentation(Representation representation) throws IOException {
		// Restlet instead wraps the given representation, keeping its media type, and reads it
		// only when asked.
		this(representation.getText());
	}

	public JSONObject getJsonObject() throws JSONException {
		String text = getText();
		return text == null ? null : new JSONObject(text);
	}
}
