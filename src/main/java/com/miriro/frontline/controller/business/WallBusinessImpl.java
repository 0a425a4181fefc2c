/*
 * Implements the wall: saving posts and comments with the objects they are linked to, building the
 * JSON payload of a post, and keeping per-actor WallUserConfig records and WallTarget rows in step
 * with them. WallTarget rows link an actor to an object and carry two flags: "targeting" for links
 * derived from a saved selection, and "object actor" for links derived from the object's actor
 * fields. A row with both flags false is a single target made on its own. The class holds no state
 * besides its logger. All data goes through the FlContext or HttpSession passed in and through the
 * persisted beans, so the rebuild methods must delete old rows before they recreate them.
 */
package com.miriro.frontline.controller.business;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.GroupActor;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WallPostBean;
import com.miriro.frontline.WallPostObjectBean;
import com.miriro.frontline.WallTargetBean;
import com.miriro.frontline.WallUserConfigBean;
import com.miriro.frontline.helper.ActorBaseHelper;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.WallHelper;
import com.miriro.frontline.helper.WallPostHelper;
import com.miriro.frontline.helper.custom.FieldDateTimeWriter;
import com.miriro.frontline.helper.custom.Selection2Helper;
import com.miriro.frontline.wall.Update;
import com.miriro.frontline.wall.UpdateField;
import com.miriro.frontline.wall.UpdateFob;
import com.miriro.frontline.wall.WallDynamicValue;
import com.miriro.frontline.wall.WallEvent;
import com.miriro.frontline.wall.WallUserConfigHelper;
import com.miriro.frontline.wall.manager.WallManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless, so one instance can serve any number of calls; each method works only from its
 * arguments and the database.
 */
public class WallBusinessImpl implements WallBusiness {

	private static final Log LOGGER = LogFactory.getLog(WallBusinessImpl.class);

	@Override
	public List<WallPostHelper> getWallPostForObject(String objType, String objId, Date dateMin, Date dateMax,
			FlContext flContext, HttpSession session) throws FrontlineException {
		// Passes a null count limit, leaving the result bounded only by the two dates.
		return getWallPostForObject(objType, objId, dateMin, dateMax, null, flContext, session);
	}

	public List<WallPostHelper> getWallPostForObject(String objType, String objId, Date dateMin, Integer top,
			FlContext flContext, HttpSession session) throws FrontlineException {
		// Passes a null upper date, so only the lower date and the count limit bound the result.
		return getWallPostForObject(objType, objId, dateMin, null, top, flContext, session);
	}

	@Override
	public List<WallPostHelper> getWallPostForObject(String objType, String objId, Date dateMin, Date dateMax,
			Integer top, FlContext flContext, HttpSession session) throws FrontlineException {
		return WallHelper.getPostForObject(dateMin, dateMax, objType, objId, top, flContext, session);
	}

	@Override
	public List<WallPostHelper> getWallPostForActor(Date dateMin, Date dateMax, Integer top, HttpSession httpSession,
			FlContext flContext) throws FrontlineException {
		// The actor is read from the session, so the posts returned are the ones visible to the
		// logged-in user.
		ActorBean currentActor = ActorBaseHelper.getSessionActor(httpSession);
		return WallHelper.getPostsListForActor(httpSession, flContext, dateMin, dateMax, top, currentActor);
	}

	@Override
	public void createWallPost(List<UpdateFob> fobList, String actorId, Date date, String jsonData, String objType,
			String objId, FlContext flContext) throws FrontlineException {
		LOGGER.debug("Beging wall post creation with params[objType, objId, actorId, date, jsonData]: [" + objType
				+ ", " + objId + ", " + actorId + ", " + date + ", " + jsonData + "]");

		// The post starts with a comment count of zero; createComment and deleteComment adjust
		// this count later.
		WallPostBean wallPostBean = new WallPostBean(flContext);
		wallPostBean.setWptActID(actorId);
		wallPostBean.setWptDate(date);
		wallPostBean.setWptJsonData(jsonData);
		wallPostBean.setWptNbComment(0);

		// The post is saved before any link is made because every WallPostObject row needs the
		// generated post ID. An AccessDeniedException is rethrown as a FrontlineException, which
		// stops the method before any link exists.
		try {
			wallPostBean.save();
			LOGGER.info("Wall post '" + wallPostBean.getWptID() + "' correctly created");
		} catch (AccessDeniedException e) {
			throw new FrontlineException(e.getMessage(), e);
		}

		// Groups the IDs to link by their table, so each table gets a set of IDs and a value found
		// twice is linked only once.
		Map<ObjectsBean, Set<String>> wallPostObj = new HashMap<>();
		for (UpdateFob updateFob : fobList) {
			// searchValue must run before getValues so that the fob has looked up its values in
			// the given context.
			updateFob.searchValue(flContext);
			for (String v : updateFob.getValues(flContext)) {
				// The table is the one referenced by the fob's result field, found by its ID in
				// the data dictionary.
				ObjectsBean o = flContext.getDataDictionary().getTable("id",
						updateFob.getResultFieldBean(flContext).getFldFobID());
				Set<String> links = wallPostObj.get(o);
				if (links == null) {
					// For the first fob of a table, the set returned by the fob is stored as is;
					// later fobs for the same table add their values into that same set.
					wallPostObj.put(o, updateFob.getValues(flContext));
				} else {
					links.addAll(updateFob.getValues(flContext));
					wallPostObj.put(o, links);
				}
			}
		}

		// The object the post is about is always linked, whatever the fobs returned. Example: fobs
		// give table X the IDs {A1, A2}, and objType X with objId A1 leaves the set unchanged, so
		// two link rows are written.
		ObjectsBean ob = flContext.getDataDictionary().getTable("sql", objType);
		Set<String> links = wallPostObj.get(ob);
		if (links == null) {
			links = new HashSet<>();
		}
		links.add(objId);
		wallPostObj.put(ob, links);

		// Writes one WallPostObject row for each (table, ID) pair, using the table's SQL name as
		// the object type.
		for (ObjectsBean o1 : wallPostObj.keySet()) {
			for (String v : wallPostObj.get(o1)) {
				createWallPostObj(v, flContext, o1.getObjSql(), wallPostBean.getWptID());
			}
		}

		LOGGER.debug("Ending wall post creation with params[objType, objId, actorId, date, jsonData]: [" + objType
				+ ", " + objId + ", " + actorId + ", " + date + ", " + jsonData + "]");
	}

	/**
	 * Saves one link row between a post and an object. Access denial is rethrown as a
	 * FrontlineException, so a failure partway through leaves the earlier links in place.
	 */
	private void createWallPostObj(String value, FlContext flContext, String objSql, String wptID)
			throws FrontlineException {
		WallPostObjectBean wallPostObjBean = new WallPostObjectBean(flContext);
		wallPostObjBean.setWpoObjID(value);
		wallPostObjBean.setWpoObjType(objSql);
		wallPostObjBean.setWpoPostID(wptID);
		try {
			wallPostObjBean.save();
			LOGGER.info("Wall post '" + wallPostObjBean.getWpoID() + "' object correctly created");
		} catch (AccessDeniedException e) {
			throw new FrontlineException(e.getMessage(), e);
		}
	}

	@Override
	public WallPostHelper createWallPost(String objType, String objId, HttpSession httpSession, Date date,
			String jsonData) throws FrontlineException {
		// Session variant: the author is the session actor, and exactly one object is linked, with
		// no fob lookups.
		WallPostBean wallPostBean = new WallPostBean(httpSession);
		ActorBean actorBean = ActorBaseHelper.getSessionActor(httpSession);
		String actID = actorBean.getActID();
		LOGGER.debug("Beging wall post creation with params[objType, objId, actorId, date, jsonData]: [" + objType
				+ ", " + objId + ", " + actID + ", " + date + ", " + jsonData + "]");

		wallPostBean.setWptActID(actorBean.getActID());
		wallPostBean.setWptDate(date);
		wallPostBean.setWptJsonData(jsonData);
		wallPostBean.setWptNbComment(0);

		try {
			wallPostBean.save();
			LOGGER.info("Wall post '" + wallPostBean.getWptID() + "' correctly created");
		} catch (AccessDeniedException e) {
			throw new FrontlineException(e.getMessage(), e);
		}

		WallPostObjectBean wallPostObjBean = new WallPostObjectBean(httpSession);
		wallPostObjBean.setWpoObjID(objId);
		wallPostObjBean.setWpoObjType(objType);
		wallPostObjBean.setWpoPostID(wallPostBean.getWptID());
		try {
			wallPostObjBean.save();
			LOGGER.info("Wall post '" + wallPostObjBean.getWpoID() + "' object correctly created");
		} catch (AccessDeniedException e) {
			throw new FrontlineException(e.getMessage(), e);
		}

		LOGGER.debug("Ending wall post creation with params[objType, objId, actorId, date, jsonData]: [" + objType
				+ ", " + objId + ", " + actID + ", " + date + ", " + jsonData + "]");
		// The returned helper is built from the beans just saved and holds the single linked
		// object, so the caller can show the post without querying it again.
		WallPostHelper helper = new WallPostHelper(wallPostBean);
		helper.addObject(wallPostObjBean);
		return helper;
	}

	/**
	 * Restricts the config lookup to the configs of one object type.
	 */
	private Map<Selection2Bean, List<String>> getSelection2ByTypeWhitActor(ObjectsBean o, FlContext flContext)
			throws FrontlineException, AccessDeniedException {
		String[][] query = { { "wucTypObj = " + Utils.formatToSQL(o.getID()) } };
		return getSelection2Actor(query, flContext);
	}

	/**
	 * Returns each selection referenced by a WallUserConfig row, mapped to the actor IDs that use
	 * it. A null query lists every config row. Rows without a selection ID are skipped.
	 */
	private Map<Selection2Bean, List<String>> getSelection2Actor(String[][] query, FlContext flContext)
			throws FrontlineException, AccessDeniedException {
		String[] fields = new String[] { "wucActID", "wucSe2Id" };
		Vector res = WallUserConfigBean.listSummary(flContext, "WallUserConfig", fields, query, null, 0, 0, false);
		Map<String, List<String>> tempMap = new HashMap<>();
		for (Object object : res) {
			Map row = (Map) object;
			if (row.get("wucSe2Id") == null) {
				continue;
			} else {
				// Groups actor IDs by selection ID, so an actor whose configs name the same
				// selection several times appears once per config row.
				if (tempMap.containsKey(row.get("wucSe2Id"))) {
					tempMap.get(row.get("wucSe2Id")).add((String) row.get("wucActID"));
				} else {
					List<String> actors = new ArrayList<>();
					actors.add((String) row.get("wucActID"));
					tempMap.put((String) row.get("wucSe2Id"), actors);
				}
			}
		}
		Map<Selection2Bean, List<String>> result = new HashMap<>();
		for (String idselection2 : tempMap.keySet()) {
			// Each selection is loaded by ID and saved before it becomes a key in the map.
			Selection2Bean selection2 = new Selection2Bean(idselection2, flContext);
			selection2.save();
			result.put(selection2, tempMap.get(idselection2));
		}
		return result;
	}

	/**
	 * Creates or updates the single target row for (actor, object, type). A null flag leaves an
	 * existing row's value as it is, and becomes false on a new row. Any other flag already set on
	 * the row is kept.
	 */
	private void createTarget(String actId, String objId, Boolean targeting, Boolean act, String objType,
			FlContext flContext) throws FrontlineException {
		LOGGER.info("Target creation with wcuActId:" + actId + " - objId:" + objId);
		Vector wta = selectTargetBean(objId, objType, actId, flContext);
		WallTargetBean wallTargetBean = null;

		if (wta.isEmpty()) {
			wallTargetBean = new WallTargetBean(flContext);

			Boolean target = targeting != null ? targeting : false;
			Boolean actValue = act != null ? act : false;
			wallTargetBean.setWtaTargeting(target);
			wallTargetBean.setWtaObjActor(actValue);
		} else {
			// When more than one row matches, only the first one returned is updated.
			wallTargetBean = (WallTargetBean) wta.get(0);
			if (targeting != null) {
				wallTargetBean.setWtaTargeting(targeting);
			}
			if (act != null) {
				wallTargetBean.setWtaObjActor(act);
			}
		}

		// Key fields are written on both paths, so a new row gets its identity and an existing row
		// keeps the same values.
		wallTargetBean.setWtaActID(actId);
		wallTargetBean.setWtaObjID(objId);
		wallTargetBean.setWtaObjType(objType);

		try {
			wallTargetBean.save();
		} catch (AccessDeniedException e) {
			throw new FrontlineException(
					"Error occured during target creation with wcuActId:" + actId + " - objId:" + objId, e);
		}
	}

	/**
	 * Removes only selection-derived targets: rows with targeting true and object actor false.
	 */
	@Override
	public void deleteSelectionTarget(String actId, String objId, String objType, FlContext flContext)
			throws FrontlineException, AccessDeniedException {
		deleteTarget(actId, objId, objType, flContext, true, null);
	}

	/**
	 * Removes only single targets, the rows with both flags false.
	 */
	@Override
	public void deleteUnicTarget(String actId, String objId, String objType, FlContext flContext)
			throws FrontlineException, AccessDeniedException {
		deleteTarget(actId, objId, objType, flContext, false, false);
	}

	/**
	 * Removes only actor-derived targets: rows with targeting false and object actor true.
	 */
	@Override
	public void deleteActorTarget(String actId, String objId, String objType, FlContext flContext)
			throws FrontlineException, AccessDeniedException {
		deleteTarget(actId, objId, objType, flContext, null, true);
	}

	/**
	 * A null argument here, or a null ID or type, matches every value, so callers can clear a flag
	 * for all actors or all objects at once.
	 */
	private void deleteTarget(String actId, String objId, String objType, FlContext flContext, Boolean targetType,
			Boolean actType) throws FrontlineException, AccessDeniedException {
		LOGGER.info("Begin wall target deleting with params[actId, objId]: [" + actId + ", " + objId + "]");
		// Null flags become false, so the comparisons below always test a Boolean against a
		// non-null value.
		targetType = targetType == null ? Boolean.FALSE : targetType;
		actType = actType == null ? Boolean.FALSE : actType;

		Vector wta = selectTargetBean(objId, objType, actId, flContext);
		int cpt = 0;
		if (wta.isEmpty()) {
			return;
		}

		for (Object wtb : wta) {
			WallTargetBean wallTargetBean = (WallTargetBean) wtb;
			// Deletes a row only when both of its flags equal the requested pair exactly.
			if (targetType.equals(wallTargetBean.isWtaTargeting()) && actType.equals(wallTargetBean.isWtaObjActor())) {
				wallTargetBean.delete();
				cpt++;
			}

			// A row with both flags set keeps the flag that was not asked for. For a selection
			// delete (true, false), targeting becomes false and object actor stays true, so the
			// actor link survives. For an actor delete (false, true), the reverse happens.
			if (wallTargetBean.isWtaTargeting() && wallTargetBean.isWtaObjActor()) {
				wallTargetBean.setWtaTargeting(!targetType);
				wallTargetBean.setWtaObjActor(!actType);
				wallTargetBean.save();
			}
		}

		LOGGER.info(cpt + " wall target deleted ");
	}

	/**
	 * Builds one group of conditions from the non-null arguments; any null argument adds no
	 * condition and so matches every value. With all three null, the group is empty.
	 */
	private Vector selectTargetBean(String objId, String objType, String actId, FlContext flContext)
			throws SyntaxException, FrontlineException {

		List<String> constraint = new ArrayList<>();

		if (objId != null) {
			constraint.add("WtaObjID = " + Utils.formatToSQL(flContext, objId));
		}
		if (objType != null) {
			constraint.add("WtaObjType = " + Utils.formatToSQL(flContext, objType));
		}
		if (actId != null) {
			constraint.add("WtaActID = " + Utils.formatToSQL(flContext, actId));
		}

		// Copies the conditions into the single row of the query array that the bean listing
		// expects.
		String[][] query = new String[1][constraint.size()];
		for (int i = 0; i < query[0].length; i++) {
			query[0][i] = constraint.get(i);
		}

		return WallTargetBean.list(flContext, query);
	}

	/**
	 * Loads every selection configured for this object type, with its actors, then checks this one
	 * object against each of them.
	 */
	private void updateTargetFromCiblage(ObjectsBean o, String objId, FlContext flContext)
			throws FrontlineException, AccessDeniedException {
		Map<Selection2Bean, List<String>> targets = getSelection2ByTypeWhitActor(o, flContext);
		updateTargetFromCiblage(targets, o, objId, flContext);
	}

	/**
	 * Re-evaluates one object against each selection. For each actor, it adds a targeting link if
	 * the object is in that actor's result, and removes the selection link otherwise.
	 */
	public void updateTargetFromCiblage(Map<Selection2Bean, List<String>> targets, ObjectsBean o, String objId,
			FlContext flContext) throws FrontlineException, AccessDeniedException {
		for (Selection2Bean selection2 : targets.keySet()) {
			Selection2Helper selection2hlpr = (Selection2Helper) Selection2Helper.factory(selection2);
			try {
				// A selection that cannot be initialised from its model is skipped without
				// logging, so its existing targets stay as they are.
				selection2hlpr.initialisationFromModel();
			} catch (Exception e) {
				continue;
			}
			for (String actId : targets.get(selection2)) {
				// Membership is tested on the table's radical plus "ID". The WallDynamicValue
				// gives the selection the actor in question, so the same selection can match
				// different objects for different actors.
				if (selection2hlpr.getContainFromCache(o.getObjRadical() + "ID", objId,
						new WallDynamicValue(actId))) {
					createTarget(actId, objId, true, null, o.getObjSql(), flContext);
				} else {
					deleteSelectionTarget(actId, objId, o.getObjSql(), flContext);
				}
			}
			// The membership cache is reset after each selection, so results never carry over to
			// the next one.
			selection2hlpr.initContainCache();
		}
	}

	private void updateTargetFromActor(ObjectsBean o, String objId, FlContext flContext)
			throws FieldNotInitializedException, FrontlineException, AccessDeniedException {
		// Clears the actor links of this object for every actor (null actor) before recreating
		// them from the object's actor fields, so actors removed from those fields lose their
		// links.
		deleteActorTarget(null, objId, o.getObjSql(), flContext);
		for (String idActor : WallUserConfigHelper.getActorFromField(flContext, o, objId)) {
			createTarget(idActor, objId, null, true, o.getObjSql(), flContext);
		}
	}

	/**
	 * Full rebuild. Deleting first drops every row with either flag set, so only single targets
	 * survive. Selection targets are then recreated, and actor targets after them for each wall
	 * object type. Since createTarget merges flags, an object reached both ways ends up with both
	 * flags true.
	 */
	@Override
	public void updateTarget(FlContext flContext) throws SyntaxException, FrontlineException, AccessDeniedException {
		deleteAllTarget(flContext);
		Map<Selection2Bean, List<String>> ciblages = getSelection2WithActor(flContext);
		updateSelectionTarget(flContext, ciblages);
		for (String o : flContext.getWallManager().getObjectsType()) {
			updateActorTarget(flContext.getDataDictionary().getTable("id",o), flContext);
		}
	}

	/**
	 * For each selection, computes the full set of matching objects for each of its actors and
	 * creates a targeting link to each one. This adds links and never removes any, which is why
	 * the callers clear first.
	 */
	private void updateSelectionTarget(FlContext flContext, Map<Selection2Bean, List<String>> ciblages)
			throws SyntaxException, FrontlineException, AccessDeniedException {
		for (Selection2Bean selection2 : ciblages.keySet()) {
			List<String> actors = ciblages.get(selection2);
			Selection2Helper selection2hlpr = (Selection2Helper) Selection2Helper.factory(selection2);
			try {
				selection2hlpr.initialisationFromModel();
			} catch (Exception e) {
				continue;
			}

			// The table of the matched objects comes from the selection's own object type, not
			// from the config.
			ObjectsBean ob = flContext.getDataDictionary().getTable("id", selection2hlpr.getTypeObjet());
			for (String idActor : actors) {
				Set<String> cibles = selection2hlpr.getResultFromCache(ob, new WallDynamicValue(idActor));
				for (String idObject : cibles) {
					createTarget(idActor, idObject, true, null, ob.getObjSql(), flContext);
				}
			}
			// The result cache is reset after each selection.
			selection2hlpr.initResultCache();
		}
	}

	/**
	 * Rebuilds the targets of one actor for the object type of one config. Its selection links are
	 * cleared first, then recreated if the config names a selection.
	 */
	@Override
	public void updateTarget(FlContext flContext, String idConfigUser)
			throws SyntaxException, FrontlineException, AccessDeniedException {
		WallUserConfigBean configUser = new WallUserConfigBean(idConfigUser, flContext);
		deleteSelectionTarget(configUser.getWucActID(), null,
				flContext.getDataDictionary().getTable("id", configUser.getWucTypObj()).getObjSql(),
				flContext);
		try {
			// This call is made only to test the selection: getWucSe2Id throws
			// FieldNotInitializedException when it is unset, which skips the rebuild.
			configUser.getWucSe2Id();
			Map<Selection2Bean, List<String>> ciblages = new HashMap<>();
			List<String> idAct = new ArrayList<>();
			idAct.add(configUser.getWucActID());
			ciblages.put(new Selection2Bean(configUser.getWucSe2Id(), flContext), idAct);
			updateSelectionTarget(flContext, ciblages);
		} catch (FieldNotInitializedException e) {
		}
		// When the config no longer follows actor fields, that actor's actor links for the type
		// are removed. Otherwise they are recreated; existing rows are updated, not duplicated.
		if (!configUser.isWucBoolAct()) {
			deleteActorTarget(configUser.getWucActID(), null,
					flContext.getDataDictionary().getTable("id", configUser.getWucTypObj()).getObjSql(),
					flContext);
		} else {
			updateActorTarget(flContext.getDataDictionary().getTable("id", configUser.getWucTypObj()),
					configUser.getWucActID(), flContext);
		}
	}

	/**
	 * Same update as above, restricted to one object. Nothing is deleted first, except selection
	 * links the object no longer matches, which updateTargetFromCiblage removes.
	 */
	@Override
	public void updateTarget(FlContext flContext, String idConfigUser, String objId)
			throws SyntaxException, FrontlineException, AccessDeniedException {
		WallUserConfigBean configUser = new WallUserConfigBean(idConfigUser, flContext);
		ObjectsBean o = flContext.getDataDictionary().getTable("id", configUser.getWucTypObj());
		try {
			configUser.getWucSe2Id();
			Map<Selection2Bean, List<String>> ciblages = new HashMap<>();
			List<String> idAct = new ArrayList<>();
			idAct.add(configUser.getWucActID());
			ciblages.put(new Selection2Bean(configUser.getWucSe2Id(), flContext), idAct);
			updateTargetFromCiblage(ciblages, o, objId, flContext);
		} catch (FieldNotInitializedException e) {
		}
		if (configUser.isWucBoolAct()) {
			updateActorTarget(o, configUser.getWucActID(), objId, flContext);
		}
	}

	/**
	 * Creates actor links for every (actor, object) pair that WallUserConfigHelper reports for
	 * this object type.
	 */
	private void updateActorTarget(ObjectsBean o, FlContext context)
			throws FieldNotInitializedException, FrontlineException {
		Map<String, List<String>> config = WallUserConfigHelper.getObjectWithActor(o, context);
		for (String actId : config.keySet()) {
			for (String objId : config.get(actId)) {
				createTarget(actId, objId, null, true, o.getObjSql(), context);
			}
		}
	}

	/**
	 * Same as the type-wide version, restricted to one actor.
	 */
	private void updateActorTarget(ObjectsBean o, String actId, FlContext context)
			throws FieldNotInitializedException, FrontlineException {
		for (String objId : WallUserConfigHelper.getObjectWithActor(o, actId, context)) {
			createTarget(actId, objId, null, true, o.getObjSql(), context);
		}
	}

	/**
	 * Creates the link only when the helper confirms that this actor is related to this object.
	 */
	private void updateActorTarget(ObjectsBean o, String actId, String objId, FlContext context)
			throws FieldNotInitializedException, FrontlineException {
		if (WallUserConfigHelper.getObjectWithActor(o, actId, objId, context)) {
			createTarget(actId, objId, null, true, o.getObjSql(), context);
		}
	}

	/**
	 * A single SQL delete that removes every row with either flag true. Single targets, with both
	 * flags false, are left alone.
	 */
	@Override
	public void deleteAllTarget(FlContext flContext) throws FrontlineException {
		LOGGER.info("Begin deleting all wall target");
		StringBuilder sqlQuery = new StringBuilder();
		sqlQuery.append("DELETE FROM WallTarget ");
		sqlQuery.append("WHERE WtaTargeting = " + Utils.formatToSQL(flContext, true));
		sqlQuery.append(" OR WtaObjActor = " + Utils.formatToSQL(flContext, true));
		int deletedWallPost = BasicHelper.runSQLQueryUpdate(flContext, sqlQuery.toString());
		LOGGER.info(deletedWallPost + " wall target deleted ");
	}

	/**
	 * An AccessDeniedException makes this return an empty map.
	 */
	private Map<Selection2Bean, List<String>> getSelection2WithActor(FlContext flContext)
			throws SyntaxException, FrontlineException {
		Map<Selection2Bean, List<String>> result = new HashMap<>();
		try {
			// A null query lists all config rows, so every selection in use is returned.
			result = getSelection2Actor((String[][]) null, flContext);
		} catch (AccessDeniedException e) {
		}
		return result;
	}

	/**
	 * Creates or updates the config for (object type, actor), overwriting all four fields and
	 * always saving.
	 */
	@Override
	public void createUserConfig(ObjectsBean o, Boolean inFollowUpActor, String selection2Id, String ActorId,
			FlContext flContext) throws FrontlineException, AccessDeniedException {
		String[][] query = { { "WucTypObj = " + Utils.formatToSQL(o.getID()),
				"wucActID = " + Utils.formatToSQL(ActorId) } };
		Vector wuc = WallUserConfigBean.list(flContext, query);
		WallUserConfigBean confUser = null;

		if (wuc.isEmpty()) {
			confUser = new WallUserConfigBean(flContext);
		} else {
			confUser = (WallUserConfigBean) wuc.get(0);
		}

		confUser.setWucActID(ActorId);
		confUser.setWucBoolAct(inFollowUpActor);
		confUser.setWucSe2Id(selection2Id);
		confUser.setWucTypObj(o.getID());
		confUser.save();
	}

	/**
	 * Returns the config ID when the record was created or changed, and null when it was left as
	 * is. inFollowUpActor must be non-null. A null selection2Id is
	 * compared as "".
	 */
	@Override
	public String createUserConfig(ObjectsBean o, Boolean inFollowUpActor, String selection2Id, String ActorId,
			HttpSession session) throws FrontlineException, AccessDeniedException {
		// The session variant reports whether anything changed, so callers can trigger a target
		// update only when needed.
		String[][] query = { { "WucTypObj = " + Utils.formatToSQL(o.getID()),
				"wucActID = " + Utils.formatToSQL(ActorId) } };
		Vector wuc = WallUserConfigBean.list(session, query);
		WallUserConfigBean confUser = null;
		boolean change = false;

		if (wuc.isEmpty()) {
			confUser = new WallUserConfigBean(session);
			confUser.setWucActID(ActorId);
			confUser.setWucTypObj(o.getID());
			change = true;
		} else {
			confUser = (WallUserConfigBean) wuc.get(0);
		}

		// inFollowUpActor is unboxed by equals, so a null value here raises a
		// NullPointerException.
		if (!inFollowUpActor.equals(confUser.isWucBoolAct())) {
			confUser.setWucBoolAct(inFollowUpActor);
			change = true;
		}

		// Both sides are normalised to "", so a missing selection and an empty one count as equal.
		// Example: the stored selection "S1" with a null argument gives "" ≠ "S1", so the
		// selection is cleared and the ID is returned.
		selection2Id = (selection2Id == null) ? "" : selection2Id;
		String oldSelection2Id = null;
		try {
			oldSelection2Id = confUser.getWucSe2Id();
		} catch (FieldNotInitializedException e) {
			oldSelection2Id = "";
		}
		if (!selection2Id.equals(oldSelection2Id)) {
			change = true;
			confUser.setWucSe2Id(selection2Id);
		}
		// The record is saved even when nothing changed; the return value alone tells the two
		// cases apart.
		confUser.save();
		if (change) {
			return confUser.getID();
		}
		return null;
	}

	@Override
	public JSONObject createWallPostData(FlContext flContext, WallEvent event, ActorBean actor, Date date,
			String objType, String objId, String object, List<UpdateField> fields) throws FrontlineException {
		// Builds the payload with date, target object, actor, list of changes and event type. A
		// JSONException is logged and the partly filled object is returned rather than thrown.
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonActor = new JSONObject();
		JSONObject jsonTargetObject = new JSONObject();
		try {
			jsonActor.put("id", actor.getID());
			jsonActor.put("label", actor.toString());
			jsonTargetObject.put("object", objType);
			jsonTargetObject.put("id", objId);
			jsonTargetObject.put("objectName", object);

			String stock = null;
			try {
				// The display label is read from the data dictionary. If the lookup returns null
				// or throws, the caller's object name is used instead.
				stock = flContext.getDataDictionary().getTable("sql", objType).toString(null, objId);
				if (stock == null) {
					stock = object;
				}
			} catch (Exception e) {
				stock = object;
			}
			jsonTargetObject.put("objectNameStock", stock);
			jsonObject.put("date", FieldDateTimeWriter.getFromDate(date));
			jsonObject.put("targetobject", jsonTargetObject);
			jsonObject.put("actor", jsonActor);

			JSONArray jsonChangesArray = new JSONArray();
			if (fields != null && !fields.isEmpty()) {
				for (Iterator iterator = fields.iterator(); iterator.hasNext();) {
					// Each element is handled as an Update. The old and new values are written
					// once before searchValue and once after it, under the "Stock" keys, so both
					// forms are kept.
					Update field = (Update) iterator.next();
					JSONObject jsonUpdateFieldObject = new JSONObject();
					jsonUpdateFieldObject.put("field", field.getField());
					jsonUpdateFieldObject.put("oldvalue", field.getOldValue());
					jsonUpdateFieldObject.put("newvalue", field.getNewValue());
					field.searchValue(flContext);
					jsonUpdateFieldObject.put("oldvalueStock", field.getOldValue());
					jsonUpdateFieldObject.put("newvalueStock", field.getNewValue());

					jsonChangesArray.put(jsonUpdateFieldObject);
				}
			}
			// "changes" is always present, as an empty array when there are no fields.
			jsonObject.put("changes", jsonChangesArray);
			jsonObject.put("eventtype", event.toString());

		} catch (JSONException e) {
			LOGGER.error("Json exception occurs during create post data", e);
		}
		return jsonObject;
	}

	@Override
	public JSONObject createWallPostData(FlContext context, WallEvent event, ActorBean a, Date date, String objType,
			String objId, String comment) throws FrontlineException {
		// A comment post has no field changes and an empty object name; the comment text is added
		// as its own key.
		JSONObject o = createWallPostData(context, event, a, date, objType ,objId, "", new ArrayList<UpdateField>());
		try {
			o.put("comment", comment);
		} catch (JSONException e) {
			LOGGER.error("Json exception occurs during create post data", e);
		}
		return o;
	}
	
	@Override
	public JSONObject createWallPostData(FlContext context, WallEvent event, ActorBean a, Date date,String objType, String objId,
			String comment, String objectName) throws FrontlineException {
		// Like the overload above, but it keeps the given object name in the target object.
		JSONObject o = createWallPostData(context, event, a, date, objType ,objId, objectName, new ArrayList<UpdateField>());
		try {
			o.put("comment", comment);
		} catch (JSONException e) {
			LOGGER.error("Json exception occurs during create post data", e);
		}
		return o;
	}

	/**
	 * A comment is a post linked to its parent post through the object type "WallPost", with objID
	 * as the parent ID. It is dated now, whatever date is passed.
	 */
	@Override
	public WallPostHelper createComment(FlContext context, String objID, HttpSession session, Date date, String jsonData)
			throws FrontlineException, AccessDeniedException {
		WallPostHelper postHelper = createWallPost("WallPost", objID, session, new Date(), jsonData);

		WallPostBean parentPost = postHelper.getParentPost(context);
		try {
			// An unset parent count is treated as zero, so the first comment sets it to 1.
			parentPost.setWptNbComment(parentPost.getWptNbComment() + 1);
		} catch (FieldNotInitializedException e) {
			parentPost.setWptNbComment(1);
		}
		parentPost.save();

		return postHelper;
	}

	@Override
	public List<WallUserConfigBean> getWallUserConfigsForActID(FlContext context, String actID) {
		// Returns one config per wall object type for this actor, filling gaps with defaults.
		String[][] query = { { "wucActID = " + Utils.formatToSQL(actID) } };
		return getWallUserConfig(query, context, actID);
	}

	@Override
	public ArrayList<WallTargetBean> selectTargetFromActor(String actId, FlContext flContext)
			throws SyntaxException, FrontlineException {
		// Only targets whose object type is "GroupActor" are returned.
		Vector result = selectTargetBean(null, "GroupActor", actId, flContext);
		return new ArrayList<>(result);
	}

	@Override
	public List<GroupActor> selectActorTarget(String actId, FlContext flContext)
			throws SyntaxException, FrontlineException, AccessDeniedException {
		List<WallTargetBean> result = selectTargetFromActor(actId, flContext);
		List<GroupActor> actors = new ArrayList<>();

		for (WallTargetBean wallTargetBean : result) {
			GroupActor groupActor = null;
			try {
				// Targets whose object ID is unset cannot be turned into a GroupActor; they are
				// logged and left out.
				groupActor = new GroupActor(wallTargetBean, flContext);
			} catch (FieldNotInitializedException e) {
				LOGGER.warn("One wall target bean have its WtaObjID field null");
			}
			if (groupActor != null) {
				actors.add(groupActor);
			}
		}
		return actors;
	}

	@Override
	public WallTargetBean selectTarget(String objId, String objType, String actId, FlContext flContext)
			throws SyntaxException, FrontlineException {

		Vector result = selectTargetBean(objId, objType, actId, flContext);
		// When several rows match, only the first one listed is returned.
		return result.isEmpty() ? null : (WallTargetBean) result.get(0);
	}

	@Override
	public String getWallUserConfigByTypeForActID(FlContext context, String actId, ObjectsBean o)
			throws SyntaxException, FrontlineException {
		String[][] query = { { "wucTypObj = " + Utils.formatToSQL(o.getID()),
				"wucActID = " + Utils.formatToSQL(actId) } };
		Vector liste = WallUserConfigBean.list(context, query);
		// Returns the ID of the first config for the type and actor, or null if there is none.
		WallUserConfigBean wuc = liste.isEmpty() ? null : (WallUserConfigBean) liste.get(0);
		if (wuc == null) {
			return null;
		} else {
			return wuc.getID();
		}
	}

	/**
	 * Indexes the actor's configs by object type; if two share a type, the last one listed wins. A
	 * failed query is logged and leaves the index empty.
	 */
	private List<WallUserConfigBean> getWallUserConfig(String[][] query, FlContext context, String actId) {
		Map<String, WallUserConfigBean> wucBeans = new HashMap<>();
		try {
			for (Object wucBean : WallUserConfigBean.list(context, query)) {
				wucBeans.put(((WallUserConfigBean) wucBean).getWucTypObj(), (WallUserConfigBean) wucBean);
			}
		} catch (SyntaxException e) {
			LOGGER.error("Error occurs during wall user config recovering  " + query, e);
		} catch (FrontlineException e) {
			LOGGER.error("Error occurs during wall user config recovering  " + query, e);
		}

		List<WallUserConfigBean> liste = new ArrayList<>();
		WallManager wallManager = context.getWallManager();
		if (wallManager != null) {
			List<String> typeObjs = wallManager.getObjectsType();
			if (typeObjs != null && !typeObjs.isEmpty()) {
				// Each wall object type gets the stored config or a new, unsaved default with
				// actor links off. A type whose default cannot be built is logged and skipped.
				for (String typeObj : typeObjs) {
					try {
						WallUserConfigBean wucBean;
						if (wucBeans.get(typeObj) == null) {
							wucBean = new WallUserConfigBean(context);
							wucBean.setWucActID(actId);
							wucBean.setWucBoolAct(false);
							wucBean.setWucTypObj(typeObj);
						} else {
							wucBean = wucBeans.get(typeObj);
						}
						liste.add(wucBean);
					} catch (FrontlineException e) {
						LOGGER.error("Error occurs during wall user config recovering for act ID: " + actId, e);
					}
				}
			}
		} else {
			// With no WallManager the list is empty.
			LOGGER.warn("WallManager is null");
		}
		return liste;
	}
	
	@Override
	public void createUnicTarget(String actId, String objId, String objType, FlContext context)
			throws FrontlineException {
		// Both flags false marks a single target; deleteAllTarget and the selection and actor
		// rebuilds leave it alone.
		createTarget(actId, objId, false, false, objType, context);
	}
	
	/**
	 * Refreshes one object: actor links first, then selection links. createTarget merges flags, so
	 * the order does not drop either kind.
	 */
	@Override
	public void updateTarget(FlContext flContext, ObjectsBean o, String objId)
			throws FieldNotInitializedException, FrontlineException, AccessDeniedException {
		updateTargetFromActor(o, objId, flContext);
		updateTargetFromCiblage(o, objId, flContext);
	}

	@Override
	public List<WallPostHelper> getWallPostComments(String postID, HttpSession session, FlContext flContext)
			throws FrontlineException {
		// Only the ID is set on the bean, which is enough to search for its comments up to the
		// current time.
		WallPostBean post = new WallPostBean(session);
		post.setID(postID);
		WallPostHelper helper = new WallPostHelper(post);
		helper.searchComments(session, null, flContext, new Date(), null);
		return helper.getComments();
	}

	@Override
	public void deleteWallPost(String postID, HttpSession session) throws FrontlineException, AccessDeniedException {
		LOGGER.info("Beging wall post deleting with postID : " + postID);
		WallPostBean post = new WallPostBean(session);
		post.setID(postID);
		post.delete();
		LOGGER.debug("Wall post deleting finish");
	}

	private String deleteWallPost(FlContext flContext, HttpSession session, String postID, String objType)
			throws FrontlineException, AccessDeniedException {
		// The parent lookup also checks that the post exists with the given type; a null parent
		// ends in an exception before anything is deleted.
		String idParentPost = WallHelper.getParentPost(flContext, postID, objType, session);
		if (idParentPost != null) {
			deleteWallPost(postID, session);
		} else {
			LOGGER.debug("Wall post with id : " + postID + " and type" + objType + " doesn't exist");
			throw new FrontlineException("Wall post with id : " + postID + " and type" + objType + " doesn't exist");
		}
		return idParentPost;
	}

	@Override
	public void deleteComment(String postID, FlContext flContext, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		// The parent ID returned by the delete is used to decrement that post's comment count.
		String idParentPost = deleteWallPost(flContext, session, postID, "WallPost");
		WallPostBean parentPost = new WallPostBean(idParentPost, flContext);
		try {
			// An unset count becomes 0 rather than -1.
			parentPost.setWptNbComment(parentPost.getWptNbComment() - 1);
		} catch (FieldNotInitializedException e) {
			parentPost.setWptNbComment(0);
		}
		parentPost.save();
	}

	@Override
	public void mergeObject(String type, String idMaster, String idSlave, FlContext context) {
		// Moves the wall data of the slave object onto the master by delegating to
		// WallHelper.merge.
		WallHelper.merge(type, idMaster, idSlave, context);
	}

}
