package com.miriro.frontline.helper;

import com.miriro.frontline.AccessControlManager;
import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.BeanDefaultPagesDescriber;
import com.miriro.frontline.controller.BeanOperationDescriber;
import com.miriro.frontline.controller.Configurator;
import com.miriro.frontline.helper.custom.ObjectsHelper;
import com.miriro.frontline.navigation.WebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Helper for ObjectsBean
 *
 */
@SuppressWarnings("unchecked")
public class ObjectsBaseHelper extends BasicHelper<ObjectsBean> {

	/** Logger.	 */
	private static final Log logger = LogFactory.getLog(ObjectsBaseHelper.class);

	/** An enumeration of all possible rights
	 */
	public enum AccessRight
	{
		/** You always have rights
		 */
		ALWAYS,
		/** You never have rights
		 */
		NEVER,
		/** You have rights if currently logged in person is the owner
		 */
		OWNER_ONLY
	}

    /**
 * @param object the object on which we are working
 */
public ObjectsBaseHelper(ObjectsBean object)
    {
        super(object);
    }

    /**
     * Gets the SQL names of all the fob fields pointing to the current object
     * @return ArrayList of field SQL names
     * @throws Exception if the fields could not be listed
     */
    public ArrayList<String> getAllFobToMyself() throws Exception
    {
        ArrayList<String> alAllFobFields=new ArrayList<String>();

        Vector<Hashtable<String, Object>> vAllFobFields=getAllFobToBean();

        Iterator<Hashtable<String, Object>> itAllFobFields=vAllFobFields.iterator();

        while (itAllFobFields.hasNext())
        {
            Hashtable<String, Object> htFobField=itAllFobFields.next();
            // Only FldSql is kept, in listing order. The result is empty when no field matches.
            alAllFobFields.add(htFobField.get("FldSql").toString());
        }

        return alAllFobFields;
    }

    /**
     * Gets all the fobs for the current bean
     * @return a vector where each element is an hashtable with a key "FldSql"
     *  which contains the SQL name of the field
     * @throws Exception if the fields could not be listed
     */
    public Vector<Hashtable<String, Object>> getAllFobToBean() throws Exception
    {
    	// The primary key column is the radical followed by "ID", so a radical of Per gives PerID.
    	String sqlTablePkField =bean.getObjRadical()+"ID";

        String[] fldFields={"FldID", "FldSql"};
        // Two condition groups: fields whose FldFobID is this object's ID, and fields whose FldSql
        // is its primary key column.
        String[][] fldQuery={{"FldFobID="+Utils.formatToSQL(context, bean.getObjID())}, {"FldSql="+Utils.formatToSQL(context, sqlTablePkField)}};
        Vector<Hashtable<String, Object>> vAllFobFields=FieldBean.listSummary(context, fldFields,
                fldQuery);
        return vAllFobFields;
    }

    /**
     * Gets a list of all fields that are in relation with the current bean through a fob, this is 
     * {@link FieldBean}s whose FldObjID is not this bean's ID but whose FldSql correspond to this bean PK
     * field on a fob field to this bean
     * 
     * @param session : session needed to get infos about filters from the user
     * 
     * @return a list of fieldbeans (as Hashtables)
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
	public List<Hashtable<String, Object>> getAllFieldBeansToBean(HttpSession session) throws Exception
    {
        Vector<Hashtable<String, Object>> vAllFobFields=new Vector<Hashtable<String, Object>>();

        String[] fields={"FldID", "FldSql", "FldObjID:ObjSql"};
        String sqlTablePkField =Utils.formatToSQL(context,bean.getObjRadical()+"ID");
        String formattedObjID=Utils.formatToSQL(context, bean.getObjID());
        
        // The second group excludes fields of this object itself, so only other objects' fields
        // that reuse its key name are returned.
        String[][] query={
        		{"FldFobID="+formattedObjID},
                {"FldSql="+sqlTablePkField ,"FldObjID <> "+ formattedObjID}};
        
        // Results are sorted by the SQL name of the owning object.
        String[] orderby={"FldObjID:ObjSql"};
        
       	vAllFobFields=FieldBean.listSummary(session,fields,query,orderby);
        return vAllFobFields;
    }
    /**
     * Lists the fob fields of the current object, leaving out the modifier,
     * creator and attached fields
     * @param session : session needed to get infos about filters from the user
     * @return list of FieldBeans, as Hashtables
     */
    @SuppressWarnings("unchecked")
	public List<Hashtable<String, Object>> getAllFobsFieldsForBean(HttpSession session)
    {
        List<Hashtable<String, Object>> fldBeans=new Vector<Hashtable<String, Object>>();
        try
        {
            String objectBeanID=bean.getID();
            String[] fldFields={"FldID", "FldSql", "FldFobID","FldMultival"};
            String radical = bean.getObjRadical();
            // Filters on the bean's own ID and leaves out the <radical>ModID, <radical>CreID and
            // <radical>AttID fields.
            String[][] queryString={{"FldObjID = "+Utils.formatToSQL(context, objectBeanID)
                    ,"FldFobID <> null"
                    , "not(FldSql = "+Utils.formatToSQL(context, radical+"ModID")+")"
                        , "not(FldSql ="+Utils.formatToSQL(context, radical+"CreID")+")"
                        , "not(FldSql ="+Utils.formatToSQL(context, radical+"AttID")+")"}};
            fldBeans=
            	FieldBean.listSummary(session, fldFields, queryString);
        }
        catch (FieldNotInitializedException fnie)
        {
            // Errors are printed and an empty list is returned, so callers cannot tell a failure
            // from no fields.
            fnie.printStackTrace();
        }
        catch (SyntaxException e)
        {
            e.printStackTrace();
        }
        catch (FrontlineException e)
        {
            e.printStackTrace();
        }
        return fldBeans;
    }

    /**
     * Lists the fob fields of the current object, leaving out the modifier,
     * creator and attached fields
     * 
     * @param flContext context used for listing the fields
     * @return list of FieldBeans, as Hashtables
     * @throws FrontlineException
     * @throws SyntaxException
     */
    public List<Hashtable<String, Object>> getAllFobsFieldsForBean(FlContext flContext)
     throws SyntaxException, FrontlineException
    {
        List<Hashtable<String, Object>> fldBeans=new Vector<Hashtable<String, Object>>();
        String objectBeanID=bean.getID();
        String[] fldFields={"FldID", "FldSql", "FldFobID"};
        String radical = bean.getObjRadical();
        // Same filter as the session variant, but without FldMultival, and errors propagate
        // instead of giving an empty list.
        String[][] queryString={{"FldObjID = "+Utils.formatToSQL(context, objectBeanID)
                , "FldFobID <> null"
                , "not(FldSql = "+Utils.formatToSQL(context, radical+"ModID")+")"
                    , "not(FldSql ="+Utils.formatToSQL(context, radical+"CreID")+")"
                    , "not(FldSql ="+Utils.formatToSQL(context, radical+"AttID")+")"}};
        fldBeans=FieldBean.listSummary(flContext, fldFields, queryString);
        return fldBeans;
    }

    /**
		 * Get the name of the bean class for the current object
		 * Either a custom one or a standard one
     * @return the class name, in the custom package if the object is not standard
     * @throws FrontlineException no custom package
     */
    public String getObjectClassName() throws FrontlineException
    {
        String customPackage =context.getContextParameter("CustomPackage");

            String objectName=null;
            try
            {
                // Standard objects live in com.miriro.frontline, so Person resolves to
                // com.miriro.frontline.PersonBean. Others use the CustomPackage parameter.
                if (bean.isObjStandard())
                {
                    objectName="com.miriro.frontline."+bean.getObjSql()+"Bean";
                }
                else
                {
                    objectName=customPackage+"."+bean.getObjSql()+"Bean";
                }
            }
            catch (FieldNotInitializedException fnie)
            {
            }
            // Stays null when ObjStandard or ObjSql is not initialized.
            return objectName;
    
    }
    /**
     * Get the java class for the current object
     * @return the class 
     * @throws FrontlineException could not find this class in the system
     */
    public Class getObjectClass() throws FrontlineException
    {
        Class c=null;
        try
        {
            // A class that is not found is rethrown as FrontlineException with the missing name.
            c= Class.forName(getObjectClassName());
            return c;
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new FrontlineException("Cannot find class:"+cnfe.getMessage() );
        }
    }

	/**
	 * Check whether an actor can access this object
	 * Checks :
	 * - the licence : if not allowed, no access
	 * - if access control is disabled
	 * - if the actor is the System actor
	 * - for roles :
	 * 	-- allowed roles
	 * 	-- denied roles
	 * - then for the owner role (if operation is not create)
	 * - then for the default role
	 * @param accessedRight
	 *            The requested operation
	 * @param actor
	 *            The access requester.
	 * @return the access right of the actor on this object
	 * @throws FrontlineException
	 */
	public AccessRight canAccessObject(int accessedRight,
			ActorBean actor) throws FrontlineException
	{
		LicenceManager licMgr = context.getLicenceManager();
		// fails if the object class cannot be found
		getObjectClass();
		String actID = null;
		try
		{
			actID = actor.getActID();
		}
		catch (FieldNotInitializedException fnie)
		{
		}
		// actID stays null when the actor has no ID, and the licence check receives that null.
		if (!licMgr.enforceAccess(actID, bean.getObjSql(), accessedRight))
			return AccessRight.NEVER;

		/*
		 * If access control is disabled, everyone has a full access
		 */
		try
		{
			String accessControlEnabled = context
					.getContextParameter("AccessControlEnabled");
			// Only the value "false" (in any case) turns access control off. A missing parameter
			// or a lookup error leaves it on.
			if (accessControlEnabled != null
					&& "false".equalsIgnoreCase(accessControlEnabled))
				return AccessRight.ALWAYS;
		}
		catch (FrontlineException fe)
		{
		}

		// the System actor can do anything
		if (actID != null && actID.equals(Utils.validateActor(context, "System", null)))
			return AccessRight.ALWAYS;
		AccessControlManager myManager = context.getAccessControlManager();
		String allowedRoles [] = myManager.getRolesWith(getObjectClassName(),
				accessedRight, AccessControlManager.ALLOWED);
		// Allowed roles are checked before denied roles, so an actor holding both gets ALWAYS.
		if (allowedRoles != null)
			for (int i = 0; i < allowedRoles.length; i++)
				if (allowedRoles[i] != null
						&& actor.hasRole(allowedRoles[i]))
					return AccessRight.ALWAYS;

		String deniedRoles [] = myManager.getRolesWith(getObjectClassName(),
				accessedRight, AccessControlManager.DENIED);
		if (deniedRoles != null)
			for (int i = 0; i < deniedRoles.length; i++)
				if (deniedRoles[i] != null && actor.hasRole(deniedRoles[i]))
					return AccessRight.NEVER;

		// The owner role is skipped only for accessedRight 2. Any other right falls through to the
		// default role if the owner right is neither 1 nor 0.
		if (accessedRight != 2)
		{
			int ownerRight = myManager.getRoleAccessRight(getObjectClassName(), accessedRight,
					"$$OwnerRole$$");
			if (ownerRight == 1)
				return AccessRight.OWNER_ONLY;
			else if (ownerRight == 0)
				return AccessRight.NEVER;
		}

		int defaultRight = myManager.getRoleAccessRight(getObjectClassName(), accessedRight,
				"$$DefaultRole$$");
		if (defaultRight == 1)// yes
			return AccessRight.ALWAYS;
		else if (defaultRight == 0)// no
			return AccessRight.NEVER;

		// Any right value other than 1 or 0 for the default role also means NEVER.
		return AccessRight.NEVER;
	}

	/** Access check function
	 * When the right is owner-only, the check is delegated to the object's bean
	 * 
	 * @param context current context
	 * @param actor acting actor
	 * @param objName the object name
	 * @param objectID the instance ID
	 * @param mapAccess access rights as a couple obj sql / Access Right
	 * @return true if the current actor has access the object with id 'objectID'
	 * @throws FrontlineException if an exception occurs while checking access
	 * @throws AccessDeniedException if no acess
	 */
	public static boolean hasAccessToObject(FlContext context, ActorBean actor, String objName, 
			String objectID,HashMap<String,AccessRight> mapAccess)
				 throws FrontlineException, AccessDeniedException
	{
		boolean fHasAccess = false;
		ObjectsBean objBean = null;
		ObjectsHelper objHlpr = null;
		AccessRight right = null;

		// mapAccess caches one right per object SQL name, always computed for right 0. The
		// caller's map is filled in here and reused across object IDs.
		if(!mapAccess.containsKey(objName))
		{
                    objBean = 
				context.getDataDictionary().getTable("sql", objName);
			objHlpr = (ObjectsHelper) ObjectsHelper.factory(objBean);
			right = objHlpr.canAccessObject(0, actor);
			mapAccess.put(objName, right);
		}
		else
      right = mapAccess.get(objName);
			
		if (right.equals(AccessRight.OWNER_ONLY))
		{
	    // On a cache hit no helper was built above, so it is created here only when the
	    // per-instance check needs it.
	    if (objHlpr == null){
                objBean = context.getDataDictionary().getTable("sql", objName);
  			objHlpr = (ObjectsHelper) ObjectsHelper.factory(objBean);
      }
        try
        {
        	// An OWNER_ONLY right depends on the instance, so a fresh bean checks this objectID.
        	// Instantiation failures leave the result false.
        	BasicBean bbean=(BasicBean)objHlpr.getObjectClass().newInstance();
        	bbean.setContext(context);
        	fHasAccess = bbean.enforceAccessNoSession(0, objectID, actor);
        }
        catch (IllegalAccessException ile){
        }
        catch (InstantiationException ite){
        }
		}
		else
			fHasAccess = right.equals(AccessRight.ALWAYS);

		return fHasAccess;
	}

	/**
     * Gets the helper of an object.
     * @param context
     * @param   fromSqlTable String : name of the object (ex Project).
     * @return  ObjectsHelper
     * @throws FrontlineException
     */
    public static ObjectsHelper factory(FlContext context, String fromSqlTable) throws FrontlineException
    {
        return (ObjectsHelper) ObjectsHelper.factory(
            context.getDataDictionary().getTable("sql", fromSqlTable));
    }

  /**
   * Gets the url of the page for an action on a bean, with the given id
   * @return the url, or null if the page's action is not known
   */
  public static String getUrl(Map<String, BeanDefaultPagesDescriber> beanDefaultPagesDescribers, String beanClassName, String id,
      BeanOperationDescriber.ActionType actionType) {
    String url = null;

    String page = null;
    BeanDefaultPagesDescriber beanDefaultPagesDescriber = beanDefaultPagesDescribers.get(beanClassName);

    if (beanDefaultPagesDescriber != null) {
      // A missing entry for this action type, or a null or empty page, falls back to
      // the default name below.
      BeanOperationDescriber operationDescriber = beanDefaultPagesDescriber.getBeanOperationDescribers().get(actionType.toString());
      if (operationDescriber != null) {
        page = operationDescriber.getPage();
      }
    }

    if (beanDefaultPagesDescriber == null || page == null || page.equals("")) {
      // default page: <action>_<simple bean name>.fl
      StringBuilder sb = new StringBuilder(actionType.toString());
      sb.append("_");
      // For example, com.miriro.frontline.PersonBean becomes PersonBean and then Person. The name
      // must end in "Bean", because the last four characters are cut without a check.
      String simpleBeanName = beanClassName.substring(beanClassName.lastIndexOf('.') + 1);
      simpleBeanName = simpleBeanName.substring(0, simpleBeanName.length() - "Bean".length());
      sb.append(simpleBeanName.toLowerCase());
      sb.append(".fl");
      page = sb.toString();
    }

    // The action is checked on the page name with ".fl" and every "/" removed, so "a/view_x.fl" is
    // looked up as "aview_x". An unknown action gives null.
    if (!Configurator.retrievingAction(page.replace(".fl", "").replace("/", ""))) {
      return null;
    }
    url = WebUtils.addParamToUrl(page, "id", id, Boolean.FALSE);
    return url;
  }

    /**
     * Get the next position to use for a custom field in this object
     * @return the next position to use, relying to the return of database
     */
    public int getNextFieldPosition() {
        int maxpos = 0;
        try {
            // A maximum of 35 gives (3+1)*10 = 40, and a maximum of 40 gives 50. Positions always
            // land on the next multiple of 10 above the maximum.
            maxpos = runSQLCount("SELECT MAX(FldNum) AS maxpos__ FROM Field WHERE FldObjID="
                    + Utils.formatToSQL(getContext(), getBean().getObjID()),
                    "maxpos__");
            // we want a space of 10 between numbers (...10, 20, 30, 40 ... ) ...
            maxpos=(maxpos/10+1)*10;
        } catch (Exception e) {
            // Any failure, including a failing query, yields position 0 and only logs an error.
            maxpos = 0;
            logger.error("couldn't get the max position of field");
        }
        return maxpos ;
    }
    /**
     * get send mail lng
     * 
     * @return the language field of the object, or null if it has none
     */
    public String getSendMailLng()
    {
        try
        {
        	// Only Person has a language field. Every other object gets null.
        	if ("Person".equals(bean.getObjSql()))
        	{
        		return  "PerLngPrinc";
        	}
        	else
        	{
                logger.warn("this object "+ bean.getObjSql() +" has no defined language field ");
        		return null; // no lng params for this FlBean
        	}
        } catch (FieldNotInitializedException e) 
        {
        	logger.warn("Object SQL doesnot exist" );
            return null;
        }
    }
    /**
     * is object partitionned
     * 
     * @return true if the object has a partition field
     */
    public boolean IsPartitioning()
    {
        try {
        	// The table is looked up again by its SQL name. The result is true only if the
        	// dictionary has a <radical>PartitionID field, and any lookup failure gives false.
        	ObjectsBean obj = context.getDataDictionary().getTable("sql", bean.getObjSql());
        	context.getDataDictionary().getFieldByName(obj.getObjRadical()+ "PartitionID");
        	return true;
		} catch (FieldNotInitializedException e) {
			return false;
		} catch (FrontlineException e) {
			return false;
		}
    }

    /**
     * Duplicate values of a field of one FlBean into another FlBean
     * @param originBasicBean
     * @param duplicatedBasicBean
     * @param sqlNamesList 
     */
    @SuppressWarnings("unchecked")
	public static void duplicateValues(BasicBean originBasicBean,
            BasicBean duplicatedBasicBean, 
            ArrayList<String> sqlNamesList)
    {
    	// A null or empty list copies nothing.
    	if (sqlNamesList==null || sqlNamesList.isEmpty())
    	{
            logger.warn("sql fields list doesnot exist, cannot continue duplication !");
    		return;
    	}
    	Object value = null;
        for (String sqlName : sqlNamesList)
        {
            try
            {
                // Fields not initialized on the origin are skipped silently. Other errors are
                // logged, and the loop carries on with the next name.
                value = originBasicBean.getProperty(sqlName);

                duplicatedBasicBean.setProperty(sqlName, value);
            }
            catch (FieldNotInitializedException e)
            {
            }
            catch (FrontlineException e)
            {
            	logger.error("[ObjectsBaseHelper.duplicateValues()] an error has occured while trying to duplicate the field : "+sqlName);
            	logger.error("STACK TRACE",e);
            }
        }
    }
}
