/*
 * Maps one row of the Requester table onto a bean of strings, dates and ints, and moves that row
 * between web requests, JDBC result sets and SQL column lists. A bean is filled by
 * populateStandardsFromRS or populateStandardsFromRequest, then read and changed through the
 * getters and setters. It is written back as parallel name and value vectors by saveStandards,
 * while postSave stores the query text in a separate statement. Unset fields share one convention:
 * null for strings and dates, Integer.MIN_VALUE for ints, and every getter throws
 * FieldNotInitializedException on them. The static list, listSummary and writeTo methods and the
 * deprecated instance methods hand their work to BasicBean and the helper classes.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.RequesterBaseHelper;
import com.miriro.frontline.helper.custom.RequesterHelper;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Extends BasicBean, which supplies the context, session and SQL_TABLE_NAME fields that the
 * constructors here assign and that postSave, populateStandardsFromRS and
 * populateStandardsFromRequest read.
 */
public class RequesterBean extends BasicBean implements FrontlineLoadable {

	/**
	 * One logger shared by all instances. It receives the SQL errors caught in the ResultSet
	 * constructors, the reflection failures in getQueryParameters and every failure inside
	 * postSave, none of which reach the caller as exceptions.
	 */
	private static final Log logger = LogFactory.getLog(RequesterBean.class );

	/**
	 * String columns start as null, which is the unset marker. Setters and
	 * populateStandardsFromRequest turn blank values into null as well. Each string getter throws
	 * FieldNotInitializedException when it finds either null or an empty string.
	 */
	private String reqID = null ;
	/**
	 * Holds the query text, in which the markers $1$ to $9$ stand for parameter slots 1 to 9. On
	 * Oracle it is read from and written to a CLOB. It is the only editable column that
	 * saveStandards leaves out, because postSave writes it on its own.
	 */
	private String reqQuery = null ;
	private String reqTyrID = null ;
	private String reqLngID = null ;
	private String reqCode = null ;
	private String reqTitle = null ;
	private String reqRemarks = null ;
	/**
	 * Each parameter slot n has three fields: reqParamn, reqLookUpn and reqTypen.
	 * getQueryParameters reads them by reflection through getters named getReqParamn,
	 * getReqLookUpn and getReqTypen, so renaming those getters removes the values from its result
	 * without any compile error.
	 */
	private String reqParam1 = null ;
	private String reqLookUp1 = null ;
	private String reqType1 = null ;
	private String reqParam2 = null ;
	private String reqLookUp2 = null ;
	private String reqType2 = null ;
	private String reqParam3 = null ;
	private String reqLookUp3 = null ;
	private String reqType3 = null ;
	private String reqParam4 = null ;
	private String reqLookUp4 = null ;
	private String reqType4 = null ;
	private String reqParam5 = null ;
	private String reqLookUp5 = null ;
	private String reqType5 = null ;
	private String reqParam6 = null ;
	private String reqLookUp6 = null ;
	private String reqType6 = null ;
	private String reqParam7 = null ;
	private String reqLookUp7 = null ;
	private String reqType7 = null ;
	private String reqParam8 = null ;
	private String reqLookUp8 = null ;
	private String reqType8 = null ;
	private String reqParam9 = null ;
	private String reqLookUp9 = null ;
	private String reqType9 = null ;
	private String reqObjID = null ;
	/**
	 * The creator and modifier ids are read from the row but are neither written by saveStandards
	 * nor read from a request, so only populateStandardsFromRS and the setters change them.
	 */
	private String reqCreID = null ;
	private String reqModID = null ;
	/**
	 * Dates use null as their unset marker. populateStandardsFromRS stores java.sql.Timestamp
	 * objects here, which are Date subclasses. Like the creator fields, neither date is part of
	 * the saveStandards column list.
	 */
	private Date reqCrDt = null ;
	private Date reqUpd = null ;
	/**
	 * Int columns use Integer.MIN_VALUE as the unset marker because an int cannot hold null. A SQL
	 * NULL read from a row, an empty request value and a setter call with MIN_VALUE all end as
	 * this value, and saveStandards writes it back as the literal null. A stored value equal to
	 * MIN_VALUE is therefore indistinguishable from unset.
	 */
	private int reqMbm = Integer.MIN_VALUE ;
	private int reqMbs = Integer.MIN_VALUE ;
	/**
	 * The ReqPpe fields are read from rows and requests and are saved by saveStandards. They have
	 * only long-named accessors, which are placed after the other setters.
	 */
	private int reqPpePerID = Integer.MIN_VALUE ;
	private int reqPpeJouID = Integer.MIN_VALUE ;
	private int reqPpeEntID = Integer.MIN_VALUE ;
	private int reqPpeSilID = Integer.MIN_VALUE ;
	private int reqPpeSupID = Integer.MIN_VALUE ;
	private int reqPpeFob1 = Integer.MIN_VALUE ;
	private int reqPpeFob2 = Integer.MIN_VALUE ;
	private int reqPpeFob3 = Integer.MIN_VALUE ;
	private int reqPpeFob4 = Integer.MIN_VALUE ;
	private int reqPpeFob5 = Integer.MIN_VALUE ;
	/**
	 * Five more string slots that follow the same null-as-unset rule as the other strings. They
	 * are read, saved and taken from requests like the other editable columns.
	 */
	private String reqPopObj1 = null ;
	private String reqPopObj2 = null ;
	private String reqPopObj3 = null ;
	private String reqPopObj4 = null ;
	private String reqPopObj5 = null ;

	// Constructeur par défaut, basique
	public RequesterBean() throws FrontlineException {
		// The table name is assigned only after super() returns, so anything BasicBean's
		// constructor does runs before SQL_TABLE_NAME holds Requester. This constructor assigns
		// neither context nor session itself.
		super();

		// Nom de la table SQL
		this.SQL_TABLE_NAME = "Requester";
	}

	// Constructeur par défaut, basique, avec contexte
	public RequesterBean(FlContext context) throws FrontlineException {
		// Appel au constructeur de la classe parente (BasicBean)
		super();

		// Nom de la table SQL
		this.SQL_TABLE_NAME = "Requester";

		// Le contexte doit être affecté
		this.context = context;
	}

	/**
	 * Création et initialisation d'un objet Requester à partir de son code (ID)
	 * 
	 * @param id  code (ID) du Requester à créer
	 * @param session  référence à la session Web (objet HttpSession)
	 */
	public RequesterBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		// Order matters here. The session is stored and initializeContext derives the context from
		// it before populateFromID runs, so the context is in place during the load. An
		// AccessDeniedException from the load passes through unchanged, while a FrontlineException
		// is replaced below.
		super();

		 // Nom de la table SQL
		this.SQL_TABLE_NAME = "Requester";

		// Sauvegarde de la référence à la session Web
		this.session = session;

		// Récupération du contexte du bean en cours
		initializeContext(session);

		// Initialisation de l'object. Le code (ID) du Requester en est le paramètre
		try {
			populateFromID(id);
		}
		catch(FrontlineException fe0) {
			// The replacement exception keeps only the original message text, wrapped with the id.
			// For example, id R12 and an inner message "no row" give "... unable to initialize
			// bean with id = R12 (no row)".
			throw new FrontlineException("[RequesterBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + fe0.getMessage() + ")");
		}
	}

	/**
	 * Création et initialisation d'un Requester à partir de son code (ID)
	 * 
	 * @param id  ID du Requester à créer et à initialiser
	 * @param context   Référence au contexte d'exécution
	 */
	public RequesterBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
		// Performs the same load as the session constructor, but the caller supplies the context
		// directly. No session is stored, so the session field stays as this constructor found it;
		// populateStandardsFromRequest reads that field for its numeric parsing.
		super();                // Appel au constructeur de la classe parente

		// Nom de la table SQL
		this.SQL_TABLE_NAME = "Requester";

		// Sauvegarde de la référence au FlContext
		this.context = context;

		// Initialisation de l'objet à partir de son code (ID)
		try {
			// No context update
			populateFromID(id);
		}
		catch(FrontlineException fe0) {
			// As in the session-based constructor, a FrontlineException is replaced by one whose
			// message carries the id, while an AccessDeniedException is not caught here.
			throw new FrontlineException("[RequesterBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + fe0.getMessage() + ")");
		}
	}

	// Constructeur par ResultSet, avec contexte
	public RequesterBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		// Builds the bean from a ResultSet passed in by the caller. The context is assigned first
		// because populateStandardsFromRS consults context.isDbOracle() to decide how to read the
		// query column.
		super();

		// Nom de la table SQL
		this.SQL_TABLE_NAME = "Requester";

		// Sauvegarde de la référence au FlContext
		this.context = context;

		// L'initialisation par ResultSet
		try {
			populateFromRS(rs);
		}
		catch(SQLException sqle0) {
			// A SQLException is logged with its message, SQLState and vendor code and is not
			// rethrown. The constructor still returns a bean holding whichever fields were set
			// before the error, so a caller cannot tell from the constructor alone that the load
			// stopped partway.
			logger.error("[RequesterBean] SQLException : " + sqle0.getMessage());
			logger.error("[RequesterBean] SQLState : " + sqle0.getSQLState());
			logger.error("[RequesterBean] Vendor : " + sqle0.getErrorCode());
		}
	}

	// Constructeur par ResultSet, avec contexte de la session
	public RequesterBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		// Session variant of the ResultSet constructor. The session is stored and the context
		// derived from it before any column is read.
		super();

		// Nom de la table SQL
		this.SQL_TABLE_NAME = "Requester";

		 // Sauvegarde de la référence à la session
		this.session = session;

		 // Récupération du contexte
		initializeContext(session);

		// L'initialisation par ResultSet
		try {
			populateFromRS(rs);
		}
		catch(SQLException sqle0) {
			// Same handling as the context variant: the SQLException goes only to the log, and the
			// partly filled bean is returned to the caller.
			logger.error("[RequesterBean] SQLException : " + sqle0.getMessage());
			logger.error("[RequesterBean] SQLState : " + sqle0.getSQLState());
			logger.error("[RequesterBean] Vendor : " + sqle0.getErrorCode());
		}
	}

	// Constructeur basique, avec contexte de la session
	public RequesterBean(HttpSession session) throws FrontlineException {
		// Appel au constructeur de la classe parente (BasicBean)
		super();

		// Nom de la table SQL
		this.SQL_TABLE_NAME = "Requester";

		 // Sauvegarde de la référence à la session
		this.session = session;

		 // Récupération du contexte
		initializeContext(session);
	}


	// Fonction de dénombrement
	// DEPRECATED : voir RequesterHelper
	@Deprecated
	public Hashtable countPopulation(String[] pArgs) throws FrontlineException, AccessDeniedException {
		// Each call builds a new RequesterHelper through RequesterHelper.factory, passing this
		// bean, and casts the result. The count itself is produced by the helper; this method only
		// forwards its result and its exceptions.
		RequesterHelper requesterHelper = (RequesterHelper) RequesterHelper.factory(this);
		return requesterHelper.countPopulation(pArgs);
	}


	// Fonction de constitution de la population
	// DEPRECATED : voir RequesterHelper
	@Deprecated
	public PopulationBean createPopulation(String populationName, String[] pArgs) throws FrontlineException, AccessDeniedException {
		// Forwards populationName and pArgs to a freshly built helper and returns the
		// PopulationBean that the helper creates.
		RequesterHelper requesterHelper = (RequesterHelper) RequesterHelper.factory(this);
		return requesterHelper.createPopulation(populationName, pArgs);
	}


	// Exécution de la requête, déléguée au Helper
	// DEPRECATED : voir RequesterHelper
	@Deprecated
	public Hashtable execute(String[] pArgs) throws FrontlineException {
		// Uses the same delegation as countPopulation and returns the helper's execute result
		// unchanged. No helper instance is kept between calls.
		RequesterHelper requesterHelper = (RequesterHelper) RequesterHelper.factory(this);
		return requesterHelper.execute(pArgs);
	}


	// Getter pour le champ reqCrDt (populateFromRS)
	public Date getCrDt() throws FieldNotInitializedException {
		// Short-named duplicate of getReqCrDt that reads the same field. Both throw when the date
		// is null, so a bean loaded from a row with a NULL ReqCrDt fails in either getter.
		if (reqCrDt == null) throw new FieldNotInitializedException( "ReqCrDt" );
		return this.reqCrDt;
	}


	// Getter pour le champ reqCreID (populateFromRS)
	public String getCreID() throws FieldNotInitializedException {
		// String getters share one pattern. A null or empty value throws
		// FieldNotInitializedException naming the column, and an empty value is first reset to
		// null, so calling a getter can change the bean. populateStandardsFromRS can leave an
		// empty string after trimming an all-blank column, and this check turns it into null.
		if ( (reqCreID == null ) || ( "".equals(reqCreID) ) ) {
			reqCreID = null ;
			throw new FieldNotInitializedException( "ReqCreID" );
		}
		return this.reqCreID;
	}


	// Getter pour le champ reqID (populateFromRS) : Identifiant
	public String getID() throws FieldNotInitializedException {
		// Identical to getReqID; both read and may reset reqID, so the short and the long name
		// behave the same.
		if ( (reqID == null ) || ( "".equals(reqID) ) ) {
			reqID = null ;
			throw new FieldNotInitializedException( "ReqID" );
		}
		return this.reqID;
	}


	// Getter pour le champ reqMbm (populateFromRS)
	public int getMbm() throws FieldNotInitializedException {
		// Int getters compare against Integer.MIN_VALUE only. With reqMbm = 0 the getter returns
		// 0, and with MIN_VALUE it throws, so zero is always a real value and never means unset.
		if (reqMbm == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqMbm" );
		return this.reqMbm;
	}


	// Getter pour le champ reqMbs (populateFromRS)
	public int getMbs() throws FieldNotInitializedException {
		if (reqMbs == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqMbs" );
		return this.reqMbs;
	}


	// Getter pour le champ reqModID (populateFromRS)
	public String getModID() throws FieldNotInitializedException {
		// Short-named duplicate of getReqModID with the same reset-and-throw behaviour.
		if ( (reqModID == null ) || ( "".equals(reqModID) ) ) {
			reqModID = null ;
			throw new FieldNotInitializedException( "ReqModID" );
		}
		return this.reqModID;
	}


	/**
	 * Recherche des différents paramètres (de $1$ à $9$) présents dans la requête, et enregistrés dans les différentes zones reqParam
	 *
	 * @return    un vecteur de Hashtable (num, name, lookup, type), une par paramètre trouvé
	 */
	public Vector getQueryParameters() throws FrontlineException {
		// The result lists one Hashtable per placeholder found, in slot order from 1 to 9. Slots
		// whose placeholder is absent from the query are skipped even when their fields are
		// filled.
		Vector vectResult = new Vector();
		// Tests the field directly rather than through getReqQuery. An empty query therefore
		// passes this check and yields an empty vector, while a null query throws
		// FrontlineException.
		if (reqQuery == null) throw new FrontlineException("no query defined");
		// Scans slots 1 to 9 only, matching the nine field triples. For example, a query
		// containing $1$ and $3$ gives two rows, num "1" and num "3", and slot 2 is left out even
		// if reqParam2 is set. A marker that appears twice still gives one row, because only
		// indexOf >= 0 is tested.
		for (int i=1; i<10; i++) {
			String strNum = "$" + i + "$";
			int index = reqQuery.indexOf(strNum);
			if (index>=0) {
				Hashtable row = new Hashtable();
				// num is stored as a string, so callers must compare it with "3", not with the
				// integer 3.
				row.put("num", Integer.toString(i));
				String strParam = null;
				String strLookUp = null;
				String strType = null;

				try {
					// The getter is looked up by name at run time, so getReqParam1 to getReqParam9
					// must stay public with no parameters. When the field is unset the getter
					// throws FieldNotInitializedException, which reflection wraps in
					// InvocationTargetException. That exception is caught below and logged, and
					// the name key is left out of the row rather than stored, since a Hashtable
					// cannot hold null.
					strParam = (String) this.getClass().getMethod("getReqParam" + i, null).invoke(this, null);
					row.put("name", strParam);
				}
				catch(Exception e) {
					String dateString = Utils.formatToWeb(new java.util.Date(), true);
					// The failure is logged with a web-formatted timestamp and the method carries
					// on, so one unset field never stops the scan of the remaining slots.
					logger.error( "[" + dateString + "] " + e.getClass().getName() + " : " + e.getMessage() );
				}
				try {
					// Same lookup for getReqLookUpn. When the lookup is unset the row simply lacks
					// the lookup key, so callers must test for its presence rather than expect a
					// null value.
					strLookUp = (String) this.getClass().getMethod("getReqLookUp" + i, null).invoke(this, null);
					row.put("lookup", strLookUp);
				}
				catch(Exception e) {
					String dateString = Utils.formatToWeb(new java.util.Date(), true);
					logger.error( "[" + dateString + "] " + e.getClass().getName() + " : " + e.getMessage() );
				}
				try {
					// The type comes last. A row can end up with only num set if all three getters
					// threw.
					strType = (String) this.getClass().getMethod("getReqType" + i, null).invoke(this, null);
					row.put("type", strType);
				}
				catch(Exception e) {
					String dateString = Utils.formatToWeb(new java.util.Date(), true);
					logger.error( "[" + dateString + "] " + e.getClass().getName() + " : " + e.getMessage() );
				}
				// The row is added whatever keys it gained, so each placeholder found yields
				// exactly one element in the result.
				vectResult.addElement(row);
			}
		}

		return vectResult;
	}


	// Getter pour le champ reqCode (populateFromRS)
	public String getReqCode() throws FieldNotInitializedException {
		// reqCode follows the string getter rule. With reqCode equal to "" this call sets it to
		// null and throws, and a later saveStandards then writes the literal null for ReqCode.
		if ( (reqCode == null ) || ( "".equals(reqCode) ) ) {
			reqCode = null ;
			throw new FieldNotInitializedException( "ReqCode" );
		}
		return this.reqCode;
	}


	// Getter pour le champ reqCrDt (populateFromRS)
	public Date getReqCrDt() throws FieldNotInitializedException {
		// Dates get no emptiness check. Any non-null value, including a Timestamp read from the
		// row, is returned as the very object the bean holds, so changing it changes the bean.
		if (reqCrDt == null) throw new FieldNotInitializedException( "ReqCrDt" );
		return this.reqCrDt;
	}


	// Getter pour le champ reqCreID (populateFromRS)
	public String getReqCreID() throws FieldNotInitializedException {
		if ( (reqCreID == null ) || ( "".equals(reqCreID) ) ) {
			reqCreID = null ;
			throw new FieldNotInitializedException( "ReqCreID" );
		}
		return this.reqCreID;
	}


	// Getter pour le champ reqID (populateFromRS) : Identifiant
	public String getReqID() throws FieldNotInitializedException {
		// reqID is the key used in the WHERE clauses of postSave. This getter throws when no id is
		// set, whereas postSave reads the field directly without this check.
		if ( (reqID == null ) || ( "".equals(reqID) ) ) {
			reqID = null ;
			throw new FieldNotInitializedException( "ReqID" );
		}
		return this.reqID;
	}


	// Getter pour le champ reqLngID (populateFromRS)
	public String getReqLngID() throws FieldNotInitializedException {
		// Throws and resets in the same way when the language id is blank.
		if ( (reqLngID == null ) || ( "".equals(reqLngID) ) ) {
			reqLngID = null ;
			throw new FieldNotInitializedException( "ReqLngID" );
		}
		return this.reqLngID;
	}


	// Getter pour le champ reqLookUp1 (populateFromRS)
	public String getReqLookUp1() throws FieldNotInitializedException {
		// The nine lookup getters are called by name from getQueryParameters. Their exception is
		// what removes the lookup key from that method's rows.
		if ( (reqLookUp1 == null ) || ( "".equals(reqLookUp1) ) ) {
			reqLookUp1 = null ;
			throw new FieldNotInitializedException( "ReqLookUp1" );
		}
		return this.reqLookUp1;
	}


	// Getter pour le champ reqLookUp2 (populateFromRS)
	public String getReqLookUp2() throws FieldNotInitializedException {
		if ( (reqLookUp2 == null ) || ( "".equals(reqLookUp2) ) ) {
			reqLookUp2 = null ;
			throw new FieldNotInitializedException( "ReqLookUp2" );
		}
		return this.reqLookUp2;
	}


	// Getter pour le champ reqLookUp3 (populateFromRS)
	public String getReqLookUp3() throws FieldNotInitializedException {
		if ( (reqLookUp3 == null ) || ( "".equals(reqLookUp3) ) ) {
			reqLookUp3 = null ;
			throw new FieldNotInitializedException( "ReqLookUp3" );
		}
		return this.reqLookUp3;
	}


	// Getter pour le champ reqLookUp4 (populateFromRS)
	public String getReqLookUp4() throws FieldNotInitializedException {
		if ( (reqLookUp4 == null ) || ( "".equals(reqLookUp4) ) ) {
			reqLookUp4 = null ;
			throw new FieldNotInitializedException( "ReqLookUp4" );
		}
		return this.reqLookUp4;
	}


	// Getter pour le champ reqLookUp5 (populateFromRS)
	public String getReqLookUp5() throws FieldNotInitializedException {
		if ( (reqLookUp5 == null ) || ( "".equals(reqLookUp5) ) ) {
			reqLookUp5 = null ;
			throw new FieldNotInitializedException( "ReqLookUp5" );
		}
		return this.reqLookUp5;
	}


	// Getter pour le champ reqLookUp6 (populateFromRS)
	public String getReqLookUp6() throws FieldNotInitializedException {
		if ( (reqLookUp6 == null ) || ( "".equals(reqLookUp6) ) ) {
			reqLookUp6 = null ;
			throw new FieldNotInitializedException( "ReqLookUp6" );
		}
		return this.reqLookUp6;
	}


	// Getter pour le champ reqLookUp7 (populateFromRS)
	public String getReqLookUp7() throws FieldNotInitializedException {
		if ( (reqLookUp7 == null ) || ( "".equals(reqLookUp7) ) ) {
			reqLookUp7 = null ;
			throw new FieldNotInitializedException( "ReqLookUp7" );
		}
		return this.reqLookUp7;
	}


	// Getter pour le champ reqLookUp8 (populateFromRS)
	public String getReqLookUp8() throws FieldNotInitializedException {
		if ( (reqLookUp8 == null ) || ( "".equals(reqLookUp8) ) ) {
			reqLookUp8 = null ;
			throw new FieldNotInitializedException( "ReqLookUp8" );
		}
		return this.reqLookUp8;
	}


	// Getter pour le champ reqLookUp9 (populateFromRS)
	public String getReqLookUp9() throws FieldNotInitializedException {
		if ( (reqLookUp9 == null ) || ( "".equals(reqLookUp9) ) ) {
			reqLookUp9 = null ;
			throw new FieldNotInitializedException( "ReqLookUp9" );
		}
		return this.reqLookUp9;
	}


	// Getter pour le champ reqMbm (populateFromRS)
	public int getReqMbm() throws FieldNotInitializedException {
		// Same as getMbm. Both names read reqMbm and throw on the MIN_VALUE marker.
		if (reqMbm == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqMbm" );
		return this.reqMbm;
	}


	// Getter pour le champ reqMbs (populateFromRS)
	public int getReqMbs() throws FieldNotInitializedException {
		if (reqMbs == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqMbs" );
		return this.reqMbs;
	}


	// Getter pour le champ reqModID (populateFromRS)
	public String getReqModID() throws FieldNotInitializedException {
		if ( (reqModID == null ) || ( "".equals(reqModID) ) ) {
			reqModID = null ;
			throw new FieldNotInitializedException( "ReqModID" );
		}
		return this.reqModID;
	}


	// Getter pour le champ reqObjID (populateFromRS)
	public String getReqObjID() throws FieldNotInitializedException {
		if ( (reqObjID == null ) || ( "".equals(reqObjID) ) ) {
			reqObjID = null ;
			throw new FieldNotInitializedException( "reqObjID" );
		}
		return this.reqObjID;
	}


	// Getter pour le champ reqParam1 (populateFromRS)
	public String getReqParam1() throws FieldNotInitializedException {
		// The nine parameter getters supply the name key in getQueryParameters. A placeholder
		// whose parameter name is unset therefore appears there without a name.
		if ( (reqParam1 == null ) || ( "".equals(reqParam1) ) ) {
			reqParam1 = null ;
			throw new FieldNotInitializedException( "ReqParam1" );
		}
		return this.reqParam1;
	}


	// Getter pour le champ reqParam2 (populateFromRS)
	public String getReqParam2() throws FieldNotInitializedException {
		if ( (reqParam2 == null ) || ( "".equals(reqParam2) ) ) {
			reqParam2 = null ;
			throw new FieldNotInitializedException( "ReqParam2" );
		}
		return this.reqParam2;
	}


	// Getter pour le champ reqParam3 (populateFromRS)
	public String getReqParam3() throws FieldNotInitializedException {
		if ( (reqParam3 == null ) || ( "".equals(reqParam3) ) ) {
			reqParam3 = null ;
			throw new FieldNotInitializedException( "ReqParam3" );
		}
		return this.reqParam3;
	}


	// Getter pour le champ reqParam4 (populateFromRS)
	public String getReqParam4() throws FieldNotInitializedException {
		if ( (reqParam4 == null ) || ( "".equals(reqParam4) ) ) {
			reqParam4 = null ;
			throw new FieldNotInitializedException( "ReqParam4" );
		}
		return this.reqParam4;
	}


	// Getter pour le champ reqParam5 (populateFromRS)
	public String getReqParam5() throws FieldNotInitializedException {
		if ( (reqParam5 == null ) || ( "".equals(reqParam5) ) ) {
			reqParam5 = null ;
			throw new FieldNotInitializedException( "ReqParam5" );
		}
		return this.reqParam5;
	}


	// Getter pour le champ reqParam6 (populateFromRS)
	public String getReqParam6() throws FieldNotInitializedException {
		if ( (reqParam6 == null ) || ( "".equals(reqParam6) ) ) {
			reqParam6 = null ;
			throw new FieldNotInitializedException( "ReqParam6" );
		}
		return this.reqParam6;
	}


	// Getter pour le champ reqParam7 (populateFromRS)
	public String getReqParam7() throws FieldNotInitializedException {
		if ( (reqParam7 == null ) || ( "".equals(reqParam7) ) ) {
			reqParam7 = null ;
			throw new FieldNotInitializedException( "ReqParam7" );
		}
		return this.reqParam7;
	}


	// Getter pour le champ reqParam8 (populateFromRS)
	public String getReqParam8() throws FieldNotInitializedException {
		if ( (reqParam8 == null ) || ( "".equals(reqParam8) ) ) {
			reqParam8 = null ;
			throw new FieldNotInitializedException( "ReqParam8" );
		}
		return this.reqParam8;
	}


	// Getter pour le champ reqParam9 (populateFromRS)
	public String getReqParam9() throws FieldNotInitializedException {
		if ( (reqParam9 == null ) || ( "".equals(reqParam9) ) ) {
			reqParam9 = null ;
			throw new FieldNotInitializedException( "ReqParam9" );
		}
		return this.reqParam9;
	}


	// Getter pour le champ reqQuery (populateFromRS)
	public String getReqQuery() throws FieldNotInitializedException {
		// Unlike getQueryParameters, which only tests for null, this getter also rejects an empty
		// query and resets it to null.
		if ( (reqQuery == null ) || ( "".equals(reqQuery) ) ) {
			reqQuery = null ;
			throw new FieldNotInitializedException( "ReqQuery" );
		}
		return this.reqQuery;
	}


	// Getter pour le champ reqRemarks (populateFromRS)
	public String getReqRemarks() throws FieldNotInitializedException {
		if ( (reqRemarks == null ) || ( "".equals(reqRemarks) ) ) {
			reqRemarks = null ;
			throw new FieldNotInitializedException( "ReqRemarks" );
		}
		return this.reqRemarks;
	}


	// Getter pour le champ reqTitle (populateFromRS)
	public String getReqTitle() throws FieldNotInitializedException {
		if ( (reqTitle == null ) || ( "".equals(reqTitle) ) ) {
			reqTitle = null ;
			throw new FieldNotInitializedException( "ReqTitle" );
		}
		return this.reqTitle;
	}


	// Getter pour le champ reqType1 (populateFromRS)
	public String getReqType1() throws FieldNotInitializedException {
		// The nine type getters feed the type key of getQueryParameters in the same way as the
		// parameter and lookup getters.
		if ( (reqType1 == null ) || ( "".equals(reqType1) ) ) {
			reqType1 = null ;
			throw new FieldNotInitializedException( "ReqType1" );
		}
		return this.reqType1;
	}


	// Getter pour le champ reqType2 (populateFromRS)
	public String getReqType2() throws FieldNotInitializedException {
		if ( (reqType2 == null ) || ( "".equals(reqType2) ) ) {
			reqType2 = null ;
			throw new FieldNotInitializedException( "ReqType2" );
		}
		return this.reqType2;
	}


	// Getter pour le champ reqType3 (populateFromRS)
	public String getReqType3() throws FieldNotInitializedException {
		if ( (reqType3 == null ) || ( "".equals(reqType3) ) ) {
			reqType3 = null ;
			throw new FieldNotInitializedException( "ReqType3" );
		}
		return this.reqType3;
	}


	// Getter pour le champ reqType4 (populateFromRS)
	public String getReqType4() throws FieldNotInitializedException {
		if ( (reqType4 == null ) || ( "".equals(reqType4) ) ) {
			reqType4 = null ;
			throw new FieldNotInitializedException( "ReqType4" );
		}
		return this.reqType4;
	}


	// Getter pour le champ reqType5 (populateFromRS)
	public String getReqType5() throws FieldNotInitializedException {
		if ( (reqType5 == null ) || ( "".equals(reqType5) ) ) {
			reqType5 = null ;
			throw new FieldNotInitializedException( "ReqType5" );
		}
		return this.reqType5;
	}


	// Getter pour le champ reqType6 (populateFromRS)
	public String getReqType6() throws FieldNotInitializedException {
		if ( (reqType6 == null ) || ( "".equals(reqType6) ) ) {
			reqType6 = null ;
			throw new FieldNotInitializedException( "ReqType6" );
		}
		return this.reqType6;
	}


	// Getter pour le champ reqType7 (populateFromRS)
	public String getReqType7() throws FieldNotInitializedException {
		if ( (reqType7 == null ) || ( "".equals(reqType7) ) ) {
			reqType7 = null ;
			throw new FieldNotInitializedException( "ReqType7" );
		}
		return this.reqType7;
	}


	// Getter pour le champ reqType8 (populateFromRS)
	public String getReqType8() throws FieldNotInitializedException {
		if ( (reqType8 == null ) || ( "".equals(reqType8) ) ) {
			reqType8 = null ;
			throw new FieldNotInitializedException( "ReqType8" );
		}
		return this.reqType8;
	}


	// Getter pour le champ reqType9 (populateFromRS)
	public String getReqType9() throws FieldNotInitializedException {
		if ( (reqType9 == null ) || ( "".equals(reqType9) ) ) {
			reqType9 = null ;
			throw new FieldNotInitializedException( "ReqType9" );
		}
		return this.reqType9;
	}


	// Getter pour le champ reqTyrID (populateFromRS)
	public String getReqTyrID() throws FieldNotInitializedException {
		if ( (reqTyrID == null ) || ( "".equals(reqTyrID) ) ) {
			reqTyrID = null ;
			throw new FieldNotInitializedException( "ReqTyrID" );
		}
		return this.reqTyrID;
	}


	// Getter pour le champ reqUpd (populateFromRS)
	public Date getReqUpd() throws FieldNotInitializedException {
		// getReqUpd and getUpd read the same field and both throw when it is null.
		if (reqUpd == null) throw new FieldNotInitializedException( "ReqUpd" );
		return this.reqUpd;
	}


	// Getter pour le champ reqUpd (populateFromRS)
	public Date getUpd() throws FieldNotInitializedException {
		if (reqUpd == null) throw new FieldNotInitializedException( "ReqUpd" );
		return this.reqUpd;
	}


	/**
	 * Lister l'ensemble des Requesters
	 * @param   context   Référence au contexte
	 * @return  un vecteur contenant l'ensemble des objets Requester
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		// Every list overload calls BasicBean.list with the table name Requester. Omitted
		// arguments are filled with a null query, a null orderBy, zero for beginIndex and nbEntry,
		// and false for andThenOr. The nulls are cast so that the call resolves to the same
		// BasicBean.list signature in every overload.
		return BasicBean.list(context, "Requester", (String[][]) null, (String[]) null, 0, 0, false);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction
	 * @param   context   Référence au contexte
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
		// Passes the query matrix and keeps the defaults for the ordering, the range and
		// andThenOr.
		return BasicBean.list(context, "Requester", query, (String[]) null, 0, 0, false);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction et d'un ordre de tri des résultats
	 * @param   context   Référence au contexte
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   orderBy   colonnes servant au tri
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		// Passes the query and orderBy; only the range and andThenOr keep their defaults.
		return BasicBean.list(context, "Requester", query, orderBy, 0, 0, false);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction, d'un ordre de tri des résultats, et d'une délimitation du nombre de résultats
	 * @param   context   Référence au contexte
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   orderBy   colonnes servant au tri
	 * @param   beginIndex  indice du premier résultat
	 * @param   nbEntry   nombre de résultats
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Adds a result range to the query and orderBy, while andThenOr stays false.
		return BasicBean.list(context, "Requester", query, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction, d'un ordre de tri des résultats, d'une délimitation du nombre de résultats et de la granularité de la condition d'extraction
	 * @param   context   Référence au contexte
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   orderBy   colonnes servant au tri
	 * @param   beginIndex  indice du premier résultat
	 * @param   nbEntry   nombre de résultats
	 * @param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// The complete form: every argument reaches BasicBean.list unchanged.
		return BasicBean.list(context, "Requester", query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction, d'un ordre de tri des résultats et de la granularité de la condition d'extraction
	 * @param   context   Référence au contexte
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   orderBy   colonnes servant au tri
	 * @param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		// Both range bounds are zero while andThenOr is passed through.
		return BasicBean.list(context, "Requester", query, orderBy, 0, 0, andThenOr);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction et d'une délimitation du nombre de résultats
	 * @param   context   Référence au contexte
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   beginIndex  indice du premier résultat
	 * @param   nbEntry   nombre de résultats
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// orderBy is the null argument here, cast to String[] so that the call stays unambiguous.
		return BasicBean.list(context, "Requester", query, (String[]) null, beginIndex, nbEntry, false);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction, d'une délimitation du nombre de résultats et de la granularité de la condition d'extraction
	 * @param   context   Référence au contexte
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   beginIndex  indice du premier résultat
	 * @param   nbEntry   nombre de résultats
	 * @param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// Passes query, range and andThenOr, with orderBy left null.
		return BasicBean.list(context, "Requester", query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction et de la granularité de la condition d'extraction
	 * @param   context   Référence au contexte
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		// Only the query and andThenOr are supplied. Ordering is null and both range values are
		// zero.
		return BasicBean.list(context, "Requester", query, (String[]) null, 0, 0, andThenOr);
	}


	/**
	 * Lister les Requesters selon un ordre de tri
	 * @param   context   Référence au contexte
	 * @param   orderBy   colonnes servant au tri
	 * @return  un vecteur contenant l'ensemble des objets Requester
	 */
	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
		// Here the query is the defaulted argument, cast to String[][] so that the call stays
		// unambiguous.
		return BasicBean.list(context, "Requester", (String[][]) null, orderBy, 0, 0, false);
	}


	/**
	 * Lister les Requesters selon un ordre de tri et une délimitation du nombre de résultats
	 * @param   context   Référence au contexte
	 * @param   orderBy   colonnes servant au tri
	 * @param   beginIndex  indice du premier résultat
	 * @param   nbEntry   nombre de résultats
	 * @return  un vecteur contenant les objets Requester
	 */
	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Passes orderBy and a range with no query condition.
		return BasicBean.list(context, "Requester", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * Lister les Requesters en appliquant une délimitation du nombre de résultats
	 * @param   context   Référence au contexte
	 * @param   beginIndex  indice du premier résultat
	 * @param   nbEntry   nombre de résultats
	 * @return  un vecteur contenant une sous-partie de l'ensemble des objets Requester
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Range only: both query and orderBy are null.
		return BasicBean.list(context, "Requester", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}


	/**
	 * Lister l'ensemble des Requesters
	 * @param   session   Référence à la session Web (objet HttpSession)
	 * @return  un vecteur contenant l'ensemble des objets Requester
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		// The HttpSession overloads mirror the FlContext ones argument for argument, handing the
		// session to BasicBean.list in place of a context.
		return BasicBean.list(session, "Requester", (String[][]) null, (String[]) null, 0, 0, false);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction
	 * @param   session   Référence à la session Web (objet HttpSession)
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Requester", query, (String[]) null, 0, 0, false);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction et d'un ordre de tri des résultats
	 * @param   session   Référence à la session Web (objet HttpSession)
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   orderBy   colonnes servant au tri
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		// Session form of the query-plus-order overload, with the same zero range and false
		// andThenOr.
		return BasicBean.list(session, "Requester", query, orderBy, 0, 0, false);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction, d'un ordre de tri des résultats, et d'une délimitation du nombre de résultats
	 * @param   session   Référence à la session Web (objet HttpSession)
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   orderBy   colonnes servant au tri
	 * @param   beginIndex  indice du premier résultat
	 * @param   nbEntry   nombre de résultats
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Requester", query, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction, d'un ordre de tri des résultats, d'une délimitation du nombre de résultats et de la granularité de la condition d'extraction
	 * @param   session   Référence à la session Web (objet HttpSession)
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   orderBy   colonnes servant au tri
	 * @param   beginIndex  indice du premier résultat
	 * @param   nbEntry   nombre de résultats
	 * @param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// Complete session form; all arguments are forwarded unchanged.
		return BasicBean.list(session, "Requester", query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction, d'un ordre de tri des résultats et de la granularité de la condition d'extraction
	 * @param   session   Référence à la session Web (objet HttpSession)
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   orderBy   colonnes servant au tri
	 * @param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Requester", query, orderBy, 0, 0, andThenOr);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction et d'une délimitation du nombre de résultats
	 * @param   session   Référence à la session Web (objet HttpSession)
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   beginIndex  indice du premier résultat
	 * @param   nbEntry   nombre de résultats
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Requester", query, (String[]) null, beginIndex, nbEntry, false);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction, d'une délimitation du nombre de résultats et de la granularité de la condition d'extraction
	 * @param   session   Référence à la session Web (objet HttpSession)
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   beginIndex  indice du premier résultat
	 * @param   nbEntry   nombre de résultats
	 * @param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// Session form with orderBy null and the range and andThenOr forwarded.
		return BasicBean.list(session, "Requester", query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * Lister une sélection de Requesters en fonction d'une condition d'extraction et de la granularité de la condition d'extraction
	 * @param   session   Référence à la session Web (objet HttpSession)
	 * @param   query     matrice constituée de couples (champ, valeur)
	 * @param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 * @return  un vecteur contenant l'ensemble des objets Requester qui répondent au critère
	 */
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Requester", query, (String[]) null, 0, 0, andThenOr);
	}


	/**
	 * Lister les Requesters selon un ordre de tri
	 * @param   session   Référence à la session Web (objet HttpSession)
	 * @param   orderBy   colonnes servant au tri
	 * @return  un vecteur contenant l'ensemble des objets Requester
	 */
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Requester", (String[][]) null, orderBy, 0, 0, false);
	}


	/**
	 * Lister les Requesters selon un ordre de tri et une délimitation du nombre de résultats
	 * @param   session   Référence à la session Web (objet HttpSession)
	 * @param   orderBy   colonnes servant au tri
	 * @param   beginIndex  indice du premier résultat
	 * @param   nbEntry   nombre de résultats
	 * @return  un vecteur contenant les objets Requester
	 */
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.list(session, "Requester", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * Lister les Requesters en appliquant une délimitation du nombre de résultats
	 * @param   session   Référence à la session Web (objet HttpSession)
	 * @param   beginIndex  indice du premier résultat
	 * @param   nbEntry   nombre de résultats
	 * @return  un vecteur contenant une sous-partie de l'ensemble des objets Requester
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Session form with a range only.
		return BasicBean.list(session, "Requester", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}


	/**
	 * Lister les attributs demandés de l'ensemble des occurrences de ce bean.
	 *@param   context   contexte
	 *@param   fields    Champs demandés en retour (ex. "ReqCode", "ObjLib"). Ils doivent appartenir soit à la classe Bean maître, soit à une classe accessible depuis cette classe Bean.
	 *@return            une liste
	 */
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException,FrontlineException {
		// The listSummary overloads follow the same pattern as list, with the fields array
		// inserted after the table name. The defaults are again a null query, a null orderBy, a
		// zero range and false.
		return BasicBean.listSummary(context, "Requester", fields, (String[][]) null, (String[]) null, 0, 0, false);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction.
	 *@param   context   contexte
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@return            une liste
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(context, "Requester", fields, query, (String[]) null, 0, 0, false);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction et d'un ordre de tri.
	 *@param   context   contexte
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   orderBy   colonnes servant au tri et indication du mode (ASC/DESC)
	 *@return            une liste
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)throws SyntaxException,FrontlineException {
		// Adds orderBy to the query; the range stays zero and andThenOr false.
		return BasicBean.listSummary(context, "Requester", fields, query, orderBy, 0, 0, false);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction, d'un ordre de tri et d'une délimitation du nombre de résultats.
	 *@param   context   contexte
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   orderBy   colonnes servant au tri et indication du mode (ASC/DESC)
	 *@param   beginIndex  indice du premier résultat
	 *@param   nbEntry   nombre de résultats
	 *@return            une liste
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(context, "Requester", fields, query, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction, d'un ordre de tri, d'une délimitation du nombre de résultats et de la granularité de la condition.
	 *@param   context   contexte
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   orderBy   colonnes servant au tri et indication du mode (ASC/DESC)
	 *@param   beginIndex  indice du premier résultat
	 *@param   nbEntry   nombre de résultats
	 *@param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 *@return            une liste
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)throws SyntaxException,FrontlineException {
		// Complete form; every argument is forwarded to BasicBean.listSummary unchanged.
		return BasicBean.listSummary(context, "Requester", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction, d'un ordre de tri et de la granularité de la condition.
	 *@param   context   contexte
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   orderBy   colonnes servant au tri et indication du mode (ASC/DESC)
	 *@param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 *@return            une liste
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(context, "Requester", fields, query, orderBy, 0, 0, andThenOr);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction et d'une délimitation du nombre de résultats.
	 *@param   context   contexte
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   beginIndex  indice du premier résultat
	 *@param   nbEntry   nombre de résultats
	 *@return            une liste
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)throws SyntaxException,FrontlineException {
		// orderBy is the defaulted null here, while the range is forwarded.
		return BasicBean.listSummary(context, "Requester", fields, query, (String[]) null, beginIndex, nbEntry, false);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction, d'une délimitation du nombre de résultats et de la granularité de la condition.
	 *@param   context   contexte
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   beginIndex  indice du premier résultat
	 *@param   nbEntry   nombre de résultats
	 *@param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 *@return            une liste
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(context, "Requester", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction et de la granularité de la condition.
	 *@param   context   contexte
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 *@return            une liste
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(context, "Requester", fields, query, (String[]) null, 0, 0, andThenOr);
	}


	/**
	 * Lister les attributs demandés de l'ensemble des occurrences de ce bean, selon un ordre de tri.
	 *@param   context   contexte
	 *@param   fields    Champs demandés en retour
	 *@param   orderBy   colonnes servant au tri et indication du mode (ASC/DESC)
	 *@return            une liste
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)throws SyntaxException,FrontlineException {
		// The query condition is null, cast to String[][], and orderBy is forwarded.
		return BasicBean.listSummary(context, "Requester", fields, (String[][]) null, orderBy, 0, 0, false);
	}


	/**
	 * Lister les attributs demandés des occurrences de ce bean, selon un ordre de tri et une délimitation du nombre de résultats.
	 *@param   context   contexte
	 *@param   fields    Champs demandés en retour
	 *@param   orderBy   colonnes servant au tri et indication du mode (ASC/DESC)
	 *@param   beginIndex  indice du premier résultat
	 *@param   nbEntry   nombre de résultats
	 *@return            une liste
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(context, "Requester", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * Lister les attributs demandés des occurrences de ce bean, selon une délimitation du nombre de résultats.
	 *@param   context   contexte
	 *@param   fields    Champs demandés en retour
	 *@param   beginIndex  indice du premier résultat
	 *@param   nbEntry   nombre de résultats
	 *@return            une liste
	 */
	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)throws SyntaxException,FrontlineException {
		// Only fields and the range are supplied.
		return BasicBean.listSummary(context, "Requester", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}


	/**
	 * Lister les attributs demandés de l'ensemble des occurrences de ce bean.
	 *@param   session   Référence à la session Web (objet HttpSession)
	 *@param   fields    Champs demandés en retour (ex. "ReqCode", "ObjLib"). Ils doivent appartenir soit à la classe Bean maître, soit à une classe accessible depuis cette classe Bean.
	 *@return            une liste
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException,FrontlineException {
		// Session counterpart of the FlContext listSummary overloads, passing the session to
		// BasicBean.listSummary in place of a context.
		return BasicBean.listSummary(session, "Requester", fields, (String[][]) null, (String[]) null, 0, 0, false);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction.
	 *@param   session   Référence à la session Web (objet HttpSession)
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@return            une liste
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(session, "Requester", fields, query, (String[]) null, 0, 0, false);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction et d'un ordre de tri.
	 *@param   session   Référence à la session Web (objet HttpSession)
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   orderBy   colonnes servant au tri et indication du mode (ASC/DESC)
	 *@return            une liste
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(session, "Requester", fields, query, orderBy, 0, 0, false);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction, d'un ordre de tri et d'une délimitation du nombre de résultats.
	 *@param   session   Référence à la session Web (objet HttpSession)
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   orderBy   colonnes servant au tri et indication du mode (ASC/DESC)
	 *@param   beginIndex  indice du premier résultat
	 *@param   nbEntry   nombre de résultats
	 *@return            une liste
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(session, "Requester", fields, query, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction, d'un ordre de tri, d'une délimitation du nombre de résultats et de la granularité de la condition.
	 *@param   session   Référence à la session Web (objet HttpSession)
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   orderBy   colonnes servant au tri et indication du mode (ASC/DESC)
	 *@param   beginIndex  indice du premier résultat
	 *@param   nbEntry   nombre de résultats
	 *@param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 *@return            une liste
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)throws SyntaxException,FrontlineException {
		// Complete session form with every argument forwarded.
		return BasicBean.listSummary(session, "Requester", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction, d'un ordre de tri et de la granularité de la condition.
	 *@param   session   Référence à la session Web (objet HttpSession)
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   orderBy   colonnes servant au tri et indication du mode (ASC/DESC)
	 *@param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 *@return            une liste
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(session, "Requester", fields, query, orderBy, 0, 0, andThenOr);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction et d'une délimitation du nombre de résultats.
	 *@param   session   Référence à la session Web (objet HttpSession)
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   beginIndex  indice du premier résultat
	 *@param   nbEntry   nombre de résultats
	 *@return            une liste
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(session, "Requester", fields, query, (String[]) null, beginIndex, nbEntry, false);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction, d'une délimitation du nombre de résultats et de la granularité de la condition.
	 *@param   session   Référence à la session Web (objet HttpSession)
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   beginIndex  indice du premier résultat
	 *@param   nbEntry   nombre de résultats
	 *@param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 *@return            une liste
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(session, "Requester", fields, query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}


	/**
	 * Lister les attributs demandés d'une ou plusieurs occurrences de ce bean, en fonction d'une
	 * condition d'extraction et de la granularité de la condition.
	 *@param   session   Référence à la session Web (objet HttpSession)
	 *@param   fields    Champs demandés en retour
	 *@param   query     Clause de sélection-restriction (sous la forme d'une matrice de 2 dimensions, une colonne par ligne).
	 *@param   andThenOr "and" (true) et "or" (false) entre les colonnes listées dans la matrice de requête
	 *@return            une liste
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(session, "Requester", fields, query, (String[]) null, 0, 0, andThenOr);
	}


	/**
	 * Lister les attributs demandés de l'ensemble des occurrences de ce bean, selon un ordre de tri.
	 *@param   session   Référence à la session Web (objet HttpSession)
	 *@param   fields    Champs demandés en retour
	 *@param   orderBy   colonnes servant au tri et indication du mode (ASC/DESC)
	 *@return            une liste
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(session, "Requester", fields, (String[][]) null, orderBy, 0, 0, false);
	}


	/**
	 * Lister les attributs demandés des occurrences de ce bean, selon un ordre de tri et une délimitation du nombre de résultats.
	 *@param   session   Référence à la session Web (objet HttpSession)
	 *@param   fields    Champs demandés en retour
	 *@param   orderBy   colonnes servant au tri et indication du mode (ASC/DESC)
	 *@param   beginIndex  indice du premier résultat
	 *@param   nbEntry   nombre de résultats
	 *@return            une liste
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)throws SyntaxException,FrontlineException {
		return BasicBean.listSummary(session, "Requester", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}


	/**
	 * Lister les attributs demandés des occurrences de ce bean, selon une délimitation du nombre de résultats.
	 *@param   session   Référence à la session Web (objet HttpSession)
	 *@param   fields    Champs demandés en retour
	 *@param   beginIndex  indice du premier résultat
	 *@param   nbEntry   nombre de résultats
	 *@return            une liste
	 */
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)throws SyntaxException,FrontlineException {
		// Session form with fields and a range only.
		return BasicBean.listSummary(session, "Requester", fields, (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}


	/*
	 * Initialisation des champs standards à partir des paramètres de la requête Web
	 */
	public void populateStandardsFromRequest(HttpServletRequest req) throws FrontlineException {
		// Parameter names are copied into a Vector first, so that each field below can test
		// membership with contains; an Enumeration can be walked only once.
		Enumeration paramNames = req.getParameterNames();
		// $$multivalSeparator lets the form choose the separator used in $$presentFields. When the
		// translated value is null, the separator falls back to a vertical bar.
		String multivalSeparator = Utils.translateParam(context, req.getParameter("$$multivalSeparator"));
		if (multivalSeparator==null) multivalSeparator = "|";
		// $$presentFields lists fields the form displayed. For example, with $$presentFields equal
		// to ReqCode|ReqTitle and no ReqCode parameter sent, reqCode is cleared to null below. A
		// field absent from both the parameters and this list keeps its current value.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, req.getParameter("$$presentFields")), multivalSeparator);
		Vector v = new Vector();
		while (paramNames.hasMoreElements()) v.addElement(paramNames.nextElement());

		// Every string field follows the same three-way rule. A sent parameter is translated and
		// trimmed, and an empty result becomes null; an unsent but listed field is cleared;
		// anything else is left as it was. So "  Weekly  " becomes "Weekly", and a blank input
		// clears the field.
		if (v.contains("ReqQuery")) {
			// trim() is applied directly to translateParam's result, so that result must be
			// non-null whenever the parameter was sent.
			String p = Utils.translateParam(context, req.getParameter("ReqQuery")).trim();
			reqQuery = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqQuery")) reqQuery = null;
		if (v.contains("ReqTyrID")) {
			String p = Utils.translateParam(context, req.getParameter("ReqTyrID")).trim();
			reqTyrID = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqTyrID")) reqTyrID = null;
		if (v.contains("ReqLngID")) {
			String p = Utils.translateParam(context, req.getParameter("ReqLngID")).trim();
			reqLngID = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqLngID")) reqLngID = null;
		if (v.contains("ReqCode")) {
			String p = Utils.translateParam(context, req.getParameter("ReqCode")).trim();
			reqCode = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqCode")) reqCode = null;
		if (v.contains("ReqTitle")) {
			String p = Utils.translateParam(context, req.getParameter("ReqTitle")).trim();
			reqTitle = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqTitle")) reqTitle = null;
		if (v.contains("ReqRemarks")) {
			String p = Utils.translateParam(context, req.getParameter("ReqRemarks")).trim();
			reqRemarks = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqRemarks")) reqRemarks = null;
		// The slot fields are handled one at a time. reqParamn, reqLookUpn and reqTypen each have
		// their own branch, so a form can change a lookup without touching its parameter name.
		if (v.contains("ReqParam1")) {
			String p = Utils.translateParam(context, req.getParameter("ReqParam1")).trim();
			reqParam1 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqParam1")) reqParam1 = null;
		if (v.contains("ReqLookUp1")) {
			String p = Utils.translateParam(context, req.getParameter("ReqLookUp1")).trim();
			reqLookUp1 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqLookUp1")) reqLookUp1 = null;
		if (v.contains("ReqType1")) {
			String p = Utils.translateParam(context, req.getParameter("ReqType1")).trim();
			reqType1 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqType1")) reqType1 = null;
		if (v.contains("ReqParam2")) {
			String p = Utils.translateParam(context, req.getParameter("ReqParam2")).trim();
			reqParam2 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqParam2")) reqParam2 = null;
		if (v.contains("ReqLookUp2")) {
			String p = Utils.translateParam(context, req.getParameter("ReqLookUp2")).trim();
			reqLookUp2 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqLookUp2")) reqLookUp2 = null;
		if (v.contains("ReqType2")) {
			String p = Utils.translateParam(context, req.getParameter("ReqType2")).trim();
			reqType2 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqType2")) reqType2 = null;
		if (v.contains("ReqParam3")) {
			String p = Utils.translateParam(context, req.getParameter("ReqParam3")).trim();
			reqParam3 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqParam3")) reqParam3 = null;
		if (v.contains("ReqLookUp3")) {
			String p = Utils.translateParam(context, req.getParameter("ReqLookUp3")).trim();
			reqLookUp3 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqLookUp3")) reqLookUp3 = null;
		if (v.contains("ReqType3")) {
			String p = Utils.translateParam(context, req.getParameter("ReqType3")).trim();
			reqType3 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqType3")) reqType3 = null;
		if (v.contains("ReqParam4")) {
			String p = Utils.translateParam(context, req.getParameter("ReqParam4")).trim();
			reqParam4 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqParam4")) reqParam4 = null;
		if (v.contains("ReqLookUp4")) {
			String p = Utils.translateParam(context, req.getParameter("ReqLookUp4")).trim();
			reqLookUp4 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqLookUp4")) reqLookUp4 = null;
		if (v.contains("ReqType4")) {
			String p = Utils.translateParam(context, req.getParameter("ReqType4")).trim();
			reqType4 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqType4")) reqType4 = null;
		if (v.contains("ReqParam5")) {
			String p = Utils.translateParam(context, req.getParameter("ReqParam5")).trim();
			reqParam5 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqParam5")) reqParam5 = null;
		if (v.contains("ReqLookUp5")) {
			String p = Utils.translateParam(context, req.getParameter("ReqLookUp5")).trim();
			reqLookUp5 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqLookUp5")) reqLookUp5 = null;
		if (v.contains("ReqType5")) {
			String p = Utils.translateParam(context, req.getParameter("ReqType5")).trim();
			reqType5 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqType5")) reqType5 = null;
		if (v.contains("ReqParam6")) {
			String p = Utils.translateParam(context, req.getParameter("ReqParam6")).trim();
			reqParam6 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqParam6")) reqParam6 = null;
		if (v.contains("ReqLookUp6")) {
			String p = Utils.translateParam(context, req.getParameter("ReqLookUp6")).trim();
			reqLookUp6 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqLookUp6")) reqLookUp6 = null;
		if (v.contains("ReqType6")) {
			String p = Utils.translateParam(context, req.getParameter("ReqType6")).trim();
			reqType6 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqType6")) reqType6 = null;
		if (v.contains("ReqParam7")) {
			String p = Utils.translateParam(context, req.getParameter("ReqParam7")).trim();
			reqParam7 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqParam7")) reqParam7 = null;
		if (v.contains("ReqLookUp7")) {
			String p = Utils.translateParam(context, req.getParameter("ReqLookUp7")).trim();
			reqLookUp7 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqLookUp7")) reqLookUp7 = null;
		if (v.contains("ReqType7")) {
			String p = Utils.translateParam(context, req.getParameter("ReqType7")).trim();
			reqType7 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqType7")) reqType7 = null;
		if (v.contains("ReqParam8")) {
			String p = Utils.translateParam(context, req.getParameter("ReqParam8")).trim();
			reqParam8 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqParam8")) reqParam8 = null;
		if (v.contains("ReqLookUp8")) {
			String p = Utils.translateParam(context, req.getParameter("ReqLookUp8")).trim();
			reqLookUp8 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqLookUp8")) reqLookUp8 = null;
		if (v.contains("ReqType8")) {
			String p = Utils.translateParam(context, req.getParameter("ReqType8")).trim();
			reqType8 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqType8")) reqType8 = null;
		if (v.contains("ReqParam9")) {
			String p = Utils.translateParam(context, req.getParameter("ReqParam9")).trim();
			reqParam9 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqParam9")) reqParam9 = null;
		if (v.contains("ReqLookUp9")) {
			String p = Utils.translateParam(context, req.getParameter("ReqLookUp9")).trim();
			reqLookUp9 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqLookUp9")) reqLookUp9 = null;
		if (v.contains("ReqType9")) {
			String p = Utils.translateParam(context, req.getParameter("ReqType9")).trim();
			reqType9 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqType9")) reqType9 = null;
		// There is no branch for reqID, reqCreID, reqModID, the two dates, reqMbm or reqMbs, so
		// this method never changes them from a request.
		if (v.contains("ReqObjID")) {
			String p = Utils.translateParam(context, req.getParameter("ReqObjID")).trim();
			reqObjID = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqObjID")) reqObjID = null;
		// Numeric fields are parsed by Utils.formatNumberFromWeb using the session field. An empty
		// value stores Integer.MIN_VALUE, meaning unset. A value that cannot be parsed aborts the
		// whole method with FrontlineException, and the fields handled before it stay changed.
		if (v.contains("ReqPpePerID")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPpePerID")).trim();
			// intValue() converts whatever Number the parser returns. If it is a Double, for
			// instance, 12.7 is stored as 12.
			try {reqPpePerID = p.equals("") ? (Integer.MIN_VALUE) : Utils.formatNumberFromWeb(session, p).intValue();}
			catch(ParseException pe) {throw new FrontlineException("Cannot parse reqPpePerID field value as a Number");}
		}
		else if (presentFields.contains("ReqPpePerID")) reqPpePerID = Integer.MIN_VALUE;
		if (v.contains("ReqPpeEntID")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPpeEntID")).trim();
			try {reqPpeEntID = p.equals("") ? (Integer.MIN_VALUE) : Utils.formatNumberFromWeb(session, p).intValue();}
			catch(ParseException pe) {throw new FrontlineException("Cannot parse reqPpeEntID field value as a Number");}
		}
		else if (presentFields.contains("ReqPpeEntID")) reqPpeEntID = Integer.MIN_VALUE;
		if (v.contains("ReqPpeSilID")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPpeSilID")).trim();
			try {reqPpeSilID = p.equals("") ? (Integer.MIN_VALUE) : Utils.formatNumberFromWeb(session, p).intValue();}
			catch(ParseException pe) {throw new FrontlineException("Cannot parse reqPpeSilID field value as a Number");}
		}
		else if (presentFields.contains("ReqPpeSilID")) reqPpeSilID = Integer.MIN_VALUE;
		if (v.contains("ReqPpeJouID")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPpeJouID")).trim();
			try {reqPpeJouID = p.equals("") ? (Integer.MIN_VALUE) : Utils.formatNumberFromWeb(session, p).intValue();}
			catch(ParseException pe) {throw new FrontlineException("Cannot parse reqPpeJouID field value as a Number");}
		}
		else if (presentFields.contains("ReqPpeJouID")) reqPpeJouID = Integer.MIN_VALUE;
		if (v.contains("ReqPpeSupID")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPpeSupID")).trim();
			try {reqPpeSupID = p.equals("") ? (Integer.MIN_VALUE) : Utils.formatNumberFromWeb(session, p).intValue();}
			catch(ParseException pe) {throw new FrontlineException("Cannot parse reqPpeSupID field value as a Number");}
		}
		else if (presentFields.contains("ReqPpeSupID")) reqPpeSupID = Integer.MIN_VALUE;
		// The five ReqPpeFob fields use the same numeric rule as the ReqPpe ids above.
		if (v.contains("ReqPpeFob1")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPpeFob1")).trim();
			try {reqPpeFob1 = p.equals("") ? (Integer.MIN_VALUE) : Utils.formatNumberFromWeb(session, p).intValue();}
			catch(ParseException pe) {throw new FrontlineException("Cannot parse reqPpeFob1 field value as a Number");}
		}
		else if (presentFields.contains("ReqPpeFob1")) reqPpeFob1 = Integer.MIN_VALUE;
		if (v.contains("ReqPpeFob2")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPpeFob2")).trim();
			try {reqPpeFob2 = p.equals("") ? (Integer.MIN_VALUE) : Utils.formatNumberFromWeb(session, p).intValue();}
			catch(ParseException pe) {throw new FrontlineException("Cannot parse reqPpeFob2 field value as a Number");}
		}
		else if (presentFields.contains("ReqPpeFob2")) reqPpeFob2 = Integer.MIN_VALUE;
		if (v.contains("ReqPpeFob3")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPpeFob3")).trim();
			try {reqPpeFob3 = p.equals("") ? (Integer.MIN_VALUE) : Utils.formatNumberFromWeb(session, p).intValue();}
			catch(ParseException pe) {throw new FrontlineException("Cannot parse reqPpeFob3 field value as a Number");}
		}
		else if (presentFields.contains("ReqPpeFob3")) reqPpeFob3 = Integer.MIN_VALUE;
		if (v.contains("ReqPpeFob4")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPpeFob4")).trim();
			try {reqPpeFob4 = p.equals("") ? (Integer.MIN_VALUE) : Utils.formatNumberFromWeb(session, p).intValue();}
			catch(ParseException pe) {throw new FrontlineException("Cannot parse reqPpeFob4 field value as a Number");}
		}
		else if (presentFields.contains("ReqPpeFob4")) reqPpeFob4 = Integer.MIN_VALUE;
		if (v.contains("ReqPpeFob5")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPpeFob5")).trim();
			try {reqPpeFob5 = p.equals("") ? (Integer.MIN_VALUE) : Utils.formatNumberFromWeb(session, p).intValue();}
			catch(ParseException pe) {throw new FrontlineException("Cannot parse reqPpeFob5 field value as a Number");}
		}
		else if (presentFields.contains("ReqPpeFob5")) reqPpeFob5 = Integer.MIN_VALUE;
		// The PopObj fields come last and follow the string rule.
		if (v.contains("ReqPopObj1")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPopObj1")).trim();
			reqPopObj1 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqPopObj1")) reqPopObj1 = null;
		if (v.contains("ReqPopObj2")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPopObj2")).trim();
			reqPopObj2 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqPopObj2")) reqPopObj2 = null;
		if (v.contains("ReqPopObj3")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPopObj3")).trim();
			reqPopObj3 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqPopObj3")) reqPopObj3 = null;
		if (v.contains("ReqPopObj4")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPopObj4")).trim();
			reqPopObj4 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqPopObj4")) reqPopObj4 = null;
		if (v.contains("ReqPopObj5")) {
			String p = Utils.translateParam(context, req.getParameter("ReqPopObj5")).trim();
			reqPopObj5 = p.equals("") ? null : p;
		}
		else if (presentFields.contains("ReqPopObj5")) reqPopObj5 = null;
	}


	/*
	 * Initialisation des champs standards à partir du ResultSet
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		// Reads every column of the current row by name, so the row must come from a query that
		// selects all of them. A missing column makes the ResultSet throw SQLException, which
		// stops the read partway with earlier fields already replaced.
		reqID = (rs.getString("ReqID"));
		// Each string is trimmed after reading, and SQL NULL stays null. A column holding only
		// spaces becomes an empty string, which the getters then treat as unset.
		reqID = ((reqID != null) ? reqID.trim() : null) ;
		// On Oracle ReqQuery is a CLOB, so it is read through a Clob instead of getString. The
		// context must be set before this call, because it is consulted here.
		if (context.isDbOracle()) {
			Clob clobContent = rs.getClob("ReqQuery");
			if (clobContent != null) {
				try {
					// getSubString counts from position 1, and length() is cast to int, so the
					// whole content is copied in one call. An error here is only logged, and
					// reqQuery then keeps the value it had before this read.
					reqQuery = clobContent.getSubString((long) 1, (int) clobContent.length());
				}
				catch (SQLException sqle) { logger.error("SQLException on getting reqQuery value", sqle); }
			}
			else { reqQuery = null; }
		}
		else {
			reqQuery = (rs.getString("ReqQuery"));
		}
		// Trimming after both branches removes leading and trailing whitespace from the stored
		// query on every database.
		reqQuery = ((reqQuery != null) ? reqQuery.trim() : null) ;
		reqTyrID = (rs.getString("ReqTyrID"));
		reqTyrID = ((reqTyrID != null) ? reqTyrID.trim() : null) ;
		reqLngID = (rs.getString("ReqLngID"));
		reqLngID = ((reqLngID != null) ? reqLngID.trim() : null) ;
		reqCode = (rs.getString("ReqCode"));
		reqCode = ((reqCode != null) ? reqCode.trim() : null) ;
		reqTitle = (rs.getString("ReqTitle"));
		reqTitle = ((reqTitle != null) ? reqTitle.trim() : null) ;
		reqRemarks = (rs.getString("ReqRemarks"));
		reqRemarks = ((reqRemarks != null) ? reqRemarks.trim() : null) ;
		reqParam1 = (rs.getString("ReqParam1"));
		reqParam1 = ((reqParam1 != null) ? reqParam1.trim() : null) ;
		reqLookUp1 = (rs.getString("ReqLookUp1"));
		reqLookUp1 = ((reqLookUp1 != null) ? reqLookUp1.trim() : null) ;
		reqType1 = (rs.getString("ReqType1"));
		reqType1 = ((reqType1 != null) ? reqType1.trim() : null) ;
		reqParam2 = (rs.getString("ReqParam2"));
		reqParam2 = ((reqParam2 != null) ? reqParam2.trim() : null) ;
		reqLookUp2 = (rs.getString("ReqLookUp2"));
		reqLookUp2 = ((reqLookUp2 != null) ? reqLookUp2.trim() : null) ;
		reqType2 = (rs.getString("ReqType2"));
		reqType2 = ((reqType2 != null) ? reqType2.trim() : null) ;
		reqParam3 = (rs.getString("ReqParam3"));
		reqParam3 = ((reqParam3 != null) ? reqParam3.trim() : null) ;
		reqLookUp3 = (rs.getString("ReqLookUp3"));
		reqLookUp3 = ((reqLookUp3 != null) ? reqLookUp3.trim() : null) ;
		reqType3 = (rs.getString("ReqType3"));
		reqType3 = ((reqType3 != null) ? reqType3.trim() : null) ;
		reqParam4 = (rs.getString("ReqParam4"));
		reqParam4 = ((reqParam4 != null) ? reqParam4.trim() : null) ;
		reqLookUp4 = (rs.getString("ReqLookUp4"));
		reqLookUp4 = ((reqLookUp4 != null) ? reqLookUp4.trim() : null) ;
		reqType4 = (rs.getString("ReqType4"));
		reqType4 = ((reqType4 != null) ? reqType4.trim() : null) ;
		reqParam5 = (rs.getString("ReqParam5"));
		reqParam5 = ((reqParam5 != null) ? reqParam5.trim() : null) ;
		reqLookUp5 = (rs.getString("ReqLookUp5"));
		reqLookUp5 = ((reqLookUp5 != null) ? reqLookUp5.trim() : null) ;
		reqType5 = (rs.getString("ReqType5"));
		reqType5 = ((reqType5 != null) ? reqType5.trim() : null) ;
		reqParam6 = (rs.getString("ReqParam6"));
		reqParam6 = ((reqParam6 != null) ? reqParam6.trim() : null) ;
		reqLookUp6 = (rs.getString("ReqLookUp6"));
		reqLookUp6 = ((reqLookUp6 != null) ? reqLookUp6.trim() : null) ;
		reqType6 = (rs.getString("ReqType6"));
		reqType6 = ((reqType6 != null) ? reqType6.trim() : null) ;
		reqParam7 = (rs.getString("ReqParam7"));
		reqParam7 = ((reqParam7 != null) ? reqParam7.trim() : null) ;
		reqLookUp7 = (rs.getString("ReqLookUp7"));
		reqLookUp7 = ((reqLookUp7 != null) ? reqLookUp7.trim() : null) ;
		reqType7 = (rs.getString("ReqType7"));
		reqType7 = ((reqType7 != null) ? reqType7.trim() : null) ;
		reqParam8 = (rs.getString("ReqParam8"));
		reqParam8 = ((reqParam8 != null) ? reqParam8.trim() : null) ;
		reqLookUp8 = (rs.getString("ReqLookUp8"));
		reqLookUp8 = ((reqLookUp8 != null) ? reqLookUp8.trim() : null) ;
		reqType8 = (rs.getString("ReqType8"));
		reqType8 = ((reqType8 != null) ? reqType8.trim() : null) ;
		reqParam9 = (rs.getString("ReqParam9"));
		reqParam9 = ((reqParam9 != null) ? reqParam9.trim() : null) ;
		reqLookUp9 = (rs.getString("ReqLookUp9"));
		reqLookUp9 = ((reqLookUp9 != null) ? reqLookUp9.trim() : null) ;
		reqType9 = (rs.getString("ReqType9"));
		reqType9 = ((reqType9 != null) ? reqType9.trim() : null) ;
		reqObjID = (rs.getString("ReqObjID"));
		reqObjID = ((reqObjID != null) ? reqObjID.trim() : null) ;
		reqCreID = (rs.getString("ReqCreID"));
		reqCreID = ((reqCreID != null) ? reqCreID.trim() : null) ;
		reqModID = (rs.getString("ReqModID"));
		reqModID = ((reqModID != null) ? reqModID.trim() : null) ;
		// getTimestamp returns null for SQL NULL, which is already the unset marker for dates, so
		// no wasNull check is needed here.
		reqCrDt =  (rs.getTimestamp("ReqCrDt"));
		reqUpd =  (rs.getTimestamp("ReqUpd"));
		// getInt returns 0 for SQL NULL, so wasNull must be checked right after each read, before
		// the next column is fetched, to tell a stored zero from a missing value. A NULL becomes
		// Integer.MIN_VALUE.
		reqMbm = (rs.getInt("ReqMbm"));
		if (rs.wasNull()) reqMbm = Integer.MIN_VALUE;
		reqMbs = (rs.getInt("ReqMbs"));
		if (rs.wasNull()) reqMbs = Integer.MIN_VALUE;
		reqPpePerID = (rs.getInt("ReqPpePerID"));
		if (rs.wasNull()) reqPpePerID = Integer.MIN_VALUE;
		reqPpeEntID = (rs.getInt("ReqPpeEntID"));
		if (rs.wasNull()) reqPpeEntID = Integer.MIN_VALUE;
		reqPpeSilID = (rs.getInt("ReqPpeSilID"));
		if (rs.wasNull()) reqPpeSilID = Integer.MIN_VALUE;
		reqPpeJouID = (rs.getInt("ReqPpeJouID"));
		if (rs.wasNull()) reqPpeJouID = Integer.MIN_VALUE;
		reqPpeSupID = (rs.getInt("ReqPpeSupID"));
		if (rs.wasNull()) reqPpeSupID = Integer.MIN_VALUE;
		// The ReqPpeFob columns get the same read-then-wasNull treatment as the other ints.
		reqPpeFob1 = (rs.getInt("ReqPpeFob1"));
		if (rs.wasNull()) reqPpeFob1 = Integer.MIN_VALUE;
		reqPpeFob2 = (rs.getInt("ReqPpeFob2"));
		if (rs.wasNull()) reqPpeFob2 = Integer.MIN_VALUE;
		reqPpeFob3 = (rs.getInt("ReqPpeFob3"));
		if (rs.wasNull()) reqPpeFob3 = Integer.MIN_VALUE;
		reqPpeFob4 = (rs.getInt("ReqPpeFob4"));
		if (rs.wasNull()) reqPpeFob4 = Integer.MIN_VALUE;
		reqPpeFob5 = (rs.getInt("ReqPpeFob5"));
		if (rs.wasNull()) reqPpeFob5 = Integer.MIN_VALUE;
		reqPopObj1 = (rs.getString("ReqPopObj1"));
		reqPopObj1 = ((reqPopObj1 != null) ? reqPopObj1.trim() : null) ;
		reqPopObj2 = (rs.getString("ReqPopObj2"));
		reqPopObj2 = ((reqPopObj2 != null) ? reqPopObj2.trim() : null) ;
		reqPopObj3 = (rs.getString("ReqPopObj3"));
		reqPopObj3 = ((reqPopObj3 != null) ? reqPopObj3.trim() : null) ;
		reqPopObj4 = (rs.getString("ReqPopObj4"));
		reqPopObj4 = ((reqPopObj4 != null) ? reqPopObj4.trim() : null) ;
		reqPopObj5 = (rs.getString("ReqPopObj5"));
		reqPopObj5 = ((reqPopObj5 != null) ? reqPopObj5.trim() : null) ;
	}


	/**
	 *  Post-sauvegarde -> Sauvegarde du champ ReqQuery (CLOB sous Oracle)
	 */
	protected void postSave() throws FrontlineException {
		// Writes reqQuery in its own statement, because the column list built by saveStandards has
		// no ReqQuery entry. Both branches address the row by the current reqID field, formatted
		// through Utils.formatToSQL. Neither branch throws: every failure is only logged.
		if (context.isDbOracle()) {
			// The Oracle path first resets the column to an empty CLOB, then locks the row, and
			// finally writes the content through the locator it reads back.
			String reqEmptyClob = "UPDATE Requester set ReqQuery = EMPTY_CLOB() where ReqID = " + Utils.formatToSQL(context, reqID);
			// FOR UPDATE locks the row until the transaction ends, which is why autocommit is
			// switched off before the first statement.
			String reqLock = "SELECT ReqQuery from Requester where ReqID = " + Utils.formatToSQL(context, reqID) + " FOR UPDATE";
			String reqUpdateClob = "UPDATE Requester set ReqQuery = ? where ReqID = " + Utils.formatToSQL(context, reqID);

			Connection con = null;
			Statement stmt = null;
			try {
				con = context.getConnection();
				// With autocommit off, the empty-CLOB update, the lock and the final update form
				// one transaction, which is committed only after the content has been written.
				con.setAutoCommit(false);
				stmt = con.createStatement();
				int nb = stmt.executeUpdate ( reqEmptyClob );
				stmt.close();

				// Continues only when exactly one row matched reqID. With no match or several
				// matches nothing more is written, and the open transaction ends when autocommit
				// is switched back on.
				if( nb == 1) {
					stmt = con.createStatement();
					ResultSet rs = stmt.executeQuery( reqLock );
					if( rs.next() ) {
						PreparedStatement pstmt = null;
						try {
							// The Clob is held as an Object because putString is looked up on the
							// driver's own class, not on java.sql.Clob. Calling it by reflection
							// means this class needs no compile-time reference to that driver.
							Object oracleClob = rs.getClob(1);
							Class []pArgsClass = {long.class, String.class};
							try {
								// Écriture du contenu via la méthode putString du CLOB du pilote, appelée par réflexion
								Method m = oracleClob.getClass().getMethod( "putString", pArgsClass );
								// Writes reqQuery starting at position 1. The character count
								// returned by putString is not used afterwards.
								Object [] oArgs = { new Long(1L), reqQuery };
								Integer nbCharI = (Integer)m.invoke(oracleClob, oArgs );
							} catch (NoSuchMethodException e) {
								// A missing putString is logged and rethrown. It skips the catch
								// clauses below and ends in the outer Throwable handler, which
								// rolls back.
								logger.warn( "NoSuchMethodException " + e.getMessage() );
								throw e;
							}

							pstmt = con.prepareStatement( reqUpdateClob );
							// The filled locator is then bound to the placeholder and the row
							// updated. The commit makes the change permanent and releases the
							// lock.
							pstmt.setClob( 1, (Clob)oracleClob );
							pstmt.executeUpdate();
							con.commit();
						} catch (IllegalAccessException e) {
							logger.warn( "IllegalAccessException " + e.getMessage() );
							// A reflection failure rolls back the whole transaction, including the
							// empty-CLOB reset, so the previously stored query text remains.
							con.rollback();
						} catch (InvocationTargetException e) {
							logger.warn( "InvocationTargetException " + e.getMessage() );
							con.rollback();
						} finally {
							// pstmt is still null if the failure came before prepareStatement. The
							// resulting NullPointerException is caught here and logged as a
							// warning.
							try { pstmt.close(); } catch (Exception e) { logger.warn( "Exception " + e.getMessage() ); }
						}
					}
					// The ResultSet is closed quietly, whether or not a row was found.
					try { rs.close(); } catch (Exception e) {}
				}
				// Switching autocommit back on commits any work still pending, as JDBC requires
				// when autocommit is enabled during a transaction.
				con.setAutoCommit(true);
			} catch (Throwable t) {
				logger.warn("[RequesterBean.postSave()] " + t.getClass().getName() + " : " + t.getMessage());
				// con can be null if getConnection failed; in that case the rollback's own
				// exception is swallowed.
				try { con.rollback(); } catch (Exception e) {}
			} finally {
				// The finally block runs on every path, so autocommit is reset and the statement
				// and connection are closed after a failure too. Each call is wrapped separately
				// so that one failure does not skip the next.
				try { con.setAutoCommit(true); } catch(SQLException sqle0) {}
				try { stmt.close(); } catch (Exception e) {}
				try { con.close(); } catch (Exception e) {}
			}
		} else {
			// Other databases receive the query text as an ordinary string parameter in a single
			// UPDATE, with autocommit left as the connection provides it.
			Connection cx = null;
			PreparedStatement pstmt = null;
			try {
				cx = context.getConnection();
				// The statement text goes through Utils.formatPreparedStatementQueryForUnicode,
				// together with the placeholder index 1, before it is prepared.
				pstmt = cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context, "UPDATE Requester SET ReqQuery = ? WHERE ReqID = " + Utils.formatToSQL(context, reqID), new int[] { 1 }));
				// setString binds the text as a parameter, so quotes inside the query need no
				// escaping.
				pstmt.setString( 1, reqQuery );

				pstmt.executeUpdate();
			} catch (Throwable ex) {
				// Errors are logged and swallowed, so postSave returns normally even when the
				// query text was not stored.
				logger.warn("[Requester.postSave()] " + ex.getClass().getName() + " : " + ex.getMessage());
			} finally {
				try { pstmt.close(); } catch (Exception ex) {}
				try { cx.close(); } catch (Exception ex) {}
			}
		}
	}


	/**
	 *  Pré-sauvegarde
	 */
	protected void preSave() throws FrontlineException {
	}


	/**
	 *  Post-suppression
	 */
	protected void postDelete() throws FrontlineException {
	}


	/**
	 *  Pré-suppression
	 */
	protected void preDelete() throws FrontlineException {
	}


	/**
	 * Prélecture
	 */
	protected void preLoad() throws FrontlineException {
	}


	/**
	 * Postlecture
	 */
	protected void postLoad() throws FrontlineException {
	}


	/**
	 * Appends column names and SQL literal values to two vectors in step. Every name is followed
	 * by exactly one value, so the nth name always matches the nth value, and any new column must
	 * add both entries. The values are already SQL text, not Java objects.
	 */
	protected void saveStandards(Vector vColNames, Vector vColValues) throws FrontlineException {
		vColNames.addElement("ReqMbm");
		// Int fields write the word null for the MIN_VALUE marker and their decimal string
		// otherwise, so reqMbm = 42 gives the pair ReqMbm and 42.
		if (reqMbm == (Integer.MIN_VALUE)) vColValues.addElement("null");
		else vColValues.addElement(String.valueOf(reqMbm));
		vColNames.addElement("ReqMbs");
		if (reqMbs == (Integer.MIN_VALUE)) vColValues.addElement("null");
		else vColValues.addElement(String.valueOf(reqMbs));
		vColNames.addElement("ReqObjID");
		// Non-null strings are turned into literals by Utils.formatToSQL with the context; null
		// gives the bare word null.
		if (reqObjID == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqObjID));
		vColNames.addElement("ReqTyrID");
		if (reqTyrID == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqTyrID));
		vColNames.addElement("ReqLngID");
		if (reqLngID == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqLngID));
		vColNames.addElement("ReqCode");
		if (reqCode == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqCode));
		vColNames.addElement("ReqTitle");
		if (reqTitle == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqTitle));
		vColNames.addElement("ReqRemarks");
		if (reqRemarks == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqRemarks));
		// Parameters, lookups and types are written grouped by kind, unlike the per-slot order of
		// the request reader. The order inside the vectors matters only for keeping names and
		// values paired.
		vColNames.addElement("ReqParam1");
		if (reqParam1 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqParam1));
		vColNames.addElement("ReqParam2");
		if (reqParam2 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqParam2));
		vColNames.addElement("ReqParam3");
		if (reqParam3 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqParam3));
		vColNames.addElement("ReqParam4");
		if (reqParam4 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqParam4));
		vColNames.addElement("ReqParam5");
		if (reqParam5 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqParam5));
		vColNames.addElement("ReqParam6");
		if (reqParam6 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqParam6));
		vColNames.addElement("ReqParam7");
		if (reqParam7 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqParam7));
		vColNames.addElement("ReqParam8");
		if (reqParam8 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqParam8));
		vColNames.addElement("ReqParam9");
		if (reqParam9 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqParam9));
		vColNames.addElement("ReqLookUp1");
		if (reqLookUp1 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqLookUp1));
		vColNames.addElement("ReqLookUp2");
		if (reqLookUp2 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqLookUp2));
		vColNames.addElement("ReqLookUp3");
		if (reqLookUp3 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqLookUp3));
		vColNames.addElement("ReqLookUp4");
		if (reqLookUp4 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqLookUp4));
		vColNames.addElement("ReqLookUp5");
		if (reqLookUp5 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqLookUp5));
		vColNames.addElement("ReqLookUp6");
		if (reqLookUp6 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqLookUp6));
		vColNames.addElement("ReqLookUp7");
		if (reqLookUp7 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqLookUp7));
		vColNames.addElement("ReqLookUp8");
		if (reqLookUp8 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqLookUp8));
		vColNames.addElement("ReqLookUp9");
		if (reqLookUp9 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqLookUp9));
		vColNames.addElement("ReqType1");
		if (reqType1 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqType1));
		vColNames.addElement("ReqType2");
		if (reqType2 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqType2));
		vColNames.addElement("ReqType3");
		if (reqType3 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqType3));
		vColNames.addElement("ReqType4");
		if (reqType4 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqType4));
		vColNames.addElement("ReqType5");
		if (reqType5 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqType5));
		vColNames.addElement("ReqType6");
		if (reqType6 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqType6));
		vColNames.addElement("ReqType7");
		if (reqType7 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqType7));
		vColNames.addElement("ReqType8");
		if (reqType8 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqType8));
		vColNames.addElement("ReqType9");
		if (reqType9 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqType9));
		// The ReqPpe ints follow the same rule as ReqMbm: MIN_VALUE becomes null, and any other
		// value is written in decimal.
		vColNames.addElement("ReqPpePerID");
		if (reqPpePerID == (Integer.MIN_VALUE)) vColValues.addElement("null");
		else vColValues.addElement(String.valueOf(reqPpePerID));
		vColNames.addElement("ReqPpeEntID");
		if (reqPpeEntID == (Integer.MIN_VALUE)) vColValues.addElement("null");
		else vColValues.addElement(String.valueOf(reqPpeEntID));
		vColNames.addElement("ReqPpeSilID");
		if (reqPpeSilID == (Integer.MIN_VALUE)) vColValues.addElement("null");
		else vColValues.addElement(String.valueOf(reqPpeSilID));
		vColNames.addElement("ReqPpeJouID");
		if (reqPpeJouID == (Integer.MIN_VALUE)) vColValues.addElement("null");
		else vColValues.addElement(String.valueOf(reqPpeJouID));
		vColNames.addElement("ReqPpeSupID");
		if (reqPpeSupID == (Integer.MIN_VALUE)) vColValues.addElement("null");
		else vColValues.addElement(String.valueOf(reqPpeSupID));
		vColNames.addElement("ReqPpeFob1");
		if (reqPpeFob1 == (Integer.MIN_VALUE)) vColValues.addElement("null");
		else vColValues.addElement(String.valueOf(reqPpeFob1));
		vColNames.addElement("ReqPpeFob2");
		if (reqPpeFob2 == (Integer.MIN_VALUE)) vColValues.addElement("null");
		else vColValues.addElement(String.valueOf(reqPpeFob2));
		vColNames.addElement("ReqPpeFob3");
		if (reqPpeFob3 == (Integer.MIN_VALUE)) vColValues.addElement("null");
		else vColValues.addElement(String.valueOf(reqPpeFob3));
		vColNames.addElement("ReqPpeFob4");
		if (reqPpeFob4 == (Integer.MIN_VALUE)) vColValues.addElement("null");
		else vColValues.addElement(String.valueOf(reqPpeFob4));
		vColNames.addElement("ReqPpeFob5");
		if (reqPpeFob5 == (Integer.MIN_VALUE)) vColValues.addElement("null");
		else vColValues.addElement(String.valueOf(reqPpeFob5));
		// The PopObj strings are the last pairs appended.
		vColNames.addElement("ReqPopObj1");
		if (reqPopObj1 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqPopObj1));
		vColNames.addElement("ReqPopObj2");
		if (reqPopObj2 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqPopObj2));
		vColNames.addElement("ReqPopObj3");
		if (reqPopObj3 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqPopObj3));
		vColNames.addElement("ReqPopObj4");
		if (reqPopObj4 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqPopObj4));
		vColNames.addElement("ReqPopObj5");
		if (reqPopObj5 == null) vColValues.addElement("null");
		else vColValues.addElement(Utils.formatToSQL(context, reqPopObj5));
	}


	// Setter pour le champ reqCrDt (populateFromRS)
	protected void setCrDt(Date newReqCrDt) {
		// Protected short-named setter alongside setReqCrDt. Both store the given reference
		// without copying it, and null marks the date unset.
		this.reqCrDt = newReqCrDt;
	}


	// Setter pour le champ reqCreID (populateFromRS)
	protected void setCreID(String newReqCreID) {
		// String setters trim the argument and store null for a null or all-blank input, so "  abc
		// " is stored as "abc" and " " as null. A getter called afterwards throws on that null.
		if ( (newReqCreID != null ) && ( !"".equals(newReqCreID.trim()) ) ) {
			this.reqCreID = newReqCreID.trim();
		}
		else {
			this.reqCreID = null ;
		}
	}


	// Setter pour le champ reqID (populateFromRS) : Identifiant
	public void setID(String newReqID) {
		// Public short-named twin of setReqID, applying the same trimming rule to the same field.
		if ( (newReqID != null ) && ( !"".equals(newReqID.trim()) ) ) {
			this.reqID = newReqID.trim();
		}
		else {
			this.reqID = null ;
		}
	}


	// Setter pour le champ reqMbm (populateFromRS)
	protected void setMbm(int newReqMbm) {
		// Int setters store the value as given. Passing Integer.MIN_VALUE is how a caller marks
		// the field unset, so that saveStandards writes null.
		this.reqMbm = newReqMbm;
	}


	// Setter pour le champ reqMbs (populateFromRS)
	protected void setMbs(int newReqMbs) {
		this.reqMbs = newReqMbs;
	}


	// Setter pour le champ reqModID (populateFromRS)
	protected void setModID(String newReqModID) {
		if ( (newReqModID != null ) && ( !"".equals(newReqModID.trim()) ) ) {
			this.reqModID = newReqModID.trim();
		}
		else {
			this.reqModID = null ;
		}
	}


	// Setter pour le champ reqCode (populateFromRS)
	public void setReqCode(String newReqCode) {
		// A blank code becomes null, so saveStandards then writes null for ReqCode.
		if ( (newReqCode != null ) && ( !"".equals(newReqCode.trim()) ) ) {
			this.reqCode = newReqCode.trim();
		}
		else {
			this.reqCode = null ;
		}
	}


	// Setter pour le champ reqCrDt (populateFromRS)
	public void setReqCrDt(Date newReqCrDt) {
		// Public form of setCrDt, storing the same field in the same way.
		this.reqCrDt = newReqCrDt;
	}


	// Setter pour le champ reqCreID (populateFromRS)
	public void setReqCreID(String newReqCreID) {
		if ( (newReqCreID != null ) && ( !"".equals(newReqCreID.trim()) ) ) {
			this.reqCreID = newReqCreID.trim();
		}
		else {
			this.reqCreID = null ;
		}
	}


	// Setter pour le champ reqID (populateFromRS) : Identifiant
	public void setReqID(String newReqID) {
		// Changing reqID changes which row postSave addresses, because postSave reads this field
		// directly.
		if ( (newReqID != null ) && ( !"".equals(newReqID.trim()) ) ) {
			this.reqID = newReqID.trim();
		}
		else {
			this.reqID = null ;
		}
	}


	// Setter pour le champ reqLngID (populateFromRS)
	public void setReqLngID(String newReqLngID) {
		if ( (newReqLngID != null ) && ( !"".equals(newReqLngID.trim()) ) ) {
			this.reqLngID = newReqLngID.trim();
		}
		else {
			this.reqLngID = null ;
		}
	}


	// Setter pour le champ reqLookUp1 (populateFromRS)
	public void setReqLookUp1(String newReqLookUp1) {
		// The lookup setters follow the string rule, and their values are what getQueryParameters
		// reports under the lookup key.
		if ( (newReqLookUp1 != null ) && ( !"".equals(newReqLookUp1.trim()) ) ) {
			this.reqLookUp1 = newReqLookUp1.trim();
		}
		else {
			this.reqLookUp1 = null ;
		}
	}


	// Setter pour le champ reqLookUp2 (populateFromRS)
	public void setReqLookUp2(String newReqLookUp2) {
		if ( (newReqLookUp2 != null ) && ( !"".equals(newReqLookUp2.trim()) ) ) {
			this.reqLookUp2 = newReqLookUp2.trim();
		}
		else {
			this.reqLookUp2 = null ;
		}
	}


	// Setter pour le champ reqLookUp3 (populateFromRS)
	public void setReqLookUp3(String newReqLookUp3) {
		if ( (newReqLookUp3 != null ) && ( !"".equals(newReqLookUp3.trim()) ) ) {
			this.reqLookUp3 = newReqLookUp3.trim();
		}
		else {
			this.reqLookUp3 = null ;
		}
	}


	// Setter pour le champ reqLookUp4 (populateFromRS)
	public void setReqLookUp4(String newReqLookUp4) {
		if ( (newReqLookUp4 != null ) && ( !"".equals(newReqLookUp4.trim()) ) ) {
			this.reqLookUp4 = newReqLookUp4.trim();
		}
		else {
			this.reqLookUp4 = null ;
		}
	}


	// Setter pour le champ reqLookUp5 (populateFromRS)
	public void setReqLookUp5(String newReqLookUp5) {
		if ( (newReqLookUp5 != null ) && ( !"".equals(newReqLookUp5.trim()) ) ) {
			this.reqLookUp5 = newReqLookUp5.trim();
		}
		else {
			this.reqLookUp5 = null ;
		}
	}


	// Setter pour le champ reqLookUp6 (populateFromRS)
	public void setReqLookUp6(String newReqLookUp6) {
		if ( (newReqLookUp6 != null ) && ( !"".equals(newReqLookUp6.trim()) ) ) {
			this.reqLookUp6 = newReqLookUp6.trim();
		}
		else {
			this.reqLookUp6 = null ;
		}
	}


	// Setter pour le champ reqLookUp7 (populateFromRS)
	public void setReqLookUp7(String newReqLookUp7) {
		if ( (newReqLookUp7 != null ) && ( !"".equals(newReqLookUp7.trim()) ) ) {
			this.reqLookUp7 = newReqLookUp7.trim();
		}
		else {
			this.reqLookUp7 = null ;
		}
	}


	// Setter pour le champ reqLookUp8 (populateFromRS)
	public void setReqLookUp8(String newReqLookUp8) {
		if ( (newReqLookUp8 != null ) && ( !"".equals(newReqLookUp8.trim()) ) ) {
			this.reqLookUp8 = newReqLookUp8.trim();
		}
		else {
			this.reqLookUp8 = null ;
		}
	}


	// Setter pour le champ reqLookUp9 (populateFromRS)
	public void setReqLookUp9(String newReqLookUp9) {
		if ( (newReqLookUp9 != null ) && ( !"".equals(newReqLookUp9.trim()) ) ) {
			this.reqLookUp9 = newReqLookUp9.trim();
		}
		else {
			this.reqLookUp9 = null ;
		}
	}


	// Setter pour le champ reqMbm (populateFromRS)
	public void setReqMbm(int newReqMbm) {
		// Public form of setMbm, with no check on the value.
		this.reqMbm = newReqMbm;
	}


	// Setter pour le champ reqMbs (populateFromRS)
	public void setReqMbs(int newReqMbs) {
		this.reqMbs = newReqMbs;
	}


	// Setter pour le champ reqModID (populateFromRS)
	public void setReqModID(String newReqModID) {
		if ( (newReqModID != null ) && ( !"".equals(newReqModID.trim()) ) ) {
			this.reqModID = newReqModID.trim();
		}
		else {
			this.reqModID = null ;
		}
	}


	// Setter pour le champ reqObjID (populateFromRS)
	public void setReqObjID(String newReqObjID) {
		if ( (newReqObjID != null ) && ( !"".equals(newReqObjID.trim()) ) ) {
			this.reqObjID = newReqObjID.trim();
		}
		else {
			this.reqObjID = null ;
		}
	}


	// Setter pour le champ reqParam1 (populateFromRS)
	public void setReqParam1(String newReqParam1) {
		// The parameter setters feed the name key of getQueryParameters. A blank argument stores
		// null, which leaves that key out.
		if ( (newReqParam1 != null ) && ( !"".equals(newReqParam1.trim()) ) ) {
			this.reqParam1 = newReqParam1.trim();
		}
		else {
			this.reqParam1 = null ;
		}
	}


	// Setter pour le champ reqParam2 (populateFromRS)
	public void setReqParam2(String newReqParam2) {
		if ( (newReqParam2 != null ) && ( !"".equals(newReqParam2.trim()) ) ) {
			this.reqParam2 = newReqParam2.trim();
		}
		else {
			this.reqParam2 = null ;
		}
	}


	// Setter pour le champ reqParam3 (populateFromRS)
	public void setReqParam3(String newReqParam3) {
		if ( (newReqParam3 != null ) && ( !"".equals(newReqParam3.trim()) ) ) {
			this.reqParam3 = newReqParam3.trim();
		}
		else {
			this.reqParam3 = null ;
		}
	}


	// Setter pour le champ reqParam4 (populateFromRS)
	public void setReqParam4(String newReqParam4) {
		if ( (newReqParam4 != null ) && ( !"".equals(newReqParam4.trim()) ) ) {
			this.reqParam4 = newReqParam4.trim();
		}
		else {
			this.reqParam4 = null ;
		}
	}


	// Setter pour le champ reqParam5 (populateFromRS)
	public void setReqParam5(String newReqParam5) {
		if ( (newReqParam5 != null ) && ( !"".equals(newReqParam5.trim()) ) ) {
			this.reqParam5 = newReqParam5.trim();
		}
		else {
			this.reqParam5 = null ;
		}
	}


	// Setter pour le champ reqParam6 (populateFromRS)
	public void setReqParam6(String newReqParam6) {
		if ( (newReqParam6 != null ) && ( !"".equals(newReqParam6.trim()) ) ) {
			this.reqParam6 = newReqParam6.trim();
		}
		else {
			this.reqParam6 = null ;
		}
	}


	// Setter pour le champ reqParam7 (populateFromRS)
	public void setReqParam7(String newReqParam7) {
		if ( (newReqParam7 != null ) && ( !"".equals(newReqParam7.trim()) ) ) {
			this.reqParam7 = newReqParam7.trim();
		}
		else {
			this.reqParam7 = null ;
		}
	}


	// Setter pour le champ reqParam8 (populateFromRS)
	public void setReqParam8(String newReqParam8) {
		if ( (newReqParam8 != null ) && ( !"".equals(newReqParam8.trim()) ) ) {
			this.reqParam8 = newReqParam8.trim();
		}
		else {
			this.reqParam8 = null ;
		}
	}


	// Setter pour le champ reqParam9 (populateFromRS)
	public void setReqParam9(String newReqParam9) {
		if ( (newReqParam9 != null ) && ( !"".equals(newReqParam9.trim()) ) ) {
			this.reqParam9 = newReqParam9.trim();
		}
		else {
			this.reqParam9 = null ;
		}
	}


	// Setter pour le champ reqQuery (populateFromRS)
	public void setReqQuery(String newReqQuery) {
		// The trimmed query is what postSave stores and what getQueryParameters scans. A blank
		// query becomes null, which makes getQueryParameters throw.
		if ( (newReqQuery != null ) && ( !"".equals(newReqQuery.trim()) ) ) {
			this.reqQuery = newReqQuery.trim();
		}
		else {
			this.reqQuery = null ;
		}
	}


	// Setter pour le champ reqRemarks (populateFromRS)
	public void setReqRemarks(String newReqRemarks) {
		if ( (newReqRemarks != null ) && ( !"".equals(newReqRemarks.trim()) ) ) {
			this.reqRemarks = newReqRemarks.trim();
		}
		else {
			this.reqRemarks = null ;
		}
	}


	// Setter pour le champ reqTitle (populateFromRS)
	public void setReqTitle(String newReqTitle) {
		if ( (newReqTitle != null ) && ( !"".equals(newReqTitle.trim()) ) ) {
			this.reqTitle = newReqTitle.trim();
		}
		else {
			this.reqTitle = null ;
		}
	}


	// Setter pour le champ reqType1 (populateFromRS)
	public void setReqType1(String newReqType1) {
		if ( (newReqType1 != null ) && ( !"".equals(newReqType1.trim()) ) ) {
			this.reqType1 = newReqType1.trim();
		}
		else {
			this.reqType1 = null ;
		}
	}


	// Setter pour le champ reqType2 (populateFromRS)
	public void setReqType2(String newReqType2) {
		if ( (newReqType2 != null ) && ( !"".equals(newReqType2.trim()) ) ) {
			this.reqType2 = newReqType2.trim();
		}
		else {
			this.reqType2 = null ;
		}
	}


	// Setter pour le champ reqType3 (populateFromRS)
	public void setReqType3(String newReqType3) {
		if ( (newReqType3 != null ) && ( !"".equals(newReqType3.trim()) ) ) {
			this.reqType3 = newReqType3.trim();
		}
		else {
			this.reqType3 = null ;
		}
	}


	// Setter pour le champ reqType4 (populateFromRS)
	public void setReqType4(String newReqType4) {
		if ( (newReqType4 != null ) && ( !"".equals(newReqType4.trim()) ) ) {
			this.reqType4 = newReqType4.trim();
		}
		else {
			this.reqType4 = null ;
		}
	}


	// Setter pour le champ reqType5 (populateFromRS)
	public void setReqType5(String newReqType5) {
		if ( (newReqType5 != null ) && ( !"".equals(newReqType5.trim()) ) ) {
			this.reqType5 = newReqType5.trim();
		}
		else {
			this.reqType5 = null ;
		}
	}


	// Setter pour le champ reqType6 (populateFromRS)
	public void setReqType6(String newReqType6) {
		if ( (newReqType6 != null ) && ( !"".equals(newReqType6.trim()) ) ) {
			this.reqType6 = newReqType6.trim();
		}
		else {
			this.reqType6 = null ;
		}
	}


	// Setter pour le champ reqType7 (populateFromRS)
	public void setReqType7(String newReqType7) {
		if ( (newReqType7 != null ) && ( !"".equals(newReqType7.trim()) ) ) {
			this.reqType7 = newReqType7.trim();
		}
		else {
			this.reqType7 = null ;
		}
	}


	// Setter pour le champ reqType8 (populateFromRS)
	public void setReqType8(String newReqType8) {
		if ( (newReqType8 != null ) && ( !"".equals(newReqType8.trim()) ) ) {
			this.reqType8 = newReqType8.trim();
		}
		else {
			this.reqType8 = null ;
		}
	}


	// Setter pour le champ reqType9 (populateFromRS)
	public void setReqType9(String newReqType9) {
		if ( (newReqType9 != null ) && ( !"".equals(newReqType9.trim()) ) ) {
			this.reqType9 = newReqType9.trim();
		}
		else {
			this.reqType9 = null ;
		}
	}


	// Setter pour le champ reqTyrID (populateFromRS)
	public void setReqTyrID(String newReqTyrID) {
		if ( (newReqTyrID != null ) && ( !"".equals(newReqTyrID.trim()) ) ) {
			this.reqTyrID = newReqTyrID.trim();
		}
		else {
			this.reqTyrID = null ;
		}
	}


	// Setter pour le champ reqUpd (populateFromRS)
	public void setReqUpd(Date newReqUpd) {
		// setReqUpd and setUpd write the same field; only their visibility differs.
		this.reqUpd = newReqUpd;
	}


	// Setter pour le champ reqUpd (populateFromRS)
	protected void setUpd(Date newReqUpd) {
		this.reqUpd = newReqUpd;
	}


	// Setter pour le champ reqPpePerID (custom)
	public void setReqPpePerID(int newReqPpePerID) {
		// The ReqPpe fields have only these long-named accessors, with the usual MIN_VALUE marker
		// for unset.
		this.reqPpePerID = newReqPpePerID;
	}


	// Getter pour le champ reqPpePerID (custom)
	public int getReqPpePerID() throws FieldNotInitializedException {
		// Throws when the field holds the MIN_VALUE marker, whether that marker came from the row,
		// the request or a setter.
		if (reqPpePerID == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqPpePerID" );
		return this.reqPpePerID;
	}


	// Setter pour le champ reqPpeEntID (custom)
	public void setReqPpeEntID(int newReqPpeEntID) {
		this.reqPpeEntID = newReqPpeEntID;
	}


	// Getter pour le champ reqPpeEntID (custom)
	public int getReqPpeEntID() throws FieldNotInitializedException {
		if (reqPpeEntID == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqPpeEntID" );
		return this.reqPpeEntID;
	}


	// Setter pour le champ reqPpeSilID (custom)
	public void setReqPpeSilID(int newReqPpeSilID) {
		this.reqPpeSilID = newReqPpeSilID;
	}


	// Getter pour le champ reqPpeSilID (custom)
	public int getReqPpeSilID() throws FieldNotInitializedException {
		if (reqPpeSilID == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqPpeSilID" );
		return this.reqPpeSilID;
	}


	// Setter pour le champ reqPpeJouID (custom)
	public void setReqPpeJouID(int newReqPpeJouID) {
		this.reqPpeJouID = newReqPpeJouID;
	}


	// Getter pour le champ reqPpeJouID (custom)
	public int getReqPpeJouID() throws FieldNotInitializedException {
		if (reqPpeJouID == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqPpeJouID" );
		return this.reqPpeJouID;
	}


	// Setter pour le champ reqPpeSupID (custom)
	public void setReqPpeSupID(int newReqPpeSupID) {
		this.reqPpeSupID = newReqPpeSupID;
	}


	// Getter pour le champ reqPpeSupID (custom)
	public int getReqPpeSupID() throws FieldNotInitializedException {
		if (reqPpeSupID == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqPpeSupID" );
		return this.reqPpeSupID;
	}


	// Setter pour le champ reqPpeFob1 (custom)
	public void setReqPpeFob1(int newReqPpeFob1) {
		// The five ReqPpeFob setters store their value as given, like the other int setters.
		this.reqPpeFob1 = newReqPpeFob1;
	}


	// Getter pour le champ reqPpeFob1 (custom)
	public int getReqPpeFob1() throws FieldNotInitializedException {
		if (reqPpeFob1 == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqPpeFob1" );
		return this.reqPpeFob1;
	}


	// Setter pour le champ reqPpeFob2 (custom)
	public void setReqPpeFob2(int newReqPpeFob2) {
		this.reqPpeFob2 = newReqPpeFob2;
	}


	// Getter pour le champ reqPpeFob2 (custom)
	public int getReqPpeFob2() throws FieldNotInitializedException {
		if (reqPpeFob2 == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqPpeFob2" );
		return this.reqPpeFob2;
	}


	// Setter pour le champ reqPpeFob3 (custom)
	public void setReqPpeFob3(int newReqPpeFob3) {
		this.reqPpeFob3 = newReqPpeFob3;
	}


	// Getter pour le champ reqPpeFob3 (custom)
	public int getReqPpeFob3() throws FieldNotInitializedException {
		if (reqPpeFob3 == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqPpeFob3" );
		return this.reqPpeFob3;
	}


	// Setter pour le champ reqPpeFob4 (custom)
	public void setReqPpeFob4(int newReqPpeFob4) {
		this.reqPpeFob4 = newReqPpeFob4;
	}


	// Getter pour le champ reqPpeFob4 (custom)
	public int getReqPpeFob4() throws FieldNotInitializedException {
		if (reqPpeFob4 == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqPpeFob4" );
		return this.reqPpeFob4;
	}


	// Setter pour le champ reqPpeFob5 (custom)
	public void setReqPpeFob5(int newReqPpeFob5) {
		this.reqPpeFob5 = newReqPpeFob5;
	}


	// Getter pour le champ reqPpeFob5 (custom)
	public int getReqPpeFob5() throws FieldNotInitializedException {
		if (reqPpeFob5 == Integer.MIN_VALUE) throw new FieldNotInitializedException( "ReqPpeFob5" );
		return this.reqPpeFob5;
	}


	// Setter pour le champ reqPopObj1 (custom)
	public void setReqPopObj1(String newReqPopObj1) {
		// The PopObj setters trim the argument and store null for blank input, like the other
		// string setters.
		if ( (newReqPopObj1 != null ) && ( !"".equals(newReqPopObj1.trim()) ) ) {
			this.reqPopObj1 = newReqPopObj1.trim();
		}
		else {
			this.reqPopObj1 = null ;
		}
	}


	// Getter pour le champ reqPopObj1 (custom)
	public String getReqPopObj1() throws FieldNotInitializedException {
		// The PopObj getters reset an empty value to null before throwing, like the other string
		// getters.
		if ( (reqPopObj1 == null ) || ( "".equals(reqPopObj1) ) ) {
			reqPopObj1 = null ;
			throw new FieldNotInitializedException( "ReqPopObj1" );
		}
		return this.reqPopObj1;
	}


	// Setter pour le champ reqPopObj2 (custom)
	public void setReqPopObj2(String newReqPopObj2) {
		if ( (newReqPopObj2 != null ) && ( !"".equals(newReqPopObj2.trim()) ) ) {
			this.reqPopObj2 = newReqPopObj2.trim();
		}
		else {
			this.reqPopObj2 = null ;
		}
	}


	// Getter pour le champ reqPopObj2 (custom)
	public String getReqPopObj2() throws FieldNotInitializedException {
		if ( (reqPopObj2 == null ) || ( "".equals(reqPopObj2) ) ) {
			reqPopObj2 = null ;
			throw new FieldNotInitializedException( "ReqPopObj2" );
		}
		return this.reqPopObj2;
	}


	// Setter pour le champ reqPopObj3 (custom)
	public void setReqPopObj3(String newReqPopObj3) {
		if ( (newReqPopObj3 != null ) && ( !"".equals(newReqPopObj3.trim()) ) ) {
			this.reqPopObj3 = newReqPopObj3.trim();
		}
		else {
			this.reqPopObj3 = null ;
		}
	}


	// Getter pour le champ reqPopObj3 (custom)
	public String getReqPopObj3() throws FieldNotInitializedException {
		if ( (reqPopObj3 == null ) || ( "".equals(reqPopObj3) ) ) {
			reqPopObj3 = null ;
			throw new FieldNotInitializedException( "ReqPopObj3" );
		}
		return this.reqPopObj3;
	}


	// Setter pour le champ reqPopObj4 (custom)
	public void setReqPopObj4(String newReqPopObj4) {
		if ( (newReqPopObj4 != null ) && ( !"".equals(newReqPopObj4.trim()) ) ) {
			this.reqPopObj4 = newReqPopObj4.trim();
		}
		else {
			this.reqPopObj4 = null ;
		}
	}


	// Getter pour le champ reqPopObj4 (custom)
	public String getReqPopObj4() throws FieldNotInitializedException {
		if ( (reqPopObj4 == null ) || ( "".equals(reqPopObj4) ) ) {
			reqPopObj4 = null ;
			throw new FieldNotInitializedException( "ReqPopObj4" );
		}
		return this.reqPopObj4;
	}


	// Setter pour le champ reqPopObj5 (custom)
	public void setReqPopObj5(String newReqPopObj5) {
		if ( (newReqPopObj5 != null ) && ( !"".equals(newReqPopObj5.trim()) ) ) {
			this.reqPopObj5 = newReqPopObj5.trim();
		}
		else {
			this.reqPopObj5 = null ;
		}
	}


	// Getter pour le champ reqPopObj5 (custom)
	public String getReqPopObj5() throws FieldNotInitializedException {
		if ( (reqPopObj5 == null ) || ( "".equals(reqPopObj5) ) ) {
			reqPopObj5 = null ;
			throw new FieldNotInitializedException( "ReqPopObj5" );
		}
		return this.reqPopObj5;
	}


	// DEPRECATED : voir RequesterBaseHelper
	@Deprecated
	public static Hashtable validateLookUp(FlContext pFlContext, String pStr) throws FrontlineException {
		// Forwards both arguments to RequesterBaseHelper.validateLookUp and returns its Hashtable
		// unchanged.
		return RequesterBaseHelper.validateLookUp(pFlContext, pStr);
	}
	

	// DEPRECATED : voir RequesterBaseHelper
	@Deprecated
	public static void writeTo (FlContext context, PrintWriter pOut,ResultSet pRs, String pSeparator, String pDelimiter, boolean pHeaders) throws FrontlineException {
		// Forwards to the helper's PrintWriter form of writeTo; the separator, delimiter and
		// header flag pass through unchanged.
		RequesterBaseHelper.writeTo(context, pOut,pRs,pSeparator,pDelimiter, pHeaders);
	}


	// DEPRECATED : voir RequesterBaseHelper
	@Deprecated
	public static void writeTo (FlContext context, OutputStream pOut,ResultSet pRs, String pSeparator, String pDelimiter, boolean pHeaders) throws FrontlineException {
		// OutputStream form of the same forwarding, differing only in the kind of output target.
		RequesterBaseHelper.writeTo(context, pOut,pRs,pSeparator,pDelimiter, pHeaders);
	}


	/**
	 * Sortie ResultSet des résultats dans un flux texte
	 */
	public static void writeTo (FlContext context, HttpSession session, PrintWriter pOut,ResultSet pRs, String pSeparator, String pDelimiter, boolean pHeaders) throws FrontlineException {
		// Unlike the two deprecated forms, this variant also passes the session to
		// RequesterBaseHelper.writeTo, along with the same separator, delimiter and header flag.
		RequesterBaseHelper.writeTo(context, session, pOut,pRs,pSeparator,pDelimiter, pHeaders);
	}


}
