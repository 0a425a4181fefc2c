/*
 * Extends a field change with the set of object IDs a wall post is linked to. searchValue splits
 * the old and new serialized values into IDs with the field's helper. Without fob, those IDs are
 * the result. With fob, each ID's object is loaded from the table named by the field's FldFobID
 * and the values of its fob property are gathered instead. The result is cached in values,
 * fromJson clears it so a deserialized update recomputes it, and the fob name travels in the JSON
 * next to the base keys.
 */
package com.miriro.frontline.wall;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.helper.FieldBeanHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Change of a field pointing to other objects (see {@link WallFob}). Besides the old and new IDs,
 * it gives the IDs of the objects a wall post must be linked to: the objects the field points to
 * before and after the change or, when fob is set, the objects their fob field points to.
 */
public class UpdateFob extends UpdateField {
	private static final Log logger = LogFactory.getLog(UpdateFob.class);

	/**
	 * An empty or null name means the field's own targets are used; the three-argument constructor
	 * keeps the empty default.
	 */
	private String fob = "";
	/**
	 * Null marks the IDs as not yet computed; getValues relies on it to decide whether to run
	 * searchValue.
	 */
	private Set<String> values = null;

	public UpdateFob(String field, String fob) {
		super(field);
		this.fob = fob;
	}

	public UpdateFob(String field, String oldValue, String newValue) {
		super(field, oldValue, newValue);
	}

	private boolean hasFob() {
		return fob != null && fob.length() > 0;
	}

	/**
	 * The last field of the path: its FldFobID is the object type of the values.
	 */
	public FieldBean getResultFieldBean(FlContext flContext) throws FrontlineException {
		return getFieldBean(flContext, hasFob() ? fob : field);
	}

	/**
	 * Computes the linked object IDs. A linked object that cannot be read is skipped.
	 */
	@Override
	public void searchValue(FlContext flContext) throws FrontlineException {
		FieldBean fieldBean = getFieldBean(flContext, field);
		FieldBeanHelper helper = new FieldBeanHelper(fieldBean);
		// An ID present both before and after the change is kept once, in first-seen order: old
		// IDs {A, B} and new IDs {B, C} give A, B, C.
		Set<String> ids = new LinkedHashSet<String>();
		if (oldValue != null) {
			ids.addAll(helper.getValues(oldValue));
		}
		if (newValue != null) {
			ids.addAll(helper.getValues(newValue));
		}
		// An empty ID is dropped here, as addValues does for the fob values.
		ids.remove("");
		if (!hasFob()) {
			values = ids;
			return;
		}
		Set<String> result = new LinkedHashSet<String>();
		// The field's FldFobID names the object type of its values, and that type's table gives
		// access to each linked object.
		ObjectsBean linkedObject = flContext.getDataDictionary().getTable("id", fieldBean.getFldFobID());
		for (String id : ids) {
			try {
				// The fob property may hold one value or a collection; addValues accepts both.
				addValues(result, linkedObject.getBasicBean(id).getProperty(fob));
			} catch (FieldNotInitializedException e) {
				// no value on this object
			} catch (FrontlineException e) {
				logger.warn("Wall fob " + field + ":" + fob + " : object " + id + " not read", e);
			} catch (AccessDeniedException e) {
				logger.warn("Wall fob " + field + ":" + fob + " : object " + id + " not read", e);
			}
		}
		values = result;
	}

	private static void addValues(Set<String> result, Object value) {
		if (value instanceof Collection) {
			for (Object v : (Collection<?>) value) {
				if (v != null && !"".equals(v.toString())) {
					result.add(v.toString());
				}
			}
		} else if (value != null && !"".equals(value.toString())) {
			result.add(value.toString());
		}
	}

	/**
	 * A copy of the linked object IDs, computed on the first call when searchValue was not run.
	 */
	public Set<String> getValues(FlContext flContext) throws FrontlineException {
		if (values == null) {
			searchValue(flContext);
		}
		// Callers get a copy, so changing it leaves the cache intact; HashSet does not keep the
		// computed order.
		return new HashSet<String>(values);
	}

	@Override
	protected JSONObject toJson() throws JSONException {
		return super.toJson().put("fob", fob);
	}

	@Override
	protected void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
		// JSON without a fob key gives the empty name. The cached IDs are reset because the values
		// they came from were just replaced.
		fob = json.has("fob") ? json.getString("fob") : "";
		values = null;
	}

	@Override
	public String toString() {
		return super.toString() + (hasFob() ? " (" + fob + ")" : "");
	}
}
