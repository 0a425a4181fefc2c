/*
 * The base for constraint checks: a subclass implements isValid over a table of parameters and can
 * use the engine, context and verbosity flag set through the setters beforehand.
 */
package com.miriro.frontline;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class JConstraints
{

	private static final Log logger = LogFactory.getLog(JConstraints.class);

	protected CAMEngine engine;

	protected boolean VERBOSE=false;

	protected FlContext context;

	public FlContext getContext() {
		return context;
	}

	public CAMEngine getEngine() {
		return engine;
	}

	/**
	 * Must return true when the given parameters satisfy the constraint.
	 */
	public abstract boolean isValid(Hashtable parameters);

	public boolean isVERBOSE() {
		return VERBOSE;
	}

	public void setContext(FlContext newContext) {
		this.context = newContext;
	}

	public void setEngine(CAMEngine newEngine) {
		this.engine = newEngine;
	}

	public void setVERBOSE(boolean newVERBOSE) {
		this.VERBOSE = newVERBOSE;
	}
}
