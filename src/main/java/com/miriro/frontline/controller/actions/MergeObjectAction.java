/*
 * Merges pairs of duplicate Person or Enterprise records. The request body holds a JSON object
 * that maps each "Identical" link record ID to the ID of the record to keep. For each pair it
 * loads the link bean, reads its two object IDs and merges the other record into the kept one
 * through MergerPersonHelper or MergerEnterpriseHelper. The merge policy marks the link field
 * pointing at the slave as DELETE, and the link bean is deleted only after a successful merge. A
 * "json" request attribute carries status OK or KO with an encoded detail message.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.MergerEnterpriseHelper;
import com.miriro.frontline.helper.custom.MergerPersonHelper;
import com.miriro.frontline.merger.MergerPolicy;
import com.miriro.frontline.navigation.FlRequest;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/** 
 * @see Action
 */
public class MergeObjectAction extends Action  {

	private static final Log logger = LogFactory.getLog(MergeObjectAction.class);
	
	@Override
	public String execute(Map params, HttpServletRequest request,HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
					
		// Requires a non-null objType of at least three characters; "Person" gives "Per" and
		// prefix "Pid", so reads use "PerIdentical" and properties like "PidPerID1". Anything not
		// starting with "Per" gets "Eid".
		String objType = flRequest.getParameter("objType");
		String objRad = objType.substring(0, 3);
		String sqlRad =  "Per".equals(objRad) ? "Pid" : "Eid" ;
		
		// The parameter value is discarded two lines below; only the request body is parsed.
		String jsonData= flRequest.getParameter("data");
		BufferedReader br = new BufferedReader(request.getReader());
		String input="";
		jsonData="";
		while((input=br.readLine())!=null){
			jsonData+=input;
		}
		br.close();
		
		JSONObject jsonObject = new JSONObject(jsonData);
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Iterator<?> it = jsonObject.keys();
		boolean earlierError=false;

		while(it.hasNext()) {
			// Each key is a link record ID, and its value must be a String holding the ID of the
			// record to keep, or the cast throws.
			String key = (String) it.next();
			String val =(String) jsonObject.get(key);
			String obj1ID=null;
			String obj2ID=null;
			BasicBean bean=null;
			try {
				bean = getBean(context,key,objRad+"Identical");
				obj1ID=(String)bean.getProperty(sqlRad+objRad+"ID1");
				obj2ID=(String)bean.getProperty(sqlRad+objRad+"ID2");
			} catch (FieldNotInitializedException fne) {
				continue;
			}
			
			// With IDs A and B and the value B, the master is B and the slave is A; with the value
			// A, the master is A and the slave is B.
			BasicBean masterBean = obj1ID.equals(val) ? getBean(context,obj1ID,objType) : getBean(context,obj2ID,objType) ;
			BasicBean slaveBean = obj2ID.equals(val) ? getBean(context,obj1ID,objType) : getBean(context,obj2ID,objType) ;
			
			Boolean withError=false;
			String errorMessage="";
			// A pair with two equal IDs is neither merged nor deleted but still reports OK.
			if(!obj1ID.equals(obj2ID) && obj1ID!=null && obj2ID!=null) {
				
				try {
					if ("Enterprise".equals(objType)) {
						MergerEnterpriseHelper entMerger = new MergerEnterpriseHelper((EnterpriseBean)masterBean);
						MergerPolicy policy = new MergerPolicy (context);
						// If ID1 is the master, the slave is reached through the ID2 link, so that
						// link field is the one set to DELETE.
						String slaveField = obj1ID.equals(val) ? "EidEntID2.link" : "EidEntID1.link";
						policy.setPolicyFor("Enterprise",slaveField,"DELETE");
						entMerger.mergeWithSlave((EnterpriseBean)slaveBean,policy);
					} else if ("Person".equals(objType)) {
						MergerPersonHelper perMerger = new MergerPersonHelper((PersonBean)masterBean);
						MergerPolicy policy = new MergerPolicy (context);
						String slaveField = obj1ID.equals(val) ? "PidPerID2.link" : "PidPerID1.link";
						policy.setPolicyFor("Person",slaveField,"DELETE");
						perMerger.mergeWithSlave((PersonBean)slaveBean,policy);
					}
				} catch (FrontlineException fe) {
					logger.error("Error in merging 2 beans ["+objType+"] id1="+obj1ID+"  id2="+obj2ID, fe);
					withError=true;
					errorMessage = "Error in merging 2 beans ["+objType+"] id1="+obj1ID+"  id2="+obj2ID+" : "+fe.getMessage();
				}
				
				if(!withError)
					bean.delete();
								
			}
			String json="{\"status\" : \""+(withError?"KO":"OK")+"\", \"detail\" : \""+Utils.encodeURIComponent(errorMessage)+"\"}"; 
			// Each pair overwrites "json" until the first error; from then on the first KO result
			// stays. If all pairs succeed, the last pair's result is what remains.
			if(!earlierError)
				flRequest.setAttribute("json",json);
			earlierError = earlierError || withError;
		}
		
		return "success";
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}
	
	/**
	 * Loads the bean with the given id from the SQL table named objectType in the data dictionary;
	 * objectType can be a record type or a link table name such as "PerIdentical".
	 */
	public  BasicBean getBean(FlContext context, String id, String objectType) throws Exception {
		DataDictionary dico = context.getDataDictionary();
		ObjectsBean objBean = dico.getTable("sql", objectType);
		return objBean.getBasicBean(id);
    }

}
