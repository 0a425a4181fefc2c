/*
 * Works out which actors follow which objects on the wall. Followers come from the WallUserConfig
 * rows of an object type whose WucBoolAct is true. Ownership comes from the owner field names that
 * the AccessControlManager gives for the type's bean class, read either on one loaded object or
 * through a query over the whole table. The public methods combine these: owners of an object
 * filtered by followers, objects owned by an actor, a single ownership test, and the map from each
 * follower to his objects.
 */
package com.miriro.frontline.wall;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Actor-based wall targets: an actor whose wall user config of an object type has WucBoolAct set
 * follows the objects of that type he is an owner of (the FldOwner fields, which point to
 * actors).
 */
public class WallUserConfigHelper {

	/**
	 * Only static methods; the class is never instantiated.
	 */
	private WallUserConfigHelper() {
	}

	/**
	 * Owners of the object that follow their objects of this type.
	 */
	public static List<String> getActorFromField(FlContext context, ObjectsBean o, String objId)
			throws FrontlineException {
		List<String> followers = getFollowingActors(o, context);
		List<String> actors = new ArrayList<String>();
		// The result keeps the owner order; the follower list is only used to test membership.
		for (String actId : getOwners(o, objId, context)) {
			if (followers.contains(actId)) {
				actors.add(actId);
			}
		}
		return actors;
	}

	/**
	 * IDs of the objects of this type the actor is an owner of.
	 */
	public static List<String> getObjectWithActor(ObjectsBean o, String actId, FlContext context)
			throws FrontlineException {
		List<String> objects = new ArrayList<String>();
		String[] ownerFields = getOwnerFields(o, context);
		if (ownerFields.length == 0) {
			return objects;
		}
		// one row per owner field: the rows are joined with OR
		String[][] query = new String[ownerFields.length][1];
		for (int i = 0; i < ownerFields.length; i++) {
			query[i][0] = ownerFields[i] + " = " + Utils.formatToSQL(context, actId);
		}
		// The ID column name is the type's radical followed by "ID", e.g. the radical Ent gives
		// EntID.
		String idField = o.getObjRadical() + "ID";
		Vector rows = BasicBean.listSummary(context, o.getObjSql(), new String[] { idField }, query, null, 0, 0,
				false);
		for (Object row : rows) {
			String id = (String) ((Hashtable) row).get(idField);
			// An object matched through several owner fields is listed once.
			if (id != null && !objects.contains(id)) {
				objects.add(id);
			}
		}
		return objects;
	}

	/**
	 * Whether the actor is an owner of the object.
	 */
	public static boolean getObjectWithActor(ObjectsBean o, String actId, String objId, FlContext context)
			throws FrontlineException {
		return getOwners(o, objId, context).contains(actId);
	}

	/**
	 * For each actor following his objects of this type, the IDs of these objects.
	 */
	public static Map<String, List<String>> getObjectWithActor(ObjectsBean o, FlContext context)
			throws FrontlineException {
		Map<String, List<String>> result = new LinkedHashMap<String, List<String>>();
		for (String actId : getFollowingActors(o, context)) {
			// Runs one owner query per following actor.
			result.put(actId, getObjectWithActor(o, actId, context));
		}
		return result;
	}

	/**
	 * Actors whose wall user config of this type has WucBoolAct set.
	 */
	private static List<String> getFollowingActors(ObjectsBean o, FlContext context) throws FrontlineException {
		String[] fields = { "WucActID", "WucBoolAct" };
		// WucTypObj holds the ObjID of the type, so the rows are filtered by o.getID(), not by the
		// SQL name.
		String[][] query = { { "WucTypObj = " + Utils.formatToSQL(context, o.getID()) } };
		Vector rows = BasicBean.listSummary(context, "WallUserConfig", fields, query, null, 0, 0, false);
		List<String> actors = new ArrayList<String>();
		for (Object object : rows) {
			Hashtable row = (Hashtable) object;
			String actId = (String) row.get("WucActID");
			// Only a real Boolean TRUE counts, so a null or non-Boolean WucBoolAct skips the row.
			// An actor with several rows is added once.
			if (Boolean.TRUE.equals(row.get("WucBoolAct")) && actId != null && !actors.contains(actId)) {
				actors.add(actId);
			}
		}
		return actors;
	}

	/**
	 * Values of the owner fields of one object.
	 */
	private static List<String> getOwners(ObjectsBean o, String objId, FlContext context) throws FrontlineException {
		List<String> owners = new ArrayList<String>();
		BasicBean bean = getBean(o, objId);
		for (String ownerField : getOwnerFields(o, context)) {
			Object value = null;
			try {
				// An owner field not initialized on this object contributes nothing.
				value = bean.getProperty(ownerField);
			} catch (FieldNotInitializedException e) {
				continue;
			}
			// Each non-null element of a collection value is added. Duplicates across fields and
			// elements are kept once.
			if (value instanceof Collection) {
				for (Object v : (Collection<?>) value) {
					if (v != null && !owners.contains(v.toString())) {
						owners.add(v.toString());
					}
				}
			} else if (value != null && !owners.contains(value.toString())) {
				owners.add(value.toString());
			}
		}
		return owners;
	}

	/**
	 * The AccessControlManager keys its owner fields by the bean class name.
	 */
	private static String[] getOwnerFields(ObjectsBean o, FlContext context) throws FrontlineException {
		// A bean with a null ID is loaded only to learn its class name. A null result becomes an
		// empty array, so callers loop zero times.
		String[] names = context.getAccessControlManager().getOwnerFieldNames(getBean(o, null).getClass().getName());
		return names == null ? new String[0] : names;
	}

	private static BasicBean getBean(ObjectsBean o, String id) throws FrontlineException {
		try {
			return o.getBasicBean(id);
		} catch (AccessDeniedException e) {
			// AccessDeniedException is wrapped with its message and cause, so callers handle a
			// single FrontlineException type.
			throw new FrontlineException(e.getMessage(), e);
		}
	}
}
