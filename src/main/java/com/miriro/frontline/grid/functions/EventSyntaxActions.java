package com.miriro.frontline.grid.functions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.ScriptResponseBean;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds grid HTML for event-person status and for whether an event is late.
 */
public class EventSyntaxActions {

	private static final Log logger = LogFactory.getLog(EventSyntaxActions.class);

	/**
	 * Retourne le code HTML du status de l'evennement avec s'il existe un lien vers le questionnaire et/ou le slcript
	 * 
	 * @param session
	 *            session HTTP de l'utilisateur
	 * @param context
	 *            contexte Frontline.
	 * @param id
	 *            identifiant de l'evennement-personne
	 * @return liste des informations supplementaires au status evennement-personne
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public static String getEventParStatus(HttpSession session, FlContext context, String id) throws FrontlineException,
			AccessDeniedException {

		// Dico des constantes
		DataDictionary dico = context.getDataDictionary();

		StringBuilder result = new StringBuilder();

		//	Requete sur la table event-personne
		PersonEventBean pvtBean = new PersonEventBean(id, context);
		
		String pvtParStatusDisp = null;
		
		// Any failure reading or resolving the status leaves the label cell empty rather than
		// failing the row.
		try {
			String pvtParStatus = pvtBean.getPvtParStatus();
			pvtParStatusDisp = (String) dico.getRefDisp(session, "PvtParStatus", pvtParStatus);
		} catch (Exception e) {
			
		}
		
		// Two cells: the status label at 70% width, then the questionnaire and script links at
		// 30%.
		result.append("<table><tr><td width='70%'>");
		if (pvtParStatusDisp != null) {
			result.append(pvtParStatusDisp);
		}
		result.append("</td><td width='30%'>");
		
		
		// Each id is read separately. A failed read leaves that id null, which suppresses the link
		// that needs it.
		String pvtFrpID = null;
		try {
			pvtFrpID = pvtBean.getPvtFrpID();
		} catch( FrontlineException e ) {

		}

		String pvtSrpID = null;
		try {
			pvtSrpID = pvtBean.getPvtSrpID();
		} catch( FrontlineException e ) {

		}

		String pvtPerID = null;
		try {
			pvtPerID = pvtBean.getPvtPersonID();
		} catch( FrontlineException e ) {

		}

		Boolean withScriptResponse = false;
		Boolean withNotes = false;

		// The same id is matched as SrpID in script responses and as ScrID in scripts.
		if( pvtSrpID != null ) {
			// SCRIPT
			String[][] query = {{"SrpID = "+com.miriro.frontline.Utils.formatToSQL(context, pvtSrpID)}};
			Vector list = ScriptResponseBean.list(session, query);

			if( list != null && list.size() > 0 ) {
				withScriptResponse = true;
			}

			// NOTES
			String[][] queryRep = {{"ScrID = "+com.miriro.frontline.Utils.formatToSQL(context, pvtSrpID)}};
			String[] fieldsRep = {"ScrHasNotes"};
			Vector listRep = ScriptBean.listSummary(session, fieldsRep, queryRep);

			if( listRep != null && listRep.size() > 0 ) {
				withNotes = (Boolean) ((Hashtable) listRep.elementAt(0)).get("ScrHasNotes");
				withNotes = withNotes != null ? withNotes : false;
			}
		}

		if( pvtFrpID != null ) {
			// Quotes are written backslash-escaped (\" and \'). The output only becomes valid
			// markup once placed inside a JavaScript string literal, so the escaping must match
			// the script that embeds it.
			result.append("<a href=\\\"javascript: viewResponse(\\'" + pvtFrpID + "\\');\\\"><img src=\\\""
					+ context.getContextName() + "/icons/ico/aide.gif\\\" class=\\\"icon\\\" title=\\\""
					+ com.miriro.frontline.Utils.getMessage(session, "L613C", "Questionnaire")
                    + "\\\"></a>");
		}

		// The script link needs a script id, at least one script response, and a person id.
		if( pvtSrpID != null && withScriptResponse && pvtPerID != null ) {
			result.append("&nbsp;<a href=\\\"javascript: previewScriptResponse(\\'" + pvtSrpID
					+ "\\',\\'" + withNotes + "\\',\\'" + pvtPerID
					+ "\\');\\\"><img src=\\\"" + context.getContextName() + "/icons/ico/lister.gif\\\" class=\\\"icon\\\" title=\\\""
					+ com.miriro.frontline.Utils.getMessage(session, "L61EA", "Script") + "\\\"></a>");
		}
		
		result.append("</td></tr></table>");

		return result.toString();
	}

	/**
	 * Retourne le code HTML du status de l'evennement (enretard ou non)
	 * 
	 * @param session
	 *            session HTTP de l'utilisateur
	 * @param id
	 *            identifiant de l'evennement
	 * @return code HTML de l'image indiquant l'etat de l'evennement
	 */
	public static String getEventState(HttpSession session, String id) {

		// Date aujourd'hui
		Date toDay = new Date();

		// Date commencement evenement
		Date beginDate = null;
		try {
			beginDate = (Date) EventBean.lookup(session, "EvtDate", id);
		} catch( FrontlineException e ) {

		}

		// The valid icon shows only when the start date is still in the future. A past or current
		// date, or a missing date or failed lookup, shows the late icon.
		String img = beginDate != null && toDay.before(beginDate) ? "/icons/ico/cochevalid.gif"
				: "/icons/ico/retard.gif";
		// The tooltip uses the same condition as the icon, so the two always match.
		String alt = beginDate != null && toDay.before(beginDate) ? com.miriro.frontline.Utils.getMessage(session, "L81B6", "Valide") : com.miriro.frontline.Utils.getMessage(session, "L81B5", true, "Retard");
		
		logger.debug("1- beginDay : " + beginDate + " 2- toDay : " + toDay + " ==> " + img);

		
		StringBuilder result = new StringBuilder();
		result.append("<img src='" + (String) session.getAttribute("contextPath") + img+"' title='"+alt+"' alt='"+alt+"'/>");

		return result.toString();
	}
}
