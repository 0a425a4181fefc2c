/*
 * Fills default values into a SalesInvestBean before its page is shown: the current date, the
 * actor ID from the session, and five link IDs from request parameters. Each field gets a value
 * only when reading it throws FieldNotInitializedException, which the code treats as the sign that
 * the field is unset. A value already on the bean is never overwritten.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SalesInvestBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fill SalesInvestBean with existing links
 */
public class SalesInvestInitializer extends GenericInitializer {
    
    private static final Log logger = LogFactory.getLog(SalesInvestInitializer.class);
    
    /**
     * Fill SalesInvestBean with existing links
     */
    @Override
    public void preShow(HttpServletRequest request, BasicBean bean) {
        SalesInvestBean SalesInvest = (SalesInvestBean) bean;
        FlContext cont = getContext();
        HttpSession session = request.getSession();

        // Get parameters
        String sinEntID = Utils.getRequestParameter(cont, request, "SinEntID");
        String sinPerID = Utils.getRequestParameter(cont, request, "SinPerID");
        String sinOppID = Utils.getRequestParameter(cont, request, "SinOppID");
        String sinJouID = Utils.getRequestParameter(cont, request, "SinJouID");
        String sinSupID = Utils.getRequestParameter(cont, request, "SinSupID");
        
        // For default values
        FlRequest flr = new FlRequest(request);
        // If the session has no actorID attribute, this is null, and null is what gets set as the
        // actor below.
        String actID = (String) session.getAttribute("actorID");

        try {
            // The getter is called only to see whether it throws; its return value is discarded.
            SalesInvest.getSinDt();
        } catch (FieldNotInitializedException e) {
            // Set actual date
            SalesInvest.setSinDt(new Date());
        }

        try {
            SalesInvest.getSinActID();
        } catch (FieldNotInitializedException e) {
            // Set current actor
            SalesInvest.setSinActID(actID);
        }

        try {
            SalesInvest.getSinEntID();
        } catch (FieldNotInitializedException e) {
            // Unlike the date and the actor, a link field stays unset when its request parameter
            // is absent, so the bean keeps its uninitialized state for that field.
            if (sinEntID != null)
                SalesInvest.setSinEntID(sinEntID);
        }

        try {
            SalesInvest.getSinPersID();
        } catch (FieldNotInitializedException e) {
            if (sinPerID != null)
                SalesInvest.setSinPersID(sinPerID);
        }

        try {
            SalesInvest.getSinOppID();
        } catch (FieldNotInitializedException e) {
            if (sinOppID != null)
                SalesInvest.setSinOppID(sinOppID);
        }

        try {
            SalesInvest.getSinJourID();
        } catch (FieldNotInitializedException e) {
            if (sinJouID != null)
                SalesInvest.setSinJourID(sinJouID);
        }

        try {
            SalesInvest.getSinSuppID();
        } catch (FieldNotInitializedException e) {
            if (sinSupID != null)
                SalesInvest.setSinSuppID(sinSupID);
        }
    }
}
