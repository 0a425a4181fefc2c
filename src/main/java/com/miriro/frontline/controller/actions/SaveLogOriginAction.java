/*
 * Corrects the origin ID stored on each inbound log so that it points at the origin record found
 * from the log's origin URL. It reads a summary of the logs sorted by origin and looks up an
 * origin only when the origin value changes from the previous row, so each run of equal origins
 * costs one lookup. A log is saved only when its stored origin ID differs from the one found.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InBoundLogBean;
import com.miriro.frontline.OriginBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveLogOriginAction extends Action {
	private static final Log logger = LogFactory.getLog(SaveLogOriginAction.class);
	public SaveLogOriginAction() {
		super();
	}
	public String execute(Map parames, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		context.getDataDictionary();
		
		HttpSession session = flRequest.getSession();
		try {	
			String[] fields = {"IblID", "IblOri", "IblOriID"}; 
			String[] orderBy = {"IblOri"};
			Vector logs = InBoundLogBean.listSummary(session, fields, orderBy);
			String oldLogOri = "";
			// (on suppose que les logs sont triés par origine pour optimiser les recherches dans la table origin)
			OriginBean oriBean = OriginBean.getByUrl(context, null);
			for (int i=0; i<logs.size(); i++) {
				Hashtable row = (Hashtable)logs.elementAt(i);
				String logOri = (String)row.get("IblOri");
				try {
					// With origins "a", "a", "b" this lookup runs for the first "a" and for "b"
					// only, and a run of nulls reuses one lookup made with null.
					if (logOri==null ? oldLogOri!=null : !logOri.equals(oldLogOri)) {
						// Clearing the bean first means that a failed lookup leaves it null, so
						// every row of that origin is skipped rather than given the previous
						// origin's ID.
						oriBean = null;
						oldLogOri = logOri;
						oriBean = OriginBean.getByUrl(context, logOri);
					}
					// A row whose IblOriID is missing does not equal the found ID, so it is
					// updated.
					if (oriBean!=null && !oriBean.getID().equals(row.get("IblOriID"))) {
						InBoundLogBean logBean = new InBoundLogBean((String)row.get("IblID"), session);
						logBean.setIblOriID(oriBean.getID());
						logBean.save();
					}
				} catch (Exception ex) {}
			}
		} catch (Exception ex) {
			// Any failure outside the per-row handling, such as in the listing, is rethrown with a
			// "[SaveLogOrigin]" prefix.
			throw new FrontlineException("[SaveLogOrigin] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
		return "success";
	}
	
	public ActionDescription getDescription() {
		return null;
	}
}
