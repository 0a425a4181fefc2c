/*
 * Holds one row of the FormQuestion table as bean fields and moves those values between a JDBC
 * ResultSet, an HTTP request and SQL text. Rows come in through populateStandardsFromRS or through
 * the inherited populateFromID and populateFromRS that the constructors call. Form input comes in
 * through populateStandardsFromRequest, and saveStandards turns the fields into parallel
 * column-name and column-value lists. Every path uses one convention for an empty value: null for
 * strings and dates, Integer.MIN_VALUE for ints, false for booleans. The static list and
 * listSummary overloads fill in defaults and forward with the table name fixed to FormQuestion.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * <b>Title</b> : FormQuestionBean
 * </p>
 *
 * This class has isn't aware of the hierarchic structure of GeForm forms and
 * questions. It just models the FormQuestion table.
 */
public class FormQuestionBean extends BasicBean  implements FrontlineLoadable {

	/**
	 * One logger is shared by all instances. In this class only the two ResultSet constructors
	 * write to it, and they log the SQLException before rethrowing it as a FrontlineException.
	 */
	private static final Log logger = LogFactory.getLog(FormQuestionBean.class);

	/**
	 * Private variables mapping fields of table 'FormQuestion'.
	 */
	private String fqtID = null;
	/**
	 * Integer.MIN_VALUE marks an int column as unset. A blank request value and an SQL NULL both
	 * become it, saveStandards writes it as null, and the getter throws
	 * FieldNotInitializedException on it. Every int field here follows this rule, so a real value
	 * of Integer.MIN_VALUE cannot be kept: it reads back as unset and saves as null.
	 */
	private int fqtSeqNum = Integer.MIN_VALUE;
	/**
	 * For string fields, null means unset. The setters and the request parser store a blank value
	 * as null. A getter that finds an empty string resets it to null before throwing, so code
	 * should not rely on an empty string staying in these fields.
	 */
	private String fqtCategory = null;
	private String fqtLabel = null;
	private String fqtType = null;
	private String fqtInputChk = null;
	private String fqtRefTable = null;
	private String fqtDispType = null;
	/**
	 * This field goes through the same numeric parsing as fqtSeqNum when it comes from the
	 * request, so input that Utils.formatNumberFromWeb cannot parse makes
	 * populateStandardsFromRequest throw. It is saved through String.valueOf, not through
	 * Utils.formatToSQL.
	 */
	private int fqtAssociatedText = Integer.MIN_VALUE;
	private String fqtInputCheckAT = null;
	private int fqtColumnsNb = Integer.MIN_VALUE;
	private int fqtInputSize = Integer.MIN_VALUE;
	private int fqtHasOther = Integer.MIN_VALUE;
	private String fqtStoreInObjID = null;
	private String fqtStoreInFldID = null;
	/**
	 * The fifteen answer slots, FqtLstAnswer0 through FqtLstAnswer14, are handled the same way in
	 * request parsing, row loading, saving and the accessors. Adding or renaming a slot means
	 * changing all four places with the same column name, or the slot will load but not save, or
	 * the reverse.
	 */
	private String fqtLstAnswer0 = null;
	private String fqtLstAnswer1 = null;
	private String fqtLstAnswer2 = null;
	private String fqtLstAnswer3 = null;
	private String fqtLstAnswer4 = null;
	private String fqtLstAnswer5 = null;
	private String fqtLstAnswer6 = null;
	private String fqtLstAnswer7 = null;
	private String fqtLstAnswer8 = null;
	private String fqtLstAnswer9 = null;
	private String fqtLstAnswer10 = null;
	private String fqtLstAnswer11 = null;
	private String fqtLstAnswer12 = null;
	private String fqtLstAnswer13 = null;
	private String fqtLstAnswer14 = null;
	/**
	 * These two fields are loaded from the row and exposed through getters, but they are neither
	 * read from the request nor added by saveStandards. Besides the public setters, the protected
	 * setCreID and setModID write the same fields.
	 */
	private String fqtCreID = null;
	private String fqtModID = null;
	/**
	 * These are filled from getTimestamp when a row is loaded, and null means unset. Like the two
	 * ID fields above, they are not taken from the request and not written by saveStandards.
	 */
	private Date fqtCrDt = null;
	private Date fqtUpd = null;
	/**
	 * Unlike the creation and modification fields, these two are written by saveStandards.
	 * populateStandardsFromRequest never reads them, so only a loaded row or a setter gives them a
	 * value.
	 */
	private int fqtMbm = Integer.MIN_VALUE;
	private int fqtMbs = Integer.MIN_VALUE;
	private String fqtHelpText = null;
	/**
	 * The four boolean fields have no unset state. They start false, an SQL NULL loads as false
	 * through getBoolean, a blank request value gives false, and saveStandards always writes 1 or
	 * 0 for them, never null.
	 */
	private boolean fqtToBeValidated = false;
	private boolean fqtRequired = false;
	private boolean fqtMultivalued = false;
	/**
	 * This holds a single trimmed string. The multivalue separator read in
	 * populateStandardsFromRequest is not applied to it, so any splitting into separate values is
	 * left to the code that reads it.
	 */
	private String fqtPossibleValues = null;
	private boolean fqtIsIdentificationField = false;

	/** void constructor */
	public FormQuestionBean() throws FrontlineException {
		// Every constructor sets the inherited SQL_TABLE_NAME to this same literal first. The
		// no-argument form sets nothing else, so context and session keep whatever state the
		// superclass gives them until they are assigned elsewhere.
		SQL_TABLE_NAME = "FormQuestion";
	}
	/** void constructor with FlContext transmitted from servlet */
	public FormQuestionBean(FlContext flContext) throws FrontlineException {
		SQL_TABLE_NAME = "FormQuestion";
		// Only the context is stored here, and session is not assigned.
		// populateStandardsFromRequest passes this.session to Utils.formatNumberFromWeb when it
		// parses numbers, while its other calls use context.
		context = flContext;
	}
	/** void constructor with session transmitted from servlet */
	public FormQuestionBean(HttpSession session) throws FrontlineException {
	    SQL_TABLE_NAME = "FormQuestion";
	    // this.session is assigned before initializeContext is called with it. The number parsing
	    // in populateStandardsFromRequest reads this.session directly, so both must be set for
	    // that method to have its inputs.
	    this.session = session;
	    initializeContext(session);
	}

	/**
	 * Constructor that populates the bean with the parameter's values.
	 *
	 * @param id is the value of the key field of the bean to be populated.
	 * @param flContext transmitted from the servlet
	 *
	 * @exception FrontlineException
	 */
	public FormQuestionBean(String id, FlContext flContext) throws
		FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "FormQuestion";
		context = flContext;
		try {
			// populateFromID is inherited and receives the id unchanged. Only a FrontlineException
			// is caught below; anything else it throws leaves the constructor as it is.
			populateFromID(id);
		} catch (FrontlineException ex) {
			// The replacement exception is built from a string alone: the failing id plus the
			// original message text. The caller can see which id failed, but it does not get the
			// original exception object.
			throw new FrontlineException(
							   "[FormQuestionBean.populateFromRS()] unable to initialize bean with id = " +
							   id + " (" + ex.getMessage() + ")");
		}
	}
	 /**
	   * Constructor that populates the bean with the parameter's values.
	   *
	   * @param id is the value of the key field of the bean to be populated.
	   * @param session transmitted from the servlet
	   *
	   * @exception FrontlineException
	   */
	public FormQuestionBean(String id, HttpSession session) throws
		FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "FormQuestion";
		this.session = session;
	    // The order is the same as in the session-only constructor. The session is stored and
	    // passed to initializeContext before populateFromID runs, so the lookup runs with both in
	    // place. Failures are wrapped the same way as in the FlContext variant.
	    initializeContext(session);
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
							   "[FormQuestionBean.populateFromRS()] unable to initialize bean with id = " +
							   id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Constructor that populates the bean with the parameter's values.
	 *
	 * @param rs is a ResultSet used to populate the bean.
	 * @param flContext is the user's worksession.
	 *
	 * @exception FrontlineException
	 */
	public FormQuestionBean(ResultSet rs, FlContext flContext) throws
		FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "FormQuestion";
		// The context is assigned before populateFromRS reads the row. Helpers used elsewhere in
		// this class, such as Utils.formatToSQL and Utils.translateParam, take this context as
		// their first argument.
		context = flContext;
		try {
			populateFromRS(rs);
		} catch (SQLException ex) {
			// The SQLException is logged and rethrown as a FrontlineException, so the caller never
			// gets a partly filled bean. A FrontlineException from populateFromRS is not caught and
			// propagates.
			logger.error("Error populating from ResultSet FormQuestion ctor", ex);
			throw new FrontlineException(
							   "[FormQuestionBean(ResultSet, FlContext)] unable to populate bean (" +
							   ex.getMessage() + ")");
		}
	}

	/**
	 * Constructor that populates the bean with the parameter's values.
	 *
	 * @param rs is a ResultSet used to populate the bean.
	 * @param session is HttpSession from the servlet.
	 * @exception FrontlineException, AccessDeniedException
	 */
	public FormQuestionBean(ResultSet rs, HttpSession session) throws
		FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "FormQuestion";
		this.session = session;
		// Unlike the FlContext variant, this constructor never assigns context itself. It stores
		// the session and calls initializeContext with it, and only then reads the row.
		initializeContext(session);
		try {
			populateFromRS(rs);
		} catch (SQLException ex) {
			// Same handling as the FlContext variant: an SQLException is logged and rethrown as a
			// FrontlineException.
			logger.error("Error populating from ResultSet FormQuestion ctor", ex);
			throw new FrontlineException(
							   "[FormQuestionBean(ResultSet, HttpSession)] unable to populate bean (" +
							   ex.getMessage() + ")");
		}
	}

	/**
	 * List records of FormQuestion and return a Vector of FormQuestionBean.
	 */
	public static Vector list(FlContext flContext) throws SyntaxException,
		FrontlineException {
		// This lists every row. The defaults that all the shorter overloads fill in are a null
		// query, a null orderBy, 0 for both beginIndex and nbEntry, and andThenOr false. The
		// unqualified call resolves to the inherited static list that takes the table name as a
		// String.
		return list(flContext, "FormQuestion", (String[][]) null, null, 0, 0, false);
	}

	/**
	 * This range-only variant passes beginIndex and nbEntry through unchanged, with no filter and
	 * no ordering. The (String[][]) cast fixes which list overload the null query selects.
	 */
	public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException,
	  FrontlineException {
	  return list(flContext,"FormQuestion", (String[][])null, null, beginIndex, nbEntry,false);
	}

	/**
	 * This variant takes a filter without ordering. beginIndex and nbEntry stay 0 and andThenOr
	 * stays false, as in the unbounded listing above.
	 */
	public static Vector list(FlContext flContext, String[][] query) throws SyntaxException,
		FrontlineException {
		return list(flContext, "FormQuestion", query, null, 0, 0, false);
	}

	/**
	 * This adds orderBy to the filter. The range stays 0, 0 and andThenOr stays false.
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws
		SyntaxException, FrontlineException {
		return list(flContext, "FormQuestion", query, orderBy, 0, 0, false);
	}

	/**
	 * Filter, order and range are all forwarded, and only andThenOr is defaulted to false.
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy,
		int beginIndex,
		int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "FormQuestion", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * This is the fullest FlContext form. Every argument is forwarded and only the table name is
	 * fixed, so use it when andThenOr must be true together with ordering and paging.
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy,
		int beginIndex,
		int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "FormQuestion", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * This keeps andThenOr with filter and order but no range, so beginIndex and nbEntry are 0.
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws
		SyntaxException, FrontlineException {
		return list(flContext, "FormQuestion", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Filter and range are given with orderBy null, and andThenOr is false.
	 */
	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws
		SyntaxException, FrontlineException {
		return list(flContext, "FormQuestion", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Filter, range and andThenOr are forwarded, and orderBy is null.
	 */
	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws
		SyntaxException, FrontlineException {
		return list(flContext, "FormQuestion", query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Filter and andThenOr are forwarded, with no ordering and range 0, 0.
	 */
	public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException,
		FrontlineException {
		return list(flContext, "FormQuestion", query, null, 0, 0, andThenOr);
	}

	/**
	 * Ordering only: the query is null, cast to String[][] to select the same list overload as the
	 * other variants.
	 */
	public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException,
		FrontlineException {
		return list(flContext, "FormQuestion", (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Ordering and range are given, and there is no filter. This is the last FlContext variant;
	 * each one differs from the others only in which defaults it fills.
	 */
	public static Vector list(FlContext flContext, String[] orderBy, int beginIndex,
		int nbEntry) throws
		SyntaxException, FrontlineException {
		return list(flContext, "FormQuestion", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}


	// variantes LIST avec un HttpSession au lieu d'un FlContext

	/**
	 * List records of FormQuestion and return a Vector of FormQuestionBean.
	 */
	public static Vector list(HttpSession session) throws SyntaxException,
		FrontlineException {
		// The HttpSession overloads mirror the FlContext ones argument for argument and use the
		// same defaults. They call the inherited list that takes a session in place of a context.
		return list(session, "FormQuestion", (String[][]) null, null, 0, 0, false);
	}

	/**
	 * Range-only session variant: no filter, no ordering, andThenOr false.
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(session, "FormQuestion", (String[][])null, null, beginIndex, nbEntry, false);
	  }

	/**
	 * Filter-only session variant, with range 0, 0 and no ordering.
	 */
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException,
		FrontlineException {
		return list(session, "FormQuestion", query, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws
		SyntaxException, FrontlineException {
		return list(session, "FormQuestion", query, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy,
		int beginIndex,
		int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "FormQuestion", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * This is the fullest session form. Every argument is forwarded, and it is the only session
	 * variant that combines ordering, paging and andThenOr.
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy,
		int beginIndex,
		int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "FormQuestion", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws
		SyntaxException, FrontlineException {
		return list(session, "FormQuestion", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws
		SyntaxException, FrontlineException {
		return list(session, "FormQuestion", query, null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws
		SyntaxException, FrontlineException {
		return list(session, "FormQuestion", query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException,
		FrontlineException {
		return list(session, "FormQuestion", query, null, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException,
		FrontlineException {
		return list(session, "FormQuestion", (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Ordering and range over all rows, through the session-based list.
	 */
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex,
		int nbEntry) throws
		SyntaxException, FrontlineException {
		return list(session, "FormQuestion", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * List records of FormQuestion and return an Vector containing array which contains the value of the parameters fileds
	 * of the method. Can be called more easly for a few mandatory field AND,OR, and NO Operator.
	 * NOTE: The fields passed on the parameters must be initilize in the bean before writing them.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException,
		   FrontlineException {
		   // This forwards to BasicBean.listSummary, named explicitly, with fields naming the
		   // columns to return. The other defaults match the list overloads: null query, null
		   // orderBy, 0, 0 and false.
		   return BasicBean.listSummary(flContext, "FormQuestion", fields,(String[][])null, null, 0, 0, false);
	}

	/**
	 * Range only, with no filter or ordering, over the chosen fields.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException,
	   FrontlineException {
	   return BasicBean.listSummary(flContext, "FormQuestion", fields,(String[][])null, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException,
		   FrontlineException {
		   return BasicBean.listSummary(flContext, "FormQuestion", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws
		   SyntaxException, FrontlineException {
		   return BasicBean.listSummary(flContext, "FormQuestion", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy,
		   int beginIndex,
		   int nbEntry) throws SyntaxException, FrontlineException {
		   return BasicBean.listSummary(flContext, "FormQuestion", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy,
		   int beginIndex,
		   int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		   // The fullest FlContext summary form: fields, filter, order, range and andThenOr are
		   // all forwarded.
		   return BasicBean.listSummary(flContext, "FormQuestion", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy
									  , boolean andThenOr) throws
		   SyntaxException, FrontlineException {
		   // andThenOr with filter and order, and range 0, 0.
		   return BasicBean.listSummary(flContext, "FormQuestion", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws
		   SyntaxException, FrontlineException {
		   return BasicBean.listSummary(flContext, "FormQuestion", fields, query,null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws
		   SyntaxException, FrontlineException {
		   return BasicBean.listSummary(flContext, "FormQuestion", fields, query,null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException,
		   FrontlineException {
		   return BasicBean.listSummary(flContext, "FormQuestion", fields, query,null, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException,
		   FrontlineException {
		   return BasicBean.listSummary(flContext, "FormQuestion", fields, (String[][])null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex,
		   int nbEntry) throws
		   SyntaxException, FrontlineException {
		   // Ordering and range without a filter. The cast selects the String[][] overload of
		   // BasicBean.listSummary for the null query.
		   return BasicBean.listSummary(flContext, "FormQuestion", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	// variantes LISTSUMMARY avec un HttpSession au lieu d'un FlContext

	/**
	 * List records of FormQuestion and return an Vector containing array which contains the value of the parameters fileds
	 * of the method. Can be called more easly for a few mandatory field AND,OR, and NO Operator.
	 * NOTE: The fields passed on the parameters must be initilize in the bean before writing them.
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException,
		   FrontlineException {
		   // The session summary overloads mirror the FlContext ones with the same defaults. They
		   // pass the session to BasicBean.listSummary in place of a context.
		   return BasicBean.listSummary(session, "FormQuestion", fields,(String[][])null, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException,
	   FrontlineException {
	   return BasicBean.listSummary(session, "FormQuestion", fields,(String[][])null, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException,
		   FrontlineException {
		   return BasicBean.listSummary(session, "FormQuestion", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws
		   SyntaxException, FrontlineException {
		   return BasicBean.listSummary(session, "FormQuestion", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
		   int beginIndex,
		   int nbEntry) throws SyntaxException, FrontlineException {
		   return BasicBean.listSummary(session, "FormQuestion", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
		   int beginIndex,
		   int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		   // The fullest session summary form, with every argument forwarded.
		   return BasicBean.listSummary(session, "FormQuestion", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy
									  , boolean andThenOr) throws
		   SyntaxException, FrontlineException {
		   return BasicBean.listSummary(session, "FormQuestion", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws
		   SyntaxException, FrontlineException {
		   return BasicBean.listSummary(session, "FormQuestion", fields, query,null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws
		   SyntaxException, FrontlineException {
		   return BasicBean.listSummary(session, "FormQuestion", fields, query,null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException,
		   FrontlineException {
		   return BasicBean.listSummary(session, "FormQuestion", fields, query,null, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException,
		   FrontlineException {
		   return BasicBean.listSummary(session, "FormQuestion", fields, (String[][])null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex,
		   int nbEntry) throws
		   SyntaxException, FrontlineException {
		   // Ordering and range over all rows. This is the last summary variant, and it repeats
		   // the defaults of its FlContext twin.
		   return BasicBean.listSummary(session, "FormQuestion", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Stuff called before saving a FormQuestionBean in database.
	 *
	 * @exception FrontlineException Raised if a problem occurs during the
	 * operation.
	 */
	protected void preSave() throws FrontlineException {

	}

	/**
	 * Stuff called after having saved a FormQuestionBean in database.
	 *
	 * @exception FrontlineException Raised if a problem occurs during the
	 * operation.
	 */
	protected void postSave() throws FrontlineException {
	}

	/**
	 * Stuff called before deleting a FormQuestionBean in database.
	 *
	 * @exception FrontlineException Raised if a problem occurs during the
	 * operation.
	 */
	protected void preDelete() throws FrontlineException {

	}

	/**
	 * Stuff called after having deleted a FormQuestionBean in database.
	 *
	 * @exception FrontlineException
	 */
	protected void postDelete() throws FrontlineException {
	}

	/**
	 * The method 'preLoad' is called just before the execution of the
	 * select statement this bean.
	 */
	protected void preLoad() throws FrontlineException {
	}

	/**
	 * The method 'postLoad' is called just after the execution of the
	 * select statement to repopulate this bean.
	 */
	protected void postLoad() throws FrontlineException {
	}

	/**
	 * This method is called by a load() from a JSP page, and first tries to
	 * associate each field from the request to the corresponding field in the
	 * bean. When all GUI fields are associated with the value got from the
	 * request, the bean can be saved in database.
	 *
	 * @param request
	 *
	 * @exception FrontlineException
	 */
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		String param;
		// getParameterNames lists only the parameters actually sent. A field the form did not
		// submit is missing here, which is different from being sent empty.
		Enumeration names = request.getParameterNames();
		// The separator used to split $$presentFields is itself read from the request through
		// Utils.translateParam with the context. When that gives null, the pipe character is used
		// as the default.
		String multivalSeparator = Utils.translateParam(context, request.getParameter(
		"$$multivalSeparator"));

		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}
		// $$presentFields names the fields the form showed. Utils.explodeList turns it, with the
		// separator, into a Vector, and that Vector is consulted only when a field's own parameter
		// is absent.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter(
		"$$presentFields")),
												  multivalSeparator);
		// Each column then follows one three-way rule. If its parameter was sent, the trimmed
		// value replaces the field. If it was not sent but is listed in presentFields, the field
		// is reset to its empty value. Otherwise the field is left alone. For example, if
		// presentFields holds FqtLabel and FqtRequired and the request carries only FqtLabel with
		// the value " Hi ", then fqtLabel becomes "Hi", fqtRequired becomes false, and every other
		// field keeps its current value.
		Vector attributeNames = new Vector();
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		if (attributeNames.contains("FqtSeqNum")) {
			// A value that is blank after trimming means unset, so "  " stores Integer.MIN_VALUE.
			// Otherwise Utils.formatNumberFromWeb parses the value using this.session, not
			// context. intValue keeps only the integer part, so a returned 12.9 stores 12.
			param = Utils.translateParam(context, request.getParameter("FqtSeqNum")).trim();
			try {
				fqtSeqNum =
					param.equals("") ?
					Integer.MIN_VALUE :
					Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				// A parse failure aborts the whole method with a message naming the field. Fields
				// handled earlier in the method keep the values already assigned, and later fields
				// are not touched, so the bean can be left partly updated.
				throw new FrontlineException("Cannot parse fqtSeqNum field value as a Number");
			}
		} else {
			if (presentFields.contains("FqtSeqNum")) {
				// The field is listed but was not sent, so it is reset to the unset marker and
				// saveStandards will write null for this column.
				fqtSeqNum = Integer.MIN_VALUE;
			}
		}

		if (attributeNames.contains("FqtCategory")) {
			param = Utils.translateParam(context, request.getParameter("FqtCategory")).trim();
			// Blank input becomes null, as in the setters, so saveStandards writes SQL null rather
			// than an empty string.
			fqtCategory = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtCategory")) {
				fqtCategory = null;
			}
		}

		if (attributeNames.contains("FqtLabel")) {
			param = Utils.translateParam(context, request.getParameter("FqtLabel")).trim();
			fqtLabel = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLabel")) {
				fqtLabel = null;
			}
		}

		if (attributeNames.contains("FqtType")) {
			param = Utils.translateParam(context, request.getParameter("FqtType")).trim();
			fqtType = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtType")) {
				fqtType = null;
			}
		}

		if (attributeNames.contains("FqtInputChk")) {
			param = Utils.translateParam(context, request.getParameter("FqtInputChk")).trim();
			fqtInputChk = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtInputChk")) {
				fqtInputChk = null;
			}
		}

		if (attributeNames.contains("FqtRefTable")) {
			param = Utils.translateParam(context, request.getParameter("FqtRefTable")).trim();
			fqtRefTable = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtRefTable")) {
				fqtRefTable = null;
			}
		}

		if (attributeNames.contains("FqtDispType")) {
			param = Utils.translateParam(context, request.getParameter("FqtDispType")).trim();
			fqtDispType = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtDispType")) {
				fqtDispType = null;
			}
		}

		// This is parsed exactly like FqtSeqNum. Each int block below repeats the same blank
		// check, parse and reset steps, with its own field name and error text, so a new numeric
		// column should copy that shape.
		if (attributeNames.contains("FqtAssociatedText")) {
			param = Utils.translateParam(context, request.getParameter("FqtAssociatedText")).trim();
			try {
				fqtAssociatedText =
					param.equals("") ?
					Integer.MIN_VALUE :
					Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse fqtAssociatedText field value as a Number");
			}
		} else {
			if (presentFields.contains("FqtAssociatedText")) {
				fqtAssociatedText = Integer.MIN_VALUE;
			}
		}

		if (attributeNames.contains("FqtInputCheckAT")) {
			param = Utils.translateParam(context, request.getParameter("FqtInputCheckAT")).trim();
			fqtInputCheckAT = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtInputCheckAT")) {
				fqtInputCheckAT = null;
			}
		}

		if (attributeNames.contains("FqtColumnsNb")) {
			param = Utils.translateParam(context, request.getParameter("FqtColumnsNb")).trim();
			try {
				fqtColumnsNb =
					param.equals("") ?
					Integer.MIN_VALUE :
					Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse fqtColumnsNb field value as a Number");
			}
		} else {
			if (presentFields.contains("FqtColumnsNb")) {
				fqtColumnsNb = Integer.MIN_VALUE;
			}
		}

		if (attributeNames.contains("FqtInputSize")) {
			param = Utils.translateParam(context, request.getParameter("FqtInputSize")).trim();
			try {
				fqtInputSize =
					param.equals("") ?
					Integer.MIN_VALUE :
					Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse fqtInputSize field value as a Number");
			}
		} else {
			if (presentFields.contains("FqtInputSize")) {
				fqtInputSize = Integer.MIN_VALUE;
			}
		}

		if (attributeNames.contains("FqtHasOther")) {
			param = Utils.translateParam(context, request.getParameter("FqtHasOther")).trim();
			try {
				fqtHasOther =
					param.equals("") ?
					Integer.MIN_VALUE :
					Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse fqtHasOther field value as a Number");
			}
		} else {
			if (presentFields.contains("FqtHasOther")) {
				fqtHasOther = Integer.MIN_VALUE;
			}
		}

		if (attributeNames.contains("FqtStoreInObjID")) {
			param = Utils.translateParam(context, request.getParameter("FqtStoreInObjID")).trim();
			fqtStoreInObjID = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtStoreInObjID")) {
				fqtStoreInObjID = null;
			}
		}

		if (attributeNames.contains("FqtStoreInFldID")) {
			param = Utils.translateParam(context, request.getParameter("FqtStoreInFldID")).trim();
			fqtStoreInFldID = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtStoreInFldID")) {
				fqtStoreInFldID = null;
			}
		}

		// The answer slots follow the plain string rule one after another. The parameter name, the
		// presentFields entry and the field must all use the same index, or a value lands in the
		// wrong slot.
		if (attributeNames.contains("FqtLstAnswer0")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer0")).trim();
			fqtLstAnswer0 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer0")) {
				fqtLstAnswer0 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer1")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer1")).trim();
			fqtLstAnswer1 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer1")) {
				fqtLstAnswer1 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer2")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer2")).trim();
			fqtLstAnswer2 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer2")) {
				fqtLstAnswer2 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer3")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer3")).trim();
			fqtLstAnswer3 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer3")) {
				fqtLstAnswer3 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer4")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer4")).trim();
			fqtLstAnswer4 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer4")) {
				fqtLstAnswer4 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer5")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer5")).trim();
			fqtLstAnswer5 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer5")) {
				fqtLstAnswer5 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer6")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer6")).trim();
			fqtLstAnswer6 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer6")) {
				fqtLstAnswer6 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer7")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer7")).trim();
			fqtLstAnswer7 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer7")) {
				fqtLstAnswer7 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer8")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer8")).trim();
			fqtLstAnswer8 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer8")) {
				fqtLstAnswer8 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer9")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer9")).trim();
			fqtLstAnswer9 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer9")) {
				fqtLstAnswer9 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer10")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer10")).trim();
			fqtLstAnswer10 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer10")) {
				fqtLstAnswer10 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer11")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer11")).trim();
			fqtLstAnswer11 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer11")) {
				fqtLstAnswer11 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer12")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer12")).trim();
			fqtLstAnswer12 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer12")) {
				fqtLstAnswer12 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer13")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer13")).trim();
			fqtLstAnswer13 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer13")) {
				fqtLstAnswer13 = null;
			}
		}

		if (attributeNames.contains("FqtLstAnswer14")) {
			param = Utils.translateParam(context, request.getParameter("FqtLstAnswer14")).trim();
			fqtLstAnswer14 = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtLstAnswer14")) {
				fqtLstAnswer14 = null;
			}
		}

		// Help text is trimmed like every other string, so leading and trailing whitespace or line
		// breaks typed into it are not kept.
		if (attributeNames.contains("FqtHelpText")) {
			param = Utils.translateParam(context, request.getParameter("FqtHelpText")).trim();
			fqtHelpText = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtHelpText")) {
				fqtHelpText = null;
			}
		}

		if (attributeNames.contains("FqtToBeValidated")) {
			param = Utils.translateParam(context, request.getParameter("FqtToBeValidated")).trim();
			// new Boolean(param) is true only for "true" in any letter case. Values such as "1",
			// "on" or "yes" all store false, and a blank value also gives false.
			fqtToBeValidated = param.equals("") ? false : new Boolean(param).booleanValue();
		} else {
			if (presentFields.contains("FqtToBeValidated")) {
				fqtToBeValidated = false;
			}
		}

		if (attributeNames.contains("FqtRequired")) {
			param = Utils.translateParam(context, request.getParameter("FqtRequired")).trim();
			// This uses the same parsing as FqtToBeValidated. A listed but unsent parameter resets
			// the flag to false, which lets a form that omits the parameter still clear it.
			fqtRequired = param.equals("") ? false : new Boolean(param).booleanValue();
		} else {
			if (presentFields.contains("FqtRequired")) {
				fqtRequired = false;
			}
		}

		if (attributeNames.contains("FqtMultivalued")) {
			param = Utils.translateParam(context, request.getParameter("FqtMultivalued")).trim();
			fqtMultivalued = param.equals("") ? false : new Boolean(param).booleanValue();
		} else {
			if (presentFields.contains("FqtMultivalued")) {
				fqtMultivalued = false;
			}
		}

		if (attributeNames.contains("FqtPossibleValues")) {
			param = Utils.translateParam(context, request.getParameter("FqtPossibleValues")).trim();
			// The value is stored as one trimmed string. The $$multivalSeparator is applied only
			// to $$presentFields, not to this value.
			fqtPossibleValues = param.equals("") ? null : param;
		} else {
			if (presentFields.contains("FqtPossibleValues")) {
				fqtPossibleValues = null;
			}
		}

		if (attributeNames.contains("FqtIsIdentificationField")) {
			param = Utils.translateParam(context, request.getParameter(
			"FqtIsIdentificationField")).trim();
			// This is the last field the request can set. fqtID, fqtCreID, fqtModID, fqtCrDt,
			// fqtUpd, fqtMbm and fqtMbs have no block here, so a request never changes them.
			fqtIsIdentificationField = param.equals("") ? false : new Boolean(param).booleanValue();
		} else {
			if (presentFields.contains("FqtIsIdentificationField")) {
				fqtIsIdentificationField = false;
			}
		}
	}

	/**
	 * This method is called by a load(). It gets the value of each standard
	 * field in the ResultSet given as parameter, and inject it in the
	 * corresponding bean's field.
	 * This is one way to populate the bean's fields, the other being from the
	 * request.
	 *
	 * @param rs is the resultset containing the object to be fetched in
	 * database.
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		// The key column is loaded here, but it is never read from the request and never added by
		// saveStandards. Each string column is trimmed, so a value of only spaces loads as an
		// empty string, not null. The getters later treat that empty string as unset.
		fqtID = rs.getString("FqtID");
		fqtID = fqtID == null ? null : fqtID.trim();

		// JDBC getInt returns 0 for SQL NULL, and wasNull reports on the column read last. Each
		// wasNull check must therefore come right after its own getInt. This turns NULL into
		// Integer.MIN_VALUE instead of a real 0.
		fqtSeqNum = rs.getInt("FqtSeqNum");
		if (rs.wasNull()) {
			fqtSeqNum = Integer.MIN_VALUE;
		}

		fqtCategory = rs.getString("FqtCategory");
		fqtCategory = fqtCategory == null ? null : fqtCategory.trim();

		fqtLabel = rs.getString("FqtLabel");
		fqtLabel = fqtLabel == null ? null : fqtLabel.trim();

		fqtType = rs.getString("FqtType");
		fqtType = fqtType == null ? null : fqtType.trim();

		fqtInputChk = rs.getString("FqtInputChk");
		fqtInputChk = fqtInputChk == null ? null : fqtInputChk.trim();

		fqtRefTable = rs.getString("FqtRefTable");
		fqtRefTable = fqtRefTable == null ? null : fqtRefTable.trim();

		fqtDispType = rs.getString("FqtDispType");
		fqtDispType = fqtDispType == null ? null : fqtDispType.trim();

		// Same getInt-then-wasNull pair as for FqtSeqNum. Moving another read between the two
		// calls would make wasNull answer for the wrong column.
		fqtAssociatedText = rs.getInt("FqtAssociatedText");
		if (rs.wasNull()) {
			fqtAssociatedText = Integer.MIN_VALUE;
		}

		fqtInputCheckAT = rs.getString("FqtInputCheckAT");
		fqtInputCheckAT = fqtInputCheckAT == null ? null : fqtInputCheckAT.trim();

		fqtColumnsNb = rs.getInt("FqtColumnsNb");
		if (rs.wasNull()) {
			fqtColumnsNb = Integer.MIN_VALUE;
		}

		fqtInputSize = rs.getInt("FqtInputSize");
		if (rs.wasNull()) {
			fqtInputSize = Integer.MIN_VALUE;
		}

		fqtHasOther = rs.getInt("FqtHasOther");
		if (rs.wasNull()) {
			fqtHasOther = Integer.MIN_VALUE;
		}

		fqtStoreInObjID = rs.getString("FqtStoreInObjID");
		fqtStoreInObjID = fqtStoreInObjID == null ? null : fqtStoreInObjID.trim();

		fqtStoreInFldID = rs.getString("FqtStoreInFldID");
		fqtStoreInFldID = fqtStoreInFldID == null ? null : fqtStoreInFldID.trim();

		// The answer slots are read by column name, one by one. Each one is null when the column
		// is SQL NULL and trimmed otherwise.
		fqtLstAnswer0 = rs.getString("FqtLstAnswer0");
		fqtLstAnswer0 = fqtLstAnswer0 == null ? null : fqtLstAnswer0.trim();

		fqtLstAnswer1 = rs.getString("FqtLstAnswer1");
		fqtLstAnswer1 = fqtLstAnswer1 == null ? null : fqtLstAnswer1.trim();

		fqtLstAnswer2 = rs.getString("FqtLstAnswer2");
		fqtLstAnswer2 = fqtLstAnswer2 == null ? null : fqtLstAnswer2.trim();

		fqtLstAnswer3 = rs.getString("FqtLstAnswer3");
		fqtLstAnswer3 = fqtLstAnswer3 == null ? null : fqtLstAnswer3.trim();

		fqtLstAnswer4 = rs.getString("FqtLstAnswer4");
		fqtLstAnswer4 = fqtLstAnswer4 == null ? null : fqtLstAnswer4.trim();

		fqtLstAnswer5 = rs.getString("FqtLstAnswer5");
		fqtLstAnswer5 = fqtLstAnswer5 == null ? null : fqtLstAnswer5.trim();

		fqtLstAnswer6 = rs.getString("FqtLstAnswer6");
		fqtLstAnswer6 = fqtLstAnswer6 == null ? null : fqtLstAnswer6.trim();

		fqtLstAnswer7 = rs.getString("FqtLstAnswer7");
		fqtLstAnswer7 = fqtLstAnswer7 == null ? null : fqtLstAnswer7.trim();

		fqtLstAnswer8 = rs.getString("FqtLstAnswer8");
		fqtLstAnswer8 = fqtLstAnswer8 == null ? null : fqtLstAnswer8.trim();

		fqtLstAnswer9 = rs.getString("FqtLstAnswer9");
		fqtLstAnswer9 = fqtLstAnswer9 == null ? null : fqtLstAnswer9.trim();

		fqtLstAnswer10 = rs.getString("FqtLstAnswer10");
		fqtLstAnswer10 = fqtLstAnswer10 == null ? null : fqtLstAnswer10.trim();

		fqtLstAnswer11 = rs.getString("FqtLstAnswer11");
		fqtLstAnswer11 = fqtLstAnswer11 == null ? null : fqtLstAnswer11.trim();

		fqtLstAnswer12 = rs.getString("FqtLstAnswer12");
		fqtLstAnswer12 = fqtLstAnswer12 == null ? null : fqtLstAnswer12.trim();

		fqtLstAnswer13 = rs.getString("FqtLstAnswer13");
		fqtLstAnswer13 = fqtLstAnswer13 == null ? null : fqtLstAnswer13.trim();

		fqtLstAnswer14 = rs.getString("FqtLstAnswer14");
		fqtLstAnswer14 = fqtLstAnswer14 == null ? null : fqtLstAnswer14.trim();

		// The creator and modifier IDs are loaded only here. Apart from their setters, this is the
		// only path that fills them.
		fqtCreID = rs.getString("FqtCreID");
		fqtCreID = fqtCreID == null ? null : fqtCreID.trim();

		fqtModID = rs.getString("FqtModID");
		fqtModID = fqtModID == null ? null : fqtModID.trim();

		// getTimestamp returns null for SQL NULL, which is the dates' unset marker, so no wasNull
		// check is needed. The Timestamp is kept as the java.util.Date it extends.
		fqtCrDt = rs.getTimestamp("FqtCrDt");

		fqtUpd = rs.getTimestamp("FqtUpd");

		// These two ints follow the same NULL-to-Integer.MIN_VALUE rule. They are loaded here and
		// saved again by saveStandards.
		fqtMbm = rs.getInt("FqtMbm");
		if (rs.wasNull()) {
			fqtMbm = Integer.MIN_VALUE;
		}

		fqtMbs = rs.getInt("FqtMbs");
		if (rs.wasNull()) {
			fqtMbs = Integer.MIN_VALUE;
		}

		fqtHelpText = rs.getString("FqtHelpText");
		fqtHelpText = fqtHelpText == null ? null : fqtHelpText.trim();

		// getBoolean gives false for SQL NULL, so a NULL flag loads the same as a stored 0.
		fqtToBeValidated = rs.getBoolean("FqtToBeValidated");

		fqtRequired = rs.getBoolean("FqtRequired");

		fqtMultivalued = rs.getBoolean("FqtMultivalued");

		fqtPossibleValues = rs.getString("FqtPossibleValues");
		fqtPossibleValues = fqtPossibleValues == null ? null : fqtPossibleValues.trim();

		// This is the last column read. The ResultSet must contain every column named in this
		// method, since any getter given a missing column name throws SQLException.
		fqtIsIdentificationField = rs.getBoolean("FqtIsIdentificationField");
	}

	/**
	 * This method is a specialization of the "saveStandards" method given in
	 * Bean class.
	 *
	 * @param columnNames will receive all names of field to be saved in
	 * database.
	 * @param columnValues will receive all values of field to be saved in
	 * database.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		// Names and values go into two parallel Vectors, one pair per column and in the same
		// order, so index i of columnNames always matches index i of columnValues. A new column
		// needs both addElement calls. FqtID, FqtCreID, FqtModID, FqtCrDt and FqtUpd are not added
		// here.
		columnNames.addElement("FqtSeqNum");
		if (fqtSeqNum == Integer.MIN_VALUE) {
			// The unquoted text null is added so that the column becomes SQL NULL. For example,
			// fqtSeqNum at Integer.MIN_VALUE gives "null", while a value of 5 gives "5".
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(fqtSeqNum));
		}
		columnNames.addElement("FqtCategory");
		if (fqtCategory == null) {
			columnValues.addElement("null");
		} else {
			// String values pass through Utils.formatToSQL with the context before they are added.
			// The numeric columns are added through String.valueOf without it.
			columnValues.addElement(Utils.formatToSQL(context, fqtCategory));
		}
		columnNames.addElement("FqtLabel");
		if (fqtLabel == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLabel));
		}
		columnNames.addElement("FqtType");
		if (fqtType == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtType));
		}
		columnNames.addElement("FqtInputChk");
		if (fqtInputChk == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtInputChk));
		}
		columnNames.addElement("FqtRefTable");
		if (fqtRefTable == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtRefTable));
		}
		columnNames.addElement("FqtDispType");
		if (fqtDispType == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtDispType));
		}
		columnNames.addElement("FqtAssociatedText");
		if (fqtAssociatedText == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(fqtAssociatedText));
		}
		columnNames.addElement("FqtInputCheckAT");
		if (fqtInputCheckAT == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtInputCheckAT));
		}
		columnNames.addElement("FqtColumnsNb");
		if (fqtColumnsNb == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(fqtColumnsNb));
		}
		columnNames.addElement("FqtInputSize");
		if (fqtInputSize == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(fqtInputSize));
		}
		columnNames.addElement("FqtHasOther");
		if (fqtHasOther == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(fqtHasOther));
		}
		columnNames.addElement("FqtStoreInObjID");
		if (fqtStoreInObjID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtStoreInObjID));
		}
		columnNames.addElement("FqtStoreInFldID");
		if (fqtStoreInFldID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtStoreInFldID));
		}
		// Each answer slot is added as a name and value pair in index order, and null slots give
		// the text null.
		columnNames.addElement("FqtLstAnswer0");
		if (fqtLstAnswer0 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer0));
		}
		columnNames.addElement("FqtLstAnswer1");
		if (fqtLstAnswer1 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer1));
		}
		columnNames.addElement("FqtLstAnswer2");
		if (fqtLstAnswer2 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer2));
		}
		columnNames.addElement("FqtLstAnswer3");
		if (fqtLstAnswer3 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer3));
		}
		columnNames.addElement("FqtLstAnswer4");
		if (fqtLstAnswer4 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer4));
		}
		columnNames.addElement("FqtLstAnswer5");
		if (fqtLstAnswer5 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer5));
		}
		columnNames.addElement("FqtLstAnswer6");
		if (fqtLstAnswer6 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer6));
		}
		columnNames.addElement("FqtLstAnswer7");
		if (fqtLstAnswer7 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer7));
		}
		columnNames.addElement("FqtLstAnswer8");
		if (fqtLstAnswer8 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer8));
		}
		columnNames.addElement("FqtLstAnswer9");
		if (fqtLstAnswer9 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer9));
		}
		columnNames.addElement("FqtLstAnswer10");
		if (fqtLstAnswer10 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer10));
		}
		columnNames.addElement("FqtLstAnswer11");
		if (fqtLstAnswer11 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer11));
		}
		columnNames.addElement("FqtLstAnswer12");
		if (fqtLstAnswer12 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer12));
		}
		columnNames.addElement("FqtLstAnswer13");
		if (fqtLstAnswer13 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer13));
		}
		columnNames.addElement("FqtLstAnswer14");
		if (fqtLstAnswer14 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtLstAnswer14));
		}
		// FqtMbm and FqtMbs are saved even though the request parser never sets them. Their values
		// therefore come from the loaded row or from the setters.
		columnNames.addElement("FqtMbm");
		if (fqtMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(fqtMbm));
		}
		columnNames.addElement("FqtMbs");
		if (fqtMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(fqtMbs));
		}
		columnNames.addElement("FqtHelpText");
		if (fqtHelpText == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtHelpText));
		}
		columnNames.addElement("FqtToBeValidated");
		// Booleans are written as 1 or 0 with no null case, which matches how they load. A false
		// flag and a NULL column both end up as 0 after a load and save.
		columnValues.addElement(fqtToBeValidated ? "1" : "0");
		columnNames.addElement("FqtRequired");
		columnValues.addElement(fqtRequired ? "1" : "0");
		columnNames.addElement("FqtMultivalued");
		columnValues.addElement(fqtMultivalued ? "1" : "0");
		columnNames.addElement("FqtPossibleValues");
		if (fqtPossibleValues == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, fqtPossibleValues));
		}
		// This is the final pair, which keeps the two Vectors the same length when the method
		// returns.
		columnNames.addElement("FqtIsIdentificationField");
		columnValues.addElement(fqtIsIdentificationField ? "1" : "0");
	}


	/** setter */
	public void setFqtID(String newFqtID) {
		// Input is trimmed, and a blank value becomes null: "  Q12 " stores "Q12" and "   " stores
		// null. Every String setter in this class follows this rule.
		if ((newFqtID == null) || ("".equals(newFqtID.trim()))) {
			fqtID = null;
		} else {
			fqtID = newFqtID.trim();
		}
	}

	/** getter */
	public String getFqtID() throws FieldNotInitializedException {
		// Besides throwing, the getter writes null over an empty string, so a whitespace-only
		// value loaded by populateStandardsFromRS is reset on the first read. Every String getter
		// here does the same.
		if ((fqtID == null) || ("".equals(fqtID))) {
			fqtID = null;
			throw new FieldNotInitializedException("FqtID");
		} else {
			return fqtID;
		}
	}
	/** setter
	   * Trick this method to be able to be called identically, whatever Bean is about to be defined.
	   * Even unique vs. compound, and whatever the FieldName or the EntityID are.
	   */
	public void setID(String newFqtID) {
	    // This has the same body as setFqtID and writes the same field, so code can set the key
	    // without knowing this table's column name.
	    if ((newFqtID == null) || ("".equals(newFqtID.trim()))) {
	        fqtID = null;
	    } else {
	        fqtID = newFqtID.trim();
	    }
	  }

	  /**getter
	   * @see #setID
	   */
	  public String getID() throws FieldNotInitializedException {
	    // Same checks as getFqtID, with the same exception text FqtID, so a caller cannot tell
	    // which of the two getters was used.
	    if ((fqtID == null) || ("".equals(fqtID))) {
	      fqtID = null;
	      throw new FieldNotInitializedException("FqtID");
	    } else {
	      return fqtID;
	    }
	  }


	/** setter */
	public void setFqtSeqNum(int newFqtSeqNum) {
		// The value is not checked. Passing Integer.MIN_VALUE marks the field unset again, and
		// saveStandards will write null for it.
		fqtSeqNum = newFqtSeqNum;
	}

	/** getter */
	public int getFqtSeqNum() throws
		FieldNotInitializedException {
		// The getter throws rather than returning the marker, so callers cannot read an unset
		// number as if it were real.
		if (fqtSeqNum == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FqtSeqNum");
		} else {
			return fqtSeqNum;
		}
	}

	/** setter */
	public void setFqtCategory(String newFqtCategory) {
		if ((newFqtCategory == null) || ("".equals(newFqtCategory.trim()))) {
			fqtCategory = null;
		} else {
			fqtCategory = newFqtCategory.trim();
		}
	}

	/** getter */
	public String getFqtCategory() throws FieldNotInitializedException {
		if ((fqtCategory == null) || ("".equals(fqtCategory))) {
			fqtCategory = null;
			throw new FieldNotInitializedException("FqtCategory");
		} else {
			return fqtCategory;
		}
	}

	/** setter */
	public void setFqtLabel(String newFqtLabel) {
		if ((newFqtLabel == null) || ("".equals(newFqtLabel.trim()))) {
			fqtLabel = null;
		} else {
			fqtLabel = newFqtLabel.trim();
		}
	}

	/** getter */
	public String getFqtLabel() throws FieldNotInitializedException {
		if ((fqtLabel == null) || ("".equals(fqtLabel))) {
			fqtLabel = null;
			throw new FieldNotInitializedException("FqtLabel");
		} else {
			return fqtLabel;
		}
	}

	/** setter */
	public void setFqtType(String newFqtType) {
		if ((newFqtType == null) || ("".equals(newFqtType.trim()))) {
			fqtType = null;
		} else {
			fqtType = newFqtType.trim();
		}
	}

	/** getter */
	public String getFqtType() throws FieldNotInitializedException {
		if ((fqtType == null) || ("".equals(fqtType))) {
			fqtType = null;
			throw new FieldNotInitializedException("FqtType");
		} else {
			return fqtType;
		}
	}

	/** setter */
	public void setFqtInputChk(String newFqtInputChk) {
		if ((newFqtInputChk == null) || ("".equals(newFqtInputChk.trim()))) {
			fqtInputChk = null;
		} else {
			fqtInputChk = newFqtInputChk.trim();
		}
	}

	/** getter */
	public String getFqtInputChk() throws FieldNotInitializedException {
		if ((fqtInputChk == null) || ("".equals(fqtInputChk))) {
			fqtInputChk = null;
			throw new FieldNotInitializedException("FqtInputChk");
		} else {
			return fqtInputChk;
		}
	}

	/** setter */
	public void setFqtRefTable(String newFqtRefTable) {
		if ((newFqtRefTable == null) || ("".equals(newFqtRefTable.trim()))) {
			fqtRefTable = null;
		} else {
			fqtRefTable = newFqtRefTable.trim();
		}
	}

	/** getter */
	public String getFqtRefTable() throws FieldNotInitializedException {
		if ((fqtRefTable == null) || ("".equals(fqtRefTable))) {
			fqtRefTable = null;
			throw new FieldNotInitializedException("FqtRefTable");
		} else {
			return fqtRefTable;
		}
	}

	/** setter */
	public void setFqtDispType(String newFqtDispType) {
		if ((newFqtDispType == null) || ("".equals(newFqtDispType.trim()))) {
			fqtDispType = null;
		} else {
			fqtDispType = newFqtDispType.trim();
		}
	}

	/** getter */
	public String getFqtDispType() throws FieldNotInitializedException {
		if ((fqtDispType == null) || ("".equals(fqtDispType))) {
			fqtDispType = null;
			throw new FieldNotInitializedException("FqtDispType");
		} else {
			return fqtDispType;
		}
	}

	/** setter */
	public void setFqtAssociatedText(int newFqtAssociatedText) {
		// Like every int setter here, this stores the value as given, including negative numbers
		// and zero. Only Integer.MIN_VALUE has the special unset meaning.
		fqtAssociatedText = newFqtAssociatedText;
	}

	/** getter */
	public int getFqtAssociatedText() throws FieldNotInitializedException {
		if (fqtAssociatedText == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FqtAssociatedText");
		} else {
			return fqtAssociatedText;
		}
	}

	/** setter */
	public void setFqtInputCheckAT(String newFqtInputCheckAT) {
		if ((newFqtInputCheckAT == null) || ("".equals(newFqtInputCheckAT.trim()))) {
			fqtInputCheckAT = null;
		} else {
			fqtInputCheckAT = newFqtInputCheckAT.trim();
		}
	}

	/** getter */
	public String getFqtInputCheckAT() throws
		FieldNotInitializedException {
		if ((fqtInputCheckAT == null) || ("".equals(fqtInputCheckAT))) {
			fqtInputCheckAT = null;
			throw new FieldNotInitializedException("FqtInputCheckAT");
		} else {
			return fqtInputCheckAT;
		}
	}

	/** setter */
	public void setFqtColumnsNb(int newFqtColumnsNb) {
		fqtColumnsNb = newFqtColumnsNb;
	}

	/** getter */
	public int getFqtColumnsNb() throws
		FieldNotInitializedException {
		if (fqtColumnsNb == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FqtColumnsNb");
		} else {
			return fqtColumnsNb;
		}
	}

	/** setter */
	public void setFqtInputSize(int newFqtInputSize) {
		fqtInputSize = newFqtInputSize;
	}

	/** getter */
	public int getFqtInputSize() throws
		FieldNotInitializedException {
		if (fqtInputSize == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FqtInputSize");
		} else {
			return fqtInputSize;
		}
	}

	/** setter */
	public void setFqtHasOther(int newFqtHasOther) {
		// This stores any int. Request parsing treats the column as numeric, so the field is not
		// restricted to 0 and 1 here.
		fqtHasOther = newFqtHasOther;
	}

	/** getter */
	public int getFqtHasOther() throws
		FieldNotInitializedException {
		if (fqtHasOther == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FqtHasOther");
		} else {
			return fqtHasOther;
		}
	}

	/** setter */
	public void setFqtStoreInObjID(String newFqtStoreInObjID) {
		if ((newFqtStoreInObjID == null) || ("".equals(newFqtStoreInObjID.trim()))) {
			fqtStoreInObjID = null;
		} else {
			fqtStoreInObjID = newFqtStoreInObjID.trim();
		}
	}

	/** getter */
	public String getFqtStoreInObjID() throws
		FieldNotInitializedException {
		if ((fqtStoreInObjID == null) || ("".equals(fqtStoreInObjID))) {
			fqtStoreInObjID = null;
			throw new FieldNotInitializedException("FqtStoreInObjID");
		} else {
			return fqtStoreInObjID;
		}
	}

	/** setter */
	public void setFqtStoreInFldID(String newFqtStoreInFldID) {
		if ((newFqtStoreInFldID == null) || ("".equals(newFqtStoreInFldID.trim()))) {
			fqtStoreInFldID = null;
		} else {
			fqtStoreInFldID = newFqtStoreInFldID.trim();
		}
	}

	/** getter */
	public String getFqtStoreInFldID() throws
		FieldNotInitializedException {
		if ((fqtStoreInFldID == null) || ("".equals(fqtStoreInFldID))) {
			fqtStoreInFldID = null;
			throw new FieldNotInitializedException("FqtStoreInFldID");
		} else {
			return fqtStoreInFldID;
		}
	}

	/** setter */
	public void setFqtLstAnswer0(String newFqtLstAnswer0) {
		// The answer slot setters share the trim and blank rule, and each one writes only its own
		// indexed field.
		if ((newFqtLstAnswer0 == null) || ("".equals(newFqtLstAnswer0.trim()))) {
			fqtLstAnswer0 = null;
		} else {
			fqtLstAnswer0 = newFqtLstAnswer0.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer0() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer0 == null) || ("".equals(fqtLstAnswer0))) {
			fqtLstAnswer0 = null;
			throw new FieldNotInitializedException("FqtLstAnswer0");
		} else {
			return fqtLstAnswer0;
		}
	}

	/** setter */
	public void setFqtLstAnswer1(String newFqtLstAnswer1) {
		if ((newFqtLstAnswer1 == null) || ("".equals(newFqtLstAnswer1.trim()))) {
			fqtLstAnswer1 = null;
		} else {
			fqtLstAnswer1 = newFqtLstAnswer1.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer1() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer1 == null) || ("".equals(fqtLstAnswer1))) {
			fqtLstAnswer1 = null;
			throw new FieldNotInitializedException("FqtLstAnswer1");
		} else {
			return fqtLstAnswer1;
		}
	}

	/** setter */
	public void setFqtLstAnswer2(String newFqtLstAnswer2) {
		if ((newFqtLstAnswer2 == null) || ("".equals(newFqtLstAnswer2.trim()))) {
			fqtLstAnswer2 = null;
		} else {
			fqtLstAnswer2 = newFqtLstAnswer2.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer2() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer2 == null) || ("".equals(fqtLstAnswer2))) {
			fqtLstAnswer2 = null;
			throw new FieldNotInitializedException("FqtLstAnswer2");
		} else {
			return fqtLstAnswer2;
		}
	}

	/** setter */
	public void setFqtLstAnswer3(String newFqtLstAnswer3) {
		if ((newFqtLstAnswer3 == null) || ("".equals(newFqtLstAnswer3.trim()))) {
			fqtLstAnswer3 = null;
		} else {
			fqtLstAnswer3 = newFqtLstAnswer3.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer3() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer3 == null) || ("".equals(fqtLstAnswer3))) {
			fqtLstAnswer3 = null;
			throw new FieldNotInitializedException("FqtLstAnswer3");
		} else {
			return fqtLstAnswer3;
		}
	}

	/** setter */
	public void setFqtLstAnswer4(String newFqtLstAnswer4) {
		if ((newFqtLstAnswer4 == null) || ("".equals(newFqtLstAnswer4.trim()))) {
			fqtLstAnswer4 = null;
		} else {
			fqtLstAnswer4 = newFqtLstAnswer4.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer4() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer4 == null) || ("".equals(fqtLstAnswer4))) {
			fqtLstAnswer4 = null;
			throw new FieldNotInitializedException("FqtLstAnswer4");
		} else {
			return fqtLstAnswer4;
		}
	}

	/** setter */
	public void setFqtLstAnswer5(String newFqtLstAnswer5) {
		if ((newFqtLstAnswer5 == null) || ("".equals(newFqtLstAnswer5.trim()))) {
			fqtLstAnswer5 = null;
		} else {
			fqtLstAnswer5 = newFqtLstAnswer5.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer5() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer5 == null) || ("".equals(fqtLstAnswer5))) {
			fqtLstAnswer5 = null;
			throw new FieldNotInitializedException("FqtLstAnswer5");
		} else {
			return fqtLstAnswer5;
		}
	}

	/** setter */
	public void setFqtLstAnswer6(String newFqtLstAnswer6) {
		if ((newFqtLstAnswer6 == null) || ("".equals(newFqtLstAnswer6.trim()))) {
			fqtLstAnswer6 = null;
		} else {
			fqtLstAnswer6 = newFqtLstAnswer6.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer6() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer6 == null) || ("".equals(fqtLstAnswer6))) {
			fqtLstAnswer6 = null;
			throw new FieldNotInitializedException("FqtLstAnswer6");
		} else {
			return fqtLstAnswer6;
		}
	}

	/** setter */
	public void setFqtLstAnswer7(String newFqtLstAnswer7) {
		if ((newFqtLstAnswer7 == null) || ("".equals(newFqtLstAnswer7.trim()))) {
			fqtLstAnswer7 = null;
		} else {
			fqtLstAnswer7 = newFqtLstAnswer7.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer7() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer7 == null) || ("".equals(fqtLstAnswer7))) {
			fqtLstAnswer7 = null;
			throw new FieldNotInitializedException("FqtLstAnswer7");
		} else {
			return fqtLstAnswer7;
		}
	}

	/** setter */
	public void setFqtLstAnswer8(String newFqtLstAnswer8) {
		if ((newFqtLstAnswer8 == null) || ("".equals(newFqtLstAnswer8.trim()))) {
			fqtLstAnswer8 = null;
		} else {
			fqtLstAnswer8 = newFqtLstAnswer8.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer8() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer8 == null) || ("".equals(fqtLstAnswer8))) {
			fqtLstAnswer8 = null;
			throw new FieldNotInitializedException("FqtLstAnswer8");
		} else {
			return fqtLstAnswer8;
		}
	}

	/** setter */
	public void setFqtLstAnswer9(String newFqtLstAnswer9) {
		if ((newFqtLstAnswer9 == null) || ("".equals(newFqtLstAnswer9.trim()))) {
			fqtLstAnswer9 = null;
		} else {
			fqtLstAnswer9 = newFqtLstAnswer9.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer9() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer9 == null) || ("".equals(fqtLstAnswer9))) {
			fqtLstAnswer9 = null;
			throw new FieldNotInitializedException("FqtLstAnswer9");
		} else {
			return fqtLstAnswer9;
		}
	}

	/** setter */
	public void setFqtLstAnswer10(String newFqtLstAnswer10) {
		if ((newFqtLstAnswer10 == null) || ("".equals(newFqtLstAnswer10.trim()))) {
			fqtLstAnswer10 = null;
		} else {
			fqtLstAnswer10 = newFqtLstAnswer10.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer10() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer10 == null) || ("".equals(fqtLstAnswer10))) {
			fqtLstAnswer10 = null;
			throw new FieldNotInitializedException("FqtLstAnswer10");
		} else {
			return fqtLstAnswer10;
		}
	}

	/** setter */
	public void setFqtLstAnswer11(String newFqtLstAnswer11) {
		if ((newFqtLstAnswer11 == null) || ("".equals(newFqtLstAnswer11.trim()))) {
			fqtLstAnswer11 = null;
		} else {
			fqtLstAnswer11 = newFqtLstAnswer11.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer11() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer11 == null) || ("".equals(fqtLstAnswer11))) {
			fqtLstAnswer11 = null;
			throw new FieldNotInitializedException("FqtLstAnswer11");
		} else {
			return fqtLstAnswer11;
		}
	}

	/** setter */
	public void setFqtLstAnswer12(String newFqtLstAnswer12) {
		if ((newFqtLstAnswer12 == null) || ("".equals(newFqtLstAnswer12.trim()))) {
			fqtLstAnswer12 = null;
		} else {
			fqtLstAnswer12 = newFqtLstAnswer12.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer12() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer12 == null) || ("".equals(fqtLstAnswer12))) {
			fqtLstAnswer12 = null;
			throw new FieldNotInitializedException("FqtLstAnswer12");
		} else {
			return fqtLstAnswer12;
		}
	}

	/** setter */
	public void setFqtLstAnswer13(String newFqtLstAnswer13) {
		if ((newFqtLstAnswer13 == null) || ("".equals(newFqtLstAnswer13.trim()))) {
			fqtLstAnswer13 = null;
		} else {
			fqtLstAnswer13 = newFqtLstAnswer13.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer13() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer13 == null) || ("".equals(fqtLstAnswer13))) {
			fqtLstAnswer13 = null;
			throw new FieldNotInitializedException("FqtLstAnswer13");
		} else {
			return fqtLstAnswer13;
		}
	}

	/** setter */
	public void setFqtLstAnswer14(String newFqtLstAnswer14) {
		if ((newFqtLstAnswer14 == null) || ("".equals(newFqtLstAnswer14.trim()))) {
			fqtLstAnswer14 = null;
		} else {
			fqtLstAnswer14 = newFqtLstAnswer14.trim();
		}
	}

	/** getter */
	public String getFqtLstAnswer14() throws
		FieldNotInitializedException {
		if ((fqtLstAnswer14 == null) || ("".equals(fqtLstAnswer14))) {
			fqtLstAnswer14 = null;
			throw new FieldNotInitializedException("FqtLstAnswer14");
		} else {
			return fqtLstAnswer14;
		}
	}

	/** setter */
	public void setFqtCreID(String newFqtCreID) {
		// The public setter and the protected setCreID below write the same field with the same
		// rules.
		if ((newFqtCreID == null) || ("".equals(newFqtCreID.trim()))) {
			fqtCreID = null;
		} else {
			fqtCreID = newFqtCreID.trim();
		}
	}

	/** getter */
	public String getFqtCreID() throws FieldNotInitializedException {
		if ((fqtCreID == null) || ("".equals(fqtCreID))) {
			fqtCreID = null;
			throw new FieldNotInitializedException("FqtCreID");
		} else {
			return fqtCreID;
		}
	}
	/** setter */
	protected void setCreID(String newFqtCreID) {
	    // This is a protected alias of setFqtCreID with the same trim and blank rules. The
	    // matching getCreID below is public.
	    if ((newFqtCreID == null) || ("".equals(newFqtCreID.trim()))) {
	        fqtCreID = null;
	    } else {
	        fqtCreID = newFqtCreID.trim();
	    }
	  }

	  /**getter */
	  public String getCreID() throws FieldNotInitializedException {
	    // Reads the same field as getFqtCreID, with the same reset of an empty string to null
	    // before throwing.
	    if ((fqtCreID == null) || ("".equals(fqtCreID))) {
	      fqtCreID = null;
	      throw new FieldNotInitializedException("FqtCreID");
	    } else {
	      return fqtCreID;
	    }
	  }

	/** setter */
	public void setFqtModID(String newFqtModID) {
		if ((newFqtModID == null) || ("".equals(newFqtModID.trim()))) {
			fqtModID = null;
		} else {
			fqtModID = newFqtModID.trim();
		}
	}

	/** getter */
	public String getFqtModID() throws FieldNotInitializedException {
		if ((fqtModID == null) || ("".equals(fqtModID))) {
			fqtModID = null;
			throw new FieldNotInitializedException("FqtModID");
		} else {
			return fqtModID;
		}
	}
	/** setter */
	protected void setModID(String newFqtModID) {
	    if ((newFqtModID == null) || ("".equals(newFqtModID.trim()))) {
	        fqtModID = null;
	    } else {
	        fqtModID = newFqtModID.trim();
	    }
	  }

	  /** getter */
	  public String getModID() throws FieldNotInitializedException {
	    if ((fqtModID == null) || ("".equals(fqtModID))) {
	      fqtModID = null;
	      throw new FieldNotInitializedException("FqtModID");
	    } else {
	      return fqtModID;
	    }
	  }

	/** setter */
	public void setFqtCrDt(Date newFqtCrDt) {
		// Keeps the passed Date object itself, not a copy, so later changes to that object show in
		// the bean. null marks the field unset.
		fqtCrDt = newFqtCrDt;
	}

	/** getter */
	public Date getFqtCrDt() throws
		FieldNotInitializedException {
		// Returns the stored object itself. A null field throws FieldNotInitializedException with
		// the column name.
		if (fqtCrDt != null) {
			return fqtCrDt;
		} else {
			throw new FieldNotInitializedException("FqtCrDt");
		}
	}
	/** setter */
	protected void setCrDt(Date newFqtCrDt) {
	    // This is a protected alias of setFqtCrDt on the same field, with no checks.
	    fqtCrDt = newFqtCrDt;
	  }
	  /** getter */
	  public Date getCrDt() throws FieldNotInitializedException {
	    if (fqtCrDt != null) {
	      return fqtCrDt;
	    } else {
	      throw new FieldNotInitializedException("FqtCrDt");
	    }
	  }

	/** setter */
	public void setFqtUpd(Date newFqtUpd) {
		fqtUpd = newFqtUpd;
	}

	/** getter */
	public Date getFqtUpd() throws FieldNotInitializedException {
		if (fqtUpd != null) {
			return fqtUpd;
		} else {
			throw new FieldNotInitializedException("FqtUpd");
		}
	}
	/** setter */
	protected void setUpd(Date newFqtUpd) {
	    // This is a protected alias of setFqtUpd. Like the creation date, this field is not
	    // included by saveStandards.
	    fqtUpd = newFqtUpd;
	  }
	  /** getter */
	  public Date getUpd() throws FieldNotInitializedException {
	    if (fqtUpd != null) {
	      return fqtUpd;
	    } else {
	      throw new FieldNotInitializedException("FqtUpd");
	    }
	  }

	/** setter */
	public void setFqtMbm(int newFqtMbm) {
		fqtMbm = newFqtMbm;
	}

	/** getter */
	public int getFqtMbm() throws FieldNotInitializedException {
		if (fqtMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FqtMbm");
		} else {
			return fqtMbm;
		}
	}
	/** setter */
	protected void setMbm(int newFqtMbm) {
	    // This is a protected alias of setFqtMbm, and it stores the value unchecked.
	    fqtMbm = newFqtMbm;
	  }
	  /** getter */
	  public int getMbm() throws FieldNotInitializedException {
	    if (fqtMbm == Integer.MIN_VALUE) {
	      throw new FieldNotInitializedException("FqtMbm");
	    } else {
	      return fqtMbm;
	    }
	  }


	/** setter */
	public void setFqtMbs(int newFqtMbs) {
		fqtMbs = newFqtMbs;
	}

	/** getter */
	public int getFqtMbs() throws FieldNotInitializedException {
		if (fqtMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("FqtMbs");
		} else {
			return fqtMbs;
		}
	}
	/** setter */
	protected void setMbs(int newFqtMbs) {
	    fqtMbs = newFqtMbs;
	  }
	  /** getter */
	  public int getMbs() throws FieldNotInitializedException {
	    if (fqtMbs == Integer.MIN_VALUE) {
	      throw new FieldNotInitializedException("FqtMbs");
	    } else {
	      return fqtMbs;
	    }
	  }

	/** setter */
	public void setFqtHelpText(String newFqtHelpText) {
		if ((newFqtHelpText == null) || ("".equals(newFqtHelpText.trim()))) {
			fqtHelpText = null;
		} else {
			fqtHelpText = newFqtHelpText.trim();
		}
	}

	/** getter */
	public String getFqtHelpText() throws
		FieldNotInitializedException {
		if ((fqtHelpText == null) || ("".equals(fqtHelpText))) {
			fqtHelpText = null;
			throw new FieldNotInitializedException("FqtHelpText");
		} else {
			return fqtHelpText;
		}
	}

	/** setter */
	public void setFqtToBeValidated(boolean newFqtToBeValidated) {
		// Boolean setters store the value directly, since there is no unset state to handle.
		fqtToBeValidated = newFqtToBeValidated;
	}

	/** getter */
	public boolean isFqtToBeValidated() throws
		FieldNotInitializedException {
		// This getter declares FieldNotInitializedException but never throws it, because a boolean
		// always holds a value.
		return fqtToBeValidated;
	}

	/** setter */
	public void setFqtRequired(boolean newFqtRequired) {
		fqtRequired = newFqtRequired;
	}

	/** getter */
	public boolean isFqtRequired() throws
		FieldNotInitializedException {
		return fqtRequired;
	}

	/** setter */
	public void setFqtMultivalued(boolean newFqtMultivalued) {
		fqtMultivalued = newFqtMultivalued;
	}

	/** getter */
	public boolean isFqtMultivalued() throws
		FieldNotInitializedException {
		return fqtMultivalued;
	}

	/** setter */
	public void setFqtPossibleValues(String newFqtPossibleValues) {
		// Same trim and blank rule as the other string setters, so a list of values that is only
		// whitespace becomes null.
		if ((newFqtPossibleValues == null) || ("".equals(newFqtPossibleValues.trim()))) {
			fqtPossibleValues = null;
		} else {
			fqtPossibleValues = newFqtPossibleValues.trim();
		}
	}

	/** getter */
	public String getFqtPossibleValues() throws
		FieldNotInitializedException {
		if ((fqtPossibleValues == null) || ("".equals(fqtPossibleValues))) {
			fqtPossibleValues = null;
			throw new FieldNotInitializedException("FqtPossibleValues");
		} else {
			return fqtPossibleValues;
		}
	}

	/** setter */
	public void setFqtIsIdentificationField(boolean newFqtIsIdentificationField) {
		// The value is stored as given, and saveStandards turns it into 1 or 0.
		fqtIsIdentificationField = newFqtIsIdentificationField;
	}

	/** getter */
	public boolean isFqtIsIdentificationField() throws
		FieldNotInitializedException {
		// Returns false both when the flag was cleared and when it was never set, so the two cases
		// cannot be told apart.
		return fqtIsIdentificationField;
	}

}
