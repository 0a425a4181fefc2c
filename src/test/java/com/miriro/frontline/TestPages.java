/*
 * Gives tag tests a JSP PageContext with no container. page() builds a Page over a request, over a
 * response whose status and headers land in sent, and over a stack of in-memory writers. render()
 * drives a tag through the container's calls and pushes a body writer when the tag buffers its
 * body. Attributes live in page, request or session scope, and forward() and include() only record
 * their paths. The concrete Page class is generated once with javassist and shared by every page.
 */
package com.miriro.frontline;

import java.io.ByteArrayOutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javassist.ClassClassPath;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtNewConstructor;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * JSP pages for the tests of the tags: a PageContext over a request of TestRequests (its session, and a
 * response whose headers go into sent), whose JspWriter keeps the text, and render() that runs a tag as a
 * container does. javax.el (the container's) is not on the classpath, so Page can't name getELContext():
 * its concrete class is made at run time with javassist, that method left out (no tag calls it).
 */
public final class TestPages {

	/** A tag's body: the text and the tags the page renders between the tag's start and end. */
	public interface Body {
		/**
		 * Runs once per pass of the tag's body; text it writes through the page's getOut() goes
		 * into the body writer when the tag buffers.
		 */
		void render() throws Exception;
	}

	/**
	 * Generated once, under the lock of page(), and reused by every later page.
	 */
	private static Class<?> pageClass;

	private TestPages() {
	}

	/** A page of a request of the session with the parameters name1, value1... */
	public static Page page(HttpSession session, String... nameValues) throws Exception {
		return page(TestRequests.request(session, nameValues));
	}

	public static synchronized Page page(HttpServletRequest request) throws Exception {
		if (pageClass == null) {
			// true appends the system class path; Page's own path is put in front so the classes
			// of its loader are found too.
			ClassPool pool = new ClassPool(true);
			pool.insertClassPath(new ClassClassPath(Page.class));
			CtClass concrete = pool.makeClass(Page.class.getName() + "Impl", pool.get(Page.class.getName()));
			// A public no-argument constructor, which getConstructor().newInstance() below needs.
			concrete.addConstructor(CtNewConstructor.defaultConstructor(concrete));
			// Defined with Page as its neighbour, in Page's loader and package; getELContext stays
			// abstract, so a tag that calls it gets AbstractMethodError.
			pageClass = concrete.toClass(Page.class);
		}
		Page page = (Page)pageClass.getConstructor().newInstance();
		page.request = request;
		page.response = TestRequests.response(new ByteArrayOutputStream(), page.sent);
		// The bottom writer, with no enclosing writer, holds the page's own text; body writers are
		// pushed above it.
		page.writers.push(new Out(null));
		return page;
	}

	public abstract static class Page extends PageContext {
		private HttpServletRequest request;
		private HttpServletResponse response;
		private final Map<String, Object> attributes = new HashMap<String, Object>();
		private final Deque<Out> writers = new ArrayDeque<Out>();
		/** The status, content type and headers the page's response was given. */
		public final Map<String, Object> sent = new HashMap<String, Object>();
		/** The paths the page included, in order. */
		public final List<String> included = new ArrayList<String>();

		/** The text written so far. */
		public String text() {
			// getLast is the bottom of the stack, as push adds at the front, so this is the page's
			// text even while a body writer is pushed.
			return writers.getLast().getString();
		}

		/** Runs the tag as a container does (a body of null is an empty tag); returns what doEndTag returns. */
		public int render(Tag tag, Tag parent, Body body) throws Exception {
			tag.setPageContext(this);
			tag.setParent(parent);
			int start = tag.doStartTag();
			if (start != Tag.SKIP_BODY && body != null) {
				// Only a BodyTag returning EVAL_BODY_BUFFERED gets a body writer; with
				// EVAL_BODY_INCLUDE the body writes straight into the current writer.
				boolean buffered = tag instanceof BodyTag && start != Tag.EVAL_BODY_INCLUDE;
				if (buffered) {
					((BodyTag)tag).setBodyContent(pushBody());
					((BodyTag)tag).doInitBody();
				}
				// The body runs at least once; an IterationTag repeats it while doAfterBody
				// returns EVAL_BODY_AGAIN, and other tags run it once.
				do {
					body.render();
				} while (tag instanceof IterationTag && ((IterationTag)tag).doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
				// The buffered text leaves the stack here; it reaches the page only if the tag
				// copied it out, e.g. with writeOut on the enclosing writer.
				if (buffered) popBody();
			}
			return tag.doEndTag();
		}

		public int render(Tag tag, Tag parent) throws Exception {
			return render(tag, parent, null);
		}

		public int render(Tag tag) throws Exception {
			return render(tag, null, null);
		}

		/**
		 * page() sets the fields instead, so the container's initialisation does nothing here.
		 */
		public void initialize(Servlet servlet, ServletRequest req, ServletResponse res, String errorPageURL, boolean needsSession,
				int bufferSize, boolean autoFlush) {
		}

		public void release() {
		}

		public HttpSession getSession() {
			return request.getSession();
		}

		public Object getPage() {
			return null;
		}

		public ServletRequest getRequest() {
			return request;
		}

		public ServletResponse getResponse() {
			return response;
		}

		public Exception getException() {
			return null;
		}

		public ServletConfig getServletConfig() {
			return null;
		}

		public ServletContext getServletContext() {
			return null;
		}

		public void forward(String path) {
			// Nothing is rendered; the path is left in the request attribute forwardedTo, as
			// TestRequests' dispatchers do.
			request.setAttribute("forwardedTo", path);
		}

		public void include(String path) {
			// The included page is not run; only its path is recorded.
			included.add(path);
		}

		public void include(String path, boolean flush) {
			included.add(path);
		}

		public void handlePageException(Exception e) {
		}

		public void handlePageException(Throwable t) {
		}

		public void setAttribute(String name, Object value) {
			setAttribute(name, value, PAGE_SCOPE);
		}

		public void setAttribute(String name, Object value, int scope) {
			// A null value removes the attribute; APPLICATION_SCOPE and unknown scopes are
			// ignored, as the page has no servlet context.
			if (value == null) removeAttribute(name, scope);
			else if (scope == PAGE_SCOPE) attributes.put(name, value);
			else if (scope == REQUEST_SCOPE) request.setAttribute(name, value);
			else if (scope == SESSION_SCOPE) getSession().setAttribute(name, value);
		}

		public Object getAttribute(String name) {
			// Page scope only, as the one-argument form of getAttribute reads.
			return attributes.get(name);
		}

		public Object getAttribute(String name, int scope) {
			if (scope == PAGE_SCOPE) return attributes.get(name);
			if (scope == REQUEST_SCOPE) return request.getAttribute(name);
			return scope == SESSION_SCOPE ? getSession().getAttribute(name) : null;
		}

		public Object findAttribute(String name) {
			int scope = getAttributesScope(name);
			// Searches page, request, then session scope and returns the first non-null value; 0
			// from getAttributesScope means there is none.
			return scope == 0 ? null : getAttribute(name, scope);
		}

		public void removeAttribute(String name) {
			for (int scope = PAGE_SCOPE; scope <= SESSION_SCOPE; scope++) removeAttribute(name, scope);
		}

		public void removeAttribute(String name, int scope) {
			if (scope == PAGE_SCOPE) attributes.remove(name);
			else if (scope == REQUEST_SCOPE) request.removeAttribute(name);
			else if (scope == SESSION_SCOPE) getSession().removeAttribute(name);
		}

		public int getAttributesScope(String name) {
			// The loop stops at SESSION_SCOPE, so application scope is never searched, and 0 is
			// returned for a name found in no scope.
			for (int scope = PAGE_SCOPE; scope <= SESSION_SCOPE; scope++) if (getAttribute(name, scope) != null) return scope;
			return 0;
		}

		public Enumeration<String> getAttributeNamesInScope(int scope) {
			// Only page scope lists its names; request, session and application give an empty
			// enumeration.
			return Collections.enumeration(scope == PAGE_SCOPE ? attributes.keySet() : Collections.<String>emptySet());
		}

		public JspWriter getOut() {
			return writers.peek();
		}

		public BodyContent pushBody() {
			// The new writer's enclosing writer is the current top, which getEnclosingWriter() of
			// the body content gives back.
			writers.push(new Out(writers.peek()));
			return writers.peek();
		}

		public JspWriter popBody() {
			// Returns the writer that is current again, i.e. the one getOut() now gives.
			writers.pop();
			return writers.peek();
		}

		@SuppressWarnings("deprecation")
		public javax.servlet.jsp.el.ExpressionEvaluator getExpressionEvaluator() {
			// No expression language is available; callers get null.
			return null;
		}

		@SuppressWarnings("deprecation")
		public javax.servlet.jsp.el.VariableResolver getVariableResolver() {
			return null;
		}
	}

	/** A JspWriter keeping its text; also the body content of a tag that buffers its body. */
	private static final class Out extends BodyContent {
		/**
		 * All output lands in this buffer; nothing is ever passed on to the enclosing writer.
		 */
		private final StringWriter text = new StringWriter();

		Out(JspWriter enclosing) {
			super(enclosing);
		}

		/**
		 * The abstract method that Writer's other write methods, such as write(String), funnel
		 * into.
		 */
		public void write(char[] c, int off, int len) {
			text.write(c, off, len);
		}

		public void newLine() {
			text.write('\n');
		}

		public void print(boolean b) {
			text.write(String.valueOf(b));
		}

		public void print(char c) {
			text.write(c);
		}

		public void print(int i) {
			text.write(String.valueOf(i));
		}

		public void print(long l) {
			text.write(String.valueOf(l));
		}

		public void print(float f) {
			text.write(String.valueOf(f));
		}

		public void print(double d) {
			text.write(String.valueOf(d));
		}

		public void print(char[] s) {
			text.write(s, 0, s.length);
		}

		public void print(String s) {
			// String.valueOf writes "null" for a null string, as JspWriter's print does.
			text.write(String.valueOf(s));
		}

		public void print(Object o) {
			text.write(String.valueOf(o));
		}

		public void println() {
			newLine();
		}

		public void println(boolean b) {
			print(b);
			newLine();
		}

		public void println(char c) {
			print(c);
			newLine();
		}

		public void println(int i) {
			print(i);
			newLine();
		}

		public void println(long l) {
			print(l);
			newLine();
		}

		public void println(float f) {
			print(f);
			newLine();
		}

		public void println(double d) {
			print(d);
			newLine();
		}

		public void println(char[] s) {
			print(s);
			newLine();
		}

		public void println(String s) {
			print(s);
			newLine();
		}

		public void println(Object o) {
			print(o);
			newLine();
		}

		public void clear() {
			// Empties the buffer; a tag calling clearBody() on its body content drops what the
			// body wrote so far.
			text.getBuffer().setLength(0);
		}

		public void clearBuffer() {
			clear();
		}

		public void flush() {
		}

		public void close() {
		}

		public int getRemaining() {
			// There is no fixed buffer, so 0 is reported as the room left.
			return 0;
		}

		public Reader getReader() {
			return new StringReader(getString());
		}

		public String getString() {
			return text.toString();
		}

		public void writeOut(Writer out) throws java.io.IOException {
			// Copies the whole text on each call without clearing it.
			out.write(getString());
		}
	}
}
