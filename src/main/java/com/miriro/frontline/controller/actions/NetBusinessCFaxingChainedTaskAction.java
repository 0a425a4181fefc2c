/*
 * Restarts the bulk fax returns task and chains the NetBusiness statistics task after it. Both
 * tasks are found by their Java class name through FlTaskHelper, and the scheduler's task action
 * for the returns task is reconfigured and interrupted. The statistics task ID is then returned in
 * the "id" attribute. A returns task that is missing from the schedule raises FrontlineException.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Scheduler;
import com.miriro.frontline.helper.custom.FlTaskHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.tasks.FlTaskAction;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Relance la tâche de retour des fax en masse, chaînée à la tâche de statistiques NetBusiness
 */
public class NetBusinessCFaxingChainedTaskAction extends Action {
	//the logger	
	private static final Log logger = LogFactory.getLog(NetBusinessCFaxingChainedTaskAction.class);
	
	public NetBusinessCFaxingChainedTaskAction() {
    }

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        Scheduler monSched = context.getScheduler();
        
        String returnBulkFaxID = FlTaskHelper.getTaskIDByTaskJavaObject(context, "com.miriro.frontline.tasks.action.ReturnsBulkFaxAction");
        FlTaskAction returnBulkFax = monSched.getTaskAction(returnBulkFaxID);
        
        if (returnBulkFax != null) {
            //parametrisation de la prochaine tache
            returnBulkFax.setNextTaskAction("com.miriro.frontline.tasks.action.NetBusinessStatisticsTask");
            returnBulkFax.setToRun(true);
            // The next action and the run flag are set before interrupt(), so the settings are
            // already in place when the interrupted task action resumes.
            returnBulkFax.interrupt();
        } else {
            // The message carries the looked-up ID, which may be null when no task uses that
            // class.
            throw new FrontlineException("[Scheduler] No task with ID = "+ returnBulkFaxID +" in schedule table");
        }  
        
        String netBusinessStatisticsID = FlTaskHelper.getTaskIDByTaskJavaObject(context, "com.miriro.frontline.tasks.action.NetBusinessStatisticsTask");
        // The statistics task ID, not the returns task ID, is handed to the next view.
        flRequest.setAttribute("id", netBusinessStatisticsID);

        return "success";
    } 
	

    public ActionDescription getDescription(){
        return null;
    }  	
}
