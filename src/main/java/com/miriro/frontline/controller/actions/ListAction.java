/*
 * Resolves a list definition from a code or an id, runs its paged query and exposes the grid,
 * title, search criteria and paging flags to the view as request attributes, then answers with an
 * outcome string: success, failure, nolist or mandatory_fields_problem. For a non-embedded list,
 * the row IDs shown are also kept in a session cache under a navigation token so tab navigation
 * can step through them. An embedded list writes the same attributes prefixed with its code, so
 * several lists can share one request.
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
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import com.miriro.frontline.navigation.FlRequest;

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

public class ListAction extends Action {

	private static final Log logger = LogFactory.getLog(ListAction.class);
	
	/**
	 * Outcome returned when neither the List request attribute nor the list manager yields a bean.
	 */
	public static final String NO_SUCH_LIST_CODE = "nolist";

	/**
	 * object links cache (session attribute) 
	 */
	public static final String OBJECT_LIST_ATTR = "objectLinkAttr";

	
	public ListAction() {
	}


	
	//Retrieves list results and builds the grid
	public String execute(Map params, HttpServletRequest request,HttpServletResponse response) throws Exception
	{	
		FlContext context = getContext();
		DataDictionary dico = context.getDataDictionary();
		FlRequest flRequest = new FlRequest(request);
		
		// List bean may already be set as a request attribute
		ListBean lstBean = (ListBean)flRequest.getAttribute("List"); 

		// Vector of who we exported ID 
		Vector<String> toBeExported = new Vector<String>();
		
		String exportedColumnNames = "";
		// Check if list code is in params
		String code = flRequest.getParameter("code");
		// Empty and missing codes are treated alike, so the action parameters and then lc are only
		// consulted when the earlier source gave nothing.
		if((code == null) || "".equals(code)) {
			code = (String) params.get("code");
		}
		if((code == null) || "".equals(code)) {
			code = flRequest.getRequestParameterOrAttribute("lc");
		}

		String id =  Utils.getRequestParameter(context,request,"id");
		if((id == null) || "".equals(id)) {
			id = (String) params.get("id");
		}
	
		// Only a request with neither a code nor an id is rejected; when both are present the code
		// wins in the lookup below.
		if (((code == null) || "".equals(code)) && ((id == null) || "".equals(id)))
			throw new FrontlineException("ID or code must be not null.");


		// A bean already placed in the request under List is reused as is, so the lookups and
		// their failure outcome only run when none was set.
		if (lstBean == null) {
			if (code != null) {
				try {
					lstBean = context.getListManager().getList(code);
	
				} catch (FrontlineException fe) {
					String msg =  "Error when retrieving list from code: " + fe.toString();
					logger.error(msg, fe);
					// The message holds the exception text plus a hint; returning failure stops
					// the action before any query runs.
					flRequest.setAttribute("listError", "Error when retrieving list from code: " + fe.toString()+".\nCheck if the list is correct.");
					return "failure";
				}

			} else {
				try {
					lstBean = context.getListManager().getListByID(id);
				} catch (FrontlineException fe) {
					String msg = "Error when retrieving list from code: " + fe.toString();
					logger.error(msg, fe);
					flRequest.setAttribute("listError", "Error when retrieving list from id '"+ id + "': " + fe.toString()+".\nCheck if the list is correct.");
					return "failure";
				}
			}
		}

		if (lstBean==null)
			return ListAction.NO_SUCH_LIST_CODE;
		// A list found by id gets its code from the bean, because every attribute name below is
		// built from the code.
		if (code == null)
			code = lstBean.getLstCode();
		
		boolean isEmbedded = "true".equals(params.get("embedded"));
		lstBean.setEmbedded(isEmbedded);
		
		boolean hasPreview = lstBean.getResultZone().hasPreview();
		boolean isListGroupedBy = lstBean.isGroupedBy();
		
		// Page size and page index come from the list's search criteria; a missing or non-numeric
		// value leaves 0, e.g. "abc" for $$nb gives nQty 0.
		String strQty = flRequest.getSearchCriteria("$$nb", code, isEmbedded);
		String strPage = flRequest.getSearchCriteria("$$idx", code, isEmbedded);

		logger.debug("list pagination nb:"+strQty+" strPage:"+strPage);
				
		int nQty=0;
		try {
			nQty = Integer.parseInt(strQty);
		} catch(Exception ex) {
		}
		int nPage=0;
		try {
			nPage = Integer.parseInt(strPage);
		} catch(Exception ex) {
		}
			
		String objID = lstBean.getLstObjID();
		ObjectsBean beanOfList = dico.getTable("ID", objID);
		// Stored lowercased under objsql here and in its original case under objSql further down.
		String objSql = beanOfList.getObjSql().toLowerCase();
		request.setAttribute("objsql",objSql);

		ListBean.ResultZone resultZone = null;
		try {
			resultZone = lstBean.getResultZone();
			
		} catch (FrontlineException fe) {
			throw new FrontlineException("Error when retrieving ResultZone: " + fe.toString());
		}
		HttpSession session = request.getSession();
		// Retrieve List ResultData
		Vector<Hashtable<String, Object>> list = new Vector<Hashtable<String, Object>>();	
		
		String executeQueryStr = flRequest.getRequestParameterOrAttribute("executeQuery");
		if((executeQueryStr == null) || "".equals(executeQueryStr)) {
			executeQueryStr = (String) params.get("executeQuery");
		}
		
		// The query runs unless executeQuery equals false in any case; a value missing from both
		// sources counts as true.
		boolean executeQuery = !"false".equalsIgnoreCase(executeQueryStr);
		boolean fConsiderDefaultValueForQuery = 
			Boolean.TRUE.equals(flRequest.getAttribute("consider_default_value"));
		
		boolean mandatoryGpError = false;
		if (executeQuery) {
			try {
				// Retrieve List ResultData
				list = getQueryResult(session, flRequest, lstBean, nPage, nQty, fConsiderDefaultValueForQuery);
				
			} catch (BadStringOperationException bse) {			
				// A BadStringOperationException marks an unmet mandatory search group; the list
				// stays empty, and the branch near the end returns mandatory_fields_problem
				// instead of building a grid.
				mandatoryGpError = true;
				
			} catch (FrontlineException fe) {
				logger.error("Error when retrieving ResultData", fe);
				throw new FrontlineException("Error when retrieving ResultData : " + fe.toString());
			}	
		}

		if (isEmbedded==false)
		{
			// for tabs
			MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(flRequest);
			String objectListToken = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.ObjectListToken);
			
			String rad = beanOfList.getObjRadical();
			String idField = rad + "ID";
			Vector<String> objIDs = null;
			String lastCurrID = null;
			
			// Session cache from navigation token to the ordered row IDs of a list; the
			// LinkedHashMap keeps insertion order, which the eviction below relies on.
			@SuppressWarnings("unchecked")
			LinkedHashMap<String, Vector<String>> olc = ((LinkedHashMap<String, Vector<String>>) session.getAttribute(OBJECT_LIST_ATTR));
			if (olc==null)
			{
				olc = new LinkedHashMap<String, Vector<String>>();
				session.setAttribute(OBJECT_LIST_ATTR, olc);
			}
			
			// The previous token's IDs are only looked up when this page returned rows; otherwise
			// a fresh vector is started.
			if ((objectListToken!=null) && (list.size() > 0) && (StringUtils.isNotEmpty(objectListToken)))
			{
				objIDs = olc.get(objectListToken);
			}

			if (objIDs==null)
			{
				objIDs = new Vector<String>();
			}
			else
			{
				// The last cached ID is skipped if it reappears on this page, so pages joined
				// under one token do not repeat the boundary row.
				lastCurrID = objIDs.lastElement();
			}
			
			for (Iterator it=list.iterator(); it.hasNext();)
			{
				Hashtable idHT = (Hashtable) it.next();
				Object tmpID = idHT.get(idField);
				String tmpStr = (String) tmpID;
				if ((StringUtils.isNotEmpty(tmpStr)) && (!tmpStr.equals(lastCurrID)))
					objIDs.add(tmpID.toString());
			}
			
			// When the IDs exceed the page size, the last one is dropped: with nQty 20 and 21 IDs,
			// 20 remain.
			if ((nQty>0) && (objIDs.size()>nQty))
				objIDs.removeElementAt(objIDs.size()-1);
			
			// Every run with two or more IDs issues a new token and sets it as the tab navigation
			// parameter; a single ID gets no token.
			if (objIDs.size()>1)
			{
				objectListToken = context.getIdFactory().getID();
				
				// Evict the oldest entry once the cache holds more than 10 elements
				if (olc.size()>10)
				{
					// Checking for more than 10 lets the cache reach 11 entries and stay there: at
					// 11 the oldest key goes and the new one brings it back to 11.
					Iterator<String> iter = olc.keySet().iterator();
					olc.remove(iter.next());
				}
				
				olc.put(objectListToken, objIDs);
				ebtn.setBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.ObjectListToken, objectListToken);
			}
		}
		
		// Non-embedded lists use plain attribute names; embedded ones prefix each with the code so
		// they do not collide with the page's main list.
		if (isEmbedded==false)
		{	request.setAttribute("lc",code);
			request.setAttribute("gridName",code);	
			request.setAttribute("objSql", beanOfList.getObjSql());

		}
		else
		{	request.setAttribute(code + "_lc",code);
			request.setAttribute(code + "_gridName",code);	
			request.setAttribute(code + "_objSql", beanOfList.getObjSql());
		}
		
		
		// An embedded list reads only its own code_sc, while a non-embedded one falls back to sc.
		// With none found, NoCriteria is stored under the matching name, but the local sc passed
		// to the grid stays null.
		String sc = flRequest.getRequestParameterOrAttribute(code + "_sc");
		if ((sc == null) && (isEmbedded==false))
			sc = flRequest.getRequestParameterOrAttribute("sc");
		if (sc==null){
			if (isEmbedded==false)
				request.setAttribute("sc","NoCriteria");
			else
				request.setAttribute(code + "_sc","NoCriteria");
		}
		
		String listTitle = "";
		try{
			// The label is resolved as a message key; if it is not set the list name is used, and
			// failing that a fixed fallback text.
			listTitle = Utils.getMessage(session,lstBean.getLstLabel(),false,true,"");
		}
		catch(FieldNotInitializedException fnie){
			try{
				listTitle = lstBean.getLstName();
			}
			catch(FieldNotInitializedException fnie2){
				listTitle = "Pas saisi";
			}
		}
		if (isEmbedded==false)
			request.setAttribute("list.title", listTitle);
		else
			request.setAttribute(code + "_list.title", listTitle);


		// To redisplay the search form, each field's submitted value is copied to an init
		// attribute, empty when absent; date, time and numeric fields are ranges, so their $From
		// and $To values go to Min and Max.
		if (mandatoryGpError){
			for (int i=0; i<lstBean.getSearchZone().getNbLines();i++){
				for (int j=0; j<lstBean.getSearchZone().getNbFields(i); j++){
					ListBean.Field fld = lstBean.getSearchZone().getField(i,j);
					if (fld.isDate() || fld.isDecimal() || fld.isInteger() || fld.isTime() ){
						String oldVal = request.getParameter(fld.getFullName()+"$From");
						oldVal = oldVal !=null ? oldVal : "";
						request.setAttribute("init"+fld.getFullName()+"Min",oldVal);
						oldVal = request.getParameter(fld.getFullName()+"$To");
						oldVal = oldVal !=null ? oldVal : "";
						request.setAttribute("init"+fld.getFullName()+"Max",oldVal);					
					}
					else{
						String oldVal = request.getParameter(fld.getFullName());
						oldVal = oldVal != null ? oldVal : "";
						request.setAttribute("init"+fld.getFullName(),oldVal);
					}

				}
			}
			request.setAttribute("errorMsg","mandatory groups error");
						
			request.setAttribute("mandatoryGp",lstBean.getSearchZone().getMandatoryGroups());
			return "mandatory_fields_problem";
		}
		else{
			// Making GridData
			if (list == null) {
				if (list.size() > 0)
					return "success";
			}
			
			boolean skipListParms = true;
			try {
				// parseBoolean is true only for a case-insensitive true, so an absent noListParams
				// gives false; the initial true survives only if the cast throws.
				skipListParms = Boolean.parseBoolean((String) params.get("noListParams"));
			} catch (Exception ex) {
				
			}

			// The empty toBeExported vector is handed to the grid builder and afterwards stored in
			// the session under toBeExported.
			GridData grid = GridData.createGridData(context,flRequest, lstBean, list, sc,
					isEmbedded, nPage, nQty, isListGroupedBy, hasPreview, toBeExported, 
					exportedColumnNames, beanOfList, code, skipListParms,fConsiderDefaultValueForQuery);
			
			request.setAttribute(code, grid);

			// The next and previous page flags are only set when true, so an absent attribute
			// means there is no such page.
			if (grid.isLastPage() == false) {
				request.setAttribute(code + "_hasNextPage", new Boolean(true));
			}
			if (grid.isFirstPage() == false) {
				request.setAttribute(code + "_hasPreviousPage", new Boolean(true));
			}

			if (isEmbedded)
				flRequest.setAttribute(code + "_Embedded", "true");
			
			request.setAttribute("actionsMenu", lstBean.getActionsMenu());
			session.setAttribute("toBeExported", toBeExported);
			
			return "success";
		}
	}



	
	/**
	 * Chooses a cell display type: LINK when the cell yields a link URL, then its own ASIS,
	 * currency or percent type, otherwise a type from the single distinct field it uses, and
	 * STRING for none or several.
	 */
	private String getType(HttpSession session, FlContext context, ListBean.Cell cell) {
		if (cell.getLinkUrl(session,new Hashtable<String, Object>())!=null)
			return "LINK";
		
		if (GridData.FIELDTYPE_ASIS.equalsIgnoreCase(cell.getStrValueType()))
			return GridData.FIELDTYPE_ASIS;
			
		if (GridData.FIELDTYPE_CURR.equalsIgnoreCase(cell.getStrValueType()))
			return GridData.FIELDTYPE_CURR;
		
		if (GridData.FIELDTYPE_PERC.equalsIgnoreCase(cell.getStrValueType()))
			return GridData.FIELDTYPE_PERC;

		Vector usedfields = cell.getUsedFields();
		Vector fields = new Vector();
		if (usedfields!=null && usedfields.size()>0) {
			// collect the distinct used field names
			for(Iterator iter = usedfields.iterator();iter.hasNext();) {
				String element = (String)iter.next();
				if (element!=null && !fields.contains(element)){
					fields.addElement(element);	
				}
			}
		}
		
		if (fields!=null && fields.size()!=0) {
			
			if (fields.size()>1) {
				// more than one field in cell
				return "STRING";
			}
			else{
				// The name is the part after the last colon, or the part before it when that part
				// is val: a:b:val gives b, a:val gives a, a:b gives b.
				String fieldName = (String)fields.elementAt(0);
				int idx = fieldName.lastIndexOf(":");
				if (idx>-1){
					String begin = fieldName.substring(0,idx);
					fieldName = fieldName.substring(idx+1,fieldName.length());
					if ("val".equalsIgnoreCase(fieldName)) {
						int idx2= begin.lastIndexOf(":");
						if (idx2>-1){
							fieldName= begin.substring(idx2+1,begin.length());		
						}
						else{
							fieldName = begin;
						}						
					}				
				}
				
				DataDictionary dico =context.getDataDictionary();
				FieldBean field = null;
				try {
					// An unknown field name is logged and the cell falls back to STRING.
					field = dico.getFieldByName(fieldName);
				
				} catch (FrontlineException e) {
					logger.error("STACK TRACE", e);
					return "STRING";
				}
				
				try {
					// getFldTabID throws when the field has no table link; with one, it is a
					// reference shown as REFNUM when its control starts with Nu, else STRING.
					field.getFldTabID();
					return field.getFldControl().startsWith("Nu") ? "REFNUM" : "STRING";
				} catch (Exception e) {
					// no link for table ID
				}
				
				try {
					// A field with an action ID shows as STRING; otherwise its data type decides,
					// and ASIS is used when no type matches.
					field.getFldFobID();
					// at least one action ID defined
					return "STRING";
				}
				catch (FieldNotInitializedException fnie) {
					// no action defined
				}
			
				
				if (field.isString())
					return "STRING";
				if (field.isInteger() || field.isShort() || field.isByte() || field.isLong())
					return "INT";
				if (field.isFloat() || field.isDouble())
					return "FLOAT";
				if (field.isDate())
					return "DATE";
				if (field.isTime())
					return "TIME";
				if (field.isDateTime())
					return "DATETIME";
				if (field.isBoolean())
					return "BOOLEAN";
				
				return "ASIS";
			}
		}
		return "STRING";
	}
	

	/**
	 * A positive code_$$nb request value wins; otherwise the first entry of the list's pagination
	 * setting is parsed, and any failure in that lookup gives 20.
	 */
	private int getPaginationForList(String code,FlRequest flRequest)
	{	String nb = flRequest.getRequestParameterOrAttribute( code+"_$$nb");
		if (!Utils.isNullEmptyString(nb)){
			int val = Integer.parseInt(nb);
			if (val>0)
				return val;
		}

		FlContext context = getContext();
		ListBean lstBean = null;
		Vector vectPagination = null;
		int rtrn;
		try
		{
			lstBean = context.getListManager().getList(code);
			vectPagination = lstBean.getResultZone().getPagination();
			rtrn = Integer.parseInt((String) vectPagination.elementAt(0));
		}
		catch(Exception e)
		{
			rtrn = 20;
		}

		return rtrn;
	}
	

	public Vector getQueryResult(HttpSession session, FlRequest flRequest, ListBean lstBean, int pageNumber, int quantity, boolean fConsiderDefaultValue)
	throws BadStringOperationException, FrontlineException
	{
		// With quantity 0 both counts are 0; a grouped list with quantity 20 asks for 25 rows
		// while 20 is passed alongside it.
		int realquantity = (quantity==0) ? 0 : quantity + ((lstBean.isGroupedBy() ? 5 : 0)); // grouped lists fetch 5 extra rows
		return lstBean.getResultData(session, flRequest.getRequest(), pageNumber, quantity, realquantity, fConsiderDefaultValue);
	}


	public ActionDescription getDescription() {
		return null;
	}

}
