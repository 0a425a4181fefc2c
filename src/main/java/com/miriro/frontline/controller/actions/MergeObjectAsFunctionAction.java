/*
 * Resolves pairs of records flagged as identical by moving their functions onto the record the
 * caller chooses to keep. The first three letters of objType pick the table and column names. The
 * request body is a JSON object mapping each identical-row ID to the ID to keep. For each entry,
 * the row is loaded, functions are reparented through MultifunctionHelper, the row is deleted, and
 * rows with a null ID are purged. A JSON status string is then stored as the "json" attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.MultifunctionHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.io.BufferedReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * en entrée, paramètre objType et les données JSON dans le corps de la requête
 * en sortie, attribut json avec le statut
 */
public class MergeObjectAsFunctionAction extends Action {
	//the logger	
	private static final Log logger = LogFactory.getLog(MergeObjectAsFunctionAction.class);

	public MergeObjectAsFunctionAction() {
	}


	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception { 
		FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        
        String objType = flRequest.getParameter("objType");
        // objType must be non-null and at least three characters long. For example, "Person" gives
        // "Per" and "Pid", so columns are PidPerID1/PidPerID2 in table PerIdentical. "Enterprise"
        // gives "Ent" and "Eid", so EntIdentical with EidEntID1/EidEntID2. Any prefix other than
        // "Per" maps to "Eid".
        String objRad = objType.substring(0,3);
        String sqlRad = "Per".equals(objRad)?"Pid":"Eid";
        
        String jsonData = flRequest.getParameter("data");

		// on récupère les parametres de la requete
		jsonData = "";
		// The body is read line by line and joined without separators. For JSON this only removes
		// newline whitespace. The value read from the data parameter above is discarded.
		BufferedReader br = new BufferedReader(request.getReader());
		String input;
		while ((input = br.readLine()) != null) {
			jsonData += input;
		}
		br.close();

		JSONObject jsonObject = new JSONObject(jsonData);
		for (Iterator<?> it = jsonObject.keys(); it.hasNext(); ) {
			String key = (String)it.next();
			
			// Every value must be a JSON string, or this cast throws. For example, {"12":"45"}
			// loads identical-row 12 and treats 45 as the ID to keep.
			String val = (String)jsonObject.get(key);
			String obj1ID = null;
			String obj2ID = null;
			
			BasicBean bean = getBean(context, key, objRad + "Identical");
			obj1ID = (String)bean.getProperty(sqlRad + objRad + "ID1");
			obj2ID = (String)bean.getProperty(sqlRad + objRad + "ID2");

			
			Boolean withError = false;
			String messageError = "";
			
			// If the kept value equals ID1, functions of ID2 move to ID1. Any other value,
			// including one matching neither ID, takes the else branch, so ID1's functions move to
			// ID2.
			if (obj1ID.equals(val)) {
			  //Dans le cas de l'objet 1 on récupear les fonctions par le parent (Object2)
			  Vector<String> listFunctions = MultifunctionHelper.getFunctionsIDsByParentID(null, context, obj2ID, false, false);
			  MultifunctionHelper.changeParentOfFunctions(context, listFunctions, obj1ID);
			 
			}
			else {
				//Dans le cas de l'objet 2 on récupear les fonctions par le parent (Object1)
			  Vector<String> listFunctions = MultifunctionHelper.getFunctionsIDsByParentID(null, context, obj1ID, false, false);
			  MultifunctionHelper.changeParentOfFunctions(context, listFunctions, obj2ID);
			}
			
			if (withError==false) {
			   //remove item from itentical list
			   bean.delete();
			   
			   //on remove toutes les autres lignes qui ont au moins un ID null
			   String sqlQuery = "DELETE FROM "+objRad+"Identical WHERE "+sqlRad+objRad+"ID1 IS NULL OR  "+sqlRad+objRad+"ID2 IS NULL";
			   Connection con = null;
			   Statement stmt = null;
			   try {
					con = context.getConnection();
					stmt = con.createStatement();
					stmt.executeUpdate(sqlQuery);
			   }
			   catch (SQLException e) {
				   // SQL failures are only logged and not rethrown, so the reported status stays
				   // OK.
				   logger.error("STACK TRACE", e);
			   }
			   finally {
				    try {stmt.close();} catch (Exception e) {}
				    try {con.close();} catch (Exception e) {}
			   }
			}
			
			
				 
			//Préparer le return en Json
			String json = "{\"status\" : \"" + (withError ? "KO" : "OK") + "\", " + "\"detail\" : \"" + Utils.encodeURIComponent(messageError) + "\"}"; 
			flRequest.setAttribute("json", json);
			
		}
		
		return "success";
	} 

    public ActionDescription getDescription() {
        return null;
    }  
    
    
    /**
     * Looks up the table named objectType in the "sql" dictionary and loads the bean with the
     * given ID.
     */
    public BasicBean getBean(FlContext context, String id, String objectType) throws Exception {
		DataDictionary dico = context.getDataDictionary();
		ObjectsBean objBean = dico.getTable("sql", objectType);

		return objBean.getBasicBean(id);
	}
    
}
