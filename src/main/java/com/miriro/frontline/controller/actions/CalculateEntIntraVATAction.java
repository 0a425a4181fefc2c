/*
 * Computes the French intra-community VAT number for a company. This happens only when its
 * EntCtrID matches the reference id of country code "FR" and an EntSiren value is given. The
 * result goes into the "EntIntraVAT" request attribute, and every lookup or parse failure is
 * ignored, so the attribute is simply absent. It always returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CalculateEntIntraVATAction extends Action {

	/* Logger */
	private static final Log logger = LogFactory
			.getLog(CalculateEntIntraVATAction.class);

	public String execute(Map paramHandlerMap, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();

		String refIDFR = null;
		String entCtrID = null;
		String entSiren = null;

		// Any failure leaves entCtrID or refIDFR null, which skips the computation below.
		try {
			entCtrID = flRequest
					.getRequestParameterOrAttribute("EntCtrID");
			refIDFR = dico.getRefIdByCode("EntCtrID",
					"FR");
		} catch (Exception e) {
		}
		
		try {
			entSiren = flRequest
			.getRequestParameterOrAttribute("EntSiren");
		} catch (Exception e) {
		}
		if( entSiren != null && refIDFR != null && refIDFR.equals(entCtrID) ) {
			// French company - compute the intra-community VAT key from the SIREN
			try {
				// Key = (12 + 3 × (SIREN mod 97)) mod 97. For SIREN 123456789: 123456789 mod 97 =
				// 39, 12 + 117 = 129, and 129 mod 97 = 32. A non-numeric or out-of-int-range SIREN
				// throws and no attribute is set.
				int intraVAT = (12 + 3*(Integer.valueOf(entSiren).intValue()%97))%97;
				// Keys below 10 get a leading zero, so the result is always "FR" plus a two-digit
				// key and the SIREN, for example "FR 32 123456789".
				flRequest.setAttribute("EntIntraVAT", "FR "+(intraVAT < 10 ? "0" : "")+intraVAT+" "+entSiren);

				
			} catch (Exception e) {
			}
		}

		return "success";
	}

	public ActionDescription getDescription() {
		return null;
	}
}
