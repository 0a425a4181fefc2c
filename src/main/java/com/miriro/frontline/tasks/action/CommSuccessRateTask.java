/*
 * Computes opportunity statistics per actor over a trailing window of days and writes them onto
 * the Actor rows. run reads the period, builds a cutoff date, then runs five grouped queries. Each
 * query goes through processAggregateValues, which fills the shared actorAggValues map keyed first
 * by actor ID and then by AggregateParams name. After all five queries, calculateVolumnSR and
 * calculateValueSR derive two percentages from those values, and applyValuesToActorTable writes
 * all seven values in one transaction and invalidates each actor's cache. The order matters: the
 * ratios read the sums and counts, and the update reads the ratios. A failure in any query or in
 * the save aborts the task with UnfinishedTaskException.
 */
package com.miriro.frontline.tasks.action;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ActorBaseHelper;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommSuccessRateTask extends FlTaskActionUnit {

	private static final Log logger = LogFactory.getLog(CommSuccessRateTask.class);
	
	/**
	 * The constant names, through toString, are the inner map keys. The first five are filled from
	 * queries and the last two are computed in memory.
	 */
	private enum AggregateParams {
		ChiffAffWon,		// SUM(OppStake) where OppStoID is WON
		ChiffAffLost,		// SUM(OppStake) where OppStoID is LST
		AffAboutie,	// Number of opps closed
		AffWon,		// Number of opps won
		AffEnCours, // Number of opps in progress
		/**
		 * Percentage of closed opportunities that were won, set by calculateVolumnSR.
		 */
		TauxReussVol,
		/**
		 * Percentage of closed stake value that was won, set by calculateValueSR.
		 */
		TauxReussVal
	}
	/**
	 * Hides the inherited context field. It is set from getContext() at the start of run, and the
	 * helper methods read it, so they rely on run having started.
	 */
	private FlContext context;
	/**
	 * Outer key is OppActID as a string and the inner key is an AggregateParams name. An actor
	 * appears only if at least one query returned a non-null numeric value for it.
	 */
	Hashtable<String, Hashtable<String, Number>> actorAggValues = 
			new Hashtable<String, Hashtable<String, Number>>();
	
	/**
	 * SQL literal of the cutoff date, shared by all five queries so they cover the same window.
	 */
	private String salesRatioDateFormatted = null;
	
	@Override
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {

		context = this.getContext();
		
		//
		// validate context parameters
		//
		Integer salesRatioPeriod = null;
		// A missing or non-numeric parameter makes Integer.valueOf throw, which aborts the task
		// before any query runs.
		try {
			salesRatioPeriod = Integer.valueOf(context.getContextParameter("SalesRatio.Period"));
		}catch(Exception e) {
			logger.error("Couldn't parse SalesRatio.Period context parameter", e);
			throw new UnfinishedTaskException("Couldn't parse \"SalesRatio.Period\" context parameter: "
					+e.toString());
		}
		
		//
		// compute the start date of the period
		//
		Calendar cal = GregorianCalendar.getInstance();
		// Moves back by the period in days while keeping the current time of day; a period of 30
		// gives a cutoff 30 days before now.
		cal.add(Calendar.DAY_OF_YEAR, (salesRatioPeriod * -1));
		salesRatioDateFormatted = Utils.formatToSQL(context, cal.getTime());
		logger.debug("Processing opportunities after this date: "+salesRatioDateFormatted);
		
		StringBuffer query = new StringBuffer();
		
		//
		// Get CA Won (OppActID, CA Won) values
		//
		try {
			// The opportunity status is resolved through RefValues, and RefTe2 carries the
			// WON/LST/RUN code. Rows without an actor are excluded so every group has an ID.
			query.append("select OppActID, sum(OppStake) from Opportunity");
			query.append(" join RefValues on OppStoID = RefID");
			query.append(" where RefTe2 = "+Utils.formatToSQL(context, "WON")+" and OppActID is not null");
			query.append(" and OppDate > "+salesRatioDateFormatted);
			query.append(" group by OppActID");
			
			processAggregateValues(query.toString(), AggregateParams.ChiffAffWon);
			
		}catch(FrontlineException e) {
			logger.error("Frontline exception processing CA WON values. Processing will stop", e);
			throw new UnfinishedTaskException("Frontline exception processing CA WON values. " +
					"Processing will stop. Exception - "+e.toString());
		}
		
		//
		// Get CA Lost (OppActID, CA Lost) values
		//
		try {
			// A fresh buffer is required because appending to the previous one would concatenate
			// two queries.
			query = new StringBuffer();
			query.append("select OppActID, sum(OppStake) from Opportunity");
			query.append(" join RefValues on OppStoID = RefID");
			query.append(" where RefTe2 = "+Utils.formatToSQL(context, "LST")+" and OppActID is not null");
			query.append(" and OppDate > "+salesRatioDateFormatted);
			query.append(" group by OppActID");
			
			processAggregateValues(query.toString(), AggregateParams.ChiffAffLost);
			
		}catch(FrontlineException e) {
			logger.error("Frontline exception processing CA LOST values. Processing will stop", e);
			throw new UnfinishedTaskException("Frontline exception processing CA LOST values. " +
					"Processing will stop. Exception - "+e.toString());
		}
		
		//
		// Get Count (OppActID, OppCount) values - closed opportunities only
		//
		try {
			query = new StringBuffer();
			query.append("select OppActID, count(OppID) from Opportunity");
			query.append(" join RefValues on OppStoID = RefID");
			// The parentheses around the OR keep the actor and date conditions applying to both
			// won and lost rows.
			query.append(" where (RefTe2 = "+Utils.formatToSQL(context, "LST"));
			query.append(" or RefTe2 = "+Utils.formatToSQL(context, "WON")+")");
			query.append(" and OppActID is not null");
			query.append(" and OppDate > "+salesRatioDateFormatted);
			query.append(" group by OppActID");
			
			processAggregateValues(query.toString(), AggregateParams.AffAboutie);
			
		}catch(FrontlineException e) {
			logger.error("Frontline exception processing Count WON/LOST values. Processing will stop", e);
			throw new UnfinishedTaskException("Frontline exception processing Count WON/LOST values. " +
					"Processing will stop. Exception - "+e.toString());
		}
		//
		// Get Count (OppActID, OppCount) values - won opportunities only
		//
		try {
			query = new StringBuffer();
			query.append("select OppActID, count(OppID) from Opportunity");
			query.append(" join RefValues on OppStoID = RefID");
			query.append(" where RefTe2 = "+Utils.formatToSQL(context, "WON"));
			query.append(" and OppActID is not null");
			query.append(" and OppDate > "+salesRatioDateFormatted);
			query.append(" group by OppActID");
			
			processAggregateValues(query.toString(), AggregateParams.AffWon);
			
		}catch(FrontlineException e) {
			logger.error("Frontline exception processing Count WON values. Processing will stop", e);
			throw new UnfinishedTaskException("Frontline exception processing Count WON values. " +
					"Processing will stop. Exception - "+e.toString());
		}
		//
		// Get Count (OppActID, Encours) values - in progress opportunities only
		//
		try {
			query = new StringBuffer();
			query.append("select OppActID, count(OppID) from Opportunity");
			query.append(" join RefValues on OppStoID = RefID");
			// In-progress opportunities are those whose status code is RUN.
			query.append(" where RefTe2 = "+Utils.formatToSQL(context, "RUN"));
			query.append(" and OppActID is not null");
			query.append(" and OppDate > "+salesRatioDateFormatted);
			query.append(" group by OppActID");
			
			processAggregateValues(query.toString(), AggregateParams.AffEnCours);
			
		}catch(FrontlineException e) {
			logger.error("Frontline exception processing Count en cours values. Processing will stop", e);
			throw new UnfinishedTaskException("Frontline exception processing Count en cours values. " +
					"Processing will stop. Exception - "+e.toString());
		}

		//
		// calculate success ratio values
		//
		logger.debug("Processing VolumnSR()");
		// Must follow all five queries because it reads the AffWon and AffAboutie counts they
		// stored.
		calculateVolumnSR();
		logger.debug("Processing ValueSR()");
		calculateValueSR();
		
		//
		// Save values to Actor table
		//
		try {
			// Only actors present in actorAggValues are updated; other Actor rows keep their
			// previous column values.
			applyValuesToActorTable();
		}catch(FrontlineException e) {
			logger.error("Error saving values to Actor table", e);
			throw new UnfinishedTaskException("Error saving values to Actor table: "+e.toString());
		}
		
		logger.debug("Task finished successfully");
		
		return FINISH_WITH_SUCCES;
	}

	//////////////////////////////
	//
	// VolumnSR = (AffWon / AffAboutie) * 100
	//
	//////////////////////////////
	private void calculateVolumnSR() {

		Enumeration<String> actValKeys = actorAggValues.keys();
		while(actValKeys.hasMoreElements()) {
			
			String actKey = actValKeys.nextElement();
			Hashtable<String, Number> actVals =
					actorAggValues.get(actKey);
			Number tmpNum = actVals.get(AggregateParams.AffWon.toString());
			// A missing count is read as 0. Example: 3 won out of 4 closed gives (3/4)*100 = 75.0.
			Integer actAffWon = tmpNum == null ? 0 : tmpNum.intValue();
			tmpNum = actVals.get(AggregateParams.AffAboutie.toString());
			Integer actAffDone = tmpNum == null ? 0 : tmpNum.intValue();

			Float tauxVSR;
			// An actor with no closed opportunities gets 0 instead of a division by zero.
			if(actAffDone == 0) {
				tauxVSR = 0f;
			}else{
				// The float casts prevent integer division; with ints, 3/4 would truncate to 0.
				tauxVSR = (((float)actAffWon / (float)actAffDone) * 100f);
			}
			actVals.put(AggregateParams.TauxReussVol.toString(), tauxVSR);
		}
	}

	//////////////////////////////
	//
	// ValueSR = (ChiffAffWon / (ChiffAffWon + ChiffAffLost)) * 100
	//
	//////////////////////////////
	private void calculateValueSR() {

		Enumeration<String> actValKeys = actorAggValues.keys();
		while(actValKeys.hasMoreElements()) {
			
			String actKey = actValKeys.nextElement();
			Hashtable<String, Number> actVals =
					actorAggValues.get(actKey);
			Number tmpNum = actVals.get(AggregateParams.ChiffAffWon.toString());
			// Example: 6000 won and 2000 lost give 6000/8000*100 = 75.0.
			Float actCAWon = tmpNum == null ? 0 : tmpNum.floatValue();
			tmpNum = actVals.get(AggregateParams.ChiffAffLost.toString());
			Float actCALost = tmpNum == null ? 0 : tmpNum.floatValue();
			Float actWonLostTotal = actCAWon + actCALost;

			Float tauxVSR;
			// The Float is unboxed for the comparison, so a total of 0 (no won or lost stake)
			// yields 0.
			if(actWonLostTotal == 0) {
				tauxVSR = 0f;
			}else{
				tauxVSR = ((actCAWon / actWonLostTotal) * 100f);
			}
			actVals.put(AggregateParams.TauxReussVal.toString(), tauxVSR);
		}
	}
	
	/**
	 * Runs a query whose column 1 is the actor ID and column 2 the aggregate, and stores each
	 * value under aggValEnum in that actor's inner map. A repeated actor ID overwrites the earlier
	 * value for the same key.
	 */
	private void processAggregateValues(String query, 
			AggregateParams aggValEnum) throws FrontlineException {
		logger.debug("Using query: "+query);
		
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		
		try {
			conn = context.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(query);

			while(rs.next()) {
				
				String oppActID = rs.getString(1);
				Object aggVal = rs.getObject(2);
				
				// Skipped rows leave the actor without this key, so later steps read it as 0.
				if(oppActID == null || aggVal == null) {
					logger.debug("null ID or null aggVal... go on to next one");
					continue;
				}
				
				// Any Number subclass the driver returns, for example BigDecimal or Long, is
				// accepted as is.
				if(!(aggVal instanceof Number)) {
					logger.debug("aggVal is not a number, it's a "+aggVal.getClass().getName());
					continue;
				}
				
				logger.debug("Actor with ID "+oppActID+" has a value "+aggVal+
						" which is of type "+aggVal.getClass().getName());
				
				Hashtable<String, Number> actValues =
					actorAggValues.get(oppActID);
				
				// The inner map is created lazily on the first value seen for an actor.
				if(actValues == null) {
					actValues = new Hashtable<String, Number>();
					actorAggValues.put(oppActID, actValues);
				}

				actValues.put(aggValEnum.toString(), (Number)aggVal);
				
			}
			
		}catch(SQLException e) {
			logger.error("Error retrieving aggregate value", e);
			// The SQLException is wrapped so run can turn it into UnfinishedTaskException.
			throw new FrontlineException(e.toString());
		}finally {
			// Each close is guarded separately, so a null resource (when an earlier step failed)
			// or a close error neither skips the other closes nor replaces the original exception.
			try { rs.close(); }catch(Exception e) {}
			try { stmt.close(); }catch(Exception e){}
			try { conn.close(); }catch(Exception e){}
		}	
	}
	
	private void applyValuesToActorTable() throws FrontlineException {
		
		Connection conn = null;
		PreparedStatement actUpdateStmt = null;
		
		try {
			conn = context.getConnection();
			// Auto-commit is off so all actor updates commit together at the end or are rolled
			// back together on an SQLException.
			conn.setAutoCommit(false);
			
			// create prepared statement
			StringBuffer prepStmtQuery = new StringBuffer();
			prepStmtQuery.append("update Actor");
			prepStmtQuery.append(" set ActCAWon = ?, ActCALost = ?, ActDoneBus = ?,");
			prepStmtQuery.append(" ActWonBus = ?, ActRunBus = ?, ActVolWon = ?, ActValWon = ?");
			prepStmtQuery.append(" where ActID = ?");
			// One prepared statement is reused for every actor, with its parameters reset on each
			// pass.
			actUpdateStmt =
				conn.prepareStatement(prepStmtQuery.toString());
			
			Enumeration<String> actValKeys = actorAggValues.keys();
			while(actValKeys.hasMoreElements()) {
			
				String actID = actValKeys.nextElement();
				Hashtable<String, Number> actVals =
						actorAggValues.get(actID);

				Number actCAWon = actVals.get(AggregateParams.ChiffAffWon.toString());
				Number actCALost = actVals.get(AggregateParams.ChiffAffLost.toString());
				Number actAffAboutie = actVals.get(AggregateParams.AffAboutie.toString());
				Number actAffWon = actVals.get(AggregateParams.AffWon.toString());
				Number actAffEnCours = actVals.get(AggregateParams.AffEnCours.toString());
				Number actTauxRVol = actVals.get(AggregateParams.TauxReussVol.toString());
				Number actTauxRVal = actVals.get(AggregateParams.TauxReussVal.toString());

				// apply values to statement
				int index = 1;
				// Absent values are written as 0. For example, an actor with only won
				// opportunities gets 0 for ActCALost.
				actUpdateStmt.setFloat(index++, actCAWon == null ? 0 : actCAWon.floatValue());
				actUpdateStmt.setFloat(index++, actCALost == null ? 0 : actCALost.floatValue());
				actUpdateStmt.setInt(index++, actAffAboutie == null ? 0 : actAffAboutie.intValue());
				actUpdateStmt.setInt(index++, actAffWon == null ? 0 : actAffWon.intValue());
				actUpdateStmt.setInt(index++, actAffEnCours == null ? 0 : actAffEnCours.intValue());
				actUpdateStmt.setFloat(index++, actTauxRVol == null ? 0 : actTauxRVol.floatValue());
				actUpdateStmt.setFloat(index++, actTauxRVal == null ? 0 : actTauxRVal.floatValue());
				actUpdateStmt.setString(index++, actID);

				actUpdateStmt.execute();
				
				// invalidate actor cache
				try {
					ActorBaseHelper abh = (ActorBaseHelper)BasicHelper.factory (new ActorBean(actID, context));
					abh.invalidateCacheActor();
				
				} catch (AccessDeniedException ace) {
					
				}
			}
			
			// The commit is reached only after every actor's update executed without an
			// SQLException.
			conn.commit();
			
		}catch(SQLException e) {
			logger.error("Error applying values to actor table. Rolling back updates", e);
			// If getConnection itself failed, conn is null; the resulting exception is caught and
			// logged here.
			try { conn.rollback(); }catch(Exception e2) {
				logger.error("Rollback threw an exception", e2);
			}
			throw new FrontlineException("Error applying values to actor table: "+e.toString());
		}finally {
			// Auto-commit is restored before the connection is closed.
			try { conn.setAutoCommit(true); }catch(Exception e) {}
			try { actUpdateStmt.close(); }catch(Exception e) {}
			try { conn.close(); }catch(Exception e) {}
		}
	}
}
