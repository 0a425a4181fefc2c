/*
 * Parses a JSON array string into EmailLink objects with JSONUtils, returns null for a null or
 * empty string, and keeps the last result in links.
 */
package com.miriro.frontline.netbusiness;

import com.miriro.frontline.JSONUtils;

import org.apache.commons.lang.StringUtils;

public class EmailLinkBuilder {
	
	EmailLink[] links=null;

	/**
	 * init the EmailLinks from a passed json string
	 */
	
	public EmailLink[] buildFromJson(String json) {
    	if ( StringUtils.isEmpty(json) ){
    		return null;
    	}
    	JSONUtils parser = new JSONUtils();
    	links = parser.fromJSON(json, EmailLink[].class);
		return links;
    }

}
