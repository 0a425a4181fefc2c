package com.miriro.frontline.controller.business;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.GroupActor;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.WallTargetBean;
import com.miriro.frontline.WallUserConfigBean;
import com.miriro.frontline.helper.WallPostHelper;
import com.miriro.frontline.wall.UpdateField;
import com.miriro.frontline.wall.UpdateFob;
import com.miriro.frontline.wall.WallEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.json.JSONObject;

/**
 * Contract for wall posts, their comments, per-actor wall configuration and wall targets. Several
 * operations come in overloads that differ only in scope or in where the actor comes from.
 * createWallPost either fans out over a list of UpdateFob entries with an explicit actor and
 * context, or creates a single post bound to a session and returns it. The createWallPostData
 * overloads differ only in their last argument: none, a list of UpdateField changes, or a
 * free-text user detail. The updateTarget overloads run from one object name, object bean or actor
 * down to the context alone. AccessDeniedException is declared only on deletions, comment
 * creation, user-config creation and target changes, so callers of the read methods need not
 * handle it.
 */
public interface WallBusiness {
	/**
	 *
	 * @param object
	 * @param objectid
	 * @param fromDate
	 * @param toDate
	 * @param context
	 * @param session
	 * @return
	 * @throws FrontlineException
	 */
	public List<WallPostHelper> getWallPostForObject(String object,String objectid,Date fromDate,Date toDate,FlContext context,HttpSession session) throws FrontlineException;

	/**
	 *
	 * @param fromDate
	 * @param toDate
	 * @param MaxCount
	 * @param session
	 * @param context
	 * @return
	 * @throws FrontlineException
	 */
	public List<WallPostHelper> getWallPostForActor(Date fromDate,Date toDate,Integer MaxCount,HttpSession session,FlContext context) throws FrontlineException;

	/**
	 *
	 * @param object
	 * @param objectId
	 * @param fromDate
	 * @param toDate
	 * @param maxCount
	 * @param context
	 * @param session
	 * @return
	 * @throws FrontlineException
	 */
	public List<WallPostHelper> getWallPostForObject(String object,String objectId,Date fromDate,Date toDate,Integer maxCount,FlContext context, HttpSession session) throws FrontlineException;

	/**
	 * This method create a post for all object contains in listUpdate list.
	 * @param listUpdate : list which contains couple(object type ; Object id)
	 * @param eventObject : object which has been updated.
	 * @param date
	 * @param eventObjectId : id of the object which has been updated.
	 * @param json
	 * @param actorID
	 * @param context
	 * @throws FrontlineException
	 */
	public void createWallPost(List<UpdateFob> listUpdate, String eventObject, Date date, String eventObjectId, String json,String actorID,FlContext context )throws FrontlineException;


	/**
	 * Create a post for the object id
	 * @param objectType
	 * @param objectId
	 * @param session
	 * @param date
	 * @param json
	 * @throws FrontlineException
	 */
	public WallPostHelper createWallPost(String objectType,String objectId,HttpSession session,Date date,String json)throws FrontlineException;

	/**
	 * Create a post with the parameters
	 * @param context
	 * @param event : event at the origin of the post
	 * @param actor : actor who made the action at the origin of the post
	 * @param date : date of the post
	 * @param objectType : type of the object
	 * @param objectId : id of the object
	 * @param actionDetail
	 * @throws FrontlineException
	 */
	public JSONObject createWallPostData(FlContext context,WallEvent event,ActorBean actor,Date date,String objectType,String objectId,String actionDetail)throws FrontlineException;
	/**
	 * Create a post with the parameters containing the list of modification
	 * @param context
	 * @param event : event at the origin of the post
	 * @param actor : actor who made the action at the origin of the post
	 * @param date : date of the post
	 * @param objectType : type of the object
	 * @param objectId : id of the object
	 * @param actionDetail
	 * @param listUpdateFields
	 */
	public JSONObject createWallPostData(FlContext context,WallEvent event,ActorBean actor,Date date,String objectType,String objectId,String actionDetail,List<UpdateField> listUpdateFields )	throws FrontlineException;

	/**
	 * Create a post with the parameters.
	 * @param context
	 * @param event : event at the origin of the post
	 * @param actor : actor who made the action at the origin of the post
	 * @param date : date of the post
	 * @param objectType : type of the object
	 * @param objectId : id of the object
	 * @param actionDetail
	 * @param userDetailInfo : additional detail on the action
	 */
	public JSONObject createWallPostData(FlContext context,WallEvent event,ActorBean actor,Date date,String objectType,String objectId,String actionDetail,String userDetailInfo)	throws FrontlineException;


	/**
	 * Remove Post id for session
	 * @param id
	 * @param session
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public void deleteWallPost(String id,HttpSession session) throws FrontlineException, AccessDeniedException;



	/**
	 *
	 * @param parentObjId
	 * @param session
	 * @param context
	 * @return
	 * @throws FrontlineException
	 */
	public List<WallPostHelper> getWallPostComments(String parentObjId,HttpSession session, FlContext context) throws FrontlineException;



	/**
	 *
	 * @param context
	 * @param parentComId
	 * @param session
	 * @param comDate
	 * @param comText
	 * @return
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public WallPostHelper createComment(FlContext context, String parentComId, HttpSession session, Date comDate, String comText) throws FrontlineException, AccessDeniedException;


	/**
	 *
	 * @param postId
	 * @param context
	 * @param session
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public void deleteComment(String postId, FlContext context, HttpSession session) throws FrontlineException, AccessDeniedException;


	/**
	 *
	 * @param objectType
	 * @param objectTypeMin
	 * @param objectId
	 * @param context
	 */
	void mergeObject(String objectType, String objectTypeMin, String objectId,FlContext context);


	/**
	 *
	 * @param object
	 * @param value
	 * @param formType
	 * @param actorId
	 * @param session
	 * @return
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public String createUserConfig(ObjectsBean object, Boolean value, String formType,String actorId,HttpSession session) throws FrontlineException, AccessDeniedException;

	/**
	 *
	 * @param context
	 * @param actorId
	 * @param object
	 * @return
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public String getWallUserConfigByTypeForActID(FlContext context, String actorId,ObjectsBean object) throws SyntaxException, FrontlineException;


	/**
	 *
	 * @param context
	 * @param actorId
	 * @return
	 */
	public List<WallUserConfigBean> getWallUserConfigsForActID(FlContext context, String actorId);

	/**
	 *
	 * @param object
	 * @param value
	 * @param formType
	 * @param actorId
	 * @param context
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public void createUserConfig(ObjectsBean object, Boolean value, String formType,String actorId,FlContext context) throws FrontlineException, AccessDeniedException;

	/**
	 *
	 * @param object
	 * @param objectId
	 * @param actorId
	 * @param context
	 * @return
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public WallTargetBean selectTarget(String object,String objectId,String actorId,FlContext context) throws SyntaxException, FrontlineException;

	/**
	 *
	 * @param object
	 * @param objectId
	 * @param actorId
	 * @param context
	 * @throws FrontlineException
	 */
	public void createUnicTarget(String object,String objectId,String actorId,FlContext context)  throws FrontlineException;
	/**
	 *
	 * @param context
	 * @throws FrontlineException
	 */
	public void deleteAllTarget(FlContext context)  throws FrontlineException;

	/**
	 *
	 * @param object
	 * @param objectId
	 * @param actorId
	 * @param context
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public void deleteSelectionTarget(String object,String objectId,String actorId,FlContext context)  throws FrontlineException, AccessDeniedException;

	/**
	 *
	 * @param object
	 * @param objectId
	 * @param actorId
	 * @param context
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public void deleteUnicTarget(String object,String objectId,String actorId,FlContext context)  throws FrontlineException, AccessDeniedException;

	/**
	 *
	 * @param object
	 * @param objectId
	 * @param actorId
	 * @param context
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public void deleteActorTarget(String object,String objectId,String actorId,FlContext context)  throws FrontlineException, AccessDeniedException;

	/***
	 *
	 * @param context
	 * @param objectName
	 * @param actorId
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public void updateTarget(FlContext context,String objectName,String actorId) throws SyntaxException, FrontlineException, AccessDeniedException;

	/**
	 *
	 * @param context
	 * @param object
	 * @param actorId
	 * @throws FieldNotInitializedException
	 * @throws FrontlineException
	 */
	public void updateTarget(FlContext context,ObjectsBean object,String actorId) throws FieldNotInitializedException, FrontlineException, AccessDeniedException;

	/**
	 *
	 * @param context
	 * @param actorId
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public void updateTarget(FlContext context,String actorId) throws SyntaxException,FrontlineException, AccessDeniedException;


	/***
	 *
	 * @param context
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public void updateTarget(FlContext context) throws SyntaxException,FrontlineException, AccessDeniedException;

	/**
	 *
	 * @param actorId
	 * @param context
	 * @return
	 * @throws SyntaxException
	 * @throws FrontlineException
	 */
	public ArrayList<WallTargetBean> selectTargetFromActor(String actorId,FlContext context) throws SyntaxException, FrontlineException;

	/**
	 *
	 * @param objId
	 * @param context
	 * @return
	 * @throws SyntaxException
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public List<GroupActor> selectActorTarget(String objId,FlContext context) throws SyntaxException, FrontlineException, AccessDeniedException;

}
