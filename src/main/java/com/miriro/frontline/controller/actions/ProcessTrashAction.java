package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineLoadable;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.TrashReportBean;
import com.miriro.frontline.TrashReportLineBean;
import com.miriro.frontline.dataimport.DataImport;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * called by the discardDialogContent to process
 * when it is needed to get the current object before removing it
 * and to put in the discarded object its flag for deleting useless informations
 *
 */
public class ProcessTrashAction extends Action {
	private static final Log logger = LogFactory.getLog(ProcessTrashAction.class);
	/** Creates a new instance of ProcessTrashAction */
	public ProcessTrashAction() {
		super();
	}
	
	/**
	 * actually does not use PAN
	 */
	@Override
	public ActionDescription getDescription() {
		return null;
		
	}

	/*
	 * (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 * 
	 * this action is only called in the frame of reworking trashed objets
	 */
	@Override
	public String execute(Map actionProperties, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		context.getDataDictionary();
		DataImport dataImp = null;
		Vector vectFld = null;
		Vector vectFldError = null;
		Vector vectCodeError = null;
		Vector vectFldValue = null;
		String updateType = null;

		
		//retrieve informations from request
		String trlID = flRequest.getRequestParameterOrAttribute("id");

		//create the corresponding trash report line bean
		TrashReportLineBean trashReportLine = new TrashReportLineBean(trlID, context);
		
		// Each field read tolerates FieldNotInitializedException and leaves its value null; later
		// steps receive those nulls.
		String id = null;
		try { 
			id = trashReportLine.getID();
		} catch (FieldNotInitializedException fnie) {
		}

		String trlLine = null;
		try { 
			trlLine = trashReportLine.getTrlLine();
		} catch (FieldNotInitializedException fnie) {
		}
		

		//retrieve informations from trash report
		String trpid = null;
		try { 
			trpid = trashReportLine.getTrlTrpID();
		} catch (FieldNotInitializedException fnie) {
		}
		
		// trpid may still be null here.
		TrashReportBean trp = new TrashReportBean(trpid,context);
		

		String xmlfile = null;
		try { 
			xmlfile = trp.getTrpXMLModel();
		} catch (FieldNotInitializedException fnie) {
		}

		// The SQL name of the object keys every result table read after the import.
		String objName = null;		
		try { 
			String objID = trp.getTrpObjID();
			ObjectsBean objBean = new ObjectsBean(objID, context);
			objName = objBean.getObjSql();
		} catch (FieldNotInitializedException fnie) {
		}

		
		String objectID = null;
		String fldName = null;
		try { 
			fldName = trashReportLine.getTrlErrorField();
		} catch (FieldNotInitializedException fnie) {
		}

		vectCodeError = null;
		vectFld = null;
		vectFldError = null;
		vectFldValue = null;

		// objName is passed to the import and later picks this object's entries from each result
		// table.
		try { 
			//create data import bean
			dataImp = new DataImport(trpid,context, trlLine, true, objName);
		
			//call execute import
			dataImp.executeImport();
			// The update type is only known after executeImport.
			updateType = dataImp.getUpdateBase();
		
			//collect the result of data import
			Hashtable codeError = dataImp.getHashObjError();
			// Each lookup may be null when the import produced nothing for this object, which
			// leads to the failure path.
			vectCodeError = (Vector)codeError.get(objName);
			Hashtable fldError = dataImp.getHashObjFldError();
			vectFldError = (Vector)fldError.get(objName);
			Hashtable fld = dataImp.getHashObjFld();
			vectFld = (Vector)fld.get(objName);
			Hashtable fldValue = dataImp.getHashObjValue();
			vectFldValue = (Vector)fldValue.get(objName);
			
			FrontlineLoadable objCurrentBean = null;
			// Success needs error codes paired one to one with error fields, and fields with
			// values; anything else returns failure.
			Hashtable hashBean = dataImp.getHashBeanToSave();
		
			//put the informations in the request
			if ((vectFldError!=null)&&(vectCodeError!=null)&&(vectFldError.size()== vectCodeError.size())
					&&(vectFld!=null)&&(vectFldValue!=null)&&(vectFld.size()==vectFldValue.size())) {
				//get the new object from result
				objCurrentBean = (FrontlineLoadable)hashBean.get(objName);
				
				flRequest.setAttribute("objCurrentBean", objCurrentBean);

				flRequest.setAttribute("codeError", vectCodeError);
				flRequest.setAttribute("fldError", vectFldError);
				flRequest.setAttribute("fld", vectFld);
				flRequest.setAttribute("fldValue", vectFldValue);
				flRequest.setAttribute("objSQL", objName);
				flRequest.setAttribute("trlID", trlID);
				
				flRequest.setAttribute("updateType", updateType);
				
				return "success";
			}	
			//else add a compilation error message to request
			else if ((vectCodeError!=null)&&(vectCodeError.size()>0)) {
				// Only the first error code is shown to the user.
				String msg = (String)vectCodeError.firstElement();
				flRequest.setAttribute("msgError", msg);
				//allow the user to correct
			}
			// The line ID is sent back as id so the user can correct and retry the same line.
			flRequest.setAttribute("id", trlID);
			return "failure";
		} catch (Exception ex) {
			logger.error("Exception occured", ex);
			flRequest.setAttribute("id", trlID);
			// The exception message is shown in place of an import error code.
			flRequest.setAttribute("msgError", ex.getMessage());
			return "failure";
		}
		
	}
	
}
