/*
 * Static helpers that JSP pages call to build display strings for processes. They produce a link
 * delegated to ProcessHelper, a javascript link that deletes the remaining work of a process
 * instance unless it is cancelled, a formatted actor rule and an interaction count. The methods do
 * not depend on each other and share no state except the logger, which only getNbInteraction
 * writes to.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.display.FlLink;
import com.miriro.frontline.display.FlUrl;
import com.miriro.frontline.helper.custom.ProcessHelper;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class aggregates the syntax action functions for Processes entities.<br>
 * The purpose is to render some data in a particular way on a jSP page.
 * <ul>
 * <li><b>Description :</b>Handle all process static tool for jsp use</li>
 * </ul>
 * 
 */
public class ProcessSyntaxActions {

	// --------------------------------------------------------------------------
	// C L A S S V A R I A B L E S
	// --------------------------------------------------------------------------
	private static final Log logger = LogFactory.getLog(ProcessSyntaxActions.class);

	// --------------------------------------------------------------------------
	// M E T H O D S
	// --------------------------------------------------------------------------

	/**
	 * Returns a link in the fashion of syntax action.
	 *
	 * @param context   the FlContext
	 * @param objectID  the id of the object
	 * @param objectSql the sql of the object
	 * @return a link of a process
	 */
	public static String getLink(FlContext context, String objectID, String objectSql) {
		// Passes the same three arguments to ProcessHelper.getLink and returns its result
		// unchanged, so any change to the link format belongs in ProcessHelper.
		return ProcessHelper.getLink(context, objectID, objectSql);
	}
	
	/**
	 * Give the link to delete all rest to do for a process instance.
	 *
	 * @param session the session.
	 * @param processInstanceID the process instance ID.
	 * @param processInstanceStatus the status code of the process instance.
	 * @return the html link code, or a message if the process instance is cancelled.
	 */
	public static String getLinkRestToDelete(HttpSession session, String processInstanceID, String processInstanceStatus) {
		

		// The status constant is on the left so that a null status does not throw. The comparison
		// is exact and case-sensitive, so null, "cancelled" or any other value still produces the
		// link.
		if (!"CANCELLED".equals(processInstanceStatus)) {
			// The label comes from getMessage with a message key and a French default text; the
			// two boolean flags are passed as given.
			String labelLink = com.miriro.frontline.Utils.getMessage(session, "L82CB",false, true, "Supprimer le reste à faire");
			// The id is placed between single quotes in a javascript: URL that calls doDeleteRest,
			// so the page showing this link must define that function.
			FlLink link = new FlLink(
					new FlUrl("javascript:doDeleteRest('" + processInstanceID + "')"),
					labelLink, true);
			// The returned HTML is whatever FlLink.toString produces; the third constructor
			// argument, true, is passed as given.
			return link.toString();
		}
		// Reached only when the status is exactly "CANCELLED". It returns message text from
		// getMessage instead of a link.
		return com.miriro.frontline.Utils.getMessage(session, "L82EB","Le reste à faire est supprimé");
	}
	
	/**
	 * This formats one or two String for display the actor rule in the process detail view.
	 * The display depends on the actor rule value.
	 * <ul>
	 * <li>If the actor rule value is empty it returns a empty string "".</li>
	 * <li>If the actor rule value is not empty and the actor rule field is not blank it returns:
	 * "[actor rule value] (actor rule field)".</li>
	 * <li>If the actor rule value is not empty and the actor rule field is blank and the actor rule
	 * activities Ids string is not blank it returns :
	 * "[actor rule value] ([schedule steps ids])" .</li>
	 * <li>Otherwise it returns "[actor rule value]".</li>
	 * </ul>
	 * @param actorRuleVal the rule value
	 * @param actorRuleField the rule field
	 * @param actorRuleActIDToString the rule activities IDs
	 * @return the formated String.
	 */
	public static String getActorRuleStr(String actorRuleVal,
			String actorRuleField, String actorRuleActIDToString) {
		// The value is tested untrimmed, unlike the two arguments below, which are trimmed before
		// their blank test.
		if (com.miriro.frontline.Utils.isEmpty(actorRuleVal))
			return "";

		// The field takes priority over the activity ids. Trimming is used only for the test, and
		// the output keeps the untrimmed text: ("Manager", " Dept ", "12,13") gives "Manager (
		// Dept )".
		if (actorRuleField != null && !com.miriro.frontline.Utils.isEmpty(actorRuleField.trim()))
			return actorRuleVal + " (" + actorRuleField + ")";
		else if (actorRuleActIDToString != null && !com.miriro.frontline.Utils.isEmpty(actorRuleActIDToString.trim()))
			return actorRuleVal + " (" + actorRuleActIDToString + ")";
		else
			return actorRuleVal;
	}

	/**
	 * this method concats priNbIntDone and priNbIntTotal
	 * [priNbIntDone] / [priNbIntTotal], a null value being shown as 0
	 * 
	 * @param priNbIntDone the nunber interaction performed.
	 * @param priNbIntTotal the number of total interactions.
	 * @return the formatted count
	 */
	public static String getNbInteraction(Integer priNbIntDone,
			Integer priNbIntTotal) {
		logger.debug("(priNbIntDoneStr,priNbIntTotalStr) => ( "
				+ priNbIntDone + "," + priNbIntTotal + ")");
		// Each ternary mixes an Integer with a String and is then concatenated, and a null becomes
		// "0": (3, null) gives "3 / 0". No check is made that done is at most total.
		return (priNbIntDone != null ? priNbIntDone : "0") + " / "
				+ (priNbIntTotal != null ? priNbIntTotal : "0");
	}
	


}
