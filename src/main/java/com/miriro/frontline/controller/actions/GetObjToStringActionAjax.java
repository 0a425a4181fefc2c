/*
 * Resolves the display text of a record for an AJAX caller and stores it in "toStringValue". It
 * takes an object definition ID, "objectsBeanId", and a record ID, "beanId", each read from a
 * parameter or an attribute. The object definition is fetched from the data dictionary and asked
 * to render the record. If that throws, the record's bean class is instantiated by reflection and
 * its toString is used instead. Every path returns "success", and the attribute is left unset when
 * rendering fails.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GetObjToStringAction
 * description:
 * Action recuperant le rendu Label d'une selection
 */
public class GetObjToStringActionAjax extends Action {

    private static final Log logger = LogFactory.getLog(GetObjToStringActionAjax.class);

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        FlContext context = this.getContext();
        FlRequest flRequest = new FlRequest(request);
        DataDictionary dico = context.getDataDictionary();
        HttpSession session = flRequest.getSession();
        String objectBeanId = flRequest.getRequestParameterOrAttribute("objectsBeanId");
        String id = flRequest.getRequestParameterOrAttribute("beanId");
        String errorMsg = "Failed to retrieve bean toString value for objects bean with id: " + objectBeanId + " and with bean id: " + id;

        // With no object definition but a record ID, the raw ID itself becomes the text: an empty
        // objectsBeanId and beanId "42" give toStringValue "42". With no record ID, nothing is set
        // at all.
        if (Utils.isEmpty(objectBeanId) && !Utils.isEmpty(id)) {
            logger.warn(errorMsg);
            request.setAttribute("toStringValue", id);
            return "success";
        } else if (Utils.isEmpty(id)) {
            logger.error(errorMsg);
            return "success";
        }


        // beanId is republished on the request before rendering, so it is present even when
        // rendering fails.
        request.setAttribute("beanId", id);

        try {
            ObjectsBean objBean = dico.getTable("id", objectBeanId);
            String strDisp = null;
            try {

                // Rendu fourni par la description de l'objet
                strDisp = objBean.toString(session, id);
            } catch (Throwable ex1) {
                // Standard class or custom app class
                try {

                    // When the object's own rendering throws, the bean is built by reflection
                    // through its (String, context class) constructor and its toString is used.
                    // For example, ObjSql "Person" gives com.miriro.frontline.PersonBean.
                    if (objBean.isObjStandard()) { // standard class
                        strDisp = (Class.forName("com.miriro.frontline." + objBean.getObjSql() + "Bean").getConstructor(Class.forName("java.lang.String"),
                                context.getClass()).newInstance(id, context)).toString();
                    } else { // custom class
                        // For non-standard objects the package comes from the CustomPackage
                        // context parameter, and a trailing dot is added when it is absent. For
                        // example, "app.custom" becomes "app.custom." before the ObjSql name and
                        // "Bean" are appended.
                        String strCustomPackage = context.getContextParameter("CustomPackage");

                        if (!strCustomPackage.endsWith(".")) {
                            strCustomPackage = strCustomPackage + ".";
                        }

                        strDisp = (Class.forName(strCustomPackage + objBean.getObjSql() + "Bean").getConstructor(Class.forName("java.lang.String"),
                                context.getClass()).newInstance(id, context)).toString();
                    }


                } catch (Throwable ex2) {
                    // Any failure of the reflective fallback, including a missing class or
                    // constructor, ends the request with only a warning and no toStringValue.
                    logger.warn(errorMsg);
                    return "success";
                }
            }
            request.setAttribute("toStringValue", strDisp);
            return "success";

        } catch (FrontlineException e) {
            // A FrontlineException from the dictionary lookup is handled the same way: a warning
            // is logged and no text is set.
            logger.warn(errorMsg);
            return "success";
        }
    }
}
