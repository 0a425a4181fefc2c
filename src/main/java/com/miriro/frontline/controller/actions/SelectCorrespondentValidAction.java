/*
 * Turns the selected entries posted by the selection popup into correspondent ids. The "ids" and
 * optional "types" lists are split on multivalSeparator ("|" by default). Each id is split on ":"
 * into an individual part and an organization part, which choose the key columns for
 * CorrespondentBean.getCorrespondentIDBy. The found ids are joined with the same separator into
 * the "CorID" request attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectCorrespondentValidAction extends Action {

	private static final Log logger = LogFactory.getLog(SelectCorrespondentValidAction.class);

	public String execute(Map mapping, HttpServletRequest request, HttpServletResponse response) {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		context.getDataDictionary();

		String ids = flRequest.getRequestParameterOrAttribute("ids");
		String types = flRequest.getRequestParameterOrAttribute("types");
		String multivalSeparator = flRequest.getRequestParameterOrAttribute("multivalSeparator");
		// The separator only defaults when the value is absent; an empty value is kept as it is.
		if (multivalSeparator == null)
			multivalSeparator = "|";
		Vector vectID = Utils.explodeList(ids, multivalSeparator);
		Vector vectType = null;
		if (types != null && !"".equals(types)) {
			vectType = Utils.explodeList(types, multivalSeparator);
		}

		StringBuffer strCorID = new StringBuffer();
		for (int i = 0; i < vectID.size(); i++) {
			// Element 0 is read as the individual id and element 1 as the organization id, so
			// "12:7" gives perID 12 and entID 7.
			Vector vectCorID = Utils.explodeList((String) vectID.elementAt(i), ":", true);
			String perID = (String) vectCorID.elementAt(0);
			String entID = (String) vectCorID.elementAt(1);
			String type = null;
			if (vectType != null) {
				// Types are matched to ids by position, so the two lists must have the same order
				// and length.
				type = (String) vectType.elementAt(i);
			}
			String[] keys = null;
			String[] id = null;
			// 'Journalist' entries use the CorJouID and CorSupID keys, and any other type, or no
			// types list, uses CorPerID and CorEntID. An entry with neither id leaves keys null
			// and is skipped.
			if (type != null && type.equals("Journalist")) {
				if (perID != null && !"".equals(perID)) {
					if (entID != null && !"".equals(entID)) {
						keys = new String[] { "CorJouID", "CorSupID" };
						id = new String[] { perID, entID };
					} else {
						keys = new String[] { "CorJouID" };
						id = new String[] { perID };
					}
				} else if (entID != null && !"".equals(entID)) {
					keys = new String[] { "CorSupID" };
					id = new String[] { entID };
				}
			} else {
				if (perID != null && !"".equals(perID)) {
					if (entID != null && !"".equals(entID)) {
						keys = new String[] { "CorPerID", "CorEntID" };
						id = new String[] { perID, entID };
					} else {
						keys = new String[] { "CorPerID" };
						id = new String[] { perID };
					}
				} else if (entID != null && !"".equals(entID)) {
					keys = new String[] { "CorEntID" };
					id = new String[] { entID };
				}
			}

			if (keys != null && id != null) {
				// The separator is added before the lookup, so a lookup that throws leaves an
				// empty slot, as in "a||c". Access denials are ignored silently, and other
				// failures are logged.
				if (strCorID.length() > 0) {
					strCorID.append(multivalSeparator);
				}
				try {
					strCorID.append(CorrespondentBean.getCorrespondentIDBy(context, keys, id));
				} catch (AccessDeniedException e) {
				} catch (FrontlineException e) {
					logger.error("STACK TRACE", e);
				}
			}
		}

		// Set even when no entry resolved, in which case the attribute is an empty string.
		request.setAttribute("CorID", strCorID.toString());

		return "success";
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()
	 */
	public ActionDescription getDescription() {
		return null;
	}

}
