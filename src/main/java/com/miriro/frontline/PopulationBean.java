/*
 * Maps one row of the Population table to a bean and builds new populations from the
 * PopulationEntry rows of existing ones. Field values come from a ResultSet in
 * populateStandardsFromRS or from a servlet request in populateStandardsFromRequest, and go back
 * out as column name/value pairs in saveStandards; Integer.MIN_VALUE or null marks an unset value,
 * and the getters report it by throwing FieldNotInitializedException. buildPopulation combines
 * this population with a second one by union, intersection or difference into a result population.
 * runPopulationBuild runs that combination on a BuildThread, throttled by the static per-context
 * counter in getGeneration: a slot is taken before the thread starts and released when it ends.
 * The pre-save hook sets popType and recounts the entries, the pre-delete hook clears dependent
 * rows, and splitPopulation, unionChildPopulation and removeAllChildPopulations manage child
 * populations linked through PopParentPopID.
 */
package com.miriro.frontline;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean of a population and of its building operations.
 */
public class PopulationBean extends BasicBean implements FrontlineLoadable {

	private static final Log logger = LogFactory.getLog(PopulationBean.class);

    /**
     * Count of population builds currently running, keyed by context name and read and written
     * only inside the static synchronized getGeneration, so all beans of the JVM share it. It
     * stays null until a context defines MaxPopulationGenerate, so a context without that
     * parameter never creates an entry and is never limited.
     */
    private static Hashtable nbGeneration = null;
    /**
    * Contain the value declaring the type of the logical definition of the population : union of
    *  subpopulations.
    */
    public final static int UNION = 0;
    /**
    * Contain the value declaring the type of the logical definition of the population :
    * intersection of subpopulations.
    */
    public final static int INTERSECTION = 1;
    /**
    * Contain the value declaring the type of the logical definition of the population : sub sets
    * of a set.
    */
    public final static int SUB = 2;
    /** Contain the population identifier. */
    private String popID = null;
    /** Contain the selection configuration identifier. */
    private String popSelID = null;
    /** Contain the number of entreprises (companies) in the population. */
    private int popEntNbr = Integer.MIN_VALUE;
    /** Contain the number of persons in the population. */
    private int popPerNbr = Integer.MIN_VALUE;
    /**
     * Contain the number of persons added in the population. This value is
     * updated/replaced when calling updateCountField() method.
     */
    private int popAddNbr = Integer.MIN_VALUE;
    /**
     * Contain the number of persons removed in the population. This value is
     * updated when calling updateCountField() method.
     */
    private int popRmvNbr = Integer.MIN_VALUE;
    /** Contain the name of the population. */
    private String popName = null;
    /** Contain the number of non nominative person in the population. */
    private int popNonNbr = Integer.MIN_VALUE;
    /** Contain the number of profiles (silhouettes) in the population. */
    private int popSilNbr = Integer.MIN_VALUE;
    /**
     * Contain the number to valid persons in the population. This value is
     * updated/replaced when calling updateCountField() method.
     */
    private int popTotNbr = Integer.MIN_VALUE;
    /** Contain the identifier of the journalist selection configuration. */
    private String popSjoID = null;
    /** Contain the number of supports in the population. */
    private int popSupNbr = Integer.MIN_VALUE;
    /** Contain the number of journalists in the population. */
    private int popJouNbr = Integer.MIN_VALUE;
    /** Contain the type of the logical definition of the population. */
    private int popType = Integer.MIN_VALUE;
    /** Default displayed? */
    private String popDefault = null;
    /** Contain the state of the population. */
    private boolean popInProgress = false;
    /** Contain the ID request (CSV) used for the last building. */
    private String popReqID = null;
    /** Contain the creator identifier. */
    private String popCreID = null;
    /** Contain the last modifiers identifier. */
    private String popModID = null;
    /** Contain the creation date. */
    private Date popCrDt = null;
    /** Contain the last modification date. */
    private Date popUpd = null;
    /** Contain the attribute mbm */
    private int popMbm = Integer.MIN_VALUE;
    /** Contain the attribute mbs */
    private int popMbs = Integer.MIN_VALUE;
    /** Identification of the parent population */
    private String popParentPopID = null;
    /** Identification of the field use to split this population into smaller populations */
    private String popSplitFieldID = null;
    /**
     * The five PopObj identifiers are looked up in the data dictionary by "id" in
     * generatePopDisplay, where they become the PpeFob1 to PpeFob5 parts of the display string.
     * buildPopulation copies them from the first operand onto the result. Their setters turn blank
     * input into null, and their getters throw when the value is unset.
     */
    private String popObj1 = null;
    private String popObj2 = null;
    private String popObj3 = null;
    private String popObj4 = null;
    private String popObj5 = null;
	/**
	 * Automatically created field for pop display.
	 */
	private String popDisplay = null;
    /**
     * Loaded, saved and exposed through its accessors only; no build, count or display logic in
     * this class reads it.
     */
    private String popSe2ID = null;
    /** Contain the status of the population. */
    private String popStatus = null;
    /** Contain the number of entities (fobs) in the population. */
    private int popFob1Nbr = Integer.MIN_VALUE;
    /** Contain the number of entities (fobs) in the population. */
    private int popFob2Nbr = Integer.MIN_VALUE;
    /** Contain the number of entities (fobs) in the population. */
    private int popFob3Nbr = Integer.MIN_VALUE;
    /** Contain the number of entities (fobs) in the population. */
    private int popFob4Nbr = Integer.MIN_VALUE;
    /** Contain the number of entities (fobs) in the population. */
    private int popFob5Nbr = Integer.MIN_VALUE;
	/**
	 * Stored as "1" or "0" by saveStandards and read with ResultSet.getBoolean, so a NULL column
	 * loads as false; no other logic here uses it.
	 */
	private boolean popAutoDel = false;
	/**
	 * The five PopIs flags tell which entity kinds the population holds. generatePopDisplay
	 * includes a kind only when its flag is true, and buildPopulation copies all five from the
	 * first operand to the result, ignoring the second operand's flags.
	 */
	private boolean popIsPer = false;
	private boolean popIsEnt = false;
	private boolean popIsSil = false;
	private boolean popIsJou = false;
	private boolean popIsSup = false;
	/**
	 * Plain persisted identifiers and a type code; apart from request parsing, loading, saving and
	 * accessors, nothing in this class gives them meaning.
	 */
	private String popEvtID = null;
	private String popGenType = null;
	private String popEmlID = null;
	/**
	 * Temporary-population flag, written as "1" or "0" and loaded as false when the column is
	 * NULL.
	 */
	private boolean popIsTemp = false;
	private String popLstID = null;
	private String popMassEmailingID = null;
	/**
	 * Read from the column as a Timestamp and parsed from requests with the session's date format;
	 * nothing here sets it during a build.
	 */
	private Date popBuildDate = null;
	/**
	 * Multivalued field holding Strings. It is loaded by dbGetMultival rather than from the
	 * Population row, and it is never kept as an empty Vector, because the setter and the request
	 * parser both turn an empty list into null.
	 */
	private Vector popPartitionID = null;

    /**
     * Runs one buildPopulation call off the caller's thread. When popIDToReplace is given, it then
     * moves the result's entries onto that existing population, so the existing identifier
     * survives with new content. It is an inner class, so buildPopulation runs on the enclosing
     * bean, which is the first operand of the operation.
     */
    private class BuildThread extends Thread {

        /**
         * These fields hold the arguments of runPopulationBuild unchanged; the constructor sets
         * every one of them before the thread starts.
         */
        private int buildMethod = -1;
        private PopulationBean buildPopBean = null;
        private String buildPopID = null;
        private String buildCompareFields = null;
		/**
		 * When non-empty, names the population whose entries are replaced by the result; when null
		 * or empty, the result population is simply kept as built.
		 */
		private String popIDToReplace = null;

        // -------------------------------------------------------------
        // ------------------------ CONSTRUCTORS -----------------------
        // -------------------------------------------------------------

        public BuildThread(int pMethod, PopulationBean pPopBean, String pPopID, String pCompareFields, String pPopIDToReplace) {
            buildMethod = pMethod;
            buildPopBean = pPopBean;
            buildPopID = pPopID;
            buildCompareFields = pCompareFields;
			popIDToReplace = pPopIDToReplace;
        }

        // -------------------------------------------------------------
        // --------------------- EXECUTION FUNCTIONS -------------------
        // -------------------------------------------------------------

        @Override
		public void run() {
            // Declared outside the try so the catch block can put back the target's original name
            // and clear its in-progress flag if anything fails after the target was marked.
            PopulationBean popToReplace = null;
            String replacedName = null;
            try {
				// Before building, the target is loaded, flagged in progress, renamed "." and
				// saved, so it shows as busy for the whole build. Its real name is kept in
				// replacedName for the failure path.
				if (popIDToReplace != null && ! "".equals(popIDToReplace)) {
					popToReplace = new PopulationBean(popIDToReplace, context);
					replacedName = popToReplace.popName;
					popToReplace.setPopInProgress(true);
					popToReplace.setPopName(".");
					popToReplace.save();
				}

                // Runs synchronously inside this thread. Any exception from it skips the
                // replacement block and reaches the outer catch, which restores the target.
                buildPopulation(buildMethod, buildPopBean, buildPopID, buildCompareFields);

				if (popIDToReplace != null && ! "".equals(popIDToReplace)) {
					logger.debug("A " + getPopID());
					logger.debug("B " + buildPopID);
					logger.debug("Result " + buildPopBean.getPopID());
					logger.debug("To Replace " + popIDToReplace);

					// Takes the enclosing bean's context explicitly; both SQL statements below and
					// their literal formatting use it.
					FlContext context = PopulationBean.this.context; // context of the enclosing bean
					// The two statements must run in this order: first the target's old entries
					// are deleted, then the result's entries are re-pointed to the target
					// identifier. In the reverse order the delete would remove the freshly moved
					// entries as well.
					String queryDelete = "DELETE FROM PopulationEntry "
								+ "WHERE PpePopID = " + Utils.formatToSQL(context, popIDToReplace);
					String queryUpdate = "UPDATE PopulationEntry "
									+ "SET PpePopID = " + Utils.formatToSQL(context, popIDToReplace)
									+ "\n"
									+ "WHERE PpePopID = " + Utils.formatToSQL(context, buildPopBean.getPopID());


					// No transaction is opened here, so the delete and the update each follow the
					// connection's current commit mode.
					java.sql.Connection con = null;
					java.sql.Statement stmt = null;

					try {
						con  = context.getConnection();
						stmt = con.createStatement();

						stmt.executeUpdate(queryDelete);
						stmt.executeUpdate(queryUpdate);
					} catch (java.sql.SQLException ex) {
						logger.error("PopulationBean.BuildThread.run() " + ex.getClass().getName() + " : " + ex.getMessage());
						throw new FrontlineException("PopulationBean.BuildThread.run() " + ex.getClass().getName() + " : " + ex.getMessage());
					} finally {
						// stmt or con is still null if getConnection or createStatement failed, so
						// close errors, including the NullPointerException, are swallowed.
						try {
							stmt.close();
						} catch (Exception ex) {}

						try {
							con.close();
						} catch (Exception ex) {}
					}

					// Update counters
					popToReplace.setPopEntNbr(buildPopBean.getPopEntNbr());
					// Counters are copied from the result bean as they stood after its last save.
					// Each getter throws FieldNotInitializedException if that counter is still
					// Integer.MIN_VALUE, which sends control to the outer catch.
					popToReplace.setPopPerNbr(buildPopBean.getPopPerNbr());
					popToReplace.setPopSilNbr(buildPopBean.getPopSilNbr());
					popToReplace.setPopTotNbr(buildPopBean.getPopTotNbr());
					popToReplace.setPopJouNbr(buildPopBean.getPopJouNbr());
					popToReplace.setPopSupNbr(buildPopBean.getPopSupNbr());

					// Mark as completed
					popToReplace.setPopInProgress(false);
					// The target gets the result's name, not its original one, and its in-progress
					// flag is cleared before saving.
					popToReplace.setPopName(buildPopBean.getPopName());

					popToReplace.save();
					popToReplace.save();

					// The temporary result population is deleted last, after its entries have
					// moved, so its pre-delete cleanup finds no PopulationEntry rows left under
					// its identifier. A failure here is only logged, since the target is already
					// complete.
					try {
						buildPopBean.delete();
					} catch (FrontlineException ex) {
						logger.error("PopulationBean.BuildThread.run() " + ex.getClass().getName() + " : " + ex.getMessage());
					}
				}

            } catch (Exception ex) {
                // Any failure, including one in buildPopulation, ends here. The target is restored
                // only while it still carries the in-progress flag, so a target already marked
                // complete keeps its new name.
                logger.error("STACK TRACE", ex);
                if (popToReplace != null && popToReplace.popInProgress) {
                    try {
                        popToReplace.setPopInProgress(false);
                        popToReplace.setPopName(replacedName);
                        popToReplace.save();
                    } catch (Exception ex2) {
                        logger.error("STACK TRACE", ex2);
                    }
                }
            } finally {
                // Releases the generation slot that runPopulationBuild took, whatever the outcome.
                // A release with no limit configured does nothing; a release at count zero throws
                // and is only logged.
                try {
                    getGeneration(getContext(), -1);
                } catch (Exception ex) {
                    logger.error("STACK TRACE", ex);
                }
            }
        }
    }


    // -------------------------------------------------------------
    // ------------------------ CONSTRUCTORS -----------------------
    // -------------------------------------------------------------

/**
 * Bean creation.
 */
public PopulationBean() throws FrontlineException {
	// Every constructor sets SQL_TABLE_NAME so the inherited persistence code addresses the
	// Population table.
	super();
	SQL_TABLE_NAME = "Population";
}

/**
 * Bean creation.
 */
public PopulationBean(FlContext context) throws FrontlineException {
	super();
	SQL_TABLE_NAME = "Population";
	// The context must be set here because every later SQL literal is formatted through
	// Utils.formatToSQL(context, ...).
	this.context = context;
}

/**
 * Bean creation directly from a resultset identified by its identifier.
 */
public PopulationBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
	super();
	SQL_TABLE_NAME = "Population";
	this.context = context;
	try {
		// The context is assigned before loading, because populateFromID needs it to reach the
		// database.
		populateFromID(id);
	} catch (FrontlineException ex) {
		throw new FrontlineException("[PopulationBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
	}
}

/**
 * Bean creation directly from a resultset identified by its identifier.
 */
public PopulationBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
	super();
	SQL_TABLE_NAME = "Population";
	this.session = session;
	// With a session, initializeContext derives the context from it, and the session is kept for
	// access checks and locale-aware parsing.
	initializeContext(session);
	try {
		populateFromID(id);
	} catch (FrontlineException ex) {
		throw new FrontlineException("[PopulationBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
	}
}

/**
 * Bean creation directly from a resultset.
 */
public PopulationBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
	super();
	SQL_TABLE_NAME = "Population";
	this.context = context;
	// A SQLException while reading the row is only logged, so the constructor can return a bean
	// with some fields still unset; a FrontlineException or AccessDeniedException propagates to
	// the caller.
	try {
		populateFromRS(rs);
	} catch (SQLException ex) {
		logger.error("[PopulationBean] SQLException : " + ex.getMessage());
		logger.error("[PopulationBean] SQLState : " + ex.getSQLState());
		logger.error("[PopulationBean] Vendor : " + ex.getErrorCode());
	}
}

/**
 * Bean creation directly from a resultset.
 */
public PopulationBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
	super();
	SQL_TABLE_NAME = "Population";
	this.session = session;
	// Same as the context variant, but the context is first derived from the session.
	initializeContext(session);
	try {
		populateFromRS(rs);
	} catch (SQLException ex) {
		logger.error("[PopulationBean] SQLException : " + ex.getMessage());
		logger.error("[PopulationBean] SQLState : " + ex.getSQLState());
		logger.error("[PopulationBean] Vendor : " + ex.getErrorCode());
	}
}

/**
 * Bean creation based on a session.
 */
public PopulationBean(HttpSession session) throws FrontlineException {
	super();
	SQL_TABLE_NAME = "Population";
	// Creates an empty bean bound to a session; its fields keep their unset markers until they are
	// set or loaded.
	this.session = session;
	initializeContext(session);
}


    // -------------------------------------------------------------
    // --------------------- GENERIC FUNCTIONS ---------------------
    // -------------------------------------------------------------

    /**
    * This function add a kind of entity to the population.
    *
    * @param entID Contain the enterprise identifier or <code>null</code>.
    * @param perID Contain the person identifier or <code>null</code>.
    * @param silID Contain the silhouette identifier or <code>null</code>.
    */
    public void addEntry(String entID, String perID, String silID) throws FrontlineException {
        // Delegates with null journalist and support identifiers, so those columns add no
        // condition to the lookup and stay unset on a new entry.
        addEntry(entID, perID, silID, null, null);
    }

    /**
    * This function add a kind of entity to the population.
    *
    * @param entID Contain the enterprise identifier or <code>null</code>.
    * @param perID Contain the person identifier or <code>null</code>.
    * @param silID Contain the silhouette identifier or <code>null</code>.
    * @param jouID Contain the journalist identifier or <code>null</code>.
    */
    public void addEntry(String entID, String perID, String silID, String jouID) throws FrontlineException {
        addEntry(entID, perID, silID, jouID, null);
    }

    /**
    * This function add a kind of entity to the population. If the entity is in the population with
    * PpeRemoved to <code>true</code>, the entities become present in the population.
    *
    * @param entID Contain the enterprise identifier or <code>null</code>.
    * @param perID Contain the person identifier or <code>null</code>.
    * @param silID Contain the silhouette identifier or <code>null</code>.
    * @param jouID Contain the journalist identifier or <code>null</code>.
    * @param supID Contain the support identifier or <code>null</code>.
    * @return <code>true</code> if has been really added, <code>false</code> otherwise.
    */
    public boolean addEntry(String entID, String perID, String silID, String jouID, String supID) throws FrontlineException {
        // The lookup matches an existing entry only on the identifiers that are non-null. For
        // example, addEntry("E1", null, null) matches any entry of this population with PpeEntID
        // E1, whatever its person; the return value then reports whether a new row was created.
        try {
			// Test existence
            Vector          queryList   = new Vector();
            String[]        fields      = {"PpeID", "PpeRemoved"};
            Vector          objs        = null;

            // popID is always a condition, so a bean without an identifier searches with whatever
            // null formats to in SQL.
            queryList.addElement("PpePopID = "  + Utils.formatToSQL(context, popID));
            if (entID != null)
                queryList.addElement("PpeEntID = "  + Utils.formatToSQL(context, entID));
            if (perID != null)
                queryList.addElement("PpePerID = "  + Utils.formatToSQL(context, perID));
            if (silID != null)
                queryList.addElement("PpeSilID = "  + Utils.formatToSQL(context, silID));
            if (jouID != null)
                queryList.addElement("PpeJouID = "  + Utils.formatToSQL(context, jouID));
            if (supID != null)
                queryList.addElement("PpeSupID = "  + Utils.formatToSQL(context, supID));

            // A query of shape String[1][n] is a single conjunction, so all conditions must hold
            // together. The range 0, 1 fetches at most the first matching row.
            String[][] query = new String[1][queryList.size()];
        	for (int i=0;i<queryList.size();i++)
                query[0][i] = (String)queryList.elementAt(i);
            objs = PopulationEntryBean.listSummary(getContext(), fields, query, 0, 1);

            // No match: a new PopulationEntry row is created with the given identifiers and
            // flagged PpeAdded.
            if (objs.size() <= 0) {
                PopulationEntryBean ppe = new PopulationEntryBean(session);

                ppe.setPpePopID(popID);
                if (entID != null)
                    ppe.setPpeEntID(entID);
                if (perID != null)
                    ppe.setPpePerID(perID);
                if (silID != null)
                    ppe.setPpeSilID(silID);
                if (jouID != null)
                    ppe.setPpeJouID(jouID);
                if (supID != null)
                    ppe.setPpeSupID(supID);
				// PpeAdded marks the row for the added-entries counter that updateCountField
				// computes.
				ppe.setPpeAdded(true);
                ppe.save();

				return true;
            } else {
                // The population entry was previously removed from the population list
                Hashtable   row         = (Hashtable)objs.firstElement();
                // The matching row returns its PpeRemoved column as a Boolean, or null when the
                // column is NULL.
                Boolean     ppeRemoved  = (Boolean)row.get("PpeRemoved");

                // An entry that was soft-deleted is revived by clearing PpeRemoved. An entry that
                // is already active is left untouched.
                if (ppeRemoved != null && ppeRemoved.booleanValue()) {
                    // Update the population entry to set PpeRemoved to false
                    PopulationEntryBean ppe = new PopulationEntryBean((String)row.get("PpeID"), session);

                    ppe.setPpeRemoved(false);
                    ppe.save();
                }

				// Reviving an existing entry still returns false; true means a brand-new row only.
				return false;
            }
        } catch (Exception ex) {
            // Every failure, including save or access errors, is wrapped with the original
            // exception's class name and message.
            throw new FrontlineException("[PopulationBean.addEntry()] " + ex.getClass().getName() + " : " + ex.getMessage());
        }
    }


    /**
     * Combines this population (first operand) with population pPopID (second operand) into
     * pPopBean, which is also returned. Both must have the same popType. The result row is saved
     * first to obtain an identifier, then it is filled by inserting one PopulationEntry row per
     * distinct tuple of compare-field values that the chosen SQL operation selects. The result is
     * flagged in progress until the inserts finish.
     */
    public PopulationBean buildPopulation(int pMethod, PopulationBean pPopBean, String pPopID, String pCompareFields) throws FrontlineException, AccessDeniedException {
        context.getAccessControlManager();
        context.getDataDictionary();
        boolean              hasEntAllRight = false;
        boolean              hasPerAllRight = false;
        boolean              hasEntAllForbidden = false;
        boolean              hasPerAllForbidden = false;
        boolean              hasEntRight    = false;
        boolean              hasPerRight    = false;
        int                  nbEnt          = 0;
        int                  nbPer          = 0;
        int                  nbNonNom       = 0;
        int                  rightPropEnt   = 0;
        int                  rightPropPer   = 0;
        int                  rightDefEnt    = 0;
        int                  rightDefPer    = 0;

        // Set default value for compare fields
        if (pCompareFields == null || "".equals(pCompareFields.trim()))
            pCompareFields = "PpeEntID;PpePerID;PpeSilID;PpeSupID;PpeJouID;PpeFob1;PpeFob2;PpeFob3;PpeFob4;PpeFob5";

        // Compare fields are used as column names
        Vector cmpFldNames = Utils.explodeList(pCompareFields, ";");
        // Compare fields are spliced verbatim into the SQL as column names, so each must pass
        // isColumnName. "PpeEntID" passes, while "PpeEntID)--" fails at ')'. When the argument is
        // null or blank, the default list of ten Ppe columns is used.
        for (int i=0;i<cmpFldNames.size();i++) {
            String strFld = (String)cmpFldNames.elementAt(i);
            if (!isColumnName(strFld == null ? null : strFld.trim()))
                throw new FrontlineException("[PopulationBean.buildPopulation()] invalid compare field.");
        }

        // Population building
        PopulationBean popBean   = null;
        // The result is the caller's own bean, so the name, type and flag changes below are
        // visible to the caller and to BuildThread.
        PopulationBean resultBean = pPopBean;


        // Load the second population of the operation

        if (session != null)
            popBean = new PopulationBean(pPopID, session);
        else
            popBean = new PopulationBean(pPopID, context);

        // This population's raw popType field is compared with the second population's type. An
        // unset type on the second population throws FieldNotInitializedException and is reported
        // as undefined.
        try {
            if (popType != popBean.getPopType()) {
                throw new FrontlineException("[PopulationBean.buildPopulation()] populations have different type.");
            }
        } catch (FieldNotInitializedException ex) {
            throw new FrontlineException("[PopulationBean.buildPopulation()] unable to define populations type.");
        }

        // A name is derived only when the result has none. For example, this population "A" and
        // the second one "B" with UNION give "A union B"; SUB gives "A - B"; any other method
        // value gives "A / B".
        try {
            // Test if the name exists
            resultBean.getPopName();
        } catch (FieldNotInitializedException ex) {
            // Set name and initialize it
            String pPopName = this.popName;
            switch (pMethod) {
                case UNION :
                    pPopName += " union ";
                    break;
                case INTERSECTION :
                    pPopName += " intersection ";
                    break;
                case SUB :
                    pPopName += " - ";
                    break;
                default :
                    pPopName += " / ";
                    break;
            }
            // If the second population has no name, the operator text stays last, e.g. "A union ";
            // setPopName trims this to "A union".
            try {
                pPopName += popBean.getPopName();
            } catch (FieldNotInitializedException ex2) {
            }

            resultBean.setPopName(pPopName);
        }

        // The default-display value is taken from this population, or from the second one when
        // this one has none; it may remain null.
        try {
            // Test if the default value exists
            resultBean.getPopDefault();
        } catch (FieldNotInitializedException ex) {
            // Set default value and initialize it
            String defaultName = null;

            if (this.popDefault == null) {
                try {
                    defaultName = popBean.getPopDefault();
                } catch (FieldNotInitializedException ex2) {
                }
            } else {
                defaultName = this.popDefault;
            }
            resultBean.setPopDefault(defaultName);
        }

        // The result takes this population's type, both when its own type is unset and when it
        // differs.
        try {
            if (popType != resultBean.getPopType()) {
                resultBean.setPopType(popType);
            }
        } catch (FieldNotInitializedException ex) {
            resultBean.setPopType(popType);
        }

        // Copy population types and objects
        resultBean.setPopIsEnt(popIsEnt);
        resultBean.setPopIsPer(popIsPer);
        resultBean.setPopIsJou(popIsJou);
        resultBean.setPopIsSil(popIsSil);
        resultBean.setPopIsSup(popIsSup);

        // Object identifiers are copied from this population only; the second population's flags
        // and objects are not consulted.
        resultBean.setPopObj1(popObj1);
        resultBean.setPopObj2(popObj2);
        resultBean.setPopObj3(popObj3);
        resultBean.setPopObj4(popObj4);
        resultBean.setPopObj5(popObj5);

        // The in-progress flag is set before the first save, so the result shows as incomplete
        // while its entries are inserted.
        resultBean.setPopInProgress(true);

        // The result bean is created here
        resultBean.save();
        // The identifier exists only after save, and it is embedded as a literal in every INSERT
        // below.
        String resultPopID = resultBean.getPopID();


        // Check creation rights on population entries

        if (session != null) {
            // Creation rights on PopulationEntry are checked only when a session exists. A bean
            // created from a context alone skips this check.
            PopulationEntryBean ppeBean = new PopulationEntryBean(session);

            if (! ppeBean.enforceAccess(2))
                throw new AccessDeniedException();
        }

        // The creator is the session's actorID; without one, Utils.validateActor supplies the
        // "System" actor. Both PpeCreID and PpeModID of every inserted row receive it.
        String creID = null;

        if (session != null)
            creID = (String)session.getAttribute("actorID");
        // Also reached when the session exists but holds no actorID attribute.
        if (creID == null)
            creID = Utils.validateActor(context, "System", null);

        // The same ';'-separated list that was validated above supplies the columns for the
        // SELECT, the INSERT and the parameter count.
        Vector vectCmpFlds = Utils.explodeList(pCompareFields, ";");

        // Specific SQL request to build the right population
        String query = null;
        switch (pMethod) {
            case UNION :
                // UNION: distinct compare tuples over the active entries of both populations,
                // where a NULL PpeRemoved counts as active. Example: A holds (e1,p1) and B holds
                // (e1,p1) and (e2,NULL); the result is two rows.
                query =   "SELECT DISTINCT " + Utils.implodeList(vectCmpFlds, ", ") + " "
                        + "FROM PopulationEntry "
                        + "WHERE PpePopID IN (" + Utils.formatToSQL(context, popID) + ", " + Utils.formatToSQL(context, popBean.getID()) + ") "
                        + "\tAND (PpeRemoved <> 1 OR PpeRemoved IS NULL)";
                break;
            case INTERSECTION :
                // INTERSECTION: a self-join that keeps rows of this population with a partner row
                // in the second one on every compare column. Two NULLs count as equal because SQL
                // "=" is never true for NULL. Example: A holds (e1,p1) and (e2,NULL), B holds
                // (e2,NULL); only (e2,NULL) remains.
                query =   "SELECT DISTINCT p1." + Utils.implodeList(vectCmpFlds, ", p1.") + " "
                        + "FROM PopulationEntry p1, PopulationEntry p2 "
                        + "WHERE p1.PpePopID = " + Utils.formatToSQL(context, popID) + " AND p2.PpePopID = " + Utils.formatToSQL(context, popBean.getID()) + " "
                        + "\tAND (p1.PpeRemoved <> 1 OR p1.PpeRemoved IS NULL) AND (p2.PpeRemoved <> 1 OR p2.PpeRemoved IS NULL) ";
                // One condition per compare column, so rows must agree on all of them; a column
                // outside the list is free to differ.
                for (int i=0;i<vectCmpFlds.size();i++) {
                    String strFld = (String)vectCmpFlds.elementAt(i);
                    query +=  "\tAND ((p1." + strFld + " IS NULL AND p2." + strFld + " IS NULL) OR p1." + strFld + " = p2." + strFld + ") ";
                }
                break;
            case SUB :
                // SUB: rows of this population that have no active row in the second population
                // matching on all compare columns, with the same NULL-equals-NULL rule. With the
                // example above, only (e1,p1) remains.
                query =   "SELECT DISTINCT p1." + Utils.implodeList(vectCmpFlds, ", p1.") + " "
                        + "FROM PopulationEntry p1 "
                        + "WHERE p1.PpePopID = " + Utils.formatToSQL(context, popID) + " "
                        + "\tAND (p1.PpeRemoved <> 1 OR p1.PpeRemoved IS NULL) "
                        + "\tAND NOT EXISTS ( "
                        + "\t\tSELECT DISTINCT PpeID "
                        + "\t\tFROM PopulationEntry p2 "
                        + "\t\tWHERE p2.PpePopID = " + Utils.formatToSQL(context, popBean.getID()) + " "
                        + "\t\t\tAND (p2.PpeRemoved <> 1 OR p2.PpeRemoved IS NULL) ";
                // The NOT EXISTS subquery is correlated through these per-column conditions;
                // without them, any active row in the second population would exclude everything.
                for (int i=0;i<vectCmpFlds.size();i++) {
                    String strFld = (String)vectCmpFlds.elementAt(i);
                    query +=  "\t\t\tAND ((p1." + strFld + " IS NULL AND p2." + strFld + " IS NULL) OR p1." + strFld + " = p2." + strFld + ") ";
                }
                query +=  "\t)";
                break;
            default :
                // Reached only for a method other than the three constants, after the result row
                // has already been saved.
                throw new FrontlineException("[PopulationBean.buildPopulation()] unknown operation method.");
        }

        logger.debug("[PopulationBean.buildPopulation()] query =");
        logger.debug(query);

        boolean canInsertNonNominative  = true;
        boolean mustInsertNonNominative = false;
        boolean wasEntInserted          = false;

        // Provides a fresh PpeID for each inserted row.
        IdFactory factory = context.getIdFactory();

        // Two connections are used: one keeps the SELECT cursor open while the other executes the
        // INSERTs.
        java.sql.Connection con       = null;
        java.sql.Connection insCon    = null;
        PreparedStatement   pstmt  = null;
        Statement           stmt   = null;
        ResultSet           rs     = null;

        try {
            // Add entry from the list
            con    = context.getConnection();
            // The insert connection is taken from the same context as the reading one.
            insCon = context.getConnection();

            stmt = con.createStatement();
            rs   = stmt.executeQuery(query);

            // Positions 1 to n+1 cover the n+1 placeholders, PpeID plus one per compare field, and
            // are passed to the Unicode formatting helper. For example, three compare fields give
            // {1,2,3,4}.
            int[] indexes = new int[vectCmpFlds.size() + 1];
            for (int i=0;i<indexes.length;i++)
                indexes[i] = i+1;

            // Only PpeID and the compare values are bound per row. The result population
            // identifier, creator, modifier, both dates and the flags PpeAdded=0 and PpeRemoved=0
            // are literals shared by all rows.
            String iQuery = "INSERT INTO PopulationEntry (PpeID, PpePopID, " + Utils.implodeList(vectCmpFlds, ", ") + ", PpeCreID, PpeModID, PpeCrDt, PpeUpd, PpeAdded, PpeRemoved)"
                            + " VALUES ( ?, " + Utils.formatToSQL(context, resultPopID);
            for (int i=0;i<vectCmpFlds.size();i++)
                iQuery += ", ?";
            // Both dates are taken when the statement text is built, so every row of one build
            // carries the same creation and update time.
            iQuery += ", " + Utils.formatToSQL(context, creID) + ", " + Utils.formatToSQL(context, creID) + ", " + Utils.formatToSQL(context, new Date()) + ", " + Utils.formatToSQL(context, new Date()) + ", 0, 0)";

            // The query is rewritten for Unicode before it is prepared; the positions above tell
            // the helper which parameters it should treat.
            iQuery = Utils.formatPreparedStatementQueryForUnicode(context, iQuery, indexes);
            pstmt = insCon.prepareStatement(iQuery);

            // Each selected tuple becomes exactly one new entry of the result population; an empty
            // selection leaves the result with no entries.
            while (rs.next()) {
                pstmt.clearParameters();

                // Parameter 1 is PpeID, so SELECT column i+1 binds to parameter i+2.
                pstmt.setString(1, factory.getID());
                for (int i=0;i<vectCmpFlds.size();i++) {
                    // A NULL column value is bound with setNull as CHAR, so the inserted column
                    // stays NULL and not an empty string.
                    String strID = rs.getString(i+1);
                    if (strID != null)
                        pstmt.setString(i+2, strID);
                    else
                        pstmt.setNull(i+2, java.sql.Types.CHAR);
                }

                // Each row is executed on its own, without batching.
                pstmt.executeUpdate();
            }
        } catch (java.sql.SQLException ex) {
            logger.error("[PopulationBean.buildPopulation()] " + ex.getClass().getName() + " : " + ex.getMessage());
            throw new FrontlineException("[PopulationBean.buildPopulation()] " + ex.getClass().getName() + " : " + ex.getMessage());
        } finally{
            // Each close is guarded separately because any of these objects may still be null when
            // an earlier step failed.
            try { rs.close(); } catch (Exception ex) { /* Silent */ }
            try { stmt.close(); } catch (Exception ex) { /* Silent */ }
            try { con.close(); } catch (Exception ex) { /* Silent */ }
            try { pstmt.close(); } catch (Exception ex) { /* Silent */ }
            try { insCon.close(); } catch (Exception ex) { /* Silent */ }
        }

        // After the last insert the flag is cleared and the result saved again; the pre-save hook
        // recounts the entries at this point.
        resultBean.setPopInProgress(false);
        resultBean.save();

        // The caller's pPopBean is returned, now carrying the saved identifier and counts.
        return resultBean;
    }


    /**
     * Accepts a plain SQL identifier: a letter or '_' first, then letters, digits or '_'. Null and
     * "" return false. Examples: "Ppe_Fob1" is true, "1Ppe" is false, and "p1.PpeID" is false
     * because of the dot. Character.isLetter also accepts non-ASCII letters.
     */
    private static boolean isColumnName(String name) {
        if (name == null || name.length() == 0)
            return false;
        for (int i=0;i<name.length();i++) {
            char c = name.charAt(i);
            // For i == 0 only letters qualify, apart from the underscore allowed at any position.
            boolean valid = (c == '_') || (i == 0 ? Character.isLetter(c) : Character.isLetterOrDigit(c));
            if (!valid)
                return false;
        }
        return true;
    }

    /**
    * Builds a popDisplay string from the display labels and the toString of the objects
    * of the population.
    *
    * @return popDisplay generated with this format :<br>
    * <code>msg("Label1","Display1")=ToString1|msg("Label2","Display2")=ToString2|...</code>,
    * or <code>null</code> when there is no session.
    */
    public String generatePopDisplay() {
        // targetFields is parallel to the first five method names. Indexes 0 to 4 are boolean kind
        // flags mapped to table names, and indexes 5 to 9 are the PopObj getters, whose values are
        // object identifiers.
        String[] targetFields = {"Person", "Enterprise", "Silhouette", "Journalist", "Support"};
    	String[] isAllObjectMethods = {"isPopIsPer","isPopIsEnt","isPopIsSil","isPopIsJou","isPopIsSup",
										"getPopObj1","getPopObj2","getPopObj3","getPopObj4","getPopObj5" };

        // The display string is built only with a session; without one the method returns null and
        // leaves popDisplay unchanged.
        if(session==null){
        	logger.debug("We need a session in order to generate the PopDisplay string, and it is null in this case");
        	return null;
        }else{
        	// The data dictionary resolves each slot either by table name ("sql") or by object
        	// identifier ("id").
        	DataDictionary dico = getContext().getDataDictionary();

        	// ---- Step 1 : Create the finalPopDisplay string
        	StringBuffer finalPopDisplay = new StringBuffer();
			// The ten getters are invoked by reflection in array order, so the order of the output
			// segments follows the array. A getPopObj getter on an unset object throws
			// FieldNotInitializedException, which arrives as InvocationTargetException and drops
			// that slot.
			for (int cnt=0 ; cnt < isAllObjectMethods.length ; cnt++){
	        	try{
	        		// getMethod with null parameter types finds the public no-argument getter of
	        		// that exact name.
	        		Method popIsTypeMeth = PopulationBean.class.getMethod(isAllObjectMethods[cnt],(Class[]) null);
	        		Object resp = popIsTypeMeth.invoke(this,(Object[]) null);
	        		if(resp!=null){
	        			ObjectsBean objBean;
	        			// A false flag skips the slot; a true flag looks the table up by its name
	        			// in targetFields[cnt].
	        			if (resp instanceof Boolean) {
	        				if (!((Boolean)resp)) {
	        					continue;
	        				}
	        				objBean = dico.getTable("sql", targetFields[cnt]);
	        			} else {
	        				// PopObj values are object identifiers, so the lookup uses "id".
	        				objBean = dico.getTable("id", resp.toString());
	        			}
	        			// Label and display give msg("Label","Display"); display alone gives
	        			// "Display" in quotes; neither gives the quoted ObjSql; any exception
	        			// gives "N/A" in quotes. Example: label L and display D give msg("L","D").
	        			String colDisplay = null;
	        			try {
	        				// <<DisplayLabel>>=<<Display>> display forced at this time
	        				String objDisplayLabel;
	        				try {
	        					objDisplayLabel = objBean.getObjDisplayLabel();
	        				}
	        				catch (FieldNotInitializedException fnie) {
	        					objDisplayLabel = "";
	        				}
	        				String objDisplay;
	        				try {
	        					objDisplay = objBean.getObjDisplay();
	        				}
	        				catch (FieldNotInitializedException fnie) {
	        					objDisplay = "";
	        				}
	        				// StringUtils.isNotEmpty rejects both null and "", so an unset getter,
	        				// which was turned into "", counts as absent.
	        				if (StringUtils.isNotEmpty(objDisplay) && StringUtils.isNotEmpty(objDisplayLabel)) {
	        					colDisplay = "msg(\"" + objDisplayLabel + "\",\"" + objDisplay + "\")";
	        				}
	        				if (StringUtils.isEmpty(colDisplay)) {
	        					if (StringUtils.isNotEmpty(objDisplay)) {
	        						colDisplay = "\"" + objDisplay + "\"";
	        					}
	        				}
	        				// Last resort: the table's SQL name in quotes.
	        				if (StringUtils.isEmpty(colDisplay)) {
	        					colDisplay = "\"" + objBean.getObjSql() + "\"";
	        				}
	        			} catch(Exception e){
	        				colDisplay = "\"N/A\"";
	        			}
						// The template is ObjToString with every occurrence of the object's
						// radical prefixed by the PopulationEntry field that holds its identifier.
						String toString;
	        			{
		        			try{
	        					toString = objBean.getObjToString();
	        					StringBuffer convertBuf = new StringBuffer(toString);
	        					String objRad = objBean.getObjRadical();
	        					String ppeFobField;
								// The first five slots use "Ppe" + radical + "ID:"; object slots
								// use "PpeFob" + (cnt-4) + ":", so cnt 5 maps to PpeFob1 and cnt 9
								// to PpeFob5.
								if (cnt < 5) {
									ppeFobField = "Ppe"+objRad+"ID:";
								} else {
									ppeFobField = "PpeFob" + (cnt-4) + ":";
								}
								// The search resumes past the inserted prefix plus one character.
								// Example: radical "Per", template "{Per}": the match at 1 becomes
								// "{PpePerID:Per}", the original "Per" moves to 10, and the next
								// search starts at 1+9+1=11.
								int strIdx = convertBuf.indexOf(objRad);
								while(strIdx>=0){
									convertBuf.insert(strIdx,ppeFobField);
									strIdx = convertBuf.indexOf(objRad, strIdx+ppeFobField.length()+1);
									// The scan stops as soon as the next match lies beyond index
									// 300.
									if(strIdx>300){ break; }
								}
								toString = convertBuf.toString();
		        			} catch(FieldNotInitializedException fnie){
		        				logger.warn("Object "+ objBean.getObjSql() +" does not have ObjToString set. This may cause problems during the display of this population");
		        				// Without ObjToString, the segment falls back to a quoted notice
		        				// followed by the radical's ID field.
		        				toString = "\"ObjToString not set: \" + {"+ objBean.getObjRadical() +"ID}";
		        			}
	        			}

	        			// Segments are joined with '|', and the first segment has no leading
	        			// separator.
	        			if(finalPopDisplay.length()>0){
							finalPopDisplay.append('|');
	        			}
	        			finalPopDisplay.append(colDisplay+"="+toString);
	        		}
	        	}catch(InvocationTargetException ite){
	        		logger.debug(ite);
	        	}catch(Exception e){
	        		logger.debug("Exception running isXxx Methods",e);
	        	}
			}

			// Returns "" when no slot produced a segment.
			return finalPopDisplay.toString();
        }
    }


    /**
     * Shared limiter for concurrent builds per context name. pCounter 1 takes a slot, -1 releases
     * one, and 0 only checks. Example with MaxPopulationGenerate 2: counts go 0 to 1 to 2; a third
     * +1 throws "too many"; 0 at count 2 throws; -1 at count 0 throws "no population generation to
     * release".
     */
    public static synchronized void getGeneration(FlContext pContext, int pCounter) throws FrontlineException {
        int     nbGen  = -1;
        int     nMaxGen = -1;

        try {
            // Any failure while reading or parsing the parameter is swallowed. nMaxGen then stays
            // -1, or nbGen too, and no limit applies.
            String maxGen = pContext.getContextParameter("MaxPopulationGenerate");

            if (maxGen != null) {
                if (nbGeneration == null)
                    nbGeneration = new Hashtable();

                if (nbGeneration.get(pContext.getContextName()) == null)
                    nbGeneration.put(pContext.getContextName(), new Integer(0));

                nbGen = ((Integer)nbGeneration.get(pContext.getContextName())).intValue();
                // A value of 0 or below also disables the limit, because the check below requires
                // nMaxGen > 0.
                nMaxGen = Integer.parseInt(maxGen);
            }
        } catch (Exception ex) {
            // Nothing to do
        }

        // When no limit applies, every call, including -1, returns without changing anything.
        if (nMaxGen > 0 && nbGen >= 0) {
        	// The counter moves only while it stays within 0 to nMaxGen; +1 at the limit or -1 at
        	// zero falls to the switch and throws.
        	if ( (nbGen < nMaxGen && pCounter == 1) || (nbGen > 0 && pCounter == -1) ) {
	            try {
	                nbGeneration.put(pContext.getContextName(), new Integer(nbGen + pCounter));
	            } catch (Exception ex) {
	                // Nothing to do
	            }
        	} else {
        		switch(pCounter) {
        			case -1:
		                throw new FrontlineException("no population generation to release.");
        			// A check with 0 throws only when the count has reached the limit exactly.
        			case 0:
        				if (nbGen == nMaxGen)
        					throw new FrontlineException("too many population generation.");
        				break;
        			case 1:
	                	throw new FrontlineException("too many population generation.");
        			default:
	                	throw new FrontlineException("not a valid counter value.");
        		}
        	}
        }
    }


  /**
   * List entries of the Population table.
   * @param flContext                   A valid db connection
   * @param beginIndex                  The begin index of the elements to fetch (used to scroll the search results)
   * @param nbEntry                     The number of entries to processs
   */
  public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    // The list overloads fix the table name "Population" and pass the remaining arguments to
    // BasicBean.list. A missing query, order or andThenOr is passed as null, null or false; a
    // missing range is passed as 0, 0.
    return BasicBean.list(flContext, "Population", (String[][])null, null, beginIndex, nbEntry, false);
  }


  /**
   * List entries of the Population table.
   * @param flContext                    A valid db connection
   * @param query                       The conditions (array of disjunctions, each of which being an array of conjunctions)
   */
  public static Vector list(FlContext flContext, String[][] query) throws SyntaxException , FrontlineException {
    return BasicBean.list(flContext, "Population", query, (String[])null, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException , FrontlineException {
    return BasicBean.list(flContext, "Population", query, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.list(flContext, "Population", query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.list(flContext, "Population", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.list(flContext, "Population", query, orderBy, 0, 0, andThenOr);
  }

  public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.list(flContext, "Population", query, (String[])null, beginIndex, nbEntry, false);
  }

  public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.list(flContext, "Population", query, (String[])null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.list(flContext, "Population", query, (String[])null, 0, 0, andThenOr);
  }

  public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException , FrontlineException {
    return BasicBean.list(flContext, "Population", (String[][])null, orderBy, 0, 0, false);
  }

  public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.list(flContext, "Population", (String[][])null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * List entries of the Population table.
   * @param session                   The session (may contain a stored resultset)
   */
  public static Vector list(HttpSession session) throws SyntaxException , FrontlineException {
    // Session-based overloads delegate the same way but let BasicBean.list work from the session
    // rather than a context.
    return BasicBean.list(session, "Population", (String[][])null, null, 0, 0, false);
  }

  public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.list(session, "Population", (String[][])null, null, beginIndex, nbEntry, false);
  }

  /**
   * List entries of the Population table.
   * @param session                    The session (may contain a stored resultset)
   * @param query                       The conditions (array of disjunctions, each of which being an array of conjunctions)
   */
  public static Vector list(HttpSession session, String[][] query) throws SyntaxException , FrontlineException {
    return BasicBean.list(session, "Population", query, (String[])null, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException , FrontlineException {
    return BasicBean.list(session, "Population", query, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.list(session, "Population", query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.list(session, "Population", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.list(session, "Population", query, orderBy, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.list(session, "Population", query, (String[])null, beginIndex, nbEntry, false);
  }

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.list(session, "Population", query, (String[])null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.list(session, "Population", query, (String[])null, 0, 0, andThenOr);
  }

  public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException , FrontlineException {
    return BasicBean.list(session, "Population", (String[][])null, orderBy, 0, 0, false);
  }

  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.list(session, "Population", (String[][])null, orderBy, beginIndex, nbEntry, false);
  }


  /**
   * List the values of the specified (ie SQL) fields of the Population table.
   * @param flContext                   A valid db connection
   * @param fields                      List of fields whose values are to be retrieved
  */

  public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException , FrontlineException {
    // The listSummary overloads return only the requested columns; like list, they fix the table
    // name and pass null, 0, 0 or false for every argument not given.
    return BasicBean.listSummary(flContext, "Population", fields, (String[][])null, (String[])null, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(flContext, "Population", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(flContext, "Population", fields, query, (String[])null, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(flContext, "Population", fields, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(flContext, "Population", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(flContext, "Population", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(flContext, "Population", fields, query, orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(flContext, "Population", fields, query, (String[])null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(flContext, "Population", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(flContext, "Population", fields, query, (String[])null, 0, 0, andThenOr);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(flContext, "Population", fields, (String[][])null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(flContext, "Population", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * List the values of the specified (ie SQL) fields of the Population table.
   * @param session                   The session (may contain a stored resultset)
   * @param fields                      List of fields whose values are to be retrieved
  */
  public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException , FrontlineException {
    // Session-based listSummary overloads mirror the context ones with the same defaults.
    return BasicBean.listSummary(session, "Population", fields, (String[][])null, (String[])null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(session, "Population", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
  }

  /**
   * List the values of the specified (ie SQL) fields of the Population table.
   * @param session                    The session (may contain a stored resultset)
   * @param fields                      List of fields whose values are to be retrieved
   * @param query                       The conditions (array of disjunctions, each of which being an array of conjunctions)
  */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(session, "Population", fields, query, (String[])null, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(session, "Population", fields, query, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(session, "Population", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(session, "Population", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(session, "Population", fields, query, orderBy, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(session, "Population", fields, query, (String[])null, beginIndex, nbEntry, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(session, "Population", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(session, "Population", fields, query, (String[])null, 0, 0, andThenOr);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(session, "Population", fields, (String[][])null, orderBy, 0, 0, false);
  }

  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException , FrontlineException {
    return BasicBean.listSummary(session, "Population", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
  }

  /**
  * Method called after a deletion.<br>
  * This method is empty and can be overridden.
  */
    protected void postDelete() throws FrontlineException {
    }

    /**
    * Method called after the loading process.<br>
    * This method is empty and can be overridden.
    */
    protected void postLoad() throws FrontlineException {
    }

    /**
    * Method called after the saving process.<br>
    * This method is empty and can be overridden.
    */
    protected void postSave() throws FrontlineException {
    }

    /**
    * Method called before a deletion.<br>
    * Deletes the population entries and clears the e-mailing references
    * unless the DBMS enforces the integrity.
    */
    protected void preDelete() throws FrontlineException {
		// Cleanup by the database is assumed only when DbmsEnforcedIntegrity is "true" in any
		// letter case; a missing parameter leaves the manual cleanup on.
		boolean   isDbmsEnforced   = false;
		try {
			String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
			isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
		}
		catch (FrontlineException e) {
			// Silent
		}

        // The vendor name stays null when the parameter cannot be read and is passed as is to
        // Utils.isSupportedDbmsIntegrity.
        String dbVendor = null;
        try {
            dbVendor = context.getContextParameter("DatabaseVendor");
        } catch (FrontlineException e) {
            // Silent
        }

		java.sql.Connection con  = null;
		java.sql.Statement  stmt = null;

        try {
		    con = context.getConnection();
            // Both statements run in one transaction: they are committed together, or rolled back
            // together on a SQLException.
            con.setAutoCommit(false);
			stmt = con.createStatement();

			// Delete population entries
			if (!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE))  {
				String delQuery = "DELETE FROM PopulationEntry WHERE PpePopID = " + Utils.formatToSQL(context, popID);
				stmt.executeUpdate(delQuery);
			}

			// Clean e-mailing references
			if (!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_SET_NULL))  {
				String updQuery = "UPDATE EMailing SET EmaPopID = NULL WHERE EmaPopID = " + Utils.formatToSQL(context, popID);
				stmt.executeUpdate(updQuery);
			}

            // Commit happens only after both statements succeeded.
            con.commit();
        } catch (SQLException e) {
            // The rollback result decides which message is thrown; both carry the original SQL
            // error.
            try {
                con.rollback();
                throw new FrontlineException(this.getClass().getName() + ".preDelete() failed. " + e.getClass().getName() + ". Message is :" + e.getMessage() + ". Connection did rollback.");
            } catch (SQLException ex) {
                throw new FrontlineException(this.getClass().getName() + ".preDelete() failed. " + e.getClass().getName() + ". Message is :" + e.getMessage() + ". Connection could not rollback (" + ex.getMessage() + ").");
            }
        } finally {
            // Auto-commit is switched back on before the connection is closed; every step is
            // guarded because con or stmt may be null.
            try { con.setAutoCommit(true); } catch (Exception e) {}
			try { stmt.close(); } catch (Exception e) {}
            try { con.close(); } catch (Exception e) {}
        }
    }

    /**
    * Method called before the loading process.<br>
    * This method is empty and can be overridden.
    */
    protected void preLoad() throws FrontlineException {
    }

    /**
    * Method called before the saving process.<br>
    * Sets the population type and updates the count fields.
    */
    protected void preSave() throws FrontlineException {
        // Type rule applied before saving: PopSjoID set forces INTERSECTION; otherwise PopSelID
        // set or an unset type forces UNION; otherwise the type stays. Example: both identifiers
        // null and type SUB keeps SUB.
        if (popSjoID != null) {
            popType = INTERSECTION;
        } else if (popSelID != null || popType == Integer.MIN_VALUE) {
            popType = UNION;
        }
        // Counts are refreshed from PopulationEntry before the row is written. A bean without an
        // identifier skips the counting.
        updateCountField();
    }


    /**
    * Launch building thread. This function calls the right build population
    * function according to the method.
    *
    * @param pMethod Contain the method flag.
    * @param pPopBean Contain the first population reference.
    * @param pPopID Contain the second population identifier.
    * @param pCompareFields Contain fields from PopulationEntry to
    *                       compare - split by ";".
    * @param popIDToReplace Contain the identifier of the population whose entries are replaced by the result, or <code>null</code>.
    */
    public synchronized void runPopulationBuild(int pMethod, PopulationBean pPopBean,
                                                String pPopID, String pCompareFields, String popIDToReplace) throws FrontlineException {
        // The slot is taken before any thread exists, so hitting the limit throws at once and no
        // thread starts.
        getGeneration(context, 1);
        try {
            BuildThread     buildThread     = new BuildThread(pMethod, pPopBean, pPopID, pCompareFields, popIDToReplace);
            int             threadPri;

            try {
                // Thread priority comes from PopulationThreadPriority; a missing or non-numeric
                // value falls back to Thread.NORM_PRIORITY.
                threadPri = Integer.parseInt(getContext().getContextParameter("PopulationThreadPriority"));
            } catch (Exception ex) {
                threadPri = Thread.NORM_PRIORITY;
            }

            // Thread.setPriority rejects values outside 1 to 10 with IllegalArgumentException,
            // which the catch below turns into a release of the slot and a FrontlineException.
            buildThread.setPriority(threadPri);
            // After start, the slot belongs to the thread, whose finally block releases it.
            buildThread.start();
        } catch (Exception ex) {
            // The thread never started, so the slot taken above is released here.
            getGeneration(context, -1);
            throw new FrontlineException("[PopulationBean.runPopulationBuild()] " + ex.getClass().getName() + " : " + ex.getMessage());
        }
    }

    // -------------------------------------------------------------
    // ------------------------ STANDARD OVERLOADS -----------------
    // -------------------------------------------------------------

    /**
    * Populates standard fields dealing with a HttpServletRequest request.
    *
    * @param request HttpServletRequest object.
    * @exception FrontlineException Throws an exception while something is going wrong during the data recovering.
    */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        // Each field follows one rule. If the parameter is present, its trimmed value is used, and
        // "" becomes null, Integer.MIN_VALUE or false. If it is absent but named in
        // $$presentFields, the field is reset. Otherwise the field keeps its value. Creator,
        // modifier, creation and update dates, and PopMbm and PopMbs are never read from the
        // request.
        Enumeration     names = request.getParameterNames();
        // The separator defaults to "|" and splits both $$presentFields and the PopPartitionID
        // values.
        String          multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));

        if (multivalSeparator == null)
            multivalSeparator = "|";

        // Lists fields that the form showed; an absent parameter for such a field means the user
        // emptied it, so it is reset.
        Vector          presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

        // Parameter names are copied into a Vector so contains() can test each field name.
        Vector          attributeNames = new Vector();
        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }

        // String fields: the trimmed value, or null when it is blank.
        if (attributeNames.contains("PopSelID")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopSelID")).trim();
            popSelID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopSelID")) {
                 popSelID = null;
             }
        }
        if (attributeNames.contains("PopEntNbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopEntNbr")).trim();
            try {
                // Numbers are parsed with the session's format by Utils.formatNumberFromWeb, and
                // intValue() drops any fraction; a parse failure becomes a FrontlineException
                // naming the field.
                popEntNbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popEntNbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopEntNbr")) {
                 popEntNbr = Integer.MIN_VALUE;
             }
        }
        if (attributeNames.contains("PopPerNbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopPerNbr")).trim();
            try {
                popPerNbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popPerNbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopPerNbr")) {
                 popPerNbr = Integer.MIN_VALUE;
             }
        }
        if (attributeNames.contains("PopAddNbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopAddNbr")).trim();
            try {
                popAddNbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popAddNbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopAddNbr")) {
                 popAddNbr = Integer.MIN_VALUE;
             }
        }
        if (attributeNames.contains("PopRmvNbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopRmvNbr")).trim();
            try {
                popRmvNbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popRmvNbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopRmvNbr")) {
                 popRmvNbr = Integer.MIN_VALUE;
             }
        }
        // The name is stored trimmed; an empty name becomes null, so getPopName then throws.
        if (attributeNames.contains("PopName")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopName")).trim();
            popName = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopName")) {
                 popName = null;
             }
        }
        if (attributeNames.contains("PopNonNbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopNonNbr")).trim();
            try {
                popNonNbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popNonNbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopNonNbr")) {
                 popNonNbr = Integer.MIN_VALUE;
             }
        }
        if (attributeNames.contains("PopSilNbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopSilNbr")).trim();
            try {
                popSilNbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popSilNbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopSilNbr")) {
                 popSilNbr = Integer.MIN_VALUE;
             }
        }
        if (attributeNames.contains("PopTotNbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopTotNbr")).trim();
            try {
                popTotNbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popTotNbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopTotNbr")) {
                 popTotNbr = Integer.MIN_VALUE;
             }
        }
        if (attributeNames.contains("PopSjoID")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopSjoID")).trim();
            popSjoID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopSjoID")) {
                 popSjoID = null;
             }
        }
        if (attributeNames.contains("PopSupNbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopSupNbr")).trim();
            try {
                popSupNbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popSupNbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopSupNbr")) {
                 popSupNbr = Integer.MIN_VALUE;
             }
        }
        if (attributeNames.contains("PopJouNbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopJouNbr")).trim();
            try {
                popJouNbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popJouNbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopJouNbr")) {
                 popJouNbr = Integer.MIN_VALUE;
             }
        }
        // A type set here can still be overridden by the pre-save type rule.
        if (attributeNames.contains("PopType")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopType")).trim();
            try {
                popType = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popType field value as a Number");
            }
        } else {
            if (presentFields.contains("PopType")) {
                 popType = Integer.MIN_VALUE;
             }
        }
        if (attributeNames.contains("PopDefault")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopDefault")).trim();
            popDefault = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopDefault")) {
                 popDefault = null;
             }
        }
        if (attributeNames.contains("PopInProgress")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopInProgress")).trim();
            // new Boolean(param) is true only for "true" in any letter case, so values such as "1"
            // or "on" become false.
            popInProgress = param.equals("") ? false : (new Boolean(param)).booleanValue();
        } else {
            if (presentFields.contains("PopInProgress")) {
                 popInProgress = false;
             }
        }
        if (attributeNames.contains("PopReqID")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopReqID")).trim();
            popReqID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopReqID")) {
                 popReqID = null;
             }
        }
        if (attributeNames.contains("PopParentPopID")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopParentPopID")).trim();
            popParentPopID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopParentPopID")) {
                 popParentPopID = null;
             }
        }
        if (attributeNames.contains("PopSplitFieldID")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopSplitFieldID")).trim();
            popSplitFieldID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopSplitFieldID")) {
                 popSplitFieldID = null;
             }
        }
        if (attributeNames.contains("PopStatus")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopStatus")).trim();
            popStatus = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopStatus")) {
                 popStatus = null;
             }
        }
        if (attributeNames.contains("PopObj1")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopObj1")).trim();
            popObj1 = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopObj1")) {
                 popObj1 = null;
             }
        }
        if (attributeNames.contains("PopObj2")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopObj2")).trim();
            popObj2 = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopObj2")) {
                 popObj2 = null;
             }
        }
        if (attributeNames.contains("PopObj3")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopObj3")).trim();
            popObj3 = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopObj3")) {
                 popObj3 = null;
             }
        }
        if (attributeNames.contains("PopObj4")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopObj4")).trim();
            popObj4 = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopObj4")) {
                 popObj4 = null;
             }
        }
        if (attributeNames.contains("PopAutoDel")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopAutoDel")).trim();
            popAutoDel = param.equals("") ? false : (new Boolean(param)).booleanValue();
        } else {
            if (presentFields.contains("PopAutoDel")) {
                 popAutoDel = false;
             }
        }
        if (attributeNames.contains("PopObj5")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopObj5")).trim();
            popObj5 = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopObj5")) {
                 popObj5 = null;
             }
        }
        // A display string sent by the form replaces the one generatePopDisplay might build.
        if (attributeNames.contains("PopDisplay")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopDisplay")).trim();
            popDisplay = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopDisplay")) {
                 popDisplay = null;
             }
        }
        if (attributeNames.contains("PopSe2ID")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopSe2ID")).trim();
            popSe2ID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopSe2ID")) {
                 popSe2ID = null;
             }
        }
        if (attributeNames.contains("PopFob1Nbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopFob1Nbr")).trim();
            try {
                popFob1Nbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popFob1Nbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopFob1Nbr")) {
                 popFob1Nbr = Integer.MIN_VALUE;
             }
        }
        if (attributeNames.contains("PopFob2Nbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopFob2Nbr")).trim();
            try {
                popFob2Nbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popFob2Nbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopFob2Nbr")) {
                 popFob2Nbr = Integer.MIN_VALUE;
             }
        }
        if (attributeNames.contains("PopFob3Nbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopFob3Nbr")).trim();
            try {
                popFob3Nbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popFob3Nbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopFob3Nbr")) {
                 popFob3Nbr = Integer.MIN_VALUE;
             }
        }
        if (attributeNames.contains("PopFob4Nbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopFob4Nbr")).trim();
            try {
                popFob4Nbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popFob4Nbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopFob4Nbr")) {
                 popFob4Nbr = Integer.MIN_VALUE;
             }
        }
        if (attributeNames.contains("PopFob5Nbr")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopFob5Nbr")).trim();
            try {
                popFob5Nbr = param.equals("") ? Integer.MIN_VALUE: Utils.formatNumberFromWeb(session, param).intValue();
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse popFob5Nbr field value as a Number");
            }
        } else {
            if (presentFields.contains("PopFob5Nbr")) {
                 popFob5Nbr = Integer.MIN_VALUE;
             }
        }
        if (attributeNames.contains("PopIsPer")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopIsPer")).trim();
            popIsPer = param.equals("") ? false : (new Boolean(param)).booleanValue();
        } else {
            if (presentFields.contains("PopIsPer")) {
                 popIsPer = false;
             }
        }
        if (attributeNames.contains("PopIsEnt")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopIsEnt")).trim();
            popIsEnt = param.equals("") ? false : (new Boolean(param)).booleanValue();
        } else {
            if (presentFields.contains("PopIsEnt")) {
                 popIsEnt = false;
             }
        }
        if (attributeNames.contains("PopIsSil")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopIsSil")).trim();
            popIsSil = param.equals("") ? false : (new Boolean(param)).booleanValue();
        } else {
            if (presentFields.contains("PopIsSil")) {
                 popIsSil = false;
             }
        }
        if (attributeNames.contains("PopIsJou")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopIsJou")).trim();
            popIsJou = param.equals("") ? false : (new Boolean(param)).booleanValue();
        } else {
            if (presentFields.contains("PopIsJou")) {
                 popIsJou = false;
             }
        }
        if (attributeNames.contains("PopIsSup")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopIsSup")).trim();
            popIsSup = param.equals("") ? false : (new Boolean(param)).booleanValue();
        } else {
            if (presentFields.contains("PopIsSup")) {
                 popIsSup = false;
             }
        }
        if (attributeNames.contains("PopEvtID")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopEvtID")).trim();
            popEvtID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopEvtID")) {
                 popEvtID = null;
             }
        }
        if (attributeNames.contains("PopGenType")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopGenType")).trim();
            popGenType = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopGenType")) {
                 popGenType = null;
             }
        }
        if (attributeNames.contains("PopEmlID")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopEmlID")).trim();
            popEmlID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopEmlID")) {
                 popEmlID = null;
             }
        }
        if (attributeNames.contains("PopIsTemp")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopIsTemp")).trim();
            popIsTemp = param.equals("") ? false : (new Boolean(param)).booleanValue();
        } else {
            if (presentFields.contains("PopIsTemp")) {
                 popIsTemp = false;
             }
        }
        if (attributeNames.contains("PopLstID")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopLstID")).trim();
            popLstID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopLstID")) {
                 popLstID = null;
             }
        }
        if (attributeNames.contains("PopMassEmailingID")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopMassEmailingID")).trim();
            popMassEmailingID = param.equals("") ? null : param;
        } else {
            if (presentFields.contains("PopMassEmailingID")) {
                 popMassEmailingID = null;
             }
        }
        if (attributeNames.contains("PopBuildDate")) {
            String                      param   = Utils.translateParam(context, request.getParameter("PopBuildDate")).trim();
            try {
                // Dates are parsed with the session's format; a DateParseException becomes a
                // FrontlineException.
                popBuildDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse popBuildDate field value as a Date");
            }
        } else {
            if (presentFields.contains("PopBuildDate")) {
                 popBuildDate = null;
             }
        }
        // PopPartitionID can arrive as several parameters, each kept trimmed, or as one parameter
        // holding a separator-joined list.
        if (attributeNames.contains("PopPartitionID")) {
            String[]  params = Utils.translateParameterValues(context, request.getParameterValues("PopPartitionID"));
            Vector    newValues = new Vector();

            for(int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }

            // A single value is split on the separator; for example "a|b|" gives a, b and an empty
            // piece.
            if (newValues.size() == 1) {
                newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
            }

            Vector    values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                String   param = (String)newValues.elementAt(i);

                // Empty pieces are dropped, so "a|b|" keeps only a and b.
                if (param != null && !"".equals(param)) {
                    values.addElement(param);
                }
            }

            // An empty result is stored as null, matching the setter's rule.
            if (values.size() == 0) {
                popPartitionID = null;
            } else {
                popPartitionID = values;
            }
        } else {
            if (presentFields.contains("PopPartitionID")) {
                 popPartitionID = null;
             }
        }
    }


    /**
    * Populates standard fields dealing with a ResultSet.
    *
    * @param rs ResultSet.
    * @exception SQLException Throws an exception while something is going wrong about SQL during the data recovering.
    * @exception FrontlineException Throws an exception while something is going wrong during the data recovering.
    */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
            // Strings are trimmed, with NULL kept as null. Integers use wasNull because getInt
            // returns 0 for SQL NULL, which would otherwise look like a real zero. Booleans are
            // read directly, so NULL becomes false.
            DataDictionary           dico               = getContext().getDataDictionary();
            popID = rs.getString("PopID");
            popID = popID == null ? null : popID.trim();
            popSelID = rs.getString("PopSelID");
            popSelID = popSelID == null ? null : popSelID.trim();
            // Example: a NULL PopEntNbr reads as 0, then wasNull resets it to Integer.MIN_VALUE,
            // so getPopEntNbr throws instead of returning 0.
            popEntNbr = rs.getInt("PopEntNbr");
            if (rs.wasNull())
                popEntNbr = Integer.MIN_VALUE;
            popPerNbr = rs.getInt("PopPerNbr");
            if (rs.wasNull())
                popPerNbr = Integer.MIN_VALUE;
            popAddNbr = rs.getInt("PopAddNbr");
            if (rs.wasNull())
                popAddNbr = Integer.MIN_VALUE;
            popRmvNbr = rs.getInt("PopRmvNbr");
            if (rs.wasNull())
                popRmvNbr = Integer.MIN_VALUE;
            popName = rs.getString("PopName");
            popName = popName == null ? null : popName.trim();
            popNonNbr = rs.getInt("PopNonNbr");
            if (rs.wasNull())
                popNonNbr = Integer.MIN_VALUE;
            popSilNbr = rs.getInt("PopSilNbr");
            if (rs.wasNull())
                popSilNbr = Integer.MIN_VALUE;
            popTotNbr = rs.getInt("PopTotNbr");
            if (rs.wasNull())
                popTotNbr = Integer.MIN_VALUE;
            popSjoID = rs.getString("PopSjoID");
            popSjoID = popSjoID == null ? null : popSjoID.trim();
            popSupNbr = rs.getInt("PopSupNbr");
            if (rs.wasNull())
                popSupNbr = Integer.MIN_VALUE;
            popJouNbr = rs.getInt("PopJouNbr");
            if (rs.wasNull())
                popJouNbr = Integer.MIN_VALUE;
            popType = rs.getInt("PopType");
            if (rs.wasNull())
                popType = Integer.MIN_VALUE;
            popDefault = rs.getString("PopDefault");
            popDefault = popDefault == null ? null : popDefault.trim();
            // PopInProgress has no unset marker, so a NULL column simply loads as false.
            popInProgress = rs.getBoolean("PopInProgress");
            popReqID = rs.getString("PopReqID");
            popReqID = popReqID == null ? null : popReqID.trim();
            popCreID = rs.getString("PopCreID");
            popCreID = popCreID == null ? null : popCreID.trim();
            popModID = rs.getString("PopModID");
            popModID = popModID == null ? null : popModID.trim();
            // Timestamps are kept as java.util.Date values; NULL stays null.
            popCrDt = rs.getTimestamp("PopCrDt");
            popUpd = rs.getTimestamp("PopUpd");
            popMbm = rs.getInt("PopMbm");
            if (rs.wasNull())
                popMbm = Integer.MIN_VALUE;
            popMbs = rs.getInt("PopMbs");
            if (rs.wasNull())
                popMbs = Integer.MIN_VALUE;
            popParentPopID = rs.getString("PopParentPopID");
            popParentPopID = popParentPopID == null ? null : popParentPopID.trim();
            popSplitFieldID = rs.getString("PopSplitFieldID");
            popSplitFieldID = popSplitFieldID == null ? null : popSplitFieldID.trim();
            popStatus = rs.getString("PopStatus");
            popStatus = popStatus == null ? null : popStatus.trim();
            popObj1 = rs.getString("PopObj1");
            popObj1 = popObj1 == null ? null : popObj1.trim();
            popObj2 = rs.getString("PopObj2");
            popObj2 = popObj2 == null ? null : popObj2.trim();
            popObj3 = rs.getString("PopObj3");
            popObj3 = popObj3 == null ? null : popObj3.trim();
            popObj4 = rs.getString("PopObj4");
            popObj4 = popObj4 == null ? null : popObj4.trim();
            popAutoDel = rs.getBoolean("PopAutoDel");
            popObj5 = rs.getString("PopObj5");
            popObj5 = popObj5 == null ? null : popObj5.trim();
            popDisplay = rs.getString("PopDisplay");
            popDisplay = popDisplay == null ? null : popDisplay.trim();
            popSe2ID = rs.getString("PopSe2ID");
            popSe2ID = popSe2ID == null ? null : popSe2ID.trim();
            popFob1Nbr = rs.getInt("PopFob1Nbr");
            if (rs.wasNull())
                popFob1Nbr = Integer.MIN_VALUE;
            popFob2Nbr = rs.getInt("PopFob2Nbr");
            if (rs.wasNull())
                popFob2Nbr = Integer.MIN_VALUE;
            popFob3Nbr = rs.getInt("PopFob3Nbr");
            if (rs.wasNull())
                popFob3Nbr = Integer.MIN_VALUE;
            popFob4Nbr = rs.getInt("PopFob4Nbr");
            if (rs.wasNull())
                popFob4Nbr = Integer.MIN_VALUE;
            popFob5Nbr = rs.getInt("PopFob5Nbr");
            if (rs.wasNull())
                popFob5Nbr = Integer.MIN_VALUE;
            popIsPer = rs.getBoolean("PopIsPer");
            popIsEnt = rs.getBoolean("PopIsEnt");
            popIsSil = rs.getBoolean("PopIsSil");
            popIsJou = rs.getBoolean("PopIsJou");
            popIsSup = rs.getBoolean("PopIsSup");
            popEvtID = rs.getString("PopEvtID");
            popEvtID = popEvtID == null ? null : popEvtID.trim();
            popGenType = rs.getString("PopGenType");
            popGenType = popGenType == null ? null : popGenType.trim();
            popEmlID = rs.getString("PopEmlID");
            popEmlID = popEmlID == null ? null : popEmlID.trim();
            popIsTemp = rs.getBoolean("PopIsTemp");
            popLstID = rs.getString("PopLstID");
            popLstID = popLstID == null ? null : popLstID.trim();
            popMassEmailingID = rs.getString("PopMassEmailingID");
            popMassEmailingID = popMassEmailingID == null ? null : popMassEmailingID.trim();
            popBuildDate = rs.getTimestamp("PopBuildDate");

        try {

        // The multivalued field is read separately by dbGetMultival, keyed on the row's PopID, and
        // needs the data dictionary entry of PopPartitionID; every failure is wrapped with the
        // field name.
        popPartitionID = dbGetMultival(dico.getFieldByName("PopPartitionID"), rs.getString("PopID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[PopulationBean.populateFromRS()] unable to retrieve multival value for field PopPartitionID (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[PopulationBean.populateFromRS()] unknown exception on retrieving field PopPartitionID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
         }
    }

    /**
    * Save standard fields in the database.<br>
    * This method is a callback of save(), storeInSession() and both previous
    * methods equivalents with a specified identity.<br>
    * It populates the columnNames and columnValues vectors.<br>
    * Once populated they are used to perform an INSERT or an UPDATE SQL request.
    *
    * @param columnNames (OUT) Vector of string received empty by
    *        the method. It will contains queries column names.
    * @param columnValues (OUT) Vector of string received empty by
    *        the method. It will contains queries column values.
    * @exception FrontlineException Throws an exception while something is going wrong during the data saving.
    * @see BasicBean
    */
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        // Names and values are appended pairwise, so both Vectors must stay in the same order.
        // Unset values become the literal text null, strings go through Utils.formatToSQL,
        // integers are written in decimal and booleans as 1 or 0. PopID, creator, modifier, both
        // dates and PopPartitionID are not appended here.
        columnNames.addElement("PopSelID");
        if (popSelID == null) {
            // The unquoted text null makes the column SQL NULL in the generated statement.
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popSelID));
        }
        columnNames.addElement("PopEntNbr");
        if (popEntNbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popEntNbr));
        }
        columnNames.addElement("PopPerNbr");
        if (popPerNbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popPerNbr));
        }
        columnNames.addElement("PopAddNbr");
        if (popAddNbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popAddNbr));
        }
        columnNames.addElement("PopRmvNbr");
        if (popRmvNbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popRmvNbr));
        }
        columnNames.addElement("PopName");
        if (popName == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popName));
        }
        columnNames.addElement("PopNonNbr");
        if (popNonNbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popNonNbr));
        }
        columnNames.addElement("PopSilNbr");
        if (popSilNbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popSilNbr));
        }
        columnNames.addElement("PopTotNbr");
        if (popTotNbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popTotNbr));
        }
        columnNames.addElement("PopSjoID");
        if (popSjoID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popSjoID));
        }
        columnNames.addElement("PopSupNbr");
        if (popSupNbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popSupNbr));
        }
        columnNames.addElement("PopJouNbr");
        if (popJouNbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popJouNbr));
        }
        columnNames.addElement("PopType");
        if (popType == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popType));
        }
        columnNames.addElement("PopDefault");
        if (popDefault == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popDefault));
        }
        columnNames.addElement("PopInProgress");
        // Booleans are always written as "1" or "0", never NULL.
        columnValues.addElement(popInProgress ? "1" : "0");
        columnNames.addElement("PopReqID");
        if (popReqID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popReqID));
        }
        columnNames.addElement("PopMbm");
        if (popMbm == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popMbm));
        }
        columnNames.addElement("PopMbs");
        if (popMbs == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popMbs));
        }
        columnNames.addElement("PopParentPopID");
        if (popParentPopID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popParentPopID));
        }
        columnNames.addElement("PopSplitFieldID");
        if (popSplitFieldID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popSplitFieldID));
        }
        columnNames.addElement("PopStatus");
        if (popStatus == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popStatus));
        }
        columnNames.addElement("PopObj1");
        if (popObj1 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popObj1));
        }
        columnNames.addElement("PopObj2");
        if (popObj2 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popObj2));
        }
        columnNames.addElement("PopObj3");
        if (popObj3 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popObj3));
        }
        columnNames.addElement("PopObj4");
        if (popObj4 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popObj4));
        }
        columnNames.addElement("PopAutoDel");
        columnValues.addElement(popAutoDel ? "1" : "0");
        columnNames.addElement("PopObj5");
        if (popObj5 == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popObj5));
        }
        columnNames.addElement("PopDisplay");
        if (popDisplay == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popDisplay));
        }
        columnNames.addElement("PopSe2ID");
        if (popSe2ID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popSe2ID));
        }
        columnNames.addElement("PopFob1Nbr");
        if (popFob1Nbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popFob1Nbr));
        }
        columnNames.addElement("PopFob2Nbr");
        if (popFob2Nbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popFob2Nbr));
        }
        columnNames.addElement("PopFob3Nbr");
        if (popFob3Nbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popFob3Nbr));
        }
        columnNames.addElement("PopFob4Nbr");
        if (popFob4Nbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popFob4Nbr));
        }
        columnNames.addElement("PopFob5Nbr");
        if (popFob5Nbr == Integer.MIN_VALUE) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(String.valueOf(popFob5Nbr));
        }
        // The five kind flags are always written, so a false flag is stored as 0 rather than left
        // NULL.
        columnNames.addElement("PopIsPer");
        columnValues.addElement(popIsPer ? "1" : "0");
        columnNames.addElement("PopIsEnt");
        columnValues.addElement(popIsEnt ? "1" : "0");
        columnNames.addElement("PopIsSil");
        columnValues.addElement(popIsSil ? "1" : "0");
        columnNames.addElement("PopIsJou");
        columnValues.addElement(popIsJou ? "1" : "0");
        columnNames.addElement("PopIsSup");
        columnValues.addElement(popIsSup ? "1" : "0");
        columnNames.addElement("PopEvtID");
        if (popEvtID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popEvtID));
        }
        columnNames.addElement("PopGenType");
        if (popGenType == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popGenType));
        }
        columnNames.addElement("PopEmlID");
        if (popEmlID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popEmlID));
        }
        columnNames.addElement("PopIsTemp");
        columnValues.addElement(popIsTemp ? "1" : "0");
        columnNames.addElement("PopLstID");
        if (popLstID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popLstID));
        }
        columnNames.addElement("PopMassEmailingID");
        if (popMassEmailingID == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popMassEmailingID));
        }
        // Dates are formatted for SQL through the context like strings.
        columnNames.addElement("PopBuildDate");
        if (popBuildDate == null) {
            columnValues.addElement("null");
        } else {
            columnValues.addElement(Utils.formatToSQL(context, popBuildDate));
        }
    }

    // -------------------------------------------------------------
    // ------------------- SPECIFIC GETTERS AND SETTERS ------------
    // -------------------------------------------------------------

/**
* Population identifier
*/
public void setPopID(String newPopID) {
	// Blank input becomes null and other values are stored trimmed; this is the same rule as
	// setID.
	if (newPopID == null || "".equals(newPopID.trim()))
		popID = null;
	else
		popID = newPopID.trim();
}
/**
* Population identifier
*/
public String getPopID() throws FieldNotInitializedException {
	// An empty identifier is normalized to null and reported as
	// FieldNotInitializedException("PopID").
	if (popID == null || "".equals(popID)) {
		popID = null;
		throw new FieldNotInitializedException("PopID");
	} else {
		return popID;
	}
}

	/**
	 * @see com.miriro.frontline.FrontlineLoadable#setID(java.lang.String)
	 */
	public void setID(String newPopID) {
		// Identifier setter of FrontlineLoadable, with the same trimming and blank-to-null rule as
		// setPopID.
		if (newPopID == null || "".equals(newPopID.trim())) {
			popID = null;
		} else {
			popID = newPopID.trim();
		}
	}

	/**
	 * @see com.miriro.frontline.FrontlineLoadable#getID()
	 */
	public String getID() throws FieldNotInitializedException {
		if (popID == null || "".equals(popID)) {
			popID = null;
			throw new FieldNotInitializedException("PopID");
		} else {
			return popID;
		}
	}

/**
* Selection configuration identifier
*/
public void setPopSelID(String newPopSelID) {
	if (newPopSelID == null || "".equals(newPopSelID.trim()))
		popSelID = null;
	else
		popSelID = newPopSelID.trim();
}
/**
* Selection configuration identifier
*/
public String getPopSelID() throws FieldNotInitializedException {
	if (popSelID == null || "".equals(popSelID)) {
		popSelID = null;
		throw new FieldNotInitializedException("PopSelID");
	} else {
		return popSelID;
	}
}
/**
* Number of entities companies (automatically updated)
*/
public void setPopEntNbr(int newPopEntNbr) {
	popEntNbr = newPopEntNbr;
}
/**
* Number of entities companies (automatically updated)
*/
public int getPopEntNbr() throws FieldNotInitializedException {
	// Integer.MIN_VALUE is the unset marker, so 0 is a valid count that is returned normally.
	if (popEntNbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopEntNbr");
	return popEntNbr;
}
/**
* Number of persons (automatically updated)
*/
public void setPopPerNbr(int newPopPerNbr) {
	popPerNbr = newPopPerNbr;
}
/**
* Number of persons (automatically updated)
*/
public int getPopPerNbr() throws FieldNotInitializedException {
	if (popPerNbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopPerNbr");
	return popPerNbr;
}
/**
* Number of entries added (automatically updated)
*/
public void setPopAddNbr(int newPopAddNbr) {
	popAddNbr = newPopAddNbr;
}
/**
* Number of entries added (automatically updated)
*/
public int getPopAddNbr() throws FieldNotInitializedException {
	if (popAddNbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopAddNbr");
	return popAddNbr;
}
/**
* Number of entries removed (automatically updated)
*/
public void setPopRmvNbr(int newPopRmvNbr) {
	popRmvNbr = newPopRmvNbr;
}
/**
* Number of entries removed (automatically updated)
*/
public int getPopRmvNbr() throws FieldNotInitializedException {
	if (popRmvNbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopRmvNbr");
	return popRmvNbr;
}
/**
* Population name
*/
public void setPopName(String newPopName) {
	if (newPopName == null || "".equals(newPopName.trim()))
		popName = null;
	else
		popName = newPopName.trim();
}
/**
* Population name
*/
public String getPopName() throws FieldNotInitializedException {
	if (popName == null || "".equals(popName)) {
		popName = null;
		throw new FieldNotInitializedException("PopName");
	} else {
		return popName;
	}
}
/**
* Non nominative creation (automatically updated)
*/
public void setPopNonNbr(int newPopNonNbr) {
	popNonNbr = newPopNonNbr;
}
/**
* Non nominative creation (automatically updated)
*/
public int getPopNonNbr() throws FieldNotInitializedException {
	if (popNonNbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopNonNbr");
	return popNonNbr;
}
/**
* Number of profiles (automatically updated)
*/
public void setPopSilNbr(int newPopSilNbr) {
	popSilNbr = newPopSilNbr;
}
/**
* Number of profiles (automatically updated)
*/
public int getPopSilNbr() throws FieldNotInitializedException {
	if (popSilNbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopSilNbr");
	return popSilNbr;
}
/**
* Total number of entries (automatically updated)
*/
public void setPopTotNbr(int newPopTotNbr) {
	popTotNbr = newPopTotNbr;
}
/**
* Total number of entries (automatically updated)
*/
public int getPopTotNbr() throws FieldNotInitializedException {
	if (popTotNbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopTotNbr");
	return popTotNbr;
}
/**
* Identifier of the journalist configuration
*/
public void setPopSjoID(String newPopSjoID) {
	if (newPopSjoID == null || "".equals(newPopSjoID.trim()))
		popSjoID = null;
	else
		popSjoID = newPopSjoID.trim();
}
/**
* Identifier of the journalist configuration
*/
public String getPopSjoID() throws FieldNotInitializedException {
	if (popSjoID == null || "".equals(popSjoID)) {
		popSjoID = null;
		throw new FieldNotInitializedException("PopSjoID");
	} else {
		return popSjoID;
	}
}
/**
* Number of supports (automatically updated)
*/
public void setPopSupNbr(int newPopSupNbr) {
	popSupNbr = newPopSupNbr;
}
/**
* Number of supports (automatically updated)
*/
public int getPopSupNbr() throws FieldNotInitializedException {
	if (popSupNbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopSupNbr");
	return popSupNbr;
}
/**
* Number of journalists (automatically updated)
*/
public void setPopJouNbr(int newPopJouNbr) {
	popJouNbr = newPopJouNbr;
}
/**
* Number of journalists (automatically updated)
*/
public int getPopJouNbr() throws FieldNotInitializedException {
	if (popJouNbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopJouNbr");
	return popJouNbr;
}
/**
* Logical type for population (0 = UNION, 1 = INTERSECTION)
*/
public void setPopType(int newPopType) {
	// Any int is accepted. The build code recognises UNION 0, INTERSECTION 1 and SUB 2, and
	// buildPopulation gives any other value the " / " name.
	popType = newPopType;
}
/**
* Logical type for population (0 = UNION, 1 = INTERSECTION)
*/
public int getPopType() throws FieldNotInitializedException {
	if (popType == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopType");
	return popType;
}
/**
* Default displayed?
*/
public void setPopDefault(String newPopDefault) {
	if (newPopDefault == null || "".equals(newPopDefault.trim()))
		popDefault = null;
	else
		popDefault = newPopDefault.trim();
}
/**
* Default displayed?
*/
public String getPopDefault() throws FieldNotInitializedException {
	if (popDefault == null || "".equals(popDefault)) {
		popDefault = null;
		throw new FieldNotInitializedException("PopDefault");
	} else {
		return popDefault;
	}
}
/**
* Building in progress flag
*/
public void setPopInProgress(boolean newPopInProgress) {
	popInProgress = newPopInProgress;
}
/**
* Building in progress flag
*/
public boolean isPopInProgress() throws FieldNotInitializedException {
	// Never throws, despite the declaration, because a boolean has no unset marker.
	return popInProgress;
}

/**
 * The debug helpers log only when f is true; without a function name the tag shows "???".
 */
private void debug(String txt, boolean f) {
    debug("???", txt, f);
}

/**
 * Messages are prefixed "[PopulationBean:funcname]".
 */
private void debug(String funcname, String txt, boolean f) {
    if (f)
        logger.debug("[PopulationBean:" + funcname + "] : " + txt);
}

private void debug(String txt) {
    debug(txt, true);
}

private void debug(String funcname, String txt) {
    debug(funcname, txt, true);
}

/**
 * Deletes every child population, meaning every row whose PopParentPopID is this identifier, along
 * with the children's entries, in one transaction. The rows are removed by SQL statements, so the
 * children's pre-delete hooks do not run.
 */
public void removeAllChildPopulations() throws FrontlineException {
	java.sql.Connection con = null;
	java.sql.Statement stmt = null;

        String[] keys = {"PopID", "PopParentPopID"};
        // getPopID throws before any connection is opened when this bean has no identifier.
        String[][] query = { {"PopParentPopID = " + Utils.formatToSQL(context, getPopID())} };

        // The children are listed before the transaction starts.
        Vector vAllChildPops = listSummary(context, keys, query);


	try {
			con = context.getConnection();
        	// Auto-commit is turned off so the entry deletions and the population deletion commit
        	// together.
        	con.setAutoCommit(false);
			// delete  population entries for all child population
            for (int cnt=0 ; cnt<vAllChildPops.size() ; cnt++) {
                Hashtable row = (Hashtable)vAllChildPops.elementAt(cnt);
				// A new statement is created for each child and closed after use; the entries go
				// before their population rows.
				stmt = con.createStatement();
                stmt.execute("DELETE FROM PopulationEntry WHERE PpePopID = " + Utils.formatToSQL(context, (String)row.get("PopID")));
				stmt.close();
 			}
			// A fresh statement deletes all children in one statement, keyed on the parent
			// identifier.
			stmt = con.createStatement();

			// delete all child population
			stmt.execute("DELETE FROM Population WHERE PopParentPopID = " + Utils.formatToSQL(context, getID()));

        	// Commit comes only after every child's entries and all child rows were deleted.
        	con.commit();
		} catch (java.sql.SQLException e) {
			// Any SQLException triggers a rollback; the thrown message says whether the rollback
			// itself succeeded.
			try {
				if (con != null) con.rollback();
				debug("removeAllChildPopulations", " SQL EXCEPTION: ROLLBACK");
				throw new FrontlineException("[PopulationBean:removeAllChildPopulations] SQL Exception: ROLLBACK" + e.getClass().getName() + " : " + e.getMessage());
			} catch (java.sql.SQLException er) {
				debug("removeAllChildPopulations", " UNABLE TO ROLLBACK");
				throw new FrontlineException("[PopulationBean:removeAllChildPopulations] UNABLE TO ROLLBACK\n" + er.getClass().getName() + " : " + er.getMessage());
			}
		} catch (Exception e) {
			debug("removeAllChildPopulations", e.toString());
			throw new FrontlineException("[PopulationBean:removeAllChildPopulations] Exception\n" + e.getClass().getName() + " : " + e.getMessage());
		} finally{
			try { stmt.close(); } catch (Exception e) {}
			try { con.close(); } catch (Exception e) {}
	 	}
}

    /**
     * Try to instantiate the Bean of a foreign field and return the toString().
     * Else, return the reference display value of the field, or the value itself.
     */
    private String superToString(FieldBean field, String currentVal) {
        // Returns a readable label for a foreign-key value. It first builds the linked bean by
        // reflection and uses its toString(). If the field has no linked object, it uses the
        // reference-table display when the field has one. Otherwise, or on any other failure, it
        // returns the raw value.
        DataDictionary  dico = context.getDataDictionary();
		String    res = currentVal;

        try {
			// Try to instantiate the Bean
			String	        fobID = field.getFldFobID();
			// The field's foreign object describes which bean class and package hold the linked
			// record.
			ObjectsBean     fob = new ObjectsBean(fobID, context);
			// Standard objects load from com.miriro.frontline and others from the CustomPackage
			// parameter. For example, ObjSql "Person" on a standard object loads
			// com.miriro.frontline.PersonBean.
			String		 	packageName = fob.isObjStandard()?"com.miriro.frontline":context.getContextParameter("CustomPackage");
			// The class name is built from the package and ObjSql plus "Bean", for example ObjSql
			// "Person" in the standard package gives PersonBean there.
			Class           beanClass = Class.forName(packageName + "."+fob.getObjSql()+"Bean");
			// constructor parameter types, in the order of the parameters
			Class           cargtyp[] = { currentVal.getClass(), context.getClass()};
			// Arguments match the parameter types: the value as a String and the context at its
			// runtime class. getConstructor matches declared parameter types exactly, so a
			// constructor declared with a supertype is not found, and the raw value is returned.
			Object          carg[] = {currentVal, context};
			// Any reflection failure lands in the final catch, which leaves res as the raw value.
			BasicBean 		o = (BasicBean)beanClass.getConstructor(cargtyp).newInstance(carg);

			// The label is whatever toString() of the loaded bean produces.
			res = o.toString();

		}	catch (FieldNotInitializedException e) {
				// No Bean but maybe a reference on a TAB
				try {
		     		// getFldTabID throws when the field has no reference table; its value is
		     		// unused and it only selects the branch.
		     		field.getFldTabID();
	      			// The reference display is looked up by field SQL name and value; a
	      			// FrontlineException here keeps the raw value.
	      			res = (String)dico.getRefDisp(field.getFldSql(), currentVal);

				} catch (FieldNotInitializedException e2) {
	          		// Neither bean nor tab
					res = currentVal;
				} catch(FrontlineException fle){
					// Ignored
				}
	    } catch (Exception e) {
			// Ignored
        }

      	return res ;
    }

    /**
     * Creates one child population for each distinct non-null value of field fldID among this
     * population's entries. The entries are ordered by that value, so equal values arrive
     * together, and each entry's identifiers are copied into the child for its value. Returns the
     * new identifiers in creation order.
     */
    public Vector splitPopulation(String fldID) throws FrontlineException {
		DataDictionary dico = context.getDataDictionary();
		// The field is resolved from the data dictionary before the try, so a lookup failure there
		// propagates as thrown.
		FieldBean field = dico.getFieldByID(fldID);
        Vector          vNewPopID = new Vector();

        try {
			ObjectsBean    o = new ObjectsBean(field.getFldObjID(), context);
			// The path column is the entry's link to the field's object followed by the field; for
			// example radical "Per" and SQL name "PerCity" give "PpePerID:PerCity".
			String foreignFld = new String("Ppe" + o.getObjRadical() + "ID:" + field.getFldSql());
            String[][] query = { {"PpePopID = " + Utils.formatToSQL(context, getPopID())} };
            // Ordering by the split value is what makes the change detection below correct;
            // unordered rows would open several children for the same value.
            String[] orderBy = { foreignFld };

			String fields[] = {"PpeID", "PpePerID", "PpeEntID", "PpeJouID", "PpeSilID", "PpeSupID", foreignFld};
			Vector vRes = PopulationEntryBean.listSummary(context, fields, query, orderBy);
			Iterator itPopEntry = vRes.iterator();

			// Starts empty, so the first non-empty value opens the first child.
			String sPrevVal  = new String("");
			String sCurrVal  = null;
			PopulationBean newPop = null;
			String  sFieldLabel = field.getFldDisplay();
			Object  oCurrObj = null;

			while (itPopEntry.hasNext()) {
			    Hashtable htPopEntry = (Hashtable)itPopEntry.next();
   			    oCurrObj = htPopEntry.get(foreignFld);
			    sCurrVal = (String)oCurrObj;

			    // Entries without a value for the field are left out of every child.
			    if(oCurrObj==null)
   			        continue;   // entries without value are skipped

				// A new value closes the previous child: its flag is cleared, "split_on" is
				// recorded in externalData, and it is saved. Then the next child opens, in
				// progress, with the parent link and split field set.
				if (!sPrevVal.equals(sCurrVal)) {
					if (newPop != null) {
						newPop.setPopInProgress(false);
						newPop.externalData.put("split_on", sPrevVal);
						newPop.save();
					}
					// The readable label comes from superToString and falls back to the raw value.
					String  sCurrValLabel = superToString(field, sCurrVal );
					newPop = new PopulationBean(context);
					newPop.setPopParentPopID(getPopID());
					newPop.setPopSplitFieldID(fldID);
					// Example: parent "Clients", field label "City" and value label "Lyon" give
					// "Clients__City:Lyon".
					newPop.setPopName(getPopName() + "__" + sFieldLabel + ":" + sCurrValLabel);
					newPop.setPopInProgress(true);
					// The status is the reference identifier for code INPROGRESS of PopStatus.
					newPop.setPopStatus(dico.getRefIdByCode("PopStatus","INPROGRESS"));
					newPop.save();
					vNewPopID.add(newPop.getPopID());
                	sPrevVal = sCurrVal;
				}
                // Only the five entity identifiers are copied; PpeFob columns and the removal flag
                // of the source entry are not carried over.
                PopulationEntryBean newPopEntry = new PopulationEntryBean(getContext());
				newPopEntry.setPpePopID(newPop.getPopID());
                if (htPopEntry.get("PpeEntID") != null)
                    newPopEntry.setPpeEntID((String)htPopEntry.get("PpeEntID"));
				if (htPopEntry.get("PpePerID") != null)
                    newPopEntry.setPpePerID((String)htPopEntry.get("PpePerID"));
				if (htPopEntry.get("PpeSilID") != null)
                    newPopEntry.setPpeSilID((String)htPopEntry.get("PpeSilID"));
				if (htPopEntry.get("PpeJouID") != null)
                    newPopEntry.setPpeJouID((String)htPopEntry.get("PpeJouID"));
				if (htPopEntry.get("PpeSupID") != null)
                    newPopEntry.setPpeSupID((String)htPopEntry.get("PpeSupID"));
				// Each copied entry is flagged as added.
				newPopEntry.setPpeAdded(true);
				newPopEntry.save();
			}
			// The last child is closed after the loop, since no later value change triggers it;
			// "split_on" takes the value of the final entry read.
			if (newPop != null) {
				newPop.setPopInProgress(false);
				newPop.externalData.put("split_on", oCurrObj);
				newPop.save();
			}
        } catch (Exception e) {
            debug("SplitPopulation", "FATAL EXCEPTION : " + e.getClass() + " : " + e.getMessage());
			throw new FrontlineException("PopulationBean:SplitPopulation: FATAL EXCEPTION:" + e.getMessage());
		}

		// Empty when no entry had a value for the field.
		return vNewPopID;
    }

/**
 * Creates a new top-level population from the distinct identifier tuples found across the entries
 * of all children of this population, and returns its identifier. The new population is saved in
 * progress first, so it has an identifier for its entries, then filled row by row and saved with
 * the flag cleared.
 */
public String unionChildPopulation(String newPopName) throws FrontlineException {
    // The join limits entries to populations whose parent is this one; DISTINCT keeps one entry
    // per identical five-identifier tuple.
    String sAllEntriesQry = "Select distinct PpePerID, PpeEntID, PpeSilID, PpeJouID, PpeSupID from PopulationEntry, Population where PpePopID = PopID and PopParentPopID = " + Utils.formatToSQL(context, getPopID());

    java.sql.Connection con = null;
    java.sql.Statement  stmt = null;
	java.sql.ResultSet  rs = null;

	PopulationBean newPop = null;
	PopulationEntryBean newPopEntry = null;

    try {
	    con = context.getConnection();
        stmt = con.createStatement();
		rs = stmt.executeQuery(sAllEntriesQry);
		// The new population has no parent link and only the given name.
		newPop = new PopulationBean(context);
		newPop.setPopName(newPopName);
		newPop.setPopInProgress(true);
		newPop.save();
		// The do-while over a first successful next() visits the same rows as a plain while loop.
		if(rs.next()){
			do {
                newPopEntry = new PopulationEntryBean(getContext());
				newPopEntry.setPpePopID(newPop.getPopID());

                if (rs.getString("PpeEntID") != null)
                    newPopEntry.setPpeEntID(rs.getString("PpeEntID"));
                if (rs.getString("PpePerID") != null)
                    newPopEntry.setPpePerID(rs.getString("PpePerID"));
                if (rs.getString("PpeSilID") != null)
                    newPopEntry.setPpeSilID(rs.getString("PpeSilID"));
                if (rs.getString("PpeJouID") != null)
                    newPopEntry.setPpeJouID(rs.getString("PpeJouID"));
                if (rs.getString("PpeSupID") != null)
                    newPopEntry.setPpeSupID(rs.getString("PpeSupID"));
				newPopEntry.setPpeAdded(true);
				newPopEntry.save();
            } while (rs.next());
		}
		// Cleared and saved only after every entry was saved; the pre-save hook recounts at this
		// point.
		newPop.setPopInProgress(false);
		newPop.save();

    } catch (java.sql.SQLException ex) {
        debug("UnionChildPopulation", "SQL Exception : " +ex.getClass().getName() + " : " + ex.getMessage());
        throw new FrontlineException("[PopulationBean.UnionChildPopulation()] " + ex.getClass().getName() + " : " + ex.getMessage());
    } catch (Exception e) {
        debug("UnionChildPopulation", "Exception : " +e.getClass().getName() + " : " + e.getMessage());
        throw new FrontlineException("[PopulationBean.UnionChildPopulation()] " + e.getClass().getName() + " : " + e.getMessage());
    } finally {
        try { stmt.close(); } catch (Exception ex) {}
        try { con.close(); } catch (Exception ex) {}
    }

	// The identifier of the population just created.
	return newPop.getPopID();
}

/**
* Request Population identifier
*/
public void setPopReqID(String newPopReqID) {
	if (newPopReqID == null || "".equals(newPopReqID.trim()))
		popReqID = null;
	else
		popReqID = newPopReqID.trim();
}
/**
* Request Population identifier
*/
public String getPopReqID() throws FieldNotInitializedException {
	if (popReqID == null || "".equals(popReqID)) {
		popReqID = null;
		throw new FieldNotInitializedException("PopReqID");
	} else {
		return popReqID;
	}
}
/**
* Creator identifier (automatically set)
*/
public void setPopCreID(String newPopCreID) {
	if (newPopCreID == null || "".equals(newPopCreID.trim()))
		popCreID = null;
	else
		popCreID = newPopCreID.trim();
}
/**
* Creator identifier (automatically set)
*/
public String getPopCreID() throws FieldNotInitializedException {
	if (popCreID == null || "".equals(popCreID)) {
		popCreID = null;
		throw new FieldNotInitializedException("PopCreID");
	} else {
		return popCreID;
	}
}
    /**
     * Generic form of setPopCreID with the same trim and blank-to-null rule.
     */
    protected void setCreID(String newPopCreID) {
        if (newPopCreID == null || "".equals(newPopCreID.trim()))
            popCreID = null;
        else
            popCreID = newPopCreID.trim();
    }

    public String getCreID() throws FieldNotInitializedException {
        if (popCreID == null || "".equals(popCreID)) {
            popCreID = null;
            throw new FieldNotInitializedException("PopCreID");
        } else {
            return popCreID;
        }
    }
/**
* Latest modifier identifier (automatically set)
*/
public void setPopModID(String newPopModID) {
	if (newPopModID == null || "".equals(newPopModID.trim()))
		popModID = null;
	else
		popModID = newPopModID.trim();
}
/**
* Latest modifier identifier (automatically set)
*/
public String getPopModID() throws FieldNotInitializedException {
	if (popModID == null || "".equals(popModID)) {
		popModID = null;
		throw new FieldNotInitializedException("PopModID");
	} else {
		return popModID;
	}
}
    protected void setModID(String newPopModID) {
        if (newPopModID == null || "".equals(newPopModID.trim()))
            popModID = null;
        else
            popModID = newPopModID.trim();
    }

    public String getModID() throws FieldNotInitializedException {
        if (popModID == null || "".equals(popModID)) {
            popModID = null;
            throw new FieldNotInitializedException("PopModID");
        } else {
            return popModID;
        }
    }
/**
* Creation date (automatically set)
*/
public void setPopCrDt(Date newPopCrDt) {
	// Null is accepted and stored as is; the getter then throws FieldNotInitializedException.
	popCrDt = newPopCrDt;
}
/**
* Creation date (automatically set)
*/
public Date getPopCrDt() throws FieldNotInitializedException {
	// Null is the unset marker for dates.
	if (popCrDt == null)
		throw new FieldNotInitializedException("PopCrDt");
	return popCrDt;
}

    protected void setCrDt(Date newPopCrDt) {
        popCrDt = newPopCrDt;
    }

    public Date getCrDt() throws FieldNotInitializedException {
        if (popCrDt == null)
            throw new FieldNotInitializedException("PopCrDt");
        return popCrDt;
    }

/**
* Latest update date (automatically set)
*/
public void setPopUpd(Date newPopUpd) {
	popUpd = newPopUpd;
}
/**
* Latest update date (automatically set)
*/
public Date getPopUpd() throws FieldNotInitializedException {
	if (popUpd == null)
		throw new FieldNotInitializedException("PopUpd");
	return popUpd;
}

    protected void setUpd(Date newPopUpd) {
        popUpd = newPopUpd;
    }

    public Date getUpd() throws FieldNotInitializedException {
        if (popUpd == null)
            throw new FieldNotInitializedException("PopUpd");
        return popUpd;
    }

/**
* Built until mbm
*/
public void setPopMbm(int newPopMbm) {
	popMbm = newPopMbm;
}
/**
* Built until mbm
*/
public int getPopMbm() throws FieldNotInitializedException {
	if (popMbm == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopMbm");
	return popMbm;
}

    protected void setMbm(int newPopMbm) {
        popMbm = newPopMbm;
    }

    public int getMbm() throws FieldNotInitializedException {
        if (popMbm == Integer.MIN_VALUE)
            throw new FieldNotInitializedException("PopMbm");
        return popMbm;
    }

/**
* Built since mbs
*/
public void setPopMbs(int newPopMbs) {
	popMbs = newPopMbs;
}
/**
* Built since mbs
*/
public int getPopMbs() throws FieldNotInitializedException {
	if (popMbs == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopMbs");
	return popMbs;
}

    protected void setMbs(int newPopMbs) {
        popMbs = newPopMbs;
    }

    public int getMbs() throws FieldNotInitializedException {
        if (popMbs == Integer.MIN_VALUE)
            throw new FieldNotInitializedException("PopMbs");
        return popMbs;
    }

public void setPopParentPopID(String newPopParentPopID) {
	if (newPopParentPopID == null || "".equals(newPopParentPopID.trim()))
		popParentPopID = null;
	else
		popParentPopID = newPopParentPopID.trim();
}
public String getPopParentPopID() throws FieldNotInitializedException {
	if (popParentPopID == null || "".equals(popParentPopID)) {
		popParentPopID = null;
		throw new FieldNotInitializedException("PopParentPopID");
	} else {
		return popParentPopID;
	}
}

public void setPopSplitFieldID(String newPopSplitFieldID) {
	if (newPopSplitFieldID == null || "".equals(newPopSplitFieldID.trim()))
		popSplitFieldID = null;
	else
		popSplitFieldID = newPopSplitFieldID.trim();
}
public String getPopSplitFieldID() throws FieldNotInitializedException {
	if (popSplitFieldID == null || "".equals(popSplitFieldID)) {
		popSplitFieldID = null;
		throw new FieldNotInitializedException("PopSplitFieldID");
	} else {
		return popSplitFieldID;
	}
}

public void setPopStatus(String newPopStatus) {
	if (newPopStatus == null || "".equals(newPopStatus.trim()))
		popStatus = null;
	else
		popStatus = newPopStatus.trim();
}
public String getPopStatus() throws FieldNotInitializedException {
	if (popStatus == null || "".equals(popStatus)) {
		popStatus = null;
		throw new FieldNotInitializedException("PopStatus");
	} else {
		return popStatus;
	}
}

public void setPopObj1(String newPopObj1) {
	if (newPopObj1 == null || "".equals(newPopObj1.trim()))
		popObj1 = null;
	else
		popObj1 = newPopObj1.trim();
}
public String getPopObj1() throws FieldNotInitializedException {
	if (popObj1 == null || "".equals(popObj1)) {
		popObj1 = null;
		throw new FieldNotInitializedException("PopObj1");
	} else {
		return popObj1;
	}
}

public void setPopObj2(String newPopObj2) {
	if (newPopObj2 == null || "".equals(newPopObj2.trim()))
		popObj2 = null;
	else
		popObj2 = newPopObj2.trim();
}

/**
 * Same blank-to-null rule as the other string setters; generatePopDisplay returns a string that
 * can be stored here.
 */
public void setPopDisplay(String newPopDisplay) {
	if (newPopDisplay == null || "".equals(newPopDisplay.trim()))
		popDisplay = null;
	else
		popDisplay = newPopDisplay.trim();
}

public String getPopObj2() throws FieldNotInitializedException {
	if (popObj2 == null || "".equals(popObj2)) {
		popObj2 = null;
		throw new FieldNotInitializedException("PopObj2");
	} else {
		return popObj2;
	}
}

public void setPopObj3(String newPopObj3) {
	if (newPopObj3 == null || "".equals(newPopObj3.trim()))
		popObj3 = null;
	else
		popObj3 = newPopObj3.trim();
}
public String getPopObj3() throws FieldNotInitializedException {
	if (popObj3 == null || "".equals(popObj3)) {
		popObj3 = null;
		throw new FieldNotInitializedException("PopObj3");
	} else {
		return popObj3;
	}
}

public void setPopObj4(String newPopObj4) {
	if (newPopObj4 == null || "".equals(newPopObj4.trim()))
		popObj4 = null;
	else
		popObj4 = newPopObj4.trim();
}
public String getPopObj4() throws FieldNotInitializedException {
	if (popObj4 == null || "".equals(popObj4)) {
		popObj4 = null;
		throw new FieldNotInitializedException("PopObj4");
	} else {
		return popObj4;
	}
}
	/**
	 * Same rule as the other PopObj getters: an empty value becomes null and throws, which
	 * generatePopDisplay relies on to skip unset objects.
	 */
	public String getPopObj5() throws FieldNotInitializedException {
		if (popObj5==null || "".equals(popObj5)) { popObj5=null; throw new FieldNotInitializedException("PopObj5"); }
		else return popObj5;
	}

public void setPopAutoDel(boolean newPopAutoDel) {
	popAutoDel = newPopAutoDel;
}
/**
 * Never throws; a boolean has no unset marker.
 */
public boolean isPopAutoDel() throws FieldNotInitializedException {
	return popAutoDel;
}

public void setPopObj5(String newPopObj5) {
	if (newPopObj5 == null || "".equals(newPopObj5.trim()))
		popObj5 = null;
	else
		popObj5 = newPopObj5.trim();
}

    /**
     * Compute the total of persons/entities/fobs/journalist/support rows in the database for this
     * population and store them in the count fields.
     * @return false if nothing has changed
     */
    public boolean updateCountField() throws FrontlineException{
		// Count the entries of this population
		boolean fAreTotalTheSame = true;
		// Without an identifier nothing is counted and false is returned, so a bean that has never
		// been saved keeps its counters.
		if(popID!=null){
            try {
                Vector vectTotal = null;
                // Labels for the eleven selected counts, in the order of the COUNT expressions
                // below.
                String[] fields = { "Tot", "Per", "Ent", "Sil", "Jou", "Sup", "Fob1", "Fob2", "Fob3", "Fob4", "Fob5"};
                StringBuffer queryBuf = new StringBuffer();
                // Distinct counts: Tot counts entries, the others count distinct non-NULL
                // identifiers per column, since COUNT ignores NULL.
                queryBuf.append("SELECT COUNT (DISTINCT PpeID), ");
                queryBuf.append("COUNT (DISTINCT PpePerID), ");
                queryBuf.append("COUNT (DISTINCT PpeEntID), ");
                queryBuf.append("COUNT (DISTINCT PpeSilID), ");
                queryBuf.append("COUNT (DISTINCT PpeJouID), ");
                queryBuf.append("COUNT (DISTINCT PpeSupID), ");
                queryBuf.append("COUNT (DISTINCT PpeFob1), ");
                queryBuf.append("COUNT (DISTINCT PpeFob2), ");
                queryBuf.append("COUNT (DISTINCT PpeFob3), ");
                queryBuf.append("COUNT (DISTINCT PpeFob4), ");
                queryBuf.append("COUNT (DISTINCT PpeFob5) ");
                queryBuf.append("FROM PopulationEntry ");
                // Only rows with PpeRemoved = 0 are counted; SQL "=" excludes rows whose
                // PpeRemoved is NULL.
                queryBuf.append("WHERE PpeRemoved = 0 AND PpePopID = ");
                queryBuf.append(Utils.formatToSQL(context, popID));

                vectTotal = BasicBean.listSQL(getContext(), fields, queryBuf.toString());
                // Each counter is overwritten, with a NULL count read as 0, and fAreTotalTheSame
                // stays true only while each new value equals the old one.
                if (vectTotal != null && vectTotal.size()>0) {
                    Hashtable row = (Hashtable)vectTotal.firstElement();
                    int     prevValue;
                    Object  tmpIntValue;

                    prevValue = popTotNbr;
                    tmpIntValue = row.get("Tot");
                    // Example: a new bean has popTotNbr Integer.MIN_VALUE, so counting 0 entries
                    // still differs and the method returns true.
                    popTotNbr = tmpIntValue==null ? 0: ((Number)tmpIntValue).intValue();
                    // The && keeps the flag false once any of the eleven counters changed.
                    fAreTotalTheSame = fAreTotalTheSame &&  prevValue==popTotNbr;

                    prevValue = popPerNbr;
                    tmpIntValue = row.get("Per");
                    popPerNbr = tmpIntValue==null ? 0: ((Number)tmpIntValue).intValue();
                    fAreTotalTheSame = fAreTotalTheSame && prevValue==popPerNbr;

                    prevValue = popEntNbr;
                    tmpIntValue = row.get("Ent");
                    popEntNbr = tmpIntValue==null ? 0: ((Number)tmpIntValue).intValue();
                    fAreTotalTheSame = fAreTotalTheSame && prevValue==popEntNbr;

                    prevValue = popSilNbr;
                    tmpIntValue = row.get("Sil");
                    popSilNbr = tmpIntValue==null ? 0: ((Number)tmpIntValue).intValue();
                    fAreTotalTheSame = fAreTotalTheSame && prevValue==popSilNbr;

                    prevValue = popJouNbr;
                    tmpIntValue = row.get("Jou");
                    popJouNbr = tmpIntValue==null ? 0: ((Number)tmpIntValue).intValue();
                    fAreTotalTheSame = fAreTotalTheSame && prevValue==popJouNbr;

                    prevValue = popSupNbr;
                    tmpIntValue = row.get("Sup");
                    popSupNbr = tmpIntValue==null ? 0: ((Number)tmpIntValue).intValue();
                    fAreTotalTheSame = fAreTotalTheSame && prevValue==popSupNbr;

                    prevValue = popFob1Nbr;
                    tmpIntValue = row.get("Fob1");
                    popFob1Nbr = tmpIntValue==null ? 0: ((Number)tmpIntValue).intValue();
                    fAreTotalTheSame = fAreTotalTheSame && prevValue==popFob1Nbr;

                    prevValue = popFob2Nbr;
                    tmpIntValue = row.get("Fob2");
                    popFob2Nbr = tmpIntValue==null ? 0: ((Number)tmpIntValue).intValue();
                    fAreTotalTheSame = fAreTotalTheSame && prevValue==popFob2Nbr;

                    prevValue = popFob3Nbr;
                    tmpIntValue = row.get("Fob3");
                    popFob3Nbr = tmpIntValue==null ? 0: ((Number)tmpIntValue).intValue();
                    fAreTotalTheSame = fAreTotalTheSame && prevValue==popFob3Nbr;

                    prevValue = popFob4Nbr;
                    tmpIntValue = row.get("Fob4");
                    popFob4Nbr = tmpIntValue==null ? 0: ((Number)tmpIntValue).intValue();
                    fAreTotalTheSame = fAreTotalTheSame && prevValue==popFob4Nbr;

                    prevValue = popFob5Nbr;
                    tmpIntValue = row.get("Fob5");
                    popFob5Nbr = tmpIntValue==null ? 0: ((Number)tmpIntValue).intValue();
                    fAreTotalTheSame = fAreTotalTheSame && prevValue==popFob5Nbr;
                }

                // The added, removed and non-nominative counts are refreshed below but do not
                // affect the returned flag.
                String[] total = {"total"};
                // Added rows are counted whether or not they were later removed.
                vectTotal = BasicBean.listSQL(getContext(), total, "SELECT COUNT (PpeID) FROM PopulationEntry WHERE PpePopID = " + Utils.formatToSQL(context, popID) + " AND PpeAdded = 1");
                if (vectTotal != null && vectTotal.size()>0)
                    popAddNbr = ((Number)((Hashtable)vectTotal.firstElement()).get("total")).intValue();

                // Counts soft-deleted rows only.
                vectTotal = BasicBean.listSQL(getContext(), total, "SELECT COUNT (PpeID) FROM PopulationEntry WHERE PpePopID = " + Utils.formatToSQL(context, popID) + " AND PpeRemoved = 1");
                if (vectTotal != null && vectTotal.size()>0)
                    popRmvNbr = ((Number)((Hashtable)vectTotal.firstElement()).get("total")).intValue();

                // Active entries with no person, silhouette or journalist identifier; entries with
                // only an enterprise, support or object value count here.
                vectTotal = BasicBean.listSQL(getContext(), total, "SELECT COUNT (PpeID) FROM PopulationEntry WHERE PpeRemoved = 0 AND PpePopID = " + Utils.formatToSQL(context, popID) + " AND PpePerID IS NULL AND PpeSilID IS NULL AND PpeJouID IS NULL");
                if (vectTotal != null && vectTotal.size()>0) {
                    popNonNbr = ((Number)((Hashtable)vectTotal.firstElement()).get("total")).intValue();
                }
            } catch (Exception ex) {
                throw new FrontlineException("[PopulationBean.updateCountField()] unable to set total fields (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
            }
        }

		// True when at least one of the eleven distinct counts changed.
		return ! fAreTotalTheSame;
	}

/**
 * An empty display is normalized to null and reported as unset.
 */
public String getPopDisplay() throws FieldNotInitializedException {
	if (popDisplay == null || "".equals(popDisplay)) {
		popDisplay = null;
		throw new FieldNotInitializedException("PopDisplay");
	} else {
		return popDisplay;
	}
}

public void setPopSe2ID(String newPopSe2ID) {
	if (newPopSe2ID == null || "".equals(newPopSe2ID.trim()))
		popSe2ID = null;
	else
		popSe2ID = newPopSe2ID.trim();
}
public String getPopSe2ID() throws FieldNotInitializedException {
	if (popSe2ID == null || "".equals(popSe2ID)) {
		popSe2ID = null;
		throw new FieldNotInitializedException("PopSe2ID");
	} else {
		return popSe2ID;
	}
}

public void setPopFob1Nbr(int newPopFob1Nbr) {
	popFob1Nbr = newPopFob1Nbr;
}
public int getPopFob1Nbr() throws FieldNotInitializedException {
	if (popFob1Nbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopFob1Nbr");
	return popFob1Nbr;
}

public void setPopFob2Nbr(int newPopFob2Nbr) {
	popFob2Nbr = newPopFob2Nbr;
}
public int getPopFob2Nbr() throws FieldNotInitializedException {
	if (popFob2Nbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopFob2Nbr");
	return popFob2Nbr;
}
public void setPopFob3Nbr(int newPopFob3Nbr) {
	popFob3Nbr = newPopFob3Nbr;
}
public int getPopFob3Nbr() throws FieldNotInitializedException {
	if (popFob3Nbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopFob3Nbr");
	return popFob3Nbr;
}
public void setPopFob4Nbr(int newPopFob4Nbr) {
	popFob4Nbr = newPopFob4Nbr;
}
public int getPopFob4Nbr() throws FieldNotInitializedException {
	if (popFob4Nbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopFob4Nbr");
	return popFob4Nbr;
}

public void setPopFob5Nbr(int newPopFob5Nbr) {
	popFob5Nbr = newPopFob5Nbr;
}
public int getPopFob5Nbr() throws FieldNotInitializedException {
	if (popFob5Nbr == Integer.MIN_VALUE)
		throw new FieldNotInitializedException("PopFob5Nbr");
	return popFob5Nbr;
}
public void setPopIsPer(boolean newPopIsPer) {
	popIsPer = newPopIsPer;
}
public boolean isPopIsPer() throws FieldNotInitializedException {
	return popIsPer;
}
public void setPopIsEnt(boolean newPopIsEnt) {
	popIsEnt = newPopIsEnt;
}
public boolean isPopIsEnt() throws FieldNotInitializedException {
	return popIsEnt;
}
public void setPopIsSil(boolean newPopIsSil) {
	popIsSil = newPopIsSil;
}
public boolean isPopIsSil() throws FieldNotInitializedException {
	return popIsSil;
}
public void setPopIsJou(boolean newPopIsJou) {
	popIsJou = newPopIsJou;
}
public boolean isPopIsJou() throws FieldNotInitializedException {
	return popIsJou;
}
public void setPopIsSup(boolean newPopIsSup) {
	popIsSup = newPopIsSup;
}
public boolean isPopIsSup() throws FieldNotInitializedException {
	return popIsSup;
}

public void setPopEvtID(String newPopEvtID) {
	if (newPopEvtID == null || "".equals(newPopEvtID.trim()))
		popEvtID = null;
	else
		popEvtID = newPopEvtID.trim();
}
public String getPopEvtID() throws FieldNotInitializedException {
	if (popEvtID == null || "".equals(popEvtID)) {
		popEvtID = null;
		throw new FieldNotInitializedException("PopEvtID");
	} else {
		return popEvtID;
	}
}

public void setPopGenType(String newPopGenType) {
	if (newPopGenType == null || "".equals(newPopGenType.trim()))
		popGenType = null;
	else
		popGenType = newPopGenType.trim();
}
public String getPopGenType() throws FieldNotInitializedException {
	if (popGenType == null || "".equals(popGenType)) {
		popGenType = null;
		throw new FieldNotInitializedException("PopGenType");
	} else {
		return popGenType;
	}
}

public void setPopEmlID(String newPopEmlID) {
	if (newPopEmlID == null || "".equals(newPopEmlID.trim()))
		popEmlID = null;
	else
		popEmlID = newPopEmlID.trim();
}
public String getPopEmlID() throws FieldNotInitializedException {
	if (popEmlID == null || "".equals(popEmlID)) {
		popEmlID = null;
		throw new FieldNotInitializedException("PopEmlID");
	} else {
		return popEmlID;
	}
}

public void setPopIsTemp(boolean newPopIsTemp) {
	popIsTemp = newPopIsTemp;
}
public boolean isPopIsTemp() throws FieldNotInitializedException {
	return popIsTemp;
}

public void setPopLstID(String newPopLstID) {
	if (newPopLstID == null || "".equals(newPopLstID.trim()))
		popLstID = null;
	else
		popLstID = newPopLstID.trim();
}
public String getPopLstID() throws FieldNotInitializedException {
	if (popLstID == null || "".equals(popLstID)) {
		popLstID = null;
		throw new FieldNotInitializedException("PopLstID");
	} else {
		return popLstID;
	}
}

public void setPopMassEmailingID(String newPopMassEmailingID) {
	if (newPopMassEmailingID == null || "".equals(newPopMassEmailingID.trim()))
		popMassEmailingID = null;
	else
		popMassEmailingID = newPopMassEmailingID.trim();
}
public String getPopMassEmailingID() throws FieldNotInitializedException {
	if (popMassEmailingID == null || "".equals(popMassEmailingID)) {
		popMassEmailingID = null;
		throw new FieldNotInitializedException("PopMassEmailingID");
	} else {
		return popMassEmailingID;
	}
}

public void setPopBuildDate(Date newPopBuildDate) {
	popBuildDate = newPopBuildDate;
}
public Date getPopBuildDate() throws FieldNotInitializedException {
	if (popBuildDate == null)
		throw new FieldNotInitializedException("PopBuildDate");
	return popBuildDate;
}

/**
 * Copies only the non-empty entries into a new Vector, so later changes to the caller's Vector do
 * not affect this bean. Elements must be Strings because of the cast. An empty result is stored as
 * null.
 */
public void setPopPartitionID(Vector newPopPartitionID) {
	if (newPopPartitionID == null) {
		popPartitionID = null;
	} else {
		Vector values   = new Vector();
		for (int i=0 ; i<newPopPartitionID.size() ; i++) {
			String strValue = (String)newPopPartitionID.elementAt(i);

			// Both null and "" are dropped, so [a, "", null] keeps only a.
			if (strValue != null && ! "".equals(strValue))
				values.addElement(newPopPartitionID.elementAt(i));
		}
		if (values.size() > 0) {
			popPartitionID = values;
		} else {
			popPartitionID = null;
         }
      }
   }
/**
 * An empty Vector is normalized to null and reported as unset.
 */
public Vector getPopPartitionID() throws FieldNotInitializedException {
	if (popPartitionID == null || popPartitionID.size() == 0) {
		popPartitionID = null;
		throw new FieldNotInitializedException("PopPartitionID");
	} else {
		return popPartitionID;
	}
}

}
