/*
 * Lists the distinct actors referenced by enterprises through EntActID, sorted by actor name, and
 * exposes them as the "resp" request attribute. Each row's civility code is replaced by its
 * display label from the data dictionary. A failed query produces an empty list instead of an
 * error page. A civility that cannot be resolved becomes an empty string.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EntRetardRelatifAction extends Action {
	/** logger. */
    private static final Log logger = LogFactory.getLog(EntRetardRelatifAction.class);
    
	public String execute(Map params,HttpServletRequest request,HttpServletResponse response) throws Exception {
		FlRequest flRequest=new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		
		// These keys must match the selected column names, because listSQL builds each row as a
		// Hashtable keyed by them.
		String[] keys = {"EntActID", "ActCivID", "ActName", "ActFstName"};
		StringBuffer sql = new StringBuffer("select distinct EntActID, ActCivID, ActName, ActFstName from Enterprise");
		// The outer join keeps enterprise rows whose EntActID has no matching Actor row; their
		// actor columns come back empty.
		sql.append(" left outer join Actor on ActID = EntActID");
		sql.append(" where EntActID is not null");
		sql.append(" order by ActName asc");
		
		Vector resp = null;
		try {
			resp = BasicBean.listSQL(context, keys, sql.toString());
		} catch (FrontlineException e) {
			// On a query failure the page gets an empty list instead of an exception.
			resp = new Vector();
		}
		
		int size = resp.size();
		for (int cnt = 0; cnt < size; cnt++) {
			Hashtable row = (Hashtable) resp.elementAt(cnt);
			String civID = (String) row.get("ActCivID");
			try {
				// Replaces the civility code with its display value. No civility or a lookup
				// failure leaves an empty string.
				civID = Objects.toString(dico.getRefDisp(flRequest.getSession(), "ActCivID", civID), "");
			} catch (FrontlineException e) {
				civID = "";
			}
			
			// Each row is updated in place, so the Vector placed in "resp" carries the labels and
			// not the codes.
			row.put("ActCivID", civID);
		}
		
		flRequest.setAttribute("resp", resp);
		
		return "success";
	}
	
	
	/*
  	 * @see com.miriro.frontline.controller.actions.Action#getDescription()
  	 */
	public ActionDescription getDescription()
	{
		return null;
	}
}
