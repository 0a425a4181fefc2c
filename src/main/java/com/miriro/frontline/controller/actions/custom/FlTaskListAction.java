/*
 * Lists scheduled tasks for a grid. getQueryResult loads FlTaskBean records sorted by name,
 * filtered by name when a criterion is given, and turns each into a Hashtable keyed Nom,
 * Repetition, NextExecute and Etat. These values come from the task's recurrence pattern, the data
 * dictionary and the context's scheduler. A failed lookup leaves its cell with fallback text or
 * leaves it out. getSQLFields and getSQLFieldTypes list those keys in the same order as the column
 * names, widths and sorting flags.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.RecurrencePattern;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.WebUtils;
import com.miriro.frontline.tasks.ETaskStatus;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlTaskListAction extends CustomListAction {
	
	private static final Log logger = LogFactory.getLog(FlTaskListAction.class);

	protected String[] getFieldNames() {
		return new String[] {
			Utils.getMessage(_session, "F2025", false, true, "Nom"),
			Utils.getMessage(_session, "L6006", false, true, "Répétition"),
			Utils.getMessage(_session, "L6007", false, true, "Date de prochaine exécution"),
			Utils.getMessage(_session, "F206F", false, true, "Etat")
		};
	}
	

	protected String[] getFieldWidths() {
		return new String[] { "33%", "15%", "26%", "26%" };
	}


	protected boolean[] getColumnSorting() {
		return new boolean[] { false, false, false, false };
	}

	protected String getListObject() {
		return "FlTask";
	}


	protected Vector getQueryResult() {
		FlContext context = getContext();
		DataDictionary dico = context.getDataDictionary();
		Vector result = new Vector();
		FlTaskBean obj;
		Vector objs;

		String sc = _flRequest.getRequestParameterOrAttribute("sc");

		_flRequest.setAttribute("cu", "/list_criteria_fltask.fl");
		_flRequest.setAttribute("lu", "/list_fltask.fl");
		_flRequest.setAttribute("lc", "FlTask");
		_flRequest.setAttribute("list.title", Utils.getMessage(_session, "L6008", false, true,
			"Liste des t\ufffdches planifi\ufffdes"));
		_flRequest.setAttribute("criteria.title", Utils.getMessage(_session, "F6129", false, true,
			"Recherche t\ufffdche planifi\ufffde"));

		String name = _flRequest.getSearchCriteria("TskName");

		// Starts empty, so a failed list call below leaves a list with no rows instead of null.
		objs = new Vector();
		
		// TskName ascending is the default. Descending is used only when _orderBy is not 0 and
		// _reverseOrderBy is 0; every other case stays ascending.
		String fieldOrderBy = "TskName";
		if (_orderBy == 0) fieldOrderBy = "TskName";
		else if (_reverseOrderBy == 0) fieldOrderBy = "TskName DESC";
		

		String[] orderBy = { fieldOrderBy };

		try {
			// Search criteria on the task name
			if (name != null && !name.equals(Utils.getMessage(_session, "L2040", true, "<Nom>"))) {
				sc = WebUtils.urlEncode(_context, "TskName=" + name);
				String[][] query = { { "TskName like " + Utils.formatToSQL(context, '%' + name) }, // ends with
						{ "TskName like " + Utils.formatToSQL(context, "%" + name + '%') } }; // contains
	
				// Fetches from row _idx * _nb and asks for _nb + 1 rows, or 0 when _nb is 0.
				objs = FlTaskBean.list(_session, query, orderBy, _idx * _nb, _nb == 0 ? 0 : _nb + 1);
	
				} else { // Same but no criteria
					objs = FlTaskBean.list(_session, orderBy, _idx * _nb, _nb == 0 ? 0 : _nb + 1);
				}
		} catch (FrontlineException e) {
			// do nothing
		}
		 
		_flRequest.setAttribute("sc", sc);

		for (int i = 0; i < objs.size(); i++) {

			Hashtable line = new Hashtable();

			obj = (FlTaskBean) objs.elementAt(i);

			RecurrencePattern rp=null;
			try {
				rp = obj.getRecurrencePattern();
			} catch (FrontlineException e) {
			}
			
			// Date
			String dateTxt = "";
			Date prochaine = null;
			try {
				// If getRecurrencePattern failed, rp is null and this call throws; the catch
				// leaves prochaine null, so the cell shows the not-defined message.
				prochaine = rp.getNextScheduled();
			} catch (Exception e) {
			}
			if (prochaine != null) {
				dateTxt = Utils.formatToWeb(_session, prochaine, false);
			} else {
				dateTxt = Utils.getMessage(_session, "L6079", false, true, "Non d\ufffdfinie"); // afficher txt explicatif
			}

			String taskID = null;
			String taskName = null;

			// If the ID or name is not initialized, Nom is not set, and taskID may stay null for
			// the status lookup below.
			try {
				taskID = obj.getID();
				taskName = obj.getTskName();
				String strLink = "/read_fltask.fl?id="+taskID;
				String linkURL = _flRequest.computeURL(strLink, true, true, true);
				GridData.GridLink linkGrid = GridData.createGridLink(linkURL, null, taskName, taskName);				
				line.put("Nom", linkGrid);
			} catch (FieldNotInitializedException fnie) {
			}

			// 99 marks a task the scheduler could not report on, including when getTaskStatus
			// throws; a status code other than 99 and the three ETaskStatus values checked below
			// keeps "--".
			int taskStatus = 99; // not available
			try {
				taskStatus = context.getScheduler().getTaskStatus(taskID);
			} catch (FrontlineException fex) {
				// nothing to do
			}

			String tskStatus = "--";
			if (taskStatus == 99)
				tskStatus = Utils.getMessage(_session, "L60A1", false, true, "Pas dans la table");
			else 
				if (taskStatus == ETaskStatus.STATUS_NOSCHED.getCode()) 
				tskStatus = Utils.getMessage(_session, "L60A2", false, true, "Pas de prochaine ex\ufffdcution");
			else 
				if (taskStatus == ETaskStatus.STATUS_RUNNING.getCode()) 
				tskStatus = Utils.getMessage(_session, "L60A3", false, true, "En cours d'ex\ufffdcution");
			else 
				if (taskStatus == ETaskStatus.STATUS_WAITING.getCode()) 
				tskStatus = Utils.getMessage(_session, "L60A4", false, true, "En attente d'ex\ufffdcution");


			String rep;
			try {
				rep = obj.getTskRepetition();

				// The stored repetition code is shown as its data dictionary display label; if
				// either lookup fails, Repetition is left out of the row.
				String repLabel = (String) dico.getRefDisp("TskRepetition", rep);
				line.put("Repetition", repLabel);

			} catch (FieldNotInitializedException e) {
			} catch (FrontlineException fe) {
			}

			line.put("NextExecute", dateTxt);
			line.put("Etat", tskStatus);

			result.addElement(line);

		}
		return result;
	}

		protected String[] getSQLFields() {
			return new String[] {"Nom",   "Repetition", "NextExecute", "Etat" };
		}
		
		/**
		 * Nom is LINK because its value is a GridData.GridLink; the other three cells hold plain
		 * strings.
		 */
		protected String[] getSQLFieldTypes() {
			return new String[] { "LINK",   "STRING","STRING", "STRING" };
		}

	}
