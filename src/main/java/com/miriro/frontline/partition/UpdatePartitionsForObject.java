/*
 * Controller action that replaces the partition IDs of one stored object, using the request
 * parameters objType, objId and partitionIds (semicolon-separated). It loads the bean through the
 * data dictionary's sql table, writes the deduplicated IDs into its partition field and saves.
 * Errors are put into a JSON message attribute, and every path returns "success".
 */
package com.miriro.frontline.partition;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePartitionsForObject extends Action {

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) {
		request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		String objType = null;
		String objId = null;
		String partitionIds = null;

		// Read failures are swallowed, leaving the affected values null for the steps below.
		try {
			objType = flRequest.getParameter("objType");
			objId = flRequest.getParameter("objId");
			partitionIds = flRequest.getParameter("partitionIds");
		}catch (Exception e) {
			//NO-OP
		}

		DataDictionary dico = context.getDataDictionary();
		BasicBean bbObject = null;
		try {
			bbObject = dico.getTable("sql", objType).getBasicBean(objId);
			String partitionField = "";
			partitionField = bbObject.getPartitionField();

			String[] partitions = partitionIds.split(";");
			Vector<String> partitionsVect = new Vector<String>();
			// Drops duplicates while keeping first-seen order, e.g. "A;B;A" gives [A, B]; an empty
			// string gives one empty ID.
			for (int i = 0; i < partitions.length; i++) {
				if ( ! partitionsVect.contains(partitions[i])) {
					partitionsVect.add(partitions[i]);
				}
			}

			// an Actor holds a single partition, other objects hold the whole list
			bbObject.setProperty(partitionField, "Actor".equals(objType) ? (partitionsVect.size() > 0 ? partitionsVect.firstElement() : "") : partitionsVect);
			bbObject.save();
			return "success";
		} catch (FrontlineException e) {
			return sendError(flRequest,e.getMessage());
		} catch (AccessDeniedException e) {
			return sendError(flRequest,e.getMessage());
		}
	}

	/**
	 * Stores {"message": message} under the json request attribute; if building the JSON fails,
	 * the attribute is skipped and "success" is still returned.
	 */
	private String sendError(FlRequest flRequest, String message) {
		try {
			flRequest.setAttribute("json",new JSONObject().put("message", message));
			return "success";
		} catch (JSONException e1) {
			return "success";
		}

	}
}
