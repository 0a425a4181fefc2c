/*
 * Builds the data for a segment list page. Optional code, label and minimum/maximum volume filters
 * each become an array of SQL condition strings, collected into a two-level array for
 * SegmentBean.listSummary, or the no-query overload is used when no filter is set. The label
 * filter first collects matching REFIDs from REFVALUES. Each returned row, and each segment named
 * in the semicolon-separated "dive" parameter, then gets its reference label looked up in
 * REFVALUES. The results go to the request attributes ListSeg, ListDive and dive, and the method
 * returns "success".
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.SegmentBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Liste des Axes et Segment de la base
 */
public class AxisListAction extends Action {
    private static final Log logger = LogFactory.getLog(AxisListAction.class);

    public AxisListAction() {
    }

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        logger.debug("!!!AxisListAction!!!");
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        HttpSession session = flRequest.getSession();
        context.getDataDictionary();

        //Récuperation des paramétres passés en requete
        String pDive = Utils.getRequestParameter(context, request, "dive");
        // dive stays null when the parameter is absent, which later skips the whole dive lookup
        // and leaves ListDive null.
        Vector dive = null;
        if (pDive != null)
            dive = Utils.explodeList(pDive, ";");
        
        String pSegCode = flRequest.getRequestParameterOrAttribute("SegCode");
        String pSegLabel = flRequest.getRequestParameterOrAttribute("SegLabel");
        String pSegVolumeMin = flRequest.getRequestParameterOrAttribute("SegVolumeMin");
        String pSegVolumeMax = flRequest.getRequestParameterOrAttribute("SegVolumeMax");
        
        //La liste des champs retournée dans la query
        final String[] FIELDS = {"SegID", "SegCode", "SegRefValue", "SegColor", "SegAttID", "SegCount", "SegPRP", "SegAxeID", "SegAxeID:AxeCode", "SegAxeID:AxeName"};
        
        //Le mapping de tri de la Query
        final String[] MAPPING = {"SegAxeID:AxeCode", "SegCode"};

        //Articulation de la q-query
        String QUERY[][] = null;
        // Counts the active filters; it sizes QUERY and picks the listSummary overload, so each
        // filter block that sets a crit array must add one here.
        int queryLength = 0;
        
        String critCode[] = null;
		String critLabel[] = null;
		String critVolumeMin[] = null;
		String critVolumeMax[] = null;
		
		//Cas du critére Recherche libre pour le segment
		if ((pSegCode != null) && (!pSegCode.equals(""))) {
			// Two patterns: the code starts with the text, or a word inside it does after a space.
			// For "AB" this gives "AB%" and "% AB%", which match "ABC" and "X ABC".
			String[] tmpArray = {
					"SegCode like "+Utils.formatToSQL(context, pSegCode+"%"),
					"SegCode like "+Utils.formatToSQL(context, "% "+pSegCode+"%"),
			};
			critCode = tmpArray;
			queryLength++;
		}
		
		//Cas du critére Recherche libre pour le libellé du segment
		if ((pSegLabel != null) && (!pSegLabel.equals(""))) {
            Connection con = null;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            
            // A single-element array so the built IN condition can be used as this filter's entry;
            // if the lookup throws before the condition is built, the element stays null while the
            // filter is still counted.
            String[] tmpArray = new String[1];
            try {
                con = context.getConnection();                        
                
                // Matches labels starting with the text or IDs containing it; DISTINCT keeps each
                // REFID once in the IN list built below.
                String findDistinctRefID = "SELECT DISTINCT REFID FROM REFVALUES R WHERE "+
                							"R.REFTE1 LIKE "+Utils.formatToSQL(context,pSegLabel+"%") +" OR "+
                							"R.REFID LIKE "+Utils.formatToSQL(context,"%"+pSegLabel+"%");
                  
                pstmt = con.prepareStatement(findDistinctRefID);           
                rs = pstmt.executeQuery(); 

                //Récupéré tous les refid unique
                tmpArray[0] = "SegRefValue in ("+Utils.formatToSQL(context,"");
                while(rs.next()){
                   	tmpArray[0] +=","+Utils.formatToSQL(context,rs.getString("REFID"));
                }
                tmpArray[0] += ")";
       		} catch (SQLException sqle) {
               logger.error("STACK TRACE", sqle);
       		} finally {
                // The ResultSet is not closed by hand; under JDBC, closing its statement closes
                // it.
                if (pstmt != null) {
                    try {
                        pstmt.close();
                    } catch (Exception ignore) {
                    }
                }
                if (con != null) {
                    try {
                        con.close();
                    } catch (Exception ignore) {
                    }
                }
       		}
            
            critLabel = tmpArray;
            queryLength++;
		}
        
        //Cas de la plage de volume : valeur minimum (numérique uniquement)
        if ((pSegVolumeMin != null) && (!pSegVolumeMin.equals("")) && pSegVolumeMin.trim().matches("-?\\d+(\\.\\d+)?")) {
			// The regex allows an optional minus and decimal part, so " 12.5 " becomes "SegCount
			// >= 12.5"; text such as "1e3" or "abc" fails the match and the filter is just
			// dropped, with no error.
			String[] tmpArray = {
					"SegCount >= "+pSegVolumeMin.trim()
			};
			critVolumeMin = tmpArray;
			queryLength++;
		}
        
        //Cas de la plage de volume : valeur maximum (numérique uniquement)
        if ((pSegVolumeMax != null) && (!pSegVolumeMax.equals("")) && pSegVolumeMax.trim().matches("-?\\d+(\\.\\d+)?")) {
			// Works like the minimum and independently of it, so either bound can be set alone.
			String[] tmpArray = {
					"SegCount <= "+pSegVolumeMax.trim()
			};
			critVolumeMax = tmpArray;
			queryLength++;
		}
        
        Vector list = null;
        
        // Filled in a fixed order (code, label, min, max), skipping unset filters; index ends
        // equal to queryLength, so no slot is left null.
        QUERY = new String[queryLength][];
		int index = 0;
		
		if (critCode != null)
			QUERY[index++] = critCode;
		if (critLabel != null)
			QUERY[index++] = critLabel;
		if (critVolumeMin != null)
			QUERY[index++] = critVolumeMin;
		if (critVolumeMax != null)
			QUERY[index++] = critVolumeMax;
		
		// With no filters the three-argument overload is used; otherwise the query overload with
		// its extra flag set to true.
		if (queryLength == 0) {
			//Récupération du résumé sur les segments
			list = SegmentBean.listSummary(session, FIELDS, MAPPING);
		} else {
			//Récupération du résumé sur les segments avec Query
			list = SegmentBean.listSummary(session, FIELDS, QUERY, MAPPING, true);			
		}		

		//Ajout des libellés correspondants aux reérences dans la liste des segments
		for (int l = 0; l < list.size(); l++) {
			// Each row gets its own REFVALUES query and connection; the row is changed in place,
			// and when no REFID matches it has no "SegRefValue:RefTe1" key.
			Hashtable row = (Hashtable) list.get(l);
            String segRefValue = (String) row.get("SegRefValue");
            Connection con = null;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            
            try {
                con = context.getConnection();                        
                
                String findRefId = "SELECT REFTE1 FROM REFVALUES R WHERE "+
                							"R.REFID="+Utils.formatToSQL(context,segRefValue);
                  
                pstmt = con.prepareStatement(findRefId);           
                rs = pstmt.executeQuery(); 

                //Récupéré le refvalue correspondant à refid (segment) --> resultat = label correspondant
                if(rs.next()){
                	row.put("SegRefValue:RefTe1", rs.getString("REFTE1"));                	
                	list.set(l,row);
                }
                
       		} catch (SQLException sqle) {
               // A failure on one row is only logged, and the loop goes on with the next row,
               // whose label lookup is unaffected.
               logger.error("STACK TRACE", sqle);
       		} finally {
                if (pstmt != null) {
                    try {
                        pstmt.close();
                    } catch (Exception ignore) {
                    }
                }
                if (con != null) {
                    try {
                        con.close();
                    } catch (Exception ignore) {
                    }
                }
       		}
		}
        
		// Stays null unless dive was sent and has at least one element.
		Vector listDive = null;
		//Récupération des segments sélectionnés pour la dive
		if (dive != null) {
			if (dive.size() > 0) {
				// Each dive element becomes its own one-condition entry "SegID = <id>", so two IDs
				// give two entries; this call uses the four-argument overload, without the flag
				// passed for the filtered list.
				String queryDive[][] = new String[dive.size()][];
				for (int i = 0; i < dive.size(); i++) {
					String[] temp = {"SegID = "+Utils.formatToSQL(context,dive.elementAt(i))};
					queryDive[i] = temp;
				}
				listDive= SegmentBean.listSummary(session, FIELDS, queryDive, MAPPING);
				
				//Ajout des libellés correspondants aux reférences dans la liste des segments Dive				
				for (int k = 0; k < listDive.size(); k++) {
					// Same per-row label lookup as for the main list, with a failure on one row
					// logged and skipped.
					Hashtable row = (Hashtable) listDive.get(k);
		            String segRefValue = (String) row.get("SegRefValue");
		            Connection con = null;
		            PreparedStatement pstmt = null;
		            ResultSet rs = null;
		            
		            try {
		                con = context.getConnection();                        
		                
		                String findRefId = "SELECT REFTE1 FROM REFVALUES R WHERE "+
		                							"R.REFID="+Utils.formatToSQL(context,segRefValue);
		                  
		                pstmt = con.prepareStatement(findRefId);           
		                rs = pstmt.executeQuery(); 
		                
		                //Récupéré le refvalue correspondant à refid (segment) --> resultat = label correspondant
		                if(rs.next()){
		                	row.put("SegRefValue:RefTe1", rs.getString("REFTE1"));                	
		                	listDive.set(k,row);
		                }
		                
		       		} catch (SQLException sqle) {
		               logger.error("STACK TRACE", sqle);
		       		} finally {
		                if (pstmt != null) {
		                    try {
		                        pstmt.close();
		                    } catch (Exception ignore) {
		                    }
		                }
		                if (con != null) {
		                    try {
		                        con.close();
		                    } catch (Exception ignore) {
		                    }
		                }
		       		}	
				}				
			}
		}

		// The raw dive string is set only when it was sent; ListSeg and ListDive are always set,
		// ListDive possibly to null.
		if (pDive != null) {
			flRequest.setAttribute("dive", pDive);
        }
		
		flRequest.setAttribute("ListSeg", list);
		flRequest.setAttribute("ListDive", listDive);
        return "success";
    }

    @Override
    public ActionDescription getDescription() {
        return null;
    }
}
