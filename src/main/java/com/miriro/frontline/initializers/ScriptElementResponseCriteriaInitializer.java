/*
 * Prepares request attributes for the page that edits a criterion on a script element's response.
 * On a first display (the Fst parameter is present), it takes the parent criterion's children,
 * picks one, and reads that child's stored negation flag, operator and choices. It then loads the
 * script element named by SceID. The element's type (list or free text) selects the allowed
 * operators and the field being tested. Every result goes into request attributes, except when the
 * element is not found: then the method returns before setting any of them.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CriteriaBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ScriptElementBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScriptElementResponseCriteriaInitializer extends GenericInitializer {

	private static final Log logger = LogFactory.getLog(ScriptElementResponseCriteriaInitializer.class);

	/**
	 * Initialisation de la page EditCriteria de ScriptElementResponse
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @param bean
	 *            BasicBean
	 * @param layout
	 *            String
	 */    
	public void initEdit(HttpServletRequest request, BasicBean bean, String layout) {
		
		FlRequest aFlRequest = new FlRequest(request);
		FlContext context = aFlRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
        
		HttpSession session = aFlRequest.getSession();

		// Fst is true whenever the parameter exists at all, even if its value is empty.
		boolean Fst = !(null == Utils.getRequestParameter(context, request, "Fst"));
  
		CriteriaBean crip = (CriteriaBean) bean;
		String criid = null;
		try {
			// An unset parent ID leaves criid null, and the page then receives a null parentID.
			criid = crip.getID();
		} catch (FieldNotInitializedException ex) {};

		CriteriaBean cri = null;
	    if (Fst && crip != null) {
	    	try {
	    		// Each child ID is loaded as a CriteriaBean, and children whose field SQL name is
	    		// SerLseID are skipped. Because later matches overwrite earlier ones, cri ends as
	    		// the last non-SerLseID child. For children [A: SerLseID, B: SerText, C:
	    		// SerPosition], cri is C. A child whose load or lookup throws is skipped without
	    		// notice.
	    		Vector children = crip.getChildren();
	    		for (int u = 0; u < children.size(); u++) {
	    			try {
	    				CriteriaBean cribean = new CriteriaBean((String) children.elementAt(u), session);
	    				String fldsql=dico.getFieldByID(cribean.getCriFldID()).getFldSql();
	    				if ("SerLseID".equalsIgnoreCase(fldsql)) {
	    					continue;
	    				} else {
	    					cri = new CriteriaBean((String) children.elementAt(u), session);
	    				}
	    			} catch (Exception e) {
	    			}
	    		}
	    	} catch (Exception e) {
	    	}
	    }
	    
        String triid = null;
        try{
        	// When no child was picked, cri is null; the resulting exception is caught and triid
        	// stays null.
        	triid = cri.getID();
        } catch(Exception e){}
        
        String paramRootFld = Utils.getRequestParameter(context, request, "RootFld");
        String paramSceID = Utils.getRequestParameter(context, request, "SceID");
        
        FieldBean fldRoot = null;
        try{
        	dico.getFieldByName(paramRootFld);
        } catch (Exception e){}
        
        String CTRsql = null;
        try{
        	CTRsql = dico.getTable("id",fldRoot.getFldObjID()).getObjSql();
        } catch (Exception e){}
        
        String paramCNot = Utils.getRequestParameter(context, request, "CriNot");
        // An empty CriNot or CriOpe parameter is turned into null, so the page treats blank and
        // absent alike.
        if("".equals(paramCNot))
            paramCNot = null;
        String paramCOpe = Utils.getRequestParameter(context, request, "CriOpe");
        if("".equals(paramCOpe))
            paramCOpe = null;
        Vector vectChx = new Vector();
        // On a first display with a selected child, the child's stored values replace the request
        // values. A field that is unset on the child becomes null, or an empty Vector for the
        // choices.
        if(Fst && cri != null) {
            try {
    			// The negation flag is encoded as the string "1" when set and as null otherwise.
    			paramCNot = cri.isCriNot() ? "1" : null;
    		} catch (FieldNotInitializedException ex1) {
    			paramCNot = null;
    		}
            try {
                paramCOpe = cri.getCriOpe();
            } catch (FieldNotInitializedException ex) {
                paramCOpe = null;
            }
            
            try {
                vectChx = cri.getCriChx();
            } catch (FieldNotInitializedException ex) {
                vectChx = new Vector();
            }
        }
        
        FieldBean fld = null;
        String ctlOpe[] = new String[0];
        boolean isOpeSelected = false;
        // Nothing later in this method changes these flags, so isOpeSelected, isValueNeeded and
        // isMultipleValues reach the page as false, true and false.
        boolean isValueNeeded = true;
        boolean isMultipleValues = false;
        boolean isControledByLst = false;
        boolean isText = false;
        
        // The columns read are the element's ID, type, label and has-answers flag, plus fifteen
        // answer slots numbered 0 to 14.
        String fieldsSel[] = { "SceID",
                "SceType",
                "SceLabel",
                "SceHasAnswers",
                "SceLstAnswer0",
                "SceLstAnswer1",
                "SceLstAnswer2",
                "SceLstAnswer3",
                "SceLstAnswer4",
                "SceLstAnswer5",
                "SceLstAnswer6",
                "SceLstAnswer7",
                "SceLstAnswer8",
                "SceLstAnswer9",
                "SceLstAnswer10",
                "SceLstAnswer11",
                "SceLstAnswer12",
                "SceLstAnswer13",
                "SceLstAnswer14"
        };
        
        String[][] wheSce = {{"SceID = " + Utils.formatToSQL(context, paramSceID)}};
        
        Vector sceList; 
        try{
        	// A failed query is treated like an empty result, so both cases end in the early
        	// return below.
        	sceList = ScriptElementBean.listSummary(session, fieldsSel, wheSce);
        }catch (Exception e){
        	sceList = new Vector();
        	}
        if (sceList.size() == 0) {
            logger.warn("scriptelementresponsecriteria/edit_body.jsp : could not find ScriptElement with ID " + paramSceID);
            return;
        }
        // Only the first matching row is used.
        Hashtable sceHashtable = (Hashtable) sceList.elementAt(0);
    	
        Integer sceHasAnswers = (Integer)sceHashtable.get("SceHasAnswers");
        // Having no answers only logs a warning; processing continues. A null flag is not equal to
        // 0, so it triggers no warning.
        if (new Integer(0).equals(sceHasAnswers)) {
            // Cet élément du script n'a pas de possibilité de réponse. Il n'est donc pas possible de
            // créer de critére rattaché à cet écran.
            logger.warn("scriptelementresponsecriteria/edit_body.jsp : cannot create a criteria if the script element has no answers (ID " + paramSceID +")");
        }
        
        String sceType = (String) sceHashtable.get("SceType");
        String sceType_lst = null;
        String sceType_fre = null;
        try{
        	// If either reference lookup fails, its ID stays null. A type value can then never
        	// equal it, and the element falls to the warning branch.
        	sceType_lst = dico.getRefIdByCode("SceType", "LST");
        } catch (Exception e){}
        try{
        	sceType_fre = dico.getRefIdByCode("SceType", "FRE");
        } catch (Exception e){ }
        // A list element allows four operators and edits SerPosition. A free-text element allows
        // six operators, adding like and begin, and edits SerText. Any other type leaves ctlOpe
        // empty and fld null.
        if (sceType.equals(sceType_lst)) {
            ctlOpe = new String[] { "=","<>", "in", "exist" };
            isControledByLst = true;
            
        	try {
				fld=dico.getFieldByName("SerPosition");
				} catch (FrontlineException e) {}
        } else if (sceType.equals(sceType_fre)) {
            ctlOpe = new String[] { "=", "<>", "like", "in", "begin", "exist" };
            isText = true;
            try {
				fld=dico.getFieldByName("SerText");
			} catch (FrontlineException e) {}
        } else {
            logger.warn("scriptelementresponsecriteria/edit_body.jsp : cannot create a criteria if the script element's type is not list or free text (ID " + paramSceID + ")");
        }
        
        // The page reads these attributes. cri and childID are null when no child criterion was
        // selected.
        request.setAttribute("parentID", criid);
        request.setAttribute("childID", triid);
        request.setAttribute("isOpeSelected", new Boolean(isOpeSelected));
        request.setAttribute("isValueNeeded", new Boolean(isValueNeeded));
        request.setAttribute("isMultipleValues", new Boolean(isMultipleValues));
        request.setAttribute("isControledByLst", new Boolean(isControledByLst));
        request.setAttribute("isText", new Boolean(isText));
        
        request.setAttribute("ctlOpe", ctlOpe);
        request.setAttribute("fld", fld);
        request.setAttribute("vectChx", vectChx);
        request.setAttribute("sceHashtable", sceHashtable);
        request.setAttribute("sceList", sceList);
        request.setAttribute("cri", cri);
    }
 
}
