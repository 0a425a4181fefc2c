package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.StageBean;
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

/*
 * put the list of campaigns in the request, and their corresponding stages and event dates in a hashtable
 */
public class MapTimeLineCampaignAction extends Action {

	private static final Log logger = LogFactory.getLog(MapTimeLineCampaignAction.class);

	FlRequest _flRequest;
	HttpSession _session;
	FlContext _context;

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		_flRequest         = new FlRequest(request);
		_session           = _flRequest.getSession();
		_context           = _flRequest.getContext();
		// The filters are read from request attributes, not request parameters.
		String dateBeg = (String)_flRequest.getAttribute("CpgDateBeg");
		String dateEnd = (String)_flRequest.getAttribute("CpgDateEnd");
		String CpgID = (String)_flRequest.getAttribute("CpgID");
		String CpgDept = (String)_flRequest.getAttribute("CpgDept");
		String entite = (String)_flRequest.getAttribute("CpgEnt");

		/*select the Stage fields we need*/
		String[] fieldStg = { "StgID","StgDateBeg","StgDateEnd","StgTitle", "StgEvtID","StgEvtID:EvtDate", "StgEvtID:EvtLabel","StgDescr"};

		//selection of cpgID, title, begdate, enddate,aim, target and means of the campaign
		String[] fields = {"CpgID","CpgTitle", "CpgDateBeg", "CpgDateEnd", "CpgAim","CpgTarget","CpgMeans"};
		String[] ordeyBy = { "CpgDateBeg"};

		//query built according to the attributes values
		Vector vectQuery = new Vector();

		// Each non-null filter adds one single-condition array. Absent filters add nothing.
		if (entite != null) {
			vectQuery.addElement(new String[]{"CpgEnt = " + Utils.formatToSQL(_context,entite)});
		}
		if (CpgDept != null) {
			vectQuery.addElement(new String[]{"CpgDept = " + Utils.formatToSQL(_context,CpgDept)});
		}
		if (CpgID != null) {
			vectQuery.addElement(new String[]{"CpgID = " + Utils.formatToSQL(_context,CpgID)});
		}
		if (dateBeg != null) {
			// A campaign passes the date conditions when it starts on or after dateBeg and ends on
			// or before dateEnd.
			vectQuery.addElement(new String[]{"CpgDateBeg >= " + Utils.formatToSQL(_context,dateBeg)});
		}
		if (dateEnd != null) {
			vectQuery.addElement(new String[]{"CpgDateEnd <= " + Utils.formatToSQL(_context,dateEnd)});
		}

		Vector list = new Vector();
		/*list containing the rows of the campaigns found*/
		Vector listCpg = new Vector();
		try {
			// With no filter at all, the overload without a query lists every campaign, still
			// ordered by start date.
			if (vectQuery.size() > 0) {
				String[][] query =(String[][])vectQuery.toArray(new String[vectQuery.size()][]);
				list =  CampaignBean.listSummary(_session,fields, query,ordeyBy, true);
			}else{
				list =  CampaignBean.listSummary(_session,fields,ordeyBy);
			}

			//Hashtable containing the list of Stages corresponding to the IDs of a campaign
			Hashtable line = new Hashtable();

			//we build the objects
			if (list != null && list.size() > 0) {
				// One stage query runs per campaign, so N campaigns cost N+1 queries.
				for (int i=0;i<list.size();i++) {
					//ID of the campaign
					Hashtable row = (Hashtable)list.elementAt(i);
					listCpg.addElement(row);
					String cpgID = (String)row.get("CpgID");
					//Hastable with key=campaignID, value=Vector containing the information of each stage list 
					if (cpgID != null) {
						String[][] query = {{"StgCpgID = " + Utils.formatToSQL(_context,cpgID)}};
						Vector vstage = StageBean.listSummary(_context,fieldStg,query);
						line.put(cpgID, vstage);
					}
				}
			}
			_flRequest.setAttribute("Campaign", listCpg);
			_flRequest.setAttribute("StageEvent", line);
			return "success"; 

		} catch (FrontlineException ex) {
			return "failure";
		}
	}

	public ActionDescription getDescription() {
		return null;
	}

}
