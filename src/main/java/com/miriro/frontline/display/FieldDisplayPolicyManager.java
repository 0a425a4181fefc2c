package com.miriro.frontline.display;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * This is a manager of FieldDisplayPolicy used in request
 * Policies are de different types :
 * 	- Policy linked to a field (FldDisplayPolicy property of the field) :
 * 		these are default policy to use if no specifc policy is provided to the JSP
 *  - Specific policy provided by the JSP in attribute of the fl-tag
 *
 *
 */

public class FieldDisplayPolicyManager {

	private static final Log logger = LogFactory.getLog(FieldDisplayPolicyManager.class);

	/**
	 * Request attribute key for the per-request map from field name to policy.
	 */
	private static final String REQ_ATT_FDP_KEYWORD = "_field_policy_";

	/**
	 * adds a FieldDisplayPolicy object in request attributes kept in a pair of <field name,field policy>
	 * @param flRequest
	 * @param fieldName
	 * @param fdp
	 */
	public void addPolicyToRequest(FlRequest flRequest,String fieldName,FieldDisplayPolicy fdp){
		HashMap<String,FieldDisplayPolicy> reqFdp = null;
		try {
			// Any failure reading or casting the attribute is treated as absent, and a new map
			// then replaces it.
			reqFdp = (HashMap<String,FieldDisplayPolicy>)flRequest.getAttribute(REQ_ATT_FDP_KEYWORD);
		} catch( Exception e) {
			//ignored
		}

		if( reqFdp == null){
			reqFdp = new HashMap<String,FieldDisplayPolicy>();
			flRequest.setAttribute(REQ_ATT_FDP_KEYWORD,reqFdp);
		}
		// A later policy for the same field replaces the earlier one.
		reqFdp.put(fieldName,fdp);
	}

	/**
	 *
	 * @param flRequest
	 * @param fieldName
	 * @return
	 */
	public FieldDisplayPolicy getPolicyByField(FlRequest flRequest,String fieldName){
		HashMap<String,FieldDisplayPolicy> reqFdp = null;
		FlContext context = flRequest.getContext();
		FieldDisplayPolicy fdp = null;
		try {
			// Once any policy has been registered in the request, unregistered fields get null.
			// The field's default policy is consulted only when no map exists.
			reqFdp = (HashMap<String,FieldDisplayPolicy>)flRequest.getAttribute(REQ_ATT_FDP_KEYWORD);
			if( reqFdp != null){
				fdp = reqFdp.get(fieldName);
			}else{
				fdp = getDefaultPolicyForField(context,fieldName);
			}
		} catch( Exception e) {
			// Failures are logged and give null, which callers treat as no policy.
			logger.warn("getPolicy: exception in getting policy for field ["+fieldName+"]",e);
		}

		return fdp;
	}

	/**
	 *
	 * @param context
	 * @param policyCode
	 * @return
	 */
	public FieldDisplayPolicy getPolicyByCode(FlContext context,String policyCode){
		FieldDisplayPolicy fdp = null;
		try {
			// The code is matched against the "Val" column of the policy list. Any failure,
			// including an unknown code, is logged and returns null.
			fdp = getPolicyByID( context, context.getDataDictionary().getRefIdByCode(FieldDisplayPolicy.KEYWORD_REF_RADICAL,"Val", policyCode) );
		} catch( Exception e) {
			logger.error("getPolicy: exception in getting policy for code ["+policyCode+"]",e);
		}

		return fdp;
	}

	/**
	 *
	 * @param context
	 * @param policyID
	 * @return
	 */
	public FieldDisplayPolicy getPolicyByID(FlContext context,String policyID){
		FieldDisplayPolicy fdp = null;

		try {
			fdp = FieldDisplayPolicy.factory(context,policyID);
		} catch( Exception e) {
			logger.warn("getPolicy: exception in getting policy for policy id ["+policyID+"]",e);
		}

		return fdp;
	}

	/**
	 *
	 * @param context
	 * @param fieldName
	 * @return
	 * @throws FrontlineException
	 */
	private FieldDisplayPolicy getDefaultPolicyForField(FlContext context,String fieldName) throws FrontlineException{
		DataDictionary dico = context.getDataDictionary();
		FieldBean fld = null;
		FieldDisplayPolicy fdp = null;
		try {
			fld = dico.getFieldByName(fieldName);
			String policyRefID = null;
			// A field without FldDisplayPolicy, or one that is not initialized, gets no policy.
			// Other FrontlineExceptions are rethrown with the field name, and the cause is only
			// logged.
			policyRefID = (String)fld.getProperty("FldDisplayPolicy");
			if( policyRefID != null ){
				fdp = FieldDisplayPolicy.factory( context, policyRefID );
			}
		} catch (FieldNotInitializedException e1) {
			//ignore
		} catch( FrontlineException e) {
			logger.error("getDefaultPolicyForField- error in getting default Policy for field ["+fieldName+"]",e);
			throw new FrontlineException("error in getting default Policy for field ["+fieldName+"]");
		}



		return fdp;
	}
}
