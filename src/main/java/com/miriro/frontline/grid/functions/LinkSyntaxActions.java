/*
 * Builds display strings for list grids: a readable name for an enterprise or person ID, and HTML
 * anchors that call a named JavaScript function with an ID and show an icon. Names come from each
 * bean's listSummary on a one-row query. Icon links put the contextPath session attribute in front
 * of the image path. Every method returns "" instead of failing when the lookup or build throws.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LinkSyntaxActions 
{
	private static final Log logger = LogFactory.getLog(LinkSyntaxActions.class);

	/**
	 * @param session
	 * @param context
	 * @param id
	 * @param object
	 * @return the name of the object with matching id, depending of object type
	 * @throws FrontlineException
	 */
	public static String getNameFromID(HttpSession session, FlContext context, String id, String object) throws FrontlineException
	{
		String result = "";
		// Any object type other than "Enterprise" or "Person" returns ""; object must not be null,
		// since equals is called on it.
		if(object.equals("Enterprise"))
		{
			String[][] query = { {"EntID=" + Utils.formatToSQL(context, id)} };
			String [] fields = {"EntCorpName"};
			try
			{
				// get(0) on an empty result throws and is caught, so an unknown ID yields ""
				// rather than an error.
				Hashtable hash = (Hashtable) EnterpriseBean.listSummary(session, fields, query).get(0);
				result = hash.get("EntCorpName").toString();
			}
			catch(Exception e)
			{
				result = "";
			}
		}
		else if(object.equals("Person"))
		{
			String[][] query = { {"PerID=" + Utils.formatToSQL(context, id)} };
			String [] fields = {"PerCivID:Val", "PerName", "PerFstName"};
			try
			{
				Hashtable hash = (Hashtable) PersonBean.listSummary(session, fields, query).get(0);
				// Parts are joined in the order civility, first name, last name, each followed by
				// a space, and empty or missing parts are skipped; for example "X", "Y", "Z" give
				// "X Y Z " with a trailing space.
				StringBuffer fullName = new StringBuffer();
				String val = (String)hash.get( "PerCivID:Val" );
				if ( val != null && !val.equals("") ) fullName.append( val + " " );
				val = (String)hash.get( "PerFstName" );
				if ( val != null && !val.equals("") ) fullName.append(  val + " " );
				val = (String)hash.get( "PerName" );
				if ( val != null && !val.equals("") ) fullName.append(  val + " " );
				result = fullName.toString();				
			}
			catch(Exception e)
			{
				result = "";
			}
		}
		return result;
	}
	/**
	 * @param session
	 * @param context
	 * @param linkID
	 * @param icon
	 * @param javascript
	 * @return an HTML link calling the javascript function with the link id, displayed as the given icon.
	 */
	public static String getLinIcon(HttpSession session, FlContext context, String linkID, String icon, String javascript)
	  {
	    String imgHtml = "";
	    try {
		    	StringBuilder ico = new StringBuilder();
		    	// icon is a bare name that gets the /icons/ico/ folder and the .gif suffix; for
		    	// example "edit" becomes /icons/ico/edit.gif.
		    	ico.append("/icons/ico/"+icon+".gif");
			    // The anchor calls javascript('linkID') on click and leaves alt and title empty.
			    imgHtml = 
			      "<a href=\"" +
			      "javascript:"+javascript+"('" +
			      linkID +
			      "')\">" +
			      "<img src=\"" +
			      (String) session.getAttribute( "contextPath" ) +
			      ico +
			      "\" alt=\"" +
			      "" +
			      "\" title=\"" +
			      "" +
			      "\"/></a>";	    	
	    }catch(Exception e) { 
	    	logger.error("getLinIcon - ",e);
	    }
	    return imgHtml;

	  }
	/**
	 * Works like getLinIcon, except that icon is used as the full path after contextPath and alt
	 * fills both the alt text and the title tooltip.
	 */
	public static String getGenericLinkIcon(HttpSession session, FlContext context, String linkID, String icon, String alt, String javascript)
	{
	String imgHtml = "";
	try {			    	
			    imgHtml = 
			      "<a href=\"" +
			      "javascript:"+javascript+"('" +
			      linkID +
			      "')\">" +
			      "<img src=\"" +
			      (String) session.getAttribute( "contextPath" ) +
			      icon +
			      "\" alt=\"" +
			      alt +
			      "\" title=\"" +
			      alt+
			      "\"/></a>";	    	
	    }catch(Exception e) { 
	    	logger.error("getLinIcon - ",e);
	    }
	    return imgHtml;

	}
	
	
}
