// Stand-in for org.restlet.representation.Representation (Restlet, not served by Maven Central): the
// content of a request or response, read as a stream or as text, with its media type and charset.
package org.restlet.representation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.restlet.data.CharacterSet;
import org.restlet.data.MediaType;

public abstract class Representation {

	private MediaType mediaType;
	private CharacterSet characterSet;
	private boolean available = true;

	protected Representation(MediaType mediaType) {
		this.mediaType = mediaType;
	}

	/**
	 * The content; a stream representation can be read once only.
	 */
	public abstract InputStream getStream() throws IOException;

	/**
	 * Number of bytes that can be read, -1 when unknown.
	 */
	public abstract long getAvailableSize();

	/**
	 * The content decoded with the representation's charset (UTF-8 when none is set).
	 */
	public String getText() throws IOException {
		InputStream in = getStream();
		if (in == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
		in.close();
		return new String(out.toByteArray(), getCharset());
	}

	public boolean isAvailable() {
		return available && getAvailableSize() != 0;
	}

	protected void setAvailable(boolean available) {
		this.available = available;
	}

	public void release() {
		setAvailable(false);
	}

	public MediaType getMediaType() {
		return mediaType;
	}

	public void setMediaType(MediaType mediaType) {
		this.mediaType = mediaType;
	}

	public CharacterSet getCharacterSet() {
		return characterSet;
	}

	public void setCharacterSet(CharacterSet characterSet) {
		this.characterSet = characterSet;
	}

	protected Charset getCharset() {
		return characterSet == null ? Charset.forName("UTF-8") : characterSet.toCharset();
	}
}
