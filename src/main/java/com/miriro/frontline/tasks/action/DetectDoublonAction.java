/*
 * Detects duplicate Enterprise and Person records using match-code templates stored in the
 * database. For each object type, findDoublonsForObject reads the templates (field codes and a
 * weight), and constructDoublonSql turns them into one UNION of self-join queries. The resulting
 * ID pairs, each with its highest weight, go to DuplicateManager for processing. isError and
 * messageError are shared between run and findDoublonsForObject; run resets them between the two
 * object types and writes a summary to the task log for each. Errors are only reported, and the
 * task still returns success.
 */
package com.miriro.frontline.tasks.action;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.doublon.DuplicateManager;
import com.miriro.frontline.controller.actions.doublon.DuplicateManagerImpl;
import com.miriro.frontline.helper.ContextHelper;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DetectDoublonAction extends FlTaskActionUnit {

	private static final Log logger = LogFactory.getLog(DetectDoublonAction.class);

	/**
	 * Set at the start of run and read by constructDoublonSql to resolve field codes to columns.
	 */
	DataDictionary dico;
	/**
	 * findDoublonsForObject also appends to this and sets isError, then returns null, so run sees
	 * failures that never threw.
	 */
	String messageError = "";
	boolean isError = false;
	DuplicateManager manager;
	
	@Override
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {
		manager = new DuplicateManagerImpl(context);
		int totalEntered = 0;
		dico = context.getDataDictionary();
		
		logger.debug("Starting dédoublonage detection process");
		
		
		//////////////////////////////
		//
		// Enterprise
		//
		//////////////////////////////
		Vector<Hashtable<String, Object>> doublons;
		try {
			// Returns null when there are no templates or when a lookup failed.
			doublons = findDoublonsForObject("Enterprise", "Ent", "Ecd");
			totalEntered = manager.processDoublonsForObject(doublons, "Ent");
			
			logger.debug("Finished with Enterprises");

		}catch(Exception fe) {
			isError = true;
			logger.error("Error processing Enterprise doublons", fe);
			messageError += "Error processing Enterprise doublons: "+fe.toString();
		}

		// isError may have been set inside findDoublonsForObject as well as by the catch above.
		if(!isError) {
			log("-Processing finished without error. Total number of new Enterprise " +
					"doublons detected: "+totalEntered);
			logger.debug("Processing finished. Total number of new Enterprise " +
				"doublons detected: "+ totalEntered);
		}else {
			log("-Processing finished with error. Total number of new Enterprise " +
					"doublons detected: "+totalEntered);
			log(messageError);
			logger.debug("Processing finished with error. Total number of new Enterprise " +
				"doublons detected: "+ totalEntered);
		}
		
		//////////////////////////////
		//
		// Person
		//
		//////////////////////////////
		totalEntered = 0;
		// Both fields are reset so Enterprise errors do not appear in the Person summary.
		isError = false;
		messageError = "";
		try {
			doublons = findDoublonsForObject("Person", "Per", "Pcd");
			totalEntered = manager.processDoublonsForObject(doublons, "Per");

			logger.debug("Finished with Persons");

		}catch(Exception fe) {
			isError = true;
			logger.error("Error processing Person doublons", fe);
			messageError += "Error processing Person doublons: " + fe.toString();
		}

		if(!isError) {
			// Like messageError, the log text uses <br> as a separator between the two summaries.
			log("<br>-Processing finished without error. Total number of new Person " +
					"doublons detected: " + totalEntered);
			logger.debug("Processing finished. Total number of new Person " +
				"doublons detected: " + totalEntered);
		}else {
			log("<br>-Processing finished with error. Total number of new Person " +
					"doublons detected: " + totalEntered);
			log(messageError);
			logger.debug("Processing finished with error. Total number of new Person " +
				"doublons detected: " + totalEntered);
		}
		
		return FINISH_WITH_SUCCES;
	}

	/**
	 * objSql is the table name, objRad the column prefix (Ent gives EntID), and refTableRad the
	 * reference table listing the template field codes.
	 */
	private Vector<Hashtable<String, Object>> findDoublonsForObject(String objSql, 
			String objRad, String refTableRad) {
		
		//
		// get known MatchCode Templates
		//
		StringBuilder mcoQuery = new StringBuilder();
		// Joins the templates with Objects to keep only those defined for this table.
		mcoQuery.append("SELECT McoName, McoPoids from MatchCodeTemplate, Objects");
		mcoQuery.append(" where McoObjID = ObjID AND ObjSql = ");
		mcoQuery.append(Utils.formatToSQL(context, objSql));
		logger.debug(mcoQuery.toString());
		
		String[] mcoKeys = {"McoName", "McoPoids"};
		Vector<Hashtable<String, Object>> results = null;
		
		try {
			results =
				BasicBean.listSQL(context, mcoKeys, mcoQuery.toString());
		}catch(FrontlineException fe) {
			isError = true;
			logger.error("Error retrieving MatchCode Templates for "+ objSql, fe);
			messageError += "<br>Error retrieving MatchCode Templates for :"+ objSql+"<br>" + fe;
			messageError += "<br>For query : " + mcoQuery.toString();
			return null;
		}
		
		//
		// construct query to find doublons
		//
		Vector<Hashtable<String, Object>> doublons = null;
		
		// With no templates, nothing is queried and null is returned without raising an error.
		if (results != null && results.size() > 0) {
			try {
				String sql =
					constructDoublonSql(objSql, objRad, refTableRad, results);

				// These names follow the select order of the generated query: first ID, second ID,
				// weight.
				String[] keys = {"obj1ID", "obj2ID", "poids"};
								
				doublons =
					BasicBean.listSQL(context, keys, sql);
			}catch(FrontlineException fe) {
				isError = true;
				logger.error("Error trying to recuperate "+objSql+" doublons", fe);
				messageError += "<br>Error trying to recuperate "+objSql+" doublons:<br>"+fe;
				return null;
			}
		}else {
			logger.debug("No templates for "+objSql);
		}
		
		logger.debug(doublons == null ? "No doublons found" :
			"Number of doublons found: " + doublons.size());
		
		return doublons;
	}
	
	/**
	 * Builds one query that UNIONs a self-join per template, where each join requires equality on
	 * that template's columns, then groups by ID pair.
	 */
	private String constructDoublonSql(String objSql, String objRad, String refTableRad, 
			Vector<Hashtable<String, Object>> templates) throws FrontlineException {

		StringBuilder doubQuery = new StringBuilder();
		
		// Maps each reference code to the column name stored in its Te1 value.
		Hashtable<String, String> pureFieldsTable = new Hashtable<String, String>();
		Vector<Vector<String>> pureFields =
			dico.getRefCodeList(refTableRad, null);
		for(Vector<String> row : pureFields) {
			// Each row holds the reference ID at index 0 and the code at index 1.
			String id = row.get(0);
			String code = row.get(1);
			String pureField =
				(String)dico.getRefDisp(refTableRad, "Te1", id);
			
			pureFieldsTable.put(code, pureField);
		}
		
		// In the multifunction case, only parent persons (PerID equal to PerFctParentID) are
		// compared on either side.
		boolean isMultiFunctionCase = ("Person".equalsIgnoreCase(objSql)
				&& ContextHelper.hasMultifunction(context));
		
		doubQuery.append("select ");
		if (context.isDbOracle()){
			doubQuery.append("/*+ opt_param('_optimizer_join_factorization','false') */ ");
		}
		
		// A pair matched by several templates comes out once, with the largest template weight.
		doubQuery.append(" query.obj1ID, query.obj2ID, MAX(query.poids) as poids from (\n");

		boolean addUnion = false;
		
		for(Hashtable<String, Object> row : templates) {
			
			String name = (String)row.get("McoName");
			
			Integer poids;
			
			// On Oracle the weight arrives as BigDecimal, elsewhere as Integer, so each case is
			// read with the matching type.
			if(context.isDbOracle()) {
				BigDecimal poidsBD = (BigDecimal)row.get("McoPoids");
				poids = poidsBD.intValue();
			}else{
				poids = (Integer)row.get("McoPoids");
			}
			
			// McoName holds field codes separated by '#'; "A#B" gives two equality conditions
			// joined by AND.
			String[] fieldArr = StringUtils.split(name, '#');
			
			// UNION is written before every subquery except the first.
			if(addUnion) {
				doubQuery.append("\tUNION\n");
			}else{
				addUnion = true;
			}
			doubQuery.append("\tSELECT obj1." + objRad + "ID as obj1ID, obj2." + objRad + "ID as obj2ID, "+poids+" AS poids\n");

			
			doubQuery.append("\tFROM "+objSql+" obj1\n");
			doubQuery.append("\tJOIN "+objSql+" obj2 on (\n");
			StringBuilder joinQuery = new StringBuilder();
			for(String field : fieldArr) {
				String pureField =
					pureFieldsTable.get(field);
				if(StringUtils.isEmpty(pureField)) {
					logger.warn("Field "+field+" not found in refTable "+refTableRad);
				}else {
					joinQuery.append("\t\t");
					// the first condition has only the two tabs, later ones get AND
					if(joinQuery.length() > 2) {
						joinQuery.append("AND ");
					}
					joinQuery.append("(obj1."+pureField+" = obj2."+pureField+")\n");
				}
			}
			doubQuery.append(joinQuery.toString());

			// Requiring obj1 ID > obj2 ID keeps each pair once and excludes self-matches: for IDs
			// 5 and 3 only (5,3) is produced, never (3,5) or (5,5).
			doubQuery.append("\t\t AND (obj1." + objRad + "ID > obj2." + objRad + "ID)\n");

			if(isMultiFunctionCase) {
				doubQuery.append("\t\t AND (obj1.PerID = obj1.PerFctParentID)\n");
				doubQuery.append("\t\t AND (obj2.PerID = obj2.PerFctParentID)\n");
			}
			doubQuery.append("\t)\n");
		}

		// The outer group-by removes pairs duplicated across templates, and the MAX picks their
		// weight.
		doubQuery.append(") query "
				+"group by query.obj1ID, query.obj2ID");
		if(logger.isDebugEnabled()) {
			logger.debug("Final doublon query for "+objSql+"\n"+doubQuery.toString());
		}
		return doubQuery.toString();
	}
}
