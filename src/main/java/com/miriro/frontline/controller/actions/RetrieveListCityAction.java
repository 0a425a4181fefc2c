/*
 * Looks up the cities registered for a zip code and country and passes them to the view as one
 * comma-separated string in the "cityarg" request attribute. ZipCodeEntryBean supplies the rows as
 * hashtables, and their "ZipCity" entries are joined in the order returned.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.ZipCodeEntryBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RetrieveListCityAction extends Action {
	private static final Log logger = LogFactory
			.getLog(RetrieveListCityAction.class);

	/**
	 * Called when action is invoked. Stores the comma separated list of the
	 * cities matching the zip code in the "cityarg" request attribute.
	 * 
	 * @param request
	 *            request object
	 * @param response
	 *            response object
	 * @return <code>"success"</code>
	 * @throws Exception
	 *             if an error occurred
	 */
	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String zip = Utils.getRequestParameter(context, request, "zip");
		String country = Utils.getRequestParameter(context, request, "country");
		String form = Utils.getRequestParameter(context, request, "form");
		form = (form != null) ? "'" + form + "'" : "0";

		// on retourne un vecteur
		Vector vectResult = new Vector();
		try {
			// On a lookup failure the error is logged and the empty vector created above is kept,
			// so the attribute becomes an empty string.
			vectResult = ZipCodeEntryBean.retrieveCitiesFromZip(context, zip,country);
		} catch (Exception e) {
			logger
					.error(
							"RetrieveListCityAction - error in requesting list of cities (ZipCodeEntryBean.retrieveCitiesFromZip)",
							e);
		}

		StringBuilder addcity = new StringBuilder();
		int i = 0;
		int vectSize = vectResult.size();
		for (i = 0; i < vectSize; i++) {
			try {
				Hashtable store = (Hashtable) vectResult.elementAt(i);
				// A comma follows each city except the last one: rows "A", "B" and "C" give
				// "A,B,C", and a single row gives just its city.
				if ((i + 1) < vectSize) {
					addcity.append((String) store.get("ZipCity") + ",");
				} else {
					addcity.append((String) store.get("ZipCity"));
				}
			} catch (Exception ex) {
				// A row that cannot be read is printed on standard error and skipped, and the loop
				// continues with the next row.
				ex.printStackTrace(System.err);
			}

		}
		// The attribute is set on every call, even when no city matched.
		request.setAttribute("cityarg", addcity.toString());

		return "success";
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
