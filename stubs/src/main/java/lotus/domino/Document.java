/*
 * Stand-in for lotus.domino.Document of the Lotus Domino Java API, which no public registry serves.
 * A handle on a document of the in-memory server kept by Database: it holds its own copy of the
 * items, which reaches the database on save(). Item names are case-insensitive and values are
 * kept as Notes keeps them: text as String, numbers as Double, dates as DateTime.
 */
package lotus.domino;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

public class Document
{
	private final Database database;
	private final String unid;
	private final LinkedHashMap<String, Item> items = new LinkedHashMap<String, Item>();
	private long revision = 0;
	private Date lastModified = null;
	private boolean saveMessageOnSend = false;

	Document(Database database)
	{
		this(database, UUID.randomUUID().toString().replace("-", "").toUpperCase());
	}

	private Document(Database database, String unid)
	{
		this.database = database;
		this.unid = unid;
	}

	/** A new handle on the same document, with copies of the items. */
	Document copy(Database db)
	{
		Document copy = new Document(db, unid);
		for (Map.Entry<String, Item> entry : items.entrySet()) {
			copy.items.put(entry.getKey(), entry.getValue().copy(copy));
		}
		copy.revision = revision;
		copy.lastModified = lastModified;
		return copy;
	}

	String getUniversalIDValue()
	{
		return unid;
	}

	long getRevision()
	{
		return revision;
	}

	void markSaved(long revision, Date when)
	{
		this.revision = revision;
		this.lastModified = when;
	}

	public String getUniversalID() throws NotesException
	{
		return unid;
	}

	/** @return the UNID of the document this one responds to, "" when it is no response */
	public String getParentDocumentUNID() throws NotesException
	{
		return getItemValueString("$Ref");
	}

	/** @return when the document was last saved, null while it never was */
	public DateTime getLastModified() throws NotesException
	{
		return lastModified == null ? null : new DateTime(lastModified);
	}

	/** @return the values of the item, an empty Vector when there is no such item */
	public Vector getItemValue(String name) throws NotesException
	{
		Item item = items.get(name.toLowerCase());
		return item == null ? new Vector() : item.getValuesCopy();
	}

	/** @return the first value of a text item, "" for a missing or non-text item */
	public String getItemValueString(String name) throws NotesException
	{
		Vector values = getItemValue(name);
		return values.size() > 0 && values.firstElement() instanceof String ? (String)values.firstElement() : "";
	}

	/** @return the first value of a number item, 0 for a missing or non-number item */
	public int getItemValueInteger(String name) throws NotesException
	{
		Vector values = getItemValue(name);
		return values.size() > 0 && values.firstElement() instanceof Double ? (int)Math.round((Double)values.firstElement()) : 0;
	}

	public Item getFirstItem(String name) throws NotesException
	{
		return items.get(name.toLowerCase());
	}

	/**
	 * Replaces the item with a new one holding the value: a String, Number, DateTime, Date, or a
	 * Vector of them; null gives an empty text item.
	 */
	public Item replaceItemValue(String name, Object value) throws NotesException
	{
		Item item = new Item(this, name, toValues(value));
		items.put(name.toLowerCase(), item);
		return item;
	}

	public RichTextItem createRichTextItem(String name) throws NotesException
	{
		RichTextItem item = new RichTextItem(this, name);
		items.put(name.toLowerCase(), item);
		return item;
	}

	public void removeItem(String name) throws NotesException
	{
		items.remove(name.toLowerCase());
	}

	/**
	 * Copies every item to the target; without replace, items the target already has are kept.
	 */
	public void copyAllItems(Document target, boolean replace) throws NotesException
	{
		for (Map.Entry<String, Item> entry : items.entrySet()) {
			if (replace || !target.items.containsKey(entry.getKey())) {
				target.items.put(entry.getKey(), entry.getValue().copy(target));
			}
		}
	}

	/** Makes this document a response to the parent, through the $Ref item. */
	public void makeResponse(Document parent) throws NotesException
	{
		replaceItemValue("$Ref", parent.getUniversalID());
	}

	public boolean save() throws NotesException
	{
		return save(false, false);
	}

	public boolean save(boolean force) throws NotesException
	{
		return save(force, false);
	}

	/**
	 * @param force save even when someone else saved the document since this handle read it
	 * @param makeResponse kept for the API; a response is made through makeResponse
	 * @return false when the document changed meanwhile and force is false
	 */
	public boolean save(boolean force, boolean makeResponse) throws NotesException
	{
		// makeResponse is ignored: on a conflict the real save makes this copy a response to the
		// stored one when it is true and cancels only when it is false; here the save fails either
		// way.
		return database.store(this, force);
	}

	public boolean remove(boolean force) throws NotesException
	{
		return database.delete(this, force);
	}

	public void setSaveMessageOnSend(boolean saveMessageOnSend) throws NotesException
	{
		this.saveMessageOnSend = saveMessageOnSend;
	}

	/**
	 * Mails the document: a copy goes to the server's mail.box with its recipients, the given
	 * ones or else those of the SendTo, CopyTo and BlindCopyTo items.
	 */
	public void send(boolean attachForm, Vector recipients) throws NotesException
	{
		Vector to = new Vector();
		if (recipients != null) {
			to.addAll(recipients);
		} else {
			for (String field : new String[] {"SendTo", "CopyTo", "BlindCopyTo"}) {
				for (Object name : getItemValue(field)) {
					if (name != null && !"".equals(name)) {
						to.add(name);
					}
				}
			}
		}
		if (to.isEmpty()) {
			throw new NotesException(4000, "No recipients specified");
		}
		// attachForm is ignored; the real call stores the form in the mailed document when it is
		// true.
		database.route(this, to);
		if (saveMessageOnSend) {
			save(true);
		}
	}

	private static Vector toValues(Object value) throws NotesException
	{
		Vector values = new Vector();
		if (value instanceof Vector) {
			for (Object element : (Vector)value) {
				values.add(toValue(element));
			}
		} else {
			values.add(toValue(value));
		}
		return values;
	}

	private static Object toValue(Object value) throws NotesException
	{
		if (value == null) {
			return "";
		} else if (value instanceof String) {
			return value;
		} else if (value instanceof Number) {
			return Double.valueOf(((Number)value).doubleValue());
		} else if (value instanceof DateTime) {
			return new DateTime((DateTime)value);
		} else if (value instanceof Date) {
			return new DateTime((Date)value);
		}
		throw new NotesException(4000, "Unsupported item value type " + value.getClass().getName());
	}
}
