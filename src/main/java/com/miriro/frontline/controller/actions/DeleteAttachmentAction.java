/*
 * Reads a JSON array of attachment ids from the request body and deletes each attachment, always
 * forwarding to "success". Each id is handled on its own. A parse failure deletes nothing, and a
 * failing id is logged and skipped, so a request can delete only some of its attachments.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.JSONUtils;
import com.miriro.frontline.navigation.FlRequest;

import java.io.BufferedReader;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeleteAttachmentAction extends Action {
	/** Logger */
	private static final Log logger = LogFactory.getLog(DeleteAttachmentAction.class);
	/** List of attachments to delete */
	private static final String REQ_PARAM_JSON = "data";


	@Override
	public String execute(Map params, HttpServletRequest req,	HttpServletResponse resp) throws Exception {

		// Extract the parameters :
		FlRequest request = new FlRequest(req);
		FlContext context = new FlRequest(req).getContext();

		String jsonData = request.getParameter(REQ_PARAM_JSON);
		jsonData = "";
		// The ids come from the request body only. Its lines are joined with no separator, which
		// is harmless for JSON text.
		BufferedReader br = new BufferedReader(req.getReader());
		String str;
        while ((str = br.readLine()) != null) {
        	jsonData += str;
        }

		// Check mandatory params :
		if (jsonData != null) {
			String[] ids = extractMapFromJson(jsonData);
			if (ids != null) {
				deleteListAttachement(ids, context);
			}
		}

		// Return :
		return "success";
	}

	/**
	 *  Extract and deserialize the content of the serialized JSON of the List of ids.
	 */
	public String[] extractMapFromJson(String json) throws Exception {
		// Returns null rather than an empty array when the text cannot be parsed. The caller then
		// deletes nothing, and the raw text is written to the error log.
		String[] ids = null;
		try {
			JSONUtils parser = new JSONUtils();
			ids = parser.fromJSON(json, String[].class);
		} catch(Exception e) {
			logger.error("cannot parse the json data:[" + json + "]", e);
		}
		return ids;
	}

	/**
	 *  Delete a list of attachment from a list of ids.
	 */
	public void deleteListAttachement(String[] listAttachementIDs, FlContext context){
		AttachmentBean attachmentBean = null;

		// A failure for one id, in the constructor or in delete, is logged, and the loop moves on
		// to the next id.
		for (String id : listAttachementIDs) {

			try {
				attachmentBean = new AttachmentBean(id, context);
				attachmentBean.delete();
			} catch (Exception e) {
				logger.error("Exception while deleting the attachment with id : " + id, e);
			}
		}
	}
}
