/*
 * Counts the guests of one guest list for a grid cell. It queries the list summary for a single
 * GliID and returns the size of the GliGuests vector as text. It returns "" when the query fails,
 * finds no row or the row has no guests entry.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.GuestListBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GuestListSyntaxActions 
{
	private static final Log logger = LogFactory.getLog(GuestListSyntaxActions.class);

	/**
	 * @param session
	 * @param context
	 * @param GliID
	 * @return the number of guest.
	 */
	public static String guestsNumber(HttpSession session, FlContext context, String GliID)
	{
		String field[] = {"GliID", "GliGuests"};
		// The query is an array of condition rows, and its single row filters on the ID as
		// formatted by Utils.formatToSQL.
		String query[][] = {{"GliID = "+ Utils.formatToSQL(context, GliID)}};
		String[] orderBy = {"GliID"};
		String result = "";
		Vector stgResult = new Vector();
		try{
			stgResult = GuestListBean.listSummary(session, field, query, orderBy);
		}
		catch(SyntaxException e)
		{
			logger.error(e.getMessage());
		}catch(FrontlineException e)
		{
			logger.error(e.getMessage());
		}
		if(stgResult == null || stgResult.isEmpty())
		{
			return result;
		}
		// Only the first row is read; for example, a list whose GliGuests vector holds 3 entries
		// yields "3".
		Hashtable row = (Hashtable) stgResult.elementAt(0);
		Vector guest = (Vector) row.get("GliGuests");
		if(guest != null)
		{
			result = guest.size()+"";
		}
		return result;
		
	}
	
}
