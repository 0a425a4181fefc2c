package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * List to handle pivot table
 */
public class ActSynthListAction extends CustomListAction {

    private static final Log logger = LogFactory.getLog(ActSynthListAction.class);

    public ActSynthListAction() {
        super();
    }

    public ActionDescription getDescription() {
        return null;
    }

    protected String getListObject() {
        return "Interaction";
    }

        protected String[] getSQLFields() {
            // Activity plus the seven cell keys, built as "S" + offset; the sign is part of the
            // key, so -3 gives S-3, 0 gives S0 and 1 gives S1.
            return new String[] {"Activity","S-3","S-2","S-1","S0","S1","S2","S3"}; 
        }
        
        /**
         * Counts todo/done interactions per "RDV" activity and per week, and stores the rows in session.
         */
        protected Vector getQueryResult() { 
        	DataDictionary dico = _context.getDataDictionary();     
            String gridName = (String) _params.get("gridName");
            String sc = _flRequest.getRequestParameterOrAttribute(gridName + "_sc");
            if (sc == null) {
                sc = _flRequest.getRequestParameterOrAttribute("sc");
            }
            String actorSession = (String) _params.get("ActorSession");
        	// Only the exact string "true" restricts the counts to the session actor and selects
        	// the actor-only session key.
        	boolean justForActor = actorSession != null && actorSession.equals("true");
            GregorianCalendar cal = new GregorianCalendar();
            // Actor id used in the IntActID condition when justForActor is set.
            String actID = (String)_session.getAttribute("actorID");
            Vector results = new Vector();
            Vector resultsJToDo = new Vector();
            Vector resultsJDone = new Vector();
            try {
            	// Each reference entry is a Vector whose first element is the activity id.
            	Vector vectAtvID = dico.getRefList("IntAtvID");
                for (int k=0; k< vectAtvID.size(); k++) {
                    Hashtable line = new Hashtable();
                	Vector vectAt = (Vector)vectAtvID.elementAt(k);
                    String atvID = (String)vectAt.firstElement(); 
                    String intCat = (String) dico.getRefDisp("Acv", "Te2", atvID);
                    // Activities whose category display is not RDV, compared ignoring case,
                    // produce no row; a null category is skipped as well.
                    if("RDV".equalsIgnoreCase(intCat)) {	
                        logger.debug("Activity: " + dico.getRefDisp("IntAtvID", atvID));
                    	line.put("Activity", dico.getRefDisp("IntAtvID", atvID));
                    	int countTodo = 0;
                    	int countDone = 0;
                        Vector doneCnt = new Vector();
                        Vector todoCnt = new Vector();
                    	// Seven Sunday-to-Saturday weeks, -3..3 weeks from today's. Each is stored under key "S"
                    	// + (j + 1), e.g. j = -4 gives "S-3".
                    	for (int j = -4; j < 3; j++) {
                            // A fresh calendar on each pass, so every week is measured from the
                            // current time. The two WEEK_OF_MONTH additions move it by j + 1
                            // weeks; for example, j = -1 stays on the current week.
                            cal = new GregorianCalendar();
                            cal.setFirstDayOfWeek(Calendar.SUNDAY);
                            cal.add(Calendar.WEEK_OF_MONTH, 1);
                            cal.add(Calendar.WEEK_OF_MONTH, j);
                    		// Creates the beginning of the week:
                    		cal.set(Calendar.DAY_OF_WEEK, 1);
                    		// With Sunday as first day of week, day 1 (Calendar.SUNDAY) is the
                    		// start of that week; clearing the time to 00:00:00 makes the >= bound
                    		// include the whole Sunday.
                    		cal.set(Calendar.HOUR_OF_DAY, 0);
                    		cal.set(Calendar.MINUTE, 0);
                    		cal.set(Calendar.SECOND,0);
                    		Date dateBeg = cal.getTime();
                    		// Creates the end of the week:
                    		cal.add(Calendar.DAY_OF_WEEK, 6);
                    		// Six days after Sunday is Saturday; 23:59:59 lets the <= bound cover
                    		// that last day.
                    		cal.set(Calendar.HOUR_OF_DAY, 23);
                    		cal.set(Calendar.MINUTE, 59);
                    		cal.set(Calendar.SECOND,59);
                    		Date dateEnd = cal.getTime();
                    		logger.debug("\tSemaine: "+(j+1));
                    		logger.debug("\tBegin: "+dateBeg+" End: "+dateEnd);
                    		// Only IntID is fetched because each count is the number of rows
                    		// returned, not a field value.
                    		String[] fieldDone = {"IntID"};
                    		if(justForActor) {
	                    		String[][] queryDone = {{"IntActID contains ("+ Utils.formatToSQL(_context, actID)+")", "IntDate >= "+Utils.formatToSQL(_context, dateBeg), "IntDate <= "+Utils.formatToSQL(_context, dateEnd), "IntStiID = "+Utils.formatToSQL(_context, dico.getRefIdByCode("IntStiID", "DONE")), "IntAtvID = "+Utils.formatToSQL(_context, atvID) }};
	                    		String[][] queryTodo = {{"IntActID contains ("+ Utils.formatToSQL(_context, actID)+")", "IntDate >= "+Utils.formatToSQL(_context, dateBeg), "IntDate <= "+Utils.formatToSQL(_context, dateEnd), "IntStiID = "+Utils.formatToSQL(_context, dico.getRefIdByCode("IntStiID", "TODO")), "IntAtvID = "+Utils.formatToSQL(_context, atvID)}};
	                    		Utils.showQuery(fieldDone,queryDone);
	                    		Utils.showQuery(fieldDone,queryTodo);
                                resultsJDone = InteractionBean.listSummary(_context, fieldDone, queryDone);
                                resultsJToDo = InteractionBean.listSummary(_context, fieldDone, queryTodo);
                    		}else {
	                    		String[][] queryDone = {{"IntDate >= "+Utils.formatToSQL(_context, dateBeg), "IntDate <= "+Utils.formatToSQL(_context, dateEnd), "IntStiID = "+Utils.formatToSQL(_context, dico.getRefIdByCode("IntStiID", "DONE")), "IntAtvID = "+Utils.formatToSQL(_context, atvID)}};
	                    		String[][] queryTodo = {{"IntDate >= "+Utils.formatToSQL(_context, dateBeg), "IntDate <= "+Utils.formatToSQL(_context, dateEnd), "IntStiID = "+Utils.formatToSQL(_context, dico.getRefIdByCode("IntStiID", "TODO")), "IntAtvID = "+Utils.formatToSQL(_context, atvID)}};
                                resultsJDone = InteractionBean.listSummary(_context, fieldDone, queryDone);
                                resultsJToDo = InteractionBean.listSummary(_context, fieldDone, queryTodo);
                    		}
                            countDone = resultsJDone.size();
                            countTodo = resultsJToDo.size();
                            int count = countDone + countTodo;
                            Integer valueJ = new Integer (j+1);
                            if(count == 0)
                                line.put("S"+valueJ.toString(), "-");
                            else
                                line.put("S"+valueJ.toString(), (countTodo+" / "+countDone));
                            logger.debug("\tDone/Todo: "+countDone+" / "+countTodo);
                            // The vectors grow in week order S-3 to S3, the index order
                            // ActSynthAltListAction relies on when summing and labelling.
                            doneCnt.add(Integer.valueOf(countDone));
                            todoCnt.add(Integer.valueOf(countTodo));
                            resultsJDone = new Vector();
                            resultsJToDo = new Vector();
                            countTodo = 0;
                            countDone = 0;
                    	}
                        logger.debug("Done w/ Activity.");
                        logger.debug("Done Vect: "+doneCnt);
                        logger.debug("Todo Vect: "+todoCnt);
                        line.put("Done", doneCnt);
                        line.put("Todo", todoCnt);
                        results.addElement(line);
                        doneCnt = new Vector();
                        todoCnt = new Vector();
                    }
                }
            }catch(FrontlineException ex) {}
            logger.debug("Total number: "+results.size());
            logger.debug("Results: "+results);
            // Stored even when empty, replacing any earlier value under the same key.
            _session.setAttribute(justForActor ? "ofcActSynthSessionKey" : "ofcActSynthGlobalSessionKey", results);
            return results;
        }


        protected String[] getSQLFieldTypes() {
            // Eight STRING types, one per entry of getSQLFields; the cells hold strings such as "2
            // / 5" or "-".
            return new String[] {"STRING", "STRING","STRING","STRING","STRING","STRING","STRING","STRING"};
        }

		protected String[] getFieldNames() {
			// Labels in the same order as getSQLFields: the activity, then offsets -3 to +3.
			return new String[] { 
					Utils.getMessage(_session, "S002E", true, "Activit\u00e9"), 
					Utils.getMessage(_session, "L65DE", true, "S - 3"),
					Utils.getMessage(_session, "L651F", "S - 2"), 
					Utils.getMessage(_session, "L6520", true,  "S - 1"),
					Utils.getMessage(_session, "L6535", "S"), 
					Utils.getMessage(_session, "L6521", true, "S + 1"),
					Utils.getMessage(_session, "L6522", true, "S + 2"),
					Utils.getMessage(_session, "L65DF", true, "S + 3")
					};
		}

    }
