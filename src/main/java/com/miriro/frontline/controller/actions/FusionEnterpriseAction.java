/*
 * Merges the enterprise given by the "from" parameter (the slave) into the one given by "to" (the
 * master). Both are loaded first. The slave's notes and a dated incorporation line are appended to
 * the master's notes, and the master is saved; a load or save error there is the only thing that
 * makes the action return "failure". When "lct" is true, the slave's contact, address and
 * attachment data is copied into a new location owned by the master, persons are relinked, and the
 * helper merges the slave as a location. Otherwise the helper merges the two enterprises and,
 * unless the slave is deleted, an INCORPORE link from the slave to the master is saved.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LinkBean;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.EnterpriseHelper;
import com.miriro.frontline.helper.custom.PersonHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FusionEnterpriseAction extends com.miriro.frontline.controller.actions.Action
{
    private static final Log logger = 
                        LogFactory.getLog(FusionEnterpriseAction.class);

    public FusionEnterpriseAction()
    {
    }

    public String execute (Map params, 
                           HttpServletRequest request, 
                           HttpServletResponse response)
        throws Exception 
    {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        HttpSession session = flRequest.getSession();
        DataDictionary dico = context.getDataDictionary();

        EnterpriseBean slave, master;
        String actID = (String)session.getAttribute("actorID");
        String fromID = flRequest.getParameter("from");
        String toID = flRequest.getParameter("to");
        String del = flRequest.getParameter("del");
        // Boolean.parseBoolean is true only for "true" in any letter case, so a missing "del" or
        // "lct" parameter gives false.
        boolean deleteSlave = Boolean.parseBoolean(del);
        String lct = flRequest.getParameter("lct");
        boolean islocation = Boolean.parseBoolean(lct);

        boolean isError = false;
        String errorMsg = "";

        // Both IDs must be present and non-empty; otherwise nothing is loaded or merged, isError
        // stays false, and the action still returns "success".
        if ((fromID != null) && (!"".equals(fromID)) && (toID != null) && (!"".equals(toID)))
        {
            slave = new EnterpriseBean(session);
            try
            { 
                slave.populateFromID(fromID);
            } catch (FrontlineException ex)
            {
            } catch (AccessDeniedException ex)
            {
            }
            
            master = new EnterpriseBean(session);        
            try
            { 
                master.populateFromID(toID);
                
                // The notes are built as master notes, newline, slave notes, newline, then "date :
                // message slaveName". For example, master notes "A", slave notes "B" and slave
                // name "X" give "A\nB\n<date> : <L6184 text> X"; any piece whose field is not
                // initialized is left out.
                StringBuffer comment = new StringBuffer();
                
                try{
                    comment.append(master.getEntNotes());	        	
                }catch(FieldNotInitializedException fnie){
                }
                try{
                    String slaveNote = slave.getEntNotes();
                    comment.append("\n");
                    comment.append(slaveNote);
                }catch(FieldNotInitializedException fnie){
                }
                comment.append("\n");
                // The boolean argument is passed through unchanged to Utils.formatToWebDate; the
                // date is the server's current time.
                comment.append(Utils.formatToWebDate(session, new Date(), true));
                comment.append(" : ");
                comment.append(Utils.getMessage(session, "L6184", true, "Incorporation de"));
                comment.append(" ");
                try
                {
                    comment.append(slave.getEntCorpName());
                } catch (FieldNotInitializedException ex)
                {
                }
                // Only errors loading or saving the master set isError; the merge below is then
                // skipped and the failure outcome is returned.
                master.setEntNotes(comment.toString());
                master.save();
            }
            catch (FrontlineException ex)
            {
                isError = true;
                errorMsg = ex.getMessage();
            }
            catch (AccessDeniedException ex)
            {
                isError = true;
                errorMsg = ex.getMessage();
            }

            // The location branch runs only after the master was loaded and saved without error;
            // each slave field below is copied on its own, so one uninitialized field does not
            // stop the others from being copied.
            if(!isError && islocation){
            	LocationBean loc = new LocationBean(session);
            	try
            	{
            		String locName = slave.getEntCorpName();
            		loc.setLocName(locName);
                } catch (FieldNotInitializedException ex)
                {
                }
            	
            	try
            	{
            		String locPhone = slave.getEntPhone();
            		loc.setLocPhone(locPhone);
                } catch (FieldNotInitializedException ex)
                {
                }
            	try
            	{
            		String locFax = slave.getEntFax();
            		loc.setLocFax(locFax);
                } catch (FieldNotInitializedException ex)
                {
                }
            	try
            	{
            		String locAd1 = slave.getEntAd1();
            		loc.setLocAd1(locAd1);
                } catch (FieldNotInitializedException ex)
                {
                }
            	try
            	{
            		String locAd2 = slave.getEntAd2();
            		loc.setLocAd2(locAd2);
                } catch (FieldNotInitializedException ex)
                {
                }
            	try
            	{
            		String locAd3 = slave.getEntAd3();
            		loc.setLocAd3(locAd3);
                } catch (FieldNotInitializedException ex)
                {
                }
            	try
            	{
            		String locZip = slave.getEntZip();
            		loc.setLocZip(locZip);
                } catch (FieldNotInitializedException ex)
                {
                }
            	try
            	{
            		String locCity = slave.getEntCity();
            		loc.setLocCity(locCity);
                } catch (FieldNotInitializedException ex)
                {
                }
            	
            	try
            	{
            		String locCtrID = slave.getEntCtrID();
            		loc.setLocCtrID(locCtrID);
                } catch (FieldNotInitializedException ex)
                {
                }
            	// The slave's Siren is copied only when the slave and master Siret values are
            	// equal; when they differ, the location gets no Siren.
            	try
            	{
            		String slEntSiret = slave.getEntSiret();
            		String maEntSiret = master.getEntSiret();
            		if(slEntSiret.equals(maEntSiret)){
            			String locSiren = slave.getEntSiren();
            			loc.setLocSiren(locSiren);
            		}
                } catch (FieldNotInitializedException ex)
                {
                }
            	try
            	{
            		String locDetails = slave.getEntNotes();
            		loc.setLocDetails(locDetails);
                } catch (FieldNotInitializedException ex)
                {
                }
            	try
            	{
            		// The attachments move from the slave to the location: the slave's list is
            		// cleared and the slave is saved before the list is set on loc. If getEntAttID
            		// throws, the slave is not saved here and loc gets no attachments.
            		Vector locAttID = slave.getEntAttID();
            		slave.setEntAttID(null);
            		slave.save();
            		loc.setLocAttID(locAttID);
                } catch (FieldNotInitializedException ex)
                {
                }
            	
            	// The new location belongs to the master enterprise, not to the slave it was
            	// copied from.
            	loc.setLocEntID(master.getEntID());
            	
            	// loc must be saved before the next call, because loc.getID() is used there to
            	// relink the slave's persons.
            	loc.save();
            	
            	// A failure while relinking persons is only logged, and the location merge below
            	// still runs.
            	try
            	{
            		PersonHelper.linkEnterprisePersonsToLocation(context, slave.getID(), loc.getID());
            	}catch (Exception ex)
                {
                    logger.error("Error while linking persons to location", ex);
                }
                
                // Exceptions from loc.save and from this merge are not caught here; they propagate
                // out of execute.
                EnterpriseHelper.mergeEnterpriseAsLocation(context, master, slave, deleteSlave);
                
            }else if(!isError){
                EnterpriseHelper.mergeEnterprise(context, master, slave, deleteSlave);
            	            
    	        if(! deleteSlave && ! islocation){
    	        	LinkBean link = new LinkBean(session);
    	            link.setLinFirst(fromID);
    	            link.setLinSecond(toID);
    	            // The link type is looked up by its code INCORPORE in the data dictionary; the
    	            // link records the slave (first) and the master (second).
    	            link.setLinTypeA(dico.getRefIdByCode("LinTypeA", "INCORPORE"));
    	            
    	            try
    	            {
    	                // An exception while saving the link is discarded, so it does not change
    	                // the "success" outcome.
    	                link.save();
    	            } catch (Exception ex)
    	            {
    	            }
    	        }
            }
        }
        
        if (isError)
        {
            // The report names the slave ID (fromID) as the object concerned, and its message is
            // the one from the caught load or save exception.
            FailureReport fReport = new FailureReport(FailureReport.FR_OPERATION_UNKNOWN, 
                                                      "Enterprise",
                                                      fromID);
            fReport.setMessage(errorMsg);
            flRequest.setAttribute("FailureReport", fReport);
            return "failure";
        }

        // On success, the target enterprise ID is exposed as the "to" request attribute for the
        // next view.
        flRequest.setAttribute("to", toID);
        return "success";
    }

    public ActionDescription getDescription() 
    {
        return null;
    }

}
