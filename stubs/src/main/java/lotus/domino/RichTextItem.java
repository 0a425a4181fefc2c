/*
 * Stand-in for lotus.domino.RichTextItem of the Lotus Domino Java API, which no public registry
 * serves. A rich text item of the in-memory server kept by Database, holding its plain text: read
 * through Document.getItemValue it gives that text, as a real rich text item does.
 */
package lotus.domino;

import java.util.Vector;

public class RichTextItem extends Item
{
	private StringBuilder text;

	RichTextItem(Document parent, String name)
	{
		this(parent, name, "");
	}

	private RichTextItem(Document parent, String name, String text)
	{
		super(parent, name, new Vector());
		this.text = new StringBuilder(text);
		values.add(text);
	}

	Item copy(Document newParent)
	{
		return new RichTextItem(newParent, getItemName(), text.toString());
	}

	public void appendText(String more) throws NotesException
	{
		text.append(more);
		values.set(0, text.toString());
	}

	public String getText() throws NotesException
	{
		return text.toString();
	}
}
