/*
 * Stand-in for lotus.domino.Item of the Lotus Domino Java API, which no public registry serves.
 * An item of a Document of the in-memory server kept by Database: a name and its values.
 */
package lotus.domino;

import java.util.Vector;

public class Item
{
	protected final Document parent;
	private final String name;
	protected Vector values;
	private boolean names = false;

	Item(Document parent, String name, Vector values)
	{
		this.parent = parent;
		this.name = name;
		this.values = values;
	}

	Item copy(Document newParent)
	{
		Item copy = new Item(newParent, name, getValuesCopy());
		copy.names = names;
		return copy;
	}

	Vector getValuesCopy()
	{
		Vector copy = new Vector();
		for (Object value : values) {
			copy.add(value instanceof DateTime ? new DateTime((DateTime)value) : value);
		}
		return copy;
	}

	String getItemName()
	{
		return name;
	}

	/** Flags the item as holding Notes user names (a Names item). */
	public void setNames(boolean names) throws NotesException
	{
		this.names = names;
	}
}
