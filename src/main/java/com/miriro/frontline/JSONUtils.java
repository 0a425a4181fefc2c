/*
 * Wraps Gson to convert objects to and from JSON, optionally with a builder that collects custom
 * type adapters. Each conversion creates a fresh Gson from that builder once any adapter is
 * registered, or a default Gson otherwise, so adapters registered later apply to all subsequent
 * calls. In HTML-attribute mode, output double quotes become single quotes so the JSON can sit
 * inside a double-quoted attribute. The static helpers serialize a bean through JsonEditBean's own
 * serializers.
 */
package com.miriro.frontline;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JSONUtils 
{
	private static final Log logger = LogFactory.getLog(JSONUtils.class);
	private boolean formatForHtmlAttrib = false;
	private GsonBuilder hisGsonBuilder;
	
	public JSONUtils () 
	{
	}
	
	/**
	 * The builder is created on the first registration; until then conversions use a plain Gson.
	 */
	public void registerTypeAdapter(Type type, Object typeAdapter){
		if(hisGsonBuilder == null) {
			hisGsonBuilder = new GsonBuilder();
		}
		
		hisGsonBuilder.registerTypeAdapter(type, typeAdapter);
	}
	
	public JSONUtils (boolean formatForHtmlAttributes)
	{
		formatForHtmlAttrib = formatForHtmlAttributes;
	}

	/**
	 * Every double quote is replaced, including quotes inside string values.
	 */
	private String toHtmlAttrib(String s)
	{
		return s.replace('"','\'');
	}

	/**
	 * Reverses toHtmlAttrib, but it also turns any single quote into a double quote.
	 */
	private String fromHtmlAttrib(String s)
	{
		return s.replace('\'','"');
	}

	public String toJSON(Object o)
	{
		Gson gson = (hisGsonBuilder != null) ? hisGsonBuilder.create() : new Gson();
		String j = gson.toJson(o);
		if(formatForHtmlAttrib) {
			j = toHtmlAttrib(j);
		}
		return j;
	}
	
	/**
	 * Example: "a\b" becomes "a$$antislash$$b", and resetSpecialChars turns it back.
	 */
	public String removeSpecialChars(String s) {
		return StringUtils.replace(s, "\\","$$antislash$$");
	}

	public String resetSpecialChars(String s) {
		return StringUtils.replace(s, "$$antislash$$", "\\");
	}

	/**
	 * Returns an empty map for null or empty input, and also when parsing fails, after logging a
	 * warning with the input.
	 */
	public Map<String, String> mapFromJson(String json) {
		Map<String, String> map = new HashMap<String, String>();
		
		try {
			Gson gson;
			
			if(hisGsonBuilder != null) {
				gson = hisGsonBuilder.create();
			} else {
				gson = new Gson();
			}
			
			if(!StringUtils.isEmpty(json)) {
				map = gson.fromJson(json, new TypeToken<Map<String, String>>(){}.getType());
			}
				
		} catch(JsonParseException jpe) {
			logger.warn("mapFromJson: cannot parse [" + json + "]");
		}
		
		return map;
	}

	
	/**
	 * Unlike mapFromJson, parse errors are not caught here and reach the caller.
	 */
	public <T> T fromJSON(String json, Class<T> objClass)
	{
		Gson gson = null;
		
		if(hisGsonBuilder != null) {
			gson = hisGsonBuilder.create();
		} else {
			gson = new Gson();
		}
				
		return gson.fromJson(json, objClass);
	}

	public static String toJSONArray(BasicBean basicBean, FlContext flContext, FlLocale flLocale) {
		
		JsonEditBean jsonEditBean = new JsonEditBean(flContext, flLocale);
		jsonEditBean.setBean(basicBean);
		JsonEditBean.JsonEditBeanSerializer jsonEditBeanSerializer = jsonEditBean.new JsonEditBeanSerializer();
		Gson gson = new GsonBuilder().registerTypeAdapter(JsonEditBean.class, jsonEditBeanSerializer).create();
		return gson.toJson(jsonEditBean);
	}
	
	/**
	 * serializeNullValues is passed to the serializer and also enables serializeNulls on Gson, so
	 * null fields appear in the output.
	 */
	public static String toJSONArrayWS(BasicBean basicBean, FlContext flContext, FlLocale flLocale, boolean serializeNullValues) {
		
		JsonEditBean jsonEditBean = new JsonEditBean(flContext, flLocale);
		jsonEditBean.setBean(basicBean);
		JsonEditBean.JsonWSEditBeanSerializer jsonWSEditBeanSerializer = jsonEditBean.new JsonWSEditBeanSerializer(serializeNullValues);
		GsonBuilder gsonBuilder = new GsonBuilder()
				.registerTypeAdapter(JsonEditBean.class, jsonWSEditBeanSerializer);
		
		if (serializeNullValues)
			gsonBuilder = gsonBuilder.serializeNulls();
		
		Gson gson = gsonBuilder.create();
		return gson.toJson(jsonEditBean);
	}
}
