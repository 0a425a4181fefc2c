/*
 * Builds the rows of the interaction list grid: it reads search criteria and paging values from
 * the request, picks one of several SQL builders by the "type" parameter, and runs the chosen
 * query through InteractionBean. getQueryResult sets the instance fields (crit, intStiID,
 * activite, all, isDoneList, limitDate, firstDayOfWeek, isOracle) before it calls getSqlQuery, and
 * the builders read those fields, so that order must be kept. For each interaction found, a second
 * prepared query fetches its correspondents, and every cell is turned into HTML. The interaction
 * IDs are collected along the way for getRowsID.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The column arrays below are parallel and in the same order: status, date, category, subject,
 * correspondents. Changing one of them means changing all of them, and the keys in getSQLFields as
 * well.
 */
public class InteractionListAction extends CustomListAction {
	private boolean isOracle = false;
	/**
	 * True when the requested state equals the DONE reference ID. It reverses the direction of the
	 * nbDays limit and switches the actor query to its unbounded, newest-first form.
	 */
	private boolean isDoneList = false;
	/**
	 * Set when an "All" search criterion is present at all, whatever its value. For actors it
	 * removes the current-week lower bound on IntDate.
	 */
	private boolean all = false;
	/**
	 * Stays null unless nbDays was given. When set, it is midnight today moved nbDays forward for
	 * to-do lists, or backward for done lists.
	 */
	private Date limitDate = null;
	private String intStiID = null;
	private String activite = null;
	private String type = null;
	/**
	 * The ID matched by the builder for the current type: an actor ID for "actor", otherwise the
	 * generic "id" criterion (person, enterprise, journalist, support or opportunity ID).
	 */
	private String crit = null;
	/**
	 * Midnight on the first day of the current week, per the session locale. It is the lower date
	 * bound of the default actor to-do list.
	 */
	private Date firstDayOfWeek = null;
	/**
	 * Filled in display order by getQueryResult. It is null until that method has run once.
	 */
	private ArrayList<String> arrIntIDs = null;
	private static final Log logger = LogFactory.getLog(InteractionListAction.class);


	/**
	 * Headers for the five grid columns. Status and category have blank headers because those
	 * cells hold only an icon.
	 */
	protected String[] getFieldNames() {
		String[] names = {
		"",
		Utils.getMessage(_session, "F2019", false, true, "Date"),
		"",
		Utils.getMessage(_session, "F203B", true, false, "Sujet"),
		Utils.getMessage(_session, "F301C", true, false, "Correspondants")};
	   		
		return names;
	}

	protected String[] getFieldWidths() {
		String[] widths = {"4%", "11%", "4%", "45%", "40%"};	   
		return widths;
	}
	
	protected boolean[] getColumnSorting() {
		boolean[] flag = {false, false, false, false, false};	   
		return flag;
	}

	/**
	 * Only the date and subject columns map to an editable interaction field. A null entry marks a
	 * column as not updatable.
	 */
	public String[] getUpdtableFields() {
		String[] flds = {null, "IntDate", null, "IntSubject", null};
		return flds;
	}
	
	/**
	 * Returns the IDs of the interactions on the current page, in row order. These come from the
	 * last getQueryResult call.
	 */
	public ArrayList<String> getRowsID() {
		return arrIntIDs;
	}

	public String getListObject() {
		return "Interaction";		
	}

	/**
	 * Returns one Hashtable per interaction, keyed by the names in getSQLFields plus a few extra
	 * cells. If the main query throws FrontlineException, the method logs it and returns an empty
	 * Vector.
	 */
	protected Vector getQueryResult() {

		// Reset on every call, so getRowsID never mixes IDs from an earlier request.
		arrIntIDs = new ArrayList<String>();
		
		FlContext context = getContext();
		DataDictionary dico = context.getDataDictionary();
		
		// Chooses between the Oracle "(+)" outer-join syntax and ANSI LEFT OUTER JOIN, both here
		// and in every query builder.
		isOracle = _context.isDbOracle();
		
		String gridName = (String) _params.get("gridName");
		boolean isEmbedded = "true".equals(_params.get("embedded"));
		
		// Without a type, the list defaults to interactions of an actor.
		type = (String) _params.get("type");
		if(type == null) type = "actor";
		
		String pIntType = _flRequest.getSearchCriteria("IntType", gridName, isEmbedded);
		if(pIntType == null) pIntType = "0";
		
		intStiID = _flRequest.getSearchCriteria("IntStiID", gridName, isEmbedded);
		
		if(intStiID == null) {
			try {
				intStiID = dico.getRefIdByCode("IntStiID", "TODO");
			} catch (FrontlineException e) {}
		}
		
		all = _flRequest.getSearchCriteria("All", gridName, isEmbedded) != null;
		
		// crit is resolved here, before getSqlQuery runs, because each builder reads it.
		if("actor".equals(type)) crit = _flRequest.getSearchCriteria("ActID", gridName, isEmbedded);
		else crit = _flRequest.getSearchCriteria("id", gridName, isEmbedded);
		
		// A grid-specific request parameter such as "myGrid_$$idx" wins over the stored search
		// criterion. The same rule applies to the page size and the activity filter below.
		String begin = _flRequest.getRequestParameterOrAttribute(gridName + "_$$idx");
		if(begin == null) begin = _flRequest.getSearchCriteria("$$idx", gridName, isEmbedded);

		String nbIntStr = _flRequest.getRequestParameterOrAttribute(gridName + "_$$nb");
		if(nbIntStr == null) nbIntStr = _flRequest.getSearchCriteria("$$nb", gridName, isEmbedded);

		
		String tmpActivity = _flRequest.getRequestParameterOrAttribute(gridName + "_IntAtvID");
		if(tmpActivity == null) tmpActivity = _flRequest.getSearchCriteria("IntAtvID");
		activite = tmpActivity;

		// Only the presence of "$$preview" matters. It turns on the truncated details text for
		// each row.
		String displayDetails = _flRequest.getSearchCriteria("$$preview", gridName, isEmbedded);
		boolean hasDetails = displayDetails != null;

		// Stays "" if the DONE lookup fails. No row state then matches it, so no row gets the done
		// icon.
		String intStateRefDoneID = "";
		try {
			intStateRefDoneID = dico.getRefIdByCode("IntStiID", "DONE");
			isDoneList = intStateRefDoneID.equals(intStiID);
		}catch (Exception e) {
			intStateRefDoneID = "";
		}
		
		// Only a standalone list sets its page title and the "lu" attribute. An embedded grid
		// leaves them to its host page.
		if(!isEmbedded) {
			if(isDoneList) _flRequest.setAttribute("list.title", Utils.getMessage(_session, "L302B", false, true, "Les Interactions Faites"));
			else _flRequest.setAttribute("list.title", Utils.getMessage(_session, "L3028", false, true, "Les Interactions \ufffd faire"));

			_flRequest.setAttribute("lu", "/list_interaction.fl");
		}
		// A page size of "all" (any letter case) sets _nb to -1 and later makes the query skip
		// paging.
		boolean everyInt = "all".equalsIgnoreCase(nbIntStr) ;
		if(everyInt) _nb = -1;

		// Page index. A missing or non-numeric value falls back to the first page.
		int begIdx = 0;
		if(begin != null) try { begIdx = Integer.parseInt(begin); } 
						  catch(NumberFormatException nfe) {}
		
		// -1 means no day limit. A value that is present but not numeric falls back to 7 days.
		int nbDays = -1;
		String nbDaysStr = _flRequest.getSearchCriteria("nbDays");
		if (nbDaysStr != null && !"".equals(nbDaysStr)) {
			try{
				nbDays = Integer.parseInt(nbDaysStr);
			} catch (NumberFormatException nfe) { nbDays = 7;	}
		}
		
		// The time of day is cleared, so "today" and every date derived from it fall on midnight.
		Calendar calendar = FlLocale.getInstance(_session).getCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date today = calendar.getTime();

		// Moves the same calendar back to the locale's first weekday within the current week. So
		// "today" must be read before this step.
		calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
		this.firstDayOfWeek = calendar.getTime();
		
		Calendar limitCal = FlLocale.getInstance(_session).getCalendar();
		limitCal.setTime(today);

		// Example: nbDays "3" on a to-do list gives midnight today plus 3 days as an upper bound.
		// On a done list it gives midnight today minus 3 days as a lower bound.
		if (nbDaysStr != null && !"".equals(nbDaysStr)){ 
			if(isDoneList) {
				limitCal.add(Calendar.DAY_OF_YEAR, -1*nbDays);
			}else{
				limitCal.add(Calendar.DAY_OF_YEAR, nbDays);
			}
			this.limitDate = limitCal.getTime();
		}
	
		// "$$OrderBy" sorts ascending. When it is absent, "$$ReverseOrderBy" is used and sorts
		// descending.
		String orderBy = _flRequest.getRequestParameterOrAttribute("$$OrderBy");
		boolean isAscendant = true;
		if(orderBy == null) {
			orderBy = _flRequest.getRequestParameterOrAttribute("$$ReverseOrderBy");
			isAscendant = false;
		}
		
		// Only "1" (date then start time) and "2" are known. Any other value leaves fieldOrderBy
		// null, and each builder then uses its own default ORDER BY, even though a direction was
		// passed.
		String fieldOrderBy = null;
		if("1".equals(orderBy)) fieldOrderBy = "IntDate,IntTimeBeg";
		else if("2".equals(orderBy)) fieldOrderBy = "RefTe1";
		
		// getSqlQuery must run after all the fields above have been set, because the builders read
		// them instead of taking parameters.
		String query = this.getSqlQuery(fieldOrderBy, isAscendant ? "ASC" : "DESC");
		
		// These keys name the values read back from each row below, including "IntTimeBeg " with
		// its trailing space and the Emt* names.
		String[] keys = {"IntID", "IntSubject", "IntDate", "IntTimeBeg ", "IntAtvID", "IntPlace", "EmtID", "EmtCivID", "EmtFstName", "EmtName", "IntDetails", "IntPlace", "IntStiID"};
		Vector listOfInts = new Vector();
		try{
			// Paged reads start at row begIdx * _nb. For example, page 2 with 10 rows per page
			// starts at row 20.
			if(everyInt) listOfInts = InteractionBean.listSQL(_session, keys, query);
			else listOfInts = InteractionBean.listSQL(_session, keys, query, begIdx * _nb, 0);
		} catch(FrontlineException fe) {
			logger.error("[InteractionListAction.getQueryResult()] error retrieving list from database. Reason is : " + fe.getMessage());
			logger.error("STACK TRACE", fe);
			return new Vector();
		}

		
		Vector result = new Vector();
		// An empty or null result skips the correspondent query and returns an empty Vector.
		if(listOfInts != null && listOfInts.size() > 0) {
	 		StringBuffer corQuery = new StringBuffer();
	 		
	 		// Gets every correspondent linked to one interaction, with its person or journalist
	 		// and its enterprise or support. The single "?" is the interaction ID.
	 		if(isOracle) {
	 			corQuery.append("SELECT DISTINCT PerID, PerCivID, PerFstName, PerName, EntID, EntCorpName, SupID, SupTitle, JouID, JouCivID, JouFstName, JouName ");
				corQuery.append("FROM MvaIntCorID, Correspondent, Person, Enterprise, Journalist, Support ");
				corQuery.append("WHERE MvaText = CorID (+) AND CorPerID = PerID (+) AND CorEntID = EntID (+) AND CorJouID = JouID (+) AND CorSupID = SupID (+) ");
				corQuery.append("AND MvaColID = ? ");
				corQuery.append("ORDER BY EntCorpName, PerName, PerFstName, SupTitle, JouName, JouFstName"); 
			}else{
	 			corQuery.append("SELECT DISTINCT PerID, PerCivID, PerFstName, PerName, EntID, EntCorpName, SupID, SupTitle, JouID, JouCivID, JouFstName, JouName ");
				corQuery.append("FROM MvaIntCorID LEFT OUTER JOIN Correspondent ON MvaText = CorID ");
				corQuery.append("LEFT OUTER JOIN Person ON PerID = CorPerID ");
				corQuery.append("LEFT OUTER JOIN Enterprise ON EntID = CorEntID ");
				corQuery.append("LEFT OUTER JOIN Journalist ON JouID = CorJouID ");
				corQuery.append("LEFT OUTER JOIN Support ON SupID = CorSupID ");
				corQuery.append("WHERE MvaColID = ? ");
				corQuery.append("ORDER BY EntCorpName, PerName, PerFstName, SupTitle, JouName, JouFstName");	
			}

		    Connection con = null;
	        PreparedStatement pstmt = null;
	        // Captured once before the loop. Every row's due time is compared with this same
	        // instant.
	        Calendar thisInstance = GregorianCalendar.getInstance(); 
	        Calendar intDateCal = GregorianCalendar.getInstance();
	        
	        Hashtable row = null;
	        ResultSet rs = null;
	        try {
	        	con = context.getConnection();
	            // One statement is prepared and then re-executed for each interaction with a new
	            // parameter value.
	            pstmt = con.prepareStatement(
	                    Utils.formatPreparedStatementQueryForUnicode(context, corQuery.toString(), new int[] { 1 }));

				for(int i=0; i<listOfInts.size(); i++) {
					row = (Hashtable) listOfInts.elementAt(i);
					Hashtable line = new Hashtable();

					// IDs are added in the same order as the rows, so getRowsID lines up with the
					// grid.
					arrIntIDs.add( (String)row.get("IntID"));

					Date intDate = (Date) row.get("IntDate");
					if(intDate != null) 
						intDate = new Date(intDate.getTime());
					Date IntTimeBeg = (Date) row.get("IntTimeBeg ");
					
					// Emitter name is built as "civility first last". Any part that is null, or a
					// civility lookup that fails, is left out.
					String emetteurDisp = "";
					try { emetteurDisp = (row.get("EmtCivID") == null ) ? "" : dico.getRefDisp(_session, "ActCivID", (String) row.get("EmtCivID")) + " ";}
					catch(FrontlineException fe) {}
					emetteurDisp += (row.get("EmtFstName") == null ) ? "" : (String) row.get("EmtFstName") + " ";
					emetteurDisp += (row.get("EmtName") == null ) ? "" : (String) row.get("EmtName");
				
					String intAtvID = (String) row.get("IntAtvID");

					// Resolves the category icon in steps: activity to its Te2 text, that text as
					// an IntCatID code, then the category's Te2 image info. Any null or failed
					// step keeps the spacer icon and an empty alt text.
					String categorie = null;
					String catId = null;
					String srcMed = "/icons/spacer.gif";
					String altMed = "";

					if(intAtvID != null) {
						try {
							categorie = (String) dico.getRefDisp(_session, "Acv", "Te2", intAtvID);
						} catch (FrontlineException fe) {	}

						if(categorie != null) {
							try {
								catId = dico.getRefIdByCode("IntCatID", categorie);
							} catch (FrontlineException fe) {	}

							if(catId != null) {
								String imgInfo = null;
								try {
									imgInfo = (String) dico.getRefDisp(_session, "Cat", "Te2", catId);
								} catch (FrontlineException fe) {	}

								// Image info is split on "|". For example, "a.gif|Call|x" gives
								// src /icons/ico_interaction/a.gif and alt "Call", "a.gif|Call"
								// gives the same, and "a.gif" gives that src with an empty alt.
								if(imgInfo != null) { 
									int sep = imgInfo.indexOf("|");
									if(sep != -1) {
										srcMed = "/icons/ico_interaction/" + imgInfo.substring(0, sep);
										int sep2 = imgInfo.substring(sep + 1).indexOf("|");
										if(sep2 != -1) {
											altMed = imgInfo.substring(sep + 1).substring(0, sep2);
										} else {
											altMed = imgInfo.substring(sep + 1);
										}
									} else {
										srcMed = "/icons/ico_interaction/" + imgInfo;
									}
								}
							}
						}
					}

					// nbBr counts the line breaks inserted between correspondents. For example,
					// three correspondents give 2.
					StringBuffer corDisp = new StringBuffer(); 
					int nbBr = 0;
					try {
						pstmt.setString(1, (String) row.get("IntID"));
						rs = pstmt.executeQuery();
						
						while(rs.next()) {
							// A break goes before every correspondent except the first.
							if(corDisp.length() > 0) {
								nbBr++;
								corDisp.append("<br>");
							}
							
							String perID = rs.getString("PerID");
							String entID = rs.getString("EntID");
							String supID = rs.getString("SupID");
							String jouID = rs.getString("JouID");

							// A person takes precedence over a journalist. A row with neither
							// shows "--?--".
							if(perID != null) { 
								String perCivID = rs.getString("PerCivID");
								String perFstName = rs.getString("PerFstName");
								String perName = rs.getString("PerName");
		
								StringBuffer disp = new StringBuffer();
								if(perCivID != null) {
									try {
										disp.append(dico.getRefDisp(_session, "PerCivID", perCivID));
										disp.append(" ");
									} catch (FrontlineException fe) {}
								}
								if(perFstName != null) {
									disp.append(perFstName);
									disp.append(" ");
								}
								if(perName != null) {
									disp.append(perName);
								}
	
								// The backslash-escaped quotes put \" into the output, in line
								// with the formatToJavascript escaping of the link texts.
								corDisp.append("<a href=\\\"");
								corDisp.append(_flRequest.computeURL("/read_person.fl?id=" + perID, true, false, true));
								corDisp.append("\\\">");
								corDisp.append(Utils.formatToJavascript(disp.toString().trim()));
								corDisp.append("</a>");
							}else if(jouID != null) {
								String jouCivID = rs.getString("JouCivID");
								String jouFstName = rs.getString("JouFstName");
								String jouName = rs.getString("JouName");
		
								StringBuffer disp = new StringBuffer();
								if(jouCivID != null) {
									try {
										disp.append(dico.getRefDisp(_session, "PerCivID", jouCivID));
										disp.append(" ");
									} catch (FrontlineException fe) {}
								}
								if(jouFstName != null) {
									disp.append(jouFstName);
									disp.append(" ");
								}
								if(jouName != null) {
									disp.append(jouName);
								}
	
								corDisp.append("<a href=\\\"");
								corDisp.append(_flRequest.computeURL("/read_journalist.fl?id=" + jouID, true, false, true));
								corDisp.append("\\\">");
								corDisp.append(Utils.formatToJavascript(disp.toString().trim()));
								corDisp.append("</a>");
							}else
								corDisp.append("--?--");
							corDisp.append(" ");
							
							// The organisation follows in parentheses: the enterprise if there is
							// one, otherwise the support, otherwise nothing.
							if(entID != null) {
								String entCorpName = rs.getString("EntCorpName");
								corDisp.append("(<a href=\\\"");
								corDisp.append(_flRequest.computeURL("/read_enterprise.fl?id=" + entID, true, false, true));
								corDisp.append("\\\">");
								corDisp.append(Utils.formatToJavascript(entCorpName));
								corDisp.append("</a>)");
							}else if(supID != null) {
								String supTitle = rs.getString("SupTitle");
								corDisp.append("(<a href=\\\"");
								corDisp.append(_flRequest.computeURL("/read_support.fl?id=" + supID, true, false, true));
								corDisp.append("\\\">");
								corDisp.append(Utils.formatToJavascript(supTitle));
								corDisp.append("</a>)");
							}

						}
					} catch (SQLException sqle){}
					
					line.put("IntCorID", corDisp.toString());
					
					// The same number of breaks is appended to every other cell, so each cell in
					// the row spans as many lines as the correspondent list.
					StringBuffer suffix = new StringBuffer(); 
					for(int j=0; j<nbBr; j++){
						suffix.append("<br>");
					}
					
					StringBuffer sti = new StringBuffer();

					// Done rows get the check icon. Other rows are judged against the current
					// time.
					if(intStateRefDoneID.equals(row.get("IntStiID"))) {
						sti.append("<img src=\\\"");
						sti.append(_flRequest.computeURL("/icons/ico/cochevalid.gif"));
						sti.append("\\\" alt=\\\"");
						sti.append(Utils.getMessage(_session,"A3020", true, "Fait"));
						sti.append("\\\" title=\\\"");
						sti.append(Utils.getMessage(_session,"A3020", true, "Fait"));
						sti.append("\\\">");
					}else{
						// The start time's hour, minute and second are copied onto the interaction
						// date. Without a start time, the date keeps the time it was read with.
						if(intDate != null){
							intDateCal.setTime(intDate);
							if(IntTimeBeg != null) {
								Calendar IntTimeBegCal = GregorianCalendar.getInstance();
								IntTimeBegCal.setTime(IntTimeBeg);
								intDateCal.set(Calendar.HOUR_OF_DAY, IntTimeBegCal.get(Calendar.HOUR_OF_DAY));
								intDateCal.set(Calendar.MINUTE, IntTimeBegCal.get(Calendar.MINUTE));
								intDateCal.set(Calendar.SECOND, IntTimeBegCal.get(Calendar.SECOND));
							}
							
							// A due time later than now shows retard.gif with the A3009 text. Now
							// or earlier, or no date at all, shows attention.gif with the A301F
							// text.
							if(intDateCal.after(thisInstance)){
								sti.append("<img src=\\\"");
								sti.append(_flRequest.computeURL("/icons/ico/retard.gif"));
								sti.append("\\\" alt=\\\"");
								sti.append(Utils.getMessage(_session,"A3009", true, "A faire"));
								sti.append("\\\" title=\\\"");
								sti.append(Utils.getMessage(_session,"A3009", true, "A faire"));
								sti.append("\\\">");
							
							}else{
								sti.append("<img src=\\\"");
								sti.append(_flRequest.computeURL("/icons/ico/attention.gif"));
								sti.append("\\\" alt=\\\"");
								sti.append(Utils.getMessage(_session,"A301F", true, "En retard"));
								sti.append("\\\" title=\\\"");
								sti.append(Utils.getMessage(_session,"A301F", true, "En retard"));
								sti.append("\\\">");
							}
						}else{
							sti.append("<img src=\\\"");
							sti.append(_flRequest.computeURL("/icons/ico/attention.gif"));
							sti.append("\\\" alt=\\\"");
							sti.append(Utils.getMessage(_session,"A301F", true, "En retard"));
							sti.append("\\\" title=\\\"");
							sti.append(Utils.getMessage(_session,"A301F", true, "En retard"));
							sti.append("\\\">");						
						}
					}
					sti.append(suffix);
					line.put("IntStiID", sti.toString());

				
					StringBuffer strDate = new StringBuffer();
					strDate.append("<a href=\\\"");
					// The detail link carries the grid's "_$$idx" page index back. Embedded and
					// dashboard grids pass false for the second computeURL flag, while standalone
					// lists pass true.
					if(isEmbedded || "dashboard".equalsIgnoreCase(type)) {
						strDate.append(_flRequest.computeURL("/read_interaction.fl?id=" + (String) row.get("IntID") + "&" + encodeUrlParam(gridName) + "_%24%24idx=" + encodeUrlParam(begin), true, false, true));
					}else{
						strDate.append(_flRequest.computeURL("/read_interaction.fl?id=" + (String) row.get("IntID") + "&" + encodeUrlParam(gridName) + "_%24%24idx=" + encodeUrlParam(begin), true, true, true));
					}
					strDate.append("\\\">");
					strDate.append(Utils.formatToWebDate(_session, intDate, false));
					strDate.append("</a>");
					strDate.append(suffix);
					
					line.put("IntDate", strDate.toString());

					StringBuffer strCat = new StringBuffer();
					strCat.append("<img src=\\\"");
					strCat.append(_flRequest.computeURL(srcMed));
					strCat.append("\\\" alt=\\\"");
					strCat.append(altMed);
					strCat.append("\\\" title=\\\"");
					strCat.append(altMed);
					strCat.append("\\\">");
					strCat.append(suffix);
					
					line.put("IntCatID", strCat);


					StringBuffer strAtv = new StringBuffer();
					try {
						strAtv.append(row.get("IntAtvID") != null ? Utils.formatToJavascript((String) dico.getRefDisp(_session, "IntAtvID", (String) row.get("IntAtvID"))) : "&nbsp;");
					} catch (FrontlineException e) {}
					strAtv.append(suffix);
					
					line.put("IntAtvID", strAtv);

					StringBuffer strPlace = new StringBuffer();
					strPlace.append(Utils.formatToJavascript((String) row.get("IntPlace")));
					strPlace.append(suffix);
					
					line.put("IntPlace", strPlace);

					StringBuffer strSubject = new StringBuffer();
					strSubject.append(Utils.formatToJavascript( (String) row.get("IntSubject")));
					strSubject.append(suffix);
			
					line.put("IntSubject", strSubject);

					StringBuffer strEmetteur = new StringBuffer();
					strEmetteur.append("<a href=\\\"");
					strEmetteur.append(_flRequest.computeURL("/read_actor.fl?id=" + (String) row.get("EmtID"), true, false, true));
					strEmetteur.append("\\\">");
					strEmetteur.append(Utils.formatToJavascript(emetteurDisp));
					strEmetteur.append("</a>");
					strEmetteur.append(suffix);
					
					line.put("IntEmetteur", strEmetteur);

					// The preview keeps at most 200 characters, plus " ..." when cut. For example,
					// a 250-character text keeps its first 200. Line breaks are then removed
					// before web formatting.
					if(hasDetails) {
						final int MAX_CHARS = 200;
						String details = (String) row.get("IntDetails");
						if(details != null && !"".equals(details)) {
							if(details.length() > MAX_CHARS) details = details.substring(0, MAX_CHARS) + " ...";

							details = com.miriro.frontline.Utils.replace(details, "\n", "");
							details = com.miriro.frontline.Utils.replace(details, "\r", "");
							details = Utils.formatToWeb(details, true);

							line.put("$$preview", details);
						}
					}

					result.addElement(line);
				}
			} catch (SQLException sqle) {
				logger.error("STACK TRACE", sqle);
		    } finally {
		        try {
		            pstmt.close();
		        } catch (Exception ignored) {}
		         
		        try {
		            con.close();
		        } catch (Exception ignored) {}
		    }
		}
		
		return result;
	}
	
	/**
	 * String.valueOf turns a null value into the text "null" before encoding. UTF-8 is a charset
	 * every Java platform must support, so the empty-string fallback is not reached in practice.
	 */
	private static String encodeUrlParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/**
	 * These keys must match the keys that getQueryResult puts into each row Hashtable.
	 */
	protected String[] getSQLFields() {
		String[] fields = {
			"IntStiID", "IntDate", "IntCatID", "IntSubject", "IntCorID"
		};

		return fields;
	}
	

	/**
	 * Tells later AJAX requests the page size. For example, with grid "g" and _nb 10 this gives
	 * "&g_$$nb=10" when embedded, or "&$$nb=10" otherwise. After an "all" request, _nb is -1.
	 */
	@Override
	protected String getAjaxURLParams() {
		return _embedded ? "&" + _gridName + "_$$nb=" + _nb : "&$$nb=" + _nb;
	}

	/**
	 * Every column is passed through "ASIS" because getQueryResult has already built the cell
	 * HTML.
	 */
	protected String[] getSQLFieldTypes() {
		String[] types = {
			"ASIS", "ASIS", "ASIS", "ASIS", "ASIS"
		};
		
		return types;
	}


	/**
	 * Interactions linked to the actor in crit through MvaIntActID, in state intStiID, optionally
	 * limited to one activity.
	 */
	private String getSqlQueryForActor(String fieldName, String direction) {
		StringBuffer query = new StringBuffer();
		
		if (isOracle) {	
			// Done lists and "All" requests have no week bound. The nbDays limit applies as a
			// lower bound for done lists and as an upper bound otherwise. The default order is
			// newest first for done lists, oldest first for the rest.
			if(all || isDoneList) {
				query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
				query.append("FROM Interaction, MvaIntActID, Actor ");
				query.append("WHERE IntID = MvaColID (+) ");
				query.append("AND IntEmetteur = ActID (+) ");
				if(limitDate != null) {
					query.append(" AND IntDate ");
					query.append(isDoneList ? ">=" : "<=");
					query.append(Utils.formatToSQL(_context, limitDate));
					query.append(" ");
				}
				query.append("AND MvaText = ");
				query.append(Utils.formatToSQL(_context, crit));
				query.append(" AND IntStiID = ");
				query.append(Utils.formatToSQL(_context, intStiID));
				
				if(activite != null && !"".equals(activite)) {
					query.append(" AND IntAtvID = ");
					query.append(Utils.formatToSQL(_context, activite));
				}
				if(fieldName != null && direction != null) {
					query.append(" ORDER BY ");
					query.append(fieldName);
					query.append(" ");
					query.append(direction);
				}
				else {
					query.append(" ORDER BY IntDate , IntTimeBeg ");
					query.append(isDoneList ? "DESC" : "ASC");
				}
			}else{
				query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
				query.append("FROM Interaction, MvaIntActID, Actor ");
				query.append("WHERE IntID = MvaColID (+) ");
				query.append("AND IntEmetteur = ActID (+) ");
				query.append("AND MvaText = ");
				query.append(Utils.formatToSQL(_context, crit));
				query.append(" AND IntStiID = ");
				query.append(Utils.formatToSQL(_context, intStiID));

				if(activite != null && !"".equals(activite)) {
					query.append(" AND IntAtvID = ");
					query.append(Utils.formatToSQL(_context, activite));
				}
				
				query.append(" AND IntDate >= ");
				query.append(Utils.formatToSQL(_context, this.firstDayOfWeek));
				
				if(limitDate != null) {
					query.append(" AND IntDate <= ");
					query.append(Utils.formatToSQL(_context, limitDate));
				}
				
				if(fieldName != null && direction != null){
					query.append(" ORDER BY ");
					query.append(fieldName);
					query.append(" ");
					query.append(direction);
				} else {
					query.append(" ORDER BY IntDate , IntTimeBeg ");
				}
			}
		}
		else {
			// Same filters as the Oracle branch, written with ANSI joins. The MvaText condition in
			// WHERE keeps only rows that have a matching link.
			if(all || isDoneList) {
				query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
				query.append("FROM Interaction ");
				query.append("LEFT OUTER JOIN MvaIntActID ON MvaColID = IntID ");
				query.append("LEFT OUTER JOIN Actor on IntEmetteur = ActID ");
				query.append("WHERE MvaText = ");
				query.append(Utils.formatToSQL(_context, crit));
				query.append(" AND IntStiID = ");
				query.append(Utils.formatToSQL(_context, intStiID));

				if(limitDate != null) {
					query.append(" AND IntDate ");
					query.append(isDoneList ? ">= " : "<= ");
					query.append(Utils.formatToSQL(_context, limitDate));
				}
							
				if(activite != null && !"".equals(activite)) {
					query.append(" AND IntAtvID = ");
					query.append(Utils.formatToSQL(_context, activite));
				}
				if(fieldName != null && direction != null){
					query.append(" ORDER BY ");
					query.append(fieldName);
					query.append(" ");
					query.append(direction);
				}
				else{
					query.append(" ORDER BY IntDate, IntTimeBeg ");
					query.append(isDoneList ? "DESC" : "ASC");
				}
			}else{
				query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace"
					+ ", IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
				query.append("FROM Interaction ");
				query.append("LEFT OUTER JOIN MvaIntActID ON MvaColID = IntID ");
				query.append("LEFT OUTER JOIN Actor on IntEmetteur = ActID ");
				query.append("WHERE MvaText = ");
				query.append(Utils.formatToSQL(_context, crit));
				query.append(" AND IntStiID = ");
				query.append(Utils.formatToSQL(_context, intStiID));

				if(activite != null && !"".equals(activite)) {
					query.append(" AND IntAtvID = ");
					query.append(Utils.formatToSQL(_context, activite));
				}

				query.append(" AND IntDate >= ");
				query.append(Utils.formatToSQL(_context, this.firstDayOfWeek));
				
				
				if(limitDate != null) {
					query.append(" AND IntDate <= ");
					query.append(Utils.formatToSQL(_context, limitDate));
				}
				
				if(fieldName != null && direction != null){
					query.append(" ORDER BY ");
					query.append(fieldName);
					query.append(" ");
					query.append(direction);
				}
				else{
					query.append(" ORDER BY IntDate, IntTimeBeg ");
				}
			}
		}
					
		return query.toString();
	}

	/**
	 * Interactions whose correspondents include the person in crit, reached through MvaIntCorID
	 * and Correspondent. No state or date filter applies here.
	 */
	private String getSqlQueryForPerson(String fieldName, String direction) {
		StringBuffer query = new StringBuffer();
		
		if (isOracle) {
			query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
			query.append("FROM Interaction, MvaIntCorID, Correspondent, Actor ");
			query.append("WHERE IntID = MvaColID (+) ");
			query.append("AND MvaText = CorID (+) ");
			query.append("AND IntEmetteur = ActID (+) ");
			query.append("AND CorPerID = ");
			query.append(Utils.formatToSQL(_context, crit));
			query.append(" ");

			if(activite != null && !"".equals(activite)) {
				query.append(" AND IntAtvID = ");
				query.append(Utils.formatToSQL(_context, activite));
			}

			// In the default order, DESC binds only to IntTimeBeg. Dates run ascending, and start
			// times within one date run descending. The other correspondent and opportunity
			// builders use the same default.
			if(fieldName != null && direction != null){
				query.append(" ORDER BY ");
				query.append(fieldName);
				query.append(" ");
				query.append(direction);
			}
			else query.append(" ORDER BY IntDate, IntTimeBeg  DESC");
		}
		else {
			query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
			query.append("FROM Interaction LEFT OUTER JOIN MvaIntCorID ON IntID = MvaColID ");
			query.append("LEFT OUTER JOIN Correspondent ON MvaText = CorID ");
			query.append("LEFT OUTER JOIN Actor ON IntEmetteur = ActID ");
			query.append("WHERE CorPerID = ");
			query.append(Utils.formatToSQL(_context, crit));
			query.append(" ");

			if(activite != null && !"".equals(activite)) {
				query.append(" AND IntAtvID = ");
				query.append(Utils.formatToSQL(_context, activite));
			}

			if(fieldName != null && direction != null) {
				query.append(" ORDER BY ");
				query.append(fieldName);
				query.append(" ");
				query.append(direction);
			}
			else query.append(" ORDER BY IntDate,IntTimeBeg  DESC");
		}
		

		return query.toString();
	}

	/**
	 * Same shape as the person query, matching the enterprise ID in crit against CorEntID.
	 */
	private String getSqlQueryForEnterprise(String fieldName, String direction) {
		StringBuffer query = new StringBuffer();
		
		if (isOracle) {
			query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
			query.append("FROM Interaction, MvaIntCorID, Correspondent, Actor ");
			query.append("WHERE IntID = MvaColID (+) ");
			query.append("AND MvaText = CorID (+) ");
			query.append("AND IntEmetteur = ActID (+) ");
			query.append("AND CorEntID = ");
			query.append(Utils.formatToSQL(_context, crit));
			query.append(" ");

			if(activite != null && !"".equals(activite)) {
				query.append(" AND IntAtvID = ");
				query.append(Utils.formatToSQL(_context, activite));
			}

			if(fieldName != null && direction != null){
				query.append(" ORDER BY ");
				query.append(fieldName);
				query.append(" ");
				query.append(direction);
			}
			else query.append(" ORDER BY IntDate,IntTimeBeg  DESC");
		}
		else {
			query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
			query.append("FROM Interaction LEFT OUTER JOIN MvaIntCorID ON IntID = MvaColID ");
			query.append("LEFT OUTER JOIN Correspondent ON MvaText = CorID ");
			query.append("LEFT OUTER JOIN Actor ON IntEmetteur = ActID ");
			query.append("WHERE CorEntID = ");
			query.append(Utils.formatToSQL(_context, crit));
			query.append(" ");

			if(activite != null && !"".equals(activite)) {
				query.append(" AND IntAtvID = ");
				query.append(Utils.formatToSQL(_context, activite));
			}

			if(fieldName != null && direction != null) {
				query.append(" ORDER BY ");
				query.append(fieldName);
				query.append(" ");
				query.append(direction);
			}
			else query.append(" ORDER BY IntDate, IntTimeBeg  DESC");
		}
		

		return query.toString();
	}
	
	/**
	 * Same shape as the person query, matching the journalist ID in crit against CorJouID.
	 */
	private String getSqlQueryForJournalist(String fieldName, String direction) {
		StringBuffer query = new StringBuffer();
		
		if (isOracle) {
			query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
			query.append("FROM Interaction, MvaIntCorID, Correspondent, Actor ");
			query.append("WHERE IntID = MvaColID (+) ");
			query.append("AND MvaText = CorID (+) ");
			query.append("AND IntEmetteur = ActID (+) ");
			query.append("AND CorJouID = ");
			query.append(Utils.formatToSQL(_context, crit));
			query.append(" ");

			if(activite != null && !"".equals(activite)) {
				query.append(" AND IntAtvID = ");
				query.append(Utils.formatToSQL(_context, activite));
			}

			if(fieldName != null && direction != null){
				query.append(" ORDER BY ");
				query.append(fieldName);
				query.append(" ");
				query.append(direction);
			}
			else query.append(" ORDER BY IntDate,IntTimeBeg  DESC");
		}
		else {
			query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
			query.append("FROM Interaction LEFT OUTER JOIN MvaIntCorID ON IntID = MvaColID ");
			query.append("LEFT OUTER JOIN Correspondent ON MvaText = CorID ");
			query.append("LEFT OUTER JOIN Actor ON IntEmetteur = ActID ");
			query.append("WHERE CorJouID = ");
			query.append(Utils.formatToSQL(_context, crit));
			query.append(" ");

			if(activite != null && !"".equals(activite)) {
				query.append(" AND IntAtvID = ");
				query.append(Utils.formatToSQL(_context, activite));
			}

			if(fieldName != null && direction != null) {
				query.append("ORDER BY ");
				query.append(fieldName);
				query.append(" ");
				query.append(direction);
			}
			else query.append("ORDER BY IntDate,IntTimeBeg  DESC");
		}
		

		return query.toString();
	}
	
	/**
	 * Same shape as the person query, matching the support ID in crit against CorSupID.
	 */
	private String getSqlQueryForSupport(String fieldName, String direction) {
		StringBuffer query = new StringBuffer();
		
		if (isOracle) {
			query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
			query.append("FROM Interaction, MvaIntCorID, Correspondent, Actor ");
			query.append("WHERE IntID = MvaColID (+) ");
			query.append("AND MvaText = CorID (+) ");
			query.append("AND IntEmetteur = ActID (+) ");
			query.append("AND CorSupID = ");
			query.append(Utils.formatToSQL(_context, crit));
			query.append(" ");

			if(activite != null && !"".equals(activite)) {
				query.append(" AND IntAtvID = ");
				query.append(Utils.formatToSQL(_context, activite));
			}

			if(fieldName != null && direction != null) {
				query.append("ORDER BY ");
				query.append(fieldName);
				query.append(" ");
				query.append(direction);
			}
			else query.append("ORDER BY IntDate,IntTimeBeg  DESC");
		}
		else {
			query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
			query.append("FROM Interaction LEFT OUTER JOIN MvaIntCorID ON IntID = MvaColID ");
			query.append("LEFT OUTER JOIN Correspondent ON MvaText = CorID ");
			query.append("LEFT OUTER JOIN Actor ON IntEmetteur = ActID ");
			query.append("WHERE CorSupID = ");
			query.append(Utils.formatToSQL(_context, crit));
			query.append(" ");

			if(activite != null && !"".equals(activite)) {
				query.append(" AND IntAtvID = ");
				query.append(Utils.formatToSQL(_context, activite));
			}

			if(fieldName != null && direction != null){
				query.append("ORDER BY ");
				query.append(fieldName);
				query.append(" ");
				query.append(direction);
			}
			else query.append("ORDER BY IntDate, IntTimeBeg  DESC");
		}
		

		return query.toString();
	}

	/**
	 * Interactions attached directly to the opportunity in crit through IntOppID. No link table is
	 * needed, only the emitter join.
	 */
	private String getSqlQueryForOpportunity(String fieldName, String direction) {
		StringBuffer query = new StringBuffer();
		
		if (isOracle) {
			query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
			query.append("FROM Interaction, Actor ");
			query.append("WHERE IntEmetteur = ActID (+) ");
			query.append("AND IntOppID = ");
			query.append(Utils.formatToSQL(_context, crit));
			query.append(" ");

			if(activite != null && !"".equals(activite)) {
				query.append(" AND IntAtvID = ");
				query.append(Utils.formatToSQL(_context, activite));
			}

			if(fieldName != null && direction != null){
				query.append("ORDER BY ");
				query.append(fieldName);
				query.append(" ");
				query.append(direction);
			}
			else query.append("ORDER BY IntDate, IntTimeBeg  DESC");
		}
		else {
			query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
			query.append("FROM Interaction LEFT OUTER JOIN Actor ON IntEmetteur = ActID ");
			query.append("WHERE IntOppID = ");
			query.append(Utils.formatToSQL(_context, crit));
			query.append(" ");

			if(activite != null && !"".equals(activite)) {
				query.append(" AND IntAtvID = ");
				query.append(Utils.formatToSQL(_context, activite));
			}

			if(fieldName != null && direction != null){
				query.append("ORDER BY ");
				query.append(fieldName);
				query.append(" ");
				query.append(direction);
			}
			else query.append("ORDER BY IntDate, IntTimeBeg  DESC");
		}
		

		return query.toString();
	}

	/**
	 * Maps the type to a builder. Any unknown or missing type falls through to the actor query.
	 */
	private String getSqlQuery(String fieldName, String direction) {
		if("person".equals(type)) return getSqlQueryForPerson(fieldName, direction);
		else if("enterprise".equals(type)) return getSqlQueryForEnterprise(fieldName, direction);
		else if("opportunity".equals(type)) return getSqlQueryForOpportunity(fieldName, direction);
		else if("journalist".equals(type)) return getSqlQueryForJournalist(fieldName, direction);
		else if("support".equals(type)) return getSqlQueryForSupport(fieldName, direction);
		else if("dashboard".equals(type)) return this.getSqlQueryForDashboard(fieldName, direction);
		else return getSqlQueryForActor(fieldName, direction);
	}
	
	
	/**
	 * Dashboard view: to-do interactions of the session's actor that are due up to seven days
	 * ahead. It ignores crit, intStiID, activite and the nbDays limit.
	 */
	private String getSqlQueryForDashboard(String fieldName,
			String direction) {
		StringBuffer query = new StringBuffer();

		String idTodo = null;
		try{ idTodo = _context.getDataDictionary().getRefIdByCode("IntStiID", "TODO"); }
		catch(FrontlineException fe) {}

		
		// The actor comes from the session attribute "actorID" and not from the request.
		String currentActorID = (String) _session.getAttribute("actorID");

		GregorianCalendar calUntilDate = FlLocale.getInstance(_session).getCalendar();
		calUntilDate.set(Calendar.HOUR_OF_DAY, 0);
		calUntilDate.set(Calendar.MINUTE, 0);
		calUntilDate.set(Calendar.SECOND, 0);
		calUntilDate.set(Calendar.MILLISECOND, 0);
		
		// Example: midnight today plus 7 days. This local limitDate shadows the field and does not
		// change it.
		calUntilDate.add(Calendar.DAY_OF_YEAR, 7);
		
		Date limitDate = calUntilDate.getTime();

		if(isOracle) {
			query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
			query.append("FROM Interaction, MvaIntActID, Actor ");
			query.append("WHERE IntID = MvaColID (+) ");
			query.append("AND IntEmetteur = ActID (+) ");
			
			query.append(" AND IntDate <= ");
			query.append(Utils.formatToSQL(_context, limitDate));
			query.append(" ");
			
			query.append("AND MvaText = ");
			query.append(Utils.formatToSQL(_context, currentActorID));
			query.append(" AND IntStiID = ");
			query.append(Utils.formatToSQL(_context, idTodo));

			if(fieldName != null && direction != null) {
				query.append(" ORDER BY ");
				query.append(fieldName);
				query.append(" ");
				query.append(direction);
			} else {
				query.append(" ORDER BY IntDate,IntTimeBeg  ");				
			}
		} else {
			query.append("SELECT DISTINCT IntID, IntSubject, IntDate, IntTimeBeg , IntAtvID, IntPlace, IntEmetteur, ActCivID, ActFstName, ActName, IntDetails, IntPlace, IntStiID ");
			query.append("FROM Interaction LEFT OUTER JOIN Actor ON IntEmetteur = ActID ");
			query.append("LEFT OUTER JOIN MvaIntActID ON MvaColID = IntID ");
			query.append("WHERE MvaText = ");
			query.append(Utils.formatToSQL(_context, currentActorID));
			query.append(" AND IntStiID = ");
			query.append(Utils.formatToSQL(_context, idTodo));
			query.append(" AND IntDate <= ");
			query.append(Utils.formatToSQL(_context, limitDate));
			query.append(" ");
		
			if(fieldName != null && direction != null){
				query.append(" ORDER BY ");
				query.append(fieldName);
				query.append(" ");
				query.append(direction);
			} else {
				query.append(" ORDER BY IntDate, IntTimeBeg  ");				
			}
		}
		return query.toString();
	}
}
