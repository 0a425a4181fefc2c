/*
 * Prepares the stage form. preShow lists all populations sorted by name into two comma-separated
 * strings, one of quoted IDs and one of quoted totals, ready to place inside JavaScript arrays. It
 * also fetches the stage's campaign dates and indicator labels and units into a "campaign"
 * attribute. The campaign ID comes from the bean or, when unset, from the "initStgCpgID" request
 * parameter, which is then also written to the bean.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.StageBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GenericInitializer for StageBean.
 */

public class StageInitializer extends GenericInitializer {

	private static final Log logger = LogFactory.getLog(StageInitializer.class);

	@Override
	public void preShow(HttpServletRequest request, BasicBean bean){

		StageBean Stage = (StageBean)bean;	
		FlRequest flRequest = new FlRequest(request);
		
		FlContext context = flRequest.getContext();
		
		String fields[] = new String[] {"PopID", "PopName", "PopTotNbr"};
		String orderBy[] = new String[] {"PopName"};
		Vector popList = null;
		try{
			popList = PopulationBean.listSummary(flRequest.getSession(), fields, orderBy);
		}
		catch(Exception e) {
			popList = new Vector();
		}
			
		String popIdJs = "";
		String popNbJs = "";
		// The two strings stay index-aligned because a null ID or total becomes '' and each
		// population adds exactly one entry to both; populations P1 with 120 and P2 with no total
		// give 'P1', 'P2' and '120', ''.
		for (int i=0; i<popList.size(); i++){
			Hashtable currEnr = (Hashtable) popList.elementAt(i);
			
			// popIdJs
			String currID = (String) currEnr.get("PopID");
			if(currID == null) { currID = ""; }	
			popIdJs += (i==0?"":", ") + "\'" + currID + "'";
			
			// popNbJs
			String currNb = "";
			if( currEnr.get("PopTotNbr") == null ) { currNb = ""; }
			else { currNb = currEnr.get("PopTotNbr").toString(); }	
			popNbJs += (i==0?"":", ") + "\'" + currNb + "'";		
		}
		request.setAttribute("popIdJs", popIdJs);
		request.setAttribute("popNbJs", popNbJs);
		
		// Campaign
		String stgCpgID;
		// An unset campaign on the bean is replaced by the request parameter before the campaign
		// query is built.
		try { stgCpgID = Stage.getStgCpgID(); } catch(FieldNotInitializedException e) {
			stgCpgID = Utils.getRequestParameter(context, request, "initStgCpgID");
			Stage.setStgCpgID(stgCpgID);
		}		
		
		String fields2[] = new String[] {"CpgID","CpgDateBeg","CpgDateEnd","CpgIndicLabel1","CpgIndicLabel2","CpgIndicLabel3","CpgIndicLabel4","CpgIndicLabel5","CpgIndicUnit1","CpgIndicUnit2","CpgIndicUnit3","CpgIndicUnit4","CpgIndicUnit5"};
		String query2[][] = new String[][] { {"CpgID = " + Utils.formatToSQL(context, stgCpgID)} };  
		Vector v;
		try {
			v = CampaignBean.listSummary(context, fields2, query2);
		}
		catch(Exception e) {
			v = new Vector();
		}		
		// A failed or empty lookup leaves an empty table, so the page always receives a campaign
		// map.
		Hashtable campaign = new Hashtable();
		if(v.size() > 0){		
			campaign = (Hashtable) v.elementAt(0);
		}			
		
		request.setAttribute("campaign", campaign);
		
	}
	
	
	
}
