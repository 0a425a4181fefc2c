/*
 * Keeps a single Guice injector, built lazily from FrontlineModule, and the FlContext that the
 * module hands out. setContext should run before anything that has a FlContext injected is built.
 */
package com.miriro.frontline.guice;

import com.miriro.frontline.FlContext;
import com.google.inject.Guice;
import com.google.inject.Injector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the injector of the application, built on first use from {@link FrontlineModule}.
 */
public final class GuiceFactory {

	private static final Log logger = LogFactory.getLog(GuiceFactory.class);

	private static Injector injector = null;

	/**
	 * Context handed out where a FlContext is injected
	 */
	private static volatile FlContext context = null;

	private GuiceFactory() {
	}

	/**
	 * Synchronized, so concurrent first calls still create only one injector.
	 */
	public static synchronized Injector getInjector() {
		if (injector == null) {
			logger.debug("[GuiceFactory] creating the injector");
			injector = Guice.createInjector(new FrontlineModule());
		}
		return injector;
	}

	/**
	 * Registers the context of the application, which the injector hands out as FlContext.
	 */
	public static void setContext(FlContext flContext) {
		// The field is volatile, so injecting threads see the latest registration; a later call
		// replaces the context for future injections only.
		context = flContext;
	}

	static FlContext getContext() {
		return context;
	}
}
