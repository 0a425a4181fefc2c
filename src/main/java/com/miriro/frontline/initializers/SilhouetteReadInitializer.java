/*
 * Builds HTML icon tags showing the status of a silhouette's mail address and fax number for
 * read-only display, and stores each as a request attribute. For each contact that is non-empty,
 * preShow turns the stored status into a dictionary code and reads a label and an icon path from
 * two columns of the same reference entry. If that lookup throws, it falls back to the code
 * "ST-1". Each attribute is set to a string, which is empty when no markup could be built.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SilhouetteBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;

public class SilhouetteReadInitializer extends GenericInitializer {

	/**
	 * Request attribute keys under which preShow stores the mail and fax status markup for the
	 * page.
	 */
	public static final String SIL_MAIL_STATUS_STR = "silMailStatusStr";
	public static final String SIL_FAX_STATUS_STR = "silFaxStatusStr";
	
	
	/**
	 * Initialize some fields to display in read mode
	 */
	@Override
	public void preShow(HttpServletRequest request, BasicBean bean) {
		SilhouetteBean sil = (SilhouetteBean)bean;
		FlContext context = getContext();
		DataDictionary dico = context.getDataDictionary();
		HttpSession session = request.getSession();
		
		// Stays null when the bean field was never loaded, which skips the mail status lookup
		// below.
		String silMail = null;
		try {	silMail = sil.getSilMail(); }
		catch(FieldNotInitializedException fnie) {}
		
		String silFax = null;
		try {	silFax = sil.getSilFax(); }
		catch(FieldNotInitializedException fnie) {}
		
		String mailStatusStr = null;
		String faxStatusStr = null;
		String mailIconPath = null;
		String faxIconPath = null;
		String mailHtml = null;
		String faxHtml = null;
		if(StringUtils.isNotEmpty(silMail)) {
			try { 
				// The dictionary code is "ST" followed by the status, so a mail status of 3 looks
				// up "ST3"; the label comes from column "Te2" and the icon path from "Te3".
				mailStatusStr = (String)dico.getRefDisp(session, "Ste", "Te2", dico.getRefIdByCode("Ste", null, "ST" + sil.getSilMailStatus()));
				mailIconPath = (String)dico.getRefDisp(session, "Ste", "Te3", dico.getRefIdByCode("Ste", null, "ST" + sil.getSilMailStatus()));
				// The icon path is prefixed with the web context name, and the label becomes the
				// image tooltip.
				mailHtml = "<img style=\"vertical-align: bottom;\" src=\"" + context.getContextName() + mailIconPath + "\" border=\"0\" title=\"" + mailStatusStr + "\">";
			}
			catch(Exception e) {
				// Any failure in the first lookup, an unknown code included, retries with "ST-1";
				// if that also fails, mailHtml stays null.
				try {
					mailStatusStr = (String)dico.getRefDisp(session, "Ste", "Te2", dico.getRefIdByCode("Ste", null, "ST-1"));
					mailIconPath = (String)dico.getRefDisp(session, "Ste", "Te3", dico.getRefIdByCode("Ste", null, "ST-1"));
					mailHtml = "<img style=\"vertical-align: bottom;\" src=\"" + context.getContextName() + mailIconPath + "\" border=\"0\" title=\"" + mailStatusStr + "\">";
				}
				catch(Exception e2) {}
			}
		}
		if(StringUtils.isNotEmpty(silFax)) {
			try { 
				// Unlike the mail branch, the fax status is read through the generic getProperty
				// accessor.
				faxStatusStr = (String)dico.getRefDisp(session, "Ste", "Te2", dico.getRefIdByCode("Ste", null, "ST" + sil.getProperty("SilFaxStatus")));
				faxIconPath = (String)dico.getRefDisp(session, "Ste", "Te3", dico.getRefIdByCode("Ste", null, "ST" + sil.getProperty("SilFaxStatus")));
				faxHtml = "<img style=\"vertical-align: bottom;\" src=\"" + context.getContextName() + faxIconPath + "\" border=\"0\" title=\"" + faxStatusStr + "\">";

			}
			catch(Exception e) {
				try {
					faxStatusStr = (String)dico.getRefDisp(session, "Ste", "Te2", dico.getRefIdByCode("Ste", null, "ST-1"));
					faxIconPath = (String)dico.getRefDisp(session, "Ste", "Te3", dico.getRefIdByCode("Ste", null, "ST-1"));
					faxHtml = "<img style=\"vertical-align: bottom;\" src=\"" + context.getContextName() + faxIconPath + "\" border=\"0\" title=\"" + faxStatusStr + "\">";
				}
				catch(Exception e2) {}
			}
		}
		// Null markup becomes an empty string so the page can print the attribute without checking
		// for null.
		mailHtml = mailHtml == null ? "" : mailHtml;
		request.setAttribute(SIL_MAIL_STATUS_STR, mailHtml);
		faxHtml = faxHtml == null ? "" : faxHtml;
		request.setAttribute(SIL_FAX_STATUS_STR, faxHtml);
	}
	
}
