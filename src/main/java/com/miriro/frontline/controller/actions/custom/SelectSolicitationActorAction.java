/*
 * Finds actors matching every ID in the semicolon-separated "cpoID" request value and hands them
 * to the view as "objs", ordered by a summed score. It also passes the label columns as "vectCol"
 * and the chosen IDs as "vectChecked". The IDs are formatted into one SQL IN list, which both the
 * actor query and the column-label query reuse. Label columns are fetched only when at least one
 * actor row came back, using the first such actor. Every path returns "success".
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectSolicitationActorAction extends Action {

    private static final Log logger = LogFactory.getLog(SelectSolicitationActorAction.class);

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        logger.debug("**************SelectSolicitationActorAction************");
        HttpSession session = request.getSession();
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        String type = flRequest.getRequestParameterOrAttribute("type");
        
       
        // The "cpoID" value is split on ";" into the list of chosen IDs.
        String pDomID = Utils.getRequestParameter(context, request, "cpoID");
		Vector vDomID = Utils.explodeList(pDomID, ";");
        // "vectChecked" is set before the empty-list check, so it is present on every path.
        request.setAttribute("vectChecked", vDomID);
		if(vDomID!=null)
        	logger.debug("vDomID size:" + vDomID.size());
		
        StringBuffer buf = new StringBuffer();
        // Each ID is passed through Utils.formatToSQL and joined with ", "; two IDs give two
        // formatted entries separated by a comma.
        if (vDomID != null && vDomID.size() > 0) {            
             for (int i = 0; i < vDomID.size(); i++) {
                if (buf.length() > 0)
                    buf.append(", ");
                buf.append(Utils.formatToSQL(context, (String)vDomID.elementAt(i)));
            }
        }
        String paramDomID = buf.toString();
        // With no IDs, the view receives an empty "objs" and a null "vectCol", and no query runs.
        if (paramDomID.length() == 0) {
            request.setAttribute("objs", new Vector());
            request.setAttribute("vectCol", null);
            return "success";
        }
		
        // The nine names line up, in order, with the nine selected columns. So NcoPos is
        // MvaPosition, NcoVal is RefNu1 and NcoTotal is the RefSom sum.
        String[] actFields = new String[9];
        actFields[0] = "ActID";
        actFields[1] = "ActCivID";
        actFields[2] = "ActFstName";
        actFields[3] = "ActName";
        actFields[4] = "ActMail";
        actFields[5] = "ActStaID";
        actFields[6] = "NcoPos";
        actFields[7] = "NcoVal";
        actFields[8] = "NcoTotal";
        
        // The inner select sums RefNu1 per actor over positions whose MvaActCpoID text is among
        // the chosen IDs. It excludes actors named "System" or "Anonymous" and keeps an actor only
        // when its matching row count equals the number of IDs. The outer select then lists each
        // kept actor's per-position rows, highest RefSom first, then by actor and position.
        String actQuery = 
        "SELECT DISTINCT a1.ActID, a1.ActCivID, a1.ActFstName, a1.ActName, a1.ActMail, a1.ActStaID, m1.MvaPosition, RefNu1, a1.RefSom " + 
    		"FROM RefValues, MvaActNcoID m1, ( " +
				"\tSELECT DISTINCT a1.ActID, a1.ActCivID, a1.ActFstName, a1.ActName, a1.ActMail, a1.ActStaID, SUM(RefNu1) as RefSom " +
					"\t\tFROM RefValues, MvaActNcoID m1, Actor a1 " + 
					"\t\tWHERE m1.MvaColID = a1.ActID AND RefID = m1.MvaText AND RefNu1 > 0 AND a1.ActName NOT IN (" +
					     Utils.formatToSQL(context, "System") + ", " + Utils.formatToSQL(context, "Anonymous") + ") AND m1.MvaPosition in ( " + 
						 "\t\t\tSELECT m2.MvaPosition " +
						 "\t\t\tFROM MvaActCpoID m2, Actor a2 " +
						 "\t\t\tWHERE a2.ActID = a1.actID AND m2.MvaColID = a2.ActID AND m2.MvaText in (" + paramDomID + ") " +
						 "\t\t) " +
					"\t\tGROUP BY a1.ActID, a1.ActCivID, a1.ActFstName, a1.ActName, a1.ActMail, a1.ActStaID " +
					"\t\tHAVING COUNT(m1.MvaPosition) = " + Utils.explodeList(paramDomID, ",").size() + " " +
    		    "\t) a1 " +
					 "WHERE m1.MvaColID = a1.ActID AND RefID = m1.MvaText AND m1.MvaPosition in ( " +
					     "\tSELECT m2.MvaPosition " +
					     "\tFROM MvaActCpoID m2, Actor a2 " +
					     "\tWHERE a2.ActID = a1.actID AND m2.MvaColID = a2.ActID AND m2.MvaText in (" + paramDomID + ") " +
					 ") " +				 
		    	"ORDER BY a1.RefSom DESC, a1.ActID, m1.MvaPosition ";
        Vector objs = ActorBean.listSQL(session, actFields, actQuery);
        
        Vector vectCol = null;
        // Labels come from the first row, which belongs to the actor with the highest RefSom. They
        // are the distinct position and RefTe1 pairs for the chosen IDs, ordered by position and
        // stored under ColPos and ColLbl.
        if (objs.size() > 0) {
            Hashtable row = (Hashtable) objs.firstElement();
            logger.debug("[...] ActID = " + (String)row.get("ActID"));
            String[] colFields = new String[2];
            colFields[0] = "ColPos";
            colFields[1] = "ColLbl";
            
            String colQuery = "SELECT DISTINCT MvaPosition, RefTe1 FROM RefValues, MvaActCpoID, Actor " +
                    "WHERE ActID = " + Utils.formatToSQL(context, (String)row.get("ActID")) + " AND MvaColID = ActID AND " + 
                    	"MvaText = RefID AND RefID in (" + paramDomID + ") " +
                    "ORDER BY MvaPosition";
            String[] colOrderBy = new String[1];
            colOrderBy[0] = "ActCpoID:MvaPosition";
            vectCol = ActorBean.listSQL(session, colFields, colQuery);
        }
            
        if (vectCol != null)
        	logger.debug("objs size:" + objs.size());
        else
        	logger.debug("objs NULL");
        request.setAttribute("objs", objs);    
        request.setAttribute("vectCol", vectCol);
        return "success";
    }
    
    
    private GridData getGridData(HttpSession session, FlRequest flRequest, String type, String query) {
        FlContext context = flRequest.getContext();
        Vector v = new Vector();
        
        return null;
    }

    @Override
    public ActionDescription getDescription() {
        return null;
    }
}
