/*
 * Prepares an opportunity for display. preShow first stores product totals in the session, then
 * looks up the linked person's summary row or, when no person is set, the linked enterprise's row,
 * and finally exposes the ID of an alarm attached to the opportunity. Read failures are absorbed,
 * so the page still renders with fewer attributes. getAlarmID and setProductTotals both depend on
 * the opportunity's ID: when it is not initialised, the first returns null and the second writes
 * nothing.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.AlarmBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.ProductOpportunityBean;
import com.miriro.frontline.Utils;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OpportunityReadInitializer extends GenericInitializer {

	/** Log */
	private static final Log logger = LogFactory
			.getLog(OpportunityReadInitializer.class);

	/**
	 * Override the preShow method
	 * <p>
	 * récupère le nom et le prénom, ou la raison sociale de l'adresse de
	 * personne selectionnée
	 * </p>
	 */
	@Override
	public void preShow(HttpServletRequest request, BasicBean bean) {
		OpportunityBean opportunity = (OpportunityBean) bean;
		FlContext context = getContext();

		String oppEntID = null;
		try {
			oppEntID = opportunity.getOppEntID();
		} catch (FieldNotInitializedException e) {
		}

		String oppPerID = null;
		try {
			oppPerID = opportunity.getOppPerID();
		} catch (FieldNotInitializedException e) {
		}

		setProductTotals(request.getSession(), opportunity);

		// The person takes precedence: an enterprise row is fetched only when no person ID is set,
		// so at most one of personRow and enterpriseRow is set.
		if (oppPerID != null) {
			String[] fields = { "PerID", "PerEntID", "PerEntID:EntCorpName",
					"PerCivID", "PerFstName", "PerName", "PerFctID", "PerFax",
					"PerPhone", "PerMail", "PerMobile" };
			// The ID goes through Utils.formatToSQL before it is joined into the condition string.
			String[][] query = { { "PerID = "
					+ Utils.formatToSQL(context, oppPerID) } };
			try {
				// Only the first matching row is exposed, and any exception leaves the attribute
				// unset.
				Vector p = PersonBean.listSummary(context, fields, query);
				if (p.size() > 0) {
					request.setAttribute("personRow", p.elementAt(0));
				}
			} catch (Exception e) {
			}

		} else if (oppEntID != null) {
			String[] fields = { "EntID", "EntCorpName" };
			String[][] query = { { "EntID = "
					+ Utils.formatToSQL(context, oppEntID) } };
			try {
				Vector e = EnterpriseBean.listSummary(context, fields, query);
				if (e.size() > 0) {
					request.setAttribute("enterpriseRow", e.elementAt(0));
				}
			} catch (Exception e) {
			}
		}

		String almID = this.getAlarmID(opportunity);
		if (almID != null) {
			request.setAttribute("AlmID", almID);
		}

	}

	/**
	 * only get one alarm become from opportunity
	 */
	private String getAlarmID(OpportunityBean opportunity) {
		try {

			String[] field = { "AlmID" };
			String[][] query = { { "AlmOppID ="
					+ Utils.formatToSQL(opportunity.getContext(),
							opportunity.getID()) } };

			Vector listAlerte = AlarmBean.listSummary(
					opportunity.getContext(), field, query, 0, 1);
			if (listAlerte != null && listAlerte.size() > 0) {
				Hashtable row;
				// The method returns the first row whose AlmID is non-null; rows that all lack
				// AlmID give null.
				for (int i = 0; i < listAlerte.size(); i++) {
					row = (Hashtable) listAlerte.elementAt(i);
					String almID = (String) row.get("AlmID");
					if (almID != null) {
						return almID; // ONLY GET ONE
					}
				}
				return null;

			} else {
				return null;
			}
		} catch (FieldNotInitializedException e) {
			// An opportunity without an ID has no alarm to look up.
			return null;

		} catch (FrontlineException e) {
			// Other data errors are logged and also return null, so the caller only needs a null
			// check.
			logger.error("STACK TRACE", e);
			return null;
		}

	}

	/**
	 * 
	 * @param session
	 */
	private void setProductTotals(HttpSession session, OpportunityBean oppBean) {
		String id = "";
		try {
			// Without an ID there is no key suffix to store the totals under, so nothing is
			// written.
			id = oppBean.getID();
		} catch (FrontlineException fe) {
			return;
		}

		Vector prodLineBeans = null;
		try {
			prodLineBeans = oppBean.getProductOpportunities();
		} catch (FrontlineException fe) {
			// do nothing, except return back
			return;
		}

		double finalBrut = 0;
		double finalRemiseMny = 0;
		double finalNet = 0;

		for (int cnt = 0; cnt < prodLineBeans.size(); cnt++) {
			ProductOpportunityBean poBean = null;
			double unitPrice;
			int quant;
			double remiseMnt;
			double price;

			// A line with any field that fails to read is skipped entirely and adds nothing to any
			// of the three totals.
			try {
				poBean = (ProductOpportunityBean) prodLineBeans.elementAt(cnt);
				unitPrice = poBean.getProUnitPrice();
				quant = poBean.getProQuantity();
				remiseMnt = poBean.getProDiscountMny();
				price = poBean.getProPrice();
			} catch (Exception e) {
				// skip this element
				continue;
			}
			// Gross is unit price times quantity, for example 12.5 × 4 = 50. Discount and net are
			// sums of the per-line stored values.
			finalBrut += unitPrice * quant;
			finalRemiseMny += remiseMnt;
			finalNet += price;
		}

		// Totals are stored per opportunity under keys suffixed with its ID, for example
		// ProdOppFinalBrut_42.
		session.setAttribute("ProdOppFinalBrut_" + id, new Double(finalBrut));
		session.setAttribute("ProdOppFinalRemiseM_" + id, new Double(
				finalRemiseMny));
		// The discount percentage is discount divided by gross, times 100, for example 10 / 200 ×
		// 100 = 5. A zero gross gives 0 instead of NaN or infinity.
		session.setAttribute("ProdOppFinalRemiseP_" + id, new Double(
				finalBrut != 0 ? finalRemiseMny / finalBrut * 100 : 0));
		session.setAttribute("ProdOppFinalNet_" + id, new Double(finalNet));
	}
}
