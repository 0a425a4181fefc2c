/*
 * Wraps a named byte array and its MIME type as a javax.activation DataSource, so mail code can
 * hand it to a DataHandler. Each read gets a fresh stream over the same bytes, and any attempt to
 * write fails with an IOException.
 */
package com.miriro.frontline;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * One file attached to a mail: its name, its content and its MIME type. As a read-only DataSource
 * it can be handed to a DataHandler to build a mail part.
 */
public class FlMailAttachment implements DataSource {

	private final String name;

	private final byte[] content;

	private final String contentType;

	public FlMailAttachment(String name, byte[] content, String contentType) {
		this.name = name;
		// A null content becomes an empty array, so getInputStream yields an empty stream instead
		// of failing inside ByteArrayInputStream.
		this.content = (content == null) ? new byte[0] : content;
		this.contentType = contentType;
	}

	/**
	 * A missing type is given as the generic binary type.
	 */
	public String getContentType() {
		return (contentType == null) ? "application/octet-stream" : contentType;
	}

	/**
	 * Each call returns a new stream over the whole content.
	 */
	public InputStream getInputStream() throws IOException {
		return new ByteArrayInputStream(content);
	}

	public String getName() {
		return name;
	}

	public OutputStream getOutputStream() throws IOException {
		throw new IOException("FlMailAttachment " + name + " is read-only");
	}
}
