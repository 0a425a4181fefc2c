/*
 * Stand-in for lotus.domino.Database of the Lotus Domino Java API, which no public registry serves.
 * It is the in-memory Domino server: every database ever opened stays in memory for the life of
 * the JVM, keyed by server and file name, and holds the saved copy of each of its documents.
 * A handle (Document) is a copy; changes reach the database only on save, as on a real server.
 * Mail sent with Document.send lands in the server's "mail.box" database, where the router of a
 * real server would pick it up. search() understands the selection formulas the project writes:
 * comparisons of items with "text", numbers and [date] literals joined by &, | and !.
 */
package lotus.domino;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

public class Database
{
	private static final Hashtable<String, Database> databases = new Hashtable<String, Database>();
	private static long lastRevision = 0;

	private final String server;
	private final String fileName;
	private final LinkedHashMap<String, Document> saved = new LinkedHashMap<String, Document>();

	private Database(String server, String fileName)
	{
		this.server = server;
		this.fileName = fileName;
	}

	static Database open(String server, String fileName)
	{
		String key = server.toLowerCase() + "!!" + fileName.replace('\\', '/').toLowerCase();
		synchronized (databases) {
			Database db = databases.get(key);
			if (db == null) {
				db = new Database(server, fileName);
				databases.put(key, db);
			}
			return db;
		}
	}

	public Document createDocument() throws NotesException
	{
		return new Document(this);
	}

	public Document getDocumentByUNID(String unid) throws NotesException
	{
		synchronized (saved) {
			Document doc = saved.get(unid.toUpperCase());
			if (doc == null) {
				throw new NotesException(4091, "Invalid universal id");
			}
			return doc.copy(this);
		}
	}

	public DocumentCollection search(String formula) throws NotesException
	{
		// Text outside the subset the Formula parser accepts throws error 4000 here, where the
		// real call evaluates the full formula language, @functions included.
		Formula selection = new Formula(formula);
		Vector<Document> found = new Vector<Document>();
		synchronized (saved) {
			for (Document doc : saved.values()) {
				if (selection.selects(doc)) {
					found.add(doc.copy(this));
				}
			}
		}
		return new DocumentCollection(found);
	}

	/**
	 * @return the view of that name; this server knows the ($Users) view of address books only
	 */
	public View getView(String name) throws NotesException
	{
		// Any other name gives null, where the real call returns null only for a view the database
		// lacks.
		return "($Users)".equalsIgnoreCase(name) ? new View(this) : null;
	}

	/** The saved copies, for the views. */
	List<Document> savedDocuments()
	{
		synchronized (saved) {
			List<Document> copies = new ArrayList<Document>();
			for (Document doc : saved.values()) {
				copies.add(doc.copy(this));
			}
			return copies;
		}
	}

	/**
	 * Stores a copy of the handle. Without force, a document saved by someone else since the
	 * handle was read is left alone and false is returned.
	 */
	boolean store(Document doc, boolean force)
	{
		synchronized (saved) {
			Document current = saved.get(doc.getUniversalIDValue());
			if (!force && current != null && current.getRevision() != doc.getRevision()) {
				return false;
			}
			synchronized (databases) {
				doc.markSaved(++lastRevision, new Date());
			}
			saved.put(doc.getUniversalIDValue(), doc.copy(this));
			return true;
		}
	}

	boolean delete(Document doc, boolean force)
	{
		synchronized (saved) {
			Document current = saved.get(doc.getUniversalIDValue());
			if (current == null) {
				return true;
			}
			if (!force && current.getRevision() != doc.getRevision()) {
				return false;
			}
			saved.remove(doc.getUniversalIDValue());
			return true;
		}
	}

	/** Puts a copy of a sent document, with its recipients, in the server's mail.box. */
	void route(Document doc, Vector recipients) throws NotesException
	{
		Database mailBox = open(server, "mail.box");
		Document mail = mailBox.createDocument();
		doc.copyAllItems(mail, true);
		mail.replaceItemValue("Recipients", recipients);
		mail.replaceItemValue("PostedDate", new DateTime(new Date()));
		mailBox.store(mail, true);
	}

	public String toString()
	{
		return server + "!!" + fileName;
	}

	/**
	 * A selection formula: item names, "text", numbers and [date] literals compared with
	 * = != <> < <= > >=, combined with ! & | and parentheses. An optional SELECT is skipped.
	 * Item values compare pairwise, true when any pair holds; a missing item reads as "".
	 */
	private static class Formula
	{
		private static final String[] DATE_PATTERNS = {"dd/MM/yyyy hh:mm:ss:SSS", "dd/MM/yyyy HH:mm:ss",
			"dd/MM/yyyy HH:mm", "dd/MM/yyyy", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

		private final String text;
		private int pos = 0;
		private List<Object> tokens = new ArrayList<Object>();
		private Object tree;

		Formula(String text) throws NotesException
		{
			this.text = text;
			tokenize();
			pos = 0;
			if (pos < tokens.size() && "SELECT".equalsIgnoreCase(String.valueOf(tokens.get(pos)))) {
				pos++;
			}
			tree = parseExpr();
			if (pos != tokens.size()) {
				throw error();
			}
		}

		private NotesException error()
		{
			return new NotesException(4000, "Formula error: " + text);
		}

		private void tokenize() throws NotesException
		{
			int i = 0;
			while (i < text.length()) {
				char c = text.charAt(i);
				if (Character.isWhitespace(c) || c == ';') {
					i++;
				} else if (c == '"' || c == '{') {
					char end = c == '"' ? '"' : '}';
					StringBuilder s = new StringBuilder();
					i++;
					while (i < text.length() && text.charAt(i) != end) {
						if (text.charAt(i) == '\\' && i + 1 < text.length()) {
							i++;
						}
						s.append(text.charAt(i++));
					}
					if (i >= text.length()) {
						throw error();
					}
					i++;
					tokens.add(new Value(s.toString()));
				} else if (c == '[') {
					int end = text.indexOf(']', i);
					if (end < 0) {
						throw error();
					}
					// Date literals use the fixed patterns in DATE_PATTERNS, not the server's
					// international settings that real formulas follow.
					tokens.add(new Value(new DateTime(parseDate(text.substring(i + 1, end).trim()))));
					i = end + 1;
				} else if (Character.isDigit(c) || (c == '.' && i + 1 < text.length() && Character.isDigit(text.charAt(i + 1)))) {
					int start = i;
					while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
						i++;
					}
					tokens.add(new Value(Double.valueOf(text.substring(start, i))));
				} else if (Character.isLetter(c) || c == '_' || c == '$') {
					int start = i;
					while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_' || text.charAt(i) == '$')) {
						i++;
					}
					tokens.add(text.substring(start, i));
				} else {
					String two = i + 1 < text.length() ? text.substring(i, i + 2) : "";
					if (two.equals("!=") || two.equals("<>") || two.equals("<=") || two.equals(">=")) {
						tokens.add(new Op(two));
						i += 2;
					} else if ("()&|!=<>".indexOf(c) >= 0) {
						tokens.add(new Op(String.valueOf(c)));
						i++;
					} else {
						throw error();
					}
				}
			}
		}

		private Date parseDate(String s) throws NotesException
		{
			for (String pattern : DATE_PATTERNS) {
				SimpleDateFormat format = new SimpleDateFormat(pattern);
				format.setLenient(false);
				try {
					return format.parse(s);
				} catch (ParseException e) {
					// try the next pattern
				}
			}
			throw error();
		}

		private boolean isOp(String op)
		{
			return pos < tokens.size() && tokens.get(pos) instanceof Op && ((Op)tokens.get(pos)).op.equals(op);
		}

		private Object parseExpr() throws NotesException
		{
			Object left = parseUnary();
			while (isOp("&") || isOp("|")) {
				String op = ((Op)tokens.get(pos++)).op;
				left = new Node(op, left, parseUnary());
			}
			return left;
		}

		private Object parseUnary() throws NotesException
		{
			if (isOp("!")) {
				pos++;
				return new Node("!", parseUnary(), null);
			}
			Object left = parseOperand();
			for (String op : new String[] {"=", "!=", "<>", "<", "<=", ">", ">="}) {
				if (isOp(op)) {
					pos++;
					return new Node(op, left, parseOperand());
				}
			}
			return left;
		}

		private Object parseOperand() throws NotesException
		{
			if (pos >= tokens.size()) {
				throw error();
			}
			if (isOp("(")) {
				pos++;
				Object inner = parseExpr();
				if (!isOp(")")) {
					throw error();
				}
				pos++;
				return inner;
			}
			Object token = tokens.get(pos++);
			if (token instanceof Op) {
				throw error();
			}
			return token;
		}

		boolean selects(Document doc) throws NotesException
		{
			return isTrue(eval(tree, doc));
		}

		private static boolean isTrue(List<Object> values)
		{
			return !values.isEmpty() && values.get(0) instanceof Double && ((Double)values.get(0)).doubleValue() != 0;
		}

		private static List<Object> bool(boolean b)
		{
			List<Object> result = new ArrayList<Object>();
			result.add(Double.valueOf(b ? 1 : 0));
			return result;
		}

		private List<Object> eval(Object node, Document doc) throws NotesException
		{
			if (node instanceof Value) {
				List<Object> result = new ArrayList<Object>();
				result.add(((Value)node).value);
				return result;
			}
			if (node instanceof String) {
				List<Object> result = new ArrayList<Object>(doc.getItemValue((String)node));
				if (result.isEmpty()) {
					result.add("");
				}
				return result;
			}
			Node n = (Node)node;
			if (n.op.equals("!")) {
				return bool(!isTrue(eval(n.left, doc)));
			}
			if (n.op.equals("&")) {
				return bool(isTrue(eval(n.left, doc)) && isTrue(eval(n.right, doc)));
			}
			if (n.op.equals("|")) {
				return bool(isTrue(eval(n.left, doc)) || isTrue(eval(n.right, doc)));
			}
			List<Object> left = eval(n.left, doc);
			List<Object> right = eval(n.right, doc);
			int count = Math.max(left.size(), right.size());
			for (int i = 0; i < count; i++) {
				Object a = left.get(Math.min(i, left.size() - 1));
				Object b = right.get(Math.min(i, right.size() - 1));
				Integer cmp = compare(a, b);
				if (cmp != null && holds(n.op, cmp.intValue())) {
					return bool(true);
				}
			}
			return bool(false);
		}

		/** @return the order of a and b, null when they are of different types */
		private static Integer compare(Object a, Object b)
		{
			if (a instanceof Double && b instanceof Double) {
				return Integer.valueOf(((Double)a).compareTo((Double)b));
			}
			if (a instanceof DateTime && b instanceof DateTime) {
				return Integer.valueOf(((DateTime)a).getDate().compareTo(((DateTime)b).getDate()));
			}
			if (a instanceof String && b instanceof String) {
				return Integer.valueOf(((String)a).compareTo((String)b));
			}
			// A mixed-type pair just fails to match here, while real Notes stops the formula with
			// an incorrect data type error.
			return null;
		}

		private static boolean holds(String op, int cmp)
		{
			if (op.equals("=")) {
				return cmp == 0;
			} else if (op.equals("!=") || op.equals("<>")) {
				return cmp != 0;
			} else if (op.equals("<")) {
				return cmp < 0;
			} else if (op.equals("<=")) {
				return cmp <= 0;
			} else if (op.equals(">")) {
				return cmp > 0;
			}
			return cmp >= 0;
		}

		private static class Value
		{
			final Object value;

			Value(Object value)
			{
				this.value = value;
			}
		}

		private static class Op
		{
			final String op;

			Op(String op)
			{
				this.op = op;
			}
		}

		private static class Node
		{
			final String op;
			final Object left;
			final Object right;

			Node(String op, Object left, Object right)
			{
				this.op = op;
				this.left = left;
				this.right = right;
			}
		}
	}
}
