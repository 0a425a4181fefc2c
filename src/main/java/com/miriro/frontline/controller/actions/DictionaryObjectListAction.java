/*
 * Builds the request attributes Modules, ObjIdsByModule and ObjDisplayByModule, which group the
 * dictionary's objects by module, from the object summary list ordered by module and display. The
 * two hashtables are kept parallel: for each module, the n-th display string belongs to the n-th
 * ObjID. Listing errors are only logged, so the view then gets empty collections and the action
 * still returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DictionaryObjectListAction extends Action {
	/** Attribute identifying the logger for this class */
	private static final Log logger = LogFactory.getLog(DictionaryObjectListAction.class);

	//-----------------------------------------------------

    /**
     * Loops through all of the objects, and generates three globally accessible
     * variables: Modules - the string names of the modules, ObjIdsByModule - key is the module, 
     * value is a vector of all of the ObjIDs in that module, and ObjDisplayByModule -
     * key is the module, value is a vector of all of the ObjDisplays
     */
	public String execute(Map params, HttpServletRequest req, HttpServletResponse res) {
		FlRequest request = new FlRequest(req);
		HttpSession session=request.getSession();
		Vector modules=new Vector();
		Hashtable objIdsByModule=new Hashtable();
		Hashtable objDisplayByModule=new Hashtable();

        // Rows are read by position in this array: index 0 is the id, 1 the module and 2 the
        // display.
        String[] objFields={"ObjID","ObjModule",
                "ObjDisplay","ObjDisplayLabel"};

        String[] objOrderBy={"ObjModule","ObjDisplay"};

		try {
			Vector objs=ObjectsBean.listSummary(session,objFields,objOrderBy);

			if (objs!=null && objs.size()>0) {
				for (int i=0;i<objs.size();i++) {
					Hashtable row=(Hashtable)objs.elementAt(i);
					String objModule=(String)row.get(objFields[1]);
					// Rows without a module are grouped under the "--?--" key, so they appear as
					// one module.
					objModule=(objModule==null?"--?--":objModule);
					String objID=(String)row.get(objFields[0]);
					String objDisplay=(String)row.get(objFields[2]);

					// Let's add the module to the module list.
					if (!modules.contains(objModule)) modules.addElement(objModule);

					// items will hold a vector of all of the items in the hashtable for this object's module
					Vector items=(Vector)objIdsByModule.get(objModule);

					// If we don't have any yet, then create a new vector to hold the ObjIDs for all of the
					// objects in this object's module, and add it to our objIdsByModule hashtable.
					if (items==null) {
						items=new Vector();
						objIdsByModule.put(objModule,items);
					}

					// in either case, add this ObjID to the vector
					if (!items.contains(objID)) items.addElement(objID);

					// since we now have the vector (no longer null), we'll get the vector of display values for this module
					items=(Vector)objDisplayByModule.get(objModule);

					// if this vector is null, then we haven't yet added this object's module to this hashtable
					if (items==null) {
						items=new Vector();
						objDisplayByModule.put(objModule,items);
					}

					// add this ObjDisplay string to the ObjDisplays for this module along with a newly added ObjID
					if (items.size() < ((Vector)objIdsByModule.get(objModule)).size()) items.addElement(objDisplay);
				}
			}
		} catch (SyntaxException e) {
			logger.error("STACK TRACE",e);
		} catch (FrontlineException e) {
			logger.error("STACK TRACE",e);
		}

		request.setAttribute("Modules",modules);
		request.setAttribute("ObjIdsByModule",objIdsByModule);
		request.setAttribute("ObjDisplayByModule",objDisplayByModule);
		// The optional id parameter is passed on unchanged as the objID attribute.
		if(request.getParameter("id")!=null){
			request.setAttribute("objID",request.getParameter("id"));
		}
		return "success";
	}

    public ActionDescription getDescription() { return null; }
}
