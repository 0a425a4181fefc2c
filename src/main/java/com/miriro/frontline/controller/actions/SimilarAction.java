/*
 * Lists pairs of records flagged as probable duplicates for one object type, 20 per page. It
 * resolves the table from objType and requires duplicate rules from DoubloonServices. It then
 * derives the column names of the duplicate table from prefixes of the object's SQL name and
 * reflectively calls the static listSummary of the matching IdenticalBean class. Each row's field
 * values for both records are converted to display form and wrapped in Identical instances. These
 * are stored with paging and threshold data as request attributes for the view.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.DoubloonServices;
import com.miriro.frontline.helper.MatchCodeBaseHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SimilarAction extends Action {
	
	private static final Log logger = LogFactory.getLog(SimilarAction.class);
	
	/**
	 * Reassigned at the start of every execute call and read by the field conversion loops.
	 */
	DataDictionary dico = null;
	
	@Override
	public String execute(Map actionParams, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		dico = context.getDataDictionary();
		
		String objSql = flRequest.getParameter("objType");
		ObjectsBean objTypeBean = null;
		try
		{
			objTypeBean = Utils.isEmpty(objSql) ? null : dico.getTable("sql", objSql);
		}
		catch (FrontlineException fe){}
		// Unknown types and SQL names shorter than 3 characters are rejected, because the prefix
		// taken below is the first 3 characters.
		if(objTypeBean == null || objTypeBean.getObjSql() == null || objTypeBean.getObjSql().length() < 3){
			FailureReport report = new FailureReport();
			report.setMessage("Unknown object type\nType d'objet inconnu");
			report.setObjectType("MatchCodeRules");
			request.setAttribute("FailureReport", report);
			return "failure";
		}
		objSql = objTypeBean.getObjSql();
		String objectID = MatchCodeBaseHelper.getObjectIdBySql(context, objSql);
		DoubloonServices doubloonServices = DoubloonServices.getInstance(context, objectID, true,true,true);
		if(!doubloonServices.isObjectHasDoubloon()){
			FailureReport report = new FailureReport();
			report.setMessage("No treshold defined in MatchCodeRules\nAucune règle de dédoublonnage n'est créée");
			report.setObjectType("MatchCodeRules");
			request.setAttribute("FailureReport", report);
			return "failure";
		}
		
		int certThreshold = doubloonServices.getCertThreshold();
		int suspThreshold = doubloonServices.getSuspThreshold();
		
		String nbOfPageStr = flRequest.getParameter("numOfPage");
		int nbOfPage = 1;
		// The page defaults to 1 when the parameter is missing or not numeric.
		try{nbOfPage = Integer.parseInt(nbOfPageStr);}
		catch(Exception ex){}
		
		String doublon = flRequest.getParameter("doublon");
		// "certain" keeps scores at or above the certain threshold, and "suspect" keeps scores
		// below it. Any other value, including the "all" used when the parameter is missing,
		// applies no score filter.
		doublon= doublon==null ? "all" : doublon;
		boolean certain = doublon.equals("certain");
		boolean suspect = doublon.equals("suspect");
		
		String radIdent = null;
		String radObj = null;

		// Column names are derived from the SQL name. For "Abcdef", radIdent is "Aid" and radObj
		// is "Abc", which gives "AidAbcID1", "AidAbcID2", "AidID" and "AidPoids", with the table
		// named "AbcIdentical".
		radIdent = objSql.substring(0, 1)+"id";
		radObj = objSql.substring(0, 3);
		
		String radicalObj1 = radIdent + radObj + "ID1";
		String radicalObj2 = radIdent + radObj + "ID2";
		// Index i refers to the same field in all three lists. fieldList holds its SQL name from
		// "McfFldID:FldSql", while fieldList1 and fieldList2 hold the keys for the first and
		// second record, such as "AidAbcID1:Name".
		Vector<Hashtable<String, Object>> listMatchCodeFields = doubloonServices.getVectMatchCodeFields();
		Vector<String> fieldList1 = new Vector<String>();
		Vector<String> fieldList2 = new Vector<String>();
		Vector<String> fieldList = new Vector<String>();
		
		//-- Construc table vector ---
		for(int y = 0; y < listMatchCodeFields.size(); y++)
	    {
			Hashtable<String, Object> rowFld = listMatchCodeFields.elementAt(y);
			String rowFldVal = (String)rowFld.get("McfFldID:FldSql");
			fieldList.add(rowFldVal);
			fieldList1.add(radicalObj1+":"+rowFldVal);
			fieldList2.add(radicalObj2+":"+rowFldVal);
		}
		

		String identID = radIdent+"ID";
		String identPoids = radIdent+"Poids";

		Vector<String> allFieldList = new Vector<String>();

		allFieldList.add(identID);
		allFieldList.add(identPoids);
		
		allFieldList.add(radicalObj1);
		allFieldList.add(radicalObj2);
		allFieldList.addAll(fieldList1);
		allFieldList.addAll(fieldList2);
		
		
		// The keys are the ID, the score and the two object IDs, followed by the fields of record
		// 1 and then record 2. The same keys are later read back from each row.
		String[] keys = allFieldList.toArray(new String[allFieldList.size()]);
		Vector<String> vQuery = new Vector<String>();
		// Rows with IsNotDbl equal to 1 are always excluded.
		vQuery.addElement(radIdent+"IsNotDbl <> 1");
		
		String condition="";
		
		if(certain){
			vQuery.addElement(radIdent+"Poids >= " + Utils.formatToSQL(context, Integer.valueOf(certThreshold)));
			// condition repeats the score filter in the count query so that the page total matches
			// the listed rows.
			condition = " AND "+radIdent+"Poids >= " + Utils.formatToSQL(context, Integer.valueOf(certThreshold));
		}
		if(suspect){
			vQuery.addElement(radIdent+"Poids < " + Utils.formatToSQL(context, Integer.valueOf(certThreshold)));
			condition = " AND "+radIdent+"Poids < " + Utils.formatToSQL(context, Integer.valueOf(certThreshold));
		}
		
		String[][] query = new String[1][vQuery.size()];
		query[0] = new String[vQuery.size()];
		query[0] = vQuery.toArray(query[0]);
		
		Class clazz = null;
		
		Method methListSumm = null;
		try {
			// The bean class is found by naming convention, for example "AbcIdenticalBean". Its
			// listSummary is invoked with a null target, so it must be static with exactly this
			// signature.
			clazz = Class.forName("com.miriro.frontline."+radObj+"IdenticalBean");

		} catch (ClassNotFoundException e) {
			logger.error(e.getMessage());
		}
		try {
			methListSumm = clazz.getMethod("listSummary", 
					FlContext.class, String[].class, String[][].class, int.class, int.class);
		} catch (Exception e) {
			logger.error("When try to retrieve Method listSummary from Class : "+(clazz != null ? clazz.getSimpleName() : radObj+"IdenticalBean"), e);
		}
		int totalNbOfRecs = Utils.countResult(context,radObj+"Identical", radIdent+"IsNotDbl <> 1"+condition);
		// This is a ceiling division by the page size of 20, so 45 records give 3 pages, 40 give 2
		// and 0 give 0.
		int totalNbOfPages = totalNbOfRecs % 20 > 0 ? (totalNbOfRecs / 20) + 1 : totalNbOfRecs / 20;
		
		Vector objs;
		// The offset is (page - 1) * 20, so page 3 reads rows 40 to 59. Any invocation failure
		// yields an empty list and a page with no rows.
		try {objs = (Vector) methListSumm.invoke(null, context, keys, query, (nbOfPage-1) * 20, 20);}
		catch (Exception e) {
			objs = new Vector();
			logger.error("When invoke listSummary Method "+e);
		}
	
		Vector ident = new Vector();
		for(int y = 0; y < objs.size(); y++)
	    {
			Hashtable obj1 = new Hashtable();
			Hashtable obj2 = new Hashtable();
	   		Hashtable<String, Object> rowFld = (Hashtable)objs.elementAt(y);
	   		String identValID = (String)rowFld.get(identID);
	   		Integer identValPoids = (Integer)rowFld.get(identPoids);
	   		String identObjID1 = (String)rowFld.get(radicalObj1);
	   		String identObjID2 = (String)rowFld.get(radicalObj2);
	   		for(int i = 0; i < fieldList1.size(); i++){
		   		Object fieldVal = rowFld.get(fieldList1.elementAt(i));
		   		
		   		// GESTION DES FIELDS
				FieldBean fld = dico.getFieldByName(fieldList.elementAt(i));
				
				// For display, foreign-object IDs are replaced by the referenced bean's text and
				// reference codes by their display value. Date-time, date and time values are
				// formatted for the web, and null becomes "".
				if(fld.isFob() && fieldVal!= null){
					String fobObjSql = null;
					try
					{
						ObjectsBean objBean = dico.getTable("id", fld.getFldFobID());
						if(objBean!=null){
							fobObjSql = objBean.getObjSql();
							BasicBean bean = dico.getTable("sql", fobObjSql).getBasicBean(fieldVal.toString());
							fieldVal = bean.toString();
						}
					}
					catch (FrontlineException fe){}
				} else if(fld.isRef() && fieldVal!= null){ 
					fieldVal = dico.getRefDisp(fieldList.elementAt(i), fieldVal.toString());
				} else if(fld.isDateTime()){
					fieldVal = Utils.formatToWeb(fieldVal, true);
				} else if(fld.isDate()){
					fieldVal = Utils.formatToWebDate((Date) fieldVal, true);
				} else if(fld.isTime()){
					fieldVal = Utils.formatToWebTime((Date) fieldVal, true);	
				}
		   		obj1.put(fieldList.elementAt(i), fieldVal==null?"":fieldVal);
			}
	   		// Applies the same conversion as above to the second record's columns, and stores the
	   		// results under the same plain field names.
	   		for(int j = 0; j < fieldList2.size(); j++){
		   		Object fieldVal = rowFld.get(fieldList2.elementAt(j));
		   		
		   		// GESTION DES FIELDS
				FieldBean fld = dico.getFieldByName(fieldList.elementAt(j));
				
				if(fld.isFob() && fieldVal!= null){
					String fobObjSql = null;
					try
					{
						ObjectsBean objBean = dico.getTable("id", fld.getFldFobID());
						if(objBean!=null){
							fobObjSql = objBean.getObjSql();
							BasicBean bean = dico.getTable("sql", fobObjSql).getBasicBean(fieldVal.toString());
							fieldVal = bean.toString();
						}
					}
					catch (FrontlineException fe){}
				} else if(fld.isRef() && fieldVal!= null){ 
					fieldVal = dico.getRefDisp(fieldList.elementAt(j), fieldVal.toString());
				} else if(fld.isDateTime()){
					fieldVal = Utils.formatToWeb(fieldVal, true);
				} else if(fld.isDate()){
					fieldVal = Utils.formatToWebDate((Date) fieldVal, true);
				} else if(fld.isTime()){
					fieldVal = Utils.formatToWebTime((Date) fieldVal, true);	
				}
		   		obj2.put(fieldList.elementAt(j), fieldVal==null?"":fieldVal);
			}
	   		ident.add(Identical.getNewInstance(identValID, identValPoids, identObjID1, identObjID2, obj1, obj2));
		}
		
		// seuilCert lets the view compare each pair's score with the certain threshold.
		flRequest.setAttribute("vectIdentical", ident);
		flRequest.setAttribute("fieldList", fieldList);
		flRequest.setAttribute("objType", objSql);
		
		flRequest.setAttribute("totalNbOfRecs", totalNbOfRecs);
		flRequest.setAttribute("totalNbOfPages",totalNbOfPages);
		flRequest.setAttribute("numOfPage", nbOfPage);
		flRequest.setAttribute("seuilCert", certThreshold);
		
		return "success";
	}
	
	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
