package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CriteriaBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LinkScriptElementBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.ScriptElementBean;
import com.miriro.frontline.ScriptElementResponseBean;
import com.miriro.frontline.ScriptElementTransitionBean;
import com.miriro.frontline.ScriptResponseBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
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
 * Action for controller to save a script element response (its form is applied to request attribute or parameter)
 */
public class SaveScriptResponseTransition extends Action
{
  /** Logger */
  private static final Log logger = LogFactory.getLog (SaveScriptResponseTransition.class);

  /**
   * <strong>Execute action.</strong><br /><br />
   *
   * <i>Parameters</i><br />
   * <table border="1" cellpadding="3" cellspacing="0">
   *   <thead>
   *     <tr>
   *       <th class="fltabhead" align="center" valign="top" width="30">Need</th>
   *       <th class="fltabhead" align="center" valign="top" width="180">Name</th>
   *       <th class="fltabhead" align="center" valign="top">Description</th>
   *     </tr>
   *   </thead>
   *   <tbody>
   *     <tr>
   *       <td align="center" valign="top">Yes</td>
   *       <td align="left" valign="top">ScriptID</td>
   *       <td align="left" valign="top">Script identifier</td>
   *     </tr>
   *     <tr>
   *       <td align="center" valign="top">Yes</td>
   *       <td align="left" valign="top">LinkScriptElementID</td>
   *       <td align="left" valign="top">Link script element identifier</td>
   *     </tr>
   *     <tr>
   *       <td align="center" valign="top">Yes</td>
   *       <td align="left" valign="top">PerID</td>
   *       <td align="left" valign="top">Person identifier executing the script</td>
   *     </tr>
   *     <tr>
   *       <td align="center" valign="top">No</td>
   *       <td align="left" valign="top">JSPPage<i>nn</i></td>
   *       <td align="left" valign="top">JSP page reference of the element at position <i>nn</i></td>
   *     </tr>
   *     <tr>
   *       <td align="center" valign="top">Yes</td>
   *       <td align="left" valign="top">NextPosition</td>
   *       <td align="left" valign="top">Next element to display (<tt>next</tt>, <tt>prev</tt>)</td>
   *     </tr>
   *     <tr>
   *       <td align="center" valign="top">No</td>
   *       <td align="left" valign="top">LsePosition</td>
   *       <td align="left" valign="top">Position (counter) of the current script element</td>
   *     </tr>
   *     <tr>
   *       <td align="center" valign="top">No</td>
   *       <td align="left" valign="top"><tt>nn</tt>_ResponseComplementaryText_Any</td>
   *       <td align="left" valign="top">Content of the complementary text for a <i>possible</i> parameter</td>
   *     </tr>
   * 	   <tr>
   *       <td align="center" valign="top">No</td>
   *       <td align="left" valign="top"><tt>nn</tt>_ResponseComplementaryText_<tt>mm</tt></td>
   *       <td align="left" valign="top">Content of the complementary text for a parameter</td>
   *     </tr>
   *   </tbody>
   * </table>
   * <br /><br />
   *
   * <i>Results</i><br />
   * <table border="1" cellpadding="3" cellspacing="0">
   *   <thead>
   *     <tr>
   *       <th class="fltabhead" align="center" valign="top" width="180">Name</th>
   *       <th class="fltabhead" align="center" valign="top">Description</th>
   *     </tr>
   *   </thead>
   *   <tbody>
   *     <tr>
   *       <td align="left" valign="top">success</td>
   *       <td align="left" valign="top">Ok</td>
   *     </tr>
   *     <tr>
   *       <td align="left" valign="top">success_html</td>
   *       <td align="left" valign="top">End of the script reached</td>
   *     </tr>
   *   </tbody>
   * </table>
   *
   * @param params An ActionForm instance associated with the action
   * @param request The Http request we are processing
   * @param response The Http response we are creating
   *
   * @return <tt>success</tt> method return
   * @exception Exception Got an error during treatment
   */
  public String execute (Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    FlRequest flRequest= new FlRequest (request);
    FlContext context= flRequest.getContext();
    HttpSession session= flRequest.getSession();
 	  DataDictionary dico= context.getDataDictionary();
    // Script
	  ScriptBean script= (ScriptBean) session.getAttribute ("srpScript");
    PersonBean person= (PersonBean) session.getAttribute ("srpPerson");
	  String scriptID= flRequest.getRequestParameterOrAttribute ("ScriptID");
	  flRequest.getRequestParameterOrAttribute ("ScriptElementID");
	  String linkScriptElementID= flRequest.getRequestParameterOrAttribute ("LinkScriptElementID");
	  String perID= flRequest.getRequestParameterOrAttribute ("PerID");
    String preview= flRequest.getRequestParameterOrAttribute ("Preview");
    String nextPosition= flRequest.getRequestParameterOrAttribute ("NextPosition");
	  String srpNotes= flRequest.getRequestParameterOrAttribute ("SrpNotes");
	  String lsePositionStr= flRequest.getRequestParameterOrAttribute ("LsePosition");
    String timer = flRequest.getRequestParameterOrAttribute ("timer");
    flRequest.getRequestParameterOrAttribute ("timerView");
    if (timer!=null) {
    	request.setAttribute("timer", timer); // set this variable in request to be added links to next page
    }
    // LsePosition defaults to -1 when absent. A non-numeric value throws NumberFormatException out
    // of execute.
    int lsePosition= -1;
    if (lsePositionStr != null) lsePosition= (new Integer (lsePositionStr)).intValue();
	  Vector linkScriptElements= new Vector();
    Vector history= (Vector) session.getAttribute ("srpHistory");
    Vector scriptElements= (Vector) session.getAttribute ("srpScriptElements");
    linkScriptElements= (Vector) session.getAttribute ("srpLinkScriptElements");
	  // Do we have things to deal with?
	  if (script == null || scriptElements == null || scriptElements.size() == 0 || (! scriptID.equals (script.getScrID())))
      throw new FrontlineException ("scriptresponse edit_body info missing");
		// Update session
		if (person != null) person.setSession (session);
		// Beans kept in the session across requests are re-bound to the current session before any
		// of them is used or saved.
		if (script != null) script.setSession (session);
		for (int i= 0;i < scriptElements.size();i++)
    {
			if (scriptElements.elementAt (i) != null)
				((ScriptElementBean) scriptElements.elementAt (i)).setSession (session);
		}
		// srpLinkScriptElements must be in the session and ordered like srpScriptElements, because
		// below the same index reads an element and its link.
		for (int i= 0;i < linkScriptElements.size();i++)
    {
			if (linkScriptElements.elementAt (i) != null)
				((LinkScriptElementBean) linkScriptElements.elementAt (i)).setSession (session);
		}
	  ScriptElementBean scriptElement= null;
	  LinkScriptElementBean linkScriptElement= null;
	  // This is always true here, since an empty element list has already thrown. LsePosition must
	  // be a valid index into both vectors; -1 or a value past the end throws.
	  if (scriptElements.size() > 0)
    {
      scriptElement= (ScriptElementBean) scriptElements.elementAt (lsePosition);
      linkScriptElement= (LinkScriptElementBean) linkScriptElements.elementAt (lsePosition);
	  }
	  ScriptResponseBean scriptResponse= null;
	  ScriptElementResponseBean scriptElementResponse= null;
    // Save the response unless it is a preview
    if (! "1".equals (preview))
    {
	    // An existing response for this script and person is reused; only the first match is
	    // taken.
	    String[][] querySrp= new String[][] {{"SrpScriptID = "+ Utils.formatToSQL (context, scriptID),
                                            "SrpPersonID = "+ Utils.formatToSQL (context, perID)
                                          }};
	    Vector listSrp= ScriptResponseBean.list (session, querySrp);
	    if(listSrp != null && listSrp.size() > 0)
      {
        scriptResponse= (ScriptResponseBean) listSrp.elementAt (0);
		    // Earlier answers to this link element are deleted before the new ones are saved, so
		    // resubmitting a step replaces its answers instead of adding to them. Delete failures
		    // are logged and the loop continues.
		    String[][] querySer= new String[][] {{"SerSrpID = "+ Utils.formatToSQL (context, scriptResponse.getSrpID()),
                                              "SerLseID = "+ Utils.formatToSQL (context, linkScriptElementID)
                                             }};
		    Vector listSer= ScriptElementResponseBean.list (session, querySer);
		    if(listSer != null && listSer.size() > 0)
        {
			    for (int i= 0; i < listSer.size();i++)
          {
			  		scriptElementResponse= (ScriptElementResponseBean) listSer.elementAt (i);
						try
            {
				    	scriptElementResponse.delete();
            }
					  catch (AccessDeniedException ade)
            {
		    		logger.error ("scriptresponse save response : could not delete response, access denied");
            }
					  catch (FrontlineException fe)
            {
				  		logger.error ("scriptresponse save response : could not delete response, frontline exception "+ fe.getMessage());
            }
			    }
        }
      }
      // With no stored response, a new one is keyed by ScriptID and PerID.
      if (scriptResponse == null)
      {
        scriptResponse= new ScriptResponseBean (session);
        scriptResponse.setSrpScriptID (scriptID);
        scriptResponse.setSrpPersonID (perID);
      }
      // The date is refreshed on every submission, not only on creation.
      scriptResponse.setSrpDate (new java.util.Date());
      if (srpNotes != null)
	    {
        logger.debug ("Ajout de note :"+ srpNotes);
        scriptResponse.setSrpNotes (srpNotes);
	    }
	    // Save failures are logged and passed on, so the steps below do not run.
	    try
      {
	      scriptResponse.save();
      }
      catch (AccessDeniedException ade)
      {
	      logger.error ("AccessDenied");
	      throw ade;
      }
      catch (FrontlineException fe)
      {
	      logger.error ("FrontlineException");
	      throw fe;
      }
	  	String scriptResponseID= scriptResponse.getID();
      // Save the answers given to the current element
	    if (scriptElement.getSceHasAnswers() == 1)
      {
        // The type code is mapped through the dictionary. A lookup failure leaves questionType
        // null, so no answers are saved for this element.
        String qTypeID= scriptElement.getSceType();
	      String questionType= null;
        try
        {
          questionType= dico.getRefCode ("SceType", qTypeID);
        }
        catch (FrontlineException fe) {}
        // This is a free text response
        if ("FRE".equals (questionType))
	  		{
          // Answer parameters are prefixed with the element position; position 3 reads
          // "3_ResponseTxt".
          String rTxt= flRequest.getRequestParameterOrAttribute (lsePosition +"_ResponseTxt");
          if (rTxt != null)
          {
	        scriptElementResponse= new ScriptElementResponseBean (session);
	        scriptElementResponse.setSerLseID (linkScriptElementID);
	        scriptElementResponse.setSerSrpID (scriptResponseID);
	        // Free text is a single answer, so its instance is always 0.
	        scriptElementResponse.setSerInstance (0);
	        scriptElementResponse.setSerText (rTxt);
            try
            {
        	    scriptElementResponse.save();
            }
            catch (AccessDeniedException ade) { throw ade; }
            catch (FrontlineException fe) { throw fe; }
          }
        }
        // This is a list choice
        if ("LST".equals (questionType))
	  		{
	        // One answer is saved per selected position. Non-numeric values are skipped and do not
	        // use up an instance number, so "2", "x", "5" give instances 0 and 1.
	        String[] responses= Utils.translateParameterValues (context, request.getParameterValues (lsePosition +"_ResponsePosition"));
          if (responses != null && responses.length > 0)
		      {
            int cptInstance= 0;
		        for (int j= 0;j < responses.length; j++)
		        {
		          String respTxt= responses[j];
	            int	respPos= -1;
              try { respPos= Integer.parseInt (respTxt); }
              catch (NumberFormatException nfe) {}
              if (respPos > -1)
              {
                scriptElementResponse= new ScriptElementResponseBean (session);
		    	      scriptElementResponse.setSerLseID (linkScriptElementID);
		    	      scriptElementResponse.setSerSrpID (scriptResponseID);
		    	      scriptElementResponse.setSerInstance (cptInstance++);
		    	      scriptElementResponse.setSerPosition (respPos);
		    	      // Complementary text is looked up per chosen position, e.g.
		    	      // "3_ResponseComplementaryText_5". When that is absent, the shared "_Any"
		    	      // field is used.
		    	      String moreText= flRequest.getRequestParameterOrAttribute (lsePosition+"_ResponseComplementaryText_"+ respTxt);
		    	      if (moreText == null) moreText= flRequest.getRequestParameterOrAttribute (lsePosition+"_ResponseComplementaryText_Any");
	              scriptElementResponse.setSerMoreText (moreText);
                try
                {
        	        scriptElementResponse.save();
                }
                catch (AccessDeniedException ade) { throw ade; }
                catch (FrontlineException fe) { throw fe; }
              }
		        }
          }
        }
	      // This is a reference value choice
        if ("REF".equals (questionType))
        {
          // Reference values are stored as given, with no numeric check and no "_Any" fallback for
          // the complementary text.
          String[] responses= Utils.translateParameterValues (context, request.getParameterValues (lsePosition+"_ResponseRefID"));
        	if(responses != null && responses.length > 0) 
		    	{
            int cptInstance= 0;
            for (int j= 0;j < responses.length;j++)
            {
			        String respTxt= responses[j];
              scriptElementResponse= new ScriptElementResponseBean (session);
              scriptElementResponse.setSerLseID (linkScriptElementID);
              scriptElementResponse.setSerSrpID (scriptResponseID);
              scriptElementResponse.setSerInstance (cptInstance++);
              scriptElementResponse.setSerRefValID (respTxt);
              scriptElementResponse.setSerMoreText (flRequest.getRequestParameterOrAttribute (lsePosition+"_ResponseComplementaryText_"+ respTxt));
              try
	            {
	              scriptElementResponse.save();
              }
              catch (AccessDeniedException ade) { throw ade; }
              catch (FrontlineException fe) { throw fe; }
            }
          }
        }
      }
	    // Transitions leaving the current link element are tried in SetPosition order. The first
	    // whose criteria both pass decides the next step.
	    if ("next".equals (nextPosition))
      {
        String[] fields= {"SetID", "SetCriSerID", "SetCriPerID", "SetLse2ID", "SetPosition"};
        String[][] query= {{"SetLse1ID = "+ Utils.formatToSQL (context, linkScriptElementID)}};
        String[] orderBy= {"SetPosition" };
        Vector transitionsList= ScriptElementTransitionBean.listSummary (session, fields, query, orderBy);
        for(int i= 0;i < transitionsList.size();i++)
        {
          Hashtable transition= (Hashtable) transitionsList.elementAt (i);
          String setCriSerID= (String) transition.get ("SetCriSerID");
          boolean criSerRan= true;
          String setCriPerID= (String) transition.get ("SetCriPerID");
          boolean criPerRan= true;
          String setLse2ID = (String) transition.get ("SetLse2ID");
          // The response criterion is evaluated against the session person's stored answers, not
          // against PerID.
          if (setCriSerID != null)
          {
            CriteriaBean cri = new CriteriaBean (setCriSerID, session);
            String[] fields2 = {"PerID"};
            String query2 = "SELECT PerID FROM Person, ScriptResponse, ScriptElementResponse\n"+
                            "WHERE PerID = "+ Utils.formatToSQL(context, person.getPerID()) +"\n"+
                            "AND SrpPersonID = PerID\n"+
                            "AND SerSrpID = SrpID\n"+
                            "AND "+ cri.getSql();
            Vector personV= PersonBean.listSQL (session, fields2, query2);
            if(personV.size() == 0) criSerRan = false;
          }
          // The person criterion is only checked once the response criterion has passed; a
          // transition with neither criterion always passes.
          if (criSerRan && setCriPerID != null)
          {
            CriteriaBean cri = new CriteriaBean (setCriPerID, session);
            String[] fields3 = {"PerID"};
            String query3 = "SELECT PerID FROM Person\n"+
                            "WHERE PerID = "+ Utils.formatToSQL (context, person.getPerID()) +"\n"+
                            "AND "+ cri.getSql();
            Vector personV= PersonBean.listSQL (session, fields3, query3);
            if(personV.size() == 0) criPerRan= false;
          }
          if (criSerRan && criPerRan)
          {
            // The target link element is found by ID. Its index becomes the next position and is
            // pushed on the history. If the ID is not in the list, nextPosition stays "next" and
            // the sequential fallback below applies.
            if (setLse2ID != null)
            {
              int j= 0;
              while (j < linkScriptElements.size())
              {
                LinkScriptElementBean curLse= (LinkScriptElementBean) linkScriptElements.elementAt (j);
                if (curLse.getLseID().equals (setLse2ID))
                {
                  // Save the position in the history
                  history.addElement (new Integer (j).toString());
                  nextPosition= new Integer (j).toString();
                  break;
                }
                else j++;
              }
            }
            else nextPosition= "end";
            break;
          }
        }
        // When no transition moved the script, it steps to the following element; position 2 gives
        // "3", which is also pushed on the history.
        if ("next".equals (nextPosition))
        {
          if (lsePosition + 1 < scriptElements.size())
          {
            // Save the position in the history
            history.addElement (new Integer (lsePosition + 1).toString());
            nextPosition= new Integer (lsePosition + 1).toString();
          }
          else nextPosition= "end";
        }
      }
      else if ("prev".equals (nextPosition))
      {
        // "prev" pops the current position and returns to the new last entry; with a single entry
        // it stays there. The history must hold at least one entry.
        if(history.size() == 1) nextPosition= (String) history.elementAt (0);
        else
        {
          // Discard the last element from the history
          history.removeElementAt (history.size() - 1);
          // Retrieve the second to last element in the history
          nextPosition= (String) history.elementAt (history.size() - 1);
        }
      }
      // At the end, the person's event record for EventID gets this response ID. The first
      // existing match is updated, otherwise a new one is created; save failures are passed on.
      if ("end".equals (nextPosition))
      {
			  String evtID= flRequest.getRequestParameterOrAttribute ("EventID");
			  String pvtStatusPar= flRequest.getRequestParameterOrAttribute ("statusPar");
			  String[][] queryPvt= new String[][] {{"PvtPersonID = "+ Utils.formatToSQL (context, perID),
				  													                "PvtEventID = "+ Utils.formatToSQL (context, evtID)
                                             }};
			  Vector listPvt= PersonEventBean.list (session, queryPvt);
	      PersonEventBean updPvt;
			  if(listPvt != null && listPvt.size() > 0) updPvt= (PersonEventBean)listPvt.elementAt (0);
			  else
        {
				  updPvt= new PersonEventBean (session);
				  updPvt.setPvtPersonID (perID);
				  updPvt.setPvtEventID (evtID);
			  }
			  updPvt.setPvtSrpID (scriptResponseID);
        if (pvtStatusPar != null) updPvt.setPvtParStatus (pvtStatusPar); // enregistrement du statut courant du participant
        try
        {
		      updPvt.save();
        }
        catch (AccessDeniedException ade) { throw ade; }
        catch (FrontlineException fe) { throw fe; }
      }
    }
    else
    {
      // In preview nothing is saved, no transitions are evaluated and no history is kept.
      // Positions just move by one, and "prev" stops at 0.
      if ("next".equals (nextPosition))
      	if (lsePosition + 1 < scriptElements.size()) nextPosition= (new Integer (lsePosition + 1)).toString();
      	else nextPosition= "end";
      else if ("prev".equals (nextPosition))
      {
        if (lsePosition < 1) nextPosition= (new Integer (0)).toString();
        else nextPosition= (new Integer (lsePosition - 1)).toString();
      }
	  }
	  // Display the next step in the script or the end of the script should we have reached the end
	  request.setAttribute ("lsePosition", nextPosition);
	  String nextJSP= "";
	  // The page comes from JSPPage plus the position, e.g. "JSPPage4". When that is absent or set
	  // to the DEFAULT page, the script's own page is used.
	  String nextJSPID= flRequest.getRequestParameterOrAttribute ("JSPPage"+ nextPosition);
    if (nextJSPID != null && (! nextJSPID.equals (dico.getRefIdByCode ("SceJSPPage", "DEFAULT"))))
		{
	    nextJSP= (String)dico.getRefDisp (session, "Pjs", "Te2", nextJSPID);
		}
    else
		{
	    nextJSP= (String)dico.getRefDisp (session, "Pjs", "Te2", script.getScrJSPPage());
		}
    // "success_html" only when the position resolved to "end"; every other position returns
    // "success".
    if ("end".equals (nextPosition)) return "success_html";
    return "success";
  }

	public ActionDescription getDescription() {
		return null;
	}
}
