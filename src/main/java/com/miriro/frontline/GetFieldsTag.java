/*
 * Writes the fields of one SQL table from the context's data dictionary, as a JSP tag, either as
 * plain labels or as option or input elements. Attributes set through the setters choose the
 * table, filter the fields, mark some as selected and pick the markup. doEndTag does all the work
 * and then resets most attributes. The context comes from the webapp attribute or else the
 * session's contextPath attribute.
 */
package com.miriro.frontline;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GetFieldsTag class<br/>
 * This class implements a JSP Tag used to display the fields of a context's SQL Data Dictionary<br/>
 *
 */
public class GetFieldsTag implements Tag
{
	private static final Log logger = LogFactory.getLog(GetFieldsTag.class);

	private PageContext pageContext;
	private Tag parent;
	
	private String table = null;
	private String except = null;
	private String only = null;
	private String selected = null;
	private String alt = "";
	private boolean selection = false;
	private String separator = "";
	private String type = null;
	private String webapp = null;

	/**
	 * Orders rows by element 1, the display text, ignoring case.
	 */
	private class RowComparator implements Comparator
	{
		RowComparator()
		{
			super();
		}

		public int compare(Object obj1, Object obj2)
		{
			return ((String[])obj1)[1].compareToIgnoreCase(((String[])obj2)[1]);
		}
		
		public boolean equals(Object obj)
		{
			return false;
		}
	};
	
	public int doEndTag() throws JspException
	{
		String strResult = "";
		FlContext context = null;
		HttpSession session = pageContext.getSession();
		try
		{
			if(webapp != null)
				context = Frontline.getContext(webapp);
			else
			{
				// With no webapp attribute and no session contextPath, or when the context lookup
				// fails, the tag prints nothing and the page goes on.
				if(session == null || session.getAttribute("contextPath") == null) 
					return EVAL_PAGE;
				else 
					context = Frontline.getContext((String)session.getAttribute("contextPath"));
			}
		}
		catch (FrontlineException e)
		{
			return EVAL_PAGE;
		}
		try
		{
			if(table == null)
				throw new FrontlineException("[GetFieldsTag] no table specified");
			DataDictionary dico = context.getDataDictionary();
			Vector vectFields = dico.getTableFields("sql",table,true,false);
			Vector exceptFields = except == null ? new Vector() : Utils.explodeList(except,";");
			// The lists are separated by semicolons. onlyFields stays null when the attribute is
			// absent, which is how the filter below tells "no only list" apart from a given one.
			Vector onlyFields = only == null ? null : Utils.explodeList(only,";");
			Vector selectedFields = selected == null ? new Vector(): Utils.explodeList(selected,";");
			Vector vectResult = new Vector();
			for(int i=0 ; i<vectFields.size() ; i++)
			{
				FieldBean fld = (FieldBean)vectFields.elementAt(i);
				String fldID = fld.getID();
				String fldSQL = fld.getFldSql();
				boolean fldCriteria = fld.isFldCriteria();
				String fldDisplay = null;
				try { fldDisplay = fld.getFldDisplay(); }
				catch(FieldNotInitializedException ex) { fldDisplay = ""; }
				try
				{
					// The label lookup gets the plain display text as its last argument; when the
					// label is not initialized, the plain display text is kept.
					fldDisplay = Utils.getMessage(session, fld.getFldDisplayLabel(), false, true, fldDisplay);
				}
				catch(FieldNotInitializedException fnie)
				{
				}
				// With selection true, only non-criteria fields pass; with it false, all fields
				// pass. A given only list wins and except is then ignored. For example, only=A;B
				// with except=A keeps both A and B.
				if((selection && !fldCriteria) || (!selection))
				{
					// if only then no exclude
					if((onlyFields != null && onlyFields.contains(fldSQL))
						|| (onlyFields == null && !exceptFields.contains(fldSQL)))
					{
						// Row layout: element 0 is the field id, 1 the display text and 2 the SQL
						// name. The comparator and the output loop depend on this order.
						String[] row = {fldID,fldDisplay,fldSQL};
						vectResult.addElement(row);
					}
				}				
			}
			Collections.sort(vectResult,new RowComparator());

			String preText = "", middleText = "", postText = "", selectedText = "", notSelectedText = "";
			if(type != null)
			{
				// type select gives option elements, and any other non-null type gives input
				// elements of that type with an empty name. With no type, each row is just its
				// label.
				if(type.equalsIgnoreCase("select"))
				{
					preText = "<option value=\"";
					middleText = "\"";
					selectedText = " selected>";
					notSelectedText = ">";
					postText = "</option>";
				}
				else
				{
					preText = "<input name=\"\" type=\""+type+"\" value=\"";
					middleText = "\"";
					selectedText = " checked>";
					notSelectedText = ">";
				}
			}
			// The separator follows every row, including the last. Example: type select, row {F1,
			// Name, NAME} and selected=NAME give an option element with value F1, marked selected,
			// with text Name, then the separator.
			postText += separator;
			for(int i=0 ; i<vectResult.size() ; i++)
			{
				String[] row = (String[])vectResult.elementAt(i);
				// A row counts as selected when the selected list holds its id, its SQL name or
				// its display text.
				strResult +=
					preText +
					(type == null ? "" : row[0]) +
					middleText +
					(type == null ? "" : (selectedFields.contains(row[0]) || selectedFields.contains(row[2]) || selectedFields.contains(row[1])) ? selectedText : notSelectedText) +
					row[1] +
					postText;
			}
		}
		catch(Exception ex)
		{
			logger.error("[GetFieldsTag] " + ex.getClass().getName() + " : " + ex.getMessage());
			// Any failure, including a missing table, replaces the output with alt, which defaults
			// to the empty string.
			strResult = alt;
		}
		finally
		{
			// Printing and resetting happen in finally so the next use of the handler starts from
			// the defaults, since JSP containers may reuse one instance. Write errors are ignored.
			try { pageContext.getOut().print(strResult); } catch(IOException ex_io) {}
			table = null;
			except = null;
			only = null;
			selected = null;
			alt = "";
			separator = "";
			type = null;
			webapp = null;
		}
		return EVAL_PAGE;
	}
	
	public int doStartTag() throws JspException
	{
		return SKIP_BODY;
	}
	
	public String getAlt()
	{
		return (alt);
	}
	
	public String getExcept()
	{
		return (except);
	}
	
	public String getOnly()
	{
		return (only);
	}
	
	public Tag getParent()
	{
		return(parent);
	}
	
	public String getSelected()
	{
		return(selected);
	}
	
	public String getSelection()
	{
		return(selection ? "true" : "false");
	}
	
	public String getSeparator()
	{
		return(separator);
	}
	
	public String getTable()
	{
		return(table);
	}
	
	public String getType()
	{
		return(type);
	}
	
	public String getWebapp()
	{
		return(webapp);
	}
	
	public void release()
	{}
	
	public void setAlt(String newAlt)
	{
		alt = newAlt;
	}
	
	public void setExcept(String newExcept)
	{
		except = newExcept;
	}
	
	public void setOnly(String newOnly)
	{
		only = newOnly;
	}
	
	public void setPageContext(PageContext newPageContext)
	{
		pageContext = newPageContext;
	}
	
	public void setParent(Tag newParent)
	{
		parent = newParent;
	}
	
	public void setSelected(String newSelected)
	{
		selected = newSelected;
	}
	
	/**
	 * Only the exact lowercase string true turns selection on; null or any other value turns it
	 * off.
	 */
	public void setSelection(String newSelection)
	{
		if("true".equals(newSelection))
			selection = true;
		else
			selection = false;
	}
	
	public void setSeparator(String newSeparator)
	{
		separator = newSeparator;
	}
	
	public void setTable(String newTable)
	{
		table = newTable;
	}
					
	public void setType(String newType)
	{
		type = newType;
	}
	
	public void setWebapp(String newWebapp)
	{
		webapp = newWebapp;
	}
}
