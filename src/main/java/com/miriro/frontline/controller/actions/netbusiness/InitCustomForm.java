/*
 * Fills in default properties of the FormQuestion request attribute from the data dictionary field
 * it stores into. A field with a table id makes a REF question, shown as checkboxes or a combo.
 * Otherwise, a field with an FldFobID, or one whose FldFltID is not the text type, is detached by
 * clearing the stored field id. A text field instead becomes a free-text question sized to the
 * field.
 */
package com.miriro.frontline.controller.actions.netbusiness;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FormQuestionBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InitCustomForm extends Action {

	private static final Log logger = LogFactory.getLog(InitCustomForm.class);

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		String result = "success";
		FlContext flContext = getContext();
		DataDictionary dico = flContext.getDataDictionary();
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlLocale flLocale = FlLocale.getInstance(session);
		String fieldID;

		FormQuestionBean formQuestion = (FormQuestionBean) flRequest.getAttribute("FormQuestion");
		try {
			// Any FrontlineException in these lookups is only logged, and the action still returns
			// success.
			fieldID = formQuestion.getFqtStoreInFldID();
			// this is the step where we read the properties of the field chosen
			// in order to initialize and calculate default properties of the form question
			FieldBean fld = dico.getFieldByID(fieldID);
			try {
				// If getFldTabID throws FieldNotInitializedException, the field is not a reference
				// field, and the fallback below runs.
				formQuestion.setFqtRefTable(fld.getFldTabID());
				formQuestion.setFqtType(dico.getRefIdByCode("FqtType", "REF"));
				// Multi-valued fields map to CHECK and single-valued ones to COMBO.
				formQuestion.setFqtDispType(dico.getRefIdByCode("FqtDispType", (fld.isFldMultival() ? "CHECK" : "COMBO") ));
			} catch (FieldNotInitializedException fnie) {
				try {
					String tableID = fld.getFldFobID();
					formQuestion.setFqtStoreInFldID(null);
				} catch (FieldNotInitializedException fnie2) {
					String fldFltID = dico.getRefIdByCode("FldFltID", "CHAR|VARCHAR|LONGVARCHAR|CLOB");
					if (fldFltID.equals(fld.getFldFltID())) {
						formQuestion.setFqtType(dico.getRefIdByCode("FqtType", "FRE"));
						formQuestion.setFqtInputSize(fld.getFldSize());
						formQuestion.setFqtDispType(null);
					} else {
						formQuestion.setFqtStoreInFldID(null);
					}
				}
			}

		} catch (FrontlineException fe) {
			logger.error("an error occured trying to set the question attributes from field", fe);
		}

		return result;

	}

}
