// Stand-in for org.restlet.representation.StringRepresentation (Restlet, not served by Maven
// Central): content given as text (text/plain unless told otherwise), encoded with its charset.
package org.restlet.representation;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.restlet.data.MediaType;

public class StringRepresentation extends Representation {

	private String text;

	public StringRepresentation(CharSequence text) {
		this(text, MediaType.TEXT_PLAIN);
	}

	public StringRepresentation(CharSequence text, MediaType mediaType) {
		super(mediaType);
		this.text = text == null ? null : text.toString();
	}

	public InputStream getStream() {
		return text == null ? null : new ByteArrayInputStream(text.getBytes(getCharset()));
	}

	public String getText() {
		return text;
	}

	public long getAvailableSize() {
		return text == null ? 0 : text.getBytes(getCharset()).length;
	}

	public void release() {
		text = null;
		super.release();
	}
}
