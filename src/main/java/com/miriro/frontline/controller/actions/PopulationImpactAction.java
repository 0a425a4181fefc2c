/*
 * Adds a value to, or removes a value from, multivalued fields of the objects referenced by a
 * population's entries. The request parameters PopFld, Fld, Val and Rem are split on the
 * multivalue separator into parallel lists, and each index describes one impact: the population
 * field that holds object ids, the field to change on that object, the value, and whether to
 * remove it. The first loop checks each pair and resolves the object's table and bean package. The
 * second loop loads every referenced object by reflection, updates the field through its get/set
 * methods and saves it. The ids of changed objects are published per table as request attributes.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.FrontlineLoadable;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Called when an impact of a population is called
 */
public class PopulationImpactAction extends Action
{
	/** Classical logger */
	private static final Log logger = LogFactory.getLog(PopulationImpactAction.class);

	public PopulationImpactAction() {
		super();
	}

	public ActionDescription getDescription() {
		return null;
	}

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		HttpSession session = flRequest.getSession();

		String paramPopFld = flRequest.getParameter("PopFld");
		String paramFld = flRequest.getParameter("Fld");
		String paramVal = flRequest.getParameter("Val");
		String paramRem = flRequest.getParameter("Rem");
		String paramID = flRequest.getParameter("id");

		// The separator defaults to ";" when $$multivalSeparator is absent or translates to null.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) multivalSeparator = ";";

        Vector vectPopFld = Utils.explodeList(paramPopFld, multivalSeparator, true);
        Vector vectFld = Utils.explodeList(paramFld, multivalSeparator, true);
        Vector vectVal = Utils.explodeList(paramVal, multivalSeparator, true);
        Vector vectRem = Utils.explodeList(paramRem, multivalSeparator, true);
        String[] vectObjSql = new String[vectPopFld.size()];
        String[] vectPackage = new String[vectPopFld.size()];

		// Custom beans are looked up in CustomPackage, normalised to end with a dot, so "my.pkg"
		// becomes "my.pkg."; standard objects always use com.miriro.frontline.
		String strCustomPackage = context.getContextParameter("CustomPackage");
		if (strCustomPackage == null)
			strCustomPackage = "com.miriro.frontline.custom.";
		else if (!strCustomPackage.endsWith("."))
			strCustomPackage += ".";

        // All four lists must have the same length; otherwise the action returns "success" without
        // changing anything.
        if (vectPopFld.size() != vectFld.size() || vectFld.size() != vectVal.size() || vectRem.size() != vectVal.size())
        	return "success";
        else
            // On vérifie quand même la cohérence Fld/FRO/PopFld
        	for (int i=0; i < vectPopFld.size(); i++)
        	{
        	    String popFld = (String)vectPopFld.elementAt(i);
        	    String fld = (String)vectFld.elementAt(i);
        	    // Fld must belong to the object that PopFld points to, so Fld's object id must
        	    // equal PopFld's constraining object id.
        	    String fldObjID = dico.getFieldByName(fld).getFldObjID();
        	    try
        	    {
        		    // A FieldNotInitializedException from this check is reported as PopFld not
        		    // being constrained by an object. The FrontlineException catch lets the
        		    // mismatch error out unchanged, instead of the generic catch rewrapping it.
        		    if (!fldObjID.equals(dico.getFieldByName(popFld).getFldFobID()))
                        throw new FrontlineException("[populationActions()] population field and impact field doesn't correspond");
        	    }
        	    catch (FieldNotInitializedException ex)
        	    {
        	        throw new FrontlineException("[populationActions()] population field doesn't constrained by a frontline object");
        	    }
        	    catch (FrontlineException ex)
        	    {
                    throw ex;
                }
        	    catch (Exception ex)
        	    {
        	        throw new FrontlineException("[populationActions()] population field and impact field doesn't correspond");
                }

            	// The table's SQL name and package later form the bean class name; package
            	// com.miriro.frontline. with SQL name Enterprise gives
            	// com.miriro.frontline.EnterpriseBean.
            	ObjectsBean objBean = dico.getTable("id", fldObjID);
            	vectObjSql[i] = objBean.getObjSql();
            	vectPackage[i] = (objBean.isObjStandard()) ? "com.miriro.frontline." : strCustomPackage;
        	}


        // Update des valeurs, au niveau des enregistrements de la population
        String[] fields = new String[vectPopFld.size()];
        fields = (String[])(vectPopFld.toArray(fields));
        // Only entries of this population that are not marked removed are read, with one column
        // per PopFld holding the referenced object id.
        String[][] query = { {"PpePopID = " + Utils.formatToSQL(context,paramID), "PpeRemoved = 0"} };
        Vector vectEntries = PopulationEntryBean.listSummary(session, fields, query);

        // vectObjID[j] collects the ids already changed for impact j. This stops an object shared
        // by several entries from being changed twice, and the list becomes that impact's request
        // attribute.
        Vector[] vectObjID = new Vector[vectPopFld.size()];
        for (int i=0; i<vectObjID.length; i++)
            vectObjID[i] = new Vector();

        for (int i=0; i < vectEntries.size(); i++)
        {
            Hashtable row = (Hashtable)vectEntries.elementAt(i);
            for (int j=0; j < vectPopFld.size(); j++)
            {
            	String objID = (String)row.get(vectPopFld.elementAt(j));
            	String val = (String)vectVal.elementAt(j);
            	// Only the exact string "true" requests removal; any other value means add.
            	boolean remove = "true".equals(vectRem.elementAt(j));
            	if (val != null && objID != null && !vectObjID[j].contains(objID))
            	{
            	    // Changement de la valeur
                	try
                	{
                	    // A new bean instance is created for each entry, given the session and
                	    // loaded from the referenced id.
                	    FrontlineLoadable objBean = (FrontlineLoadable)Class.
                			forName(vectPackage[j] + vectObjSql[j] + "Bean").newInstance();
                	    objBean.setSession(session);
                	    objBean.populateFromID(objID);
                	    Vector vectObjValues = null;
                	    try
                	    {
                	    	// The getter get<Fld> is called with no arguments and must return a
                	    	// Vector; if it throws, the field is treated as single-valued and the
                	    	// work starts from an empty Vector.
                	    	vectObjValues = (Vector)objBean.getClass().getMethod("get" + vectFld.elementAt(j), null).invoke(objBean, null);
                	    }
                	    catch (InvocationTargetException ex)
                	    {
                	        // Sauf que getXXX en ce cas lance une exception, et on en déduit que c'est un champ non multivalué
                	        vectObjValues = new Vector();
                	    }

        	            // The object is saved and recorded only when the value is really missing
        	            // (add) or really present (remove). Adding "A" to [A, B] changes nothing
        	            // and records no id, so a later entry for the same object is tried again.
        	            if (!remove && !vectObjValues.contains(val))
        	            {
        	                vectObjValues.addElement(val);

                	    	Class[] argsType = { Vector.class };
                	    	Object[] argsValue = { vectObjValues };
                	    	objBean.getClass().getMethod("set" + vectFld.elementAt(j), argsType).invoke(objBean, argsValue);
                	    	objBean.save();
                	    	vectObjID[j].addElement(objID);
        	            }
        	            else if (remove && vectObjValues.contains(val))
        	            {
        	                vectObjValues.removeElement(val);

                	    	Class[] argsType = { Vector.class };
                	    	Object[] argsValue = { vectObjValues };
                	    	objBean.getClass().getMethod("set" + vectFld.elementAt(j), argsType).invoke(objBean, argsValue);
                	    	objBean.save();
                	    	vectObjID[j].addElement(objID);
        	            }
                	}
                	catch (Exception ex) { }
            	}
            }
        }
        // Each impact publishes its changed ids under "Impact" followed by its table's SQL name.
        for (int i=0; i<vectObjID.length; i++)
        	request.setAttribute("Impact" + vectObjSql[i], vectObjID[i]);

		return "success";
	}
}
