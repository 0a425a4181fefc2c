/*
 * Formats a person's title for a grid cell. A person linked to an enterprise shows the title, or
 * "..." when it is empty. A person with no enterprise ID shows the localized private-person label
 * in italics.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonSyntaxActions 
{
	private static final Log logger = LogFactory.getLog(PersonSyntaxActions.class);
	
	/**
	 * 
	 * @param session
	 * @param context	
	 * @param entID
	 * @param perTitle
	 * @return the person's title, "..." if it is empty, or the private person label when there is no enterprise
	 */
	public static String FormatTitle (HttpSession session, FlContext context,String entID, String perTitle)
	{		
		// A null entID and an empty entID are treated the same way.
		if (entID!=null && !entID.equals(""))
		{
			if (perTitle!=null && !perTitle.equals("") )
			{
				return perTitle;
			}
			else
			{
				return "...";		
			}
		}
		else
		{
				return "<i>"+Utils.getMessage(session, "L8148", "Particulier")+"</i>";
		}
	}
}
