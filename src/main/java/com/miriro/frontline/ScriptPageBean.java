package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScriptPageBean extends BasicBean implements FrontlineLoadable {

	/**
	 * This single logger for the class is used only by the ResultSet constructors to report SQL
	 * failures.
	 */
	private static final Log logger = LogFactory.getLog(ScriptPageBean.class);

   // ****************************************************************************
   // Variable de la Bean [champ de la table associee]
   // ****************************************************************************
   private String scpID = null;
   private String scpScriptID = null;
   private String scpCode = null;
   private String scpTitre = null;
   /**
    * Integer.MIN_VALUE is the "not set" marker for every int column of this bean. Getters throw on
    * it, saveStandards writes SQL null for it, and a SQL NULL read back becomes it again. A real
    * value of Integer.MIN_VALUE therefore cannot be stored and behaves exactly like an empty
    * column.
    */
   private int scpPosition = Integer.MIN_VALUE;

   // ****************************************************************************
   // Variable standards de la Bean [champ de la table associee]
   // ****************************************************************************
   private String scpCreID = null;
   private String scpModID = null;
   private java.util.Date
   scpCrDt = null;
   private java.util.Date
   scpUpd = null;
   private int scpMbm = Integer.MIN_VALUE;
   private int scpMbs = Integer.MIN_VALUE;

   /**
    * Constructeur d'insertion
    * @throws FrontlineException
    */
   public ScriptPageBean() throws FrontlineException {
       super();
       // Every constructor sets the same table name; the static list and listSummary helpers pass
       // it explicitly as well.
       super.SQL_TABLE_NAME = "ScriptPage";
   }

   /**
    * Constructeur d'insertion
    * @throws FrontlineException
    */
   public ScriptPageBean(FlContext flc) throws FrontlineException {
       super.SQL_TABLE_NAME = "ScriptPage";
       // This constructor takes the given context directly instead of deriving one from a session,
       // so no session is stored.
       this.context = flc;
   }

   /**
    * Constructeur de mise a jour
    * @param anScpID - identifiant d'enregistrement
    * @throws FrontlineException
    * @throws AccessDeniedException
    */
   public ScriptPageBean(String anScpID, FlContext flc) throws FrontlineException, AccessDeniedException {
       // The table name is assigned before populateFromID runs, so it is already set during
       // loading.
       super.SQL_TABLE_NAME = "ScriptPage";
       this.context = flc;

       // Any FrontlineException from loading is rethrown as a new FrontlineException that embeds
       // the requested id and the original message text.
       try {
           populateFromID(anScpID);
       } catch (FrontlineException f) {
           String errorMsg = "[ScriptPageBean.populateFromRS()] unable to initialize bean with id = " + anScpID + " (" + f.getMessage() + ")";
           throw new FrontlineException(errorMsg);
       }
   }

   public ScriptPageBean(String anScpID, HttpSession session) throws FrontlineException, AccessDeniedException {
       super();
       super.SQL_TABLE_NAME = "ScriptPage";
       // The session is stored before initializeContext(session) is called, and both happen before
       // the bean is loaded by id.
       this.session = session;
       initializeContext(session);

       try {
           populateFromID(anScpID);
       } catch (FrontlineException f) {
           String errorMsg = "[ScriptPageBean.populateFromRS()] unable to initialize bean with id = " + anScpID + " (" + f.getMessage() + ")";
           throw new FrontlineException(errorMsg);
       }
   }


   /**
    * Constructeur d'initialisation avec resultset d'un select
    * @param rs - ResultSet
    * @throws FrontlineException
    */
	public ScriptPageBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		super.SQL_TABLE_NAME = "ScriptPage";
		this.context = context;

		// A SQLException during loading is only logged, and the constructor still returns
		// normally. Fields read before the failing column keep their loaded values; the rest stay
		// null or Integer.MIN_VALUE.
		try {
			populateFromRS(rs);
		} catch (SQLException s) {
			logger.error("[ScriptPageBean] SQLException : " + s.getMessage());
			logger.error("[ScriptPageBean] SQLState : " + s.getSQLState());
			logger.error("[ScriptPageBean] Vendor : " + s.getErrorCode());
		}
	}

	public ScriptPageBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		super.SQL_TABLE_NAME = "ScriptPage";
		this.session = session;
		initializeContext(session);

		// As in the FlContext variant, a SQLException is logged and not rethrown, so the caller
		// gets a partly filled bean.
		try {
			populateFromRS(rs);
		} catch (SQLException s) {
			logger.error("[ScriptPageBean] SQLException : " + s.getMessage());
			logger.error("[ScriptPageBean] SQLState : " + s.getSQLState());
			logger.error("[ScriptPageBean] Vendor : " + s.getErrorCode());
		}
	}

   /**
    * Constructeur d'insertion a partir d'une session
    * @throws FrontlineException
    */
   public ScriptPageBean(HttpSession session) throws FrontlineException {
       super();
       super.SQL_TABLE_NAME = "ScriptPage";
       this.session = session;
       initializeContext(session);
   }

   // ****************************************************************************
   // Methodes GET sur les champs
   // ****************************************************************************

   /**
    * Recuperateur de l'attribut de bean scpCrDt
    * @exception FieldNotInitializedException
    * @return Date
    */
   public java.util.Date getCrDt() throws FieldNotInitializedException {
       // getCrDt and getScpCrDt read the same field; a null date means unset.
       if (scpCrDt != null) {
           return scpCrDt;
       } else {
           throw new FieldNotInitializedException("ScpCrDt");
       }
   }

   /**
    * Recuperateur de l'attribut de bean scpCreID
    * @exception FieldNotInitializedException
    * @return String
    */
   public String getCreID() throws FieldNotInitializedException {
       // An empty string is reset to null before throwing, so after this call the field is null
       // either way. Every String getter in this bean follows the same rule.
       if ((scpCreID == null) || ("".equals(scpCreID))) {
           scpCreID = null;
           throw new FieldNotInitializedException("ScpCreID");
       }
       return scpCreID;
   }

   /**
    * Recuperateur de l'attribut de bean scpID d'une facon generique
    * @exception FieldNotInitializedException
    * @return String
    */
	public String getID() throws FieldNotInitializedException {
	    // This is the generic id accessor. It reads the same field as getScpID, with the same rule
	    // that null or "" is unset.
	    if ((scpID == null) || ("".equals(scpID))) {
	        scpID = null;
	        throw new FieldNotInitializedException("ScpID");
	    }
	    return scpID;
	}

   /**
    * Recuperateur de l'attribut de bean scpMbm
    * @exception FieldNotInitializedException
    * @return int
    */
   public int getMbm() throws FieldNotInitializedException {
       // getMbm and getScpMbm read the same field and throw while it holds the Integer.MIN_VALUE
       // marker.
       if (scpMbm != Integer.MIN_VALUE) {
           return scpMbm;
       } else {
           throw new FieldNotInitializedException("ScpMbm");
       }
   }

   /**
    * Recuperateur de l'attribut de bean scpMbs
    * @exception FieldNotInitializedException
    * @return int
    */
   public int getMbs() throws FieldNotInitializedException {
       if (scpMbs != Integer.MIN_VALUE) {
           return scpMbs;
       } else {
           throw new FieldNotInitializedException("ScpMbs");
       }
   }

   /**
    * Recuperateur de l'attribut de bean scpModID
    * @exception FieldNotInitializedException
    * @return String
    */
   public String getModID() throws FieldNotInitializedException {
       if ((scpModID == null) || ("".equals(scpModID))) {
           scpModID = null;
           throw new FieldNotInitializedException("ScpModID");
       }
       return scpModID;
   }

   /**
    * Recuperateur de l'attribut de bean scpCode
    * @exception FieldNotInitializedException
    * @return String
    */
   public String getScpCode() throws FieldNotInitializedException {
       if ((scpCode == null) || ("".equals(scpCode))) {
           scpCode = null;
           throw new FieldNotInitializedException("ScpCode");
       }
       return scpCode;
   }

   /**
    * Recuperateur de l'attribut de bean scpCrDt
    * @exception FieldNotInitializedException
    * @return Date
    */
   public java.util.Date getScpCrDt() throws FieldNotInitializedException {
       if (scpCrDt != null) {
           return scpCrDt;
       } else {
           throw new FieldNotInitializedException("ScpCrDt");
       }
   }

   /**
    * Recuperateur de l'attribut de bean scpCreID
    * @exception FieldNotInitializedException
    * @return String
    */
   public String getScpCreID() throws FieldNotInitializedException {
       if ((scpCreID == null) || ("".equals(scpCreID))) {
           scpCreID = null;
           throw new FieldNotInitializedException("ScpCreID");
       }
       return scpCreID;
   }

   /**
    * Recuperateur de l'attribut de bean scpID
    * @exception FieldNotInitializedException
    * @return String
    */
   public String getScpID() throws FieldNotInitializedException {
       if ((scpID == null) || ("".equals(scpID))) {
           scpID = null;
           throw new FieldNotInitializedException("ScpID");
       }
       return scpID;
   }

   /**
    * Recuperateur de l'attribut de bean scpMbm
    * @exception FieldNotInitializedException
    * @return int
    */
   public int getScpMbm() throws FieldNotInitializedException {
       if (scpMbm != Integer.MIN_VALUE) {
           return scpMbm;
       } else {
           throw new FieldNotInitializedException("ScpMbm");
       }
   }

   /**
    * Recuperateur de l'attribut de bean scpMbs
    * @exception FieldNotInitializedException
    * @return int
    */
   public int getScpMbs() throws FieldNotInitializedException {
       if (scpMbs != Integer.MIN_VALUE) {
           return scpMbs;
       } else {
           throw new FieldNotInitializedException("ScpMbs");
       }
   }

   /**
    * Recuperateur de l'attribut de bean scpModID
    * @exception FieldNotInitializedException
    * @return String
    */
   public String getScpModID() throws FieldNotInitializedException {
       if ((scpModID == null) || ("".equals(scpModID))) {
           scpModID = null;
           throw new FieldNotInitializedException("ScpModID");
       }
       return scpModID;
   }

   /**
    * Recuperateur de l'attribut de bean scpPosition
    * @exception FieldNotInitializedException
    * @return int
    */
   public int getScpPosition() throws FieldNotInitializedException {
       // A position is unset only while it holds Integer.MIN_VALUE, so 0 and negative positions
       // are returned as valid.
       if (scpPosition == Integer.MIN_VALUE) {
           throw new FieldNotInitializedException("ScpPosition");
       }
       return scpPosition;
   }

   /**
    * Recuperateur de l'attribut de bean scpScriptID
    * @exception FieldNotInitializedException
    * @return String
    */
   public String getScpScriptID() throws FieldNotInitializedException {
       if ((scpScriptID == null) || ("".equals(scpScriptID))) {
           scpScriptID = null;
           throw new FieldNotInitializedException("ScpScriptID");
       }
       return scpScriptID;
   }

   /**
    * Recuperateur de l'attribut de bean scpTitre
    * @exception FieldNotInitializedException
    * @return String
    */
   public String getScpTitre() throws FieldNotInitializedException {
       if ((scpTitre == null) || ("".equals(scpTitre))) {
           scpTitre = null;
           throw new FieldNotInitializedException("ScpTitre");
       }
       return scpTitre;
   }

   /**
    * Recuperateur de l'attribut de bean scpUpd
    * @exception FieldNotInitializedException
    * @return Date
    */
   public java.util.Date getScpUpd() throws FieldNotInitializedException {
       if (scpUpd != null) {
           return scpUpd;
       } else {
           throw new FieldNotInitializedException("ScpUpd");
       }
   }

   /**
    * Recuperateur de l'attribut de bean scpUpd
    * @exception FieldNotInitializedException
    * @return Date
    */
   public java.util.Date getUpd() throws FieldNotInitializedException {
       // getUpd and getScpUpd read the same field.
       if (scpUpd != null) {
           return scpUpd;
       } else {
           throw new FieldNotInitializedException("ScpUpd");
       }
   }

   // ****************************************************************************
   // Methodes static de liste par criteres
   // ****************************************************************************

   /**
    * Recuperation d'une liste d'elements par criteres
    * @param flc - contexte d'execution
    * @param query - condition dae la commande
    * @param orderBy - tri
    * @param beginIndex - position de la premiere ligne
    * @param nbEntry - nombre de ligne souhaitees
    * @param andThenOr - mode de recherche
    * @return liste d'elements de type ScriptPageBean
    * @throws SyntaxException
    * @throws FrontlineException
    */
   public static Vector list(FlContext flc)
       throws SyntaxException, FrontlineException {
       // Every list overload forwards to the seven-argument BasicBean list with table
       // "ScriptPage". Omitted arguments are passed as query null, orderBy null, beginIndex 0,
       // nbEntry 0 and andThenOr false.
       return list(flc, "ScriptPage", null, null, 0, 0, false);
   }

   public static Vector list(FlContext flc, String[][] query)
       throws SyntaxException, FrontlineException {
       return list(flc, "ScriptPage", query, null, 0, 0, false);
   }

   public static Vector list(FlContext flc, String[][] query, String[] orderBy)
       throws SyntaxException, FrontlineException {
       return list(flc, "ScriptPage", query, orderBy, 0, 0, false);
   }

   public static Vector list(FlContext flc, String[][] query, String[] orderBy, int beginIndex,
       int nbEntry)
       throws SyntaxException, FrontlineException {
       return list(flc, "ScriptPage", query, orderBy, beginIndex, nbEntry, false);
   }

   public static Vector list(FlContext flc, String[][] query, String[] orderBy, int beginIndex,
       int nbEntry, boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return list(flc, "ScriptPage", query, orderBy, beginIndex, nbEntry, andThenOr);
   }

   public static Vector list(FlContext flc, String[][] query, String[] orderBy, boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return list(flc, "ScriptPage", query, orderBy, 0, 0, andThenOr);
   }

   public static Vector list(FlContext flc, String[][] query, int beginIndex, int nbEntry)
       throws SyntaxException, FrontlineException {
       return list(flc, "ScriptPage", query, null, beginIndex, nbEntry, false);
   }

   public static Vector list(FlContext flc, String[][] query, int beginIndex, int nbEntry,
       boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return list(flc, "ScriptPage", query, null, beginIndex, nbEntry, andThenOr);
   }

   public static Vector list(FlContext flc, String[][] query, boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return list(flc, "ScriptPage", query, null, 0, 0, andThenOr);
   }

   public static Vector list(FlContext flc, String[] orderBy)
       throws SyntaxException, FrontlineException {
       return list(flc, "ScriptPage", null, orderBy, 0, 0, false);
   }

   public static Vector list(FlContext flc, String[] orderBy, int beginIndex, int nbEntry)
       throws SyntaxException, FrontlineException {
       return list(flc, "ScriptPage", null, orderBy, beginIndex, nbEntry, false);
   }

   public static Vector list(FlContext flc, int beginIndex, int nbEntry)
       throws SyntaxException, FrontlineException {
       return list(flc, "ScriptPage", null, null, beginIndex, nbEntry, false);
   }

   // ****************************************************************************
   // Methodes static de liste par criteres en passant par une session
   // ****************************************************************************

   /**
    * Recuperation d'une liste d'elements par criteres
    * @param session - session web
    * @param query - condition dae la commande
    * @param orderBy - tri
    * @param beginIndex - position de la premiere ligne
    * @param nbEntry - nombre de ligne souhaitees
    * @param andThenOr - mode de recherche
    * @return liste d'elements de type ScriptPageBean
    * @throws SyntaxException
    * @throws FrontlineException
    */
   public static Vector list(HttpSession session)
       throws SyntaxException, FrontlineException {
       // The session overloads follow the same defaults as the FlContext ones, differing only in
       // how the execution context is supplied.
       return list(session, "ScriptPage", null, null, 0, 0, false);
   }

   public static Vector list(HttpSession session, String[][] query)
       throws SyntaxException, FrontlineException {
       return list(session, "ScriptPage", query, null, 0, 0, false);
   }

   public static Vector list(HttpSession session, String[][] query, String[] orderBy)
       throws SyntaxException, FrontlineException {
       return list(session, "ScriptPage", query, orderBy, 0, 0, false);
   }

   public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex,
       int nbEntry)
       throws SyntaxException, FrontlineException {
       return list(session, "ScriptPage", query, orderBy, beginIndex, nbEntry, false);
   }

   public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex,
       int nbEntry, boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return list(session, "ScriptPage", query, orderBy, beginIndex, nbEntry, andThenOr);
   }

   public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return list(session, "ScriptPage", query, orderBy, 0, 0, andThenOr);
   }

   public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
       throws SyntaxException, FrontlineException {
       return list(session, "ScriptPage", query, null, beginIndex, nbEntry, false);
   }

   public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry,
       boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return list(session, "ScriptPage", query, null, beginIndex, nbEntry, andThenOr);
   }

   public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return list(session, "ScriptPage", query, null, 0, 0, andThenOr);
   }

   public static Vector list(HttpSession session, String[] orderBy)
       throws SyntaxException, FrontlineException {
       return list(session, "ScriptPage", null, orderBy, 0, 0, false);
   }

   public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
       throws SyntaxException, FrontlineException {
       return list(session, "ScriptPage", null, orderBy, beginIndex, nbEntry, false);
   }

   public static Vector list(HttpSession session, int beginIndex, int nbEntry)
       throws SyntaxException, FrontlineException {
       return list(session, "ScriptPage", null, null, beginIndex, nbEntry, false);
   }

   // *********************************************************************************************
   // listSummary digest readonly
   // *********************************************************************************************

   public static Vector listSummary(FlContext flc, String[] fields)
       throws SyntaxException, FrontlineException {
       // Every listSummary overload forwards to BasicBean.listSummary for "ScriptPage" with the
       // requested fields. The defaults match those of list: null query, null orderBy, 0, 0 and
       // false.
       return BasicBean.listSummary(flc, "ScriptPage", fields, null, null, 0, 0, false);
   }

   public static Vector listSummary(FlContext flc, String[] fields, String[][] query)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(flc, "ScriptPage", fields, query, null, 0, 0, false);
   }

   public static Vector listSummary(FlContext flc, String[] fields, String[][] query, String[] orderBy)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(flc, "ScriptPage", fields, query, orderBy, 0, 0, false);
   }

   public static Vector listSummary(FlContext flc, String[] fields, String[][] query, String[] orderBy,
       int beginIndex, int nbEntry)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(flc, "ScriptPage", fields, query, orderBy, beginIndex, nbEntry, false);
   }

   public static Vector listSummary(FlContext flc, String[] fields, String[][] query, String[] orderBy,
       int beginIndex, int nbEntry, boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(flc, "ScriptPage", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
   }

   public static Vector listSummary(FlContext flc, String[] fields, String[][] query, String[] orderBy,
       boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(flc, "ScriptPage", fields, query, orderBy, 0, 0, andThenOr);
   }

   public static Vector listSummary(FlContext flc, String[] fields, String[][] query, int beginIndex,
       int nbEntry)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(flc, "ScriptPage", fields, query, null, beginIndex, nbEntry, false);
   }

   public static Vector listSummary(FlContext flc, String[] fields, String[][] query, int beginIndex,
       int nbEntry, boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(flc, "ScriptPage", fields, query, null, beginIndex, nbEntry, andThenOr);
   }

   public static Vector listSummary(FlContext flc, String[] fields, String[][] query, boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(flc, "ScriptPage", fields, query, null, 0, 0, andThenOr);
   }

   public static Vector listSummary(FlContext flc, String[] fields, String[] orderBy)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(flc, "ScriptPage", fields, null, orderBy, 0, 0, false);
   }

   public static Vector listSummary(FlContext flc, String[] fields, String[] orderBy, int beginIndex,
       int nbEntry)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(flc, "ScriptPage", fields, null, orderBy, beginIndex, nbEntry, false);
   }

   public static Vector listSummary(FlContext flc, String[] fields, int beginIndex, int nbEntry)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(flc, "ScriptPage", fields, null, null, beginIndex, nbEntry, false);
   }

   // *********************************************************************************************
   // listSummary digest readonly via Session
   // *********************************************************************************************

   public static Vector listSummary(HttpSession session, String[] fields)
       throws SyntaxException, FrontlineException {
       // These are the session-based counterparts of the FlContext listSummary overloads, with the
       // same defaults.
       return BasicBean.listSummary(session, "ScriptPage", fields, null, null, 0, 0, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(session, "ScriptPage", fields, query, null, 0, 0, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(session, "ScriptPage", fields, query, orderBy, 0, 0, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
       int beginIndex, int nbEntry)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(session, "ScriptPage", fields, query, orderBy, beginIndex, nbEntry, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
       int beginIndex, int nbEntry, boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(session, "ScriptPage", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
   }

   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
       boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(session, "ScriptPage", fields, query, orderBy, 0, 0, andThenOr);
   }

   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex,
       int nbEntry)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(session, "ScriptPage", fields, query, null, beginIndex, nbEntry, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex,
       int nbEntry, boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(session, "ScriptPage", fields, query, null, beginIndex, nbEntry, andThenOr);
   }

   public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(session, "ScriptPage", fields, query, null, 0, 0, andThenOr);
   }

   public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(session, "ScriptPage", fields, null, orderBy, 0, 0, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex,
       int nbEntry)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(session, "ScriptPage", fields, null, orderBy, beginIndex, nbEntry, false);
   }

   public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
       throws SyntaxException, FrontlineException {
       return BasicBean.listSummary(session, "ScriptPage", fields, null, null, beginIndex, nbEntry, false);
   }

   /**
    * Methode de recuperation de donnees du formulaire
    * mettant a zero les donnees si le nom est present dans presentFields
    */
   public void populateStandardsFromRequest(HttpServletRequest req) throws FrontlineException {
       // Parameter names are copied into a Vector first, so that each field can be tested with
       // contains.
       Enumeration enum_types = req.getParameterNames();
       // The separator defaults to "|" when the request gives none; it is used only to split
       // $$presentFields.
       String multivalSeparator = Utils.translateParam(context, req.getParameter("$$multivalSeparator"));
       if (multivalSeparator == null) {
           multivalSeparator = "|";
       }
       // $$presentFields lists the fields the form showed, split on the separator. A listed field
       // that is missing from the request is cleared, which covers inputs a browser does not
       // submit when left empty. For example, with "ScpCode|ScpTitre" listed and only ScpCode
       // posted, ScpTitre becomes null. A field neither posted nor listed keeps its current value.
       Vector presentFields = Utils.explodeList(Utils.translateParam(context, req.getParameter("$$presentFields")), multivalSeparator);
       Vector name_items = new Vector();

       while (enum_types.hasMoreElements()) {
           name_items.addElement(enum_types.nextElement());
       }

       String val = null;
       // A posted value is trimmed, and a value that is empty after trimming is stored as null. A
       // field posted with only spaces is therefore cleared rather than kept.
       if (name_items.contains("ScpScriptID")) {
           val = Utils.translateParam(context, req.getParameter("ScpScriptID")).trim();
           scpScriptID = val.equals("") ? null : val;
       } else if (presentFields.contains("ScpScriptID")) {
           scpScriptID = null;
       }

       if (name_items.contains("ScpCode")) {
           val = Utils.translateParam(context, req.getParameter("ScpCode")).trim();
           scpCode = val.equals("") ? null : val;
       } else if (presentFields.contains("ScpCode")) {
           scpCode = null;
       }

       if (name_items.contains("ScpTitre")) {
           val = Utils.translateParam(context, req.getParameter("ScpTitre")).trim();
           scpTitre = val.equals("") ? null : val;
       } else if (presentFields.contains("ScpTitre")) {
           scpTitre = null;
       }

       if (name_items.contains("ScpPosition")) {
           val = Utils.translateParam(context, req.getParameter("ScpPosition")).trim();
           try {
               // An empty ScpPosition resets the field to the unset marker. Any other text is
               // parsed by Utils.formatNumberFromWeb with the session, and the result is cut to an
               // int with intValue().
               scpPosition = val.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, val).intValue();
           } catch (ParseException pe) {
               // The ParseException is replaced, so its message and position are not carried into
               // the FrontlineException.
               throw new FrontlineException ("Cannot parse scpPosition field value as a Number");
           }
       } else if (presentFields.contains("ScpPosition")) {
           scpPosition = Integer.MIN_VALUE;
       }
   }

   /**
    * Initialisateur des parties standard de la bean a partir d'un ResultSet
    * @param rs - ResultSet
    * @throws SQLException
    */
   public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
       // All columns, including the standard ones, are read by name, so the ResultSet must contain
       // every column listed here or getString and getInt will fail.
       scpID = rs.getString("ScpID");
       // Strings read here are trimmed but, unlike the setters, not turned to null when blank. A
       // column holding only spaces loads as "", which the getters then treat as unset.
       scpID = (scpID == null ? null : scpID.trim());
       scpScriptID = rs.getString("ScpScriptID");
       scpScriptID = (scpScriptID == null ? null : scpScriptID.trim());
       scpCode = rs.getString("ScpCode");
       scpCode = (scpCode == null ? null : scpCode.trim());
       scpTitre = rs.getString("ScpTitre");
       scpTitre = (scpTitre == null ? null : scpTitre.trim());
       // getInt returns 0 for SQL NULL, so wasNull must be checked right after the read. Otherwise
       // a NULL position would load as 0 instead of the unset marker. The same applies to ScpMbm
       // and ScpMbs below.
       scpPosition = rs.getInt("ScpPosition");
       if (rs.wasNull()) {
           scpPosition = Integer.MIN_VALUE;
       }
       scpCreID = rs.getString("ScpCreID");
       scpCreID = (scpCreID == null ? null : scpCreID.trim());
       scpModID = rs.getString("ScpModID");
       scpModID = (scpModID == null ? null : scpModID.trim());
       // getTimestamp returns a java.sql.Timestamp, which is kept as the java.util.Date field as
       // it is.
       scpCrDt = rs.getTimestamp("ScpCrDt");
       scpUpd = rs.getTimestamp("ScpUpd");
       scpMbm = rs.getInt("ScpMbm");
       if (rs.wasNull()) {
           scpMbm = Integer.MIN_VALUE;
       }
       scpMbs = rs.getInt("ScpMbs");
       if (rs.wasNull()) {
           scpMbs = Integer.MIN_VALUE;
       }
   }

   // *************************************************************************************
   // TRAITEMENTS -  Prises en charges speciales de traitements automatiques :
   //    1- trigger             -> preSave, postSave, preLoad, preDelete, postDelete
   //    2- Calcul infos fiche  -> postLoad
   // *************************************************************************************

   /**
    * Trigger : Preprocessing Save (INSERT/STORE)
    * @throws FrontlineException
    */
   protected void preSave() throws FrontlineException {}

   /**
    * Trigger : Postprocessing Save (INSERT/STORE)
    * @throws FrontlineException
    */
   protected void postSave() throws FrontlineException {}

   /**
    * Trigger : Preprocessing (LOAD)
    * @throws FrontlineException
    */
   protected void preLoad() throws FrontlineException {}

   /**
    * Trigger : Preprocessing (DELETE)
    * @throws FrontlineException
    */
   protected void preDelete() throws FrontlineException {}

   /**
    * Trigger : Postprocessing (DELETE)
    * @throws FrontlineException
    */
   protected void postDelete() throws FrontlineException {}

   /**
    * Calcul : Postprocessing Load (LOAD)
    * @throws FrontlineException
    */
   protected void postLoad() throws FrontlineException {}


   // ***********************************************************************************************
   // SETs et Insertions des champs standards de la table
   // ***********************************************************************************************

   /**
    * Insertion des donnees standards de la table
    * @param fieldNames - colonnes
    * @param fieldValues - valeurs SQL ("null" si non renseignees)
    * @throws FrontlineException
    */
   protected void saveStandards(Vector fieldNames, Vector fieldValues)
       throws FrontlineException {
       // fieldNames and fieldValues are filled in matching pairs, so each name must be followed by
       // exactly one value to keep both vectors index-aligned. Values are SQL literal text. Unset
       // fields become the bare word null, strings go through Utils.formatToSQL, and ints are
       // written as plain digits. ScpID, ScpCreID, ScpModID, ScpCrDt and ScpUpd are not added
       // here.
       fieldNames.addElement("ScpMbm");
       if (scpMbm != Integer.MIN_VALUE) {
           fieldValues.addElement(String.valueOf(scpMbm));
       } else {
           fieldValues.addElement( "null");
       }
       fieldNames.addElement("ScpMbs");
       if (scpMbs != Integer.MIN_VALUE) {
           fieldValues.addElement(String.valueOf(scpMbs));
       } else {
           fieldValues.addElement( "null");
       }
       fieldNames.addElement("ScpScriptID");
       // A null string is written as the bare word null. A non-null value has already been trimmed
       // and checked as non-blank by its setter, or it came from the request or the ResultSet.
       if (scpScriptID == null) {
           fieldValues.addElement( "null");
       } else {
           fieldValues.addElement(Utils.formatToSQL(context, scpScriptID));
       }
       fieldNames.addElement("ScpCode");
       if (scpCode == null) {
           fieldValues.addElement( "null");
       } else {
           fieldValues.addElement(Utils.formatToSQL(context, scpCode));
       }
       fieldNames.addElement("ScpTitre");
       if (scpTitre == null) {
           fieldValues.addElement( "null");
       } else {
           fieldValues.addElement(Utils.formatToSQL(context, scpTitre));
       }
       fieldNames.addElement("ScpPosition");
       // An unset position is written as SQL null rather than the digits of Integer.MIN_VALUE.
       if (scpPosition != Integer.MIN_VALUE) {
           fieldValues.addElement(String.valueOf(scpPosition));
       } else {
           fieldValues.addElement( "null");
       }
   }

   /**
    * Setter pour la colonne ScpCrDt
    * @param anScpCrDt - setter du champ ScpCrDt
    */
   protected void setCrDt(java.util.Date anScpCrDt) {
       // The protected setCrDt and the public setScpCrDt write the same field; null clears it.
       this.scpCrDt = anScpCrDt;
   }

   /**
    * Setter pour la colonne ScpCreID
    * @param anScpCreID - setter du champ ScpCreID
    */
   protected void setCreID(String anScpCreID) {
       // A null or blank id is stored as null. Anything else is stored trimmed, so "  42 " becomes
       // "42". All String setters of this bean apply the same rule.
       if ((anScpCreID == null) || ("".equals(anScpCreID.trim()))) {
           this.scpCreID = null;
       } else {
           this.scpCreID = anScpCreID.trim();
       }
   }

   /**
    * Setter du champ scpID
    * @param anScpID - setter du champ ScpID
    */
	public void setID(String anScpID) {
	    // This generic setter writes the same field as setScpID.
	    if ((anScpID == null) || ("".equals(anScpID.trim()))) {
	        this.scpID = null;
	    } else {
	        this.scpID = anScpID.trim();
	    }
	}

   /**
    * Setter pour la colonne ScpMbm
    * @param anScpMbm - setter du champ ScpMbm
    */
   protected void setMbm(int anScpMbm) {
       // No check is made here, so passing Integer.MIN_VALUE marks the field unset.
       this.scpMbm = anScpMbm;
   }

   /**
    * Setter pour la colonne ScpMbs
    * @param anScpMbs - setter du champ ScpMbs
    */
   protected void setMbs(int anScpMbs) {
       this.scpMbs = anScpMbs;
   }

   /**
    * Setter pour la colonne ScpModID
    * @param anScpModID - setter du champ ScpModID
    */
   protected void setModID(String anScpModID) {
       if ((anScpModID == null) || ("".equals(anScpModID.trim()))) {
           this.scpModID = null;
       } else {
           this.scpModID = anScpModID.trim();
       }
   }

   /**
    * Setter pour la colonne ScpCode
    * @param anScpCode - setter du champ ScpCode
    */
   public void setScpCode(String anScpCode) {
       if ((anScpCode == null) || ("".equals(anScpCode.trim()))) {
           this.scpCode = null;
       } else {
           this.scpCode = anScpCode.trim();
       }
   }

   /**
    * Setter pour la colonne ScpCrDt
    * @param anScpCrDt - setter du champ ScpCrDt
    */
   public void setScpCrDt(java.util.Date anScpCrDt) {
       this.scpCrDt = anScpCrDt;
   }

   /**
    * Setter pour la colonne ScpCreID
    * @param anScpCreID - setter du champ ScpCreID
    */
   public void setScpCreID(String anScpCreID) {
       if ((anScpCreID == null) || ("".equals(anScpCreID.trim()))) {
           this.scpCreID = null;
       } else {
           this.scpCreID = anScpCreID.trim();
       }
   }

   /**
    * Setter du champ scpID
    * @param anScpID - setter du champ ScpID
    */
   public void setScpID(String anScpID) {
       if ((anScpID == null) || ("".equals(anScpID.trim()))) {
           this.scpID = null;
       } else {
           this.scpID = anScpID.trim();
       }
   }

   /**
    * Setter pour la colonne ScpMbm
    * @param anScpMbm - setter du champ ScpMbm
    */
   public void setScpMbm(int anScpMbm) {
       // No check is made here; Integer.MIN_VALUE makes getScpMbm throw and saveStandards write
       // null.
       this.scpMbm = anScpMbm;
   }

   /**
    * Setter pour la colonne ScpMbs
    * @param anScpMbs - setter du champ ScpMbs
    */
   public void setScpMbs(int anScpMbs) {
       this.scpMbs = anScpMbs;
   }

   /**
    * Setter pour la colonne ScpModID
    * @param anScpModID - setter du champ ScpModID
    */
   public void setScpModID(String anScpModID) {
       if ((anScpModID == null) || ("".equals(anScpModID.trim()))) {
           this.scpModID = null;
       } else {
           this.scpModID = anScpModID.trim();
       }
   }

   /**
    * Setter pour la colonne ScpPosition
    * @param anScpPosition - setter du champ ScpPosition
    */
   public void setScpPosition(int anScpPosition) {
       // Passing Integer.MIN_VALUE clears the position, and saveStandards then writes null for it.
       this.scpPosition = anScpPosition;
   }

   /**
    * Setter pour la colonne ScpScriptID
    * @param anScpScriptID - setter du champ ScpScriptID
    */
   public void setScpScriptID(String anScpScriptID) {
       if ((anScpScriptID == null) || ("".equals(anScpScriptID.trim()))) {
           this.scpScriptID = null;
       } else {
           this.scpScriptID = anScpScriptID.trim();
       }
   }

   /**
    * Setter pour la colonne ScpTitre
    * @param anScpTitre - setter du champ ScpTitre
    */
   public void setScpTitre(String anScpTitre) {
       if ((anScpTitre == null) || ("".equals(anScpTitre.trim()))) {
           this.scpTitre = null;
       } else {
           this.scpTitre = anScpTitre.trim();
       }
   }

   /**
    * Setter pour la colonne ScpUpd
    * @param anScpUpd - setter du champ ScpUpd
    */
   public void setScpUpd(java.util.Date anScpUpd) {
       this.scpUpd = anScpUpd;
   }

   /**
    * Setter pour la colonne ScpUpd
    * @param anScpUpd - setter du champ ScpUpd
    */
   protected void setUpd(java.util.Date anScpUpd) {
       // The protected setUpd and the public setScpUpd write the same field.
       this.scpUpd = anScpUpd;
   }



}
