/*
 * Reloads one cached structure of the current context, chosen by the "object" request parameter or
 * attribute. The outcome goes into the request attribute "status": "OK" when the reload returns,
 * "KO" when it throws, and an empty string when the name matches no branch. Each branch mirrors
 * one step of the full reload action, except the Option branch, which also reloads the partition
 * manager and the social network. The action always returns "success", so callers must read the
 * status attribute to learn whether the reload worked.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessControlManager;
import com.miriro.frontline.AutoDisplayManager;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.HistoryManager;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.ListManager;
import com.miriro.frontline.MenuManager;
import com.miriro.frontline.MessageManager;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.partition.PartitionManager;
import com.miriro.frontline.services.FlServiceManager;
import com.miriro.frontline.synchro.webdavex.ExternalNotificationManager;
import com.miriro.frontline.wall.manager.WallManager;
import com.miriro.frontline.workflow.WorkflowManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * permet de recharger les structures de données suivantes :
 * DataDictionary
 * AccessControlManager
 * AutoDisplayManager
 * MenuManager
 * ListManager
 * LicenceManager
 * MessageManager
 * HistoryManager
 * FlServiceManager
 * ExternalNotificationManager
 * Option
 * WorkflowManager
 * WallManager
 */
public class ReloadSelectedObjectAction extends Action {
    private static final Log logger = LogFactory.getLog(ReloadSelectedObjectAction.class);
    
    public ReloadSelectedObjectAction() {
    }

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        
        // The status stays empty when object is null or unrecognised, so a caller can tell an
        // unknown name apart from a failed reload.
        String status = "";
        
        // Names are compared case-sensitively with equals, and the literal comes first, so a null
        // object simply matches nothing.
        String object = flRequest.getRequestParameterOrAttribute("object");
        
        // Each branch fetches its manager, reloads it and sets OK. Any exception is logged with
        // its stack trace and turns the status into KO instead of propagating.
        if ("DataDictionary".equals(object)) {
            DataDictionary dico = context.getDataDictionary();
            try {
                dico.reload();
                status = "OK";
            } catch (Exception ex) {
                logger.error("Unable to reload data dico : " + ex + " " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                status = "KO";
            }
        } else if ("AccessControlManager".equals(object)) {
            AccessControlManager mngr = context.getAccessControlManager();
            try {
                mngr.reload();
                status = "OK";
            } catch(Exception ex) {
                logger.error("Unable to reload data dico : " + ex + " " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                status = "KO";
            }
        } else if ("AutoDisplayManager".equals(object)) {
            AutoDisplayManager display = context.getAutoDisplayManager();
            try {
                display.reload();
                status = "OK";
            } catch(Exception ex) {
                logger.error("Unable to reload data dico : " + ex + " " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                status = "KO";
            }
        } else if ("MenuManager".equals(object)) {
            MenuManager menuMgr = context.getMenuManager();
            try {
                menuMgr.reload();
                status = "OK";
            } catch(Exception ex) {
                logger.error("Unable to reload data dico : " + ex + " " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                status = "KO";
            }
        } else if ("ListManager".equals(object)) {
            ListManager listMgr = context.getListManager();
            try {
                listMgr.reload();
                status = "OK";
            } catch (Exception ex) {
                logger.error("Unable to reload data dico : " + ex + " " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                status = "KO";
            }
        } else if ("LicenceManager".equals(object)) {
            LicenceManager licenceManager = context.getLicenceManager();
            try {
                licenceManager.reload();
                status = "OK";
            }
            catch (Exception ex) {
                logger.error("Unable to reload data dico : " + ex + " " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                status = "KO";
            }
        } else if ("MessageManager".equals(object)) {
            MessageManager messageManager = context.getMessageManager();
            try {
                messageManager.reload();
                status = "OK";
            }
            catch (Exception ex) {
                logger.error("Unable to reload data dico : " + ex + " " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                status = "KO";
            }
        } else if ("HistoryManager".equals(object)) {
        	HistoryManager history = context.getHistoryManager();
            try {
            	history.reload();
                status = "OK";
            }
            catch(Exception ex) {
                logger.error("Unable to reload data dico : " + ex + " " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                status = "KO";
            }
        } else if ("FlServiceManager".equals(object)) {
        	FlServiceManager serviceMgr = context.getServiceManager();
            try {
            	serviceMgr.reload();
                status = "OK";
            }
            catch(Exception ex) {
                logger.error("Unable to reload data dico : " + ex + " " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                status = "KO";
            }
        } else if ("ExternalNotificationManager".equals(object)) {
        	ExternalNotificationManager enm = context.getExtNotificationManager();
            try {
            	// This entry restarts the external notification manager instead of calling reload.
            	enm.restartENM();
                status = "OK";
            } catch(Exception ex) {
                logger.error("Unable to reload data dico : " + ex + " " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                status = "KO";
            }
        } else if ("Option".equals(object)) {
            // Reads every option row again and writes it into the context parameters, then reloads
            // the partition manager and the social network.
            try {
                Connection con=null;
                Statement stmt=null;
                try {
                    con = context.getConnection();
                    stmt = con.createStatement();
                    String sqlQuery ="SELECT OptName, OptValue FROM FlOption";
                    ResultSet rs = stmt.executeQuery(sqlQuery);
                    Hashtable hh = new Hashtable();
                    while(rs.next()) {
                        String name = rs.getString(1);
                        String value = rs.getString(2);
                        // Only a null name is skipped here, so a row with a null value is still
                        // passed to setContextParameter. Reserved names are excluded through a
                        // binary search, which needs RESERVED_PARAMETER_NAMES sorted.
                        if(name != null && Arrays.binarySearch(FlContext.RESERVED_PARAMETER_NAMES, name) < 0) {
                            context.setContextParameter(name,value);
                            
                        }
                    }
                    // The partition reload runs while the connection is still open and has its own
                    // catch, so its failure is only logged and does not make the status KO.
                    try{
                    	PartitionManager.reloadInstance(context);
                	} catch (Exception ex) {
                        logger.error("Unable to reload Partition Manager", ex);
                    }
                    
                } catch ( SQLException sqle) {
                    // An SQL error is wrapped and rethrown. After the finally closes the statement
                    // and connection, the outer catch logs it and sets KO, and the social network
                    // reload is skipped.
                    throw new FrontlineException("[FlContext.populateOptions()] "+sqle.getClass().getName()+" : "+sqle.getMessage());
                } finally {
                    try{ stmt.close();}catch(Exception e){}
                    try{ con.close();}catch(Exception e){}
                }
                // OK is set before the social network reload, and if that reload throws, the outer
                // catch overwrites it with KO.
                status = "OK";
                
                // reinitialise le réseau social
        		context.reloadSocialNetwork();
            }
            catch(Exception ex) {
                logger.error("Unable to reload context parameters : " + ex + " " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                status = "KO";
            }
        } else if ("WorkflowManager".equals(object)) {
            WorkflowManager wmn = context.getWorkflowManager();
            try {
                wmn.reload();
                status = "OK";
            } catch (Exception ex) {
                logger.error("Unable to reload data dico : " + ex + " " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                status = "KO";
            }
        }
        
        // This is a separate if rather than another else-if, but object can equal only one
        // literal, so at most one reload still runs per request.
        if ("WallManager".equals(object)) {
        	WallManager wall = context.getWallManager();
            try {
            	wall.reload();
                status = "OK";
            } catch (Exception ex) {
                logger.error("Unable to reload wall : " + ex + " " + ex.getMessage());
                logger.error("STACK TRACE", ex);
                status = "KO";
            }
        }

        // The status attribute is the only result a caller gets, since the returned outcome is
        // always "success".
        flRequest.setAttribute("status", status);
        return "success";
    }

    public ActionDescription getDescription() {
        return null;
    }

}
