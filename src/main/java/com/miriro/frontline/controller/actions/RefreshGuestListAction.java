/*
 * Rebuilds, for one event, the guest list of each counselor from the person-event rows of that
 * event. The rows are ordered by counselor, so each row looks ahead to the next row's counselor to
 * tell whether the current group ends. Person ids accumulate in `vectPer` until the group ends;
 * they are then written onto that counselor's existing guest list, or onto a new one. `vectPer` is
 * reset after every save attempt. Counts of created and updated lists are put in the request for
 * the view.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.GuestListBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
  * Action to be associated to an event that will assign invited actors to be guests.
  * Gets event PIV and set global list of person, as guests on a GuestListBean
  * for each counselor coming to the event.
  * @see com.miriro.frontline.GuestListBean
  * @see com.miriro.frontline.PersonEventBean
  */

public class RefreshGuestListAction extends Action
{

    private static final Log logger = LogFactory.getLog(RefreshGuestListAction.class);

    /**
     * For each event list counselor's PIV and builds a list of persons that need to be accompagnied by
     * this counselor and saves this global list on GuestList bean.
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        // The same event id filters both the person-event rows and the guest-list lookup.
        String evtID = flRequest.getRequestParameterOrAttribute("evtID");

        // get list of actor from PIV and Event date
        String[] field = {"PvtPersonID", "PvtPersonID:PerCounselor", "PvtEventID","PvtEventID:EvtDate"};
        String[][] query = {{"PvtEventID = " + Utils.formatToSQL(context,evtID)}};
        // Sorting by counselor keeps each counselor's rows adjacent, which the look-ahead grouping
        // below depends on.
        String[] ordeyby = {"PvtPersonID:PerCounselor"};
        Vector listPvt = new Vector();

        try
        {
            // A FrontlineException is ignored, leaving the empty vector, so the loop does nothing
            // and both counts stay 0.
            listPvt = PersonEventBean.listSummary(session,field,query,ordeyby);
        }
        catch(FrontlineException ex)
        {
        }

        // nbGuest counts newly created guest lists, and nbGuestUpdated counts existing lists that
        // were overwritten.
        int nbGuest = 0;
        int nbGuestUpdated = 0;

        // `oldActID` holds the counselor of the following row, or null when the current row is the
        // last one.
        String oldActID = null ;
        String actID = null ;
        Vector vectPer = new Vector();
        for(int i=0; i<listPvt.size(); i++)
        {
            Hashtable row = (Hashtable)listPvt.elementAt(i);

            if(i < listPvt.size()-1)
            {
                Hashtable rowPlus = (Hashtable)listPvt.elementAt(i+1);
                oldActID = (String)rowPlus.get("PvtPersonID:PerCounselor");
            }
            else {
                oldActID = null ;
            }
            actID =  (String)row.get("PvtPersonID:PerCounselor");
            String pvtEvtID = (String)row.get("PvtEventID");
            Date evtDate = (Date)row.get("PvtEventID:EvtDate");
            String perID = (String)row.get("PvtPersonID");

            // The same counselor, including both being null, means the group goes on. For
            // counselors A, A, B: row 0 only adds its person; row 1 adds its person and saves [p0,
            // p1] for A; row 2 sees null ahead and saves [p2] for B.
            if( (actID != null && actID.equals(oldActID)) ||  (actID == null && oldActID == null) )
            {
                // The contains check keeps a person listed once per group, even if several rows
                // name them.
                if(vectPer != null && !vectPer.contains(perID) )
                    vectPer.addElement(perID);
            }
            else
            {

                // The closing row's person is added before saving, so it belongs to the group
                // being written.
                if(vectPer != null && !vectPer.contains(perID) )
                    vectPer.addElement(perID);

                // The guest list is matched on both the event and the counselor.
                String[][] queryGuest = {{"GliEvtID = " + Utils.formatToSQL(context,evtID),"GliActID=" + Utils.formatToSQL(context,actID)}};
                Vector listGuest = new Vector();

                try
                {
                    // A lookup error is ignored, so the code goes on as if no list existed and
                    // creates a new one.
                    listGuest = GuestListBean.list(context,queryGuest);
                }catch(FrontlineException ex) {}

                if(listGuest != null && listGuest.size()>0)
                {
                    try
                    {
                        // save the update person list in a GuestListbean
                        GuestListBean guest = (GuestListBean)listGuest.firstElement();

                        // The stored guests are replaced by this group's persons, not merged with
                        // them.
                        guest.setGliGuests(vectPer);

                        guest.save();

                        // Resetting here and in both catch blocks keeps one counselor's persons
                        // from passing to the next group when a save fails.
                        vectPer = new Vector();
                        nbGuestUpdated++;
                    }
                    catch (AccessDeniedException ex)
                    {
                        vectPer = new Vector();
                    }
                    catch (FrontlineException ex)
                    {
                        vectPer = new Vector();
                    }
                }
                else
                {
                    try
                    {
                        // save the person list in a GuestListbean
                        GuestListBean guest = new GuestListBean(session);

                        // A new list takes the counselor, event id and event date from the closing
                        // row.
                        guest.setGliActID(actID);
                        guest.setGliGuests(vectPer);
                        guest.setGliEvtID(pvtEvtID);
                        guest.setGliDate(evtDate);

                        // New lists get the status whose reference code is AVALIDER.
                        guest.setGliSguID(dico.getRefIdByCode("GliSguID","AVALIDER"));

                        guest.save();

                        vectPer = new Vector();
                        nbGuest++;
                    }
                    catch (AccessDeniedException ex)
                    {
                        vectPer = new Vector();
                    }
                    catch (FrontlineException ex)
                    {
                        vectPer = new Vector();
                    }
                }
            }
        }// end for

        // `update` marks that the refresh ran; the view also receives both counts and the event
        // id.
        flRequest.setAttribute("update","1");
        flRequest.setAttribute("NbGuest",new Integer(nbGuest));
        flRequest.setAttribute("NbGuestUpdate",new Integer(nbGuestUpdated));
        flRequest.setAttribute("EvtID",evtID);
        return "success";
    }

    public ActionDescription getDescription()
    {
        return null ;
    }
}
