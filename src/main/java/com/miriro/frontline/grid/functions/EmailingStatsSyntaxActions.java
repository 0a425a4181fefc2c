/*
 * Supplies grid cells for e-mailing statistics. getNbrDelivred loads an EmailingStatsBean from the
 * context and subtracts its temporary and fatal error counts from its total. The other two methods
 * map numeric status codes to labels through Utils.getMessage with the session, one for statistic
 * rows and one for the sending state of individual mails; each case passes a message key and a
 * literal label.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.EmailingStatsBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EmailingStatsSyntaxActions {

	private static final Log logger = LogFactory.getLog(EmailingStatsSyntaxActions.class);

	/*
	 * Retourne le nombre de messages distribues pour une statistique de messagerie donnee, soit le nombre total
	 * diminue des erreurs temporaires et fatales
	 */
	public static int getNbrDelivred(FlContext context, String estID) throws FrontlineException, AccessDeniedException {

		//	Calcul du nombre de messages distribues
		int nbTempError = 0;
		int nbFatalError = 0;
		int nbTotal = 0;
		// A null estID skips loading and returns 0; each counter is read in its own try so one
		// failing getter only zeroes that counter.
		if( estID != null ) {
			EmailingStatsBean estBean = new EmailingStatsBean(estID, context);

			try {
				// Any exception, not only a missing field, is swallowed here and leaves the
				// counter at 0.
				nbTempError = estBean.getEstNbTempError();
			} catch( Exception e ) {
			}
			try {
				nbFatalError = estBean.getEstNbFatalError();
			} catch( Exception e ) {
			}
			try {
				nbTotal = estBean.getEstNbTotal();
			} catch( Exception e ) {
			}
		}

		// Example: 100 total, 5 temporary and 3 fatal errors give 92 delivered.
		return (nbTotal - (nbTempError + nbFatalError));
	}

	/*
	 * Retourne le libelle du statut d'une statistique de messagerie donnee
	 */
	public static String getEmsStatusInformation(HttpSession session, FlContext context, int nbStatus) {

		String status = "";

		// Code 2 has no case of its own, so it and every unlisted code fall to the default L8173
		// label.
		switch( nbStatus ) {
			case 0:
				status = com.miriro.frontline.Utils.getMessage(session, "L8172", false, true, "Pr\u00e9sum\u00e9 arriv\u00e9");
				break;
			case 1:
				status = com.miriro.frontline.Utils.getMessage(session, "L8170", false, true, "Transmission impossible");
				break;
			case 3:
				status = com.miriro.frontline.Utils.getMessage(session, "L8171", false, true, "Non r\u00e9ponse");
				break;
			case 4:
				status = com.miriro.frontline.Utils.getMessage(session, "L8174", false, true, "Num\u00e9ro erron\u00e9");
				break;
			default:
				status = com.miriro.frontline.Utils.getMessage(session, "L8173", false, true, "En attente de retour");
				break;
		}

		return status;
	}

	/*
	 * Retourne le libelle du statut d'envoi d'un e-mail dans une messagerie
	 */
	public static String getEmsStatusInformationForMail(HttpSession session, FlContext context, int nbStatus) {

		String status = "";

		// Code -1 and every unlisted code share the L7071 label; codes 0 through 5 each map to a
		// distinct key.
		switch( nbStatus ) {
			case -1:
				status = com.miriro.frontline.Utils.getMessage(session, "L7071", false, true, "Pr\ufffdsum\ufffds arriv\ufffds");
				break;
			case 0:
				status = com.miriro.frontline.Utils.getMessage(session, "L8176", false, true, "Arriv\ufffds");
				break;
			case 1:
				status = com.miriro.frontline.Utils.getMessage(session, "L7070", false, true, "Soft Bounces");
				break;
			case 2:
				status = com.miriro.frontline.Utils.getMessage(session, "L8130", false, true, "Spam");
				break;
			case 3:
				status = com.miriro.frontline.Utils.getMessage(session, "L706F", false, true, "Hard Bounces");
				break;
			case 4:
				status = com.miriro.frontline.Utils.getMessage(session, "L6245", false, true, "Adresses e-mail erron\ufffdes");
				break;
			case 5:
				status = com.miriro.frontline.Utils.getMessage(session, "L8175", false, true, "Erreurs \ufffd l'envoi");
				break;
			default:
				status = com.miriro.frontline.Utils.getMessage(session, "L7071", false, true, "Pr\ufffdsum\ufffds arriv\ufffds");
				break;
		}

		return status;
	}
}
