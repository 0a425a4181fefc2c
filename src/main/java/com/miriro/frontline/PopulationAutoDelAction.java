/*
 * Deletes populations flagged for automatic deletion once their last update is at least a given
 * number of days old. The first task argument gives that number and defaults to 2.
 * PopulationBean.list finds the matching populations, each one is deleted in turn, and a summary
 * of found versus deleted counts is written to the task output.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.io.StringWriter;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopulationAutoDelAction extends FlTaskActionUnit {
    /**
     * Log used for tracing and logging.
     */
    private static final Log logger = LogFactory.getLog(PopulationAutoDelAction.class);
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {
		Vector v = new Vector();
		FlContext context = getContext();
		StringWriter out = getOut();
		if (context == null) {
			throw new UnfinishedTaskException("Unable to get a context.");
		}
		DataDictionary dic = context.getDataDictionary();
		int daysNbr = 0;
		// With no argument the age threshold is 2 days; a non-numeric first argument ends the task
		// with FINISH_WITH_ERROR before anything is deleted.
		if (args.length < 1) {
			// parameter not given
			daysNbr = 2;
		} else {
			try {
				daysNbr = Integer.parseInt(args[0]);
			} catch (NumberFormatException nfex) {
				out.write("Parameter must be a number !!!");
				return FINISH_WITH_ERROR;
			}
			boolean isdays = Double.isNaN(daysNbr);
			if (isdays){
				out.write("Parameter must be a number !!!");
				return FINISH_WITH_ERROR;   
			}
		}
		java.util.GregorianCalendar cal = new java.util.GregorianCalendar();
		// The cutoff keeps the current time of day. For example, daysNbr 2 moves it back exactly
		// 48 hours, and a negative value moves it into the future.
		cal.add(java.util.Calendar.DATE,-daysNbr); 
		java.util.Date dateDiff = cal.getTime();
		// PopUpd <= cutoff selects populations last updated at or before the cutoff; the date is
		// turned into SQL text by Utils.formatToSQL.
		String query[][] = {{"PopAutoDel = 1 ","PopUpd <= " + Utils.formatToSQL(context, dateDiff)}};
		Vector vectPopToDel = null;
		try {
			 //Find all population to be deleted
			vectPopToDel = PopulationBean.list(context, query);
		} catch (SyntaxException sx){
			throw new UnfinishedTaskException("SyntaxException calling list methode : " + sx.getMessage());
		} catch (FrontlineException fex){
			throw new UnfinishedTaskException("FrontlineException calling list methode : " + fex.getMessage());
		}
		int numberDeleted = 0;
		if ((vectPopToDel != null) && (vectPopToDel.size() >0)){
			for (int i = 0; i < vectPopToDel.size(); i++){
				PopulationBean popBean = (PopulationBean) vectPopToDel.elementAt(i);
				// A failure on one population is swallowed so the rest are still tried;
				// numberDeleted counts only successes, so the summary can report fewer deleted
				// than found.
				try {
					popBean.delete();
					numberDeleted++;
				} catch (AccessDeniedException adex) {
				} catch (FrontlineException fex){
				}
			}
		}
		out.write("Number of populations to delete: " + vectPopToDel.size() + " . Number of populations deleted: " + numberDeleted);
        return FINISH_WITH_SUCCES;
    }
}
