/*
 * Resolves an actor's picture file id from the actID parameter and hands it on as the id request
 * attribute. It returns success when an id is found and default otherwise. When the lookups
 * succeed, the response gets a one-week Cache-Control and a Last-Modified header from the actor's
 * last update time, so clients can reuse the picture.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * L'action sert à récupérer l'ID du fichier correspond à l'ID d'un photo d'act.
 * L'ID du act est transmis par paramètre,
 * l'ID du fichier est retourné par request.
 *
 */
public class GetActPicFromActIDRedirectAction extends Action {

	private static final Log logger = LogFactory.getLog(GetActPicFromActIDRedirectAction.class);

	public String execute(@SuppressWarnings("rawtypes") Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        String actIDParam;
        String actPicId;
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        String codeResult = "default";

        actIDParam = request.getParameter("actID");

        logger.info("Begin get act pic for act id: " + actIDParam);
        actPicId = null;

        if (actIDParam != null && !"".equals(actIDParam)) {
            try {
                actPicId = (String) ActorBean.lookup(context, "ActPicID", actIDParam);
                java.util.Date lastActUpd = (java.util.Date) ActorBean.lookup(context, "ActUpd", actIDParam);
                // 604800 seconds is 7 × 24 × 3600, one week.
                response.setHeader("Cache-Control", "max-age=604800");
                response.setDateHeader("Last-Modified", lastActUpd.getTime());
            } catch (FieldNotInitializedException e) {
                logger.warn("Error occured during downloading file for act id: " + actIDParam);
            } catch (FrontlineException e) {
                logger.error("Error occured during downloading file for act id: " + actIDParam, e);
            }
            response.setHeader("Pragma", "");
        }

        // Without a picture id the default code is returned and no id attribute is set.
        if (actPicId != null) {
        	request.setAttribute("id", actPicId);
        	codeResult = "success";
        }
        return codeResult;
	}
}
