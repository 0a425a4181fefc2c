/*
 * Prepares an empty selection grid for a field picker. The field name comes from the request's
 * query parameter or attribute, with the action's params as fallback. Its data dictionary entry
 * supplies the title of the second column, next to a link column. The grid is stored as request
 * attribute select with gridName select; when params has multiple set to true, a second empty
 * two-column result grid is added. Returns failure when query is missing or the field lookup
 * throws.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FobSelectAction extends Action {
	private static final Log logger = LogFactory.getLog(FobSelectAction.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);

		String query = flRequest.getRequestParameterOrAttribute("query");
		if (query == null || "".equals(query)) query = (String) params.get("query");

		if (query == null || "".equals(query)) {
			logger.error("[FobSelectAction.execute()] - Parameter 'query' must be not null");
			request.setAttribute("ErrorMsg", "Parameter 'query' must be not null");
			return "failure";
		}

		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		GridData grid = null;

		try {
			// Any exception from the lookup or the grid setup logs the field name and returns
			// failure without setting ErrorMsg.
			FieldBean fieldBean = dico.getFieldByName(query);

			grid = new GridData();

			String[] columnTitles = new String[2];
			String[] columnTypes = new String[2];
			String[] columnWidth = new String[2];

			columnTitles[0] = "";
			columnTypes[0] = "LINK";
			columnWidth[0] = "30px";

			columnTitles[1] = fieldBean.getFldDisplay();
			columnTypes[1] = "STRING";
			columnWidth[1] = "300px";
      
			grid.setNbColumns(2);
			grid.setColumnTitles(columnTitles);
			grid.setColumnTypes(columnTypes);
			grid.setColumnWidth(columnWidth);

			flRequest.setAttribute("strDisplay", fieldBean.getFldDisplay());
		} catch (Exception ex) {
			logger.error("[FobSelectAction.execute()] - Could not find field " + query + ". " + ex.toString());
			return "failure";
		}

		if (grid != null) {
			request.setAttribute("gridName", "select");
			request.setAttribute("select", grid);
		}
		// The comparison ignores case, so "TRUE" also adds the result grid; a missing value leaves
		// it out.
		if ("true".equalsIgnoreCase((String) params.get("multiple"))){

			GridData result = new GridData();
			result.setNbColumns(2);
			result.setColumnTitles(new String[] { "", Utils.getMessage(session, "L638A", false, true, "Sélection") });
			result.setColumnTypes(new String[] { "LINK", "STRING" });
			result.setColumnWidth(new String[] {"30px", "100%" });
			request.setAttribute("result", result);
		}
		return "success";
	}

	public ActionDescription getDescription() {
		return null;
	}

}
