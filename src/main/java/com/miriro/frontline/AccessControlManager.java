package com.miriro.frontline;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *<li>accès aux différents droits d&rsquo;accès des rôles sur les objets et à la
 * hiérarchie des utilisateurs.
 *<p><li>Convention : une fonction ou procédure qui retournera une
 *<code>FrontlineException</code> sera nommée par un verbe de type get, put, set,
 *populate, etc ... Par contre une fonction qui retournera une simple
 *<code>Exception</code> sera nommée soit par un verbe de type extract, gather,
 *recover, etc ... Ce tableau est non-exhaustif.
 */
public class AccessControlManager implements FlManager{

	private FlContext context;
	/**
	 * Key is the full class name of the object, as built in populateRolesRights. Value is a
	 * Hashtable from role code to an int[4] of rights, indexed by READ, EDIT, CREATE and DELETE.
	 */
	private Hashtable rolesByObjectName;
	/**
	 * Maps an actor ID to a Vector of the IDs of all its seniors, direct and indirect.
	 */
	private Hashtable hierarchy;
	private static final Log logger = LogFactory.getLog(AccessControlManager.class);
	/**
	 *<p>Code du rôle indiquant l&rsquo;absence de partitionnement des données.
	 */
	public static String NoPartitioningRole = "NOPARTITIONING";
	/**
	 *<p>Ces valeurs sont utilisées comme valeurs de droit d&rsquo;accès.
	 */
	public final static int DENIED = 0;
	/**
	 * The DENIED, ALLOWED and UNKNOWN values are what the rights arrays hold and what getRolesWith
	 * compares against.
	 */
	public final static int ALLOWED = 1;
	public final static int UNKNOWN = 2;
	/**
	 *<p>Ces valeurs sont utilisées comme valeurs de paramètre "operation" des
	 * méthodes.
	 */
	public final static int READ = 0;
	/**
	 * READ (0) to DELETE (3) are used as indexes into the int[4] rights arrays. They must stay
	 * distinct values from 0 to 3.
	 */
	public final static int EDIT = 1;
	public final static int CREATE = 2;
	public final static int DELETE = 3;
	/**
	 *<p>Le rôle spécial DEFAULT_ROLE server à préciser le droit d&rsquo;accès
	 *par défaut pour un objet donné.
	 *<p>Le rôle spécial OWNER_ROLE sert à préciser le droit d&rsquo;accès pour
	 *<ul>
	 *<li>les objets qui possèdent le(s) champ(s) permettant de définir le(s)
	 *propriétaire(s) ;
	 *<li>un utilisateur particpant à l&rsquo;activité uniquemment comme
	 *propriétaire.
	 *</ul>
	 */
	public final static String DEFAULT_ROLE = "$$DefaultRole$$";
	public final static String OWNER_ROLE = "$$OwnerRole$$";

	/**
	 *champs propriétaires de chaque objet.
	 *la clé est le nom complet de la classe de l&rsquo;objet, e.g. "com.miriro.frontline.QuoteBean"
	 *la valeur est le tableau des FieldBean (fieldsBeans) ou des noms SQL (fieldsNames)
	 *de ces champs.
	 */
	private Hashtable fieldsBeans;
	private Hashtable fieldsNames;


	/**
	 *<p>crée l&rsquo;objet <code>AccessControlManager</code> et charge les
	 *droits d&rsquo;accès, les champs propriétaires et la hiérarchie.
	 */
	public AccessControlManager(FlContext context) throws FrontlineException{
		// The context is rejected before populate(), because every loading step reads parameters
		// and data through it.
		if(context == null){
			throw new FrontlineException("unable to initialize AccessControlManager : context in constructor is null");
		}else{
			this.context = context;
			populate();
		}
	}
	/**
	 *<p>renvoie la liste des rôles non-standards sous forme de tableau de String,
	 * renvoie null si aucun rôle n&rsquo;est trouvé.
	 */
	public String[] getCustomRoles() throws FrontlineException{
		String[] result;
		DataDictionary monDico = this.context.getDataDictionary();
		Vector rolesList = monDico.getRefCodeList("ActRoles");
		//si aucun rôle n'est défini le tableau returné sera null
		if(rolesList != null && rolesList.size() > 0){
			result = new String[rolesList.size()];
			for(int i = 0;i < rolesList.size();i++){
				// Each ActRoles row is a Vector whose element 1 is the role code. Element 0 is the
				// role ID, as read in populateRolesRights.
				result[i] = (String) ((Vector) rolesList.elementAt(i)).elementAt(1);
			}
		}else{
			result = null;
		}
		return result;
	}
	/**
	 *retourne la liste des champs d&rsquo;un objet qui dont les valeurs sont des
	 *identifiants d&rsquo;utilisateurs.
	 *<p>cela correspond à la configuration définie via le paramètre FldOwner du
	 *dictionnaire technique.
	 *@param objectName le nom complet de la classe de l&rsquo;objet, par exemple
	 *<code>com.miriro.frontline.CompanyBean</code>
	 */
	 public String[] getOwnerFieldNames(String objectName) throws FrontlineException{
		if(objectName==null){return null;}
		// Null when the object had no owner fields or its lookup failed; populateProperty stores
		// only non-empty arrays.
		return (String[])this.fieldsNames.get(objectName);
	 }
	 /**
	  *retourne la liste des objets FieldBean correspondant aux champs de cet
	  *objet dont les valeurs sont des identifiants d&rsquo;utilisateurs.
 	  *<p>cela correspond à la configuration définie via le paramètre FldOwner du
 	  *dictionnaire technique.
	  *@param objectName le nom complet de la classe de l&rsquo;objet, par exemple
	  *<code>com.miriro.frontline.CompanyBean</code>
	  */
	 public FieldBean[] getOwnerFields(String objectName) throws FrontlineException{
		if(objectName==null){return null;}
		return (FieldBean[])this.fieldsBeans.get(objectName);
	 }
	/**
	 *<p>retourne les droits d&rsquo;accès d&rsquo;un rôle sur un objet.
	 *@param objectName le nom de l&rsquo;objet java correspondant à l&rsquo;objet
	 *dictionnaire technique. Par exemple "com.miriro.frontline.CompanyBean". Noter
	 *qu&rsquo;il faut mettre le nom de la classe complet avec le nom du package et
	 *avec le terme "Bean" ajouté à la fin.
	 *@param roleCode le rôle dont on demande les droits. Par exemple "SALESMAN", le rôle
	 *doit avoir été défini dans le dictionnaire techique, soit il s&rsquo;agit d&rsquo;un
	 *rôle spécial "$$DefaultRole$$" ou "$$OwnerRole$$"
	 *@return le tableau des droits d&rsquo;accès.
	 */
	public int[] getRoleAccess(String objectName,String roleCode) throws FrontlineException{
		// The same lookup is repeated in the get*Access shortcuts below. An unmapped object
		// throws, but an unknown role code yields null.
		Hashtable roleAccessRights = (Hashtable)this.rolesByObjectName.get(objectName);
		int[]result;
		if(roleAccessRights == null){
			throw new FrontlineException("object "+objectName+" is not mapped in AccessControlManager");
		}else{
			result = (int[])roleAccessRights.get(roleCode);
		}
		return result;
	}
	/**
	 *<p>retourne un droit d&rsquo;accès d&rsquo;un rôle sur un objet.
	 *@param objectName le nom de l&rsquo;objet java correspondant à l&rsquo;objet
	 *dictionnaire technique. Par exemple "com.miriro.frontline.CompanyBean". Noter
	 *qu&rsquo;il faut mettre le nom de la classe complet avec le nom du package et
	 *avec le terme "Bean" ajouté à la fin.
	 *@param roleCode le rôle dont on demande les droits. Par exemple "SALESMAN", le rôle
	 *doit avoir été défini dans le dictionnaire techique, soit il s&rsquo;agit d&rsquo;un
	 *rôle spécial "$$DefaultRole$$" ou "$$OwnerRole$$"
	 *@param operation l&rsquo;opération. Par exemple, EDIT, READ, CREATE, DELETE
	 *@return l&rsquo;accès.
	 */
	public int getRoleAccessRight(String objectName,int operation,String roleCode) throws FrontlineException{
		int[] rights;
		rights = getRoleAccess(objectName,roleCode);
		// operation must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
		return rights[operation];
	}
	/**
	 *<p>retourne le droit d&rsquo;accés création pour un objet et un rôle donnés.
	 *<br>cette méthode est un raccourci de la méthode <code>getRoleAccess()</code>.
	 */
	public int getRoleCreateAccess(String objectName,String roleCode) throws FrontlineException{
		Hashtable roleAccessRights = (Hashtable)this.rolesByObjectName.get(objectName);
		int[]rights;
		if(roleAccessRights==null){
			throw new FrontlineException("object "+objectName+" is not mapped in AccessControlManager");
		}else{
			rights = (int[]) roleAccessRights.get(roleCode);
		}
		// rights is null when roleCode is not a key. Every ActRoles code plus the two special
		// roles are keys for each mapped object.
		return rights[this.CREATE];
	}
	/**
	 *<p>retourne le droit d&rsquo;accés suppression pour un objet et un rôle donnés.
	 *<br>cette méthode est un raccourci de la méthode <code>getRoleAccess()</code>.
	 */
	public int getRoleDeleteAccess(String objectName,String roleCode) throws FrontlineException{
		Hashtable roleAccessRights = (Hashtable)this.rolesByObjectName.get(objectName);
		int[]rights;
		if(roleAccessRights==null){
			throw new FrontlineException("object "+objectName+" is not mapped in AccessControlManager");
		}else{
			rights = (int[]) roleAccessRights.get(roleCode);
		}
		return rights[this.DELETE];
	}
	/**
	 *<p>retourne le droit d&rsquo;accés modification pour un objet et un rôle donnés.
	 *<br>cette méthode est un raccourci de la méthode <code>getRoleAccess()</code>.
	 */
	public int getRoleEditAccess(String objectName,String roleCode) throws FrontlineException{
		Hashtable roleAccessRights = (Hashtable)this.rolesByObjectName.get(objectName);
		int[]rights;
		if(roleAccessRights==null){
			throw new FrontlineException("object "+objectName+" is not mapped in AccessControlManager");
		}else{
			rights = (int[]) roleAccessRights.get(roleCode);
		}
		return rights[this.EDIT];
	}
	/**
	 *<p>retourne le droit d&rsquo;accés lecture pour un objet et un rôle donnés.
	 *<br>cette méthode est un raccourci de la méthode <code>getRoleAccess()</code>.
	 */
	public int getRoleReadAccess(String objectName,String roleCode) throws FrontlineException{
		Hashtable roleAccessRights = (Hashtable)this.rolesByObjectName.get(objectName);
		int[]rights;
		if(roleAccessRights==null){
			throw new FrontlineException("object "+objectName+" is not mapped in AccessControlManager");
		}else{
			rights = (int[]) roleAccessRights.get(roleCode);
		}
		return rights[this.READ];
	}
	/**
	 *<p>retourne un tableau contenant les noms/codes de tous les rôles connus,
	 *qu&rsquo;ils soient standards ou non.
	 *@return un tableau des String contenant le nom/code de chaque rôle.
	 */
	public String[] getRoles() throws FrontlineException{
		String[] result;
		DataDictionary monDico = this.context.getDataDictionary();
		Vector rolesList = monDico.getRefCodeList("ActRoles");
		//si que les roles par défaut le tableau returné fera une taille de 2
		if(rolesList != null && rolesList.size() > 0){
			// The two special roles always come first (indexes 0 and 1), and the custom roles
			// follow. For example, 3 ActRoles give a length of 5.
			result = new String[rolesList.size()+2];
			result[0] = this.DEFAULT_ROLE;
			result[1] = this.OWNER_ROLE;
			for(int i = 0;i < rolesList.size();i++){
				result[i+2] = (String) ((Vector) rolesList.elementAt(i)).elementAt(1);
			}
		}else{
			result = new String[2];
			result[0] = this.DEFAULT_ROLE;
			result[1] = this.OWNER_ROLE;
		}
		return result;
	}
	/**
	 *<p>retourne un tableau contenant les noms/codes des roles ayant un certain
	 *droit d&rsquo;accès sur l&rsquo;objet spécifié. par exemple "$$DefaultRole$$"
	 *peut avoir EDIT sur l&rsquo;objet "InvoiceBean", l&rsquo;appel sera donc
	 *<code>getRolesWith("com.miriro.frontline.InvoiceBean",AccessControlManager.EDIT,AccessControlManager.ALLOWED)</code>
	 *@return le tableau des rôles, ou null si aucun rôle n&rsquo;a ce droit.
	 */
	public String[] getRolesWith(String objectName,int operation,int right) throws FrontlineException{
		if(objectName==null){
			throw new FrontlineException("parameter objectName cannot be null");
		}else{
			String[] roles;
			Enumeration keys;
			Hashtable roleAccessRights = (Hashtable)this.rolesByObjectName.get(objectName);
			if(roleAccessRights == null){
				throw new FrontlineException("object "+objectName+" is not mapped in AccessControlManager");
			}else{
				// Hashtable enumeration order is unspecified, so the order of the returned roles
				// is not stable. The two special roles are included when they match.
				keys = roleAccessRights.keys();
				String currKey;
				int[] currRights;
				//contiendra les rôles ayant le droit spécifié
				Vector result = new Vector();
				while(keys.hasMoreElements()){
					currKey = (String) keys.nextElement();
					currRights = (int[]) roleAccessRights.get(currKey);
					// operation must be 0 to 3, as in getRoleAccessRight.
					if(currRights[operation]==right){result.addElement(currKey);}
				}
				if(result==null || result.size()<=0){
					return null;
				}else{
					roles = new String[result.size()];
					for(int i=0;i<result.size();i++){
						roles[i] = (String) result.elementAt(i);
					}
				}
				return roles;
			}
		}
	}
	/**
	 *<p>retourne un tableau contenant les identifiants ID des séniors
	 *(les utilisateurs au dessus) d&rsquo;un utilisateur donné par son identifiant
	 *ID.
	 *@param actID l&rsquo;identifiant utilisateur dont on recherche les séniors.
	 *@return le tableau des identifiants.
	 */
	public String[] getSeniorsInRank(String actID) throws FrontlineException{
		/*
		Un utilisateur est senior d'un autre utilisateur s'il est manager, assistant ou backup de cet autre utilisateur (ou s'il est manager, assistant ou backup d'un autre utilsateur qui est manager, assistant ou backup de ... etc).
		 */
		if(actID==null){
			throw new FrontlineException("parameters cannot be null");
		}else{
			String[] result;
			// Unknown actors and actors without seniors both give null, not an empty array.
			Vector seniors = (Vector)this.hierarchy.get(actID);
			if(seniors==null||seniors.size()==0){
				return null;
			}else{
				result = new String[seniors.size()];
				for(int i=0;i<seniors.size();i++){
					result[i] = (String) seniors.elementAt(i);
				}
			}
			return result;
		}
	}
	/**
	 *<p>vérifie si l&rsquo;utilisateur <i>seniorID</i> est un senior de
	 *l&rsquo;utilisateur <i>actorID</i>.
	 *@param seniorID l&rsquo;identifiant ID de l&rsquo;utilisateur.
	 *@param actorID l&rsquo;identifiant de l&rsquo;utilisateur dont <i>seniorID</i>
	 *est ou n&rsquo;est pas le senior.
	 *@return si l&rsquo;utilisateur seniorID est ou n&rsquo;est pas le senior de
	 *l&rsquo;utilisateur actorID.
	 */
	public boolean isSeniorInRank(String seniorID,String actorID) throws FrontlineException{
		if(seniorID==null||actorID==null){
			throw new FrontlineException("parameters cannot be null");
		}else if(actorID.equals(seniorID)){
			//si les 2 utilisateurs sont les mm retourne true
			return true;
		}else{
			//récupère les seniors de l&rsquo;acteur
			Vector seniors = (Vector)this.hierarchy.get(actorID);
			if(seniors==null){
				return false;
			}else{
				// The stored Vector already holds indirect seniors, so a single contains call
				// covers the whole chain.
				return seniors.contains(seniorID);
			}
		}
	}

	//____________________________________________________________ méthodes privées __


	/**
	 *<p>crée les champs propriétaires, les droits des rôles et la construction
	 *hiérarchique utilisée par les méthodes <code>getSeniorsInRank()</code> et
	 *<code>isSeniorInRank()</code>.
	 */
	private void populate() throws FrontlineException{
		// Fresh tables are created, so a reload drops every entry of the previous load.
		this.rolesByObjectName = new Hashtable();
		this.hierarchy = new Hashtable();
		//contient les champs définis comme champs contenant les propriétaires
		//d&rsquo;un objet
		this.fieldsBeans  = new Hashtable();
		this.fieldsNames  = new Hashtable();
		//récupère les champs contenant la propriété de chaque type d&rsquo;objet
		this.populateProperty();
		//récupère les rôles de chaque type d&rsquo;objet
		this.populateRolesRights();
		this.populateHierarchy();
	}
	/**
	 *<p>construit la hiérarchie : pour chaque utilisateur, récupère tous ses
	 *séniors (ses supérieurs dans la hiérarchie).
	 *<p>si une classe <code>AccessControlManagerExtension</code> existe dans le
	 *package spécifique, sa méthode <code>populateHierarchy</code> fournit la
	 *hiérarchie.
	 *<p><code>populateHierarchy()</code> est contenu dans <code>populate()</code>.
	 */
	private void populateHierarchy() throws FrontlineException{
		String customPackage = null;
		customPackage = this.context.getContextParameter("CustomPackage");
		try {
     //load the AccessControlManagerExtension class
     //
     Class customProcessClass = Class.forName(((customPackage==null)?"":customPackage+".")+"AccessControlManagerExtension");
     // getMethod matches exact parameter types. The extension must therefore declare the runtime
     // class of context, not a supertype.
     Class[] parameters = new Class[] {context.getClass(),Class.forName("com.miriro.frontline.AccessControlManager")};
     //
     //call its static populateHierarchy method
     //
     Method customMethod = customProcessClass.getMethod("populateHierarchy",parameters);
     Object[] arg = new Object[] { context, this };
     // The receiver is ignored for a static method. The returned object replaces the empty table
     // made in populate().
     this.hierarchy = (Hashtable) customMethod.invoke(customProcessClass,arg);

			}catch (InvocationTargetException ex){
     // An exception thrown inside the extension stops loading. Only the failures caught below fall
     // back to the built-in hierarchy.
     throw new FrontlineException();
	  }catch(Exception ex){
			// Reached when the extension class or method is missing, cannot be called, or returns
			// something other than a Hashtable. The hierarchy is then built from actor records.
			Hashtable row = null;
			try{
				//get back the actor list at once and then
				//extract the needed info for each actor
				String[] keys = {"ActID" , "ActManager" , "ActAssistant", "ActBackup"};
				Vector actorList = ActorBean.listSummary(this.context,keys);
				if (actorList!=null && actorList.size()>0)
				{
					for (int i=0;i<actorList.size();i++)
					{
			   		//add to population
						row = (Hashtable)actorList.get(i);
						// Fresh per actor. It is both the result and the visited set that stops
						// recursion on cycles, such as two actors naming each other as manager.
						Vector seniorsInRank = new Vector();
						String actID = (String)row.get("ActID");
						String managerID = (String)row.get("ActManager");
						String assistantID = (String)row.get("ActAssistant");
						String backupID = (String)row.get("ActBackup");

						//if manager is defined, it is in the hierarchy
						if(managerID!=null&&!seniorsInRank.contains(managerID)){
							seniorsInRank.addElement(managerID);
							// Depth first: the manager's own seniors are added before the
							// assistant is checked. For example, if A's manager is B and B's
							// manager is C, A gets [B, C].
							populateHierarchy(managerID,seniorsInRank);
						}
						//pareil pour l&rsquo;assistant
						if(assistantID!=null&&!seniorsInRank.contains(assistantID)){
							seniorsInRank.addElement(assistantID);
							populateHierarchy(assistantID,seniorsInRank);
						}
						if(backupID!=null&&!seniorsInRank.contains(backupID)){
							seniorsInRank.addElement(backupID);
							populateHierarchy(backupID,seniorsInRank);
						}
						// Actors with no manager, assistant or backup get an empty Vector, which
						// getSeniorsInRank reports as null.
						this.hierarchy.put(actID,seniorsInRank);
					}
				}
			} 
			catch (Exception e){logger.error("Population Hierarchy Custom Error",e);}
		}
	}
	/**
	 * Adds the seniors of actID to seniorsInRank, recursing through manager, assistant and backup.
	 * An ID already in the list is skipped.
	 */
	private void populateHierarchy(String actID, Vector seniorsInRank) throws FrontlineException{
		String fields[] = {"ActID" , "ActManager" , "ActAssistant", "ActBackup"};
		// Each senior is queried on its own and nothing is cached between actors, so a shared
		// manager is read again for every subordinate.
		String query[][] = new String[][]{{"ActID = " + Utils.formatToSQL(this.context,actID)}};
		Vector actData = null;
		try{
		  actData = ActorBean.listSummary(this.context,fields,query);
		}catch(Exception e){
		  logger.error("AccessControlManager.populateHierarchy error",e);
		}
		if (actData!=null && actData.size()!=0)
		{
		 // Only the first matching row is used.
		 Hashtable row = (Hashtable)actData.get(0);
		 String managerID = (String) row.get("ActManager");
		 String assistantID = (String) row.get("ActAssistant");
		 String backupID = (String) row.get("ActBackup");
		 if (managerID !=null && ! seniorsInRank.contains(managerID)){
			seniorsInRank.addElement(managerID) ;
			this.populateHierarchy(managerID,seniorsInRank);
		 }
		 if (assistantID !=null && ! seniorsInRank.contains(assistantID)){
			seniorsInRank.addElement(assistantID) ;
			this.populateHierarchy(assistantID,seniorsInRank);
		 }
		 if (backupID !=null && ! seniorsInRank.contains(backupID)){
		   seniorsInRank.add(backupID);
		   this.populateHierarchy(backupID,seniorsInRank);
		 }
	  } else {
		 // A senior with no record stays in the list, but recursion stops at that senior.
		 logger.error("AccessControlManager.populateHierarchy error for actID :" + actID) ;
	  } 
	}

	/**
	 *<p>à partir d&rsquo;un utilisateur donné par son identifiant ActID, récupère
	 *ses séniors (manager et assistant) en chargeant chaque acteur.
	 */
	private void populateHierarchy_old(String actID, Vector seniorsInRank) throws FrontlineException{
		ActorBean actor = null;
		OperationResult result = new OperationResult(BasicBean.FAILED);
		try{
			actor = new ActorBean(this.context);
			result = actor.populateFromID(actID);
		}catch(Exception e){
			logger.error("[AccessControlManager.populateHierarchy()] cannot load actor with id = "+actID+". It must have been deleted, clear manager and assistant fields which refers to it.");
			return;
		}
		if(result.getStatus()==BasicBean.FAILED){
			logger.error("[AccessControlManager.populateHierarchy()] cannot load actor with id = "+actID+". It must have been deleted, clear manager and assistant fields which refers to it.");
			return;
		}
		String managerID = null;
		String assistantID = null;
		//récupère l&rsquo;ID de son manager
		try {
			managerID = actor.getActManager();
		}catch(FieldNotInitializedException fnie){
			//pas de manager
		}
		try {
			assistantID = actor.getActAssistant();
		}catch(FieldNotInitializedException fnie){
			//pas d'assistant
		}
		//si le manager n'est pas null , il fait partie de la hiérarchie
		if(managerID!=null&&!seniorsInRank.contains(managerID)){
			seniorsInRank.addElement(managerID);
			populateHierarchy_old(managerID,seniorsInRank);
		}
		//pareil pour l&rsquo;assistant
		if(assistantID!=null&&!seniorsInRank.contains(assistantID)){
			seniorsInRank.addElement(assistantID);
			populateHierarchy_old(assistantID,seniorsInRank);
		}
	}
	/**
	 *<p>remplit les Hashtable <code>fieldsBeans</code> et <code>fieldsNames</code>
	 *avec les champs propriétaires (champs FldOwner liés à l&rsquo;objet Actor) de
	 *chaque objet.
	 *<p>pour obtenir ces champs, appelez les méthodes <code>getOwnerFields()</code>
	 *ou <code>getOwnerFieldNames()</code>.
	 */
	private void populateProperty() throws FrontlineException{
	   String customPackage = this.context.getContextParameter("CustomPackage");
	   String[] fieldsObj = new String[]{"ObjID","ObjSql","ObjStandard"};
		String key,sqlName;
		boolean isStd;
		Boolean isStdB;
		//récupère la liste de tous les objets définis dans l&rsquo;application
		//ObjID,ObjSql
		Vector listObj = null;
		try {
			listObj = ObjectsBean.listSummary( this.context,fieldsObj);
		}catch(Exception e){
			throw new FrontlineException("[AccessControlManager:populateProperty()] unable to get objects list : "
				+e.getClass().getName() + " : " + e.getMessage());
		}
		if(listObj == null || listObj.size() == 0){
			throw new FrontlineException("[AccessControlManager:populateProperty()] unable to get objects list.");
		}else{
			for(int i = 0;i < listObj.size();i++){
				sqlName = (String)((Hashtable)listObj.elementAt(i)).get("ObjSql");
				isStdB = (Boolean)((Hashtable)listObj.elementAt(i)).get("ObjStandard");
		 		isStd = false;
		 		if(isStdB != null && isStdB.booleanValue()) isStd = true;
				// For example, a standard object with ObjSql "Company" gives
				// "com.miriro.frontline.CompanyBean". For a non-standard object with no
				// CustomPackage, string concatenation gives a key starting with "null.".
				key = (isStd ? "com.miriro.frontline" : customPackage) + "."+sqlName+"Bean";

				try {
					Vector list = null;
					// Selects this object's fields that have a non-null, non-zero FldOwner and
					// whose foreign object is Actor.
					String[][] query = new String[][]{{"FldObjID:ObjSql = "+Utils.formatToSQL(this.context,sqlName),"FldOwner <> null","FldOwner <> 0","FldFobID:ObjSql = "+Utils.formatToSQL(this.context,"Actor")}};
					list = FieldBean.list(this.context,query);
					FieldBean[] resultBeans = null;					
					String[] resultNames = null;
								
					if(list != null && list.size() > 0){
						//peuple le tableau s&rsquo;il y a des résultats
						resultBeans = new FieldBean[list.size()];							
						resultNames = new String[list.size()];	
						for(int j = 0;j<list.size();j++){
							FieldBean curField = ((FieldBean)list.elementAt(j));							
							// Stays empty when the field has no SQL name, so both arrays keep the
							// same length and order.
							String fldSqlName = "";
							try{
								fldSqlName = curField.getFldSql();
							}catch(FieldNotInitializedException fnie){}
							resultBeans[j] = curField;
							resultNames[j] = fldSqlName;
						}
					}
					//puis range le tableau dans la hashtable
					if(resultBeans != null){ this.fieldsBeans.put(key,resultBeans);}
					if(resultNames != null){ this.fieldsNames.put(key,resultNames);}
				}catch(Exception e){
					logger.error("STACK TRACE",e);
					logger.error("[AccessControlManager:populateProperty()] Exception caught while getting property fields for "+sqlName+" : " + e.getClass().getName() + " : " + e.getMessage());
				}
			}
		}
	}
	/**
	 *<p>remplit la Hashtable <code>rolesByObjectName</code>.
	 *<p>l&rsquo;algorithme fonctionne de la manière suivante :
	 objectsList (RECORDSET) <- GetAllObjects();
	 forall objs in objectsList do
	 rolesList (RECORDSET) <- GetAllRoles()
	 forall roles in rolesList do
	 activeRights (TABLEAU) = GetActiveRights(obj,roles);
	 forall actRights in activeRights do
	 hashtable[obj] (LIST) <- GetRightsList(actRights)
	 fin forall actRights
	 fin forall roles
	 fin forall objs;
	 */
	private void populateRolesRights() throws FrontlineException{
		DataDictionary dico = this.context.getDataDictionary();
		Vector rolesList = dico.getRefCodeList("ActRoles");
		Vector objectsList = ObjectsBean.list(this.context);
		String packageName = "";
		Vector objectRoles,objectRolesRead,objectRolesEdit,objectRolesCreate,objectRolesDelete;
		ObjectsBean currObj;
		String objectName,currRoleCode,currRoleID;
		int index;
		//contient les droits d'accès sur chaque type d&rsquo;objet pour les rôles du
		//du dictionnaire.
		//key = objectRole, value = int[]
		Hashtable accessRights;
		//droits d&rsquo;accès par défaut, du propriétaire et du rôle en cours
		//d&rsquo;examination.
		int[] defaultRights,ownerRights,roleRights;
		for(int i = 0;i < objectsList.size();i++){
			currObj = ((ObjectsBean)objectsList.elementAt(i));
			objectName = "";
			try{
				if(currObj.isObjStandard()){
					objectName = "com.miriro.frontline."+currObj.getObjSql()+"Bean";
				}else{
					packageName = this.context.getContextParameter("CustomPackage");
					objectName = packageName+"."+currObj.getObjSql()+"Bean";
				}
			}catch(FieldNotInitializedException fnie){}
			accessRights = new Hashtable();
			// Missing default rights fall back to DENIED, whereas missing owner and role rights
			// fall back to UNKNOWN.
			defaultRights = new int[4];
			//
			//les droits par défaut sont relevés
			//
			try{
				defaultRights[this.READ] = currObj.getObjDefaultRead();
			}catch(FieldNotInitializedException fnie){
				defaultRights[this.READ] = this.DENIED;
			}
			try{
				defaultRights[this.EDIT] = currObj.getObjDefaultEdit();
			}catch(FieldNotInitializedException fnie){
				defaultRights[this.EDIT] = this.DENIED;
			}
			try{
				defaultRights[this.CREATE] = currObj.getObjDefaultCreate();
			}catch(FieldNotInitializedException fnie){
				defaultRights[this.CREATE] = this.DENIED;
			}
			try{
				defaultRights[this.DELETE] = currObj.getObjDefaultDelete();
			}catch(FieldNotInitializedException fnie){
				defaultRights[this.DELETE] = this.DENIED;
			}
			accessRights.put(this.DEFAULT_ROLE,defaultRights);
			//
			//les droits des propriétaires sont relevés
			//
			ownerRights = new int[4];
			try{
				ownerRights[this.READ] = currObj.getObjOwnerRead();
			}catch(FieldNotInitializedException fnie){
				ownerRights[this.READ] = this.UNKNOWN;
			}
			try{
				ownerRights[this.EDIT] = currObj.getObjOwnerEdit();
			}catch(FieldNotInitializedException fnie){
				ownerRights[this.EDIT] = this.UNKNOWN;
			}
			try{
				ownerRights[this.CREATE] = currObj.getObjOwnerCreate();
			}catch(FieldNotInitializedException fnie){
				ownerRights[this.CREATE] = this.UNKNOWN;
			}
			try{
				ownerRights[this.DELETE] = currObj.getObjOwnerDelete();
			}catch(FieldNotInitializedException fnie){
				ownerRights[this.DELETE] = this.UNKNOWN;
			}
			//
			//les droits du OWNER sont ajoutés
			//
			accessRights.put(this.OWNER_ROLE,ownerRights);
			for(int j = 0;j < rolesList.size();j++){
				// The code (element 1) is the key in accessRights. The ID (element 0) is what
				// ObjRoles contains.
				currRoleCode = (String)((Vector)rolesList.elementAt(j)).elementAt(1);
				currRoleID = (String)((Vector)rolesList.elementAt(j)).elementAt(0);
				objectRoles = null;
				objectRolesRead = null;objectRolesEdit = null;
				objectRolesCreate = null;objectRolesDelete = null;
				roleRights = new int[4];
				//
				//relève les IDs de ActRoles des objets
				//dans le ordre : getObjRoles, getObjRolesRead, getObjRolesEdit
				//		, getObjRolesCreate et getObjRolesDelete
				//
				try{
					objectRoles = currObj.getObjRoles();
				}catch(FieldNotInitializedException fnie){}
				try{
					objectRolesRead = currObj.getObjRolesRead();
				}catch(FieldNotInitializedException fnie){}
				try{
					objectRolesEdit = currObj.getObjRolesEdit();
				}catch(FieldNotInitializedException fnie){}
				try{
					objectRolesCreate = currObj.getObjRolesCreate();
				}catch(FieldNotInitializedException fnie){}
				try{
					objectRolesDelete = currObj.getObjRolesDelete();
				}catch(FieldNotInitializedException fnie){}
				if(objectRoles != null){
					//s&rsquo;il y a des roles liés à cet objet, récupère la position
					//du rôle courant
					index = objectRoles.indexOf(currRoleID);
					if(index != -1){
						//si l&rsquo;index du rôle n&rsquo;est pas -1 c'est OK
						if(objectRolesRead != null && index < objectRolesRead.size()){
							roleRights[this.READ] = ((Integer)objectRolesRead.elementAt(index)).intValue();}else{
							roleRights[this.READ] = this.UNKNOWN;}
						if(objectRolesEdit != null && index < objectRolesEdit.size()){
							roleRights[this.EDIT] = ((Integer)objectRolesEdit.elementAt(index)).intValue();}else{
							roleRights[this.EDIT] = this.UNKNOWN;}
						if(objectRolesCreate != null && index < objectRolesCreate.size()){
							roleRights[this.CREATE] = ((Integer)objectRolesCreate.elementAt(index)).intValue();}else{
							roleRights[this.CREATE] = this.UNKNOWN;}
						if(objectRolesDelete != null && index < objectRolesDelete.size()){
							roleRights[this.DELETE] = ((Integer)objectRolesDelete.elementAt(index)).intValue();}else{
							roleRights[this.DELETE] = this.UNKNOWN;}
					}else{
						//s&rsquo;il y a des rôles et que le rôle courant n&rsquo;est pas dans la
						//liste on crée un tableau de droit rempli de UNKNOWN
						int idx;
						for(idx = 0;idx < roleRights.length;idx++){
							roleRights[idx] = this.UNKNOWN;
						}
					}
				}else{
					//si aucun rôle n&rsquo;est lié à l&rsquo;objet on crée quand mm un tableau de droit qu&rsquo;on remplit
					//de UNKNOWN
					int idx;
					for(idx = 0;idx < roleRights.length;idx++){
						roleRights[idx] = this.UNKNOWN;
					}
				}
				//puis ajoute les droits du rôle courant dans accessRights
				accessRights.put(currRoleCode,roleRights);
			}//FOR rolesList END
			//puis ajoute l&rsquo;objet et ses droits
			this.rolesByObjectName.put(objectName,accessRights);
		}//FOR objectsList END
	}
	/**
	 *<p>recharge le gestionnaire d&rsquo;accès.
	 *<p>utilisé pour recharger le gestionnaire d&rsquo;accès (change les
	 *rôles existants etc).
	 */
	@Override
	public void reload()throws FrontlineException {
		this.logger.debug("Reloading AccessControlManager ...");
		populate();
	}
	@Override
	public void terminate(){
		// Read before context is cleared, so the second log line can still name the context.
		String ctxName = this.context.getContextName();
		this.logger.info(new Date()+ " " +ctxName+" unloading AccessControlManager.");
		// After this, every lookup method fails until populate() runs again.
		this.hierarchy = null;
		this.fieldsBeans = null;
		this.fieldsNames = null;
		this.rolesByObjectName = null;
		this.context = null;
		this.logger.info(new Date()+ " " +ctxName+" AccessControlManager unloaded.");
	}

}
