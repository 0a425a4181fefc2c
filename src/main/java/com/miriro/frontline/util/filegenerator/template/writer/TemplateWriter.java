/*
 * Output sink for rendered template pieces that accepts any object and can be flushed and closed.
 */
package com.miriro.frontline.util.filegenerator.template.writer;

import java.io.IOException;

public interface TemplateWriter {
	 void append(Object o) throws IOException;
	 
	 void flush() throws IOException;
	 void close() throws IOException;
}
