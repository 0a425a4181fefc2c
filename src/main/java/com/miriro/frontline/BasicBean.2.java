package com.miriro.frontline;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.sla.SLAWatchedObject;
import com.miriro.frontline.wall.WallEvent;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;
import javax.servlet.http.HttpSession;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class of the beans which correspond to an entity in the Frontline database.
 */
public abstract  class BasicBean implements Serializable,Cloneable {
	private static final Log logger = LogFactory.getLog(BasicBean.class);
	/**
	 * SQL name of the table holding the bean.
	 */
	protected String SQL_TABLE_NAME;
	protected transient HttpSession session = null;
	protected transient FlContext context;


	/**
	 * Deletes the object, its attachments and its multivalued fields, calling the
	 * preDelete / postDelete hooks and the custom bean extension if any.
	 */
	public final OperationResult delete ( ) throws FrontlineException, AccessDeniedException  {
		// check the actor can delete the object
		if( !enforceAccess( 3, this.getID() ) ){
			throw new AccessDeniedException();
		}

		String customPackage = null;

		/* Preparing call to pre delete extension */
		FlContext context = getContext();
		customPackage = context.getContextParameter("CustomPackage");

		/* call preDelete, then preDelete in beanExtension */
		try {
			this.preDelete();
		} catch (FrontlineException e) {
			return new OperationResult( 0, e );
		}
		try {
			Class customProcessClass = Class.forName( (customPackage == null ? "" : customPackage+".") + SQL_TABLE_NAME + "BeanExtension");
			Class[] parameters = {Class.forName("com.miriro.frontline.FlContext"),Class.forName("java.lang.Object")};
			Method preSaveMethod = customProcessClass.getMethod("preDelete", parameters );
			Object[] arg = {context, this};
			preSaveMethod.invoke(customProcessClass, arg);
		} catch ( ClassNotFoundException e )
		{} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
			return new OperationResult( 0 , e.getTargetException() );
		}

		SLAWatchedObject watchedObject = getContext().getSlaManager().getWatchedObject(this.getID());
		if(watchedObject != null){
			logger.info("SLA Monitoring - Cleaning ressources linked to the deleted Bean");
			watchedObject.cancelTasks();
			getContext().getSlaManager().removeWatchedObject(watchedObject);
		}

		String request = "DELETE FROM SLAAlarm WHERE SllObjetID = " +
		Utils.formatToSQL(getContext(), this.getID());
		try {
			Connection connection = getContext().getConnection();
			Statement statement = connection.createStatement();

			try
			{
				statement.executeUpdate(request);
			}
			catch (SQLException se) {
				logger.error("Delete SLAAlarms - Failed to delete the SLAAlarms with query: " + request, se);
			}
			finally
			{
				try { statement.close();
				} catch (SQLException se)
				{ logger.error("Failed to close statement", se); }

				try
				{
					connection.close();
				}
				catch (SQLException se)
				{
					logger.error("Failed to close connection", se);
				}
			}
		} catch (Exception e) {
			logger.error("Delete SLAAlarms - Unable to delete the SLAAlarms for the bean", e);
		}



		Connection con = null;
		Statement stmt = null;
		OperationResult result = null;
		try
		{
			con = context.getConnection();
			stmt = con.createStatement();
			DataDictionary myDic = context.getDataDictionary();
			ObjectsBean object = myDic.getTable("sql", SQL_TABLE_NAME);
			String radical = object.getObjRadical();

			Vector fields = myDic.getTableFields("sql",SQL_TABLE_NAME,true,false);

			String attFobID =null;
			ObjectsBean attBean=null;
			try
			{
				attBean = myDic.getTable("sql", "Attachment");
				attFobID = attBean.getID();
			} catch (FieldNotInitializedException e) { }


			String dbVendor = context.getContextParameter("DatabaseVendor");
			String irSupported = context.getContextParameter("DbmsEnforcedIntegrity");
			boolean isIrSupported = irSupported != null && "true".equalsIgnoreCase(irSupported);

			con.setAutoCommit(false);

			try
			{
				// Deleting field (from MVA table)
				for (int i=0;i<fields.size();i++)
				{
					FieldBean currField = (FieldBean)fields.elementAt(i);
					String sqlName = currField.getFldSql();

					// delete the attachments referenced by attachment fields
					try
					{
						String fobID = currField.getFldFobID();
						if (attFobID != null && attFobID.equalsIgnoreCase(fobID))
						{
							String delAttQuery="";
							if (currField.isFldMultival())
							{
								delAttQuery = "DELETE From Attachment WHERE AttID in (SELECT MvaText FROM Mva"+sqlName+" WHERE MvaColID = "+Utils.formatToSQL(context, getID())+")"; }
							else
							{
								delAttQuery = "DELETE From Attachment WHERE AttID in (SELECT "+sqlName+" FROM "+SQL_TABLE_NAME+ " WHERE "+ radical+"ID = " + Utils.formatToSQL(context, getID()) +")"; }
							logger.debug("================ Requete dans delete() ====================");
							logger.debug(delAttQuery);
							logger.debug("==================== fin requete ========================");
							stmt.executeUpdate(delAttQuery); }
					}
					catch (FieldNotInitializedException e) { }

					// the DBMS already removes the multivalued rows when it enforces integrity
					if(isIrSupported && Utils.isSupportedDbmsIntegrity(dbVendor, 2) == true)
						continue;

					if(     currField.isFldMultival() )
					{
						String delMultiQuery = "DELETE FROM Mva"+sqlName+" WHERE MvaColID  = "+Utils.formatToSQL(context, getID())+"";
						logger.debug("================ Requete dans delete() ====================");
						logger.debug(delMultiQuery);
						logger.debug("==================== fin requete ========================");
						stmt.executeUpdate(delMultiQuery);
					}
				}

				//deleting the row (from main table)

				String deleteQuery = "DELETE FROM " + SQL_TABLE_NAME + " WHERE "+radical+"ID = "+Utils.formatToSQL(context, getID())+"";
				logger.debug("================ Requete dans delete() ====================");
				logger.debug(deleteQuery);
				logger.debug("==================== fin requete ========================");
				stmt.executeUpdate(deleteQuery);

				con.commit();
			}catch(SQLException e)
			{
				con.rollback();
				throw e;
			}finally
			{
				con.setAutoCommit(true);
			}


			try {
				this.publish(WallEvent.DELETE);
			} catch (Exception e) {
				logger.debug("error occuring during delete post of object : " + this.toString());
			}

			this.setID(null);
			/* call postDelete, then postDelete in beanExtension */
			try {
				this.postDelete();
			} catch (FrontlineException e) {
				return new OperationResult( 2, e );
			}
			try {
				Class customProcessClass = Class.forName( (customPackage == null ? "" : customPackage+".") + SQL_TABLE_NAME + "BeanExtension");
				Class[] parameters = {Class.forName("com.miriro.frontline.FlContext"),Class.forName("java.lang.Object")};
				Method preSaveMethod = customProcessClass.getMethod("postDelete", parameters );
				Object[] arg = {context, this};
				preSaveMethod.invoke(customProcessClass, arg);
			} catch ( ClassNotFoundException e )
			{} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				result = new OperationResult( 2 , e.getTargetException() );
			}

		}
		catch(SQLException e)
		{
			throw new FrontlineException(e.getMessage());
		}
		finally
		{
			try { if(stmt!=null)	stmt.close(); } catch(Exception e) {}
			try { if(con!=null)	con.close(); } catch(Exception e) {}
		}

		if( result != null ){
			return result;
		}
		return new OperationResult( 1 );
	}


	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	public final boolean enforceAccess( int operation ) throws FrontlineException {
		boolean result = this.enforceAccessRight(operation);
		// partitions are only checked for operations 0 and 1
		if( (operation != 0) && (operation != 1) ){
			return result;
		} else if( !result ){
			return result;
		}
		String actID = null;
		if(this.session!=null){
			actID = (String) this.session.getAttribute("effectiveActorID");
			if(actID == null) {
				actID = (String) this.session.getAttribute("actorID");
				if (actID == null) {
					throw new FrontlineException("there is not an actor ID in session");
				}
			}
		}else{
			return true;
		}
		ActorBean actor = null;
		try {
			actor = new ActorBean(actID, context);
		} catch (AccessDeniedException e2) {
		}
		String partitionField = null;
		Vector PartitionIDs = null;
		try {
			partitionField = this.getPartitionField();
			PartitionIDs = (Vector)this.getProperty(partitionField);
		} catch (Exception e) {
			return true;
		}

		return enforceAccessPartition(actor,PartitionIDs);
	}
	/*
	 *  methode privee permettant de verifier qu'un acteur a le droit d'accees aux attributs d'un element de plusieurs partitions 
	 */
	private final boolean enforceAccessPartition( ActorBean actor, Vector PartitionIDs) throws FrontlineException {
		if(PartitionIDs == null) 
			return true;
		ActorHelper helperActor = new ActorHelper(actor);
		try
		{
			return helperActor.hasRightPartitioning(PartitionIDs);
		}
		catch(AccessDeniedPartitioningException e)
		{
			return false;
		}
	}

	public String getPartitionField() throws FrontlineException{
		ObjectsBean obj = context.getDataDictionary().getTable("sql", SQL_TABLE_NAME);
		// fails when the table has no partition field
		context.getDataDictionary().getFieldByName(obj.getObjRadical()+"PartitionID");
		return obj.getObjRadical()+"PartitionID";
	}


	private final boolean enforceAccessRight( int operation ) throws FrontlineException {
		LicenceManager licMgr = this.context.getLicenceManager();
		String actID = null;
		if(this.session!=null){
			actID = (String) this.session.getAttribute("effectiveActorID");
			if(actID == null) {
				actID = (String) this.session.getAttribute("actorID");
				if (actID == null) {
					throw new FrontlineException("there is not an actor ID in session");
				}
			}
		}
		if( !licMgr.enforceAccess(actID, SQL_TABLE_NAME, operation) ){
			return false;
		}
		/* First we check if access control is enabled by a context parameter */
		try {
			String accessControlEnabled = this.context.getContextParameter("AccessControlEnabled");
			if(accessControlEnabled != null && "false".equalsIgnoreCase(accessControlEnabled) ){
				return true;
			}
		} catch (FrontlineException e) {}

		/* If this is not in http session, access is granted or impossible to build actor, test is passed successfully*/
		if(this.session==null){
			return true;
		}
		if (actID.equals(Utils.validateActor(context,"System",null))) {
			return true;
		}

		ActorBean actor = null;
		try {
			actor = new ActorBean(actID, context);
		} catch (AccessDeniedException e2) {
		}
		String objectID = null;
		try {
			objectID = this.getID();
		} catch (FieldNotInitializedException e1) {
		}
		AccessControlManager myManager = context.getAccessControlManager();



		// operation 2 is the creation
		if( objectID == null && operation != 2 ){
			throw new FrontlineException("[enforceAccess] id is null and operation is not AccessControlManager.CREATE");
		}

		// check if creator undergoes special rights for a period
		try{
			if (operation == 0 || operation == 1){
				if( actID.equals(this.getCreID())){
					int nbHours = 24;
					try {
						String specialDelay = this.context.getContextParameter("CreatorSpecialRightsDelay");
						if( specialDelay != null ){
							try {
								nbHours = Integer.parseInt(specialDelay);
							} catch (NumberFormatException e) {
								logger.error("Parameter CreatorSpecialRightsDelay is not a number, default value is used");
							}
						}

					} catch (FrontlineException e) {
						logger.error("Cannot recover parameter CreatorSpecialRightsDelay, default value is used");
					}
					final long now = new Date().getTime(); // System time in ms
					final long creationDate = this.getCrDt().getTime(); // Creation date in ms
					if(now <= (creationDate + nbHours*3600L*1000L))
					{
						return true;
					}
				}
			}
		}catch(FieldNotInitializedException e2){
		}

		// checks for roles with allowed operation
		String [] allowedRoles = myManager.getRolesWith(this.getClass().getName(), operation, 1);
		if (allowedRoles != null) {
			for (int i=0; i<allowedRoles.length; i++)
				if( allowedRoles[i] != null )
				{
					if( actor.hasRole(allowedRoles[i]) ) return true;
				}
		}

		// checks for roles with denied operation
		{
			String [] deniedRoles = myManager.getRolesWith(this.getClass().getName(), operation, 0);
			if (deniedRoles != null) {
				for (int i=0; i<deniedRoles.length; i++) {
					if( deniedRoles[i]!=null && actor.hasRole(deniedRoles[i]) ) return false;
				}
			}
		}

		if( operation != 2 && this.isOwner( actID, objectID ) ){
			int ownerRight = myManager.getRoleAccessRight( this.getClass().getName(), operation,"$$OwnerRole$$");
			if( ownerRight == 1){
				return true;
			} else if( ownerRight == 0){
				return false;
			}
		}

		int defaultRight = myManager.getRoleAccessRight( this.getClass().getName(), operation, "$$DefaultRole$$");
		if( defaultRight == 1 ){
			return true;
		} else if( defaultRight == 0 ){
			return false;
		}


		return false;
	}

	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	public final boolean enforceAccess( int operation, ActorBean actor ) throws FrontlineException {
		boolean result = this.enforceAccessRight(operation, actor);
		if( !result ){
			return result;
		} else if( (operation != 0) && (operation != 1) ){
			return result;
		} else if(SQL_TABLE_NAME.equals("Actor")){
			return result;
		}

		String partitionField = null;
		Vector partitions = null;
		try {
			partitionField = this.getPartitionField();
		} catch (Exception e) {
			return true;
		}
		try{
			partitions = (Vector)this.getProperty( partitionField);
			return enforceAccessPartition(actor, partitions);
		} catch ( FieldNotInitializedException fnie ) {
			return true;
		}


	}

	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	private final boolean enforceAccessRight( int operation, ActorBean actor ) throws FrontlineException {
		LicenceManager licMgr = this.context.getLicenceManager();
		String actID = null;
		try{
			actID = actor.getID();
		}catch(FieldNotInitializedException e){
			throw new FrontlineException("ERROR in enforceAccess : current Actor has no ID");
		}
		if( !licMgr.enforceAccess(actID, SQL_TABLE_NAME, operation) ){
			return false;
		}
		/* First we check if access control is enabled by a context parameter */
		try {
			String accessControlEnabled = this.context.getContextParameter("AccessControlEnabled");
			if(accessControlEnabled != null && "false".equalsIgnoreCase(accessControlEnabled) ){
				return true;
			}
		} catch (FrontlineException e) {
		}

		/* If this is not in http session, access is granted or impossible to build actor, test is passed successfully*/
		if(this.session==null){
			return true;
		}
		if (actID.equals(Utils.validateActor(context,"System",null))) {
			return true;
		}
		String objectID = null;
		try {
			objectID = this.getID();
		} catch (FieldNotInitializedException e1) {
		}
		AccessControlManager myManager = context.getAccessControlManager();
		if( objectID == null && operation != 2 ){
			throw new FrontlineException("[enforceAccess] id is null and operation is not AccessControlManager.CREATE");
		}
		// check if creator undergoes special rights for a period
		if (operation == 0 || operation == 1){
			try{
				if( actID.equals(this.getCreID())){
					int nbHours = 24;
					try {
						String specialDelay = this.context.getContextParameter("CreatorSpecialRightsDelay");
						if( specialDelay != null ){
							try {
								nbHours = Integer.parseInt(specialDelay);
							} catch (NumberFormatException e) {
								logger.error("Parameter CreatorSpecialRightsDelay is not a number, default value is used");
							}
						}

					} catch (FrontlineException e) {
						logger.error("Cannot recover parameter CreatorSpecialRightsDelay, default value is used");
					}
					final long now = new Date().getTime(); // System time in ms
					final long creationDate = this.getCrDt().getTime(); // Creation date in ms
					if(now <= (creationDate + nbHours*3600L*1000L))
					{
						return true;
					}
				}
			} catch (FieldNotInitializedException e2) {
			}
		}

		// checks for roles with allowed operation
		String [] allowedRoles = myManager.getRolesWith(this.getClass().getName(), operation, 1);
		if (allowedRoles != null) {
			for (int i=0; i<allowedRoles.length; i++)
				if( allowedRoles[i] != null )
				{
					if( actor.hasRole(allowedRoles[i]) ) return true;
				}
		}

		// checks for roles with denied operation
		{
			String [] deniedRoles = myManager.getRolesWith(this.getClass().getName(), operation, 0);
			if (deniedRoles != null) {
				for (int i=0; i<deniedRoles.length; i++) {
					if( deniedRoles[i]!=null && actor.hasRole(deniedRoles[i]) ) return false;
				}
			}
		}

		if( operation != 2 && this.isOwner( actID, objectID ) ){
			int ownerRight = myManager.getRoleAccessRight( this.getClass().getName(), operation,"$$OwnerRole$$");
			if( ownerRight == 1){
				return true;
			} else if( ownerRight == 0){
				return false;
			}
		}

		int defaultRight = myManager.getRoleAccessRight( this.getClass().getName(), operation, "$$DefaultRole$$");
		if( defaultRight == 1 ){
			return true;
		} else if( defaultRight == 0 ){
			return false;
		}


		return false;
	}

	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	public final boolean enforceAccess( int operation, String objectID ) throws FrontlineException {

		boolean result = this.enforceAccessRight( operation,objectID );
		if( !result ){
			return result;
		} else if( (operation != 0) && (operation != 1) ){
			return result;
		} else if(SQL_TABLE_NAME.equals("Actor")){
			return result;
		}
		String actID = null;

		if(this.session!=null){
			actID = (String) this.session.getAttribute("effectiveActorID");
			if(actID == null) {
				actID = (String) this.session.getAttribute("actorID");
				if (actID == null) {
					throw new FrontlineException("there is not an actor ID in session");
				}
			}
		}else{
			return true;
		}
		ActorBean actor = null;
		try {
			actor = new ActorBean(actID, context);
		} catch (AccessDeniedException e2) {
		}
		String partitionField = null;
		try {
			partitionField = this.getPartitionField();
		} catch (Exception e) {
			return true;
		}

		return enforceAccessPartition(actor,getPartitionIdFromObject(objectID));
	}

	/**
	 * Returns the partitions of the object with the given ID, or an empty vector when they cannot be read.
	 */
	private Vector getPartitionIdFromObject(String objectID)
	{
		try
		{
			return (Vector)BasicBean.lookup(this.getContext(),this.getPartitionField(),objectID);
		}
		catch (FrontlineException e)
		{
			return new Vector();
		}
	}

	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	private final boolean enforceAccessRight( int operation,String objectID ) throws FrontlineException {

		LicenceManager licMgr = this.context.getLicenceManager();
		String actID = null;
		if(this.session!=null){
			actID = (String) this.session.getAttribute("effectiveActorID");
			if(actID == null) {
				actID = (String) this.session.getAttribute("actorID");
				if (actID == null) {
					throw new FrontlineException("there is not an actor ID in session");
				}
			}
		}
		if( !licMgr.enforceAccess(actID, SQL_TABLE_NAME, operation) ){
			return false;
		}

		/* First we check if access control is enabled by a context parameter */
		try {
			String accessControlEnabled = this.context.getContextParameter("AccessControlEnabled");
			if(accessControlEnabled != null && "false".equalsIgnoreCase(accessControlEnabled) ){
				return true;
			}

		} catch (FrontlineException e) {}

		/* If this is not in http session, access is granted or impossible to build actor, test is passed successfully*/
		if(this.session==null){
			return true;
		}

		if (actID.equals(Utils.validateActor(context,"System",null))) {
			return true;
		}
		ActorBean actor=null;

		try {
			actor = new ActorBean(actID, context);
		} catch (AccessDeniedException e2) {
		}
		return this.enforceAccess(operation, objectID,actor);
	}



	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	public final boolean enforceAccess( int operation,String objectID, ActorBean actor ) throws FrontlineException {
		boolean result = this.enforceAccessRight( operation,objectID,actor );
		if( !result ){
			return result;
		} else if( (operation != 0) && (operation != 1) ){
			return result;
		} else if(SQL_TABLE_NAME.equals("Actor")){
			return result;
		}

		String partitionField = null;
		try {
			partitionField = this.getPartitionField();
		} catch (Exception e) {
			return true;
		}
		return enforceAccessPartition(actor,getPartitionIdFromObject(objectID));
	}


	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	private final boolean enforceAccessRight( int operation,String objectID, ActorBean actor ) throws FrontlineException {

		LicenceManager licMgr = this.context.getLicenceManager();
		String actID = null;
		try{
			actID = actor.getID();
		}catch(FieldNotInitializedException e){
			throw new FrontlineException("ERROR in enforceAccess : current Actor has no ID");
		}
		if( !licMgr.enforceAccess(actID, SQL_TABLE_NAME, operation) ){
			return false;
		}

		/* First we check if access control is enabled by a context parameter */
		try {
			String accessControlEnabled = this.context.getContextParameter("AccessControlEnabled");
			if(accessControlEnabled != null && "false".equalsIgnoreCase(accessControlEnabled) ){
				return true;
			}

		} catch (FrontlineException e) {
		}

		/* If this is not in http session, access is granted or impossible to build actor, test is passed successfully*/
		if(this.session==null){
			return true;
		}

		if (actID.equals(Utils.validateActor(context,"System",null))) {
			return true;
		}

		AccessControlManager myManager = context.getAccessControlManager();
		// check if creator undergoes special rights for a period
		if (operation == 0 || operation == 1){
			try{
				if( actID.equals(this.getCreID())){
					int nbHours = 24;
					try {
						String specialDelay = this.context.getContextParameter("CreatorSpecialRightsDelay");
						if( specialDelay != null ){
							try {
								nbHours = Integer.parseInt(specialDelay);
							} catch (NumberFormatException e) {
								logger.error("Parameter CreatorSpecialRightsDelay is not a number, default value is used");
							}
						}

					} catch (FrontlineException e) {
						logger.error("Cannot recover parameter CreatorSpecialRightsDelay, default value is used");
					}
					final long now = new Date().getTime(); // System time in ms
					final long creationDate = this.getCrDt().getTime(); // Creation date in ms
					if(now <= (creationDate + nbHours*3600L*1000L))
					{
						return true;
					}
				}
			}catch(FieldNotInitializedException e2){
			}
		}

		// checks for roles with allowed operation
		String [] allowedRoles = myManager.getRolesWith(this.getClass().getName(), operation, 1);
		if (allowedRoles != null) {
			for (int i=0; i<allowedRoles.length; i++)
				if( allowedRoles[i] != null )
				{
					if( actor.hasRole(allowedRoles[i]) ) return true;
				}
		}

		// checks for roles with denied operation
		{
			String [] deniedRoles = myManager.getRolesWith(this.getClass().getName(), operation, 0);
			if (deniedRoles != null) {
				for (int i=0; i<deniedRoles.length; i++) {
					if( deniedRoles[i]!=null && actor.hasRole(deniedRoles[i]) ) return false;
				}
			}
		}

		if( operation != 2 && this.isOwner( actID, objectID ) ){
			int ownerRight = myManager.getRoleAccessRight( this.getClass().getName(), operation,"$$OwnerRole$$");
			if( ownerRight == 1){
				return true;
			} else if( ownerRight == 0){
				return false;
			}
		}

		int defaultRight = myManager.getRoleAccessRight( this.getClass().getName(), operation, "$$DefaultRole$$");
		if( defaultRight == 1 ){
			return true;
		} else if( defaultRight == 0 ){
			return false;
		}

		return false;
	}


}
