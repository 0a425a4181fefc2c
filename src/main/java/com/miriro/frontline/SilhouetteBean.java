package com.miriro.frontline;

import com.miriro.frontline.helper.custom.SilhouetteHelper;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for one row of the Silhouette table. String fields are kept trimmed, with null meaning "no
 * value". Integer fields use Integer.MIN_VALUE as their "no value" marker. Multivalued fields are
 * either null or a non-empty Vector of Strings. postSave guarantees a token and a cookie exist
 * after every successful save.
 */
public class SilhouetteBean extends BasicBean implements FrontlineLoadable {

	private static final Log logger = LogFactory.getLog(SilhouetteBean.class);
	private static final long serialVersionUID = 2012L;

	/**
	 * One static SecureRandom serves every bean and thread. It is used only to draw the characters
	 * of generated cookies and tokens.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();
	/**
	 * 62 symbols: ten digits, then upper-case and lower-case ASCII letters. Generated values
	 * therefore contain only these characters and need no escaping in the SQL built in postSave.
	 */
	private static final String TOKEN_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	/* Attributs de la classe */
	//Identifiant de l'entrée, PK dans la table
	private String silID = null;
	/**
	 * Like every optional string field below, this is never stored as "" or with surrounding
	 * spaces. Setters, request parsing and row loading all trim, and they turn blanks into null.
	 */
	private String silCivID = null;
	private String silName = null;
	private String silFstName = null;
	private String silEnterprise = null;
	private String silPhone = null;
	private String silMail = null;
	/**
	 * Filled with a generated 8-character value in postSave whenever it is still null after a
	 * save.
	 */
	private String silToken = null;
	/**
	 * Same lifecycle as silToken: it is generated only when null, and a value that is already set
	 * is never replaced.
	 */
	private String silCookie = null;
	/**
	 * Null or a non-empty Vector of Strings. It is not written by saveStandards and is loaded
	 * through dbGetMultival.
	 */
	private Vector silNltID = null;
	private String silCtyID = null;
	/**
	 * Same invariant as silNltID: never an empty Vector, and loaded and saved outside the plain
	 * column list.
	 */
	private Vector silQueID = null;
	private String silFonction = null;
	private String silService = null;
	private String silAd1 = null;
	private String silAd2 = null;
	private String silAd3 = null;
	private String silZip = null;
	private String silCity = null;
	private String silFax = null;
	private String silOrigin = null;
	private String silCtrID = null;
	//Créateur de l'entrée, accessible en lecture seule
	private String silCreID = null;
	//Dernier modificateur de l'entrée, accessible en lecture seule
	private String silModID = null;
	//date de création, accessible en lecture seule
	private Date silCrDt = null;
	//Date de mise à jour, accessible en lecture seule
	private Date silUpd = null;
	//nombre de mail correctement envoyé pour cette adresse.
	private int silMbm = Integer.MIN_VALUE;
	//nombre de mail incorrect pour cette adresse.
	private int silMbs = Integer.MIN_VALUE;
	/*(1=Ok, 2=Probably suspect, 3=Bad, 4=Sucessfully, 5=Cancel by internal surbounce,
	6=Cancel bu external surbounce)*/
	private int silMailStatus = Integer.MIN_VALUE;
	/**
	 * No unset state. It is stored as 1 or 0, and a NULL column loads as false.
	 */
	private boolean silBlackList = false;
	//(1=Ok, 2=Probably suspect, 3=Bad, 4=Sucessfully, 5=Cancel by internal surbounce, 6=Cancel bu external surbounce)
	private int silFaxStatus = Integer.MIN_VALUE;
	//Champs personnalisables
	private String silField1 = null;
	private String silField2 = null;
	private String silField3 = null;
	private String silField4 = null;
	private String silField5 = null;
	private String silField6 = null;
	private String silField7 = null;
	private String silField8 = null;
	private String silField9 = null;
	private String silField10 = null;

	/**
	 * Constructeur de la classe.
	 *
	 * @throws FrontlineException	On exception casts and evaluate the exception type. 
	 */
	public SilhouetteBean() throws FrontlineException {
		// The table name is the only state set, so context and session stay as BasicBean leaves
		// them until assigned elsewhere.
		SQL_TABLE_NAME = "Silhouette";
	}

	/**
	 * Constructeur de la classe.
	 *
	 * @param	flContext			FlContext object instance.
	 *
	 * @throws	FrontlineException		On exception casts and evaluate the exception type.
	 */
	public SilhouetteBean(FlContext flContext) throws FrontlineException {
		SQL_TABLE_NAME = "Silhouette";
		// Unlike the session constructors, no session is kept. populateStandardsFromRequest passes
		// the session field to Utils.formatNumberFromWeb for the two status fields.
		context = flContext;
	}

	/**
	 * Constructeur de la classe.
	 * Il charge le context à partir de la session de l'utilisateur.
	 *
	 * @param	session			L'objet Session fournis par la requête HTTP servlet.
	 *
	 * @throws FrontlineException	On exception casts and evaluate the exception type.
	 */
	public SilhouetteBean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME = "Silhouette";
		// Kept because populateStandardsFromRequest later hands this session to
		// Utils.formatNumberFromWeb.
		this.session = session;
		// Builds context from the session, so the bean can run queries without a separate
		// FlContext.
		initializeContext(session) ;
	}

	/**
	 * Constructeur de la classe.
	 * Il charge l'entrée en s'appuyant sur l'identifiant en clé primaire.
	 *
	 * @param  	id				Identifiant primaire de l'entrée.
	 * @param	flContext			L'objet FlContext.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	AccessDeniedException		Soulevée si les droits étaient insuffisants.
	 */
	public SilhouetteBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Silhouette";
		context = flContext;
		try{
			// Table name and context are assigned first, so the load runs against Silhouette with
			// this context.
			populateFromID(id);
		}catch(FrontlineException ex){
			// The rethrown message adds the requested id. The original error survives only as text
			// in the message, not as a chained cause.
			throw new FrontlineException ("[SilhouetteBean.populateFromID()] unable to initialize bean "+
					"with id = "+id+" ("+ex.getMessage()+")" );
		}
	}

	/**
	 * Constructeur de la classe.
	 * Il charge l'entrée en s'appuyant sur l'identifiant en clé primaire.
	 *
	 * @param  	id				Identifiant primaire de l'entrée.
	 * @param	session			L'objet Session fournis par la requête HTTP servlet.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type. 
	 * @exception	AccessDeniedException		Soulevée si les droits étaient insuffisants.
	 */
	public SilhouetteBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Silhouette";
		this.session = session;
		initializeContext(session) ;
		try{
			// Session and context are set up before the load, which needs both.
			populateFromID(id);
		}catch(FrontlineException ex){
			throw new FrontlineException ("[SilhouetteBean.populateFromID()] unable to initialize bean "+
					"with id = "+id+" ("+ex.getMessage()+")" );
		}
	}

	/**
	 * Constructeur de la classe.
	 * Il charge l'entrée à partir de la ligne courante du ResultSet.
	 *
	 * @param  	rs				SQL resultSet instance
	 * @param	flContext			La context du bean.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	AccessDeniedException		Soulevée si les droits étaient insuffisants.
	 */
	public SilhouetteBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Silhouette";
		context = flContext;
		try {
			// Reads the row the ResultSet is currently on. The caller positions it, and this
			// constructor does not advance it.
			populateFromRS(rs);
		} catch ( SQLException ex ) {
			// A SQLException is logged and rethrown as a FrontlineException, so no partly filled
			// bean is returned.
			logger.error( "Error populating from ResultSet Silhouette ctor", ex );
			throw new FrontlineException ("[SilhouetteBean.populateFromRS()] unable to initialize bean from ResultSet ("+ex.getMessage()+")" );
		}
	}

	/**
	 * Constructeur de la classe.
	 * Il charge l'entrée à partir de la ligne courante du ResultSet.
	 *
	 * @param  	rs				SQL resultSet instance
	 * @param	session			L'objet Session fournis par la requête HTTP servlet.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	AccessDeniedException		Soulevée si les droits étaient insuffisants.
	 */
	public SilhouetteBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Silhouette";
		this.session = session;
		initializeContext(session) ;
		try {
			// The same rule as the FlContext variant: a failed read is logged and rethrown as a
			// FrontlineException.
			populateFromRS(rs);
		} catch ( SQLException ex ) {
			logger.error( "Error populating from ResultSet Silhouette ctor", ex );
			throw new FrontlineException ("[SilhouetteBean.populateFromRS()] unable to initialize bean from ResultSet ("+ex.getMessage()+")" );
		}
	}

	/**
	 * Tableau de tous ensembles des identifiants en clé primaire de SILHOUETTE.
	 * Tous les identifiants sont inclus dans le tableau retourné. Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext		The context of the query.
	 *
	 * @return	Tableau des identifiants en clé primaire des éléments de la table(SILHOUETTE).
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
		// Every list overload forwards to BasicBean.list with table "Silhouette". A null query
		// means no filter, a null orderBy means no requested order, 0 and 0 mean from the start
		// with no limit, and false selects the default criteria combination.
		return list(flContext, "Silhouette", (String[][])null, (String[])null, 0, 0, false);
	}

	/**
	 * Tableau des identifiants en clé primaire de SILHOUETTE.
	 * Le résultat est un tableau des identifiants en clé primaire sous forme basique des groupes.
	 * Leurs nombres est borné entre l'index demandé et la valeur précisée par nbEntry.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext		The context of the query.
	 * @param	beginIndex		Le premier élément demandé (en commencant par 1).
	 * @param	nbEntry			Le nombre d'éléments au maximum souhaités. 0 indique qu'il n'y a pas de limite.
	 *
	 * @return	Tableau des identifiants en clé primaire des éléments de la table (SILHOUETTE).
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// beginIndex and nbEntry are passed through unchanged, so their meaning, including 0 as
		// "no limit" for nbEntry, is the one BasicBean.list applies.
		return list(flContext,"Silhouette",(String[][])null,(String[])null,beginIndex,nbEntry, false);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE vérifiant les caractéristiques exprimées dans query reçu.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext	The context of the query.
	 * @param	query		Les paramètres de la requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {
		return list(flContext, "Silhouette", query, (String[])null, 0, 0, false);
	}

	/**
	 * Liste d'éléments de SILHOUETTE triée selon les plages des indices et ceux vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			The context of the query.
	 * @param	query				Les paramètres de la requête.
	 * @param	orderBy				Les champs pour le critère de tri.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "Silhouette", query, orderBy, 0, 0, false);
	}

	/**
	 * Liste d'éléments de SILHOUETTE triée selon les plages des indices définis en paramètres et ceux vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			The context of the query.
	 * @param	query				Les paramètres de la requête.
	 * @param	orderBy				Les champs pour le critère de tri.
	 * @param	beginIndex			Le premier élément demandé (en commencant par 1).
	 * @param	nbEntry				Le nombre d'éléments au maximum souhaités. 0 indique qu'il n'y a pas de limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry ) throws SyntaxException, FrontlineException {
		return list(flContext, "Silhouette", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Liste d'éléments de SILHOUETTE triée selon les plages des indices définis en paramètres et ceux vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext		The context of the query.
	 * @param	query			Les paramètres de la requête.
	 * @param	orderBy			Les champs pour le critère de tri.
	 * @param	beginIndex		Le premier élément demandé (en commencant par 1).
	 * @param	nbEntry			Le nombre d'éléments au maximum souhaités. 0 indique qu'il n'y a pas de limite.
	 * @param	andThenOr		Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// The only way, together with its sibling overloads, to pass andThenOr as true. All
		// shorter forms fix it to false.
		return list(flContext, "Silhouette", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext		The context of the query.
	 * @param	query			Les paramètres de la requête.
	 * @param	orderBy			Les champs pour le critère de tri.
	 * @param	andThenOr		Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "Silhouette", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE triés selon la plage des indices définie en paramètres et ceux vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table() sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext		The context of the query.
	 * @param	query			Les paramètres de la requête.
	 * @param	beginIndex		Le premier élément demandé (en commencant par 1).
	 * @param	nbEntry			Le nombre d'éléments au maximum souhaités. 0 indique qu'il n'y a pas de limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "Silhouette", query, (String[])null, beginIndex,nbEntry, false);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE triés selon la plage des indices définie en paramètres et ceux vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext		The context of the query.
	 * @param	query			Les paramètres de la requête.
	 * @param	beginIndex		Le premier élément demandé (en commencant par 1).
	 * @param	nbEntry			Le nombre d'éléments au maximum souhaités. 0 indique qu'il n'y a pas de limite.
	 * @param	andThenOr		Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "Silhouette", query, (String[])null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table(SILHOUETTE) sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext	The context of the query.
	 * @param	query		Les paramètres de la requête.
	 * @param	andThenOr	Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "Silhouette", query, (String[])null, 0, 0, andThenOr);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE triés selon les champs identifiée en paramètres.
	 * Ce tableaux contient éléments de la table(SILHOUETTE) sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext		The context of the query.
	 * @param	orderBy			Les champs pour le critère de tri.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "Silhouette", (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE triés selon les champs identifiée en paramètres.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext		The context of the query.
	 * @param	orderBy			Les champs pour le critère de tri.
	 * @param	beginIndex		Le premier élément demandé (en commencant par 1).
	 * @param	nbEntry			Le nombre d'éléments au maximum souhaités. 0 indique qu'il n'y a pas de limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "Silhouette", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Tableau de tous ensembles des identifiants en clé primaire de SILHOUETTE.
	 * Tous les identifiants sont inclus dans le tableau retourné. Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session		L'objet Session fournis par la requête HTTP servlet.
	 *
	 * @return	Tableau des identifiants en clé primaire des éléments de la table(SILHOUETTE).
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		// The session overloads mirror the FlContext ones, with the same defaults. They hand the
		// session to BasicBean.list, not a context.
		return list(session, "Silhouette", (String[][])null, (String[])null, 0, 0, false);
	}

	/**
	 * Tableau des identifiants en clé primaire de SILHOUETTE.
	 * Le résultat est un tableau des identifiants en clé primaire sous forme basique des groupes.
	 * Leurs nombres est borné entre l'index demandé et la valeur précisée par nbEntry.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session		L'objet Session fournis par la requête HTTP servlet.
	 * @param	beginIndex	Le premier élément demandé (en commencant par 1).
	 * @param	nbEntry		Le nombre d'éléments au maximum souhaités. 0 indique qu'il n'y a pas de limite.
	 *
	 * @return	Tableau des identifiants en clé primaire des éléments de la table (SILHOUETTE).
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Silhouette", (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE vérifiant les caractéristiques exprimées dans query reçu.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session		L'objet Session fournis par la requête HTTP servlet.
	 * @param	query		Les paramètres de la requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "Silhouette", query, (String[])null, 0, 0, false);
	}

	/**
	 * Liste d'éléments de SILHOUETTE triée selon les plages des indices et ceux vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session		L'objet Session fournis par la requête HTTP servlet.
	 * @param	query		Les paramètres de la requête.
	 * @param	orderBy		Les champs pour le critère de tri.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Silhouette", query, orderBy, 0, 0, false);
	}

	/**
	 * Liste d'éléments de SILHOUETTE triée selon les plages des indices définis en paramètres et ceux vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session		L'objet Session fournis par la requête HTTP servlet.
	 * @param	query		Les paramètres de la requête.
	 * @param	orderBy		Les champs pour le critère de tri.
	 * @param	beginIndex	Le premier élément demandé (en commencant par 1).
	 * @param	nbEntry		Le nombre d'éléments au maximum souhaités. 0 indique qu'il n'y a pas de limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry ) throws SyntaxException, FrontlineException {
		return list(session, "Silhouette", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Liste d'éléments de SILHOUETTE triée selon les plages des indices définis en paramètres et ceux vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session		L'objet Session fournis par la requête HTTP servlet.
	 * @param	query		Les paramètres de la requête.
	 * @param	orderBy		Les champs pour le critère de tri.
	 * @param	beginIndex	Le premier élément demandé (en commencant par 1).
	 * @param	nbEntry		Le nombre d'éléments au maximum souhaités. 0 indique qu'il n'y a pas de limite.
	 * @param	andThenOr	Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Silhouette", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session		L'objet Session fournis par la requête HTTP servlet.
	 * @param	query		Les paramètres de la requête.
	 * @param	orderBy		Les champs pour le critère de tri.
	 * @param	andThenOr	Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Silhouette", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE triés selon la plage des indices définie en paramètres et ceux vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table() sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session		L'objet Session fournis par la requête HTTP servlet.
	 * @param	query		Les paramètres de la requête.
	 * @param	beginIndex	Le premier élément demandé (en commencant par 1).
	 * @param	nbEntry		Le nombre d'éléments au maximum souhaités. 0 indique qu'il n'y a pas de limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Silhouette", query, (String[])null, beginIndex,nbEntry, false);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE triés selon la plage des indices définie en paramètres et ceux vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session		L'objet Session fournis par la requête HTTP servlet.
	 * @param	query		Les paramètres de la requête.
	 * @param	beginIndex	Le premier élément demandé (en commencant par 1).
	 * @param	nbEntry		Le nombre d'éléments au maximum souhaités. 0 indique qu'il n'y a pas de limite.
	 * @param	andThenOr	Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Silhouette", query, (String[])null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE vérifiant les caractéristiques exprimées dans select reçu.
	 * Ce tableau contient éléments de la table(SILHOUETTE) sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session		L'objet Session fournis par la requête HTTP servlet.
	 * @param	query		Les paramètres de la requête.
	 * @param	andThenOr	Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Silhouette", query, (String[])null, 0, 0, andThenOr);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE triés selon les champs identifiée en paramètres.
	 * Ce tableaux contient éléments de la table(SILHOUETTE) sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session		L'objet Session fournis par la requête HTTP servlet.
	 * @param	orderBy		Les champs pour le critère de tri.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Silhouette", (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Liste de tous éléments de SILHOUETTE triés selon les champs identifiée en paramètres.
	 * Ce tableau contient éléments de la table sous forme basique.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session		L'objet Session fournis par la requête HTTP servlet.
	 * @param	orderBy		Les champs pour le critère de tri.
	 * @param	beginIndex	Le premier élément demandé (en commencant par 1).
	 * @param	nbEntry		Le nombre d'éléments au maximum souhaités. 0 indique qu'il n'y a pas de limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Silhouette", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Liste de tous les éléments de SILHOUETTE avec les paramètres attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			Le FlContext object instance.
	 * @param	fields				Les champs attendus.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException{
		// Every listSummary overload forwards to BasicBean.listSummary on "Silhouette" with the
		// requested columns. Omitted filter and order are null, the range is 0 and 0, and
		// andThenOr is false unless passed.
		return	BasicBean.listSummary(flContext, "Silhouette",fields, (String[][])null, (String[])null, 0, 0, false);
	}

	/**
	 * Liste de tous les éléments de SILHOUETTE avec les paramètres attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			Le FlContext object instance..
	 * @param	fields				Les champs attendus.
	 * @param	beginIndex			Le premier élément attendu (commencer par 1).
	 * @param	nbEntry				Le nombre maximum d'éléments attendus. 0 signifie sans limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(flContext, "Silhouette",fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}


	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			Le FlContext object instance.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(flContext, "Silhouette", fields, query, (String[])null, 0, 0, false);
	}

	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			Le FlContext object instance.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	orderBy				Les critères de tri.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(flContext, "Silhouette", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			Le FlContext object instance.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	orderBy				Les critères de tri.
	 * @param	beginIndex			Le premier élément attendu (commencer par 1).
	 * @param	nbEntry				Le nombre maximum d'éléments attendus. 0 signifie sans limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(flContext, "Silhouette", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			Le FlContext object instance.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	orderBy				Les critères de tri.
	 * @param	beginIndex			Le premier élément attendu (commencer par 1).
	 * @param	nbEntry				Le nombre maximum d'éléments attendus. 0 signifie sans limite.
	 * @param	andThenOr			Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(flContext, "Silhouette", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			Le FlContext object instance.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	orderBy				Les critères de tri.
	 * @param	andThenOr			Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(flContext, "Silhouette", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			Le FlContext object instance.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	beginIndex			Le premier élément attendu (commencer par 1).
	 * @param	nbEntry				Le nombre maximum d'éléments attendus. 0 signifie sans limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(flContext, "Silhouette", fields, query, (String[])null, beginIndex, nbEntry, false);
	}

	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			Le FlContext object instance.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	beginIndex			Le premier élément attendu (commencer par 1).
	 * @param	nbEntry				Le nombre maximum d'éléments attendus. 0 signifie sans limite.
	 * @param	andThenOr			Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(flContext, "Silhouette", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			Le FlContext object instance.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	andThenOr			Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(flContext, "Silhouette", fields, query, (String[])null, 0, 0, andThenOr);
	}

	/**
	 * Liste en tableaux les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			Le FlContext object instance.
	 * @param	fields				Les champs attendus.
	 * @param	orderBy				Les critères de tri.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(flContext, "Silhouette", fields, (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Liste en tableaux les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	flContext			Le FlContext object instance.
	 * @param	fields				Les champs attendus.
	 * @param	orderBy				Les critères de tri.
	 * @param	beginIndex			Le premier élément attendu (commencer par 1).
	 * @param	nbEntry				Le nombre maximum d'éléments attendus. 0 signifie sans limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(flContext, "Silhouette", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}	


	/**
	 * Liste de tous les éléments de SILHOUETTE avec les paramètres attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session				HttpSession session cope.
	 * @param	fields				Les champs attendus.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException{
		// Session-based twin of the FlContext listSummary, with the same defaults for omitted
		// arguments.
		return	BasicBean.listSummary(session, "Silhouette", fields, (String[][])null, (String[])null, 0, 0, false);
	}	

	/**
	 * Liste de tous les éléments de SILHOUETTE avec les paramètres attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session				HttpSession session cope.
	 * @param	fields				Les champs attendus.
	 * @param	beginIndex			Le premier élément attendu (commencer par 1).
	 * @param	nbEntry				Le nombre maximum d'éléments attendus. 0 signifie sans limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(session, "Silhouette", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
	}	


	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session				HttpSession session cope.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(session, "Silhouette", fields, query, (String[])null, 0, 0, false);
	}  


	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session				HttpSession session cope.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	orderBy				Les critères de tri.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(session, "Silhouette", fields, query, orderBy, 0, 0, false);
	}


	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session				HttpSession session cope.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	orderBy				Les critères de tri.
	 * @param	beginIndex			Le premier élément attendu (commencer par 1).
	 * @param	nbEntry				Le nombre maximum d'éléments attendus. 0 signifie sans limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(session, "Silhouette", fields, query, orderBy, beginIndex, nbEntry, false);
	}  


	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session				HttpSession session cope.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	orderBy				Les critères de tri.
	 * @param	beginIndex			Le premier élément attendu (commencer par 1).
	 * @param	nbEntry				Le nombre maximum d'éléments attendus. 0 signifie sans limite.
	 * @param	andThenOr			Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(session, "Silhouette", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}  


	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session				HttpSession session cope.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	orderBy				Les critères de tri.
	 * @param	andThenOr			Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(session, "Silhouette", fields, query, orderBy, 0, 0, andThenOr);
	}  


	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session				HttpSession session cope.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	beginIndex			Le premier élément attendu (commencer par 1).
	 * @param	nbEntry				Le nombre maximum d'éléments attendus. 0 signifie sans limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(session, "Silhouette", fields, query, (String[])null, beginIndex, nbEntry, false);
	}  


	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session				HttpSession session cope.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	beginIndex			Le premier élément attendu (commencer par 1).
	 * @param	nbEntry				Le nombre maximum d'éléments attendus. 0 signifie sans limite.
	 * @param	andThenOr			Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(session, "Silhouette", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
	}  


	/**
	 * Liste les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session				HttpSession session cope.
	 * @param	fields				Les champs attendus.
	 * @param	query				Les critères de filtre.
	 * @param	andThenOr			Le mode de relation('AND', 'OR') des critères de requête.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(session, "Silhouette", fields, query, (String[])null, 0, 0, andThenOr);
	}  


	/**
	 * Liste en tableaux les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session				HttpSession session cope.
	 * @param	fields				Les champs attendus.
	 * @param	orderBy				Les critères de tri.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(session, "Silhouette", fields, (String[][])null, orderBy, 0, 0, false);
	}  


	/**
	 * Liste en tableaux les éléments de SILHOUETTE appartenant à l'utilisateur sélectionnés par les champs et critères attendus.
	 * Le résultat est un tableau des identifiants en clé primaire compris
	 * entre cet index et le nombre spécifié précédemment.
	 * Les erreurs sont remontées en exception selon le type de l'erreur.
	 *
	 * @param	session				HttpSession session cope.
	 * @param	fields				Les champs attendus.
	 * @param	orderBy				Les critères de tri.
	 * @param	beginIndex			Le premier élément attendu (commencer par 1).
	 * @param	nbEntry				Le nombre maximum d'éléments attendus. 0 signifie sans limite.
	 *
	 * @return	Tableaux de groupe de la classe.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 * @exception	SyntaxException			Soulevée si les données présente dans la requête ne sont pas syntaxique correct.
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException{
		return	BasicBean.listSummary(session, "Silhouette", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}	

	/**
	 * Empty hook. Loading uses only BasicBean's own steps.
	 */
	@Override
	protected void preLoad() throws FrontlineException { }

	@Override
	protected void postLoad() throws FrontlineException { }

	/**
	 * Deliberately empty. Token and cookie are produced in postSave instead, so a new row exists
	 * before they are written.
	 */
	@Override
	protected void preSave() throws FrontlineException { }

	/**
	 * Builds a string of exactly length characters, each drawn uniformly from TOKEN_CHARS through
	 * the shared SecureRandom. A length of 0 gives an empty string, and a negative length also
	 * gives an empty string because the loop never runs.
	 */
	private static String generateRandomToken(int length) {
		StringBuffer sb = new StringBuffer(length);
		for (int i = 0; i < length; i++) {
			// nextInt(62) returns 0..61, so every index of TOKEN_CHARS is reachable and equally
			// likely. Keep the bound tied to TOKEN_CHARS.length() if the alphabet changes.
			sb.append(TOKEN_CHARS.charAt(RANDOM.nextInt(TOKEN_CHARS.length())));
		}
		return sb.toString();
	}

	/**
	 * Runs after the row is written. preSave is empty, so a new row is first saved with SilToken
	 * and SilCookie as NULL. This hook then fills whichever of the two is still null and writes
	 * them with a second UPDATE. Values already set are never replaced, so a token or cookie stays
	 * stable across later saves.
	 */
	@Override
	protected void postSave() throws FrontlineException { 

		// Tracks whether either value was generated here. When both were already present, no
		// UPDATE is sent, so a normal save costs no extra statement.
		boolean hasChanged = false;
		if (this.silCookie == null)
		{  
			hasChanged = true;
			// Eight characters from the 62-symbol alphabet gives 62^8 = 218,340,105,584,896
			// possible cookies. Changing the length here changes that space and the stored column
			// width needed.
			this.silCookie = generateRandomToken(8);
		}
		if (this.silToken == null)
		{
			hasChanged = true;
			// Generated separately from the cookie with its own draws, so the token and the cookie
			// of one row are independent values.
			this.silToken = generateRandomToken(8);
		}
		// The UPDATE targets the row by SilID, so it relies on silID being set by the save that
		// just ran. Only the two generated columns are touched; the rest of the row is left as
		// saveStandards wrote it.
		if(hasChanged)
		{
			//Store the generated cookie and token
			String sqlQuery = "Update SILHOUETTE set SilCookie=" +
	                          Utils.formatToSQL(context, this.silCookie) +
			                  ", SilToken="+
			                  Utils.formatToSQL(context, this.silToken) +
			                  " where SilID="+
			                  Utils.formatToSQL(context, this.silID);
			// A failed UPDATE is logged, not thrown, so the save as a whole still succeeds. The
			// generated values stay on the bean even when the row did not receive them.
			// saveStandards writes both columns, so the next save of this same bean stores them.
			try{
				SilhouetteHelper.runSQLQueryUpdate(context, sqlQuery );
			}
			catch(FrontlineException ex){
			   logger.error("Failed in updating Silhouette cookie and/or token. Silhouette id:[" +  this.silID + "] ", ex );
			}

		}   
	}

	/**
	 * Before this silhouette is deleted, removes the PopulationEntry rows that reference it
	 * through PpeSilID. This is skipped only when the database both is declared to enforce
	 * integrity and is a vendor that Utils.isSupportedDbmsIntegrity accepts for level 2. In every
	 * other case the application does the cleanup itself.
	 */
	@Override
	protected void preDelete() throws FrontlineException {

		Connection sCx = null;
		Statement sStmt = null;
		ResultSet rs = null;

		// Defaults to false. A missing DbmsEnforcedIntegrity parameter, or a lookup error,
		// therefore leads to the application-side delete and never to skipping it.
		boolean isDbmsEnforced = false ;

		try { 
			String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
			// Only the text "true", in any letter case, counts as enabled. Any other value,
			// including "1" or "yes", leaves the application in charge.
			isDbmsEnforced = ("true".equalsIgnoreCase(integrityParam));
		}
		catch (FrontlineException e) { }

		String dbVendor = null;

		// A failed lookup leaves dbVendor null, and the vendor check below then decides on null.
		try { dbVendor = context.getContextParameter("DatabaseVendor"); }
		catch (FrontlineException e) { ; }

		//Integrity not handled by the DBMS: the application removes the references itself
		if(!isDbmsEnforced  || !(Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE)))
		{
			// PpeID is the only column requested, because the listing below serves solely to learn
			// whether any reference exists.
			String[] fields = { "PpeID" };// the minimal field that allows us to know the referentiel

			// Filters on PpeSilID equal to this silhouette's id, formatted as an SQL literal for
			// this context.
			String[][] query = {{ "PpeSilID = " + Utils.formatToSQL(context, this.silID) }};

			// Asks for at most one entry. One hit is enough to know the DELETE is needed, so a
			// silhouette with thousands of entries still costs a single-row probe.
			Vector objs = PopulationEntryBean.listSummary( getContext(), fields, query, 0, 1 );

			if (objs != null && objs.size() > 0) {
				// Remove all population entries referencing this silhouette

				try {

					// A dedicated connection from the context, committed explicitly below. The
					// DELETE is therefore committed before the silhouette row itself is removed.
					sCx = context.getConnection() ;

					sStmt = sCx.createStatement();

					String queryDel = "DELETE FROM PopulationEntry" +
					" where " + "PpeSilID" + " =" + Utils.formatToSQL(context, this.silID);

					// Removes every PopulationEntry row for this id in one statement, not only the
					// row found by the probe.
					sStmt.executeUpdate(queryDel);

					sCx.commit();
				}
				catch (SQLException e) {

					// On any SQL failure the DELETE is rolled back, and a FrontlineException is
					// thrown in both branches. preDelete never returns normally after a failed
					// cleanup.
					try {

						sCx.rollback();

						throw new FrontlineException( this.getClass().getName() + ".preDelete() failed. "
								+ e.getClass().getName() +  ". Message is :" + e.getMessage() + ". Connection did rollback." );
					}
					catch (SQLException ex ) {

						// Reached when the rollback itself fails. The message carries both the
						// original SQL error and the rollback error, so neither is lost.
						throw new FrontlineException(
								this.getClass().getName() + ".preDelete() failed. "
								+ e.getClass().getName() +  ". Message is :" + e.getMessage()
								+ ". Connection could not rollback (" + ex.getMessage() + ")."
								);
					}

				}
				finally {

					// Each close sits in its own try, so one failing or unset handle does not stop
					// the others from being closed. Close order is statement before connection.
					try { rs.close();    } catch(Exception ex) { }
					try { sStmt.close(); } catch(Exception ex) { }
					try { sCx.close();   } catch(Exception ex) { }
				}

			}//--if (objs != null && objs.size() > 0)
		}
	}

	/**
	 * Empty. All cleanup of dependent rows happens before the delete, in preDelete.
	 */
	@Override
	protected void postDelete() throws FrontlineException { }

	/**
	 * Used to get standard field values from an object through HttpServletRequest.
	 *
	 * @param	request		The HttpServletRequest which contains the object.
	 *
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {

		// Field-by-field update from request parameters, using three states per field. A parameter
		// that is present sets the field, and a blank value clears it. A parameter that is absent
		// but listed in $$presentFields clears the field. A parameter that is absent and not
		// listed leaves the field unchanged. This lets a partial form update some columns without
		// wiping the rest.
		Enumeration names = request.getParameterNames();

		// $$multivalSeparator lets a form choose its own separator for both $$presentFields and
		// single-string multivalued fields.
		String multivalSeparator =
			Utils.translateParam(context,
					request.getParameter("$$multivalSeparator"));

		// With no separator sent, "|" is used. For example, $$presentFields=SilName|SilMail then
		// lists two fields.
		if(multivalSeparator==null)
			multivalSeparator="|";

		Vector presentFields;
		// Names of fields the form displayed. A name listed here but missing from the parameters
		// is read as an emptied field. Browsers omit, for example, an empty multi-select.
		presentFields = Utils.explodeList(
				Utils.translateParam(	context,
						request.getParameter("$$presentFields")	),
						multivalSeparator
		);

		//Populate attributes array
		Vector attributeNames = new Vector();
		// Copies the parameter names into a Vector so that each field below can test presence with
		// contains().
		while (names.hasMoreElements())
		{
			attributeNames.addElement(names.nextElement());
		}

		//SilCivID
		if (attributeNames.contains("SilCivID"))
		{
			// A parameter of only spaces trims to "" and clears the field, the same as an empty
			// one. For example, "  Mme " is stored as "Mme", while "   " becomes null.
			String param = Utils.translateParam(context, request.getParameter("SilCivID")).trim();
			this.silCivID = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilCivID"))
		{
			this.silCivID = null;
		}

		//SilName
		if (attributeNames.contains("SilName"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilName")).trim();
			this.silName = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilName"))
		{
			this.silName = null;
		}

		//SilFstName
		if (attributeNames.contains("SilFstName"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilFstName")).trim();
			this.silFstName = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilFstName"))
		{
			this.silFstName = null;
		}

		//SilEnterprise
		if (attributeNames.contains("SilEnterprise"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilEnterprise")).trim();
			this.silEnterprise = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilEnterprise"))
		{
			this.silEnterprise = null;
		}

		//SilPhone
		if (attributeNames.contains("SilPhone"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilPhone")).trim();
			this.silPhone = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilPhone"))
		{
			this.silPhone = null;
		}

		//SilMail
		if (attributeNames.contains("SilMail"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilMail")).trim();
			this.silMail = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilMail"))
		{
			this.silMail = null;
		}

		//SilToken
		if (attributeNames.contains("SilToken"))
		{
			// The token can be set straight from the request. A blank value clears it, and the
			// next postSave then generates a fresh one.
			String param = Utils.translateParam(context, request.getParameter("SilToken")).trim();
			this.silToken = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilToken"))
		{
			this.silToken = null;
		}

		//SilCookie
		if (attributeNames.contains("SilCookie"))
		{
			// The same rule as the token: a blank cookie parameter leads to a new generated cookie
			// after the next save.
			String param = Utils.translateParam(context, request.getParameter("SilCookie")).trim();
			this.silCookie = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilCookie"))
		{
			this.silCookie = null;
		}

		//SilNltID : This field is a multivalued field.
		if(attributeNames.contains("SilNltID"))
		{
			// Every value of the repeated parameter is read and trimmed. Several values such as
			// SilNltID=3&SilNltID=7 are kept one per entry.
			String params[] = Utils.translateParameterValues(	context,
					request.getParameterValues("SilNltID")	);
			Vector newValues = new Vector();

			for(int i=0; i<params.length; i++)
				newValues.addElement(params[i].trim());

			// Exactly one value is split on the separator. For example, "3|7|" gives "3" and "7".
			// With two or more values no splitting happens, so a value containing the separator
			// stays whole.
			if(newValues.size() == 1)
				newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);

			Vector values = new Vector();

			for(int i=0; i<newValues.size();i++) {
				String param = (String)newValues.elementAt(i);
				// Empty pieces, such as the one after a trailing separator, are dropped.
				if(param == null || "".equals(param)) continue;
				values.addElement(param);
			}

			// When no piece survives, the field becomes null rather than an empty Vector.
			// getSilNltID therefore sees an unset field.
			if(values.size()==0)
			{
				this.silNltID = null;
			}
			else
			{
				this.silNltID = values;
			}
		}
		else if(presentFields.contains("SilNltID"))
		{
			this.silNltID = null;
		}

		//SilCtyID
		if (attributeNames.contains("SilCtyID"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilCtyID")).trim();
			this.silCtyID = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilCtyID"))
		{
			this.silCtyID = null;
		}

		//SilQueID : This field is a multivalued field.
		if(attributeNames.contains("SilQueID"))
		{
			// Same multivalued handling as SilNltID: one value is split on the separator, several
			// values are kept as sent, blanks are dropped, and an empty result becomes null.
			String params[] = Utils.translateParameterValues(	context,
					request.getParameterValues("SilQueID")	);
			Vector newValues = new Vector();

			for(int i=0; i<params.length; i++)
				newValues.addElement(params[i].trim());

			if(newValues.size() == 1)
				newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);

			Vector values = new Vector();

			for(int i=0; i<newValues.size();i++) {
				String param = (String)newValues.elementAt(i);
				if(param == null || "".equals(param)) continue;
				values.addElement(param);
			}

			if(values.size()==0)
			{
				this.silQueID = null;
			}
			else
			{
				this.silQueID = values;
			}
		}
		else if(presentFields.contains("SilQueID"))
		{
			this.silQueID = null;
		}

		//SilFonction
		if (attributeNames.contains("SilFonction"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilFonction")).trim();
			this.silFonction = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilFonction"))
		{
			this.silFonction = null;
		}

		//SilService
		if (attributeNames.contains("SilService"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilService")).trim();
			this.silService = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilService"))
		{
			this.silService = null;
		}

		//SilAd1
		if (attributeNames.contains("SilAd1"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilAd1")).trim();
			this.silAd1 = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilAd1"))
		{
			this.silAd1 = null;
		}

		//SilAd2
		if (attributeNames.contains("SilAd2"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilAd2")).trim();
			this.silAd2 = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilAd2"))
		{
			this.silAd2 = null;
		}

		//SilAd3
		if (attributeNames.contains("SilAd3"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilAd3")).trim();
			this.silAd3 = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilAd3"))
		{
			this.silAd3 = null;
		}

		//SilZip
		if (attributeNames.contains("SilZip"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilZip")).trim();
			this.silZip = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilZip"))
		{
			this.silZip = null;
		}

		//SilCity
		if (attributeNames.contains("SilCity"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilCity")).trim();
			this.silCity = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilCity"))
		{
			this.silCity = null;
		}

		//SilFax
		if (attributeNames.contains("SilFax"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilFax")).trim();
			this.silFax = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilFax"))
		{
			this.silFax = null;
		}

		//SilOrigin
		if (attributeNames.contains("SilOrigin"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilOrigin")).trim();
			this.silOrigin = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilOrigin"))
		{
			this.silOrigin = null;
		}

		//SilCtrID
		if (attributeNames.contains("SilCtrID"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilCtrID")).trim();
			this.silCtrID = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilCtrID"))
		{
			this.silCtrID = null;
		}

		//SilMailStatus
		if (attributeNames.contains("SilMailStatus"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilMailStatus")).trim();
			try {
				// A blank value maps to Integer.MIN_VALUE, the bean's "not set" marker, which
				// saveStandards writes as NULL. Any other text goes through
				// Utils.formatNumberFromWeb with this bean's session and is narrowed with
				// intValue().
				this.silMailStatus = (param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,param).intValue());
			}catch(ParseException pe)
			{
				// A parse failure aborts the whole populate call. Fields handled before this one
				// have already been changed on the bean.
				throw new FrontlineException("Cannot parse silMailStatus field value as a Number");
			}
		}
		else if (presentFields.contains("SilMailStatus"))
		{
			this.silMailStatus = Integer.MIN_VALUE;
		}

		//SilBlackList
		if (attributeNames.contains("SilBlackList"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilBlackList")).trim();
			// new Boolean(String) is true only for "true" in any letter case. Values such as "1",
			// "on" or "yes" give false. A blank value also gives false, because this field has no
			// unset state.
			this.silBlackList = (param.equals("") ? false : new Boolean(param).booleanValue());
		}
		else if (presentFields.contains("SilBlackList"))
		{
			this.silBlackList = false;
		}

		//SilFaxStatus
		if (attributeNames.contains("SilFaxStatus"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilFaxStatus")).trim();
			try {
				// Same rules as SilMailStatus: blank means Integer.MIN_VALUE, and unparseable text
				// throws after earlier fields were already assigned.
				this.silFaxStatus = (param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,param).intValue());
			}catch(ParseException pe)
			{
				throw new FrontlineException("Cannot parse silFaxStatus field value as a Number");
			}
		}
		else if (presentFields.contains("SilFaxStatus"))
		{
			this.silFaxStatus = Integer.MIN_VALUE;
		}

		//SilField1
		if (attributeNames.contains("SilField1"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilField1")).trim();
			this.silField1 = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilField1"))
		{
			this.silField1 = null;
		}

		//SilField2
		if (attributeNames.contains("SilField2"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilField2")).trim();
			this.silField2 = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilField2"))
		{
			this.silField2 = null;
		}

		//SilField3
		if (attributeNames.contains("SilField3"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilField3")).trim();
			this.silField3 = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilField3"))
		{
			this.silField3 = null;
		}

		//SilField4
		if (attributeNames.contains("SilField4"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilField4")).trim();
			this.silField4 = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilField4"))
		{
			this.silField4 = null;
		}

		//SilField5
		if (attributeNames.contains("SilField5"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilField5")).trim();
			this.silField5 = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilField5"))
		{
			this.silField5 = null;
		}

		//SilField6
		if (attributeNames.contains("SilField6"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilField6")).trim();
			this.silField6 = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilField6"))
		{
			this.silField6 = null;
		}

		//SilField7
		if (attributeNames.contains("SilField7"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilField7")).trim();
			this.silField7 = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilField7"))
		{
			this.silField7 = null;
		}

		//SilField8
		if (attributeNames.contains("SilField8"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilField8")).trim();
			this.silField8 = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilField8"))
		{
			this.silField8 = null;
		}

		//SilField9
		if (attributeNames.contains("SilField9"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilField9")).trim();
			this.silField9 = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilField9"))
		{
			this.silField9 = null;
		}

		//SilField10
		if (attributeNames.contains("SilField10"))
		{
			String param = Utils.translateParam(context, request.getParameter("SilField10")).trim();
			this.silField10 = (param.equals("") ? null : param);
		}
		else if (presentFields.contains("SilField10"))
		{
			this.silField10 = null;
		}
	}

	/**
	 * Used to get standard field values from the current row of a ResultSet.
	 *
	 * @param	rs			The ResultSet positioned on the row to read.
	 *
	 * @exception	SQLException			On exception casts and evaluate the exception type.
	 * @exception	FrontlineException		On exception casts and evaluate the exception type.
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {

		// The data dictionary supplies the field descriptions needed to load the two multivalued
		// fields, which are not columns of this row.
		DataDictionary dico = getContext().getDataDictionary();
		//SilID : Read-only.PK
		this.silID = rs.getString("SilID");
		// Every string column is trimmed, and NULL stays null. This matches what the setters
		// store, so values read from the database and values set in code compare the same way.
		this.silID = this.silID==null?null:this.silID.trim();

		//SilCivID : Civility of the silhouette
		this.silCivID = rs.getString("SilCivID");
		this.silCivID = this.silCivID==null?null:this.silCivID.trim();

		//SilName : Name of the silhouette
		this.silName = rs.getString("SilName");
		this.silName = this.silName==null?null:this.silName.trim();

		//SilFstName : FirstName of the silhouette
		this.silFstName = rs.getString("SilFstName");
		this.silFstName = this.silFstName==null?null:this.silFstName.trim();

		//SilEnterprise : If Silhouette is a company : name of the company
		this.silEnterprise = rs.getString("SilEnterprise");
		this.silEnterprise = this.silEnterprise==null?null:this.silEnterprise.trim();

		//SilPhone
		this.silPhone = rs.getString("SilPhone");
		this.silPhone = this.silPhone==null?null:this.silPhone.trim();

		//SilMail
		this.silMail = rs.getString("SilMail");
		this.silMail = this.silMail==null?null:this.silMail.trim();

		//SilToken
		this.silToken = rs.getString("SilToken");
		this.silToken = this.silToken==null?null:this.silToken.trim();

		//SilCookie
		this.silCookie = rs.getString("SilCookie");
		this.silCookie = this.silCookie==null?null:this.silCookie.trim();


		//SilNltID : This field is a multivalued field
		try
		{
			// The multivalued values are fetched by a separate lookup keyed by the SilID column as
			// read from the row, before trimming. Any failure, checked or not, is rethrown as a
			// FrontlineException that names the field.
			this.silNltID = dbGetMultival(dico.getFieldByName("SilNltID"), rs.getString("SilID"));
		}catch(FrontlineException ex){
			throw new FrontlineException ("[SilhouetteBean.populateFromRS()] unable to retrieve multival value "+
					"for field SilNltID ("+ex.getMessage()+")" );
		}
		catch(Exception ex){ 
			throw new FrontlineException ("[SilhouetteBean.populateFromRS()] unknown exception "+
					"on retrieving field SilNltID ("+ex.getClass().getName()+" : "+ex.getMessage()+")" );
		}

		//SilCtyID : Country of silhouette
		this.silCtyID = rs.getString("SilCtyID");
		this.silCtyID = this.silCtyID==null?null:this.silCtyID.trim();


		//SilQueID : This field is a multivalued field
		try
		{
			// Same separate lookup as SilNltID. An error here discards the load, even though the
			// simple fields before it were already assigned.
			this.silQueID = dbGetMultival(dico.getFieldByName("SilQueID"), rs.getString("SilID"));
		}catch(FrontlineException ex){
			throw new FrontlineException ("[SilhouetteBean.populateFromRS()] unable to retrieve multival value "+
					"for field SilQueID ("+ex.getMessage()+")" );
		}
		catch(Exception ex){
			throw new FrontlineException ("[SilhouetteBean.populateFromRS()] unknown exception "+
					"on retrieving field SilQueID ("+ex.getClass().getName()+" : "+ex.getMessage()+")" );
		}

		//SilFonction : Function of the silhouette
		this.silFonction = rs.getString("SilFonction");
		this.silFonction = this.silFonction==null?null:this.silFonction.trim();

		//SilService : Service of silhouette
		this.silService = rs.getString("SilService");
		this.silService = this.silService==null?null:this.silService.trim();

		//SilAd1 : Adresse number 1 of the silhouette
		this.silAd1 = rs.getString("SilAd1");
		this.silAd1 = this.silAd1==null?null:this.silAd1.trim();

		//SilAd2 : Adresse number 2 of the silhouette
		this.silAd2 = rs.getString("SilAd2");
		this.silAd2 = this.silAd2==null?null:this.silAd2.trim();

		//SilAd3 : Adresse number 3 of the silhouette
		this.silAd3 = rs.getString("SilAd3");
		this.silAd3 = this.silAd3==null?null:this.silAd3.trim();

		//SilZip : POBOX of the silhouette, 
		this.silZip = rs.getString("SilZip");
		this.silZip = this.silZip==null?null:this.silZip.trim();

		//SilCity : City of the silhouette,
		this.silCity = rs.getString("SilCity");
		this.silCity = this.silCity==null?null:this.silCity.trim();

		//SilFax : SilFax
		this.silFax = rs.getString("SilFax");
		this.silFax = this.silFax==null?null:this.silFax.trim();

		//SilOrigin : Source who determines that the silhouette can be added
		this.silOrigin = rs.getString("SilOrigin");
		this.silOrigin = this.silOrigin==null?null:this.silOrigin.trim();

		//SilCtrID : Contract reference which gives rights to know that Silhouette
		this.silCtrID = rs.getString("SilCtrID");
		this.silCtrID = this.silCtrID==null?null:this.silCtrID.trim();

		//SilCreID : Read-only
		this.silCreID = rs.getString("SilCreID");
		this.silCreID = this.silCreID==null?null:this.silCreID.trim();

		//SilModID : Read-only. Identifiant of the last modifier - Audit field
		this.silModID = rs.getString("SilModID");
		this.silModID = this.silModID==null?null:this.silModID.trim();

		//SilCrDt : Read-only
		//Date silCrDt date of creation of Silhouette - Audit field
		this.silCrDt = rs.getTimestamp("SilCrDt");

		//SilUpd : Read-only
		this.silUpd = rs.getTimestamp("SilUpd");

		//SilMbm : nombre de mail correctement envoyé pour cette adresse
		this.silMbm = rs.getInt("SilMbm");
		// wasNull() must follow getInt() directly, because getInt returns 0 for SQL NULL. Without
		// this check, an unknown count would read as zero instead of Integer.MIN_VALUE.
		if (rs.wasNull())
			this.silMbm = Integer.MIN_VALUE;

		//SilMbs : nombre de mail incorrect pour cette adresse
		this.silMbs = rs.getInt("SilMbs");
		if (rs.wasNull())
			this.silMbs = Integer.MIN_VALUE;

		/*SilMailStatus : (1=Ok, 2=Probably suspect, 3=Bad, 4=Sucessfully, 5=Cancel by
		internal desinstall, 6=Cancel by external desinstall)*/
		this.silMailStatus = rs.getInt("SilMailStatus");
		// NULL maps to Integer.MIN_VALUE, so getSilMailStatus throws FieldNotInitializedException
		// rather than returning 0.
		if (rs.wasNull())
			this.silMailStatus = Integer.MIN_VALUE;

		// getBoolean yields false for SQL NULL. A NULL blacklist flag cannot be told apart from an
		// explicit false.
		this.silBlackList = rs.getBoolean("SilBlackList");


		this.silFaxStatus = rs.getInt("SilFaxStatus");
		// NULL becomes Integer.MIN_VALUE, keeping the unset state through a load and save round
		// trip.
		if (rs.wasNull())
			this.silFaxStatus = Integer.MIN_VALUE;

		//SilField1
		this.silField1 = rs.getString("SilField1");
		this.silField1 = this.silField1==null?null:this.silField1.trim();

		//SilField2
		this.silField2 = rs.getString("SilField2");
		this.silField2 = this.silField2==null?null:this.silField2.trim();

		//SilField3
		this.silField3 = rs.getString("SilField3");
		this.silField3 = this.silField3==null?null:this.silField3.trim();

		//SilField4
		this.silField4 = rs.getString("SilField4");
		this.silField4 = this.silField4==null?null:this.silField4.trim();

		//SilField5
		this.silField5 = rs.getString("SilField5");
		this.silField5 = this.silField5==null?null:this.silField5.trim();

		//SilField6
		this.silField6 = rs.getString("SilField6");
		this.silField6 = this.silField6==null?null:this.silField6.trim();

		//SilField7
		this.silField7 = rs.getString("SilField7");
		this.silField7 = this.silField7==null?null:this.silField7.trim();

		//SilField8
		this.silField8 = rs.getString("SilField8");
		this.silField8 = this.silField8==null?null:this.silField8.trim();

		//SilField9
		this.silField9 = rs.getString("SilField9");
		this.silField9 = this.silField9==null?null:this.silField9.trim();

		//SilField10
		this.silField10 = rs.getString("SilField10");
		this.silField10 = this.silField10==null?null:this.silField10.trim();
	}

	/**
	 * Fills two parallel Vectors. Every branch adds exactly one name and one value, so index i of
	 * columnValues always belongs to index i of columnNames. Values are finished SQL literals:
	 * strings go through Utils.formatToSQL, null becomes the bare word null, and numbers are
	 * unquoted digits. SilID, the audit columns and the multivalued fields are not written here.
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		getContext().getDataDictionary();

		//SilID, SilCreID, SilModID, SilCrDt, SilUpd : read-only, not saved here

		//SilCivID : Civility of the Silhouette
		columnNames.addElement("SilCivID");
		if(this.silCivID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silCivID));

		//SilName : Name of the Silhouette
		columnNames.addElement("SilName");
		if(this.silName == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silName));

		//SilFstName : FirstName of the Silhouette
		columnNames.addElement("SilFstName");
		if(this.silFstName == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silFstName));

		//SilEnterprise : If Silhouette is a company, this field contains the name of this company
		columnNames.addElement("SilEnterprise");
		if(this.silEnterprise == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silEnterprise));

		//SilPhone
		columnNames.addElement("SilPhone");
		if(this.silPhone == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silPhone));

		//SilMail
		columnNames.addElement("SilMail");
		if(this.silMail == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silMail));

		//SilToken
		columnNames.addElement("SilToken");
		// Written on every save, null included. A token generated in postSave but not stored there
		// is therefore persisted by the next save.
		if(this.silToken == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silToken));

		//SilCookie
		columnNames.addElement("SilCookie");
		if(this.silCookie == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silCookie));

		//SilNltID : multivalued field, not saved here

		//SilCtyID : Silhouette's country ID
		columnNames.addElement("SilCtyID");
		if(this.silCtyID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silCtyID));

		//SilQueID : multivalued field, not saved here

		//SilFonction : Silhouette's function
		columnNames.addElement("SilFonction");
		if(this.silFonction == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silFonction));

		//SilService : Service of Silhouette
		columnNames.addElement("SilService");
		if(this.silService == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silService));

		//SilAd1 : Silhouette's address 1
		columnNames.addElement("SilAd1");
		if(this.silAd1 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silAd1));

		//SilAd2 : Silhouette's address 2
		columnNames.addElement("SilAd2");
		if(this.silAd2 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silAd2));

		//SilAd3 : Silhouette's address 3
		columnNames.addElement("SilAd3");
		if(this.silAd3 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silAd3));

		//SilZip : POBOX
		columnNames.addElement("SilZip");
		if(this.silZip == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silZip));

		//SilCity : City
		columnNames.addElement("SilCity");
		if(this.silCity == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silCity));

		//SilFax
		columnNames.addElement("SilFax");
		if(this.silFax == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silFax));

		//SilOrigin : Source who determines that the Silhouette can be added
		columnNames.addElement("SilOrigin");
		if(this.silOrigin == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silOrigin));

		//SilCtrID : Contract reference which gives rights to know that Silhouette
		columnNames.addElement("SilCtrID");
		if(this.silCtrID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silCtrID));

		//SilMbm : silmail correctly sent to this person
		columnNames.addElement("SilMbm");
		// Integer.MIN_VALUE is written as SQL NULL. That value can never be stored as a real
		// count, and any other int, negative ones included, is written as is.
		if(this.silMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.silMbm));

        
		//SilMbs : silmail incorrect to this person
		columnNames.addElement("SilMbs");
		if(this.silMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.silMbs));

		/*SilMailStatus : (1=Ok, 2=Probably suspect, 3=Bad, 4=Sucessfully, 5=Cancel by internal surbounce, 6=Cancel bu external surbounce) */
		columnNames.addElement("SilMailStatus");
		if(this.silMailStatus == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.silMailStatus));

		columnNames.addElement("SilBlackList");
		// Stored as 1 or 0, never NULL.
		columnValues.addElement(this.silBlackList?"1":"0");

		columnNames.addElement("SilFaxStatus");
		// The same sentinel rule as the other integer fields: Integer.MIN_VALUE becomes NULL.
		if(this.silFaxStatus == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(this.silFaxStatus));
			
		//SilField1
		columnNames.addElement("SilField1");
		if(this.silField1 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silField1));

		//SilField2
		columnNames.addElement("SilField2");
		if(this.silField2 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silField2));

		//SilField3
		columnNames.addElement("SilField3");
		if(this.silField3 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silField3));

		//SilField4
		columnNames.addElement("SilField4");
		if(this.silField4 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silField4));

		//SilField5
		columnNames.addElement("SilField5");
		if(this.silField5 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silField5));

		//SilField6
		columnNames.addElement("SilField6");
		if(this.silField6 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silField6));

		//SilField7
		columnNames.addElement("SilField7");
		if(this.silField7 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silField7));

		//SilField8
		columnNames.addElement("SilField8");
		if(this.silField8 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silField8));

		//SilField9
		columnNames.addElement("SilField9");
		if(this.silField9 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silField9));

		//SilField10
		columnNames.addElement("SilField10");
		if(this.silField10 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context, this.silField10));


	}

	/**
	 * Le seter pour la clé primaire (lecture seule).
	 * Défini l'identifiant en clé primaire.
	 *
	 * @param	newSilID	Le nouvel identifiant en clé primaire
	 */
	public void setSilID(String newSilID) {

		// silID
		if( (newSilID!=null) && !("".equals(newSilID.trim())) ){
			// Stored trimmed. Null, empty or whitespace-only input leaves the bean without an id,
			// and getSilID then throws.
			this.silID=(newSilID.trim());
		}
		else{
			this.silID=(null);
		}
	}	

	/**
	 * L'accezeur pour la clé primaire.
	 * Retourne l'identifiant en clé primaire.
	 *
	 * @return	L'identifiant unique de la silhouette
	 *
	 * @exception	FieldNotInitializedException	L'exception est soulevée si le champ voulu n'a pas été initialisé.
	 */
	public String getSilID() throws FieldNotInitializedException {

		// silID
		if ( (this.silID!=null) && !("".equals(this.silID)) ){
			return this.silID;
		}
		else {
			// An empty id also counts as missing. The field is normalised to null before the
			// exception, so a failed read leaves the field unset.
			this.silID=(null);
			throw new FieldNotInitializedException("SilID");
		}
	}

	/**
	 * Le seter pour la clé primaire.
	 * Défini l'identifiant en clé primaire.
	 *
	 * @param	newSilID	Le nouvel identifiant en clé primaire
	 */
	@Override
	public void setID(String newSilID) {

		// silID
		if( (newSilID!=null) && !("".equals(newSilID.trim())) ){
			// Identical rule to setSilID. This is the entry point the BasicBean layer uses to
			// assign the key.
			this.silID=(newSilID.trim());
		}
		else{
			this.silID=(null);
		}
	}

	/**
	 * L'accezeur pour la clé primaire.
	 * Retourne l'identifiant en clé primaire.
	 *
	 * @return	L'identifiant unique de la silhouette
	 *
	 * @exception	FieldNotInitializedException	L'exception est soulevée si le champ voulu n'a pas été initialisé.
	 */
	@Override
	public String getID() throws FieldNotInitializedException {

		// silID
		if ( (this.silID!=null) && !("".equals(this.silID)) ){
			// Same check as getSilID. Callers through the BasicBean layer get
			// FieldNotInitializedException for a bean that was never saved or loaded.
			return this.silID;
		}
		else {
			this.silID=(null);
			throw new FieldNotInitializedException("SilID");
		}
	}

	/**
	 * Le séteur du champs SilCivID de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilCivID L'identifiant de la civilité  .
	 *
	 */
	public void setSilCivID(String newSilCivID) {

		// silCivID
		if( (newSilCivID!=null) && !("".equals(newSilCivID.trim())) ){
			// Trimmed on store. For example, " Dr " is kept as "Dr", and "  " clears the field to
			// null.
			this.silCivID=(newSilCivID.trim());
		}
		else{
			this.silCivID=(null);
		}
	}

	/**
	 * Le geteur du champs SilCivID de SILHOUETTE.
	 * Le champs représentant la civilit&eacute; de la personne(Mme, M, Dr, etc).
	 *
	 * @return	L'identifiant de la civilité
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilCivID() throws FieldNotInitializedException {

		// silCivID
		if ( (this.silCivID!=null) && !("".equals(this.silCivID)) ){
			return this.silCivID;
		}
		else {
			// Because of the empty-string check, a blank field reads as missing, and it is
			// normalised to null before the throw.
			this.silCivID=(null);
			throw new FieldNotInitializedException("SilCivID");
		}
	}

	/**
	 * Le séteur du champs SilName de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilName l'identifiant du nom.
	 *
	 */
	public void setSilName(String newSilName) {

		// silName
		if( (newSilName!=null) && !("".equals(newSilName.trim())) ){
			// A null, empty or blank name clears the field instead of storing an empty string.
			this.silName=(newSilName.trim());
		}
		else{
			this.silName=(null);
		}
	}

	/**
	 * Le geteur du champs SilName de SILHOUETTE.
	 * Le champs représentant le Nom de la personne.
	 *
	 * @return	L'identifiant du nom
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilName() throws FieldNotInitializedException {

		// silName
		if ( (this.silName!=null) && !("".equals(this.silName)) ){
			return this.silName;
		}
		else {
			this.silName=(null);
			// The read fails whenever no name is stored. Callers must catch
			// FieldNotInitializedException rather than test for null.
			throw new FieldNotInitializedException("SilName");
		}
	}

	/**
	 * Le séteur du champs SilFstName de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilFstName L'identifiant du prénom.
	 *
	 */
	public void setSilFstName(String newSilFstName) {

		// silFstName
		if( (newSilFstName!=null) && !("".equals(newSilFstName.trim())) ){
			this.silFstName=(newSilFstName.trim());
		}
		else{
			this.silFstName=(null);
		}
	}

	/**
	 * Le geteur du champs SilFstName de SILHOUETTE.
	 * Le champs représentant le prénom de la personne.
	 *
	 * @return	L'identifiant du prénom
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilFstName() throws FieldNotInitializedException {

		// silFstName
		if ( (this.silFstName!=null) && !("".equals(this.silFstName)) ){
			return this.silFstName;
		}
		else {
			this.silFstName=(null);
			throw new FieldNotInitializedException("SilFstName");
		}
	}

	/**
	 * Le séteur du champs SilEnterprise de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilEnterprise l'identifiant de l'entreprise.
	 *
	 */
	public void setSilEnterprise(String newSilEnterprise) {

		// silEnterprise
		if( (newSilEnterprise!=null) && !("".equals(newSilEnterprise.trim())) ){
			this.silEnterprise=(newSilEnterprise.trim());
		}
		else{
			this.silEnterprise=(null);
		}
	}

	/**
	 * Le geteur du champs SilEnterprise de SILHOUETTE.
	 * Le champs représentant l'entreprise de la personne.
	 *
	 * @return	L'identifiant du nom de l'entreprise
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilEnterprise() throws FieldNotInitializedException {

		// silEnterprise
		if ( (this.silEnterprise!=null) && !("".equals(this.silEnterprise)) ){
			return this.silEnterprise;
		}
		else {
			this.silEnterprise=(null);
			throw new FieldNotInitializedException("SilEnterprise");
		}
	}

	/**
	 * Le séteur du champs SilPhone de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilPhone le téléphone.
	 *
	 */
	public void setSilPhone(String newSilPhone) {

		// silPhone
		if( (newSilPhone!=null) && !("".equals(newSilPhone.trim())) ){
			this.silPhone=(newSilPhone.trim());
		}
		else{
			this.silPhone=(null);
		}
	}

	/**
	 * Le geteur du champs SilPhone de SILHOUETTE.
	 * Le champs représentant le numéro de téléphone de la personne.
	 *
	 * @return	Le numéro de téléphone de la personne
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilPhone() throws FieldNotInitializedException {

		// silPhone
		if ( (this.silPhone!=null) && !("".equals(this.silPhone)) ){
			return this.silPhone;
		}
		else {
			this.silPhone=(null);
			throw new FieldNotInitializedException("SilPhone");
		}
	}

	/**
	 * Le séteur du champs SilMail de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilMail l'identifiant du mail.
	 *
	 */
	public void setSilMail(String newSilMail) {

		// silMail
		if( (newSilMail!=null) && !("".equals(newSilMail.trim())) ){
			// Whitespace around the address is removed before storing. No format check is made
			// here.
			this.silMail=(newSilMail.trim());
		}
		else{
			this.silMail=(null);
		}
	}

	/**
	 * Le geteur du champs SilMail de SILHOUETTE.
	 * Le champs représentant l'adresse mail de la personne.
	 *
	 * @return	L'identifiant de mail de la personne
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilMail() throws FieldNotInitializedException {

		// silMail
		if ( (this.silMail!=null) && !("".equals(this.silMail)) ){
			return this.silMail;
		}
		else {
			this.silMail=(null);
			// A missing mail address is signalled by FieldNotInitializedException, never by
			// returning null or "".
			throw new FieldNotInitializedException("SilMail");
		}
	}

	/**
	 * Le séteur du champs SilToken de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilToken le token de la silhouette.
	 */

	public void setSilToken(String newSilToken) {
		// silToken
		if( (newSilToken!=null) && !("".equals(newSilToken.trim())) ){
			// Setting a non-blank token keeps it through postSave. A blank value clears it, so a
			// new token is generated on the next save.
			this.silToken=(newSilToken.trim());
		}
		else{
			this.silToken=(null);
		}	
	}
	/**
	 * Le geteur du champs SilToken de SILHOUETTE.
	 *
	 * @return	Le token de la silhouette
	 *
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */

	public String getSilToken() throws FieldNotInitializedException {

		// silToken
		if ( (this.silToken!=null) && !("".equals(this.silToken)) ){
			// Reads fail before the first successful save of a new bean, since the token exists
			// only after postSave.
			return this.silToken;
		}
		else {
			this.silToken=(null);
			throw new FieldNotInitializedException("SilToken");
		}
	}

	/**
	 * Le séteur du champs SilCookie de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilCookie l'identifiant du cookie.
	 */
	public void setSilCookie(String newSilCookie) {
		// silCookie
		if( (newSilCookie!=null) && !("".equals(newSilCookie.trim())) )	{
			// A blank cookie is stored as null, which makes postSave generate a replacement after
			// the next save.
			this.silCookie=(newSilCookie.trim());
		}
		else
		{
			this.silCookie=(null);
		}	
	}

	/**
	 * Le geteur du champs SilCookie de SILHOUETTE.
	 *
	 * @return	Le cookie de la silhouette
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */

	public String getSilCookie() throws FieldNotInitializedException {

		// silCookie
		if ( (this.silCookie!=null) && !("".equals(this.silCookie)) ){
			// Before the first save, or after the cookie was cleared, this throws rather than
			// returning an empty value.
			return this.silCookie;
		}
		else {
			this.silCookie=(null);
			throw new FieldNotInitializedException("SilCookie");
		}
	}

	/**
	 * Le séteur du champs multivalué SilNltID de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré null ou un vecteur qui ne contient que des valeurs nulles ou vides.
	 *
	 * @param	newSilNltID Vecteur d'identifiants NLT.
	 */
	public void setSilNltID(Vector newSilNltID) {

		// silNltID
	    if(newSilNltID==null) this.silNltID=(null);
	    else {
	    	// Copies into a new Vector, so later changes to the caller's Vector do not reach the
	    	// bean. Null and empty entries are skipped and the rest are kept untrimmed. For
	    	// example, ["4", "", null, "9"] gives ["4", "9"], and ["", null] sets the field to
	    	// null. Each element is cast to String, so a non-String element throws
	    	// ClassCastException.
	    	Vector values = new Vector() ;
	    	for(int i=0;i<newSilNltID.size();i++) {
	    		String strValue = (String)newSilNltID.elementAt(i) ;
	    		if(strValue==null || "".equals(strValue)) continue ;
	    		values.addElement(newSilNltID.elementAt(i));
	    	}
	    	if(values.size()>0) this.silNltID=(values);
	    	else this.silNltID=(null);
	    }
	}

	/**
	 * Le geteur du champs multivalué SilNltID de SILHOUETTE.
	 *
	 * @return	Le vecteur d'identifiants NLT.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public Vector getSilNltID() throws FieldNotInitializedException {

		// silNltID
		if(this.silNltID!=null && this.silNltID.size()>0) {
			// Returns the bean's own Vector, not a copy. Adding to or removing from it changes the
			// bean directly.
			return this.silNltID;
		}
		else {
	    this.silNltID=(null);
			throw new FieldNotInitializedException("SilNltID");
		}
	}

	/**
	 * Le séteur du champs SilCtyID de SILHOUETTE.
	 * Ce champ représente le pays de la silhouette.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilCtyID pays de référence.
	 */
	public void setSilCtyID(String newSilCtyID) {

		// silCtyID
		if( (newSilCtyID!=null) && !("".equals(newSilCtyID.trim())) ){
			// Trimmed, with blanks cleared to null, like the other single-valued ids.
			this.silCtyID=(newSilCtyID.trim());
		}
		else{
			this.silCtyID=(null);
		}
	}

	/**
	 * Le geteur du champs SilCtyID de SILHOUETTE.
	 * Ce champ représente le pays de la silhouette.
	 *
	 * @return	Le pays de référence.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilCtyID() throws FieldNotInitializedException {

		// silCtyID
		if ( (this.silCtyID!=null) && !("".equals(this.silCtyID)) ){
			return this.silCtyID;
		}
		else{
			this.silCtyID=(null);
			throw new FieldNotInitializedException("SilCtyID");
		}
	}

	/**
	 * Le séteur du champs SilQueID de SILHOUETTE.
	 * Ce champ représente les catégories associé à la silhouette.
	 * Pour initialiser ce champs à la valeur nulle, petéré null ou un vecteur qui ne contient que des valeurs nulles ou vides.
	 *
	 * @param	newSilQueID Vecteur d'identifiants liés au catalogue des catégories(QUE).
	 */
	public void setSilQueID(Vector newSilQueID) {

		// silQueID
	    if(newSilQueID==null) this.silQueID=(null);
	    else {
	    	// Same filtering copy as setSilNltID. Blank and null entries are dropped, and a result
	    	// with no entries stores null.
	    	Vector values = new Vector() ;
	    	for(int i=0;i<newSilQueID.size();i++) {
	    		String strValue = (String)newSilQueID.elementAt(i) ;
	    		if(strValue==null || "".equals(strValue)) continue ;
	    		values.addElement(newSilQueID.elementAt(i));
	    	}
	    	if(values.size()>0) this.silQueID=(values);
	    	else this.silQueID=(null);
	    }
	}

	/**
	 * Le geteur du champs SilQueID de SILHOUETTE.
	 * Ce champ représente les catégories associé à la silhouette
	 *
	 * @return	Le vecteur d'identifiants liés au catalogue des catégories(QUE).
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public Vector getSilQueID() throws FieldNotInitializedException {

		// silQueID
		if(this.silQueID!=null && this.silQueID.size()>0) {
			// The internal Vector itself is returned. Callers that modify it modify the bean.
			return this.silQueID;
		}
		else {
            this.silQueID=(null);
			throw new FieldNotInitializedException("SilQueID");
		}
	}

	/**
	 * Le séteur du champs SilFonction de SILHOUETTE.
	 * Ce champ décrit la fonction de la silhouette.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilFonction la fonction de la silhouette.
	 */
	public void setSilFonction(String newSilFonction) {

		// silFonction
		if( (newSilFonction!=null) && !("".equals(newSilFonction.trim())) ){
			// The same trim and blank-to-null rule as the other text setters.
			this.silFonction=(newSilFonction.trim());
		}
		else{
			this.silFonction=(null);
		}
	}

	/**
	 * Le geteur du champs SilFonction de SILHOUETTE.
	 * Ce champ décrit la fonction de la silhouette.
	 *
	 * @return	La fonction de l'individu.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilFonction() throws FieldNotInitializedException {

		// silFonction
		if ( (this.silFonction!=null) && !("".equals(this.silFonction)) ){
			return this.silFonction;
		}
		else {
			this.silFonction=(null);
			throw new FieldNotInitializedException("SilFonction");
		}
	}

	/**
	 * Le séteur du champs SilService de SILHOUETTE.
	 * Ce champ représente le service de la silhouette.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilService le service de la silhouette.
	 */
	public void setSilService(String newSilService) {

		// silService
		if( (newSilService!=null) && !("".equals(newSilService.trim())) ){
			this.silService=(newSilService.trim());
		}
		else{
			this.silService=(null);
		}
	}

	/**
	 * Le geteur du champs SilService de SILHOUETTE.
	 * Le champs représente le service de la silhouette.
	 *
	 * @return	Le service de la silhouette.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilService() throws FieldNotInitializedException {

		// silService
		if ( (this.silService!=null) && !("".equals(this.silService)) ){
			return this.silService;
		}
		else {
			this.silService=(null);
			throw new FieldNotInitializedException("SilService");
		}
	}

	/**
	 * Le séteur du champs SilAd1 de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilAd1 L'adresse numéro 1 de la silhouette.
	 *
	 */
	public void setSilAd1(String newSilAd1) {

		// silAd1
		if( (newSilAd1!=null) && !("".equals(newSilAd1.trim())) ){
			this.silAd1=(newSilAd1.trim());
		}
		else{
			this.silAd1=(null);
		}
	}

	/**
	 * Le geteur du champs silAd1 de SILHOUETTE.
	 * Le champs représentant l'adresse 1 de la silhouette.
	 *
	 * @return	L'identifiant de l'adresse 1
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilAd1() throws FieldNotInitializedException {

		// silAd1
		if ( (this.silAd1!=null) && !("".equals(this.silAd1)) ){
			return this.silAd1;
		}
		else {
			this.silAd1=(null);
			throw new FieldNotInitializedException("SilAd1");
		}
	}

	/**
	 * Le séteur du champs SilAd2 de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilAd2 L'adresse numéro 2 de la silhouette.
	 *
	 */
	public void setSilAd2(String newSilAd2) {

		// silAd2
		if( (newSilAd2!=null) && !("".equals(newSilAd2.trim())) ){
			this.silAd2=(newSilAd2.trim());
		}
		else{
			this.silAd2=(null);
		}
	}

	/**
	 * Le geteur du champs silAd2 de SILHOUETTE.
	 * Le champs représentant l'adresse 2 de la silhouette.
	 *
	 * @return	L'identifiant de l'adresse 2
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilAd2() throws FieldNotInitializedException {

		// silAd2
		if ( (this.silAd2!=null) && !("".equals(this.silAd2)) ){
			return this.silAd2;
		}
		else {
			this.silAd2=(null);
			throw new FieldNotInitializedException("SilAd2");
		}
	}

	/**
	 * Le séteur du champs SilAd3 de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilAd3 L'adresse numéro 3 de la silhouette.
	 *
	 */
	public void setSilAd3(String newSilAd3) {

		// silAd3
		if( (newSilAd3!=null) && !("".equals(newSilAd3.trim())) ){
			this.silAd3=(newSilAd3.trim());
		}
		else{
			this.silAd3=(null);
		}
	}

	/**
	 * Le geteur du champs silAd3 de SILHOUETTE.
	 * Le champs représentant l'adresse 3 de la silhouette.
	 *
	 * @return	L'identifiant de l'adresse 3
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilAd3() throws FieldNotInitializedException {

		// silAd3
		if ( (this.silAd3!=null) && !("".equals(this.silAd3)) ){
			return this.silAd3;
		}
		else {
			this.silAd3=(null);
			throw new FieldNotInitializedException("SilAd3");
		}
	}

	/**
	 * Le séteur du champs SilZip de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilZip L'identifiant de la boite postale de la silhouette.
	 *
	 */
	public void setSilZip(String newSilZip) {

		// silZip
		if( (newSilZip!=null) && !("".equals(newSilZip.trim())) ){
			// Stored trimmed. A postcode of only spaces clears the field.
			this.silZip=(newSilZip.trim());
		}
		else{
			this.silZip=(null);
		}
	}

	/**
	 * Le geteur du champs Zip de SILHOUETTE.
	 * Le champs représentant la boite postale de la silhouette.
	 *
	 * @return	L'identifiant de la boite postale.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilZip() throws FieldNotInitializedException {

		// silZip
		if ( (this.silZip!=null) && !("".equals(this.silZip)) ){
			return this.silZip;
		}
		else {
			this.silZip=(null);
			throw new FieldNotInitializedException("SilZip");
		}
	}

	/**
	 * Le séteur du champs SilCity de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilCity L'identifiant de la ville.
	 *
	 */
	public void setSilCity(String newSilCity) {

		// silCity
		if( (newSilCity!=null) && !("".equals(newSilCity.trim())) ){
			this.silCity=(newSilCity.trim());
		}
		else{
			this.silCity=(null);
		}
	}

	/**
	 * Le geteur du champs SilCity de SILHOUETTE.
	 * Le champs représentant la ville de la silhouette.
	 *
	 * @return	L'identifiant de la ville.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilCity() throws FieldNotInitializedException {

		// silCity
		if ( (this.silCity!=null) && !("".equals(this.silCity)) ){
			return this.silCity;
		}
		else {
			this.silCity=(null);
			throw new FieldNotInitializedException("SilCity");
		}
	}

	/**
	 * Le séteur du champs SilFax de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilFax L'identifiant du fax de la silhouette
	 *
	 */
	public void setSilFax(String newSilFax) {

		// silFax
		if( (newSilFax!=null) && !("".equals(newSilFax.trim())) ){
			this.silFax=(newSilFax.trim());
		}
		else{
			this.silFax=(null);
		}
	}

	/**
	 * Le geteur du champs SilFax de SILHOUETTE.
	 * Le champs représentant le fax de la silhouette.
	 *
	 * @return	L'identifiant Fax de la silhouette
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilFax() throws FieldNotInitializedException {

		// silFax
		if ( (this.silFax!=null) && !("".equals(this.silFax)) ){
			return this.silFax;
		}
		else {
			this.silFax=(null);
			throw new FieldNotInitializedException("SilFax");
		}
	}

	public void setSilOrigin(String newSilOrigin) {

		 //silOrigin
		 if( (newSilOrigin!=null) && !("".equals(newSilOrigin.trim())) ){
			 // Trimmed, and a blank origin is stored as null.
			 this.silOrigin=(newSilOrigin.trim());
		 }
		 else{
			this.silOrigin=(null);
		 }
	}

	/**
	 * Le geteur du champs SilOrigin de SILHOUETTE.
	 * Le champs représentant l'origine de la création de la silhouette.
	 *
	 * @return	L'origine de la silhouette
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilOrigin() throws FieldNotInitializedException {

		 //silOrigin
		 if ( (this.silOrigin!=null) && !("".equals(this.silOrigin)) ){
			 return this.silOrigin;
		 }
		 else {
			this.silOrigin=(null);
			 throw new FieldNotInitializedException("SilOrigin");
		 }
	}

	/**
	 * Le séteur du champs SilCtrID de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilCtrID L'identifiant du contract de la silhouette.
	 *
	 */
	public void setSilCtrID(String newSilCtrID) {

		// silCtrID
		if( (newSilCtrID!=null) && !("".equals(newSilCtrID.trim())) ){
			// Trimmed, and a blank value clears the field.
			this.silCtrID=(newSilCtrID.trim());
		}
		else{
			this.silCtrID=(null);
		}
	}

	/**
	 * Le geteur du champs SilCtrID de SILHOUETTE.
	 * Le champs représentant l'identifiant du contrat de la silhouette.
	 *
	 * @return	L'identifiant du contrat la silhouette
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilCtrID() throws FieldNotInitializedException {

		// silCtrID
		if ( (this.silCtrID!=null) && !("".equals(this.silCtrID)) ){
			return this.silCtrID;
		}
		else {
			this.silCtrID=(null);
			throw new FieldNotInitializedException("SilCtrID");
		}
	}

	/**
	 * Le séteur du champs SilCreID de SILHOUETTE (lecture seule).
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilCreID l'identifiant du créateur de la silhouette.
	 *
	 */
	public void setSilCreID(String newSilCreID) {

		// silCreID
		if( (newSilCreID!=null) && !("".equals(newSilCreID.trim())) ){
			// Kept as settable, but saveStandards never writes SilCreID. A value set here changes
			// the bean, not the stored row, through this bean's own save.
			this.silCreID=(newSilCreID.trim());
		}
		else{
			this.silCreID=(null);
		}
	}

	/**
	 * Le geteur du champs SilCreID de SILHOUETTE.
	 * Le champs représentant l'identifiant du créateur de la silhouette.
	 *
	 * @return	L'identifiant du créateur de la silhouette
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilCreID() throws FieldNotInitializedException {

		// silCreID
		if ( (this.silCreID!=null) && !("".equals(this.silCreID)) ){
			return this.silCreID;
		}
		else {
			this.silCreID=(null);
			throw new FieldNotInitializedException("SilCreID");
		}
	}

	//Pour accéder à la valeur du champ CreID depuis la classe Bean de base
	@Override
	protected void setCreID(String newSilCreID) {

		// silCreID
		if( (newSilCreID!=null) && !("".equals(newSilCreID.trim())) ){
			// Override used by the BasicBean layer to fill the creator id. It follows the same
			// trim-and-blank-to-null rule as the public setter.
			this.silCreID=(newSilCreID.trim());
		}
		else{
			this.silCreID=(null);
		}

	}

	//Pour accéder à la valeur du champ CreID depuis la classe Bean de base
	@Override
	public String getCreID() throws FieldNotInitializedException {

		// silCreID
			if ( (this.silCreID!=null) && !("".equals(this.silCreID)) ){
				// Shares its field and rule with getSilCreID: null or empty throws, and the field
				// is reset to null first.
				return this.silCreID;
			}
			else {
				this.silCreID=(null);
			throw new FieldNotInitializedException("SilCreID");
			}

	}

	/**
	 * Le séteur du champs SilModID de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilModID l'identifiant du dernier modificateur de la silhouette.
	 *
	 */
	public void setSilModID(String newSilModID) {

		// silModID
		if( (newSilModID!=null) && !("".equals(newSilModID.trim())) ){
			// SilModID is absent from saveStandards, so setting it here does not by itself change
			// the stored column.
			this.silModID=(newSilModID.trim());
		}
		else{
			this.silModID=(null);
		}
	}

	/**
	 * Le geteur du champs SilModID de SILHOUETTE.
	 * Le champs représentant l'identifiant du dernier modificateur de la silhouette.
	 *
	 * @return	L'identifiant du dernier modificateur de la silhouette
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilModID() throws FieldNotInitializedException {

		// silModID
		if ( (this.silModID!=null) && !("".equals(this.silModID)) ){
			return this.silModID;
		}
		else {
			this.silModID=(null);
			throw new FieldNotInitializedException("SilModID");
		}
	}

	//Pour accéder à la valeur du champ ModID depuis la classe Bean de base
	@Override
	protected void setModID(String newSilModID) {

		// silModID
		if( (newSilModID!=null) && !("".equals(newSilModID.trim())) ){
			// Hook for the BasicBean layer, with the same trimming rule as setSilModID.
			this.silModID=(newSilModID.trim());
		}
		else{
			this.silModID=(null);
		}

	}

	//Pour accéder à la valeur du champ ModID depuis la classe Bean de base
	@Override
	public  String getModID() throws FieldNotInitializedException {

		// silModID
		if ( (this.silModID!=null) && !("".equals(this.silModID)) ){
			// A blank modifier id throws FieldNotInitializedException, like the other string
			// getters.
			return this.silModID;
		}
		else {
			this.silModID=(null);
			throw new FieldNotInitializedException("SilModID");
		}

	}

	/**
	 * Le séteur du champs SilCrDt de SILHOUETTE (lecture seule).
	 *
	 * @param	newSilCrDt La date de création de la silhouette.
	 *
	 */
	public void setSilCrDt(Date newSilCrDt) {

		// silCrDt
		this.silCrDt=(newSilCrDt);

	}

	/**
	 * Le geteur du champs silCrDt de SILHOUETTE.
	 * Le champs représentant la date de création de la silhouette.
	 *
	 * @return	La date de création de la silhouette.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public  Date getSilCrDt() throws FieldNotInitializedException {

		// silCrDt
		if ( this.silCrDt!=null )  {
			// Returns the bean's own Date object. Mutating it changes the bean's creation date in
			// memory.
			return this.silCrDt;
		}
		else {
			throw new FieldNotInitializedException("SilCrDt");
		}
	}

	//Pour accéder à la valeur du champ CrDt depuis la classe Bean de base
	@Override
	protected void setCrDt(Date newSilCrDt) {

		// silCrDt
		this.silCrDt=(newSilCrDt);

	}

	//Pour accéder à la valeur du champ CrDt depuis la classe Bean de base
	@Override
	public  Date getCrDt() throws FieldNotInitializedException {

		// silCrDt
			if ( this.silCrDt!=null )  {
				// Same field as getSilCrDt, exposed for the BasicBean layer.
				return this.silCrDt;
			}
			else {
				throw new FieldNotInitializedException("SilCrDt");
			}

	}

	/**
	 * Le séteur du champs SilUpd de SILHOUETTE (lecture seule).
	 *
	 * @param	newSilUpd Date représentant la date de la dernière modification.
	 */
	public void setSilUpd(Date newSilUpd) {

		// silUpd
		this.silUpd=(newSilUpd);
	}

	/**
	 * Le geteur du champs silUpd de SILHOUETTE.
	 * Le champs représentant la date de la dernière modification de la silhouette.
	 *
	 * @return	Date représentant la date de la dernière modification.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public  Date getSilUpd() throws FieldNotInitializedException {

		// silUpd
				if ( this.silUpd!=null )  {
					// The same Date instance the bean holds is returned, not a copy.
					return this.silUpd;
				}
				else {
					throw new FieldNotInitializedException("SilUpd");
				}

	}

	//Pour accéder à la valeur du champ Upd depuis la classe Bean de base
	@Override
	protected void setUpd(Date newSilUpd) {

		// silUpd
		this.silUpd=(newSilUpd);

	}

	//Pour accéder à la valeur du champ Upd depuis la classe Bean de base
	@Override
	public  Date getUpd() throws FieldNotInitializedException {

		// silUpd
		if ( this.silUpd!=null )  {
			// Exposed for the BasicBean layer. Null means the row was never loaded or stamped.
			return this.silUpd;
		}
		else {
			throw new FieldNotInitializedException("SilUpd");
		}

	}

	/**
	 * Le séteur du champs silMbm de SILHOUETTE pour accéder à la valeur du champ Mbm.
	 *
	 * @param	newSilMbm	Seul les mails reçus avec succés
	 */
	public void setSilMbm(int newSilMbm) {

		// No range check. Integer.MIN_VALUE is the "unknown" marker: passing it makes getSilMbm
		// throw and makes the next save write NULL.
		this.silMbm=newSilMbm;

	}

	/**
	 * Le geteur du champs silMbm de SILHOUETTE.
	 * Le champs représentant le nombre de bonne réception pour cette adresse.
	 *
	 * @return	int
	 * 
	 * @exception	FieldNotInitializedException	L'exception est soulevée si le champ
	 *						n'a pas été initialisé.
	 */
	public int getSilMbm() throws FieldNotInitializedException {

			// Only Integer.MIN_VALUE counts as unset. A stored 0 or a negative number is returned
			// normally.
			if (this.silMbm != Integer.MIN_VALUE )  
				return this.silMbm;

			else 
				throw new FieldNotInitializedException("SilMbm");

	}

	//Pour accéder à la valeur du champ Mbm depuis la classe Bean de base
	protected void setMbm(int newSilMbm) {

		// Same storage as setSilMbm, for the BasicBean layer. Integer.MIN_VALUE again means unset.
		this.silMbm=newSilMbm;

	}

	//Pour accéder à la valeur du champ Mbm depuis la classe Bean de base
	public int getMbm() throws FieldNotInitializedException {

			if (this.silMbm != Integer.MIN_VALUE )  
				return this.silMbm;

			else 
				throw new FieldNotInitializedException("SilMbm");

	}

	/**
	 * Le séteur du champs silMbs de SILHOUETTE pour accéder à la valeur du champ Mbs.
	 *
	 * @param	newSilMbs	Seul les mails reçus avec échec
	 */
	public void setSilMbs(int newSilMbs) {

		// Integer.MIN_VALUE clears the count, and any other value, negatives included, is stored
		// as is.
		this.silMbs=newSilMbs;

	}

	/**
	 * Le geteur du champs silMbs de SILHOUETTE.
	 * Le champs représentant le nombre de mauvaise réception pour cette adresse.
	 *
	 * @return	int
	 * 
	 * @exception	FieldNotInitializedException	L'exception est soulevée si le champ
	 *						n'a pas été initialisé.
	 */
	public int getSilMbs() throws FieldNotInitializedException {

			// Throws only for the Integer.MIN_VALUE marker. Zero is a valid count.
			if (this.silMbs != Integer.MIN_VALUE )  
				return this.silMbs;

			else 
				throw new FieldNotInitializedException("SilMbs");

	}

	//Pour accéder à la valeur du champ Mbs depuis la classe Bean de base
	protected void setMbs(int newSilMbs) {

		this.silMbs=newSilMbs;

	}

	//Pour accéder à la valeur du champ Mbs depuis la classe Bean de base
	public int getMbs() throws FieldNotInitializedException {

			if (this.silMbs != Integer.MIN_VALUE )  
				return this.silMbs;

			else 
				throw new FieldNotInitializedException("SilMbs");

	}

	/**
	 * Le séteur du champs silMailStatus de SILHOUETTE.
	 *
	 * @param	newSilMailStatus Le status du mail
	 */
	public void setSilMailStatus(int newSilMailStatus) {

		// No check that the value is one of the documented codes. Any int is stored, and
		// Integer.MIN_VALUE means unset.
		this.silMailStatus=newSilMailStatus;

	}

	/**
	 * Le geteur du champs SilMailStatus de SILHOUETTE.
	 * Le champs représentant le status du mail :
	 * 1=Ok, 2=Probably suspect, 3=Bad, 4=Sucessfully, 5=Cancel by
	 * internal Silmail, 6=Cancel by external Silmail
	 *
	 * @return	int
	 * 
	 * @exception    FieldNotInitializedException    L'exception est soulevée si le champ n'a pas été initialisée.
	 */
	public int getSilMailStatus() throws FieldNotInitializedException {

			// Integer.MIN_VALUE, whether from a NULL column, a blank form value or a direct set,
			// is reported as not initialised.
			if(this.silMailStatus != Integer.MIN_VALUE) 
				return this.silMailStatus;

			else 
				throw new FieldNotInitializedException("SilMailStatus");

	}

	/**
	 * A plain boolean with no unset state. Its default is false.
	 */
	public void setSilBlackList(boolean newSilBlackList)
	{
		this.silBlackList=newSilBlackList;
	}

        /**
         * Never throws despite the declaration. A bean that was never loaded or set returns false.
         */
        public boolean isSilBlackList() throws FieldNotInitializedException
	{
		return this.silBlackList;
	}

	/**
	 * Le séteur du champs SilFaxStatus de SILHOUETTE.
	 *
	 * @param	newSilFaxStatus Le status du fax
	 */
	public void setSilFaxStatus(int newSilFaxStatus) {

		// Any int is accepted. Integer.MIN_VALUE is the unset marker, written as NULL on save.
		this.silFaxStatus=newSilFaxStatus;

	}

	/**
	 * Le geteur du champs SilFaxStatus de SILHOUETTE.
	 * Le champs représentant le status du fax :
	 * 1=Ok, 2=Probably suspect, 3=Bad, 4=Sucessfully, 5=Cancel by
	 * internal Silfax, 6=Cancel by external Silfax
	 *
	 * @return	int
	 * 
	 * @exception    FieldNotInitializedException    L'exception est soulevée si le champ n'a pas été initialisée.
	 */
	public int getSilFaxStatus() throws FieldNotInitializedException {

			// Unset only for Integer.MIN_VALUE.
			if(this.silFaxStatus != Integer.MIN_VALUE) 
				return this.silFaxStatus;

			else 
				throw new FieldNotInitializedException("SilFaxStatus");

	}

	/**
	 * Le séteur du champs SilField1 de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilField1 Le contenu du champ personnalisé 1.
	 */
	public void setSilField1(String newSilField1) {

		// silField1
		if( (newSilField1!=null) && !("".equals(newSilField1.trim())) ){
			// Custom fields follow the same rule as the standard text fields: trimmed, with blank
			// or null stored as null.
			this.silField1=(newSilField1.trim());
		}
		else{
			this.silField1=(null);
		}
	}

	/**
	 * Le geteur du champs SilField1 de SILHOUETTE.
	 * Contient la valeur personnalisée pour le champs Field1
	 *
	 * @return	La valeur du champ personnalisé
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilField1() throws FieldNotInitializedException {

		// silField1
		if ( (this.silField1!=null) && !("".equals(this.silField1)) ){
			// A custom field that is blank or null throws FieldNotInitializedException. The field
			// is reset to null before the exception.
			return this.silField1;
		}
		else {
			this.silField1=(null);
			throw new FieldNotInitializedException("SilField1");
		}
	}

	/**
	 * Le séteur du champs SilField2 de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilField2 Le contenu du champ personnalisé 2.
	 *
	 */
	public void setSilField2(String newSilField2) {

		// silField2
		if( (newSilField2!=null) && !("".equals(newSilField2.trim())) ){
			this.silField2=(newSilField2.trim());
		}
		else{
			this.silField2=(null);
		}
	}

	/**
	 * Le geteur du champs SilField2 de SILHOUETTE.
	 * Contient la valeur personnalisée pour le champs Field2
	 *
	 * @return	La valeur du champ personnalisé 2.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilField2() throws FieldNotInitializedException {

		// silField2
		if ( (this.silField2!=null) && !("".equals(this.silField2)) ){
			return this.silField2;
		}
		else {
			this.silField2=(null);
			throw new FieldNotInitializedException("SilField2");
		}
	}

	/**
	 * Le séteur du champs SilField3 de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilField3 Le contenu du champ personnalisé 3.
	 *
	 */
	public void setSilField3(String newSilField3) {

		// silField3
		if( (newSilField3!=null) && !("".equals(newSilField3.trim())) ){
			this.silField3=(newSilField3.trim());
		}
		else{
			this.silField3=(null);
		}
	}

	/**
	 * Le geteur du champs SilField3 de SILHOUETTE.
	 * Contient la valeur personnalisée pour le champs Field3
	 *
	 * @return	La valeur du champ personnalisé 3
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilField3() throws FieldNotInitializedException {

		// silField3
		if ( (this.silField3!=null) && !("".equals(this.silField3)) ){
			return this.silField3;
		}
		else {
			this.silField3=(null);
			throw new FieldNotInitializedException("SilField3");
		}
	}

	/**
	 * Le séteur du champs SilField4 de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilField4 Le contenu du champ personnalisé 4.
	 *
	 */
	public void setSilField4(String newSilField4) {

		// silField4
		if( (newSilField4!=null) && !("".equals(newSilField4.trim())) ){
			this.silField4=(newSilField4.trim());
		}
		else{
			this.silField4=(null);
		}
	}

	/**
	 * Le geteur du champs SilField4 de SILHOUETTE.
	 * Contient la valeur personnalisée pour le champs Field4
	 *
	 * @return	La valeur du champ personnalisé 4.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilField4() throws FieldNotInitializedException {

		// silField4
		if ( (this.silField4!=null) && !("".equals(this.silField4)) ){
			return this.silField4;
		}
		else {
			this.silField4=(null);
			throw new FieldNotInitializedException("SilField4");
		}
	}

	/**
	 * Le séteur du champs SilField5 de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilField5 Le contenu du champ personnalisé 5.
	 *
	 */
	public void setSilField5(String newSilField5) {

		// silField5
		if( (newSilField5!=null) && !("".equals(newSilField5.trim())) ){
			this.silField5=(newSilField5.trim());
		}
		else{
			this.silField5=(null);
		}
	}

	/**
	 * Le geteur du champs SilField5 de SILHOUETTE.
	 * Contient la valeur personnalisée pour le champs Field5
	 *
	 * @return	La valeur du champ personnalisé 5.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilField5() throws FieldNotInitializedException {

		// silField5
		if ( (this.silField5!=null) && !("".equals(this.silField5)) ){
			return this.silField5;
		}
		else {
			this.silField5=(null);
			throw new FieldNotInitializedException("SilField5");
		}
	}

	/**
	 * Le séteur du champs SilField6 de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilField6 Le contenu du champ personnalisé 6.
	 *
	 */
	public void setSilField6(String newSilField6) {

		// silField6
		if( (newSilField6!=null) && !("".equals(newSilField6.trim())) ){
			this.silField6=(newSilField6.trim());
		}
		else{
			this.silField6=(null);
		}
	}

	/**
	 * Le geteur du champs SilField6 de SILHOUETTE.
	 * Contient la valeur personnalisée pour le champs Field6
	 *
	 * @return	La valeur du champ personnalisé 6.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilField6() throws FieldNotInitializedException {

		// silField6
		if ( (this.silField6!=null) && !("".equals(this.silField6)) ){
			return this.silField6;
		}
		else {
			this.silField6=(null);
			throw new FieldNotInitializedException("SilField6");
		}
	}

	/**
	 * Le séteur du champs SilField7 de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilField7 Le contenu du champ personnalisé 7.
	 *
	 */
	public void setSilField7(String newSilField7) {

		// silField7
		if( (newSilField7!=null) && !("".equals(newSilField7.trim())) ){
			this.silField7=(newSilField7.trim());
		}
		else{
			this.silField7=(null);
		}
	}

	/**
	 * Le geteur du champs SilField7 de SILHOUETTE.
	 * Contient la valeur personnalisée pour le champs Field7
	 *
	 * @return	La valeur du champ personnalisé 7.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilField7() throws FieldNotInitializedException {

		// silField7
		if ( (this.silField7!=null) && !("".equals(this.silField7)) ){
			return this.silField7;
		}
		else {
			this.silField7=(null);
			throw new FieldNotInitializedException("SilField7");
		}
	}

	/**
	 * Le séteur du champs SilField8 de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilField8 Le contenu du champ personnalisé 8.
	 *
	 */
	public void setSilField8(String newSilField8) {

		// silField8
		if( (newSilField8!=null) && !("".equals(newSilField8.trim())) ){
			this.silField8=(newSilField8.trim());
		}
		else{
			this.silField8=(null);
		}
	}

	/**
	 * Le geteur du champs SilField8 de SILHOUETTE.
	 * Contient la valeur personnalisée pour le champs Field8
	 *
	 * @return	La valeur du champ personnalisé 8.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilField8() throws FieldNotInitializedException {

		// silField8
		if ( (this.silField8!=null) && !("".equals(this.silField8)) ){
			return this.silField8;
		}
		else {
			this.silField8=(null);
			throw new FieldNotInitializedException("SilField8");
		}
	}

	/**
	 * Le séteur du champs SilField9 de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilField9 Le contenu du champ personnalisé 9.
	 *
	 */
	public void setSilField9(String newSilField9) {

		// silField9
		if( (newSilField9!=null) && !("".equals(newSilField9.trim())) ){
			this.silField9=(newSilField9.trim());
		}
		else{
			this.silField9=(null);
		}
	}

	/**
	 * Le geteur du champs SilField9 de SILHOUETTE.
	 * Contient la valeur personnalisée pour le champs Field9
	 *
	 * @return	La valeur du champ personnalisé 9.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilField9() throws FieldNotInitializedException {

		// silField9
		if ( (this.silField9!=null) && !("".equals(this.silField9)) ){
			return this.silField9;
		}
		else {
			this.silField9=(null);
			throw new FieldNotInitializedException("SilField9");
		}
	}

	/**
	 * Le séteur du champs SilField10 de SILHOUETTE.
	 * Pour initialiser ce champs à la valeur nulle, petéré une chaine vide ou la constante null.
	 *
	 * @param	newSilField10 Le contenu du champ personnalisé 10.
	 *
	 */
	public void setSilField10(String newSilField10) {

		// silField10
		if( (newSilField10!=null) && !("".equals(newSilField10.trim())) ){
			this.silField10=(newSilField10.trim());
		}
		else{
			this.silField10=(null);
		}
	}

	/**
	 * Le geteur du champs SilField10 de SILHOUETTE.
	 * Contient la valeur personnalisée pour le champs Field10
	 *
	 * @return	La valeur du champ personnalisé 10.
	 * 
	 * @exception	FieldNotInitializedException		L'exception est soulevée si le champ n'a pas été initialisé.
	 */
	public String getSilField10() throws FieldNotInitializedException {

		// silField10
		if ( (this.silField10!=null) && !("".equals(this.silField10)) ){
			return this.silField10;
		}
		else {
			this.silField10=(null);
			throw new FieldNotInitializedException("SilField10");
		}
	}	

}
