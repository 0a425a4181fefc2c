/*
 * Base for a field change sent on the wall. Subclasses fill the old and new values and resolve
 * them in searchValue. serialize and deserialize turn the three strings into a JSON object and
 * back through toJson and fromJson. Those two are the hooks a subclass extends to carry extra
 * keys, and fromJson must read every key toJson writes.
 */
package com.miriro.frontline.wall;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Old and new value of one field of a published bean. The values are held in their serialized
 * text form; they travel in a wall post message as a JSON object with the keys field, oldvalue and
 * newvalue (a null value leaves its key out).
 */
public abstract class Update {
	protected String field;
	protected String oldValue;
	protected String newValue;

	protected Update(String field) {
		this.field = field;
	}

	protected Update(String field, String oldValue, String newValue) {
		this.field = field;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public String getField() {
		return field;
	}

	public String getOldValue() {
		return oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	/**
	 * Resolves the held values against the data dictionary of the given context.
	 */
	public abstract void searchValue(FlContext flContext) throws FrontlineException;

	public String serialize() throws FrontlineMessagingException {
		try {
			return toJson().toString();
		} catch (JSONException e) {
			throw new FrontlineMessagingException("Unable to serialize update of field " + field, e);
		}
	}

	/**
	 * Replaces every value with the ones read from the JSON text written by serialize.
	 */
	public void deserialize(String buffer) throws FrontlineMessagingException {
		try {
			fromJson(new JSONObject(buffer));
		} catch (JSONException e) {
			throw new FrontlineMessagingException("Unable to deserialize update : " + buffer, e);
		}
	}

	protected JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("field", field);
		// org.json's put with a null value removes the key instead of storing it, which is why
		// fromJson tests has before reading each value.
		json.put("oldvalue", oldValue);
		json.put("newvalue", newValue);
		return json;
	}

	protected void fromJson(JSONObject json) throws JSONException {
		// getString throws a JSONException when "field" is absent, and deserialize turns that into
		// a FrontlineMessagingException. Only the two values are optional.
		field = json.getString("field");
		oldValue = json.has("oldvalue") ? json.getString("oldvalue") : null;
		newValue = json.has("newvalue") ? json.getString("newvalue") : null;
	}

	@Override
	public String toString() {
		// String concatenation shows a missing value as the text "null", e.g. "Status : null ->
		// OPEN".
		return field + " : " + oldValue + " -> " + newValue;
	}
}
