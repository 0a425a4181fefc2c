/*
 * Reads the workload of the solicitation named by the SolID parameter and stores it, formatted
 * with one decimal, in the "workLoad" request attribute.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;

import java.text.DecimalFormat;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SolGetWorkLoad extends Action
   {
   /**
   ** Traces
   */
   private static final Log logger = LogFactory.getLog(SolGetWorkLoad.class);
	
   /**
   ** Main Execute Methode
   */
   public String execute(Map params, HttpServletRequest request,
                         HttpServletResponse response)
      throws Exception
   {
      String solID = request.getParameter("SolID");
		HttpSession session = request.getSession();
      float charge = 0;
		// Any failure while loading the solicitation or reading its workload leaves charge at 0.
		try {
         SolicitationBean solBean = new SolicitationBean(solID, session);
			charge = solBean.getSolWorkload();
      }
      catch(Exception e) {
      }
		// On teste si on a bien recu une valeur ou non
		if (charge == Float.MIN_VALUE) {
			charge = 0;
		}

		// The pattern has no mandatory integer digit, so 1234.5 becomes "1,234.5" while 0 becomes
		// ".0"; separators follow the default locale.
		DecimalFormat df = new DecimalFormat("#,###.0");
		String chargeStr = df.format(charge);
		request.setAttribute("workLoad", chargeStr);
		return "success";
	}

	public ActionDescription getDescription()
		{
		return null;
		}
	}
