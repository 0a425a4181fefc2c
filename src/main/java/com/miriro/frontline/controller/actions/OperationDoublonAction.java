package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.io.BufferedReader;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;

/**
 * Class OperationDoublonAction
 * Action managing the Operation of the probables doublons
 */

public class OperationDoublonAction extends Action {

    private static final Log logger = LogFactory.getLog(OperationDoublonAction.class);

    /**
     * @param params
     *            Parameters mapped to this action in the configuration file
     * @param request
     *            The servlet request we are processing
     * @param response
     *            The servlet response we are creating
     */
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
				  
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
	
		DataDictionary dico = context.getDataDictionary();
	
		String objType = flRequest.getParameter("objType");
		String operation = flRequest.getParameter("oper");
		// Any operation other than "notDoublon" deletes the matched records instead of flagging
		// them.
		Boolean isNotDoublon = operation.equals("notDoublon");
		
		// objType must have at least three characters. For example, "Person" gives table
		// "PerIdentical" and flag property "PidIsNotDbl".
		String objRad = objType.substring(0, 3);
		String identRad = objType.substring(0, 1);
		
		// Retrieve the information from the Request
		// Retrieve the data from the posting window
		String jsonData = flRequest.getParameter("data");
		
        BufferedReader br = new BufferedReader (request.getReader());
        
        // The value read from the data parameter is discarded. The IDs come from the request body,
        // whose lines are joined with no separator.
        jsonData = "";
        String input;
        while ((input = br.readLine()) != null) {
        		jsonData += input;
        }
        
        br.close();
        
        // Create the JSON Array from the string
        JSONArray jsonArray = new JSONArray(jsonData);
        
        Boolean withError = false; 
        
        int nbOK = 0;
        int nbKO = 0;

		int i;
		for (i = 0; i < jsonArray.length(); i++) {
			// Each array element must be a JSON string holding one record ID.
			String identID = (String) jsonArray.get(i);
			
			try {
				BasicBean bean = dico.getTable("sql", objRad + "Identical").getBasicBean(identID);
				if (isNotDoublon) {
					bean.setProperty(identRad + "idIsNotDbl", true);
					bean.save();
				} else {
					bean.delete();
				}
				// A failing record is counted and skipped. Records already saved or deleted stay
				// changed.
				nbOK++;
			} catch (Exception e) {
				withError = true;
				nbKO++;
			}
		}
		
		// Each line is URI-encoded separately and the newline between them is added as a JSON
		// escape. Five successes give "... : 5 entries".
		String detail = Utils.encodeURIComponent(Utils.getMessage(session, "M903A", "L'op\u00e9ration a r\u00e9ussi sur") + " : " + nbOK + " " + Utils.getMessage(session, "L6162", "entr\u00e9es"));
		if (nbKO > 0) {
			detail += "\\n" + Utils.encodeURIComponent(Utils.getMessage(session, "M903B", "L'op\u00e9ration n'a pas r\u00e9ussi sur") + " : " + nbKO + " " + Utils.getMessage(session, "L6162", "entr\u00e9es"));
		}
		
		// Status is "KO" as soon as one record failed, even if others succeeded.
		String json = "{\"status\" : \"" + (withError ? "KO" : "OK") + "\", \"detail\" : \"" + detail + "\"}";
		flRequest.setAttribute("json", json);
		
		return ("success"); 
    }

	/**
	 * @return null
	 */
	@Override
	public ActionDescription getDescription() {
		return (null);
	}

}
