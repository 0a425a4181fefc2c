/*
 * Checks whether the class named by the cmeClass parameter can serve as a calculation method: it
 * must load, extend AbstractCalcMethod and expose a public no-argument constructor. A trial
 * instance is created and disposed, and the outcome goes to the json attribute as a failure flag,
 * with the error message on failure.
 */
package com.miriro.frontline.kpi.controller;

import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.kpi.AbstractCalcMethod;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.Constructor;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CheckCmeClass extends Action {

    private static final Log logger = LogFactory.getLog(CheckCmeClass.class);

    public String execute(Map params, HttpServletRequest req, HttpServletResponse response) throws Exception {
        FlRequest request = new FlRequest(req);

        request.getSession();

        String klass = request.getParameter("cmeClass");
        logger.info("checkCmeClass " + klass);
        String json = "{ failure: false }";
        try {
            // The false flag skips class initialization at load time; asSubclass throws
            // ClassCastException for classes outside the hierarchy.
            Class<? extends AbstractCalcMethod> cmClass =
                    Class.forName(klass, false, CheckCmeClass.class.getClassLoader())
                         .asSubclass(AbstractCalcMethod.class);

            Constructor<? extends AbstractCalcMethod> ctor = cmClass.getConstructor();
            AbstractCalcMethod cm = ctor.newInstance();
            cm.dispose();
        }
        catch( Throwable t) {
            json = "{ failure: true, reason: '" + Utils.formatToJavascript(t.getMessage()) + "' }";
        }
        request.setAttribute("json", json);
        return "success";
    }
}
