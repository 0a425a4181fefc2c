/*
 * Hands out one Logger per name from a static Hashtable, each wrapping a commons-logging Log of
 * the same name. The two enabling flags are fixed at creation, and each log method checks its flag
 * before building the message, so a disabled level costs no string concatenation. The three- and
 * four-argument forms prefix the message with the source's class name and the method name in
 * brackets.
 */
package com.miriro.frontline;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Named logger of the application, one instance per name, writing through commons-logging under
 * that name. Error and information messages can each be switched off when the instance is first
 * obtained; later calls to getInstance with the same name return that first instance.
 */
public class Logger {

	private static final Hashtable<String, Logger> instances = new Hashtable<String, Logger>();

	private final Log log;

	private final boolean errorEnabled;

	private final boolean infoEnabled;

	private Logger(String name, boolean errorEnabled, boolean infoEnabled) {
		this.log = LogFactory.getLog(name);
		this.errorEnabled = errorEnabled;
		this.infoEnabled = infoEnabled;
	}

	/**
	 * @param name name of the logger
	 * @param errorEnabled whether logError writes anything
	 * @param infoEnabled whether logInfo writes anything
	 */
	public static synchronized Logger getInstance(String name, boolean errorEnabled, boolean infoEnabled) {
		Logger logger = instances.get(name);
		// The whole method is synchronized on the class, so two first calls with one name cannot
		// create two instances. Flags passed after the first call are ignored. A null name makes
		// Hashtable.get throw NullPointerException.
		if (logger == null) {
			logger = new Logger(name, errorEnabled, infoEnabled);
			instances.put(name, logger);
		}
		return logger;
	}

	public void logInfo(String message) {
		if (infoEnabled)
			log.info(message);
	}

	/**
	 * @param source the class, or the object, the message comes from
	 * @param method the method the message comes from
	 */
	public void logInfo(Object source, String method, String message) {
		if (infoEnabled)
			log.info("[" + sourceName(source) + "." + method + "] " + message);
	}

	public void logError(Throwable error, String message) {
		if (errorEnabled)
			log.error(message, error);
	}

	public void logError(Throwable error, Object source, String method, String message) {
		if (errorEnabled)
			log.error("[" + sourceName(source) + "." + method + "] " + message, error);
	}

	private static String sourceName(Object source) {
		if (source == null)
			return "";
		// A Class gives its own name, and any other object the name of its runtime class, so this
		// and Foo.class give the same prefix. A null source with method "run" gives "[.run] ".
		return (source instanceof Class) ? ((Class) source).getName() : source.getClass().getName();
	}
}
