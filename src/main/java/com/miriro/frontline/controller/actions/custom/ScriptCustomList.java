/*
 * Lists the link records whose LseScriptElementID equals the "id" request parameter, ordered by
 * script sequence number, and turns each non-empty LseScriptID cell into an HTML link that calls
 * selectScript in the browser. The widths, types, names and sorting arrays each have three
 * entries, in the same order as the three SQL fields.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlLocale;
import com.miriro.frontline.LinkScriptElementBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * List of the scripts linked to a script element, each with a selection link
 */

public class ScriptCustomList extends CustomListAction
{
	/** Logger */
	private static final Log logger = LogFactory.getLog (ScriptCustomList.class);
	
	/**
	 * Overwritten for every row, so after a listing it only holds the link of the last row that
	 * had a script ID.
	 */
	private String linkHtml = "";
	
	protected String getAjaxURLParams() {
		StringBuffer url= new StringBuffer();
		url.append("gridName=ListScript");
		
		return url.toString();
	}

	protected String getListObject() {
		return "LinkScriptElement";
	}
	
	private String[] fields = new String[] {"LseScriptID", "LseScriptID:ScrSeqNum", "LseScriptID:ScrLabel"};
	
	protected String[] getSQLFields() {
		return fields;
	}
  
  protected Vector getQueryResult ()
  {
		String id= _flRequest.getParameter ("id");
		Hashtable row= null;
    FlLocale.getInstance (_session);
		// A missing id is passed to the query as an empty string instead of null.
		if (id == null) id= "";
		String[][] query= new String[][] {{"LseScriptElementID = "+ Utils.formatToSQL (_context, id)}};
		String[] fields= new String[] {"LseID", "LseScriptID", "LseScriptID:ScrSeqNum", "LseScriptID:ScrLabel"};
		String[] orderBy= new String[] {"LseScriptID:ScrSeqNum"};
    Vector linksList= new Vector();
		try
		{
			linksList= LinkScriptElementBean.listSummary (_session, fields, query, orderBy);
		}
		catch (Exception e)
		{
			// Any listing failure gives an empty list, so the grid shows no rows rather than an
			// error.
			linksList= new Vector();
		}

		// Ajout du lien "select" au résultat
		for (int i= 0;i < linksList.size();i++)
    {
			row= (Hashtable) linksList.get (i);
			String val= "";
      val= (String)row.get ("LseScriptID");
			if (val != null && !"".equals (val))
			{
				// For a script ID of 42 this gives javascript:selectScript('42');
				String lnk= "javascript:selectScript('"+ val +"');";
				// Creation du lien de selection
        String image= "<img src=\\\""+ _flRequest.computeURL ( "/icons/ico/cochevalid.gif")+ "\\\"" + "/>";
      
				// The double quotes are written with a backslash in front of them, both in the
				// link and in the image tag.
				linkHtml= "<a href=\\\""+ lnk +"\\\">"+ image +"</a>";
				row.put ("LseScriptID", linkHtml);
			}
		}
		return linksList;
	}
  
  protected String[] getFieldWidths()
	{
		return new String[] {"25", "100", "300"};
	}

	protected String[] getSQLFieldTypes()
	{
		return new String[] {"ASIS", "STRING", "STRING"};
	}
	
	protected String[] getFieldNames()
	{
		return new String[] {Utils.getMessage (_session, "FFFFF", ""),
                         Utils.getMessage (_session, "F202D", false, true, "Numéro"),
                         Utils.getMessage (_session, "L61EA", false, true, "Script")
                         };
	}
  
  protected boolean[] getColumnSorting ()
  {
		return new boolean[] {false, false, false};
	}
}
