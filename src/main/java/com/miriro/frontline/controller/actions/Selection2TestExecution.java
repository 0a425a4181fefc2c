/*
 * Counts the entries of the Selection2 bean taken from the request attributes and publishes, under
 * "objectcounters", a map from each query field's display name to its count. The helper is
 * initialised from the model and counted before its query fields are read. Fields sharing a
 * display name keep only one count.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.helper.Selection2BaseHelper;
import com.miriro.frontline.helper.custom.Selection2Helper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Selection2TestExecution extends Action {

	/**
	 * Name of the request attribute that holds the map of display names to counts.
	 */
	public static final String _OBJECTS_COUNTER_ATTR_ = "objectcounters";

	@Override
	public String execute(Map pMapping, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		Selection2Bean selection2 = (Selection2Bean)flRequest.getAttribute("Selection2");
		Selection2Helper selection2hlpr = (Selection2Helper)Selection2Helper.factory(selection2);
		// Initialisation must run before countEntries, and counting before the counts are read
		// below.
		selection2hlpr.initialisationFromModel();
		selection2hlpr.countEntries();
		HashMap<String, Selection2BaseHelper.Selection2QueryField> mapQueryFields = selection2hlpr.getSelectionQueryFields();
		HashMap<String, Integer> mapObjectCounts = new HashMap<String, Integer>();
		Collection<Selection2BaseHelper.Selection2QueryField> collQueryFields = mapQueryFields.values();
		for(Selection2BaseHelper.Selection2QueryField selQueryFld : collQueryFields)
			mapObjectCounts.put(selQueryFld.getDisplayName(), selQueryFld.getCount());
		flRequest.setAttribute(_OBJECTS_COUNTER_ATTR_, mapObjectCounts);
		return "success";
	}

	
	
}
