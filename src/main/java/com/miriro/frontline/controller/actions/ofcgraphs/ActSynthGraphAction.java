package com.miriro.frontline.controller.actions.ofcgraphs;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.ofcgraphs.OFCGraphException;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphController;
import com.miriro.frontline.ofcgraphs.factory.OFCGraphFactory;
import com.miriro.frontline.ofcgraphs.factory.OfcBarLineGraphController;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActSynthGraphAction extends OFCGraphAction {

	private static final Log logger = LogFactory.getLog(ActSynthGraphAction.class);
	
	public final static String ACTSYNTHLIST_SESSIONKEY = "ofcActSynthSessionKey";
	public final static String ACTSYNTHGLOBALLIST_SESSIONKEY = "ofcActSynthGlobalSessionKey";
	
	@SuppressWarnings("unchecked")
	@Override
	protected void fillOFCGraphData(OFCGraphFactory.OFCGraphType ofcGT,
			OFCGraphController ofcGC) throws OFCGraphException {
		
		if (ofcGT != OFCGraphFactory.OFCGraphType.BARLINE) {
			throw new OFCGraphException("Invalid graph type passed");
		}
		
		OfcBarLineGraphController pgController = 
			(OfcBarLineGraphController)ofcGC;
		
		/*
		 * Is this graph a simple graph or a global graph? 
		 */
		String type = (String)params_.get("type");		
		
		// "Global" in any case selects the global session list and suppresses the aim series.
		boolean isGlobal = "Global".equalsIgnoreCase(type);
		
		Vector dataSource = (Vector)flRequest_.getSession().
			getAttribute(isGlobal ? ACTSYNTHGLOBALLIST_SESSIONKEY : ACTSYNTHLIST_SESSIONKEY);
		
		if (dataSource == null) {
			throw new OFCGraphException("Could not retrieve data from session. Cannot continue");
		}
		
		String actID = (String)flRequest_.getSession().getAttribute("actorID");		
		Float actAim = null;
		try {
			// The aim is read as an Integer and divided by 52 weeks, e.g. 520 gives 10.0. A null
			// aim, or any lookup failure, gives 0.
			Integer actAimTmp = (Integer) ActorBean.lookup(flRequest_.getContext(), "ActAim", actID);
			if (actAimTmp != null) {
				// convert aim to weekly value
				actAim = actAimTmp.floatValue()/(float)52;
			} else {
				actAim = (float)0;
			}
		} catch (Exception ex) {
			logger.error("Could not retrieve ActAim field for actor", ex);
			actAim = (float)0;
		}		
		
		/*
		 * Ok, time to render the graph!!
		 */
		Vector<String> labels = new Vector<String>();
		Vector<Number> countTodo = new Vector<Number>();
		Vector<Number> countDone = new Vector<Number>();
		Vector<Number> countActAim = new Vector<Number>();
		
		// will contain the maximum possible value which can be displayed
		// on the y-axis
		Integer maxVal = (Integer)0;
		
		/*
		 * Parse the content of the datasouce vector. Note that each datasource hashtable will
		 * contain 2 fields: one related to the todo per period, the other
		 * related to the done per period.
		 * 
		 * Beware: the datasource may contain one or several lines, need to aggregate all
		 * results into a single y-value per series (both todo/done)
		 */
		Iterator iter = dataSource.iterator();
		int limit;
		Integer tmpInt;
		Integer curVal;
		
		logger.debug("\ttodo / done");
		while(iter.hasNext()){
			Hashtable line = (Hashtable)iter.next();
			
			// Each row must hold both vectors. A missing one throws NullPointerException, which
			// execute does not catch.
			Vector<Integer> tmpTodo = (Vector)line.get("Todo");
			Vector<Integer> tmpDone = (Vector)line.get("Done");
			logger.debug("\tTodo Vect: " + tmpTodo);
			logger.debug("\tDone Vect: " + tmpDone);
			
			/*
			 * Parse the todo & done vectors
			 */
			limit = tmpTodo.size();
			for (int i = 0; i < limit; i++) {
				tmpInt = tmpTodo.elementAt(i);
				
				try {
					// elementAt throws ArrayIndexOutOfBoundsException at index >= size, which
					// appends a 0 at the end. Indexes are visited from 0 upward, so the appended
					// slot is always index i. For example, rows [1,2] and [3,4,5] sum to [4,6,5].
					curVal = countTodo.elementAt(i).intValue();
				} catch (ArrayIndexOutOfBoundsException aie) {
					// first time this index is seen: start at 0
					curVal = new Integer(0);
					countTodo.add(curVal);
				}
				/*
				 * Ok, now aggregate this value with the value we just got.
				 * Note: So far we have managed to get curVal to have an entry at 
				 * position i. It has a value of 0 if the index was out of bounds
				 * This will make the following operation easier to implement
				 */				
				curVal = curVal.intValue() + tmpInt.intValue();
				/*
				 * Get rid of old value
				 */
				countTodo.remove(i);
				/*
				 * Can safely add now
				 */
				countTodo.add(i, curVal);
				/*
				 * Update the maximum value
				 */
				maxVal = Math.max(maxVal.intValue(), curVal.intValue());
			}
			
			limit = tmpDone.size();
			for (int i = 0; i < limit; i++) {
				tmpInt = tmpDone.elementAt(i);
				
				try {
					curVal = countDone.elementAt(i).intValue();
				} catch (ArrayIndexOutOfBoundsException aie) {
					// first time this index is seen: start at 0
					curVal = new Integer(0);
					countDone.add(curVal);
				}
				/*
				 * Ok, now aggregate this value with the value we just got.
				 * Note: So far we have managed to get curVal to have an entry at 
				 * position i. It has a value of 0 if the index was out of bounds
				 * This will make the following operation easier to implement
				 */				
				curVal = curVal.intValue() + tmpInt.intValue();
				/*
				 * Get rid of old value
				 */
				countDone.remove(i);
				/*
				 * Can safely add now
				 */
				countDone.add(i, curVal);
				/*
				 * Update the maximum value
				 */
				maxVal = Math.max(maxVal.intValue(), curVal.intValue());
			}
			
		}
		
		HttpSession session = flRequest_.getSession();
		
		// Always seven labels S-3 to S+3, whatever the number of aggregated values.
		labels.add(Utils.getMessage(session, "L65DE", true, "S - 3"));
		labels.add(Utils.getMessage(session, "L651F", true, "S - 2"));
		labels.add(Utils.getMessage(session, "L6520", true, "S - 1"));
		labels.add(Utils.getMessage(session, "L6535", true, "S"));
		labels.add(Utils.getMessage(session, "L6521", true, "S + 1"));
		labels.add(Utils.getMessage(session, "L6522", true, "S + 2"));
		labels.add(Utils.getMessage(session, "L65DF", true, "S + 3"));
		
		logger.debug("Graph todo: " + countTodo);
		logger.debug("Graph done: " + countDone);
		
		for (int i=0; i<countTodo.size(); i++) {
			
			countActAim.add(actAim);	
		}
		
		/*
		 * Ok, feed them to the graph controller
		 */
		
		if (labels.size() > 0)
			pgController.setXLabels(labels);
		if (countTodo.size() == 0) countTodo.add(0);
		if (countDone.size() == 0) countDone.add(0);		
		
		pgController.fillEntryData( 0, countTodo);
		pgController.fillEntryData( 1, countDone);
		
		if (!isGlobal) {
			if (!isGlobal) {
				// compare to the max rendered value so far and actAim
				maxVal = (int) Math.max(maxVal.intValue(), actAim);
			}
			
			if (countActAim.size() == 0) {
				countActAim.add(0);
			}
			
			pgController.fillEntryData( 2, countActAim);
		}
		
		/*
		 * Determine the optimum y axis max
		 */
		
		pgController.setYAxisMax(String.valueOf(determineYAxisMax(maxVal)));		
	}

	

	

}
