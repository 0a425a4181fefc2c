/*
 * Stand-in for lotus.domino.NotesException of the Lotus Domino Java API (Notes.jar / NCSO.jar),
 * which no public registry serves. Only the members the project calls. The error number and text
 * are public fields, as in the real class.
 */
package lotus.domino;

/**
 * Extends Exception; the Domino class extends org.omg.CORBA.UserException.
 */
public class NotesException extends Exception
{
	/** Notes error number, e.g. 4091 for a universal id that matches no document. */
	public int id;

	/** Notes error text. */
	public String text;

	public NotesException()
	{
		super();
	}

	public NotesException(int id, String text)
	{
		super(text);
		this.id = id;
		this.text = text;
	}
}
