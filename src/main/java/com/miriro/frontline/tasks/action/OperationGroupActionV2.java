/*
 * Runs the pending operations of operation groups on worker threads and records each result. Each
 * argument is a comma-separated definition that becomes one ExcecuterHandler; the handler loads
 * the matching groups and starts its ExcecuterRunner threads. Runners pull one operation at a time
 * through the handler's synchronized getWork. For each group a runner builds an Executer named in
 * the data dictionary, calls doService, and saves the result and done date. When a handler's last
 * runner ends, it flags its slot in doneMetaGroups; run polls those flags until all are set.
 * setArgsAndOperationGroupID, called before run, replaces the arguments and the group ID for that
 * one run.
 */
package com.miriro.frontline.tasks.action;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.Executer;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OperationBean;
import com.miriro.frontline.OperationGroupBean;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.OperationGroupHelper;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperationGroupActionV2 extends FlTaskActionUnit {
	
    private static final Log logger = LogFactory.getLog(OperationGroupActionV2.class);
    /**
     * One handler per argument; doneMetaGroups is the parallel array of flags that handlers set
     * and run polls.
     */
    ExcecuterHandler[] metaGroups;
    boolean[] doneMetaGroups;
    /**
     * One-shot overrides stored by setArgsAndOperationGroupID and cleared by run as soon as they
     * are used.
     */
    private String operationGroupID=null;
    private String[] specialArgs=null;

    /**
     * Called from a handler constructor when it has no groups, or from setRunnerDone on the last
     * runner's thread, while run reads the array in its polling loop.
     */
    void setMetaGroupDone(int metaGroupIndex) {
        doneMetaGroups[metaGroupIndex] = true;
    }

    /**
     * Shares one cursor over groups (opgs/opgIndex) and their pending operations
     * (opeList/opeIndex) among all its runners, so each operation is handed out once.
     */
    private class ExcecuterHandler {
        FlContext context;
        OperationGroupActionV2 parent;
        int myIndex;
        String typeCode = null; // null equivaut a * equivaut a tous les types d'op g
        int maxMinutes; // max temps execution en minutes, si 0 pas de lim
        int maxEntries; // si 0 pas de limite sur le nombre d'entrees
        int waitTime; // temps a attendre entre deux appels
        int runnerCount; // nombre de threads a lancer
        ExcecuterRunner[] runners; // les threads
        boolean[] doneRunners; // les runners qui sont done
        int count; // compteur d'entrees traitees
        Calendar stop;
        Vector opgs;
        int opgIndex = 0;
        Vector opeList;
        int opeIndex = 0;

        /**
         * def is "type,maxMinutes,maxEntries,waitTime,runnerCount". Missing tokens keep the
         * defaults 0,0,0,1 and extra tokens are ignored. StringTokenizer drops empty tokens, so
         * "*,,5" sets maxMinutes to 5. A non-numeric token throws NumberFormatException out to
         * run. Example "X,30,500,5,3": only type X, stop after 30 minutes or 500 operations, pause
         * 50 ms before each one, 3 threads.
         */
        ExcecuterHandler(OperationGroupActionV2 initParent, String def, int initMyIndex, String opgID) throws FrontlineException {
            parent = initParent;
            myIndex = initMyIndex;
            context = parent.getContext();
            waitTime = 0;
            maxEntries = 0;
            maxMinutes = 0;
            runnerCount = 1;
            StringTokenizer st = new StringTokenizer(def, ",");
            String s;
            int tokenIndex = 0;
            while (st.hasMoreTokens()) {
                s = st.nextToken();
                if (tokenIndex == 0) {
                    if ("*".equals(s)) {
                        s = null;
                    }
                    typeCode = s;
                } else if (tokenIndex == 1) {
                    maxMinutes = Integer.valueOf(s).intValue();
                } else if (tokenIndex == 2) {
                    maxEntries = Integer.valueOf(s).intValue();
                } else if (tokenIndex == 3) {
                    waitTime = Integer.valueOf(s).intValue();
                } else if (tokenIndex == 4) {
                    runnerCount = Integer.valueOf(s).intValue();
                }
                tokenIndex++;
            }
            count = 0;
            // The deadline is fixed at construction; with maxMinutes 0 it equals now, but
            // limitsReached ignores it then.
            stop = Calendar.getInstance();
            stop.add(Calendar.MINUTE, maxMinutes);

            runners = new ExcecuterRunner[runnerCount];
            doneRunners = new boolean[runnerCount];
            opgs = OperationGroupHelper.getOperationGroupBeans(context, typeCode, new Date(), false, opgID);
            opgIndex=0;
            // With no groups no runner is started, so nothing would ever call setRunnerDone; the
            // flag must be set here or run would poll forever.
            if (opgs == null || opgs.isEmpty()) {
                // il n'y a pas de groupes de traitements pour cet excuter, on s'en fout, c'est done
                parent.setMetaGroupDone(myIndex);
            } else {
                // Threads start inside the constructor, so they may already be calling getWork
                // while run is still building later handlers.
                for (int runnerIndex = 0; runnerIndex < runners.length; runnerIndex++) {
                    doneRunners[runnerIndex] = false;
                    runners[runnerIndex] = new ExcecuterRunner(this, runnerIndex);
                    runners[runnerIndex].start();
                }
            }
        }

        /**
         * Returns -1 to tell the calling runner to stop. Otherwise it fills workDef with "opg" and
         * "ope" and returns waitTime. When the current list is used up, it moves forward through
         * the groups, and getList leaves opeList null for groups with nothing pending. If an
         * operation bean fails to load, that ID is skipped, and only the calling runner gets -1.
         */
        synchronized int getWork(Hashtable workDef) {
            if (limitsReached()) {
                return -1;
            }
            if (opeList == null || opeIndex >= opeList.size()) {
                opeList = null;
                opeIndex = 0;
                while (opeList == null && opgIndex < opgs.size()) {
                    getList();
                    opgIndex++;
                }
            }
            if (opeList == null) {
                return -1;
            }
            OperationBean tmpOpe = null;
            try {
                String opeID = (String) opeList.elementAt(opeIndex++);
                tmpOpe = new OperationBean(opeID, context);
            } catch (Exception e) {
            }
            if (tmpOpe != null) {
                workDef.put("opg", opgs.elementAt(opgIndex - 1));
                workDef.put("ope", tmpOpe);
                // Counts operations handed out, not completed, and this is the value maxEntries is
                // checked against.
                count++;
                return waitTime;
            } else {
                return -1;
            }
        }

        /**
         * Called once by each runner as its loop ends. The last one to finish marks the meta group
         * done and triggers post-processing through runner 0's last group and executer.
         */
        synchronized void setRunnerDone(int runnerIndex) {
            doneRunners[runnerIndex] = true;
            boolean allRunnersDone = true;
            for (int i = 0; i < doneRunners.length; i++) {
                allRunnersDone = allRunnersDone && doneRunners[i];
            }
            if (allRunnersDone) {
                parent.setMetaGroupDone(myIndex);
                ExcecuterRunner fstRunner=runners[0];
                fstRunner.globalPostProcessing();
            }
        }

        /**
         * Loads, in OpePosition order, the IDs of the current group's operations whose OpeDone is
         * null. Runs only under getWork's lock. Any error or an empty result leaves opeList null
         * so getWork tries the next group.
         */
        void getList() {
            FlContext context = parent.getContext();
            Connection con = null;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                OperationGroupBean opg = (OperationGroupBean) opgs.elementAt(opgIndex);
                String query = "SELECT OpeID FROM Operation WHERE OpeOpgID = " + Utils.formatToSQL(context, opg.getOpgID())
                        + " AND OpeDone IS NULL "
                        + "ORDER BY OpePosition";
                con = context.getConnection();
                stmt = con.createStatement();
                rs = stmt.executeQuery(query);
                opeList = new Vector();
                while (rs.next()) {
                    opeList.add(rs.getString("OpeID"));
                }
            } catch (Exception e) {
                opeList = null;
            } finally {
                // Each close sits in its own try, so an exception, including one on a still-null
                // resource, does not skip the others.
                try {
                    rs.close();
                } catch (Exception e) {
                }
                try {
                    stmt.close();
                } catch (Exception e) {
                }
                try {
                    con.close();
                } catch (Exception e) {
                }
            }
            if (opeList != null && opeList.isEmpty()) {
                opeList = null;
            }
        }

        /**
         * Zero disables either limit. The time limit trips once now is at or past stop. The entry
         * limit trips at count >= maxEntries: with maxEntries 500, the 501st call to getWork
         * returns -1.
         */
        boolean limitsReached() {
            if ((maxMinutes != 0) && (! Calendar.getInstance ().before (stop))) {
                logger.warn ("OperationGroupAction : reached max time");
                return true;
            } else if (maxEntries != 0 && count >= maxEntries) {
                logger.warn ("OperationGroupAction : reached max number of entries");
                return true;
            }
            return false;
        }
    }

    private class ExcecuterRunner extends Thread
    {
        ExcecuterHandler myHandler;
        int myIndex;
        OperationGroupBean opg;
        Executer executer;

        ExcecuterRunner(ExcecuterHandler initMyHandler, int initMyIndex) {
            myHandler = initMyHandler;
            myIndex = initMyIndex;
            opg = null;
            executer = null;
        }

        DataDictionary dico = context.getDataDictionary();
        public void run ()
        {
        	HashMap<String, Object> globalParameters=new HashMap<String, Object>();
        	while (true) {
        		OperationGroupBean newOpg = null;
        		OperationBean ope = null;
        		Hashtable workDef = new Hashtable();
        		int waitTime = myHandler.getWork(workDef);
        		newOpg = (OperationGroupBean) workDef.get("opg");
        		ope = (OperationBean) workDef.get("ope");
        		// When getWork returns -1, workDef is empty and both values above are null.
        		if (waitTime == -1) {
        			break;
        		}
        		// The executer is rebuilt only when the group object changes (reference
        		// comparison). The globalParameters from its globalPreProcessing are reused for
        		// every operation of that group.
        		if (opg == null || opg != newOpg) {
        			opg = newOpg;
        			DataDictionary dico = myHandler.context.getDataDictionary();
        			try {
        				// The Executer class name is the dictionary display value for the group's
        				// type; it is created by reflection through its no-argument constructor.
        				String className = (String) dico.getRefDisp("Ogt", "Te2", opg.getOpgType());
        				executer = (Executer) Class.forName(className).newInstance();
        				executer.setContext(myHandler.context);
        				Serializable opgData = null;
        				try {
        					opgData = opg.getOpgData();
        				} catch (FieldNotInitializedException e) {
        				}
        				globalParameters=executer.globalPreProcessing(opg);
        				executer.setGroupData(opgData);
        			} catch (Exception e) {
        				logger.error("Exception with index " + myIndex, e);
        				opg = null;
        			}
        		}
        		if (opg == null) {
        			break;
        		}
        		if (waitTime != 0) {
        			try {
        				// waitTime is in hundredths of a second: 5 gives a 50 ms pause before each
        				// operation.
        				sleep(waitTime * 10);
        			} catch (java.lang.InterruptedException e) {
        			}
        		}
        		try {
        			String result = null;
        			Serializable opeData=null;
        			// An operation without OpeData is marked done with the MAIL_FAILURE result.
        			// That removes it from getList's OpeDone IS NULL query, so it is not handed
        			// out again.
        			try
        			{
        				opeData=ope.getOpeData();
        			}
        			catch(FieldNotInitializedException fnie)
        			{
        				logger.error("Operation "+ope.getID()+" has no OpeData! Cannot continue");
        				ope.setOpeResult(dico.getRefIdByCode("Opr", "Te1", "MAIL_FAILURE"));
        				ope.setOpeDone(new Date());
        				ope.save();
        				continue;
        			}
        			// If doService throws, result stays null, but the operation is still marked
        			// done and saved below, so it is not retried.
        			try {
        				executer.setOperation(ope);
        				executer.setOperationProcessingParameters(globalParameters);
        				result = executer.doService(opeData);
        			} catch (Exception e) {
        				logger.error ("Executer doService threw an exception", e);
        			}
        			ope.setOpeResult(result);
        			ope.setOpeDone(new Date());
        			ope.save();
        		} catch (Exception ex) {
        			logger.error ("Error calling executing one operation", ex);
        		}
        	}
        	myHandler.setRunnerDone(myIndex);
        }

        /**
         * Runs the executer's group post-processing for this runner's last group, and only when
         * the helper reports no operations left in it. It is invoked from setRunnerDone on the
         * thread of the last runner to finish.
         */
        void globalPostProcessing()
        {
        	try
        	{
        		if(opg!=null && !OperationGroupHelper.hasOperationsLeft(context, opg.getOpgID()))
        		{
        			executer.globalPostProcessing(opg);
        		}
        	}
        	catch (FieldNotInitializedException e) {
        		logger.error ("Error retrieving OpgID", e);
        	}
        }
    }

    public ETaskStatus run(String[] args) throws UnfinishedTaskException {
        try {
        	// Stored overrides win over the caller's args, once.
        	if(specialArgs!=null)
        	{
        		args=specialArgs.clone();
        		specialArgs=null;
        	}
            // No arguments means one handler over all types, with no limits, no pause and a single
            // runner.
            if (args.length == 0) {
                args = new String[1];
                args[0] = "*,0,0,0,1";
            }
            boolean tousFini;
            int i, j;
            metaGroups = new ExcecuterHandler[args.length];
            doneMetaGroups = new boolean[args.length];

            for (j = 0; j < args.length; j++) {
                doneMetaGroups[j] = false;
                // Only the first handler is restricted to the stored group ID; clearing it keeps
                // the next run unrestricted.
                if (j == 0 && operationGroupID != null) {
	                metaGroups[j] = new ExcecuterHandler(this, args[j], j, operationGroupID);
	                operationGroupID = null;
                } else {
	                metaGroups[j] = new ExcecuterHandler(this, args[j], j, null);            		
            	}
            }
            // Polls with sleep(3000) between checks until every handler has flagged its slot.
            do {
                sleep(3000);
                tousFini = true;
                for (i = 0; i < doneMetaGroups.length; i++) {
                    tousFini = tousFini && doneMetaGroups[i];
                }
            } while (!tousFini);
            return FINISH_WITH_SUCCES;
        } catch (Exception ex) {
            logger.error("OperationGroupAction : " + ex.getClass().getName() + " : " + ex.getMessage());
            return FINISH_WITH_ERROR;
        }
    }
	/**
	 * Stores arguments and a group ID that the next call to run consumes and then clears.
	 */
	public void setArgsAndOperationGroupID(String[] args, String opgID) throws UnfinishedTaskException
	{
		specialArgs=args;
		operationGroupID=opgID;
	}
}
