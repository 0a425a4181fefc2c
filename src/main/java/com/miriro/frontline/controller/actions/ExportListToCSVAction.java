/*
 * Turns a configured list into CSV lines. The list is taken from the "List" request attribute, or
 * else looked up by code or by ID. Unless told not to, it runs the list's query and writes one
 * ";"-separated header of cell titles, then one line per result row, up to the page size. As a
 * side effect, the result IDs are stored in a session map under a fresh token for object
 * navigation. The lines end up in the "toBeExported" request attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import com.miriro.frontline.navigation.FlRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.management.BadStringOperationException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Export the given list (specified by its ID or its code, and potentially its
 * content) to a csv file so that the user can receive it locally.
 */
public class ExportListToCSVAction extends Action {
	private static final Log logger = LogFactory.getLog(ExportListToCSVAction.class);

	/** Given list doesn't exist */
	public static final String NO_SUCH_LIST_CODE = "nolist";

	/**
	 * Session attribute holding an insertion-ordered map from object-list token to the vector of
	 * object IDs of a listing.
	 */
	public static final String OBJECT_LIST_ATTR = "objectLinkAttr";
	
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		FlContext context = getContext();
		DataDictionary dico = context.getDataDictionary();
		FlRequest flRequest = new FlRequest(request);

		ListBean lstBean = (ListBean)flRequest.getAttribute("List"); 
		Vector<String> toBeExported = new Vector<String>();
		String exportedColumnNames = "";

		// gather list informations
		String code = flRequest.getParameter("code");
		// The code is looked up in order: request parameter "code", then the action's params map,
		// then parameter or attribute "lc".
		if((code == null) || ("".equals(code))){
			code = (String)params.get("code");
		}
		
		if((code == null) || ("".equals(code))){
			code = flRequest.getRequestParameterOrAttribute("lc");
		}
		
		String id = Utils.getRequestParameter(context, request, "id");
		if((id == null) || ("".equals(id))){
			id = (String)params.get("id");
		}
		// At least one identifier is required; the check fails only when both code and ID are null
		// or empty.
		if(	((code == null) || ("".equals(code))) && 
			((id == null) || ("".equals(id)))
		){
			throw new FrontlineException("ID or code must be not null.");
		}

		// A list already placed in the request wins. Otherwise a non-null code is preferred to the
		// ID, and a lookup failure returns "failure" with the message in "listError".
		if (lstBean == null) {
			if (code != null) {
				try {
					lstBean = context.getListManager().getList(code);
				} catch (FrontlineException fe) {
					flRequest.setAttribute("listError", "Error when retrieving list from code: " + fe.toString() + ".\nCheck if the list is correct.");
					return "failure";
				}
			} else {
				try {
					lstBean = context.getListManager().getListByID(id);
				} catch (FrontlineException fe) {
					flRequest.setAttribute("listError", "Error when retrieving list from id '" + id + "': " + fe.toString() + ".\nCheck if the list is correct.");
					return "failure";
				}
			}
		}
		
		// Returns this outcome when the lookup raised nothing but yielded no list.
		if( lstBean == null ){
			return NO_SUCH_LIST_CODE;
		}

		// get object type
		String objID = lstBean.getLstObjID();
		ObjectsBean beanOfList = dico.getTable("ID", objID);
		// The object's SQL name is exposed in lower case as the "objsql" request attribute.
		String objSql = beanOfList.getObjSql().toLowerCase();
		request.setAttribute("objsql", objSql);
		
		ListBean.ResultZone resultZone = null;
		try {
			resultZone = lstBean.getResultZone();
		} catch (FrontlineException fe) {
			throw new FrontlineException("Error when retrieving ResultZone: " + fe.toString());
		};
		
		HttpSession session = request.getSession();
		Vector list = new Vector();

		// executeQuery permet de savoir si la requete SQL doit etre executee pour avoir les resultats ou non.
		// Par defaut il s'execute sauf si le parametre request executeQuery == "false"
		String executeQueryStr = flRequest.getRequestParameterOrAttribute("executeQuery");
		if((executeQueryStr == null) || ("".equals(executeQueryStr))){
			executeQueryStr = (String)params.get("executeQuery");
		}		
		// The query runs unless "executeQuery" equals "false", case-insensitively; a missing or
		// empty value in both the request and params means it runs.
		boolean executeQuery = !("false".equalsIgnoreCase(executeQueryStr));

		// Only an attribute that is exactly Boolean.TRUE turns this on; a string "true" does not.
		boolean fConsiderDefaultValueForQuery = Boolean.TRUE.equals(flRequest.getAttribute("consider_default_value"));
		boolean mandatoryGpError = false;
		if(executeQuery){
			try{
				list = getQueryResult(session, flRequest, lstBean, fConsiderDefaultValueForQuery);
			}catch(BadStringOperationException bse){
				// Ignore the exception: the list is exported without data
				mandatoryGpError = true;
			} catch(FrontlineException fe){
				logger.error("Error when retrieving ResultData", fe);
				throw new FrontlineException("Error when retrieving ResultData : " + fe.toString());
			}
		}

		/* Table of IDs for ObjectLinks */
		MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(flRequest);
		
		String objectListToken = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.ObjectListToken);
		String rad = beanOfList.getObjRadical();
		String idField = rad + "ID";
		Vector<String> objIDs = null;
		String lastCurrID = null;

		LinkedHashMap<String, Vector<String>> olc = (LinkedHashMap<String, Vector<String>>)session.getAttribute(OBJECT_LIST_ATTR);
		
		if(olc == null){
			olc = new LinkedHashMap<String, Vector<String>>();                    			
			session.setAttribute(OBJECT_LIST_ATTR, olc);
		}
		
		// The stored IDs of the current token are reused only when it is non-empty and the query
		// returned rows.
		if(	(objectListToken != null) && (list.size() > 0) && (StringUtils.isNotEmpty(objectListToken)) )	{
			objIDs = olc.get(objectListToken);				
		}
		
		if(objIDs == null)	{
			objIDs = new Vector<String>();
		}else{
			// A stored vector is never empty, since only vectors with more than one ID are put
			// into the map, so lastElement cannot fail here.
			lastCurrID = objIDs.lastElement();
		}

		for (Object row : list) {
			Hashtable rowHT = (Hashtable)row;
			Object tmpID = rowHT.get(idField);
			String tmpStr = (String)tmpID;
			// The previous listing's last ID is skipped so it is not appended twice, and rows with
			// an empty ID are ignored.
			if ((StringUtils.isNotEmpty(tmpStr)) && (!tmpStr.equals(lastCurrID))){
				objIDs.add(tmpID.toString());								
			}
		}
		
		/* Pagination */
		String strQty = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage);
		int nQty = 0;
		try {
			// A missing or non-numeric page size leaves nQty at 0, which means no limit below.
			nQty = Integer.parseInt(strQty);
		} catch (Exception ex) {
			// ignore exceptions!!
		}

		if (nQty > 0) {
		    // Drops only the last ID: with 20 per page and 21 collected IDs, the vector ends at
		    // 20.
		    if (objIDs.size() > nQty) {
		    	objIDs.removeElementAt(objIDs.size() - 1);
		    }
		}
		    
		// A new token is issued only for two or more IDs. When the map already holds more than
		// ten, its oldest entry is removed before the put, so 11 entries become 10 and then 11
		// again.
		if(objIDs.size() > 1){
			objectListToken = context.getIdFactory().getID();
			if(olc.size() > 10) {
				Iterator<String> iter = olc.keySet().iterator();
				olc.remove(iter.next());
			}
			olc.put(objectListToken, objIDs);
			ebtn.setBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.ObjectListToken, objectListToken);
		}

		// headers of the csv file
		int nCells = resultZone.getNbCells();
		for(int j=0; j<nCells; j++)	{
			ListBean.Cell cell = resultZone.getCell(j);
			// Every title is followed by ";", including the last one.
			exportedColumnNames += cell.getTitle(session) + ";";
		}
		toBeExported.addElement(exportedColumnNames);
		boolean[] sortedCols = new boolean[nCells];
		String objectId = null;
		
		// The row count is capped at the page size: with 20 per page, 25 rows give 20 and 7 rows
		// give 7; with nQty 0, all rows are exported.
		int nb = nQty != 0 && list.size() >= nQty ? nQty : list.size();
			
		// retrieve fields from result zone
		for(int i=0; i<nb; i++){
			Hashtable row = (Hashtable) list.elementAt(i);
			Object[] line = new Object[nCells];
			
			objectId = (String)row.get(beanOfList.getObjRadical() + "ID");
			String tempToBeExported = "";
			for(int j=0; j<resultZone.getNbCells(); j++)	{
				ListBean.Cell cell=resultZone.getCell(j);
				boolean isFobLink = false;
				String target = cell.getLinkTarget();
				String toolTip = cell.getLinkToolTip();
				
				// These entries are put into the row so the cell's display methods receive the
				// session, context and request along with the row data.
				row.put("session", session);
				row.put("context", context);
				row.put("request", flRequest.getRequest());

				String fieldToBeExported = (String)cell.getExportedDisplay(session, row);
				
				// The export-specific display is used first; only when it is null does the regular
				// display text apply.
				fieldToBeExported = (fieldToBeExported==null)? cell.getDisplay(session, row).toString(): fieldToBeExported;
				
				// An image cell exports its title attribute, else its alt attribute, else "--";
				// e.g. '<img title="Late" ...>' becomes Late.
				if(fieldToBeExported.indexOf("<img") > -1){
					try {
						fieldToBeExported = fieldToBeExported.split("title=\"")[1].split("\"")[0];
					} catch (Exception e){
						try {
							fieldToBeExported = fieldToBeExported.split("alt=\"")[1].split("\"")[0];
						} catch(Exception ee){
							fieldToBeExported = "--";
						}
					}
				}
				else {
					// A Date value is reformatted with the session locale's date-time pattern,
					// replacing its default text.
					Object cellObject = cell.getDisplay(session, row);
					if(cellObject instanceof Date){
						SimpleDateFormat sdf = ActorHelper.getSessionLocale(session).getDateTimeFormat(true);
						fieldToBeExported = sdf.format(cellObject);
					}
				}
				// Values holding ";", a line break or a quote are quoted with inner quotes doubled;
				// each value is followed by ";".
				tempToBeExported +=  (StringUtils.indexOfAny(fieldToBeExported, ";\r\n\"") >= 0 ? "\"" + fieldToBeExported.replace("\"", "\"\"") + "\"" : fieldToBeExported) + ";";  					
			}
			toBeExported.addElement(tempToBeExported);
		}
		
		// The view writes these lines as the file; the first element is the header.
		request.setAttribute("toBeExported", toBeExported);
		return "success";
	}
	
	/**
	 * Classifies a cell's value for export. Link cells come first, then the ASIS, currency and
	 * percentage value types. For any other cell, the distinct non-null used fields are collected:
	 * none or several give "STRING", and a single field is looked up in the data dictionary. A
	 * reference field gives "REFNUM" when its control starts with "Nu" and "STRING" otherwise. A
	 * binary-object field gives "STRING", and the remaining fields map to their primitive type,
	 * with "ASIS" as the fallback.
	 */
	private String getType(HttpSession session, FlContext context, ListBean.Cell cell){

		
		// Test if the field is an hyperlink
		if(cell.getLinkUrl(session, new Hashtable<>())!=null) {
			return "LINK";
		}// Test if the field is an asis field
		else if(GridData.FIELDTYPE_ASIS.equalsIgnoreCase(cell.getStrValueType())){
			return GridData.FIELDTYPE_ASIS;
		} // Test if the field is an currency field
		else if(GridData.FIELDTYPE_CURR.equalsIgnoreCase(cell.getStrValueType())){
			return GridData.FIELDTYPE_CURR;
		} // Test if the field is an percentage field
		else if(GridData.FIELDTYPE_PERC.equalsIgnoreCase(cell.getStrValueType())){
			return GridData.FIELDTYPE_PERC;
		} // For other fields
		else {
			Vector usedfields= cell.getUsedFields();
			Vector fields = new Vector();
			
			if (usedfields != null && usedfields.size()>0){
				Iterator iter = usedfields.iterator();
				while(iter.hasNext())	{
					String element = (String)iter.next();
					if(element==null) continue;
					if(fields.contains(element)) continue;
					fields.addElement(element);
				}
			}
			
			if (fields == null || fields.size()==0) {
				// the field is calculated
				return "STRING";
			}
			else if (fields.size() > 1) {
				// the field is concatenated
				return "STRING";
			}
			else {
				// the field is the value of the element
				String fieldName = (String)fields.elementAt(0);
				// Keeps the last colon segment, or the one before it when the last is "val":
				// "A:B:val" gives "B", "X:val" gives "X" and "A:B" gives "B".
				int idx = fieldName.lastIndexOf(":");
				if (idx>-1) {
					String begin = fieldName.substring(0, idx);
					fieldName = fieldName.substring(idx+1, fieldName.length());
					if ("val".equalsIgnoreCase(fieldName)){
						int idx2 = begin.lastIndexOf(":");
						if (idx2>-1) {
							fieldName = begin.substring(idx2+1,begin.length());	
						}
						else {
							fieldName = begin;
						}
					}
				}

				// test field type
				DataDictionary dico = context.getDataDictionary();
				FieldBean field=null;
				try {
					field = dico.getFieldByName( fieldName );
				}
				catch (FrontlineException e) {
					logger.error("STACK TRACE", e);
					return "STRING";
				}
				
				// Test if it is a reference (customer, etc...) 
				try {
					// getFldTabID throwing means the field is not a reference, so control falls
					// through to the binary-object test.
					field.getFldTabID();//get reference object
					return field.getFldControl().startsWith("Nu") ? "REFNUM" : "STRING";
				}
				catch(Exception e){
					try {
						// Only FieldNotInitializedException leads on to the primitive-type tests;
						// any other exception from getFldFobID propagates.
						field.getFldFobID();//get binary object
						return "STRING";
					}
					catch(FieldNotInitializedException fnie) {
						if(field.isString()) {
							return "STRING";
						}                                   
						else if(field.isInteger() || field.isShort() || field.isByte()|| field.isLong()) {
							return "INT";
						}
	
						else if(field.isFloat() || field.isDouble()) {
							return "FLOAT";
						}
						else if(field.isDate()) {
							return "DATE";
						}
						else if(field.isTime()) {
							return "TIME";
						}
						else if(field.isDateTime()) {
							return "DATETIME";
						}
	
						else if(field.isBoolean()) {
							return "BOOLEAN";
						}
						else{
							return "ASIS";
						}
					}
				}
			}
		}

	}

	// Retrieve the result data of the query from this list
	public Vector getQueryResult(HttpSession session, FlRequest flRequest, ListBean lstBean, boolean fConsiderDefaultValue) throws BadStringOperationException, FrontlineException {
		// The flag decides whether default values are taken into account when the list's result
		// data is built.
		return lstBean.getResultData(session, flRequest.getRequest(), fConsiderDefaultValue);
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}
}
