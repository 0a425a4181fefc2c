/*
 * Resolves a URL to the ID of the Origin record whose OriUrl is its longest matching prefix,
 * comparing in lower case. Candidates are narrowed in SQL to URLs that begin with the URL's server
 * part, then the best match is picked in Java. A null URL returns the origin listed for a null
 * OriUrl, or null if none is listed.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OriginBean;
import com.miriro.frontline.Utils;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OriginBaseHelper extends BasicHelper<OriginBean>
{
	private static final Log logger = LogFactory.getLog(OriginBaseHelper.class);
	public OriginBaseHelper(OriginBean origin) {
		super(origin);
	}

	public static String getByUrl(FlContext context, String origin) throws FrontlineException
	  {
		OriginBean oriBean = null;
		String originID = null;
		logger.debug("[OriginBean.getByUrl()] url = " + origin);
		// Cas particulier : si l'URL est null, on retourne l'OriID associee
		// quand elle est null
		if (origin == null) {
		  String[][] query = {{ "OriUrl = null" }};
		  Vector oriList = OriginBean.list(context, query, 0, 1);
		  if (oriList.size() > 0) {
			oriBean = (OriginBean) oriList.firstElement();
			originID = oriBean.getOriID();
		  }
		  return originID;
		}
		origin = origin.toLowerCase();
		// On isole le nom serveur
		int index = origin.indexOf("/");
		// The server part is everything before the first slash, or the whole string if there is no
		// slash; an empty server part, as for a URL starting with a slash, skips the search and
		// returns null.
		String oriServer = (index<0) ? origin : origin.substring(0, index);
		if (oriServer.length() > 0) {
		  Vector oriList = new Vector();
		  try {
			String[] fields = { "OriID", "OriUrl" };
			String[][] query = { { "OriUrl like "+Utils.formatToSQL(context, oriServer + "%") }};
			String[] orderBy = { "OriUrl" };
			oriList = OriginBean.listSummary(context, fields, query, orderBy);
		  }
		  catch (Exception ex) {
			throw new FrontlineException("[OriginBean.getByUrl()] "+ex.getClass().getName()+" : searching Origin failed ("+ex.getMessage()+")");
		  }
		  if (oriList != null && !oriList.isEmpty()) {
			origin.toLowerCase();
			long urlSize = 0;
			String oriID = null;
			for (int i = 0; i < oriList.size(); i++) {
			  Hashtable row = (Hashtable) oriList.elementAt(i);
			  String url = ((String) row.get("OriUrl")).toLowerCase();
			  // The longest prefix wins: for the origin host/shop/cart, the candidates host and
			  // host/shop both match at index 0, and host/shop is kept because 9 > 4.
			  if (origin.indexOf(url) == 0 && url.length() > urlSize) {
				urlSize = url.length();
				oriID = (String) row.get("OriID");
			  }
			}
			if (oriID != null)
			  try {
				// If loading the chosen origin is denied, originID stays null and the method
				// returns null as if nothing had matched.
				oriBean = new OriginBean(oriID,context);
				originID = oriBean.getOriID();
			  }
			catch (AccessDeniedException ex) {
			}
		  }
		}
		logger.debug("[OriginBean.getByUrl()] known origin = " + oriBean);
		return originID;
	}
}
