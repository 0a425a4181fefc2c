/*
 * Carries one wall event about an object and converts it to and from a JSON string: the actor,
 * date, object type and id, a text form of the object, and lists of field and fob updates.
 * serialize writes the scalar values, formats the date with the shared mask and nests each
 * update's own serialized JSON in "fields" and "fobs" arrays. deserialize reverses this,
 * rebuilding each update from placeholder arguments and its own deserialize. The static date mask
 * is state shared by all instances, so both conversions lock on it; searchValue passes a context
 * to every update.
 */
package com.miriro.frontline.messaging.impl.wall;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.messaging.api.MiriroEventMessage;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.wall.Update;
import com.miriro.frontline.wall.UpdateField;
import com.miriro.frontline.wall.UpdateFob;
import com.miriro.frontline.wall.WallEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.hornetq.utils.json.JSONArray;
import org.hornetq.utils.json.JSONException;
import org.hornetq.utils.json.JSONObject;

public class WallPostMessage implements MiriroEventMessage {	
	private WallEvent event;
	private String actorId;
	private Date date;
	private String objType;
	private String objId;
	private String object;
	private List<UpdateField> fields;
	private List<UpdateFob> fobs;
	/**
	 * SimpleDateFormat is not thread-safe, so every use locks on it. The pattern has no
	 * milliseconds or zone, so a round trip truncates to the second in the JVM default zone:
	 * 12:30:45.678 becomes "…12:30:45" and parses back as 12:30:45.000.
	 */
	private static final SimpleDateFormat mask = new SimpleDateFormat(
			"dd/MM/yyyy HH:mm:ss");

	/**
	 * @return the event
	 */
	public WallEvent getEvent() {
		return event;
	}

	/**
	 * @param event
	 *            the event to set
	 */
	public void setEvent(WallEvent event) {
		this.event = event;
	}

	/**
	 * @return the actorId
	 */
	public String getActorId() {
		return actorId;
	}

	/**
	 * @param actorId
	 *            the actorId to set
	 */
	public void setActorId(String actorId) {
		this.actorId = actorId;
	}

	/**
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * @return the objType
	 */
	public String getObjType() {
		return objType;
	}

	/**
	 * @param objType
	 *            the objType to set
	 */
	public void setObjType(String objType) {
		this.objType = objType;
	}

	/**
	 * @return the objId
	 */
	public String getObjId() {
		return objId;
	}

	/**
	 * @param objId
	 *            the objId to set
	 */
	public void setObjId(String objId) {
		this.objId = objId;
	}

	/**
	 * @return the fields
	 */
	public List<UpdateField> getFields() {
		return fields;
	}

	/**
	 * @param fields
	 *            the fields to set
	 */
	public void setFields(List<UpdateField> fields) {
		this.fields = fields;
	}

	/**
	 * @return the fobs
	 */
	public List<UpdateFob> getFobs() {
		return fobs;
	}

	/**
	 * @param fobs
	 *            the fobs to set
	 */
	public void setFobs(List<UpdateFob> fobs) {
		this.fobs = fobs;
	}

	/**
	 * @return the object
	 */
	public String getObject() {
		return object;
	}

	/**
	 * @param object
	 *            the object to set
	 */
	public void setObject(String object) {
		this.object = object;
	}

	/**
	 * date, event, fields and fobs must be set before calling; a null in any of them raises
	 * NullPointerException, which the JSONException handler does not catch.
	 */
	@Override
	public String serialize() throws FrontlineMessagingException {
		JSONObject json = new JSONObject();

		try {
			String formattedDate;
			synchronized (mask) {
				// The date is passed as epoch milliseconds, which DateFormat.format accepts as a
				// Number.
				formattedDate = mask.format(date.getTime());
			}
			json.put("actorId", actorId).put("objId", objId)
					.put("objType", objType).put("event", event.toString())
					.put("object", object)
					.put("date", formattedDate);
			JSONArray jsonfields = new JSONArray();
			Iterator<UpdateField> fieldIterator = fields.iterator();
			while (fieldIterator.hasNext()) {
				Update f = fieldIterator.next();
				// Each update's serialized string is parsed back into a JSONObject so it nests as
				// an object rather than as an escaped string.
				jsonfields.put(new JSONObject(f.serialize()));
			}
			json.put("fields", jsonfields);
			JSONArray jsonfobs = new JSONArray();
			for (Update f : fobs) {
				jsonfobs.put(new JSONObject(f.serialize()));
			}
			json.put("fobs", jsonfobs);
		} catch (JSONException e) {
			throw new FrontlineMessagingException("Wall post message could not be serialized", e);
		}
		return json.toString();
	}

	@Override
	public void deserialize(String buffer) throws FrontlineMessagingException {
		JSONObject json = null;
		try {
			json = new JSONObject(buffer);
			// The event is rebuilt with valueOf, so the stored string must match an enum constant
			// name exactly; a mismatch throws IllegalArgumentException, which is not caught here.
			this.event = WallEvent.valueOf((String) json.get("event"));
			this.actorId = json.getString("actorId");
			this.objId = json.getString("objId");
			this.objType = json.getString("objType");
			this.object = json.getString("object");
			synchronized (mask) {
				// Parsing uses the same mask as serialize, so a date written by serialize reads
				// back to the same second.
				this.date = mask.parse(json.getString("date"));
			}

			// Each call replaces both lists with fresh ones instead of appending to earlier
			// contents.
			this.fields = new ArrayList<UpdateField>();
			JSONArray jsonfields = json.getJSONArray("fields");
			for (int i = 0; i < jsonfields.length(); i++) {
				// The update is constructed with placeholder arguments and then filled entirely by
				// its own deserialize.
				UpdateField uf = new UpdateField("", "", "");
				uf.deserialize(jsonfields.get(i).toString());
				fields.add(uf);
			}

			this.fobs = new ArrayList<UpdateFob>();
			JSONArray jsonfobs = json.getJSONArray("fobs");
			for (int i = 0; i < jsonfobs.length(); i++) {
				UpdateFob uf = new UpdateFob("", "", "");
				uf.deserialize(jsonfobs.getString(i).toString());
				fobs.add(uf);
			}
		} catch (JSONException e) {
			throw new FrontlineMessagingException("Wall post message could not be deserialized", e);
		} catch (ParseException e) {
			throw new FrontlineMessagingException("Wall post message could not be deserialized", e);
		} catch (NumberFormatException e) {
			// A NumberFormatException is printed and not rethrown, so deserialize returns
			// normally, keeping whatever fields were assigned before the failure.
			try {
				json.getString("date");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		// Needs every scalar field except object, plus both lists, to be non-null; object is not
		// part of this text.
		String retour = "event :  " + event.toString() + "\n"
				+ "id de l'acteur : " + actorId.toString() + "\n"
				+ "id de l'objet " + objId.toString() + "\n"
				+ "type de l'objet " + objType.toString() + "\n" + "date "
				+ date.toString() + "\n";
		Iterator<UpdateField> fieldIterator = fields.iterator();
		while (fieldIterator.hasNext()) {
			Update f = fieldIterator.next();
			retour = retour + "field " + f.toString() + "\n";
		}
		Iterator<UpdateFob> fobIterator = fobs.iterator();
		while (fobIterator.hasNext()) {
			Update f = fobIterator.next();
			retour = retour + "fobs " + f.toString() + "\n";
		}
		return retour;
	}

	/**
	 * Visits every field update, then every fob update, in list order; the first
	 * FrontlineException stops the rest.
	 */
	public void searchValue(FlContext flContext) throws FrontlineException {
		Iterator<UpdateField> fieldIterator = fields.iterator();
		while (fieldIterator.hasNext()) {
			Update f = fieldIterator.next();
			f.searchValue(flContext);
		}

		Iterator<UpdateFob> fobIterator = fobs.iterator();
		while (fobIterator.hasNext()) {
			Update f = fobIterator.next();
			f.searchValue(flContext);
		}
	}
}
