package com.miriro.frontline.grid.functions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CpgExcSyntaxActions {

	private static final Log logger = LogFactory.getLog(CpgExcSyntaxActions.class);

	/*
	 * Retourne la famille du poste fonctionnel en fonction de l'ID du poste fonctionnel spécifié en paramètre
	 */
	public static String getFamilyFromPosteID(HttpSession session, FlContext context, String posteID) {

		/** Dictionnaire des donnees */
		DataDictionary dico = context.getDataDictionary();
		String refTe2 = "";
		try {
			// Three chained lookups, each using the previous result: the post's Pst/Te2 display
			// value, then the Ptf/Te1 id whose code matches it, then that id's display value.
			refTe2 = (String) dico.getRefDisp(session, "Pst", "Te2", posteID);
			refTe2 = dico.getRefIdByCode("Ptf", "Te1", refTe2);
			refTe2 = (String) dico.getRefDisp(session, "Ptf", "Te1", refTe2);

		} catch( FrontlineException e ) {
			// On failure, the last value reached before the exception is returned.
			logger.error(e.getMessage());
		}

		return refTe2;
	}
}
