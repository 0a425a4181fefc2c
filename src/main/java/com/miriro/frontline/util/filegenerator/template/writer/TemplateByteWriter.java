/*
 * Sends template output to an OutputStream: null blocs are skipped, byte arrays are written
 * unchanged and any other object as the UTF-8 bytes of its toString; flush and close go straight
 * to the stream.
 */
package com.miriro.frontline.util.filegenerator.template.writer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the blocs of a template as bytes: byte[] blocs as they are, text blocs in UTF-8 like the
 * text copies.
 */
public class TemplateByteWriter implements TemplateWriter {
	private OutputStream out;

	public TemplateByteWriter(OutputStream out) {
		this.out = out;
	}

	public void append(Object o) throws IOException {
		if (o == null) {
			return;
		}
		if (o instanceof byte[]) {
			out.write((byte[]) o);
		} else {
			out.write(o.toString().getBytes("UTF-8"));
		}
	}

	public void flush() throws IOException {
		out.flush();
	}

	public void close() throws IOException {
		out.close();
	}
}
