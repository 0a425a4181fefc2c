/*
 * Checks whether the messages of a mass emailing use fields starting with "Per" that have no
 * silhouette translation, and tells the page flow whether to show a warning. The emailing id is
 * read, its message ids and their fusion fields are fetched through MessagesBaseHelper, and these
 * are compared with the field names that are the non-empty 'Te3' display values of the 'Cfc'
 * reference list. NO_MESSAGE_CODE is returned when there is no id, no fusion field or no offending
 * field; otherwise the message text and the offending list are stored as request attributes and
 * "success" is returned.
 */
package com.miriro.frontline.controller.actions.netbusiness;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.MessagesBaseHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SilhouetteFieldCheckAction extends Action {

	private final static Log logger = LogFactory.getLog(SilhouetteFieldCheckAction.class);
	
	/**
	 * Request attribute holding the list of offending field names, set only on the "success" path.
	 */
	public static String FIELD_LIST_ATTR = "FieldListAttr";
	/**
	 * Request parameter; only the value "true", in any case, makes the message list the offending
	 * fields.
	 */
	public static String SHOW_FIELDS_ATTR = "ShowFields";
	/**
	 * Result code returned whenever no warning is to be shown.
	 */
	public static String NO_MESSAGE_CODE = "no_message";
	
	@SuppressWarnings("unchecked")
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		// Create and prepare FlRequest object
		FlRequest flRequest = new FlRequest(request);
		/*
		 * Id of the mass emailing to check
		 */
		String id = flRequest.getParameter("id");
		
		if (StringUtils.isEmpty(id)) {
			/*
			 * No mass emailing to check: skip this step without showing a message
			 */
			logger.debug("No ID passed into Action. Are we creating a new emailing?");
			return NO_MESSAGE_CODE;			
		}
		
		boolean showFields = false;
		try {
			// A missing parameter, any value other than "true", or an exception while reading all
			// leave showFields false.
			showFields = "true".equalsIgnoreCase(flRequest.getParameter(SHOW_FIELDS_ATTR)) ? true : false;
		} catch (Exception e) {
			// nothing to do
		}

		logger.debug("Searching for messages attached to mailing: " + id);
		Vector<String> msgIDs = MessagesBaseHelper.getMassEmailingMessageIDs(getContext(), id);		
		/*
		 * We need an array list for this one
		 */
		ArrayList<String> msgIDArr = new ArrayList<String>();
		msgIDArr.addAll(msgIDs);
		
		/*
		 * Retrieve the fusion fields contained in each of these messages
		 */
		ArrayList<String> fusFields = MessagesBaseHelper.getMassEmailingFusionFields(getContext(), msgIDArr);
		
		if (fusFields.size() == 0) {
			/*
			 * Then simply continue without showing message
			 */
			logger.debug("No fusion fields to parse");
			return NO_MESSAGE_CODE;
		}
		
		DataDictionary dico = getContext().getDataDictionary();		
		ArrayList<String> perFieldsWithSilTrad = new ArrayList<String>();
		// Each entry holds its primary key first; the 'Te3' display value of that key, when
		// non-empty, counts as a field name that has a silhouette translation.
		Vector<Vector<String>> codeList = dico.getRefCodeList("Cfc", null);
		for (Vector<String> entry : codeList) {			
			String refID = entry.firstElement(); // la clé primaire (ID)
			String disp = (String)dico.getRefDisp("Cfc", "Te3", refID);
			if (StringUtils.isNotEmpty(disp)) {
				logger.debug("Per field " + disp + " has a sil translation");
				perFieldsWithSilTrad.add(disp);
			}
		}
		
		ArrayList<String> offendingFields = new ArrayList<String>();
		// ok now check whether the fusion fields are part of the person entity 
		// AND have a silhouette translation
		for(String field : fusFields) {
			// Fields not beginning with "Per" are never offending; for example, fusion fields
			// [PerA, OrgB] with translated names [PerA] give no offending field.
			if (!field.startsWith("Per")) continue;
			// The match is an exact, case-sensitive string comparison, and a field that appears
			// twice in fusFields is added twice.
			if (!perFieldsWithSilTrad.contains(field)) {
				logger.debug("Msg field " + field + " is person field that doesn't have a sil translation!");
				offendingFields.add(field);
			}
		}
		
		String rtrn = null;
		if (offendingFields.size() > 0) {
			StringBuilder msg = new StringBuilder();
			// With showFields the text is message A3085, a blank line, then one line per offending
			// field; otherwise it is message A3084 alone.
			if (showFields) {
				msg.append(Utils.getMessage(flRequest.getSession(), "A3085", true,
					"Vous devez enlever certains champs de vos messages car ils ne sont pas compatible avec des silhouettes"));
				msg.append("\n");
				for (String field : offendingFields) {
					msg.append("\n" + field);
				}
			} else {
				msg.append(Utils.getMessage(flRequest.getSession(), "A3084", true,
						"Si vous ajoutez des silhouettes, certains champs de fusion ne seront plus disponible. Veuillez v\u00e9rifier vos messages."));
			}
			
			// The view gets the text under "simpleMessage" and the raw list under FIELD_LIST_ATTR,
			// so it can use either.
			flRequest.setAttribute("simpleMessage", msg.toString());
			flRequest.setAttribute(FIELD_LIST_ATTR, offendingFields);			
			rtrn = "success";
		} else {
			rtrn = NO_MESSAGE_CODE;
		}


        return rtrn;

	}

}
