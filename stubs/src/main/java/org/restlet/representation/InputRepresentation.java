// Stand-in for org.restlet.representation.InputRepresentation (Restlet, not served by Maven
// Central): content given as an input stream, read once.
package org.restlet.representation;

import java.io.IOException;
import java.io.InputStream;

import org.restlet.data.MediaType;

public class InputRepresentation extends Representation {

	private InputStream stream;

	public InputRepresentation(InputStream stream, MediaType mediaType) {
		super(mediaType);
		this.stream = stream;
	}

	public InputStream getStream() throws IOException {
		InputStream result = stream;
		stream = null;
		setAvailable(false);
		return result;
	}

	public long getAvailableSize() {
		try {
			// Uses stream.available(), which can be 0 while data remains; Restlet reports the
			// declared size, -1 (unknown) unless set.
			return stream == null ? 0 : stream.available();
		} catch (IOException e) {
			return -1;
		}
	}

	public void release() {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// already unusable
			}
			stream = null;
		}
		super.release();
	}
}
