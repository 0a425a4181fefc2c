/*
 * Stand-in for lotus.domino.DocumentCollection of the Lotus Domino Java API, which no public
 * registry serves. The documents a search of the in-memory server (Database) selected, walked
 * with a cursor that starts before the first one.
 */
package lotus.domino;

import java.util.Vector;

public class DocumentCollection
{
	private final Vector<Document> documents;
	private int current = -1;

	DocumentCollection(Vector<Document> documents)
	{
		this.documents = documents;
	}

	public int getCount() throws NotesException
	{
		return documents.size();
	}

	public Document getFirstDocument() throws NotesException
	{
		current = -1;
		return getNextDocument();
	}

	/** @return the document after the current one, null past the last */
	public Document getNextDocument() throws NotesException
	{
		if (current + 1 >= documents.size()) {
			current = documents.size();
			return null;
		}
		return documents.get(++current);
	}

	/** @param n the position, from 1; null when out of range */
	public Document getNthDocument(int n) throws NotesException
	{
		if (n < 1 || n > documents.size()) {
			return null;
		}
		current = n - 1;
		return documents.get(current);
	}
}
