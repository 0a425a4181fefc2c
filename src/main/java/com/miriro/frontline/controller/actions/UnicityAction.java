/*
 * Checks whether a value is already stored in a column of an object table, so that a form can warn
 * before saving a duplicate. execute takes type, id, field and value from the request, with the
 * params map as a fallback for each. It finds the table from type, or else from field's dictionary
 * entry, then lists the rows whose field equals value, leaving out the row with the given id when
 * one is sent. The result is reported through request attributes. The action returns failure when
 * neither type nor field is given, when no table is found, or when a given field is not in the
 * dictionary.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *	This action checks whether a value is already used in a column of an
 *	object table.
 *
 */
public class UnicityAction extends Action {
	
	/**
	 * Logger.
	 */
	private static final Log logger = LogFactory.getLog(UnicityAction.class);
	
	/**
	 * Request attribute set to "1" when the value already exists.
	 */
	public static final String UNICITY_EXISTS_KEY = "AlreadyExists";
	/**
	 * Constant used to identify if the value already exists.
	 */
	public static final String UNICITY_EXISTS_KEY_BOOLEAN = "_value_already_exists_";
	/**
	 * Constant used to represent the old ID.
	 */
	public static final String UNICITY_OLDKEY = "oldID";
	/**
	 * Contructor.
	 */
	public UnicityAction() {
	}
	
	@Override
	public String execute(Map params, HttpServletRequest req, HttpServletResponse resp) {
		FlRequest request = new FlRequest(req);
		FlContext context = request.getContext();
		DataDictionary dico = context.getDataDictionary();
		
	 	String type 	= request.getRequestParameterOrAttribute("type");
	 	type			= (type == null)	? (String)params.get("type") : type;
	 	String id 		= request.getRequestParameterOrAttribute("id");
	 	id				= (id == null) ? (String)params.get("id") : id;
	 	String field 	= request.getRequestParameterOrAttribute("field");
	 	field			= (field == null) ? (String)params.get("field") : field;
	 	String value 	= request.getRequestParameterOrAttribute("value");
	 	value			= (value == null) ? (String)params.get("value") : value;

	 	// With no value there is nothing to compare, so no attribute is set and the check counts
	 	// as passed.
	 	if (value == null) {
	 		return "success";
	 	}
	 	
	 	if (type == null && field == null) {
	 		return "failure";
	 	}

	 	// Obtention d'un bean sur l'objet.
	 	ObjectsBean objBean = getObjectsBean(dico, type, field);
	 	if (objBean == null) {
	 		return "failure";
	 	}
	 	
	 	// A type alone is enough to pass this check; field is checked against the dictionary only
	 	// when it is given.
	 	if (field != null && !isDictionaryField(dico, field)) {
	 		return "failure";
	 	}
	 	
	 	
	 	// Construction de la requête de recherche.
	 	String radical = null;
	 	try {
	 		radical = objBean.getObjRadical();
	 	} catch (FieldNotInitializedException e) {
	 		// Without a stored radical, the first three characters of field are used; field
	 		// CtcName gives radical Ctc and ID column CtcID.
	 		radical = field.substring(0, 3);
	 	}
	 	String idField = radical+"ID";
	 	String[] fields = new String[]{idField};
	 	String[][] query = (String[][])null;
	 	if (StringUtils.isNotEmpty(id)) {
	 		// On edit, the current row is left out. For id 42 and value x, the conditions are
	 		// CtcID <> 42 and CtcName = x, both values passed through formatToSQL, so a record
	 		// never clashes with itself.
	 		query = new String[][]{{idField+" <> "+Utils.formatToSQL(context, id), field+" = "+Utils.formatToSQL(context, value)}};
	 	} else {
	 		query = new String[][]{{field+" = "+Utils.formatToSQL(context, value)}};
	 	}
	 	
	 	Vector list = null;
	 	try {
	 	// Only the ID column is fetched, and type is preferred as the table name over the one
	 	// found through field. A listing failure is only logged and ends in the no-match branch.
	 	list = BasicBean.listSummary(context, type == null ? objBean.getObjSql() : type, fields, query, null, 0,0, false);
	 	} catch (FrontlineException fe) {
	 		logger.error("Error in BasicBean listSummary",fe);
	 	}
	 	
	 	if ((list != null) && (list.size() > 0)) {
		 	req.setAttribute(UNICITY_EXISTS_KEY, "1");
		 	req.setAttribute(UNICITY_EXISTS_KEY_BOOLEAN, new Boolean(true));
		 	// oldID receives the ID of the first matching row.
		 	req.setAttribute(UNICITY_OLDKEY, ((Hashtable)list.firstElement()).get(idField));
	 	}
	 	else {
	 		// On no match only the Boolean flag is written; AlreadyExists is left unset.
	 		req.setAttribute(UNICITY_EXISTS_KEY_BOOLEAN, new Boolean(false));
	 	}
	 	return "success";
	}
	
	/**
	 * Any exception during the lookup counts as the field not existing.
	 */
	private boolean isDictionaryField(DataDictionary dico, String field) {
		try {
			return dico.getFieldByName(field) != null;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Tries type as an SQL table name first. If type is null or that lookup throws
	 * FrontlineException, it looks up field in the dictionary and loads the table by the field's
	 * object ID. The exceptions caught here end in null instead of propagating.
	 */
	private ObjectsBean getObjectsBean(DataDictionary dico, String type, String field) {	 	
	 	if (dico == null) {
	 		return null;
	 	}
	 	
	 	if (type == null && field == null) {
	 		return null;
	 	}
	 	
	 	if (type != null) {
	 		try {
	 			return dico.getTable("sql", type);
	 		} catch (FrontlineException e) { }
	 	}

		try {
			FieldBean fBean = dico.getFieldByName(field);
			return dico.getTable("id", fBean.getFldObjID());
		} catch (FieldNotInitializedException fnie) {
		} catch (FrontlineException fe) {}
		
		return null;
	}
	
	/**
	 * @return The description of this action.
	 */
	public ActionDescription getDescription() {
		return new ActionDescription("Sets the request attribute UnicityAction.UNICITY_EXISTS_KEY with the "
				+ "value 1 if the column named as the parameter 'field' in the "
				+ "table named as the parameter 'type' already has the value "
				+ "passed as the request parameter 'value'.");
	}
	
}
