/*
 * Adds no behavior to FrontlineException; it only gives a distinct type that callers can throw and
 * catch apart from other Frontline errors.
 */
package com.miriro.frontline.synchro;

import com.miriro.frontline.FrontlineException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tells that the user is already synchronizing.
 */
public class UserAlreadySynchronizingException extends FrontlineException 
{
	private static final Log logger = LogFactory.getLog(UserAlreadySynchronizingException.class);
}
