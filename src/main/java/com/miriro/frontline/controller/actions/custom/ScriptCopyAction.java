package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.CounterFactory;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.LinkScriptElementBean;
import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Copies a script under a new ID, with a new sequence number, a prefixed label and its link
 * elements re-pointed at the copy.
 */
public class ScriptCopyAction extends Action
{
	/** Logger */
	private static final Log logger = LogFactory.getLog (ScriptCopyAction.class);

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
	 *       <td align="left" valign="top">id</td>
	 *       <td align="left" valign="top">Script identifier</td>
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
	 *       <td align="left" valign="top">failure</td>
	 *       <td align="left" valign="top">Error</td>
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
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest= new FlRequest (request);
		FlContext context= flRequest.getContext();
		HttpSession session= request.getSession();
		String id= flRequest.getRequestParameterOrAttribute ("id");
		ScriptBean Script= new ScriptBean (id, session);
		// set up
		String oldScriptID= Script.getID();
		// The ID and event are cleared before save(), so the saved copy gets its own ID, read back
		// afterwards as newScriptID, and is not tied to the source event.
		Script.setID ("");
		Script.setScrEventID ("");
		// Each copy takes the next "ScriptNum" counter value instead of the source number.
		Script.setScrSeqNum (CounterFactory.getCounter (context, "ScriptNum"));
		String label= null;
		String newScriptID= null;
		try
		{
			// An unset label becomes empty, giving just the prefix; "Intro" becomes "Copie de
			// Intro" with the default message text.
			label= Script.getScrLabel();
		}
		catch (FieldNotInitializedException fnie)
		{
			label= "";
		}
		Script.setScrLabel (Utils.getMessage (session, "L620B", "Copie de") +" "+ label);
		// save
		Script.save();
		// Duplicate stuff in LSE
		newScriptID= Script.getID();
		// The lookup uses the ID captured before it was cleared, so it finds the source script's
		// links.
		String query[][]= new String[][] {{"LseScriptID = "+ Utils.formatToSQL (context, oldScriptID)}};
		Vector list= LinkScriptElementBean.list (context, query);
		LinkScriptElementBean currLse= null;
		// Each link is re-saved with a blank ID under the new script. Exceptions propagate, and by
		// then the script copy is already saved.
		for (int i= 0; i < list.size(); i++)
		{
			currLse= (LinkScriptElementBean) list.get (i);
			currLse.setID ("");
			currLse.setLseScriptID (newScriptID);
			currLse.save();
		}
		// On success the new ID and bean are put in the request for the next page.
		if (newScriptID != null)
		{
			request.setAttribute ("Script", Script);
			request.setAttribute ("id", newScriptID);
			return "success";
		} 
    else return "failure";
	}	

	public ActionDescription getDescription() {
		return null;
	}
}
