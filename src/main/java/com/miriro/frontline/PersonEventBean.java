/*
 * Maps one PersonEvent table row onto a Java object and back. Constructors start it empty or fill
 * it from an id or a JDBC ResultSet; populateStandardsFromRequest copies HTTP form parameters into
 * it, and saveStandards turns its fields into parallel lists of column names and SQL literal text.
 * Every field has one "unset" marker: null for strings, dates and the partition list,
 * Integer.MIN_VALUE for ints. The readers and string setters turn SQL NULL or blank text into that
 * marker, getters throw FieldNotInitializedException instead of returning it, and saveStandards
 * writes it as SQL null. The static list and listSummary overloads only add the table name and
 * default arguments before delegating, while the preSave and postSave hooks call a
 * PersonEventHelper and log rather than throw any failure.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.PersonEventHelper;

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
 * Each constructor first assigns the inherited SQL_TABLE_NAME to "PersonEvent" and only then sets
 * context or session and loads data. A new constructor should keep that order so the table name is
 * set before any population call.
 */
public class PersonEventBean extends BasicBean implements FrontlineLoadable {

 /**
  * Records the exceptions that the ResultSet constructors and the two save hooks catch and do not
  * rethrow, so these logs are the only trace of those failures.
  */
 private static final Log logger = LogFactory.getLog(PersonEventBean.class);

 private static final long serialVersionUID = 2012L;

 /**
  * Builds an empty bean: every field keeps its unset marker, and neither context nor session is
  * assigned here.
  */
 public PersonEventBean() throws FrontlineException {
  SQL_TABLE_NAME = "PersonEvent";
 }

 /**
  * Only the context is stored, and this.session stays as inherited. postSave hands that session to
  * EventBean, and the PvtStatus parse in populateStandardsFromRequest hands it to
  * Utils.formatNumberFromWeb.
  */
 public PersonEventBean(FlContext context) throws FrontlineException {
  SQL_TABLE_NAME = "PersonEvent";
  this.context = context;
 }

 /**
  * The session is stored before initializeContext(session) runs, so this.session is already set
  * during that call.
  */
 public PersonEventBean(HttpSession session) throws FrontlineException {
  SQL_TABLE_NAME = "PersonEvent";
  this.session = session;
  initializeContext(session);
 }

 /**
  * A FrontlineException from populateFromID is replaced by a new one whose message names the id
  * and embeds the original message. Only the message text is carried over, not the original
  * exception object.
  */
 public PersonEventBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
  SQL_TABLE_NAME = "PersonEvent";
  this.context = context;
  try {
   this.populateFromID(id);
  } catch (FrontlineException ex) {
   throw new FrontlineException("[PersonEventBean.populateFromID()] unable to " +
    "initialize bean with id = " + id + " (" + ex.getMessage() + ")");
  }
 }

 /**
  * initializeContext runs before populateFromID, so session-based setup is done before the row is
  * loaded. Failures are rewrapped the same way as in the FlContext variant.
  */
 public PersonEventBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
  SQL_TABLE_NAME = "PersonEvent";
  this.session = session;
  this.initializeContext(session);
  try {
   this.populateFromID(id);
  } catch (FrontlineException ex) {
   throw new FrontlineException("[PersonEventBean.populateFromID()] unable to " +
    "initialize bean with id = " + id + " (" + ex.getMessage() + ")");
  }
 }

 /**
  * An SQLException from populateFromRS is logged and not rethrown, so the caller gets a bean that
  * may hold only the values read before the failing column. The other declared exceptions still
  * propagate.
  */
 public PersonEventBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
  SQL_TABLE_NAME = "PersonEvent";
  this.context = context;
  try {
   this.populateFromRS(rs);
  } catch (SQLException ex) {
   logger.error("Error populating from ResultSet PersonEvent ctor", ex);
  }
 }

 /**
  * Same swallowing of SQLException as the FlContext variant, but the session is stored and
  * initializeContext runs before the ResultSet is read.
  */
 public PersonEventBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
  SQL_TABLE_NAME = "PersonEvent";
  this.session = session;
  this.initializeContext(session);
  try {
   this.populateFromRS(rs);
  } catch (SQLException ex) {
   logger.error("Error populating from ResultSet PersonEvent ctor", ex);
  }
 }

 /**
  * Each list overload forwards to the seven-argument list with the table name "PersonEvent".
  * Omitted arguments become a null query, a null orderBy, 0 for both beginIndex and nbEntry, and
  * false for andThenOr. The (String[][]) cast gives the null literal a static type for overload
  * resolution.
  */
 public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
  return list(context, "PersonEvent", (String[][])null, null, 0, 0, false);
 }

 /**
  * Only the paging pair is supplied, so query and orderBy go on as null.
  */
 public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return list(context, "PersonEvent", (String[][])null, null, beginIndex, nbEntry, false);
 }

 public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
  return list(context, "PersonEvent", query, null, 0, 0, false);
 }

 public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
  return list(context, "PersonEvent", query, orderBy, 0, 0, false);
 }

 public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return list(context, "PersonEvent", query, orderBy, beginIndex, nbEntry, false);
 }

 /**
  * The fullest FlContext overload, passing every argument through unchanged apart from the added
  * table name.
  */
 public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
  return list(context, "PersonEvent", query, orderBy, beginIndex, nbEntry, andThenOr);
 }

 public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
  return list(context, "PersonEvent", query, orderBy, 0, 0, andThenOr);
 }

 public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return list(context, "PersonEvent", query, null, beginIndex, nbEntry, false);
 }

 public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
  return list(context, "PersonEvent", query, null, beginIndex, nbEntry, andThenOr);
 }

 public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
  return list(context, "PersonEvent", query, null, 0, 0, andThenOr);
 }

 /**
  * With a bare String[] second argument, Java picks this orderBy overload rather than a query
  * overload, since the query parameter is String[][].
  */
 public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
  return list(context, "PersonEvent", (String[][])null, orderBy, 0, 0, false);
 }

 public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return list(context, "PersonEvent", (String[][])null, orderBy, beginIndex, nbEntry, false);
 }

 /**
  * The HttpSession overloads mirror the FlContext ones one for one, with the same defaults, and
  * hand the session on unchanged to the session-taking list.
  */
 public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
  return list(session, "PersonEvent", (String[][])null, null, 0, 0, false);
 }

 public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return list(session, "PersonEvent", (String[][])null, null, beginIndex, nbEntry, false);
 }

 public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
  return list(session, "PersonEvent", query, null, 0, 0, false);
 }

 public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
  return list(session, "PersonEvent", query, orderBy, 0, 0, false);
 }

 public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return list(session, "PersonEvent", query, orderBy, beginIndex, nbEntry, false);
 }

 /**
  * The fullest session overload, passing every argument through unchanged apart from the table
  * name.
  */
 public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
  return list(session, "PersonEvent", query, orderBy, beginIndex, nbEntry, andThenOr);
 }

 public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
  return list(session, "PersonEvent", query, orderBy, 0, 0, andThenOr);
 }

 public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return list(session, "PersonEvent", query, null, beginIndex, nbEntry, false);
 }

 public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
  return list(session, "PersonEvent", query, null, beginIndex, nbEntry, andThenOr);
 }

 public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
  return list(session, "PersonEvent", query, null, 0, 0, andThenOr);
 }

 public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
  return list(session, "PersonEvent", (String[][])null, orderBy, 0, 0, false);
 }

 public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return list(session, "PersonEvent", (String[][])null, orderBy, beginIndex, nbEntry, false);
 }

 /**
  * The listSummary overloads follow the same defaulting pattern as list. The extra fields array is
  * passed straight through, right after the table name and before query and orderBy.
  */
 public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
  return listSummary(context, "PersonEvent", fields, (String[][])null, null, 0, 0, false);
 }

 public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return listSummary(context, "PersonEvent", fields, (String[][])null, null, beginIndex, nbEntry, false);
 }

 public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
  return listSummary(context, "PersonEvent", fields, query, null, 0, 0, false);
 }

 public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
  return listSummary(context, "PersonEvent", fields, query, orderBy, 0, 0, false);
 }

 /**
  * When a caller gives both query and orderBy plus paging, andThenOr still defaults to false here,
  * so only the next overload lets all four be set.
  */
 public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return listSummary(context, "PersonEvent", fields, query, orderBy, beginIndex, nbEntry, false);
 }

 public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
  return listSummary(context, "PersonEvent", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
 }

 public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
  return listSummary(context, "PersonEvent", fields, query, orderBy, 0, 0, andThenOr);
 }

 public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return listSummary(context, "PersonEvent", fields, query, null, beginIndex, nbEntry, false);
 }

 public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
  return listSummary(context, "PersonEvent", fields, query, null, beginIndex, nbEntry, andThenOr);
 }

 public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
  return listSummary(context, "PersonEvent", fields, query, null, 0, 0, andThenOr);
 }

 /**
  * With fields followed by a single String[], that array is taken as orderBy and the query is sent
  * as a typed null.
  */
 public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
  return listSummary(context, "PersonEvent", fields, (String[][])null, orderBy, 0, 0, false);
 }

 public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return listSummary(context, "PersonEvent", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
 }

 /**
  * The session listSummary overloads mirror the FlContext ones, with the same defaults and
  * argument order.
  */
 public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
  return listSummary(session, "PersonEvent", fields, (String[][])null, null, 0, 0, false);
 }

 public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return listSummary(session, "PersonEvent", fields, (String[][])null, null, beginIndex, nbEntry, false);
 }

 public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
  return listSummary(session, "PersonEvent", fields, query, null, 0, 0, false);
 }

 public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
  return listSummary(session, "PersonEvent", fields, query, orderBy, 0, 0, false);
 }

 public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return listSummary(session, "PersonEvent", fields, query, orderBy, beginIndex, nbEntry, false);
 }

 /**
  * The fullest session listSummary overload, passing every argument through unchanged apart from
  * the table name.
  */
 public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
  return listSummary(session, "PersonEvent", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
 }

 public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
  return listSummary(session, "PersonEvent", fields, query, orderBy, 0, 0, andThenOr);
 }

 public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return listSummary(session, "PersonEvent", fields, query, null, beginIndex, nbEntry, false);
 }

 public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
  return listSummary(session, "PersonEvent", fields, query, null, beginIndex, nbEntry, andThenOr);
 }

 public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
  return listSummary(session, "PersonEvent", fields, query, null, 0, 0, andThenOr);
 }

 public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
  return listSummary(session, "PersonEvent", fields, (String[][])null, orderBy, 0, 0, false);
 }

 public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
  return listSummary(session, "PersonEvent", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
 }

 /**
  * The delete and load hooks have empty bodies, so for this table only preSave and postSave add
  * work around persistence.
  */
 protected void postDelete() throws FrontlineException {
 }

 protected void postLoad() throws FrontlineException {
 }

 /**
  * The whole update is skipped unless SalesInvestBean.isSalesInvestActive reports the feature on
  * for this.context, so with the feature off a save does no extra database work here.
  */
 protected void postSave() throws FrontlineException {
 // Met à jour l'invest lié lorsque l'événement est de type sales invest
 if( SalesInvestBean.isSalesInvestActive( this.context ) ) {
    try {
    		// If the bean has no event id, getPvtEventID throws FieldNotInitializedException. The
    		// catch below absorbs it, so event-less rows save without any sales-invest update.
    		String evtID = this.getPvtEventID();
    		// The linked event is loaded with this.session. For a bean built only from an
    		// FlContext that is the inherited session value, not one passed in here.
    		EventBean evtBean = new EventBean( evtID, this.session );
    		if( evtBean !=null && evtBean.isEvtIsSalesInvest() ) {
    			// The helper comes from BasicHelper.factory(this) and is cast to
    			// PersonEventHelper. A result of another type raises ClassCastException, which the
    			// catch below also absorbs.
    			PersonEventHelper perEventHlpr = (PersonEventHelper) BasicHelper.factory( this );
    			perEventHlpr.updateSalesInvest( evtBean );
    		}
    } catch( Exception ex ) {
    			logger.error( "ERROR when updating sales invest", ex);
    }
 }
 }

 protected void preDelete() throws FrontlineException {
 }

 protected void preLoad() throws FrontlineException {
 }

 /**
  * Before each save the helper's deletePersonEvent is called. Any exception, including a failed
  * cast of the factory result, is logged and swallowed, so the save goes ahead whatever that call
  * did.
  */
 protected void preSave() throws FrontlineException {
 	  try {
	      PersonEventHelper  perEventHlpr = (PersonEventHelper) BasicHelper.factory( this );
	      perEventHlpr.deletePersonEvent();
    } catch( Exception ex ) {
        logger.error( "ERROR when deleting person event", ex);
   }
 }

 /**
  * Each field follows a three-way rule. If its parameter is present, its trimmed value is stored,
  * with blank becoming the unset marker. If it is absent but named in $$presentFields, it is
  * cleared. Otherwise the field is left as it was. PvtID, PvtCreID, PvtModID, PvtCrDt, PvtUpd,
  * PvtMbm and PvtMbs are not read, so a request cannot change them.
  */
 public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
  String multivalSeparator;
  String[] params;
  String param;
  Vector values, attributeNames;
  Enumeration names = request.getParameterNames();
  // The separator may itself come from the request. When that parameter is missing, the value is
  // null and "|" is used, which affects both the presentFields split and the PvtPartitionID split.
  multivalSeparator = Utils.translateParam(this.context, request.getParameter("$$multivalSeparator"));
  if (multivalSeparator == null) multivalSeparator = "|";
  // presentFields is split with the same separator as the PvtPartitionID split further down.
  Vector presentFields = Utils.explodeList(Utils.translateParam(this.context, request.getParameter("$$presentFields")), multivalSeparator);
  attributeNames = new Vector();
  while (names.hasMoreElements()) attributeNames.addElement(names.nextElement());
  // Example: with $$presentFields "PvtNote|PvtTMK" and no PvtNote parameter, pvtNote becomes null.
  // A request that sends PvtPersonID as "  17 " stores "17", and sending it as "   " stores null.
  if (attributeNames.contains("PvtPersonID")) {
   param = (Utils.translateParam(this.context, request.getParameter("PvtPersonID"))).trim();
   this.pvtPersonID = param.equals("") ? null : param;
  } else if (presentFields.contains("PvtPersonID")) this.pvtPersonID = null;
  if (attributeNames.contains("PvtEventID")) {
   param = (Utils.translateParam(this.context, request.getParameter("PvtEventID"))).trim();
   this.pvtEventID = param.equals("") ? null : param;
  } else if (presentFields.contains("PvtEventID")) this.pvtEventID = null;
  // PvtStatus is the only request field parsed as a number. A blank value gives Integer.MIN_VALUE,
  // and otherwise the Number from Utils.formatNumberFromWeb is narrowed with intValue, which drops
  // any fractional part.
  if (attributeNames.contains("PvtStatus")) {
   param = (Utils.translateParam(this.context, request.getParameter("PvtStatus"))).trim();
   try {
    this.pvtStatus = (param.equals("") ? Integer.MIN_VALUE : (Utils.formatNumberFromWeb(this.session, param)).intValue());
   } catch (ParseException pe) {
    throw new FrontlineException("Cannot parse pvtStatus field value as a Number");
   }
  } else if (presentFields.contains("PvtStatus")) this.pvtStatus = Integer.MIN_VALUE;
  if (attributeNames.contains("PvtFrpID")) {
   param = (Utils.translateParam(this.context, request.getParameter("PvtFrpID"))).trim();
   this.pvtFrpID = param.equals("") ? null : param;
  } else if (presentFields.contains("PvtFrpID")) this.pvtFrpID = null;
  if (attributeNames.contains("PvtSrpID")) {
   param = (Utils.translateParam(this.context, request.getParameter("PvtSrpID"))).trim();
   this.pvtSrpID = param.equals("") ? null : param;
  } else if (presentFields.contains("PvtSrpID")) this.pvtSrpID = null;
  if (attributeNames.contains("PvtNote")) {
   param = (Utils.translateParam(this.context, request.getParameter("PvtNote"))).trim();
   this.pvtNote = param.equals("") ? null : param;
  } else if (presentFields.contains("PvtNote")) this.pvtNote = null;
  if (attributeNames.contains("PvtTMK")) {
   param = (Utils.translateParam(this.context, request.getParameter("PvtTMK"))).trim();
   this.pvtTMK = param.equals("") ? null : param;
  } else if (presentFields.contains("PvtTMK")) this.pvtTMK = null;
  if (attributeNames.contains("PvtActID")) {
   param = (Utils.translateParam(this.context, request.getParameter("PvtActID"))).trim();
   this.pvtActID = param.equals("") ? null : param;
  } else if (presentFields.contains("PvtActID")) this.pvtActID = null;
  if (attributeNames.contains("PvtInsStatus")) {
   param = (Utils.translateParam(this.context, request.getParameter("PvtInsStatus"))).trim();
   this.pvtInsStatus = param.equals("") ? null : param;
  } else if (presentFields.contains("PvtInsStatus")) this.pvtInsStatus = null;
  if (attributeNames.contains("PvtParStatus")) {
   param = (Utils.translateParam(this.context, request.getParameter("PvtParStatus"))).trim();
   this.pvtParStatus = param.equals("") ? null : param;
  } else if (presentFields.contains("PvtParStatus")) this.pvtParStatus = null;
  if (attributeNames.contains("PvtPerInsRep")) {
   param = (Utils.translateParam(this.context, request.getParameter("PvtPerInsRep"))).trim();
   this.pvtPerInsRep = param.equals("") ? null : param;
  } else if (presentFields.contains("PvtPerInsRep")) this.pvtPerInsRep = null;
  if (attributeNames.contains("PvtPerParRep")) {
   param = (Utils.translateParam(this.context, request.getParameter("PvtPerParRep"))).trim();
   this.pvtPerParRep = param.equals("") ? null : param;
  } else if (presentFields.contains("PvtPerParRep")) this.pvtPerParRep = null;
  if (attributeNames.contains("PvtPerParAcc")) {
   param = (Utils.translateParam(this.context, request.getParameter("PvtPerParAcc"))).trim();
   this.pvtPerParAcc = param.equals("") ? null : param;
  } else if (presentFields.contains("PvtPerParAcc")) this.pvtPerParAcc = null;
  // PvtPartitionID is the only multi-valued field, so it reads every submitted value rather than a
  // single parameter.
  if (attributeNames.contains("PvtPartitionID")) {
   params = Utils.translateParameterValues(this.context, request.getParameterValues("PvtPartitionID"));
   Vector newValues = new Vector();
   for (int i = 0; i < params.length; i++) newValues.addElement(params[i].trim());
   // The separator is applied only when exactly one value arrives. "A|B" becomes ["A","B"], while
   // two submitted values "A|B" and "C" are kept as two entries without splitting.
   if (newValues.size() == 1) newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
   values = new Vector();
   for (int i = 0; i < newValues.size(); i++) {
    param = (String) newValues.elementAt(i);
    // Empty and null pieces are dropped, so "A||B" yields ["A","B"].
    if (param != null && !"".equals(param)) values.addElement(param);
   }
   // A list left empty is stored as null, matching the marker that getPvtPartitionID and
   // setPvtPartitionID use.
   if (values.size() == 0) this.pvtPartitionID = null;
   else this.pvtPartitionID = values;
  } else if (presentFields.contains("PvtPartitionID")) this.pvtPartitionID = null;
 }

 /**
  * Reads one row by column name, so the ResultSet must contain every column named below. The data
  * dictionary is taken from getContext() before any column is read, so a context must be
  * available.
  */
 public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
  DataDictionary dico = this.getContext().getDataDictionary();
  // Each string column is trimmed when it is not SQL NULL. A column holding only spaces becomes
  // "", which the getters then report as unset and reset to null.
  this.pvtID = rs.getString("PvtID"); this.pvtID = this.pvtID == null ? null : this.pvtID.trim();
  this.pvtPersonID = rs.getString("PvtPersonID"); this.pvtPersonID = this.pvtPersonID == null ? null : this.pvtPersonID.trim();
  this.pvtEventID = rs.getString("PvtEventID"); this.pvtEventID = this.pvtEventID == null ? null : this.pvtEventID.trim();
  // getInt returns 0 for SQL NULL, so wasNull must be checked right after each getInt and before
  // the next column is read. Without that check, NULL would be stored as a real 0 instead of
  // Integer.MIN_VALUE.
  this.pvtStatus = rs.getInt("PvtStatus"); if (rs.wasNull()) this.pvtStatus = Integer.MIN_VALUE;
  this.pvtFrpID = rs.getString("PvtFrpID"); this.pvtFrpID = this.pvtFrpID == null ? null : this.pvtFrpID.trim();
  this.pvtSrpID = rs.getString("PvtSrpID"); this.pvtSrpID = this.pvtSrpID == null ? null : this.pvtSrpID.trim();
  this.pvtNote = rs.getString("PvtNote"); this.pvtNote = this.pvtNote == null ? null : this.pvtNote.trim();
  this.pvtTMK = rs.getString("PvtTMK"); this.pvtTMK = this.pvtTMK == null ? null : this.pvtTMK.trim();
  this.pvtCreID = rs.getString("PvtCreID"); this.pvtCreID = this.pvtCreID == null ? null : this.pvtCreID.trim();
  this.pvtModID = rs.getString("PvtModID"); this.pvtModID = this.pvtModID == null ? null : this.pvtModID.trim();
  // The JDBC Timestamp is stored in a Date field as it is, and SQL NULL stays null, which is the
  // date fields' unset marker.
  this.pvtCrDt = rs.getTimestamp("PvtCrDt");
  this.pvtUpd = rs.getTimestamp("PvtUpd");
  this.pvtMbm = rs.getInt("PvtMbm"); if (rs.wasNull()) this.pvtMbm = Integer.MIN_VALUE;
  this.pvtMbs = rs.getInt("PvtMbs"); if (rs.wasNull()) this.pvtMbs = Integer.MIN_VALUE;
  this.pvtActID = rs.getString("PvtActID"); this.pvtActID = this.pvtActID == null ? null : this.pvtActID.trim();
  this.pvtInsStatus = rs.getString("PvtInsStatus"); this.pvtInsStatus = this.pvtInsStatus == null ? null : this.pvtInsStatus.trim();
  this.pvtParStatus = rs.getString("PvtParStatus"); this.pvtParStatus = this.pvtParStatus == null ? null : this.pvtParStatus.trim();
  this.pvtPerInsRep = rs.getString("PvtPerInsRep"); this.pvtPerInsRep = this.pvtPerInsRep == null ? null : this.pvtPerInsRep.trim();
  this.pvtPerParRep = rs.getString("PvtPerParRep"); this.pvtPerParRep = this.pvtPerParRep == null ? null : this.pvtPerParRep.trim();
  this.pvtPerParAcc = rs.getString("PvtPerParAcc"); this.pvtPerParAcc = this.pvtPerParAcc == null ? null : this.pvtPerParAcc.trim();
  try {
   // The partition values are not in this row. They come from a separate dbGetMultival call that
   // uses the PvtPartitionID field descriptor and the row's PvtID, read again from the ResultSet
   // without trimming.
   this.pvtPartitionID = dbGetMultival(dico.getFieldByName("PvtPartitionID"), rs.getString("PvtID"));
  } catch (FrontlineException ex) {
   throw new FrontlineException("[PersonEventBean.populateFromRS()] unable to " +
    "retrieve multival value for field PvtPartitionID (" + ex.getMessage() + ")");
  } catch (Exception ex) {
   throw new FrontlineException("[PersonEventBean.populateFromRS()] unknown " +
    "exception on retrieving field PvtPartitionID (" + ex.getClass().getName() +
    " : " + ex.getMessage() + ")");
  }
 }

 /**
  * Appends one name and one value per column, in the same order, so the two vectors must stay
  * index-aligned. Values are SQL text: the bare word null for unset fields, decimal text for ints,
  * and Utils.formatToSQL output for strings. PvtID, PvtCreID, PvtModID, PvtCrDt, PvtUpd and
  * PvtPartitionID are not added here.
  */
 protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
  columnNames.addElement("PvtPersonID");
  if (this.pvtPersonID == null) columnValues.addElement("null");
  else columnValues.addElement(Utils.formatToSQL(this.context, this.pvtPersonID));
  columnNames.addElement("PvtEventID");
  if (this.pvtEventID == null) columnValues.addElement("null");
  else columnValues.addElement(Utils.formatToSQL(this.context, this.pvtEventID));
  columnNames.addElement("PvtStatus");
  // Example: pvtStatus 5 is written as "5", while Integer.MIN_VALUE is written as null, so the
  // sentinel maps to a NULL column value.
  if (this.pvtStatus == Integer.MIN_VALUE) columnValues.addElement("null");
  else columnValues.addElement(String.valueOf(this.pvtStatus));
  columnNames.addElement("PvtFrpID");
  if (this.pvtFrpID == null) columnValues.addElement("null");
  else columnValues.addElement(Utils.formatToSQL(this.context, this.pvtFrpID));
  columnNames.addElement("PvtSrpID");
  if (this.pvtSrpID == null) columnValues.addElement("null");
  else columnValues.addElement(Utils.formatToSQL(this.context, this.pvtSrpID));
  columnNames.addElement("PvtNote");
  if (this.pvtNote == null) columnValues.addElement("null");
  else columnValues.addElement(Utils.formatToSQL(this.context, this.pvtNote));
  columnNames.addElement("PvtTMK");
  if (this.pvtTMK == null) columnValues.addElement("null");
  else columnValues.addElement(Utils.formatToSQL(this.context, this.pvtTMK));
  // PvtMbm and PvtMbs are written here even though populateStandardsFromRequest never sets them.
  // Their values come only from the ResultSet or the setters.
  columnNames.addElement("PvtMbm");
  if (this.pvtMbm == Integer.MIN_VALUE) columnValues.addElement("null");
  else columnValues.addElement(String.valueOf(this.pvtMbm));
  columnNames.addElement("PvtMbs");
  if (this.pvtMbs == Integer.MIN_VALUE) columnValues.addElement("null");
  else columnValues.addElement(String.valueOf(this.pvtMbs));
  columnNames.addElement("PvtActID");
  if (this.pvtActID == null) columnValues.addElement("null");
  else columnValues.addElement(Utils.formatToSQL(this.context, this.pvtActID));
  columnNames.addElement("PvtInsStatus");
  if (this.pvtInsStatus == null) columnValues.addElement("null");
  else columnValues.addElement(Utils.formatToSQL(this.context, this.pvtInsStatus));
  columnNames.addElement("PvtParStatus");
  if (this.pvtParStatus == null) columnValues.addElement("null");
  else columnValues.addElement(Utils.formatToSQL(this.context, this.pvtParStatus));
  columnNames.addElement("PvtPerInsRep");
  if (this.pvtPerInsRep == null) columnValues.addElement("null");
  else columnValues.addElement(Utils.formatToSQL(this.context, this.pvtPerInsRep));
  columnNames.addElement("PvtPerParRep");
  if (this.pvtPerParRep == null) columnValues.addElement("null");
  else columnValues.addElement(Utils.formatToSQL(this.context, this.pvtPerParRep));
  columnNames.addElement("PvtPerParAcc");
  if (this.pvtPerParAcc == null) columnValues.addElement("null");
  else columnValues.addElement(Utils.formatToSQL(this.context, this.pvtPerParAcc));
 }

 /**
  * Example: "  42 " is stored as "42", and null or "   " clears the id to null.
  */
 public void setPvtID(String newPvtID) {
  if (newPvtID == null || "".equals(newPvtID.trim())) this.pvtID = null;
  else this.pvtID = newPvtID.trim();
 }

 /**
  * Treats both null and "" as unset. It resets "" to null before throwing, so a getter call can
  * change the field's state.
  */
 public String getPvtID() throws FieldNotInitializedException {
  if (this.pvtID == null || "".equals(this.pvtID)) {
   this.pvtID = null;
   throw new FieldNotInitializedException("PvtID");
  }
  return this.pvtID;
 }

 /**
  * setID and getID are aliases that read and write the same pvtID field as setPvtID and getPvtID.
  */
 public void setID(String newPvtID) {
  if (newPvtID == null || "".equals(newPvtID.trim())) this.pvtID = null;
  else this.pvtID = newPvtID.trim();
 }

 public String getID() throws FieldNotInitializedException {
  if (this.pvtID == null || "".equals(this.pvtID)) {
   this.pvtID = null;
   throw new FieldNotInitializedException("PvtID");
  }
  return this.pvtID;
 }

 public void setPvtPersonID(String newPvtPersonID) {
  if (newPvtPersonID == null || "".equals(newPvtPersonID.trim())) this.pvtPersonID = null;
  else this.pvtPersonID = newPvtPersonID.trim();
 }

 public String getPvtPersonID() throws FieldNotInitializedException {
  if (this.pvtPersonID == null || "".equals(this.pvtPersonID)) {
   this.pvtPersonID = null;
   throw new FieldNotInitializedException("PvtPersonID");
  }
  return this.pvtPersonID;
 }

 public void setPvtEventID(String newPvtEventID) {
  if (newPvtEventID == null || "".equals(newPvtEventID.trim())) this.pvtEventID = null;
  else this.pvtEventID = newPvtEventID.trim();
 }

 public String getPvtEventID() throws FieldNotInitializedException {
  if (this.pvtEventID == null || "".equals(this.pvtEventID)) {
   this.pvtEventID = null;
   throw new FieldNotInitializedException("PvtEventID");
  }
  return this.pvtEventID;
 }

 /**
  * The int setters store any value without checking. Passing Integer.MIN_VALUE is the same as
  * clearing the field, since the getter then throws.
  */
 public void setPvtStatus(int newPvtStatus) {
  this.pvtStatus = newPvtStatus;
 }

 /**
  * Throws instead of returning Integer.MIN_VALUE, so callers cannot confuse the unset marker with
  * a stored status.
  */
 public int getPvtStatus() throws FieldNotInitializedException {
  if (this.pvtStatus != Integer.MIN_VALUE) return this.pvtStatus;
  throw new FieldNotInitializedException("PvtStatus");
 }

 public void setPvtFrpID(String newPvtFrpID) {
  if (newPvtFrpID == null || "".equals(newPvtFrpID.trim())) this.pvtFrpID = null;
  else this.pvtFrpID = newPvtFrpID.trim();
 }

 public String getPvtFrpID() throws FieldNotInitializedException {
  if (this.pvtFrpID == null || "".equals(this.pvtFrpID)) {
   this.pvtFrpID = null;
   throw new FieldNotInitializedException("PvtFrpID");
  }
  return this.pvtFrpID;
 }

 public void setPvtSrpID(String newPvtSrpID) {
  if (newPvtSrpID == null || "".equals(newPvtSrpID.trim())) this.pvtSrpID = null;
  else this.pvtSrpID = newPvtSrpID.trim();
 }

 public String getPvtSrpID() throws FieldNotInitializedException {
  if (this.pvtSrpID == null || "".equals(this.pvtSrpID)) {
   this.pvtSrpID = null;
   throw new FieldNotInitializedException("PvtSrpID");
  }
  return this.pvtSrpID;
 }

 public void setPvtNote(String newPvtNote) {
  if (newPvtNote == null || "".equals(newPvtNote.trim())) this.pvtNote = null;
  else this.pvtNote = newPvtNote.trim();
 }

 public String getPvtNote() throws FieldNotInitializedException {
  if (this.pvtNote == null || "".equals(this.pvtNote)) {
   this.pvtNote = null;
   throw new FieldNotInitializedException("PvtNote");
  }
  return this.pvtNote;
 }

 public void setPvtTMK(String newPvtTMK) {
  if (newPvtTMK == null || "".equals(newPvtTMK.trim())) this.pvtTMK = null;
  else this.pvtTMK = newPvtTMK.trim();
 }

 public String getPvtTMK() throws FieldNotInitializedException {
  if (this.pvtTMK == null || "".equals(this.pvtTMK)) {
   this.pvtTMK = null;
   throw new FieldNotInitializedException("PvtTMK");
  }
  return this.pvtTMK;
 }

 public void setPvtCreID(String newPvtCreID) {
  if (newPvtCreID == null || "".equals(newPvtCreID.trim())) this.pvtCreID = null;
  else this.pvtCreID = newPvtCreID.trim();
 }

 public String getPvtCreID() throws FieldNotInitializedException {
  if (this.pvtCreID == null || "".equals(this.pvtCreID)) {
   this.pvtCreID = null;
   throw new FieldNotInitializedException("PvtCreID");
  }
  return this.pvtCreID;
 }

 /**
  * Protected alias of setPvtCreID, writing the same field. getCreID below is its public read
  * counterpart.
  */
 protected void setCreID(String newPvtCreID) {
  if (newPvtCreID == null || "".equals(newPvtCreID.trim())) this.pvtCreID = null;
  else this.pvtCreID = newPvtCreID.trim();
 }

 public String getCreID() throws FieldNotInitializedException {
  if (this.pvtCreID == null || "".equals(this.pvtCreID)) {
   this.pvtCreID = null;
   throw new FieldNotInitializedException("PvtCreID");
  }
  return this.pvtCreID;
 }

 public void setPvtModID(String newPvtModID) {
  if (newPvtModID == null || "".equals(newPvtModID.trim())) this.pvtModID = null;
  else this.pvtModID = newPvtModID.trim();
 }

 public String getPvtModID() throws FieldNotInitializedException {
  if (this.pvtModID == null || "".equals(this.pvtModID)) {
   this.pvtModID = null;
   throw new FieldNotInitializedException("PvtModID");
  }
  return this.pvtModID;
 }

 /**
  * Protected alias of setPvtModID. It shares the pvtModID field with getModID and getPvtModID.
  */
 protected void setModID(String newPvtModID) {
  if (newPvtModID == null || "".equals(newPvtModID.trim())) this.pvtModID = null;
  else this.pvtModID = newPvtModID.trim();
 }

 public String getModID() throws FieldNotInitializedException {
  if (this.pvtModID == null || "".equals(this.pvtModID)) {
   this.pvtModID = null;
   throw new FieldNotInitializedException("PvtModID");
  }
  return this.pvtModID;
 }

 /**
  * The Date setters store the given object itself, so later changes to that Date object also
  * appear in the bean. Passing null clears the field.
  */
 public void setPvtCrDt(Date newPvtCrDt) {
  this.pvtCrDt = newPvtCrDt;
 }

 public Date getPvtCrDt() throws FieldNotInitializedException {
  if (this.pvtCrDt != null) return this.pvtCrDt;
  throw new FieldNotInitializedException("PvtCrDt");
 }

 /**
  * Protected alias writing pvtCrDt. getCrDt and getPvtCrDt both read it and throw when it is null.
  */
 protected void setCrDt(Date newPvtCrDt) {
  this.pvtCrDt = newPvtCrDt;
 }

 public Date getCrDt() throws FieldNotInitializedException {
  if (this.pvtCrDt != null) return this.pvtCrDt;
  throw new FieldNotInitializedException("PvtCrDt");
 }

 public void setPvtUpd(Date newPvtUpd) {
  this.pvtUpd = newPvtUpd;
 }

 public Date getPvtUpd() throws FieldNotInitializedException {
  if (this.pvtUpd != null) return this.pvtUpd;
  throw new FieldNotInitializedException("PvtUpd");
 }

 /**
  * Protected alias writing pvtUpd, which is read by getUpd and getPvtUpd.
  */
 protected void setUpd(Date newPvtUpd) {
  this.pvtUpd = newPvtUpd;
 }

 public Date getUpd() throws FieldNotInitializedException {
  if (this.pvtUpd != null) return this.pvtUpd;
  throw new FieldNotInitializedException("PvtUpd");
 }

 public void setPvtMbm(int newPvtMbm) {
  this.pvtMbm = newPvtMbm;
 }

 public int getPvtMbm() throws FieldNotInitializedException {
  if (this.pvtMbm != Integer.MIN_VALUE) return this.pvtMbm;
  throw new FieldNotInitializedException("PvtMbm");
 }

 /**
  * Protected alias writing pvtMbm, read by both getMbm and getPvtMbm.
  */
 protected void setMbm(int newPvtMbm) {
  this.pvtMbm = newPvtMbm;
 }

 public int getMbm() throws FieldNotInitializedException {
  if (this.pvtMbm != Integer.MIN_VALUE) return this.pvtMbm;
  throw new FieldNotInitializedException("PvtMbm");
 }

 public void setPvtMbs(int newPvtMbs) {
  this.pvtMbs = newPvtMbs;
 }

 public int getPvtMbs() throws FieldNotInitializedException {
  if (this.pvtMbs != Integer.MIN_VALUE) return this.pvtMbs;
  throw new FieldNotInitializedException("PvtMbs");
 }

 /**
  * Protected alias writing pvtMbs, read by both getMbs and getPvtMbs.
  */
 protected void setMbs(int newPvtMbs) {
  this.pvtMbs = newPvtMbs;
 }

 public int getMbs() throws FieldNotInitializedException {
  if (this.pvtMbs != Integer.MIN_VALUE) return this.pvtMbs;
  throw new FieldNotInitializedException("PvtMbs");
 }

 public void setPvtActID(String newPvtActID) {
  if (newPvtActID == null || "".equals(newPvtActID.trim())) this.pvtActID = null;
  else this.pvtActID = newPvtActID.trim();
 }

 public String getPvtActID() throws FieldNotInitializedException {
  if (this.pvtActID == null || "".equals(this.pvtActID)) {
   this.pvtActID = null;
   throw new FieldNotInitializedException("PvtActID");
  }
  return this.pvtActID;
 }

 public void setPvtInsStatus(String newPvtInsStatus) {
  if (newPvtInsStatus == null || "".equals(newPvtInsStatus.trim())) this.pvtInsStatus = null;
  else this.pvtInsStatus = newPvtInsStatus.trim();
 }

 public String getPvtInsStatus() throws FieldNotInitializedException {
  if (this.pvtInsStatus == null || "".equals(this.pvtInsStatus)) {
   this.pvtInsStatus = null;
   throw new FieldNotInitializedException("PvtInsStatus");
  }
  return this.pvtInsStatus;
 }

 public void setPvtParStatus(String newPvtParStatus) {
  if (newPvtParStatus == null || "".equals(newPvtParStatus.trim())) this.pvtParStatus = null;
  else this.pvtParStatus = newPvtParStatus.trim();
 }

 public String getPvtParStatus() throws FieldNotInitializedException {
  if (this.pvtParStatus == null || "".equals(this.pvtParStatus)) {
   this.pvtParStatus = null;
   throw new FieldNotInitializedException("PvtParStatus");
  }
  return this.pvtParStatus;
 }

 public void setPvtPerInsRep(String newPvtPerInsRep) {
  if (newPvtPerInsRep == null || "".equals(newPvtPerInsRep.trim())) this.pvtPerInsRep = null;
  else this.pvtPerInsRep = newPvtPerInsRep.trim();
 }

 public String getPvtPerInsRep() throws FieldNotInitializedException {
  if (this.pvtPerInsRep == null || "".equals(this.pvtPerInsRep)) {
   this.pvtPerInsRep = null;
   throw new FieldNotInitializedException("PvtPerInsRep");
  }
  return this.pvtPerInsRep;
 }

 public void setPvtPerParRep(String newPvtPerParRep) {
  if (newPvtPerParRep == null || "".equals(newPvtPerParRep.trim())) this.pvtPerParRep = null;
  else this.pvtPerParRep = newPvtPerParRep.trim();
 }

 public String getPvtPerParRep() throws FieldNotInitializedException {
  if (this.pvtPerParRep == null || "".equals(this.pvtPerParRep)) {
   this.pvtPerParRep = null;
   throw new FieldNotInitializedException("PvtPerParRep");
  }
  return this.pvtPerParRep;
 }

 public void setPvtPerParAcc(String newPvtPerParAcc) {
  if (newPvtPerParAcc == null || "".equals(newPvtPerParAcc.trim())) this.pvtPerParAcc = null;
  else this.pvtPerParAcc = newPvtPerParAcc.trim();
 }

 public String getPvtPerParAcc() throws FieldNotInitializedException {
  if (this.pvtPerParAcc == null || "".equals(this.pvtPerParAcc)) {
   this.pvtPerParAcc = null;
   throw new FieldNotInitializedException("PvtPerParAcc");
  }
  return this.pvtPerParAcc;
 }

 /**
  * Copies only the non-empty entries into a new Vector, so the caller's Vector is not kept. Each
  * element is cast to String, so an element of another type raises ClassCastException. If no entry
  * survives, the field is set to null.
  */
 public void setPvtPartitionID(Vector newPvtPartitionID) {
  if (newPvtPartitionID == null) this.pvtPartitionID = null;
  else {
   Vector values = new Vector();
   for (int i = 0; i < newPvtPartitionID.size(); i++) {
    String strValue = (String) newPvtPartitionID.elementAt(i);
    if (strValue != null && !"".equals(strValue)) values.addElement(newPvtPartitionID.elementAt(i));
   }
   if (values.size() > 0) this.pvtPartitionID = values;
   else this.pvtPartitionID = null;
  }
 }

 /**
  * Returns the bean's own Vector rather than a copy, so a caller that edits it changes the bean.
  * An empty list is reset to null before the exception is thrown.
  */
 public Vector getPvtPartitionID() throws FieldNotInitializedException {
  if (this.pvtPartitionID == null || this.pvtPartitionID.size() <= 0) {
   this.pvtPartitionID = null;
   throw new FieldNotInitializedException("PvtPartitionID");
  }
  return this.pvtPartitionID;
 }

 /**
  * Row id loaded from the ResultSet or set through setPvtID or setID. saveStandards does not add
  * it to the column lists.
  */
 private String pvtID = null;
 private String pvtPersonID = null;
 private String pvtEventID = null;
 /**
  * Integer.MIN_VALUE means "no value" for the int fields. The readers map SQL NULL and blank input
  * to it, and saveStandards writes it as null.
  */
 private int pvtStatus = Integer.MIN_VALUE;
 private String pvtFrpID = null;
 private String pvtSrpID = null;
 private String pvtNote = null;
 private String pvtTMK = null;
 private String pvtCreID = null;
 private String pvtModID = null;
 /**
  * The creation and update timestamps are filled only by the ResultSet reader or their setters.
  * saveStandards does not add either one to the column lists.
  */
 private Date pvtCrDt = null;
 private Date pvtUpd = null;
 /**
  * Filled by the ResultSet reader or the setters and written by saveStandards, but not read from
  * requests.
  */
 private int pvtMbm = Integer.MIN_VALUE;
 private int pvtMbs = Integer.MIN_VALUE;
 private String pvtActID = null;
 private String pvtInsStatus = null;
 private String pvtParStatus = null;
 private String pvtPerInsRep = null;
 private String pvtPerParRep = null;
 private String pvtPerParAcc = null;
 /**
  * Either null or a non-empty Vector of non-empty Strings when set through setPvtPartitionID or
  * the request reader. It is loaded apart from the row and is not part of saveStandards.
  */
 private Vector pvtPartitionID = null;

}
