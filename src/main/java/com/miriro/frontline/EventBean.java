/*
 * Maps one row of the Event table, plus its EvtActors and EvtPartitionID multi-value fields,
 * between HTTP request parameters, a JDBC ResultSet and parallel lists of SQL column names and
 * values. Each constructor sets SQL_TABLE_NAME to Event and attaches either an FlContext or an
 * HttpSession. The id and ResultSet constructors then load the fields at once through the
 * inherited populateFromID or populateFromRS. The static list and listSummary overloads fill in
 * defaults and pass the table name Event to BasicBean. Apart from the boolean flag, null,
 * Integer.MIN_VALUE and Float.MIN_VALUE mean "no value" when reading, parsing and saving, and the
 * getters throw FieldNotInitializedException for them.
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
 * Every field starts at its no-value marker. A bean built by the empty or context constructors
 * therefore makes every getter except isEvtIsSalesInvest throw, until a setter,
 * populateStandardsFromRequest or a load fills the field.
 */
public class EventBean
	extends BasicBean
	implements FrontlineLoadable 
{
	
	/**
	 * Shared by all instances. The shown code uses it only in the two ResultSet constructors, to
	 * record an SQLException with its stack trace before rethrowing it.
	 */
	private final static Log logger = LogFactory.getLog(EventBean.class);
	/**
	 * Fixed stream version for Java serialization. Changing it makes beans serialized under the
	 * old number fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 2012L;
	
	//variables privees
	private String	evtID				= null;		//ID de l'evt (table fils)
	/**
	 * Filled from the EvtCode request parameter and the EvtCode column. It is stored trimmed, and
	 * a blank value becomes null, the no-value marker shared by every String field here.
	 */
	private String	evtCode				= null;		//code de l'evt (table fils)
	/**
	 * Follows the same rules as evtCode: trimmed on input, null when blank, written through
	 * Utils.formatToSQL on save, and never filled with an empty string by the setters or request
	 * parsing.
	 */
	private String	evtCategory			= null;		//Code categorie de cyc	
	private String	evtLabel 			= null;		//Libelle de l'evt (table fils)
	/** Code Statut Acquéreur */
	private String	evtStatus0			= null;		//Code Statut Acquéreur
	/** Code Statut 1 */
	private String	evtStatus1			= null;		//Code Statut 1
	/** Code Statut 2 */
	private String	evtStatus2			= null;		//Code Statut 2
	/** Code Statut 3 */
	private String	evtStatus3			= null;		//Code Statut 3
	/** Code Statut 4 */
	private String	evtStatus4			= null;		//Code Statut 4
	/** Code Statut 5 */
	private String	evtStatus5			= null;		//Code Statut 5
	/** Code Statut 6 */
	private String	evtStatus6			= null;		//Code Statut 6
	/** Code Statut 7 */
	private String	evtStatus7			= null;		//Code Statut 7
	/** Code Statut 8 */
	private String	evtStatus8			= null;		//Code Statut 8
	/** Code Statut 9 */
	private String	evtStatus9			= null;		//Code Statut 9
	/**
	 * Date fields hold java.util.Date. Values loaded from the ResultSet are java.sql.Timestamp
	 * objects kept under this type, and values from the request come from Utils.formatDateFromWeb.
	 * Null means unset and is saved as the word null.
	 */
	private Date	evtDate				= null;		//Date de l'evt (table fils)
	/** Date de fin de l'evt */
	private Date	evtEndDate				= null;	
	/** Code User ayant cree l'evt (ID) (table fils) */
	private String	evtCreID			= null;	
	/** Code User ayant modifie l'evt (ID) (table fils) */
	private String	evtModID			= null;	
	/** Date de creation de l'evt (table fils) */
	private Date	evtCrDt				= null;	
	/** Date de modification de l'evt (table fils) */
	private Date	evtUpd				= null;	
	/** Control de modification (cf. pattern BeanManager) (table fils) */
	private int	evtMbm				= Integer.MIN_VALUE;	
	/** Control de suppression (cf. pattern BeanManager) (table fils) */
	private int	evtMbs				= Integer.MIN_VALUE;

	/** Boolean de désactivation de Budget acquéreur */
	private boolean evtIsSalesInvest			= false;	
	/** Budget acquéreur 1 */
	private float evtAmountInvest1 = Float.MIN_VALUE;
	/** budget acquereur 0 */
	private float evtAmountInvest0 = Float.MIN_VALUE;
	/** budget acquereur 2 */
	private float evtAmountInvest2 = Float.MIN_VALUE;
	/** budget acquereur 3 */
	private float evtAmountInvest3 = Float.MIN_VALUE;
	/** budget acquereur 4 */
	private float evtAmountInvest4 = Float.MIN_VALUE;
	/** budget acquereur 5 */
	private float evtAmountInvest5 = Float.MIN_VALUE;
	/** budget acquereur 6 */
	private float evtAmountInvest6 = Float.MIN_VALUE;
	/** budget acquereur 7 */
	private float evtAmountInvest7 = Float.MIN_VALUE;
	/** budget acquereur 8 */
	private float evtAmountInvest8 = Float.MIN_VALUE;
	/** budget acquereur 9 */
	private float evtAmountInvest9 = Float.MIN_VALUE;
	/** Budget acquéreur moyen */
	private float evtAvgAmountInvest = Float.MIN_VALUE;
	
	/** ID du WOP (table fils) */
	private String evtWopID		= null;

	/** Code des intervenants (table fils) liés à l'evt **/
	private Vector evtActors	= null;
	/**
	 * Free text saved in the EvtRemarks column. Like the other strings it is trimmed on input and
	 * null when blank.
	 */
	private String evtRemarks	= null;
	/**
	 * Integer.MIN_VALUE marks an unset quota. An empty request value or SQL NULL produces it, and
	 * saveStandards writes it as null, so a real quota of -2147483648 reads back as unset.
	 */
	private int evtQuota = Integer.MIN_VALUE;
	
	/**
	 * EvtAd1 to EvtAd3, EvtZip, EvtCity and EvtCtrID share the plain string rule: trimmed, null
	 * when blank, saved through Utils.formatToSQL.
	 */
	private String evtAd1		= null;		
	private String evtAd2		= null;		
	private String evtAd3		= null;		
	private String evtZip		= null;	
	private String evtCity		= null;		
	private String evtCtrID		= null;				
	/**
	 * A multi-value field like evtActors. It holds either null or a non-empty Vector of strings,
	 * it is loaded through dbGetMultival, and saveStandards adds no column for it.
	 */
	private Vector evtPartitionID= null;

	// FONCTIONS DE LA CLASSE

	//constructeur vide
	/** EventBean::EventBean()
	 * Constructeur vide de la classe
	 */

	public EventBean()
		throws FrontlineException 
	{
		// Only the table name is set here. Context and session stay as BasicBean leaves them, so
		// nothing is loaded.
		SQL_TABLE_NAME="Event";
	}	//fin du constructeur vide

	/** ctor
	 * Constructeur 
	 */
	public EventBean (FlContext flContext) 
			throws FrontlineException
	{
		// Every constructor assigns the table name before anything else, so BasicBean code reached
		// later already sees Event.
		SQL_TABLE_NAME="Event";
		// This context is what Utils.translateParam, Utils.formatToSQL and saveStandards use
		// later. No row is loaded by this constructor.
		this.context = flContext;
	}
	/**
	 * Stores the session and lets initializeContext derive the context from it.
	 * populateStandardsFromRequest passes this same session to the date and number parsers.
	 */
	public EventBean(HttpSession session)
	    throws FrontlineException
	    {
	        SQL_TABLE_NAME="Event";
	        this.session = session;
	        initializeContext(session);
	    }
	/**
	 * Loads the row with the given id. A FrontlineException from populateFromID is replaced by a
	 * new one whose message holds the id and the original message text. The original cause and
	 * stack trace are not kept.
	 */
	public EventBean(String id, FlContext flContext)
		throws FrontlineException,
				AccessDeniedException
	{
		SQL_TABLE_NAME="Event";
		this.context = flContext;

		try{
			this.populateFromID(id);
		} catch(FrontlineException ex) {
			throw new FrontlineException("[EventBean.populateFromID()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
		}
	}
	/**
	 * Session-based counterpart of the id constructor. initializeContext runs before
	 * populateFromID, so the context is in place when the load starts.
	 */
	public EventBean(String id, HttpSession session)
		throws FrontlineException,
				AccessDeniedException
	{
		SQL_TABLE_NAME="Event";
		this.session = session;
		initializeContext(session);
		try{
			this.populateFromID(id);
		} catch(FrontlineException ex) {
			// As in the context version, only the message text of the caught exception survives in
			// the new one.
			throw new FrontlineException("[EventBean.populateFromID()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
		}
	}
	/**
	 * Builds the bean from the row the ResultSet is currently on. This constructor neither moves
	 * the cursor nor closes the ResultSet, so the caller keeps control of both.
	 */
	public EventBean(ResultSet rs, FlContext flContext)
		throws FrontlineException, 
			AccessDeniedException
	{
		SQL_TABLE_NAME="Event";
		this.context = flContext;
		try	{
			// An SQLException while reading the row is logged and rethrown as a
			// FrontlineException, and a FrontlineException still propagates.
			this.populateFromRS(rs);
		} catch (SQLException	ex) {
			// The log entry keeps the full stack trace, because the FrontlineException thrown next
			// carries only the message.
			logger.error("Error populating from ResultSet Event ctor", ex);
			throw new FrontlineException("[EventBean.populateFromRS()] unable to initialize bean from ResultSet ("+ex.getMessage()+")");
		}
	}
	/**
	 * Session-based counterpart of the ResultSet constructor. The session is stored and the
	 * context derived before populateFromRS reads the row.
	 */
	public EventBean(ResultSet rs, HttpSession session)
		throws FrontlineException, 
			AccessDeniedException
	{
		SQL_TABLE_NAME="Event";
		this.session = session;
		// initializeContext must come before the load here, in the same order as in the
		// session-with-id constructor.
		initializeContext(session);
		
		try	{
			// Same handling of SQLException as the context-based constructor.
			this.populateFromRS(rs);
		} catch (SQLException	ex) {
			logger.error("Error populating from ResultSet Event ctor", ex);
			throw new FrontlineException("[EventBean.populateFromRS()] unable to initialize bean from ResultSet ("+ex.getMessage()+")");
		}
	}

	/**
	 * Each overload below only supplies defaults: a null query, a null orderBy, 0 for beginIndex
	 * and nbEntry, and false for andThenOr, wherever the caller leaves them out. Each passes Event
	 * as the table name.
	 */
	public static Vector list(FlContext context)
		throws SyntaxException, FrontlineException{
			// The cast gives the null a static type, so the call resolves to the overload taking a
			// String[][] query.
			return list(context,"Event",(String[][])null, null,0,0,false);}
	/**
	 * beginIndex and nbEntry are forwarded unchecked. How 0 or a negative count is treated is left
	 * to BasicBean.list.
	 */
	public static Vector list(FlContext context,int	beginIndex,int	nbEntry)
		throws SyntaxException, FrontlineException{
			return list(context,"Event",(String[][])null, null,beginIndex,nbEntry,false);}
	public static Vector list(FlContext context,String[][] query)
		throws SyntaxException, FrontlineException{
			return list(context,"Event",query, null,0,0,false);}
	public static Vector list(FlContext context,String[][] query,String[] orderBy)
		throws SyntaxException, FrontlineException{
			return list(context,"Event",query, orderBy,0,0,false);}
	public static Vector list(FlContext context,String[][] query,String[] orderBy, int beginIndex,int nbEntry)
		throws SyntaxException, FrontlineException{
			return list(context,"Event",query,orderBy,beginIndex,nbEntry,false);}
	/**
	 * The overloads with andThenOr are the only way to change its false default. The flag is
	 * forwarded as given.
	 */
	public static Vector list(FlContext context,String[][] query,String[] orderBy, int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException{
			return list(context,"Event",query,orderBy,beginIndex, nbEntry,andThenOr);}
	public static Vector list(FlContext context,String[][] query,String[] orderBy,boolean andThenOr)
		throws SyntaxException, FrontlineException{
			return list(context,"Event",query,orderBy,0,0,andThenOr);}
	public static Vector list(FlContext context,String[][] query,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException{
			return list(context,"Event",query,null,beginIndex,nbEntry,false);}
	public static Vector list(FlContext context,String[][] query,int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException{
			return list(context,"Event",query,null,beginIndex,nbEntry,andThenOr);}
	public static Vector list(FlContext context,String[][] query,boolean andThenOr)
		throws SyntaxException, FrontlineException{
			return list(context,"Event",query,null,0,0,andThenOr);}
	/**
	 * Order-only variants send no query, so only orderBy and the paging values reach BasicBean.
	 */
	public static Vector list(FlContext context,String[] orderBy)
		throws SyntaxException, FrontlineException{
			return list(context,"Event",(String[][])null,orderBy,0,0,false);}
	public static Vector list(FlContext context,String[] orderBy,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException{
			return list(context,"Event",(String[][])null,orderBy,beginIndex,nbEntry,false);}

	/**
	 * Session-based twins of the context overloads above. They use identical defaults, and
	 * BasicBean receives the session instead of a context.
	 */
	public static Vector list(HttpSession session)
		throws SyntaxException, FrontlineException{
			return list(session,"Event",(String[][])null, null,0,0,false);}
	public static Vector list(HttpSession session,int	beginIndex,int	nbEntry)
		throws SyntaxException, FrontlineException{
			return list(session,"Event",(String[][])null, null,beginIndex,nbEntry,false);}
	public static Vector list(HttpSession session,String[][] query)
		throws SyntaxException, FrontlineException{
			return list(session,"Event",query, null,0,0,false);}
	public static Vector list(HttpSession session,String[][] query,String[] orderBy)
		throws SyntaxException, FrontlineException{
			return list(session,"Event",query, orderBy,0,0,false);}
	public static Vector list(HttpSession session,String[][] query,String[] orderBy, int beginIndex,int nbEntry)
		throws SyntaxException, FrontlineException{
			return list(session,"Event",query,orderBy,beginIndex,nbEntry,false);}
	/**
	 * Full-argument session form: nothing is defaulted, and every value reaches BasicBean.list
	 * unchanged.
	 */
	public static Vector list(HttpSession session,String[][] query,String[] orderBy, int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException{
			return list(session,"Event",query,orderBy,beginIndex, nbEntry,andThenOr);}
	public static Vector list(HttpSession session,String[][] query,String[] orderBy,boolean andThenOr)
		throws SyntaxException, FrontlineException{
			return list(session,"Event",query,orderBy,0,0,andThenOr);}
	public static Vector list(HttpSession session,String[][] query,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException{
			return list(session,"Event",query,null,beginIndex,nbEntry,false);}
	public static Vector list(HttpSession session,String[][] query,int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException{
			return list(session,"Event",query,null,beginIndex,nbEntry,andThenOr);}
	public static Vector list(HttpSession session,String[][] query,boolean andThenOr)
		throws SyntaxException, FrontlineException{
			return list(session,"Event",query,null,0,0,andThenOr);}
	public static Vector list(HttpSession session,String[] orderBy)
		throws SyntaxException, FrontlineException{
			return list(session,"Event",(String[][])null,orderBy,0,0,false);}
	public static Vector list(HttpSession session,String[] orderBy,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException{
			return list(session,"Event",(String[][])null,orderBy,beginIndex,nbEntry,false);}

	/**
	 * listSummary overloads add a fields array, passed through unchanged, and call
	 * BasicBean.listSummary explicitly. They use the same defaults as the list overloads.
	 */
	public static Vector listSummary(FlContext context,String[] fields)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(context,"Event",fields,(String[][])null, null,0,0,false);}
	public static Vector listSummary(FlContext context,String[] fields,int beginIndex,int nbEntry)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(context,"Event",fields,(String[][])null,null,beginIndex,nbEntry,false);}
	public static Vector listSummary(FlContext context,String[] fields,String[][] query)
		throws SyntaxException, FrontlineException{	
			return BasicBean.listSummary(context,"Event",fields,query, null,0,0,false);}
	public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(context,"Event",fields,query,orderBy,0,0,false);}
	public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy, int beginIndex,int nbEntry)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(context,"Event",fields,query,orderBy,beginIndex,nbEntry,false);}
	/**
	 * Full-argument context form of listSummary, with every value forwarded as given.
	 */
	public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy, int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException{
			return BasicBean.listSummary(context,"Event",fields,query,orderBy, beginIndex,nbEntry,andThenOr);}
	public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy,boolean andThenOr)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(context,"Event",fields,query,orderBy,0,0,andThenOr);}
	public static Vector listSummary(FlContext context,String[] fields,String[][] query,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException{
			return BasicBean.listSummary(context,"Event",fields,query,null,beginIndex,nbEntry,false);}
	public static Vector listSummary(FlContext context,String[] fields,String[][] query,int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException{
			return BasicBean.listSummary(context,"Event",fields,query,null,beginIndex,nbEntry,andThenOr);}
	public static Vector listSummary(FlContext context,String[] fields,String[][] query,boolean andThenOr)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(context,"Event",fields,query,null,0,0,andThenOr);}
	public static Vector listSummary(FlContext context,String[] fields,String[] orderBy)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(context,"Event",fields,(String[][])null,orderBy,0,0,false);}
	public static Vector listSummary(FlContext context,String[] fields,String[] orderBy,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException{
			return BasicBean.listSummary(context,"Event",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);}

	/**
	 * Session-based listSummary twins, with the same defaults as the context versions above.
	 */
	public static Vector listSummary(HttpSession session,String[] fields)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(session,"Event",fields,(String[][])null, null,0,0,false);}
	public static Vector listSummary(HttpSession session,String[] fields,int beginIndex,int nbEntry)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(session,"Event",fields,(String[][])null,null,beginIndex,nbEntry,false);}
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query)
		throws SyntaxException, FrontlineException{	
			return BasicBean.listSummary(session,"Event",fields,query, null,0,0,false);}
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(session,"Event",fields,query,orderBy,0,0,false);}
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy, int beginIndex,int nbEntry)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(session,"Event",fields,query,orderBy,beginIndex,nbEntry,false);}
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy, int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException{
			return BasicBean.listSummary(session,"Event",fields,query,orderBy, beginIndex,nbEntry,andThenOr);}
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy,boolean andThenOr)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(session,"Event",fields,query,orderBy,0,0,andThenOr);}
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException{
			return BasicBean.listSummary(session,"Event",fields,query,null,beginIndex,nbEntry,false);}
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,int beginIndex,int nbEntry,boolean andThenOr)
		throws SyntaxException,FrontlineException{
			return BasicBean.listSummary(session,"Event",fields,query,null,beginIndex,nbEntry,andThenOr);}
	public static Vector listSummary(HttpSession session,String[] fields,String[][] query,boolean andThenOr)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(session,"Event",fields,query,null,0,0,andThenOr);}
	public static Vector listSummary(HttpSession session,String[] fields,String[] orderBy)
		throws SyntaxException, FrontlineException{
			return BasicBean.listSummary(session,"Event",fields,(String[][])null,orderBy,0,0,false);}
	public static Vector listSummary(HttpSession session,String[] fields,String[] orderBy,int beginIndex,int nbEntry)
		throws SyntaxException,FrontlineException{
			return BasicBean.listSummary(session,"Event",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);}

	
	// Autres FONCTIONS
	/** void preLoad()
	 *	Fonction de traitement avant exécution du load via BeanManager.script
	 *  @exception FrontlineException if any other error occurs
	 */
	protected void preLoad()
	throws FrontlineException
	{}	
	/** void preSave()
	 *	Fonction de traitement avant exécution du save via BeanManager.script
	 *  @exception FrontlineException if any other error occurs
	 */
	protected void preSave()
	throws FrontlineException
	{}
	/** void preDelete()
	 *	Fonction de traitement avant exécution du delete via BeanManager.script
	 *  @exception FrontlineException if any other error occurs
	 */
	protected void preDelete()
	throws FrontlineException
	{}
	/** void postLoad()
	 *	Fonction de traitement après exécution du load via BeanManager.script
	 *  @exception FrontlineException if any other error occurs
	 */
	protected void postLoad()
	throws FrontlineException
	{}	
	/** void postSave()
	 *	Fonction de traitement après exécution du save via BeanManager.script
	 *  @exception FrontlineException if any other error occurs
	 */
	protected void postSave()
	throws FrontlineException
	{}
	/** void postDelete()
	 *	Fonction de traitement après exécution du delete via BeanManager.script
	 *  @exception FrontlineException if any other error occurs
	 */
	protected void postDelete()
	throws FrontlineException
	{}
	
	/** void populateStandardsFromRequest()
	 * Remplit avec les paramètres de la requête les champs standards 
	 * de la classe (qui ne sont donc initiés dans DDic
	 *  @exception FrontlineException if any other error occurs
	 */ 
	public void populateStandardsFromRequest(HttpServletRequest request)
		throws FrontlineException 
	{	
		// Every field follows one rule. If the request has a parameter with the field's column
		// name, the trimmed value replaces the field, and an empty value gives the field's
		// no-value marker. If the parameter is absent but its name is in $$presentFields, the
		// field is cleared. Otherwise the field keeps its current value. EvtID, EvtCreID,
		// EvtModID, EvtCrDt, EvtUpd, EvtMbm and EvtMbs are not read from the request.
		String param = null;
		// Bidouille pour détecter des champs présents mais non fournis (si ces champs sont supprimées après clic sur bouton dans choices)
		Enumeration names = request.getParameterNames();
		// The separator arrives as a request parameter itself, so one form sets it for both
		// $$presentFields and the EvtActors and EvtPartitionID values.
		String multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
		// Default separator used when splitting $$presentFields and the multi-value fields
		// EvtActors and EvtPartitionID below.
		if (multivalSeparator == null) multivalSeparator = "|";
		// Only names in the Vector returned by explodeList count as present. For example, if
		// presentFields holds EvtCity and the request has no EvtCity parameter, evtCity becomes
		// null, while an absent EvtZip that is not listed keeps its old value.
		Vector presentFields = Utils.explodeList(
												Utils.translateParam(context,request.getParameter("$$presentFields")),
												multivalSeparator);
		// Parameter names are copied into a Vector so each field can test presence with contains.
		// This separates a parameter sent with an empty value, which clears the field, from one
		// not sent at all.
		Vector attributeNames = new Vector();
		while (names.hasMoreElements())
			attributeNames.addElement(names.nextElement());

		//evtCode
		if (attributeNames.contains("EvtCode"))
		{
			// The translated value is trimmed before the empty test, so a parameter of only spaces
			// counts as empty and sets evtCode to null.
			param = (Utils.translateParam(context,request.getParameter("EvtCode"))).trim();
			evtCode = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtCode"))
			evtCode = null;		
		
		//evtCategory
		if (attributeNames.contains("EvtCategory"))
		{
			// Same string rule as EvtCode. For example, a submitted value "  X1 " is stored as
			// "X1".
			param =(Utils.translateParam(context,request.getParameter("EvtCategory"))).trim();
			evtCategory = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtCategory"))
			evtCategory = null;		
		
		//evtLabel
		if (attributeNames.contains("EvtLabel"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtLabel"))).trim();
			evtLabel = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtLabel"))
			evtLabel = null;		

		//evtStatus0
		if (attributeNames.contains("EvtStatus0"))
		{
			// EvtStatus0 to EvtStatus9 are handled one by one with the same string rule as
			// EvtCode.
			param = (Utils.translateParam(context,request.getParameter("EvtStatus0"))).trim();
			evtStatus0 = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtStatus0"))
			evtStatus0 = null;

		//evtStatus1
		if (attributeNames.contains("EvtStatus1"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtStatus1"))).trim();
			evtStatus1 = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtStatus1"))
			evtStatus1 = null;		

		//evtStatus2
		if (attributeNames.contains("EvtStatus2"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtStatus2"))).trim();
			evtStatus2 = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtStatus2"))
			evtStatus2 = null;		

		//evtStatus3
		if (attributeNames.contains("EvtStatus3"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtStatus3"))).trim();
			evtStatus3 = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtStatus3"))
			evtStatus3 = null;		

		//evtStatus4
		if (attributeNames.contains("EvtStatus4"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtStatus4"))).trim();
			evtStatus4 = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtStatus4"))
			evtStatus4 = null;		

		//evtStatus5
		if (attributeNames.contains("EvtStatus5"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtStatus5"))).trim();
			evtStatus5 = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtStatus5"))
			evtStatus5 = null;		

		//evtStatus6
		if (attributeNames.contains("EvtStatus6"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtStatus6"))).trim();
			evtStatus6 = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtStatus6"))
			evtStatus6 = null;		

		//evtStatus7
		if (attributeNames.contains("EvtStatus7"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtStatus7"))).trim();
			evtStatus7 = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtStatus7"))
			evtStatus7 = null;		

		//evtStatus8
		if (attributeNames.contains("EvtStatus8"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtStatus8"))).trim();
			evtStatus8 = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtStatus8"))
			evtStatus8 = null;		

		//evtStatus9
		if (attributeNames.contains("EvtStatus9"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtStatus9"))).trim();
			evtStatus9 = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtStatus9"))
			evtStatus9 = null;		

		
		//evtDate
		if (attributeNames.contains("EvtDate"))
		{
			// Utils.formatDateFromWeb receives the session rather than the context. An empty value
			// clears the date without calling the parser.
			param = (Utils.translateParam(context,request.getParameter("EvtDate"))).trim();
			try {
				evtDate = (param.equals("") ? null : Utils.formatDateFromWeb(session,param));
			} catch (DateParseException dpe) {
				// A parse failure stops the whole method. Fields handled above are already
				// updated, while EvtEndDate and every field after it keep their previous values.
				throw new FrontlineException("Cannot parse evtDate field value as a Date");
			}
		}
		else if (presentFields.contains("EvtDate"))
			evtDate = null;		

		//evtEndDate
		if (attributeNames.contains("EvtEndDate"))
		{
			// EvtEndDate is parsed on its own. This method checks no order between evtDate and
			// evtEndDate.
			param = (Utils.translateParam(context,request.getParameter("EvtEndDate"))).trim();
			try {
				evtEndDate = (param.equals("") ? null : Utils.formatDateFromWeb(session,param));
			} catch (DateParseException dpe) {
				throw new FrontlineException("Cannot parse evtEndDate field value as a Date");
			}
		}
		else if (presentFields.contains("EvtEndDate"))
			evtEndDate = null;	

		
		//evtIsSalesInvest
		if (attributeNames.contains("EvtIsSalesInvest"))
		{
			// Translation and trimming are split over two lines here, but the effect matches the
			// other fields.
			param = Utils.translateParam(context,request.getParameter("EvtIsSalesInvest"));
			param = param.trim();
			// new Boolean(String) gives true only for "true" in any letter case. So "TRUE" sets
			// the flag, while "1", "yes" or "on" clear it, as does an empty value.
			evtIsSalesInvest = (param.equals("") ? false : new Boolean(param).booleanValue() );
		}
		else if (presentFields.contains("EvtIsSalesInvest"))
			evtIsSalesInvest = false;


		//evtAmountInvest1
		if (attributeNames.contains("EvtAmountInvest1"))
		{
			// An empty value stores Float.MIN_VALUE. Otherwise the parsed Number is narrowed by
			// floatValue, which keeps about seven significant digits: 123456789 is stored as
			// 123456792.
			param = (Utils.translateParam(context,request.getParameter("EvtAmountInvest1"))).trim();
			try {
				evtAmountInvest1 = param.equals("") ? Float.MIN_VALUE : (Utils.formatNumberFromWeb(session,param)).floatValue();
			} catch (ParseException pe) {
				// The ParseException is replaced by a FrontlineException naming the field. As with
				// the dates, fields later in the method stay untouched.
				throw new FrontlineException("Cannot parse evtAmountInvest1 field value as a Number");
			}
		}
		else if (presentFields.contains("EvtAmountInvest1"))
			evtAmountInvest1 = Float.MIN_VALUE;		

		//evtAmountInvest0
		if (attributeNames.contains("EvtAmountInvest0"))
		{
			// EvtAmountInvest0 is handled after EvtAmountInvest1. The order matters only for which
			// amounts are already updated when a parse error stops the method.
			param = (Utils.translateParam(context,request.getParameter("EvtAmountInvest0"))).trim();
			try {
				evtAmountInvest0 = param.equals("") ? Float.MIN_VALUE : (Utils.formatNumberFromWeb(session,param)).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse evtAmountInvest0 field value as a Number");
			}
		}
		else if (presentFields.contains("EvtAmountInvest0"))
			evtAmountInvest0 = Float.MIN_VALUE;		

		//evtAmountInvest2
		if (attributeNames.contains("EvtAmountInvest2"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtAmountInvest2"))).trim();
			try {
				evtAmountInvest2 = param.equals("") ? Float.MIN_VALUE : (Utils.formatNumberFromWeb(session,param)).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse evtAmountInvest2 field value as a Number");
			}
		}
		else if (presentFields.contains("EvtAmountInvest2"))
			evtAmountInvest2 = Float.MIN_VALUE;		

		//evtAmountInvest3
		if (attributeNames.contains("EvtAmountInvest3"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtAmountInvest3"))).trim();
			try {
				evtAmountInvest3 = param.equals("") ? Float.MIN_VALUE : (Utils.formatNumberFromWeb(session,param)).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse evtAmountInvest3 field value as a Number");
			}
		}
		else if (presentFields.contains("EvtAmountInvest3"))
			evtAmountInvest3 = Float.MIN_VALUE;		

		//evtAmountInvest4
		if (attributeNames.contains("EvtAmountInvest4"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtAmountInvest4"))).trim();
			try {
				evtAmountInvest4 = param.equals("") ? Float.MIN_VALUE : (Utils.formatNumberFromWeb(session,param)).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse evtAmountInvest4 field value as a Number");
			}
		}
		else if (presentFields.contains("EvtAmountInvest4"))
			evtAmountInvest4 = Float.MIN_VALUE;		

		//evtAmountInvest5
		if (attributeNames.contains("EvtAmountInvest5"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtAmountInvest5"))).trim();
			try {
				evtAmountInvest5 = param.equals("") ? Float.MIN_VALUE : (Utils.formatNumberFromWeb(session,param)).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse evtAmountInvest5 field value as a Number");
			}
		}
		else if (presentFields.contains("EvtAmountInvest5"))
			evtAmountInvest5 = Float.MIN_VALUE;		

		//evtAmountInvest6
		if (attributeNames.contains("EvtAmountInvest6"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtAmountInvest6"))).trim();
			try {
				evtAmountInvest6 = param.equals("") ? Float.MIN_VALUE : (Utils.formatNumberFromWeb(session,param)).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse evtAmountInvest6 field value as a Number");
			}
		}
		else if (presentFields.contains("EvtAmountInvest6"))
			evtAmountInvest6 = Float.MIN_VALUE;		

		//evtAmountInvest7
		if (attributeNames.contains("EvtAmountInvest7"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtAmountInvest7"))).trim();
			try {
				evtAmountInvest7 = param.equals("") ? Float.MIN_VALUE : (Utils.formatNumberFromWeb(session,param)).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse evtAmountInvest7 field value as a Number");
			}
		}
		else if (presentFields.contains("EvtAmountInvest7"))
			evtAmountInvest7 = Float.MIN_VALUE;		

		//evtAmountInvest8
		if (attributeNames.contains("EvtAmountInvest8"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtAmountInvest8"))).trim();
			try {
				evtAmountInvest8 = param.equals("") ? Float.MIN_VALUE : (Utils.formatNumberFromWeb(session,param)).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse evtAmountInvest8 field value as a Number");
			}
		}
		else if (presentFields.contains("EvtAmountInvest8"))
			evtAmountInvest8 = Float.MIN_VALUE;		

		//evtAmountInvest9
		if (attributeNames.contains("EvtAmountInvest9"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtAmountInvest9"))).trim();
			try {
				evtAmountInvest9 = param.equals("") ? Float.MIN_VALUE : (Utils.formatNumberFromWeb(session,param)).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse evtAmountInvest9 field value as a Number");
			}
		}
		else if (presentFields.contains("EvtAmountInvest9"))
			evtAmountInvest9 = Float.MIN_VALUE;		

		//evtAvgAmountInvest
		if (attributeNames.contains("EvtAvgAmountInvest"))
		{
			// The average arrives as its own parameter. Nothing in this method derives it from the
			// ten amounts.
			param = (Utils.translateParam(context,request.getParameter("EvtAvgAmountInvest"))).trim();
			try {
				evtAvgAmountInvest = param.equals("") ? Float.MIN_VALUE : (Utils.formatNumberFromWeb(session,param)).floatValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse evtAvgAmountInvest field value as a Number");
			}
		}
		else if (presentFields.contains("EvtAvgAmountInvest"))
			evtAvgAmountInvest = Float.MIN_VALUE;		

		//evtWopID
		if (attributeNames.contains("EvtWopID"))
		{
			// Plain string rule. The value is stored as the trimmed text without any check that it
			// names an existing record.
			param = (Utils.translateParam(context,request.getParameter("EvtWopID"))).trim();
			evtWopID = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtWopID"))
			evtWopID = null;		

		//evtActors
		if (attributeNames.contains("EvtActors"))
		{
			// Collects the EvtActors values into a new Vector. The result replaces the old
			// evtActors as a whole, rather than being merged with it.
			Vector values = new Vector();
			// getParameterValues returns every value sent under EvtActors, in request order. Each
			// value is translated before it is trimmed below.
			String[] params = Utils.translateParameterValues(context,request.getParameterValues("EvtActors"));
			Vector newValues = new Vector();
			for(int i=0;i<params.length;i++)
				newValues.addElement(params[i].trim());
			// Exactly one value goes through Utils.explodeList with the separator. Two or more
			// values are kept as sent, so "A" and "B|C" stay two entries.
			if (newValues.size() == 1)
				newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator);
			for(int i=0;i<newValues.size();i++)
			{
				param=(String)newValues.elementAt(i);
				// Null and empty entries are dropped. Entries produced by explodeList are not
				// trimmed again here.
				if (param != null && !"".equals(param))
					values.addElement(param);
			}
			// An empty result stores null rather than an empty Vector. getEvtActors treats both as
			// unset.
			if (values.size() == 0)
				evtActors = null;
			else
				evtActors = values;
		}
		else if (presentFields.contains("EvtActors"))
			evtActors = null;		

		//evtRemarks
		if (attributeNames.contains("EvtRemarks"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtRemarks"))).trim();
			evtRemarks = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtRemarks"))
			evtRemarks = null;		

		//evtQuota
		if (attributeNames.contains("EvtQuota"))
		{
			// intValue narrows the parsed Number. For a Double such as 12.7 the fraction is
			// dropped, giving 12, and an empty value gives Integer.MIN_VALUE.
			param = (Utils.translateParam(context,request.getParameter("EvtQuota"))).trim();
			try {
				evtQuota = param.equals("") ? Integer.MIN_VALUE : (Utils.formatNumberFromWeb(session,param)).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException("Cannot parse evtQuota field value as a Number");
			}
		}
		else if (presentFields.contains("EvtQuota"))
			evtQuota = Integer.MIN_VALUE;		

	//evtAd1
		if (attributeNames.contains("EvtAd1"))
		{
			// EvtAd1 to EvtAd3, EvtZip, EvtCity and EvtCtrID below use the plain string rule, each
			// cleared when listed in presentFields but not sent.
			param = (Utils.translateParam(context,request.getParameter("EvtAd1"))).trim();
			evtAd1 = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtAd1"))
			evtAd1 = null;		

	//evtAd2
		if (attributeNames.contains("EvtAd2"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtAd2"))).trim();
			evtAd2 = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtAd2"))
			evtAd2 = null;		

	//evtAd3
		if (attributeNames.contains("EvtAd3"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtAd3"))).trim();
			evtAd3 = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtAd3"))
			evtAd3 = null;		


	//evtZip
		if (attributeNames.contains("EvtZip"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtZip"))).trim();
			evtZip = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtZip"))
			evtZip = null;		
		
		//evtCity
		if (attributeNames.contains("EvtCity"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtCity"))).trim();
			evtCity = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtCity"))
			evtCity = null;		
		
		//evtCtrID
		if (attributeNames.contains("EvtCtrID"))
		{
			param = (Utils.translateParam(context,request.getParameter("EvtCtrID"))).trim();
			evtCtrID = (param.equals("") ? null : param );
		}
		else if (presentFields.contains("EvtCtrID"))
			evtCtrID = null;		
		
		//evtPartitionID
		if (attributeNames.contains("EvtPartitionID"))
		{
			// Same collection steps as EvtActors. multivalSeparator is shared, and the one-value
			// case goes through explodeList.
			Vector values = new Vector();
			String[] params = Utils.translateParameterValues(context,request.getParameterValues("EvtPartitionID"));
			Vector newValues = new Vector();
			for(int i=0;i<params.length;i++)
				newValues.addElement(params[i].trim());
			if (newValues.size() == 1)
				newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator);
			for(int i=0;i<newValues.size();i++)
			{
				param=(String)newValues.elementAt(i);
				if (param != null && !"".equals(param))
					values.addElement(param);
			}
			// As with evtActors, a list with no usable entries is stored as null.
			if (values.size() == 0)
				evtPartitionID = null;
			else
				evtPartitionID = values;
		}
		else if (presentFields.contains("EvtPartitionID"))
			evtPartitionID = null;		
	}	//fin populateStandardsFromRequest

	/** void populateStandardsFromRS()
	 * Remplit les champs standards de la classe (donc pas initiés par DDic)
	 * à partir d'une ResultSet
	 *  @exception FrontlineException if any other error occurs
	 */ 
	public void populateStandardsFromRS(ResultSet rs)
		throws SQLException, FrontlineException
	{
	// Columns are read by name, so the query behind rs must select every one of them. Per JDBC, a
	// missing column name throws an SQLException at the first read. dico is needed only to look up
	// the two multi-value field definitions.
	DataDictionary dico = getContext().getDataDictionary();

	//evtID
	evtID = rs.getString("EvtID");
	// SQL NULL stays null. An empty string from the database stays empty here, but getEvtID still
	// reports it as unset.
	evtID = (evtID == null ? null : evtID.trim());

	//evtCode
	evtCode = rs.getString("EvtCode");
	evtCode = (evtCode == null ? null : evtCode.trim());
	
	//evtCategory
	evtCategory = rs.getString("EvtCategory");
	evtCategory = (evtCategory == null ? null : evtCategory.trim());
	
	//evtLabel
	evtLabel = rs.getString("EvtLabel");
	evtLabel = (evtLabel == null ? null : evtLabel.trim());

	//evtStatus
	evtStatus0 = rs.getString("EvtStatus0");
	// Status columns are trimmed like the other strings, so padding from a fixed-width column is
	// removed.
	evtStatus0 = (evtStatus0 == null ? null : evtStatus0.trim());
	//evtStatus
	evtStatus1 = rs.getString("EvtStatus1");
	evtStatus1 = (evtStatus1 == null ? null : evtStatus1.trim());
	//evtStatus
	evtStatus2 = rs.getString("EvtStatus2");
	evtStatus2 = (evtStatus2 == null ? null : evtStatus2.trim());
	//evtStatus
	evtStatus3 = rs.getString("EvtStatus3");
	evtStatus3 = (evtStatus3 == null ? null : evtStatus3.trim());
	//evtStatus
	evtStatus4 = rs.getString("EvtStatus4");
	evtStatus4 = (evtStatus4 == null ? null : evtStatus4.trim());
	//evtStatus
	evtStatus5 = rs.getString("EvtStatus5");
	evtStatus5 = (evtStatus5 == null ? null : evtStatus5.trim());
	//evtStatus
	evtStatus6 = rs.getString("EvtStatus6");
	evtStatus6 = (evtStatus6 == null ? null : evtStatus6.trim());
	//evtStatus
	evtStatus7 = rs.getString("EvtStatus7");
	evtStatus7 = (evtStatus7 == null ? null : evtStatus7.trim());
	//evtStatus
	evtStatus8 = rs.getString("EvtStatus8");
	evtStatus8 = (evtStatus8 == null ? null : evtStatus8.trim());
	//evtStatus
	evtStatus9 = rs.getString("EvtStatus9");
	evtStatus9 = (evtStatus9 == null ? null : evtStatus9.trim());

	//evtDate
	evtDate = rs.getTimestamp("EvtDate");

	//evtEndDate
	evtEndDate = rs.getTimestamp("EvtEndDate");

	//evtCreID
	evtCreID = rs.getString("EvtCreID");
	// The date columns around here use getTimestamp, which returns null for SQL NULL. No wasNull
	// check is therefore needed for them.
	evtCreID = (evtCreID == null ? null : evtCreID.trim());

	//evtModID
	evtModID = rs.getString("EvtModID");
	evtModID = (evtModID == null ? null : evtModID.trim());

	//evtCrDt
	evtCrDt = rs.getTimestamp("EvtCrDt");

	//evtUpd
	evtUpd = rs.getTimestamp("EvtUpd");

	//evtMbm
	evtMbm = rs.getInt("EvtMbm");
	// getInt returns 0 for SQL NULL. wasNull, checked right after this read and before any other
	// column, tells a stored 0 apart from a missing value, which becomes Integer.MIN_VALUE.
	if (rs.wasNull())
		evtMbm = Integer.MIN_VALUE;

	//evtMbs
	evtMbs = rs.getInt("EvtMbs");
	// Same NULL handling as EvtMbm. The order of the read and then wasNull must be kept, because
	// wasNull refers to the last column read.
	if (rs.wasNull())
		evtMbs = Integer.MIN_VALUE;

	//evtIsSalesInvest
	evtIsSalesInvest = rs.getBoolean("EvtIsSalesInvest");

	//evtAmountInvest1
	evtAmountInvest1 = rs.getFloat("EvtAmountInvest1");
	// getBoolean above returns false for SQL NULL and has no wasNull check, so a NULL
	// EvtIsSalesInvest loads as false. The amounts use getFloat, which gives 0.0 for NULL, hence
	// the wasNull test.
	if (rs.wasNull())
		evtAmountInvest1 = Float.MIN_VALUE;

	//evtAmountInvest0
	evtAmountInvest0 = rs.getFloat("EvtAmountInvest0");
	if (rs.wasNull())
		evtAmountInvest0 = Float.MIN_VALUE;

	//evtAmountInvest2
	evtAmountInvest2 = rs.getFloat("EvtAmountInvest2");
	if (rs.wasNull())
		evtAmountInvest2 = Float.MIN_VALUE;

	//evtAmountInvest3
	evtAmountInvest3 = rs.getFloat("EvtAmountInvest3");
	if (rs.wasNull())
		evtAmountInvest3 = Float.MIN_VALUE;

	//evtAmountInvest4
	evtAmountInvest4 = rs.getFloat("EvtAmountInvest4");
	if (rs.wasNull())
		evtAmountInvest4 = Float.MIN_VALUE;

	//evtAmountInvest5
	evtAmountInvest5 = rs.getFloat("EvtAmountInvest5");
	if (rs.wasNull())
		evtAmountInvest5 = Float.MIN_VALUE;

	//evtAmountInvest6
	evtAmountInvest6 = rs.getFloat("EvtAmountInvest6");
	if (rs.wasNull())
		evtAmountInvest6 = Float.MIN_VALUE;

	//evtAmountInvest7
	evtAmountInvest7 = rs.getFloat("EvtAmountInvest7");
	if (rs.wasNull())
		evtAmountInvest7 = Float.MIN_VALUE;

	//evtAmountInvest8
	evtAmountInvest8 = rs.getFloat("EvtAmountInvest8");
	if (rs.wasNull())
		evtAmountInvest8 = Float.MIN_VALUE;

	//evtAmountInvest9
	evtAmountInvest9 = rs.getFloat("EvtAmountInvest9");
	if (rs.wasNull())
		evtAmountInvest9 = Float.MIN_VALUE;

	//evtAvgAmountInvest
	evtAvgAmountInvest = rs.getFloat("EvtAvgAmountInvest");
	// A NULL average becomes Float.MIN_VALUE. A stored 0 stays 0 and counts as a real value.
	if (rs.wasNull())
		evtAvgAmountInvest = Float.MIN_VALUE;
	
	//evtWopID
	evtWopID = rs.getString("EvtWopID");
	// Plain trimmed string, with the same null handling as the other string columns.
	evtWopID = (evtWopID == null ? null : evtWopID.trim());

	//evtActors
		try {
			// The row's EvtID is read again from the ResultSet instead of taken from evtID, so the
			// lookup gets the untrimmed column value.
			evtActors = dbGetMultival(dico.getFieldByName("EvtActors"), rs.getString("EvtID"));
		} catch (FrontlineException ex) {
			// FrontlineException is caught first so its message is wrapped with the multi-value
			// wording. The Exception branch catches anything else, including an SQLException from
			// rs.getString, which therefore leaves as a FrontlineException rather than an
			// SQLException.
			throw new FrontlineException("[EventBean.populateFromRS()] unable to retrieve multival value for field EvtActors ("+ex.getMessage()+")");
		} catch (Exception ex) {
			throw new FrontlineException("[EventBean.populateFromRS()] unknown exception on retrieving field EvtActors ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
		}

	//evtRemarks
	evtRemarks = rs.getString("EvtRemarks");
	evtRemarks = (evtRemarks == null ? null : evtRemarks.trim());

	//evtQuota
	evtQuota = rs.getInt("EvtQuota");
		// Same read-then-wasNull order as EvtMbm. A NULL quota becomes Integer.MIN_VALUE.
		if (rs.wasNull())
			evtQuota = Integer.MIN_VALUE;
	
	//evtAd1
	evtAd1 = rs.getString("EvtAd1");
	evtAd1 = (evtAd1 == null ? null : evtAd1.trim());
	
	//evtAd2
	evtAd2 = rs.getString("EvtAd2");
	evtAd2 = (evtAd2 == null ? null : evtAd2.trim());
	
	//evtAd3
	evtAd3 = rs.getString("EvtAd3");
	evtAd3 = (evtAd3 == null ? null : evtAd3.trim());
	
	//evtZip
	evtZip = rs.getString("EvtZip");
	evtZip = (evtZip == null ? null : evtZip.trim());

	//evtCity
	evtCity = rs.getString("EvtCity");
	evtCity = (evtCity == null ? null : evtCity.trim());

	//evtCtrID
	evtCtrID = rs.getString("EvtCtrID");
	evtCtrID = (evtCtrID == null ? null : evtCtrID.trim());

	//evtPartitionID
		try {
			// Loaded exactly like evtActors, with the same two-level exception wrapping.
			evtPartitionID = dbGetMultival(dico.getFieldByName("EvtPartitionID"), rs.getString("EvtID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[EventBean.populateFromRS()] unable to retrieve multival value for field EvtPartitionID ("+ex.getMessage()+")");
		} catch (Exception ex) {
			throw new FrontlineException("[EventBean.populateFromRS()] unknown exception on retrieving field EvtPartitionID ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
		}
   	
	}	//fin populateStandardsFromRS
	
	/** void saveStandards()
	 * Construit columnNames et columnValues pour save des champs standards
	 * @param columnNames le nom des colonnes concernees par la mise a jour
	 * @param columnValues les nouvelles valeurs de colonnes
	 * @exception FrontlineException
	 */
	protected void saveStandards(Vector columnNames,Vector columnValues)
    throws FrontlineException {
    	getContext().getDataDictionary();

		//evtCode
		columnNames.addElement("EvtCode");
		// columnNames and columnValues are filled in lockstep, so entry i of one pairs with entry
		// i of the other. A null field adds the text null, and strings go through
		// Utils.formatToSQL with the context. EvtID, EvtCreID, EvtModID, EvtCrDt, EvtUpd,
		// EvtActors and EvtPartitionID get no entry here.
		if (evtCode == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtCode));

		//evtCategory
		columnNames.addElement("EvtCategory");
		if (evtCategory == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtCategory));

		//evtLabel
		columnNames.addElement("EvtLabel");
		if (evtLabel == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtLabel));

		//evtStatus0
		columnNames.addElement("EvtStatus0");
		// The ten status fields are written in order EvtStatus0 to EvtStatus9, each as the text
		// null or its formatted value.
		if (evtStatus0 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtStatus0));
		//evtStatus1
		columnNames.addElement("EvtStatus1");
		if (evtStatus1 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtStatus1));
		//evtStatus2
		columnNames.addElement("EvtStatus2");
		if (evtStatus2 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtStatus2));
		//evtStatus3
		columnNames.addElement("EvtStatus3");
		if (evtStatus3 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtStatus3));
		//evtStatus4
		columnNames.addElement("EvtStatus4");
		if (evtStatus4 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtStatus4));
		//evtStatus5
		columnNames.addElement("EvtStatus5");
		if (evtStatus5 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtStatus5));
		//evtStatus6
		columnNames.addElement("EvtStatus6");
		if (evtStatus6 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtStatus6));
		//evtStatus7
		columnNames.addElement("EvtStatus7");
		if (evtStatus7 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtStatus7));
		//evtStatus8
		columnNames.addElement("EvtStatus8");
		if (evtStatus8 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtStatus8));
		//evtStatus9
		columnNames.addElement("EvtStatus9");
		if (evtStatus9 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtStatus9));

		//evtDate
		columnNames.addElement("EvtDate");
		// Dates are formatted by Utils.formatToSQL with the context, just like the strings.
		if (evtDate == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtDate));
		
		//evtEndDate
		columnNames.addElement("EvtEndDate");
		if (evtEndDate == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtEndDate));
			
		//evtMbm
		columnNames.addElement("EvtMbm");
		// Integer.MIN_VALUE becomes null. Any other value is written as its decimal text, so 7
		// becomes 7 and -3 becomes -3.
		if (evtMbm == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtMbm));

		//evtMbs
		columnNames.addElement("EvtMbs");
		if (evtMbs == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtMbs));

		//evtIsSalesInvest
		columnNames.addElement("EvtIsSalesInvest");
		// The flag is always written, as 1 or 0, so false and a flag that was never set are saved
		// the same way.
		columnValues.addElement(evtIsSalesInvest?"1":"0");
		
		//evtAmountInvest1
		columnNames.addElement("EvtAmountInvest1");
		// Float.MIN_VALUE is the smallest positive float, about 1.4E-45, not the most negative
		// one, and it is compared with == as the no-value marker. String.valueOf switches to
		// exponent form from ten million up, so 12345678f is written 1.2345678E7.
		if (evtAmountInvest1 == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtAmountInvest1));

		//evtAmountInvest0
		columnNames.addElement("EvtAmountInvest0");
		if (evtAmountInvest0 == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtAmountInvest0));

		//evtAmountInvest2
		columnNames.addElement("EvtAmountInvest2");
		if (evtAmountInvest2 == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtAmountInvest2));

		//evtAmountInvest3
		columnNames.addElement("EvtAmountInvest3");
		if (evtAmountInvest3 == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtAmountInvest3));

		//evtAmountInvest4
		columnNames.addElement("EvtAmountInvest4");
		if (evtAmountInvest4 == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtAmountInvest4));

		//evtAmountInvest5
		columnNames.addElement("EvtAmountInvest5");
		if (evtAmountInvest5 == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtAmountInvest5));

		//evtAmountInvest6
		columnNames.addElement("EvtAmountInvest6");
		if (evtAmountInvest6 == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtAmountInvest6));

		//evtAmountInvest7
		columnNames.addElement("EvtAmountInvest7");
		if (evtAmountInvest7 == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtAmountInvest7));
			
		//evtAmountInvest8
		columnNames.addElement("EvtAmountInvest8");
		if (evtAmountInvest8 == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtAmountInvest8));
			
		//evtAmountInvest9
		columnNames.addElement("EvtAmountInvest9");
		if (evtAmountInvest9 == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtAmountInvest9));

		//evtAvgAmountInvest
		columnNames.addElement("EvtAvgAmountInvest");
		// Same marker test and String.valueOf text as the ten amounts.
		if (evtAvgAmountInvest == Float.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtAvgAmountInvest));
			
		//evtWopID
		columnNames.addElement("EvtWopID");
		if (evtWopID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtWopID));
		
		//evtRemarks
		columnNames.addElement("EvtRemarks");
		if (evtRemarks == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtRemarks));

		//evtQuota
		columnNames.addElement("EvtQuota");
		// Same Integer.MIN_VALUE-to-null rule as EvtMbm and EvtMbs.
		if (evtQuota == Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(evtQuota));

		//evtAd1
		columnNames.addElement("EvtAd1");
		if (evtAd1 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtAd1));

		//evtAd2
		columnNames.addElement("EvtAd2");
		if (evtAd2 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtAd2));

		//evtAd3
		columnNames.addElement("EvtAd3");
		if (evtAd3 == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtAd3));

		//evtZip
		columnNames.addElement("EvtZip");
		if (evtZip == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtZip));

		//evtCity
		columnNames.addElement("EvtCity");
		if (evtCity == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtCity));
		
		//evtCtrID
		columnNames.addElement("EvtCtrID");
		// Last pair added. No separators or SQL are built here, only the two parallel lists.
		if (evtCtrID == null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,evtCtrID));
	}

	// ACCESSEURS
	/** Accesseur en paramètre sur  evtID */
	public void setEvtID(String newEvtID){
		// A null value, or one that is blank after trimming, stores null. So setEvtID("   ")
		// unsets the ID, and " 42 " is stored as "42".
		if(newEvtID != null && !"".equals(newEvtID.trim())){
			evtID = newEvtID.trim();
		}
		else
			evtID = null;
	} 
	/** Accesseur en sortie sur  evtID */
	public String getEvtID()
		throws FieldNotInitializedException{
		// Getters return the field only when it holds a real value. Otherwise they set it to null
		// and throw FieldNotInitializedException, so callers must catch the exception rather than
		// test for null.
		if(evtID != null && !"".equals(evtID))
		{
			return evtID;
		}
		// An empty string, for example one loaded from the database, is normalized to null before
		// the throw.
		evtID = null;
		throw new FieldNotInitializedException("EvtID");
	}
	/** Accesseur en paramètre sur  evtID */
	public void setID(String newEvtID){
		// The same evtID field under the names setID and getID, with identical trimming and
		// exception rules.
		if(newEvtID != null && !"".equals(newEvtID.trim())){
			evtID = newEvtID.trim();
		}
		else
			evtID = null;
	} 
	/** Accesseur en sortie sur  evtID */
	public String getID()
		throws FieldNotInitializedException{
		if(evtID != null && !"".equals(evtID))
		{
			return evtID;
		}
		evtID = null;
		throw new FieldNotInitializedException("EvtID");
	}

	/** Accesseur en paramètre sur  evtCode */
	public void setEvtCode(String newEvtCode){
		// Same trim-and-null rule as setEvtID, so the value later saved through formatToSQL has no
		// surrounding spaces.
		if(newEvtCode != null && !"".equals(newEvtCode.trim())){
			evtCode = newEvtCode.trim();
		}
		else
			evtCode = null;
	} 
	/** Accesseur en sortie sur  evtCode */
	public String getEvtCode()
		throws FieldNotInitializedException{
		if(evtCode != null && !"".equals(evtCode))
		{
			return evtCode;
		}
		evtCode = null;
		throw new FieldNotInitializedException("EvtCode");
	}

	/** Accesseur en paramètre sur  evtCategory */
	public void setEvtCategory(String newEvtCategory){
		if(newEvtCategory != null && !"".equals(newEvtCategory.trim())){
			evtCategory = newEvtCategory.trim();
		}
		else
			evtCategory = null;
	} 
	/** Accesseur en sortie sur  evtCategory */
	public String getEvtCategory()
		throws FieldNotInitializedException{
		if(evtCategory != null && !"".equals(evtCategory))
		{
			return evtCategory;
		}
		evtCategory = null;
		throw new FieldNotInitializedException("EvtCategory");
	}

	/** Accesseur en paramètre sur  evtLabel */
	public void setEvtLabel(String newEvtLabel){
		if(newEvtLabel != null && !"".equals(newEvtLabel.trim())){
			evtLabel = newEvtLabel.trim();
		}
		else
			evtLabel = null;
	} 
	/** Accesseur en sortie sur  evtLabel */
	public String getEvtLabel()
		throws FieldNotInitializedException{
		if(evtLabel != null && !"".equals(evtLabel))
		{
			return evtLabel;
		}
		evtLabel = null;
		throw new FieldNotInitializedException("EvtLabel");
	}

	// Status
	/** Accesseur en paramètre sur  evtStatus */
	@Deprecated
	public void setEvtStatus0(String newEvtStatus0){
		// The status accessors are marked @Deprecated but behave like the other string accessors.
		// Request parsing, loading and saving still handle all ten status fields.
		if(newEvtStatus0 != null && !"".equals(newEvtStatus0.trim())){
			evtStatus0 = newEvtStatus0.trim();
		}
		else
			evtStatus0 = null;
	} 
	/** Accesseur en sortie sur  evtStatus */
	@Deprecated
	public String getEvtStatus0()
		throws FieldNotInitializedException{
		// Follows the same throw-and-normalize rule as getEvtID.
		if(evtStatus0 != null && !"".equals(evtStatus0))
		{
			return evtStatus0;
		}
		evtStatus0 = null;
		throw new FieldNotInitializedException("EvtStatus0");
	}
	/** Accesseur en paramètre sur  evtStatus */
	@Deprecated
	public void setEvtStatus1(String newEvtStatus1){
		if(newEvtStatus1 != null && !"".equals(newEvtStatus1.trim())){
			evtStatus1 = newEvtStatus1.trim();
		}
		else
			evtStatus1 = null;
	} 
	/** Accesseur en sortie sur  evtStatus */
	@Deprecated
	public String getEvtStatus1()
		throws FieldNotInitializedException{
		if(evtStatus1 != null && !"".equals(evtStatus1))
		{
			return evtStatus1;
		}
		evtStatus1 = null;
		throw new FieldNotInitializedException("EvtStatus1");
	}
	/** Accesseur en paramètre sur  evtStatus */
	@Deprecated
	public void setEvtStatus2(String newEvtStatus2){
		if(newEvtStatus2 != null && !"".equals(newEvtStatus2.trim())){
			evtStatus2 = newEvtStatus2.trim();
		}
		else
			evtStatus2 = null;
	} 
	/** Accesseur en sortie sur  evtStatus */
	@Deprecated
	public String getEvtStatus2()
		throws FieldNotInitializedException{
		if(evtStatus2 != null && !"".equals(evtStatus2))
		{
			return evtStatus2;
		}
		evtStatus2 = null;
		throw new FieldNotInitializedException("EvtStatus2");
	}
	/** Accesseur en paramètre sur  evtStatus */
	@Deprecated
	public void setEvtStatus3(String newEvtStatus3){
		if(newEvtStatus3 != null && !"".equals(newEvtStatus3.trim())){
			evtStatus3 = newEvtStatus3.trim();
		}
		else
			evtStatus3 = null;
	} 
	/** Accesseur en sortie sur  evtStatus */
	@Deprecated
	public String getEvtStatus3()
		throws FieldNotInitializedException{
		if(evtStatus3 != null && !"".equals(evtStatus3))
		{
			return evtStatus3;
		}
		evtStatus3 = null;
		throw new FieldNotInitializedException("EvtStatus3");
	}
	/** Accesseur en paramètre sur  evtStatus */
	@Deprecated
	public void setEvtStatus4(String newEvtStatus4){
		if(newEvtStatus4 != null && !"".equals(newEvtStatus4.trim())){
			evtStatus4 = newEvtStatus4.trim();
		}
		else
			evtStatus4 = null;
	} 
	/** Accesseur en sortie sur  evtStatus */
	@Deprecated
	public String getEvtStatus4()
		throws FieldNotInitializedException{
		if(evtStatus4 != null && !"".equals(evtStatus4))
		{
			return evtStatus4;
		}
		evtStatus4 = null;
		throw new FieldNotInitializedException("EvtStatus4");
	}
	/** Accesseur en paramètre sur  evtStatus */
	@Deprecated
	public void setEvtStatus5(String newEvtStatus5){
		if(newEvtStatus5 != null && !"".equals(newEvtStatus5.trim())){
			evtStatus5 = newEvtStatus5.trim();
		}
		else
			evtStatus5 = null;
	} 
	/** Accesseur en sortie sur  evtStatus */
	@Deprecated
	public String getEvtStatus5()
		throws FieldNotInitializedException{
		if(evtStatus5 != null && !"".equals(evtStatus5))
		{
			return evtStatus5;
		}
		evtStatus5 = null;
		throw new FieldNotInitializedException("EvtStatus5");
	}
	/** Accesseur en paramètre sur  evtStatus */
	@Deprecated
	public void setEvtStatus6(String newEvtStatus6){
		if(newEvtStatus6 != null && !"".equals(newEvtStatus6.trim())){
			evtStatus6 = newEvtStatus6.trim();
		}
		else
			evtStatus6 = null;
	} 
	/** Accesseur en sortie sur  evtStatus */
	@Deprecated
	public String getEvtStatus6()
		throws FieldNotInitializedException{
		if(evtStatus6 != null && !"".equals(evtStatus6))
		{
			return evtStatus6;
		}
		evtStatus6 = null;
		throw new FieldNotInitializedException("EvtStatus6");
	}
	/** Accesseur en paramètre sur  evtStatus */
	@Deprecated
	public void setEvtStatus7(String newEvtStatus7){
		if(newEvtStatus7 != null && !"".equals(newEvtStatus7.trim())){
			evtStatus7 = newEvtStatus7.trim();
		}
		else
			evtStatus7 = null;
	} 
	/** Accesseur en sortie sur  evtStatus */
	@Deprecated
	public String getEvtStatus7()
		throws FieldNotInitializedException{
		if(evtStatus7 != null && !"".equals(evtStatus7))
		{
			return evtStatus7;
		}
		evtStatus7 = null;
		throw new FieldNotInitializedException("EvtStatus7");
	}
	/** Accesseur en paramètre sur  evtStatus */
	@Deprecated
	public void setEvtStatus8(String newEvtStatus8){
		if(newEvtStatus8 != null && !"".equals(newEvtStatus8.trim())){
			evtStatus8 = newEvtStatus8.trim();
		}
		else
			evtStatus8 = null;
	} 
	/** Accesseur en sortie sur  evtStatus */
	@Deprecated
	public String getEvtStatus8()
		throws FieldNotInitializedException{
		if(evtStatus8 != null && !"".equals(evtStatus8))
		{
			return evtStatus8;
		}
		evtStatus8 = null;
		throw new FieldNotInitializedException("EvtStatus8");
	}
	/** Accesseur en paramètre sur  evtStatus */
	@Deprecated
	public void setEvtStatus9(String newEvtStatus9){
		if(newEvtStatus9 != null && !"".equals(newEvtStatus9.trim())){
			evtStatus9 = newEvtStatus9.trim();
		}
		else
			evtStatus9 = null;
	} 
	/** Accesseur en sortie sur  evtStatus */
	@Deprecated
	public String getEvtStatus9()
		throws FieldNotInitializedException{
		if(evtStatus9 != null && !"".equals(evtStatus9))
		{
			return evtStatus9;
		}
		evtStatus9 = null;
		throw new FieldNotInitializedException("EvtStatus9");
	}
	
	/** Accesseur en paramètre sur  evtDate */
	public void setEvtDate(Date newEvtDate){
		// Stores the given reference without a copy or null check, so passing null unsets the
		// date.
		evtDate = newEvtDate;} 
	/** Accesseur en sortie sur  evtDate */
	public Date getEvtDate()
		throws FieldNotInitializedException{
		// Returns the stored reference itself, so changing the returned Date changes the bean's
		// value.
		if(evtDate != null)
			return evtDate;
		throw new FieldNotInitializedException("EvtDate");
	}
	
	/** Accesseur en paramètre sur  evtEndDate */
	public void setEvtEndDate(Date newEvtEndDate){
		// Same as setEvtDate. Nothing here requires the end date to be after evtDate.
		evtEndDate = newEvtEndDate;} 
	/** Accesseur en sortie sur  evtEndDate */
	public Date getEvtEndDate()
		throws FieldNotInitializedException{
		if(evtEndDate != null)
			return evtEndDate;
		throw new FieldNotInitializedException("EvtEndDate");
	}
	/** Accesseur en paramètre sur  evtCreID */
	public void setEvtCreID(String newEvtCreID){
		if(newEvtCreID != null && !"".equals(newEvtCreID.trim())){
			evtCreID = newEvtCreID.trim();
		}
		else
			evtCreID = null;
	} 
	/** Accesseur en sortie sur  evtCreID */
	public String getEvtCreID()
		throws FieldNotInitializedException{
		if(evtCreID != null && !"".equals(evtCreID))
		{
			return evtCreID;
		}
		evtCreID = null;
		throw new FieldNotInitializedException("EvtCreID");
	}
	/** Accesseur en paramètre sur  evtCreID */
	protected void setCreID(String newEvtCreID){
		// Protected variant of setEvtCreID on the same field, callable only from subclasses and
		// the same package.
		if(newEvtCreID != null && !"".equals(newEvtCreID.trim())){
			evtCreID = newEvtCreID.trim();
		}
		else
			evtCreID = null;
	} 
	/** Accesseur en sortie sur  evtCreID */
	public String getCreID()
		throws FieldNotInitializedException{
		if(evtCreID != null && !"".equals(evtCreID))
		{
			return evtCreID;
		}
		evtCreID = null;
		throw new FieldNotInitializedException("EvtCreID");
	}

	/** Accesseur en paramètre sur  evtModID */
	public void setEvtModID(String newEvtModID){
		// Public setter for the modifier id. saveStandards writes no EvtModID column, so this
		// value is not saved through that method.
		if(newEvtModID != null && !"".equals(newEvtModID.trim())){
			evtModID = newEvtModID.trim();
		}
		else
			evtModID = null;
	} 
	/** Accesseur en sortie sur  evtModID */
	public String getEvtModID()
		throws FieldNotInitializedException{
		if(evtModID != null && !"".equals(evtModID))
		{
			return evtModID;
		}
		evtModID = null;
		throw new FieldNotInitializedException("EvtModID");
	}
	/** Accesseur en paramètre sur  evtModID */
	protected void setModID(String newEvtModID){
		// Protected twin of setEvtModID on the same field.
		if(newEvtModID != null && !"".equals(newEvtModID.trim())){
			evtModID = newEvtModID.trim();
		}
		else
			evtModID = null;
	} 
	/** Accesseur en sortie sur  evtModID */
	public String getModID()
		throws FieldNotInitializedException{
		if(evtModID != null && !"".equals(evtModID))
		{
			return evtModID;
		}
		evtModID = null;
		throw new FieldNotInitializedException("EvtModID");
	}

	/** Accesseur en paramètre sur  evtCrDt */
	public void setEvtCrDt(Date newEvtCrDt){
		// Plain reference assignment. saveStandards adds no EvtCrDt column.
		evtCrDt = newEvtCrDt;} 
	/** Accesseur en sortie sur  evtCrDt */
	public Date getEvtCrDt()
		throws FieldNotInitializedException{
		if(evtCrDt != null)
			return evtCrDt;
		throw new FieldNotInitializedException("EvtCrDt");
	}
	/** Accesseur en paramètre sur  evtCrDt */
	protected void setCrDt(Date newEvtCrDt){
		// Protected twin of setEvtCrDt, writing the same field.
		evtCrDt = newEvtCrDt;} 
	/** Accesseur en sortie sur  evtCrDt */
	public Date getCrDt()
		throws FieldNotInitializedException{
		if(evtCrDt != null)
			return evtCrDt;
		throw new FieldNotInitializedException("EvtCrDt");
	}

	/** Accesseur en paramètre sur  evtUpd */
	public void setEvtUpd(Date newEvtUpd){
		// Plain reference assignment, with the same null-means-unset rule as the other dates.
		evtUpd = newEvtUpd;} 
	/** Accesseur en sortie sur  evtUpd */
	public Date getEvtUpd()
		throws FieldNotInitializedException{
		if(evtUpd != null)
			return evtUpd;
		throw new FieldNotInitializedException("EvtUpd");
	}
	/** Accesseur en paramètre sur  evtUpd */
	protected void setUpd(Date newEvtUpd){
		evtUpd = newEvtUpd;} 
	/** Accesseur en sortie sur  evtUpd */
	public Date getUpd()
		throws FieldNotInitializedException{
		if(evtUpd != null)
			return evtUpd;
		throw new FieldNotInitializedException("EvtUpd");
	}

	/** Accesseur en paramètre sur  evtMbm */
	public void setEvtMbm(int newEvtMbm){
		// No check on the value. Passing Integer.MIN_VALUE makes the field read as unset.
		evtMbm = newEvtMbm;} 
	/** Accesseur en sortie sur  evtMbm */
	public int getEvtMbm()
		throws FieldNotInitializedException{
		// Throws when the field still holds Integer.MIN_VALUE, whether from construction, SQL NULL
		// or a setter call with that value.
		if(evtMbm != Integer.MIN_VALUE)
			return evtMbm;
		throw new FieldNotInitializedException("EvtMbm");
	}
	/** Accesseur en paramètre sur  evtMbm */
	protected void setMbm(int newEvtMbm){
		evtMbm = newEvtMbm;} 
	/** Accesseur en sortie sur  evtMbm */
	public int getMbm()
		throws FieldNotInitializedException{
		if(evtMbm != Integer.MIN_VALUE)
			return evtMbm;
		throw new FieldNotInitializedException("EvtMbm");
	}

	/** Accesseur en paramètre sur  evtMbs */
	public void setEvtMbs(int newEvtMbs){
		evtMbs = newEvtMbs;} 
	/** Accesseur en sortie sur  evtMbs */
	public int getEvtMbs()
		throws FieldNotInitializedException{
		// Same test as getEvtMbm, written with the return and throw on one line.
		if(evtMbs != Integer.MIN_VALUE)
			return evtMbs;throw new FieldNotInitializedException("EvtMbs");
	}

	/** Accesseur en paramètre sur  evtMbs */
	protected void setMbs(int newEvtMbs){
		evtMbs = newEvtMbs;} 
	/** Accesseur en sortie sur  evtMbs */
	public int getMbs()
		throws FieldNotInitializedException{
		if(evtMbs != Integer.MIN_VALUE)
			return evtMbs;
		throw new FieldNotInitializedException("EvtMbs");
	}
	/** Accesseur en paramètre sur  evtIsSalesInvest */
	public void setEvtIsSalesInvest(boolean newEvtIsSalesInvest){
		evtIsSalesInvest = newEvtIsSalesInvest;} 
	/** Accesseur en sortie sur  evtIsSalesInvest */
	public boolean isEvtIsSalesInvest()
		throws FieldNotInitializedException{
		// Never throws despite the declared exception, because the flag has no unset state and
		// starts as false.
		return evtIsSalesInvest;
	}

	/** Accesseur en paramètre sur  evtAmountInvest */
	@Deprecated
	public void setEvtAmountInvest1(float newEvtAmountInvest){
		// No marker check. Passing Float.MIN_VALUE unsets the amount, and any other float,
		// including 0, counts as set.
		evtAmountInvest1 = newEvtAmountInvest;} 
	/** Accesseur en sortie sur  evtAmountInvest */
	@Deprecated
	public float getEvtAmountInvest1()
		throws FieldNotInitializedException{
		// Exact == comparison with the marker. Only the value Float.MIN_VALUE itself counts as
		// unset.
		if(evtAmountInvest1 != Float.MIN_VALUE)
			return evtAmountInvest1;
		throw new FieldNotInitializedException("EvtAmountInvest1");
	}
	/** Accesseur en paramètre sur  evtAmountInvest */
	@Deprecated
	public void setEvtAmountInvest0(float newEvtAmountInvest){
		evtAmountInvest0 = newEvtAmountInvest;} 
	/** Accesseur en sortie sur  evtAmountInvest */
	@Deprecated
	public float getEvtAmountInvest0()
		throws FieldNotInitializedException{
		if(evtAmountInvest0 != Float.MIN_VALUE)
			return evtAmountInvest0;
		throw new FieldNotInitializedException("EvtAmountInvest0");
	}
	/** Accesseur en paramètre sur  evtAmountInvest */
	@Deprecated
	public void setEvtAmountInvest2(float newEvtAmountInvest){
		evtAmountInvest2 = newEvtAmountInvest;} 
	/** Accesseur en sortie sur  evtAmountInvest */
	@Deprecated
	public float getEvtAmountInvest2()
		throws FieldNotInitializedException{
		if(evtAmountInvest2 != Float.MIN_VALUE)
			return evtAmountInvest2;
		throw new FieldNotInitializedException("EvtAmountInvest2");
	}
	/** Accesseur en paramètre sur  evtAmountInvest */
	@Deprecated
	public void setEvtAmountInvest3(float newEvtAmountInvest){
		evtAmountInvest3 = newEvtAmountInvest;} 
	/** Accesseur en sortie sur  evtAmountInvest */
	@Deprecated
	public float getEvtAmountInvest3()
		throws FieldNotInitializedException{
		if(evtAmountInvest3 != Float.MIN_VALUE)
			return evtAmountInvest3;
		throw new FieldNotInitializedException("EvtAmountInvest3");
	}
	/** Accesseur en paramètre sur  evtAmountInvest */
	@Deprecated
	public void setEvtAmountInvest4(float newEvtAmountInvest){
		evtAmountInvest4 = newEvtAmountInvest;} 
	/** Accesseur en sortie sur  evtAmountInvest */
	@Deprecated
	public float getEvtAmountInvest4()
		throws FieldNotInitializedException{
		if(evtAmountInvest4 != Float.MIN_VALUE)
			return evtAmountInvest4;
		throw new FieldNotInitializedException("EvtAmountInvest4");
	}
	/** Accesseur en paramètre sur  evtAmountInvest */
	@Deprecated
	public void setEvtAmountInvest5(float newEvtAmountInvest){
		evtAmountInvest5 = newEvtAmountInvest;} 
	/** Accesseur en sortie sur  evtAmountInvest */
	@Deprecated
	public float getEvtAmountInvest5()
		throws FieldNotInitializedException{
		if(evtAmountInvest5 != Float.MIN_VALUE)
			return evtAmountInvest5;
		throw new FieldNotInitializedException("EvtAmountInvest5");
	}
	/** Accesseur en paramètre sur  evtAmountInvest */
	@Deprecated
	public void setEvtAmountInvest6(float newEvtAmountInvest){
		evtAmountInvest6 = newEvtAmountInvest;} 
	/** Accesseur en sortie sur  evtAmountInvest */
	@Deprecated
	public float getEvtAmountInvest6()
		throws FieldNotInitializedException{
		if(evtAmountInvest6 != Float.MIN_VALUE)
			return evtAmountInvest6;
		throw new FieldNotInitializedException("EvtAmountInvest6");
	}
	/** Accesseur en paramètre sur  evtAmountInvest */
	@Deprecated
	public void setEvtAmountInvest7(float newEvtAmountInvest){
		evtAmountInvest7 = newEvtAmountInvest;} 
	/** Accesseur en sortie sur  evtAmountInvest */
	@Deprecated
	public float getEvtAmountInvest7()
		throws FieldNotInitializedException{
		if(evtAmountInvest7 != Float.MIN_VALUE)
			return evtAmountInvest7;
		throw new FieldNotInitializedException("EvtAmountInvest7");
	}
	/** Accesseur en paramètre sur  evtAmountInvest */
	@Deprecated
	public void setEvtAmountInvest8(float newEvtAmountInvest){
		evtAmountInvest8 = newEvtAmountInvest;} 
	/** Accesseur en sortie sur  evtAmountInvest */
	@Deprecated
	public float getEvtAmountInvest8()
		throws FieldNotInitializedException{
		if(evtAmountInvest8 != Float.MIN_VALUE)
			return evtAmountInvest8;
		throw new FieldNotInitializedException("EvtAmountInvest8");
	}
	/** Accesseur en paramètre sur  evtAmountInvest */
	@Deprecated
	public void setEvtAmountInvest9(float newEvtAmountInvest){
		evtAmountInvest9 = newEvtAmountInvest;} 
	/** Accesseur en sortie sur  evtAmountInvest */
	@Deprecated
	public float getEvtAmountInvest9()
		throws FieldNotInitializedException{
		if(evtAmountInvest9 != Float.MIN_VALUE)
			return evtAmountInvest9;
		throw new FieldNotInitializedException("EvtAmountInvest9");
	}
	
	/** Accesseur en paramètre sur  evtAvgAmountInvest */
	public void setEvtAvgAmountInvest(float newEvtAvgAmountInvest){
		// Stored as given, like the other amounts. Nothing recomputes it when an individual amount
		// changes.
		evtAvgAmountInvest = newEvtAvgAmountInvest;} 
	/** Accesseur en sortie sur  evtAvgAmountInvest */
	public float getEvtAvgAmountInvest()
		throws FieldNotInitializedException{
		// Throws only for the Float.MIN_VALUE marker. 0 is returned as a real average.
		if(evtAvgAmountInvest != Float.MIN_VALUE)
			return evtAvgAmountInvest;
		throw new FieldNotInitializedException("EvtAvgAmountInvest");
	}
	
	/** Accesseur en paramètre sur  evtWopID */
	public void setEvtWopID(String newEvtWopID){
		// Trim-and-null rule as for the other string ids.
		if(newEvtWopID != null && !"".equals(newEvtWopID.trim())){
			evtWopID = newEvtWopID.trim();
		}
		else
			evtWopID = null;
	} 
	/** Accesseur en sortie sur  evtWopID */
	public String getEvtWopID()
		throws FieldNotInitializedException{
		if(evtWopID != null && !"".equals(evtWopID))
		{
			return evtWopID;
		}
		evtWopID = null;
		throw new FieldNotInitializedException("EvtWopID");
	}
	
	/** Accesseur en paramètre sur  evtActors */
	public void setEvtActors(Vector newEvtActors){
		// Builds a new Vector, so later changes to the caller's Vector do not reach evtActors.
		// Each element is cast to String, so a non-String element raises a ClassCastException.
		if(newEvtActors == null)
			evtActors = null;
		else
		{
			Vector values = new Vector();
			String strValue =null;
			for (int i=0;i<newEvtActors.size();i++)
			{
				strValue=(String)newEvtActors.elementAt(i);
				// Null and empty entries are dropped, but entries are not trimmed, so " A " is
				// stored with its spaces.
				if (strValue != null && !"".equals(strValue))
					values.addElement(newEvtActors.elementAt(i));
			}
			// No usable entry leaves null rather than an empty Vector, matching what request
			// parsing stores.
			if (values.size() > 0)
				evtActors= values;
			else
				evtActors = null;
		}
	}

	/** Accesseur en sortie sur  evtActors */
	public Vector getEvtActors()
		throws FieldNotInitializedException{
		// Returns the internal Vector itself, so changes made by the caller change the bean
		// directly.
		if(evtActors != null && evtActors.size() > 0)
		{
			return evtActors;
		}
				// An empty Vector is normalized to null before the throw, in the same way the
				// string getters normalize "".
				evtActors = null;
				throw new FieldNotInitializedException("EvtActors");
	}
	
	/** Accesseur en paramètre sur  evtRemarks */
	public void setEvtRemarks(String newEvtRemarks){
		// Remarks are trimmed too, so leading and trailing spaces in free text are not kept.
		if(newEvtRemarks != null && !"".equals(newEvtRemarks.trim())){
			evtRemarks = newEvtRemarks.trim();
		}
		else
			evtRemarks = null;
	} 
	/** Accesseur en sortie sur  evtRemarks */
	public String getEvtRemarks()
		throws FieldNotInitializedException{
		if(evtRemarks != null && !"".equals(evtRemarks))
		{
			return evtRemarks;
		}
				evtRemarks = null;
				throw new FieldNotInitializedException("EvtRemarks");
	}
	

	/** Accesseur en paramètre sur  evtQuota */
	public void setEvtQuota(int newEvtQuota){
		// Plain assignment. Passing Integer.MIN_VALUE marks the quota unset.
		evtQuota = newEvtQuota;} 
	/** Accesseur en sortie sur  evtQuota */
	public int getEvtQuota()
		throws FieldNotInitializedException{
		// Throws only for Integer.MIN_VALUE. A quota of 0 is returned normally.
		if(evtQuota != Integer.MIN_VALUE)
			return evtQuota;
		throw new FieldNotInitializedException("EvtQuota");
	}
	

	/** Accesseur en paramètre sur  evtAd1 */
	public void setEvtAd1(String newEvtAd1){
		// Same trim-and-null rule as the other strings. The EvtAd2, EvtAd3, EvtZip, EvtCity and
		// EvtCtrID accessors below repeat it.
		if(newEvtAd1 != null && !"".equals(newEvtAd1.trim())){
			evtAd1 = newEvtAd1.trim();
		}
		else
			evtAd1 = null;
	} 
	/** Accesseur en sortie sur  evtAd1 */
	public String getEvtAd1()
		throws FieldNotInitializedException{
		// Follows the same throw-and-normalize rule as the other string getters.
		if(evtAd1 != null && !"".equals(evtAd1))
		{	
			return evtAd1;
		}
		evtAd1 = null;
		throw new FieldNotInitializedException("EvtAd1");
	}
	
	
	/** Accesseur en paramètre sur  evtAd2 */
	public void setEvtAd2(String newEvtAd2){
		if(newEvtAd2 != null && !"".equals(newEvtAd2.trim())){
			evtAd2 = newEvtAd2.trim();
		}
		else
			evtAd2 = null;
	} 
	/** Accesseur en sortie sur  evtAd2 */
	public String getEvtAd2()
		throws FieldNotInitializedException{
		if(evtAd2 != null && !"".equals(evtAd2))
		{
			return evtAd2;
		}
				evtAd2 = null;
				throw new FieldNotInitializedException("EvtAd2");
	}
	
	/** Accesseur en paramètre sur  evtAd3 */
	public void setEvtAd3(String newEvtAd3){
		if(newEvtAd3 != null && !"".equals(newEvtAd3.trim())){
			evtAd3 = newEvtAd3.trim();
		}
		else
			evtAd3 = null;
	} 
	/** Accesseur en sortie sur  evtAd3 */
	public String getEvtAd3()
		throws FieldNotInitializedException{
		if(evtAd3 != null && !"".equals(evtAd3))
		{
			return evtAd3;
		}
				evtAd3 = null;
				throw new FieldNotInitializedException("EvtAd3");
	}
	
		
	/** Accesseur en paramètre sur  evtZip */
	public void setEvtZip(String newEvtZip){
		if(newEvtZip != null && !"".equals(newEvtZip.trim())){
			evtZip = newEvtZip.trim();
		}
		else
			evtZip = null;
	} 
	/** Accesseur en sortie sur  evtZip */
	public String getEvtZip()
		throws FieldNotInitializedException{
		if(evtZip != null && !"".equals(evtZip))
		{
			return evtZip;
		}
				evtZip = null;
				throw new FieldNotInitializedException("EvtZip");
	}
	
	/** Accesseur en paramètre sur  evtCity */
	public void setEvtCity(String newEvtCity){
		if(newEvtCity != null && !"".equals(newEvtCity.trim())){
			evtCity = newEvtCity.trim();
		}
		else
			evtCity = null;
	} 
	/** Accesseur en sortie sur  evtCity */
	public String getEvtCity()
		throws FieldNotInitializedException{
		if(evtCity != null && !"".equals(evtCity))
		{
			return evtCity;
		}
				evtCity = null;
				throw new FieldNotInitializedException("EvtCity");
	}
	
	/** Accesseur en paramètre sur  evtCtrID */
	public void setEvtCtrID(String newEvtCtrID){
		if(newEvtCtrID != null && !"".equals(newEvtCtrID.trim())){
			evtCtrID = newEvtCtrID.trim();
		}
		else
			evtCtrID = null;
	} 
	/** Accesseur en sortie sur  evtCtrID */
	public String getEvtCtrID()
		throws FieldNotInitializedException{
		if(evtCtrID != null && !"".equals(evtCtrID))
		{
			return evtCtrID;
		}
				evtCtrID = null;
				throw new FieldNotInitializedException("EvtCtrID");
	}
	
	/** Accesseur en paramètre sur  evtPartitionID */
	public void setEvtPartitionID(Vector newEvtPartitionID){
		// Same filtering as setEvtActors: a new Vector of non-empty String entries, or null when
		// none remain.
		if(newEvtPartitionID == null)
			evtPartitionID = null;
		else
		{
			Vector values = new Vector();
			String strValue =null;
			for (int i=0;i<newEvtPartitionID.size();i++)
			{
				strValue=(String)newEvtPartitionID.elementAt(i);
				if (strValue != null && !"".equals(strValue))
					values.addElement(newEvtPartitionID.elementAt(i));
			}
			if (values.size() > 0)
				evtPartitionID= values;
			else
				evtPartitionID = null;
		}
	}

	/** Accesseur en sortie sur  evtPartitionID */
	public Vector getEvtPartitionID()
		throws FieldNotInitializedException{
		// Returns the internal Vector itself. An empty one is reset to null before
		// FieldNotInitializedException is thrown.
		if(evtPartitionID != null && evtPartitionID.size() > 0)
		{
			return evtPartitionID;
		}
				evtPartitionID = null;
				throw new FieldNotInitializedException("EvtPartitionID");
	}
	
}	//fin classe EventBean
