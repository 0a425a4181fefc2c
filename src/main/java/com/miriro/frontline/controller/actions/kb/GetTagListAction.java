/*
 * Puts the tags of an FAQ header in a given language into the request under TAG_LINKEDHMAP. When
 * langageID is null or empty, the attribute is set to null rather than to an empty map.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetTagListAction extends Action {

	// logger
	private static final Log logger = LogFactory.getLog(GetTagListAction.class);
	
	/**
	 * Attribute name the view reads the tag map from; the map is a LinkedHashMap, so the order
	 * produced by FAQHeaderHelper.getAllTag is kept.
	 */
	public static final String TAG_LINKEDHMAP = "tagLinkedHMap";
	

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		String langageID = flRequest.getParameter("langageID");
		String fahID = flRequest.getParameter("id");

		FlContext context = flRequest.getContext();
		LinkedHashMap<String, String> tagLinkedHMap = null;
		if(!Utils.isNullEmptyString(langageID)){
			tagLinkedHMap = FAQHeaderHelper.getAllTag(context, fahID, langageID);
		}
		
		flRequest.setAttribute(TAG_LINKEDHMAP, tagLinkedHMap);
		return "success";
	}
}
