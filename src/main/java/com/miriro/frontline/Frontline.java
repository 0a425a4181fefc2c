/*
 * Keeps a process-wide table of named FlContext objects and builds them either on demand or from
 * /META-INF/frontline.xml. getContext returns a cached context or builds one by name, using a
 * second table so that one thread builds a name while the others sleep until it interrupts them.
 * initAutoStartContext and loadFlContextList select context elements by their name and
 * loadonstartup attributes, and build each one from the element itself or from a file resolved by
 * loadExternalFlContext. removeContext calls terminate on a context before dropping it from the
 * table.
 */
package com.miriro.frontline;

import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Frontline {

	private static final Log logger = LogFactory.getLog(Frontline.class);

	/**
	 * Maps a context name to its FlContext; every static method here reads or writes it.
	 */
	private static Hashtable lstFlContext = new Hashtable();
	/**
	 * A key present here means a build of that name is in progress; its value is the Vector of
	 * threads waiting for it.
	 */
	private static Hashtable ctxLoadingQueue = new Hashtable(); // used when loading multi-session in order to allow other
																// threads to sleep
	private static synchronized boolean isCtxLoading(String name) {
		// Check and claim happen under the class lock in one call: the first caller for a name
		// gets false and owns the build, and later callers get true until the name is removed.
		if (ctxLoadingQueue.get(name) != null) return true;
		ctxLoadingQueue.put(name, new Vector());
		return false;
	}
	/**
	 * The waiter list must already exist, which holds only while isCtxLoading has claimed the
	 * name.
	 */
	private static void queueMeFor(String name, Thread caller) {
		Vector waiters = (Vector)ctxLoadingQueue.get(name);
		waiters.add(caller);
	}

	/**
	 * A null name returns null instead of throwing; any other name yields a context or ends in
	 * FrontlineException.
	 */
	public static FlContext getContext(String name) throws FrontlineException {
		FlContext context = null;

		if (name == null) return null;

		// create the context table if missing
		if (lstFlContext == null) lstFlContext = new Hashtable();

		// try to load context
		try {
			context = (FlContext)lstFlContext.get(name);
			if (context == null) {
				// if the context is already loading in another thread, then wait...
				if (Frontline.isCtxLoading(name)) {
					// Another thread owns the build, so sleep up to 60,000 ms (1 * 60 * 1000); the
					// owner's interrupt is the normal wake-up, which is why the catch is empty,
					// and the table is then read again.
					Frontline.queueMeFor(name, Thread.currentThread());
					try {
						Thread.sleep(1 * 60 * 1000);
					} catch (InterruptedException ie) {
					}
					context = (FlContext)lstFlContext.get(name);
				}
				else {
					try {
						context = new FlContext(name);
						lstFlContext.put(name, context);
					} finally {
						// wake up the waiting threads and reset the loading queue
						Vector waiters = (Vector)ctxLoadingQueue.get(name);
						// Runs even when construction throws, so waiters are woken and the claim
						// is released, letting a later call try the build again.
						for (int i = 0; i < waiters.size(); i++) {
							Thread t = (Thread)waiters.elementAt(i);
							t.interrupt();
						}
						ctxLoadingQueue.remove(name);
					}
				}
			}
		} catch (Exception ex) {
			// Errors are only logged; the null check below turns them into a FrontlineException.
			logger.error("[Frontline.getContext()] " + ex.getClass().getName()  + " : " + ex.getMessage());
		}

		// Null here means the build failed or a waiter woke before the context was stored.
		if (context == null) throw new FrontlineException("[Frontline.getContext()] unable to find \"" + name + "\" context");

		return context;
	}

	/**
	 * Terminates and removes any context already registered under the name, then rebuilds it only
	 * if its element has loadonstartup set to true or yes, ignoring case; otherwise returns null.
	 */
	public static FlContext initAutoStartContext(String name) throws FrontlineException {
		if (name == null) return null;

		// create the context table if missing
		if (lstFlContext == null) lstFlContext = new Hashtable();
		
		FlContext context = (FlContext)lstFlContext.get(name);
		if (context != null) {
			context.terminate();
			lstFlContext.remove(name);
			context = null;
		}

		try {
			URL configFile;

			configFile = Class.forName("com.miriro.frontline.Utils").getResource("/META-INF/frontline.xml");
			if (configFile == null) throw new FrontlineException("unable to find file '/META-INF/frontline.xml' in the classpath");
			logger.debug("Frontline.loadFlContextList()] url = " + configFile.toString());
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(configFile.toString());

			NodeList nodes = doc.getElementsByTagName("context");
			logger.debug("[Frontline.loadFlContextList()] " + nodes.getLength() + " context(s) found");

			for (int i = 0; i < nodes.getLength(); i++) {
				FlContext newCtx;
				Node node = nodes.item(i);
				try {
					if (node.getAttributes() != null) {
						Node toLoadNode = node.getAttributes().getNamedItem("loadonstartup");
						Node nameNode = node.getAttributes().getNamedItem("name");
						Node srcNode = node.getAttributes().getNamedItem("src");
						if (
							nameNode != null &&
							name.equals(nameNode.getNodeValue()) &&
							toLoadNode != null &&
							("true".equalsIgnoreCase(toLoadNode.getNodeValue()) || "yes".equalsIgnoreCase(toLoadNode.getNodeValue()))
						) {
							logger.debug("[FlContext] populate from context \"" + nameNode.getNodeValue() + "\"");

							// Create the new context, from an external file or from the node
							try {
								newCtx = null;
								// Only a context built from the element itself is put into the
								// table here; one built from the src file is returned without
								// being registered.
								if (srcNode != null) {
									newCtx = loadExternalFlContext(srcNode.getNodeValue());
								}
								else {
									newCtx = new FlContext(node);
									lstFlContext.put(nameNode.getNodeValue(), newCtx);
								}
								if (name != null && name.equals(nameNode.getNodeValue())) context = newCtx;
							} catch (Exception ex) {
								// A failure to build one context is logged and the scan goes on,
								// leaving the result null if it was the requested one.
								logger.error("[Frontline.loadFlContextList()] unable to load \"" + nameNode.getNodeValue() + "\" context (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
								logger.error("STACK TRACE", ex);
							}
						}
					}
				} catch (Exception ex) {
					throw new FrontlineException("[Frontline.loadFlContextList()] " + ex.getClass().getName() + " : " + ex.getMessage());
				}
			}

			return context;
		} catch (FrontlineException ex) {
			// Every failure is rewrapped with a method prefix, so callers only see
			// FrontlineException.
			throw new FrontlineException("[Frontline.loadFlContextList] " + ex.getMessage());
		} catch (Exception ex) {
			throw new FrontlineException("[Frontline.loadFlContextList] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Adds a leading slash when missing and resolves under /META-INF: "ctx/a.xml" and "/ctx/a.xml"
	 * both become "/META-INF/ctx/a.xml". A FrontlineException from FlContext passes through; any
	 * other failure is reported with the src name.
	 */
	private static FlContext loadExternalFlContext(String src) throws FrontlineException {
		FlContext context = null;

		try {
			if (!src.startsWith("/")) src = "/" + src;
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(Class.forName("com.miriro.frontline.Utils").getResourceAsStream("/META-INF" + src));
			context = new FlContext(doc.getDocumentElement());
		} catch (FrontlineException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new FrontlineException("[Frontline.loadExternalContext()] unable to load context from file \"" + src + "\"");
		}

		return context;
	}

	/**
	 * Same scan as initAutoStartContext with a wider filter: an element is built when its name
	 * matches, or loadonstartup is absent, or it is true or yes. With loadonstartup="no" only the
	 * requested element is built; nothing is terminated first, and the matching context or null is
	 * returned.
	 */
	private static FlContext loadFlContextList(String name) throws FrontlineException {
		FlContext context = null;

		// create the context table if missing
		if (lstFlContext == null) lstFlContext = new Hashtable();

		try {
			URL configFile;

			configFile = Class.forName("com.miriro.frontline.Utils").getResource("/META-INF/frontline.xml");
			if (configFile == null) throw new FrontlineException("unable to find file '/META-INF/frontline.xml' in the classpath");
			logger.debug("Frontline.loadFlContextList()] url = " + configFile.toString());
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(configFile.toString());

			NodeList nodes = doc.getElementsByTagName("context");
			logger.debug("[Frontline.loadFlContextList()] " + nodes.getLength() + " context(s) found");

			for (int i = 0; i < nodes.getLength(); i++) {
				FlContext newCtx;
				Node node = nodes.item(i);
				try {
					if (node.getAttributes() != null) {
						Node toLoadNode = node.getAttributes().getNamedItem("loadonstartup");
						Node nameNode = node.getAttributes().getNamedItem("name");
						Node srcNode = node.getAttributes().getNamedItem("src");
						if (nameNode != null && ((name != null && name.equals(nameNode.getNodeValue())) || toLoadNode == null || "true".equalsIgnoreCase(toLoadNode.getNodeValue()) || "yes".equalsIgnoreCase(toLoadNode.getNodeValue()))) {
							logger.debug("[FlContext] populate from context \"" + nameNode.getNodeValue() + "\"");

							// Create the new context, from an external file or from the node
							try {
								newCtx = null;
								if (srcNode != null) {
									newCtx = loadExternalFlContext(srcNode.getNodeValue());
								}
								else {
									newCtx = new FlContext(node);
									lstFlContext.put(nameNode.getNodeValue(), newCtx);
								}
								if (name != null && name.equals(nameNode.getNodeValue())) context = newCtx;
							} catch (Exception ex) {
								logger.debug("[Frontline.loadFlContextList()] unable to load \"" + nameNode.getNodeValue() + "\" context (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
								logger.error("STACK TRACE", ex);
							}
						}
					}
				} catch (Exception ex) {
					throw new FrontlineException("[Frontline.loadFlContextList()] " + ex.getClass().getName() + " : " + ex.getMessage());
				}
			}

			return context;
		} catch (FrontlineException ex) {
			throw new FrontlineException("[Frontline.loadFlContextList] " + ex.getMessage());
		} catch (Exception ex) {
			throw new FrontlineException("[Frontline.loadFlContextList] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Each key goes through removeContext, so every context is terminated before removal.
	 */
	public static void removeAllContextes() {

		Enumeration keys = lstFlContext.keys();
		while (keys.hasMoreElements()) {
			removeContext((String)keys.nextElement());
		}

	}

	/**
	 * A name with no registered context is ignored.
	 */
	public static void removeContext(String contextName) {
		logger.debug((new Date()) + " removing " + contextName + " context");
		FlContext context = (FlContext)lstFlContext.get(contextName);
		if (context != null) {
			context.terminate();
			lstFlContext.remove(contextName);
		}
	}

}
