package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * List to handle pivot table
 */
public class ActSynthAltListAction extends CustomListAction {

    private static final Log logger = LogFactory.getLog(ActSynthAltListAction.class);

    /**
     * Row labels for the seven week offsets: index 0 is three weeks back and index 6 is three
     * weeks ahead, the same order in which ActSynthListAction fills its count vectors. The labels
     * are resolved through _session once, when the instance is constructed.
     */
    String[] weeks = { 
    		Utils.getMessage(_session, "L65DE", true, "S - 3"),
    		Utils.getMessage(_session, "L651F", true, "S - 2"), 
    		Utils.getMessage(_session, "L6520", true,  "S - 1"),
    		Utils.getMessage(_session, "L6535", true, "S"), 
    		Utils.getMessage(_session, "L6521", true, "S + 1"),
    		Utils.getMessage(_session, "L6522", true, "S + 2"),
    		Utils.getMessage(_session, "L65DF", true, "S + 3") };

    public ActSynthAltListAction() {
        super();
    }

    public ActionDescription getDescription() {
        return null;
    }

    protected String getListObject() {
        return "Interaction";
    }

        protected String[] getSQLFields() {
            return new String[] {"Semaine","Todo","Done","Total"};
        }
        
        /**
         * Sums the per-week todo/done counts stored in session by ActSynthListAction.
         */
        protected Vector getQueryResult() { 
            String actorSession = (String) _params.get("ActorSession");
        	boolean justForActor = actorSession != null && actorSession.equals("true");
        	// Uses the same key choice as ActSynthListAction: only "true" reads the actor-only
        	// rows, and any other value, including a missing parameter, reads the global rows.
        	Vector dataSource = (Vector)_flRequest.getSession().getAttribute(justForActor ? "ofcActSynthSessionKey" : "ofcActSynthGlobalSessionKey");
            // A missing attribute gives an empty list; a stored but empty Vector also ends in an
            // empty list, since no sums are built.
            if(dataSource == null) {
            	logger.error("No data was retrieved by session. This Action must follow the ActSynthListAction");
            	return new Vector();
            }
			Vector results = new Vector();
        	// Running sums per week index, accumulated over every stored activity row.
        	Vector<Integer> countTodo = new Vector<Integer>();
        	Vector<Integer> countDone = new Vector<Integer>();
            for (Iterator iter = dataSource.iterator(); iter.hasNext();) {
            	Hashtable line = (Hashtable) iter.next();
            	Vector<Integer> tmpTodo = (Vector)line.get("Todo"); 
            	Vector<Integer> tmpDone = (Vector)line.get("Done");
            	Integer curVal;
            	int limit = tmpTodo.size();
            	for(int i = 0; i<limit; i++) {
                	Integer tmpInt = tmpTodo.elementAt(i);
                	try {
                		// Reading past the end means this index has no sum yet. Because i rises by
                		// one and each miss appends one element, the appended zero always lands at
                		// index i.
                		curVal = countTodo.elementAt(i);
                	}catch (ArrayIndexOutOfBoundsException e) {
                		curVal = new Integer(0);
                		countTodo.add(curVal);
                	}
            		curVal = curVal.intValue() + tmpInt.intValue();
            		// Integers cannot be changed in place, so the slot is replaced; removing and
            		// then inserting at i keeps the other indexes where they were. Example: sums
            		// [1,0,2] plus a row [0,3,1] become [1,3,3].
            		countTodo.remove(i);
            		countTodo.add(i, curVal);
            	}
            	limit = tmpDone.size();
            	for(int i = 0; i<limit; i++) {
                	Integer tmpInt = tmpDone.elementAt(i);
                	try {
                		curVal = countDone.elementAt(i);
                	}catch (ArrayIndexOutOfBoundsException e) {
                		curVal = new Integer(0);
                		countDone.add(curVal);
                	}
            		curVal = curVal.intValue() + tmpInt.intValue();
            		countDone.remove(i);
            		countDone.add(i, curVal);
            	}
            }
            // Row count follows the Done sums; with seven entries per stored row this gives seven
            // rows, one per label in weeks.
            int arrayLength = countDone.size();
            for (int cnt = 0; cnt < arrayLength; cnt++) {
            	Hashtable line = new Hashtable();
            	line.put("Semaine", weeks[cnt]);
            	line.put("Todo", countTodo.elementAt(cnt));
            	line.put("Done", countDone.elementAt(cnt));
            	line.put("Total", countTodo.elementAt(cnt).intValue() + countDone.elementAt(cnt).intValue());
            	results.add(line);
            }
            return results;
        }

        protected String[] getSQLFieldTypes() {
            return new String[] {"STRING", "STRING","STRING","STRING"};
        }

        protected String[] getFieldNames() {
            return new String[] { 
            		Utils.getMessage(_session, "L0016", true, "Semaine"),
                    Utils.getMessage(_session, "L6066", true, "A faire"), 
                    Utils.getMessage(_session, "L6067", true, "Faites"), 
                    Utils.getMessage(_session, "F1058", true, "Total")
                    };
        }

    }
