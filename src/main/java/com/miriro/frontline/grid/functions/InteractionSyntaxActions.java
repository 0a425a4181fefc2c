/*
 * Static helpers that turn one interaction's stored values into HTML fragments or plain text for
 * display: correspondents, actors, activity and delay icons, realize links, a phone-number chooser
 * and a mobile header line. The correspondent renderers build a CorrespondentHelper from a
 * session-bound CorrespondentBean and fetch a map whose values are groups of CorrespondentDisplay
 * entries. They walk each group and then each entry, and they differ only in separators, links,
 * escaping and truncation. The actor renderers read actor IDs through InteractionBean.lookup and
 * label each one through the data dictionary's Actor table. No state is shared between calls apart
 * from the constant logger and radio pattern.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.CorrespondentBaseHelper.CorrespondentDisplay;
import com.miriro.frontline.helper.CorrespondentBaseHelper.CorrespondentType;
import com.miriro.frontline.helper.custom.CorrespondentHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InteractionSyntaxActions {

	private static final Log logger = LogFactory.getLog(InteractionSyntaxActions.class);
	/** Radio input pattern used to choose a correspondent phone number */
	private static final String RADIO_HTML = "<input id=\"CorNum_%s\" name=\"CorNum\" type=\"radio\" value=\"%s\" %s class=\"radio\">";

	/**
	 * Chooses the linked-with-tooltip renderer or the plain-anchor renderer. toolTip is unboxed by
	 * the if, so a null Boolean throws NullPointerException before either renderer runs.
	 */
	public static String getIntCorrespondentHtmlWithTooltip(HttpSession session,
			FlContext ctxdal,
			String interactionID, Boolean toolTip) throws FrontlineException {
		if(toolTip){
			return getIntCorrespondentHtml(session, ctxdal, interactionID);	
		}else{
			return getIntCorrespondentHtmlNoToolTip(session, ctxdal, interactionID);
		}

	}

	/**
	 * Renders every correspondent as a tooltip link. Groups are separated by <br>, and entries
	 * inside a group follow each other with no separator. For example, a group [Person "Jean",
	 * Enterprise "Acme"] yields link(Jean) + " (" + link(Acme) + ")".
	 */
	public static String getIntCorrespondentHtml(HttpSession session,
			FlContext ctxdal, String interactionID)
					throws FrontlineException {
		StringBuilder result = new StringBuilder();
		CorrespondentHelper corHlpr = (CorrespondentHelper) CorrespondentHelper.factory(new CorrespondentBean(session));
		Map<String, ArrayList<CorrespondentDisplay>> corList = corHlpr.getCorrespondentList(session, ctxdal, interactionID);
		Iterator<ArrayList<CorrespondentDisplay>> itCorList = corList.values().iterator();
		while (itCorList.hasNext()) {
			// The <br> is added only once something has been written, so no break comes before the
			// first group. A group that writes nothing also suppresses the break before the next
			// group.
			result.append((result.length() == 0) ? "" : "<br>");
			Iterator<CorrespondentDisplay> itCorDisplay = itCorList.next().iterator();
			while (itCorDisplay.hasNext()) {
				CorrespondentDisplay corDisplay = itCorDisplay.next();
				// NONE entries get no link and no parentheses; their display text is only
				// web-formatted by the else branch.
				if (!corDisplay.getType().equals(CorrespondentType.NONE)) {
					if (corDisplay.getType().equals(CorrespondentType.ENTERPRISE)) {
						result.append(" (");
					}
					String fobname = "";
					if (corDisplay.getType().equals(CorrespondentType.ENTERPRISE)) {
						fobname = "Enterprise";
					} else if (corDisplay.getType().equals(CorrespondentType.PERSON)) {
						fobname = "Person";
					} else if (corDisplay.getType().equals(CorrespondentType.JOURNALIST)) {
						fobname = "Journalist";
					} else if (corDisplay.getType().equals(CorrespondentType.SUPPORT)) {
						fobname = "Support";
					}
					// fobname gives the object kind for the link helper. A type other than the
					// four tested ones keeps an empty kind but is still linked.
					result.append(Utils.getHrefLinkWithToolTip(corDisplay.getId(), fobname , corDisplay.getUrl(), Utils.formatToWeb(corDisplay.getDisplay(), false).trim()));
					if (corDisplay.getType().equals(CorrespondentType.ENTERPRISE)) {
						result.append(")");
					}
				} else {
					result.append(Utils.formatToWeb(corDisplay.getDisplay(), false));
				}
			}
		}
		return result.toString();
	}

	/**
	 * Plain-text variant: entries and groups are joined by single spaces, and enterprises are
	 * wrapped in " (" and ")". Trace for groups [[Person Jean, Enterprise Acme], [Person Marie]]:
	 * "Jean", then " ", then " (Acme)", then " " between groups, then "Marie", giving "Jean
	 * (Acme) Marie".
	 */
	public static String getIntCorrespondentWithoutHtml(HttpSession session,
			FlContext ctxdal, String interactionID)
					throws FrontlineException {
		StringBuilder result = new StringBuilder("");
		CorrespondentHelper corHlpr = (CorrespondentHelper) CorrespondentHelper.factory(new CorrespondentBean(session));
		Map<String, ArrayList<CorrespondentDisplay>> corList = corHlpr.getCorrespondentList(session, ctxdal, interactionID);
		Iterator<ArrayList<CorrespondentDisplay>> itCorList = corList.values().iterator();
		while (itCorList.hasNext()) {

			Iterator<CorrespondentDisplay> itCorDisplay = itCorList.next().iterator();
			while (itCorDisplay.hasNext()) {
				CorrespondentDisplay corDisplay = itCorDisplay.next();
				if (!corDisplay.getType().equals(CorrespondentType.NONE)) {
					// Starts at NONE so that any non-NONE type outside the four tested ones is
					// written without parentheses.
					CorrespondentType correspondentType = CorrespondentType.NONE;
					if (corDisplay.getType().equals(CorrespondentType.ENTERPRISE)) {
						correspondentType = CorrespondentType.ENTERPRISE ;
					} else if (corDisplay.getType().equals(CorrespondentType.PERSON)) {
						correspondentType = CorrespondentType.PERSON ;
					} else if (corDisplay.getType().equals(CorrespondentType.JOURNALIST)) {
						correspondentType = CorrespondentType.JOURNALIST ;
					} else if (corDisplay.getType().equals(CorrespondentType.SUPPORT)) {
						correspondentType = CorrespondentType.SUPPORT ;
					}
					if (correspondentType.equals(CorrespondentType.ENTERPRISE)) {
						result.append(" (");
					}
					result.append(corDisplay.getDisplay());
					if (correspondentType.equals(CorrespondentType.ENTERPRISE)) {
						result.append(")");
					}
				} else {
					result.append(corDisplay.getDisplay());
				}
				// Spaces go only between entries and between groups, so the result has no trailing
				// space. An empty map yields "".
				if(itCorDisplay.hasNext()) {
					result.append(" ");
				}
			}

			if(itCorList.hasNext()) {
				result.append(" ");
			}

		}
		return result.toString();
	}

	/**
	 * Quick-look variant. The request's "id" parameter is passed on to the helper as a
	 * current-entity ID. Groups are joined by ", ", and the display text is formatted without any
	 * link.
	 */
	public static String getIntCorrespondentHtmlQuickLook(HttpSession session,
			FlContext ctxdal, String interactionID, HttpServletRequest request)
		throws FrontlineException {
		StringBuilder result = new StringBuilder();
		
		String currEntID = request.getParameter("id");
		CorrespondentHelper corHlpr = (CorrespondentHelper) CorrespondentHelper.factory(new CorrespondentBean(session));
		Map<String, ArrayList<CorrespondentDisplay>> corList = corHlpr.getCorrespondentList(session, ctxdal, interactionID, currEntID);
		Iterator<ArrayList<CorrespondentDisplay>> itCorList = corList.values().iterator();
		
		while (itCorList.hasNext()) {
			// The separator depends on the builder already holding text, so the first group never
			// gets a leading comma.
			result.append((result.length() == 0) ? "" : ", ");
			Iterator<CorrespondentDisplay> itCorDisplay = itCorList.next().iterator();
			while (itCorDisplay.hasNext()) {
				CorrespondentDisplay corDisplay = itCorDisplay.next();
				if (!corDisplay.getType().equals(CorrespondentType.NONE)) {
					if (corDisplay.getType().equals(CorrespondentType.ENTERPRISE)) {
						result.append(" (");
					}
					String fobname = "";
					if (corDisplay.getType().equals(CorrespondentType.ENTERPRISE)) {
						fobname = "Enterprise";
					} else if (corDisplay.getType().equals(CorrespondentType.PERSON)) {
						fobname = "Person";
					} else if (corDisplay.getType().equals(CorrespondentType.JOURNALIST)) {
						fobname = "Journalist";
					} else if (corDisplay.getType().equals(CorrespondentType.SUPPORT)) {
						fobname = "Support";
					}
					result.append(Utils.formatToWeb(corDisplay.getDisplay(), false).trim());
					if (corDisplay.getType().equals(CorrespondentType.ENTERPRISE)) {
						result.append(")");
					}
				} else {
					result.append(Utils.formatToWeb(corDisplay.getDisplay(), false));
				}
			}
		}
		
		return result.toString();
	}

	/**
	 * Like getIntCorrespondentHtml, but each correspondent is wrapped in a plain anchor to its URL
	 * instead of the tooltip link helper. The enterprise opening parenthesis has no leading space
	 * here.
	 */
	public static String getIntCorrespondentHtmlNoToolTip(HttpSession session,
			FlContext ctxdal, String interactionID)
					throws FrontlineException {
		StringBuilder result = new StringBuilder();
		CorrespondentHelper corHlpr = (CorrespondentHelper) CorrespondentHelper.factory(new CorrespondentBean(session));
		Map<String, ArrayList<CorrespondentDisplay>> corList = corHlpr.getCorrespondentList(session, ctxdal, interactionID);
		Iterator<ArrayList<CorrespondentDisplay>> itCorList = corList.values().iterator();
		while (itCorList.hasNext()) {
			result.append((result.length() == 0) ? "" : "<br>");
			Iterator<CorrespondentDisplay> itCorDisplay = itCorList.next().iterator();
			while (itCorDisplay.hasNext()) {
				CorrespondentDisplay corDisplay = itCorDisplay.next();
				if (!corDisplay.getType().equals(CorrespondentType.NONE)) {
					if (corDisplay.getType().equals(CorrespondentType.ENTERPRISE)) {
						result.append("(");
					}
					result.append("<a href=\"" + corDisplay.getUrl() + "\">");
					result.append(Utils.formatToWeb(corDisplay.getDisplay(), false).trim());
					result.append("</a>");
					if (corDisplay.getType().equals(CorrespondentType.ENTERPRISE)) {
						result.append(")");
					}
				} else {
					result.append(Utils.formatToWeb(corDisplay.getDisplay(), false));
				}
			}
		}
		return result.toString();
	}

	/**
	 * Builds an activity icon img tag from a reference display value looked up by the activity ID.
	 * Any exception, for example a failed lookup, leaves the result as "".
	 */
	public static String getIntActivityIcon(HttpSession session,
			FlContext ctxdal, String intActID){
		String imgHtml="";
		try {
			String imgInfo = (String)
			ctxdal.getDataDictionary().getRefDisp
			(session,"Cat","Te2",intActID);
			String srcMed = null, altMed = null;
			
			if(imgInfo != null){
				// The display value is parsed as file name, then optional alt text, split on "|".
				// Example "a.gif|Call|x": src "/icons/ico_interaction/a.gif" and alt "Call".
				// Without a second "|", everything after the first "|" becomes the alt text.
				int sep = imgInfo.indexOf("|");
				if(sep != -1){
					srcMed = "/icons/ico_interaction/" + imgInfo.substring(0,sep);
					
					// sep2 is measured within the substring after the first "|", so it is used as
					// an index into that same substring and not into imgInfo.
					int sep2 = imgInfo.substring(sep+1).indexOf("|");
					if(sep2 != -1){

						altMed = imgInfo.substring(sep+1).substring(0,sep2);						
					}else{

						altMed = imgInfo.substring(sep+1);
					}
				}else{

					srcMed = "/icons/ico_interaction/" + imgInfo;
				}				
				// The src is prefixed with the session's "contextPath" attribute. A null reference
				// value leaves imgHtml empty.
				imgHtml = "<img src=\"" + (String) session.getAttribute("contextPath")
						+ srcMed + "\" alt=\"" + altMed +
						"\" title=\"" + altMed + "\"/>";
			}
		}
		catch (Exception e) {
		}
		return imgHtml;
	}

	/**
	 * For print (exactly "true") this returns only the alt text parsed like getIntActivityIcon.
	 * Otherwise it returns the full img tag. A lookup that returns null throws at indexOf, which
	 * the catch turns into "".
	 */
	public static String getIntActivityIconQuickLook(HttpSession session,
			FlContext ctxdal, String intActID, String print){
		// A null print or any value other than "true" means screen output.
		Boolean isPrint = (print != null) && "true".equals(print);
		if (isPrint) {
			String altMed = "";
			try {
				String imgInfo = (String)
								 ctxdal.getDataDictionary().getRefDisp
								 	(session,"Cat","Te2",intActID);
				int sep = imgInfo.indexOf("|");
				if(sep != -1){									
					int sep2 = imgInfo.substring(sep+1).indexOf("|");
					if(sep2 != -1){
						altMed = imgInfo.substring(sep+1).substring(0,sep2);						
					}else{

						altMed = imgInfo.substring(sep+1);
					}
				}				
			}catch (Exception e) {}	
			return altMed;
		}	
		return getIntActivityIcon(session, ctxdal, intActID);	
	}

	/**
	 * Resolves a single correspondent ID from one key/value pair and returns it through
	 * Utils.formatToSQL. If the lookup fails, the error is logged and a null corid is passed on.
	 */
	public static String getIntCorrespondentFromID(FlContext ctxdal, String key, String id){
		String[] perKeys = {key};
		String[] perIds = {id};
		String corid = null;
		try{
			corid = CorrespondentBean.getCorrespondentIDBy(ctxdal,perKeys,perIds);
		}catch(Exception e){
			logger.error("getIntCorrespondentFromID exception", e);
		}
		return Utils.formatToSQL(ctxdal,corid);
	}

	/**
	 * Collects the CorID values whose column key equals id, formatted as a SQL value. If none
	 * exist, it falls back to the single ID from getCorrespondentIDBy. The IDs go to
	 * Utils.implodeList with a comma separator and a single quote.
	 */
	public static String getIntCorrespondentsFromID(FlContext ctxdal, HttpSession session, String key, String id){
		Vector corIDs=new Vector();
		String result="";
		try{
			String[] fields = {"CorID"};
			// The filter is one condition string built as key=value, with the value passed through
			// formatToSQL first.
			String[][] query={{key+"="+Utils.formatToSQL(ctxdal,id)}};
			corIDs = CorrespondentBean.listSummary(session,fields,query);				
			// The fallback wraps the single ID in a Hashtable under "CorID", so the extraction
			// loop below reads both paths the same way.
			if(corIDs.isEmpty()){
				String[] arrKeys = {key};
				String[] arrIds = {id};					
				String newCorID = CorrespondentBean.getCorrespondentIDBy(ctxdal,arrKeys,arrIds);
				Hashtable<String, Object> htNewCors = new Hashtable<String, Object>();
				htNewCors.put("CorID", newCorID);
				corIDs.add(htNewCors);
			}
		}catch(Exception e){
			logger.error("getIntCorrespondentsFromID exception",e);		
		}			

		// If listSummary throws, corIDs is still the empty Vector created at the start, so the
		// loop adds nothing.
		Vector<String> vCorIDs= new Vector<String>();
		Enumeration enCorIDs = corIDs.elements();
		while(enCorIDs.hasMoreElements()){
			vCorIDs.add((String)((Hashtable)enCorIDs.nextElement()).get("CorID"));
		}
		result = Utils.implodeList(vCorIDs, ",", "\'");		
		return result;
	}

	/**
	 * Chooses one of three delay icons. The done icon is used when intStiID equals the reference
	 * ID of status code "DONE". Otherwise a date after the current time gets retard.gif and a date
	 * at or before it gets attention.gif. Labels come from message keys with the given default
	 * texts.
	 */
	public static String getIntDelayIcon(HttpSession session,
			FlContext ctxdal, Date intDate, String intStiID){
		String imgHtml="";
		try {

			StringBuilder srcDel=new StringBuilder(); 
			StringBuilder altDel=new StringBuilder();

			Date now = new Date();
			// The DONE reference ID is looked up on every call and compared by string equality
			// with the interaction's status ID.
			String id = ctxdal.getDataDictionary().getRefIdByCode("IntStiID", "DONE");
			if(id.equals(intStiID)){
				srcDel.append("/icons/ico/cochevalid.gif");
				altDel.append(Utils.getMessage(session, "A3020", true, "Fait"));
			}else{
				// A null intDate throws here, and the catch logs it and returns "".
				if(intDate.after(now)){
					srcDel.append("/icons/ico/retard.gif");
					altDel.append(Utils.getMessage(session, "A3009", true, "A faire"));
				}else{
					srcDel.append("/icons/ico/attention.gif");
					altDel.append(Utils.getMessage(session, "A301F", true, "En retard"));
				}			
			}
			imgHtml = "<img src=\"" + (String) session.getAttribute("contextPath")
					+ srcDel + "\" alt=\"" + altDel +
					"\" title=\"" + altDel + "\"/>";
		}
		catch (Exception e) {
			logger.error("getIntDelayIcon - ",e);
		}
		return imgHtml;
	}

	/**
	 * Renders the interaction's actors as tooltip links to read_actor.fl, labelled by the Actor
	 * table, with <br> between them. An empty actor list is logged and yields "", and so does any
	 * exception.
	 */
	public static String getIntActIdListHtml(HttpSession session, FlContext ctxdal, String id)
		  throws FrontlineException {
		String result = "";
		try{						
			DataDictionary dico = ctxdal.getDataDictionary();
			ObjectsBean objBean = dico.getTable("sql", "Actor");			
			StringBuilder strActList = new StringBuilder();			
			Vector actIDs = (Vector) InteractionBean.lookup(session,"IntActID",id);			
			if(actIDs.isEmpty()){
				logger.error("Actor list on an interaction should not be empty");
			}
			else{
				int i = 0;
				for (Object actIdObj : actIDs) {
					i++;
					String actId = (String)actIdObj;
				    strActList.append(Utils.getHrefLinkWithToolTip(actId, "Actor", "read_actor.fl?id=" + actId, objBean.toString(session, actId)));
			    // i counts the actors already written, so no <br> follows the last one.
			    if (i < actIDs.size()) {
			    	strActList.append("<br>");
			    }			    
				}										
				result = strActList.toString();				
			}				
		}catch (Exception e) {			
			logger.error("getIntActIdListHtml exception", e);
		}
		return result;
	}

	/**
	 * Same actor lookup as getIntActIdListHtml, but it writes only the label text, separated by
	 * single spaces. An empty list or any exception yields "".
	 */
	public static String getIntActIdListWithoutHtml(HttpSession session, FlContext ctxdal, String id)
			throws FrontlineException {
		String result = "";
		try {						
			DataDictionary dico = ctxdal.getDataDictionary();
			ObjectsBean objBean = dico.getTable("sql", "Actor");			
			StringBuilder strActList = new StringBuilder();			
			Vector actIDs = (Vector) InteractionBean.lookup(session,"IntActID",id);			
			if(actIDs.isEmpty()){
				logger.error("Actor list on an interaction should not be empty");
			}
			else{
				int i = 0;
				for (Object actIdObj : actIDs) {
					i++;
					String actId = (String)actIdObj;
				    strActList.append(objBean.toString(session, actId));
				    if (i < actIDs.size()) {
				    	strActList.append(" ");
				    }			    
				}										
				result = strActList.toString();				
			}				
		} catch (Exception e) {
			logger.error("getIntActIdListHtml exception", e);
		}
		return result;
	}

	/**
	 * Shows at most the first three actor labels, joined by ", ". Trace with five actors A to E:
	 * "A, ", "B, ", "C, " and then "..." because the size is over 3, giving "A, B, C, ...". With
	 * exactly three it gives "A, B, C".
	 */
	public static String getIntActIdListMobile(HttpSession session, FlContext ctxdal, String id)
			throws FrontlineException {
		String result = "";
		try {						
			DataDictionary dico = ctxdal.getDataDictionary();
			ObjectsBean objBean = dico.getTable("sql", "Actor");			
			StringBuilder strActList = new StringBuilder();			
			Vector actIDs = (Vector) InteractionBean.lookup(session,"IntActID",id);			
			if(actIDs.isEmpty()){
				logger.error("Actor list on an interaction should not be empty");
			}
			else{
				for (int i = 0; i < actIDs.size() && i < 3; i++) {					
					String actId = (String)actIDs.get(i);
				    strActList.append(objBean.toString(session, actId));
				    if (i < actIDs.size() - 1) {
				    	strActList.append(", ");
				    }
				    // The ellipsis is added only at the third actor and only when more actors
				    // exist. It follows the ", " already written for that actor.
				    if (i == 2 ) {
				    	if (actIDs.size() > 3) {
				    		strActList.append("...");
				    	}
				    }			    
				}										
				result = strActList.toString();				
			}				
		} catch (Exception e) {
			logger.error("getIntActIdListHtml exception", e);
		}
		return result;
	}
	
	/**
	 * Mobile correspondent list that stops after three groups; entries inside a group are
	 * concatenated with no separator. NONE entries are included, and only enterprises are
	 * parenthesised. Four groups give "g1, g2, g3, ...", and three give "g1, g2, g3".
	 */
	public static String getIntCorIdListMobile(HttpSession session,
			FlContext ctxdal, String interactionID)
					throws FrontlineException {
		StringBuilder result = new StringBuilder();
		CorrespondentHelper corHlpr = (CorrespondentHelper) CorrespondentHelper.factory(new CorrespondentBean(session));
		Map<String, ArrayList<CorrespondentDisplay>> corList = corHlpr.getCorrespondentList(session, ctxdal, interactionID);
		Iterator<ArrayList<CorrespondentDisplay>> itCorList = corList.values().iterator();
		boolean shouldContinue = true;
		int nbDisplayed = 0;
		while (itCorList.hasNext() && shouldContinue) {
			Iterator<CorrespondentDisplay> itCorDisplay = itCorList.next().iterator();
			while (itCorDisplay.hasNext() && shouldContinue) {
				CorrespondentDisplay corrspondentDisplay = itCorDisplay.next();
				if (corrspondentDisplay.getType().equals(CorrespondentType.ENTERPRISE)) {
					result.append("(");
				}
				result.append(corrspondentDisplay.getDisplay().trim());
				if (corrspondentDisplay.getType().equals(CorrespondentType.ENTERPRISE)) {
					result.append(")");
				}
			}
			// The counter counts groups, not entries, so a group with several entries still uses
			// one of the three slots.
			nbDisplayed++;
			// After the third group the loops stop, and ", ..." is added only if another group
			// remains.
			if (nbDisplayed == 3) {
				shouldContinue = false;
				if (itCorList.hasNext()) {
					result.append(", ...");
				}
			} else if (itCorList.hasNext()) {
				result.append(", ");
			}
		}
		return result.toString();
	}

	/**
	 * Returns "" when stiIDCode equals "DONE" ignoring case. Otherwise it returns a link to
	 * contextPath plus href, using the given icon and the message key L6107 as title and alt.
	 */
	public static String getLinkForRealizeInteraction(HttpServletRequest request,
			FlContext ctxdal, String icon, String href, String stiIDCode){
		HttpSession session=request.getSession();
		String imgHtml = "";
		StringBuilder ico=new StringBuilder();
		// The icon path is resolved on every call, even when the DONE branch discards it.
		ico.append(SyntaxActions.getIconPath(session,icon));
		if ("DONE".equalsIgnoreCase(stiIDCode)) {
			try {
				imgHtml = "";								
			}
			catch (Exception e) {
				logger.error("getIcon - ",e);
			}
		}else{
			imgHtml = "<a href=\"" + (String) session.getAttribute("contextPath")
					+ href + "\" title=\"" + Utils.getMessage(session,"L6107","R\u00E9aliser") + "\"\""
					+ "><img src=\"" + ico + "\" alt=\"" + Utils.getMessage(session,"L6107","R\u00E9aliser") +
					"\" title=\"" + Utils.getMessage(session,"L6107","R\u00E9aliser") + "\"\"/></a>";
		}
		return imgHtml;
	}
	
	/**
	 * Builds table rows of radio buttons named CorNum for choosing the phone number of a call.
	 * Enterprises get one row for EntPhone. Persons get one row for PerPhone and one for
	 * PerMobile. Other correspondent types get no row. A final "other number" row holds a
	 * free-text IntPlace input.
	 */
	public static String getIntCorrespondentHtmlWithNumber(HttpSession session, FlContext ctxdal, InteractionBean interaction, String initPhone)
			throws FrontlineException, AccessDeniedException {

		StringBuilder result = new StringBuilder("<html>");
		String intPhone = null; 
		String intPlace = null;
		try {
			intPlace = interaction.getIntPlace();
		} catch (Exception e) {

		}
		// A non-empty initPhone wins; otherwise the interaction's IntPlace is used, which stays
		// null if reading it throws.
		if(StringUtils.isNotEmpty(initPhone)){
			intPhone = initPhone;
		}
		else{
			intPhone = intPlace;
		}
		// Stays empty when the interaction's correspondent field is not initialized, and then only
		// the "other number" row is produced.
		Vector<String> correspondantIDs = new Vector<String>();
		try {
			correspondantIDs = interaction.getIntCorID();
		} catch (FieldNotInitializedException e) {
		}
		CorrespondentHelper corHlpr = (CorrespondentHelper) CorrespondentHelper.factory(new CorrespondentBean(session));
		Map<String, ArrayList<CorrespondentDisplay>> corList = corHlpr.getCorrespondentsDisplay(session, ctxdal.getDataDictionary(), ctxdal, correspondantIDs);
		Iterator<ArrayList<CorrespondentDisplay>> itCorList = corList.values().iterator();
		Boolean isChecked = false;
		// isChecked records whether any listed number matched intPhone; i numbers the entries for
		// the radio ids.
		int i = 0;
		while (itCorList.hasNext()) {
			Iterator<CorrespondentDisplay> itCorDisplay = itCorList.next().iterator();
			while (itCorDisplay.hasNext()) {
				// i is increased for every entry, NONE ones included, before the type check, so
				// radio suffixes can skip values.
				i++;
				CorrespondentDisplay corDisplay = itCorDisplay.next();
				if (!corDisplay.getType().equals(CorrespondentType.NONE)) {
					String fobname = "";
					String phone = "";
					String mobile = "";
					String radio = "";
					String checked = "";
					if (corDisplay.getType().equals(CorrespondentType.ENTERPRISE)) {
						fobname = "Enterprise";
						try {
							phone = (String)EnterpriseBean.lookup(session, "EntPhone", corDisplay.getId());
						}catch (Exception e) {
						}
						// A radio is pre-checked only when intPhone equals the looked-up number
						// exactly. A failed lookup leaves phone "", which matches only an empty
						// intPhone.
						checked = (intPhone != null && intPhone.equals(phone))?"checked":"";
						if(!StringUtils.isEmpty(checked))
						{
							isChecked = true;
						}
						// The radio value is the HTML-escaped number, or "" when there is none, so
						// submitting that row sends an empty CorNum.
						radio = String.format(RADIO_HTML, i, StringUtils.isEmpty(phone) ? "" : StringEscapeUtils.escapeHtml(phone), checked);
						// Empty numbers are shown as the L82FD message text; non-empty ones are
						// escaped before being put into the cell.
						phone = StringUtils.isEmpty(phone) ? Utils.getMessage(session,"L82FD ","Pas de numéro ") : StringEscapeUtils.escapeHtml(phone);
							result.append("<tr><td>" + radio + "</td><td width='69%'>" + Utils.getHrefLinkWithToolTip(corDisplay.getId(), fobname , corDisplay.getUrl(), Utils.formatToWeb(corDisplay.getDisplay(), false).trim()) + 
									 "</td><td style=\"white-space:nowrap;\" width='49%'> - T : " + phone + "</td></tr>");
					} else if (corDisplay.getType().equals(CorrespondentType.PERSON)) {
						fobname = "Person";
						try {
							// Lookup errors are swallowed, so a person without a readable phone
							// still gets a row labelled with the no-number text.
							phone = (String)PersonBean.lookup(session, "PerPhone", corDisplay.getId());
						}catch (Exception e) {
						}
						checked = (intPhone != null && intPhone.equals(phone)) ? "checked" : "" ;
						if(!StringUtils.isEmpty(checked))
						{
							isChecked = true;
						}
						radio = String.format(RADIO_HTML, i,  StringUtils.isEmpty(phone) ? "" : StringEscapeUtils.escapeHtml(phone), checked);
						phone = StringUtils.isEmpty(phone) ? Utils.getMessage(session,"L82FD ","Pas de numéro ") : StringEscapeUtils.escapeHtml(phone);
							result.append("<tr><td>" + radio + "</td><td width='69%'>" + Utils.getHrefLinkWithToolTip(corDisplay.getId(), fobname , corDisplay.getUrl(), Utils.formatToWeb(corDisplay.getDisplay(), false).trim()) + 
									 "</td><td style=\"white-space:nowrap;\" width='49%'> - T : " + phone + "</td></tr>");
							
						//Find correspondent mobile phone
						try {
							// The mobile row reuses the same i and correspondent link; only the
							// number and the " - M : " marker differ. Example: if intPhone equals
							// PerMobile, this radio is checked and isChecked becomes true.
							mobile = (String)PersonBean.lookup(session, "PerMobile", corDisplay.getId());
						}catch (Exception e) {
						}
						checked = (intPhone != null && intPhone.equals(mobile)) ? "checked" : "" ;
						if(!StringUtils.isEmpty(checked))
						{
							isChecked = true;
						}
						radio = String.format(RADIO_HTML, i,  StringUtils.isEmpty(mobile) ? "" : StringEscapeUtils.escapeHtml(mobile), checked);
						mobile =StringUtils.isEmpty(mobile) ? Utils.getMessage(session,"L82FD ","Pas de numéro ") : StringEscapeUtils.escapeHtml(mobile);
								result.append("<tr><td>" + radio + "</td><td width='69%'>" + Utils.getHrefLinkWithToolTip(corDisplay.getId(), fobname , corDisplay.getUrl(), Utils.formatToWeb(corDisplay.getDisplay(), false).trim()) + 
										 "</td><td style=\"white-space:nowrap;\" width='49%'> - M : " + mobile + "</td></tr>");
					}
				}
			}
		}
		// The "other number" radio is checked only when no listed number matched. Its text input
		// is prefilled with the escaped intPhone, or "" when it is null.
		result.append("<tr>\t\t<td>")
		.append(String.format(RADIO_HTML,i, "", isChecked ? "" : "checked"))
		.append("</td>")
		.append("\t\t<td>")
		.append(Utils.getMessage(session,"L8300", "Autre numéro"))
		.append("</td>")
		.append("\t\t<td id=\"IntPlace_value\" class=\"dataValue\">")
		.append("\t\t\t<div class=\"input text\">")
		.append("\t\t\t\t<input id=\"IntPlace\" name=\"IntPlace\" type=\"text\" value=\"").append(intPhone == null ? "" : StringEscapeUtils.escapeHtml(intPhone))
		.append("\" maxlength=\"350\" class=\"input text\"></input>")
		.append("\t\t\t</div>")
		.append("\t\t</td>")
		.append("\t</tr>")
		.append("</html>");		
		return result.toString();
	}

	public static String getIntRealizeLink(HttpSession session, FlContext ctxdal, String interactionID)
			throws FrontlineException {
		StringBuilder result = new StringBuilder();
		String interactionStatusID = (String)InteractionBean.lookup(ctxdal, "IntStiID",interactionID);
		DataDictionary dico = ctxdal.getDataDictionary();
		// The status ID read from InteractionBean is turned back into its reference code, and that
		// code decides which branch runs.
		String interactionStatusCode = dico.getRefCode("",null,interactionStatusID);
		if("TODO".equals(interactionStatusCode)) {
			String iconPath = SyntaxActions.getIconPath(session,"executer.gif");
			result.append("<a href='").append((String) session.getAttribute("contextPath")).append("/realize_interaction.fl?id=").append(interactionID).append("'><img src='").append(iconPath).append("'/></a>");
		}
		else {
			String iconPath = SyntaxActions.getIconPath(session,"executer_disabled");
			result.append("<img src='").append(iconPath).append("'/>");
		}
		return result.toString();
	}

	/**
	 * Builds a one-line header: activity display, status display, the L0043 message, and the
	 * web-formatted date. The start time is added if present, and the end time after " - " only
	 * when a start time was added.
	 */
	public static String getMobileListHeader(HttpSession session, FlContext ctxdal, String IntAtvID, String intStiID, Date intDate,
			Object intTimeBeg, Object intTimeEnd) throws FrontlineException{
		StringBuilder result = new StringBuilder();
		String activiteInteraction = (String)ctxdal.getDataDictionary().getRefDisp(session,"Acv","Te1",IntAtvID);
		result.append(activiteInteraction);
		result.append(" ");
		String statusInteraction = (String)ctxdal.getDataDictionary().getRefDisp(session,"Sti","Te1",intStiID);
		result.append(statusInteraction);
		result.append(" ");
		result.append(Utils.getMessage(session, "L0043", false, true, "le"));
		result.append(" ");
		result.append(Utils.formatToWeb(session, intDate, false, "date"));
		// The times are accepted only as Date instances; a null or any other type is skipped.
		// Without a start time the end time is also left out.
		if ((intTimeBeg != null)&&(Date.class.isAssignableFrom(intTimeBeg.getClass()))) {
			result.append(" ");
			result.append(Utils.formatToWeb(session, (Date) intTimeBeg, false, "time"));
			if ((intTimeEnd != null)&&(Date.class.isAssignableFrom(intTimeEnd.getClass()))) {
				result.append(" - ");
				result.append(Utils.formatToWeb(session, (Date) intTimeEnd, false, "time"));
			}
		}
		return result.toString();
	}
}
