package com.miriro.frontline.services.addressnormalisation;

import com.miriro.frontline.JSONUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// Normalised address that can be serialized/unserialized as JSON string
public class NormalisedAddress extends Address{
	
	private final static transient Log logger = LogFactory.getLog(NormalisedAddress.class);
	
	/**
	 * @param jsonutils
	 * @return string containing json serialisation of object
	 */
	public String toJSON(JSONUtils jsonutils){
		// Serialises through the given JSONUtils; fromJSON is the reverse and casts its result to
		// NormalisedAddress.
		return jsonutils.toJSON(this);
	}
	
	/**
	 * @param jsonutils
	 * @return object representation of json string
	 */
	public static NormalisedAddress fromJSON(JSONUtils jsonutils,String jsonstr ){
		return jsonutils.fromJSON(jsonstr, NormalisedAddress.class );
	}
		
}
