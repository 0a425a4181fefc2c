/*
 * Stand-in for lotus.domino.Session of the Lotus Domino Java API, which no public registry serves.
 * A session on the in-memory Domino server kept by Database; only the members the project calls.
 */
package lotus.domino;

import java.util.Date;
import java.util.Vector;

public class Session
{
	private String host;
	private String userName;

	Session(String host, String userName)
	{
		this.host = host == null ? "" : host;
		this.userName = userName;
	}

	/**
	 * @param server the server name, "" for the local one, null for the server of this session
	 * @param dbName the database file name, e.g. "mail/jdoe.nsf"
	 * @return the database, created empty on first use
	 */
	public Database getDatabase(String server, String dbName) throws NotesException
	{
		if (dbName == null) {
			throw new NotesException(4000, "Database name is missing");
		}
		return Database.open(server == null ? host : server, dbName);
	}

	public DateTime createDateTime(Date date) throws NotesException
	{
		return new DateTime(date);
	}

	public DateTime createDateTime(String text) throws NotesException
	{
		return DateTime.parse(text);
	}

	/**
	 * @return the full name the server directory (names.nsf) gives to the login of this session,
	 * or the login itself when the directory does not know it
	 */
	public String getUserName() throws NotesException
	{
		if (userName != null) {
			Document person = Database.open(host, "names.nsf").getView("($Users)").getDocumentByKey(userName);
			if (person != null) {
				Vector names = person.getItemValue("FullName");
				if (names.size() > 0) {
					return names.firstElement().toString();
				}
			}
		}
		return userName;
	}

	public void recycle() throws NotesException
	{
		// Only forgets the login, so getUserName then gives null; Domino throws NotesException on
		// any use of a recycled session.
		userName = null;
	}
}
