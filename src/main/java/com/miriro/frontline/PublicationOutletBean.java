/*
 * Maps one row of the PublicationOutlet table onto a bean with title, outlet type, login,
 * password, description, code, token pair, public URL, page link, two numeric fields, three flags
 * and two multi-valued lists. Constructors fix the table name, attach a context directly or
 * through the HTTP session, and may fill the bean from an ID or a ResultSet. The static list and
 * listSummary overloads only supply default arguments to inherited versions.
 * populateStandardsFromRS reads columns, populateStandardsFromRequest applies form parameters, and
 * saveStandards emits parallel column-name and value lists for writing. Unset text and lists are
 * held as null and unset numbers as Integer.MIN_VALUE, and the non-boolean getters throw
 * FieldNotInitializedException rather than return those markers.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every constructor assigns SQL_TABLE_NAME the same table name that the static helpers pass
 * explicitly, so instance and static access address one table.
 */
public class PublicationOutletBean extends BasicBean implements FrontlineLoadable  {


	/**
	 * Used only by the two ResultSet constructors, to record an SQLException that they do not
	 * rethrow.
	 */
	private static final Log logger = LogFactory.getLog(PublicationOutletBean.class);


	private static final long serialVersionUID = 2010L;


	/**
	 * Row identifier, also reached through setID and getID; its column value is the key used when
	 * the two multi-valued lists are fetched in populateStandardsFromRS.
	 */
	private String  pboID         = null;
	/**
	 * Creator ID, modifier ID, creation date and update date are read from the row but are never
	 * set from the request nor added by saveStandards.
	 */
	private String  pboCreID      = null;
	private String  pboModID      = null;
	private Date    pboCrDt      = null;
	private Date    pboUpd       = null;
	// Integer.MIN_VALUE marks an unset numeric field
	private int     pboMbm        = Integer.MIN_VALUE;
	/**
	 * Same sentinel as pboMbm: a SQL NULL in PboMbs is mapped back to it on load and written as
	 * null on save.
	 */
	private int     pboMbs        = Integer.MIN_VALUE;
	private String  pboTitle      = null;
	private String  pboOutletType = null;
	private String  pboLogin      = null;
	private String  pboPassword   = null;
	private String  pboDescription = null;
	private String  pboCode        = null;
	private String  pboToken        = null;
	private String  pboTokenSecret = null;
	/**
	 * Vectors of non-empty Strings or null; the setters and the request parser store null in place
	 * of an empty list, while populateStandardsFromRS keeps whatever dbGetMultival returns.
	 */
	private Vector  pboAuthActors = null;
	private Vector  pboAuthRoles  = null;
	/**
	 * The three booleans have no unset marker: false stands for both unset and false, and their
	 * getters never throw.
	 */
	private boolean pboAuthAllActors  = false;
	private String  pboPublicUrl = null;
	private String  pboPageID    = null;

	private boolean pboPageAuthorized = false;
	private boolean pboEnabled = false;

	/**
	 * Sets only the table name; neither context nor session is assigned here.
	 */
	public PublicationOutletBean() throws FrontlineException {
		SQL_TABLE_NAME = "PublicationOutlet";
	}

	/**
	 * The context is stored so that later calls in this class, such as Utils.translateParam and
	 * Utils.formatToSQL, receive it.
	 */
	public PublicationOutletBean(FlContext flContext) throws FrontlineException {
		SQL_TABLE_NAME = "PublicationOutlet";
		this.context   = flContext;
	}


	/**
	 * The session is stored before initializeContext(session) runs; the ID and ResultSet session
	 * variants keep this same order and only then populate.
	 */
	public  PublicationOutletBean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME = "PublicationOutlet";
		this.session = session;
		initializeContext(session);
	}


	/**
	 * Any FrontlineException from populateFromID is replaced by one naming the requested id and
	 * carrying the original message; the original exception is not attached as a cause.
	 */
	public  PublicationOutletBean(String id, FlContext flContext) throws FrontlineException,AccessDeniedException {
		SQL_TABLE_NAME = "PublicationOutlet";
		this.context   = flContext;
		try {
			populateFromID(id);
		}
		catch(FrontlineException ex) {
			throw new FrontlineException("[PublicationOutletBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}


	/**
	 * Same wrapping as the FlContext variant, done after the context has been initialised from the
	 * session.
	 */
	public  PublicationOutletBean(String id, HttpSession session) throws FrontlineException,AccessDeniedException {
		SQL_TABLE_NAME = "PublicationOutlet";
		this.session = session;
		initializeContext(session);
		try {
			populateFromID(id);
		}
		catch(FrontlineException ex) {
			throw new FrontlineException("[PublicationOutletBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}


	/**
	 * An SQLException during population is logged and not rethrown, so the constructor returns
	 * normally with whatever fields were set before the failure, or their defaults.
	 */
	public  PublicationOutletBean(ResultSet rs, FlContext flContext) throws FrontlineException,AccessDeniedException {
		SQL_TABLE_NAME = "PublicationOutlet";
		this.context   = flContext;
		try {
			populateFromRS(rs);
		}
		catch(SQLException ex) {
			logger.error("Error populating from ResultSet PublicationOutlet ctor",ex);
		}
	}


	/**
	 * Session counterpart of the ResultSet constructor, with the same logging of SQLException.
	 */
	public  PublicationOutletBean(ResultSet rs, HttpSession session ) throws FrontlineException,AccessDeniedException {
		SQL_TABLE_NAME = "PublicationOutlet";
		this.session = session;
		initializeContext(session);
		try {
			populateFromRS(rs);
		}
		catch(SQLException ex) {
			logger.error("Error populating from ResultSet PublicationOutlet ctor",ex);
		}
	}

	/**
	 * Each list overload fills the arguments it lacks with defaults (null query, null orderBy, 0
	 * for beginIndex and nbEntry, false for andThenOr) and calls the inherited list with the table
	 * name added.
	 */
	public  static Vector list (FlContext flContext)  throws SyntaxException,FrontlineException{
		return list(flContext, "PublicationOutlet", (String[][])null, null, 0, 0, false);
	}


	public  static Vector list (FlContext flContext, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return list(flContext, "PublicationOutlet", (String[][])null, null, beginIndex, nbEntry, false);
	}


	public  static Vector list (FlContext flContext, String[][] query)  throws SyntaxException,FrontlineException{
		return list(flContext, "PublicationOutlet", query, null, 0, 0, false);
	}


	public  static Vector list (FlContext flContext, String[][] query, String[] orderBy)  throws SyntaxException,FrontlineException{
		return list(flContext, "PublicationOutlet", query, orderBy, 0, 0, false);
	}


	public  static Vector list (FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return list(flContext, "PublicationOutlet", query, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * Full form: every argument is passed through unchanged; only the table name is added.
	 */
	public  static Vector list (FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return list(flContext, "PublicationOutlet", query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	public  static Vector list (FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return list(flContext, "PublicationOutlet", query, orderBy, 0, 0, andThenOr);
	}


	/**
	 * Overloads with a String[][] query followed directly by ints pass a null orderBy, while those
	 * with a lone String[] orderBy pass a null query; Java chooses between them by the array's
	 * dimension.
	 */
	public  static Vector list (FlContext flContext, String[][] query, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return list(flContext, "PublicationOutlet", query, null, beginIndex, nbEntry, false);
	}


	public  static Vector list (FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return list(flContext, "PublicationOutlet", query, null, beginIndex, nbEntry, andThenOr);
	}


	public  static Vector list (FlContext flContext, String[][] query, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return list(flContext, "PublicationOutlet", query, null, 0, 0, andThenOr);
	}


	public  static Vector list (FlContext flContext, String[] orderBy)  throws SyntaxException,FrontlineException{
		return list(flContext, "PublicationOutlet", (String[][])null, orderBy, 0, 0, false);
	}


	public  static Vector list (FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return list(flContext, "PublicationOutlet", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * The HttpSession overloads match the FlContext ones one for one, handing the session to the
	 * inherited list instead of a context.
	 */
	public  static Vector list (HttpSession session)  throws SyntaxException,FrontlineException{
		return list(session, "PublicationOutlet", (String[][])null, null, 0, 0, false);
	}


	public  static Vector list (HttpSession session, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return list(session, "PublicationOutlet", (String[][])null, null, beginIndex, nbEntry, false);
	}


	public  static Vector list (HttpSession session, String[][] query)  throws SyntaxException,FrontlineException{
		return list(session, "PublicationOutlet", query, null, 0, 0, false);
	}


	public  static Vector list (HttpSession session, String[][] query, String[] orderBy)  throws SyntaxException,FrontlineException{
		return list(session, "PublicationOutlet", query, orderBy, 0, 0, false);
	}


	public  static Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return list(session, "PublicationOutlet", query, orderBy, beginIndex, nbEntry, false);
	}


	public  static Vector list (HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return list(session, "PublicationOutlet", query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	public  static Vector list (HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return list(session, "PublicationOutlet", query, orderBy, 0, 0, andThenOr);
	}


	public  static Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return list(session, "PublicationOutlet", query, null, beginIndex, nbEntry, false);
	}


	public  static Vector list (HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return list(session, "PublicationOutlet", query, null, beginIndex, nbEntry, andThenOr);
	}


	public  static Vector list (HttpSession session, String[][] query, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return list(session, "PublicationOutlet", query, null, 0, 0, andThenOr);
	}


	public  static Vector list (HttpSession session, String[] orderBy)  throws SyntaxException,FrontlineException{
		return list(session, "PublicationOutlet", (String[][])null, orderBy, 0, 0, false);
	}


	public  static Vector list (HttpSession session, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return list(session, "PublicationOutlet", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * listSummary overloads follow the same default-filling scheme as list, and always pass the
	 * fields array through as given.
	 */
	public static Vector listSummary (FlContext flContext, String[] fields)  throws SyntaxException,FrontlineException{
		return listSummary(flContext, "PublicationOutlet", fields, (String[][])null, null, 0, 0, false);
	}


	public static Vector listSummary (FlContext flContext, String[] fields, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return listSummary(flContext, "PublicationOutlet", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}


	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query)  throws SyntaxException,FrontlineException{
		return listSummary(flContext, "PublicationOutlet", fields, query, null, 0, 0, false);
	}


	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy)  throws SyntaxException,FrontlineException{
		return listSummary(flContext, "PublicationOutlet", fields, query, orderBy, 0, 0, false);
	}


	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return listSummary(flContext, "PublicationOutlet", fields, query, orderBy, beginIndex, nbEntry, false);
	}


	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return listSummary(flContext, "PublicationOutlet", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return listSummary(flContext, "PublicationOutlet", fields, query, orderBy, 0, 0, andThenOr);
	}


	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return listSummary(flContext, "PublicationOutlet", fields, query, null, beginIndex, nbEntry, false);
	}


	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return listSummary(flContext, "PublicationOutlet", fields, query, null, beginIndex, nbEntry, andThenOr);
	}


	public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return listSummary(flContext, "PublicationOutlet", fields, query, null, 0, 0, andThenOr);
	}


	public static Vector listSummary (FlContext flContext, String[] fields, String[] orderBy)  throws SyntaxException,FrontlineException{
		return listSummary(flContext, "PublicationOutlet", fields, (String[][])null, orderBy, 0, 0, false);
	}


	public static Vector listSummary (FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return listSummary(flContext, "PublicationOutlet", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * Session counterparts of the listSummary overloads above, with identical defaults.
	 */
	public static Vector listSummary (HttpSession session, String[] fields)  throws SyntaxException,FrontlineException{
		return listSummary(session, "PublicationOutlet", fields, (String[][])null, null, 0, 0, false);
	}


	public static Vector listSummary (HttpSession session, String[] fields, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return listSummary(session, "PublicationOutlet", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}


	public static Vector listSummary (HttpSession session, String[] fields, String[][] query)  throws SyntaxException,FrontlineException{
		return listSummary(session, "PublicationOutlet", fields, query, null, 0, 0, false);
	}


	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy)  throws SyntaxException,FrontlineException{
		return listSummary(session, "PublicationOutlet", fields, query, orderBy, 0, 0, false);
	}


	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return listSummary(session, "PublicationOutlet", fields, query, orderBy, beginIndex, nbEntry, false);
	}


	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return listSummary(session, "PublicationOutlet", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return listSummary(session, "PublicationOutlet", fields, query, orderBy, 0, 0, andThenOr);
	}


	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return listSummary(session, "PublicationOutlet", fields, query, null, beginIndex, nbEntry, false);
	}


	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return listSummary(session, "PublicationOutlet", fields, query, null, beginIndex, nbEntry, andThenOr);
	}


	public static Vector listSummary (HttpSession session, String[] fields, String[][] query, boolean andThenOr)  throws SyntaxException,FrontlineException{
		return listSummary(session, "PublicationOutlet", fields, query, null, 0, 0, andThenOr);
	}


	public static Vector listSummary (HttpSession session, String[] fields, String[] orderBy)  throws SyntaxException,FrontlineException{
		return listSummary(session, "PublicationOutlet", fields, (String[][])null, orderBy, 0, 0, false);
	}


	public static Vector listSummary (HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException,FrontlineException{
		return listSummary(session, "PublicationOutlet", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * The six load, save and delete hooks are empty, so this bean adds no behaviour around those
	 * operations.
	 */
	protected void postDelete() throws FrontlineException {	
	}

	protected void postLoad() throws FrontlineException {			
	}	
	
	protected void postSave() throws FrontlineException {			
	}	

	protected void preDelete() throws FrontlineException {	
	}
	
	protected void preLoad() throws FrontlineException {
	}

	protected void preSave() throws FrontlineException {
	}	

	/**
	 * Each field follows one of three cases. If the parameter is present, its trimmed value is
	 * stored, with empty becoming null or false. If it is absent but named in $$presentFields, the
	 * field is cleared. If it is absent and unnamed, the current value is kept. ID, creator,
	 * modifier, dates and both numeric fields are never touched here.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		Enumeration names             = request.getParameterNames();
		// The separator may itself arrive as a parameter, letting a form choose something other
		// than the default for splitting $$presentFields and single-valued list parameters.
		String      multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		// The "|" default applies to the present fields and the multi-valued fields parsed below.
		if(null == multivalSeparator) {
			multivalSeparator = "|";
		}
		// fields shown on the form; an absent parameter for one of these clears the value
		Vector      presentFields     = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")),multivalSeparator);
		// Parameter names are copied into a Vector so each block below can test membership with
		// contains.
		Vector      attributeNames    = new Vector();
		while(names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		if(attributeNames.contains("PboTitle")) {
			// Example: "  Weekly  " is stored as "Weekly"; "   " trims to empty and is stored as
			// null.
			String param = Utils.translateParam(context, request.getParameter("PboTitle")).trim();
			pboTitle     = param.equals("") ? null : param; 
		}
		else {
			// A name missing from both the request and $$presentFields leaves the field as it was,
			// so a partial form updates only its own fields.
			if(presentFields.contains("PboTitle")) {
				pboTitle = null;
			}
		}

		if(attributeNames.contains("PboOutletType")) {
			String param = Utils.translateParam(context, request.getParameter("PboOutletType")).trim();
			pboOutletType     = param.equals("") ? null : param; 
		}
		else {
			if(presentFields.contains("PboOutletType")) {
				pboOutletType = null;
			}
		}

		if(attributeNames.contains("PboLogin")) {
			String param = Utils.translateParam(context, request.getParameter("PboLogin")).trim();
			pboLogin     = param.equals("") ? null : param; 
		}
		else {
			if(presentFields.contains("PboLogin")) {
				pboLogin = null;
			}
		}

		if(attributeNames.contains("PboPassword")) {
			String param = Utils.translateParam(context, request.getParameter("PboPassword")).trim();
			pboPassword     = param.equals("") ? null : param; 
		}
		else {
			if(presentFields.contains("PboPassword")) {
				pboPassword = null;
			}
		}

		if(attributeNames.contains("PboDescription")) {
			String param = Utils.translateParam(context, request.getParameter("PboDescription")).trim();
			pboDescription     = param.equals("") ? null : param; 
		}
		else {
			if(presentFields.contains("PboDescription")) {
				pboDescription = null;
			}
		}

		if(attributeNames.contains("PboCode")) {
			String param = Utils.translateParam(context, request.getParameter("PboCode")).trim();
			pboCode     = param.equals("") ? null : param; 
		}
		else {
			if(presentFields.contains("PboCode")) {
				pboCode = null;
			}
		}

		if(attributeNames.contains("PboToken")) {
			String param = Utils.translateParam(context, request.getParameter("PboToken")).trim();
			pboToken     = param.equals("") ? null : param; 
		}
		else {
			if(presentFields.contains("PboToken")) {
				pboToken = null;
			}
		}
		
		if(attributeNames.contains("PboTokenSecret")) {
			String param = Utils.translateParam(context, request.getParameter("PboTokenSecret")).trim();
			pboTokenSecret     = param.equals("") ? null : param; 
		}
		else {
			if(presentFields.contains("PboTokenSecret")) {
				pboTokenSecret = null;
			}
		}

		if(attributeNames.contains("PboAuthActors")) {
			// Every submitted value is trimmed before any splitting.
			String[] params = Utils.translateParameterValues(context, request.getParameterValues("PboAuthActors"));
			Vector   newValues    = new Vector();
			for(int i = 0; i < params.length; i++) {
				newValues.addElement(params[i].trim());
			}
			// A single value is treated as a packed list. With the default separator, one
			// parameter "ed1|ed2" becomes ed1 and ed2, while two separate parameters "ed1" and
			// "ed2|x" stay as two entries and are not split.
			if(newValues.size() == 1) {
				newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
			}
			Vector values     = new Vector();
			// Null and empty entries, such as a blank submitted value, are dropped; if none remain
			// the field becomes null rather than an empty Vector.
			for(int i = 0; i < newValues.size(); i++) {
				String param = (String)newValues.elementAt(i);
				if(null != param && !"".equals(param)) {
					values.addElement(param);
				}
			}
			if(values.size() == 0) {
				pboAuthActors = null;
			}
			else {
				pboAuthActors = values;
			}
		}
		else {
			if(presentFields.contains("PboAuthActors")) {
				pboAuthActors = null;
			}
		}

		if(attributeNames.contains("PboAuthRoles")) {
			// Same trim, split and filter steps as PboAuthActors.
			String[] params = Utils.translateParameterValues(context, request.getParameterValues("PboAuthRoles"));
			Vector   newValues    = new Vector();
			for(int i = 0; i < params.length; i++) {
				newValues.addElement(params[i].trim());
			}
			if(newValues.size() == 1) {
				newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
			}
			Vector values     = new Vector();
			for(int i = 0; i < newValues.size(); i++) {
				String param = (String)newValues.elementAt(i);
				if(null != param && !"".equals(param)) {
					values.addElement(param);
				}
			}
			if(values.size() == 0) {
				pboAuthRoles = null;
			}
			else {
				pboAuthRoles = values;
			}
		}
		else {
			if(presentFields.contains("PboAuthRoles")) {
				pboAuthRoles = null;
			}
		}

		if(attributeNames.contains("PboAuthAllActors")) {
			String param = Utils.translateParam(context, request.getParameter("PboAuthAllActors")).trim();
			// new Boolean(String) is true only for "true" in any letter case, so "on", "1" or
			// "yes" all store false.
			pboAuthAllActors  = param.equals("") ? false : new Boolean(param).booleanValue();
		}
		else {
			// Browsers do not send unchecked checkboxes, so naming the flag in $$presentFields is
			// how a form turns it off.
			if(presentFields.contains("PboAuthAllActors")) {
				pboAuthAllActors = false;
			}
		}

		if(attributeNames.contains("PboPublicUrl")) {
			String param = Utils.translateParam(context, request.getParameter("PboPublicUrl")).trim();
			pboPublicUrl     = param.equals("") ? null : param; 
		}
		else {
			if(presentFields.contains("PboPublicUrl")) {
				pboPublicUrl = null;
			}
		}

		if(attributeNames.contains("PboPageID")) {
			String param = Utils.translateParam(context, request.getParameter("PboPageID")).trim();
			pboPageID     = param.equals("") ? null : param; 
		}
		else {
			if(presentFields.contains("PboPageID")) {
				pboPageID = null;
			}
		}

		if(attributeNames.contains("PboPageAuthorized")) {
			String param = Utils.translateParam(context, request.getParameter("PboPageAuthorized")).trim();
			// Parsed like PboAuthAllActors: only "true", ignoring case, gives true.
			pboPageAuthorized     = param.equals("") ? false : new Boolean(param).booleanValue(); 
		}
		else {
			if(presentFields.contains("PboPageAuthorized")) {
				pboPageAuthorized = false;
			}
		}

		if(attributeNames.contains("PboEnabled")) {
			String param = Utils.translateParam(context, request.getParameter("PboEnabled")).trim();
			// Same boolean parsing and clearing rule as the other two flags.
			pboEnabled     = param.equals("") ? false : new Boolean(param).booleanValue(); 
		}
		else {
			if(presentFields.contains("PboEnabled")) {
				pboEnabled = false;
			}
		}

	}


	/**
	 * Reads every persisted column of the row rs is positioned on. Text columns are trimmed but
	 * not turned into null, so a blank column yields "", which the getters later reset to null and
	 * reject.
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		DataDictionary dico = getContext().getDataDictionary();

		pboID = rs.getString("PboID");
		pboID = (null == pboID) ? null : pboID.trim();

		pboCreID = rs.getString("PboCreID");
		pboCreID = (null == pboCreID) ? null : pboCreID.trim();

		pboModID = rs.getString("PboModID");
		pboModID = (null == pboModID) ? null : pboModID.trim();

		// getTimestamp returns a java.sql.Timestamp, stored as the Date it extends; SQL NULL gives
		// null.
		pboCrDt = rs.getTimestamp("PboCrDt");

		pboUpd = rs.getTimestamp("PboUpd");

		// getInt returns 0 for SQL NULL, so wasNull restores the unset marker; a stored 0 stays 0.
		pboMbm = rs.getInt("PboMbm");
		if(rs.wasNull()) {
			pboMbm = Integer.MIN_VALUE;
		}

		pboMbs = rs.getInt("PboMbs");
		if(rs.wasNull()) {
			pboMbs = Integer.MIN_VALUE;
		}

		pboTitle = rs.getString("PboTitle");
		pboTitle = (null == pboTitle) ? null : pboTitle.trim();

		pboOutletType = rs.getString("PboOutletType");
		pboOutletType = (null == pboOutletType) ? null : pboOutletType.trim();

		pboLogin = rs.getString("PboLogin");
		pboLogin = (null == pboLogin) ? null : pboLogin.trim();

		pboPassword = rs.getString("PboPassword");
		pboPassword = (null == pboPassword) ? null : pboPassword.trim();

		pboDescription = rs.getString("PboDescription");
		pboDescription = (null == pboDescription) ? null : pboDescription.trim();

		pboCode = rs.getString("PboCode");
		pboCode = (null == pboCode) ? null : pboCode.trim();

		pboToken = rs.getString("PboToken");
		pboToken = (null == pboToken) ? null : pboToken.trim();

		pboTokenSecret = rs.getString("PboTokenSecret");
		pboTokenSecret = (null == pboTokenSecret) ? null : pboTokenSecret.trim();

		try {
			// The list is fetched with the raw PboID column value, not the trimmed pboID field,
			// together with this field's entry from the data dictionary.
			pboAuthActors = dbGetMultival(dico.getFieldByName("PboAuthActors"), rs.getString("PboID"));
		}
		catch(FrontlineException ex) {
			throw new FrontlineException("[PublicationOutletBean.populateFromRS()] unable to retrieve multival value for field PboAuthActors (" + ex.getMessage() + ")");
		}
		catch(Exception ex) {
			throw new FrontlineException("[PublicationOutletBean.populateFromRS()] unknown exception on retrieving field PboAuthActors (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}

		try {
			// Same lookup and error wrapping as PboAuthActors, for the roles list.
			pboAuthRoles = dbGetMultival(dico.getFieldByName("PboAuthRoles"), rs.getString("PboID"));
		}
		catch(FrontlineException ex) {
			throw new FrontlineException("[PublicationOutletBean.populateFromRS()] unable to retrieve multival value for field PboAuthRoles (" + ex.getMessage() + ")");
		}
		catch(Exception ex) {
			throw new FrontlineException("[PublicationOutletBean.populateFromRS()] unknown exception on retrieving field PboAuthRoles (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}

		// getBoolean returns false for SQL NULL, so a NULL flag loads as false.
		pboAuthAllActors = rs.getBoolean("PboAuthAllActors");

		pboPublicUrl = rs.getString("PboPublicUrl");
		pboPublicUrl = (null == pboPublicUrl) ? null : pboPublicUrl.trim();
		
		pboPageID = rs.getString("PboPageID");
		pboPageID = (null == pboPageID) ? null : pboPageID.trim();

		pboPageAuthorized = rs.getBoolean("PboPageAuthorized");

		pboEnabled = rs.getBoolean("PboEnabled");

	}


	/**
	 * Appends one name and one value per block, keeping index i of columnNames paired with index i
	 * of columnValues. A null value becomes the unquoted literal "null". ID, creator, modifier,
	 * dates and the two list fields are not added here.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		getContext().getDataDictionary();

		columnNames.addElement("PboMbm");
		// Example: pboMbm = 42 appends "42"; the unset marker Integer.MIN_VALUE appends "null".
		if(pboMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		}
		else {
			columnValues.addElement(String.valueOf(pboMbm));
		}

		columnNames.addElement("PboMbs");
		if(pboMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		}
		else {
			columnValues.addElement(String.valueOf(pboMbs));
		}

		columnNames.addElement("PboTitle");
		if(pboTitle == null) {
			columnValues.addElement("null");
		}
		else {
			// Text goes through Utils.formatToSQL with the context. A "" loaded from a blank
			// column is not null, so it reaches this formatter rather than the null branch.
			columnValues.addElement(Utils.formatToSQL(context,pboTitle));
		}

		columnNames.addElement("PboOutletType");
		if(pboOutletType == null) {
			columnValues.addElement("null");
		}
		else {
			columnValues.addElement(Utils.formatToSQL(context,pboOutletType));
		}

		columnNames.addElement("PboLogin");
		if(pboLogin == null) {
			columnValues.addElement("null");
		}
		else {
			columnValues.addElement(Utils.formatToSQL(context,pboLogin));
		}

		columnNames.addElement("PboPassword");
		if(pboPassword == null) {
			columnValues.addElement("null");
		}
		else {
			columnValues.addElement(Utils.formatToSQL(context,pboPassword));
		}

		columnNames.addElement("PboDescription");
		if(pboDescription == null) {
			columnValues.addElement("null");
		}
		else {
			columnValues.addElement(Utils.formatToSQL(context,pboDescription));
		}

		columnNames.addElement("PboCode");
		if(pboCode == null) {
			columnValues.addElement("null");
		}
		else {
			columnValues.addElement(Utils.formatToSQL(context,pboCode));
		}

		columnNames.addElement("PboToken");
		if(pboToken == null) {
			columnValues.addElement("null");
		}
		else {
			columnValues.addElement(Utils.formatToSQL(context,pboToken));
		}

		columnNames.addElement("PboTokenSecret");
		if(pboTokenSecret == null) {
			columnValues.addElement("null");
		}
		else {
			columnValues.addElement(Utils.formatToSQL(context,pboTokenSecret));
		}

		columnNames.addElement("PboAuthAllActors");
		// Flags are written as "1" or "0" and never as null.
		columnValues.addElement((pboAuthAllActors ? "1" : "0"));

		columnNames.addElement("PboPublicUrl");
		if(pboPublicUrl == null) {
			columnValues.addElement("null");
		}
		else {
			columnValues.addElement(Utils.formatToSQL(context,pboPublicUrl));
		}
		
		columnNames.addElement("PboPageID");
		if(pboPageID == null) {
			columnValues.addElement("null");
		}
		else {
			columnValues.addElement(Utils.formatToSQL(context,pboPageID));
		}
		
		columnNames.addElement("PboPageAuthorized");
		columnValues.addElement((pboPageAuthorized ? "1" : "0"));

		columnNames.addElement("PboEnabled");
		columnValues.addElement((pboEnabled ? "1" : "0"));

	}


	/**
	 * Stores the trimmed value; null or blank input stores null, so " 17 " becomes "17" and "  "
	 * becomes null.
	 */
	public void setPboID(String newPboID) {
		if(null == newPboID || "".equals(newPboID.trim())) {
			pboID     = null; 
		}
		else {
			pboID = newPboID.trim(); 
		}
	}


	/**
	 * Throws instead of returning null. The empty check covers a blank ID loaded from a row and
	 * resets it to null as a side effect.
	 */
	public String getPboID() throws FieldNotInitializedException {
		if(null == pboID || "".equals(pboID)) {
			pboID = null;
			throw new FieldNotInitializedException("PboID");
		}
		return pboID;
	}


	/**
	 * setID and getID act on the same pboID field as setPboID and getPboID, with identical
	 * trimming and checks.
	 */
	public void setID(String newPboID) {
		if(null == newPboID || "".equals(newPboID.trim())) {
			pboID     = null; 
		}
		else {
			pboID = newPboID.trim(); 
		}
	}


	public String getID() throws FieldNotInitializedException {
		if(null == pboID || "".equals(pboID)) {
			pboID = null;
			throw new FieldNotInitializedException("PboID");
		}
		return pboID;
	}


	public void setPboCreID(String newPboCreID) {
		if(null == newPboCreID || "".equals(newPboCreID.trim())) {
			pboCreID     = null; 
		}
		else {
			pboCreID = newPboCreID.trim(); 
		}
	}


	public String getPboCreID() throws FieldNotInitializedException {
		if(null == pboCreID || "".equals(pboCreID)) {
			pboCreID = null;
			throw new FieldNotInitializedException("PboCreID");
		}
		return pboCreID;
	}


	/**
	 * Protected alias of setPboCreID; both write pboCreID with the same trimming.
	 */
	protected  void setCreID(String newPboCreID) {
		if(null == newPboCreID || "".equals(newPboCreID.trim())) {
			pboCreID     = null; 
		}
		else {
			pboCreID = newPboCreID.trim(); 
		}
	}


	public String getCreID() throws FieldNotInitializedException {
		if(null == pboCreID || "".equals(pboCreID)) {
			pboCreID = null;
			throw new FieldNotInitializedException("PboCreID");
		}
		return pboCreID;
	}


	public void setPboModID(String newPboModID) {
		if(null == newPboModID || "".equals(newPboModID.trim())) {
			pboModID     = null; 
		}
		else {
			pboModID = newPboModID.trim(); 
		}
	}


	public String getPboModID() throws FieldNotInitializedException {
		if(null == pboModID || "".equals(pboModID)) {
			pboModID = null;
			throw new FieldNotInitializedException("PboModID");
		}
		return pboModID;
	}


	/**
	 * Protected alias of setPboModID, with the same rules.
	 */
	protected  void setModID(String newPboModID) {
		if(null == newPboModID || "".equals(newPboModID.trim())) {
			pboModID     = null; 
		}
		else {
			pboModID = newPboModID.trim(); 
		}
	}


	public String getModID() throws FieldNotInitializedException {
		if(null == pboModID || "".equals(pboModID)) {
			pboModID = null;
			throw new FieldNotInitializedException("PboModID");
		}
		return pboModID;
	}


	/**
	 * The Date is stored as given, by reference; a null argument makes both date getters throw.
	 */
	public void setPboCrDt(Date newPboCrDt) {
		pboCrDt = newPboCrDt; 
	}


	public Date getPboCrDt() throws FieldNotInitializedException {
		if(null != pboCrDt) {
			return pboCrDt;
		}
		throw new FieldNotInitializedException("PboCrDt");
	}


	/**
	 * Protected alias writing the same field as setPboCrDt.
	 */
	protected  void setCrDt(Date newPboCrDt) {
		pboCrDt = newPboCrDt; 
	}


	public Date getCrDt() throws FieldNotInitializedException {
		if(null != pboCrDt) {
			return pboCrDt;
		}
		throw new FieldNotInitializedException("PboCrDt");
	}


	public void setPboUpd(Date newPboUpd) {
		pboUpd = newPboUpd; 
	}


	public Date getPboUpd() throws FieldNotInitializedException {
		if(null != pboUpd) {
			return pboUpd;
		}
		throw new FieldNotInitializedException("PboUpd");
	}


	protected  void setUpd(Date newPboUpd) {
		pboUpd = newPboUpd; 
	}


	public Date getUpd() throws FieldNotInitializedException {
		if(null != pboUpd) {
			return pboUpd;
		}
		throw new FieldNotInitializedException("PboUpd");
	}


	/**
	 * Any int is accepted, including Integer.MIN_VALUE, which the getters then treat as unset.
	 */
	public void setPboMbm(int newPboMbm) {
		pboMbm = newPboMbm; 
	}


	/**
	 * Throws whenever the field holds Integer.MIN_VALUE, whether from construction, a SQL NULL, or
	 * an explicit set of that value.
	 */
	public int getPboMbm() throws FieldNotInitializedException {
		if(pboMbm != Integer.MIN_VALUE) {
			return pboMbm;
		}
		throw new FieldNotInitializedException("PboMbm");
	}


	protected  void setMbm(int newPboMbm) {
		pboMbm = newPboMbm; 
	}


	public int getMbm() throws FieldNotInitializedException {
		if(pboMbm != Integer.MIN_VALUE) {
			return pboMbm;
		}
		throw new FieldNotInitializedException("PboMbm");
	}


	public void setPboMbs(int newPboMbs) {
		pboMbs = newPboMbs; 
	}


	public int getPboMbs() throws FieldNotInitializedException {
		if(pboMbs != Integer.MIN_VALUE) {
			return pboMbs;
		}
		throw new FieldNotInitializedException("PboMbs");
	}


	protected  void setMbs(int newPboMbs) {
		pboMbs = newPboMbs; 
	}


	public int getMbs() throws FieldNotInitializedException {
		if(pboMbs != Integer.MIN_VALUE) {
			return pboMbs;
		}
		throw new FieldNotInitializedException("PboMbs");
	}


	public void setPboTitle(String newPboTitle) {
		if(null == newPboTitle || "".equals(newPboTitle.trim())) {
			pboTitle     = null; 
		}
		else {
			pboTitle = newPboTitle.trim(); 
		}
	}


	/**
	 * Same pattern as getPboID, used by every String getter below: a null or empty value is reset
	 * to null and reported by exception.
	 */
	public String getPboTitle() throws FieldNotInitializedException {
		if(null == pboTitle || "".equals(pboTitle)) {
			pboTitle = null;
			throw new FieldNotInitializedException("PboTitle");
		}
		return pboTitle;
	}


	public void setPboOutletType(String newPboOutletType) {
		if(null == newPboOutletType || "".equals(newPboOutletType.trim())) {
			pboOutletType     = null; 
		}
		else {
			pboOutletType = newPboOutletType.trim(); 
		}
	}


	public String getPboOutletType() throws FieldNotInitializedException {
		if(null == pboOutletType || "".equals(pboOutletType)) {
			pboOutletType = null;
			throw new FieldNotInitializedException("PboOutletType");
		}
		return pboOutletType;
	}


	public void setPboLogin(String newPboLogin) {
		if(null == newPboLogin || "".equals(newPboLogin.trim())) {
			pboLogin     = null; 
		}
		else {
			pboLogin = newPboLogin.trim(); 
		}
	}


	public String getPboLogin() throws FieldNotInitializedException {
		if(null == pboLogin || "".equals(pboLogin)) {
			pboLogin = null;
			throw new FieldNotInitializedException("PboLogin");
		}
		return pboLogin;
	}


	public void setPboPassword(String newPboPassword) {
		if(null == newPboPassword || "".equals(newPboPassword.trim())) {
			pboPassword     = null; 
		}
		else {
			pboPassword = newPboPassword.trim(); 
		}
	}


	public String getPboPassword() throws FieldNotInitializedException {
		if(null == pboPassword || "".equals(pboPassword)) {
			pboPassword = null;
			throw new FieldNotInitializedException("PboPassword");
		}
		return pboPassword;
	}


	public void setPboDescription(String newPboDescription) {
		if(null == newPboDescription || "".equals(newPboDescription.trim())) {
			pboDescription     = null; 
		}
		else {
			pboDescription = newPboDescription.trim(); 
		}
	}


	public String getPboDescription() throws FieldNotInitializedException {
		if(null == pboDescription || "".equals(pboDescription)) {
			pboDescription = null;
			throw new FieldNotInitializedException("PboDescription");
		}
		return pboDescription;
	}


	public void setPboCode(String newPboCode) {
		if(null == newPboCode || "".equals(newPboCode.trim())) {
			pboCode     = null; 
		}
		else {
			pboCode = newPboCode.trim(); 
		}
	}


	public String getPboCode() throws FieldNotInitializedException {
		if(null == pboCode || "".equals(pboCode)) {
			pboCode = null;
			throw new FieldNotInitializedException("PboCode");
		}
		return pboCode;
	}


	public void setPboToken(String newPboToken) {
		if(null == newPboToken || "".equals(newPboToken.trim())) {
			pboToken     = null; 
		}
		else {
			pboToken = newPboToken.trim(); 
		}
	}


	public String getPboToken() throws FieldNotInitializedException {
		if(null == pboToken || "".equals(pboToken)) {
			pboToken = null;
			throw new FieldNotInitializedException("PboToken");
		}
		return pboToken;
	}


	public void setPboTokenSecret(String newPboTokenSecret) {
		if(null == newPboTokenSecret || "".equals(newPboTokenSecret.trim())) {
			pboTokenSecret     = null; 
		}
		else {
			pboTokenSecret = newPboTokenSecret.trim(); 
		}
	}


	public String getPboTokenSecret() throws FieldNotInitializedException {
		if(null == pboTokenSecret || "".equals(pboTokenSecret)) {
			pboTokenSecret = null;
			throw new FieldNotInitializedException("PboTokenSecret");
		}
		return pboTokenSecret;
	}


	/**
	 * Copies non-empty Strings into a new Vector, leaving the caller's Vector unchanged; values
	 * are not trimmed here, unlike the request path. Example: ["a", "", null, "b"] stores [a, b],
	 * and ["", null] stores null. A non-String element raises ClassCastException.
	 */
	public void setPboAuthActors(Vector newPboAuthActors) {
		if(null == newPboAuthActors) {
			pboAuthActors     = null; 
		}
		else {
			Vector values = new Vector();
			for(int i = 0; i < newPboAuthActors.size(); i++) {
				String strValue = (String) newPboAuthActors.elementAt(i);
				if(null != strValue && !"".equals(strValue)) {
					values.addElement(newPboAuthActors.elementAt(i));
				}
			}
			if(values.size() > 0) {
				pboAuthActors = values; 
			}
			else {
				pboAuthActors = null;
			}
		}
	}


	/**
	 * Returns the stored Vector itself, so changes the caller makes to it reach the bean; a null
	 * or empty list throws.
	 */
	public Vector getPboAuthActors() throws FieldNotInitializedException {
		if(null == pboAuthActors || pboAuthActors.size() <= 0) {
			pboAuthActors = null;
			throw new FieldNotInitializedException("PboAuthActors");
		}
		return pboAuthActors;
	}


	/**
	 * Same filtering and null-for-empty rule as setPboAuthActors.
	 */
	public void setPboAuthRoles(Vector newPboAuthRoles) {
		if(null == newPboAuthRoles) {
			pboAuthRoles     = null; 
		}
		else {
			Vector values = new Vector();
			for(int i = 0; i < newPboAuthRoles.size(); i++) {
				String strValue = (String) newPboAuthRoles.elementAt(i);
				if(null != strValue && !"".equals(strValue)) {
					values.addElement(newPboAuthRoles.elementAt(i));
				}
			}
			if(values.size() > 0) {
				pboAuthRoles = values; 
			}
			else {
				pboAuthRoles = null;
			}
		}
	}


	/**
	 * Returns the stored Vector itself; a null or empty list throws and is reset to null.
	 */
	public Vector getPboAuthRoles() throws FieldNotInitializedException {
		if(null == pboAuthRoles || pboAuthRoles.size() <= 0) {
			pboAuthRoles = null;
			throw new FieldNotInitializedException("PboAuthRoles");
		}
		return pboAuthRoles;
	}


	public void setPboAuthAllActors(boolean newPboAuthAllActors) {
		pboAuthAllActors = newPboAuthAllActors; 
	}


	/**
	 * Returns the flag directly; there is no unset state, so false covers both unset and false.
	 */
	public boolean isPboAuthAllActors() throws FieldNotInitializedException {
		return pboAuthAllActors;
	}


	public void setPboPublicUrl(String newPboPublicUrl) {
		if(null == newPboPublicUrl || "".equals(newPboPublicUrl.trim())) {
			pboPublicUrl     = null; 
		}
		else {
			pboPublicUrl = newPboPublicUrl.trim(); 
		}
	}


	public String getPboPublicUrl() throws FieldNotInitializedException {
		if(null == pboPublicUrl || "".equals(pboPublicUrl)) {
			pboPublicUrl = null;
			throw new FieldNotInitializedException("PboPublicUrl");
		}
		return pboPublicUrl;
	}


	public void setPboPageID(String newPboPageID) {
		if(null == newPboPageID || "".equals(newPboPageID.trim())) {
			pboPageID     = null; 
		}
		else {
			pboPageID = newPboPageID.trim(); 
		}
	}


	public String getPboPageID() throws FieldNotInitializedException {
		if(null == pboPageID || "".equals(pboPageID)) {
			pboPageID = null;
			throw new FieldNotInitializedException("PboPageID");
		}
		return pboPageID;
	}


	public void setPboPageAuthorized(boolean newPboPageAuthorized) {
		pboPageAuthorized = newPboPageAuthorized; 
	}


	/**
	 * Returns the flag directly; false covers both unset and false.
	 */
	public boolean isPboPageAuthorized() throws FieldNotInitializedException {
		return pboPageAuthorized;
	}


	public void setPboEnabled(boolean newPboEnabled) {
		pboEnabled = newPboEnabled; 
	}


	/**
	 * Returns the flag directly, with the same meaning of false as the other two flags.
	 */
	public boolean isPboEnabled() throws FieldNotInitializedException {
		return pboEnabled;
	}


}
