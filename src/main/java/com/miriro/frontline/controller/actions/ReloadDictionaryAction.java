/*
 * Rebuilds the cached configuration of the current context in one request. It first copies the
 * option rows of the FlOption table into the context parameters. It then calls reload on the data
 * dictionary and each manager in a fixed order, restarts the external notification manager,
 * reloads the partition manager and finally calls the context extension hook. Each step sits in
 * its own try block, so a failure is logged and the following steps still run. The action answers
 * "success" whatever failed.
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

public class ReloadDictionaryAction extends Action {
    private static final Log logger = LogFactory.getLog(ReloadDictionaryAction.class);

    public ReloadDictionaryAction() {
    }

    /**
     * Most managers are fetched from the context up front, but the workflow and SLA managers are
     * fetched inside their own try blocks, so an exception thrown by those getters is also caught
     * and logged.
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        AccessControlManager mngr = context.getAccessControlManager();
        AutoDisplayManager display = context.getAutoDisplayManager();
        MenuManager menuMgr = context.getMenuManager();
        ListManager listMgr = context.getListManager();
        LicenceManager licenceManager = context.getLicenceManager();
        MessageManager messageManager = context.getMessageManager();
        HistoryManager history = context.getHistoryManager();
        FlServiceManager serviceMgr = context.getServiceManager();
        ExternalNotificationManager enm = context.getExtNotificationManager();

        // The outer catch logs any failure while reading options, including the wrapped SQL error
        // below, and lets the dictionary and manager reloads run.
        try{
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
        			// A row is applied only when both name and value are non-null and the name is
        			// not reserved. Arrays.binarySearch returns a negative index when the name is
        			// absent, which requires RESERVED_PARAMETER_NAMES to be sorted in natural
        			// String order. Nothing here removes a parameter that no longer has a row.
        			if(name!=null && value!=null && Arrays.binarySearch(FlContext.RESERVED_PARAMETER_NAMES, name)<0) {
        				context.setContextParameter(name,value);
        			}
        		}

        	}
        	catch ( SQLException sqle) {
        		// The SQL error is rethrown with its class name and message, and the outer catch
        		// then logs it.
        		throw new FrontlineException("[FlContext.populateOptions()] "+sqle.getClass().getName()+" : "+sqle.getMessage());
        	}
        	finally {
        		// Each close has its own try, so a failure closing the statement does not stop the
        		// connection from being closed, and close errors are ignored.
        		try{ stmt.close();}catch(Exception e){}
        		try{ con.close();}catch(Exception e){}
        	}
        }
        catch(Exception ex) {
            logger.error("Unable to reload context parameters : " + ex + " " + ex.getMessage());
            logger.error("STACK TRACE", ex);
        }

        try {
            dico.reload();
        } catch (Exception ex) {
            logger.error("Unable to reload data dico : " + ex + " " + ex.getMessage());
            logger.error("STACK TRACE", ex);
        }
        
        try{
            mngr.reload();
        }
        catch(Exception ex){
            logger.error("Unable to reload access control manager : " + ex + " " + ex.getMessage());
            logger.error("STACK TRACE", ex);
        }

        try{
            display.reload();
        }
        catch(Exception ex){
            logger.error("Unable to reload AutoDisplay manager : " + ex + " " + ex.getMessage());
            logger.error("STACK TRACE", ex);
        }
        
        try{
            messageManager.reload();
        }
        catch(Exception ex){
            logger.error("Unable to reload Message manager : " + ex + " " + ex.getMessage());
            logger.error("STACK TRACE", ex);
        }
        
        try{
            menuMgr.reload();
        }
        catch(Exception ex){
            logger.error("Unable to reload Menu manager : " + ex + " " + ex.getMessage());
            logger.error("STACK TRACE", ex);
        }
        
        try {
            // A workflow failure logs its summary at warn level, unlike the other managers, while
            // its stack trace is still logged at error level.
            context.getWorkflowManager().reload();
        } catch (Exception ex) {
            logger.warn("Unable to reload workflow manager : " + ex + " " + ex.getMessage());
            logger.error("STACK TRACE", ex);
        }

        try {
        	listMgr.reload();
        }
        catch(Exception ex) {
            logger.error("Unable to reload List manager", ex);
        }
        
        try{
            licenceManager.reload();
        }
        catch(Exception ex) {
            logger.error("Unable to reload Licence manager", ex);
        }
        try {
        	history.reload();
        }
        catch(Exception ex) {
            logger.error("Unable to reload history manager", ex);
        }
        try {
        	serviceMgr.reload();
        } catch (Exception ex) {
            logger.error("Unable to reload service manager", ex);
        }
        try {
        	// The external notification manager is restarted instead of reloaded.
        	enm.restartENM();
        } catch (Exception ex) {
            logger.error("Unable to reload external notification manager", ex);
        }
        try {
        	context.getSlaManager().reload();
        } catch (Exception ex) {
            logger.error("Unable to reload SLA Manager", ex);
        }
        
        try {
        	// The partition reload is a static call that takes the context, and it runs after all
        	// other managers.
        	PartitionManager.reloadInstance(context);
        } catch (Exception ex) {
            logger.error("Unable to reload Partition Manager", ex);
        }
        
		// The extension hook is outside any try block, so an exception thrown there leaves execute
		// instead of being logged.
		context.callExtension();
        return "success";
    }

    public ActionDescription getDescription() {
        return null;
    }

}
