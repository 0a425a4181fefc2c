/*
 * Prepares a call script for display and stores the results in the session. It lists the script's
 * element links ordered by page position and then link position, and loads the matching pages,
 * elements and link beans. It also groups the given person's stored element responses by link ID,
 * groups element objections by element ID, and looks up the person's script response. The view
 * reads srpScript, ScriptPages, ScriptPagesID, srpScriptElements, srpLinkScriptElements,
 * ScriptResponses, Objections, ScriptResponse, srpPerson and a fresh srpHistory from the session.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.LinkScriptElementBean;
import com.miriro.frontline.LinkScriptElementObjectionBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.ScriptElementBean;
import com.miriro.frontline.ScriptElementResponseBean;
import com.miriro.frontline.ScriptPageBean;
import com.miriro.frontline.ScriptResponseBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoadScriptResponse extends Action {

	private static final Log logger = LogFactory.getLog(LoadScriptResponse.class);
	
	public LoadScriptResponse()
	{
		
	}

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
           throws Exception
	  {
		int i=0;
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
   	    HttpSession session = flRequest.getSession();
   	    context.getDataDictionary();
   	 	flRequest.getRequestParameterOrAttribute("hasNotes");
   	 	String scriptID= flRequest.getRequestParameterOrAttribute("scriptID");
   	 	String perID = flRequest.getRequestParameterOrAttribute("perID");
   	 	String lsePosition = flRequest.getRequestParameterOrAttribute("lsePosition");
   	 	if (lsePosition == null)
   	 		lsePosition="0";
   	 	String preview = flRequest.getRequestParameterOrAttribute("preview");
   	 	if (preview == null)
   	 		preview="0";
   	    
   	 	PersonBean person = null;
   	 	
   	 	// scriptElements and linkScriptElements get one entry per link row in the same order, so
   	 	// index i in both refers to the same row; scriptPages and scriptPagesID stay aligned with
   	 	// one entry per distinct page.
   	 	Vector linkScriptElements = new Vector();
   	 	Vector scriptElements = new Vector();
   	    String[][] query = null;
   	    
   	 	Vector scriptPages = new Vector();
   	 	Vector scriptPagesID = new Vector();
   	 	Hashtable objections = new Hashtable();
   	 	
   	 	
   	 	
   	 	/*elementsID containing the IDs of all the script elements, without duplicates*/
   	 	Vector elementsID= new Vector();
   	 			
   	 	// Without a perID there is no person, so stored responses are not loaded and srpPerson is
   	 	// removed from the session.
   	 	if (perID != null)
   	 	{
   	 		person = new PersonBean(perID,session);
   	 	}
   	 	//trier les elements de script par page 
   	 	ScriptBean script = new ScriptBean(scriptID,context);
   	 	
   	 	String [] fields = {"LseID", "LseScriptElementID","LsePageID","LsePageID:ScpPosition","LsePosition"};
   	    query = new String [1][];
   	    query[0] = new String [1];
   	    query[0][0] =  "LseScriptID = "+Utils.formatToSQL(context,scriptID);
   	    // Because rows are ordered by page position and then link position, pages are appended to
   	    // scriptPages in page order, each one when its first link appears.
   	    String [] orderBy = {"LsePageID:ScpPosition","LsePosition"}; 
   	    Vector list = LinkScriptElementBean.listSummary(session, fields, query, orderBy);
   	   
   	 	for(i=0; i<list.size();i++){  
	    		Hashtable row = (Hashtable) list.elementAt(i);
	    		String linkID = (String)row.get("LseID");
	    		String sceID = (String)row.get("LseScriptElementID");
	    		
	    		// elementsID keeps each element once even when it is linked several times, and it
	    		// drives the objection query; scriptElements, by contrast, gets an entry for every
	    		// link, duplicates included.
	    		if (!elementsID.contains(sceID))
	    			elementsID.addElement(sceID);
	    		String pageID = (String)row.get("LsePageID");
	    		// A link without a page still adds its element and link bean, but no page.
	    		if (pageID != null && !scriptPagesID.contains(pageID)){
	    			//recuperer les pages
	    			ScriptPageBean scriptPage = new ScriptPageBean(pageID,session);
			   	    scriptPages.addElement(scriptPage);
			   	    scriptPagesID.addElement(pageID);
	    		}
	    		//recuperer les elements de scripts
	    		ScriptElementBean scriptElement = new ScriptElementBean(sceID,session);
	    		
	    		scriptElements.addElement(scriptElement);
	    		
	    		LinkScriptElementBean link = new LinkScriptElementBean(linkID,session);
	    		linkScriptElements.addElement(link);
   	 	}//_fin for
   	 		
   	 		// srpPerson is removed when no person is given, so a person stored by an earlier call
   	 		// in the same session is not kept.
   	 		if (person != null)
   	 			session.setAttribute("srpPerson",person);
   	 		else 
   	 			session.removeAttribute("srpPerson");
   	 		
	   	    Hashtable responses = new Hashtable();
   	    	if (person != null)
   	    	{
   	    		// Responses are matched through their script response on both script and person.
   	    		// For example, two responses stored for link L1 end up as a two-element vector
   	    		// under key L1.
   	    		String [][] responsesQuery = {{"SerSrpID:SrpScriptID = " +
   	    				Utils.formatToSQL(context,scriptID),
   	    				"SerSrpID:SrpPersonID = " +
   	    				Utils.formatToSQL(context,perID) } };
   	    		Vector responsesList = ScriptElementResponseBean.list(session,
   	    				responsesQuery);
   	    		
   	    		if (responsesList != null && responsesList.size()>0)
   	       	    {
   	       	    	for (i=0;i<responsesList.size();i++)
   	       	    	{
   	       	    		ScriptElementResponseBean currResponse = (ScriptElementResponseBean)
   	       	    			responsesList.elementAt(i);
   	       	    		String serLinkID=null;
   	       	    		// A response whose link ID field is not initialized throws
   	       	    		// FieldNotInitializedException and is skipped without being stored.
   	       	    		try{
   		       	    		serLinkID = currResponse.getSerLseID();
   		       	    		Vector storedResponses = (Vector)responses.get(serLinkID);
   		       	    		if (storedResponses == null)
   		       	    		{
   		       	    			storedResponses = new Vector();
   		       	    			responses.put(serLinkID,storedResponses);
   		       	    		}
   	       	    			storedResponses.addElement(currResponse);
   	       	    		}catch(FieldNotInitializedException fnie)
   	       	    		{}
   	       	    	}
   	       	    }//_fin for
   	    	}
   	   
   	    	//_fin if person != null
   	    
   	    	String [][] objectionQuery = new String [elementsID.size()][];
  		   	int size = elementsID.size();
   	    	// With no elements the objection query is skipped, and Objections is stored as an
   	    	// empty table.
   	    	if (size != 0) {
   	    		// Builds one single-condition row per distinct element, so elements E1 and E2 give
   	    		// one row testing LsoScriptElementID against E1 and another testing it against E2.
   	    		for (i=0;i<elementsID.size();i++) {
   	    			objectionQuery[i] = new String[1];
   	    			objectionQuery[i][0] = "LsoScriptElementID = "+Utils.formatToSQL(context,(String)elementsID.elementAt(i));
   	    		}
   			
   	    		String [] objectionFields = {"LsoID", "LsoObjectionID", "LsoObjectionID:ObaObjection","LsoPosition", "LsoScriptElementID"};
   	    		String [] objectionOrderBy = {"LsoScriptElementID", "LsoPosition"}; 
   	    		Vector objectionList = null;
   	    		if (elementsID != null && objectionQuery != null) {
   	    			objectionList = LinkScriptElementObjectionBean.listSummary(session, objectionFields, objectionQuery, objectionOrderBy);
   	    		}
   	    		if (objectionList != null && objectionList.size()>0)
   	       	    {
   	       	    	// Rows arrive ordered by element and then position, so each element's vector
   	       	    	// holds its objections in position order; the whole row Hashtable is stored,
   	       	    	// not a bean.
   	       	    	for (i=0;i<objectionList.size();i++)
   	       	    	{
   	       	    		Hashtable row = (Hashtable) objectionList.elementAt(i);
   	       	    		String sceID = (String)row.get("LsoScriptElementID");
   	       	    		Vector sceObj = (Vector) objections.get(sceID);
   	       	    		if(sceObj==null)
   	       	    			sceObj = new Vector();
   	       	    		sceObj.addElement(row);
   	       	    		objections.put(sceID,sceObj);
   	       	    	}
   	       	    }//_finfor
   	    	}
   	    	ScriptResponseBean scriptResponse=null; 
 	 		String [][] querySrp = {{"SrpScriptID = " +
 		    				Utils.formatToSQL(context,scriptID),
 		    				"SrpPersonID = " +
 		    				Utils.formatToSQL(context,perID) } };                                                                                                                                                                                                                                               
 		    		// Only the first script response returned for this script and person is kept;
 		    		// this lookup runs whether or not a person was given.
 		    		Vector listSrp = ScriptResponseBean.list(session, querySrp, 0 ,1);
 		    		if (listSrp != null && listSrp.size()>0)
   	       	    {
 		    			scriptResponse = (ScriptResponseBean) listSrp.elementAt(0); 
 		    		}
 		    		
 	 		// As with srpPerson, ScriptResponse is removed when none is found, so one from an
 	 		// earlier call is not carried over.
 	 		if (scriptResponse != null)
	 	    	session.setAttribute("ScriptResponse",scriptResponse);
	 	    else 
	 	    	session.removeAttribute("ScriptResponse");
 		   
   	    	if (responses != null)
   	    		session.setAttribute("ScriptResponses",responses);
   	    	else 
   	    		session.removeAttribute("ScriptResponses");
   	 		
   	 		if (objections != null)
   	    		session.setAttribute("Objections",objections);
   	    	else 
   	    		session.removeAttribute("Objections");
   	 		
   	 	session.setAttribute("ScriptPages",scriptPages);
   	 	session.setAttribute("ScriptPagesID",scriptPagesID);
   	 	session.setAttribute("srpScript",script);
   	    session.setAttribute("srpScriptElements", scriptElements);
   	    session.setAttribute("srpLinkScriptElements", linkScriptElements);
   	    // srpHistory restarts on each load with the single entry "0", replacing any history left
   	    // in the session.
   	    Vector history = new Vector();
   	    history.addElement("0");
   	    session.setAttribute("srpHistory", history);
   	 return "success";
	}
	public ActionDescription getDescription()
	{
		return null;
	}

}
