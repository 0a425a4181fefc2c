/*
 * Builds one page of a five-column grid of the links in which the request's person id is at either
 * end, seen from that person's side. getQueryResult reads the page size and page number from the
 * PerLin search criteria and fetches link rows through LinkBean.listSummary. For each row it
 * decides which end is the other person, and shows the link type either as stored or inverted
 * through the dictionary. It loads the other person's civility and names through PersonBean to
 * label a link to their page, while the first column shows the escaped PerFullName parameter as
 * text.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LinkBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PerLinCustomList extends CustomListAction {

		private static final Log logger = LogFactory.getLog(PerLinCustomList.class);
    
    @Override
    protected String getAjaxURLParams() {
            StringBuffer url = new StringBuffer();
            url.append("&gridName=PerLin");
            
            return url.toString();
    }
    
    @Override
    protected String getListObject() {
            return "Link";
    }
    
    /**
     * Row keys in column order; the width, type, header and sort arrays line up with it index by
     * index.
     */
    private final String[] fields = new String[] {"LinLink", "LinDel", "LinFirst", "LinTypeB:Val", "LinSecond"};
    
    @Override
    protected String[] getSQLFields() {
            return fields;
    }
    
    @Override
    protected Vector getQueryResult() {
            String id = _flRequest.getParameter("id");
            if(id == null) id = "";
						String name = _flRequest.getParameter("PerFullName");
						if(name==null) name="";
						// Both pagination values stay 0 when their criteria cannot be read or
						// parsed, which makes the fetch below start at offset 0 with a count of 1.
						int nbOfItems = 0;
						int idxItems = 0;
						String strNbOfitems = null;
						try {
							strNbOfitems = _flRequest.getSearchCriteria(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage.toString(), "PerLin", true);
							nbOfItems = Integer.parseInt(strNbOfitems);
						} catch (Exception e) {
							logger.warn("cannot parse pagination (nb) for embedded list PerLin ["+strNbOfitems+"]");
						}
						String strIdxitems = null;
						try {
							strIdxitems = _flRequest.getSearchCriteria(MiriroBigTabsNavigation.BigTabsParams.PageNumber.toString(), "PerLin", true);
							idxItems = Integer.parseInt(strIdxitems);
						} catch (Exception e) {
							logger.warn("cannot parse pagination (index) for embedded list PerLin ["+strIdxitems+"]");
						}
						
            // OrderBy wins, otherwise ReverseOrderBy with descending order; only 3 (LinTypeB) and
            // 4 (LinSecond) change the sort, and anything else keeps newest links first.
            String orderBy = _flRequest.getRequestParameterOrAttribute("PerLin_$$OrderBy");
            boolean isAscendant = true;
            if(orderBy ==null)
            {
                orderBy = _flRequest.getRequestParameterOrAttribute("PerLin_$$ReverseOrderBy");
                isAscendant = false;
            }
            
            String fieldOrderBy =null;
            if("4".equals(orderBy))
            {
                fieldOrderBy = "LinSecond ";
            }
            else if ("3".equals(orderBy))
            {
                fieldOrderBy = "LinTypeB ";
            }
            String[] orderby;
            if(fieldOrderBy ==null)
            {
                orderby = new String[] {"LinCrDt DESC"};
            }
            else
            {
                orderby = new String[] {fieldOrderBy+(isAscendant?"ASC":"DESC")};
            }
            
            // LinID feeds the zoom and delete calls, while the two ends and LinTypeB decide which
            // person and which wording each row shows.
            String[] realFields = new String[] {"LinID", "LinFirst", "LinTypeB", "LinSecond"};

            // The first group carries the two conditions that put id at either end; the other two
            // groups concern both ends being set.
            String[][] query = new String[][] {
                    {"LinFirst = " + Utils.formatToSQL(_context,id), "LinSecond = " + Utils.formatToSQL(_context,id)}, 
                    {"LinSecond <> null"}, 
                    {"LinFirst <> null"}};
            

                    
            Vector list;
            try{
	            // Starts at page number times page size and asks for one row more than the page
	            // size; example: page 2 with 20 per page starts at 40 and asks for 21 rows. A
	            // failure is logged and gives an empty grid.
	            list = LinkBean.listSummary(_context,realFields,query,orderby,idxItems*nbOfItems,nbOfItems+1, true);
            }
            catch(Exception e){
	            logger.error("[PerLinCustomList.getQueryResult() - " + e.toString());
	            list = new Vector();
            }
            Iterator iter = list.iterator();
            Vector result = new Vector();
            
            while (iter.hasNext()) {
                    Hashtable row = (Hashtable)(iter.next());
                    
                    Hashtable line = new Hashtable();
                    
                    // Four-slot link cells: slot 0 is the target, slot 2 the shown HTML, and slots
                    // 1 and 3 stay null.
                    String[] linkArray = new String[4];
                    linkArray[0] = "javascript:doLinkID('" + row.get("LinID") + "');";
                    linkArray[1] = null;
                    linkArray[2] = "<img src=\"" + _flRequest.computeURL("/icons/ico/zoom.gif") + "\">";
                    linkArray[3] = null;
                    line.put("LinLink", linkArray);
                    linkArray = new String[4];
                    linkArray[0] = "javascript:delLink('" + row.get("LinID") + "');";
                    linkArray[1] = null;
                    linkArray[2] = "<img src=\"" + _flRequest.computeURL("/icons/ico/supprimer.gif") + "\">";
                    linkArray[3] = null;
                    line.put("LinDel", linkArray);
                    // la personne concernée
                    line.put("LinFirst", escapeHtml(name));
					String first=(String)row.get("LinFirst");
					String second=(String)row.get("LinSecond");
					String rel=(String)row.get("LinTypeB");
		            String external = null;
                    DataDictionary dico = _context.getDataDictionary();
		            // When id is the first end, the stored type is shown as is and the other
		            // person is the second end; when id is the second end, the type is inverted.
		            // If id matches neither end, external stays null and no type is stored for the
		            // row.
		            if (id.equals(first)) {
		                external = second;
		    			// type de liaison
		                try {
		                    line.put("LinTypeB:Val", Objects.toString(dico.getRefDisp(_session, "LinTypeB", rel), ""));
		                } catch (FrontlineException e) {
		                    logger.error("STACK TRACE",e);
		                }
		            } else if (id.equals(second)){
		            	external = first;
		    			try {
		    				// Inversion takes two dictionary steps: the Rpe reference with Te2
		    				// gives the code of the reverse type for rel, and that code maps back
		    				// to a LinTypeB id whose display text is shown. A FrontlineException
		    				// leaves the type unset.
		    				String invertCode = (String) dico.getRefDisp("Rpe", "Te2", rel);
		    				String invertID =  dico.getRefIdByCode("LinTypeB",invertCode);
		    				line.put("LinTypeB:Val", Objects.toString(dico.getRefDisp(_session, "LinTypeB", invertID), ""));
		    			} catch (FrontlineException fe) {
		    				logger.error("STACK TRACE",fe);
						}
		    		}
		            // personne liee
                    String[] perFields = new String[]{"PerCivID:Val", "PerName","PerFstName"};
                    // A failing person lookup is treated like no match and leads to the -?- cell.
                    String[][] perQuery = new String[][] {{"PerID = " + Utils.formatToSQL(_context,external)}};
                    Vector linkPerson;
                    try{
	                    linkPerson = PersonBean.listSummary(_context,perFields,perQuery);
                    }
                    catch(Exception e){
	                    linkPerson = null;
                    }
                    if(linkPerson!=null && linkPerson.size()>0){
      	                Hashtable perRow = (Hashtable)linkPerson.elementAt(0);
      	              // Civility, first name and last name are each added with a trailing space
      	              // when present, so values C, F and N give "C F N " and a missing first name
      	              // gives "C N ".
      	              StringBuffer fullName = new StringBuffer();
      	                String val = (String)perRow.get("PerCivID:Val");
      	              if(val!=null && !val.equals(""))
      	                  fullName.append(val+" ");
                      val = (String)perRow.get("PerFstName");
                    if(val!=null && !val.equals(""))
                        fullName.append(val+" ");
                    val = (String)perRow.get("PerName");
                  if(val!=null && !val.equals(""))
                      fullName.append(val+" ");
      	                
      	              linkArray = new String[4];
                      linkArray[0] = _flRequest.computeURL("/read_person.fl?id=" + external, true, false, true);
                      
                      linkArray[1] = null;
                      linkArray[2] = Utils.formatToJavascript(fullName.toString());
                      linkArray[3] = null;
                      line.put("LinSecond", linkArray);
      	            } else {
      	              linkArray = new String[4];
      	              linkArray[0] = "#";
                      linkArray[1] = null;
                      linkArray[2] = "-?-";
                      linkArray[3] = null;
                      line.put("LinSecond", linkArray);
      	            }
                    
                    result.addElement(line);
            }
            
            return result;
    }

    /**
     * Replaces the five HTML special characters with entities and copies every other character
     * unchanged; example: A<B & C gives A&lt;B &amp; C. The text must not be null, which
     * getQueryResult ensures by defaulting name to an empty string.
     */
    private static String escapeHtml(String text) {
            StringBuilder out = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    switch (c) {
                    case '&': out.append("&amp;"); break;
                    case '<': out.append("&lt;"); break;
                    case '>': out.append("&gt;"); break;
                    case '"': out.append("&quot;"); break;
                    case '\'': out.append("&#39;"); break;
                    default: out.append(c);
                    }
            }
            return out.toString();
    }

    @Override
    protected String[] getFieldWidths() {
            return new String[] {"10px","10px","215px","200px",""};
    }

    @Override
    protected String[] getSQLFieldTypes() {
            // Column 3 is STRING here because LinFirst holds the escaped name string, not a
            // four-slot link array.
            return new String[] {"LINK","LINK","STRING","STRING","LINK"};
    }

    @Override
    protected String[] getFieldNames() {
            return new String[] {"",
                    "",
                    Utils.getMessage(_session, "F002E", true, "Personne"),
                    Utils.getMessage(_session, "F611F", true, "Liaison"), 
                    Utils.getMessage(_session, "L303C", true, "Personne li\ufffde")
            };
    }

    @Override
    protected boolean[] getColumnSorting() {
            // No column is marked sortable; the OrderBy parameters read in getQueryResult are the
            // only source of ordering.
            return new boolean[] {false,false,false,false,false};
    }
}
