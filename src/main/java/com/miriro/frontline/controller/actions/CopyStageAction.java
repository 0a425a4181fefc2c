/*
 * Loads the stage named by the translated id parameter, clears its ID, prefixes its title with
 * "Copie de" and suffixes its code with "_COPY". It then hands the bean to the next step as the
 * Stage request attribute. Nothing is saved here, and unset title or code fields are left
 * unchanged.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.StageBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class CopyStageAction extends Action {
	public  String   execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		FlRequest    flRequest = new FlRequest(request);
		String       id = Utils.translateParam(flRequest.getContext(), request.getParameter("id"));
		
		StageBean stg = new StageBean(id, session);
		stg.setID(null);
		try {
			stg.setStgTitle("Copie de " + stg.getStgTitle());
		}
		catch (FieldNotInitializedException fnie) {
		}
		try {
			stg.setStgCode(stg.getStgCode() + "_COPY");
		}
		catch (FieldNotInitializedException fnie) {
		}
		request.setAttribute("Stage", stg);
		return "success";
	}
}
