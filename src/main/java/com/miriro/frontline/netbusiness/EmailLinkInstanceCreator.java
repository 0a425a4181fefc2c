package com.miriro.frontline.netbusiness;

import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

/**
 * Creates empty EmailLink beans for Gson
 */
public class EmailLinkInstanceCreator implements InstanceCreator<EmailLink>{

	/**
	 * Returns a new empty EmailLink on every call, whatever type is asked for.
	 */
	public EmailLink createInstance(Type type) {
        return new EmailLink();
    }
}
