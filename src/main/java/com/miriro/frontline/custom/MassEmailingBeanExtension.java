/*
 * Mass emailing hooks. preSave fills in a resend date for beans attached to a session, and
 * toString labels either a mass emailing or an editor bean.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.EditorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.helper.BasicHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Custom methods for MassEmailingBean
 * 
 */

public class MassEmailingBeanExtension {
	private static final Log logger = LogFactory
			.getLog(MassEmailingBeanExtension.class);

	public static void preDelete(FlContext context, Object obj)
			throws FrontlineException {
	}

	public static void preSave(FlContext context, Object obj)
			throws FrontlineException {
		MassEmailingBean massEmailing = (MassEmailingBean) obj;

		// Starts from the current time, so an emailing without a send date gets its resend date
		// counted from now.
		Date emailingDate = new Date();
		try {
			emailingDate = massEmailing.getEmlSndDate();
		} catch (FieldNotInitializedException fnie) {
		}

		/* Compute resend date */
		Date resendDate = null;
		try {
			resendDate = massEmailing.getEmlReSndDate();
		} catch (FieldNotInitializedException fnie) {
		}

		// Without a session, the resend date is left untouched.
		if (massEmailing.getSession() != null) {

			int defaultDelay = 14;

			/* Default resend delay */
			try {
				// The delay, in days, comes from "Emailing.TempErrorResendDelay" in the bean's own
				// context rather than the context argument. A missing or non-numeric value falls
				// back to 14.
				String sDefaultDelay = BasicHelper.getContextParameter(massEmailing.getContext(),
						"Emailing.TempErrorResendDelay", "14");
				defaultDelay = Integer.parseInt(sDefaultDelay);
			} catch (Exception e) {
				defaultDelay = 14;
			}

			try {
				// Only an unset resend date, or one earlier than the send date, is replaced: send
				// date D with a delay of 14 gives D plus 14 days. Any exception leaves the resend
				// date unchanged.
				if (resendDate == null || resendDate.before(emailingDate))
				// setup resendDate only if not already set or if earlier than
				// emailingDate
				{

					Calendar cal = new GregorianCalendar();
					cal.setTime(emailingDate);
					cal.add(Calendar.DATE, defaultDelay);
					massEmailing.setEmlReSndDate(cal.getTime());
				}
			} catch (Exception e) {
				/* No emailing date => do not compute */
			}
		}
	}

	/**
	 * Bean to string
	 */
	public static String toString(FlContext context, Object obj) {
		// Any object that is not a mass emailing is cast to EditorBean and labelled by its
		// corporate name; an unset name gives "".
		if (obj instanceof MassEmailingBean) {
			try {
				return ((MassEmailingBean) obj).getEmlName();
			} catch (FieldNotInitializedException e) {
				return "";
			}
		}
		EditorBean editor = (EditorBean) obj;
		try {
			return editor.getEdiCorpName();
		} catch (FieldNotInitializedException e) {
    		return "";
		}
	}
}
