package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.EventBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SalesInvestBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Calcul de tous les InveSalesInvest de type événements. 
 * Conditions : si le contact a déjà été envoyé (pvtParStatus renseignée) --> sinMT = avgAmountInvest /
 * sinon 0
 */
public class CalculateEventSalesInvestAction extends Action {
    private static final Log logger = LogFactory.getLog(CalculateEventSalesInvestAction.class);

    public CalculateEventSalesInvestAction() {
    }

    /**
     * For each PersonEvent of the event, updates its SalesInvest or creates one. The amount is
     * evtAvgAmountInvest when PvtParStatus is non-empty, otherwise 0. Returns "failure" when evtID
     * is empty or no EventBean could be built.
     */
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        HttpSession session = flRequest.getSession();

        //Récuperation du paramétre passés en requete
        String evtID = flRequest.getParameter("evtID");
        
        //Recherche de l'événement concerné, attention, l'id de l'event est obligatoire !!
        EventBean evtBean = null;
        // Construction errors are swallowed. evtBean then stays null, and the check below returns
        // "failure".
        try{
        	evtBean = new EventBean(evtID, session);
        }catch (Exception e){
        	//On ne fait rien de spécial ici, si on lève une exception, on levera l'erreur generique derriere
        }
        
        if(!StringUtils.isEmpty(evtID) && evtBean != null){
	        //On commence par recuperer rapidement la valeur du champ avgAmountInvest qui nous servira plus tard...
	        Float evtAvgAmountInvest = 0f;
			// When the average is not set, every amount written stays 0.
			try {
				evtAvgAmountInvest = evtBean.getEvtAvgAmountInvest();
			} catch (FieldNotInitializedException e) {
				//Si le champ evtAvgAmountInvest n'est pas renseigné, on laisse à zero pour tout le monde
			}
			
			// Counts updates executed and new beans saved. A failed save is logged and not
			// counted.
			Integer entrySaved = 0;
			
			/* findSI : Recherche des informations nécessaires à la création d'un nouveau objet Salesinvest
			   updateSI : update des infos pour les SinInvest déjà existant
			*/
	        Connection con = null;
	        PreparedStatement updateSI = null;
	        PreparedStatement findSI = null;
           
	        try {
	            // Title date format: abbreviated month, unpadded day, four-digit year. Month names
	            // follow the default locale.
	            SimpleDateFormat sdf = new SimpleDateFormat("MMM d yyyy");
	        	con = context.getConnection(); 
	
	        	updateSI = con.prepareStatement("UPDATE SalesInvest SET SinMT = ? WHERE SinID = ?");
	
	        	// The LEFT JOINs keep every PersonEvent of the event. SinID is null where no
	        	// SalesInvest references it, which selects the create path below.
	        	StringBuilder findSIQuery = new StringBuilder("SELECT SinID, PvtID, PerID, EntID, PvtParStatus FROM PersonEvent ");
	        	findSIQuery.append("LEFT OUTER JOIN SalesInvest ON SinPersEventID = PvtID ");
	        	findSIQuery.append("LEFT OUTER JOIN Person ON PerID = PvtPersonID ");
	        	findSIQuery.append("LEFT OUTER JOIN Enterprise ON EntID = PerEntID ");
	        	findSIQuery.append("WHERE PvtEventID = ");
	        	findSIQuery.append(Utils.formatToSQL(context, evtID));
	        
	        	findSI = con.prepareStatement(findSIQuery.toString());
	        	
	        	ResultSet rs = findSI.executeQuery();
	        	// Any exception in the loop ends processing of the remaining rows. entrySaved
	        	// keeps the count reached so far.
	        	try{
		        	while(rs.next()){
		        		String sinID = rs.getString("SinID");
		        		String pvtStatus = rs.getString("PvtParStatus");
		        		
		        		if(StringUtils.isNotEmpty(sinID)){
		        			//Cas d'une mise à jour, il existe deja un sinvest sur cette personne
		        			logger.debug("Updating existing SalesInvest: "+sinID);
		        			updateSI.setFloat(1, StringUtils.isNotEmpty(pvtStatus)?evtAvgAmountInvest:0);
		        			updateSI.setString(2, sinID);
		        			updateSI.execute();
		        			++entrySaved;
		        		}else{
		        			// Indexes 2 to 4 follow the SELECT order PvtID, PerID, EntID.
		        			// Reordering the SELECT changes what these read.
		        			String pvtID = rs.getString(2);
		        			String perID = rs.getString(3), entID=rs.getString(4);
		        			logger.debug("Creating new SalesInvest for EvtID: "+evtID+" - PvtID: "+pvtID+" - PerID: "+perID+" - EntID: "+entID);
		        			//Cas ou il n'y a pas de sinvest == creation d'un nouveau
		        			SalesInvestBean siBean = session==null?new SalesInvestBean(context):new SalesInvestBean(session);
		        			// Title is "<label> du <date>". Each part is skipped when it is
		        			// missing, so a missing date leaves a trailing " du ".
		        			StringBuilder title = new StringBuilder();
		        			try{
		        				title.append(evtBean.getEvtLabel());
		        				title.append(" du ");
		        			}catch(FieldNotInitializedException e){ /*Pas de libellé*/	}
		        			try{
		        				title.append(sdf.format(evtBean.getEvtDate()));
		        			}catch(Exception ex){/*No Date ==> pas de date*/}
		        			siBean.setSinTitle(title.toString());
		        			siBean.setSinDt(new Date());
		        			// The actor is only set when a session exists.
		        			if(session != null)
		        				siBean.setSinActID((String) session.getAttribute("actorID"));
		        			siBean.setSinMt(StringUtils.isNotEmpty(pvtStatus)?evtAvgAmountInvest:0.0);
		        			siBean.setSinEventID(evtID);
		        			siBean.setSinPersEventID(pvtID);
		        			siBean.setSinPersID(perID);
		        			siBean.setSinEntID(entID);
		        			try{
		        				siBean.save();
			        			++entrySaved;
		        			}catch(Exception e){
		        				logger.error("Exception save new SalesInvest object",e);
		        			}
		        		}
		        	}
	        	}catch (Exception e) {
	        		logger.error("SQLException trying to update/create SalesInvest bean",e);
				}finally {
	                if (rs != null) {
	                    try {
	                        rs.close();
	                    } catch (Exception ignore) {
	                    }
	                }				
				}
	        } catch (SQLException ex) {
	        	logger.error("Error creating prepared statements for salesinvest calculations", ex);
			}finally{
				if (findSI != null) {
                    try {
                    	findSI.close();
                    } catch (Exception ignore) {
                    }
                }
	            if (updateSI != null) {
                    try {
                    	updateSI.close();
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
	        
	        // Set even when the statements could not be prepared, in which case it is 0.
	        request.setAttribute("nbEntrySaved", entrySaved);
	        
	        return "success";
        }else{
        	logger.error("evtID not specified, or no EventBean found with evtID: "+evtID+". Cannot continue");
        	return "failure";
        }
    }

    @Override
    public ActionDescription getDescription() {
        return null;
    }
}
