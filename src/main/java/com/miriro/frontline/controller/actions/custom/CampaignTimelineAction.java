/*
 * Builds the data for a campaign timeline page: execute maps the requested zoom level to a pair of
 * SimileAjax date-unit names and loads the filtered campaign rows, then stores both on the request
 * as attributes along with a query string of the active filters. The per-request fields are set at
 * the top of execute and then read by getCalendarList, so that method only works after them. Any
 * exception while loading the list is logged and turns the result into "failure" instead of
 * "success".
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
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

public class CampaignTimelineAction extends Action {
	/**
     * LOGGER
     */
    private static final Log logger = LogFactory.getLog(CampaignTimelineAction.class);

	
	/**
	 * Request wrapper, session and context are instance state, filled at the start of each execute
	 * call and shared with getCalendarList.
	 */
	FlRequest _flRequest;

    HttpSession _session;

    FlContext _context;
	
	
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		_flRequest = new FlRequest(request);
        _session = _flRequest.getSession();
        _context = _flRequest.getContext();
		
		String scale =Utils.getRequestParameter(_context, request, "Scale");
		// A missing or empty Scale parameter falls back to SCALE, which takes the month/year
		// branch below.
		if(scale==null||"".equals(scale)) scale="SCALE";

		try {
		
		Vector list = getCalendarList();	

			String TimelineH=null;
			String TimelineB=null;
			// SCALE, MONTH and DEFAULT all give MONTH over YEAR. WEEK, DAY, FIVEWEEKS and THMONTHS
			// each pick their own pair, and any other value leaves both attributes null. For
			// example, Scale=DAY gives TimelineH DAY and TimelineB WEEK.
			if(!(scale.equals("SCALE"))&&!(scale.equals("MONTH"))&&!(scale.equals("DEFAULT"))){

				if(scale.equals("WEEK")){
					TimelineH="SimileAjax.DateTime.WEEK";
					TimelineB="SimileAjax.DateTime.MONTH";
				}
				else if(scale.equals("DAY")){
					TimelineH="SimileAjax.DateTime.DAY";
					TimelineB="SimileAjax.DateTime.WEEK";
				}
				else if(scale.equals("FIVEWEEKS")){
					TimelineH="SimileAjax.DateTime.FIVEWEEKS";
					TimelineB="SimileAjax.DateTime.YEAR";
				}
				else if(scale.equals("THMONTHS")){
					TimelineH="SimileAjax.DateTime.THMONTHS";
					TimelineB="SimileAjax.DateTime.YEAR";
				}
			}
			else {
				TimelineH="SimileAjax.DateTime.MONTH";
				TimelineB="SimileAjax.DateTime.YEAR";
			}
			
			_flRequest.setAttribute("TimelineH", TimelineH);
			_flRequest.setAttribute("TimelineB", TimelineB);
			_flRequest.setAttribute("list", list);

		
		return "success";
		
		} catch (Exception e) {
            logger.error("[CampaignCalendarAction.execute()] - Error running listSQL: " + e.toString());
            return "failure";
        }
	}	    
	
	private Vector getCalendarList() throws FrontlineException{
	    String dateBeg=_flRequest.getSearchCriteria("CpgDateBeg");
        String dateEnd =_flRequest.getSearchCriteria("CpgDateEnd");
        String CpgID=_flRequest.getSearchCriteria("CpgID");
        String CpgDept=_flRequest.getSearchCriteria("CpgDept");
        String scale = _flRequest.getSearchCriteria("SCALE");
        String entite = _flRequest.getSearchCriteria("CpgEnt");
		
		// The leading 1=1 lets every filter below be appended as a plain &name=value pair. For
		// example, entity E1 and ID 12 give ?1=1&CpgEnt=E1&CpgID=12, which is stored as the sc
		// attribute.
		String sc="?1=1";
        if (scale != null) sc +="&SCALE="+scale;
        
        String fields[] = new String[]{"CpgID","CpgTitle","CpgDateBeg","CpgDateEnd","CpgAim","CpgTarget","CpgMeans"};		
		// The base query ends with spaces, so the entity clause can start directly with AND. Each
		// criterion that is present adds one AND condition, with its value passed through
		// formatToSQL.
		String query="SELECT  CpgID, CpgTitle, CpgDateBeg, CpgDateEnd, CpgAim, CpgTarget, CpgMeans   FROM Campaign where CpgCrDt is not null  ";
        
        
        if (entite != null) {
            sc +="&CpgEnt="+entite;
            query +="AND CpgEnt = " + Utils.formatToSQL(_context,entite);
        }
        
        if (CpgDept != null) {
            sc+="&CpgDept="+CpgDept;
            query +=" AND CpgDept = " + Utils.formatToSQL(_context,CpgDept);
        }
		if (CpgID != null) {
            sc +="&CpgID="+CpgID;
            query +=" AND CpgID = " + Utils.formatToSQL(_context,CpgID); 
        }
        // Date criteria arrive in web format and are converted with formatFromWeb before SQL
        // formatting. The begin date is a lower bound on CpgDateBeg and the end date an upper
        // bound on CpgDateEnd.
        if (dateBeg != null) {
        	sc +="&CpgDateBeg="+dateBeg;
        	query +=" AND CpgDateBeg >= " + Utils.formatToSQL(_context,Utils.formatFromWeb(dateBeg));
        }
        if (dateEnd != null) {
        	sc +="&CpgDateEnd="+dateEnd;
        	query +=" AND CpgDateEnd <= " + Utils.formatToSQL(_context,Utils.formatFromWeb(dateEnd));
        }
		
		Vector list = BasicBean.listSQL(_session, fields, query);
		_flRequest.setAttribute("sc", sc);
		return list;
	}
	

    /**
     * Description of an action for use by health actions. will be used to print the right message for each
     * report
     *
     * @return Action description
     */
	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
