/*
 * Tells the caller whether a password is acceptable for the actor with a given login. The answer
 * is put in the "json" request attribute as {"status" : "OK"} or "KO", and the action always
 * returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ActorBaseHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CheckPasswordAction extends Action{

    private static final Log logger = LogFactory.getLog(CheckPasswordAction.class);

    /** 
     * @return code de retour
     */
    @Override
    public String execute(Map pParams, HttpServletRequest request, HttpServletResponse pResp) throws Exception {
        request.getSession();
        FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

        String login = Utils.getRequestParameter(request, "login", false);
		String pwd = Utils.getRequestParameter(request, "pwd", false);

		// Starts true, so a login that matches no actor reports OK. Only a found actor whose
		// helper rejects the password, or any exception along the way, reports KO.
		boolean isOK = true;
		ActorBean act = null;

		try{
			//Verifie que le mot de passe est acceptable
			Vector listAct = ActorBean.list(context, new String[][]{{"ActLogin = " + Utils.formatToSQL(context, login)}});
			if (listAct != null && !listAct.isEmpty()){
				// If several actors share the login, only the first returned is checked.
				act = (ActorBean)listAct.firstElement();
			}
			if (act != null){
				ActorBaseHelper abh = new ActorBaseHelper(act);
				isOK = abh.isPwdAcceptable(pwd);
			}
		}
		catch (Exception e){
			logger.error(e);
			isOK = false;
		}

		request.setAttribute("json", "{\"status\" : \""+(isOK?"OK":"KO")+"\"}");

		return "success";
    }
}
