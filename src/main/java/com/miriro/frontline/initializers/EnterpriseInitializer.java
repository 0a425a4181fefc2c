/*
 * Prepares an EnterpriseBean for its form. initPhone finds a country ID in the data dictionary and
 * stores it on the bean. When a country is found, it also reshapes the raw phone number through
 * that country's format with formatPhone. preShow asks DoubloonServices whether the Ent table has
 * duplicate detection and, if so, puts its match-code fields, display fields and thresholds on the
 * request. Lookup failures in both methods are absorbed, so the page still renders with fewer
 * values.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.DoubloonServices;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EnterpriseInitializer extends GenericInitializer {
	private final static Log logger = LogFactory.getLog(EnterpriseInitializer.class);
    /**
     * initPhone
     *
     * @param request HttpServletRequest
     * @param bean BasicBean
     * @param phone String
     */
    public void initPhone(HttpServletRequest request, BasicBean bean, String phone) {
        EnterpriseBean enterprise = (EnterpriseBean) bean;
        HttpSession session = request.getSession();
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();

        FlLocale.getInstance(session);

        // Identification du pays
        String ctrID = null;
        try {
            // The country is the first column of the first row of the EntCtrID reference list. A
            // FrontlineException leaves ctrID null, and then no formatting is applied.
            Vector data = (Vector) dico.getRefList(session, "EntCtrID").firstElement();
            ctrID = (String) data.firstElement();
        } catch (FrontlineException ex) {}
        enterprise.setEntCtrID(ctrID);

        // Mise en oeuvre du format telephonique
        if (ctrID != null) {
            String telFormat = null;
            try {
                // Reads the Te3 display column of this country's Ctr row. If that fails, telFormat
                // stays null and formatPhone returns the phone unchanged.
                telFormat = (String) dico.getRefDisp(session, "Ctr", "Te3", ctrID);
            } catch (FrontlineException ex1) {}
            enterprise.setEntPhone(formatPhone(telFormat, phone));
        } else enterprise.setEntPhone(phone);
    }

    /**
     * formatPhone
     *
     * @param pFmt String
     * @param pPhone String
     * @return String
     */
    private String formatPhone(String pFmt, String pPhone) {
        // Each '?' in pFmt takes the next digit or '_' from pPhone, skipping any other character,
        // and every other format character is copied as is. For example, format "?? ??" with phone
        // "01-23" gives "01 23", with the '-' skipped. Once pPhone runs out, the remaining '?'
        // emit nothing but literals are still copied.
        if (pFmt == null || pPhone == null) return pPhone;
        char c;
        String strResult = "";
        int j = -1;
        for (int i = 0; i < pFmt.length(); i++) {
            c = pFmt.charAt(i);

            // Remplacement d'un '?' par un caractere numerique
            if (c == '?') {
                // Avancement du curseur.
                j++;
                while (j < pPhone.length() && ((c = pPhone.charAt(j)) < 48 || c > 57) && c != '_') {
                    j++;
                }
                // Si un caractere numerique a ete trouve.
                if (j < pPhone.length()) strResult += c;
                // Caractere non-numerique
            } else strResult += c;
        }
        return strResult;
    }

    /**
	 * Method preShow.
	 * @param request HttpServletRequest
	 * @param bean BasicBean
	 */
	public void preShow(HttpServletRequest request, BasicBean bean) {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        String objID = null;
        try {
        	objID = dico.getTable("rad", "Ent").getID();
        } catch (FrontlineException ex) {
            logger.error("Error when getting objID of Enterprise", ex);
        }
		// objID is null here if the table lookup failed, and it is passed on as is.
		DoubloonServices doubloonServices = DoubloonServices.getInstance(context, objID, Boolean.valueOf(true), Boolean.valueOf(true), Boolean.valueOf(true));
		
		if (doubloonServices.isObjectHasDoubloon()) {
            // Element 0 holds the match-code field names and element 1 their display values. A
            // missing element is caught and logged, so the thresholds are still set.
            Vector[] matchCodeFieldsNameAndDisplay = doubloonServices.initialyseForWrite();
            try{
            	request.setAttribute("matchCodeFields", matchCodeFieldsNameAndDisplay[0]);
            	request.setAttribute("fieldDisplay", matchCodeFieldsNameAndDisplay[1]);
            }catch(Exception ex){
            	logger.error("ERROR", ex);
            }
            request.setAttribute("seuils", doubloonServices.getVectThresholds());
        }
           
		request.setAttribute("HasDoubloon", doubloonServices.isObjectHasDoubloon());
		
	}
}
