/*
 * Journalist hooks. toString builds a display name, and postLoad snapshots the personal and
 * professional mail addresses. preSave compares the current addresses with those snapshots and
 * resets each mail's status when it changed or is missing.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JournalistBean;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Custom entry points for JournalistBean.
 * 
 */

public class JournalistBeanExtension {
	
	private static final Log logger = LogFactory.getLog(JournalistBeanExtension.class);
	
	/**
	 * Joins the civility label, first name and last name with spaces: civility C, first name F and
	 * name N give "C F N". The civility label is looked up through the session when one is
	 * attached. A missing first name is simply skipped. A missing last name replaces everything
	 * with the professional mail, or with "" when that is unset too. Any other exception yields
	 * "".
	 */
	public static String toString(FlContext context, Object obj) {
		JournalistBean journalist = (JournalistBean) obj;
		String result = null;
		try {
			DataDictionary dico = context.getDataDictionary();
			HttpSession session = journalist.getSession();
			result = "";
			if (session != null) {
				try {
					result += (String) dico.getRefDisp(session, "JouCivID",
							journalist.getJouCivID());
				} catch (FieldNotInitializedException ex) {
				}
			} else {
				try {
					result += (String) dico.getRefDisp("JouCivID", journalist
							.getJouCivID());
				} catch (FieldNotInitializedException ex) {
				}
			}
			try {
				result += " " + journalist.getJouFstName();
			} catch (FieldNotInitializedException ex) {
			}
			try {
				result += " " + journalist.getJouName();
			} catch (FieldNotInitializedException ex) {
				try {
					result = journalist.getJouProMail();
				} catch (FieldNotInitializedException exc) {
					result = "";
				}
			}
		} catch (Exception ex) {
			result = "";
		}
		return result;
	}

	/**
	 * Stores both mails as loaded so preSave can tell whether they changed.
	 */
	public static void postLoad(FlContext context, Object obj)
			throws FrontlineException {
		JournalistBean jou = (JournalistBean) obj;

		try {
			jou.putExternalData("JouPerMail", jou.getJouPerMail());
		} catch (FieldNotInitializedException fnie) {
		}

		try {
			jou.putExternalData("JouProMail", jou.getJouProMail());
		} catch (FieldNotInitializedException fnie) {
		}

	}

	public static void preSave(FlContext context, Object obj)
			throws FrontlineException {
		JournalistBean jou = (JournalistBean) obj;

		/* decide if the status of the personnal mail is valid */
		try {
			String jouPerMail = jou.getJouPerMail();
			// The comparison ignores letter case, so a case-only edit keeps the status. With no
			// snapshot the comparison is false and the status is reset to Integer.MIN_VALUE, as it
			// is when the mail itself is unset.
			if (!jouPerMail.equalsIgnoreCase((String) jou
					.getExternalData("JouPerMail"))) {
				/* the mail has changed */
				jou.setJouPerMailStatus(Integer.MIN_VALUE);
			}
		} catch (FieldNotInitializedException fnie) {
			jou.setJouPerMailStatus(Integer.MIN_VALUE);
		} catch (Exception e) {
			logger.error("Error retrieving jouPerMail", e);
		}

		/* decide if the status of the professional mail is valid */
		try {
			String jouProMail = jou.getJouProMail();
			// The professional mail follows the same rule, but unexpected errors here are logged
			// as a warning rather than as an error.
			if (!jouProMail.equalsIgnoreCase((String) jou
					.getExternalData("JouProMail"))) {
				/* the mail has changed */
				jou.setJouProMailStatus(Integer.MIN_VALUE);
			}
		} catch (FieldNotInitializedException fnie) {
			jou.setJouProMailStatus(Integer.MIN_VALUE);
		} catch (Exception e) {
			logger.warn("Error retrieving jouProMail", e);
		}
	}
}
