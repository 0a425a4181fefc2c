/*
 * Pairs each selected id with its type for the picker's confirm step. execute reads "ids" and
 * "types" from request parameters or attributes, splits both on a separator, joins item i of each
 * as "id:type", and puts the rejoined list into the request attribute "ctl" before returning
 * "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action associant chaque identifiant sélectionné à son type.
 */
public class SelectEmaGroupValidAction extends Action
{
	/** Logger de la classe. */
	private static final Log logger = LogFactory.getLog( SelectEmaGroupValidAction.class );

    /**
     * @see com.miriro.frontline.controller.actions.Action#execute
     */
    public String execute(Map p_linksOnClick, HttpServletRequest p_request,
            HttpServletResponse p_response)
    {
        //initialize request
        FlRequest flRequest = new FlRequest( p_request );
        FlContext context = flRequest.getContext();
        context.getDataDictionary();
        String ids = flRequest.getRequestParameterOrAttribute("ids");
        String types = flRequest.getRequestParameterOrAttribute("types");
        String multivalSeparator = flRequest.getRequestParameterOrAttribute("multivalSeparator");
        // Without a multivalSeparator value, "|" is used both to split and to rejoin.
        if(multivalSeparator == null)
        {	multivalSeparator = "|";}
        Vector vectID = Utils.explodeList(ids, multivalSeparator);
        Vector vectTypes = Utils.explodeList(types, multivalSeparator);
        Vector vectIDS = new Vector();
        // The loop runs over the ids, and each type is read at the same index. For example, ids
        // "3|8" and types "Person|Enterprise" give "3:Person|8:Enterprise".
        for(int i = 0 ; i < vectID.size() ; i++)
        {
        	String id = (String) vectID.elementAt(i);
        	String type = (String) vectTypes.elementAt(i);
        	String idType = id+":"+type;
        	vectIDS.addElement(idType);
        }
        p_request.setAttribute("ctl", Utils.implodeList(vectIDS,multivalSeparator));

        return "success";
    }

    /**
     * @see com.miriro.frontline.controller.actions.Action#getDescription
     */
    public ActionDescription getDescription()
    {
        return null;
    }
}
