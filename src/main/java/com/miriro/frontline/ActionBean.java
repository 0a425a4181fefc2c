/*
 * Maps one row of the Action table to a bean and runs the automation that row names. The row's
 * class name is loaded by reflection and built with the current FlContext. It receives a Vector of
 * per-parameter Hashtables (origin, type, value), one for each AutomationParameter row linked by
 * AupAacID, and then its execute method is invoked. Unless simulating, a SignatureBean with an
 * expiry date is saved afterward. Values come either from a transaction Hashtable of "$$" keys
 * (executeFromHash) or from the current ResultSet row (executeFromRS). The rest of the class is
 * the persistence contract with BasicBean: population, column lists for saving, cascade deletion
 * of parameters, and list/listSummary overloads bound to the "Action" table.
 */
package com.miriro.frontline;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * String fields use null for "not set" and int fields use Integer.MIN_VALUE; getters turn either
 * state into FieldNotInitializedException, and saveStandards writes both as SQL null.
 */
public class ActionBean extends BasicBean implements FrontlineLoadable {

	// Class attributes
	private String aacID = null;
	private String aacCaption = null;
	/**
	 * Fully qualified name handed to Class.forName by both execute methods. The class must have a
	 * public constructor taking exactly the runtime class of the context, plus public
	 * setRulID(String) and execute(Vector) methods.
	 */
	private String aacClassName = null;
	/**
	 * Rule id passed to the action through setRulID and used as the rule of every signature
	 * created. Its getClass() drives a reflection lookup, so a null value makes both execute
	 * methods fail.
	 */
	private String aacRulID = null;
	/**
	 * Saved as the digit 0 or 1 by saveStandards; read back with ResultSet.getBoolean.
	 */
	private boolean aacSynchronized = false;
	private String aacDescription = null;
	private String aacCreID = null;
	private String aacModID = null;
	private Date aacCrDt = null;
	private Date aacUpd = null;
	/**
	 * Integer.MIN_VALUE is the "not set" marker, so a real value equal to Integer.MIN_VALUE cannot
	 * be stored or read back as a number.
	 */
	private int aacMbm = Integer.MIN_VALUE;
	/**
	 * Same Integer.MIN_VALUE convention as aacMbm.
	 */
	private int aacMbs = Integer.MIN_VALUE;
	
	private static final boolean DEVMODE = false;
	
	/**
	 * Handed to the action through setEngine only when VERBOSE is true; its runtime class picks
	 * the setter by reflection, so it must be non-null in that mode.
	 */
	private CAMEngine engine;
	/**
	 * When true, the action is built and given its rule id, but execute is never invoked and no
	 * signature is written.
	 */
	private boolean SIMULATE = false;

	// Mode verbeux : true => beaucoup de trace, false => à peu pres rien
	private boolean VERBOSE =false;
	// Logger utilisé pour logger les messages
	private static final Log logger = LogFactory.getLog(ActionBean.class);


	/**
	 * Builds an empty bean without a context or session. The context must be present before
	 * getParameters, createSignature or either execute method is called, since each reads it.
	 */
	public ActionBean() throws FrontlineException {
		super();
		// Every constructor sets the table name first, so it is already in place when
		// populateFromID or populateFromRS runs later in the same constructor.
		SQL_TABLE_NAME = "Action";
	}

	public ActionBean(FlContext context) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Action";
		// Context mode: getParameters later sees a null session and builds parameter beans from
		// this context.
		this.context = context;
	}

	/**
	 * Loads the row with the given id through populateFromID. A FrontlineException is rethrown
	 * with the id and original message added; AccessDeniedException passes through unchanged.
	 */
	public ActionBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Action";
		this.context = context;
		try {
			this.populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
				"[ActionBean.populateFromRS()]" +
				" unable to initialize bean with id = " + id +
				" (" + ex.getMessage() + ")"
			);
		}
	}

	public ActionBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Action";
		// Session mode: the session is stored before initializeContext derives the context from
		// it, and getParameters later builds parameter beans from this session.
		this.session = session;
		// The context must exist before populateFromID runs, because loading and access checks
		// work through it.
		this.initializeContext(session);
		try {
			this.populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
				"[ActionBean.populateFromRS()]" +
				" unable to initialize bean with id = " + id +
				" (" + ex.getMessage() + ")"
			);
		}
	}

	/**
	 * The ResultSet's fields MUST be equals to the table's fields
	 */
	public ActionBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		// The ResultSet must already be positioned on an Action row whose column names match those
		// read in populateStandardsFromRS.
		super();
		SQL_TABLE_NAME = "Action";
		this.context = context;
		try {
			// A SQLException is only logged here, so the caller gets a bean that may be partly
			// filled and receives no exception.
			this.populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[ActionBean] SQLException : " + ex.getMessage());
			logger.error("[ActionBean] SQLState : " + ex.getSQLState());
			logger.error("[ActionBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * The ResultSet's fields MUST be equals to the table's fields
	 */
	public ActionBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Action";
		this.session = session;
		// The context is derived from the session before the row is read.
		this.initializeContext(session);
		try {
			// As in the context variant, SQL errors are logged and not rethrown.
			this.populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[ActionBean] SQLException : " + ex.getMessage());
			logger.error("[ActionBean] SQLState : " + ex.getSQLState());
			logger.error("[ActionBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * Only binds the session and its derived context; no row is loaded, so the bean starts with
	 * all fields unset.
	 */
	public ActionBean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME = "Action";
		this.session = session;
		this.initializeContext(session);
	}

	/**
	 * La méthode <code>createSignature</code> permet de créer une nouvelle
	 * signature dans la base de données.
	 *
	 * @param rulID    String l'identifiant unique de la règle.
	 * @param target String l'objet sur lequel la signature s'applique.
	 * @param length int Le nombre de jours que doit durer la signature.
	 *
	 */
	public void createSignature(String rulID, String target, int length) throws FrontlineException {

		// All three conditions must hold: both ids non-null and a duration of at least one day. A
		// length of 0 or a negative length is rejected with a FrontlineException that lists the
		// three values.
		if (rulID == null ||
			target == null ||
			length <= 0)
		{
			throw new FrontlineException(
				"[ActionBean :: createSignature" +
				"(rulID=" + rulID +
				", target=" + target +
				", length=" + length +
				")   null parameters aren't allowed]");
		}

		else {
			try {
				// The signature is created in this bean's context, so this bean needs a context
				// before the call.
				SignatureBean sig = new SignatureBean(this.context);
				sig.setSigRulID(rulID);
				sig.setSigTargetID(target);

				// On calcule la date d'expiration
				GregorianCalendar g = new GregorianCalendar();
				g.setTime(new Date());
				g.add(Calendar.DATE, length);
				sig.setSigOutDate(g.getTime());

				// An AccessDeniedException from the save is logged and swallowed, so the method
				// returns normally even if no signature was stored.
				sig.save();
			} catch (AccessDeniedException ade){
				logger.error("STACK TRACE", ade);
			}

		}

	}

	/**
	* Execute une action à partir d'un hashtable contenant les données de la transaction
	*
	* @param hash Hashtable La cible visée par la CAM
	* @param length int Le nombre de jours de validité des signatures créer durant la CAM
	*
	* @return Le résultat de l'exécution de l'automation
	*/
	public OperationResult executeFromHash(Hashtable hash, int length){
		// The rule id is captured once so the signature uses the same value the action received.
		String rulID = this.aacRulID;
		// Every path returns this object rather than throwing: FAILED with a message on any
		// Throwable, otherwise SUCCESS, possibly carrying the action's alterWhatNext.
		OperationResult resultat = new OperationResult();
		try {
			// The data dictionary is needed below to map each parameter's type id to a type label.
			DataDictionary dico = this.context.getDataDictionary();
			// A missing class ends in the catch-all below, so the call returns FAILED instead of
			// throwing.
			Class myClass = Class.forName(this.aacClassName); // charge dynamiquement la classe

			// on instancie la classe de l'action
			Object objet = null;

			// Définition classe XXXActionBean(FlContext context)
			Class[] cargtyp = {this.context.getClass()};
			Object[] carg = { this.context };
			// getConstructor matches only a public constructor whose parameter type is exactly the
			// runtime class of the context, not a supertype of it.
			objet = myClass.getConstructor(cargtyp).newInstance(carg);

			boolean verif = false;
			// Parameters arrive ordered by AupNumber, and the Vector passed to execute keeps that
			// order, so the action can read its parameters by position.
			Vector parameter = this.getParameters();

			// Cette boucle permet juste de vérifier la nécessité
			// ou non d'un bean dans le cas où l'origine est
			// une propriété du bean.
			for(int i=0; i< parameter.size();i++)
			{
				String aupFromRS = ((AutomationParameterBean)parameter.elementAt(i)).getAupFromRS();
				// A non-null AupFromRS that does not start with "$$" marks a parameter read from a
				// business bean, which means the bean must be loaded. A value shorter than two
				// characters makes substring throw, which ends in the catch-all with FAILED.
				if(aupFromRS!=null && !aupFromRS.substring(0, 2).equals("$$"))
				{
					verif = true;
				}
			}

			// si nous avons besoin du bean alors il faut le créer
			Object bean = null;
			Class c = null;
			if(verif)
			{
				// The object definition named by $$ObjID gives the table name, and the bean class
				// is derived from it. For example, an ObjSql of "Action" gives
				// com.miriro.frontline.ActionBean.
				ObjectsBean obj = new ObjectsBean((String)hash.get("$$ObjID"),context);
				String s = "com.miriro.frontline."+obj.getObjSql()+"Bean";
				c = Class.forName(s);

				// $$ID must be a non-null String; a null value makes objID.getClass() throw, and
				// the catch-all turns this into FAILED.
				String objID = (String) hash.get("$$ID");
				Class[] argTyps = {objID.getClass(), context.getClass() };
				Object[] args = { objID, context };

				// The bean class is instantiated through its public (String id, context)
				// constructor, so that row is loaded here.
				bean = c.getConstructor(argTyps).newInstance(args);

			}
			// création du vector passé en paramètre à la méthode execute de XXXActionBean

			Vector v = new Vector();

			// création d'un hastable pour chaque paramètre
			for(int i=0; i< parameter.size();i++)
			{
				AutomationParameterBean myParam = (AutomationParameterBean) parameter.elementAt(i);
				// Each parameter becomes one Hashtable with up to three keys: "origin", "type" and
				// "value". The "value" key is absent whenever no rule below supplies one.
				Hashtable h = new Hashtable();

				String orig = null;
				try {
					// When no origin is set, the literal text "null" is stored, because Hashtable
					// rejects a null value.
					orig = myParam.getAupOrigine();
				} catch (FieldNotInitializedException fnie) {
					if (this.VERBOSE)
						logger.warn("[ActionBean.executeFromHash() :: Warning ! origin is null]");
					orig = "null";
				}
				h.put("origin", orig);
				FieldBean field=null;
				try {
					// Any FrontlineException from the dictionary lookup is ignored and field is
					// left null.
					field = dico.getFieldByName(myParam.getAupOrigine());
				} catch (FrontlineException fle) { }

				// The type label is the string dico.getRefDisp returns for the parameter's type
				// id. The branches below compare it with Java type names, so a null label makes a
				// constant parameter fail at equals.
				String type = (String)dico.getRefDisp("Flt","Te1",myParam.getAupTypID());

				h.put("type", type);
				// présence d'une constante
				if(myParam.isAupIsCst())
				{

					// Constant values are stored as text and converted according to the type
					// label. For example, type "int" with constant "42" gives Integer 42. An
					// unparsable number throws, ending in FAILED, and an unlisted type label adds
					// no "value".
					if(type.equals("boolean"))
					{
						h.put("value", Boolean.valueOf(myParam.getAupCstValue()));
					}
					else if(type.equals("Date"))
		    		{
		    			 // Date constants use the pattern dd/MM/yyyy; a parse failure is ignored
		    			 // and leaves no "value" entry.
		    			 SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		    			 try
		    			 {
		    				 h.put("value", sdf.parse(myParam.getAupCstValue()));
		    			 }
		    			 catch(ParseException pex)
		    			 {
		    				 ;
		    			 }
		    			 sdf = null;
		    		}
		    		else if(type.equals("double"))
		    		{
		    			h.put("value", Double.valueOf(myParam.getAupCstValue()));
		    		}
		    		else if(type.equals("float"))
		    		{
		    			h.put("value", Float.valueOf(myParam.getAupCstValue()));
		    		}
		    		else if(type.equals("int"))
		    		{
		    			h.put("value", Integer.valueOf(myParam.getAupCstValue()));
		    		}
		    		else if(type.equals("long"))
		    		{
		    			h.put("value", Long.valueOf(myParam.getAupCstValue()));
		    		}
		    		else if(type.equals("short"))
		    		{
		    			h.put("value", Short.valueOf(myParam.getAupCstValue()));
		    		}
		    		else if(type.equals("String"))
		    		{
		    			h.put("value", String.valueOf(myParam.getAupCstValue()));
		    		}
		    		else if(type.equals("Time"))
		    		{
		    			// Time.valueOf accepts only hh:mm:ss text; any other form throws
		    			// IllegalArgumentException, which the catch-all turns into FAILED.
		    			h.put("value", Time.valueOf(myParam.getAupCstValue()));
		    		}
		    		else if(type.equals("Timestamp"))
		    		{
		    			// Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss with optional fractional
		    			// seconds; any other form ends in FAILED.
		    			h.put("value", Timestamp.valueOf(myParam.getAupCstValue()));
		    		}
				}
				else
				{
					// Non-constant parameters name a "$$" key of the transaction hash. Names
					// without "$$", which caused the bean to be loaded above, match no branch here
					// and get no "value".
					String cible = myParam.getAupFromRS();

					if(cible.equals("$$ID"))
					{
						// Hashtable.put throws on a null value, so a missing $$ID, $$ObjID,
						// $$User, $$Date or $$Operation key throws here and ends in FAILED.
						h.put("value", hash.get("$$ID"));
					}
					else if(cible.equals("$$Bean"))
					{
						// $$Bean is the only key checked first, so it may be absent; when absent,
						// the parameter simply has no "value".
						if(hash.get("$$Bean") != null)
						{
							h.put("value", hash.get("$$Bean"));
						}
					}
					else if(cible.equals("$$ObjID"))
					{
						h.put("value", hash.get("$$ObjID"));
					}
					else if(cible.equals("$$User"))
					{
						h.put("value", hash.get("$$User"));
					}
					else if(cible.equals("$$Date"))
					{
						h.put("value", hash.get("$$Date"));
					}
					else if(cible.equals("$$Operation"))
					{
						h.put("value", hash.get("$$Operation"));
					}
				}

				// The Vector keeps parameter order, including entries that have only "origin" and
				// "type".
				v.add(h);
			}

			// En mode verbeux, on transmet le mode et le moteur à l'action
			if ( this.VERBOSE ) {
				Class[] argT = {boolean.class };
				Object[] ars = {new Boolean(this.VERBOSE)};

				myClass.getMethod("setVERBOSE", argT).invoke(objet, ars);

				Class[] argTb = {this.engine.getClass() };
				Object[] arsb = {this.engine};
				myClass.getMethod("setEngine", argTb).invoke(objet, arsb);
			}

			Class[] argSetTyps = {this.aacRulID.getClass() };
			Object[] argsSet = { this.aacRulID };
			// setRulID is invoked on every run, including simulations, and always before execute.
			myClass.getMethod("setRulID", argSetTyps).invoke(objet, argsSet);

			if ( !this.SIMULATE ) {
				// l'Action execute
				Class[] argTyps = {v.getClass() };
				Object[] params = {v};
				// Only a non-null, successful result passes its alterWhatNext on; the action's own
				// status and message are otherwise dropped, and this method reports SUCCESS.
				OperationResult opR = (OperationResult) myClass.getMethod("execute", argTyps).invoke(objet, params);
				if(opR!=null && opR.getStatus()==BasicBean.SUCCESS && opR.getAlterWhatNext()!=null){
				   resultat.setAlterWhatNext(opR.getAlterWhatNext());
				}
				// Création de la signature
				// On récupère la clé primaire sur laquelle poser les verrous
				String cle = (String)hash.get ("$$ID") + (String)hash.get ("$$ObjID") + (String)hash.get("$$User") + (String)hash.get("$$Operation");
				// The signature is written only after execute has returned. An invalid length
				// therefore fails here after the action has already run, and the whole call
				// reports FAILED.
				this.createSignature(rulID,cle,length);
			} // if !this.SIMULATE

		} catch (Throwable t) {
			logger.error("[ActionBean.executeFromHash() :: " + t.getClass().getName() + " ] " + t.getMessage());
			logger.error("STACK TRACE", t);
			resultat.setStatus(BasicBean.FAILED);
			resultat.setMessage("[ActionBean.executeFromHash() :: " + t.getClass().getName() + " ] " + t.getMessage());
			return resultat;
		}
		// Reached only when every step above completed without throwing.
		resultat.setStatus(BasicBean.SUCCESS);
		resultat.setMessage("no problem encountered");
		return resultat;
	}

	/**
	 * Same flow as executeFromHash, but non-constant values come from the current row of rs by
	 * 1-based column index, no business bean is loaded, and the signature key is column 1. Only
	 * the exception types caught below are turned into FAILED; others, such as
	 * NumberFormatException or ClassCastException, propagate to the caller.
	 */
	public OperationResult executeFromRS(ResultSet rs, int length){
		String rulID = this.aacRulID;
		OperationResult resultat = new OperationResult();
		try {
			DataDictionary dico = this.context.getDataDictionary();
			Class myClass = Class.forName(this.aacClassName); // charge dynamiquement la classe

			// on instancie la classe de l'action
			Object objet = null;
           try{
			   // Définition de la classe : XXXActionBean(FlContext context)
			   Class[] argtyp = {this.context.getClass()};
			   Object[] arg = { this.context };
			   // Each of the four constructor-reflection failures returns FAILED at once, before
			   // any parameter is read.
			   objet = myClass.getConstructor(argtyp).newInstance(arg);
			 }catch ( NoSuchMethodException nsme){
				logger.error("[ActionBean.executeFromRS() :: NoSuchMethodException ] " + nsme.getMessage());
			    logger.error("STACK TRACE", nsme);
			    resultat.setStatus(BasicBean.FAILED);
				resultat.setMessage("[ActionBean.executeFromRS() :: NoSuchMethodException ] " + nsme.getMessage());
				return resultat;
		    }catch ( InvocationTargetException ex){
			    logger.error("[ActionBean.executeFromRS() :: InvocationTargetException ] " + ex.getMessage());
			    logger.error("STACK TRACE", ex);
			    resultat.setStatus(BasicBean.FAILED);
				resultat.setMessage("[ActionBean.executeFromRS() :: InvocationTargetException ] " + ex.getMessage());
				return resultat;
		    }catch ( IllegalAccessException ilex){
			    logger.error("[ActionBean.executeFromRS() :: IllegalAccessException ] " + ilex.getMessage());
			    logger.error("STACK TRACE", ilex);
			    resultat.setStatus(BasicBean.FAILED);
				resultat.setMessage("[ActionBean.executeFromRS() :: IllegalAccessException ] " + ilex.getMessage());
				return resultat;
		    }catch(InstantiationException ie){
			    logger.error("[ActionBean.executeFromRS() :: InstantiationException ] " + ie.getMessage());
			    logger.error("STACK TRACE", ie);
			    resultat.setStatus(BasicBean.FAILED);
				resultat.setMessage("[ActionBean.executeFromRS() :: InstantiationException ] " + ie.getMessage());
				return resultat;
		    }

			// A FrontlineException from loading the parameters is caught by the outer handler and
			// reported as FAILED.
			Vector parameter = getParameters();
			// création du vector passé en paramètre à la méthode execute de XXXActionBean
			Vector v = new Vector();

		   // création d'un hastable pour chaque paramètre
		   for(int i=0; i< parameter.size();i++)
		   {
	    	    AutomationParameterBean myParam = (AutomationParameterBean) parameter.elementAt(i);
	    	    Hashtable h = new Hashtable();

				String orig = null;
				try {
					orig = myParam.getAupOrigine();
				} catch (FieldNotInitializedException fnie) {
					if (this.VERBOSE)
						logger.warn("[ActionBean.executeFromRS() :: Warning ! origin is null]");
					orig = "null";
				}
				h.put("origin", orig);
				FieldBean field=null;

				try {
					field = dico.getFieldByName(myParam.getAupOrigine());
				} catch (FrontlineException fle) { }
				String type = (String)dico.getRefDisp("Flt","Te1",myParam.getAupTypID());
				h.put("type", type);

				// présence d'une constante
	    		if(!myParam.isAupIsCst())
	    		{
	    			Object valeur = null;
	    			// on récupère la valeur à partir du ResultSet

	    				int index = Integer.parseInt(myParam.getAupFromRS());
	    				// AupFromRS must hold a column number. For example, "3" reads
	    				// rs.getObject(3), and a non-numeric value throws NumberFormatException
	    				// out of this method.
	    				valeur =  rs.getObject(index);

	    			// A SQL NULL in any mapped column stops the run before execute is reached. For
	    			// a fresh result the message becomes "" then " " then the added text; the
	    			// action instance already exists but is never executed.
	    			if ( valeur == null ) {
	    				resultat.setStatus(BasicBean.FAILED);
	    				if ( resultat.getMessage() == null )
	    					resultat.setMessage("");

						resultat.setMessage(resultat.getMessage() + " ");
						resultat.setMessage(resultat.getMessage() + " [ActionBean.executeFromRS() -> A tuple contains an unexpected null value] ");
						return resultat;
					}
					h.put("value", valeur);
					valeur = null;
				}
				else if(type.equals("boolean"))
				{
					// Constant conversions match executeFromHash: the same type labels and parse
					// rules, with no "value" entry for an unlisted label.
					h.put("value", Boolean.valueOf(myParam.getAupCstValue()));
				}
				else if(type.equals("Date"))
	    		{
	    			 // The dd/MM/yyyy pattern is the same as in executeFromHash; a parse failure
	    			 // is ignored.
	    			 SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	    			 try
	    			 {
	    				 h.put("value", sdf.parse(myParam.getAupCstValue()));
	    			 }
	    			 catch(ParseException pex)
	    			 {
	    				 ;
	    			 }
	    			 sdf = null;
	    		}
	    		else if(type.equals("double"))
	    		{
	    			h.put("value", Double.valueOf(myParam.getAupCstValue()));
	    		}
	    		else if(type.equals("float"))
	    		{
	    			h.put("value", Float.valueOf(myParam.getAupCstValue()));
	    		}
	    		else if(type.equals("int"))
	    		{
	    			h.put("value", Integer.valueOf(myParam.getAupCstValue()));
	    		}
	    		else if(type.equals("long"))
	    		{
	    			h.put("value", Long.valueOf(myParam.getAupCstValue()));
	    		}
	    		else if(type.equals("short"))
	    		{
	    			h.put("value", Short.valueOf(myParam.getAupCstValue()));
	    		}
	    		else if(type.equals("String"))
	    		{
	    			h.put("value", String.valueOf(myParam.getAupCstValue()));
	    		}
	    		else if(type.equals("Time"))
	    		{
	    			h.put("value", Time.valueOf(myParam.getAupCstValue()));
	    		}
	    		else if(type.equals("Timestamp"))
	    		{
	    			h.put("value", Timestamp.valueOf(myParam.getAupCstValue()));
	    		}

	    		// The Hashtable is added for every parameter; only a null column returns early.
	    		v.add(h);

	    	   }

	    	   // l'Action execute
				try {
					// In verbose mode the action must also declare public setVERBOSE(boolean) and
					// setEngine; otherwise the call returns FAILED through the
					// NoSuchMethodException handler below.
					if (this.VERBOSE) {
						Class[] argT = {boolean.class };
						Object[] ars = {new Boolean(this.VERBOSE)};

						myClass.getMethod("setVERBOSE", argT).invoke(objet, ars);

						Class[] argTb = {this.engine.getClass() };
						Object[] arsb = {this.engine};
						myClass.getMethod("setEngine", argTb).invoke(objet, arsb);
					}

					Class[] argSetTyps = {this.aacRulID.getClass() };
					Object[] argsSet = { this.aacRulID };
					// setRulID is invoked before execute, also when SIMULATE is true.
					myClass.getMethod("setRulID", argSetTyps).invoke(objet, argsSet);

					if ( !this.SIMULATE ) {
						// l'Action execute
						Class[] argTyps = {v.getClass()};
						Object[] params = {v};
						// The OperationResult returned by execute is ignored here, so no
						// alterWhatNext reaches the caller, unlike executeFromHash.
						myClass.getMethod("execute", argTyps).invoke(objet, params);

						// Création de la signature
						// On récupère la clé primaire sur laquelle poser les verrous
						String code =  (String)rs.getObject(1);
						// As in executeFromHash, an invalid length fails only after the action has
						// executed.
						this.createSignature(rulID,code,length);
					}
				} catch (NoSuchMethodException nsme) {
					logger.debug("[ActionBean.executeFromRS() :: NoSuchMethodException (execute)] " + nsme.getMessage());
					logger.error("STACK TRACE", nsme);
					resultat.setStatus(BasicBean.FAILED);
					resultat.setMessage("[ActionBean.executeFromRS() :: NoSuchMethodException ] " + nsme.getMessage());
					return resultat;
				} catch ( InvocationTargetException ex) {
					logger.debug("[ActionBean.executeFromRS() :: InvocationTargetException (execute) ] " + ex.getMessage());
					logger.error("STACK TRACE", ex);
					resultat.setStatus(BasicBean.FAILED);
					resultat.setMessage("[ActionBean.executeFromRS() :: InvocationTargetException (execute) ] " + ex.getMessage());
					return resultat;
				} catch ( IllegalAccessException ilex){
					logger.error("[ActionBean.executeFromRS() :: IllegalAccessException (execute) ] " + ilex.getMessage());
					logger.error("STACK TRACE", ilex);
					resultat.setStatus(BasicBean.FAILED);
					resultat.setMessage("[ActionBean.executeFromRS() :: IllegalAccessException (execute) ] " + ilex.getMessage());
					return resultat;
				} catch ( NullPointerException npe) {
					logger.error("[ActionBean.executeFromRS() :: NullPointerException (execute) ] " + npe.getMessage());
					logger.error("STACK TRACE", npe);
					resultat.setStatus(BasicBean.FAILED);
					resultat.setMessage("[ActionBean.executeFromRS() :: NullPointerException (execute) ] " + npe.getMessage());
					return resultat;
				}

			} catch (SQLException sqle) {
				logger.error("[ActionBean.executeFromRS() :: SQLException ] " + sqle.getMessage());
			    logger.error("STACK TRACE", sqle);
			    resultat.setStatus(BasicBean.FAILED);
				resultat.setMessage("[ActionBean.executeFromRS() :: SQLException ] " + sqle.getMessage());
				return resultat;
		    } catch (ClassNotFoundException cce){
			    logger.error("[ActionBean.executeFromRS() :: ClassNotFoundException ] " + cce.getMessage());
			    logger.error("STACK TRACE", cce);
			    resultat.setStatus(BasicBean.FAILED);
				resultat.setMessage("[ActionBean.executeFromRS() :: ClassNotFoundException ] " + cce.getMessage());
				return resultat;
			} catch (FrontlineException fe) {
			    logger.error("[ActionBean.executeFromRS() ::FrontlineException ] " + fe.getMessage());
			    logger.error("STACK TRACE", fe);
			    resultat.setStatus(BasicBean.FAILED);
				resultat.setMessage("[ActionBean.executeFromRS() ::FrontlineException ] " + fe.getMessage());
				return resultat;
			}

			// Success means the action was invoked (or skipped under SIMULATE) and the signature,
			// if any, was saved.
			resultat.setStatus(BasicBean.SUCCESS);
			resultat.setMessage("no problem encountered");
			return resultat;
	}

	/**
	 * Returns the aacCaption value
	 *
	 * @return
	 *     <code>String</code> the value of aacCaption field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	public String getAacCaption() throws FieldNotInitializedException {
		// A blank value counts as unset: the field is reset to null before the exception is
		// thrown, so this getter can change state. The other String getters below follow the same
		// rule.
		if (this.aacCaption != null) {
			if (!("".equals(this.aacCaption))) {
				return this.aacCaption;
			} else {
				this.aacCaption = null;
				throw new FieldNotInitializedException("AacCaption");
			}
		} else {
			throw new FieldNotInitializedException("AacCaption");
		}
	}

	/**
	 * Returns the aacClassName value
	 *
	 * @return
	 *     <code>String</code> the value of aacClassName field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	public String getAacClassName() throws FieldNotInitializedException {
		// The two execute methods read the field directly rather than through this getter.
		if (this.aacClassName != null) {
			if (!("".equals(this.aacClassName))) {
				return this.aacClassName;
			} else {
				this.aacClassName = null;
				throw new FieldNotInitializedException("AacClassName");
			}
		} else {
			throw new FieldNotInitializedException("AacClassName");
		}
	}

	/**
	 * Returns the aacCrDt value
	 *
	 * @return
	 *     <code>Date</code> the value of aacCrDt field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	public Date getAacCrDt() throws FieldNotInitializedException {
		// Dates have no blank form, so only null counts as unset.
		if (this.aacCrDt != null) {
			return this.aacCrDt;
		} else {
			throw new FieldNotInitializedException("AacCrDt");
		}
	}

	/**
	 * Returns the aacCreID value
	 *
	 * @return
	 *     <code>String</code> the value of aacCreID field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	public String getAacCreID() throws FieldNotInitializedException {
		// Same blank-to-null reset as getAacCaption.
		if (this.aacCreID != null) {
			if (!("".equals(this.aacCreID))) {
				return this.aacCreID;
			} else {
				this.aacCreID = null;
				throw new FieldNotInitializedException("AacCreID");
			}
		} else {
			throw new FieldNotInitializedException("AacCreID");
		}
	}

	/**
	 * Returns the aacDescription value
	 *
	 * @return
	 *     <code>String</code> the value of aacDescription field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	public String getAacDescription() throws FieldNotInitializedException {
		// Same blank-to-null reset as getAacCaption.
		if (this.aacDescription != null) {
			if (!("".equals(this.aacDescription))) {
				return this.aacDescription;
			} else {
				this.aacDescription = null;
				throw new FieldNotInitializedException("AacDescription");
			}
		} else {
			throw new FieldNotInitializedException("AacDescription");
		}
	}

	/**
	 * Returns the aacID value
	 *
	 * @return
	 *     <code>String</code> the value of aacID field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	public String getAacID() throws FieldNotInitializedException {
		// Returns the same value as getID.
		if (this.aacID != null) {
			if (!("".equals(this.aacID))) {
				return this.aacID;
			} else {
				this.aacID = null;
				throw new FieldNotInitializedException("AacID");
			}
		} else {
			throw new FieldNotInitializedException("AacID");
		}
	}

	/**
	 * Returns the aacMbm value
	 *
	 * @return
	 *     <code>int</code> the value of aacMbm field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	public int getAacMbm() throws FieldNotInitializedException {
		// Integer.MIN_VALUE, set by default, by a NULL column or by a setter, makes this throw.
		if (this.aacMbm != Integer.MIN_VALUE) {
			return this.aacMbm;
		} else {
			throw new FieldNotInitializedException("AacMbm");
		}
	}

	/**
	 * Returns the aacMbs value
	 *
	 * @return
	 *     <code>int</code> the value of aacMbs field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	public int getAacMbs() throws FieldNotInitializedException {
		// Same Integer.MIN_VALUE rule as getAacMbm.
		if (this.aacMbs != Integer.MIN_VALUE) {
			return this.aacMbs;
		} else {
			throw new FieldNotInitializedException("AacMbs");
		}
	}

	/**
	 * Returns the aacModID value
	 *
	 * @return
	 *     <code>String</code> the value of aacModID field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	public String getAacModID() throws FieldNotInitializedException {
		// Same blank-to-null reset as getAacCaption.
		if (this.aacModID != null) {
			if (!("".equals(this.aacModID))) {
				return this.aacModID;
			} else {
				this.aacModID = null;
				throw new FieldNotInitializedException("AacModID");
			}
		} else {
			throw new FieldNotInitializedException("AacModID");
		}
	}

	/**
	 * Returns the aacRulID value
	 *
	 * @return
	 *     <code>String</code> the value of aacRulID field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	public String getAacRulID() throws FieldNotInitializedException {
		// The execute methods bypass this getter, so a blank rule id is only normalised here or in
		// setAacRulID.
		if (this.aacRulID != null) {
			if (!("".equals(this.aacRulID))) {
				return this.aacRulID;
			} else {
				this.aacRulID = null;
				throw new FieldNotInitializedException("AacRulID");
			}
		} else {
			throw new FieldNotInitializedException("AacRulID");
		}
	}

	/**
	 * Returns the aacUpd value
	 *
	 * @return
	 *     <code>Date</code> the value of aacUpd field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	public Date getAacUpd() throws FieldNotInitializedException {
		// Only null counts as unset.
		if (this.aacUpd != null) {
			return this.aacUpd;
		} else {
			throw new FieldNotInitializedException("AacUpd");
		}
	}

	/**
	 * Returns the crDt value
	 *
	 * @return
	 *     <code>Date</code> the value of crDt field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	@Override
	public Date getCrDt() throws FieldNotInitializedException {
		// Base-class accessor backed by the same aacCrDt field as getAacCrDt.
		if (this.aacCrDt != null) {
			return this.aacCrDt;
		} else {
			throw new FieldNotInitializedException("AacCrDt");
		}
	}

	/**
	 * Returns the creID value
	 *
	 * @return
	 *     <code>String</code> the value of creID field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	@Override
	public String getCreID() throws FieldNotInitializedException {
		// Base-class accessor backed by aacCreID, with the same blank-to-null reset.
		if (this.aacCreID != null) {
			if (!("".equals(this.aacCreID))) {
				return this.aacCreID;
			} else {
				this.aacCreID = null;
				throw new FieldNotInitializedException("AacCreID");
			}
		} else {
			throw new FieldNotInitializedException("AacCreID");
		}
	}

	/**
	 * Returns the engine value
	 *
	 * @return
	 *     <code>CAMEngine</code> the value of engine
	 */
	public CAMEngine getEngine() {
		// May return null; the execute methods need a non-null engine only when VERBOSE is on.
		return this.engine;
	}

	/**
	 * Returns the ID value
	 *
	 * @return
	 *     <code>String</code> the value of ID field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	@Override
	public String getID() throws FieldNotInitializedException {
		// Base-class accessor backed by aacID; a blank id is reset to null and reported as unset.
		if (this.aacID != null) {
			if (!("".equals(this.aacID))) {
				return this.aacID;
			} else {
				this.aacID = null;
				throw new FieldNotInitializedException("AacID");
			}
		} else {
			throw new FieldNotInitializedException("AacID");
		}
	}

	/**
	 * Returns the mbm value
	 *
	 * @return
	 *     <code>int</code> the value of mbm field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	public int getMbm() throws FieldNotInitializedException {
		// Same value and Integer.MIN_VALUE rule as getAacMbm.
		if (this.aacMbm != Integer.MIN_VALUE) {
			return this.aacMbm;
		} else {
			throw new FieldNotInitializedException("AacMbm");
		}
	}

	/**
	 * Returns the mbs value
	 *
	 * @return
	 *     <code>int</code> the value of mbs field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	public int getMbs() throws FieldNotInitializedException {
		// Same value and Integer.MIN_VALUE rule as getAacMbs.
		if (this.aacMbs != Integer.MIN_VALUE) {
			return this.aacMbs;
		} else {
			throw new FieldNotInitializedException("AacMbs");
		}
	}

	/**
	 * Returns the modID value
	 *
	 * @return
	 *     <code>String</code> the value of modID field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	@Override
	public String getModID() throws FieldNotInitializedException {
		// Base-class accessor backed by aacModID, with the same blank-to-null reset.
		if (this.aacModID != null) {
			if (!("".equals(this.aacModID))) {
				return this.aacModID;
			} else {
				this.aacModID = null;
				throw new FieldNotInitializedException("AacModID");
			}
		} else {
			throw new FieldNotInitializedException("AacModID");
		}
	}


	/**
	 * Method used to retrieve automation's parameters.
	 *
	 * @return
	 *    <code>Vector</code> list of automation's parameters (AutomationParameterBean).
	 *
	 */

	public Vector getParameters() throws FrontlineException{
		// Stays null only if the query throws, in which case a FrontlineException is raised
		// instead of a return.
		Vector result = null;

		// Selects the ids of all parameters linked to this action, ordered by AupNumber ascending.
		// This order becomes the positional order of the Vector handed to the action. aacID is
		// quoted through Utils.formatToSQL.
		String sqlQuery = "Select Distinct AupID, AupNumber from " + "AutomationParameter" +
						  " where " + "AupAacID" + " = " +
						  Utils.formatToSQL(this.context, this.aacID)+" order by AupNumber ASC";

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			// Each call opens its own connection and closes it in the finally block, so calling
			// this inside a loop opens one connection per call.
			con = this.context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(sqlQuery);

			result = new Vector();

			while (rs.next()) {
				AutomationParameterBean currAup = null;

				// The parameter bean is built the same way as this bean: from the session if one
				// was given, otherwise from the context.
				if (this.session != null) { //bean in session mode
					try{
				    // An AccessDeniedException is ignored without logging, and a
				    // FrontlineException is only logged. In both cases currAup stays null and a
				    // null element is still added to the result.
				    currAup = new AutomationParameterBean(rs.getString("AupID"), this.session);
					} catch(AccessDeniedException e) { 
					
					}catch (FrontlineException fle) {
						logger.error("[ActionBean.getParameters()] " + fle.getMessage());
						logger.error("STACK TRACE", fle);
					}
				} else { //context mode
					try {		
					// Context-mode twin of the session branch, with the same error handling.
					currAup = new AutomationParameterBean(rs.getString("AupID"), this.context);
				} catch(AccessDeniedException e) { 
					
					}catch (FrontlineException fle) {
						logger.error("[ActionBean.getParameters()] " + fle.getMessage());
						logger.error("STACK TRACE", fle);
					}					
				}

				// An element is added for every row, null or not, so the result size always equals
				// the row count.
				result.addElement(currAup);
				currAup = null;
			}

		} catch (SQLException e) {
			// Only the message of the SQLException is kept; the SQL state and vendor code are
			// dropped.
			throw new FrontlineException(e.getMessage());

		} finally {
			// Each close has its own try so one failure cannot skip the others. A resource still
			// null because opening failed throws NullPointerException there, which is swallowed.
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		return result;

	}	



	/**
	 * Returns the upd value
	 *
	 * @return
	 *     <code>Date</code> the value of upd field
	 * @throws <code>FieldNotInitializedException</code>
	 *     if the field is not initialized
	 */
	@Override
	public Date getUpd() throws FieldNotInitializedException {
		// Base-class accessor backed by aacUpd.
		if (this.aacUpd != null) {
			return this.aacUpd;
		} else {
			throw new FieldNotInitializedException("AacUpd");
		}
	}

	/**
	 * Returns the aacSynchronized value
	 *
	 * @return
	 *     <code>boolean</code> the value of aacSynchronized field
	 */
	public boolean isAacSynchronized() throws FieldNotInitializedException {
		// Never throws despite the declaration; false is both the default value and the unset
		// value.
		return this.aacSynchronized;
	}

	/**
	 * Returns the SIMULATE value
	 *
	 * @return
	 *     <code>boolean</code> the value of SIMULATE field
	 */
	public boolean isSIMULATE() {
		// The value both execute methods consult before invoking execute and creating a signature.
		return this.SIMULATE;
	}

	/**
	 * Returns the VERBOSE value
	 *
	 * @return
	 *     <code>boolean</code> the value of VERBOSE field
	 */
	public boolean isVERBOSE() {
		// The value that decides whether setVERBOSE and setEngine are pushed to the action.
		return this.VERBOSE;
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
		// All context-based list overloads fill in defaults and delegate to the seven-argument
		// list with the "Action" table. The defaults are: null query, null order, 0 and 0 for
		// begin index and entry count, and false for andThenOr.
		return list(context, "Action", (String[][]) null, null, 0, 0, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param query
	 *     <code>String[][]</code> The query
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
		// Query only; order, paging and andThenOr take their defaults.
		return list(context, "Action", query, null, 0, 0, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		// Query and order; paging and andThenOr take their defaults.
		return list(context, "Action", query, orderBy, 0, 0, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Explicit paging with andThenOr false.
		return list(context, "Action", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// Passes all five caller values through unchanged.
		return list(context, "Action", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		// andThenOr is forwarded while paging stays at 0 and 0.
		return list(context, "Action", query, orderBy, 0, 0,  andThenOr);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// No ordering is given, so the row order is whatever the delegated query produces.
		return list(context, "Action", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Action", query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Action", query, null, 0, 0, andThenOr);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
		// The cast on null only chooses which overload the null query binds to.
		return list(context, "Action", (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(FlContext context, String[] orderBy,  int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "Action", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Paging over the whole table, with no filter or order.
		return list(context, "Action", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		// Session-based overloads mirror the context ones and pass the session instead of a
		// context.
		return list(session, "Action", (String[][]) null, null, 0, 0, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param query
	 *     <code>String[][]</code> The query
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		// Query only; the other arguments take the same defaults as the context version.
		return list(session, "Action", query, null, 0, 0, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Action", query, orderBy, 0, 0, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Explicit paging with andThenOr false.
		return list(session, "Action", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// Passes every caller value through unchanged.
		return list(session, "Action", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Action", query, orderBy, 0, 0,  andThenOr);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// No ordering; paging is forwarded.
		return list(session, "Action", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Action", query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		// andThenOr is forwarded, with no order and paging at 0 and 0.
		return list(session, "Action", query, null, 0, 0, andThenOr);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		// The cast on null chooses the overload, as in the context version.
		return list(session, "Action", (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(HttpSession session, String[] orderBy,  int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Action", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of ActionBean records.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of ActionBean records.
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a bean initialization fails
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Paging over the whole table, with no filter or order.
		return list(session, "Action", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
		// listSummary overloads fetch only the named fields of Action rows. preDelete shows the
		// pattern with the AutomationParameter table, reading each row as a Hashtable keyed by
		// field name. Defaults match the list overloads.
		return BasicBean.listSummary(context, "Action", fields, (String[][]) null, null, 0, 0, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		// Fields and query only; order, paging and andThenOr take their defaults.
		return BasicBean.listSummary(context, "Action", fields, query, null, 0, 0, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Action", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Explicit paging with andThenOr false.
		return BasicBean.listSummary(context, "Action", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// Passes every caller value through unchanged.
		return BasicBean.listSummary(context, "Action", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Action", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// No ordering; paging is forwarded.
		return BasicBean.listSummary(context, "Action", fields, query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Action", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Action", fields, query, null, 0, 0, andThenOr);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		// The cast on null chooses which overload receives the null query.
		return BasicBean.listSummary(context, "Action", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Action", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param context
	 *     <code>FlContext</code> the user's runtime context
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Paging over all rows, with no filter or order.
		return BasicBean.listSummary(context, "Action", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		// Session-based twins of the context listSummary overloads, with the same defaults.
		return BasicBean.listSummary(session, "Action", fields, (String[][]) null, null, 0, 0, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Action", fields, query, null, 0, 0, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		// Query and order forwarded; paging and andThenOr take their defaults.
		return BasicBean.listSummary(session, "Action", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Action", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		// Passes every caller value through unchanged.
		return BasicBean.listSummary(session, "Action", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Action", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// No ordering; paging is forwarded.
		return BasicBean.listSummary(session, "Action", fields, query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Action", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param query
	 *     <code>String[][]</code> The query
	 * @param andThenOr
	 *     <code>boolean</code> generate AND THEN OR statement in the WHERE clause
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		// andThenOr forwarded, with no order and paging at 0 and 0.
		return BasicBean.listSummary(session, "Action", fields, query, null, 0, 0, andThenOr);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Action", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param orderBy
	 *     <code>String[]</code> The order by list
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Order and paging, without a filter.
		return BasicBean.listSummary(session, "Action", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Returns a Vector of Action records (summary) holding the requested fields.
	 *
	 * @param session
	 *     <code>HttpSession</code> the servlet session
	 * @param fields
	 *     <code>String[]</code> fields to retrieve
	 * @param beginIndex
	 *     <code>int</code> the index of the first record to list
	 * @param nbEntry
	 *     <code>int</code> number of records to list
	 * @return
	 *     <code>Vector</code> a Vector of Action records (summary).
	 * @throws <code>SyntaxException</code>
	 *     if the query is not valid
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	public static Vector listSummary(HttpSession session, String[] fields,  int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// Paging over all rows, with no filter or order.
		return BasicBean.listSummary(session, "Action", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Populate standard fields for the bean from the <code>HttpServletRequest</code> object given as parameter
	 *
	 * @param request
	 *     <code>HttpServletRequest</code> the servlet's request
	 * @throws FrontlineException
	 *     if an unexpected error occurs
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {

		// HTTP parameter names enumeration
		Enumeration names = request.getParameterNames();
		// HTTP parameter value
		String param = null;
		// HTTP parameter names
		Vector attributeNames = null;
		// Custom separator for the present-fields list; it falls back to "|" when translateParam
		// yields null.
		String multivalSeparator = Utils.translateParam(this.context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}

		// presentFields names the fields a form displayed. For example,
		// "AacCaption|AacDescription" gives two entries, which lets an absent parameter be read as
		// "cleared" rather than "untouched".
		Vector presentFields = Utils.explodeList(Utils.translateParam(this.context, request.getParameter("$$presentFields")), multivalSeparator);


		// The parameter names are copied into a Vector so each field check below can use contains.
		attributeNames = new Vector();
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		// if there is a "AacCaption" parameter
		if (attributeNames.contains("AacCaption")) {
			// Three cases apply to each field. A sent parameter is trimmed, and a blank one
			// becomes null. A field listed as present but not sent is cleared. A field neither
			// sent nor listed keeps its current value.
			param = Utils.translateParam(this.context, request.getParameter("AacCaption")).trim();
			this.aacCaption = param.equals("") ? null : param;
		// if there is no such parameter but "AacCaption" is listed in the present fields
		} else if (presentFields.contains("AacCaption")) {
			this.aacCaption = null;
		}

		// if there is a "AacClassName" parameter
		if (attributeNames.contains("AacClassName")) {
			// Same three-case rule; a cleared class name makes both execute methods fail when they
			// load the class.
			param = Utils.translateParam(this.context, request.getParameter("AacClassName")).trim();
			this.aacClassName = param.equals("") ? null : param;
		// if there is no such parameter but "AacClassName" is listed in the present fields
		} else if (presentFields.contains("AacClassName")) {
			this.aacClassName = null;
		}

		// if there is a "AacRulID" parameter
		if (attributeNames.contains("AacRulID")) {
			// Same three-case rule for the rule id.
			param = Utils.translateParam(this.context, request.getParameter("AacRulID")).trim();
			this.aacRulID = param.equals("") ? null : param;
		// if there is no such parameter but "AacRulID" is listed in the present fields
		} else if (presentFields.contains("AacRulID")) {
			this.aacRulID = null;
		}

		// if there is a "AacSynchronized" parameter
		if (attributeNames.contains("AacSynchronized")) {
			param = Utils.translateParam(this.context, request.getParameter("AacSynchronized")).trim();
			// new Boolean(String) is true only for "true" in any letter case. For example, "on" or
			// "1" give false, and a blank value also gives false.
			this.aacSynchronized = (param.equals("") ? false : (new Boolean(param)).booleanValue());
		// if there is no such parameter but "AacSynchronized" is listed in the present fields
		} else if (presentFields.contains("AacSynchronized")) {
			// A present but unsent checkbox-style field is cleared to false.
			this.aacSynchronized = false;
		}

		// if there is a "AacDescription" parameter
		if (attributeNames.contains("AacDescription")) {
			param = Utils.translateParam(this.context, request.getParameter("AacDescription")).trim();
			// Same three-case rule. Only these five fields are taken from a request; the id, audit
			// ids, dates, aacMbm and aacMbs are never set here.
			this.aacDescription = param.equals("") ? null : param;
		// if there is no such parameter but "AacDescription" is listed in the present fields
		} else if (presentFields.contains("AacDescription")) {
			this.aacDescription = null;
		}

	}

	/**
	 * Populate standard fields for the bean from the <code>ResultSet</code> object given as parameter
	 *
	 * @param rs
	 *     <code>ResultSet</code> the result set positioned on an 'Action' record
	 * @throws SQLException
	 *     if the ResultSet interface error occurs
	 * @throws FrontlineException
	 *     if an unexpected error occurs
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		// The column names must match the Action table. Every String column is trimmed, and SQL
		// NULL stays null.
		this.aacID = rs.getString("AacID");
		this.aacID = (this.aacID == null ? null : this.aacID.trim());

		this.aacCaption = rs.getString("AacCaption");
		this.aacCaption = (this.aacCaption == null ? null : this.aacCaption.trim());

		this.aacClassName = rs.getString("AacClassName");
		this.aacClassName = (this.aacClassName == null ? null : this.aacClassName.trim());

		this.aacRulID = rs.getString("AacRulID");
		this.aacRulID = (this.aacRulID == null ? null : this.aacRulID.trim());

		// getBoolean returns false for SQL NULL, so NULL and false cannot be told apart.
		this.aacSynchronized = rs.getBoolean("AacSynchronized");

		this.aacDescription = rs.getString("AacDescription");
		this.aacDescription = (this.aacDescription == null ? null : this.aacDescription.trim());

		this.aacCreID = rs.getString("AacCreID");
		this.aacCreID = (this.aacCreID == null ? null : this.aacCreID.trim());

		this.aacModID = rs.getString("AacModID");
		this.aacModID = (this.aacModID == null ? null : this.aacModID.trim());

		// The Timestamp is kept as a Date, with no conversion; NULL stays null.
		this.aacCrDt = rs.getTimestamp("AacCrDt");

		this.aacUpd = rs.getTimestamp("AacUpd");

		// getInt returns 0 for SQL NULL, so wasNull is checked right after to restore the
		// Integer.MIN_VALUE marker. A NULL column gives MIN_VALUE, while a stored 0 stays 0.
		this.aacMbm = rs.getInt("AacMbm");
		if (rs.wasNull())
			this.aacMbm = Integer.MIN_VALUE;

		this.aacMbs = rs.getInt("AacMbs");
		if (rs.wasNull())
			this.aacMbs = Integer.MIN_VALUE;

	}

	/**
	 * postDelete method
	 *
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	@Override
	protected void postDelete() throws FrontlineException {
	}

	/**
	 * postLoading method
	 *
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	@Override
	protected void postLoad() throws FrontlineException {
	}

	/**
	 * postSave method
	 *
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	@Override
	protected void postSave() throws FrontlineException {
	}

	/**
	 * preDelete method
	 * All the related 'AutomationParameter' records will be deleted
	 *
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	@Override
	protected void preDelete() throws FrontlineException {

		// the foreign key constraint may be enforced by the DBMS
		boolean isDbmsEnforced = false;
		// Any value other than "true" in any letter case, or a missing parameter, leaves
		// isDbmsEnforced false.
		try {
			String integrityParam = this.context.getContextParameter("DbmsEnforcedIntegrity");
			isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
		} catch (FrontlineException fex) {
			// default value
		}

		// the DBMS vendor
		String dbVendor = null;
		try {
			// If the parameter is missing, the vendor stays null.
			dbVendor = this.context.getContextParameter("DatabaseVendor");
		} catch (FrontlineException fex) {
			// default value
		}

		// enforces foreign key constraint
		if (!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE)) {

			// Children are deleted here unless the database both enforces integrity and, for this
			// vendor, supports cascade deletion, as reported by Utils.isSupportedDbmsIntegrity.
			HttpSession session = this.getSession();
			if (session != null) {
				// The child deletions run with effectiveActorID set to the actor
				// Utils.validateActor returns for "System". The finally block below removes it
				// even if a delete throws.
				session.setAttribute("effectiveActorID", Utils.validateActor(this.context, "System", null));
			}
			try {
				// define the query to obtain keys of 'AutomationParameter' records to delete
				String[][] query = {{"AupAacID = " + Utils.formatToSQL(this.context, this.aacID)}};
				String[] fields = {"AupID"};
				// Only AupID is fetched; each row comes back as a Hashtable keyed by field name.
				Vector list = AutomationParameterBean.listSummary(this.context, fields, query);
	
				// delete the 'AutomationParameter' records
				for (int i = 0; i < list.size(); i++) { 
	
					Hashtable row = null;
					row = (Hashtable) list.get(i);
	
					// Each child is loaded and removed through its own bean, so every deletion
					// goes through AutomationParameterBean.delete rather than a bulk SQL
					// statement.
					AutomationParameterBean bean = new AutomationParameterBean((String) row.get("AupID"), this.context);
					bean.delete();
	
				}
	
				list = null;
			}
			catch (AccessDeniedException ex) {
			}
			finally {
				if (session != null) {
					// The session attribute is removed on every path.
					session.removeAttribute("effectiveActorID");
				}
			}
		}
	}

	/**
	 * preLoading method
	 *
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	@Override
	protected void preLoad() throws FrontlineException {
	}

	/**
	 * preSave method
	 *
	 * @throws <code>FrontlineException</code>
	 *     if a technical error occurs
	 */
	@Override
	protected void preSave() throws FrontlineException {
	}

	/**
	 * Add standard fields to be saved to the DB process
	 *
	 * @param columnNames
	 *     <code>String Vector</code>update the column names list
	 * @param columnValues
	 *     <code>String Vector</code>update the column values list
	 * @throws FrontlineException
	 *     if a technical error occurs
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {

		// Names and values are appended in pairs, so index i of columnValues always belongs to
		// index i of columnNames. Strings are quoted by Utils.formatToSQL, and null becomes the
		// SQL keyword null.
		columnNames.addElement("AacCaption");
		// if the field value is null
		if (this.aacCaption == null) {
			columnValues.addElement("null");
		// if the field value is not null
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.aacCaption));
		}

		// A null class name is saved as SQL null, which later makes Class.forName fail in both
		// execute methods.
		columnNames.addElement("AacClassName");
		// if the field value is null
		if (this.aacClassName == null) {
			columnValues.addElement("null");
		// if the field value is not null
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.aacClassName));
		}

		// Same null-or-quoted rule for the rule id.
		columnNames.addElement("AacRulID");
		// if the field value is null
		if (this.aacRulID == null) {
			columnValues.addElement("null");
		// if the field value is not null
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.aacRulID));
		}

		// The boolean is written as the digit 0 or 1, never as a quoted string.
		columnNames.addElement("AacSynchronized");
		// booleans are stored as 0 / 1
		if (this.aacSynchronized == false) {
			columnValues.addElement("0");
		} else {
			columnValues.addElement("1");
		}

		// Same null-or-quoted rule for the description.
		columnNames.addElement("AacDescription");
		// if the field value is null
		if (this.aacDescription == null) {
			columnValues.addElement("null");
		// if the field value is not null
		} else {
			columnValues.addElement(Utils.formatToSQL(this.context, this.aacDescription));
		}

		// The marker is written as SQL null; any other value is written unquoted, for example 5
		// becomes "5". The id, audit ids and dates are never added by this method.
		columnNames.addElement("AacMbm");
		// if the field value is null
		if (this.aacMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		// if the field value is not null
		} else {
			columnValues.addElement(String.valueOf(this.aacMbm));
		}

		// Same Integer.MIN_VALUE-to-null rule as AacMbm.
		columnNames.addElement("AacMbs");
		// if the field value is null
		if (this.aacMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		// if the field value is not null
		} else {
			columnValues.addElement(String.valueOf(this.aacMbs));
		}

	}

	/**
	 * Stores a new value for field aacCaption
	 *
	 * @param newAacCaption
	 *    the new value for field newAacCaption
	 */
	public void setAacCaption(String newAacCaption) {
		// The value is trimmed, and blank input becomes null. For example, "  Foo " is stored as
		// "Foo", and "   " becomes unset.
		if ((newAacCaption != null) && (!("".equals(newAacCaption.trim())))) {
			this.aacCaption = newAacCaption.trim();
		} else {
			this.aacCaption = null;
		}
	}

	/**
	 * Stores a new value for field aacClassName
	 *
	 * @param newAacClassName
	 *    the new value for field newAacClassName
	 */
	public void setAacClassName(String newAacClassName) {
		// Same trim and blank-to-null rule; the stored name must be loadable by Class.forName when
		// an execute method runs.
		if ((newAacClassName != null) && (!("".equals(newAacClassName.trim())))) {
			this.aacClassName = newAacClassName.trim();
		} else {
			this.aacClassName = null;
		}
	}

	/**
	 * Stores a new value for field aacCrDt
	 *
	 * @param newAacCrDt
	 *    the new value for field newAacCrDt
	 */
	public void setAacCrDt(Date newAacCrDt) {
		// Stored as given, null included; no copy is made.
		this.aacCrDt = newAacCrDt;
	}

	/**
	 * Stores a new value for field aacCreID
	 *
	 * @param newAacCreID
	 *    the new value for field newAacCreID
	 */
	public void setAacCreID(String newAacCreID) {
		// Same trim and blank-to-null rule.
		if ((newAacCreID != null) && (!("".equals(newAacCreID.trim())))) {
			this.aacCreID = newAacCreID.trim();
		} else {
			this.aacCreID = null;
		}
	}

	/**
	 * Stores a new value for field aacDescription
	 *
	 * @param newAacDescription
	 *    the new value for field newAacDescription
	 */
	public void setAacDescription(String newAacDescription) {
		// Same trim and blank-to-null rule.
		if ((newAacDescription != null) && (!("".equals(newAacDescription.trim())))) {
			this.aacDescription = newAacDescription.trim();
		} else {
			this.aacDescription = null;
		}
	}

	/**
	 * Stores a new value for field aacID
	 *
	 * @param newAacID
	 *    the new value for field newAacID
	 */
	public void setAacID(String newAacID) {
		// Same trim and blank-to-null rule; getParameters and preDelete use this id to find child
		// rows.
		if ((newAacID != null) && (!("".equals(newAacID.trim())))) {
			this.aacID = newAacID.trim();
		} else {
			this.aacID = null;
		}
	}

	/**
	 * Stores a new value for field aacMbm
	 *
	 * @param newAacMbm
	 *    the new value for field newAacMbm
	 */
	public void setAacMbm(int newAacMbm) {
		// Passing Integer.MIN_VALUE marks the field unset.
		this.aacMbm = newAacMbm;
	}

	/**
	 * Stores a new value for field aacMbs
	 *
	 * @param newAacMbs
	 *    the new value for field newAacMbs
	 */
	public void setAacMbs(int newAacMbs) {
		// Passing Integer.MIN_VALUE marks the field unset.
		this.aacMbs = newAacMbs;
	}

	/**
	 * Stores a new value for field aacModID
	 *
	 * @param newAacModID
	 *    the new value for field newAacModID
	 */
	public void setAacModID(String newAacModID) {
		// Same trim and blank-to-null rule.
		if ((newAacModID != null) && (!("".equals(newAacModID.trim())))) {
			this.aacModID = newAacModID.trim();
		} else {
			this.aacModID = null;
		}
	}

	/**
	 * Stores a new value for field aacRulID
	 *
	 * @param newAacRulID
	 *    the new value for field newAacRulID
	 */
	public void setAacRulID(String newAacRulID) {
		// Same trim and blank-to-null rule; a null rule id makes the execute methods fail when
		// they call setRulID.
		if ((newAacRulID != null) && (!("".equals(newAacRulID.trim())))) {
			this.aacRulID = newAacRulID.trim();
		} else {
			this.aacRulID = null;
		}
	}

	/**
	 * Stores a new value for field aacSynchronized
	 *
	 * @param newAacSynchronized
	 *    the new value for field newAacSynchronized
	 */
	public void setAacSynchronized(boolean newAacSynchronized) {
		// Stored directly; saveStandards writes it as 0 or 1.
		this.aacSynchronized = newAacSynchronized;
	}

	/**
	 * Stores a new value for field aacUpd
	 *
	 * @param newAacUpd
	 *    the new value for field newAacUpd
	 */
	public void setAacUpd(Date newAacUpd) {
		// Stored as given, null included.
		this.aacUpd = newAacUpd;
	}

	/**
	 * Stores a new value for field crDt
	 *
	 * @param newAacCrDt
	 *    the new value for field newAacCrDt
	 */
	@Override
	protected void setCrDt(Date newAacCrDt) {
		// Base-class hook writing the same field as setAacCrDt.
		this.aacCrDt = newAacCrDt;
	}

	/**
	 * Stores a new value for field aacCreID
	 *
	 * @param newAacCreID
	 *    the new value for field newAacCreID
	 */
	@Override
	protected void setCreID(String newAacCreID) {
		// Base-class hook with the same trim and blank-to-null rule as setAacCreID.
		if ((newAacCreID != null) && (!("".equals(newAacCreID.trim())))) {
			this.aacCreID = newAacCreID.trim();
		} else {
			this.aacCreID = null;
		}
	}

	/**
	 * Stores a new value for field engine
	 *
	 * @param newEngine
	 *    the new value for field newEngine
	 */
	public void setEngine(CAMEngine newEngine) {
		// Must be set before an execute method runs with VERBOSE on.
		this.engine = newEngine;
	}

	/**
	 * Stores a new value for field ID
	 *
	 * @param newAacID
	 *    the new value for field newAacID
	 */
	@Override
	public void setID(String newAacID) {
		// Base-class hook with the same trim and blank-to-null rule as setAacID.
		if ((newAacID != null) && (!("".equals(newAacID.trim())))) {
			this.aacID = newAacID.trim();
		} else {
			this.aacID = null;
		}
	}

	/**
	 * Stores a new value for field mbm
	 *
	 * @param newAacMbm
	 *    the new value for field newAacMbm
	 */
	protected void setMbm(int newAacMbm) {
		// Protected twin of setAacMbm, with the same Integer.MIN_VALUE convention.
		this.aacMbm = newAacMbm;
	}

	/**
	 * Stores a new value for field mbs
	 *
	 * @param newAacMbs
	 *    the new value for field newAacMbs
	 */
	protected void setMbs(int newAacMbs) {
		// Protected twin of setAacMbs, with the same Integer.MIN_VALUE convention.
		this.aacMbs = newAacMbs;
	}

	/**
	 * Stores a new value for field aacModID
	 *
	 * @param newAacModID
	 *    the new value for field newAacModID
	 */
	@Override
	protected void setModID(String newAacModID) {
		// Base-class hook with the same trim and blank-to-null rule as setAacModID.
		if ((newAacModID != null) && (!("".equals(newAacModID.trim())))) {
			this.aacModID = newAacModID.trim();
		} else {
			this.aacModID = null;
		}
	}

	/**
	 * Stores a new value for field SIMULATE
	 *
	 * @param newSIMULATE
	 *    the new value for field newSIMULATE
	 */
	public void setSIMULATE(boolean newSIMULATE) {
		// Set before calling an execute method to build and configure the action without running
		// it or writing a signature.
		this.SIMULATE = newSIMULATE;
	}

	/**
	 * Stores a new value for field aacUpd
	 *
	 * @param newAacUpd
	 *    the new value for field newAacUpd
	 */
	@Override
	protected void setUpd(Date newAacUpd) {
		// Base-class hook writing the same field as setAacUpd.
		this.aacUpd = newAacUpd;
	}

	/**
	 * Stores a new value for field VERBOSE
	 *
	 * @param newVERBOSE
	 *    the new value for field newVERBOSE
	 */
	public void setVERBOSE(boolean newVERBOSE) {
		// Setting this to true also makes the execute methods push the flag and the engine to the
		// action, so both setVERBOSE and setEngine must exist on the action class.
		this.VERBOSE = newVERBOSE;
	}
	
}
