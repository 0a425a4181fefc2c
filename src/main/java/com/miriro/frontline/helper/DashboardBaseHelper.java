package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.DashboardPageBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.dashboard.DashboardException;
import com.miriro.frontline.helper.custom.DashboardHelper;
import com.miriro.frontline.helper.custom.DashboardPageHelper;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers build and filter a two-level map: dashboard code, then dashboard name, then the
 * bean. LinkedHashMap keeps both levels in the order the beans were added.
 */
public class DashboardBaseHelper extends BasicHelper<DashboardBean> {
	private static Log logger = LogFactory.getLog(DashboardBaseHelper.class);
	
	/**
	 * Add a DashboardBean to a map of DashboardBean. To be added, the DashboardBean
	 * should not already exist within the map (identified by its code & name) 
	 * 
	 * @param  dashboardBean  the DashboardBean to add
	 * @param  dashboardsMap  the LinkedHashMap of Dashboards to which adding the DashboardBean
	 */
	public static void addDashboard(DashboardBean dashboardBean, LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > dashboardsMap){
		addDashboard(dashboardBean, dashboardsMap, false, false);
	}
	
	
	/**
	 * Add a DashboardBean to a map of DashboardBean. To be added, the DashboardBean
	 * should not already exist within the map (identified by its code & name)
	 * 
	 * @param  dashboardBean   the DashboardBean to add 
	 * @param  dashboardsMap   the LinkedHashMap of Dashboards to which adding the DashboardBean
	 * @param  overwriteSameCode  set to true to overwrite a dashboard already found with the same code and name
	 */
	public static void addDashboard(DashboardBean dashboardBean, LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > dashboardsMap, boolean overwriteSameCode){
		addDashboard(dashboardBean, dashboardsMap, overwriteSameCode, false);
	}
	
	/**
	 * Add a DashboardBean to a map of DashboardBean. To be added, the DashboardBean
	 * should not already exist within the map (identified by its code & name)
	 * 
	 * @param  dashboardBean   the DashboardBean to add 
	 * @param  dashboardsMap   the LinkedHashMap of Dashboards to which adding the DashboardBean
	 * @param  overwriteSameCode  set to true to overwrite a dashboard already found with the same code and name
	 * @param  overwriteSameName  set to true to overwrite a dashboard already found with the same code and name
	 * (only used when overwriteSameCode is false)
	 */
	public static void addDashboard(DashboardBean dashboardBean, LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > dashboardsMap, boolean overwriteSameCode, boolean overwriteSameName){
		// A bean with no code or no name is logged and skipped, and the map is left unchanged.
		// Only the entry under the same code and the same name is ever replaced. Other names under
		// that code stay.
		try {
			String code = dashboardBean.getDshCode();
			String name = dashboardBean.getDshName();
			
			// Example: with the map at {A: {n1: b1}}, adding (A, n1, b2) keeps b1 unless a flag is
			// set. Adding (A, n2, b3) places b3 after b1.
			if (dashboardsMap.containsKey(code)) {
				if (overwriteSameCode) {
					// Overwrite the previously found DashboardBean
					logger.debug("Dashboard Collect - Overwrites Dashboards with code '"+code+"'");
					dashboardsMap.get(code).put(name, dashboardBean);
				} else {
					// ... no overwriting if the dashboard name is already found
					if (dashboardsMap.get(code).containsKey(name)) {
						if (overwriteSameName) {
							// Overwrite the previously found DashboardBean
							logger.debug("Dashboard Collect - Overwrites Dashboard with code '"+code+"' and name '"+name+"'");
							dashboardsMap.get(code).put(name, dashboardBean);
						} else {
							// Nothing is done ...
							logger.debug("Dashboard Collect - Ignores Dashboard with already found code '"+code+"' and name '"+name+"'");
						}
					} else {
						// This is a new added Dashboard
						dashboardsMap.get(code).put(name, dashboardBean);		
					}
					
				}
			} else {
				// The first bean of a code creates the inner map, so later names under that code
				// keep their arrival order.
				dashboardsMap.put(code, new LinkedHashMap<String,DashboardBean>());
				dashboardsMap.get(code).put(name, dashboardBean);	
			}
		} catch (FieldNotInitializedException fnie) {
			logger.error("Dashboard Collect - Cannot add a DashboardBean with a null code or a null name");
		}
	}
	
	
	/**
	 * Apply some user role rights to a map of DashboardBean. Two referential tables are used for the rights :
	 * <br/><code>Rol:Te2;Te3</code> corresponding to authorized dashboards (Te2) or forbidden dashboards (Te3)
	 * for a given user role
	 * 
	 * @param  actorBean  the <code>ActorBean</code> on which applying rights among the user's role
	 * @param  dashboardsToManage  the <code>LinkedHashMap</code> containing the initial set of dashboards. When
	 * only forbidden dashboards are found, they are removed from this collection which is then returned.
	 * @return  A <code>LinkedHashMap</code> which contains the map of authorized dashboards (i.e. without dashboard
	 * which are not authorized for the used role)
	 */
	protected static LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > applyRoleRights(ActorBean actorBean, LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > dashboardsToManage) {
		// The role list starts empty, so if the roles cannot be read no role is looped over. Both
		// sets then stay empty and every dashboard is kept.
		Vector<String> actorRoleIds = new Vector<String>();
		HashSet<String> authorizedDashboards = new HashSet<String>();
		LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > dashboardBeans = new LinkedHashMap< String,LinkedHashMap<String,DashboardBean> >();
		HashSet<String> forbiddenDashboards = new HashSet<String>();
		
		// Read the roles corresponding to the user
		try {
			actorRoleIds = actorBean.getRoles();
		} catch (FieldNotInitializedException e) {
			logger.warn("Dashboard Collect - Roles not initialized for actorBean '"+actorBean.toString()+"'");
		}
		
		for (String roleId : actorRoleIds) {
			// Read the referential of authorized dashboards with the role id
			try {
				// Te2 holds ";"-separated dashboard codes. The sets are the union over all roles
				// of the actor. Either caught exception counts as the role adding no codes, and
				// the loop goes on.
				authorizedDashboards.addAll(Utils.explodeList((String)actorBean.getContext().getDataDictionary().getRefDisp("Rol", "Te2", roleId), ";"));
			} catch (FrontlineException fe) {
				logger.debug("Dashboard Collect - No authorized Dashboards codes for Role '"+roleId+"'");
			} catch (NullPointerException npe) {
				logger.debug("Dashboard Collect - No authorized Dashboards codes for Role '"+roleId+"'");
			}
			
			// Read the "forbidden" dashboards list
			try {
				forbiddenDashboards.addAll(Utils.explodeList((String)actorBean.getContext().getDataDictionary().getRefDisp("Rol", "Te3", roleId), ";"));
			} catch (FrontlineException fe) {
				logger.debug("Dashboard Collect - No forbidden Dashboards codes for Role '"+roleId+"'");
			} catch (NullPointerException npe) {
				logger.debug("Dashboard Collect - No forbidden Dashboards codes for Role '"+roleId+"'");
			}
		} // end of roles loop
		
		
		// Rules: a non-empty authorized set always wins and the forbidden set is then ignored. A
		// forbidden set alone removes codes. If both sets are empty, the input map is returned
		// unchanged.
		if (forbiddenDashboards.isEmpty()) {
			if (authorizedDashboards.isEmpty()) {
				// Authorization Referential Tables are empty, so keep everything ...
				dashboardBeans = dashboardsToManage;
			} else {
				// Keep only authorized dashboards
				for (String dashboardCode : authorizedDashboards) {
					// An authorized code missing from dashboardsToManage is stored with a null
					// value, which toVector skips. The result follows HashSet iteration order, not
					// the DshCrOrder order of the input.
					dashboardBeans.put(dashboardCode,dashboardsToManage.get(dashboardCode));
				}
			}
		} else {
			if (authorizedDashboards.isEmpty()) {
				// Remove forbidden dashboards
				dashboardBeans = dashboardsToManage;
				for (String dashboardCode : forbiddenDashboards) {
					dashboardBeans.remove(dashboardCode);
				}
			} else {
				// Keep only authorized dashboards
				for (String dashboardCode : authorizedDashboards) {
					dashboardBeans.put(dashboardCode,dashboardsToManage.get(dashboardCode));
				}
			}
		}
		
		return dashboardBeans;
	}
	
	
	/**
	 * Apply some user role rights to a map of DashboardBean. Two referential tables are used for the rights :
	 * <br/><code>Rol:Te2;Te3</code> corresponding to authorized dashboards (Te2) or forbidden dashboards (Te3)
	 * for a given user role
	 * 
	 * @param  context  the FlContext used to access the database
	 * @param  actorId  the id of actor on which basing the role rights
	 * @param  dashboardsToManage the <code>LinkedHashMap</code> containing the initial set of dashboards. When
	 * only forbidden dashboards are found, they are removed from this collection which is then returned.
	 * @return  A <code>LinkedHashMap</code> which contains the map of authorized dashboards (i.e. without dashboard
	 * which are not authorized for the used role)
	 */
	protected static LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > applyRoleRights(FlContext context, String actorId, LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > dashboardsToManage) {
		LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > dashboardBeans = new LinkedHashMap< String,LinkedHashMap<String,DashboardBean> >();

		// If the ActorBean cannot be built, the error is logged and an empty map is returned, so
		// the actor gets no dashboards at all.
		try {
			dashboardBeans = DashboardBaseHelper.applyRoleRights(DashboardBaseHelper.findActorBean(context, actorId), dashboardsToManage);
		} catch (DashboardException de) {
			logger.error(de);
		}
		
		return dashboardBeans;
	}
	
	
	/**
	 * Collect in the database all customized dashboards of a given user
	 * 
	 * @param  actorBean  the ActorBean used for the collection of Dashboard 
	 * @return a LinkedHashMap of DashboardBeans
	 */
	protected static LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > collectCustomizedDashboards (ActorBean actorBean){
		LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > dashboardBeans = new LinkedHashMap< String,LinkedHashMap<String,DashboardBean> >();
		
		// An actor without an ID yields an empty map.
		try {
			dashboardBeans = DashboardBaseHelper.collectCustomizedDashboards(actorBean.getContext(), actorBean.getID());
		} catch (FieldNotInitializedException fnie) {
			logger.error("Dashboard Collect - The ActorBean : '"+actorBean+"' has not an ID!", fnie);
		}
		
		return dashboardBeans;
	}
	
	
	/**
	 * Collect in the database all customized dashboards of a given user
	 * 
	 * @param  context  the FlContext used for database request
	 * @param  actorId  the Id of the owner of the personalised dashboard
	 * @return a LinkedHashMap of DashboardBeans
	 */
	public static LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > collectCustomizedDashboards (FlContext context, String actorId ){
		// Only this actor's non-default rows are read. The actor id goes through formatToSQL
		// before it is placed in the condition.
		String[][] query = {{"DshActor = "+Utils.formatToSQL(context, actorId),"DshDefault = 0"}};
		return DashboardBaseHelper.requestDashboards(context, query);
	}
	
	
	/**
	 * Collect all dashboards (default + customized) of a given user according to
	 * possible role restrictions as well
	 * 
	 * @param  actorBean  the ActorBean to collect the dashboards from
	 * @return the LinkedHashMap which maps dashboard codes to dashboard name, that
	 * in turn is assigned to the actual dashboard bean
	 */
	public static LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > collectDashboards(ActorBean actorBean) {
		// This call has already filtered the defaults by role. putAll then replaces the whole
		// inner map of any code that also has customized dashboards. Example: default {A: {n1}}
		// plus customized {A: {n2}} gives {A: {n2}}. Role rights run again over the merged map.
		LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > dashboardBeans = DashboardBaseHelper.collectDefaultDashboards(actorBean);
		dashboardBeans.putAll(DashboardBaseHelper.collectCustomizedDashboards(actorBean));
		
		// Apply user role restrictions
		dashboardBeans = DashboardBaseHelper.applyRoleRights(actorBean, dashboardBeans);		
		
		return dashboardBeans;
	}
	
	
	/**
	 * Collect all dashboards (default + customized) of a given user according to
	 * possible role restrictions as well
	 * 
	 * @param  context  the FlContext used to access the database
	 * @param  actorId the id of the owner of the personalized dashboard
	 * @return the LinkedHashMap which maps dashboard codes to dashboard name, that
	 * in turn is assigned to the actual dashboard bean
	 */
	public static LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > collectDashboards(FlContext context, String actorId) {
		LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > dashboardBeans = DashboardBaseHelper.collectDefaultDashboards(context, actorId);
		dashboardBeans.putAll(DashboardBaseHelper.collectCustomizedDashboards(context, actorId));
		
		// Apply user role restrictions
		dashboardBeans = DashboardBaseHelper.applyRoleRights(context, actorId, dashboardBeans);		
		
		return dashboardBeans;
	}
	
	
	/**
	 * Collect in the database the default dashboard for all users
	 * 
	 * @return  a LinkedHashMap of DashboardBeans
	 */
	public static LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > collectDefaultDashboards (FlContext context){
		// These are the default rows for all users, with no role filtering.
		String[][] query = {{"DshDefault = 1"}};
		return DashboardBaseHelper.requestDashboards(context, query);
	}
	
	
	/**
	 * Collect in the database the default dashboard for the given user
	 * 
	 * @param  actorBean  the ActorBean to which dashboards (and rights) will be attached
	 * @return  a LinkedHashMap of DashboardBeans for the given user
	 */
	public static LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > collectDefaultDashboards (ActorBean actorBean){
		return DashboardBaseHelper.applyRoleRights(actorBean, DashboardBaseHelper.collectDefaultDashboards(actorBean.getContext()));
	}
	
	
	/**
	 * Collect in the database the default dashboard for the given user
	 * 
	 * @param  context  the FlContext used to access the databse
	 * @param  actorId  the id of the user for which getting the default dashboards
	 * @return  a LinkedHashMap of DashboardBeans for the given user
	 */
	public static LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > collectDefaultDashboards (FlContext context, String actorId){
		return DashboardBaseHelper.applyRoleRights(context, actorId, DashboardBaseHelper.collectDefaultDashboards(context));
	}
	
	
	/**
	 * Create an ActorBean for a given ID, used to apply the dashboards rights.
	 * 
	 * @param  context  The context used to create the ActorBean
	 * @param  actorId     The ID of the ActorBean to create
	 */
	private static ActorBean findActorBean(FlContext context, String actorId) throws DashboardException {
		// Both failures become a DashboardException that carries only a message. The original
		// exception is not attached as the cause.
		try {
			ActorBean actorBean = new ActorBean(actorId,context);
			return actorBean;
		} catch (AccessDeniedException ade) {
			throw new DashboardException("Dashboard Collect - Cannot get the ActorBean with ID: '"+actorId+"'");
		} catch (FrontlineException fe) {
			throw new DashboardException("Dashboard Collect - Cannot get the ActorBean with ID: '"+actorId+"'");
		}
	}
	
	
	/**
	 * Request the entire list of dashboards according to a given set of conditions
	 * 
	 * @param  context  the FlContext used to access the database
	 * @param  query  the set of conditions for the request e.g.
	 * <code> String[][] query = {{"(DshDefault = 1) OR (DshActor = "+actorId+")","DshCLass = Miriro.FlClient.UI.DesktopPanels.MyPanel"}};</code>
	 */
	protected static LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > requestDashboards(FlContext context, String[][] query) {
		LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > dashboardBeans = new LinkedHashMap< String,LinkedHashMap<String,DashboardBean> >();
		// Rows arrive sorted by DshCrOrder. addDashboard without overwrite flags keeps the first
		// bean seen for a code and name pair, which is the one with the lowest DshCrOrder.
		String[] orderBy = { "DshCrOrder" };
		
		try {
			Vector<DashboardBean> dashboardResults = (Vector<DashboardBean>)DashboardBean.list(context, query, orderBy);
			for (DashboardBean dashboardBean : dashboardResults) {
				DashboardBaseHelper.addDashboard(dashboardBean, dashboardBeans);
			}
		} catch (FrontlineException fe) {
			logger.error("Dashboard Collect - Request to the database failed with conditions: '"+query+"'",fe);
		}
		
		return dashboardBeans;
	}
	
	
	/**
	 * Simple convertor to change the main collection data type. The order of
	 * the DashboardBean in the Vector is dependent of the order inside the 
	 * LinkedHashMap.
	 * 
	 * @param  dashboardsMap  the LinkedHashMap to convert to a Vector
	 * @return  the converted Vector of dashboardBeans
	 */
	public static Vector<DashboardBean> toVector(LinkedHashMap< String,LinkedHashMap<String,DashboardBean> > dashboardsMap) {
		Vector<DashboardBean> dashboardBeans = new Vector<DashboardBean>(); 
		
		// A null inner map, such as one left by applyRoleRights for an authorized code with no
		// dashboards, throws an NPE here. That NPE is caught, so the entry is skipped.
		for (LinkedHashMap<String,DashboardBean> subMap : dashboardsMap.values()) {
			try {
				dashboardBeans.addAll(subMap.values());
			} catch (NullPointerException npe) {
				logger.debug("Conversion from the Maps to a Vector failed because there are no values!");
			}
		}
		
		return dashboardBeans;
	}
	
	/////////////////////////////////////////////
	// DashboardBean WIDGET-RELATED METHODS    //
	// (i.e. methods related to the Dashboard) //
	/////////////////////////////////////////////
	
	public DashboardBaseHelper(DashboardBean dashboardBean) {
		super(dashboardBean);
	}

	/**
	 * Collect all the pages corresponding to the current helper
	 * 
	 * @return  a Vector of DashboardPageBeans
	 */
	public Vector<DashboardPageBean> collectPages(){
		return DashboardPageHelper.collectDashboardPages(this.getContext(), this.getBean());
	}
	
	/**
	 * Delete all the pages associated to the current helper
	 */
	public void deletePages() {
		// Pages are deleted one at a time. A failure stops the loop, and the pages deleted before
		// it stay deleted.
		try {
			Vector<DashboardPageBean> pages = DashboardPageHelper.collectDashboardPages(getContext(), this.getBean());
			for (DashboardPageBean page : pages) {
				page.delete();
			}
		} catch (AccessDeniedException ade) {
			logger.error("Unable to delete the DashboardPages for Dashboard '"+this.getBean().toString()+"'", ade);
		} catch (FrontlineException fe) {
			logger.error("Unable to delete the DashboardPages for Dashboard '"+this.getBean().toString()+"'", fe);
		}
	}
	
	/**
	 * Retrieve the Dashboard according to the Dashboard Code
	 * 
	 * @param  context  the FlContext used to access the databse
	 * @param  code the code of the Dashboard to load
	 * @return the first DashboardBean matching the code, or null if code is null or no DashboardBean has been found
	 * @throws FrontlineException 
	 */
	public static DashboardBean getDashboardByCode(FlContext context, String code) throws FrontlineException {
		DashboardBean dashboardBean = null;
		// A null code returns null without querying. If several rows share the code, the first one
		// in list order is returned.
		if(code!=null) {
			String[][] query = {{"DshCode = " + Utils.formatToSQL(context, code)}};

			Vector<DashboardBean> list = (Vector<DashboardBean>) DashboardBean.list(context, query);
			if (list != null && list.size() > 0) {
				dashboardBean = list.firstElement();
			}
		}
		return dashboardBean;
	}
	
	/**
	 * This method is used to increase the dashboard order after a dashboard order position
	 * to manage properly the dashboard creation and the dashboard order in the menu view
	 * 
	 * @param  context  the FlContext used to access the database
	 * @param  actorID the actor ID to retrieve the customized dashboards
	 * @param  order  the number (int) used in order to update all the other customized dashboards
	 */
	public static void updateCustomizedDashboardsOrder(FlContext context, String actorID, int order) {
		// Every customized dashboard of the actor with DshCrOrder strictly greater than order is
		// moved down by one. Example: orders 1, 2, 3 with order = 1 become 1, 3, 4, which frees
		// position 2.
		String[][] query = {{"DshActor = " + Utils.formatToSQL(context, actorID),"DshDefault = 0",
				"DshCrOrder >" + Utils.formatToSQL(context, order)}
		};
		try {
			@SuppressWarnings("unchecked")
			Vector<DashboardBean> dashboardResults = (Vector<DashboardBean>)DashboardBean.list(context, query);
			// increase order by 1
			for (DashboardBean dashboardBean : dashboardResults) {
				// Each bean is saved on its own. An error midway leaves the earlier beans already
				// incremented, and it is logged, not thrown.
				dashboardBean.setDshCrOrder(dashboardBean.getDshCrOrder()+1);
				dashboardBean.save();
			}
		} catch (Exception fe) {
			logger.error("Dashboard Collect - Request to the database failed with conditions: '"+query+"'",fe);
		}
	}
	
	public static DashboardBean duplicateDashboard(FlContext context, DashboardBean dashboardBean, String actorID) throws FrontlineException {
		DashboardBean newDashboardBean = dashboardBean;
		try {
			// The new bean is saved first, so that it has an ID before the page copies below refer
			// to it through getID().
			newDashboardBean = new DashboardBean(context);
			try {
				newDashboardBean.save();
			} catch (AccessDeniedException ade) {
				DashboardException de =  new DashboardException("Unable to save the customized Dashboard");
				de.setStackTrace(ade.getStackTrace());
				throw de;
			}
			
			newDashboardBean.setDshActor(actorID);
			// set DshCode field
			try {
				newDashboardBean.setDshCode(dashboardBean.getDshCode());
			} catch (FieldNotInitializedException fnie) {
				// duplicate for specific dashboards : we let it as null
				logger.error("Dashboard code was not initialized");
			}
			new DashboardHelper(newDashboardBean);
		} catch (FieldNotInitializedException fnie) {
			logger.error("The Dashboard '"+dashboardBean+"' was not initializd properly", fnie);
		}
		
		// Order 0 sorts the copy ahead of the actor's other customized dashboards when
		// requestDashboards orders by DshCrOrder.
		newDashboardBean.setDshCrOrder(0);
		
		// We never duplicate a default dashboard as a default one, the customized one is only for
		// the concerned user
		newDashboardBean.setDshDefault(false);
		
		try {
			newDashboardBean.setDshName(dashboardBean.getDshName());
		} catch (FieldNotInitializedException e1) {
			logger.error("Dashboard name was not initialized");
		}
		// copy the dashboard pages
		Vector<DashboardPageBean> dashboardPageBeans = DashboardPageHelper.collectDashboardPages(context, dashboardBean);
		for (DashboardPageBean dashPage : dashboardPageBeans) {
			try {
				DashboardBaseHelper.duplicateDashboardPage(context, dashPage, newDashboardBean.getID());
			} catch (FieldNotInitializedException e) {
				logger.error("ERROR when duplicating dashboard pages : ", e);
			}
		}
		
		// save a last time the new dashboard
		try {
			// This second save stores the actor, code, order, default flag and name, all of which
			// were set after the first save.
			newDashboardBean.save();
		} catch (AccessDeniedException ade) {
			DashboardException de =  new DashboardException("Unable to save the customized Dashboard");
			de.setStackTrace(ade.getStackTrace());
			throw de;
		}
		return newDashboardBean;
	}
	
	/**
	 * The copy takes the page code, size and position of the source, and points to dashboardID
	 * instead of the source dashboard. A refused save is logged, and no page is created.
	 */
	public static void duplicateDashboardPage(FlContext context, DashboardPageBean dashboardPageBean, String dashboardID) throws FieldNotInitializedException {
		try {
			DashboardPageBean newDashboardPageBean = new DashboardPageBean(context);
			newDashboardPageBean.setDspDshID(dashboardID);
			newDashboardPageBean.setDspHeight(dashboardPageBean.getDspHeight());
			newDashboardPageBean.setDspPage(dashboardPageBean.getDspPage());
			newDashboardPageBean.setDspWidth(dashboardPageBean.getDspWidth());
			newDashboardPageBean.setDspX(dashboardPageBean.getDspX());
			newDashboardPageBean.setDspY(dashboardPageBean.getDspY());
			try {
				newDashboardPageBean.save();
			} catch (AccessDeniedException e) {
				logger.error("Unable to save new dashboard page",e);
			}
		} catch (FrontlineException e) {
			logger.error("Unable to find the Dashboard Page ID with the code '"+dashboardPageBean.getDspPage()+"'");
		}
	}
}
