/*
 * Stand-in for lotus.domino.NotesFactory of the Lotus Domino Java API, which no public registry
 * serves. It opens sessions on an in-memory Domino server (see Database): every database, document
 * and mail sent through these classes is kept in memory for the life of the JVM, so that a
 * synchronisation pass can be followed and checked.
 */
package lotus.domino;

import org.omg.CORBA.ORB;

public class NotesFactory
{
	private NotesFactory()
	{
	}

	public static Session createSession(String host, String user, String password) throws NotesException
	{
		// Ignores the password; Domino refuses bad credentials with a NotesException.
		return new Session(host, user);
	}

	public static Session createSession(String host, ORB orb, String user, String password) throws NotesException
	{
		return new Session(host, user);
	}
}
