/*
 * Stand-in for lotus.domino.View of the Lotus Domino Java API, which no public registry serves.
 * The ($Users) view of an address book of the in-memory server (Database): its Person documents
 * keyed, without regard to case, by each of their FullName values (canonical "CN=John Doe/O=Org"
 * and abbreviated "John Doe/Org"), ShortName and InternetAddress.
 */
package lotus.domino;

public class View
{
	private static final String[] KEY_ITEMS = {"FullName", "ShortName", "InternetAddress"};

	private final Database database;

	View(Database database)
	{
		this.database = database;
	}

	/** @return the first Person document with that key, null when there is none */
	public Document getDocumentByKey(String key) throws NotesException
	{
		if (key == null) {
			return null;
		}
		for (Document doc : database.savedDocuments()) {
			if (!"Person".equalsIgnoreCase(doc.getItemValueString("Form"))) {
				continue;
			}
			for (String keyItem : KEY_ITEMS) {
				for (Object value : doc.getItemValue(keyItem)) {
					String name = String.valueOf(value);
					if (key.equalsIgnoreCase(name) || key.equalsIgnoreCase(abbreviate(name))) {
						return doc;
					}
				}
			}
		}
		return null;
	}

	/** "CN=John Doe/OU=Sales/O=Org" gives "John Doe/Sales/Org". */
	private static String abbreviate(String canonical)
	{
		StringBuilder abbreviated = new StringBuilder();
		for (String part : canonical.split("/")) {
			if (abbreviated.length() > 0) {
				abbreviated.append('/');
			}
			int eq = part.indexOf('=');
			abbreviated.append(eq >= 0 ? part.substring(eq + 1) : part);
		}
		return abbreviated.toString();
	}
}
