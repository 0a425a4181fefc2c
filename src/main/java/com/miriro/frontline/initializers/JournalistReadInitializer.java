package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.JournalistBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;

/**
 * Initialize the Journalist mail status labels from the status codes of the
 * personal and professional mails.
 */
public class JournalistReadInitializer extends GenericInitializer {
	
	/**
	 * the name of the jouPerMailStatusStr parameter.
	 */
	public static final String JOU_PERMAIL_STATUS_STR = "jouPerMailStatusStr";
	
	/**
	 * the name of the jouProMailStatusStr parameter.
	 */
	public static final String JOU_PROMAIL_STATUS_STR = "jouProMailStatusStr";
	
    /**
     * Initialize the Journalist mail status labels from the mail status codes.
     * 
     * @see com.miriro.frontline.initializers.GenericInitializer#preShow(
     * 		javax.servlet.http.HttpServletRequest, com.miriro.frontline.BasicBean)
     * 
     */
    public void preShow(HttpServletRequest _req, BasicBean _bb) {
        // The bean must be a JournalistBean, otherwise a ClassCastException is thrown.
        JournalistBean jou = (JournalistBean) _bb;
        final FlContext context = getContext();
        final DataDictionary dico = context.getDataDictionary();
        final HttpSession session = _req.getSession();
        
        // Mail
        String jouPerMailCode = null;
        String jouPerMailDisp = null;
        try {
			jouPerMailCode = jou.getJouPerMail();
		} catch (FieldNotInitializedException e) {
			// mail remains null
		}
		// A status label is looked up only when a mail address is present. With no address, the
		// attribute is set to "".
		if (StringUtils.isNotEmpty(jouPerMailCode)) {
			try {
				// The reference code is "ST" followed by the status, for example status 2 gives
				// "ST2". Any failure falls back to the "ST-1" entry.
				jouPerMailDisp = (String)dico.getRefDisp(session, "Ste", "Te2", dico.getRefIdByCode("Ste", null, "ST" +jou.getJouPerMailStatus()));
			} catch(Exception _e) {
				// If no entry for ST<status>
				try {
					jouPerMailDisp = (String)dico.getRefDisp(session, "Ste", "Te2", dico.getRefIdByCode("Ste", null, "ST-1"));
				} catch (Exception _e1) {
					// label remains null
				}
			}
		}
		// The request attribute is never null, so the page always receives a string.
		jouPerMailDisp = (jouPerMailDisp == null) ? "" : jouPerMailDisp;
		_req.setAttribute(JOU_PERMAIL_STATUS_STR,  jouPerMailDisp);


		// Promail
		String jouProMailCode = null;
		String jouProMailDisp = null;
        try {
			jouProMailCode = jou.getJouProMail();
		} catch (FieldNotInitializedException e) {
			// mail remains null
		}
		// Same rules as the personal mail: no address gives "", and a missing status entry falls
		// back to "ST-1".
		if (StringUtils.isNotEmpty(jouProMailCode)) {
			try {
				jouProMailDisp = (String)dico.getRefDisp(session, "Ste", "Te2", dico.getRefIdByCode("Ste", null, "ST" +jou.getJouProMailStatus()));
			} catch(Exception _e) {
				// If no entry for ST<status>
				try {
					jouProMailDisp = (String)dico.getRefDisp(session, "Ste", "Te2", dico.getRefIdByCode("Ste", null, "ST-1"));
				} catch (Exception _e1) {
					// label remains null
				}
			}
		}
		jouProMailDisp = (jouProMailDisp == null) ? "" : jouProMailDisp;
		_req.setAttribute(JOU_PROMAIL_STATUS_STR,  jouProMailDisp);
    }
}
