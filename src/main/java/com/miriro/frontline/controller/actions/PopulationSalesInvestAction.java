/*
 * Creates one sales/investment record per open entry of a population after deleting that
 * population's existing records. The entries come from PopulationEntryBean.listSummary filtered to
 * the population, with no PpeSilID and not removed. Each record copies the entry's links, the
 * population name as title and the session actor, and gets the same amount. With the global type
 * the posted amount is divided evenly over the entries; otherwise each entry gets the full amount.
 * The number of saved records is exposed as NbSalesInvest.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.SalesInvestBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopulationSalesInvestAction extends Action {
	private static final Log logger = LogFactory.getLog(PopulationSalesInvestAction.class);
    /**
     * toString returns the one-letter code, which is what the PvtType request value is compared
     * against.
     */
    public static enum PopSalesInvestCreationType {
        GLOBAL("G"), UNITAIRE("U");
        
        private String code;
        private PopSalesInvestCreationType(String code) {
            this.code = code;
        }
        
        public String toString() {
            return this.code;
        }
    };
    
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		String popID = flRequest.getRequestParameterOrAttribute("popID");
        String actorID = (String)session.getAttribute("actorID");
        String type = flRequest.getRequestParameterOrAttribute("PvtType");
        String montant = flRequest.getRequestParameterOrAttribute("PvtMontant");
        //delete old sales/invest if exist for the population
		Statement stmt = null;
		Connection conn = null;
		try {
			conn = context.getConnection();
			stmt = conn.createStatement();
            // The delete runs before the entry list is read, so the old records are gone even when
            // listing or creation fails afterwards.
            stmt.execute("delete from SalesInvest where SinPopID = " + Utils.formatToSQL(context, popID));
		} catch (SQLException e) {
          logger.error("Error deleting SalesInvest items", e);
		} finally {
			try { stmt.close() ; } catch (Exception ue) {} ;
			try { conn.close() ; } catch (Exception ue) {} ;
		}
        
        String [] fields = {
                "PpePopID",
                "PpePopID:PopName",
                "PpePerID",
                "PpeEntID",
                "PpeJouID",
                "PpeSupID",
                "PpeSilID"
            };
        // A single inner array of conditions is passed to listSummary, which receives the
        // population filter, the empty PpeSilID check and the not-removed check together.
        String [][] query = {
                {
                    "PpePopID=" + Utils.formatToSQL(context, popID),
                    "PpeSilID = null",
                    "PpeRemoved = 0"
                }
            };
        Vector liste;
        try {
	        liste = PopulationEntryBean.listSummary(context, fields, query);
        } catch (Exception e) {
            logger.error("Error retrieving PopEntry list", e);
            // A failed lookup is treated as an empty list, so no records are created and the
            // action still succeeds.
            liste = new Vector();
        }
        Integer nbSalesInvest = 0;
        Double valMontant = 0.0;
        // With no entries, or an empty PvtMontant, every record gets an amount of 0.
        if (liste.size() != 0) {
            if (StringUtils.isNotEmpty(montant)) {
                valMontant = Utils.formatNumberFromWeb(session, montant).doubleValue();
                // Global mode splits the total: an amount of 1000 over 4 entries saves 250 on each
                // record; any other type saves 1000 on each.
                if (PopSalesInvestCreationType.GLOBAL.toString().equals(type))
                    valMontant = valMontant/liste.size();
            }
        }
        for (int i=0;i< liste.size();i++) {
        	Hashtable obj = (Hashtable)liste.elementAt(i);
            String PopName = (String)obj.get("PpePopID:PopName");
            String PpePopID_ = (String)obj.get("PpePopID");
            String PpePerID_ = (String)obj.get("PpePerID");
            String PpeEntID_ = (String)obj.get("PpeEntID");
            String PpeJouID_ = (String)obj.get("PpeJouID");
            String PpeSupID_ = (String)obj.get("PpeSupID");
        	try {
        		SalesInvestBean sInvest = new SalesInvestBean(context);
        		sInvest.setSinDt(new Date());
        		// Null links are left unset on the record, not copied as null.
        		if (PpePopID_ != null) sInvest.setSinPopID(PpePopID_);    		
        		if (PopName != null) sInvest.setSinTitle(PopName);
        		if (actorID != null) sInvest.setSinActID(actorID);
        		if (PpePerID_ != null) sInvest.setSinPersID(PpePerID_);
        		if (PpeEntID_ != null) sInvest.setSinEntID(PpeEntID_);
        		if (PpeJouID_ != null) sInvest.setSinJourID(PpeJouID_);
        		if (PpeSupID_ != null) sInvest.setSinSuppID(PpeSupID_);
        		sInvest.setSinMt(valMontant);
        		sInvest.save();
        		// Only records that saved without an exception are counted; one failure is logged
        		// and the loop goes on to the next entry.
        		nbSalesInvest++;
        	} catch (Exception e) {
        	    logger.error("Error creating/saving new SalesInvest object", e);
        	}
        }
        flRequest.setAttribute("NbSalesInvest", nbSalesInvest);
		return "success";
	}

    @Override
    public ActionDescription getDescription() {
        return null;
    }

}
