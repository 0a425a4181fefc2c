/*
 * Runs the registered snapshots, filtered by an include or exclude list and a frequency taken from
 * the task arguments, and reports each outcome to the task log as HTML. run checks the KPI
 * license, fills the include, exclude and freq fields through parseParams, and fixes runTime once.
 * tryRun then tests each snapshot against that same instant. A failure in one snapshot is recorded
 * and the loop continues. Any recorded failure ends the task with an UnfinishedTaskException
 * naming the failed snapshots.
 */
package com.miriro.frontline.kpi.tasks;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.kpi.SnapshotRunner;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * a Task to run all registered snapshots. Will <e>not</e> run if
 * no license for KPIs has been found for this environment.
 *
 */
public class RunSnapshotsTask extends FlTaskActionUnit {
	private static final Log logger = LogFactory.getLog(RunSnapshotsTask.class);
	private Set<String> include;
	private Set<String> exclude;
	private Date runTime;
	/**
	 * This stays unset if no frequency argument is given, and it is passed unchanged to
	 * SnapshotRunner.isRunnable.
	 */
	private String freq;
	
	@Override
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {
		if(!getContext().getLicenceManager().hasKPILicense()) {
			log("<p>No KPI License</p>");
			return FINISH_WITH_ERROR;
		}

		logger.info("running task !");
		
		include = new HashSet<String>();
		exclude = new HashSet<String>();
		parseParams(args);
		
		// Both sets are filled only by --run-only and --run-exclude, and they cannot both be
		// non-empty.
		if(!include.isEmpty() && !exclude.isEmpty()) {
			logger.error("--include & --exclude cannot be used at the same time");
			return FINISH_WITH_ERROR;
		}
		
		DataDictionary dict = getContext().getDataDictionary();
		runTime = new Date();
		List<SnapshotBean> failed = new LinkedList<SnapshotBean>();
		try {
			Vector<SnapshotBean> snaps = SnapshotBean.list(getContext());
			log("<p>number of declared snapshots: "+snaps.size()+"</p>");
			logger.info("Number of declared snapshots: "+snaps.size());
			log("<ul>");
			for(SnapshotBean sb : snaps) {
				// Throwable is caught here so an error in one snapshot does not stop the remaining
				// ones.
				try {
					tryRun(dict, sb);
				} catch(Throwable t) {
					log("<li>"+sb.getSnaName()+": failed ("+t.getMessage()+")</li>");
					failed.add(sb);
					logger.error("Error running snapshot", t);
				}
			}
			log("</ul>");
		} catch(Exception e) {
			logger.error(e.getMessage(), e);
			log("<li>Error running task ("+e.getMessage()+")</li>");
			throw new UnfinishedTaskException(e.toString());
		}
		if(failed.size() > 0) {
			log("<p>"+failed.size()+" failed snapshots:</p><ul>");
			StringBuilder q = new StringBuilder("failed snapshots:");
			for(SnapshotBean f : failed) {
				try {
					q.append(" ").append(f.getSnaName());
					log("<li>"+f.getSnaName()+"</li>");
				} catch(FieldNotInitializedException e) {
				}
			}
			log("</ul>");
			throw new UnfinishedTaskException(q.toString());
		}
		log("<p>All snapshots ran correctly</p>");
		logger.info("all snapshots ran correctly");
		return FINISH_WITH_SUCCES;
	}

	/**
	 * Arguments are read in order. One starting with "--" and containing "da" sets freq without
	 * its dashes, so "--daily" gives "daily". After --run-only or --run-exclude, the next single
	 * argument is split on commas, so "--run-only a,b" includes a and b. Any other argument is
	 * logged and ignored.
	 */
	private void parseParams(String[] args) {
		boolean inSet = false;
		Set<String> cur = null;
		for(String a : args) {
			if(a.startsWith("--") && a.contains("da")) {
				inSet = false;
				freq = a.substring(2);
			} else if(a.equals("--run-only")) {
				inSet = true;
				cur = include;
			} else if(a.equals("--run-exclude")) {
				inSet = true;
				cur = exclude;
			} else if(inSet) {
				cur.addAll(Arrays.asList(a.split(",")));
				inSet = false;
			} else {
				logger.warn("parameter skipped: "+a);
			}
		}
	}


	private void tryRun(DataDictionary dict, SnapshotBean sb) throws FieldNotInitializedException, FrontlineException, AccessDeniedException {
		// Exclusion is checked before inclusion. Both checks use the snapshot name.
		if(!exclude.isEmpty() && exclude.contains(sb.getSnaName())) {
			logger.info("not running "+sb.getSnaName()+", excluded");
			log("<li>"+sb.getSnaName()+": excluded</li>");
			return;
		}
		if(!include.isEmpty() && !include.contains(sb.getSnaName())) {
			logger.info("not running "+sb.getSnaName()+", not included");
			log("<li>"+sb.getSnaName()+": not included</li>");
			return;
		}
		// Every runner shares runTime, so all frequency checks in one task run use the same date.
		SnapshotRunner runner = new SnapshotRunner(runTime, sb);
		logger.info("********* testing freq "+freq+" compatibility with runDate "+runTime);
		if(!runner.isRunnable(freq)) {
			logger.info("run date "+runTime+" is not compatible with snapshot frequency, skipping");
			log("<li>"+sb.getSnaName()+": skipped</li>");
			return;
		}
		runner.run();
		log("<li>"+sb.getSnaName()+": ok</li>");
	}
}
