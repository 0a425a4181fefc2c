/*
 * Sends template output to a Writer: null blocs are skipped, other objects are written as their
 * toString, and flush and close are passed through.
 */
package com.miriro.frontline.util.filegenerator.template.writer;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes the blocs of a template as text. A byte[] bloc (byte copy) is decoded with the platform
 * charset, the one of the writers this class is given.
 */
public class TemplateTextWriter implements TemplateWriter {
	private Writer out;

	public TemplateTextWriter(Writer out) {
		this.out = out;
	}

	public void append(Object o) throws IOException {
		if (o == null) {
			return;
		}
		if (o instanceof byte[]) {
			// Bytes encoded in UTF-8 come back intact only when the platform charset is UTF-8 as
			// well.
			out.write(new String((byte[]) o));
		} else {
			out.write(o.toString());
		}
	}

	public void flush() throws IOException {
		out.flush();
	}

	public void close() throws IOException {
		out.close();
	}
}
